/*
 * Carries a finished run's map markers, route polyline, elevation figures and elevation profile,
 * plus a camera update, between Android components as a Parcelable. The parcel layout is three
 * parcelables, two doubles, a count-prefixed list of doubles, then one tagged value slot, and the
 * Parcel constructor reads them back in that same order. cameraUpdate does not survive the trip,
 * because the writer always puts null in its slot, so a restored summary has a null cameraUpdate.
 */
package life.ongo.android.app.models.local.run_tracker

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions

data class RunSummary(
    val startLocation: MarkerOptions?,
    val finishLocation: MarkerOptions?,
    val route: PolylineOptions?,
    val maxElevation: Double,
    val elevationGain: Double,
    val elevationPoints: List<Double>,
    val cameraUpdate: CameraUpdate?
): Parcelable {

    /**
     * A null written by writeParcelable reads back as null here, so missing markers or a missing
     * route stay null after restoring.
     */
    constructor(parcel: Parcel):this(
        parcel.readParcelable(RunSummary::class.java.classLoader),
        parcel.readParcelable(RunSummary::class.java.classLoader),
        parcel.readParcelable(RunSummary::class.java.classLoader),
        parcel.readDouble(),
        parcel.readDouble(),
        {
            // The lambda is invoked straight away so the list can be built inside the constructor
            // delegation; it reads the count first and then that many doubles.
            val coordinates = mutableListOf<Double>()
            repeat(parcel.readInt()) {
                coordinates.add(parcel.readDouble())
            }
            coordinates
        }.invoke(),
        parcel.readValue(RunSummary::class.java.classLoader) as CameraUpdate?)

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(startLocation, flags)
        parcel.writeParcelable(finishLocation, flags)
        parcel.writeParcelable(route, flags)
        parcel.writeDouble(maxElevation)
        parcel.writeDouble(elevationGain)
        // The size prefix tells the reader how many doubles follow; for example, [10.0, 12.5] is
        // written as 2, 10.0, 12.5, and an empty list writes just 0.
        parcel.writeInt(elevationPoints.size)
        elevationPoints.forEach {
            parcel.writeDouble(it)
        }
        // CameraUpdate cannot be marshalled, so null is written in its place; writeValue stores a
        // type tag with it and the reader casts the result back to CameraUpdate?.
        parcel.writeValue(null)
    }

    companion object {
        /**
         * Exposes CREATOR as a static field, which the Android Parcelable mechanism requires.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<RunSummary> {
            override fun createFromParcel(parcel: Parcel): RunSummary {
                return RunSummary(parcel)
            }

            override fun newArray(size: Int): Array<RunSummary?> {
                return arrayOfNulls(size)
            }
        }
    }
}
