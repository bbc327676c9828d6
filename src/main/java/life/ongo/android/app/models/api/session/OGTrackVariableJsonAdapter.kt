/*
 * Reads and writes OGTrackVariable as a JSON object through Moshi. Decoding collects each
 * recognised key into a local variable and, for most keys, notes that the key appeared. It builds
 * the object only after the closing brace, so key order in the input does not matter. Encoding
 * emits the ten keys in a fixed order, with "_id" carrying objectId. The four string fields, the
 * two timestamps and the two booleans each share a single type adapter, resolved once at
 * construction.
 */
package life.ongo.android.app.models.api.session

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import org.threeten.bp.ZonedDateTime
import com.squareup.moshi.internal.Util

class OGTrackVariableJsonAdapter(moshi: Moshi) : JsonAdapter<OGTrackVariable>() {
    /**
     * Positions in this list are the numbers matched in fromJson: name is 0, "_id" is 7 and
     * updatedAt is 9, so inserting a key means renumbering the branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "owner", "track",
            "type", "createdAt", "deleted", "hidden", "_id", "syncTime", "updatedAt")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "name")

    private val zonedDateTimeAdapter: JsonAdapter<ZonedDateTime> =
            moshi.adapter(ZonedDateTime::class.java, emptySet(), "createdAt")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "deleted")

    /**
     * This non-null String adapter serves objectId, so a JSON null under "_id" fails instead of
     * yielding a null id.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "objectId")

    private val nullableZonedDateTimeAdapter: JsonAdapter<ZonedDateTime?> =
            moshi.adapter(ZonedDateTime::class.java, emptySet(), "syncTime")

    /**
     * Consumes exactly one JSON object from reader. A missing required key is tolerated, but an
     * explicit null for createdAt, "_id" or updatedAt throws a JsonDataException.
     */
    override fun fromJson(reader: JsonReader): OGTrackVariable {
        reader.beginObject()

        var name: String? = null
        // A flag of 1 means the key was present; for example {"name": null} sets name to null,
        // while no "name" key leaves OGTrackVariable's default.
        var nameSet = 0

        var owner: String? = null
        var ownerSet = 0

        var track: String? = null
        var trackSet = 0

        var type: String? = null
        var typeSet = 0

        // There is no flag here because this field's adapter never returns null without throwing,
        // so null means absent.
        var createdAt: ZonedDateTime? = null

        var deleted: Boolean? = null
        var deletedSet = 0

        var hidden: Boolean? = null
        var hiddenSet = 0

        var objectId: String? = null

        var syncTime: ZonedDateTime? = null
        var syncTimeSet = 0

        var updatedAt: ZonedDateTime? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognised keys are skipped along with their values, nested or not.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    nameSet = 1
                }
                1 -> {
                    owner = nullableStringAdapter.fromJson(reader)
                    ownerSet = 1
                }
                2 -> {
                    track = nullableStringAdapter.fromJson(reader)
                    trackSet = 1
                }
                3 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    typeSet = 1
                }
                4 -> {
                    createdAt = zonedDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "createdAt",
                        "createdAt", reader)
                }
                5 -> {
                    deleted = nullableBooleanAdapter.fromJson(reader)
                    deletedSet = 1
                }
                6 -> {
                    hidden = nullableBooleanAdapter.fromJson(reader)
                    hiddenSet = 1
                }
                7 -> {
                    objectId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("objectId",
                        "_id", reader)
                }
                8 -> {
                    syncTime = nullableZonedDateTimeAdapter.fromJson(reader)
                    syncTimeSet = 1
                }
                9 -> {
                    updatedAt = zonedDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "updatedAt",
                        "updatedAt", reader)
                }
            }
        }
        reader.endObject()

        // Properties are assigned after parsing, so defaults from OGTrackVariable() survive for
        // keys that never appeared.
        return OGTrackVariable().apply {
            if (nameSet != 0) {
                this.name = name
            }
            if (ownerSet != 0) {
                this.owner = owner
            }
            if (trackSet != 0) {
                this.track = track
            }
            if (typeSet != 0) {
                this.type = type
            }
            // Falls back to the inherited value when createdAt was absent; objectId and updatedAt
            // below follow the same rule.
            this.createdAt = createdAt ?: this.createdAt
            if (deletedSet != 0) {
                this.deleted = deleted
            }
            if (hiddenSet != 0) {
                this.hidden = hidden
            }
            this.objectId = objectId ?: this.objectId
            if (syncTimeSet != 0) {
                this.syncTime = syncTime
            }
            this.updatedAt = updatedAt ?: this.updatedAt
        }
    }

    /**
     * Throws NullPointerException for a null value; wrap the adapter with nullSafe() to encode
     * JSON null instead.
     */
    override fun toJson(writer: JsonWriter, value_: OGTrackVariable?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("owner")
        nullableStringAdapter.toJson(writer, value_.owner)
        writer.name("track")
        nullableStringAdapter.toJson(writer, value_.track)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("createdAt")
        zonedDateTimeAdapter.toJson(writer, value_.createdAt)
        writer.name("deleted")
        nullableBooleanAdapter.toJson(writer, value_.deleted)
        writer.name("hidden")
        nullableBooleanAdapter.toJson(writer, value_.hidden)
        writer.name("_id")
        // The objectId property is written under the "_id" key, matching how fromJson reads it.
        stringAdapter.toJson(writer, value_.objectId)
        writer.name("syncTime")
        nullableZonedDateTimeAdapter.toJson(writer, value_.syncTime)
        writer.name("updatedAt")
        zonedDateTimeAdapter.toJson(writer, value_.updatedAt)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(OGTrackVariable)"
}
