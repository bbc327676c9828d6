/*
 * Shows tag strings as small rounded chips, one row per string, each inflated from
 * view_home_card_tag into a PlaceholderHolder. At bind time every chip picks a gray or a white
 * tint pair by which background tint contrasts more with the value in selectedIndex. That pair
 * then sets both the chip background and its label colour.
 */
package app.home.adapters

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import com.google.android.gms.measurement.internal.w_2
import life.ongo.android.app.adapters.home.holder.PlaceholderHolder

class HomeCardTagAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Each string becomes one chip's label text; neither setter notifies the adapter, so whoever
     * assigns tags or selectedIndex must trigger a refresh.
     */
    var tags: List<String> = emptyList()
    var selectedIndex: Int = -1

    override fun getItemCount(): Int {
        return tags.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.view_home_card_tag, parent, false)
        return PlaceholderHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as PlaceholderHolder
        val id = tags[position]
        val accentId = selectedIndex

        val label: TextView = holder.itemView.findViewById(R.id.homeCardTagLabel)
        label.text = id
        val backgroundColor: Int
        val foregroundColor: Int

        val context = holder.itemView.context
        val color1 = ContextCompat.getColor(context, R.color.ogGray6_10a)
        val color2 = ContextCompat.getColor(context, R.color.white_10a)
        // selectedIndex goes in as the background colour, which calculateContrast requires to be
        // fully opaque. Example: if contrast1 is 1.2 and contrast2 is 3.5, the white tint wins; on
        // a tie the gray tint is kept.
        val contrast1 = ColorUtils.calculateContrast(color1, accentId)
        val contrast2 = ColorUtils.calculateContrast(color2, accentId)

        // Use whichever tint contrasts more with the accent colour
        val backgroundColorValue = if(contrast1 < contrast2) color2 else color1
        // Maps the chosen colour back to resource ids; the test compares colour values, so if both
        // tints resolved to the same int the gray pair would be used.
        if(backgroundColorValue == color1) {
            backgroundColor = R.color.ogGray6_10a
            foregroundColor = R.color.ogGray6

        } else {
            backgroundColor = R.color.white_10a
            foregroundColor = R.color.white

        }

        // Both gradient stops share one colour, so the fill is solid; a new drawable is built on
        // every bind.
        holder.itemView.background = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(
                ContextCompat.getColor(context, backgroundColor),
                ContextCompat.getColor(context, backgroundColor),
            )
        ).apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = w_2.k(4f, holder.itemView.context)
        }


        label.setTextColor(
            ContextCompat.getColor(context, foregroundColor)
        )


    }

}
