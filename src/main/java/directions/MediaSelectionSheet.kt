/*
 * Builds the NavDirections that open the session preview from three places. Library items use the
 * generated library action. Home program cards use a hand-built direction with its own bundle.
 * Program preview sessions use the generated program action. Each builder passes the premium state
 * as a string, not a Boolean, so the destination reads it as text.
 */
package directions

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import life.ongo.android.app.fragments.library.DordaToFragmentDirections
import life.ongo.android.app.fragments.library.LibraryFragmentDirections
import life.ongo.android.app.models.api.session.OGSession

/**
 * The session-preview directions the library, home and program screens open a session with (one
 * copy for the directions./navigation./sheets./media.MediaSelectionSheet names). A premium argument
 * of "false" lets the preview treat the session as free; "true" keeps the session's own flag.
 */
object MediaSelectionSheet {

    /** A library item: Single items open as singles, Download items as downloaded sessions. */
    fun create(id: String, isPremium: Boolean, mediaOnly: Boolean = false, isDownload: Boolean = false): NavDirections =
        LibraryFragmentDirections.ActionLibraryFragmentToSessionPreviewFragment(
            id, mediaOnly, isDownload, false, null, false, null, isPremium.toString()
        )

    fun toSessionPreview(
        selectedSessionId: String,
        forPremiumItem: Boolean,
        isAudioOnly: Boolean = false,
        isSingleSession: Boolean = false
    ): NavDirections = create(selectedSessionId, forPremiumItem, isSingleSession, isAudioOnly)

    /** A session of a home program card; the home tab shows it in its own preview destination. */
    fun directions(trackId: String?, sessionId: String, isPremium: Boolean): NavDirections = object : NavDirections {
        // This is a destination id used where an action id is expected. NavController.navigate
        // accepts either, so this opens homeSessionPreviewFragment directly, with no action in the
        // graph.
        override val actionId: Int = R.id.homeSessionPreviewFragment
        // The keys must match the destination's argument names. trackId may be null, isSingle is
        // always false, and premium is sent as "true" or "false".
        override val arguments = bundleOf(
            "sessionId" to sessionId, "trackId" to trackId, "isSingle" to false, "premium" to isPremium.toString()
        )
    }

    /** A session of the program preview; a free or completed session skips the paywall. */
    fun toSessionDirections(
        trackId: String?,
        sessionId: String,
        isFree: Boolean,
        isCompleted: Boolean,
        session: OGSession?,
        isExpert: Boolean
    ): NavDirections = DordaToFragmentDirections.ActionDordaToFragmentToSessionPreviewFragment(
        sessionId, false, false, if (isFree || isCompleted) "false" else "", isExpert, false, trackId, session
    )
}
