/*
 * Optional note carried as the content of an OGHealthData entry.
 */
package life.ongo.android.app.models.api.health

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OGHealthDataContent(
    val note: String? = null
)
