/*
 * Holds one catalog entry as decoded from JSON, including nested child items, and wraps it as the
 * library's CatalogItem.
 */
package life.ongo.android.app.models.api.catalog

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import life.ongo.android.app.models.api.common.OGObject
import ui.library.CatalogItem

@JsonClass(generateAdapter = true)
class OGCatalogItem : OGObject() {
    @Transient
    var isDownloadSingle = false
    var isLibrary: Boolean = true
    var tags: List<OGCatalogTag>? = null

    @Json(name = "tag")
    var tagId: String? = null
    var coverUrl: String? = null
    var coverImageHideOverlays: Boolean = false
    var mediaUrl: String? = null
    var trackTitle: String? = null
    var type: OGCatalogItemType = OGCatalogItemType.Unknown
    var isPremium: Boolean = false

    var title: String? = ""
    var itemCount: Int? = 0
    var items: List<OGCatalogItem>? = null

    var durationMinutes: Int? = 0

    var isFavorite: Boolean = false

    @Transient
    var downloadSize: Long = -1

    /**
     * Passes 2 for Collection items and 3 for every other type, with the item itself as the second
     * argument.
     */
    fun toLibraryCatalogItem(): CatalogItem {
        return CatalogItem(
            if (type == OGCatalogItemType.Collection) 2 else 3,
            this
        )
    }

    companion object {
        const val SINGLE_TYPE = "og.go-session"
        const val PROGRAM_TYPE = "og.program"
    }
}
