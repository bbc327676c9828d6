/*
 * Base fragment for session elements that saves playback progress when the page pauses. It only
 * acts for audio elements that have a position and a reachable session manager. It copies
 * elapsedTime into the matching visibleElements entry, then asks the manager to save that element.
 */
package life.ongo.android.app.fragments.session

import androidx.fragment.app.Fragment
import life.ongo.android.app.fragments.session.info.AudioElementFragment

abstract class BaseElementFragment : Fragment() {

    var position: Int? = null
    var elapsedTime: Long? = null

    @JvmField
    var callbacks: SessionCallbacks? = null

    override fun onPause() {
        super.onPause()

        val el = callbacks?.sessionViewModel?.sessionManager

        // Persist the playback progress of the current element before leaving it
        position?.let {
            if (isAudioElement() && el != null) {
                el.visibleElements?.value?.get(it)?.apply {
                    elapsedTime = this@BaseElementFragment.elapsedTime
                    el.saveSessionProgressElement(this)
                }
            }
        }
    }

    /**
     * Subclasses may override this to opt in or out of progress saving.
     */
    open fun isAudioElement() = this is AudioElementFragment

}
