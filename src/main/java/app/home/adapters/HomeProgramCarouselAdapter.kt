/*
 * Shows the sessions of one program carousel, one bound view per session. Binding marks the
 * session whose objectId equals selectedSessionId with a medium font and a visible play icon. It
 * also loads the session cover through Glide under a dark tint and shows the left icon for
 * completed sessions. Each row gets a click listener carrying carouselId and its session.
 */
package app.home.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.HomeCarouselBinding
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import life.ongo.android.app.adapters.home.holder.ActionClickListener
import life.ongo.android.app.adapters.home.holder.BoundHolder
import life.ongo.android.app.models.api.home.OGHomeCardProgramCarouselSession

class HomeProgramCarouselAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var carouselId: String? = null
    /**
     * Null sessions give an item count of zero; none of these setters notifies the adapter, so
     * each assignment needs a separate refresh.
     */
    var sessions: List<OGHomeCardProgramCarouselSession>? = null
    var selectedSessionId: String? = null

    override fun getItemCount(): Int {
        return sessions?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = android.view.LayoutInflater.from(parent.context)
        val binding: HomeCarouselBinding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.view_home_program_carousel_session,
            parent,
            false
        )
        return BoundHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as BoundHolder
        // getOrNull leaves the row untouched if position is past the end of sessions, for example
        // when the list was replaced without a refresh.
        sessions?.getOrNull(position)?.let { session ->
            val isSelected = session.objectId == selectedSessionId
            // Read once into a local so the listener below gets the carousel id current at bind
            // time.
            val carouselId = carouselId
            holder?.binding?.messageText?.typeface = isSelected.let {
                val fontId = if (it) R.font.scandia_medium else R.font.scandia_regular
                ResourcesCompat.getFont(holder.binding.root.context, fontId)
            }
            holder?.binding?.messageText?.text = session.title
            // Load the session cover into the centre image
            val request = Glide
                .with(holder.binding.root)
                .load(session.coverUrl)
                .placeholder(R.color.ogGray5)
            request.transition(DrawableTransitionOptions.withCrossFade())

            // centerCrop fills the image view by cropping the cover, and hardware bitmaps are not
            // used for this load.
            request.centerCrop().disallowHardwareConfig().into(holder.binding.centerIcon)
            holder.binding.centerIcon.clipToOutline = true


            val context = holder.itemView.context
            val color1 = ContextCompat.getColor(context, R.color.black_25a)
            // black_25a is laid over the cover as a colour filter, darkening every cover the same
            // way whether selected or not.
            holder.binding.centerIcon.setColorFilter(color1)
            // Both visibilities are set on every bind, so a recycled view never keeps the previous
            // session's icons.
            holder.binding.homeProgramCarouselSessionPlayIcon.isVisible = isSelected
            holder.binding.leftIcon.isVisible = session.isCompleted
            holder.binding.root.setOnClickListener(ActionClickListener(carouselId, session, 0))

        }
    }
}

/** The play icon of view_home_program_carousel_session under its layout id (the binding's rightIcon). */
private val HomeCarouselBinding.homeProgramCarouselSessionPlayIcon get() = rightIcon
