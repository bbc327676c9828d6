/*
 * Row holder whose lateinit viewModel must be assigned before anything reads it.
 */
package app.library.adapters

import androidx.recyclerview.widget.RecyclerView
import app.databinding.CtaPairBindingBase
import life.ongo.android.app.viewmodels.DordaToViewModel

class DordaToViewHolder(val binding: CtaPairBindingBase) :
    RecyclerView.ViewHolder(binding.root) {
    lateinit var viewModel: DordaToViewModel
}
