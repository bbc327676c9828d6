/*
 * Maps a boolean onto View visibility constants, never returning INVISIBLE.
 */
package utils

import android.view.View

/** View visibility from a flag: VISIBLE when true, GONE when false. */
object VisibilityUtils {

    @JvmStatic
    fun toVisibility(visible: Boolean): Int = if (visible) View.VISIBLE else View.GONE
}

/**
 * Top-level form of the same call for Kotlin callers, giving the same result.
 */
fun toVisibility(visible: Boolean): Int = VisibilityUtils.toVisibility(visible)
