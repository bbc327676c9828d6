/*
 * Shows the follow-up feedback dialog on the same review layout as the rating prompt, but editable
 * and pre-filled with the rating saved under appUsage and userAppRating. onCreateView obtains a
 * SupportUtil from the component's subscriptionApiProvider, binds the feedback strings and
 * attaches click listeners that receive this fragment. onViewCreated reports the presentation, and
 * onCreateDialog supplies a Dialog whose back press also unwinds navigation.
 */
package life.ongo.android.app.fragments.misc

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.text.k_2
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import app.databinding.ReviewDialogBindingBase
import app.di.AppComponent
import life.ongo.android.app.OGApplication
import life.ongo.android.app.adapters.account_setup.ButtonClickDispatcher
import ui.listeners.FragmentClickListener
import helpers.SearchUtil
import preferences.PreferenceStore
import support.SupportUtil

class ReviewFeedbackDialogFragment : DialogFragment() {
    lateinit var feedbackManager: SupportUtil
    private val preferenceStore = PreferenceStore()

    override fun onViewCreated(view: View, savedInstance: Bundle?) {
        super.onViewCreated(view, savedInstance)
        k_2.C("ratings-feedback-presented", null)
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstance: Bundle?): View? {
        // Set on every view creation, before the listeners that receive this fragment are
        // attached.
        feedbackManager = (OGApplication.getComponent() as AppComponent).subscriptionApiProvider.get()

        val binding: ReviewDialogBindingBase = DataBindingUtil.inflate(
            inflater, R.layout.dialog_review, parent, false
        )

        dialog?.window?.setBackgroundDrawableResource(R.drawable.bg_review_dialog)

        binding.reviewTitle = getString(R.string.ratings_feedback_title)
        binding.reviewBody = getString(R.string.ratings_feedback_subtitle)
        // The stored int becomes a star value: a saved 4 shows 4.0 stars, and with nothing saved
        // DEFAULT_RATING gives 0.0, an empty bar.
        binding.ratingBar.rating = preferenceStore.getPreferences("appUsage").getInt("userAppRating", DEFAULT_RATING).toFloat()
        binding.setReadOnly(false)

        binding.primaryLabel = getString(R.string.ratings_feedback_cancel_title)
        binding.secondaryLabel = getString(R.string.ratings_feedback_cta_title)

        // Prepare event listeners
        binding.primaryButton.setOnClickListener(ButtonClickDispatcher(this, 2))
        binding.secondaryButton.setOnClickListener(FragmentClickListener(this, 5))

        return binding.root
    }

    override fun onCreateDialog(savedInstance: Bundle?): Dialog {
        // Back press pops two navigation destinations before closing the dialog
        return object : Dialog(requireActivity(), theme){
            override fun onBackPressed() {
                SearchUtil.findNavController(this@ReviewFeedbackDialogFragment).popBackStack()
                SearchUtil.findNavController(this@ReviewFeedbackDialogFragment).popBackStack()
                // Runs after both pops so the dialog itself is cancelled last; the Boolean results
                // of popBackStack are ignored.
                super.onBackPressed()
            }
        }
    }

    companion object {
        private const val DEFAULT_RATING = 0
    }
}
