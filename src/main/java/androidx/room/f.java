/*
 * Room class f implements r2.c_2 together with i_2, whose getDelegate here returns null. Nested
 * a_2 implements r2.b_2 with a close method. Nested b_2 implements r2.f and declares no members of
 * its own.
 */
package androidx.room;

import java.io.IOException;

public final class f implements r2.c_2, i_2 {

    public static final class a_2 implements r2.b_2 {
        @Override
        public final void close() throws IOException {
            throw null;
        }
    }

    public static final class b_2 implements r2.f {
    }

    /**
     * Callers that reach this object through i_2 get null rather than a wrapped r2.c_2, so they
     * must handle a missing delegate.
     */
    @Override
    public final r2.c_2 getDelegate() {
        return null;
    }

    @Override
    public final String getDatabaseName() {
        throw null;
    }

    @Override
    public final r2.b_2 getWritableDatabase() {
        throw null;
    }

    @Override
    public final void setWriteAheadLoggingEnabled(boolean enabled) {
        throw null;
    }

    @Override
    public final void close() {
        throw null;
    }
}
