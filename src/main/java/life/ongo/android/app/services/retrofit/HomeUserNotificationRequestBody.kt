/*
 * Request body whose types list defaults to OGUserNotification.SUPPORTED_TYPES when no list is
 * given.
 */
package life.ongo.android.app.services.retrofit

import com.squareup.moshi.JsonClass
import life.ongo.android.app.models.api.home.OGUserNotification

@JsonClass(generateAdapter = true)
class HomeUserNotificationRequestBody(
    val types: List<String> = OGUserNotification.SUPPORTED_TYPES,
)
