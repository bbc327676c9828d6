/*
 * Holds one user favorite as decoded from JSON by the generated Moshi adapter and turns it into
 * catalog models for the UI. toCatalogItem copies the shared fields into an OGCatalogItem and
 * picks its kind from both type and subtype. toOGCatalogType picks a kind from type alone, so the
 * two can disagree for the same record: type "program" with subtype "single" gives Single in one
 * and Program in the other.
 */
package life.ongo.android.app.models.api.favorite

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import life.ongo.android.app.models.api.catalog.OGCatalogItem
import life.ongo.android.app.models.api.catalog.OGCatalogItemType
import life.ongo.android.app.models.api.catalog.OGCatalogTag

import org.threeten.bp.ZonedDateTime

import ui.library.CatalogItem

@JsonClass(generateAdapter = true)
data class OGUserFavorite(
    @Json(name = "_id") val objectId: String? = null,
    @Json(name = "user") val userId: String? = null,
    @Json(name = "community") val communityId: String? = null,
    val type: String? = null,
    val subtype: String? = null,
    val contentId: String? = null,
    val track: String? = null,
    val session: String? = null,
    val thumbnailUrl: String? = null,
    val trackTitle: String? = null,
    val title: String? = null,
    val isPremium: Boolean?,
    val sessionCount: Int?,
    val durationMinutes: Int?,
    val createdAt: ZonedDateTime? = null,
    val updatedAt: ZonedDateTime? = null,
    var tags: List<OGCatalogTag>? = null,
) {
    fun toCatalogItem(): CatalogItem {
        val ogCatalogItem = OGCatalogItem()
        // A null contentId becomes the text "null" here, since toString on a nullable receiver
        // does not throw.
        ogCatalogItem.objectId = contentId.toString()
        ogCatalogItem.isFavorite = true
        ogCatalogItem.title = title
        ogCatalogItem.coverUrl = thumbnailUrl
        ogCatalogItem.isPremium = isPremium ?: false
        ogCatalogItem.tags = tags

        // Matching is case-sensitive against the lowercased literal, so only "session" matches and
        // "Session" falls to the else branch. Duration is copied only for sessions and singles.
        if (type == "Session".lowercase()) {
            ogCatalogItem.trackTitle = trackTitle
            ogCatalogItem.type = OGCatalogItemType.Session
            ogCatalogItem.durationMinutes = durationMinutes
        } else {
            ogCatalogItem.itemCount = sessionCount
            // Any non-session, including a null type, becomes a Program unless subtype is exactly
            // "single".
            ogCatalogItem.type = if (subtype == "Single".lowercase()) {
                ogCatalogItem.durationMinutes = durationMinutes
                OGCatalogItemType.Single
            } else {
                OGCatalogItemType.Program
            }
        }

        return CatalogItem(3, ogCatalogItem)
    }

    fun toOGCatalogType(): OGCatalogItemType {
        // Unlike toCatalogItem, subtype is ignored here, and anything other than "session" or
        // "program", null included, yields Single.
        return if (type == "Session".lowercase()) {
            OGCatalogItemType.Session
        } else if (type == "Program".lowercase()) {
            OGCatalogItemType.Program
        } else {
            OGCatalogItemType.Single
        }
    }
}
