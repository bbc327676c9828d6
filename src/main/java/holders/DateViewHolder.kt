package holders

import app.databinding.ActivityDateBaseBinding

/**
 * The day header of the activity history (view_activity_date).
 */
class DateViewHolder(val binding: ActivityDateBaseBinding) : BaseViewHolder(binding.root)
