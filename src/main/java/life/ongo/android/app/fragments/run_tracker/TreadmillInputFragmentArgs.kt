/*
 * Unpacks the treadmill input screen's arguments from a navigation Bundle. fromBundle reads the
 * "presenter" key that ActionRunTrackerTreadmillFragmentDirections writes. It sets the class
 * loader first so that a Parcelable presenter can be rebuilt. It throws IllegalArgumentException
 * when the key is missing or holds null, so TreadmillInputFragment's navArgs always yields a
 * presenter.
 */
package life.ongo.android.app.fragments.run_tracker

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import life.ongo.android.app.models.local.run_tracker.RunTrackerPresenter

data class TreadmillInputFragmentArgs(
  val presenter: RunTrackerPresenter
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): TreadmillInputFragmentArgs {
      bundle.setClassLoader(TreadmillInputFragmentArgs::class.java.classLoader)
      val __presenter : RunTrackerPresenter?
      if (bundle.containsKey("presenter")) {
        // Only the declared type is checked here. The stored value is then cast straight to
        // RunTrackerPresenter, so a value of another type under this key fails with a
        // ClassCastException.
        if (Parcelable::class.java.isAssignableFrom(RunTrackerPresenter::class.java) ||
                Serializable::class.java.isAssignableFrom(RunTrackerPresenter::class.java)) {
          __presenter = bundle.get("presenter") as RunTrackerPresenter?
        } else {
          throw UnsupportedOperationException(RunTrackerPresenter::class.java.name +
                  " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__presenter == null) {
          throw IllegalArgumentException("Argument \"presenter\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"presenter\" is missing and does not have an android:defaultValue")
      }
      return TreadmillInputFragmentArgs(__presenter)
    }
  }
}
