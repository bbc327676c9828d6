package app.library.adapters

import app.databinding.TextBindingBase

/**
 * Holds only the binding; its root becomes the item view.
 */
class ProgramSessionViewHolder(val binding: TextBindingBase) :
    BaseViewHolder(binding.root)
