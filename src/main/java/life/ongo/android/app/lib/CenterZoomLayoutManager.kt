/*
 * Lays children out in a horizontal line and scales each one after every layout and scroll pass:
 * full size at the list's center, shrinking linearly down to a floor as the child's center moves
 * away. Layout runs a zero-distance scroll so the same scaling also applies on the first pass.
 * Each scroll override first lets the base class move and recycle views, then rescales every
 * attached child and returns the distance the base class reported.
 */
package life.ongo.android.app.lib

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.min

/**
 * Linear layout manager that shrinks its children the further they are from the center.
 */
class CenterZoomLayoutManager @JvmOverloads constructor(context: Context) :
    LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {

    /**
     * Fraction a child loses at its smallest, so 1 - 0.175 = 0.825 becomes the floor scale.
     */
    val shrinkFactor = 0.175f
    /**
     * Fraction of half the list size over which scaling varies; children whose centers lie farther
     * out stay at the floor scale.
     */
    val zoomDistanceFactor = 0.825f


    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State) {
        super.onLayoutChildren(recycler, state)
        if (recycler == null) return
        if (orientation == HORIZONTAL) {
            // Scrolling by zero moves nothing but runs the scaling loop on the freshly laid-out
            // children.
            scrollHorizontallyBy(0, recycler, state)
        } else if (orientation == VERTICAL) {
            scrollVerticallyBy(0, recycler, state)
        }
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        if (orientation == HORIZONTAL) {
            val scrolled = super.scrollHorizontallyBy(dx, recycler, state)  // Do the supers first before post-processing children

            val center: Float = width / 2F
            val zoomRadius: Float = center * zoomDistanceFactor
            val scaleRange: Float = 1F - shrinkFactor

            val childCount = childCount
            for (i in 0 until childCount) {
                val child = getChildAt(i) ?: continue
                // Midpoint of the child's span widened by its item decoration insets, in the
                // parent's coordinates.
                val childCenter: Float =
                    (child.left - getLeftDecorationWidth(child) + child.right + getRightDecorationWidth(child)).toFloat() / 2F
                val childOffset: Float = abs(center - childCenter)
                val childOffsetClamped: Float =
                    min(zoomRadius, childOffset) // Offset radius clamped, no negatives
                // Linear map from offset 0 to scale 1 and from offset zoomRadius to scaleRange;
                // e.g. width 1000 gives center 500 and zoomRadius 412.5, so a child 206.25 away
                // scales to 1 - 0.175 * 0.5 = 0.9125.
                val scaleDelta: Float =
                    (childOffsetClamped - 0) * (scaleRange - 1) / (zoomRadius - 0) + 1
                child.scaleX = scaleDelta
                child.scaleY = scaleDelta
            }

            return scrolled
        }
        // In a vertical layout no horizontal scroll happens, so 0 is reported as consumed.
        return 0
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        if (orientation == VERTICAL) {
            val scrolled = super.scrollVerticallyBy(dy, recycler, state) // Do the supers first before post-processing children

            val center: Float = height / 2F
            val zoomRadius: Float = center * zoomDistanceFactor
            val scaleRange: Float = 1F - shrinkFactor

            val childCount = childCount
            for (i in 0 until childCount) {
                val child = getChildAt(i) ?: continue
                val childCenter: Float =
                    (child.top - getTopDecorationHeight(child) + child.bottom + getBottomDecorationHeight(child)).toFloat() / 2F
                val childOffset: Float = abs(center - childCenter)
                val childOffsetClamped: Float =
                    min(zoomRadius, childOffset) // Offset radius clamped, no negatives
                val scaleDelta: Float =
                    (childOffsetClamped - 0) * (scaleRange - 1) / (zoomRadius - 0) + 1
                child.scaleX = scaleDelta
                child.scaleY = scaleDelta
            }
            return scrolled
        }
        return 0
    }
}
