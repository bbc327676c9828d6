/*
 * Converts OGCompactSessionElement to and from JSON with Moshi. fromJson reads each known key into
 * a local variable, then builds a fresh element and copies over only the keys that appeared. As a
 * result, an absent key keeps the object's own default, while an explicit JSON null clears a
 * nullable field. The OGObject keys createdAt, _id and updatedAt may not be null when present; the
 * other keys may be null. The value adapters are fetched from Moshi once, in the constructor, and
 * reused on every call.
 */
package life.ongo.android.app.models.local.session

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import org.threeten.bp.ZonedDateTime

import com.squareup.moshi.internal.Util

class OGCompactSessionElementJsonAdapter(moshi: Moshi) : JsonAdapter<OGCompactSessionElement>() {
    /**
     * selectName returns a key's position in this list, so the order here fixes the indices 0 to
     * 10 matched in fromJson; the JSON key _id feeds the objectId property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "elementId",
            "sessionProgressId", "setId", "type", "createdAt", "deleted", "hidden", "_id", "syncTime",
            "updatedAt")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "data")
    /**
     * Shared by createdAt and updatedAt, both of which reject a JSON null in fromJson.
     */
    private val zonedDateTimeAdapter: JsonAdapter<ZonedDateTime> = moshi.adapter(ZonedDateTime::class.java, emptySet(), "createdAt")
    /**
     * The boxed Boolean type lets deleted and hidden carry null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "deleted")
    /**
     * Used only for _id; being non-null, a JSON null there is turned into an error instead of
     * being stored.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "objectId")
    private val nullableZonedDateTimeAdapter: JsonAdapter<ZonedDateTime?> = moshi.adapter(ZonedDateTime::class.java, emptySet(), "syncTime")

    override fun fromJson(reader: JsonReader): OGCompactSessionElement {
        reader.beginObject()
        // Each ...Set flag records that its key appeared, even with a null value, so the copy step
        // after the loop can tell an absent key from a null one.
        var dataSet = false
        var elementIdSet = false
        var sessionProgressIdSet = false
        var setIdSet = false
        var typeSet = false
        var data: String? = null
        var elementId: String? = null
        var sessionProgressId: String? = null
        var setId: String? = null
        var type: String? = null
        var createdAt: ZonedDateTime? = null
        var deletedSet = false
        var deleted: Boolean? = null
        var hiddenSet = false
        var hidden: Boolean? = null
        var objectId: String? = null
        var syncTimeSet = false
        var syncTime: ZonedDateTime? = null
        var updatedAt: ZonedDateTime? = null
        while (reader.hasNext()) {
            // A key that occurs twice overwrites the earlier value, so the last occurrence wins;
            // -1 means the name matched no option.
            when (reader.selectName(options)) {
                0 -> {
                    data = nullableStringAdapter.fromJson(reader)
                    dataSet = true
                }
                1 -> {
                    elementId = nullableStringAdapter.fromJson(reader)
                    elementIdSet = true
                }
                2 -> {
                    sessionProgressId = nullableStringAdapter.fromJson(reader)
                    sessionProgressIdSet = true
                }
                3 -> {
                    setId = nullableStringAdapter.fromJson(reader)
                    setIdSet = true
                }
                4 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    typeSet = true
                }
                // A JSON null throws through Util.unexpectedNull, which names both the property
                // and its JSON key in the message.
                5 -> createdAt = zonedDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt", "createdAt", reader)
                6 -> {
                    deleted = nullableBooleanAdapter.fromJson(reader)
                    deletedSet = true
                }
                7 -> {
                    hidden = nullableBooleanAdapter.fromJson(reader)
                    hiddenSet = true
                }
                // The error names objectId as the property and _id as the JSON key, since the two
                // differ.
                8 -> objectId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("objectId", "_id", reader)
                9 -> {
                    syncTime = nullableZonedDateTimeAdapter.fromJson(reader)
                    syncTimeSet = true
                }
                10 -> updatedAt = zonedDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updatedAt", "updatedAt", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Created with the no-argument constructor, so any defaults the class sets stay in place
        // for keys that were never read.
        val result = OGCompactSessionElement()
        // Example: {"hidden":null} sets hiddenSet and stores null, while input without hidden
        // leaves whatever hidden held after construction.
        if (dataSet) {
            result.data = data
        }
        if (elementIdSet) {
            result.elementId = elementId
        }
        if (sessionProgressIdSet) {
            result.sessionProgressId = sessionProgressId
        }
        if (setIdSet) {
            result.setId = setId
        }
        if (typeSet) {
            result.type = type
        }
        // No flag is needed here: nulls already threw in the loop, so a null local can only mean
        // the key was absent, and the existing value is kept.
        result.createdAt = createdAt ?: result.createdAt
        if (deletedSet) {
            result.deleted = deleted
        }
        if (hiddenSet) {
            result.hidden = hidden
        }
        result.objectId = objectId ?: result.objectId
        if (syncTimeSet) {
            result.syncTime = syncTime
        }
        result.updatedAt = updatedAt ?: result.updatedAt
        return result
    }

    /**
     * A null element is refused outright; callers that need to write null must wrap this adapter
     * with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: OGCompactSessionElement?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All eleven keys are written every time in a fixed order; whether null values reach the
        // output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("data")
        nullableStringAdapter.toJson(writer, value.data)
        writer.name("elementId")
        nullableStringAdapter.toJson(writer, value.elementId)
        writer.name("sessionProgressId")
        nullableStringAdapter.toJson(writer, value.sessionProgressId)
        writer.name("setId")
        nullableStringAdapter.toJson(writer, value.setId)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.name("createdAt")
        zonedDateTimeAdapter.toJson(writer, value.createdAt)
        writer.name("deleted")
        nullableBooleanAdapter.toJson(writer, value.deleted)
        writer.name("hidden")
        nullableBooleanAdapter.toJson(writer, value.hidden)
        writer.name("_id")
        stringAdapter.toJson(writer, value.objectId)
        writer.name("syncTime")
        nullableZonedDateTimeAdapter.toJson(writer, value.syncTime)
        writer.name("updatedAt")
        zonedDateTimeAdapter.toJson(writer, value.updatedAt)
        writer.endObject()
    }

    /**
     * Identifies this adapter when it is printed, for example in logs or error messages.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(OGCompactSessionElement)"
    }
}
