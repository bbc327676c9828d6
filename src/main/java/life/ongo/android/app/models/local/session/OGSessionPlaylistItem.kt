/*
 * Carries one playlist entry between Android components as a Parcelable. writeToParcel and
 * Creator.createFromParcel must follow the same field order: three required strings, then uri,
 * isDownloaded with a flag, speech, thumbnailUrl, and countdownSeconds with a flag. Strings pass
 * straight through writeString, which accepts null, while the Boolean and the Long are preceded by
 * an int flag because the parcel has no null form for them.
 */
package life.ongo.android.app.models.local.session

import android.os.Parcel
import android.os.Parcelable

class OGSessionPlaylistItem(
        val elementId: String,
        val type: String,
        val description: String,
        val uri: String? = null,
        val isDownloaded: Boolean? = null,
        val speech: String? = null,
        val thumbnailUrl: String? = null,
        val countdownSeconds: Long? = null
) : Parcelable {
    override fun toString(): String {
        return "OGSessionPlaylistItem(elementId='$elementId', type='$type', description='$description', uri=$uri, " +
                "isDownloaded=$isDownloaded, speech=$speech, thumbnailUrl=$thumbnailUrl, countdownSeconds=$countdownSeconds)"
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents() = 0

    override fun writeToParcel(writeParcel: Parcel, flags: Int) {
        with(writeParcel) {
            writeString(elementId)
            writeString(type)
            writeString(description)
            writeString(uri)
            // Example: false is written as 1 then 0, while null is written as a lone 0, so the
            // reader sees 0 and reads no value after it.
            writeInt(if (isDownloaded == null) 0 else 1)
            isDownloaded?.run { writeInt(if (this) 1 else 0) }
            writeString(speech)
            writeString(thumbnailUrl)
            writeInt(if (countdownSeconds == null) 0 else 1)
            countdownSeconds?.run { writeLong(this) }
        }
    }

    class Creator : Parcelable.Creator<OGSessionPlaylistItem> {
        /**
         * The first three reads assert non-null and throw if the parcel holds null there, matching
         * the required constructor parameters.
         */
        override fun createFromParcel(source: Parcel): OGSessionPlaylistItem = OGSessionPlaylistItem(
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString(),
                // A presence flag precedes each nullable value.
                if (source.readInt() == 0) null else source.readInt() != 0,
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else source.readLong()
        )

        override fun newArray(size: Int): Array<OGSessionPlaylistItem?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks for a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<OGSessionPlaylistItem> = Creator()
    }
}
