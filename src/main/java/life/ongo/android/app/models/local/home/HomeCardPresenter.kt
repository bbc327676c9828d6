/*
 * Holds the data for one home screen card in a single data class. Only mediaType must be given.
 * Every other property defaults to null, except bgColor, which defaults to Color.WHITE, so a
 * caller fills in just the fields its media kind needs.
 */
package life.ongo.android.app.models.local.home

import android.graphics.Color
import life.ongo.android.app.models.api.catalog.OGCatalogItem
import life.ongo.android.app.models.api.common.OGResourceFile
import life.ongo.android.app.models.api.home.OGHomeCardProgramCarousel
import life.ongo.android.app.models.api.home.OGHomeScreenCardContentSectionFlags
import life.ongo.android.app.models.api.session.OGEnrichedProgramIteration

/**
 * Instances compare by value and can be varied with copy(): for example, copy(bgColor =
 * Color.BLACK) keeps every other field unchanged.
 */
data class HomeCardPresenter(
    val mediaType: HomeCardMediaType,
    val carousel: OGHomeCardProgramCarousel? = null,
    val header: String? = null,
    val title: String? = null,
    val description: String? = null,
    val tags: List<String>? = null,
    val cardContentCatalogItem: OGCatalogItem? = null,
    val cardContentResourceFile: OGResourceFile? = null,
    val cardContentCarouselItems: List<OGCatalogItem>? = null,
    val imageCardWidth: Int? = null,
    val imageCardHeight: Int? = null,
    val ctaText: String? = null,
    val deepLink: String? = null,
    val bgColor: Int? = Color.WHITE,
    val entityId: String? = null,
    val sectionFlags: OGHomeScreenCardContentSectionFlags? = null,
    val programIteration: OGEnrichedProgramIteration? = null,
)
