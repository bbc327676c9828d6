/*
 * Runs a Callable against a RoomDatabase from a Kotlin suspend call. Both helpers first test
 * database.n() and database.j(). When both are true, they call the callable right away on the
 * current thread. Otherwise they take a context from the caller's g0_2 element, or from the
 * database, and run the callable there. Any Throwable, checked or not, reaches the caller
 * unchanged through sneakyThrow.
 */
package androidx.room;

import android.os.CancellationSignal;

import java.util.concurrent.Callable;

import kotlinx.coroutines.v1_2;
import kotlinx.coroutines.w0_2;

public final class g_2 {

    /**
     * Variant that also takes a CancellationSignal. Its result is whatever cancellable.p() yields
     * for the suspending caller.
     */
    @ng.b_2
    public static final Object a(RoomDatabase database, CancellationSignal signal, Callable callable,
            kotlin.coroutines.c_2 continuation) {
        try {
            Object result;
            // Both conditions must hold to skip the context switch; if either is false the
            // callable runs through a started job.
            if (database.n() && database.j()) {
                result = callable.call();
            } else {
                // A g0_2 element in the caller's context supplies its own field d. When the
                // element or its d is null, the context comes from s.D(database).
                g0_2 element = continuation.getContext().get(g0_2.g);
                kotlin.coroutines.d_2 context;
                if (element == null || (context = element.d) == null) {
                    context = androidx.compose.foundation.gestures.s.D(database);
                }
                // The continuation is wrapped by x.Q before being handed to k_2, and q() is called
                // on it before the job is launched.
                kotlinx.coroutines.k_2<Object> cancellable =
                        new kotlinx.coroutines.k_2<>(1, androidx.compose.animation.x.Q(continuation));
                cancellable.q();
                // Launches the job in w0_2.c on the chosen context; the job is given the callable
                // and the cancellable wrapper.
                v1_2 job = kotlinx.coroutines.f.b(w0_2.c, context, null,
                        new CoroutinesRoom$Companion$execute$4$job$1(callable, cancellable, null), 2);
                // Registers a handler built from the cancellation signal and the job on the
                // wrapper before its result is read.
                cancellable.s(new CoroutinesRoom$Companion$execute$4$1(signal, job));
                result = cancellable.p();
            }
            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Variant without a CancellationSignal; it takes its fallback context from s.E(database)
     * instead of s.D.
     */
    @ng.b_2
    public static final Object b(RoomDatabase database, Callable callable, kotlin.coroutines.c_2 continuation) {
        try {
            Object result;
            if (database.n() && database.j()) {
                result = callable.call();
            } else {
                g0_2 element = continuation.getContext().get(g0_2.g);
                kotlin.coroutines.d_2 context;
                if (element == null || (context = element.d) == null) {
                    context = androidx.compose.foundation.gestures.s.E(database);
                }
                // Hands the callable to kotlinx.coroutines.f.e with the chosen context and the
                // caller's continuation, and returns that call's result directly.
                result = kotlinx.coroutines.f.e(context, new CoroutinesRoom$Companion$execute$2(callable, null), continuation);
            }
            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from the callable without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
