/*
 * Shows community entity actions (edit, delete, report, block, pin, unpin) as rows, each inflated
 * from one data-bound layout. A row's title is the option's string resource, and tapping the row
 * passes that option to the listener lambda. The options list is read by position on every bind,
 * so changes to the list show only after the RecyclerView rebinds.
 */
package life.ongo.android.app.fragments.community

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ongo.client.android.R
import app.databinding.TitledTextBindingBase
import life.ongo.android.app.adapters.community.CommunityViewHolderListener

class CommunityOptionsAdapter(
    val listener: (CommunityViewHolderListener.Option) -> Unit,
    val options: ArrayList<CommunityViewHolderListener.Option>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast relies on onCreateViewHolder below, which only ever creates
        // CommunityMemberHolder.
        val memberHolder = holder as CommunityMemberHolder
        // With getOrNull, a position past the end of the list leaves the row untouched instead of
        // throwing.
        val item = options.getOrNull(position)
        if (item != null) {
            val msgId = when (item) {
                CommunityViewHolderListener.Option.EDIT -> R.string.community_entity_option_edit
                CommunityViewHolderListener.Option.DELETE -> R.string.community_entity_option_delete
                CommunityViewHolderListener.Option.REPORT -> R.string.community_entity_option_report
                CommunityViewHolderListener.Option.BLOCK -> R.string.community_entity_option_block
                CommunityViewHolderListener.Option.PIN -> R.string.community_entity_option_pin
                CommunityViewHolderListener.Option.UNPIN -> R.string.community_entity_option_unpin
            }
            memberHolder.binding.apply {
                title = root.context.getString(msgId)
                // Applies the new title at once rather than on the next frame, so the row is
                // measured with its text.
                executePendingBindings()
                // The listener is set again on every bind, so a recycled row reports its current
                // option and not the one it showed first.
                root.setOnClickListener { this@CommunityOptionsAdapter.listener(item) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        CommunityMemberHolder(DataBindingUtil.inflate<TitledTextBindingBase>(LayoutInflater.from(parent.context), R.layout.view_option_community, parent, false))

    override fun getItemCount(): Int = options.size
}
