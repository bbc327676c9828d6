/*
 * Does nothing on start or repeat. When the animation ends, it hides the toolbar's type container
 * and calls updateTypeState with the flag given at construction.
 */
package life.ongo.android.app.view

import android.view.View
import android.view.animation.Animation

class ToolbarAnimationListener(
    private val toolbar: CatalogFilterToolbar,
    private val showOnEnd: Boolean
) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {}
    override fun onAnimationEnd(animation: Animation) {
        toolbar.typeContainer.visibility = View.GONE
        toolbar.updateTypeState(showItemsOnEnd = showOnEnd)
    }

    override fun onAnimationRepeat(animation: Animation) {}
}
