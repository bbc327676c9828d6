/*
 * Rebuilds the detail screen's navigation arguments from a Bundle, requiring a non-null entityId
 * and giving type a fallback.
 */
package life.ongo.android.app.fragments.community

import android.os.Bundle
import androidx.navigation.NavArgs

data class CommunityEntityDetailFragmentArgs(
    val entityId: String,
    val type: String = "unknown",
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CommunityEntityDetailFragmentArgs {
            bundle.classLoader = CommunityEntityDetailFragmentArgs::class.java.classLoader
            // A missing entityId key and an entityId key that holds null both throw
            // IllegalArgumentException, so a returned instance always carries a non-null id.
            val __entityId : String?
            if (bundle.containsKey("entityId")) {
                __entityId = bundle.getString("entityId")
                if (__entityId == null) {
                    throw IllegalArgumentException("Argument \"entityId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"entityId\" is missing and does not have an android:defaultValue")
            }
            val __type : String?
            if (bundle.containsKey("type")) {
                __type = bundle.getString("type")
                if (__type == null) {
                    throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
                }
            } else {
                // Only an absent type key falls back to "unknown". A type key that is present but
                // holds null throws instead.
                __type = "unknown"
            }
            return CommunityEntityDetailFragmentArgs(__entityId, __type)
        }
    }
}
