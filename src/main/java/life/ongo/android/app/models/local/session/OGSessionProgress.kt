/*
 * Stores a session progress record with a page index, a session id and a user, on top of the
 * OGObject fields.
 */
package life.ongo.android.app.models.local.session

import com.squareup.moshi.JsonClass

import life.ongo.android.app.models.api.common.OGObject

@JsonClass(generateAdapter = true)
class OGSessionProgress : OGObject() {
    var pageIndex: Int? = null
    var sessionId: String? = null
    var user: String? = null
}
