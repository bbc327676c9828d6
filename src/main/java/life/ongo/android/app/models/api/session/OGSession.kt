/*
 * Holds one session record that Moshi builds from JSON, with kotlinx serialization also enabled,
 * and that can be passed as a Parcelable. Parceling writes only a single int, and the creator
 * reads that int back and returns a new session holding default field values.
 */
package life.ongo.android.app.models.api.session

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import kotlinx.serialization.Serializable

import life.ongo.android.app.lib.SingleToArray
import life.ongo.android.app.models.api.common.OGObject
import life.ongo.android.app.models.api.common.OGResourceFile

@Serializable
@JsonClass(generateAdapter = true)
class OGSession : OGObject(), Parcelable {
    /**
     * The JSON key "pack" fills packId.
     */
    @Json(name = "pack")
    var packId: String? = ""

    var archiveId: String = ""

    var title: String? = ""
    var description: String? = ""

    var type: String? = ""

    var ordering = 0

    var conditionJoin: String = ""

    /**
     * Starts at 1 and keeps that value unless the JSON supplies one.
     */
    var dayOffset: Int? = 1

    var isPremium: Boolean = false

    var estimatedTime: Int? = 0

    var allowSpeechSynthesis: Boolean? = null
    var trackTitle: String? = null
    var hideWhatToExpect: Boolean? = null
    @SingleToArray
    var requirements: List<OGSessionRequirement?>? = null
    var coverImage: OGResourceFile? = null
    var coverImageHideOverlays: Boolean = false

    var elements: List<OGElement>? = emptyList()

    var sets: List<OGSessionSet>? = null
    var graph: OGSessionGraph? = null

    override fun describeContents() = 0

    /**
     * Only the marker int is written; no field values go into the parcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<OGSession> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<OGSession> {
        /**
         * The marker int is read to consume what writeToParcel wrote, then discarded.
         */
        override fun createFromParcel(par: Parcel): OGSession {
            par.readInt() // is always 1
            return OGSession()
        }

        override fun newArray(size: Int): Array<OGSession?> {
            return arrayOfNulls(size)
        }
    }


}
