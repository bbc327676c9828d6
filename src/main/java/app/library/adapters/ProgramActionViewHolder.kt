package app.library.adapters

import app.databinding.ProfileHeaderBinding2

/**
 * Holds only the binding; its root becomes the item view.
 */
class ProgramActionViewHolder(val binding: ProfileHeaderBinding2) :
    BaseViewHolder(binding.root)
