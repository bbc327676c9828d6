/*
 * Holds one option row's title, button and radio views for both survey adapters, looking each view
 * up by id on first use and caching it. OptionListener carries a tapped option's string id back to
 * the fragment.
 */
package life.ongo.android.app.fragments.subscription.adapter

import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R

class SubscriptionCancellationViewHolder(
    val view: View,
    val listener: OptionListener
) : RecyclerView.ViewHolder(view) {
    val textView by lazy {
        view.findViewById<TextView>(R.id.accountSetupOptionTitle)
    }

    val button by lazy {
        view.findViewById<View>(R.id.accountSetupOptionButton)
    }

    val radio by lazy {
        view.findViewById<RadioButton>(R.id.accountSetupOptionRadioButton)
    }

    interface OptionListener {
        fun onOptionSelected(option: String)
    }
}
