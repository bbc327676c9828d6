/*
 * Notification record that adds seven nullable fields, bound to same-named JSON keys, on top of
 * OGObject; its companion exposes SUPPORTED_TYPES, a one-element list holding og.info.
 */
package life.ongo.android.app.models.api.home

import com.squareup.moshi.JsonClass
import life.ongo.android.app.models.api.common.OGObject

@JsonClass(generateAdapter = true)
class OGUserNotification : OGObject() {
        var community: String? = null
        var deepLink: String? = null
        var owner: String? = null
        var resourceFile: String? = null
        var text: String? = null
        var type: String? = null
        var unread: Boolean? = null

    companion object {
        val SUPPORTED_TYPES: List<String> = listOf("og.info")
    }
}
