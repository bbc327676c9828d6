/*
 * Carries an optional url that defaults to null when the response lacks it.
 */
package life.ongo.android.app.services.retrofit

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class MacroCalculatorResponse(
    val url: String? = null
)
