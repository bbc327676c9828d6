/*
 * Reads and writes OGSessionProgress as JSON through Moshi. fromJson collects the nine known keys
 * into local variables and skips any others. It then creates an OGSessionProgress and assigns only
 * the keys that occurred, so a missing key leaves the constructor's value and a present null
 * overwrites a nullable property. createdAt, _id and updatedAt use non-null adapters and raise an
 * error on a JSON null. toJson emits the same nine keys in list order and maps objectId back to
 * _id.
 */
package life.ongo.android.app.models.local.session

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import org.threeten.bp.ZonedDateTime

import com.squareup.moshi.internal.Util

class OGSessionProgressJsonAdapter(moshi: Moshi) : JsonAdapter<OGSessionProgress>() {
    /**
     * The when in fromJson matches on positions 0 to 8 in this list, so reordering the names here
     * also requires renumbering the branches there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("pageIndex", "sessionId",
            "user", "createdAt", "deleted", "hidden", "_id", "syncTime", "updatedAt")
    /**
     * The boxed Int type lets pageIndex be absent or null in both directions.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "pageIndex")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "sessionId")
    private val zonedDateTimeAdapter: JsonAdapter<ZonedDateTime> = moshi.adapter(ZonedDateTime::class.java, emptySet(), "createdAt")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "deleted")
    /**
     * The non-null String adapter backs _id, so a null identifier fails rather than being stored.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "objectId")
    private val nullableZonedDateTimeAdapter: JsonAdapter<ZonedDateTime?> = moshi.adapter(ZonedDateTime::class.java, emptySet(), "syncTime")

    override fun fromJson(reader: JsonReader): OGSessionProgress {
        reader.beginObject()
        // These flags separate a key sent as null from a key left out; only the first case changes
        // the result.
        var pageIndexSet = false
        var sessionIdSet = false
        var userSet = false
        var pageIndex: Int? = null
        var sessionId: String? = null
        var user: String? = null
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
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON number that does not fit an int, such as 2.5, makes this read fail.
                    pageIndex = nullableIntAdapter.fromJson(reader)
                    pageIndexSet = true
                }
                1 -> {
                    sessionId = nullableStringAdapter.fromJson(reader)
                    sessionIdSet = true
                }
                2 -> {
                    user = nullableStringAdapter.fromJson(reader)
                    userSet = true
                }
                // createdAt, _id and updatedAt have no flag: a JSON null throws here, so after the
                // loop a null local always means the key was missing.
                3 -> createdAt = zonedDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt", "createdAt", reader)
                4 -> {
                    deleted = nullableBooleanAdapter.fromJson(reader)
                    deletedSet = true
                }
                5 -> {
                    hidden = nullableBooleanAdapter.fromJson(reader)
                    hiddenSet = true
                }
                6 -> objectId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("objectId", "_id", reader)
                7 -> {
                    syncTime = nullableZonedDateTimeAdapter.fromJson(reader)
                    syncTimeSet = true
                }
                // Unlike syncTime, a null updatedAt is an error rather than a stored value.
                8 -> updatedAt = zonedDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updatedAt", "updatedAt", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Assignment happens only after endObject, so a read that fails part-way never yields a
        // partly filled object.
        val result = OGSessionProgress()
        // Example: {"pageIndex":null} sets pageIndex to null, while {} leaves pageIndex at its
        // constructor value.
        if (pageIndexSet) {
            result.pageIndex = pageIndex
        }
        if (sessionIdSet) {
            result.sessionId = sessionId
        }
        if (userSet) {
            result.user = user
        }
        // Falls back to the existing value when the key was absent.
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
     * A null argument throws; writing a nullable progress needs this adapter wrapped with
     * nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: OGSessionProgress?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each key is written even when its value is null, and the writer's serializeNulls setting
        // decides whether nulls appear.
        writer.beginObject()
        writer.name("pageIndex")
        nullableIntAdapter.toJson(writer, value.pageIndex)
        writer.name("sessionId")
        nullableStringAdapter.toJson(writer, value.sessionId)
        writer.name("user")
        nullableStringAdapter.toJson(writer, value.user)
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
     * Identifies this adapter when it is printed.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(OGSessionProgress)"
    }
}
