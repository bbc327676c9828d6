/*
 * Dagger factory with no inputs whose get() returns a new OGFileUtil on every call. InstanceHolder
 * holds one shared factory.
 */
package life.ongo.android.app.utils.file;

import dagger.internal.Factory;

public final class OGFileUtilFactory implements Factory {
  public OGFileUtilFactory() {
  }

  @Override
  public final Object get() {
    return new OGFileUtil();
  }

  public static final class InstanceHolder {
    public static final OGFileUtilFactory INSTANCE = new OGFileUtilFactory();
  }
}
