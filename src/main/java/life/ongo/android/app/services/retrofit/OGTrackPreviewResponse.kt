/*
 * Holds an optional program track and an optional content preview, each defaulting to null when
 * absent from the response.
 */
package life.ongo.android.app.services.retrofit

import com.squareup.moshi.JsonClass
import life.ongo.android.app.models.api.session.OGProgramTrack

@JsonClass(generateAdapter = true)
data class OGTrackPreviewResponse(
    val result: OGProgramTrack? = null,
    val contentPreview: OGProgramTrack? = null
)
