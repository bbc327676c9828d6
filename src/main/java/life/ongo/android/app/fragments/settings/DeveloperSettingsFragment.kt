/*
 * Builds a developer preference screen from prefs_dev whose entries fire test actions. These
 * include navigating to the payment screen, showing sample snackbars, showing the review prompt,
 * opening a session dialog with fixed arguments, forcing a crash, and opening keyed deep-link
 * tests. setupPreferences first pulls the managers from the app component, then binds a click
 * listener to each preference it finds by key. Keys absent from the XML return null and are
 * skipped by the safe call. The value-change hook here is empty.
 */
package life.ongo.android.app.fragments.settings

import android.content.Intent
import androidx.preference.Preference
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import app.callbacks3.FragmentCallbacks
import app.di.AppComponent
import app.listeners.ActionDispatcher
import java.io.Serializable
import life.ongo.android.app.OGApplication
import life.ongo.android.app.downloads.DownloadManager
import life.ongo.android.app.managers.ReviewContext
import life.ongo.android.app.managers.ReviewRequestManager
import life.ongo.android.app.utils.OGUtils

class DeveloperSettingsFragment : BaseSettingsFragment() {

    /**
     * Set in setupPreferences; it must not be read before that runs.
     */
    lateinit var downloadManager: DownloadManager

    lateinit var settingsManager: ReviewRequestManager

    override fun getPreferencesResId(): Int = R.xml.prefs_dev
    override fun shouldSyncOnChange(): Boolean = false

    override fun onPreferenceValueChanged(value: Serializable, key: String) {
    }

    override fun setupPreferences() {
        val component = OGApplication.getComponent() as AppComponent
        // syncManager is inherited from BaseSettingsFragment and is filled here along with this
        // class's own managers.
        syncManager = component.syncManagerProvider.get()
        downloadManager = component.downloadsProvider.get()
        settingsManager = component.managerProvider.get()

        // Returning true from each listener marks the click as handled.
        findPreference<Preference>("payment_screen")?.setOnPreferenceClickListener {
            findNavController().navigate(ActionOnlyNavDirections(R.id.action_developerSettingsFragment_to_paymentFragment2))
            true
        }

        findPreference<Preference>("test_snackbar_1")?.setOnPreferenceClickListener {
            // requireView throws if the view is gone, but these clicks can only arrive while the
            // preference list is on screen.
            OGUtils.showSnackbarWarning(
                requireView(),
                "Hi there, this is the OG toast warning message =]"
            )
            true
        }

        findPreference<Preference>("test_snackbar_2")?.setOnPreferenceClickListener {
            OGUtils.showSnackbarError(
                requireView(),
                "Hi there, this is the OG toast error message =]"
            )
            true
        }

        findPreference<Preference>("test_snackbar_3")?.setOnPreferenceClickListener {
            OGUtils.showSnackbarInfo(
                requireView(),
                "Hi there, this is the OG toast info message =]"
            )
            true
        }

        findPreference<Preference>("review_prompt")?.setOnPreferenceClickListener {
            // Shows the review prompt with the DEBUG context and no third argument.
            settingsManager.showReviewPrompt(findNavController(), ReviewContext.DEBUG, null)
            true
        }

        // Uses a listener object built with this fragment and 0 instead of a lambda.
        findPreference<Preference>("system_maintenence")?.onPreferenceClickListener = FragmentCallbacks(this, 0)

        findPreference<Preference>("debug_session")?.setOnPreferenceClickListener {
            // The dialog gets fixed arguments, with isSingle false and isDownloaded true.
            // dialog.tag is read before the dialog is added, so it is null and the dialog is shown
            // without a tag.
            val dialog = SessionDialogFragment()
            dialog.arguments = SessionDialogArgs(
                sessionId = "4f7aaa973361840ed3f2b5a1c9d797e절",
                sessionThumbUrl = "6426dba8367f34052f471e31baf4aff4",
                isSingle = false,
                isDownloaded = true
            ).asBundle()
            dialog.show(requireActivity().supportFragmentManager, dialog.tag)
            true
        }

        findPreference<Preference>("force_crash")?.setOnPreferenceClickListener {
            // The exception is uncaught on the main thread and ends the process, so the listener
            // never returns a value.
            throw RuntimeException()
        }

        // Each key opens its test deep link (ActionDispatcher) with that key. The keys must match entries in
        // prefs_dev, or they are silently skipped.
        debugPreferenceKeys.forEach { s ->
            findPreference<Preference>(s)?.onPreferenceClickListener = ActionDispatcher(this, s, 0)
        }
    }

    companion object {
        /**
         * The order of keys only sets the order in which listeners are installed; a duplicate key
         * would just replace the same listener.
         */
        private val debugPreferenceKeys = listOf(
            "gps",
            "library",
            "newsfeed-story",
            "paywall",
            "program",
            "question",
            "settings",
            "session",
            "profile",
            "community",
            "intercom",
            "macro-calc")
    }
}
