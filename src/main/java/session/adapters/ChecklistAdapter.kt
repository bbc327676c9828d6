/*
 * Shows a list of strings as checkboxes in a RecyclerView, with a text color chosen for contrast
 * against the primary color. Checked state lives in checkedStates, keyed by item text and started
 * at false for every item, and is read on each bind. A click only reports the position and the new
 * checked value to the ChecklistListener.
 */
package session.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import compat.ColorHelper
import colors.ColorContrast

class ChecklistAdapter(val items: List<String>, private val listener: ChecklistListener) : RecyclerView.Adapter<ChecklistAdapter.CheckViewHolder>() {

    interface ChecklistListener {
        fun onItemChecked(position: Int, isChecked: Boolean)
    }

    /**
     * Keyed by text, so duplicate items share one entry; the adapter writes it only in init, so a
     * listener that wants a tick to survive rebinding must store it here.
     */
    val checkedStates = mutableMapOf<String, Boolean>()

    class CheckViewHolder(
        val checkBox: CheckBox,
        private val listener: ChecklistListener
    ) : RecyclerView.ViewHolder(checkBox), View.OnClickListener {
        override fun onClick(v: View?) {
            // adapterPosition is RecyclerView.NO_POSITION when the holder is no longer tied to an
            // adapter item.
            listener.onItemChecked(adapterPosition, checkBox.isChecked)
        }
    }

    override fun onBindViewHolder(holder: CheckViewHolder, position: Int) {
        val item = items[position]
        val checked = checkedStates[item]
        holder.checkBox.isChecked = checked ?: false
        holder.checkBox.text = item
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CheckViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.view_session_text_checklist_item, parent, false) as CheckBox


        // The holder is its own click listener, attached once at creation rather than on every
        // bind.
        return CheckViewHolder(view, listener).apply {
            checkBox.setOnClickListener(this)

            val ctx = parent.context
            val primary = ColorHelper.Compat.getColor(ctx, R.color.colorPrimary)
            val white = ColorHelper.Compat.getColor(ctx, R.color.white)
            // On equal contrast white is kept, since gray is picked only when it scores strictly
            // higher.
            val gray = ColorHelper.Compat.getColor(ctx, R.color.ogGray6)

            // text takes whichever of white or gray contrasts more with the primary color
            checkBox.setTextColor(
                if (ColorContrast.calculate(white, primary) < ColorContrast.calculate(gray, primary)) gray else white
            )
        }
    }

    override fun getItemCount(): Int = items.size


    /**
     * Runs after checkedStates is initialised because it comes later in the class body; every item
     * starts unchecked.
     */
    init {
        items.forEach { checkedStates[it] = false }
    }
}
