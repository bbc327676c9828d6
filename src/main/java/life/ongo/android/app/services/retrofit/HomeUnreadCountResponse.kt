/*
 * Response carrying an optional unread count that stays null when the JSON omits it or sends null.
 */
package life.ongo.android.app.services.retrofit

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class HomeUnreadCountResponse(
    val unreadCount: Int? = null,
)
