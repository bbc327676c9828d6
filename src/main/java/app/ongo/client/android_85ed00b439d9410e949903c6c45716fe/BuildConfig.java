package app.ongo.client.android_85ed00b439d9410e949903c6c45716fe;

/**
 * The build constants that the Android build would generate for this app (the manifest's package
 * and version). Intercom support chat is off: its app id and key are empty.
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "app.ongo.client.android_85ed00b439d9410e949903c6c45716fe";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1565;
  public static final String VERSION_NAME = "1.70.1";
  public static final boolean INTERCOM_ENABLED = false;
}
