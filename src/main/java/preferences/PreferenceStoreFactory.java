/*
 * Dagger factory for PreferenceStore, with a lazily created shared instance in InstanceHolder.
 */
package preferences;

import dagger.internal.Factory;

/**
 * Provider of the preference store for the DI graph (also its config binding). Every
 * PreferenceStore reads the same files, so get() may hand out a new one each time.
 */
@SuppressWarnings("rawtypes")
public final class PreferenceStoreFactory implements Factory {
  @Override
  public final Object get() {
    return new PreferenceStore();
  }

  /**
   * The factory keeps no state, so one instance, created when this holder class is first loaded,
   * serves all callers.
   */
  public static final class InstanceHolder {
    public static final PreferenceStoreFactory INSTANCE = new PreferenceStoreFactory();
  }
}
