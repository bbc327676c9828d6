package coil.size;

import kotlin.coroutines.Continuation;

/**
 * Resolves a size.
 */
public interface f {

    /**
     * Suspending call; the resolved size is delivered through the continuation.
     */
    Object b(Continuation<? super e_2> continuation);
}
