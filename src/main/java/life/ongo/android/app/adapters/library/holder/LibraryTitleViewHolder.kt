/*
 * Wraps a filter card binding and styles its title label, and holds the LibraryViewModel and
 * optional callbacks that its click listeners read.
 */
package life.ongo.android.app.adapters.library.holder

import android.util.TypedValue
import android.text.TextUtils
import app.ui.views.CardFilterBindingBase
import life.ongo.android.app.viewmodels.LibraryViewModel

class LibraryTitleViewHolder(
    val binding: CardFilterBindingBase,
    var callbacks: LibraryItemListener?
) : LibraryItemViewHolder(binding.root) {

    /**
     * Must be assigned before any LibraryFilterClickListener on this holder fires.
     */
    lateinit var libraryViewModel: LibraryViewModel
    private val view: CardFilterBindingBase = binding


    // Applies text size, line limit and ellipsizing to the title
    fun setTitleLines(isNotLast: Boolean, maxLines: Int, ellipsize: TextUtils.TruncateAt?) {
        with(view.titleLabel) {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, if (isNotLast) 12f else 10f)
            this.maxLines = maxLines
            this.ellipsize = ellipsize
        }
    }

}
