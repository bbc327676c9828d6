/*
 * Mutable resume point, a window index and a position, that can be parcelled, compared and hashed
 * by both fields.
 */
package app.media.model

import android.os.Parcel
import android.os.Parcelable

data class PlaybackInfo(

    /**
     * Window of last playback position.
     */
    var resumeWindow: Int = -1,

    /**
     * Position of last playback.
     */
    var resumePosition: Long = -9223372036854775807L

) : Parcelable {

    override fun toString(): String =
        "PlaybackInfo(resumeWindow=$resumeWindow, resumePosition=$resumePosition)"

    override fun describeContents(): Int = 0

    /**
     * Equality is by value; since both fields are vars, changing one while the instance sits in a
     * hash set or map key changes its hash as well.
     */
    override fun equals(other: Any?) = when {
        this === other -> true
        other !is PlaybackInfo -> false
        else -> resumeWindow == other.resumeWindow && resumePosition == other.resumePosition
    }

    override fun hashCode(): Int {
        var result = resumeWindow
        // Uses the usual 31-multiplier combine; for example, window 2 and position 0 give 31 * 2 +
        // 0 = 62.
        result = 31 * result + resumePosition.hashCode()
        return result
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes the int and then the long; createFromParcel reads them in the same order and
        // passes them positionally to the constructor.
        dest.writeInt(resumeWindow)
        dest.writeLong(resumePosition)
    }

    companion object CREATOR : Parcelable.Creator<PlaybackInfo> {

        override fun createFromParcel(parcel: Parcel): PlaybackInfo =
            PlaybackInfo(parcel.readInt(), parcel.readLong())

        override fun newArray(size: Int): Array<PlaybackInfo?> = Array(size) { null }
    }
}
