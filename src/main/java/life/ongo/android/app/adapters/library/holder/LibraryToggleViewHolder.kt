/*
 * Holds a toggle row whose icon tint and indicator show the isActive flag. Setting isActive does
 * not redraw anything by itself, so callers must call refreshIcons afterwards.
 */
package life.ongo.android.app.adapters.library.holder

import android.graphics.PorterDuff
import android.view.View
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import layouts.ToggleBinding
import life.ongo.android.app.viewmodels.LibraryViewModel

class LibraryToggleViewHolder(val binding: ToggleBinding):
    LibraryItemViewHolder(binding.rootLayout) {

    lateinit var libraryViewModel: LibraryViewModel

    var isActive = false

    fun refreshIcons() {
        if (isActive) {
            val iconTint = binding.rootLayout.context.getColor(R.color.colorPrimaryAction)
            binding.icon.apply {
                // MULTIPLY mixes the action color into the icon's own pixels instead of painting
                // over them, so transparent areas stay transparent.
                setColorFilter(iconTint, PorterDuff.Mode.MULTIPLY)
            }
            binding.indicator.visibility = View.VISIBLE
        } else {
            binding.icon.apply {
                // Removing the filter returns the icon to its drawable's original colors.
                clearColorFilter()
            }
            // GONE also removes the indicator from layout, so the inactive row takes no space for
            // it.
            binding.indicator.visibility = View.GONE
        }
    }
}
