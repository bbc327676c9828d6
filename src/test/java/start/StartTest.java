/*
 * Checks the logged-out cold start. A fresh AppRun launches the manifest's launcher intent, and
 * the test asserts three things: onboarding is the final activity, its landing fragment is
 * resumed, and Robolectric's captured log holds no app error. The run is stopped in finally, so a
 * failed assertion still releases it.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLog;

import life.ongo.android.app.activities.OnboardingActivity;
import life.ongo.android.app.fragments.onboarding.OnboardingLandingFragment;
import life.ongo.android.app.utils.MediaSourceUtil;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StartTest {
  /** J1 logged out: the launcher's splash opens onboarding on its landing screen, with no error on the way. */
  @Test
  public void launcherLoggedOutReachesLanding() throws Exception {
    AppRun run = new AppRun();
    try {
      // OGApplication.onCreate ran to its end: its last step before the auto-login set the cache factory.
      assertNotNull(MediaSourceUtil.INSTANCE.getDataSourceFactory());
      Activity last = run.launch(run.launcherIntent());
      assertEquals(OnboardingActivity.class, last.getClass());
      // AppRun.describe(last) is the failure message, so a missing landing fragment reports what
      // the screen did hold.
      assertTrue(AppRun.describe(last),
          AppRun.fragments(last).stream().anyMatch(f -> f instanceof OnboardingLandingFragment && f.isResumed()));
      for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
        // Only ERROR and above under the tag "Ongo" fail: Log.ERROR is 6, so VERBOSE to WARN (2 to
        // 5) pass, and errors under any other tag pass as well.
        assertTrue(item.tag + ": " + item.msg, item.type < Log.ERROR || !"Ongo".equals(item.tag));
      }
    } finally {
      run.stop();
    }
  }
}
