/*
 * Drives each profile and settings job through the real screens, the way a user would. Each test
 * opens an AppRun, signs in and starts from the launcher or a deep link. It then taps views,
 * menus, dialogs and preferences, and checks what the in-process BackendServer stored. Every step
 * is followed by await, which settles the main looper, follows any activity the app starts itself
 * and retries its condition for up to 60 seconds. The screen field always holds the activity the
 * last launch or await arrived on, and the helpers act on it.
 */
package profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.testing.FakeReviewManager;
import com.google.android.gms.tasks.Task;

import java.io.File;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.di.AppComponent;
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R;
import life.ongo.android.app.OGApplication;
import life.ongo.android.app.utils.AuthUtil;
import life.ongo.android.app.utils.UnitConversionUtil;
import start.AppRun;

/**
 * The profile and settings jobs J38-J43, each from the app's start (the launcher, or the deep link
 * the job names) through its real screens, against the stand-in server in-process.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ProfileJobsTest {
  /**
   * Set by home or settings at the start of each test; it stays null if a test fails before either
   * one runs.
   */
  private AppRun run;
  /**
   * Replaced whenever open or await launches an activity of the app, so the helpers always act on
   * the newest screen.
   */
  private Activity screen;

  @After
  public void stop() {
    // Ends the run as a process would end, so the next test starts with an empty session.
    if (run != null) run.stop();
  }

  @Test
  public void j38ProfilesShowTheirTimelinesOpenItemsReportAndBlock() throws Exception {
    home("maya@example.com", "maya-pass");
    tap(R.id.profileFragment);
    // The profile list loads in the background, so both of the user's timeline items must be
    // present before the test taps one.
    await(a -> shows(a, "ProfileFragment") && rowWith("Full-body primer") != null && rowWith("How heavy should I start?") != null);
    tapRow("How heavy should I start?");
    await(a -> shows(a, "CommunityEntityDetailFragment"));

    // A deep link to another user's profile opens that profile on a new screen.
    open("ongo://user-profile/u-jon");
    await(a -> shows(a, "ProfileFragment") && rowWith("Outdoor Run") != null);
    tapRow("Outdoor Run");
    // The expected text comes from the app's own formatter, so the check matches whatever that
    // formatter prints for this distance.
    String distance = UnitConversionUtil.INSTANCE.formatDistance(2040.0, false);
    await(a -> shows(a, "ProfileRunSummaryFragment") && AppRun.texts(a).contains(distance));
    screen.onBackPressed();
    await(a -> shows(a, "ProfileFragment"));

    // The report menu opens a dialog listing report reasons.
    menu(R.id.menuProfileReport);
    AlertDialog reasons = (AlertDialog) ShadowDialog.getLatestDialog();
    ListView list = reasons.getListView();
    // getView builds the row for index 2 (the third reason) so that performItemClick has a view to
    // pass to the list's click listener.
    list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
    // The report goes to the server in the background, so the test waits until the reports table
    // has a row.
    await(a -> !run.server.rows("reports").isEmpty());
    Map<String, Object> report = run.server.rows("reports").get(0);
    // The report names the profile being viewed as its object and the signed-in user as its
    // reporter.
    assertEquals("u-jon", report.get("objRef"));
    assertEquals("u-maya", report.get("reporter"));

    menu(R.id.menuProfileBlock);
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // String.valueOf turns a missing toast into the text "null", which never equals the success
    // string, so the check keeps waiting until the toast appears.
    await(a -> run.app.getString(R.string.community_block_success).equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    // feed asks the server directly for the signed-in user's feed, so this checks what the server
    // sends back after the block, not what the screen shows.
    assertFalse(feed().contains("First 2 km run done"));
  }

  @Test
  public void j39DeletingATimelineItemRemovesItOnTheServer() throws Exception {
    home("maya@example.com", "maya-pass");
    tap(R.id.profileFragment);
    await(a -> rowWith("Full-body primer") != null);
    // The item's more button opens a confirmation dialog, and its positive button starts the
    // delete.
    AppRun.click(rowWith("Full-body primer").findViewById(R.id.profileCompleteMoreButton));
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // The worker stores its delete record on an IO coroutine as its sync starts: a sync that read the records first
    // leaves the record to the app's next sync (the periodic sync job), run here as that job does.
    int[] steps = {0};
    // steps lives in an array because the lambda can only capture an effectively final variable.
    // Every 100th failed check runs a full sync, which takes at least 100 settles of 40 ms, so at
    // least 4 seconds.
    await(a -> {
      boolean gone = run.server.rows("sessionCompletes").stream().noneMatch(c -> "sc-maya-1".equals(c.get("_id")));
      if (!gone && ++steps[0] % 100 == 0) ((AppComponent) OGApplication.Companion.getComponent()).syncManagerProvider.get().fullSync();
      return gone;
    });
    // Checking that the other row is still there proves the list has reloaded, rather than being
    // empty while it loads.
    await(a -> rowWith("Full-body primer") == null && rowWith("How heavy should I start?") != null);
  }

  @Test
  public void j40EditNamePhotoAndGoalAreSynced() throws Exception {
    home("jon@example.com", "jon-pass");
    tap(R.id.profileFragment);
    await(a -> shows(a, "ProfileFragment") && view(R.id.profileGoalEditButton) != null);
    tap(R.id.profileGoalEditButton);
    await(a -> view(R.id.accountSetupGoalRecyclerView) != null);
    // Picks the item at adapter position 3 in the goal list. That position must already be laid
    // out, or pick finds no view holder.
    pick(R.id.accountSetupGoalRecyclerView, 3);
    // The goal is checked in the server's members table, found by its user field rather than by
    // _id.
    await(a -> "reduce_stress".equals(row("members", "user", "u-jon").get("goal")));

    menu(R.id.menuProfileSettings);
    await(a -> shows(a, "OGSettingsFragment"));
    // The profile preference opens the screen that edits the user's name and photo.
    preference("profile");
    await(a -> view(R.id.settingsProfileFirstName) != null);
    type(R.id.settingsProfileFirstName, "Jonathan");
    type(R.id.settingsProfileLastName, "Parker");
    menu(R.id.settingsProfileSave);
    // The save must both update the server's users row and return to the settings screen.
    await(a -> "Jonathan".equals(row("users", "_id", "u-jon").get("firstName")) && shows(a, "OGSettingsFragment"));
    assertEquals("Parker", row("users", "_id", "u-jon").get("lastName"));

    preference("profile");
    await(a -> view(R.id.settingsProfilePhotoAction) != null);
    // Gives the photo picker's GET_CONTENT intent an activity outside the app to resolve to, and
    // that activity is never run.
    installApp("com.example.gallery", new IntentFilter(Intent.ACTION_GET_CONTENT, "image/*"));
    tap(R.id.settingsProfilePhotoAction);
    // The gallery's answer: a picture the app can read through its content provider.
    File photo = new File(run.app.getFilesDir(), "images/avatar.jpg");
    photo.getParentFile().mkdirs();
    Files.copy(new File("stubs/server/media/photo.jpg").toPath(), photo.toPath());
    Uri uri = FileProvider.getUriForFile(run.app, run.app.getString(R.string.fileprovider), photo);
    // Answers the request the screen started for a result, handing back the content URI just as a
    // gallery would.
    shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(uri));
    // The upload is done once the user's avatarUrl points into the server's upload folder for this
    // user.
    await(a -> String.valueOf(row("users", "_id", "u-jon").get("avatarUrl")).contains("/files/uploads/u-jon/"));
    // FileProvider keeps each authority's root (this test's files dir) in a static cache.
    Field roots = FileProvider.class.getDeclaredField("sCache");
    roots.setAccessible(true);
    ((Map<?, ?>) roots.get(null)).clear();
  }

  @Test
  public void j41PreferencesAreStoredAndSynced() throws Exception {
    // Starts on the settings screen directly, through the settings deep link.
    settings("priya@example.com", "priya-pass");
    // Each sub-screen opened here is left again through back, which waits for the main settings
    // screen before the next preference is opened.
    preference("units");
    ((ListPreference) find("unitSystem")).callChangeListener("Imperial");
    // callChangeListener only runs the preference's change listener. The value found stored here
    // therefore comes from the app's own listener, not from the preference saving itself.
    assertEquals("Imperial", prefs("appPrefs").getString("unitSystem", null));
    back();
    preference("notifications");
    find("likes").performClick();
    // Turning off like notifications is sent to the server, so the test waits for the users row
    // there.
    await(a -> Boolean.FALSE.equals(row("users", "_id", "u-priya").get("prefNotificationCommunityLike")));
    back();
    preference("activity_sharing");
    find("goal").performClick();
    await(a -> Boolean.FALSE.equals(row("users", "_id", "u-priya").get("prefShareGoal")));
    back();
    preference("session");
    find("ttsSession").performClick();
    // This setting is checked only on the device, with no wait, so it must be stored by the time
    // the click returns.
    assertFalse(prefs("appPrefs").getBoolean("audioTtsSession", true));
    back();
    preference("run_tracker");
    find("startPauseResume").performClick();
    ((ListPreference) find("audioCueInterval")).callChangeListener("0.5");
    assertFalse(prefs("appPrefs").getBoolean("audioTtsStartPauseResume", true));
    // The summary uses the miles label because this test switched the unit system to Imperial
    // earlier. Reordering the steps would change the expected text.
    assertEquals(0.5f, prefs("appPrefs").getFloat("audioCueInterval", 1f), 0f);
    assertEquals(run.app.getString(R.string.settings_run_tracker_cue_interval_half, run.app.getString(R.string.settings_run_tracker_mi)),
        find("audioCueInterval").getSummary().toString());
    back();
    preference("data_usage");
    find("autoPlay").performClick();
    assertFalse(prefs("community").getBoolean("autoPlayVideos", true));
    back();
    preference("version");
    // The version preference shows a toast that ends with the version name and build number.
    assertTrue(ShadowToast.getTextOfLatestToast().endsWith("v1.70.1 #1565"));
    preference("dev");
    await(a -> shows(a, "DeveloperSettingsFragment"));
  }

  @Test
  public void j42ReviewPromptRatesInAppOrSendsFeedback() throws Exception {
    settings("maya@example.com", "maya-pass");
    // Counts in-app review launches while still behaving as the library's fake.
    Recording review = new Recording(run.app);
    // Swaps the Recording in as the dataStore field of the manager the graph provides, so the
    // rating prompt's in-app review goes through it. This has to happen after settings has built
    // the graph and before the prompt opens.
    Field store = life.ongo.android.app.managers.ReviewRequestManager.class.getDeclaredField("dataStore");
    store.setAccessible(true);
    store.set(((AppComponent) OGApplication.Companion.getComponent()).managerProvider.get(), review);
    // The feedback dialog later sends a mailto SENDTO, which needs an email app to resolve to.
    emailApp();
    preference("dev");
    await(a -> shows(a, "DeveloperSettingsFragment"));
    preference("review_prompt");
    await(a -> shows(a, "ReviewDialogFragment"));
    rate(5);
    // A 5-star rating launches the in-app review once and closes the dialog.
    await(a -> review.launched == 1 && !shows(a, "ReviewDialogFragment"));
    assertEquals(5, prefs("appUsage").getInt("userAppRating", 0));

    preference("review_prompt");
    await(a -> shows(a, "ReviewDialogFragment"));
    // A 3-star rating opens the feedback dialog instead of launching the in-app review.
    rate(3);
    await(a -> shows(a, "ReviewFeedbackDialogFragment"));
    assertEquals(3, prefs("appUsage").getInt("userAppRating", 0));
    // buttons lists the dialog's buttons depth-first through its window, and the second one sends
    // the feedback email.
    buttons(dialog("ReviewFeedbackDialogFragment")).get(1).performClick();
    Intent mail = shadowOf(run.app).getNextStartedActivity();
    assertEquals(Intent.ACTION_SENDTO, mail.getAction());
    await(a -> !shows(a, "ReviewFeedbackDialogFragment"));
  }

  @Test
  public void j43HelpSendsTheSupportEmailAndOpensTheLegalPages() throws Exception {
    home("casey@example.com", "casey-pass");
    emailApp();
    tap(R.id.profileFragment);
    await(a -> shows(a, "ProfileFragment"));
    menu(R.id.menuProfileHelp);
    // await follows only the app's own activities, so the SENDTO for the outside email app stays
    // queued for the test to read here.
    Intent mail = shadowOf(run.app).getNextStartedActivity();
    assertEquals(Intent.ACTION_SENDTO, mail.getAction());
    assertEquals("support@helpdesk.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    Uri attachment = mail.getParcelableExtra(Intent.EXTRA_STREAM);
    // The attached file is read from the URI's path, and it must hold the signed-in user's id as
    // JSON.
    assertTrue(new String(Files.readAllBytes(new File(attachment.getPath()).toPath())).contains("\"userId\":\"u-casey\""));

    open("ongo://settings");
    preference("help");
    await(a -> shows(a, "HelpSettingsFragment"));
    preference("tos");
    // The legal pages open outside the app, so each one is read from the queue of started
    // activities right after its tap.
    assertEquals("https://app.example/other/terms", shadowOf(run.app).getNextStartedActivity().getDataString());
    preference("privacy");
    assertEquals("https://app.example/other/privacy", shadowOf(run.app).getNextStartedActivity().getDataString());
  }

  // ---- helpers: the screens as a user sees them

  /** The Play review library's own fake, counting the in-app reviews it is asked to show. */
  static final class Recording extends FakeReviewManager {
    /**
     * Counts the calls to launchReviewFlow; j42 expects exactly one after a 5-star rating.
     */
    int launched;

    Recording(Context context) {
      super(context);
    }

    @Override
    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo info) {
      // Counts first, then hands over to the fake, so the returned task still completes the way
      // the fake's does.
      launched++;
      return super.launchReviewFlow(activity, info);
    }
  }

  /**
   * Order matters: credentials and auto-login come first, then the network is marked online, and
   * only then does the launcher start the app.
   */
  private void home(String email, String password) throws Exception {
    run = new AppRun().logIn(email, password);
    run.online();
    screen = run.launch(run.launcherIntent());
    // The launcher may pass through other activities, so the test waits until the main activity is
    // on screen.
    await(a -> a.getClass().getSimpleName().equals("OGActivity"));
  }

  private void settings(String email, String password) throws Exception {
    run = new AppRun().logIn(email, password);
    run.online();
    screen = run.launch(link("ongo://settings"));
    await(a -> shows(a, "OGSettingsFragment"));
  }

  /**
   * setPackage limits the deep link to this app, so it never resolves to another app's activity.
   */
  private Intent link(String uri) {
    return new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage(run.app.getPackageName());
  }

  private void open(String uri) throws Exception {
    screen = run.launch(link(uri));
  }

  /** Another app on the device that answers this intent filter (an email app, a gallery). */
  private void installApp(String packageName, IntentFilter filter) {
    ComponentName component = new ComponentName(packageName, packageName + ".Main");
    shadowOf(run.app.getPackageManager()).addActivityIfNotPresent(component);
    // Android adds CATEGORY_DEFAULT when it resolves an implicit intent for startActivity, so a
    // filter without that category would not match.
    filter.addCategory(Intent.CATEGORY_DEFAULT);
    shadowOf(run.app.getPackageManager()).addIntentFilterForActivity(component, filter);
  }

  /** An email app on the device, for the support email's ACTION_SENDTO. */
  private void emailApp() throws Exception {
    IntentFilter mail = new IntentFilter(Intent.ACTION_SENDTO);
    // Only mailto data matches, which is what the app's SENDTO carries.
    mail.addDataScheme("mailto");
    installApp("com.example.mail", mail);
  }

  private android.content.SharedPreferences prefs(String name) {
    return run.app.getSharedPreferences(name, Context.MODE_PRIVATE);
  }

  private void rate(int stars) {
    // Takes the first RatingBar in the dialog's window; it throws if the dialog has none.
    RatingBar bar = first(dialog("ReviewDialogFragment").getDialog().getWindow().getDecorView(), RatingBar.class);
    // What the bar reports when the user touches a star (a programmatic setRating reports fromUser=false).
    bar.getOnRatingBarChangeListener().onRatingChanged(bar, stars, true);
    AppRun.settle();
  }

  private DialogFragment dialog(String simpleName) {
    return (DialogFragment) fragment(screen, simpleName);
  }

  /**
   * Buttons are listed in depth-first layout order, so an index picks a button by its place in the
   * dialog.
   */
  private static List<View> buttons(DialogFragment dialog) {
    List<View> out = new ArrayList<>();
    collect(dialog.getDialog().getWindow().getDecorView(), android.widget.Button.class, out);
    return out;
  }

  private static <T extends View> T first(View root, Class<T> type) {
    List<View> out = new ArrayList<>();
    collect(root, type, out);
    return type.cast(out.get(0));
  }

  /**
   * Pre-order walk that includes the root itself and every descendant of the given type.
   */
  private static void collect(View view, Class<?> type, List<View> out) {
    if (type.isInstance(view)) out.add(view);
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), type, out);
    }
  }

  private void menu(int id) {
    // Sends the item to the screen's options menu as if the user had chosen it, then settles the
    // app.
    shadowOf(screen).clickMenuItem(id);
    AppRun.settle();
  }

  private void back() throws Exception {
    screen.onBackPressed();
    // back is used only from settings sub-screens, which all return to the main settings screen.
    await(a -> shows(a, "OGSettingsFragment"));
  }

  private Preference find(String key) {
    // Searches every visible fragment, including nested ones, and returns the first preference
    // screen that has the key.
    for (Fragment f : AppRun.fragments(screen)) {
      if (f instanceof PreferenceFragmentCompat && ((PreferenceFragmentCompat) f).findPreference(key) != null) {
        return ((PreferenceFragmentCompat) f).findPreference(key);
      }
    }
    throw new AssertionError("no preference " + key + "\n" + AppRun.describe(screen));
  }

  private void preference(String key) {
    find(key).performClick();
    AppRun.settle();
  }

  /** The timeline row (a direct child of the profile list) that shows this text, scrolled onto the screen; or null. */
  private View rowWith(String text) {
    View list = view(R.id.profileRecyclerView);
    if (!(list instanceof RecyclerView) || ((RecyclerView) list).getAdapter() == null) return null;
    RecyclerView recycler = (RecyclerView) list;
    // Starting at -1 checks the rows already laid out before any scrolling. Each later position
    // scrolls that row into view, so rows that were off screen get bound.
    for (int position = -1; position < recycler.getAdapter().getItemCount(); position++) {
      if (position >= 0) {
        recycler.scrollToPosition(position);
        AppRun.settle();
      }
      for (int i = 0; i < recycler.getChildCount(); i++) {
        View row = recycler.getChildAt(i);
        List<View> texts = new ArrayList<>();
        collect(row, TextView.class, texts);
        for (View t : texts) {
          // isShown skips hidden text inside a row, so only text the user could see counts as a
          // match.
          if (((TextView) t).getText().toString().contains(text) && t.isShown()) {
            int at = recycler.getChildAdapterPosition(row);
            // Scrolls to the match and fetches its view holder again, since scrolling can rebind
            // rows.
            recycler.scrollToPosition(at);
            AppRun.settle();
            return recycler.findViewHolderForAdapterPosition(at).itemView;
          }
        }
      }
    }
    return null;
  }

  /** Taps the row's own click target: the row, or its first descendant that listens for clicks. */
  private void tapRow(String text) {
    View row = rowWith(text);
    assertNotNull("no row " + text + "\n" + AppRun.describe(screen), row);
    List<View> all = new ArrayList<>();
    // The walk lists the row itself first, so a row that takes clicks is tapped before any of its
    // children.
    collect(row, View.class, all);
    for (View v : all) {
      if (v.hasOnClickListeners()) {
        AppRun.click(v);
        return;
      }
    }
    throw new AssertionError("row " + text + " takes no tap");
  }

  private void pick(int recycler, int position) {
    RecyclerView list = (RecyclerView) view(recycler);
    // This throws a NullPointerException when that position is not laid out in the list.
    AppRun.click(list.findViewHolderForAdapterPosition(position).itemView);
  }

  private void type(int id, String text) {
    View v = view(id);
    assertNotNull("no view " + id + "\n" + AppRun.describe(screen), v);
    // OGInput wraps an edit field, and its text is set through getEditText.
    if (v instanceof com.telvora.android.ui.input.OGInput) ((com.telvora.android.ui.input.OGInput) v).getEditText().setText(text);
    else ((TextView) v).setText(text);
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

  private static boolean shows(Activity a, String simpleName) {
    return fragment(a, simpleName) != null;
  }

  /** Settles the app, following every activity it starts, until the condition holds on the current screen. */
  private void await(Predicate<Activity> done) throws Exception {
    // Each pass settles the app, follows at most one activity the app started, and then tests the
    // condition. The loop gives up after 60 seconds.
    for (long end = System.currentTimeMillis() + 60000; System.currentTimeMillis() < end; ) {
      AppRun.settle();
      Intent next = shadowOf(run.app).peekNextStartedActivity();
      // peek is used before get so that intents meant for other apps stay queued for the test to
      // read.
      if (next != null && ownApp(next)) {
        shadowOf(run.app).getNextStartedActivity();
        screen = run.launch(next);
      }
      try {
        if (done.test(screen)) return;
      } catch (RuntimeException notYet) {
        // the screen is still coming up
      }
    }
    throw new AssertionError("the screen did not arrive\n" + AppRun.describe(screen));
  }

  /** The community feed as the signed-in user gets it from the server. */
  private String feed() throws Exception {
    String community = (String) row("communities", "name", "Ongo Community").get("_id");
    // Posts an empty JSON body with the current session's bearer token, then returns the raw
    // response text.
    HttpURLConnection http = (HttpURLConnection) new URL(run.server.baseUrl() + "/api/community-feed/" + community + "/latest").openConnection();
    http.setRequestMethod("POST");
    http.setDoOutput(true);
    http.setRequestProperty("Content-Type", "application/json");
    http.setRequestProperty("Authorization", "Bearer " + AuthUtil.getToken());
    http.getOutputStream().write("{}".getBytes(StandardCharsets.UTF_8));
    return new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
  }

  private boolean ownApp(Intent intent) {
    // An explicit intent is judged by its component's package, and an implicit one by where the
    // package manager resolves it.
    if (intent.getComponent() != null) return intent.getComponent().getPackageName().equals(run.app.getPackageName());
    android.content.pm.ResolveInfo info = run.app.getPackageManager().resolveActivity(intent, 0);
    return info != null && info.activityInfo.packageName.equals(run.app.getPackageName());
  }

  private Map<String, Object> row(String table, String key, Object value) {
    List<Map<String, Object>> rows = run.server.rows(table);
    // Returns the first row whose field equals the value. The failure message lists the table so a
    // mismatch can be read off.
    for (Map<String, Object> r : rows) if (value.equals(r.get(key))) return r;
    throw new AssertionError("no " + table + " row with " + key + "=" + value + ": " + rows);
  }
}
