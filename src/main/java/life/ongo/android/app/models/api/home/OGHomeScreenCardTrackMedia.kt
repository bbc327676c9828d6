/*
 * Card media whose entity is a catalog item; entityId and type come from the base class.
 */
package life.ongo.android.app.models.api.home

import com.squareup.moshi.JsonClass
import life.ongo.android.app.models.api.catalog.OGCatalogItem
import mi.OGHomeScreenCardMedia as BaseMedia

@JsonClass(generateAdapter = true)
class OGHomeScreenCardTrackMedia : BaseMedia() {
    var entity: OGCatalogItem? = null
}
