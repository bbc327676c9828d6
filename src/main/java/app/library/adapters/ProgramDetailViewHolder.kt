/*
 * Shows a pack section's header and session list in expanded or collapsed form. The state is
 * stored on the PackSection itself, not the holder, so calling bindState with the same section
 * reproduces the same look.
 */
package app.library.adapters

import android.content.Context
import android.view.View
import app.databinding.ProgramListBinding
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import app.dordato.PackSection
import compat.ColorHelper

class ProgramDetailViewHolder(val binding: ProgramListBinding) :
    BaseViewHolder(binding.root) {

    fun bindState(section: PackSection) {
        val divider: View = binding.rootLayout
        val context: Context = binding.root.context
        val background: Int =
            if (section.isExpand)
                R.color.white_50a
            else
                android.R.color.transparent
        divider.setBackgroundColor(ColorHelper.ContextColorCompat.getColor(context, background))
        binding.iconView.setImageResource(if (section.isExpand) R.drawable.ic_collapse else R.drawable.ic_expand)
        binding.itemsList.setVisibility(if (section.isExpand) View.VISIBLE else View.GONE)
    }

    /** A tap on the pack's header opens or closes its session list. */
    fun onHeaderClick(section: PackSection) {
        // The flag is flipped and then the row is rebound, so the header always matches isExpand.
        section.isExpand = !section.isExpand
        bindState(section)
    }

    companion object {
        const val VIEW_TYPE: Int = 0
    }
}
