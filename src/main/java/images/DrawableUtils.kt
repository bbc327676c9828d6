/*
 * Stateless helper whose one method never replaces bounds a caller already set.
 */
package images

import android.graphics.drawable.Drawable

object DrawableUtils {
    /** Gives a drawable without bounds its intrinsic size. */
    @JvmStatic
    fun applyIntrinsicBoundsIfEmpty(drawable: Drawable) {
        if (drawable.bounds.isEmpty) {
            // Intrinsic size is -1 for drawables that have none. Coercing turns that into 0
            // instead of a negative rectangle.
            drawable.setBounds(0, 0, drawable.intrinsicWidth.coerceAtLeast(0), drawable.intrinsicHeight.coerceAtLeast(0))
        }
    }
}
