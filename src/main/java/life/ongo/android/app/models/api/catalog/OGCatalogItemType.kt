/*
 * Lists the catalog item kinds and the lowercase JSON string each one is read from and written as,
 * through Moshi's @Json names.
 */
package life.ongo.android.app.models.api.catalog

import com.squareup.moshi.Json

enum class OGCatalogItemType {
    @Json(name = "unknown")
    Unknown,
    @Json(name = "collection")
    Collection,
    @Json(name = "program")
    Program,
    @Json(name = "single")
    Single,
    @Json(name = "session")
    Session,
    @Json(name = "__download")
    Download,
    @Json(name = "video")
    Video,
    @Json(name = "link")
    Link
}
