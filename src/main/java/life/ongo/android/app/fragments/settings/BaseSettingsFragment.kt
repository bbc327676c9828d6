/*
 * Base for preference-screen fragments: it inflates a subclass's XML, lets the subclass fill in
 * values, and sends changes through one final listener. On a change the value goes to
 * onPreferenceValueChanged, then setupPreferences redraws the screen, then an optional background
 * sync runs. The lifecycle methods are final, so subclasses supply only the four abstract hooks.
 */
package life.ongo.android.app.fragments.settings

import android.os.Bundle
import android.view.View

import androidx.lifecycle.lifecycleScope
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat

import app.di.AppComponent

import java.io.Serializable

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import life.ongo.android.app.OGApplication
import life.ongo.android.app.activities.OGActivity
import life.ongo.android.app.managers.OGSyncManager

import preferences.PreferenceStore

abstract class BaseSettingsFragment : PreferenceFragmentCompat(), Preference.OnPreferenceChangeListener {

    lateinit var syncManager: OGSyncManager
    val preferenceStore = PreferenceStore()

    final override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        // A null value is refused; returning false tells the preference library not to store it.
        if (newValue == null) return false
        val k = preference.key

        onPreferenceValueChanged(newValue as Serializable, k)

        setupPreferences() // refresh UI

        // The sync runs on Dispatchers.Default inside lifecycleScope, so it is cancelled along
        // with the fragment.
        if (shouldSyncOnChange()) {
            lifecycleScope.launch(Dispatchers.Default) { syncMinimal() }
        }
        return true
    }

    final override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // This is resolved before setupPreferences runs, so subclasses can already use syncManager
        // there.
        syncManager = (OGApplication.component as AppComponent).syncManagerProvider.get()
        // The hierarchy must be inflated first, because setupPreferences looks preferences up by
        // key.
        setPreferencesFromResource(getPreferencesResId(), rootKey)
        setupPreferences()
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? OGActivity)?.apply {
            setToolbarLogoVisible(false)
            setBottomNavigationVisible(true)
            setToolbarContainerVisible(true)
        }
    }

    abstract fun getPreferencesResId(): Int

    abstract fun shouldSyncOnChange(): Boolean

    abstract fun setupPreferences()

    abstract fun onPreferenceValueChanged(value: Serializable, key: String)
}
