/*
 * Opens the app's OGDatabase through the same provider the DI graph uses, then edits the file by
 * hand and reopens it to see what Room accepts. Each open yields a new instance over the same
 * file, so the old one must be closed first. The field is reassigned each time so that the @After
 * close reaches the latest instance.
 */
package life.ongo.android.app.room

import android.app.Application
import com.jakewharton.threetenabp.AndroidThreeTen
import com.google.android.gms.measurement.internal.q6_2
import dagger.internal.InstanceFactory
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The database as the app's DI builds it (q6_2), refuses a file whose tables differ from
 * the schema.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OGDatabaseTest {
    /**
     * Runs before the db initializer below, because Kotlin runs initializers in declaration order,
     * so zone data is ready when the database is first built.
     */
    init {
        // Zone rules as OGApplication.onCreate installs them: a zone read first would block every later app start
        runCatching { AndroidThreeTen.init(RuntimeEnvironment.getApplication()) }
    }
    private var db = open()

    /**
     * Each call builds a fresh instance from the application context; nothing is opened until
     * openHelper.writableDatabase is first read.
     */
    private fun open() = q6_2(Any(), InstanceFactory.create(RuntimeEnvironment.getApplication())).get() as OGDatabase

    @After
    fun close() = db.close()

    @Test
    fun schemaOfCreatedTablesPassesValidation() {
        db.openHelper.writableDatabase.execSQL("DROP TABLE room_master_table")
        db.close()
        // Without its identity row Room validates the file as a pre-packaged database.
        db = open()
        // The bare read opens the file, and validation runs with it. No exception here means the
        // tables Room created match its schema.
        db.openHelper.writableDatabase
        db.openHelper.writableDatabase.execSQL("DROP TABLE room_master_table")
        // One added column is enough to make OGUser differ from what the schema expects.
        db.openHelper.writableDatabase.execSQL("ALTER TABLE OGUser ADD COLUMN extra TEXT")
        db.close()
        db = open()
        try {
            db.openHelper.writableDatabase
            fail("a table that differs from the schema must be refused")
        } catch (e: IllegalStateException) {
            // The refusal names the table that differs.
            assertTrue(e.message!!.contains("OGUser"))
        }
    }
}
