/*
 * Builds the first onboarding screen: three buttons wired to click listeners, a login disclaimer
 * whose terms and privacy phrases become bold links, and title and subtitle colors picked for
 * contrast against the primary color. The first and second button listeners share the same
 * community event properties. On resume it hides the support action bar.
 */
package life.ongo.android.app.fragments.onboardingv2

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.text.k_2
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import app.ongo.clicklisteners.NavigationClickListener
import app.databinding.PlanChoiceBinding
import life.ongo.android.app.adapters.home.holder.ActionClickListener

class OnboardingV2LandingFragment: Fragment() {

	lateinit var binding: PlanChoiceBinding

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

		binding = DataBindingUtil.inflate(
			inflater,
			R.layout.fragment_onboarding_v2_landing, container, false
		)

		// Event properties for the click handlers
		val community = getString(R.string.community_uuid)
		// Shared by the first and second button listeners.
		val eventProps = mapOf("community" to community)

		binding.firstButton.setOnClickListener(ActionClickListener(eventProps, this, 3))
		binding.thirdButton.setOnClickListener(NavigationClickListener(this, 4))

		binding.secondButton.setOnClickListener(
			io.intercom.android.sdk.helpcenter.collections.a_2(eventProps, this, 2)
		)
		val tos = getString(R.string.onboarding_tos)
		val pp = getString(R.string.onboarding_pp)

		val disclaimerText = getString(R.string.onboarding_login_disclaimer, tos, pp)
		// Offsets come from the first occurrence of each phrase; for example, pp found at 40 with
		// length 14 spans 40 to 54.
		val tosStartIndex = disclaimerText.indexOf(tos)
		val tosEndIndex = tosStartIndex + tos.length

		val ppStartIndex = disclaimerText.indexOf(pp)
		val ppEndIndex = ppStartIndex + pp.length

		val spannable = SpannableStringBuilder(disclaimerText).apply {
			setSpan(
				URLSpan("https://api.service.example/tos"),
				tosStartIndex,
				tosEndIndex,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
			)
			setSpan(
				StyleSpan(Typeface.BOLD),
				tosStartIndex,
				tosEndIndex,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
			)
			setSpan(
				URLSpan("https://api.service.example/privacy"),
				ppStartIndex,
				ppEndIndex,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
			)
			setSpan(
				StyleSpan(Typeface.BOLD),
				ppStartIndex,
				ppEndIndex,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
			)
		}

		binding.titleText.run {
			text = spannable
			// Needed so taps on the URL spans open the links instead of being ignored.
			movementMethod = LinkMovementMethod.getInstance()
		}
		// Pick the text color with the higher contrast against the primary color
		context?.also { nonNullContext ->
			val primaryColor = ContextCompat.getColor(nonNullContext, R.color.colorPrimary)

			// White is the default, and gray replaces it only if white's contrast ratio is
			// strictly lower; this block is skipped when the fragment has no context.
			var textColor = ContextCompat.getColor(nonNullContext, R.color.white)
			val grayColor = ContextCompat.getColor(nonNullContext, R.color.ogGray6)
			val grayContrast =
				ColorUtils.calculateContrast(grayColor, primaryColor)
			val colorContrast =
				ColorUtils.calculateContrast(textColor, primaryColor)
			// Example: white at 2.5 and gray at 4.0 against the primary color picks gray, while
			// equal ratios keep white.
			if (colorContrast < grayContrast) textColor = grayColor
			binding.run {
				subtitleText.setTextColor(textColor)
				titleText.setTextColor(textColor)
			}
		}

		return binding.root
	}

	/**
	 * The safe cast makes hiding the action bar a no-op when the host is not an AppCompatActivity
	 * or has no support action bar.
	 */
	override fun onResume() {
		super.onResume()
		(activity as? AppCompatActivity)?.supportActionBar?.hide()
		k_2.D("splash", null)
	}
}
