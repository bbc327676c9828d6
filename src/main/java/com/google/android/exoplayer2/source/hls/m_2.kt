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
            0 -> {
                val callback = d as n_2.a_2
                (callback as k_2).n()
            }
            1 -> {
                val renderer = d as video.VideoRenderer
                val surface = renderer.surface
                // Listeners hear of the detach only when a surface existed, and before it is
                // released.
                if (surface != null) {
                    for (listenerWithEventThread in renderer.listeners) {
                        listenerWithEventThread.onSurfaceDetached()
                    }
                }
                renderer.surfaceTexture?.release()
                surface?.release()
                // Clearing both fields after release means a repeat run finds null and releases
                // nothing twice.
                renderer.surfaceTexture = null
                renderer.surface = null
            }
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
