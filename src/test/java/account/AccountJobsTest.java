/*
 * Drives the account flows end to end under Robolectric. Each test builds an AppRun, may seed a
 * login or server rows, launches an intent, and then steers the real screens with tap, type and
 * pick. Every wait goes through await, which settles the app, moves screen to any activity the app
 * starts, and retries its predicate until it holds or a minute passes. The fields run and screen
 * are the shared state: run is stopped after each test, and screen always holds the latest
 * activity from launch or await. Results are read back from the server's rows, the auth
 * preferences and WorkManager.
 */
package account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceFragmentCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkManager;

import com.telvora.android.ui.input.OGInput;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R;
import preferences.PreferenceStore;
import start.AppRun;

/**
 * The account jobs J1-J12, each from the app's start (the launcher, or the deep link the job names)
 * through its real screens, against the stand-in server in-process.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AccountJobsTest {
  private AppRun run;
  /**
   * The activity every helper acts on; launch and await reassign it whenever the app moves to
   * another activity, so view lookups follow navigation.
   */
  private Activity screen;

  @After
  public void stop() {
    // run is still null when a test failed before building an AppRun, so there is nothing to stop.
    if (run != null) run.stop();
  }

  // ---- J1-J3, J7, J12: the start and the v1 onboarding

  @Test
  public void j1StoredLoginStartsLoggedInSyncsAndSchedulesTheSync() throws Exception {
    run = new AppRun();
    // Cancels the sync job's unique work and prunes finished records first, so the state read at
    // the end belongs to work enqueued by this launch.
    WorkManager.getInstance(run.app).cancelUniqueWork("sync_manager_job").getResult().get();
    WorkManager.getInstance(run.app).pruneWork().getResult().get();
    run.logIn("maya@example.com", "maya-pass");
    screen = run.launch(run.launcherIntent());
    // Waits for both the home activity and a stored sync token for the user type; tokenKey builds
    // that key from the user id that logIn stored.
    await(a -> a.getClass().getSimpleName().equals("OGActivity") && syncTokens().containsKey(tokenKey("user")));
    // Reads the first work info under the unique name; older entries were cancelled and pruned
    // above.
    assertEquals("ENQUEUED", WorkManager.getInstance(run.app).getWorkInfosForUniqueWork("sync_manager_job").get().get(0).getState().name());
  }

  @Test
  public void j2LogInWithEmailAndPassword() throws Exception {
    start();
    tap(R.id.onboardingLandingLoginContainer);
    type(R.id.onboardingLoginEmailField, "jon@example.com");
    // A wrong password comes first, so the unauthorized dialog shows before the right password is
    // tried.
    type(R.id.onboardingLoginPasswordField, "not-jon-pass");
    tap(R.id.onboardingLoginCTAButton);
    await(a -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    // The message is compared with the app's own string resource, so a change of wording in
    // resources does not break the check.
    assertEquals(screen.getString(R.string.onboarding_login_dialog_unauthorized_message),
        ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    ShadowDialog.getLatestDialog().dismiss();
    type(R.id.onboardingLoginPasswordField, "jon-pass");
    tap(R.id.onboardingLoginCTAButton);
    await(a -> a.getClass().getSimpleName().equals("OGActivity"));
    // The stored email shows that the session from the second attempt was saved.
    assertEquals("jon@example.com", PreferenceStore.Companion.getPreferences("auth").getString("email", null));
    // The first login's full sync ran with the new session's token.
    assertTrue(ShadowLog.getLogsForTag("Ongo").stream().noneMatch(l -> String.valueOf(l.msg).contains("Not Logged in")));
  }

  @Test
  public void j3SignUpThenJ7AccountSetupSavesExperienceAndGoal() throws Exception {
    start();
    tap(R.id.onboardingCreateAccountButton);
    type(R.id.onboardingCreateAccountFirstNameField, "Ann");
    type(R.id.onboardingCreateAccountLastNameField, "Lee");
    type(R.id.onboardingCreateAccountEmailField, "ann@example.com");
    type(R.id.onboardingCreateAccountPasswordField, "ann-pass");
    tap(R.id.onboardingCreateAccountDisclaimer);
    tap(R.id.onboardingCreateAccountCTAButton);
    await(a -> a.getClass().getSimpleName().equals("AccountSetupActivity"));
    // The new user's row is read right after sign-up, so its _id can find the member row that
    // account setup fills in later.
    Map<String, Object> ann = row("users", "email", "ann@example.com");
    // Position 0 of the experience list must store "beginner" and position 1 of the goal list
    // "lose_weight", as the asserts below check.
    pick(R.id.accountSetupExperienceRecyclerView, 0);
    tap(R.id.accountSetupExperienceNext);
    // The goal step comes without a new activity, so the wait is on its list view instead of the
    // activity class.
    await(a -> view(R.id.accountSetupGoalRecyclerView) != null);
    pick(R.id.accountSetupGoalRecyclerView, 1);
    tap(R.id.accountSetupGoalNext);
    // A new member of a community that takes payments is offered the paywall.
    await(a -> shows(a, "PaymentFragment"));
    // The member row is matched by the user's id taken from the users row, not by email.
    Map<String, Object> member = row("members", "user", ann.get("_id"));
    assertEquals("beginner", member.get("exp"));
    assertEquals("lose_weight", member.get("goal"));
  }

  @Test
  public void j7APayingMemberMissingOnlyTheGoalGoesHome() throws Exception {
    run = new AppRun();
    // Clearing only the goal of an existing member makes the start go straight to the goal step.
    run.server.edit("members", "m-jon", "goal", null);
    run.logIn("jon@example.com", "jon-pass");
    screen = run.launch(run.launcherIntent());
    await(a -> view(R.id.accountSetupGoalRecyclerView) != null);
    // Position 2 of the goal list must store "improve_endurance", checked below.
    pick(R.id.accountSetupGoalRecyclerView, 2);
    tap(R.id.accountSetupGoalNext);
    await(a -> a.getClass().getSimpleName().equals("OGActivity"));
    assertEquals("improve_endurance", row("members", "user", "u-jon").get("goal"));
  }

  @Test
  public void j4ForgotPasswordMailsAResetLink() throws Exception {
    start();
    tap(R.id.onboardingLandingLoginContainer);
    tap(R.id.onboardingLoginForgotPasswordButton);
    type(R.id.onboardingForgotEmailField, "priya@example.com");
    tap(R.id.onboardingForgotCTAButton);
    // Success shows as the forgot screen's title switching to the submitted title from resources.
    await(a -> ((TextView) view(R.id.onboardingForgotTitle)).getText().toString()
        .equals(a.getString(R.string.onboarding_forgot_password_submitted_title)));
    // The last mail in the outbox is the one this tap sent.
    assertEquals("Reset your password", run.server.outbox().get(run.server.outbox().size() - 1).get("subject"));
  }

  @Test
  public void j12MaintenanceOpensTheMaintenanceScreenAndAScheduledOneShowsANotice() throws Exception {
    run = new AppRun();
    // Maintenance on with no notice text: even without a login, the launch must land on the
    // maintenance fragment.
    run.server.maintenance(true, null);
    screen = run.launch(run.launcherIntent());
    await(a -> shows(a, "SystemMaintenanceFragment"));
    // Scheduled upkeep: a logged-in start shows its notice on the home screen.
    run.server.maintenance(false, "Upkeep on Sunday at 2:00.");
    run.logIn("maya@example.com", "maya-pass");
    // A second launch in the same run, now logged in, with maintenance off but a notice set;
    // barInTheWindow waits for a snackbar with exactly that text.
    screen = run.launch(run.launcherIntent());
    barInTheWindow("Upkeep on Sunday at 2:00.");
  }

  // ---- J5, J6: passwordless, with the DevCycle flag on through the SDK's cached configuration

  @Test
  public void j5PasswordlessLoginWithTheEmailedCode() throws Exception {
    startPasswordless();
    tap(R.id.onboardingV2LandingEmail);
    type(R.id.onboardingV2EmailAddressInput, "casey@example.com");
    tap(R.id.onboardingV2EmailContinue);
    await(a -> view(R.id.onboardingV2EmailCodeInput).isShown());
    // The resend button waits out its countdown.
    assertFalse(view(R.id.onboardingV2EmailResend).isEnabled());
    // The server keeps the last code it mailed to each address, so the test reads the real code
    // instead of guessing it.
    String code = run.server.lastCode("casey@example.com");
    // Picks a six-digit code that always differs from the real one: "111111" when the real code is
    // "000000", and "000000" otherwise.
    enterCode(code.equals("000000") ? "111111" : "000000");
    tap(R.id.onboardingV2EmailContinue);
    // The rejected code shows the invalid-code snackbar and leaves the user on the code step.
    barInTheWindow(screen.getString(R.string.onboarding_v2_email_invalid_code));
    enterCode(code);
    tap(R.id.onboardingV2EmailContinue);
    await(a -> a.getClass().getSimpleName().equals("OGActivity"));
    // The stored user id shows that the login belongs to the owner of the code.
    assertEquals("u-casey", PreferenceStore.Companion.getPreferences("auth").getString("userId", null));
  }

  @Test
  public void j6PasswordlessSignUpForAnUnknownEmail() throws Exception {
    startPasswordless();
    tap(R.id.onboardingV2LandingEmail);
    // An address the server does not know leads to the new-account dialog instead of the code
    // step.
    type(R.id.onboardingV2EmailAddressInput, "zed@example.com");
    tap(R.id.onboardingV2EmailContinue);
    await(a -> view(R.id.onboardingV2NewAccountDialogCTA) != null);
    tap(R.id.onboardingV2NewAccountDialogCTA);
    await(a -> view(R.id.onboardingV2CreateFirstName) != null);
    type(R.id.onboardingV2CreateFirstName, "Zed");
    type(R.id.onboardingV2CreateLastName, "Zee");
    tap(R.id.onboardingV2CreateDisclaimer);
    tap(R.id.onboardingV2CreateCTA);
    // The code inputs can exist before they are visible, so the wait requires both.
    await(a -> view(R.id.onboardingV2EmailCodeInput) != null && view(R.id.onboardingV2EmailCodeInput).isShown());
    enterCode(run.server.lastCode("zed@example.com"));
    tap(R.id.onboardingV2EmailContinue);
    await(a -> a.getClass().getSimpleName().equals("AccountSetupActivity"));
    // The first name typed on the create screen must reach the server's user row.
    assertEquals("Zed", row("users", "email", "zed@example.com").get("firstName"));
  }

  // ---- J8-J11: settings of a logged-in user (ongo://settings and ongo://create-password are main_nav deep links)

  @Test
  public void j8LogOutClearsTheStoredLoginAndReturnsToOnboarding() throws Exception {
    settings("maya@example.com", "maya-pass");
    // Logging in sets the push SDK's external user id; the check after logout proves it is
    // cleared.
    assertEquals("u-maya", com.onesignal.OneSignal.externalUserId);
    preference("logout");
    await(a -> a.getClass().getSimpleName().equals("OnboardingActivity"));
    // A null token means the stored login is gone, so a new launch cannot resume the session.
    assertNull(PreferenceStore.Companion.getPreferences("auth").getString("token", null));
    assertNull(com.onesignal.OneSignal.externalUserId);
    startAgainShowsTheLanding();
  }

  @Test
  public void j9ChangePassword() throws Exception {
    settings("maya@example.com", "maya-pass");
    preference("change_password");
    type(R.id.changePasswordCurrentPasswordEditText, "maya-pass");
    type(R.id.changePasswordNewPasswordEditText, "maya-new");
    tap(R.id.changePasswordCTAButton);
    // The change-password screen closes on success, so its button being gone is the signal to
    // check the server.
    await(a -> view(R.id.changePasswordCTAButton) == null);
    // A direct sign-in with the new password returning 200 proves that the server stored it.
    assertEquals(200, serverLogin("maya@example.com", "maya-new"));
  }

  @Test
  public void j10CreatePasswordFromSettings() throws Exception {
    settings("jon@example.com", "jon-pass");
    preference("create_password");
    await(a -> view(R.id.createPasswordEditText) != null);
    type(R.id.createPasswordEditText, "jon-created");
    type(R.id.createPasswordConfirmEditText, "jon-created");
    tap(R.id.savePasswordButton);
    // The save button being gone means the create-password screen closed; the snackbar then
    // confirms success.
    await(a -> view(R.id.savePasswordButton) == null);
    barInTheWindow(screen.getString(R.string.settings_create_pwd_successful));
    assertEquals(200, serverLogin("jon@example.com", "jon-created"));
  }

  @Test
  public void j11DeleteAccountSendsTheRequestAndSignsOut() throws Exception {
    settings("priya@example.com", "priya-pass");
    preference("help");
    // The delete option lives on the help settings screen, so that fragment must be shown before
    // preference can find the key.
    await(a -> fragment(a, "HelpSettingsFragment") != null);
    preference("delete_account");
    await(a -> view(R.id.dialogDeleteAccountTextDelete) != null);
    tap(R.id.dialogDeleteAccountTextDelete);
    // Presence alone is not enough: the button must also be enabled before the tap can do
    // anything.
    await(a -> view(R.id.deleteAccountButton) != null && view(R.id.deleteAccountButton).isEnabled());
    tap(R.id.deleteAccountButton);
    ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    await(a -> a.getClass().getSimpleName().equals("OnboardingActivity"));
    barInTheWindow(screen.getString(R.string.delete_account_snackbar_delete_success));
    // The delete request on the server carries the user's email as the contact address.
    assertEquals("priya@example.com", row("deleteRequests", "user", "u-priya").get("contactEmail"));
    startAgainShowsTheLanding();
  }

  @Test
  public void j11WithAnActivePlanTheDeletionWaitsForTheSubscription() throws Exception {
    settings("jon@example.com", "jon-pass");
    preference("help");
    await(a -> fragment(a, "HelpSettingsFragment") != null);
    preference("delete_account");
    // With an active subscription the delete flow offers managing the plan instead of deleting.
    await(a -> view(R.id.activeSubscriptionManageButton) != null);
    tap(R.id.activeSubscriptionManageButton);
    await(a -> fragment(a, "SubscriptionSettingsFragment") != null);
    // No delete request row proves nothing was sent while the plan is active.
    assertTrue(run.server.rows("deleteRequests").isEmpty());
  }

  // ---- helpers: the screens as a user sees them

  private void start() throws Exception {
    run = new AppRun();
    screen = run.launch(run.launcherIntent());
    // Returns only once the landing's login container exists, so callers can tap it at once.
    await(a -> view(R.id.onboardingLandingLoginContainer) != null);
  }

  private void startPasswordless() throws Exception {
    run = new AppRun();
    // Seeds the cached feature configuration with the passwordless-login variable true before
    // launch, so the app finds the flag without a fetch and shows the v2 landing; commit writes
    // synchronously, so the entry is there before the app starts.
    run.app.getSharedPreferences(run.app.getString(R.string.cached_data), Context.MODE_PRIVATE).edit()
        .putString("IDENTIFIED_CONFIG", "{\"variables\":{\"passwordless-login\":{\"value\":true}}}").commit();
    screen = run.launch(run.launcherIntent());
    await(a -> view(R.id.onboardingV2LandingEmail) != null);
  }

  private void settings(String email, String password) throws Exception {
    // logIn returns the same AppRun, so the run is logged in before the deep link launches.
    run = new AppRun().logIn(email, password);
    // setPackage keeps the deep link inside this app instead of any other handler of the scheme.
    screen = run.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("ongo://settings")).setPackage(run.app.getPackageName()));
    await(a -> fragment(a, "OGSettingsFragment") != null);
  }

  /** Back out of onboarding, then the app's icon again: the landing, not a stale session. */
  private void startAgainShowsTheLanding() throws Exception {
    screen.onBackPressed();
    screen = run.launch(run.launcherIntent());
    await(a -> view(R.id.onboardingLandingLoginContainer) != null && view(R.id.onboardingLandingLoginContainer).isShown());
  }

  /** The snackbar that shows the text, read where it stands: inside the window. */
  private void barInTheWindow(String text) throws Exception {
    // Waits first, since the snackbar may appear only after the app settles.
    await(a -> AppRun.snackbar(a, text) != null);
    View window = screen.getWindow().getDecorView();
    // The bar's rectangle must fit inside the decor view's size; a bar laid out partly off-screen
    // fails with its coordinates in the message.
    android.graphics.Rect bar = AppRun.snackbar(screen, text);
    assertTrue("bar at " + bar + " in a " + window.getWidth() + "x" + window.getHeight() + " window",
        new android.graphics.Rect(0, 0, window.getWidth(), window.getHeight()).contains(bar));
  }

  private void preference(String key) {
    // Searches every fragment AppRun.fragments returns for a preference screen holding the key;
    // the first match is clicked.
    for (Fragment f : AppRun.fragments(screen)) {
      if (f instanceof PreferenceFragmentCompat && ((PreferenceFragmentCompat) f).findPreference(key) != null) {
        ((PreferenceFragmentCompat) f).findPreference(key).performClick();
        // Settles after the click so the screen the preference opens is in place before the next
        // step.
        AppRun.settle();
        return;
      }
    }
    throw new AssertionError("no preference " + key + "\n" + AppRun.describe(screen));
  }

  private void enterCode(String code) {
    // One input per digit; the code needs at least six characters or substring throws.
    int[] digits = {R.id.onboardingV2EmailCode0, R.id.onboardingV2EmailCode1, R.id.onboardingV2EmailCode2,
        R.id.onboardingV2EmailCode3, R.id.onboardingV2EmailCode4, R.id.onboardingV2EmailCode5};
    // Each character goes into its own box, e.g. "123456" puts "1" in the first box and "6" in the
    // last.
    for (int i = 0; i < digits.length; i++) type(digits[i], code.substring(i, i + 1));
  }

  private void pick(int recycler, int position) {
    RecyclerView list = (RecyclerView) view(recycler);
    // Measures and lays the list out at a fixed size first, because
    // findViewHolderForAdapterPosition returns null for rows that have not been laid out.
    list.measure(0, 0);
    list.layout(0, 0, 1000, 2000);
    // A position beyond the rows that fit in 1000x2000 gives a null holder and a
    // NullPointerException.
    list.findViewHolderForAdapterPosition(position).itemView.performClick();
    AppRun.settle();
  }

  private void type(int id, String text) {
    View v = view(id);
    assertNotNull("no view " + id + "\n" + AppRun.describe(screen), v);
    // OGInput wraps its EditText, so the text goes into that; any other id must be a TextView or
    // the cast fails.
    if (v instanceof OGInput) ((OGInput) v).getEditText().setText(text);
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
    // Each pass first moves the app forward with follow, then tests the predicate; the loop ends
    // after 60 seconds.
    for (long end = System.currentTimeMillis() + 60000; System.currentTimeMillis() < end; ) {
      Activity next = run.follow();
      // follow returns null when no new activity started, so screen keeps its value.
      if (next != null) screen = next;
      try {
        // A predicate that throws, e.g. from a view that is not inflated yet, counts as not yet
        // true.
        if (done.test(screen)) return;
      } catch (RuntimeException notYet) {
        // the screen is still coming up
      }
    }
    throw new AssertionError("the screen did not arrive\n" + AppRun.describe(screen));
  }

  private Map<String, Object> syncTokens() {
    @SuppressWarnings("unchecked")
    Map<String, Object> all = (Map<String, Object>) run.app.getSharedPreferences("sync", Context.MODE_PRIVATE).getAll();
    return all;
  }

  private String tokenKey(String type) {
    // Builds prefix|userId|type, e.g. prefix|u-7|user when the stored user id is u-7; with no
    // stored id the middle part becomes "null".
    return new PreferenceStore().keyPrefix() + "|" + PreferenceStore.Companion.getPreferences("auth").getString("userId", null) + "|" + type;
  }

  private Map<String, Object> row(String table, String key, Object value) {
    List<Map<String, Object>> rows = run.server.rows(table);
    // Returns the first row whose key equals the value; value must not be null.
    for (Map<String, Object> r : rows) if (value.equals(r.get(key))) return r;
    throw new AssertionError("no " + table + " row with " + key + "=" + value + ": " + rows);
  }

  /** The stand-in's answer to a plain sign-in with these credentials (200 = accepted). */
  private int serverLogin(String email, String password) throws Exception {
    // Signs in over plain HTTP, outside the app, so the answer shows what the server itself
    // stored.
    HttpURLConnection http = (HttpURLConnection) new URL(run.server.baseUrl() + "/auth/local/login").openConnection();
    http.setRequestMethod("POST");
    http.setDoOutput(true);
    http.setRequestProperty("Content-Type", "application/json");
    try (OutputStream out = http.getOutputStream()) {
      // The JSON is built by joining strings, so the emails and passwords passed here must contain
      // no quote or backslash.
      out.write(("{\"email\":\"" + email + "\",\"password\":\"" + password + "\"}").getBytes(StandardCharsets.UTF_8));
    }
    // getResponseCode sends the request and returns the status; the body is never read.
    return http.getResponseCode();
  }
}
