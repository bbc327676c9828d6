/*
 * Fills a RecyclerView with program session cards, one per entry in sessions. Each card shows the
 * session's cover thumbnail, title and estimated minutes. A session counts as complete when its
 * objectId appears in sessionComplete, and complete sessions show the left icon. On every bind the
 * holder gets a fresh view model from the app component. The click listener receives the holder,
 * the session, the free flag and highlightCompleted.
 */
package app.dordato

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.di.AppComponent
import utils.VisibilityUtils as ViewVisibility
import app.library.adapters.DordaToViewHolder
import app.library.adapters.SessionPreviewClickListener
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import app.databinding.ProgramSessionCardBinding as ViewProgramSessionCardBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import life.ongo.android.app.OGApplication
import life.ongo.android.app.models.api.common.OGResourceFile
import life.ongo.android.app.models.api.session.OGSession

/**
 * sessionComplete holds the objectIds of finished sessions, and lookups in it are linear. A null
 * completeFlag is treated the same as false.
 */
class ProgramSessionAdapter(
    val sessions: List<OGSession>,
    val sessionComplete: List<String>,
    val completeFlag: Boolean?,
    val highlightCompleted: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The last argument is false because RecyclerView attaches the item view itself, and
        // attaching it here would make it fail.
        val binding = DataBindingUtil.inflate<ViewProgramSessionCardBinding>(
            LayoutInflater.from(parent.context),
            R.layout.view_program_session_card,
            parent,
            false
        )
        return DordaToViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return sessions.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder always creates a DordaToViewHolder.
        val viewHolder = holder as DordaToViewHolder
        (sessions.getOrNull(position) as OGSession?)?.let {
            val isComplete = sessionComplete.contains(it.objectId)
            val isFree = completeFlag == true
            val highlightCompleted = highlightCompleted
            // The holder gets its view model on every bind, not once at creation.
            viewHolder.viewModel = (OGApplication.getComponent() as AppComponent).dordaToViewModelProvider.get()
            val binding = viewHolder.binding
            val coverImage: OGResourceFile? = it.coverImage
            // The gray placeholder fills the icon until the thumbnail arrives, so a recycled card
            // does not keep showing the previous session's image.
            Glide.with(binding.root)
                .load(coverImage?.thumbnailUrl)
                .placeholder(R.color.ogGray3)
                .transition(DrawableTransitionOptions.withCrossFade())
                .centerCrop()
                .into(binding.rightIcon)
            val context: Context = binding.root.context
            val primaryColor = context.getColor(R.color.colorPrimary)
            val white = ContextCompat.getColor(context, R.color.white)
            val gray = ContextCompat.getColor(context, R.color.ogGray6)
            // Use whichever of white or gray contrasts better with the primary color
            val titleColor =
                if (ColorUtils.calculateContrast(white, primaryColor) < ColorUtils.calculateContrast(gray, primaryColor)) gray else white
            val title: TextView = binding.rightLabel
            title.text = it.title
            title.setTextColor(titleColor)
            // A missing estimate becomes 0, which hides the label. For example, 25 gives "25 min".
            val estimatedTime = it.estimatedTime ?: 0
            binding.leftLabel.text = "$estimatedTime min"
            binding.leftLabel.visibility = if (estimatedTime == 0) View.GONE else View.VISIBLE
            // Clipping to the outline makes the cropped image follow the shape of the view's
            // outline.
            binding.rightIcon.clipToOutline = true
            binding.leftIcon.visibility = ViewVisibility.toVisibility(isComplete)
            // The listener is rebuilt on every bind so that a recycled card opens its current
            // session rather than the one it showed before.
            binding.root.setOnClickListener(SessionPreviewClickListener(viewHolder, it, isFree, highlightCompleted))
        }
    }
}
