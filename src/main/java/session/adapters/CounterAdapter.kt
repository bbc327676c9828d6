/*
 * Supplies a fixed list of 1000 single-TextView rows to a RecyclerView, each showing its own
 * position from 0 to 999.
 */
package session.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R

class CounterAdapter : RecyclerView.Adapter<CounterAdapter.CounterViewHolder>() {

    override fun onBindViewHolder(holder: CounterViewHolder, position: Int) {
        holder.microphoneView.let {
            it.text = position.toString()
            // The position is also stored as the view's tag, so code holding only the view can
            // read the number back as an Int.
            it.tag = position
        }
    }

    override fun getItemCount(): Int {
        return 1000
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CounterViewHolder {
        return CounterViewHolder((LayoutInflater.from(parent.context).inflate(R.layout.view_session_counter_item, parent, false) as TextView))
    }

    class CounterViewHolder(val microphoneView: TextView) : RecyclerView.ViewHolder(microphoneView)
}
