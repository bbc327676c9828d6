/*
 * Holds the three optional strings a program video screen receives and rebuilds them from a
 * navigation Bundle. fromBundle requires every key to be present and throws
 * IllegalArgumentException otherwise, but it accepts a null value under any key.
 */
package life.ongo.android.app.fragments.library

import android.os.Bundle
import androidx.navigation.NavArgs

data class ProgramVideoFragmentArgs(
    val urlImage: String?,
    val urlVideo: String?,
    val title: String?
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProgramVideoFragmentArgs {
            bundle.classLoader = ProgramVideoFragmentArgs::class.java.classLoader
            val __urlImage : String?
            if (bundle.containsKey("urlImage")) {
                __urlImage = bundle.getString("urlImage")
            } else {
                throw IllegalArgumentException("Required argument \"urlImage\" is missing and does not have an android:defaultValue")
            }
            val __urlVideo : String?
            if (bundle.containsKey("urlVideo")) {
                __urlVideo = bundle.getString("urlVideo")
            } else {
                throw IllegalArgumentException("Required argument \"urlVideo\" is missing and does not have an android:defaultValue")
            }
            val __title : String?
            if (bundle.containsKey("title")) {
                __title = bundle.getString("title")
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            // Example: a Bundle with urlImage and title but no urlVideo throws at the second
            // check, although a urlVideo key holding null would have been accepted.
            return ProgramVideoFragmentArgs(__urlImage, __urlVideo, __title)
        }
    }
}
