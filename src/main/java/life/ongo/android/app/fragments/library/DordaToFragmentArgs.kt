/*
 * Carries the two navigation arguments for the track screen and rebuilds them from a Bundle.
 * fromBundle reads the same "trackId" and "isExpert" keys that LibraryFragmentDirections writes
 * for this destination.
 */
package life.ongo.android.app.fragments.library

import android.os.Bundle
import androidx.navigation.NavArgs

data class DordaToFragmentArgs(
    val trackId: String,
    val isExpert: Boolean,
) : NavArgs {
    override fun toString(): String {
        return "DordaToFragmentArgs(trackId=$trackId, isExpert=$isExpert)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DordaToFragmentArgs) return false

        if (trackId != other.trackId) return false
        if (isExpert != other.isExpert) return false

        return true
    }

    override fun hashCode(): Int {
        // Fields are combined as a data class would combine them: for trackId "a" (hash 97) with
        // isExpert true, the result is 31*97+1 = 3008.
        var result = trackId.hashCode()
        result = 31 * result + if (isExpert) 1 else 0
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DordaToFragmentArgs {
            bundle.classLoader = DordaToFragmentArgs::class.java.classLoader
            val isExpert: Boolean
            // A missing isExpert falls back to false, the same default the directions factory
            // uses.
            isExpert = if (bundle.containsKey("isExpert")) {
                bundle.getBoolean("isExpert")
            } else {
                false
            }
            // trackId has no default, so an absent key and a key holding null both throw
            // IllegalArgumentException.
            val trackId : String?
            if (bundle.containsKey("trackId")) {
                trackId = bundle.getString("trackId")
                if (trackId == null) {
                    throw IllegalArgumentException("Argument \"trackId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"trackId\" is missing and does not have an android:defaultValue")
            }
            return DordaToFragmentArgs(trackId, isExpert)
        }
    }
}
