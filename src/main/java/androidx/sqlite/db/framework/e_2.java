/*
 * Wraps an Android SQLiteStatement to provide r2.f. The statement is passed to superclass d_2 and
 * is also kept in d. Each method forwards to exactly one SQLiteStatement call and returns its
 * result: affected row count, inserted row id, or a single-cell long or string.
 */
package androidx.sqlite.db.framework;

import android.database.sqlite.SQLiteStatement;

import r2.f;

public final class e_2 extends d_2 implements f {
    public final SQLiteStatement d;

    public e_2(SQLiteStatement statement) {
        super(statement);
        this.d = statement;
    }

    @Override
    public final int s() {
        return this.d.executeUpdateDelete();
    }

    @Override
    public final long S0() {
        return this.d.executeInsert();
    }

    @Override
    public final long i() {
        return this.d.simpleQueryForLong();
    }

    @Override
    public final String T() {
        return this.d.simpleQueryForString();
    }

    @Override
    public final void execute() {
        this.d.execute();
    }
}
