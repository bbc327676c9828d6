/*
 * Carries an optional download size, which stays null unless it is set.
 */
package life.ongo.android.app.models.api.common

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
class OGResourceFileDownloadMetaData {
    var size: Long? = null
}
