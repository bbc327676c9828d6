/*
 * Converts OGTrackComplete to and from JSON with Moshi, covering nine track-completion keys plus
 * six shared record keys (createdAt, deleted, hidden, _id, syncTime, updatedAt). fromJson streams
 * the object once and matches each key by its index in options. It holds values in locals with
 * per-field flags, and only then builds a fresh OGTrackComplete and copies across what was seen.
 * toJson writes every key in a fixed order. The delegate adapters are fetched from Moshi once, at
 * construction, and reused on every call.
 */
package life.ongo.android.app.models.api.session

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import org.threeten.bp.ZonedDateTime

import com.squareup.moshi.internal.Util.unexpectedNull

class OGTrackCompleteJsonAdapter(
        moshi: Moshi
) : JsonAdapter<OGTrackComplete>() {

    /**
     * Index order here is what the when branches in fromJson rely on: "category" is 0 through
     * "updatedAt" at 14, so inserting or reordering a name without renumbering the branches reads
     * values into the wrong property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("category", "community",
            "imageUrl", "iteration", "mood", "resourceFile", "track", "trackTitle", "user",
            "createdAt", "deleted", "hidden", "_id", "syncTime", "updatedAt")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "category")

    /**
     * Non-null date adapter shared by createdAt and updatedAt; a JSON null for either makes
     * fromJson throw instead of storing null.
     */
    private val zonedDateTimeAdapter: JsonAdapter<ZonedDateTime> = moshi.adapter(
            ZonedDateTime::class.java, emptySet(), "createdAt")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "deleted")

    /**
     * Used only for "_id", which maps to objectId; as with the date adapter above, a null from it
     * is rejected in fromJson.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "objectId")

    private val nullableZonedDateTimeAdapter: JsonAdapter<ZonedDateTime?> = moshi.adapter(
            ZonedDateTime::class.java, emptySet(), "syncTime")

    override fun toString(): String = "GeneratedJsonAdapter(OGTrackComplete)"

    override fun fromJson(reader: JsonReader): OGTrackComplete {

        // Each flag becomes 1 once its key is read, even if the value was null, which separates an
        // explicit null from an absent key. createdAt, objectId and updatedAt need no flag because
        // a null for them is rejected on read.
        var categorySet = 0
        var communityIdSet = 0
        var imageUrlSet = 0
        var iterationSet = 0
        var moodSet = 0
        var resourceFileIdSet = 0
        var trackIdSet = 0
        var trackTitleSet = 0
        var userIdSet = 0
        var deletedSet = 0
        var hiddenSet = 0
        var syncTimeSet = 0

        var category: String? = null
        var communityId: String? = null
        var imageUrl: String? = null
        var iteration: String? = null
        var mood: String? = null
        var resourceFileId: String? = null
        var trackId: String? = null
        var trackTitle: String? = null
        var userId: String? = null
        var createdAt: ZonedDateTime? = null
        var deleted: Boolean? = null
        var hidden: Boolean? = null
        var objectId: String? = null
        var syncTime: ZonedDateTime? = null
        var updatedAt: ZonedDateTime? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 for an unlisted name; a key
            // repeated in the input is read again, so its last value wins.
            when (reader.selectName(options)) {
                -1 -> {
                    // On -1 the name is left unconsumed, so it must be skipped before its value;
                    // without skipName the reader would still sit on the name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    category = nullableStringAdapter.fromJson(reader)
                    categorySet = 1
                }
                1 -> {
                    communityId = nullableStringAdapter.fromJson(reader)
                    communityIdSet = 1
                }
                2 -> {
                    imageUrl = nullableStringAdapter.fromJson(reader)
                    imageUrlSet = 1
                }
                3 -> {
                    iteration = nullableStringAdapter.fromJson(reader)
                    iterationSet = 1
                }
                4 -> {
                    mood = nullableStringAdapter.fromJson(reader)
                    moodSet = 1
                }
                5 -> {
                    resourceFileId = nullableStringAdapter.fromJson(reader)
                    resourceFileIdSet = 1
                }
                6 -> {
                    trackId = nullableStringAdapter.fromJson(reader)
                    trackIdSet = 1
                }
                7 -> {
                    trackTitle = nullableStringAdapter.fromJson(reader)
                    trackTitleSet = 1
                }
                8 -> {
                    userId = nullableStringAdapter.fromJson(reader)
                    userIdSet = 1
                }
                9 -> {
                    // A present but null createdAt fails here, naming the property and JSON key;
                    // an absent createdAt never reaches this branch.
                    createdAt = zonedDateTimeAdapter.fromJson(reader)
                            ?: throw unexpectedNull("createdAt", "createdAt", reader)
                }
                10 -> {
                    deleted = nullableBooleanAdapter.fromJson(reader)
                    deletedSet = 1
                }
                11 -> {
                    hidden = nullableBooleanAdapter.fromJson(reader)
                    hiddenSet = 1
                }
                12 -> {
                    objectId = stringAdapter.fromJson(reader)
                            ?: throw unexpectedNull("objectId", "_id", reader)
                }
                13 -> {
                    syncTime = nullableZonedDateTimeAdapter.fromJson(reader)
                    syncTimeSet = 1
                }
                14 -> {
                    updatedAt = zonedDateTimeAdapter.fromJson(reader)
                            ?: throw unexpectedNull("updatedAt", "updatedAt", reader)
                }
            }
        }
        reader.endObject()

        // The instance is built only after the whole JSON object is read, so a failure above never
        // leaves a half-filled object.
        val obj = OGTrackComplete()
        // Only flagged fields are assigned: for {"mood": null} moodSet is 1 and mood becomes null,
        // while a payload without "mood" keeps the constructor's value.
        if (categorySet != 0) { obj.category = category }
        if (communityIdSet != 0) { obj.communityId = communityId }
        if (imageUrlSet != 0) { obj.imageUrl = imageUrl }
        if (iterationSet != 0) { obj.iteration = iteration }
        if (moodSet != 0) { obj.mood = mood }
        if (resourceFileIdSet != 0) { obj.resourceFileId = resourceFileId }
        if (trackIdSet != 0) { obj.trackId = trackId }
        if (trackTitleSet != 0) { obj.trackTitle = trackTitle }
        if (userIdSet != 0) { obj.userId = userId }
        // With no flag, null here can only mean the key was absent, so the instance keeps its own
        // value.
        obj.createdAt = createdAt ?: obj.createdAt
        if (deletedSet != 0) { obj.deleted = deleted }
        if (hiddenSet != 0) { obj.hidden = hidden }
        obj.objectId = objectId ?: obj.objectId
        if (syncTimeSet != 0) { obj.syncTime = syncTime }
        obj.updatedAt = updatedAt ?: obj.updatedAt

        return obj
    }

    override fun toJson(writer: JsonWriter, obj: OGTrackComplete?) {
        // A null root object is refused; callers that need null must wrap this adapter with
        // nullSafe().
        if (obj == null) { throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.") }
        writer.beginObject()
        // Every property is written under its JSON name in fixed order; null values still go
        // through their adapter, and whether a null entry appears in the output depends on the
        // writer's serializeNulls setting.
        writer.name("category")
        nullableStringAdapter.toJson(writer, obj.category)
        writer.name("community")
        nullableStringAdapter.toJson(writer, obj.communityId)
        writer.name("imageUrl")
        nullableStringAdapter.toJson(writer, obj.imageUrl)
        writer.name("iteration")
        nullableStringAdapter.toJson(writer, obj.iteration)
        writer.name("mood")
        nullableStringAdapter.toJson(writer, obj.mood)
        writer.name("resourceFile")
        nullableStringAdapter.toJson(writer, obj.resourceFileId)
        writer.name("track")
        nullableStringAdapter.toJson(writer, obj.trackId)
        writer.name("trackTitle")
        nullableStringAdapter.toJson(writer, obj.trackTitle)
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
