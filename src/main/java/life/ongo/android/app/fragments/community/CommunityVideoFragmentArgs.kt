/*
 * Reads the video screen's arguments back out of a navigation Bundle. Both keys must be present,
 * but either value may be null. The video action in CommunityFragmentDirections writes both keys
 * even when their values are null, so its bundles pass this check.
 */
package life.ongo.android.app.fragments.community

import android.os.Bundle
import androidx.navigation.NavArgs

public data class CommunityVideoFragmentArgs(
    public val entityId: String?,
    public val videoUrl: String?
): NavArgs {
    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): CommunityVideoFragmentArgs {
            // The class loader is set before any values are read, so unparcelling resolves classes
            // through this app's loader.
            bundle.setClassLoader(CommunityVideoFragmentArgs::class.java.classLoader)
            val __entityId : String?
            if (bundle.containsKey("entityId")) {
                __entityId = bundle.getString("entityId")
            } else {
                throw IllegalArgumentException("Required argument \"entityId\" is missing and does not have an android:defaultValue")
            }
            val __videoUrl : String?
            if (bundle.containsKey("videoUrl")) {
                __videoUrl = bundle.getString("videoUrl")
            } else {
                throw IllegalArgumentException("Required argument \"videoUrl\" is missing and does not have an android:defaultValue")
            }
            return CommunityVideoFragmentArgs(__entityId, __videoUrl)
        }
    }
}
