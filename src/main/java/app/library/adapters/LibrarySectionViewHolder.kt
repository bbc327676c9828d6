/*
 * Holder exposing a RecyclerListBinding's root as a row view.
 */
package app.library.adapters

import app.databinding.RecyclerListBinding

class LibrarySectionViewHolder(val binding: RecyclerListBinding) :
    BaseViewHolder(binding.root)
