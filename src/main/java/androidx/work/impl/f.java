/*
 * Room migration from schema 12 to 13. It replaces NULL in required_network_type with 0 and NULL
 * in content_uri_triggers with an empty blob in existing workspec rows.
 */
package androidx.work.impl;

import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

public final class f extends o2.a_2 {
    public static final f c = new f();

    public f() {
        super(12, 13);
    }

    @Override
    public final void a(FrameworkSQLiteDatabase database) {
        database.o("UPDATE workspec SET required_network_type = 0 WHERE required_network_type IS NULL ");
        database.o("UPDATE workspec SET content_uri_triggers = x'' WHERE content_uri_triggers is NULL");
    }
}
