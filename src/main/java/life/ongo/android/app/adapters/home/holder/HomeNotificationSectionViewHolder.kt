/*
 * View holder for a notification section. Its label TextView is looked up by id once, on first
 * access, and then reused.
 */
package life.ongo.android.app.adapters.home.holder

import android.view.View
import android.widget.TextView
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R

class HomeNotificationSectionViewHolder(view: View) : SimpleHolder(view) {
    val textView: TextView by lazy { itemView.findViewById<TextView>(R.id.homeNotificationSectionLabel) }
}
