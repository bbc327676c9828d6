/*
 * Holds the parsed system status reply; its only field may be null.
 */
package life.ongo.android.app.services.retrofit

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SystemStatusResponse(
    val ongoWeb: OngoWebStatus?
)
