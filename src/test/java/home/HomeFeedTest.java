/*
 * Checks, under Robolectric, that a signed-in member's launch lands on OGActivity with
 * HomeFragment resumed. The home list must hold one row for each of the server's home cards plus
 * one more, and every card's header must show once the list has been scrolled through. Tapping the
 * first card's call-to-action must then open the program screen for the track named at the end of
 * the card's target URL. AppRun supplies the app, the in-process server and the launch and settle
 * helpers, and Screens reads the navigation controller off the new activity.
 */
package home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;

import androidx.navigation.NavBackStackEntry;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R;
import life.ongo.android.app.activities.OGActivity;
import life.ongo.android.app.fragments.home.HomeFragment;
import start.AppRun;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class HomeFeedTest {
  /** J13: a logged-in member starts on the home tab with the server's cards; a card's button opens the program it links to. */
  @Test
  public void homeShowsTheServersCardsAndACardOpensItsProgram() throws Exception {
    AppRun run = new AppRun().logIn("maya@example.com", "maya-pass");
    try {
      Activity home = run.launch(run.launcherIntent());
      assertEquals(OGActivity.class, home.getClass());
      assertTrue(AppRun.fragments(home).stream().anyMatch(f -> f instanceof HomeFragment && f.isResumed()));

      List<Map<String, Object>> cards = run.server.rows("homeCards");
      RecyclerView list = home.findViewById(R.id.homeRecyclerView);
      // The adapter holds one extra row ahead of the cards, so three server cards give four items.
      // The card rows start at position 1, which is why the click below uses position 1 and then
      // reads card 0.
      assertEquals(1 + cards.size(), list.getAdapter().getItemCount());
      List<String> shown = new ArrayList<>();
      for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
        // Rows are recycled as the list scrolls, so texts are collected after each scroll rather
        // than once. Duplicates in shown do no harm because only contains is checked.
        list.scrollToPosition(i);
        AppRun.settle();
        shown.addAll(AppRun.texts(home));
      }
      for (Map<String, Object> card : cards) {
        assertTrue(shown.toString(), shown.contains(((Map<?, ?>) card.get("content")).get("header")));
      }

      list.scrollToPosition(1);
      AppRun.settle();
      AppRun.click(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.homeCardCTA));
      // The click only records the started activity in Robolectric, so launching that recorded
      // intent is what builds the screen to inspect.
      Activity after = run.launch(shadowOf(run.app).getNextStartedActivity());
      NavBackStackEntry entry = Screens.nav(after).getCurrentBackStackEntry();
      Uri link = Uri.parse((String) ((Map<?, ?>) cards.get(0).get("content")).get("targetUrl"));
      assertEquals(R.id.dordaToFragment, entry.getDestination().getId());
      // The track id argument must equal the last path segment of the card's link; for example, a
      // link ending in /track/abc gives abc.
      assertEquals(link.getLastPathSegment(), entry.getArguments().getString("trackId"));
    } finally {
      run.stop();
    }
  }
}
