/*
 * Holds the review dialog's navigation arguments and rebuilds them from a Bundle. fromBundle
 * requires a non-null context and throws IllegalArgumentException when it is missing or null. It
 * defaults objectId to an empty string when the key is absent, but a present key holding null also
 * throws.
 */
package app.review

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import life.ongo.android.app.managers.ReviewContext

public data class ReviewDialogFragmentArgs(
  public val context: ReviewContext,
  public val objectId: String = ""
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): ReviewDialogFragmentArgs {
      // Setting the class loader first lets the bundle unmarshal the ReviewContext value.
      bundle.classLoader = ReviewDialogFragmentArgs::class.java.classLoader
      val __context : ReviewContext?
      if (bundle.containsKey("context")) {
        // ReviewContext must be Parcelable or Serializable. Otherwise fromBundle throws
        // UnsupportedOperationException before reading the value.
        if (Parcelable::class.java.isAssignableFrom(ReviewContext::class.java) ||
            Serializable::class.java.isAssignableFrom(ReviewContext::class.java)) {
          __context = bundle.get("context") as ReviewContext?
        } else {
          throw UnsupportedOperationException("${ReviewContext::class.java} must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__context == null) {
          throw IllegalArgumentException("Argument \"context\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"context\" is missing and does not have an android:defaultValue")
      }
      val __objectId : String?
      if (bundle.containsKey("objectId")) {
        __objectId = bundle.getString("objectId")
        if (__objectId == null) {
          throw IllegalArgumentException("Argument \"objectId\" is marked as non-null but was passed a null value.")
        }
      } else {
        __objectId = ""
      }
      return ReviewDialogFragmentArgs(__context, __objectId)
    }
  }
}
