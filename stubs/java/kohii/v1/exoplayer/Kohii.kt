/*
 * Stand-in for Kohii's entry point (kohii.v1.exoplayer.Kohii; see kohii/v1/core/Kohii.kt): one
 * instance per application; register(fragment) gives the fragment's Manager, setUp(uri) a Binder.
 */
package kohii.v1.exoplayer

import android.content.Context
import android.net.Uri
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import kohii.v1.core.Binder
import kohii.v1.core.Group
import kohii.v1.core.Manager
import kohii.v1.core.MemoryMode

class Kohii private constructor() {
    val group = Group()
    val managers = mutableListOf<Manager>()

    /** The groups of every host (one here). */
    val f: List<Group> get() = listOf(group)

    /** Every playback gets a player of its own, whatever the memory mode. */
    fun register(owner: LifecycleOwner, memoryMode: MemoryMode): Manager {
        val fragment = owner as? Fragment
        val lifecycleOwner = fragment?.viewLifecycleOwner ?: owner
        return Manager(this, lifecycleOwner).also { managers.add(it) }
    }

    fun setUp(uri: Uri, options: Binder.Options.() -> Unit): Binder =
        Binder(this, uri).apply { c.options() }

    /** The manager whose bucket holds the container, else the latest registered. */
    fun managerOf(container: View): Manager =
        managers.lastOrNull { m -> m.z.any { isInside(container, it.h()) } } ?: managers.last()

    private fun isInside(view: View, root: View): Boolean {
        var v: View? = view
        while (v != null) {
            if (v === root) return true
            v = v.parent as? View
        }
        return false
    }

    companion object {
        private var instance: Kohii? = null

        operator fun get(context: Context): Kohii =
            instance ?: Kohii().also { instance = it }

        operator fun get(fragment: Fragment): Kohii = get(fragment.requireContext())
    }
}
