/*
 * Handles tag clicks in two modes. Type 0 hands the target, tag and view to ImageViewHolder.j. Any
 * other type toggles a library tag filter on the holder's view model.
 */
package app.library.tags

import android.view.View
import com.intercom.input.gallery.adapter.ImageViewHolder
import com.intercom.input.gallery.adapter.OnImageClickListener
import life.ongo.android.app.adapters.library.holder.LibraryToggleViewHolder

class LibraryTagClickListener(
    private val target: Any,
    private val tag: Any,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> ImageViewHolder.j(target as OnImageClickListener, tag as ImageViewHolder, v)
            else -> {
                val holder = target as LibraryToggleViewHolder
                val tag = tag as String
                // The new active flag decides whether the tag is added or removed. Filters are
                // reapplied and icons refreshed either way.
                holder.isActive = !holder.isActive
                val viewModel = holder.libraryViewModel
                if (holder.isActive) {
                    val currentTags = viewModel.tags ?: emptyList()
                    val newTags = ArrayList<String>()
                    // A new list is built each time rather than changing the current one, and add
                    // does not check for duplicates.
                    newTags.addAll(currentTags)
                    newTags.add(tag)
                    viewModel.tags = newTags
                    viewModel.applyFilters()
                } else {
                    val currentTags = viewModel.tags ?: emptyList()
                    val newTags = ArrayList<String>()
                    newTags.addAll(currentTags)
                    newTags.remove(tag)
                    // Removing the last tag sets tags to null rather than an empty list. For
                    // example, ["yoga"] minus "yoga" gives null.
                    viewModel.tags = if (newTags.isNotEmpty()) newTags else null
                    viewModel.applyFilters()
                }
                holder.refreshIcons()
            }
        }
    }
}
