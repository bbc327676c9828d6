/*
 * Typed navigation actions that leave the session screen. Each data class pairs a fixed action id
 * with the arguments it carries. The companion factories build them but expose only the
 * NavDirections type. The arguments Bundle is rebuilt on every read, with keys matching the
 * constructor parameter names.
 */
package life.ongo.android.app.fragments.session

import android.os.Bundle
import androidx.navigation.NavDirections
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R

class SessionFragmentDirections {
    data class ActionSessionFragmentToSessionCompleteFragment(
            val sessionCompleteId: String,
            val sessionId: String? = null,
            val sessionTitle: String? = null
    ) : NavDirections {
        override val actionId: Int = R.id.action_sessionFragment_to_sessionCompleteFragment

        /**
         * Nullable sessionId and sessionTitle are stored as null entries rather than left out, so
         * every key is present in the Bundle.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("sessionCompleteId", this.sessionCompleteId)
            result.putString("sessionId", this.sessionId)
            result.putString("sessionTitle", this.sessionTitle)
            return result
        }
    }

    /**
     * Target is the info screen for an activity element; the four text fields are required, while
     * the five resource fields default to null.
     */
    data class ActionSessionFragmentToActivityElementInfoFragment(
            val templateId: String,
            val title: String,
            val description: String,
            val activityTitle: String,
            val infoResourceType: String? = null,
            val infoImageUrl: String? = null,
            val infoVideoUrl: String? = null,
            val infoLocalUrl: String? = null,
            val infoVideoThumbnailUrl: String? = null
    ) : NavDirections {
        override val actionId: Int = R.id.action_sessionFragment_to_activityElementInfoFragment

        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("templateId", this.templateId)
            result.putString("title", this.title)
            result.putString("description", this.description)
            result.putString("activityTitle", this.activityTitle)
            // Each optional info field is written even when null, so the receiving screen finds
            // the key with a null value.
            result.putString("infoResourceType", this.infoResourceType)
            result.putString("infoImageUrl", this.infoImageUrl)
            result.putString("infoVideoUrl", this.infoVideoUrl)
            result.putString("infoLocalUrl", this.infoLocalUrl)
            result.putString("infoVideoThumbnailUrl", this.infoVideoThumbnailUrl)
            return result
        }
    }

    companion object {
        /**
         * The defaults mirror the data class, so callers can omit sessionId and sessionTitle.
         */
        fun actionSessionFragmentToSessionCompleteFragment(
                sessionCompleteId: String,
                sessionId: String? = null,
                sessionTitle: String? = null
        ): NavDirections = ActionSessionFragmentToSessionCompleteFragment(sessionCompleteId, sessionId, sessionTitle)

        /**
         * Arguments are forwarded by position, so the parameter order must stay aligned with the
         * data class constructor.
         */
        fun actionSessionFragmentToActivityElementInfoFragment(
                templateId: String,
                title: String,
                description: String,
                activityTitle: String,
                infoResourceType: String? = null,
                infoImageUrl: String? = null,
                infoVideoUrl: String? = null,
                infoLocalUrl: String? = null,
                infoVideoThumbnailUrl: String? = null
        ): NavDirections = ActionSessionFragmentToActivityElementInfoFragment(templateId, title, description,
                activityTitle, infoResourceType, infoImageUrl, infoVideoUrl, infoLocalUrl, infoVideoThumbnailUrl)
    }
}
