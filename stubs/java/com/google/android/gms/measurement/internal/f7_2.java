// Stand-in for the upload service of Google Analytics for Firebase's measurement runtime: the
// library's internals, under the shrunk names the app's merged code calls, and only the members
// that its upload response callback (app.play.manager.UploadResponseCallback) uses. Nothing is
// collected or uploaded.
package com.google.android.gms.measurement.internal;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

public class f7_2 {
    /** Row ids of the bundles being uploaded. */
    public List<Long> a0;
    /** Row ids whose failed delete is tolerated. */
    public List<Long> b0;
    /** Next upload time, or -1 for none. */
    public long c0;
    /** Time uploads were disabled at, or 0. */
    public long R;
    /** Whether an upload is in flight. */
    public boolean W;
    public final UploadTimes y = new UploadTimes();
    public final r2_2 d = new r2_2();
    public final QueueStore f;
    private final s3_2 log = new s3_2();

    public f7_2(SQLiteDatabase database) {
        this.f = new QueueStore(database, log);
    }

    /** Checks that a component was initialized. */
    public static void H(Object component) {
        if (component == null) {
            throw new IllegalStateException("Upload Component not created");
        }
    }

    public f7_2 b() {
        return this;
    }

    public void i() {
    }

    public void f() {
    }

    public s3_2.Log c() {
        return log.c();
    }

    /** Schedules the next upload. */
    public void C() {
    }

    /** Whether more bundles wait for upload. */
    public boolean E() {
        return false;
    }

    /** Starts the next upload. */
    public void t() {
    }

    /** Ends the upload. */
    public void A() {
    }

    public static final class UploadTimes {
        public final w2_2 v = new w2_2();
        public final w2_2 w = new w2_2();
        public final w2_2 x = new w2_2();
    }

    /** The queue table of bundles waiting for upload. */
    public static final class QueueStore {
        private final SQLiteDatabase database;
        public final Object c;

        QueueStore(SQLiteDatabase database, Object log) {
            this.database = database;
            this.c = log;
        }

        public void i() {
        }

        public void j() {
        }

        public SQLiteDatabase B() {
            return database;
        }

        public void O() {
            database.beginTransaction();
        }

        public void n() {
            database.setTransactionSuccessful();
        }

        public void P() {
            database.endTransaction();
        }

        /** Puts rows back for a later upload; the stand-in uploads nothing, so none wait. */
        public void Q(List<Long> rowIds) {
        }
    }
}
