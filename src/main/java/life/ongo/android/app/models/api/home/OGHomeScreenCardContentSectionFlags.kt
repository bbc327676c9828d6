/*
 * Data holder of six nullable Boolean flags, each bound to the JSON key of the same name; a flag
 * stays null when its key is missing or null.
 */
package life.ongo.android.app.models.api.home

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class OGHomeScreenCardContentSectionFlags {
        var background: Boolean? = null
        var cta: Boolean? = null
        var foregroundMedia: Boolean? = null
        var header: Boolean? = null
        var tags: Boolean? = null
        var title: Boolean? = null
}
