/*
 * Holds the source URL and type for the progress media screen and rebuilds them from the Bundle
 * produced by SessionSummaryFragmentDirections. Both values may be null, but fromBundle requires
 * each key to be present. It checks sourceUrl first and throws IllegalArgumentException on the
 * first missing key. equals, hashCode and toString use both fields.
 */
package life.ongo.android.app.fragments.session.summary

import android.os.Bundle
import androidx.navigation.NavArgs

class SessionSummaryProgressMediaFragmentArgs(
    val sourceUrl: String?,
    val sourceType: String?
) : NavArgs {
    override fun toString(): String {
        return "SessionSummaryProgressMediaFragmentArgs(" +
                "sourceUrl=" + sourceUrl +
                ", sourceType=" + sourceType +
                ")"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SessionSummaryProgressMediaFragmentArgs

        if (sourceUrl != other.sourceUrl) return false
        if (sourceType != other.sourceType) return false

        return true
    }

    override fun hashCode(): Int {
        // With sourceUrl hashing to 2 and sourceType null, the result is 31*2+0 = 62, since a null
        // String hashes to 0.
        var result = sourceUrl.hashCode()
        result = 31 * result + sourceType.hashCode()
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SessionSummaryProgressMediaFragmentArgs {
            // Set first so any values are unpacked with this class's loader.
            bundle.classLoader = SessionSummaryProgressMediaFragmentArgs::class.java.classLoader
            val __sourceUrl : String?
            if (bundle.containsKey("sourceUrl")) {
                __sourceUrl = bundle.getString("sourceUrl")
            } else {
                throw IllegalArgumentException("Required argument \"" +
                        "sourceUrl" + "\" is missing and does not have an android:defaultValue")
            }
            val __sourceType : String?
            if (bundle.containsKey("sourceType")) {
                __sourceType = bundle.getString("sourceType")
            } else {
                throw IllegalArgumentException("Required argument \"" +
                        "sourceType" + "\" is missing and does not have an android:defaultValue")
            }
            return SessionSummaryProgressMediaFragmentArgs(__sourceUrl, __sourceType)
        }

    }
}
