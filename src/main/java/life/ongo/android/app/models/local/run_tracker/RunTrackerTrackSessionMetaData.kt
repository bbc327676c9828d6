/*
 * Holds the track, session, goal and audio details of a run-tracker session, serializable with
 * kotlinx.serialization and passable between Android components as a Parcelable. writeToParcel and
 * Creator.createFromParcel must keep the same order: five strings, a goal presence int with the
 * goal's own parcel data, four strings, then two boolean ints.
 */
package life.ongo.android.app.models.local.run_tracker

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class RunTrackerTrackSessionMetaData(
    val trackId: String? = null,
    val trackTitle: String? = null,
    val sessionId: String? = null,
    val sessionTitle: String? = null,
    val elementId: String? = null,
    val goal: RunTrackerGoal? = null,
    val audioUrl: String? = null,
    val audioImage: String? = null,
    val audioTitle: String? = null,
    val audioSubtitle: String? = null,
    val isDownload: Boolean = false,
    var isCountDown: Boolean = true,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(trackId)
        writeString(trackTitle)
        writeString(sessionId)
        writeString(sessionTitle)
        writeString(elementId)
        // Presence flag precedes the nested goal
        goal.let {
            if (it == null)
                writeInt(0)
            else {
                writeInt(1)
                // The goal writes its own fields here, so its layout must match what
                // RunTrackerGoal.CREATOR reads back.
                it.writeToParcel(parcel, flags)
            }
        }

        writeString(audioUrl)
        writeString(audioImage)
        writeString(audioTitle)
        writeString(audioSubtitle)
        // Booleans travel as ints, 1 for true and 0 for false; reading treats any nonzero value as
        // true.
        writeInt(if (isDownload) 1 else 0)
        writeInt(if (isCountDown) 1 else 0)
    }

    class Creator : Parcelable.Creator<RunTrackerTrackSessionMetaData> {
        /**
         * Values are read by position into the constructor, so a field added to writeToParcel must
         * be read at the same place here.
         */
        override fun createFromParcel(parcel: Parcel): RunTrackerTrackSessionMetaData = parcel.run {
            RunTrackerTrackSessionMetaData(
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                if(readInt() == 0) null else RunTrackerGoal.CREATOR.createFromParcel(this),
                readString(),
                readString(),
                readString(),
                readString(),
                readInt() != 0,
                readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<RunTrackerTrackSessionMetaData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RunTrackerTrackSessionMetaData> = Creator()
    }
}
