/*
 * Draws account setup progress as four nodes joined by segments, inflated from a layout into this
 * LinearLayout. In init, XML attributes set the step, whose setter gives each node a completed,
 * current or future background, and then the step count, which hides the trailing nodes and
 * segments.
 */
package life.ongo.android.app.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.ongo.client.android.R

class AccountSetupProgressIndicator
constructor(
    context: Context,
    attrs: AttributeSet?,
) : LinearLayout(context, attrs) {
  fun markCompleted(view: View) {
    view.background = ContextCompat.getDrawable(context, R.drawable.acc_setup_progress_completed)
  }

  fun markCurrent(view: View) {
    view.background = ContextCompat.getDrawable(context, R.drawable.acc_setup_progress_current)
  }

  fun markFuture(view: View) {
    view.background = ContextCompat.getDrawable(context, R.drawable.acc_setup_progress_future)
  }

  // These lookups run on first use, so they see the nodes only once init has inflated the layout.
  private val node1 by lazy { findViewById<View>(R.id.accountSetupProgressNode1) }
  private val node2 by lazy { findViewById<View>(R.id.accountSetupProgressNode2) }
  private val node3 by lazy { findViewById<View>(R.id.accountSetupProgressNode3) }
  private val node4 by lazy { findViewById<View>(R.id.accountSetupProgressNode4) }

  private val segment2 by lazy { findViewById<View>(R.id.accountSetupProgressSegment2) }
  private val segment3 by lazy { findViewById<View>(R.id.accountSetupProgressSegment3) }

  private fun setStepCount(count: Int) {
    when (count) {
      // Count 3 hides only segment3 and node4 below; count 2 also hides segment2 and node3,
      // leaving node1 and node2; any other count, including the default 0, returns early and keeps
      // all four.
      3 -> {}
      2 -> {
        segment2.visibility = View.GONE
        node3.visibility = View.GONE
      }
      else -> {
        return
      }
    }
    segment3.visibility = View.GONE
    node4.visibility = View.GONE
  }

  // Nodes before the step are completed, the one at it current and later ones future, so step 2
  // gives completed, completed, current, future; values outside 0 to 3 are stored but repaint
  // nothing.
  var step: Int = 0
    set(value) {
      field = value
      when (value) {
        0 -> {
          markCurrent(node1)
          markFuture(node2)
          markFuture(node3)
          markFuture(node4)
        }
        1 -> {
          markCompleted(node1)
          markCurrent(node2)
          markFuture(node3)
          markFuture(node4)
        }
        2 -> {
          markCompleted(node1)
          markCompleted(node2)
          markCurrent(node3)
          markFuture(node4)
        }
        3 -> {
          markCompleted(node1)
          markCompleted(node2)
          markCompleted(node3)
          markCurrent(node4)
        }
      }
    }

  init {
    inflate(context, R.layout.view_account_setup_progress, this)
    context.theme
        .obtainStyledAttributes(
            attrs,
            R.styleable.AccountSetupProgressIndicator,
            0,
            0,
        )
        .apply {
          try {
            // attribute index 0 holds the step, index 1 the step count
            step = getInteger(0, 0)
            setStepCount(getInteger(1, 0))
          } finally {
            recycle()
          }
        }
  }
}
