/*
 * Holds one untyped target and implements several unrelated callback interfaces on it. Each method
 * casts the target to the type it expects, so an instance works only through the method that
 * matches the object it was built with. The methods share nothing but that target and need no call
 * order: one sets frame timing fields, one groups cursor rows into a map, one turns a response
 * Bundle into a registration id or an IOException, one passes the target to a listener's
 * onMetadata, and one handles a preference click.
 */
package app.callbacks

import android.database.Cursor
import android.os.Bundle
import android.util.Log
import android.view.Display
import androidx.compose.foundation.text.k_2
import androidx.preference.Preference
import com.google.android.exoplayer2.x
import java.io.IOException
import java.util.HashSet
import life.ongo.android.app.fragments.settings.HelpSettingsFragment
import helpers.SearchUtil

/**
 * Single-target callback: the meaning of [target] depends on which interface method is called.
 */
class DelegatingCallback(private val target: Any) :
    c7.y_2.a_2<Cursor, Any?>,
    j9.n_2.a_2<x.c_2>,
    k9.k_2.b_2.a_2,
    ta.a_2<Bundle, String>,
    Preference.OnPreferenceClickListener {

    // Derives the vsync duration from the display refresh rate; the offset is 80% of it
    override fun a(display: Display?) {
        val helper = target as k9.k_2
        val offset: Long
        if (display != null) {
            // The result is nanoseconds per frame: at 60 Hz, 1E09 / 60 is 16,666,666.67, truncated
            // to 16,666,666, so the offset below becomes 13,333,332 after integer division.
            helper.k = (1E09 / display.refreshRate).toLong()
            offset = helper.k * 80L / 100L
        } else {
            Log.w("VideoFrameReleaseHelper", "Unable to query display refresh rate")
            // Without a display, both fields get the same constant instead of a computed duration.
            offset = -9223372036854775807L
            helper.k = -9223372036854775807L
        }
        helper.l = offset
    }

    override fun invoke(listener: x.c_2) {
        val metadata = target as z7.a_2
        listener.onMetadata(metadata)
    }

    // Groups the rows of the cursor by the id in the first column
    override fun apply(cursor: Cursor): Any? {
        @Suppress("UNCHECKED_CAST")
        val entriesById = target as MutableMap<Long, MutableSet<c7.y_2.b_2>>
        // Reads from the cursor's current position to its end and leaves the cursor open; rows
        // that share an id land in one set, which is created the first time that id appears.
        while (cursor.moveToNext()) {
            val id = cursor.getLong(0)
            var entries = entriesById[id]
            if (entries == null) {
                entries = HashSet()
                entriesById[id] = entries
            }
            entries.add(c7.y_2.b_2(cursor.getString(1), cursor.getString(2)))
        }
        return null
    }

    // Reads the registration id from the response bundle or throws the reported error
    override fun f(task: ta.g_2<Bundle>): String {
        // A missing bundle is reported as SERVICE_NOT_AVAILABLE; otherwise registration_id is used
        // first, then unregistered, and only then the error key.
        val bundle = task.j(IOException::class.java) ?: throw IOException("SERVICE_NOT_AVAILABLE")
        var registrationId = bundle.getString("registration_id")
        if (registrationId == null) {
            registrationId = bundle.getString("unregistered")
            if (registrationId == null) {
                val error = bundle.getString("error")
                if ("RST" == error) {
                    throw IOException("INSTANCE_ID_RESET")
                }
                if (error != null) {
                    throw IOException(error)
                }
                Log.w("FirebaseMessaging", "Unexpected response: $bundle", Throwable())
                throw IOException("SERVICE_NOT_AVAILABLE")
            }
        }
        return registrationId
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        val fragment = target as HelpSettingsFragment
        k_2.C("settings-select-privacyPolicy", null)
        SearchUtil.openUrl(
            fragment,
            "https://api.example/privacy"
        )
        return true
    }
}
