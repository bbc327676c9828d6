/*
 * Runnable that packs seven unrelated tasks, picked by the int c. Each case casts d, and usually
 * the second object f, to the types it expects. Wrong pairs fail with ClassCastException when run.
 * Case 2 and case 5 change shared state only inside synchronized blocks on the target's lock or
 * monitor.
 */
package androidx.work.impl;

import android.media.MediaCodec;
import android.view.View;

import androidx.work.impl.utils.futures.AbstractFuture;

import io.intercom.android.sdk.overlay.OverlayPresenter;

import java.util.Set;

public final class i0_2 implements Runnable {
    public final Object d;
    public final Object f;
    public final int c;

    public i0_2(Object obj, Object extra, int i) {
        this.c = i;
        this.d = obj;
        this.f = extra;
    }

    @Override
    public final void run() {
        Object obj = this.d;
        switch (this.c) {
            // Cancels the given future with interruption allowed only when wrapper.T's state c is
            // an AbstractFuture.b_2; otherwise nothing happens.
            case 0:
                l0_2 wrapper = (l0_2) obj;
                com.google.common.util.concurrent.n_2 future = (com.google.common.util.concurrent.n_2) this.f;
                if (wrapper.T.c instanceof AbstractFuture.b_2) {
                    future.cancel(true);
                    return;
                }
                return;
            // Runs the given Runnable on the current thread; the catch rethrows unchanged, so
            // errors reach the caller.
            case 1:
                w4.d_2 runner = (w4.d_2) obj;
                Runnable runnable = (Runnable) this.f;
                // Forces a NullPointerException here when runner is null, before the runnable is
                // run.
                runner.getClass();
                try {
                    runnable.run();
                    return;
                } catch (Throwable th) {
                    throw th;
                }
            case 2:
                y7.f codecController = (y7.f) obj;
                MediaCodec mediaCodec = (MediaCodec) this.f;
                // Starts the codec once the pending count drops to zero; failures are stored for later.
                synchronized (codecController.a) {
                    if (!codecController.l) {
                        // Each run decrements k by one, and only a run that brings k to exactly 0
                        // calls a() and starts the codec. For example, with k at 2, the first run
                        // leaves 1 and does nothing else; the second reaches 0 and starts.
                        long j = codecController.k - 1;
                        codecController.k = j;
                        if (j <= 0) {
                            IllegalStateException illegalStateException = null;
                            // k below zero means more runs than expected. That run stores a new
                            // IllegalStateException in m and starts nothing.
                            if (j < 0) {
                                illegalStateException = new IllegalStateException();
                            } else {
                                codecController.a();
                                if (mediaCodec != null) {
                                    try {
                                        mediaCodec.start();
                                    } catch (IllegalStateException e) {
                                        illegalStateException = e;
                                    } catch (Exception e2) {
                                        illegalStateException = new IllegalStateException(e2);
                                    }
                                }
                            }
                            if (illegalStateException != null) {
                                // Re-entering the same lock is allowed in Java, since the thread
                                // already holds it.
                                synchronized (codecController.a) {
                                    codecController.m = illegalStateException;
                                }
                            }
                        }
                    }
                }
                return;
            case 3:
                ((l8.b_2) obj).getClass();
                throw null;
            case 4:
                k9.q.a_2 dispatcher = (k9.q.a_2) obj;
                String text = (String) this.f;
                k9.q listener = dispatcher.b;
                int ignored = j9.h0_2.a;
                // Passes the string to listener f on the dispatcher's field b.
                listener.f(text);
                return;
            case 5:
                cd.o_2 target = (cd.o_2) obj;
                xd.b_2 provider = (xd.b_2) this.f;
                Object value = provider;
                // Under the target's monitor, while b is null the provider itself is added to a.
                // Once b is set, the provider's get() value is added to b instead.
                synchronized (target) {
                    Set set = target.b;
                    if (set == null) {
                        set = target.a;
                    } else {
                        value = provider.get();
                    }
                    set.add(value);
                }
                return;
            // Passes the stored presenter and view to OverlayPresenter.a.
            default:
                OverlayPresenter.a((OverlayPresenter) obj, (View) this.f);
                return;
        }
    }
}
