package sessionsummary

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Base of the session summary's rows; a bare one holds a row that binds nothing. */
open class SessionSummaryViewHolder(view: View) : RecyclerView.ViewHolder(view)
