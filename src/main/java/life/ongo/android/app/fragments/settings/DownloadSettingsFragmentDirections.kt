/*
 * Turns the downloads list's navigation call into the settings graph's download-overview action
 * and returns it as plain NavDirections.
 */
package life.ongo.android.app.fragments.settings

import androidx.navigation.NavDirections
import life.ongo.android.app.models.api.session.OGSession

/**
 * Opens a downloaded session's preview from the downloads list, through the action that
 * SettingsDirections describes.
 */
class DownloadSettingsFragmentDirections private constructor() {
    companion object {
        /**
         * Arguments arrive in this order and are passed on reordered to match the
         * SettingsDirections constructor: sessionId, isSingle, isDownloaded, premium, isExpert,
         * isResumeSession, trackId, session.
         */
        fun actionSessionDialog(
            sessionId: String,
            premium: String,
            trackId: String?,
            session: OGSession?,
            isSingle: Boolean,
            isDownloaded: Boolean,
            isExpert: Boolean,
            isResumeSession: Boolean
        ): NavDirections = SettingsDirections.ActionDownloadSettingsFragmentToDownloadSessionOverviewFragment(
            sessionId, isSingle, isDownloaded, premium, isExpert, isResumeSession, trackId, session
        )
    }
}
