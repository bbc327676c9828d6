/*
 * An activity metric setting: whether it is enabled, its type string and an optional default
 * value. It can be read from JSON by the generated Moshi adapter, serialized with kotlinx, or
 * passed through an Android Parcel. The parcel layout is an enabled flag int, the type string,
 * then a presence int for defaultValue, followed by the value only when that int is 1.
 */
package life.ongo.android.app.models.api.session

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
class OGActivityMetric(val enabled: Boolean, val type: String, val defaultValue: Int? = null):
    Parcelable {
    companion object {
        const val WEIGHT_METRIC_TYPE = "weight"
        const val REPETITIONS_METRIC_TYPE = "repetitions"
        const val RPE_METRIC_TYPE = "rpe"

        @JvmField
        val CREATOR: Parcelable.Creator<OGActivityMetric> = object : Parcelable.Creator<OGActivityMetric> {
            override fun createFromParcel(parcel: Parcel): OGActivityMetric {
                // Reads the fields in the exact order writeToParcel writes them. A 0 presence int
                // means null, and no value int follows it.
                return OGActivityMetric(
                    parcel.readInt() != 0, // enabled
                    parcel.readString()!!, // type
                    if (parcel.readInt() == 0) null else parcel.readInt() // defaultValue
                )
            }

            override fun newArray(size: Int): Array<OGActivityMetric?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (enabled) 1 else 0) // enabled
        parcel.writeString(type) // type
        // The argument block runs before the outer writeInt. So a value of 5 writes the ints 1
        // then 5, while null writes just 0, which matches what createFromParcel expects.
        parcel.writeInt(
            if (defaultValue == null) 0
            else {
                parcel.writeInt(1)
                defaultValue
            }) // defaultValue
    }
}
