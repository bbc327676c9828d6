/*
 * Describes an expert catalog entry that Moshi parses, and converts it into a CatalogItem for
 * display. renderCataLogItem copies the fields into a new OGCatalogItem, mapping the type string
 * to a program or single kind. The transient download fields are left out of JSON and passed
 * through unchanged.
 */
package life.ongo.android.app.models.api.catalog

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import life.ongo.android.app.models.api.common.OGObject
import life.ongo.android.app.models.api.common.OGResourceFile
import ui.library.CatalogItem

@JsonClass(generateAdapter = true)
class OGExpertItem : OGObject() {

    /**
     * Only this exact string renders as a Program; any other value, including "", renders as
     * Single.
     */
    var type: String = "og.program"

    var title: String = ""

    @Json(name = "tag")
    var tagId: String? = null
    var coverImage: OGResourceFile? = null
    var mediaUrl: String? = null
    /**
     * Copied into the rendered item's itemCount.
     */
    var sessionCount: Int? = 0
    var durationMinutes: Int? = 0
    var isPremium: Boolean = false
    var coverImageHideOverlays: Boolean = false

    var tags: List<OGCatalogTag>? = null
    var items: List<OGCatalogItem>? = null

    /**
     * Transient keeps this and isDownloadSingle out of JSON, so they keep their defaults after
     * parsing until set in code.
     */
    @Transient
    var downloadSize: Long = -1
    @Transient
    var isDownloadSingle: Boolean = false

    /**
     * Builds a fresh OGCatalogItem each call, marks it as not from the library and carries over
     * the inherited id, timestamps and flags.
     */
    fun renderCataLogItem(): CatalogItem {
        val item = OGCatalogItem().apply {
            type = if (this@OGExpertItem.type == "og.program") OGCatalogItemType.Program else OGCatalogItemType.Single
            title = this@OGExpertItem.title
            coverUrl = this@OGExpertItem.coverImage?.url
            coverImageHideOverlays = this@OGExpertItem.coverImageHideOverlays
            mediaUrl = this@OGExpertItem.mediaUrl
            itemCount = this@OGExpertItem.sessionCount
            durationMinutes = this@OGExpertItem.durationMinutes
            isPremium = this@OGExpertItem.isPremium
            items = this@OGExpertItem.items
            downloadSize = this@OGExpertItem.downloadSize
            isDownloadSingle = this@OGExpertItem.isDownloadSingle
            tagId = this@OGExpertItem.tagId
            tags = this@OGExpertItem.tags
            isLibrary = false
            objectId = this@OGExpertItem.objectId
            createdAt = this@OGExpertItem.createdAt
            updatedAt = this@OGExpertItem.updatedAt
            syncTime = this@OGExpertItem.syncTime
            deleted = this@OGExpertItem.deleted
            hidden = this@OGExpertItem.hidden
        }
        return CatalogItem(3, item)
    }
}
