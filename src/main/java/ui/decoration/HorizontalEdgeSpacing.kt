/*
 * Item decoration that gives each RecyclerView child spacing on both sides, doubled on the outer
 * edge of the first and last adapter positions.
 */
package ui.decoration

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class HorizontalEdgeSpacing(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.left = spacing
        outRect.right = spacing

        val position = parent.getChildAdapterPosition(view)
        if (position == 0) {
            outRect.left = spacing * 2
        }

        // A lone item hits both branches: spacing 8 gives 16 left and 16 right.
        if (position == state.itemCount - 1) {
            outRect.right = spacing * 2
        }
    }
}
