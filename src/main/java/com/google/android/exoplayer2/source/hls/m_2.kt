package com.google.android.exoplayer2.source.hls

import android.widget.Space
import life.ongo.android.app.fragments.library.DordaToFragment

/**
 * Runnable shared by several callers; [c] selects which action is run on [d].
 */
class m_2(@JvmField val d: Any, @JvmField val c: Int) : Runnable {

    /**
     * The value of c picks the action and d must have the matching type, or the cast throws
     * ClassCastException.
     */
    override fun run() {
        when (c) {
            // The served ExoPlayer runs these two itself (its HLS sample stream wrapper's prepare
            // callback, its spherical surface view's surface release): no app code posts them.
            0 -> Unit
            1 -> Unit
            2 -> {
                val fragment: DordaToFragment = d as DordaToFragment
                fragment.postponeEnterTransition()
            }
            else -> {
                val space: Space = d as Space
                // Writes the measured height into the existing layout params object without
                // calling setLayoutParams.
                space.layoutParams.height = space.height
            }
        }
    }
}
