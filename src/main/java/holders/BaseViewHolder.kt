package holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Base of the activity-history rows (ActivityLogAdapter).
 */
open class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view)
