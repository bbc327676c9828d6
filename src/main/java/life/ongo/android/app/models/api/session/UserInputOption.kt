package life.ongo.android.app.models.api.session

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

/**
 * User selectable option.
 */
@JsonClass(generateAdapter = true)
@Serializable
data class UserInputOption(
    @Json(name = "_id") val objectId: String,
    val title: String,
    val variable: String?,
    val stringValue: String?
)
