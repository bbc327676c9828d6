/*
 * Holds a condition's owner, type, relationship and string value on top of OGObject's fields, with
 * constants for the known type values.
 */
package life.ongo.android.app.models.api.session

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable
import life.ongo.android.app.models.api.common.OGObject

@Serializable
@JsonClass(generateAdapter = true)
class OGCondition : OGObject() {
    var owner: String? = null
    var type: String? = null
    var relationship: String? = null
    var stringValue: String? = null

    fun getVariableName(): String? {
        // Example: "variable: speed" gives "speed"; a type without the prefix comes back
        // unchanged.
        return this.type?.removePrefix(variableTypePrefix)
    }

    companion object {
        const val variableTypePrefix = "variable: "
        const val typeVariable = "variable"
        const val typePlatform = "platform"
    }
}
