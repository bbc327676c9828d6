package life.ongo.android.app.fragments.onboarding

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.ImageView
import androidx.activity.addCallback
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import life.ongo.android.app.OGApplication
import life.ongo.android.app.extensions.SnackbarIcon
import logging.Logger
import app.ui.showSnackbar

/**
 * An [Fragment] subclass as the base class for various onboarding fragments.
 */
abstract class OnboardingBaseFragment : Fragment(), TextWatcher {

    companion object {

        internal suspend fun showOnboardingAlert(
            context: Context?,
            @StringRes title: Int,
            @StringRes message: Int
        ) {
            // A detached caller gets no dialog and no error.
            if (context == null) {
                return
            }
            // The dialog must be built on the main thread. Using immediate skips a re-dispatch
            // when the caller is already there.
            withContext(Dispatchers.Main.immediate) {
                AlertDialog.Builder(context)
                    .setTitle(title).setMessage(message)
                    .setNeutralButton(R.string.ok, OnboardingDialogClickListener())
                    .create().show()
            }
        }

        /** Shows a warning snackbar on the given fragment. */
        fun showWarning(fragment: OnboardingBaseFragment, strRes: Int) {
            fragment.showSnackbar(strRes, SnackbarIcon.WARNING)
        }
    }

    internal fun updateLogoImage(view: ImageView, @ColorInt backgroundColor: Int?) {
        // A detached fragment has no context, so the application context is used for resolving
        // colors.
        val context = context ?: OGApplication.getAppContext()

        // Perform logo color contrast calculations and set colored logo
        val bc = backgroundColor
            ?: ContextCompat.getColor(context, R.color.onboardingBackground)
        val oncolor = ContextCompat.getColor(context, R.color.poweredByOngo)
        val offColor = ContextCompat.getColor(context, R.color.poweredByOngo_dark)
        val onRatio = ColorUtils.calculateContrast(oncolor, bc)
        val offRatio = ColorUtils.calculateContrast(offColor, bc)
        // The logo whose brand color contrasts more with the background wins. On a tie, the dark
        // variant is used.
        val logoDrawable = if (onRatio > offRatio)
            R.drawable.ic_powered_by_ongo
        else
            R.drawable.ic_powered_by_ongo_dark
        view.setImageResource(logoDrawable)
    }

    /**
     * Final so subclasses cannot skip registering the back callback.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Use custom behavior when pressing the system back button
        val dispatcher = activity?.onBackPressedDispatcher
        // Tying the callback to this fragment's lifecycle limits the override to while it is
        // active. The warning fires only when there is no activity, and then default back handling
        // stays.
        dispatcher?.addCallback(this) {
            navigateBack()
        } ?: Logger.warn("Unable to retrieve onBackPressedDispatcher")
    }

    override fun onResume() {
        super.onResume()
        onScreenResumed()
    }

    /** Override this method to implement custom behavior when the back button is pressed.
     *  Always call `findNavController().navigateUp()` if the navigation should not be intercepted.
     */
    open fun navigateBack() {
        findNavController().navigateUp()
    }

    /** Override this method to implement behavior when the screen is resumed. */
    abstract fun onScreenResumed()

    /** Override this method to receive a callback on text input changes.
     *  Invoked by TextWatcher::afterTextChanged
     *  @see android.text.TextWatcher::afterTextChanged
     */
    abstract fun onTextInputChanged()

    /**
     * Subclasses react once per completed edit, after the text has changed.
     */
    final override fun afterTextChanged(s: Editable) {
        onTextInputChanged()
    }

    /**
     * Left empty because only afterTextChanged is forwarded.
     */
    final override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    final override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    /**
     * Nothing is shown unless the host is an AppCompatActivity. The duration is five seconds.
     */
    internal fun showSnackbar(@StringRes strRes: Int, icon: SnackbarIcon) {
        val msg = getString(strRes)
        (activity as? AppCompatActivity)?.showSnackbar(
            R.id.ogOnboardingActivityTop,
            msg,
            false,
            icon,
            duration = 5000
        )
    }
}
