/*
 * Shows a session's elements as rows, each with a thumbnail or media-type icon, a title and a
 * duration. onCreateViewHolder inflates the data-bound layout and attaches the click listener once
 * per created view. onBindViewHolder then looks up the element by position in the fixed elements
 * list and fills in the image, the colors and the text.
 */
package life.ongo.android.app.adapters.session_preview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import colors.ColorContrast
import com.bumptech.glide.Glide
import com.google.android.gms.measurement.internal.w_2
import app.databinding.ElementItemBinding
import ui.dialog.a_2
import life.ongo.android.app.adapters.session_preview.holder.SessionRowHolder
import life.ongo.android.app.models.api.session.OGElement
import life.ongo.android.app.utils.UnitConversionUtil
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade

class SessionPreviewExpectationAdapter(val elements: List<OGElement>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast relies on every holder coming from onCreateViewHolder, which only creates
        // SessionRowHolder.
        val vh = holder as SessionRowHolder
        // getOrNull leaves the row unbound instead of throwing when position falls outside the
        // list.
        val item = elements.getOrNull(position)
        item?.let {
            vh.binding.element = item
            val context = vh.itemView.context

            val url = item.infoResourceFile?.thumbnailUrl
            // Both branches build a Glide request that is loaded into the image below. Each branch
            // sets or clears the color filter and padding, so a recycled view does not keep the
            // previous row's styling.
            val glide = if (!url.isNullOrBlank()) {
                vh.binding.iconImage.apply {
                    colorFilter = null
                    setPadding(0, 0, 0, 0)
                }
                Glide.with(context)
                    .load(url)
                    .transition(withCrossFade())
                    .centerCrop()
            } else {

                // Drawable resource ids of the placeholder icon per media type
                val icon = when (item.infoResourceFile?.type) {
                    "og.audio" -> 2131231078
                    "og.video" -> 2131231087
                    "og.photo" -> 2131231081
                    else -> 2131231079
                }

                vh.binding.iconImage.apply {
                    val colorGray = context.getColor(R.color.colorPrimaryAccent)
                    setColorFilter(colorGray)
                    val padding = w_2.l(16, context)
                    setPadding(padding, padding, padding, padding)
                }
                // No transformation is applied to the icon, unlike the center-cropped thumbnail.
                Glide.with(context).load(icon).dontTransform()
            }

            glide.into(vh.binding.iconImage)

            val alternateColor = context.getColor(R.color.colorPrimary)
            val colorWhite = context.getColor(R.color.white)
            val gray6 = context.getColor(R.color.ogGray6)
            // Same rule as the image row: gray6 is used only when it contrasts more with the
            // primary color than white does; a tie keeps white.
            val textColor =
                if (ColorContrast.contrastRatio(
                        colorWhite,
                        alternateColor
                    ) < ColorContrast.contrastRatio(gray6, alternateColor)
                ) gray6 else colorWhite
            val accentColorGray = context.getColor(R.color.colorPrimaryAccent)

            vh.binding.valueText.setTextColor(textColor)
            // infoTitle is shown unless it is null or empty, in which case title is used.
            vh.binding.valueText.text = if (item.infoTitle.isNullOrEmpty()) item.title else item.infoTitle
            // A missing file or duration counts as 0.0, which hides the duration text; for example
            // 0.0 gives GONE and 90.0 gives VISIBLE.
            val elapsed = item.infoResourceFile?.duration ?: 0.0
            val elapsedTxt = UnitConversionUtil.formatElapsedTime(elapsed)
            vh.binding.titleText.setTextColor(accentColorGray)
            vh.binding.titleText.visibility = if (elapsed > 0) View.VISIBLE else View.GONE
            vh.binding.titleText.text = elapsedTxt

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val vh = DataBindingUtil.inflate<ElementItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.view_session_preview_expectation_item,
            parent,
            false
        )

        // The listener is attached once per created view rather than on every bind.
        vh.root.setOnClickListener(a_2(vh, 1))
        return SessionRowHolder(vh)
    }

    override fun getItemCount() = elements.count()
}
