/*
 * Converts OGPack to and from JSON with Moshi, using one delegate adapter for each field type.
 * fromJson matches each key against the options table and decodes its value into a local. It also
 * records whether each key appeared, and only after the whole object is read does it build a fresh
 * OGPack and copy in the values that were present. toJson writes every field under its JSON key in
 * one fixed order, through the same delegate adapters. The pack's own fields and the OGObject
 * fields (createdAt, deleted, hidden, _id, syncTime, updatedAt) follow the same path.
 */
package life.ongo.android.app.models.api.session

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import org.threeten.bp.ZonedDateTime

class OGPackJsonAdapter(moshi: Moshi) : JsonAdapter<OGPack>() {
    /**
     * The position of each name here is the index selectName returns, and the when branches in
     * fromJson are keyed to those positions. Reordering or inserting a name without renumbering
     * the branches would send values to the wrong fields; for example "track" sits at index 4,
     * which fills trackId.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("description",
            "ordering", "sessions", "title", "track", "createdAt", "deleted", "hidden", "_id",
            "syncTime", "updatedAt")

    /**
     * One nullable String adapter serves description, title and track; the last argument only
     * names the field in error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "description")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "ordering")

    private val nullableListOfOGSessionAdapter: JsonAdapter<List<OGSession>?> = moshi.adapter(Types.newParameterizedType(List::class.java, OGSession::class.java), emptySet(), "sessions")

    private val zonedDateTimeAdapter: JsonAdapter<ZonedDateTime> = moshi.adapter(ZonedDateTime::class.java, emptySet(), "createdAt")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "deleted")

    /**
     * Non-nullable String adapter for the "_id" key, stored as objectId.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "objectId")

    private val nullableZonedDateTimeAdapter: JsonAdapter<ZonedDateTime?> = moshi.adapter(ZonedDateTime::class.java, emptySet(), "syncTime")

    override fun fromJson(reader: JsonReader): OGPack {
        var description: String? = null
        var ordering: Int? = null
        var sessions: List<OGSession>? = null
        var title: String? = null
        var trackId: String? = null
        var createdAt: ZonedDateTime? = null
        var deleted: Boolean? = null
        var hidden: Boolean? = null
        var objectId: String? = null
        var syncTime: ZonedDateTime? = null
        var updatedAt: ZonedDateTime? = null
        // Each Set flag separates a key that was absent from one sent with an explicit null. With
        // the flag set, a JSON null overwrites the field with null, while an absent key leaves
        // whatever OGPack() starts with.
        var descriptionSet = false
        var orderingSet = false
        var sessionsSet = false
        var titleSet = false
        var trackIdSet = false
        var deletedSet = false
        var hiddenSet = false
        var syncTimeSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    descriptionSet = true
                }
                1 -> {
                    ordering = nullableIntAdapter.fromJson(reader)
                    orderingSet = true
                }
                2 -> {
                    sessions = nullableListOfOGSessionAdapter.fromJson(reader)
                    sessionsSet = true
                }
                3 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    titleSet = true
                }
                4 -> {
                    trackId = nullableStringAdapter.fromJson(reader)
                    trackIdSet = true
                }
                // createdAt, _id and updatedAt have no Set flag: a JSON null for any of them
                // throws the error built by Util.unexpectedNull, naming both the field and the
                // JSON key, and an absent key keeps the OGPack() default.
                5 ->
                    createdAt = zonedDateTimeAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("createdAt", "createdAt", reader)
                6 -> {
                    deleted = nullableBooleanAdapter.fromJson(reader)
                    deletedSet = true
                }
                7 -> {
                    hidden = nullableBooleanAdapter.fromJson(reader)
                    hiddenSet = true
                }
                8 -> objectId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("objectId", "_id", reader)
                9 -> {
                    syncTime = nullableZonedDateTimeAdapter.fromJson(reader)
                    syncTimeSet = true
                }
                10 -> updatedAt = zonedDateTimeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("updatedAt", "updatedAt", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the unmatched name and its value are consumed so the loop resumes at
                    // the next key; for {"title":"A","extra":1} only title is filled and extra is
                    // dropped.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Values are applied to a new OGPack only after endObject, so a failure partway through
        // the object never yields a partly filled pack.
        return OGPack().apply {
            if (descriptionSet) {
                this.description = description
            }
            if (orderingSet) {
                this.ordering = ordering
            }
            if (sessionsSet) {
                this.sessions = sessions
            }
            if (titleSet) {
                this.title = title
            }
            if (trackIdSet) {
                this.trackId = trackId
            }
            // An absent createdAt, still null here, falls back to the value OGPack() already holds
            // instead of overwriting it.
            this.createdAt = createdAt ?: this.createdAt
            if (deletedSet) {
                this.deleted = deleted
            }
            if (hiddenSet) {
                this.hidden = hidden
            }
            this.objectId = objectId ?: this.objectId
            if (syncTimeSet) {
                this.syncTime = syncTime
            }
            this.updatedAt = updatedAt ?: this.updatedAt
        }
    }

    /**
     * Requires a non-null pack; callers that may hold null must go through nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: OGPack?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("ordering")
        nullableIntAdapter.toJson(writer, value_.ordering)
        writer.name("sessions")
        nullableListOfOGSessionAdapter.toJson(writer, value_.sessions)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("track")
        nullableStringAdapter.toJson(writer, value_.trackId)
        writer.name("createdAt")
        zonedDateTimeAdapter.toJson(writer, value_.createdAt)
        writer.name("deleted")
        nullableBooleanAdapter.toJson(writer, value_.deleted)
        writer.name("hidden")
        nullableBooleanAdapter.toJson(writer, value_.hidden)
        writer.name("_id")
        // objectId goes through the non-nullable adapter under "_id", matching how fromJson reads
        // it.
        stringAdapter.toJson(writer, value_.objectId)
        writer.name("syncTime")
        nullableZonedDateTimeAdapter.toJson(writer, value_.syncTime)
        writer.name("updatedAt")
        zonedDateTimeAdapter.toJson(writer, value_.updatedAt)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(OGPack)"
    }
}
