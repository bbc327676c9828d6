/*
 * Room migration from schema 11 to 12. It adds out_of_quota_policy to workspec, so existing rows
 * get 0.
 */
package androidx.work.impl;

import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

public final class e_2 extends o2.a_2 {
    public static final e_2 c = new e_2();

    public e_2() {
        super(11, 12);
    }

    @Override
    public final void a(FrameworkSQLiteDatabase database) {
        database.o("ALTER TABLE workspec ADD COLUMN `out_of_quota_policy` INTEGER NOT NULL DEFAULT 0");
    }
}
