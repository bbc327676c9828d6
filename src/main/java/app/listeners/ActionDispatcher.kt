package app.listeners

import android.content.Intent
import android.net.Uri
import androidx.preference.Preference
import com.google.android.exoplayer2.util.ListenerSet
import life.ongo.android.app.fragments.settings.DeveloperSettingsFragment

/**
 * Shared implementation of several single-method callbacks; [kind] selects the listener
 * method called by [invoke].
 */
class ActionDispatcher(@JvmField val target: Any, @JvmField val payload: Any, @JvmField val kind: Int) :
    ListenerSet.Event<Any>, Preference.OnPreferenceClickListener {

    override fun invoke(o: Any) {
        // ExoPlayer's own listener events (its private player state): the served library sends them itself.
    }

    // The DataTransport upload step this class also held (Firebase's transport runtime, not
    // served and not used by this app) is not kept.

    override fun onPreferenceClick(preference: Preference): Boolean {

        val fragment = target as DeveloperSettingsFragment
        val url = payload as String

        // The payload key selects a fixed deep link; unknown keys map to null.
        val link = when (url) {
            "intercom" -> "ongo://intercom"
            "profile" -> "tre://user-profile/1"
            "community" -> "ongo://community"
            "session" -> "ongo://present-session/2200de81-bb67-4495-ab90-2fbccb8d5fb8"
            "program" -> "ongo://program/c595933f-5ece-4e31-994c-2b19ad3f50cd"
            "gps" -> "ongo://gps-tracker?duration=20"
            "settings" -> "ongo://settings"
            "newsfeed-story" -> "ongo://newsfeed-story/f9e055ec-4f60-4661-9bb8-a1bc15097dad"
            "question" -> "tre://question/5d4ab5b7-106f-4aa0-a673-d4c9e5845231"
            "paywall" -> "ongo://paywall"
            "library" -> "tre://library"
            "macro-calc" -> "ongo://macro-calc"
            else -> null
        }

        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        // The activity is started only when something resolves the intent, so an unhandled scheme
        // never reaches startActivity.
        if (intent.resolveActivity(fragment.requireActivity().packageManager) != null) {
            fragment.startActivity(intent)
        }

        // The click always counts as handled.
        return true
    }
}
