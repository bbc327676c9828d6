/*
 * Lists track completions, one text row each, showing the completion's creation date in the "MMMM
 * d, yyyy" pattern. For each row the text is white or gray, whichever contrasts more with the
 * primary color. Any exception thrown while formatting is passed to a_2.c, and that row is left
 * without text instead of stopping the list.
 */
package app.dordato

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import app.databinding.ProgramLastCompletedBindingImpl as ViewProgramTrackCompletionItemBinding
import app.library.adapters.ProgramSessionViewHolder
import life.ongo.android.app.models.api.session.OGTrackComplete
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import uj.a_2

class TrackCompletionAdapter(val trackCompletions: List<OGTrackComplete>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<ViewProgramTrackCompletionItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.view_program_track_completion_item,
            parent,
            false
        )
        return ProgramSessionViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return trackCompletions.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ProgramSessionViewHolder
        // Direct indexing relies on RecyclerView binding only positions below getItemCount.
        val item = trackCompletions[position]
        val context = viewHolder.itemView.context
        val primaryColor = context.getColor(R.color.colorPrimary)
        var textColor = context.getColor(R.color.white)
        val gray = context.getColor(R.color.ogGray6)
        // Use whichever of white or gray contrasts better with the primary color
        if (ColorUtils.calculateContrast(textColor, primaryColor) < ColorUtils.calculateContrast(gray, primaryColor)) {
            textColor = gray
        }
        // The formatter is built on every bind and uses the default locale, so the month name
        // follows the device language.
        val dateText: String? = try {
            val createdAt: ZonedDateTime? = item.createdAt
            DateTimeFormatter.ofPattern("MMMM d, yyyy").format(createdAt)
        } catch (e: Exception) {
            a_2.c(e)
            null
        }
        val view: TextView = viewHolder.binding.textView
        view.setTextColor(textColor)
        // A null dateText clears the label, which also removes a date left over from a recycled
        // row.
        view.text = dateText
    }
}
