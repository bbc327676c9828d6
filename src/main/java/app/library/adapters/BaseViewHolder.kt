package app.library.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Base of the library's and program screen's list holders. */
open class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view)
