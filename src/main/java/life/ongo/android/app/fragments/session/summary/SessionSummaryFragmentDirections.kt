/*
 * Builds the navigation action from the session summary to the progress media screen. The
 * companion's actionSessionSummary wraps the source URL and type in a NavDirections. Its actionId
 * names the destination, and its arguments Bundle carries both strings under the keys that
 * SessionSummaryProgressMediaFragmentArgs.fromBundle reads. The private constructor leaves the
 * companion as the only way in.
 */
package life.ongo.android.app.fragments.session.summary

import android.os.Bundle
import androidx.navigation.NavDirections
import app.ongo.client.android.R

class SessionSummaryFragmentDirections private constructor() {
    class ActionSessionCompleteFragmentToSessionSummaryProgressMediaFragment(
        val sourceUrl: String?,
        val sourceType: String?
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.action_sessionCompleteFragment_to_sessionSummaryProgressMediaFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // putString stores the key even for a null value, so the receiving fromBundle
                // always finds both keys and never hits its missing-argument error.
                result.putString("sourceUrl", this.sourceUrl)
                result.putString("sourceType", this.sourceType)
                return result
            }


        override fun toString(): String {
            return "ActionSessionCompleteFragmentToSessionSummaryProgressMediaFragment(" +
                    "sourceUrl=" + sourceUrl +
                    ", sourceType=" + sourceType +
                    ")"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as ActionSessionCompleteFragmentToSessionSummaryProgressMediaFragment

            if (sourceUrl != other.sourceUrl) return false
            if (sourceType != other.sourceType) return false

            return true
        }

        /**
         * Null fields hash as 0, so an action with both values null hashes to 0.
         */
        override fun hashCode(): Int {
            var result = sourceUrl.hashCode()
            result = 31 * result + sourceType.hashCode()
            return result
        }

    }

    companion object {
        fun actionSessionSummary(sourceUrl: String?, sourceType: String?): NavDirections =
            ActionSessionCompleteFragmentToSessionSummaryProgressMediaFragment(sourceUrl, sourceType)
    }
}
