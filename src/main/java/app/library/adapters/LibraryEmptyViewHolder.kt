package app.library.adapters

import app.databinding.ExpandableTextBinding

class LibraryEmptyViewHolder(val binding: ExpandableTextBinding) :
    BaseViewHolder(binding.root) {

    /** The description's "Read more" link opens or closes the whole text. */
    fun onReadMoreClick() {
        binding.descriptionText.toggle()
    }

    companion object {
        /**
         * Holds the value 0, like the other VIEW_TYPE constants here.
         */
        const val VIEW_TYPE: Int = 0
    }
}
