/*
 * Holds one session element as five optional strings on top of the OGObject fields; Moshi
 * serializes it through OGCompactSessionElementJsonAdapter.
 */
package life.ongo.android.app.models.local.session

import com.squareup.moshi.JsonClass

import life.ongo.android.app.models.api.common.OGObject

@JsonClass(generateAdapter = true)
class OGCompactSessionElement : OGObject() {
    var data: String? = null
    var elementId: String? = null
    var sessionProgressId: String? = null
    var setId: String? = null
    var type: String? = null
}
