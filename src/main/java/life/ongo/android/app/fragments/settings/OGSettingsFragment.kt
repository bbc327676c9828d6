/*
 * Runs the main settings screen. onCreatePreferences inflates the prefs XML, gets AuthUtil from
 * the application component, and wires up logout, copying the version text, one navigation
 * listener per key, and the expert entries for non-"user" roles. onResume loads the avatar through
 * Glide into a circular profile icon and calls updateProfilePreference again. That way, name or
 * email changes made on sub-screens appear when the user returns here.
 */
package life.ongo.android.app.fragments.settings

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.compose.foundation.text.k_2
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import app.ongo.client.android.R
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import app.di.AppComponent
import life.ongo.android.app.OGApplication
import life.ongo.android.app.activities.OGActivity
import life.ongo.android.app.activities.OnboardingActivity
import life.ongo.android.app.models.api.common.OGUser
import life.ongo.android.app.utils.AuthUtil

class OGSettingsFragment : PreferenceFragmentCompat() {

    companion object {
        private val preferenceKeys = listOf(
            "profile",
            "downloads",
            "units",
            "notifications",
            "switch_community",
            "activity_sharing",
            "run_tracker",
            "session",
            "change_password",
            "create_password",
            "data_usage",
            "help",
            "dev"
        )
    }

    /**
     * Set in onCreatePreferences and used later by the logout listener, so it is always set before
     * any click can reach it.
     */
    lateinit var authUtil: AuthUtil

    override fun onResume() {
        super.onResume()
        k_2.D("settings", null)
        var photoUrl = AuthUtil.currentUser?.avatarUrl
        // If the fragment has no context, the method returns here, so both the avatar load and the
        // profile text refresh are skipped.
        var ctx = context ?: return
        // Glide.with(this) ties the request to this fragment's lifecycle.
        Glide.with(this)
            .asBitmap()
            .load(photoUrl)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    // Wraps the loaded bitmap so it can be drawn as a circle before it becomes the
                    // profile icon.
                    val drawable = RoundedBitmapDrawableFactory.create(
                        resources,
                        resource
                    )
                    drawable.isCircular = true
                    findPreference<Preference>("profile")?.icon = drawable
                }

                // The icon already set is left in place when the request is cleared.
                override fun onLoadCleared(placeholder: Drawable?) {
                    // Nothing to do
                }
            })

        updateProfilePreference()
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        val appComponent: AppComponent = OGApplication.getComponent() as AppComponent
        authUtil = appComponent.authUtilProvider.get()
        val dvcClient = appComponent.devCycleClientProvider.get()
        setPreferencesFromResource(R.xml.prefs, rootKey)
        updateProfilePreference()

        findPreference<Preference>("logout")?.let { pref ->
            pref.onPreferenceClickListener = Preference.OnPreferenceClickListener {
                // The order matters: log out first, then start onboarding with CLEAR_TOP and
                // NEW_TASK, then finish the host activity so Back cannot return to settings.
                authUtil.logout()
                // Back to onboarding, as OGActivity does after an account deletion.
                startActivity(Intent(requireContext(), OnboardingActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK))
                activity?.finish()
                true
            }
        }

        // The string is built once at setup; the same text goes to the clipboard and into the
        // toast.
        val version = getString(R.string.app_name) + " v1.70.1 #1565"

        findPreference<Preference>("version")?.let { pref ->
            pref.onPreferenceClickListener = Preference.OnPreferenceClickListener {
                val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("Version", version)
                clipboard.setPrimaryClip(clip)
                Toast.makeText(requireContext(), version, Toast.LENGTH_SHORT).show()

                true
            }
        }

        // Every key in the list has its own branch, so the else arm is never reached. A key
        // missing from the XML gets no listener, because findPreference returns null.
        preferenceKeys.forEach { preferenceKey ->

            var action = when (preferenceKey) {
                "profile" -> ActionOnlyNavDirections(R.id.action_settingsFragment_to_profileSettingsFragment)
                "downloads" -> ActionOnlyNavDirections(R.id.action_settingsFragment_to_downloadSettingsFragment)
                "units" -> ActionOnlyNavDirections(R.id.action_settingsFragment_to_unitSettingsFragment)
                "notifications" -> ActionOnlyNavDirections(R.id.action_settingsFragment_to_notificationSettingsFragment)
                "switch_community" -> ActionOnlyNavDirections(R.id.action_settingsFragment_to_communitySelectorFragment)
                "activity_sharing" -> ActionOnlyNavDirections(R.id.action_settingsFragment_to_activitySharingSettingsFragment)
                "run_tracker" -> ActionOnlyNavDirections(R.id.action_settingsFragment_to_runTrackerSettingsFragment)
                "session" -> ActionOnlyNavDirections(R.id.action_settingsFragment_to_sessionSettingsFragment)
                "change_password" -> ActionOnlyNavDirections(R.id.action_settingsFragment_to_changePasswordFragment)
                "create_password" -> ActionOnlyNavDirections(R.id.action_settingsFragment_to_createPasswordFragment)
                "data_usage" -> ActionOnlyNavDirections(R.id.action_settingsFragment_to_dataUsageSettingsFragment)
                "help" -> ActionOnlyNavDirections(R.id.action_settingsFragment_to_helpSettingsFragment)
                "dev" -> ActionOnlyNavDirections(R.id.action_settingsFragment_to_developerSettingsFragment)
                else -> null
            }
            action?.let { a ->
                findPreference<Preference>(preferenceKey)?.let { pref ->
                    pref.onPreferenceClickListener = Preference.OnPreferenceClickListener {
                        findNavController().navigate(a)
                        true
                    }
                }
            }
        }

        // expert settings
        var role = OGUser.getCurrentUser()?.role
        // No current user gives a null role, and null != "user" is true, so the expert entries are
        // enabled in that case too.
        if (role != "user") {
            findPreference<Preference>("preview_tracks")?.let { pref ->
                pref.onPreferenceClickListener = Preference.OnPreferenceClickListener {
                    // Navigates by destination id rather than by an action from this screen.
                    findNavController().navigate(R.id.previewTracksFragment)
                    true
                }
            }
            // This line only shows the expert entry; nothing here hides it for "user".
            findPreference<Preference>("expert")?.isVisible = true
        }
    }

    /**
     * Called from onCreatePreferences and again from each onResume, so the entry follows the
     * current user.
     */
    fun updateProfilePreference() {
        val pref = findPreference<Preference>("profile")
        pref?.let { p ->
            val fullName: String? = OGUser.getCurrentUser()?.fullName
            // TextUtils.equals treats two nulls as equal, so the title is reassigned only when the
            // text really differs.
            if (!TextUtils.equals(fullName, p.title)) {
                p.title = fullName
            }
            // The summary is reassigned on every call, even when the email has not changed.
            p.summary = OGUser.getCurrentUser()?.email
        }
    }

    /**
     * Shows the bottom navigation and toolbar container but hides the logo.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? OGActivity)?.apply {
            setToolbarLogoVisible(false)
            setBottomNavigationVisible(true)
            setToolbarContainerVisible(true)
        }
    }
}
