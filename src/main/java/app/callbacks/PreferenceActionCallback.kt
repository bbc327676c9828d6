/*
 * Serves three roles from one target and two untyped extra arguments, and each method casts them
 * differently. As a preference listener, it passes an event name chosen by the key to k_2.C and
 * then navigates with nav. As a cursor function, it turns dropped-event rows into per-source
 * lists, reads an upload window inside a database transaction, measures the database size and
 * assembles a y6.a_2 from the builder it was given. The listener hook calls q on each listener.
 */
package app.callbacks

import android.database.Cursor
import androidx.compose.animation.x
import androidx.compose.foundation.text.k_2
import androidx.preference.Preference
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped.Reason.CACHE_FULL
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped.Reason.INVALID_PAYLOD
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped.Reason.MAX_RETRIES_REACHED
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped.Reason.MESSAGE_TOO_OLD
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped.Reason.PAYLOAD_TOO_BIG
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped.Reason.REASON_UNKNOWN
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped.Reason.SERVER_ERROR
import java.util.Collections
import life.ongo.android.app.fragments.settings.OGSettingsFragment
import helpers.SearchUtil

class PreferenceActionCallback(
    private val target: Any,
    private val key: Any?,
    private val nav: Any?
) : Preference.OnPreferenceClickListener, c7.y_2.a_2<Cursor, Any?>, j9.n_2.a_2<h7.b_2> {

    /** Preference click handling for OGSettingsFragment */
    override fun onPreferenceClick(preference: Preference): Boolean {
        target as OGSettingsFragment
        key as String
        nav as androidx.navigation.n_2
        // switch_community and notifications both pass the same event name; an unknown key passes
        // none but still navigates.
        when (key) {
            "switch_community" -> {
                k_2.C("settings-select-notifications", null)
            }
            "change_password" -> {
                k_2.C("settings-select-changePassword", null)
            }
            "activity_sharing" -> {
                k_2.C("settings-select-activitySharing", null)
            }
            "profile" -> {
                k_2.C("settings-select-editUserProfile", null)
            }
            "run_tracker" -> {
                k_2.C("settings-select-runTrackerSettings", null)
            }
            "units" -> {
                k_2.C("settings-select-units", null)
            }
            "notifications" -> {
                k_2.C("settings-select-notifications", null)
            }
            "downloads" -> {
                k_2.C("settings-select-downloads", null)
            }
            "data_usage" -> {
                k_2.C("settings-select-dataUsage", null)
            }
            "session" -> {
                k_2.C("settings-select-session", null)
            }
            "create_password" -> {
                k_2.C("settings-select-createPassword", null)
            }
            else                -> {}
        }
        // Navigation goes through the nav controller found from the fragment, and the click is
        // reported as handled whatever the key.
        x.Y(SearchUtil.findNavController(target), nav)
        return true
    }

    /** Groups the dropped-event rows by log source and builds the client metrics
     *  with the upload window and the storage size of the database.
     */
    override fun apply(cursor: Cursor): Any? {

        val store = target as c7.y_2
        @Suppress("UNCHECKED_CAST")
        val drops: MutableMap<String, MutableList<LogEventDropped>> = key as MutableMap<String, MutableList<LogEventDropped>>
        val statsBuilder = nav as y6.a_2.a_3

        while (cursor.moveToNext()) {
            val logDest = cursor.getString(0)
            val reasonCode = cursor.getInt(1)
            // The reason stays REASON_UNKNOWN when no enum number matches; the unmatched code is
            // passed to z6.a_2.a together with the message.
            var reason: LogEventDropped.Reason = REASON_UNKNOWN

            when {
                reasonCode == REASON_UNKNOWN.number -> reason = REASON_UNKNOWN
                reasonCode == MESSAGE_TOO_OLD.number -> reason = MESSAGE_TOO_OLD
                reasonCode == CACHE_FULL.number -> reason = CACHE_FULL
                reasonCode == PAYLOAD_TOO_BIG.number -> reason = PAYLOAD_TOO_BIG
                reasonCode == MAX_RETRIES_REACHED.number -> reason = MAX_RETRIES_REACHED
                reasonCode == INVALID_PAYLOD.number -> reason = INVALID_PAYLOD
                reasonCode == SERVER_ERROR.number -> reason = SERVER_ERROR
                else ->
                    z6.a_2.a(reasonCode, "SQLiteEventStore", "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN")
            }

            // Column 0 holds the log source, column 1 the reason number and column 2 the count of
            // dropped messages.
            val messagesDropped = cursor.getLong(2)
            // Each row appends its own LogEventDropped, so two rows for one source give a
            // two-element list; entries already in the passed-in map are kept and reported too.
            if (!drops.containsKey(logDest)) drops.put(logDest, ArrayList<LogEventDropped>())
            drops.get(logDest)!!.add(LogEventDropped(messagesDropped, reason))
        }

        for (entry in drops.entries) {
            // Collections.unmodifiableList returns a read-only view, not a copy, so later
            // additions to these lists show through.
            statsBuilder.b.add(y6.c_2(entry.key, Collections.unmodifiableList(entry.value)))
        }

        val now = store.d.a()
        val db = store.u()
        db.beginTransaction()
        // setTransactionSuccessful runs only if k0 returns without throwing; endTransaction always
        // runs in finally, so on a failure the transaction is rolled back and the exception
        // propagates.
        val uploadWindow = try {
            val window = c7.y_2.k0(
                db.rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", arrayOf<String>()),
                c7.r_2(now)
            ) as y6.e_2
            db.setTransactionSuccessful()
            window
        } finally {
            db.endTransaction()
        }
        statsBuilder.a = uploadWindow

        val pageCount = store.u().compileStatement("PRAGMA page_count").simpleQueryForLong()
        // The size in bytes is page_size times page_count, for example 4096 bytes × 25 pages =
        // 102,400.
        val cacheSize = store.u().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount
        val maxCacheSize = c7.e_2.a.b
        statsBuilder.c = y6.b_2(y6.d_2(cacheSize, maxCacheSize))
        statsBuilder.d = store.p.get()

        // Built only after all four builder fields are set; the builder's list is wrapped
        // read-only again.
        return y6.a_2(statsBuilder.a, Collections.unmodifiableList(statsBuilder.b), statsBuilder.c, statsBuilder.d)
    }

    override fun invoke(listener: h7.b_2) {
        listener.q()
    }
}
