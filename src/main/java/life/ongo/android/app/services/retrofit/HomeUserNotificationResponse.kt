/*
 * Holds a page of user notifications and its pagination; both are required, and as a plain class
 * it compares by identity.
 */
package life.ongo.android.app.services.retrofit

import com.squareup.moshi.JsonClass
import life.ongo.android.app.models.api.favorite.OGPagination as Pagination
import life.ongo.android.app.models.api.home.OGUserNotification

@JsonClass(generateAdapter = true)
class HomeUserNotificationResponse(
    val pagination: Pagination,
    val results: List<OGUserNotification>
)
