/*
 * Reads and writes OGTrackEnrollment as JSON with Moshi, following the same scheme as
 * OGTrackCompleteJsonAdapter and covering the "track" and "user" ids plus six shared record keys.
 * fromJson holds values and set flags while streaming keys, then builds one fresh instance. toJson
 * writes all eight keys in a fixed order.
 */
package life.ongo.android.app.models.api.session

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import org.threeten.bp.ZonedDateTime

import com.squareup.moshi.internal.Util.unexpectedNull

class OGTrackEnrollmentJsonAdapter(
        moshi: Moshi
) : JsonAdapter<OGTrackEnrollment>() {

    /**
     * Positions in this list are the branch numbers in fromJson: "track" 0, "user" 1, "createdAt"
     * 2, down to "updatedAt" 7; any change here must be mirrored there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("track", "user", "createdAt",
            "deleted", "hidden", "_id", "syncTime", "updatedAt")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "trackId")

    /**
     * Non-null date adapter: a JSON null for createdAt or updatedAt aborts parsing.
     */
    private val zonedDateTimeAdapter: JsonAdapter<ZonedDateTime> = moshi.adapter(
            ZonedDateTime::class.java, emptySet(), "createdAt")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "deleted")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "objectId")

    private val nullableZonedDateTimeAdapter: JsonAdapter<ZonedDateTime?> = moshi.adapter(
            ZonedDateTime::class.java, emptySet(), "syncTime")

    override fun toString(): String = "GeneratedJsonAdapter(OGTrackEnrollment)"

    override fun fromJson(reader: JsonReader): OGTrackEnrollment {

        // The flags record which nullable keys were present, null or not, so absent keys do not
        // overwrite the new instance's own values.
        var trackIdSet = 0
        var userIdSet = 0
        var deletedSet = 0
        var hiddenSet = 0
        var syncTimeSet = 0

        var trackId: String? = null
        var userId: String? = null
        var createdAt: ZonedDateTime? = null
        var deleted: Boolean? = null
        var hidden: Boolean? = null
        var objectId: String? = null
        var syncTime: ZonedDateTime? = null
        var updatedAt: ZonedDateTime? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    trackId = nullableStringAdapter.fromJson(reader)
                    trackIdSet = 1
                }
                1 -> {
                    userId = nullableStringAdapter.fromJson(reader)
                    userIdSet = 1
                }
                2 -> {
                    createdAt = zonedDateTimeAdapter.fromJson(reader)
                            ?: throw unexpectedNull("createdAt", "createdAt", reader)
                }
                3 -> {
                    deleted = nullableBooleanAdapter.fromJson(reader)
                    deletedSet = 1
                }
                4 -> {
                    hidden = nullableBooleanAdapter.fromJson(reader)
                    hiddenSet = 1
                }
                5 -> {
                    // A null "_id" throws, naming both the property objectId and the key _id.
                    objectId = stringAdapter.fromJson(reader)
                            ?: throw unexpectedNull("objectId", "_id", reader)
                }
                6 -> {
                    syncTime = nullableZonedDateTimeAdapter.fromJson(reader)
                    syncTimeSet = 1
                }
                7 -> {
                    updatedAt = zonedDateTimeAdapter.fromJson(reader)
                            ?: throw unexpectedNull("updatedAt", "updatedAt", reader)
                }
            }
        }
        reader.endObject()

        // Flagged fields are copied even when null; for example {"user": null} sets userId to
        // null, while leaving "user" out keeps the constructor's null.
        val obj = OGTrackEnrollment()
        if (trackIdSet != 0) { obj.trackId = trackId }
        if (userIdSet != 0) { obj.userId = userId }
        // Without a flag, these non-null fields fall back to what the new instance already holds
        // when their key was missing.
        obj.createdAt = createdAt ?: obj.createdAt
        if (deletedSet != 0) { obj.deleted = deleted }
        if (hiddenSet != 0) { obj.hidden = hidden }
        obj.objectId = objectId ?: obj.objectId
        if (syncTimeSet != 0) { obj.syncTime = syncTime }
        obj.updatedAt = updatedAt ?: obj.updatedAt

        return obj
    }

    override fun toJson(writer: JsonWriter, obj: OGTrackEnrollment?) {
        // A null root value is refused here instead of being written as JSON null.
        if (obj == null) { throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.") }
        writer.beginObject()
        // Keys are emitted in options order, under the JSON names track and user rather than the
        // Kotlin property names.
        writer.name("track")
        nullableStringAdapter.toJson(writer, obj.trackId)
        writer.name("user")
        nullableStringAdapter.toJson(writer, obj.userId)
        writer.name("createdAt")
        zonedDateTimeAdapter.toJson(writer, obj.createdAt)
        writer.name("deleted")
        nullableBooleanAdapter.toJson(writer, obj.deleted)
        writer.name("hidden")
        nullableBooleanAdapter.toJson(writer, obj.hidden)
        writer.name("_id")
        stringAdapter.toJson(writer, obj.objectId)
        writer.name("syncTime")
        nullableZonedDateTimeAdapter.toJson(writer, obj.syncTime)
        writer.name("updatedAt")
        zonedDateTimeAdapter.toJson(writer, obj.updatedAt)
        writer.endObject()
    }
}
