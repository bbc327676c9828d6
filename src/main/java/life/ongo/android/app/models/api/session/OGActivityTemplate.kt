/*
 * A mutable template record that adds owner, identifier, name and info strings to OGObject,
 * annotated for Moshi and kotlinx serialization.
 */
package life.ongo.android.app.models.api.session

import com.squareup.moshi.JsonClass

import kotlinx.serialization.Serializable

import life.ongo.android.app.models.api.common.OGObject

@JsonClass(generateAdapter = true)
@Serializable
class OGActivityTemplate : OGObject() {
    var owner: String? = null
    var identifier: String? = null

    var name: String? = null
    var info: String? = null
}
