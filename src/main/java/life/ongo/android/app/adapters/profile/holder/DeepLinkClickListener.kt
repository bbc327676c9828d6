/*
 * Click handler that logs a profile-activity-selected event tagged with the TRACK_COMPLETE type
 * and the item id, then passes the deep link to the holder's listener.
 */
package life.ongo.android.app.adapters.profile.holder

import android.view.View
import life.ongo.android.app.models.api.profile.OGProfileTimelineType

class DeepLinkClickListener(
    private val objectId : String?,
    private val holder: ProfileSectionViewHolder,
    private val deepLink: String
) : View.OnClickListener {
    override fun onClick(view: View) {
        view.let {
            // A null objectId is sent as an empty string.
            OGProfileTimelineType.TRACK_COMPLETE
                .let { type ->
                    androidx.compose.foundation.text.k_2.C(
                        "profile-activity-selected",
                        mapOf("activity_type" to type, "id" to (objectId ?: ""))
                    )
                }
            holder.listener?.onUserNameChanged(deepLink)
        }
    }
}
