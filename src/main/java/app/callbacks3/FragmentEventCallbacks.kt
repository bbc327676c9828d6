/*
 * Routes callbacks from several screens and libraries through one class. `target` is the object a
 * callback acts on, and `kind` picks the branch where one interface serves more than one use.
 * `invoke` does nothing on either branch. `onRefresh` reloads a community entity, and `onChanged`
 * either switches the session-summary views or builds the subscription summary.
 * `onPreferenceClick` opens the terms page, and `onDeepLinking` turns a deep-link result into a
 * view intent. Each callback casts `target` without a check, so pairing it with the wrong object
 * throws `ClassCastException`.
 */
package app.callbacks3

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.View
import androidx.lifecycle.Observer
import androidx.preference.Preference
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import com.appsflyer.deeplink.DeepLinkListener
import com.appsflyer.deeplink.DeepLinkResult
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.util.ListenerSet
import life.ongo.android.app.activities.OGActivity
import life.ongo.android.app.adapters.session_summary.EmptySummaryPresenter
import life.ongo.android.app.adapters.session_summary.SessionSummaryAdapter
import life.ongo.android.app.adapters.session_summary.SessionSummaryPresenter
import life.ongo.android.app.fragments.community.CommunityEntityDetailFragment
import life.ongo.android.app.fragments.session.summary.SessionCompleteV2Fragment
import life.ongo.android.app.fragments.settings.HelpSettingsFragment
import life.ongo.android.app.fragments.subscription.SubscriptionSettingsFragment
import life.ongo.android.app.models.api.common.OGUser
import life.ongo.android.app.models.local.subscription.SubscriptionPlan
import life.ongo.android.app.models.local.subscription.SubscriptionProvider
import helpers.SearchUtil
import org.threeten.bp.format.DateTimeFormatter

/**
 * Both properties are read-only. A callback must only be registered where its `target` type
 * matches the branch that `kind` selects.
 */
class FragmentEventCallbacks constructor(
  val target: Any,
  val kind: Int,
) : ListenerSet.Event<Any>, SwipeRefreshLayout.OnRefreshListener, Observer<Any?>, Preference.OnPreferenceClickListener,
  DeepLinkListener {
  override fun invoke(listener: Any) {
    when (kind) {
      0 -> {
        // ExoPlayer's own playback-state event (its private player state): the served library sends it itself.
      }
      else -> {
        // ExoPlayer's own media-metadata event (its private player state): the served library sends it itself.
      }
    }
  }

  /**
   * The view model's details are invalidated before `fetchEntity` is called, so the fetch always
   * follows the invalidation.
   */
  override fun onRefresh() {
    val fragment = target as CommunityEntityDetailFragment
    fragment.viewModel.invalidateDetails()
    fragment.fetchEntity()
  }

  /**
   * Kind 3 reads `value` as a nullable presenter. Every other kind casts it to a non-null
   * `SubscriptionPlan`, so a null there fails the cast.
   */
  override fun onChanged(value: Any?) {
    when (kind) {
      3 -> {
        val sessionCompleteFragment = target as SessionCompleteV2Fragment
        val presenter = value as SessionSummaryPresenter?
        val isLoading = presenter == null
        sessionCompleteFragment.binding.loadingIndicator.setVisibility(if (isLoading) View.VISIBLE else View.GONE)
        sessionCompleteFragment.binding.recyclerView.setVisibility(if (!isLoading) View.VISIBLE else View.GONE)
        sessionCompleteFragment.binding.offlineContainer.setVisibility(if (!isLoading) View.VISIBLE else View.GONE)
        // For a presenter, the offline container's visibility set just above is overwritten.
        // `EMPTY` shows the offline container, hides the list and done button, and sets a null
        // adapter, which clears any earlier one. Any other presenter shows the list with a fresh
        // adapter.
        if (presenter != null) {
          val isOffline = presenter == EmptySummaryPresenter.EMPTY
          sessionCompleteFragment.binding.offlineContainer.setVisibility(if (isOffline) View.VISIBLE else View.GONE)
          sessionCompleteFragment.binding.recyclerView.setVisibility(if (!isOffline) View.VISIBLE else View.GONE)
          sessionCompleteFragment.binding.doneButton.setVisibility(if (!isOffline) View.VISIBLE else View.GONE)
          val adapter = if (!isOffline) SessionSummaryAdapter(presenter, sessionCompleteFragment) else null
          sessionCompleteFragment.binding.recyclerView.setAdapter(adapter)
        }
      }
      else -> {
        val helpSettingsFragment = target as SubscriptionSettingsFragment
        val plan = value as SubscriptionPlan
        val currentUser = OGUser.currentUser
        var str = helpSettingsFragment.getString(plan.titleText)
        val email = currentUser?.email
        val spannableStringBuilder = SpannableStringBuilder(str).append(" ")
        val styleSpan = StyleSpan(1)
        val i = spannableStringBuilder.length
        spannableStringBuilder.append(email)
        spannableStringBuilder.setSpan(styleSpan, i, spannableStringBuilder.length, 17)
        // `bool` is true when the plan has no provider or no next payment date. The "check out
        // plans" text is then appended right after the email, with no separator added.
        val bool = if (plan.provider != SubscriptionProvider.NONE && plan.nextPaymentDate != null) false else true
        if (bool) {
          str = helpSettingsFragment.getString(R.string.settings_subscription_title_check_out_plans)
          spannableStringBuilder.append(str)
        }
        // True hides the actions container and shows the secondary button, first text and title
        // text. False does the reverse.
        helpSettingsFragment.binding.actionsContainer.setVisibility(if (!bool) View.VISIBLE else View.GONE)
        helpSettingsFragment.binding.secondaryButton.setVisibility(if (bool) View.VISIBLE else View.GONE)
        helpSettingsFragment.binding.firstText.setVisibility(if (bool) View.VISIBLE else View.GONE)
        helpSettingsFragment.binding.titleText.setVisibility(if (bool) View.VISIBLE else View.GONE)
        helpSettingsFragment.binding.footerText.setText(spannableStringBuilder)
        helpSettingsFragment.binding.thirdText.setText("Premium Access")
        // `dd` pads the day to two digits, and `MMMM` gives the full month name.
        val dateTimeFormatter = DateTimeFormatter.ofPattern("MMMM dd, yyyy")
        val nextPaymentDate = plan.nextPaymentDate
        // The next-payment line is set in both cases, even when there is no next payment date.
        str = helpSettingsFragment.getString(R.string.settings_subscription_next_payment, if (nextPaymentDate != null) nextPaymentDate.format(dateTimeFormatter) else null)
        helpSettingsFragment.binding.secondText.setText(str)
        // Every emission relabels the primary button and replaces its click listener.
        val cancelButton = helpSettingsFragment.binding.primaryButton
        cancelButton.setText(R.string.settings_subscription_action_cancel)
        cancelButton.setOnClickListener(io.intercom.android.sdk.activities.a_2(helpSettingsFragment, 8))
      }
    }
  }

  /**
   * Returning true tells the preference framework that the click was handled.
   */
  override fun onPreferenceClick(preference: Preference): Boolean {
    val helpSettingsFragment = target as HelpSettingsFragment
    androidx.compose.foundation.text.k_2.C("settings-select-termsOfUse", null)
    SearchUtil.openUrl(helpSettingsFragment, "https://api.wellness.example/tos")
    return true
  }

  override fun onDeepLinking(result: DeepLinkResult) {
    val application = target as Application
    val mediaSource = result.getDeepLink().getMediaSource()
    if (mediaSource == null)
      return
    val deepLinkValue = result.getDeepLink().getDeepLinkValue()
    if (deepLinkValue == null)
      return
    val string = application.getString(R.string.custom_scheme)
    val obj = Uri.parse(string + "://" + mediaSource + '/' + deepLinkValue)
    val intent = Intent(Intent.ACTION_VIEW, obj, application, OGActivity::class.java)
    val intent1 = intent.addFlags(268435456)
    application.startActivity(intent1)
  }
}
