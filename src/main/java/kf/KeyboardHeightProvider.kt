/*
 * Measures the keyboard through layout instead of IME callbacks. A zero-width popup resizes for
 * the keyboard, and the gap between its root view's height and the bottom of its visible frame is
 * reported. Nothing is measured until the popup is shown and laid out.
 */
package kf

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.PopupWindow

/**
 * An invisible full-height popup over the activity's content: the part of its frame that the
 * soft keyboard covers is the keyboard height, reported to the listener on every layout change.
 */
class KeyboardHeightProvider(activity: Activity) : PopupWindow(activity) {

    val anchorView: View? = activity.findViewById(android.R.id.content)
    var listener: KeyboardHeightListener? = null
    private val popupView = View(activity)

    init {
        contentView = popupView
        // ADJUST_RESIZE makes the popup's window shrink when the keyboard opens, which moves the
        // bottom of the visible frame.
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or
            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
        inputMethodMode = INPUT_METHOD_NEEDED
        width = 0
        height = ViewGroup.LayoutParams.MATCH_PARENT
        popupView.viewTreeObserver.addOnGlobalLayoutListener(ViewTreeObserver.OnGlobalLayoutListener {
            val frame = Rect()
            popupView.getWindowVisibleDisplayFrame(frame)
            // For example, a root height of 2000 and a frame bottom of 1200 report 800. This runs
            // on every layout, so the same height can repeat.
            listener?.onKeyboardHeightChanged(popupView.rootView.height - frame.bottom)
        })
    }
}
