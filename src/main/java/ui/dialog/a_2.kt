/*
 * Maps a click to one of nine actions selected by `c`. For each action, `d` is cast to what it
 * needs: a screen, a data binding, or a plain View callback. Some branches return early without
 * acting when required data is missing. The richest path, code 1, reads a bound element, packs its
 * media fields into a Bundle, and navigates to the media preview destination with it.
 */
package ui.dialog

import android.os.Bundle
import android.view.View
import androidx.navigation.Navigation
import androidx.recyclerview.widget.e_2
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import app.databinding.ElementItemBinding
import io.intercom.android.sdk.helpcenter.articles.ArticleFragment
import livedata.updateValue
import life.ongo.android.app.fragments.onboarding.OnboardingCreateAccountFragment
import life.ongo.android.app.fragments.onboardingv2.OnboardingV2EmailFragment
import life.ongo.android.app.fragments.run_tracker.RunTrackerMapFragment
import life.ongo.android.app.fragments.session.activity.CounterElementFragment
import life.ongo.android.app.fragments.session.userInput.ChecklistElementFragment
import life.ongo.android.app.fragments.subscription.SubscriptionCancellationSurveyFragment
import navutil.NavOptionsFactory

// Shared click handler: c selects the action, d is the object it acts on.
class a_2(@JvmField val d: Any, @JvmField val c: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (c) {
            0 -> ArticleFragment.s0(d as ArticleFragment, view)
            1 -> {
                // Without a bound element the click is ignored.
                val element = (d as ElementItemBinding).element ?: return
                val intentArgs =
                    Bundle().apply {
                        this.putString(
                            "Arg : Media Type",
                            element.infoResourceFile?.type
                        )
                        // For type "og.photo" the image URL is used, otherwise the stream URL.
                        // With no resource file, both type and source are stored as null.
                        this.putString(
                            "Arg : Media Source",
                            if (element.infoResourceFile?.type == "og.photo") {
                                element.infoResourceFile?.imageUrl
                            } else {
                                element.infoResourceFile?.streamUrl
                            }
                        )
                        this.putString(
                            "Arg : Media Title",
                            if (element.infoTitle.isNullOrEmpty()) element.title else element.infoTitle
                        )
                        this.putString(
                            "Arg : Media Description",
                            element.infoDescription
                        )
                        this.putString(
                            "Arg : Media Activity Template",
                            element.activityTemplates?.firstOrNull()?.objectId ?: ""
                        )
                    }
                val navOptions = NavOptionsFactory.defaultOptions()
                // Uses default options and no extras, on the controller that owns the clicked
                // view.
                Navigation.findNavController(view).navigate(
                    R.id.action_sessionPreviewFragment_to_mediaInfoPreviewFragment,
                    intentArgs,
                    navOptions,
                    null
                )
            }
            // Here `d` is itself a callback taking the clicked view. A `d` that is not a
            // one-argument function fails only at click time.
            2 -> (d as (View) -> Unit).invoke(view)
            // The fragment is passed back to itself as the argument of its own handler.
            3 -> (d as OnboardingCreateAccountFragment).let { it.onCreateAccountSelected(it) }
            4 -> (d as OnboardingV2EmailFragment).resendEmailCode()
            5 -> {
                val fragment = d as RunTrackerMapFragment
                // A detached fragment has no context, so the click is dropped before `e_2.g`
                // receives the running-transition string.
                val context = fragment.context ?: return
                e_2.g(
                    "app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.RUN_TRACKER_TRANSITION_RUNNING",
                    context
                )
            }
            6 -> {
                val fragment = d as CounterElementFragment
                val pager = fragment.viewPager
                // Counts back one from the current item. This is the reverse of code 4 in `b_2`,
                // which adds one.
                pager.currentItem = pager.currentItem - 1
            }
            7 -> (d as ChecklistElementFragment).onChecklistSubmitted()
            else -> updateValue((d as SubscriptionCancellationSurveyFragment).viewModel.events, true)
        }
    }
}
