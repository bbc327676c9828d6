/*
 * Reads the run summary screen's one required argument, workoutId, out of a navigation Bundle.
 * fromBundle accepts the bundle only when the key is present and holds a non-null string, and it
 * throws IllegalArgumentException otherwise.
 */
package life.ongo.android.app.fragments.profile

import android.os.Bundle
import androidx.navigation.NavArgs

public data class ProfileRunSummaryFragmentArgs(
  public val workoutId: String
) : NavArgs {
  public override fun toString(): String {
    return "ProfileRunSummaryFragmentArgs(workoutId=$workoutId)"
  }

  public companion object {

    @JvmStatic
    public fun fromBundle(bundle: Bundle): ProfileRunSummaryFragmentArgs {
      // The class loader is set before any value is read from the bundle.
      bundle.setClassLoader(ProfileRunSummaryFragmentArgs::class.java.getClassLoader())
      val __workoutId : String?
      if (bundle.containsKey("workoutId")) {
        __workoutId = bundle.getString("workoutId")
        if (__workoutId == null) {
          throw IllegalArgumentException("Argument \"workoutId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"workoutId\" is missing and does not have an android:defaultValue")
      }
      return ProfileRunSummaryFragmentArgs(__workoutId)
    }
  }

}
