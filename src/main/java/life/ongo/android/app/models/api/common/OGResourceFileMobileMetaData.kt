/*
 * Holds an optional width and height, each null until assigned or parsed.
 */
package life.ongo.android.app.models.api.common

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
class OGResourceFileMobileMetaData {
    var width: Long? = null
    var height: Long? = null
}
