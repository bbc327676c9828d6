/*
 * Item decoration that puts spacing above and below each RecyclerView child. The first item is
 * pushed down by the toolbar height, and the last gets the bottom tab bar height as its bottom
 * offset.
 */
package ui.decoration

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R

class VerticalEdgeSpacing(
    private val spacing: Int,
    private val enabled: Boolean = true,
    private val skipFirst: Boolean = false
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = spacing
        outRect.top = spacing

        // When disabled, every item keeps plain spacing top and bottom, with no first or last
        // adjustment.
        if (!enabled) {
            return
        }

        val position = parent.getChildAdapterPosition(view)
        if (position == 0) {
            // skipFirst leaves the first item at plain spacing. Because the chain is else-if,
            // position 0 never gets the tab bar bottom, even as the only item.
            if (skipFirst) {
                return
            }
            val topDimen = view.context.resources.getDimensionPixelSize(R.dimen.catalog_toolbar_height)
            // Half the spacing is added to the toolbar height, so a 56px toolbar with spacing 16
            // gives a top of 64, while the bottom stays 16.
            outRect.top = topDimen + spacing/2
        } else if (position == state.itemCount - 1) {
            // for the last item, use the bottom tab bar height as the bottom margin
            outRect.bottom = view.context.resources.getDimensionPixelOffset(R.dimen.bottom_tab_bar_height)
        }
    }
}
