/*
 * Date row holder for the profile timeline. Its label is found by id on first access and then
 * cached.
 */
package life.ongo.android.app.adapters.profile.holder

import android.widget.TextView
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import app.databinding.ViewProfileDateBinding

class ProfileDateViewHolder(binding: ViewProfileDateBinding) : BaseProfileViewHolder(binding.root) {
    val dateLabel by lazy { itemView.findViewById<TextView>(R.id.profileTimelineDateLabel) }
}
