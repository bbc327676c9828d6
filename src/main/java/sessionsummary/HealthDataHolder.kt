package sessionsummary

import app.databinding.ThumbnailRowBinding
import life.ongo.android.app.adapters.session_summary.SessionSummaryView

/**
 * One progress photo or video of a session summary (view_session_summary_media_item): centerIcon is
 * the thumbnail, rightIcon the play badge, leftIcon the delete button.
 */
class HealthDataHolder(
    val binding: ThumbnailRowBinding,
    val listener: SessionSummaryView?
) : SessionSummaryViewHolder(binding.root)
