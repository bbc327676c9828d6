/*
 * Holds one session requirement as two optional strings, type and description.
 */
package life.ongo.android.app.models.api.session

import com.squareup.moshi.JsonClass

import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
class OGSessionRequirement {
    var type: String? = null
    var description: String? = null
}
