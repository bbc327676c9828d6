/*
 * Builds, styles and shows a Snackbar anchored to a view looked up by id. A separate function
 * colours an activity title for contrast against the primary colour. `SnackbarHelper` exposes both
 * to callers that pass the activity explicitly, and its three show methods all forward unchanged
 * to the `showSnackbar` extension. For indefinite snackbars, `ProgressRunnable` adds a thin strip
 * once the snackbar view has a measured height. The strip stays full when no duration was given,
 * and otherwise shrinks to zero over the duration.
 */
package app.ui

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.AutoSizeableTextView
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import com.google.android.gms.measurement.internal.w_2
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import life.ongo.android.app.extensions.SnackbarIcon

fun setColoredTitle(activity: AppCompatActivity, context: Context, titleRes: Int) {
    val primaryColor = ContextCompat.getColor(context, R.color.colorPrimary)
    val g6gray = ContextCompat.getColor(context, R.color.ogGray6)
    val white = ContextCompat.getColor(context, R.color.white)

    // White wins only when its contrast is strictly higher. For example, if white scores 4.5
    // against the primary colour and gray scores 3.0, white is used, and a tie picks gray.
    val optimalColor = if (ColorUtils.calculateContrast(g6gray, primaryColor) < ColorUtils.calculateContrast(white, primaryColor)) white else g6gray

    val coloredTitle = SpannableString(activity.getString(titleRes)).also {
        // The span covers the whole string, from 0 to its length.
        it.setSpan(ForegroundColorSpan(optimalColor), 0, it.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
    }

    activity.title = coloredTitle
}

/** The same as [setColoredTitle] called on an activity. */
@JvmName("setColoredTitleOf")
fun AppCompatActivity.setColoredTitle(context: Context, titleRes: Int) = setColoredTitle(this, context, titleRes)

/** [showSnackbar] and [setColoredTitle] for callers that name the activity as an argument. */
object SnackbarHelper {

    @JvmStatic
    fun setColoredTitle(activity: AppCompatActivity, context: Context, titleRes: Int) =
        app.ui.setColoredTitle(activity, context, titleRes)

    // Forwards with the same defaults as the extension, so all three entry points behave
    // identically.
    @JvmStatic
    @JvmOverloads
    fun showSnackbar(
        activity: AppCompatActivity,
        viewId: Int,
        message: CharSequence,
        indefinite: Boolean = false,
        icon: SnackbarIcon? = null,
        actionText: String? = "Close",
        duration: Int? = null,
        top: Boolean = false,
        action: (() -> Unit)? = null
    ): Snackbar? = activity.showSnackbar(viewId, message, indefinite, icon, actionText, duration, top, action)

    @JvmStatic
    @JvmOverloads
    fun showSnackbarDefaults(
        activity: AppCompatActivity,
        viewId: Int,
        message: CharSequence,
        indefinite: Boolean = false,
        icon: SnackbarIcon? = null,
        actionText: String? = "Close",
        duration: Int? = null,
        top: Boolean = false,
        action: (() -> Unit)? = null
    ): Snackbar? = activity.showSnackbar(viewId, message, indefinite, icon, actionText, duration, top, action)

    @JvmStatic
    @JvmOverloads
    fun show(
        activity: AppCompatActivity,
        viewId: Int,
        message: CharSequence,
        indefinite: Boolean = false,
        icon: SnackbarIcon? = null,
        actionText: String? = "Close",
        duration: Int? = null,
        top: Boolean = false,
        action: (() -> Unit)? = null
    ): Snackbar? = activity.showSnackbar(viewId, message, indefinite, icon, actionText, duration, top, action)
}

fun AppCompatActivity.showSnackbar(
    viewId: Int,
    message: CharSequence,
    indefinite: Boolean = false,
    icon: SnackbarIcon? = null,
    actionText: String? = "Close",
    duration: Int? = null,
    top: Boolean = false,
    action: (() -> Unit)? = null
): Snackbar? {
    // Returns null and shows nothing when the id matches no view in this activity.
    val anchor = findViewById<View>(viewId) ?: return null
    // An explicit duration overrides `indefinite`. With indefinite = true and duration = 4000, the
    // snackbar lasts 4000 ms but still gets the progress strip. With neither set, it lasts 7500
    // ms.
    val time = duration ?: if (indefinite) BaseTransientBottomBar.LENGTH_INDEFINITE else 7500

    val snackBarView = Snackbar.make(anchor, message, time)
    val context = snackBarView.context

    if (icon != null) {
        val margin = w_2.l(16, context)
        val resource = ContextCompat.getDrawable(context, icon.iconRes)
        // A null drawable skips the icon entirely.
        if (resource != null) {
            DrawableCompat.setTint(resource, ContextCompat.getColor(context, R.color.colorPrimaryAction))

            snackBarView.view.findViewById<TextView>(io.intercom.android.R.id.snackbar_text)
                ?.apply {
                    setCompoundDrawablesRelativeWithIntrinsicBounds(resource, null, null, null)
                    compoundDrawablePadding = margin
                }
        }
    }

    if (action != null) {
        snackBarView.setAction(actionText) { action() }
    }

    snackBarView.view.background = ResourcesCompat.getDrawable(applicationContext.resources, R.drawable.bg_og_snackbar, null)

    snackBarView.view.findViewById<TextView>(io.intercom.android.R.id.snackbar_text)?.apply {
        // `LinkMovementMethod` makes link spans in the message clickable, and longer text is cut
        // at 3 lines.
        maxLines = 3
        movementMethod = LinkMovementMethod.getInstance()
    }

    // The cast requires the snackbar view's layout params to be `FrameLayout.LayoutParams`, or it
    // throws.
    if (top) {
        (snackBarView.view.layoutParams as FrameLayout.LayoutParams).gravity = Gravity.TOP

    } else {
        // Only bottom snackbars are positioned relative to the anchor view, while top ones rely on
        // gravity instead.
        snackBarView.setAnchorView(anchor)
    }

    if (indefinite) {
        val snackBarView1 = snackBarView.view

        // The strip's height is read from the snackbar view's measured height, so it can be posted
        // at once only if a layout has already completed with none pending. Otherwise it waits for
        // the first layout pass.
        if (ViewCompat.isLaidOut(snackBarView1) && !snackBarView1.isLayoutRequested) {
            snackBarView.view.post(ProgressRunnable(snackBarView, this, snackBarView1, duration, time))
        } else {
            snackBarView1.addOnLayoutChangeListener(
                object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                    ) {
                        // Removing the listener first means the strip is added once rather than on
                        // every later layout change.
                        view.removeOnLayoutChangeListener(this)

                        snackBarView.view.post(ProgressRunnable(snackBarView, this@showSnackbar, view, duration, time))
                    }
                }
            )
        }
    }

    // Stops the view from applying system window insets itself, so the padding set below is what
    // stays in effect.
    snackBarView.view.fitsSystemWindows = false
    ViewCompat.setOnApplyWindowInsetsListener(snackBarView.view, null)

    val messageColor = ContextCompat.getColor(this, R.color.ogGray6)
    ((snackBarView.view as ViewGroup).getChildAt(0) as SnackbarContentLayout).messageView.setTextColor(messageColor)
    snackBarView.setActionTextColor(ContextCompat.getColor(this, R.color.colorPrimaryAction))

    snackBarView.view.findViewById<TextView>(io.intercom.android.R.id.snackbar_text)?.apply {
        gravity = Gravity.CENTER_VERTICAL
        typeface = ResourcesCompat.getFont(context, R.font.scandia_regular)

        // The platform method exists from API 27. Older devices get auto-size only when the view
        // implements the compat interface, and otherwise keep a fixed size. The range is 12 to 14
        // sp in steps of 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setAutoSizeTextTypeUniformWithConfiguration(12, 14, 1, TypedValue.COMPLEX_UNIT_SP)
        } else if (this is AutoSizeableTextView) {
            (this as AutoSizeableTextView).setAutoSizeTextTypeUniformWithConfiguration(12, 14, 1, TypedValue.COMPLEX_UNIT_SP)
        }
    }

    snackBarView.view.findViewById<TextView>(io.intercom.android.R.id.snackbar_action)?.apply {
        typeface = ResourcesCompat.getFont(context, R.font.scandia_medium)
        // Keeps the action text in its given casing.
        isAllCaps = false
    }

    snackBarView.view.elevation = w_2.l(24, context).toFloat()

    val leftRightPadding = w_2.l(12, context)
    val rightPadding = w_2.l(16, context)
    // Top and bottom padding are zero, while the sides take the values `w_2.l` gives for 12 and
    // 16.
    snackBarView.view.setPadding(leftRightPadding, 0, rightPadding, 0)

    snackBarView.setAnimationMode(BaseTransientBottomBar.ANIMATION_MODE_FADE)

    snackBarView.show()

    // Returned after `show()` so callers can keep a handle to the shown snackbar.
    return snackBarView
}

/**
 * Runs on the snackbar view's queue. `anchor` here is the snackbar view itself, whose measured
 * height sets the strip's starting height.
 */
private class ProgressRunnable(private val snackbar: Snackbar, private val activity: AppCompatActivity, private val anchor: View, private val duration: Int?, private val time: Int) : Runnable {
    override fun run() {
        val snackBarView = snackbar.view as ViewGroup

        val progressView = View(activity)
        progressView.setBackgroundResource(R.drawable.bg_og_snackbar_progress)

        val width = 6
        val layoutParams = FrameLayout.LayoutParams(w_2.l(width, activity), anchor.measuredHeight)
        layoutParams.gravity = Gravity.BOTTOM
        progressView.layoutParams = layoutParams

        // This branch is taken only when no duration was given and the snackbar is indefinite.
        // With a duration of 4000, the other branch shrinks the strip over 4000 ms.
        if (duration == null && time == Snackbar.LENGTH_INDEFINITE) {
            // indefinite without an explicit duration: the progress bar stays full
        } else {
            // shrink the progress bar to zero height over the snackbar's duration
            val progressAnimator = ValueAnimator.ofInt(anchor.measuredHeight, 0).setDuration(time.toLong()).apply {
                addUpdateListener(ProgressUpdateListener(progressView))
            }
            val set = AnimatorSet()
            set.interpolator = AccelerateDecelerateInterpolator()
            set.play(progressAnimator)
            // Starting before `addView` is harmless, because updates only change layout params and
            // request layout.
            set.start()
        }

        snackBarView.addView(progressView)

    }

    /**
     * Changing `layoutParams.height` alone does not re-lay out the view, so each update also calls
     * `requestLayout`.
     */
    private class ProgressUpdateListener(private val view: View) : ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animation: ValueAnimator) {
            view.layoutParams.height = animation.animatedValue as Int
            view.requestLayout()
        }
    }
}
