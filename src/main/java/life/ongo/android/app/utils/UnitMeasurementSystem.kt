/*
 * Lists the two measurement systems; their order fixes each constant's ordinal.
 */
package life.ongo.android.app.utils

enum class UnitMeasurementSystem {
    Imperial,
    Metric
}
