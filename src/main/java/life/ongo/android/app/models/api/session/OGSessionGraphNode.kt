/*
 * Immutable node whose JSON "_id" maps to nodeId; type is required and next defaults to null.
 */
package life.ongo.android.app.models.api.session

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
class OGSessionGraphNode(
  @Json(name = "_id") val nodeId: String,
  val type: String,
  val next: String? = null
)
