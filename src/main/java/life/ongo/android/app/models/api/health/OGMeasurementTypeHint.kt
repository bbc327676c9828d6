/*
 * Mutable holder for a factor, precision and label, each null until assigned.
 */
package life.ongo.android.app.models.api.health

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class OGMeasurementTypeHint {
    var factor: Double? = null
    var precision: Int? = null
    var label: String? = null
}
