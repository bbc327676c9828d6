/*
 * RecyclerView adapter that shows a list of options, each with a title and a radio button. A click
 * on either the radio button or the row's button reports that option's value to the listener. The
 * checked state is taken from each option's checked field on bind, so what the list shows changes
 * only when that data changes and the rows are rebound.
 */
package life.ongo.android.app.adapters.account_setup

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import life.ongo.android.app.models.local.onboarding.AccountSetupOption

/**
 * The list is held by reference; getItemCount reads its current size.
 */
class AccountSetupOptionAdapter(
    private val options: ArrayList<AccountSetupOption>,
    private val listener: OnOptionSelectedListener
) : RecyclerView.Adapter<AccountSetupOptionAdapter.ViewHolder>() {

    /**
     * The holder keeps no view references, so every bind looks its views up with findViewById.
     */
    class ViewHolder(itemView: View, val listener: OnOptionSelectedListener) :
        RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_account_setup_option,
                parent,
                false)

        return ViewHolder(view, listener)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val option = options[position]
        val title = holder.itemView.findViewById<TextView>(R.id.accountSetupOptionTitle)
        val radioButton =
            holder.itemView.findViewById<RadioButton>(R.id.accountSetupOptionRadioButton)
        val button = holder.itemView.findViewById<View>(R.id.accountSetupOptionButton)

        title.text = option.title
        radioButton.isChecked = option.checked

        // The lambda captures the option at bind time; rebinding a recycled row replaces both
        // listeners, so a click always reports the row's current item.
        val listener: (View) -> Unit = { _ ->
            holder.listener.onOptionSelected(option.value)
        }

        // Kind 0 in both dispatchers just calls this lambda with the clicked view.
        radioButton.setOnClickListener(ClickDispatcher(listener, 0))
        button.setOnClickListener(ButtonClickDispatcher(listener, 0))
    }

    override fun getItemCount(): Int {
        return options.size
    }

    interface OnOptionSelectedListener {
        fun onOptionSelected(selectedOption: String)
    }
}
