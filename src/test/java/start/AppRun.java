package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.startup.InitializationProvider;
import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import app.di.AppComponent;
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.BuildConfig;
import backend.BackendServer;
import keystore.AndroidKeyStoreStandIn;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import life.ongo.android.app.OGApplication;
import life.ongo.android.app.managers.OGCommunityManager;
import life.ongo.android.app.models.local.auth.OGAuthState;
import life.ongo.android.app.utils.AuthUtil;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import preferences.PreferenceStore;

/**
 * Runs the app under Robolectric as a user starts it: the stand-in server, the app pointed at it
 * through its own "endpoint" setting, an intent (the launcher's, or a deep link), then every screen
 * the app opens on its own, until it settles. The start command (StartApp) and the tests use it.
 */
public final class AppRun {
  public final BackendServer server = new BackendServer();
  public final Application app;
  public final List<Activity> screens = new ArrayList<>();
  /** Intents the app sent to other apps. */
  public final List<Intent> outside = new ArrayList<>();
  private final List<org.robolectric.android.controller.ActivityController<? extends Activity>> controllers = new ArrayList<>();

  /** Destroys the activities that finished, as the system does. */
  private void finishDone() {
    for (org.robolectric.android.controller.ActivityController<? extends Activity> c : new ArrayList<>(controllers)) {
      if (c.get().isFinishing()) {
        c.pause().stop().destroy();
        controllers.remove(c);
      }
    }
  }

  /**
   * Starts the server, points the app at it, then starts the application (OGApplication.onCreate,
   * whose graph and auto-login read the setting). The setting is the one the landing screen's
   * endpoint picker writes (appPrefs "endpoint"), stored before the app's first start as a
   * previous run would have left it. Needs @LazyApplication(ON) on the test class.
   */
  public AppRun() throws IOException {
    newProcess();
    AndroidKeyStoreStandIn.install();
    String baseUrl = server.start(0);
    Path prefs = RuntimeEnvironment.getTempDirectory()
        .createIfNotExists(BuildConfig.APPLICATION_ID + "-dataDir").resolve("shared_prefs/appPrefs.xml");
    Files.createDirectories(prefs.getParent());
    Files.writeString(prefs, "<?xml version='1.0' encoding='utf-8' standalone='yes' ?>\n<map>\n"
        + "    <string name=\"endpoint\">" + baseUrl + "</string>\n</map>\n");
    app = RuntimeEnvironment.getApplication();
    // The manifest's androidx.startup provider, which Robolectric does not install by itself.
    Robolectric.setupContentProvider(InitializationProvider.class, BuildConfig.APPLICATION_ID + ".androidx-startup");
    if (!baseUrl.equals(new PreferenceStore().apiBaseUrl())) {
      // The application was already started: set it the picker's way and rebuild the graph.
      PreferenceStore.Companion.getPreferences("appPrefs").edit().putString("endpoint", baseUrl).commit();
      OGApplication.Companion.initComponent();
    }
  }

  /** Each run is a new process: the app's process-wide session state starts as a fresh process has it. */
  private static void newProcess() {
    AuthUtil.Companion.setToken(null);
    AuthUtil.Companion.setUserId(null);
    try {
      java.lang.reflect.Field user = AuthUtil.class.getDeclaredField("currentUser");
      user.setAccessible(true);
      user.set(null, null);
      // A value posted in an earlier run whose main looper was dropped stays pending and blocks every later post.
      java.lang.reflect.Field pending = androidx.lifecycle.LiveData.class.getDeclaredField("mPendingData");
      java.lang.reflect.Field notSet = androidx.lifecycle.LiveData.class.getDeclaredField("NOT_SET");
      pending.setAccessible(true);
      notSet.setAccessible(true);
      pending.set(AuthUtil.Companion.getAuthState(), notSet.get(null));
      pending.set(AuthUtil.Companion.getMembershipActive(), notSet.get(null));
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
    AuthUtil.Companion.getAuthState().setValue(OGAuthState.INITIALIZING);
    AuthUtil.Companion.getMembershipActive().setValue(false);
    OGCommunityManager.Companion.setCurrentCommunity(null);
    OGCommunityManager.Companion.setCurrentCommunityId("");
    OGCommunityManager.Companion.setCurrentCommunityIdentifier("");
    OGCommunityManager.Companion.setCurrentMember(null);
    try {
      // FileProvider keeps each authority's root dir statically: an earlier run's data dir would refuse this run's files.
      java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
      roots.setAccessible(true);
      ((java.util.Map<?, ?>) roots.get(null)).clear();
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  /** Stores credentials as a login does and runs the app's auto-login with them. */
  public AppRun logIn(String email, String password) throws InterruptedException {
    new PreferenceStore().storeCredentials(email, password, null, "");
    AuthUtil authUtil = ((AppComponent) OGApplication.Companion.getComponent()).authUtilProvider.get();
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> authUtil.attemptAutoLogin(cont));
    return this;
  }

  /**
   * The device is online, as the app's background work sees it: WorkManager serves this run's app
   * (the library keeps the first app it served for the whole JVM) and the network is validated,
   * which the workers' CONNECTED constraint waits for. Payments' and community's job tests use it.
   */
  public AppRun online() {
    if (WorkManagerImpl.getInstance(app).getApplicationContext() != app) {
      Configuration configuration = new Configuration.Builder().build();
      WorkManagerImpl.setDelegate(new WorkManagerImpl(app, configuration, new WorkManagerTaskExecutor(configuration.getTaskExecutor())));
    }
    NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
    ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
    shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
    for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
      callback.onCapabilitiesChanged(connectivity.getActiveNetwork(), capabilities);
    }
    return this;
  }

  public Intent launcherIntent() {
    return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
  }

  /** Starts the intent's activity, then follows what opens until it settles (nothing started, no call in flight); returns the last screen. */
  public Activity launch(Intent intent) {
    Activity current = start(intent);
    long deadline = System.currentTimeMillis() + 60000;
    for (int quiet = 0; quiet < 30; ) {
      Activity next = follow();
      if (next != null) {
        current = next;
        quiet = 0;
      } else if (callsInFlight() && System.currentTimeMillis() < deadline) {
        quiet = 0;
      } else {
        quiet++;
      }
    }
    return current;
  }

  private static boolean callsInFlight() {
    okhttp3.Dispatcher calls = ((AppComponent) OGApplication.Companion.getComponent()).okHttpClientProvider.get().dispatcher();
    return calls.runningCallsCount() + calls.queuedCallsCount() > 0;
  }

  /** One step of the app: runs what is due, then starts the activity it asked for; returns that, or null if none. */
  public Activity follow() {
    settle();
    finishDone();
    Intent next = shadowOf(app).getNextStartedActivity();
    return next != null ? start(next) : null;
  }

  @SuppressWarnings("unchecked")
  private Activity start(Intent intent) {
    try {
      String name;
      if (intent.getComponent() != null) {
        name = intent.getComponent().getClassName();
      } else {
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        if (info == null || !app.getPackageName().equals(info.activityInfo.packageName)) {
          // Another app's screen (a browser, ...): noted, not run.
          outside.add(intent);
          return screens.get(screens.size() - 1);
        }
        name = info.activityInfo.name;
      }
      Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
      try {
        int mode = app.getPackageManager().getActivityInfo(new android.content.ComponentName(app, name), 0).launchMode;
        if (mode == android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK || mode == android.content.pm.ActivityInfo.LAUNCH_SINGLE_TOP) {
          for (org.robolectric.android.controller.ActivityController<? extends Activity> c : controllers) {
            if (c.get().getClass() == cls && !c.get().isFinishing()) {
              c.newIntent(intent);
              return c.get();
            }
          }
        }
      } catch (android.content.pm.PackageManager.NameNotFoundException ignored) {
      }
      org.robolectric.android.controller.ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
      Activity activity = c.get();
      controllers.add(c);
      screens.add(activity);
      return activity;
    } catch (ClassNotFoundException e) {
      throw new IllegalStateException(e);
    }
  }

  /** Runs what is due on the main thread, giving the app's background work time to post back. */
  public static void settle() {
    shadowOf(Looper.getMainLooper()).idle();
    try {
      Thread.sleep(40);
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** The fragments on screen, outermost first. */
  public static List<Fragment> fragments(Activity activity) {
    List<Fragment> out = new ArrayList<>();
    if (activity instanceof FragmentActivity) {
      collect(((FragmentActivity) activity).getSupportFragmentManager().getFragments(), out);
    }
    return out;
  }

  private static void collect(List<Fragment> fragments, List<Fragment> out) {
    for (Fragment f : fragments) {
      if (f.isVisible()) {
        out.add(f);
        collect(f.getChildFragmentManager().getFragments(), out);
      }
    }
  }

  /** The view with that id on screen: in the activity, or in a fragment's own view (dialogs, sheets). */
  public static View view(Activity screen, int id) {
    View v = screen.findViewById(id);
    if (v != null) return v;
    for (Fragment f : fragments(screen)) {
      if (f.getView() != null && f.getView().findViewById(id) != null) return f.getView().findViewById(id);
    }
    return null;
  }

  /** The fragment on screen of that simple class name, or null. */
  public static Fragment fragment(Activity activity, String simpleName) {
    for (Fragment f : fragments(activity)) if (f.getClass().getSimpleName().equals(simpleName)) return f;
    return null;
  }

  /** Clicks the view with that id on screen, then settles. */
  public static void tap(Activity screen, int id) {
    View v = view(screen, id);
    if (v == null) throw new AssertionError("no view " + id + "\n" + describe(screen));
    click(v);
  }

  /** Clicks the view as a finger would: only a view that is shown and has a size on screen; then settles. */
  public static void click(View v) {
    String name = v.getId() == View.NO_ID ? v.toString() : v.getResources().getResourceEntryName(v.getId());
    if (!v.isShown() || v.getWidth() == 0 || v.getHeight() == 0) {
      throw new AssertionError("view " + name + " is not on screen (shown " + v.isShown() + ", " + v.getWidth() + "x" + v.getHeight() + ")");
    }
    v.performClick();
    settle();
  }

  /** The texts shown, in layout order. */
  public static List<String> texts(Activity activity) {
    List<String> out = new ArrayList<>();
    collect(activity.getWindow().getDecorView(), out);
    return out;
  }

  private static void collect(View view, List<String> out) {
    if (!view.isShown()) return;
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      out.add(((TextView) view).getText().toString());
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
    }
  }

  /**
   * Where the snackbar that shows the text stands in the window (left, top, right, bottom), or null
   * while none shows it.
   */
  public static android.graphics.Rect snackbar(Activity activity, String text) {
    return snackbar(activity.getWindow().getDecorView(), text);
  }

  private static android.graphics.Rect snackbar(View v, String text) {
    if (!v.isShown()) return null;
    if (v instanceof com.google.android.material.snackbar.Snackbar.SnackbarLayout && v.getHeight() > 0
        && ((TextView) v.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString().equals(text)) {
      int[] at = new int[2];
      v.getLocationInWindow(at);
      return new android.graphics.Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
    }
    android.graphics.Rect found = null;
    for (int i = 0; v instanceof ViewGroup && found == null && i < ((ViewGroup) v).getChildCount(); i++) {
      found = snackbar(((ViewGroup) v).getChildAt(i), text);
    }
    return found;
  }

  public static String describe(Activity activity) {
    StringBuilder sb = new StringBuilder("activity: ").append(activity.getClass().getName()).append('\n');
    for (Fragment f : fragments(activity)) sb.append("fragment: ").append(f.getClass().getName()).append('\n');
    for (String text : texts(activity)) sb.append("text: ").append(text.replace('\n', ' ')).append('\n');
    return sb.toString();
  }

  /** Draws the screen into a PNG. */
  public static void screenshot(Activity activity, File png) throws Exception {
    View root = activity.getWindow().getDecorView();
    Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    png.getAbsoluteFile().getParentFile().mkdirs();
    try (FileOutputStream out = new FileOutputStream(png)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
  }

  /** The device turns: the screen is made again from its saved state, as the system does. */
  public Activity rotate(Activity activity) {
    for (org.robolectric.android.controller.ActivityController<? extends Activity> c : controllers) {
      if (c.get() == activity) {
        c.recreate();
        screens.set(screens.indexOf(activity), c.get());
        return c.get();
      }
    }
    throw new IllegalStateException("not a screen of this run");
  }

  /** Ends the run as the process ends: its screens go, then the server. */
  public void stop() {
    for (org.robolectric.android.controller.ActivityController<? extends Activity> c : controllers) {
      if (!c.get().isDestroyed()) c.pause().stop().destroy();
    }
    controllers.clear();
    awaitCalls();
    server.stop();
    // The process ends: no session outlives it into the next test.
    newProcess();
  }

  /**
   * Lets the app's calls in flight end while its server still answers: background work outlives a
   * test, and its failures against a stopped server would land in the next test's log.
   */
  public static void awaitCalls() {
    long deadline = System.currentTimeMillis() + 15000;
    long quietSince = System.currentTimeMillis();
    while (System.currentTimeMillis() - quietSince < 300 && System.currentTimeMillis() < deadline) {
      settle();
      if (callsInFlight()) quietSince = System.currentTimeMillis();
    }
  }
}
