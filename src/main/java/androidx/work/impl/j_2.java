/*
 * Room migration from schema 4 to 5. It adds two INTEGER columns to workspec. Because each is NOT
 * NULL, SQLite needs the DEFAULT -1 so existing rows can take a value.
 */
package androidx.work.impl;

import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

public final class j_2 extends o2.a_2 {
    public static final j_2 c = new j_2();

    public j_2() {
        super(4, 5);
    }

    @Override
    public final void a(FrameworkSQLiteDatabase database) {
        database.o("ALTER TABLE workspec ADD COLUMN `trigger_content_update_delay` INTEGER NOT NULL DEFAULT -1");
        database.o("ALTER TABLE workspec ADD COLUMN `trigger_max_content_delay` INTEGER NOT NULL DEFAULT -1");
    }
}
