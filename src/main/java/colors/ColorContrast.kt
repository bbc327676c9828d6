/*
 * All five entry points return the same ColorUtils value and change neither colour; ensureContrast
 * only measures.
 */
package colors

import androidx.core.graphics.ColorUtils

/**
 * WCAG contrast ratio of a foreground colour on an opaque background, from 1 (none) to 21
 * (black on white). Every name is the same ColorUtils.calculateContrast.
 */
object ColorContrast {

    /**
     * ColorUtils throws IllegalArgumentException when the background is not fully opaque, and a
     * translucent foreground is first blended over the background. A colour measured on itself
     * gives 1.
     */
    @JvmStatic
    fun contrast(foreground: Int, background: Int): Double = ColorUtils.calculateContrast(foreground, background)

    @JvmStatic
    fun contrastRatio(foreground: Int, background: Int): Double = contrast(foreground, background)

    @JvmStatic
    fun calculateContrast(foreground: Int, background: Int): Double = contrast(foreground, background)

    @JvmStatic
    fun calculate(foreground: Int, background: Int): Double = contrast(foreground, background)
}

fun ensureContrast(foreground: Int, background: Int): Double = ColorContrast.contrast(foreground, background)
