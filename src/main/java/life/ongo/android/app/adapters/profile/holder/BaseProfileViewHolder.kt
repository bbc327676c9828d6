/*
 * Base for the profile timeline holders. It supplies the DiffUtil callback an adapter uses to
 * match timeline items, and a helper that shows or fully collapses a row.
 */
package life.ongo.android.app.adapters.profile.holder

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import life.ongo.android.app.models.api.profile.OGProfileTimelineItem

open class BaseProfileViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    companion object {
        /**
         * Identity and content checks both compare objectId alone, so items that share an id count
         * as unchanged.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<OGProfileTimelineItem>() {
            override fun areItemsTheSame(oldItem: OGProfileTimelineItem, newItem: OGProfileTimelineItem): Boolean {
                return oldItem.objectId == newItem.objectId
            }

            override fun areContentsTheSame(oldItem: OGProfileTimelineItem, newItem: OGProfileTimelineItem): Boolean {
                return oldItem.objectId == newItem.objectId
            }
        }
    }

    /**
     * Hiding pairs GONE with 0×0 params so the row takes no space. Each call replaces the layout's
     * params, margins included.
     */
    fun setContentVisible(visible : Boolean) {
        if (visible) {
            itemView.visibility = View.VISIBLE
            itemView.layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        } else {
            itemView.visibility = View.GONE
            itemView.layoutParams = RecyclerView.LayoutParams(0, 0)
        }
    }

}
