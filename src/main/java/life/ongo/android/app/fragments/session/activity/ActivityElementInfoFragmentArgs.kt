/*
 * Turns a navigation argument Bundle into a typed value for the activity element info screen, and
 * rejects bundles that lack any expected key. The companion's fromBundle reads nine string entries
 * in a fixed order and throws IllegalArgumentException at the first problem it meets. templateId,
 * title, description and activityTitle must be present and non-null. The five info fields must be
 * present as keys but may map to null. The resulting data class implements NavArgs, so it can
 * serve as a fragment's argument holder.
 */
package life.ongo.android.app.fragments.session.activity

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The four leading properties are non-nullable and the five info properties are nullable, which
 * matches the checks in fromBundle.
 */
data class ActivityElementInfoFragmentArgs(
    val templateId: String,
    val title: String,
    val description: String,
    val activityTitle: String,
    val infoResourceType: String?,
    val infoImageUrl: String?,
    val infoVideoUrl: String?,
    val infoLocalUrl: String?,
    val infoVideoThumbnailUrl: String?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ActivityElementInfoFragmentArgs {
            // The bundle's class loader is set before any value is read, so unparcelling uses the
            // loader that loaded this class.
            bundle.classLoader = ActivityElementInfoFragmentArgs::class.java.classLoader
            // Each required non-null argument goes through the same two-step check: a missing key
            // and a key mapped to null throw different messages, so the error shows which case
            // occurred.
            val __templateId: String?
            if (bundle.containsKey("templateId")) {
                __templateId = bundle.getString("templateId")
                // getString also returns null when the key holds a non-String value, so a
                // wrong-typed entry fails here with the null message.
                if (__templateId == null) {
                    throw IllegalArgumentException("Argument \"templateId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"templateId\" is missing and does not have an android:defaultValue")
            }
            val __title: String?
            if (bundle.containsKey("title")) {
                __title = bundle.getString("title")
                if (__title == null) {
                    throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            val __description: String?
            if (bundle.containsKey("description")) {
                __description = bundle.getString("description")
                if (__description == null) {
                    throw IllegalArgumentException("Argument \"description\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"description\" is missing and does not have an android:defaultValue")
            }
            val __activityTitle: String?
            if (bundle.containsKey("activityTitle")) {
                __activityTitle = bundle.getString("activityTitle")
                if (__activityTitle == null) {
                    throw IllegalArgumentException("Argument \"activityTitle\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"activityTitle\" is missing and does not have an android:defaultValue")
            }
            // From here on null is accepted: a bundle with infoResourceType mapped to null gives a
            // null property, while a bundle without the key at all still throws.
            val __infoResourceType: String?
            if (bundle.containsKey("infoResourceType")) {
                __infoResourceType = bundle.getString("infoResourceType")
            } else {
                throw IllegalArgumentException("Required argument \"infoResourceType\" is missing and does not have an android:defaultValue")
            }
            val __infoImageUrl: String?
            if (bundle.containsKey("infoImageUrl")) {
                __infoImageUrl = bundle.getString("infoImageUrl")
            } else {
                throw IllegalArgumentException("Required argument \"infoImageUrl\" is missing and does not have an android:defaultValue")
            }
            val __infoVideoUrl: String?
            if (bundle.containsKey("infoVideoUrl")) {
                __infoVideoUrl = bundle.getString("infoVideoUrl")
            } else {
                throw IllegalArgumentException("Required argument \"infoVideoUrl\" is missing and does not have an android:defaultValue")
            }
            val __infoLocalUrl: String?
            if (bundle.containsKey("infoLocalUrl")) {
                __infoLocalUrl = bundle.getString("infoLocalUrl")
            } else {
                throw IllegalArgumentException("Required argument \"infoLocalUrl\" is missing and does not have an android:defaultValue")
            }
            val __infoVideoThumbnailUrl: String?
            if (bundle.containsKey("infoVideoThumbnailUrl")) {
                __infoVideoThumbnailUrl = bundle.getString("infoVideoThumbnailUrl")
            } else {
                throw IllegalArgumentException("Required argument \"infoVideoThumbnailUrl\" is missing and does not have an android:defaultValue")
            }
            // Arguments are passed by position, so their order must match the constructor's
            // parameter order; all nine are Strings, so a swap would still compile.
            return ActivityElementInfoFragmentArgs(__templateId, __title, __description,
                __activityTitle, __infoResourceType, __infoImageUrl, __infoVideoUrl,__infoLocalUrl, __infoVideoThumbnailUrl)
        }
    }
}
