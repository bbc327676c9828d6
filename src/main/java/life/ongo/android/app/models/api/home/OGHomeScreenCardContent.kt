/*
 * Holds the nested content of a home screen card as decoded by its Moshi adapter, with every field
 * optional and null by default.
 */
package life.ongo.android.app.models.api.home

import com.squareup.moshi.JsonClass
import life.ongo.android.app.models.api.catalog.OGCatalogTag
import mi.OGHomeScreenCardMedia

@JsonClass(generateAdapter = true)
class OGHomeScreenCardContent() {
    var background: OGHomeScreenCardContentBackground? = null
    var ctaText: String? = null
    var description: String? = null
    /**
     * Only the first item is read when OGHomeScreenCard builds its presenter.
     */
    var foregroundMedia: List<OGHomeScreenCardMedia>? = null
    var header: String? = null
    var height: Int? = null
    var sections: OGHomeScreenCardContentSectionFlags? = null
    var tags: List<OGCatalogTag>? = null
    var targetUrl: String? = null
    var title: String? = null
    var width: Int? = null
}
