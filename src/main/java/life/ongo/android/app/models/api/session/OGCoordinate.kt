/*
 * Wraps a list of doubles taken from a coordinates field.
 */
package life.ongo.android.app.models.api.session

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class OGCoordinate(val coordinates: List<Double>)
