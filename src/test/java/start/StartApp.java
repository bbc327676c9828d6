/*
 * Runs the whole app once as a manual start, not a check. An AppRun is created and, if system
 * properties ask for it, logged in. It then launches either the manifest's launcher intent or an
 * ACTION_VIEW intent for a deep link, and launch returns the activity the app ends on. The other
 * recorded screens are listed as closed, and the final one is described and drawn to a file. stop
 * runs in finally even when launch or the screenshot throws.
 */
package start;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * The app's start (README "Start"): `mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false`.
 * Starts the stand-in server, points the app at it, starts the launcher activity from the manifest
 * (or -Dstart.uri=<deep link>; -Dstart.email/-Dstart.password log in first as a stored login), prints
 * each screen the app opens and writes the last one to -Dstart.png (target/start.png).
 * Its name matches none of surefire's test patterns, so `mvn test` skips it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StartApp {
  @Test
  public void start() throws Exception {
    AppRun run = new AppRun();
    try {
      String email = System.getProperty("start.email");
      // The password defaults to empty, so setting only start.email still calls logIn.
      if (email != null) run.logIn(email, System.getProperty("start.password", ""));
      String uri = System.getProperty("start.uri");
      Intent intent = uri == null ? run.launcherIntent()
          : new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage(run.app.getPackageName());
      Activity last = run.launch(intent);
      for (Activity screen : run.screens) {
        // run.screens may hold the last activity too; it is skipped here so it is printed once, in
        // full, by describe below.
        if (screen != last) System.out.println("activity: " + screen.getClass().getName() + " (closed)");
      }
      System.out.print(AppRun.describe(last));
      File png = new File(System.getProperty("start.png", "target/start.png"));
      AppRun.screenshot(last, png);
      System.out.println("screenshot: " + png.getAbsolutePath());
    } finally {
      run.stop();
    }
  }
}
