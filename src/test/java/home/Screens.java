/*
 * Gives the home tests two helpers: one returns the NavController of the activity's nav host
 * fragment, and the other is a polling wait that keeps settling the app until a condition holds or
 * a minute passes.
 */
package home;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import java.util.function.BooleanSupplier;

import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R;
import start.AppRun;

/** What the home tests read off OGActivity: its nav controller, and a wait for the app's background calls. */
final class Screens {
  static NavController nav(Activity activity) {
    // The casts throw ClassCastException if the activity is not a FragmentActivity or the
    // nav_host_container fragment is not a NavHostFragment.
    return ((NavHostFragment) ((FragmentActivity) activity).getSupportFragmentManager()
        .findFragmentById(R.id.nav_host_container)).getNavController();
  }

  /** Lets the app run until the condition holds (at most a minute, for slow machines). */
  static boolean until(BooleanSupplier condition) {
    long deadline = System.currentTimeMillis() + 60000;
    while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) AppRun.settle();
    // The condition is checked once more after the loop, so the result reflects the final state
    // whether the loop ended on success or at the deadline.
    return condition.getAsBoolean();
  }
}
