/*
 * View holder for one history row. It keeps its binding and two reusable time patterns, one for
 * each clock style.
 */
package holders

import app.databinding.SessionSummaryStatsBindingBase
import org.threeten.bp.format.DateTimeFormatter

/**
 * One logged activity of the history (view_activity_log), with the time formats of its time label.
 */
class LogViewHolder(val binding: SessionSummaryStatsBindingBase) : BaseViewHolder(binding.root) {
    val formatter24Hour: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")
    /**
     * "h:mm a" gives 2:05 PM where "HH:mm" gives 14:05. The AM/PM text follows the default locale.
     */
    val formatter12Hour: DateTimeFormatter = DateTimeFormatter.ofPattern("h:mm a")
}
