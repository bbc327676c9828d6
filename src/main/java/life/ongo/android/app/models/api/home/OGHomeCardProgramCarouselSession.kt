/*
 * Adds to OGObject a nullable title, cover URL and duration, plus completion and premium flags
 * that default to false.
 */
package life.ongo.android.app.models.api.home

import com.squareup.moshi.JsonClass

import life.ongo.android.app.models.api.common.OGObject

@JsonClass(generateAdapter = true)
class OGHomeCardProgramCarouselSession : OGObject() {
    var title: String? = null

    var coverUrl: String? = null

    var durationMins: Int? = null

    var isCompleted = false

    var isPremium = false
}
