/*
 * An immutable checklist entry. Moshi reads its objectId from the "_id" key, while
 * kotlinx.serialization ignores @Json and uses the property name.
 */
package life.ongo.android.app.models.api.session

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
data class TextChecklistItem(@Json(name = "_id") val objectId: String, val title: String)
