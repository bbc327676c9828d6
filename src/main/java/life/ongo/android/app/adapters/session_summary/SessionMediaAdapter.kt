/*
 * Backs a RecyclerView that shows one thumbnail row per OGHealthData item, inflating each row as a
 * HealthDataHolder and loading its resource thumbnail through Glide with a cross-fade. The shared
 * listener passed in the constructor is handed to every holder, and the row and left icon each get
 * their own click listener.
 */
package life.ongo.android.app.adapters.session_summary

import sessionsummary.HealthDataHolder
import sessionsummary.MediaImageLoadListener

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import androidx.recyclerview.widget.RecyclerView

import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R

import app.databinding.ThumbnailRowBinding

import com.bumptech.glide.Glide

import life.ongo.android.app.adapters.community.holder.ActionClickListener
import life.ongo.android.app.adapters.community.holder.ItemDispatchClickListener as ItemDataClickListener
import life.ongo.android.app.models.api.common.OGResourceFile
import life.ongo.android.app.models.api.health.OGHealthData

class SessionMediaAdapter(private val items: List<OGHealthData>, private val listener: SessionSummaryView?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as HealthDataHolder).apply {
            // An out-of-range position binds nothing, leaving the row's views as they were.
            items.getOrNull(position)?.let {
                val refObj: OGResourceFile? = it.refObj
                binding.centerIcon.run {
                    // Clips the loaded image to the view's outline shape.
                    clipToOutline = true
                    Glide.with(binding.root.context).load(refObj?.thumbnailUrl)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .centerCrop()
                        .listener(MediaImageLoadListener(this@apply, refObj))
                        .into(this)
                }
                // The right icon is visible only when the resource type equals "og.video".
                binding.rightIcon.visibility = if (refObj?.type == "og.video") View.VISIBLE else View.GONE
                binding.root.setOnClickListener(ActionClickListener(1, this, refObj))
                binding.leftIcon.setOnClickListener(ItemDataClickListener(this, it, 2))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: ThumbnailRowBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context), R.layout.view_session_summary_media_item, parent, false
        )
        // Every row is created as a HealthDataHolder, which is what makes the cast in
        // onBindViewHolder hold.
        return HealthDataHolder(binding, listener)
    }

    override fun getItemCount(): Int = items.size

}
