package app.library.adapters

import app.databinding.ExpandableTextBinding

class LibraryEmptyViewHolder(val binding: ExpandableTextBinding) :
    BaseViewHolder(binding.root) {

    companion object {
        /**
         * Holds the value 0, like the other VIEW_TYPE constants here.
         */
        const val VIEW_TYPE: Int = 0
    }
}
