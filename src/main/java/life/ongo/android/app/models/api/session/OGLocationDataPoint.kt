/*
 * Holds one location sample (seg, coordinates, altitude, timestamp, ha and va) and converts it
 * between several forms. Moshi (with the JSON key "long" for lng) and kotlinx.serialization handle
 * JSON. The Parcelable members carry it across Android parcels. toLatLng and toLocation turn it
 * into Maps and platform location objects, with toLocation using ha and va as horizontal and
 * vertical accuracy.
 */
package life.ongo.android.app.models.api.session

import android.location.Location
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import serializers.ZonedDateTimeSerializer
import com.google.android.gms.maps.model.LatLng
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable
import life.ongo.android.app.models.api.common.OGObject
import org.threeten.bp.ZonedDateTime

@JsonClass(generateAdapter = true)
@Serializable
class OGLocationDataPoint(
    var seg: Int = 0,
    var lat: Double = 0.0,
    @Json(name = "long")
    var lng: Double = 0.0,
    var altitude: Double = 0.0,
    @Serializable(ZonedDateTimeSerializer::class)
    var timestamp: ZonedDateTime = ZonedDateTime.now(),
    var ha: Double = 0.0,
    var va: Double = 0.0
) : OGObject(), Parcelable {

    fun toLatLng(): LatLng {
        return LatLng(lat, lng)
    }

    /**
     * Writes only the seven constructor values, in exactly the order createFromParcel reads them
     * back. Reordering or adding a value needs the same change in both places, and state inherited
     * from OGObject is not carried.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(seg)
        out.writeDouble(lat)
        out.writeDouble(lng)
        out.writeDouble(altitude)
        // The timestamp travels as a Java Serializable, so the reader must cast readSerializable
        // back to ZonedDateTime.
        out.writeSerializable(timestamp)
        out.writeDouble(ha)
        out.writeDouble(va)
    }

    override fun describeContents(): Int {
        return 0
    }

    fun toLocation(): Location {
        val location = Location("exampleapp")
        location.latitude = this.lat
        location.longitude = this.lng
        location.altitude = this.altitude
        // Location accuracy is a Float, so ha is narrowed here.
        location.accuracy = this.ha.toFloat()

        // verticalAccuracyMeters exists only from API 26 (O), so on older devices va is dropped
        // from the result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            location.verticalAccuracyMeters = this.va.toFloat()
        }

        // Location time is epoch milliseconds; a timestamp 1.5 s after the epoch in any zone gives
        // 1500.
        location.time = this.timestamp.toInstant().toEpochMilli()

        return location
    }

    class ParcelCreator: Parcelable.Creator<OGLocationDataPoint> {

        override fun createFromParcel(parcel: Parcel): OGLocationDataPoint {
            return OGLocationDataPoint(
                parcel.readInt(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readSerializable() as ZonedDateTime,
                parcel.readDouble(),
                parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<OGLocationDataPoint?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR = OGLocationDataPoint.ParcelCreator()

    }
}
