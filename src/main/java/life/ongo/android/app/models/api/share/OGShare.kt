/*
 * Immutable Moshi model that carries a single required url string.
 */
package life.ongo.android.app.models.api.share

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OGShare(val url: String)
