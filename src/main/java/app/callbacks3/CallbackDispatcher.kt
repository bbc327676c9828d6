/*
 * Routes several Android callbacks through one object: kind picks the behaviour, and owner is cast
 * to whatever that behaviour needs. In onChanged, kind 3 passes the value to a function owner, 4
 * reloads the library's paged data, 5 rebuilds the session element pager, and any other kind
 * dismisses a cancellation dialog when the value is true. onPreferenceClick ignores kind and
 * expects the developer settings fragment, while invoke and accept do nothing. A wrong owner for
 * the chosen path fails with ClassCastException only when that callback fires.
 */
package app.callbacks3

import androidx.lifecycle.Observer
import androidx.preference.Preference
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import com.google.android.exoplayer2.util.Consumer
import com.google.android.exoplayer2.util.ListenerSet
import life.ongo.android.app.fragments.library.LibraryFragment
import life.ongo.android.app.fragments.session.SessionFragment
import life.ongo.android.app.fragments.settings.DeveloperSettingsFragment
import life.ongo.android.app.fragments.subscription.SubscriptionCancellationDialogFragment
import life.ongo.android.app.models.api.session.OGElement

class CallbackDispatcher : com.google.android.exoplayer2.util.ListenerSet.Event<Any>, com.google.android.exoplayer2.util.Consumer<Any>, Observer<Any?>, Preference.OnPreferenceClickListener {

    /**
     * The type this target must have depends on kind and on which interface method runs, and it is
     * not checked until it is cast.
     */
    val owner: Any
    val kind: Int

    constructor(owner: Any, kind: Int) {
        this.owner = owner
        this.kind = kind
    }

    /**
     * Navigates through the fixed payment action and returns true, so the preference treats the
     * click as handled.
     */
    override fun onPreferenceClick(preference: Preference): Boolean {
        val owner = owner as DeveloperSettingsFragment
        val directions = androidx.navigation.ActionOnlyNavDirections(R.id.action_developerSettingsFragment_to_paymentFragment2)
        androidx.compose.animation.x.Y(androidx.navigation.fragment.NavHostFragment.findNavController(owner), directions)
        return true
    }

    override fun onChanged(it: Any?) {
        when (kind) {
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val function = owner as (Any?) -> Unit
                function.invoke(it)
            }
            4 -> {
                val owner = owner as LibraryFragment
                // Invalidating the current source makes the paged list reload; if no list has been
                // posted yet, nothing happens.
                owner.viewModel.filteredPagedList.value?.dataSource?.invalidate()
            }
            5 -> {
                val owner = owner as SessionFragment
                @Suppress("UNCHECKED_CAST")
                val items = (it as List<OGElement>?) ?: emptyList()
                // Metadata is set before elements, keys and notifyDataSetChanged. With no session
                // loaded, the strings become empty and hasMore becomes true.
                owner.elementAdapter.sessionId = owner.sessionManager.session?.objectId.orEmpty()
                owner.elementAdapter.sessionTitle = owner.sessionManager.session?.title.orEmpty()
                owner.sessionManager.session?.objectId
                owner.elementAdapter.sessionType = owner.sessionManager.session?.type.orEmpty()
                owner.elementAdapter.hasMore = owner.sessionManager.session?.allowSpeechSynthesis ?: true
                owner.elementAdapter.elementMetadata = owner.sessionManager.sessionGraph.graphMetaData
                owner.elementAdapter.elements = items
                // Repeated element ids get a numbered suffix so that every key stays unique
                owner.elementAdapter.itemKeys = items
                    .map {
                        it.objectId
                    }
                    .let {
                        val indexedKeys = mutableListOf<String>()
                        val indexDictionary = mutableMapOf<String, Int>()
                        it.forEach { key ->
                            val seenCount = indexDictionary[key] ?: 0
                            val generatedKey = if (seenCount > 0) {
                                "$key#${seenCount + 1}"
                            } else {
                                key
                            }
                            indexedKeys.add(generatedKey)
                            indexDictionary[key] = seenCount + 1
                        }
                        // Appending one key after the elements makes itemKeys one longer than
                        // elements, which matches the extra page counted in the indicator max.
                        indexedKeys.add("sessionComplete")
                        indexedKeys
                    }
                owner.elementAdapter.notifyDataSetChanged()
                // The saved page is applied once, without animation; shouldResume is cleared even
                // when the index is negative.
                if (owner.shouldResume) {
                    val savedIndex = owner.savedPageIndex

                    if (savedIndex >= 0)  {
                        owner.viewPager.setCurrentItem(savedIndex, false)
                    }

                    owner.shouldResume = false
                }
                // Each page is worth 100 units, including the completion page, so 4 elements give
                // a max of (4 + 1) * 100 = 500.
                owner.viewIndicator.max = (items.size + 1) * 100
            }
            else -> {
                // Handles every kind other than 3, 4 and 5. dismiss() runs only when the cancellation
                // succeeded.
                val owner = owner as SubscriptionCancellationDialogFragment
                // A null value throws here because the cast targets a non-null Boolean.
                val wasCancellationSuccessful = it as Boolean
                if (wasCancellationSuccessful) {
                    owner.dismiss()
                }
            }
        }
    }

    override fun invoke(listener: Any) {
        // ExoPlayer's own player-error and analytics events (its private player state): the served library sends them itself.
    }

    /**
     * The served ExoPlayer reports DRM session errors itself; nothing in the app passes this on.
     */
    override fun accept(dataSource: Any) {
        // ExoPlayer's own DRM error forwarding (private in the served library): it sends it itself.
    }
}
