/*
 * Carries a session set's fields as nullable properties defaulting to null, so input that lacks a
 * key leaves that field null.
 */
package life.ongo.android.app.models.api.session

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable
import life.ongo.android.app.models.api.common.OGObject

@JsonClass(generateAdapter = false)
@Serializable
class OGSessionSet : OGObject() {
    var title: String? = null
    var elements: List<String>? = null
    var rounds: Int? = null
    var cmsCollapsed: Boolean? = null
}
