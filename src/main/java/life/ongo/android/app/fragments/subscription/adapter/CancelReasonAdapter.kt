/*
 * Shows the cancellation reasons as radio-style option rows and reports a tap on any row to the
 * survey fragment as that reason's id. The fragment is kept only in its OptionListener role. The
 * selected reason is fixed when the adapter is built, so a different selection is shown only when
 * a new adapter is built with it.
 */
package life.ongo.android.app.fragments.subscription.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import life.ongo.android.app.fragments.subscription.SubscriptionCancellationSurveyFragment
import life.ongo.android.app.models.local.subscription.SubscriptionSurvey

class CancelReasonAdapter(
    private val reasons: List<SubscriptionSurvey.CancelReason>,
    private val selectedReason: SubscriptionSurvey.CancelReason?,
    fragment: SubscriptionCancellationSurveyFragment
) : RecyclerView.Adapter<SubscriptionCancellationViewHolder>() {
    /**
     * This assignment compiles only because the fragment type implements OptionListener.
     */
    private val listener: SubscriptionCancellationViewHolder.OptionListener = fragment

    override fun onBindViewHolder(holder: SubscriptionCancellationViewHolder, position: Int) {
        holder.apply {
            // A position past the end of the list leaves the holder unbound instead of throwing.
            val reason = reasons.getOrNull(position) ?: return
            val isSelected = reason == selectedReason

            textView.setText(reason.strRes)
            // The same lambda goes on both the radio and the row button, so tapping either one
            // reports the same id.
            val clickListener = { _: View -> listener.onOptionSelected(reason.id) }
            radio.setOnClickListener(clickListener)
            radio.setChecked(isSelected)
            button.setOnClickListener(clickListener)
        }
    }

    override fun getItemCount(): Int = reasons.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        itemType: Int
    ): SubscriptionCancellationViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(
            R.layout.item_account_setup_option,
            parent,
            false
        )

        return SubscriptionCancellationViewHolder(itemView, listener)
    }
}
