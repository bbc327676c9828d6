/*
 * Holds a run-tracker snapshot: state, run type, location points grouped into segments plus the
 * current segment, elapsed seconds, distance, identifiers and goal progress. It can be serialized
 * with kotlinx and sent through an Android Parcel. writeToParcel and CREATOR.createFromParcel form
 * a pair: the reader consumes values in exactly the order the writer emits them. Any field that is
 * added, removed or reordered must change both together.
 */
package life.ongo.android.app.models.local.run_tracker

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable
import life.ongo.android.app.managers.RunTrackerRunType
import life.ongo.android.app.managers.RunTrackerState
import life.ongo.android.app.models.api.session.OGLocationDataPoint

@Serializable
data class RunTrackerPresenter(
    val runTrackerState: RunTrackerState,
    val runType: RunTrackerRunType,
    val locationSegments: List<List<OGLocationDataPoint>>,
    val currentSegmentLocations: List<OGLocationDataPoint>,
    var secondsElapsed: Double,
    var distanceTraveled: Double,
    val sessionId: String,
    val elementId: String,
    val goalDescription: String,
    val goalPercentage: Int,
    val metaData: RunTrackerTrackSessionMetaData? = null
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RunTrackerPresenter> = object : Parcelable.Creator<RunTrackerPresenter> {
            // Reads in the same order writeToParcel writes; any mismatch shifts every later read
            // and yields wrong values or exceptions.
            override fun createFromParcel(parcel: Parcel): RunTrackerPresenter {
                return RunTrackerPresenter(
                    runTrackerState = RunTrackerState.valueOf(parcel.readString()!!),
                    runType = RunTrackerRunType.valueOf(parcel.readString()!!),
                    locationSegments = List(parcel.readInt()) {
                        List(parcel.readInt()) {
                            OGLocationDataPoint.CREATOR.createFromParcel(parcel)
                        }
                    },
                    currentSegmentLocations = List(parcel.readInt()) {
                        OGLocationDataPoint.CREATOR.createFromParcel(parcel)
                    },
                    secondsElapsed = parcel.readDouble(),
                    distanceTraveled = parcel.readDouble(),
                    sessionId = parcel.readString()!!,
                    elementId = parcel.readString()!!,
                    goalDescription = parcel.readString()!!,
                    goalPercentage = parcel.readInt(),
                    metaData = if (parcel.readInt() == 0) null else RunTrackerTrackSessionMetaData.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<RunTrackerPresenter?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(runTrackerState.name)
        out.writeString(runType.name)
        // Each size is written before its elements so the reader knows how many points to consume.
        out.writeInt(locationSegments.size)
        locationSegments.forEach { item ->
            out.writeInt(item.size)
            item.forEach { it.writeToParcel(out, flags) }
        }
        out.writeInt(currentSegmentLocations.size)
        currentSegmentLocations.forEach { it.writeToParcel(out, flags) }
        out.writeDouble(secondsElapsed)
        out.writeDouble(distanceTraveled)
        out.writeString(sessionId)
        out.writeString(elementId)
        out.writeString(goalDescription)
        out.writeInt(goalPercentage)
        // This 0/1 flag is what createFromParcel checks to tell absent metadata from metadata that
        // follows.
        if (metaData == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            metaData.writeToParcel(out, flags)
        }
    }
}
