/*
 * Tests the notifications screen that the home toolbar's bell opens. A member sees only their own
 * server notifications. Tapping an unread one flips its unread flag on the server and navigates to
 * the session its deep link names. Mark-all-read clears only that member's unread rows, after
 * which the bell's title returns to its read form. The static helpers read the server's
 * notifications table, filtered by owner, and the bell item's title; the tests poll them through
 * Screens.until while the app's background calls complete.
 */
package home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.navigation.NavBackStackEntry;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R;
import start.AppRun;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class NotificationsTest {
  /**
   * Rows without an owner never match, because owner.equals(null) is false.
   */
  static List<Map<String, Object>> notifications(AppRun run, String owner) {
    return run.server.rows("notifications").stream().filter(n -> owner.equals(n.get("owner"))).collect(Collectors.toList());
  }

  static boolean anyUnread(AppRun run, String owner) {
    // Boolean.TRUE.equals counts a missing or non-boolean unread field as read.
    return notifications(run, owner).stream().anyMatch(n -> Boolean.TRUE.equals(n.get("unread")));
  }

  static String bell(Activity activity) {
    MenuItem item = ((Toolbar) activity.findViewById(R.id.og_toolbar)).getMenu().findItem(R.id.menuHomeNotifications);
    // Returns null when the toolbar menu lacks the bell item, so a caller comparing titles sees a
    // mismatch rather than an exception.
    return item == null ? null : item.getTitle().toString();
  }

  /** J14: the bell lists the member's own notifications; opening one marks it read on the server and follows its link. */
  @Test
  public void openingANotificationMarksItReadAndFollowsItsLink() throws Exception {
    AppRun run = new AppRun().logIn("maya@example.com", "maya-pass");
    try {
      Activity home = run.launch(run.launcherIntent());
      shadowOf(home).clickMenuItem(R.id.menuHomeNotifications);
      AppRun.settle();
      assertEquals(R.id.homeNotificationsFragment, Screens.nav(home).getCurrentDestination().getId());
      // The list fills in asynchronously, so the test polls until all of the member's notification
      // texts are on screen before making any assertion.
      Screens.until(() -> AppRun.texts(home).containsAll(notifications(run, "u-maya").stream().map(n -> n.get("text")).collect(Collectors.toList())));
      List<String> shown = AppRun.texts(home);
      for (Map<String, Object> n : notifications(run, "u-maya")) assertTrue(shown.toString(), shown.contains(n.get("text")));
      // Another member's notifications must never appear on this member's list.
      for (Map<String, Object> n : notifications(run, "u-jon")) assertFalse(shown.contains(n.get("text")));

      // findFirst().get() requires the server data to hold at least one unread notification for
      // this member; otherwise it throws NoSuchElementException.
      Map<String, Object> unread = notifications(run, "u-maya").stream()
          .filter(n -> Boolean.TRUE.equals(n.get("unread"))).findFirst().get();
      RecyclerView list = home.findViewById(R.id.homeNotificationsRecyclerView);
      // Only attached child rows are searched, so the unread row must already be laid out among
      // the list's visible children.
      for (int i = 0; i < list.getChildCount(); i++) {
        View row = list.getChildAt(i);
        TextView text = row.findViewById(R.id.homeNotificationTextLabel);
        if (text != null && unread.get("text").equals(text.getText().toString())) row.performClick();
      }
      // The server row is matched by _id and must now carry unread as false; a missing flag would
      // not satisfy the check.
      assertTrue(Screens.until(() -> notifications(run, "u-maya").stream()
          .anyMatch(n -> n.get("_id").equals(unread.get("_id")) && Boolean.FALSE.equals(n.get("unread")))));
      NavBackStackEntry entry = Screens.nav(home).getCurrentBackStackEntry();
      assertEquals(R.id.sessionPreviewFragment, entry.getDestination().getId());
      // The session id argument must be the last path segment of the notification's deep link.
      assertEquals(Uri.parse((String) unread.get("deepLink")).getLastPathSegment(), entry.getArguments().getString("sessionId"));
    } finally {
      run.stop();
    }
  }

  /** The bell shows the unread menu while the server counts unread items; "mark all read" clears only this member's, and the bell turns back. */
  @Test
  public void markAllReadClearsTheServersUnreadAndTheBell() throws Exception {
    AppRun run = new AppRun().logIn("maya@example.com", "maya-pass");
    try {
      Activity home = run.launch(run.launcherIntent());
      assertTrue(anyUnread(run, "u-maya"));
      // While the server holds unread items for this member, the bell's menu title is the unread
      // form.
      assertEquals("Unread notifications", bell(home));

      shadowOf(home).clickMenuItem(R.id.menuHomeNotifications);
      AppRun.settle();
      shadowOf(home).clickMenuItem(R.id.menuHomeMarkAllRead);
      assertTrue(Screens.until(() -> !anyUnread(run, "u-maya")));
      // The other member's unread notifications are untouched, which shows that mark-all-read is
      // scoped to the signed-in member.
      assertTrue(anyUnread(run, "u-jon"));

      home.onBackPressed();
      // The bell is read again on the home screen and polled, because its title may change only
      // after the app's pending work settles.
      assertTrue(Screens.until(() -> "Notifications".equals(bell(home))));
    } finally {
      run.stop();
    }
  }
}
