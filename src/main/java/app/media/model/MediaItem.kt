/*
 * Holds a media Uri, an optional type string and an optional MediaDrm, and passes them through a
 * Parcel; writeToParcel and CREATOR.createFromParcel rely on the same field order.
 */
package app.media.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class MediaItem(
    override val uri: Uri,
    val type: String?,
    override val mediaDrm: MediaDrm?
) : MediaItemProperties, Parcelable {

    override fun toString(): String = "K::Media(uri=$uri, type=$type, mediaDrm=$mediaDrm)"

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Fields are written as uri, type, mediaDrm, and createFromParcel reads them back in that
        // order, so reordering one side shifts values into the wrong fields.
        dest.writeParcelable(uri, flags)
        dest.writeString(type)
        dest.writeParcelable(mediaDrm, flags)
    }

    companion object CREATOR : Parcelable.Creator<MediaItem> {
        override fun createFromParcel(parcel: Parcel): MediaItem {
            // The Uri read is asserted non-null with !!, so a parcel holding a null Uri throws
            // here.
            return MediaItem(
                (parcel.readParcelable<Uri>(MediaItem::class.java.classLoader)!!),
                (parcel.readString()),
                (parcel.readParcelable<MediaDrm>(MediaItem::class.java.classLoader))
            )
        }

        override fun newArray(size: Int): Array<MediaItem?> = Array(size) { null }
    }
}
