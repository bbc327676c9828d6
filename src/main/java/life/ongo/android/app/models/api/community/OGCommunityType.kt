package life.ongo.android.app.models.api.community

import com.squareup.moshi.Json

/**
 * [OGCommunityType] defines the type of communities.
 */
enum class OGCommunityType {
    /**
     * Lowercase wire values map to these constants. Any other string fails to parse.
     */
    @Json(name = "general")
    GENERAL,

    @Json(name = "running")
    RUNNING,

    @Json(name = "meditation")
    MEDITATION
}
