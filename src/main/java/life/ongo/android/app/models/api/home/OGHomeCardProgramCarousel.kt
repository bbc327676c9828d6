/*
 * Holds a program carousel card on top of BaseObject: cover URL, title, current item, welcome
 * flag, session list and program iteration, all null until set.
 */
package life.ongo.android.app.models.api.home

import com.squareup.moshi.JsonClass

import life.ongo.android.app.models.api.session.OGEnrichedProgramIteration

import models.BaseObject

@JsonClass(generateAdapter = true)
class OGHomeCardProgramCarousel : BaseObject() {
    var coverUrl: String? = null

    var currentItem: String? = null

    var isWelcomeTrack: Boolean? = null

    var items: List<OGHomeCardProgramCarouselSession>? = null

    var programIteration: OGEnrichedProgramIteration? = null

    var title: String? = null
}
