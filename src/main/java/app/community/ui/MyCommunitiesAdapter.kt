/*
 * Shows a fixed list of communities in a RecyclerView, binding each row to its community object. A
 * row click goes through ClickListener with kind 0, which reads the community back from the row's
 * binding and passes it to onCommunityClick.
 */
package app.community.ui

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import app.databinding.CommunityBaseBinding
import app.ongo.client.android.R
import life.ongo.android.app.models.api.community.OGCommunity

class MyCommunitiesAdapter(
    val onCommunityClick: (community: OGCommunity) -> Unit,
    val communities: List<OGCommunity>,
) : RecyclerView.Adapter<MyCommunitiesAdapter.MyCommunityViewHolder>() {

    override fun onBindViewHolder(holder: MyCommunityViewHolder, position: Int) {
        val community = communities[position]
        holder.binding.community = community
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyCommunityViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<CommunityBaseBinding>(
            layoutInflater,
            R.layout.view_my_community,
            parent,
            false
        )
        // The listener is set once per created holder, not per bind; it reads the binding's
        // community when clicked, so it stays correct after the holder is rebound to another
        // position.
        binding.root.setOnClickListener(ClickListener(binding, this, 0))
        return MyCommunityViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return communities.size
    }

    class MyCommunityViewHolder(val binding: CommunityBaseBinding) : RecyclerView.ViewHolder(binding.root)
}
