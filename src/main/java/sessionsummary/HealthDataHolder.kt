package sessionsummary

import app.databinding.ThumbnailRowBinding
import life.ongo.android.app.adapters.session_summary.SessionSummaryView

/**
 * A progress photo or video row of the session summary; taps report to the summary screen.
 */
class HealthDataHolder(val binding: ThumbnailRowBinding, val listener: SessionSummaryView?) :
    SessionSummaryViewHolder(binding.root)
