/*
 * One click listener type covers four unrelated actions. The integer kind decides how target and
 * argument are cast and used: 0 opens a comment menu, 1 opens a notification deep link, 2 starts a
 * session preview, and any other value deletes a download. If target or argument does not match
 * the kind, the cast throws when the click happens.
 */
package life.ongo.android.app.adapters.community.holder

import android.net.Uri
import android.view.View
import androidx.compose.animation.x
import androidx.navigation.Navigation
import life.ongo.android.app.activities.SessionActivity
import life.ongo.android.app.adapters.home.holder.HomeRepositoryViewHolder
import life.ongo.android.app.adapters.session_preview.SessionPreviewPresenter
import life.ongo.android.app.downloads.SessionDownload
import life.ongo.android.app.fragments.library.SessionPreviewFragment
import life.ongo.android.app.fragments.library.SessionPreviewFragmentDirections
import life.ongo.android.app.fragments.payments.PaywallContext
import life.ongo.android.app.fragments.settings.DownloadSettingsFragment
import life.ongo.android.app.managers.OGCommunityManager
import life.ongo.android.app.models.api.community.OGCommunityComment
import life.ongo.android.app.models.api.home.OGUserNotification
import life.ongo.android.app.utils.AuthUtil
import helpers.SearchUtil

// Shared click listener; kind selects which action runs on target and argument
class DispatchClickListener(
    private val target: Any,
    private val argument: Any?,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val holder = target as CommunityCommentViewHolder
                val comment = argument as OGCommunityComment?
                holder.showCommentMenu(comment)
            }
            1 -> {
                val holder = target as HomeRepositoryViewHolder
                val notification = argument as OGUserNotification
                holder.homeRepository.markNotificationAsRead(notification)
                // The notification is marked read before navigating, and the nav controller is
                // found from the clicked view.
                val nextUri = Uri.parse(notification.deepLink)
                Navigation.findNavController(view).navigate(nextUri)
            }
            2 -> {
                val presenter = target as SessionPreviewPresenter
                val fragment = argument as SessionPreviewFragment
                val session = presenter.session
                // A missing session or session objectId makes the click do nothing.
                if (session != null) {
                    val objectId = session.objectId
                    if (objectId != null) {
                        if (session.isPremium) {
                            val community = OGCommunityManager.currentCommunity
                            // The paywall is considered only when the current community allows
                            // payments and membershipActive is exactly false. A null membership
                            // value does not show it.
                            val showPaywall = if (community?.allowPayments == true) {
                                AuthUtil.membershipActive.value == false
                            } else {
                                false
                            }
                            // Example: a premium session, payments allowed, membership false and
                            // bypassPaywall false leads to the paywall. Setting bypassPaywall to
                            // true starts the session instead.
                            if (showPaywall && !fragment.args.bypassPaywall) {
                                val paywallContext = if (session.type == "og.go-session") {
                                    PaywallContext.LIBRARY_SINGLE
                                } else {
                                    PaywallContext.LIBRARY_PROGRAM
                                }
                                val action = SessionPreviewFragmentDirections.ActionToPaywall(
                                    null,
                                    paywallContext.context,
                                    false
                                )
                                x.Y(SearchUtil.findNavController(fragment), action)
                                // Returning here keeps the session activity from starting behind
                                // the paywall.
                                return
                            }
                        }
                        val bypassPaywall = fragment.args.bypassPaywall
                        // The activity is started for a result with request code 1, and the
                        // fragment's bypassPaywall flag is passed on to it.
                        fragment.startActivityForResult(
                            SessionActivity.createIntent(
                                fragment.requireContext(),
                                objectId,
                                bypassPaywall
                            ),
                            1
                        )
                    }
                }
            }
            else -> {
                // Every kind other than 0, 1 and 2, negative ones included, ends up in download
                // deletion.
                val fragment = target as DownloadSettingsFragment
                val download = argument as SessionDownload
                DownloadSettingsFragment.SwipeToDeleteCallback.launchDeleteSession(fragment, download)
            }
        }
    }
}
