/*
 * Mutable holder for optional mobile and download metadata, both null until assigned, marked for
 * Moshi and kotlinx.serialization.
 */
package life.ongo.android.app.models.api.common

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
class OGResourceFileMetaData {
    var mobile: OGResourceFileMobileMetaData? = null
    var download: OGResourceFileDownloadMetaData? = null
}
