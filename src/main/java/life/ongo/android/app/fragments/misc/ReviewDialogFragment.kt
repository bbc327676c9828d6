/*
 * Shows the rating prompt dialog: onCreateView fetches a ReviewRequestManager from the app
 * component, fills the shared review layout with the input strings in read-only mode and hands
 * this fragment to the rating bar and button listeners, and onViewCreated then reports that the
 * prompt appeared.
 */
package life.ongo.android.app.fragments.misc

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.text.k_2
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.navArgs
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import app.databinding.ReviewDialogBindingBase
import app.di.AppComponent
import io.intercom.android.sdk.helpcenter.search.c_2
import life.ongo.android.app.OGApplication
import life.ongo.android.app.adapters.library.holder.ActionClickListener
import life.ongo.android.app.managers.ReviewRequestManager
import preferences.PreferenceStore
import app.review.RatingChangeListener
import app.review.ReviewDialogFragmentArgs

class ReviewDialogFragment : DialogFragment() {
    /**
     * Holds the NavArgsLazy returned by navArgs itself instead of delegating to it, so callers
     * read navArgs.value to get the parsed arguments.
     */
    val navArgs = navArgs<ReviewDialogFragmentArgs>()
    lateinit var ratingManager: ReviewRequestManager
    val preferenceStore = PreferenceStore()

    override fun onViewCreated(view: View, savedInstance: Bundle?) {
        super.onViewCreated(view, savedInstance)
        k_2.C("ratings-input-presented", null)
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstance: Bundle?): View? {
        // Assigned on every view creation; reading ratingManager before this line throws
        // UninitializedPropertyAccessException.
        ratingManager = (OGApplication.getComponent() as AppComponent).managerProvider.get()

        val binding: ReviewDialogBindingBase = DataBindingUtil.inflate(
            inflater, R.layout.dialog_review, parent, false
        )

        dialog?.window?.setBackgroundDrawableResource(R.drawable.bg_review_dialog)

        binding.reviewTitle = getString(R.string.ratings_input_title)
        binding.reviewBody = getString(R.string.ratings_input_subtitle)
        // Passes true, whereas the feedback dialog that uses the same layout passes false.
        binding.setReadOnly(true)

        binding.primaryLabel = getString(R.string.ratings_input_cancel_title)
        binding.secondaryLabel = getString(R.string.ratings_input_later_title)

        // Prepare event listeners
        binding.ratingBar.onRatingBarChangeListener = RatingChangeListener(this)
        binding.primaryButton.setOnClickListener(ActionClickListener(this, 5))
        binding.secondaryButton.setOnClickListener(c_2(this, 2))

        return binding.root
    }

    companion object {
        /**
         * Public, and separate from the private DEFAULT_RATING in ReviewFeedbackDialogFragment,
         * which holds the same value 0.
         */
        val DEFAULT_RATING = 0
    }
}
