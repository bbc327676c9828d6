/*
 * Dispatches clicks by code `c` to seven actions on onboarding, run tracker, counter, yes/no and
 * picker screens, with `d` cast to match each one. Code 3 keeps the fragment's `muted` flag and
 * the done button icon in step before passing on the mute request. Codes 4 and 5 mirror branches
 * elsewhere: code 6 in `ui.dialog.a_2` pages the other way, and the last code of `c_2` gives the
 * opposite answer.
 */
package ui.dialog

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.e_2
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import io.intercom.android.sdk.helpcenter.articles.ArticleFragment
import io.intercom.android.sdk.homescreen.ConversationHistoryViewHolder
import life.ongo.android.app.fragments.onboardingv2.OnboardingV2EmailFragment
import life.ongo.android.app.fragments.run_tracker.RunTrackerMapFragment
import life.ongo.android.app.fragments.session.activity.CounterElementFragment
import life.ongo.android.app.fragments.session.userInput.YesNoElementFragment
import life.ongo.android.app.view.DurationPickerDialog

// Shared click handler: c selects the action, d is the object it acts on.
class b_2(@JvmField val d: Any, @JvmField val c: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (c) {
            // Codes 0 and 1 only pass the target and the clicked view to static helpers on those
            // classes.
            0 -> ArticleFragment.r0(d as ArticleFragment, view)
            1 -> ConversationHistoryViewHolder.o(d as ConversationHistoryViewHolder, view)
            2 -> {
                val onboardingEmail = d as OnboardingV2EmailFragment
                // While email is null, the button requests a code. Once it is set, the
                // same button submits the code.
                if (onboardingEmail.viewModel.email == null) {
                    onboardingEmail.requestEmailCode()
                } else {
                    onboardingEmail.submitCode()
                }
            }
            3 -> {
                val fragment = d as RunTrackerMapFragment
                // The flag is flipped first so the icon picked below reflects the new state. For
                // example, `muted` becoming true shows the volume-off drawable.
                fragment.muted = !fragment.muted
                fragment.binding.doneButton.setImageDrawable(
                    ContextCompat.getDrawable(
                        fragment.requireContext(),
                        if (fragment.muted) {
                            R.drawable.ic_round_volume_off_18
                        } else {
                            R.drawable.ic_volume_up_24dp
                        }
                    )
                )
                val context = fragment.context ?: return
                // `e_2.g` gets the mute request string with the context only after the icon has
                // changed.
                e_2.g(
                    "app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.RUN_TRACKER_REQUEST_MUTE_VOLUMN",
                    context
                )
            }
            4 -> {
                val fragment = d as CounterElementFragment
                val pager = fragment.viewPager
                // Moves forward one page from the current item.
                pager.currentItem = pager.currentItem + 1
            }
            // Answers true here; the last branch of `c_2` answers false.
            5 -> (d as YesNoElementFragment).selectAnswer(true)
            else -> (d as DurationPickerDialog).cancel()
        }
    }
}
