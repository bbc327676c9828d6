/*
 * Dispatches one click by the type given at construction, and casts target to the matching class.
 * Type 0 hands the click to ArticleSearchCardViewHolder. Type 1 hides the offline view and reloads
 * the session preview from the fragment's args. Type 2 passes a fixed string and the context to
 * e_2.g. Any other value drives SubscriptionCancellationSurveyFragment's survey, and the stepIndex
 * held in its view model chooses what happens.
 */
package io.intercom.android.sdk.homescreen

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.e_2
import helpers.SearchUtil
import app.databinding.AccountSetupBinding
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import life.ongo.android.app.fragments.library.SessionPreviewFragment
import life.ongo.android.app.fragments.run_tracker.RunTrackerMapFragment
import life.ongo.android.app.fragments.subscription.SubscriptionCancellationSurveyFragment
import life.ongo.android.app.models.local.subscription.SubscriptionProvider

class MultiActionClickListener(val target: Any, val type: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        when(type)
        {
            // ArticleSearchCardViewHolder
            0 -> ArticleSearchCardViewHolder.onCardClicked(target as ArticleSearchCardViewHolder, v)

            // SessionPreviewFragment
            1 -> (target as SessionPreviewFragment).let {
                val binding = it.binding
                binding.offlineContainer.visibility = View.GONE
                // The offline container is hidden before the reload, and trackId, sessionId and
                // isSingle go to the view model just as they came in args.
                it.viewModel.loadSessionPreview(it.args.trackId, it.args.sessionId, it.args.isSingle)
            }

            // RunTrackerMapFragment
            2 -> (target as RunTrackerMapFragment).let {
                it.context?.let { context ->
                    e_2.g("app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.RUN_TRACKER_TRANSITION_FINISHED", context)
                }
            }

            // SubscriptionCancellationSurveyFragment
            else -> (target as SubscriptionCancellationSurveyFragment).let {
                val step = it.viewModel.stepIndex
                val binding: AccountSetupBinding = it.binding
                // For steps 4 and 5 the field's text is stored as it stands, even when empty;
                // other steps read it but don't use it.
                val accountEmail = binding.emailField.text.toString()

                when (step) {
                    4 -> it.viewModel.whoToRecommend = accountEmail
                    5 -> it.viewModel.generalFeedback = accountEmail
                    // Step 7 is the last one: it opens the place where the plan is managed and
                    // then returns without advancing.
                    7 -> {
                        val subscriptionPlan = it.viewModel.subscriptionPlan.value
                        when {
                            subscriptionPlan?.provider == SubscriptionProvider.GOOGLE_PLAY -> {
                                val openIntent = Intent(Intent.ACTION_VIEW)
                                // The settings_subscription_link_google string is formatted with a
                                // package name, and setPackage makes the intent go only to the
                                // Play Store app.
                                val googlePlayUrl = it.getString(R.string.settings_subscription_link_google, "com.example.app")
                                openIntent.data = Uri.parse(googlePlayUrl)
                                openIntent.setPackage("com.android.vending")
                                it.startActivity(openIntent)
                            }
                            else -> {
                                val url = when {
                                    subscriptionPlan?.provider == SubscriptionProvider.APP_STORE -> it.getString(R.string.settings_subscription_link_apple)
                                    // OTHER opens support and returns. A null plan or any other
                                    // provider uses actionUrl instead, and a null actionUrl
                                    // returns with nothing opened.
                                    subscriptionPlan?.provider == SubscriptionProvider.OTHER -> {
                                        it.viewModel.supportUtil.openSupport(it.activity)
                                        return
                                    }
                                    else -> subscriptionPlan?.actionUrl ?: return
                                }

                                SearchUtil.openUrl(it, url)
                            }
                        }
                        return
                    }
                }

                // Steps before the last one advance the survey
                if (step < 7) {
                    // Steps 4 and 5 come here after storing the text, so they advance as well; a
                    // step above 7 does nothing.
                    it.viewModel.advanceSurvey()
                }
            }
        }
    }
}
