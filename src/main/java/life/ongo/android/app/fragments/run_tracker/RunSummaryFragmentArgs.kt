/*
 * Unpacks the run summary screen's arguments from a navigation Bundle into a RunTrackerPresenter.
 * fromBundle reads the "runTrackerPresenter" key that both directions leading to the summary
 * write. It throws rather than returning a partial object.
 */
package life.ongo.android.app.fragments.run_tracker

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import life.ongo.android.app.models.local.run_tracker.RunTrackerPresenter

data class RunSummaryFragmentArgs(
  val runTrackerPresenter: RunTrackerPresenter
) : NavArgs {
  // The summary screen reads the presenter under this shorter name.
  val presenter: RunTrackerPresenter get() = runTrackerPresenter

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): RunSummaryFragmentArgs {
      // The class loader is set before reading so that a Parcelable presenter can be rebuilt from
      // the Bundle.
      bundle.setClassLoader(RunSummaryFragmentArgs::class.java.classLoader)
      val __runTrackerPresenter : RunTrackerPresenter?
      if (bundle.containsKey("runTrackerPresenter")) {
        if (Parcelable::class.java.isAssignableFrom(RunTrackerPresenter::class.java) ||
                Serializable::class.java.isAssignableFrom(RunTrackerPresenter::class.java)) {
          __runTrackerPresenter = bundle.get("runTrackerPresenter") as RunTrackerPresenter?
        } else {
          throw UnsupportedOperationException(RunTrackerPresenter::class.java.name +
                  " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected just like a missing key, so the
        // constructed args always carry a presenter.
        if (__runTrackerPresenter == null) {
          throw IllegalArgumentException("Argument \"runTrackerPresenter\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"runTrackerPresenter\" is missing and does not have an android:defaultValue")
      }
      return RunSummaryFragmentArgs(__runTrackerPresenter)
    }
  }
}
