/*
 * A RecyclerView adapter over a fixed list: each holder gets the parent card's position and the
 * action listener when created, and the view holder listener again on every bind.
 */
package app.community.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.VideoPlayerBinding
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import life.ongo.android.app.adapters.community.CommunityViewHolderListener
import life.ongo.android.app.adapters.community.holder.CommunityAnswerViewHolder
import life.ongo.android.app.models.api.community.OGCommunityAnswer

/**
 * The first answers of a feed question, shown inside the question's card.
 */
class CommunityAnswersAdapter(
    private val answers: List<OGCommunityAnswer>?,
    private val actionListener: CommunityActionListener?,
    private val listener: CommunityViewHolderListener?,
    private val parentPosition: Int
) : RecyclerView.Adapter<CommunityAnswerViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommunityAnswerViewHolder {
        val binding = DataBindingUtil.inflate<VideoPlayerBinding>(
            LayoutInflater.from(parent.context), R.layout.view_community_response, parent, false
        )
        // Every holder gets the same parentPosition, the one passed to this adapter.
        return CommunityAnswerViewHolder(binding, parentPosition, actionListener)
    }

    override fun onBindViewHolder(holder: CommunityAnswerViewHolder, position: Int) {
        holder.listener = listener
        // answers cannot be null here, since getItemCount reports 0 for null and RecyclerView then
        // binds no position.
        holder.bind(answers!![position], false)
    }

    /**
     * A null list counts as empty.
     */
    override fun getItemCount(): Int = answers?.size ?: 0
}
