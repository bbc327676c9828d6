/*
 * Runnable that snaps the carousel to its nearest item: it attaches the holder's snap helper, asks
 * it for the snap view and that view's offset, and scrolls by that offset.
 */
package tasks

import androidx.recyclerview.widget.RecyclerView
import life.ongo.android.app.adapters.home.holder.HomeGreetingViewHolder

/**
 * Posted by HomeCardAdapter once the program carousel is bound: attaches the holder's snap helper
 * to the carousel and moves the session nearest the centre onto it. The adapter passes [kind] 4;
 * no other value is used.
 */
class CenterScrollTask(
    private val recyclerView: RecyclerView,
    private val holder: HomeGreetingViewHolder,
    private val kind: Int
) : Runnable {
    override fun run() {
        holder.adapter.attachToRecyclerView(recyclerView)
        // Stops early without scrolling when there is no layout manager, snap view or distance;
        // the snap helper stays attached either way.
        val layoutManager = recyclerView.layoutManager ?: return
        val snapView = holder.adapter.findSnapView(layoutManager) ?: return
        val distance = holder.adapter.calculateDistanceToFinalSnap(layoutManager, snapView) ?: return
        recyclerView.scrollBy(distance[0], distance[1])
    }
}
