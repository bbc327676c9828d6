package library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceFragmentCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import app.data.session.SessionDownloadDao;
import app.di.AppComponent;
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import life.ongo.android.app.OGApplication;
import life.ongo.android.app.downloads.SessionDownload;
import life.ongo.android.app.downloads.SessionDownloadState;
import life.ongo.android.app.fragments.library.LibraryFragment;
import ui.library.CatalogItem;
import start.AppRun;

/**
 * The library jobs J16-J25 and J30, each from the app's start (the library deep link, or settings)
 * through its real screens against the stand-in server in-process; then the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class LibraryJobsTest {
  private AppRun run;
  private Activity screen;

  @After
  public void stop() {
    if (run != null) run.stop();
  }

  @Test
  public void j16BrowseTheLibrary() throws Exception {
    library("maya@example.com", "maya-pass");
    await(a -> shows("Featured programs") && shows("Strength Foundations") && scrolledTo(R.id.libraryRecyclerView, "Quick singles"));
    // The server's catalog changes: a pull on the list shows the change.
    run.server.edit("collections", "c0117ec7-0002-4000-8000-000000000002", "title", "Quick wins");
    ((RecyclerView) view(R.id.libraryRecyclerView)).scrollToPosition(0);
    AppRun.settle();
    pull(R.id.librarySwipeRefresh);
    await(a -> scrolledTo(R.id.libraryRecyclerView, "Quick wins"));
    // The catalog is two pages (30 collections): scrolling on lists it to its last collection.
    await(a -> scrolledTo(R.id.libraryRecyclerView, "Stay consistent") && listed().size() == 30);
  }

  @Test
  public void j17SearchTheLibraryByText() throws Exception {
    library("maya@example.com", "maya-pass", "favorites");
    await(a -> shows("Strength Foundations"));
    type(R.id.librarySearchEditText, "calm");
    await(a -> shows("Five-minute calm") && !shows("Strength Foundations"));
    // Un-bookmarking a found row (maya's favourite) says so in a bar at the top, inside the window.
    tapIn("Five-minute calm", R.id.cardFilterBookmark);
    await(a -> AppRun.snackbar(a, "Removed from your Bookmarks.") != null);
    android.graphics.Rect bar = AppRun.snackbar(screen, "Removed from your Bookmarks."), window = new android.graphics.Rect();
    screen.getWindow().getDecorView().getDrawingRect(window);
    assertTrue("bar at " + bar + " in " + window, window.contains(bar) && bar.top < window.height() / 2);
    // A search that finds nothing says so; the row's button clears it, and the catalog is back once the keyboard closes.
    String nothing = screen.getString(R.string.library_search_empty);
    type(R.id.librarySearchEditText, "zumba");
    await(a -> shows(nothing) && view(R.id.librarySearchState).getHeight() > 0);
    AppRun.tap(screen, R.id.libraryClearSearchButton);
    await(a -> !shows(nothing) && ((TextView) view(R.id.librarySearchEditText)).getText().length() == 0);
    view(R.id.librarySearchEditText).clearFocus();
    await(a -> shows("Featured programs") && !shows(nothing));
  }

  @Test
  public void j18PreviewAProgramAndItsVideo() throws Exception {
    library("maya@example.com", "maya-pass");
    await(a -> shows("Strength Foundations"));
    tapText("Strength Foundations");
    await(a -> fragment(a, "DordaToFragment") != null && scrolledTo(R.id.dordaToRecyclerView, "Full-body primer") && scrolledTo(R.id.dordaToRecyclerView, "Push and hold"));
    tap(R.id.viewHeaderDordaToImagePlay);
    await(a -> fragment(a, "ProgramVideoFragment") != null);
    assertEquals(run.server.baseUrl() + "/media/clip.m3u8", fragment(screen, "ProgramVideoFragment").getArguments().getString("urlVideo"));
  }

  @Test
  public void j19RestartThenLeaveAProgram() throws Exception {
    library("maya@example.com", "maya-pass", "program-reset");
    openProgram("Strength Foundations");
    resetMenu(R.id.programResetRestartMode);
    tap(R.id.programResetDialogPrimaryButton);
    // The restart is sent once the undo snackbar's 5 seconds are over.
    await(a -> rows("iterations", "user", "u-maya", "track", "07ac4000-0001-4000-8000-000000000001").size() == 2);
    // The program reloads on the new iteration: no session of it completed yet.
    await(a -> shows("0 / 3"));
    // Leaving confirms with the dialog's second button and ends the enrollment on the server.
    resetMenu(R.id.programResetLeaveMode);
    tap(R.id.programResetDialogSecondaryButton);
    await(a -> rows("enrollments", "user", "u-maya", "track", "07ac4000-0001-4000-8000-000000000001").isEmpty());
    // The restart's last steps (session progress, home cards) finish before the next test starts.
    for (int i = 0; i < 50; i++) AppRun.settle();
  }

  @Test
  public void j19TheResetMenuAndDialogOutliveARotation() throws Exception {
    library("maya@example.com", "maya-pass", "program-reset");
    openProgram("Strength Foundations");
    await(a -> shadowOf(a).getOptionsMenu() != null && shadowOf(a).getOptionsMenu().findItem(R.id.menuProgramReset) != null);
    shadowOf(screen).clickMenuItem(R.id.menuProgramReset);
    await(a -> view(R.id.programResetLeaveMode) != null);
    // The device turns while the menu is open, then while the dialog is: each comes back.
    screen = run.rotate(screen);
    await(a -> view(R.id.programResetLeaveMode) != null);
    tap(R.id.programResetLeaveMode);
    await(a -> view(R.id.programResetDialogSecondaryButton) != null && fragment(a, "ProgramResetDialogFragment") != null);
    screen = run.rotate(screen);
    await(a -> view(R.id.programResetDialogSecondaryButton) != null);
    tap(R.id.programResetDialogSecondaryButton);
    await(a -> rows("enrollments", "user", "u-maya", "track", "07ac4000-0001-4000-8000-000000000001").isEmpty());
  }

  @Test
  public void j20PreviewASession() throws Exception {
    library("maya@example.com", "maya-pass");
    openProgram("Strength Foundations");
    tapText("Full-body primer");
    await(a -> fragment(a, "SessionPreviewFragment") != null && shows("One dumbbell or kettlebell") && shows("A mat-sized space"));
    // A video element's preview plays its clip.
    await(a -> scrolledTo(R.id.sessionPreviewRecyclerView, "Warm-up"));
    tapIn("Warm-up", R.id.sessionPreviewPlanElementPreviewContainer);
    await(a -> fragment(a, "SessionPreviewVideoFragment") != null);
    com.google.android.exoplayer2.Player clip = ((com.google.android.exoplayer2.ui.StyledPlayerView) view(R.id.sessionPreviewVideoView)).getPlayer();
    assertEquals(run.server.baseUrl() + "/media/clip.m3u8", clip.getCurrentMediaItem().localConfiguration.uri.toString());
    screen.onBackPressed();
    // An element's info opens the media-info screen.
    await(a -> fragment(a, "SessionPreviewFragment") != null && scrolledTo(R.id.sessionPreviewRecyclerView, "How to squat"));
    tapText("How to squat");
    await(a -> fragment(a, "MediaInfoPreviewFragment") != null && shows("How to squat"));
    // A deep link to the program's second session previews that session, not the program's first.
    screen = run.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("ongo://present-session/5e55100e-0102-4000-8000-000000000102"))
        .setPackage(run.app.getPackageName()));
    await(a -> fragment(a, "SessionPreviewFragment") != null && shows("Push-ups to your level and a timed plank.")
        && scrolledTo(R.id.sessionPreviewRecyclerView, "Push and hold") && !shows("Full-body primer"));
  }

  @Test
  public void j21DownloadASessionForOfflineUse() throws Exception {
    library("maya@example.com", "maya-pass");
    download("Strength Foundations", "Full-body primer");
    await(a -> scrolledTo(R.id.sessionPreviewRecyclerView, "Available offline"));
    // Without the server the session starts from its download.
    run.server.stop();
    tap(R.id.sessionPreviewStartButton);
    await(a -> fragment(a, "VideoElementFragment") != null);
    // Its video plays from the downloaded file.
    String local = fragment(screen, "VideoElementFragment").getArguments().getString("localUrl");
    assertTrue(local, local != null && new java.io.File(local).length() > 0);
    // The library's downloads filter lists it, from the app's own store.
    screen = run.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("ongo://library")).setPackage(run.app.getPackageName()));
    await(a -> fragment(a, "LibraryFragment") != null && view(R.id.catalogToolbarDownloadButton) != null);
    tap(R.id.catalogToolbarDownloadButton);
    await(a -> listed().equals(List.of("Full-body primer")));
  }

  @Test
  public void j22ManageDownloadsInSettings() throws Exception {
    library("maya@example.com", "maya-pass");
    download("Strength Foundations", "Full-body primer");
    await(a -> scrolledTo(R.id.sessionPreviewRecyclerView, "Available offline"));
    screen = run.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("ongo://settings")).setPackage(run.app.getPackageName()));
    await(a -> fragment(a, "OGSettingsFragment") != null);
    preference("downloads");
    await(a -> fragment(a, "DownloadSettingsFragment") != null && shows("Full-body primer"));
    tapText("Full-body primer");
    await(a -> fragment(a, "SessionPreviewFragment") != null && scrolledTo(R.id.sessionPreviewRecyclerView, "Available offline"));
    screen.onBackPressed();
    await(a -> fragment(a, "DownloadSettingsFragment") != null && shows("Full-body primer"));
    swipeLeft(R.id.settingsDownloadRecyclerView, 0);
    await(a -> !shows("Full-body primer"));
    assertTrue(downloads().isEmpty());
  }

  @Test
  public void j23FavoriteAProgramAndFilterFavorites() throws Exception {
    library("maya@example.com", "maya-pass", "favorites");
    openProgram("Strength Foundations");
    tap(R.id.ctaBookMark);
    await(a -> rows("favorites", "user", "u-maya", "contentId", "07ac4000-0001-4000-8000-000000000001").size() == 1);
    // A session's preview saves a session favourite.
    tapText("Full-body primer");
    await(a -> fragment(a, "SessionPreviewFragment") != null && scrolledUntil(R.id.sessionPreviewRecyclerView, () -> view(R.id.ctaBookMark) != null));
    tap(R.id.ctaBookMark);
    await(a -> AppRun.snackbar(a, "Added to your Bookmarks.") != null);
    await(a -> rows("favorites", "user", "u-maya", "contentId", "5e55100e-0101-4000-8000-000000000101").size() == 1);
    screen = run.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("ongo://library")).setPackage(run.app.getPackageName()));
    await(a -> fragment(a, "LibraryFragment") != null && shows("Strength Foundations"));
    tap(R.id.catalogToolbarBookmarkButton);
    await(a -> shows("Strength Foundations") && shows("Five-minute calm") && shows("Full-body primer") && !shows("Couch to 5K"));
  }

  @Test
  public void j24ShareAProgram() throws Exception {
    library("maya@example.com", "maya-pass", "external-share");
    openProgram("Strength Foundations");
    tap(R.id.ctaShare);
    Intent chooser = null;
    for (int i = 0; i < 250 && chooser == null; i++) {
      AppRun.settle();
      chooser = shadowOf(run.app).getNextStartedActivity();
    }
    assertNotNull("no chooser", chooser);
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(run.server.baseUrl() + "/share/track/07ac4000-0001-4000-8000-000000000001", send.getStringExtra(Intent.EXTRA_TEXT));
  }

  @Test
  public void j25MarkASessionCompleted() throws Exception {
    library("maya@example.com", "maya-pass");
    openProgram("Strength Foundations");
    await(a -> scrolledTo(R.id.dordaToRecyclerView, "Carry and core"));
    tapText("Carry and core");
    await(a -> fragment(a, "SessionPreviewFragment") != null && view(R.id.sessionMarkAsCompletedButton).isShown());
    tap(R.id.sessionMarkAsCompletedButton);
    await(a -> rows("sessionCompletes", "user", "u-maya", "trackSession", "5e55100e-0103-4000-8000-000000000103").size() == 1);
    // The stored completion opens its summary.
    await(a -> fragment(a, "SessionSummaryFragment") != null && shows("Carry and core"));
  }

  @Test
  public void j30ExpertPreviewsUnpublishedTracks() throws Exception {
    run = new AppRun().logIn("casey@example.com", "casey-pass");
    screen = run.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("ongo://settings")).setPackage(run.app.getPackageName()));
    await(a -> fragment(a, "OGSettingsFragment") != null);
    preference("preview_tracks");
    await(a -> fragment(a, "PreviewTracksFragment") != null && shows("Strength Foundations"));
    // Each track, the unpublished one included, has its own card that opens it: a program its
    // sessions, a single its session preview.
    Object[][] tracks = {{"Strength Foundations", R.id.dordaToRecyclerView, "Full-body primer"},
        {"Couch to 5K", R.id.dordaToRecyclerView, "First run"},
        {"Five-minute calm", R.id.sessionPreviewRecyclerView, "Breathe in for four, out for six."},
        {"Morning mobility", R.id.sessionPreviewRecyclerView, "Follow the video, then hold each stretch."},
        {"Kettlebell flow (draft)", R.id.dordaToRecyclerView, "Swings"}};
    for (Object[] track : tracks) {
      await(a -> fragment(a, "PreviewTracksFragment") != null && scrolledTo(R.id.settingsPreviewTrackRecyclerView, (String) track[0]));
      tapText((String) track[0]);
      await(a -> fragment(a, "PreviewTracksFragment") == null && scrolledTo((int) track[1], (String) track[2]));
      screen.onBackPressed();
    }
    await(a -> fragment(a, "PreviewTracksFragment") != null);
    type(R.id.previewSearchEditText, "kettle");
    ((TextView) view(R.id.previewSearchEditText)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    // The draft is in no library list: only the expert search finds it.
    await(a -> shows("Kettlebell flow (draft)") && !shows("Strength Foundations"));
  }

  // ---- the rules the jobs rest on

  /** A premium program's session sends a free member to the paywall. */
  @Test
  public void premiumProgramSessionSendsAFreeMemberToThePaywall() throws Exception {
    startFirstRunAs("maya@example.com", "maya-pass");
    await(a -> fragment(a, "PaymentFragment") != null);
  }

  /** A paying member starts the same session. */
  @Test
  public void premiumProgramSessionStartsForAPayingMember() throws Exception {
    startFirstRunAs("jon@example.com", "jon-pass");
    await(a -> a.getClass().getSimpleName().equals("SessionActivity"));
  }

  private void startFirstRunAs(String email, String password) throws Exception {
    library(email, password);
    openProgram("Couch to 5K");
    tapText("First run");
    await(a -> fragment(a, "SessionPreviewFragment") != null && view(R.id.sessionPreviewStartButton).isShown());
    tap(R.id.sessionPreviewStartButton);
  }

  /** A featured tag, the filter bar's duration (a window of 5 minutes either side) and type reach the server's search and narrow the list. */
  @Test
  public void libraryFiltersNarrowTheCatalog() throws Exception {
    library("maya@example.com", "maya-pass");
    // The featured tags come with the sign-in's loads: once they are in, a pull shows them on the list's header.
    await(a -> shows("Strength Foundations")
        && !((AppComponent) OGApplication.Companion.getComponent()).libraryViewModelProvider.get().getTagsList().getValue().isEmpty());
    pull(R.id.librarySwipeRefresh);
    await(a -> shows("Mindfulness"));
    tapText("Mindfulness");
    await(a -> listed().equals(List.of("Five-minute calm")));
    tapText("Mindfulness");
    await(a -> shows("Strength Foundations"));
    tap(R.id.catalogToolbar10MinsButton);
    await(a -> listed().equals(List.of("Five-minute calm", "Morning mobility")));
    tap(R.id.catalogToolbar10MinsButton);
    tap(R.id.catalogToolbarTypeButton);
    tap(R.id.catalogToolbarProgramTypeButton);
    await(a -> listed().equals(List.of("Strength Foundations", "Couch to 5K")));
  }

  /** A library card's bookmark saves the favourite on the server, and a second tap removes it. */
  @Test
  public void bookmarkTogglesTheFavourite() throws Exception {
    library("maya@example.com", "maya-pass", "favorites");
    await(a -> shows("Couch to 5K"));
    tapIn("Couch to 5K", R.id.catalogCardBookmark);
    await(a -> rows("favorites", "user", "u-maya", "contentId", "07ac4000-0002-4000-8000-000000000002").size() == 1);
    tapIn("Couch to 5K", R.id.catalogCardBookmark);
    await(a -> rows("favorites", "user", "u-maya", "contentId", "07ac4000-0002-4000-8000-000000000002").isEmpty());
  }

  // ---- helpers: the screens as a user sees them

  /** Signs in, turns the named DevCycle flags on through the SDK's cache, and opens the library tab. */
  private void library(String email, String password, String... flags) throws Exception {
    run = new AppRun().online().logIn(email, password);
    String variables = java.util.Arrays.stream(flags).map(f -> "\"" + f + "\":{\"value\":true}").collect(Collectors.joining(","));
    run.app.getSharedPreferences(run.app.getString(R.string.cached_data), Context.MODE_PRIVATE).edit()
        .putString("IDENTIFIED_CONFIG", "{\"variables\":{" + variables + "}}").commit();
    screen = run.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("ongo://library")).setPackage(run.app.getPackageName()));
    await(a -> fragment(a, "LibraryFragment") != null);
  }

  /** The program's reset menu, then one of its two modes: the dialog that confirms it. */
  private void resetMenu(int mode) throws Exception {
    await(a -> shadowOf(a).getOptionsMenu() != null && shadowOf(a).getOptionsMenu().findItem(R.id.menuProgramReset) != null);
    shadowOf(screen).clickMenuItem(R.id.menuProgramReset);
    await(a -> view(mode) != null);
    tap(mode);
    await(a -> view(R.id.programResetDialogPrimaryButton) != null && fragment(a, "ProgramResetDialogFragment") != null);
  }

  private void openProgram(String title) throws Exception {
    await(a -> shows(title));
    tapText(title);
    await(a -> fragment(a, "DordaToFragment") != null && view(R.id.viewHeaderDordaToImagePlay) != null);
  }

  /** Opens the session's preview and taps its download row. */
  private void download(String program, String session) throws Exception {
    openProgram(program);
    tapText(session);
    await(a -> fragment(a, "SessionPreviewFragment") != null && scrolledTo(R.id.sessionPreviewRecyclerView, "Download for offline use"));
    tapText("Download for offline use");
  }

  /** The app's stored complete downloads (Room). */
  private List<SessionDownload> downloads() throws InterruptedException {
    SessionDownloadDao dao = ((AppComponent) OGApplication.Companion.getComponent()).downloadStoreProvider.get();
    return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> dao.getDownloadsByStateOnce(SessionDownloadState.COMPLETE, cont));
  }

  private void preference(String key) {
    for (Fragment f : AppRun.fragments(screen)) {
      if (f instanceof PreferenceFragmentCompat && ((PreferenceFragmentCompat) f).findPreference(key) != null) {
        ((PreferenceFragmentCompat) f).findPreference(key).performClick();
        AppRun.settle();
        return;
      }
    }
    throw new AssertionError("no preference " + key + "\n" + AppRun.describe(screen));
  }

  /** Scrolls the list through its rows until the text is on screen. */
  private boolean scrolledTo(int list, String text) {
    return scrolledUntil(list, () -> shows(text));
  }

  /** Scrolls the list through its rows until the condition holds on screen. */
  private boolean scrolledUntil(int list, java.util.function.BooleanSupplier shown) {
    RecyclerView rv = (RecyclerView) view(list);
    if (rv == null || rv.getAdapter() == null) return false;
    for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
      if (shown.getAsBoolean()) return true;
      rv.scrollToPosition(i);
      AppRun.settle();
    }
    return shown.getAsBoolean();
  }

  /** Scrolls the screen's list, as a finger would, until the condition holds. */
  private void reveal(java.util.function.BooleanSupplier shown) {
    for (int list : new int[] {R.id.libraryRecyclerView, R.id.dordaToRecyclerView, R.id.sessionPreviewRecyclerView, R.id.settingsDownloadRecyclerView}) {
      if (shown.getAsBoolean()) return;
      if (view(list) != null && view(list).isShown()) scrolledUntil(list, shown);
    }
  }

  /**
   * Drags down from the top of the pull-to-refresh layout, as a finger pulls the list; the layout
   * hands its listener the refresh at the end of its spinner's animation, which Robolectric does
   * not play: the test hands it on.
   */
  private void pull(int id) throws Exception {
    SwipeRefreshLayout layout = (SwipeRefreshLayout) view(id);
    float x = layout.getWidth() / 2f;
    long t = android.os.SystemClock.uptimeMillis();
    layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, 10, 0));
    for (int i = 1; i <= 10; i++) {
      layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 10, android.view.MotionEvent.ACTION_MOVE, x, 10 + i * 60, 0));
    }
    layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 120, android.view.MotionEvent.ACTION_UP, x, 610, 0));
    assertTrue("the pull did not start a refresh", layout.isRefreshing());
    java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
    listener.setAccessible(true);
    ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    AppRun.settle();
  }

  /** Drags the row's view leftwards across the list, as a finger swipes it away. */
  private void swipeLeft(int list, int position) {
    RecyclerView rv = (RecyclerView) view(list);
    View row = rv.findViewHolderForAdapterPosition(position).itemView;
    float y = row.getTop() + row.getHeight() / 2f, x = rv.getWidth() - 10;
    long t = android.os.SystemClock.uptimeMillis();
    rv.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
    for (int i = 1; i <= 10; i++) {
      rv.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 10, android.view.MotionEvent.ACTION_MOVE, x - i * rv.getWidth() / 10f, y, 0));
    }
    rv.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 120, android.view.MotionEvent.ACTION_UP, 10, y, 0));
    AppRun.settle();
  }

  /** The titles of the items the library list holds, its header left out. */
  private List<String> listed() {
    LibraryFragment library = (LibraryFragment) fragment(screen, "LibraryFragment");
    return library.getAdapter().getCurrentList().stream().map(CatalogItem::getItem)
        .filter(java.util.Objects::nonNull).map(i -> i.getTitle()).collect(Collectors.toList());
  }

  private boolean shows(String text) {
    return AppRun.texts(screen).stream().anyMatch(t -> t.trim().equals(text));
  }

  private List<Map<String, Object>> rows(String table, String k1, Object v1, String k2, Object v2) {
    return run.server.rows(table).stream().filter(r -> v1.equals(r.get(k1)) && v2.equals(r.get(k2))).collect(Collectors.toList());
  }

  private void type(int id, String text) {
    View v = view(id);
    assertNotNull("no view " + id + "\n" + AppRun.describe(screen), v);
    v.requestFocus();
    ((TextView) v).setText(text);
    AppRun.settle();
  }

  private void tap(int id) {
    reveal(() -> view(id) != null && view(id).isShown());
    AppRun.tap(screen, id);
  }

  /** Taps the clickable view that holds the shown text. */
  private void tapText(String text) {
    reveal(() -> find(screen.getWindow().getDecorView(), text) != null);
    View v = find(screen.getWindow().getDecorView(), text);
    for (Fragment f : AppRun.fragments(screen)) if (v == null && f.getView() != null) v = find(f.getView(), text);
    assertNotNull("no text " + text + "\n" + AppRun.describe(screen), v);
    while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
    AppRun.click(v);
  }

  /** Taps the view with that id inside the card that shows the text. */
  private void tapIn(String text, int id) {
    reveal(() -> find(screen.getWindow().getDecorView(), text) != null);
    View v = find(screen.getWindow().getDecorView(), text);
    assertNotNull("no text " + text + "\n" + AppRun.describe(screen), v);
    while (v.findViewById(id) == null && v.getParent() instanceof View) v = (View) v.getParent();
    AppRun.click(v.findViewById(id));
  }

  private static View find(View v, String text) {
    if (!v.isShown()) return null;
    if (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim())) return v;
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) {
        View found = find(g.getChildAt(i), text);
        if (found != null) return found;
      }
    }
    return null;
  }

  private View view(int id) {
    return AppRun.view(screen, id);
  }

  private static Fragment fragment(Activity a, String simpleName) {
    return AppRun.fragment(a, simpleName);
  }

  /** Settles the app, following every activity it starts, until the condition holds on the current screen. */
  private void await(Predicate<Activity> done) throws Exception {
    for (long end = System.currentTimeMillis() + 60000; System.currentTimeMillis() < end; ) {
      AppRun.settle();
      Intent next = shadowOf(run.app).getNextStartedActivity();
      if (next != null && next.getComponent() != null) {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        screen = Robolectric.buildActivity(cls, next).setup().get();
      }
      try {
        if (done.test(screen)) return;
      } catch (RuntimeException notYet) {
        // the screen is still coming up
      }
    }
    throw new AssertionError("the screen did not arrive\n" + AppRun.describe(screen));
  }
}
