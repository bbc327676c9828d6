/*
 * Sends the app its macro-calc deep link and checks where the member is sent. A browser activity
 * that handles http view intents is registered with the package manager first, so the outgoing
 * view intent can resolve. The test then expects the last intent recorded in run.outside to be a
 * plain view of the server's calculator page, carrying the member's user id as a query parameter.
 */
package home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import start.AppRun;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MacroCalculatorTest {
  /** J15: the macro-calc link asks the server for the calculator's address and opens it in the browser. */
  @Test
  public void macroCalcLinkOpensTheServersPage() throws Exception {
    AppRun run = new AppRun().logIn("maya@example.com", "maya-pass");
    try {
      // A browser without Custom Tabs: the plain view intent is the way out.
      ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Main");
      IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
      web.addCategory(Intent.CATEGORY_DEFAULT);
      web.addDataScheme("http");
      // Both the activity and its intent filter must be registered before the deep link is
      // launched, or nothing in the package manager matches the outgoing http view.
      shadowOf(run.app.getPackageManager()).addActivityIfNotPresent(browser);
      shadowOf(run.app.getPackageManager()).addIntentFilterForActivity(browser, web);

      run.launch(run.launcherIntent());
      // The deep link is limited to the app's own package, so only the app can receive it.
      run.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("ongo://macro-calc")).setPackage(run.app.getPackageName()));

      // The newest entry in run.outside is the one the deep link caused; the index fails if
      // nothing left the app.
      Intent opened = run.outside.get(run.outside.size() - 1);
      assertEquals(Intent.ACTION_VIEW, opened.getAction());
      assertEquals(run.server.baseUrl() + "/macro-calc?user=u-maya", opened.getDataString());
    } finally {
      run.stop();
    }
  }
}
