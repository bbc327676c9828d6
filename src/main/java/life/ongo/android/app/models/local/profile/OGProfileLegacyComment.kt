/*
 * Declares a comment model on OGObject whose like count and liked flag default to 0 and false, and
 * Moshi builds its JSON adapter from the annotation.
 */
package life.ongo.android.app.models.local.profile

import com.squareup.moshi.JsonClass
import life.ongo.android.app.models.api.common.OGObject
import life.ongo.android.app.models.api.common.OGUser

@JsonClass(generateAdapter = true)
class OGProfileLegacyComment : OGObject() {

  var likeCount: Int = 0
  var liked: Boolean = false
  var owner: OGUser? = null
  var text: String? = null
  var type: String? = null
}
