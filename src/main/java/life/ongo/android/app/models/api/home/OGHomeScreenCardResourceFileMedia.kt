/*
 * Card media whose entity is a resource file; entityId and type come from the base class.
 */
package life.ongo.android.app.models.api.home

import com.squareup.moshi.JsonClass
import life.ongo.android.app.models.api.common.OGResourceFile
import mi.OGHomeScreenCardMedia as BaseMedia

@JsonClass(generateAdapter = true)
class OGHomeScreenCardResourceFileMedia : BaseMedia() {
    var entity: OGResourceFile? = null
}
