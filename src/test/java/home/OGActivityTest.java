/*
 * Checks three start-up behaviours of the home activity for a signed-in member. A maintenance
 * message set on the server appears among the screen's texts. Back on home finishes the activity.
 * A tracker workout saved through the preferences provider is offered in a dialog whose negative
 * button deletes the saved file. Each test builds its own AppRun and stops it in finally, so no
 * server or app state carries into the next test.
 */
package home;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import app.di.AppComponent;
import life.ongo.android.app.OGApplication;
import life.ongo.android.app.managers.RunTrackerRunType;
import life.ongo.android.app.managers.RunTrackerState;
import life.ongo.android.app.models.local.run_tracker.RunTrackerPresenter;
import start.AppRun;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class OGActivityTest {
  /** A maintenance the server announces shows as a snackbar over the home screen. */
  @Test
  public void scheduledMaintenanceShowsOnHome() throws Exception {
    AppRun run = new AppRun().logIn("maya@example.com", "maya-pass");
    try {
      // The announcement is set before the launch below, so it is already there when the home
      // screen comes up.
      run.server.maintenance(false, "Maintenance tonight at 10pm");
      assertTrue(AppRun.texts(run.launch(run.launcherIntent())).contains("Maintenance tonight at 10pm"));
    } finally {
      run.stop();
    }
  }

  /** Back on the home screen, where up navigation has nowhere to go, leaves the app. */
  @Test
  public void backOnHomeLeavesTheApp() throws Exception {
    AppRun run = new AppRun().logIn("maya@example.com", "maya-pass");
    try {
      Activity home = run.launch(run.launcherIntent());
      home.onBackPressed();
      AppRun.settle();
      assertTrue(home.isFinishing());
    } finally {
      run.stop();
    }
  }

  /** A run saved by the tracker is offered on start; discarding it deletes the saved file. */
  @Test
  public void savedRunIsOfferedAndDiscarded() throws Exception {
    AppRun run = new AppRun().logIn("maya@example.com", "maya-pass");
    try {
      ((AppComponent) OGApplication.Companion.getComponent()).preferencesProvider.get().saveWorkout(new RunTrackerPresenter(
          RunTrackerState.values()[0], RunTrackerRunType.values()[0], List.of(), List.of(), 60.0, 1000.0, "", "", "5 km", 20, null));
      // Asserting that the file exists before launch shows that its later absence is the dialog's
      // doing.
      File saved = new File(run.app.getFilesDir(), "run_tracker/runTrackerSavedWorkout");
      assertTrue(saved.exists());
      run.launch(run.launcherIntent());
      ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
      AppRun.settle();
      assertFalse(saved.exists());
    } finally {
      run.stop();
    }
  }
}
