/*
 * Mutable measurement type model with every attribute nullable and null until assigned; uiHints
 * nests an OGMeasurementUIHint, and the companion holds two unitClass values.
 */
package life.ongo.android.app.models.api.health

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class OGMeasurementType {

    //Attributes
    var objectId: String? = null
    var identifier: String? = null
    var name: String? = null
    var active: Boolean? = null
    var unitClass: String? = null
    var internalUnits: String? = null
    var uiType: String? = null
    var uiHints: OGMeasurementUIHint? = null

    companion object {

        const val UNIT_CLASS_MASS = "mass"
        const val UNIT_CLASS_LENGTH = "length"

    }

}
