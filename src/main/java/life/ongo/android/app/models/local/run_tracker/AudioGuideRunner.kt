/*
 * Holds the playback progress of an audio guide (total, current, whether it is playing, whether a
 * seek is underway) so it can be serialized with kotlinx.serialization or passed through an
 * Android Parcel. The Parcel format is written by hand: each of the four nullable fields becomes a
 * presence flag, followed by the value only when the flag is 1. writeToParcel and the Parcel
 * constructor must use the same field order, total, current, isPlaying, isSeek.
 */
package life.ongo.android.app.models.local.run_tracker

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class AudioGuideRunner(val total: Long?, val current: Long?, val isPlaying: Boolean? = null, val isSeek: Boolean? = false) : Parcelable {

    // Each nullable value is preceded by a presence flag (0 = null, 1 = present).
    constructor(parcel: Parcel) : this(
        parcel.readInt().takeUnless { it == 0 }?.let { parcel.readLong() },
        parcel.readInt().takeUnless { it == 0 }?.let { parcel.readLong() },
        parcel.readInt().takeUnless { it == 0 }?.let { parcel.readInt() != 0 },
        parcel.readInt().takeUnless { it == 0 }?.let { parcel.readInt() != 0 }
    )

    /**
     * Writes four flag/value pairs in field order; reordering any block without the constructor
     * would shift every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        total.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeLong(it)
            }
        }
        current.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeLong(it)
            }
        }
        isPlaying.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // Booleans are stored as 1 or 0, and the reader treats any non-zero as true; for
                // example, isPlaying = false writes 1 then 0 and reads back as false, while null
                // writes only 0.
                parcel.writeInt(if (it) 1 else 0)
            }
        }
        isSeek.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (it) 1 else 0)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * Exposes CREATOR as a static field, which is where the Android Parcelable mechanism looks
         * for it.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<AudioGuideRunner> {
            override fun createFromParcel(parcel: Parcel): AudioGuideRunner {
                return AudioGuideRunner(parcel)
            }

            override fun newArray(size: Int): Array<AudioGuideRunner?> {
                return arrayOfNulls(size)
            }
        }
    }
}
