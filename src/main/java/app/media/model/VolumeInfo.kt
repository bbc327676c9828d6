/*
 * Immutable mute flag and volume level that can be parcelled and compared by value, with shared
 * DEFAULT (unmuted, 1f) and MUTED (muted, 0f) instances on the companion object.
 */
package app.media.model

import android.os.Parcel
import android.os.Parcelable

data class VolumeInfo(val mute: Boolean = false, val volume: Float = 1f) : Parcelable {

    override fun toString(): String {
        return "VolumeInfo(mute=$mute, volume=$volume)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?) = when {
        this === other -> true
        other !is VolumeInfo -> false
        else -> mute == other.mute && volume == other.volume
    }

    override fun hashCode(): Int {
        // Mute is mapped to 1 or 0 before mixing; for example, MUTED hashes to 31 * 1 +
        // 0f.hashCode() = 31.
        var result = if (mute) 1 else 0
        result = 31 * result + volume.hashCode()
        return result
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Mute is stored as an int 1 or 0, followed by the float; createFromParcel reads the int
        // first and treats any non-zero value as true.
        dest.writeInt(if (mute) 1 else 0)
        dest.writeFloat(volume)
    }

    companion object CREATOR : Parcelable.Creator<VolumeInfo> {
        // Creates an instance with the default values, i.e full unmuted volume.
        @JvmField val DEFAULT = VolumeInfo()

        // Creates an instance with a muted volume value.
        @JvmField val MUTED = VolumeInfo(true, 0f)

        override fun createFromParcel(parcel: Parcel): VolumeInfo =
            VolumeInfo(parcel.readInt() != 0, parcel.readFloat())

        override fun newArray(size: Int): Array<VolumeInfo?> = Array(size) { null }
    }
}
