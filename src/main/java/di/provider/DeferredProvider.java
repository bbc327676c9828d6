/*
 * Provider whose real delegate may arrive later; it starts as EMPTY_PROVIDER. get always forwards
 * to whatever the current delegate is. addListener runs the handler at once when a delegate is
 * present. Otherwise it chains the handler onto listener under the object's lock.
 */
package di.provider;

import androidx.compose.foundation.c_2;

import inject.Deferred;
import inject.Provider;

import util.ChainedHandler;

public final class DeferredProvider<T>
    implements Provider<T>, Deferred<T> {
  public static final c_2 DEFAULT_HANDLER = new c_2();
  // Marks that no provider has been set yet.
  public static final EmptyProvider EMPTY_PROVIDER = new EmptyProvider();

  public Deferred.Handler<T> listener;
  /**
   * Volatile so that the unlocked check in addListener sees a delegate published by another
   * thread.
   */
  public volatile Provider<T> delegate;

  public DeferredProvider(c_2 listener, Provider delegate) {
    this.listener = listener;
    this.delegate = delegate;
  }

  public final void addListener(Deferred.Handler<T> listener) {
    Provider<T> localDelegate;
    localDelegate = delegate;
    if (localDelegate != EMPTY_PROVIDER) {
      listener.handle(localDelegate);
      return;
    }
    // Set only when the locked re-check finds a delegate, so the handler still runs, outside the
    // lock.
    Provider<T> delegate = null;
    synchronized (this) {
      localDelegate = this.delegate;
      if (localDelegate == EMPTY_PROVIDER) {
        this.listener = new ChainedHandler(this.listener, listener, 2);
      } else {
        delegate = localDelegate;
      }
    }
    if (delegate != null) {
      listener.handle(localDelegate);
    }
  }

  @Override
  public final T get() {
    return delegate.get();
  }
}
