/*
 * Pairs an imperial and a metric measurement hint, each null until set.
 */
package life.ongo.android.app.models.api.health

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class OGMeasurementUIHint {
  var imperial: OGMeasurementTypeHint? = null

  var metric: OGMeasurementTypeHint? = null
}
