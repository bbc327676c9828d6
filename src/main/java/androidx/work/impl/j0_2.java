/*
 * Starts work for an l0_2 after a future it waits on completes, unless T's state is already an
 * AbstractFuture.b_2. startWork's result is fed into T by k. Any Throwable, including a failure of
 * the awaited future, is passed to T.j.
 */
package androidx.work.impl;

import androidx.work.impl.utils.futures.AbstractFuture;

public final class j0_2 implements Runnable {
    public final com.google.common.util.concurrent.n_2 c;
    public final l0_2 d;

    public j0_2(l0_2 work, androidx.work.impl.utils.futures.a_2 future) {
        this.d = work;
        this.c = future;
    }

    @Override
    public final void run() {
        l0_2 work = this.d;
        if (!(work.T.c instanceof AbstractFuture.b_2)) {
            try {
                // get() blocks this thread until the future completes and throws if that future
                // failed.
                this.c.get();
                androidx.work.l_2.d().a(l0_2.V, "Starting work for " + work.p.c);
                work.T.k(work.v.startWork());
            } catch (Throwable th) {
                work.T.j(th);
            }
        }
    }
}
