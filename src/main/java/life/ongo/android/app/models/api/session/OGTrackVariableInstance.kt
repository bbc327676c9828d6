/*
 * Holds one recorded value for a variable in nullable boolean, date, number or string slots, plus
 * owner and variable strings, on top of OGObject's fields.
 */
package life.ongo.android.app.models.api.session

import com.squareup.moshi.JsonClass
import life.ongo.android.app.models.api.common.OGObject
import org.threeten.bp.ZonedDateTime

@JsonClass(generateAdapter = true)
class OGTrackVariableInstance : OGObject() {

    var booleanValue: Boolean? = null
    var dateValue: ZonedDateTime? = null
    var numberValue: Double? = null
    var owner: String? = null
    var stringValue: String? = null
    var variable: String? = null
}
