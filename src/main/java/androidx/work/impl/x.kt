/*
 * Builds framework-backed SQLite open helpers, passing the stored context and the configuration's
 * name and callback through.
 */
package androidx.work.impl

import android.content.Context
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper

class x(@JvmField val c: Context) : SupportSQLiteOpenHelper.Factory {
    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        val context = c
        val name = configuration.name
        val callback = configuration.callback
        // Null or empty names throw IllegalArgumentException before any helper exists; the
        // no-backup directory needs a real file name.
        require(!(name == null || name.isEmpty())) {
            ("Must set a non-null database name to a configuration that uses the " +
                    "no backup directory.")
        }
        return FrameworkSQLiteOpenHelper(context, name, callback, true, true)
    }
}
