package holders

import app.databinding.EmptyBindingBase

/**
 * A loading row of the activity history (view_activity_placeholder).
 */
class PlaceholderViewHolder(val binding: EmptyBindingBase) : BaseViewHolder(binding.root)
