/*
 * Wraps the single required sessionCompleteId for the session summary screen and reads it back
 * from a navigation Bundle. fromBundle throws IllegalArgumentException both when the key is absent
 * and when it maps to null, so an instance built this way always holds a non-null string.
 */
package life.ongo.android.app.fragments.session.summary

import android.os.Bundle
import androidx.navigation.NavArgs

class SessionSummaryFragmentArgs(
    val sessionCompleteId: String
) : NavArgs {
    override fun toString(): String {
        return "SessionSummaryFragmentArgs(" +
                "sessionCompleteId=" + sessionCompleteId +
                ")"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SessionSummaryFragmentArgs

        if (sessionCompleteId != other.sessionCompleteId) return false

        return true
    }

    override fun hashCode(): Int {
        // Equality and hashing depend on sessionCompleteId alone, so two instances with the same
        // id are interchangeable as map keys.
        return sessionCompleteId.hashCode()
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SessionSummaryFragmentArgs {
            // Assigned before reading so the Bundle uses this class's loader when it unpacks
            // values.
            bundle.classLoader = SessionSummaryFragmentArgs::class.java.classLoader
            val __sessionCompleteId : String?
            if (bundle.containsKey("sessionCompleteId")) {
                __sessionCompleteId = bundle.getString("sessionCompleteId")
                if (__sessionCompleteId == null) {
                    throw IllegalArgumentException("Argument \"sessionCompleteId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"" +
                        "sessionCompleteId" + "\" is missing and does not have an android:defaultValue")
            }
            return SessionSummaryFragmentArgs(__sessionCompleteId)
        }

    }
}
