/*
 * Wraps an action id and its argument bundle as NavDirections for navigation, and makes the pair
 * Parcelable so it can be written to and rebuilt from a Parcel.
 */
package life.ongo.android.app.models.local

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.navigation.NavDirections

class OGNavDirection(val args: Bundle, val id: Int) : NavDirections, Parcelable {

    override val actionId: Int
        get() {
        return id
    }

    override val arguments: Bundle
        get() {
        return args
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the bundle before the id; createFromParcel reads them in the same order, and swapping
     * either side would misread both values.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeBundle(args)
        out.writeInt(id)
    }

    class Creator : Parcelable.Creator<OGNavDirection> {
        /**
         * Passes this class's loader so that Parcelable values inside the bundle can be
         * unmarshalled; a null bundle throws.
         */
        override fun createFromParcel(parcel: Parcel): OGNavDirection {
            return OGNavDirection(
                parcel.readBundle(OGNavDirection::class.java.classLoader)!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<OGNavDirection?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<OGNavDirection> = Creator()
    }

}
