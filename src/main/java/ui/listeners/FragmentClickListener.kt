/*
 * Runs one of nine click actions chosen by the integer type, after casting the untyped holder to
 * the view holder or fragment that type expects. Most branches move through a navigation
 * controller, some after updating a view model, view state or the keyboard. The last branch
 * handles every unlisted type. A caller must pair each type with a holder of the matching class,
 * because a mismatch throws ClassCastException only when the view is clicked, not when the
 * listener is built.
 */
package ui.listeners

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.compose.animation.x
import androidx.compose.foundation.text.k_2
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.Navigation
import androidx.recyclerview.widget.e_2
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import helpers.SearchUtil
import io.intercom.android.sdk.helpcenter.sections.FullHelpCenterViewHolder
import life.ongo.android.app.adapters.community.holder.LinearViewHolder
import life.ongo.android.app.adapters.library.holder.LibrarySearchViewHolder
import life.ongo.android.app.fragments.community.CommunitySearchFragment
import life.ongo.android.app.fragments.library.LibrarySessionOverviewFragment
import life.ongo.android.app.fragments.misc.ReviewFeedbackDialogFragment
import life.ongo.android.app.fragments.run_tracker.RunTrackerChooseModeFragment
import life.ongo.android.app.fragments.session.activity.ActivityElementInfoFragment
import life.ongo.android.app.fragments.session.summary.SessionSummaryNotesFragment

/**
 * Click listener for screens and view holders; [type] selects which action runs for [holder].
 */
class FragmentClickListener(
    @JvmField val holder: Any, @JvmField val type: Int
) : View.OnClickListener {

    /**
     * Type codes 0 to 7 map to the named branches in onClick. Any other value, such as 8 or -1,
     * falls into the else branch and is cast to SessionSummaryNotesFragment.
     */
    companion object {
        private const val ARTICLE_FRAGMENT = 0
        private const val COMMUNITY_FRAGMENT = 1
        private const val LIBRARY_SEARCH = 2
        private const val COMMUNITY_SEARCH = 3
        private const val LIBRARY_OVERVIEW = 4
        private const val FEEDBACK_DIALOG = 5
        private const val RUNNER_CHOOSE_FRAGMENT = 6
        private const val ACTIVITY_INFO_FRAGMENT = 7
    }

    override fun onClick(v: View?) {

        when (type) {
            // Delegates to FullHelpCenterViewHolder.j with the holder and the clicked view, which
            // may be null as onClick received it.
            ARTICLE_FRAGMENT -> FullHelpCenterViewHolder.j(holder as FullHelpCenterViewHolder, v)
            COMMUNITY_FRAGMENT -> {
                (holder as LinearViewHolder).apply {
                    k_2.C("community-feed-pressed-new-post", null)
                    val action = ActionOnlyNavDirections(R.id.action_communityFragment_to_communityCreateFragment)
                    // Navigation.findNavController resolves the controller from the holder's root
                    // view, so that view must sit inside a navigation host when clicked, or the
                    // call throws IllegalStateException.
                    x.Y(Navigation.findNavController(binding.root), action)
                }
            }
            LIBRARY_SEARCH -> {
                (holder as LibrarySearchViewHolder).apply {
                    // onRetry on the clearSearchListener runs first. Then the container is hidden
                    // and the root's height is set to wrap its content, so the row is sized by
                    // what stays visible.
                    clearSearchListener.onRetry()
                    binding.container.visibility = View.GONE
                    binding.root.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
            }
            COMMUNITY_SEARCH -> {
                (holder as CommunitySearchFragment).apply {
                    // The toggle state is read once and used both for the includeOwned flag and
                    // for the event map, so both get the same value.
                    val checked = binding.questionsToggle.isChecked
                    viewModel.run {
                        includeOwned = checked
                        // invalidateSearch is called only after includeOwned is assigned, so
                        // anything it starts can see the new value.
                        invalidateSearch()
                    }
                    // A checked toggle gives the map value to true.
                    k_2.C("community-search-toggle-questions", mapOf(Pair("value", checked)))
                }
            }
            LIBRARY_OVERVIEW -> {
                (holder as LibrarySessionOverviewFragment).reload()
            }
            FEEDBACK_DIALOG -> {
                (holder as ReviewFeedbackDialogFragment).apply {
                    k_2.C("ratings-feedback-send-feedback-selected", null)
                    // Two pops are made, so two destinations leave the back stack before support
                    // opens. popBackStack returns false instead of throwing when nothing is left
                    // to pop.
                    SearchUtil.findNavController(this).popBackStack()
                    SearchUtil.findNavController(this).popBackStack()
                    // activity is null if the fragment is detached, and it is passed to
                    // openSupport as it stands.
                    feedbackManager.openSupport(activity)
                }
            }
            RUNNER_CHOOSE_FRAGMENT -> {
                (holder as RunTrackerChooseModeFragment).apply {
                    // With no context the e_2.g call is skipped, but the navigation below still
                    // runs.
                    context?.let {
                        e_2.g(
                            "app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.RUN_TRACKER_SET_TREADMILL_TYPE",
                            it
                        )
                    }
                    val action = ActionOnlyNavDirections(R.id.action_runTrackerChooseModeFragment_to_runTrackerTreadmillFragment)
                    x.Y(SearchUtil.findNavController(this), action)
                }
            }
            ACTIVITY_INFO_FRAGMENT -> {
                SearchUtil.findNavController(holder as ActivityElementInfoFragment).navigateUp()
            }
            else -> {
                (holder as SessionSummaryNotesFragment).apply {
                    (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.apply {
                        // If the service is missing or is not an InputMethodManager, the as? cast
                        // gives null and the keyboard step is skipped. Flags 0 requests no special
                        // hide behaviour.
                        hideSoftInputFromWindow(binding.inputField.windowToken, 0)
                    }
                    // The text is stored in the view model before the pop, so the summary holds
                    // the notes by the time this screen leaves the back stack.
                    val notes = binding.inputField.text.toString()
                    viewModel.setNotesForCurrentSummary(notes)
                    SearchUtil.findNavController(this).popBackStack()
                }
            }
        }
    }

}
