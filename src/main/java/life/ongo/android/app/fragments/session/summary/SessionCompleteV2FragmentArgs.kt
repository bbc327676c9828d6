/*
 * Holds the arguments of the second session-complete screen and parses them from a navigation
 * Bundle. Unlike the other two fields, sessionCompleteId is non-null, so fromBundle rejects it
 * when it is absent or stored as null. sessionId and sessionTitle only need to be present as keys.
 * equals and hashCode cover exactly the three constructor fields, and the derived sessionObjectId
 * takes no part.
 */
package life.ongo.android.app.fragments.session.summary

import android.os.Bundle
import androidx.navigation.NavArgs

class SessionCompleteV2FragmentArgs(
    val sessionCompleteId: String,
    val sessionId: String?,
    val sessionTitle: String?
) : NavArgs {
    // The summary screen reads the session's id under this name.
    val sessionObjectId: String? get() = sessionId

    override fun toString(): String {
        return "SessionCompleteV2FragmentArgs(" +
                "sessionCompleteId=" + sessionCompleteId +
                ", sessionId=" + sessionId +
                ", sessionTitle=" + sessionTitle +
                ")"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SessionCompleteV2FragmentArgs

        if (sessionCompleteId != other.sessionCompleteId) return false
        if (sessionId != other.sessionId) return false
        if (sessionTitle != other.sessionTitle) return false

        return true
    }

    override fun hashCode(): Int {
        // sessionCompleteId is never null, so it always seeds the hash. A null sessionId or
        // sessionTitle contributes 0: an id hashing to 5 with both others null yields
        // 31*(31*5+0)+0 = 4805.
        var result = sessionCompleteId.hashCode()
        result = 31 * result + sessionId.hashCode()
        result = 31 * result + sessionTitle.hashCode()
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SessionCompleteV2FragmentArgs {
            bundle.classLoader = SessionCompleteV2FragmentArgs::class.java.classLoader
            val __sessionCompleteId : String?
            if (bundle.containsKey("sessionCompleteId")) {
                __sessionCompleteId = bundle.getString("sessionCompleteId")
                // A key stored with a null value still passes containsKey, so this separate check
                // is what guarantees the non-null constructor parameter.
                if (__sessionCompleteId == null) {
                    throw IllegalArgumentException("Argument \"sessionCompleteId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"" +
                        "sessionCompleteId" + "\" is missing and does not have an android:defaultValue")
            }
            // Both remaining keys are mandatory even though their values may be null; the first
            // absent key throws and later keys are not checked.
            val __sessionId : String?
            if (bundle.containsKey("sessionId")) {
                __sessionId = bundle.getString("sessionId")
            } else {
                throw IllegalArgumentException("Required argument \"" +
                        "sessionId" + "\" is missing and does not have an android:defaultValue")
            }
            val __sessionTitle : String?
            if (bundle.containsKey("sessionTitle")) {
                __sessionTitle = bundle.getString("sessionTitle")
            } else {
                throw IllegalArgumentException("Required argument \"" +
                        "sessionTitle" + "\" is missing and does not have an android:defaultValue")
            }
            return SessionCompleteV2FragmentArgs(__sessionCompleteId, __sessionId, __sessionTitle)
        }

    }
}
