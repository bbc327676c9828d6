/*
 * Drives two subscription journeys and the paywall's community rule end to end under Robolectric,
 * with an AppRun, its server and the static BillingClient. Each test builds a run, logs in and
 * opens a deep link. It then alternates user actions (tap, pick, type, preference) with await,
 * which adopts every activity the app starts until a condition on the current screen holds. The
 * fields run and screen are shared by every helper, and await replaces screen, so helpers always
 * act on the newest activity. The @After hook clears BillingClient's statics so no purchase
 * reaches the next test.
 */
package subscriptions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceFragmentCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import java.time.Instant;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R;
import life.ongo.android.app.utils.AuthUtil;
import start.AppRun;

/**
 * The subscription jobs J48 (paywall and purchase) and J49 (cancellation survey), each from the
 * app's start through its real screens, against the stand-in server and the unpaid Play Billing
 * stand-in; and the paywall gate's community rule (MembershipGateTest holds its membership rule).
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SubscriptionJobsTest {
  /**
   * Null when AppRun's constructor threw, which is why stop checks it.
   */
  private AppRun run;
  /**
   * Replaced inside await with each activity the app starts, so a reference kept across an await
   * can point at an older screen.
   */
  private Activity screen;

  @After
  public void stop() {
    // BillingClient keeps its purchase list and next purchase in static fields that outlive a
    // test; clearing them keeps j48's purchase from reaching a later test.
    BillingClient.reset();
    if (run != null) run.stop();
  }

  /**
   * J48: a premium session's start opens the paywall with the server's plans priced by Play; Play's
   * sheet closes unpaid and the user stays behind the gate; a purchase the test sets is processed by
   * the server, the membership turns active and the session starts.
   */
  @Test
  public void j48PaywallGatesUntilAPurchaseActivatesTheMembership() throws Exception {
    // Cleared here as well as in @After, so the statics start empty even if an earlier test left a
    // purchase.
    BillingClient.reset();
    run = new AppRun();
    run.online();
    run.logIn("maya@example.com", "maya-pass");
    screen = run.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("ongo://present-session/5e55100e-0201-4000-8000-000000000201")).setPackage(run.app.getPackageName()));
    // Waiting on a listener rather than on visibility, since a tap on a button without one does
    // nothing.
    await(a -> view(R.id.sessionPreviewStartButton).hasOnClickListeners());
    tap(R.id.sessionPreviewStartButton);
    // Two rows, matching the two products BillingClient lists: monthly at $9.99 and annual at
    // $59.99.
    await(a -> fragment(a, "PaymentFragment") != null && list(R.id.paymentsFragmentPlanRecyclerView).getAdapter().getItemCount() == 2);

    // No purchase is set yet, so launchBillingFlow posts USER_CANCELED to the app's listener.
    tap(R.id.paymentsFragmentSubscribeButton);
    // This await gives the posted cancellation its chance to run before the two checks below.
    await(a -> view(R.id.paymentsFragmentSubscribeButton).isShown());
    assertNotNull(fragment(screen, "PaymentFragment"));
    assertFalse(activeOnServer("u-maya"));

    // acknowledged false leaves acknowledging to the app; the Kotlin acknowledgePurchase sets it
    // true in the stored JSON when called with this token.
    BillingClient.setNextPurchase(new Purchase(
        "{\"productId\":\"ongo_premium_annual\",\"purchaseToken\":\"tok-maya\",\"purchaseState\":0,\"acknowledged\":false}", "sig"));
    // The token must equal purchaseToken in the JSON above, and the server learns it before the
    // tap that delivers it.
    run.server.acceptPurchaseToken("tok-maya");
    tap(R.id.paymentsFragmentSubscribeButton);
    // All four must hold together: the server row, the app's membership flag, the paywall gone and
    // the start button ready. Boolean.TRUE.equals also copes with a null flag while membership is
    // unknown.
    await(a -> activeOnServer("u-maya") && Boolean.TRUE.equals(AuthUtil.getMembershipActive().getValue())
        && fragment(a, "PaymentFragment") == null && view(R.id.sessionPreviewStartButton).hasOnClickListeners());
    tap(R.id.sessionPreviewStartButton);
    // Read straight from the started-activity queue: await would take this intent off the queue
    // and build the session activity.
    Intent session = shadowOf(run.app).getNextStartedActivity();
    assertEquals("life.ongo.android.app.activities.SessionActivity", session.getComponent().getClassName());
    assertEquals("5e55100e-0201-4000-8000-000000000201", session.getStringExtra("sessionId"));
  }

  /** The gate's community rule: where the community takes no payments, an unpaid member's premium session starts. */
  @Test
  public void premiumSessionStartsWithoutPaywallWhereTheCommunityTakesNoPayments() throws Exception {
    run = new AppRun();
    run.server.allowPayments(false);
    run.logIn("maya@example.com", "maya-pass");
    screen = run.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("ongo://present-session/5e55100e-0201-4000-8000-000000000201")).setPackage(run.app.getPackageName()));
    await(a -> view(R.id.sessionPreviewStartButton).hasOnClickListeners());
    tap(R.id.sessionPreviewStartButton);
    // PaymentFragment is a fragment, so if the paywall opened instead, no activity is queued,
    // getNextStartedActivity returns null and this line fails.
    assertEquals("5e55100e-0201-4000-8000-000000000201", shadowOf(run.app).getNextStartedActivity().getStringExtra("sessionId"));
  }

  /**
   * J49: Help → Subscription → cancel → the dialog's confirmation → the survey; each answer (two
   * picked from the lists, two typed) reaches the server under one survey session.
   */
  @Test
  public void j49CancellationSurveyReachesTheServer() throws Exception {
    run = new AppRun();
    // commit, unlike apply, finishes writing before it returns, so the flag is stored before login
    // and launch.
    run.app.getSharedPreferences(run.app.getString(R.string.cached_data), Context.MODE_PRIVATE).edit()
        .putString("IDENTIFIED_CONFIG", "{\"variables\":{\"subscription-cancellation\":{\"value\":true}}}").commit();
    run.logIn("jon@example.com", "jon-pass");
    screen = run.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("ongo://settings")).setPackage(run.app.getPackageName()));
    await(a -> fragment(a, "OGSettingsFragment") != null);
    preference("help");
    await(a -> fragment(a, "HelpSettingsFragment") != null);
    preference("subscription");
    await(a -> view(R.id.settingsSubscriptionActionButton).hasOnClickListeners());
    tap(R.id.settingsSubscriptionActionButton);
    await(a -> view(R.id.subscriptionCancelConfirmationCTA) != null);
    tap(R.id.subscriptionCancelConfirmationCTA);
    await(a -> view(R.id.subscriptionCancellationSurveyCTA) != null);
    tap(R.id.subscriptionCancellationSurveyCTA);
    await(a -> list(R.id.subscriptionCancellationSurveyRecyclerView).getAdapter() != null);
    // Worked trace: row 4 of the first list gives why_cancel = no_longer_afford, row 1 of the next
    // list gives main_benefit = community_support, then two typed answers follow.
    pick(R.id.subscriptionCancellationSurveyRecyclerView, 4);
    // Six rows show that the first answer was taken and the next question's list is on screen.
    await(a -> list(R.id.subscriptionCancellationSurveyRecyclerView).getAdapter().getItemCount() == 6);
    pick(R.id.subscriptionCancellationSurveyRecyclerView, 1);
    await(a -> view(R.id.subscriptionCancellationSurveyEditText).isShown());
    type(R.id.subscriptionCancellationSurveyEditText, "My running club");
    tap(R.id.subscriptionCancellationSurveyCTA);
    type(R.id.subscriptionCancellationSurveyEditText, "More short sessions");
    tap(R.id.subscriptionCancellationSurveyCTA);
    // Four rows, one per question, are written before the checks read them.
    await(a -> run.server.rows("surveys").size() == 4);

    // Keyed by question so the checks do not depend on the order the server stored the rows.
    Map<String, Object> answers = new HashMap<>();
    for (Map<String, Object> row : run.server.rows("surveys")) {
      assertEquals("u-jon", row.get("user"));
      assertEquals(run.server.rows("surveys").get(0).get("session"), row.get("session"));
      answers.put((String) row.get("question"), row.get("answer"));
    }
    assertEquals("no_longer_afford", answers.get("why_cancel"));
    assertEquals("community_support", answers.get("main_benefit"));
    assertEquals("My running club", answers.get("who_to_recommend"));
    assertEquals("More short sessions", answers.get("general_feedback"));
  }

  // ---- helpers: the screens as a user sees them

  private boolean activeOnServer(String userId) {
    for (Map<String, Object> member : run.server.rows("members")) {
      if (userId.equals(member.get("user"))) {
        Object expires = member.get("membershipExpires");
        // Only the user's first row decides, and no row means inactive. A value Instant.parse
        // cannot read throws DateTimeParseException, which await treats as not yet.
        return expires != null && Instant.parse(expires.toString()).isAfter(Instant.now());
      }
    }
    return false;
  }

  private void preference(String key) {
    for (Fragment f : AppRun.fragments(screen)) {
      // Only the first preference fragment holding the key is clicked, in AppRun.fragments' order.
      if (f instanceof PreferenceFragmentCompat && ((PreferenceFragmentCompat) f).findPreference(key) != null) {
        ((PreferenceFragmentCompat) f).findPreference(key).performClick();
        AppRun.settle();
        return;
      }
    }
    throw new AssertionError("no preference " + key + "\n" + AppRun.describe(screen));
  }

  private RecyclerView list(int id) {
    // The cast is unchecked: an id that is not a RecyclerView throws ClassCastException, which
    // await counts as not ready.
    return (RecyclerView) view(id);
  }

  /** Scrolls the list to the row, as a finger would, and taps it. */
  private void pick(int recycler, int position) throws Exception {
    // Scrolling inside the condition retries it each round until the row is laid out; until then
    // findViewHolderForAdapterPosition returns null.
    await(a -> {
      list(recycler).scrollToPosition(position);
      return list(recycler).findViewHolderForAdapterPosition(position) != null;
    });
    // Looked up again, because await returns only whether the condition held, not the holder.
    AppRun.click(list(recycler).findViewHolderForAdapterPosition(position).itemView);
  }

  private void type(int id, String text) {
    ((TextView) view(id)).setText(text);
    AppRun.settle();
  }

  private void tap(int id) {
    AppRun.tap(screen, id);
  }

  private View view(int id) {
    return AppRun.view(screen, id);
  }

  private static Fragment fragment(Activity a, String simpleName) {
    return AppRun.fragment(a, simpleName);
  }

  /** Settles the app, following every activity it starts, until the condition holds on the current screen. */
  private void await(Predicate<Activity> done) throws Exception {
    // The deadline is wall-clock time and the loop never sleeps, so a slow machine gets fewer
    // rounds within the same 60 seconds.
    for (long end = System.currentTimeMillis() + 60000; System.currentTimeMillis() < end; ) {
      AppRun.settle();
      Intent next = shadowOf(run.app).getNextStartedActivity();
      if (next != null) {
        // An explicit intent names its class; an implicit one, such as a deep link, is resolved by
        // the package manager to the activity that handles it.
        String name = next.getComponent() != null ? next.getComponent().getClassName()
            : run.app.getPackageManager().resolveActivity(next, 0).activityInfo.name;
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
        // One started intent is adopted per round, and setup() drives the new activity through
        // create, start and resume before the condition sees it.
        screen = Robolectric.buildActivity(cls, next).setup().get();
      }
      try {
        // A RuntimeException such as a NullPointerException from a view not yet inflated counts as
        // not ready; an Error, such as AssertionError, still propagates.
        if (done.test(screen)) return;
      } catch (RuntimeException notYet) {
        // the screen is still coming up
      }
    }
    // The message carries the last screen's description, to show where the journey stopped.
    throw new AssertionError("the screen did not arrive\n" + AppRun.describe(screen));
  }
}
