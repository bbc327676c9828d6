/*
 * Converts OGSessionComplete to and from JSON in the shape of a Moshi generated adapter. It
 * renames fields to server keys such as community, track, trackSession, resourceFile, user and
 * _id. fromJson reads each key into a local and a was-seen flag, then builds a new object and
 * copies over only the keys that appeared, so absent keys keep the model's defaults. createdAt,
 * updatedAt and _id reject an explicit null, while every other key accepts one. toJson writes all
 * twenty keys in a fixed order, including the fields inherited from OGObject.
 */
package life.ongo.android.app.models.api.session

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import org.threeten.bp.ZonedDateTime

/**
 * The Moshi instance must be able to supply adapters for ZonedDateTime and
 * OGSessionCompleteSummary, or construction fails when those lookups run.
 */
class OGSessionCompleteJsonAdapter(moshi: Moshi) : JsonAdapter<OGSessionComplete>() {

    /**
     * selectName returns the index into this list, so the when branches 0 to 19 in fromJson must
     * stay in step with it. For example, inserting a key before "user" would shift user off index
     * 13.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("category", "community", "elapsedTime", "imageUrl",
                    "isGoSession", "mood", "resourceFile", "trackSession",
                    "sessionTitle", "summaryJson", "track", "trackSessionSummary", "trackTitle",
                    "user", "createdAt", "deleted", "hidden", "_id", "syncTime", "updatedAt")

    /**
     * This single nullable String adapter is shared by every string-valued key, not just category.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "category")

    /**
     * javaObjectType requests a boxed Double, so a JSON null maps to null instead of failing as a
     * primitive.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
            emptySet(), "elapsedTime")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "isGoSession")

    private val nullableOGSessionCompleteSummaryAdapter: JsonAdapter<OGSessionCompleteSummary?> = moshi.adapter(OGSessionCompleteSummary::class.java,
            emptySet(), "trackSessionSummary")

    /**
     * The same adapter reads and writes both createdAt and updatedAt. Moshi has no built-in
     * ZonedDateTime support, so one must be registered on the Moshi instance.
     */
    private val zonedDateTimeAdapter: JsonAdapter<ZonedDateTime> = moshi.adapter(ZonedDateTime::class.java,
            emptySet(), "createdAt")

    /**
     * Used only for _id. A null result is turned into an error in fromJson.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "objectId")

    /**
     * A separate nullable adapter lets syncTime accept a JSON null, unlike createdAt and
     * updatedAt.
     */
    private val nullableZonedDateTimeAdapter: JsonAdapter<ZonedDateTime?> = moshi.adapter(ZonedDateTime::class.java,
            emptySet(), "syncTime")

    /**
     * Expects the reader to be positioned at the start of an object. Each name is consumed
     * together with its value, so if a key repeats, the later value wins.
     */
    override fun fromJson(reader: JsonReader): OGSessionComplete {
        reader.beginObject()

        var category: String? = null
        var categorySet = false

        var community: String?  = null
        var communitySet = false

        var elapsedTime: Double? = null
        var elapsedTimeSet = false

        var imageUrl: String? = null
        var imageUrlSet = false

        var isGoSession: Boolean? = null
        var isGoSessionSet = false

        var mood: String? = null
        var moodSet = false

        var resourceFile: String? = null
        var resourceFileSet = false

        var trackSession: String? = null
        var trackSessionSet = false

        var sessionTitle: String? = null
        var sessionTitleSet = false

        var summaryJson: String? = null
        var summaryJsonSet = false

        var track: String? = null
        var trackSet = false

        var trackSessionSummary: OGSessionCompleteSummary? = null
        var trackSessionSummarySet = false

        var trackTitle: String? = null
        var trackTitleSet = false

        var user: String? = null
        var userSet = false

        var createdAt: ZonedDateTime? = null
        var deleted: Boolean? = null
        var deletedSet = false

        var hidden: Boolean? = null
        var hiddenSet = false

        var objectId: String? = null
        var syncTime: ZonedDateTime? = null
        var syncTimeSet = false

        var updatedAt: ZonedDateTime? = null


        // Keys can come in any order; only the index from selectName decides which local receives
        // the value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    category = nullableStringAdapter.fromJson(reader)
                    categorySet = true
                }
                1 -> {
                    community = nullableStringAdapter.fromJson(reader)
                    communitySet = true
                }
                2 -> {
                    elapsedTime = nullableDoubleAdapter.fromJson(reader)
                    elapsedTimeSet = true
                }
                3 -> {
                    imageUrl = nullableStringAdapter.fromJson(reader)
                    imageUrlSet = true
                }
                4 -> {
                    isGoSession = nullableBooleanAdapter.fromJson(reader)
                    isGoSessionSet = true
                }
                5 -> {
                    mood = nullableStringAdapter.fromJson(reader)
                    moodSet = true
                }
                6 -> {
                    resourceFile = nullableStringAdapter.fromJson(reader)
                    resourceFileSet = true
                }
                7 -> {
                    trackSession = nullableStringAdapter.fromJson(reader)
                    trackSessionSet = true
                }
                8 -> {
                    sessionTitle = nullableStringAdapter.fromJson(reader)
                    sessionTitleSet = true
                }
                9 -> {
                    summaryJson = nullableStringAdapter.fromJson(reader)
                    summaryJsonSet = true
                }
                10 -> {
                    track = nullableStringAdapter.fromJson(reader)
                    trackSet = true
                }
                11 -> {
                    trackSessionSummary = nullableOGSessionCompleteSummaryAdapter.fromJson(reader)
                    trackSessionSummarySet = true
                }
                12 -> {
                    trackTitle = nullableStringAdapter.fromJson(reader)
                    trackTitleSet = true
                }
                13 -> {
                    user = nullableStringAdapter.fromJson(reader)
                    userSet = true
                }
                14 -> {
                    // An explicit null for createdAt throws a JsonDataException naming the field
                    // and path. A missing key is allowed and leaves the local null.
                    createdAt = zonedDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt", "createdAt", reader)
                }
                15 -> {
                    deleted = nullableBooleanAdapter.fromJson(reader)
                    deletedSet = true
                }
                16 -> {
                    hidden = nullableBooleanAdapter.fromJson(reader)
                    hiddenSet = true
                }
                17 -> {
                    // The error names both the Kotlin field objectId and the JSON key _id, so a
                    // failure can be traced either way.
                    objectId = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("objectId", "_id", reader)
                }
                18 -> {
                    syncTime = nullableZonedDateTimeAdapter.fromJson(reader)
                    syncTimeSet = true
                }
                19 -> {
                    updatedAt = zonedDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updatedAt", "updatedAt", reader)
                }
                -1 -> {
                    // Unknown name, skip it and its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The object is built empty and filled afterward, so defaults set by the constructors
        // survive for keys missing from the input.
        val ogSessionComplete = OGSessionComplete()

        // Each flag separates an absent key from an explicit null. {"category":null} assigns null,
        // while input with no category key leaves the field as constructed.
        if(categorySet) { ogSessionComplete.category = category }
        if(communitySet) { ogSessionComplete.communityId = community }
        if(elapsedTimeSet) { ogSessionComplete.elapsedTime = elapsedTime }
        if(imageUrlSet) { ogSessionComplete.imageUrl = imageUrl }
        if(isGoSessionSet) { ogSessionComplete.isGoSession = isGoSession }
        if(moodSet) { ogSessionComplete.mood = mood }
        if(resourceFileSet) { ogSessionComplete.resourceFileId = resourceFile }
        if(trackSessionSet) { ogSessionComplete.sessionId = trackSession}
        if(sessionTitleSet) { ogSessionComplete.sessionTitle = sessionTitle }
        if(summaryJsonSet) { ogSessionComplete.summaryJson = summaryJson }
        if(trackSet) { ogSessionComplete.trackId = track }
        if(trackSessionSummarySet) { ogSessionComplete.trackSessionSummary = trackSessionSummary }
        if(trackTitleSet) { ogSessionComplete.trackTitle = trackTitle }
        if(userSet) { ogSessionComplete.userId = user }
        // createdAt, objectId and updatedAt have no flag. Null here can only mean the key was
        // absent, so the value OGObject already holds is kept.
        ogSessionComplete.createdAt = createdAt ?: ogSessionComplete.createdAt
        if(deletedSet) { ogSessionComplete.deleted = deleted }
        if(hiddenSet) { ogSessionComplete.hidden = hidden }
        ogSessionComplete.objectId = objectId ?: ogSessionComplete.objectId
        if(syncTimeSet) { ogSessionComplete.syncTime = syncTime }
        ogSessionComplete.updatedAt  = updatedAt ?: ogSessionComplete.updatedAt
        return ogSessionComplete
    }

    /**
     * A null value is rejected; callers must wrap the adapter with nullSafe() to write one. Keys
     * are written in the same order as the options list.
     */
    override fun toJson(writer: JsonWriter, value: OGSessionComplete?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("category")
        nullableStringAdapter.toJson(writer, value.category)
        writer.name("community")
        nullableStringAdapter.toJson(writer, value.communityId)
        writer.name("elapsedTime")
        nullableDoubleAdapter.toJson(writer, value.elapsedTime)
        writer.name("imageUrl")
        nullableStringAdapter.toJson(writer, value.imageUrl)
        writer.name("isGoSession")
        nullableBooleanAdapter.toJson(writer, value.isGoSession)
        writer.name("mood")
        nullableStringAdapter.toJson(writer, value.mood)
        writer.name("resourceFile")
        nullableStringAdapter.toJson(writer, value.resourceFileId)
        writer.name("trackSession")
        nullableStringAdapter.toJson(writer, value.sessionId)
        writer.name("sessionTitle")
        nullableStringAdapter.toJson(writer, value.sessionTitle)
        writer.name("summaryJson")
        nullableStringAdapter.toJson(writer, value.summaryJson)
        writer.name("track")
        nullableStringAdapter.toJson(writer, value.trackId)
        writer.name("trackSessionSummary")
        nullableOGSessionCompleteSummaryAdapter.toJson(writer, value.trackSessionSummary)
        writer.name("trackTitle")
        nullableStringAdapter.toJson(writer, value.trackTitle)
        writer.name("user")
        nullableStringAdapter.toJson(writer, value.userId)
        writer.name("createdAt")
        zonedDateTimeAdapter.toJson(writer, value.createdAt)
        writer.name("deleted")
        nullableBooleanAdapter.toJson(writer, value.deleted)
        writer.name("hidden")
        nullableBooleanAdapter.toJson(writer, value.hidden)
        // objectId goes out under _id, the same key fromJson reads at index 17, so the id survives
        // a round trip.
        writer.name("_id")
        stringAdapter.toJson(writer, value.objectId)
        writer.name("syncTime")
        nullableZonedDateTimeAdapter.toJson(writer, value.syncTime)
        writer.name("updatedAt")
        zonedDateTimeAdapter.toJson(writer, value.updatedAt)
        writer.endObject()
    }

    /**
     * Identifies this adapter when it is printed, for example in Moshi error messages.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(OGSessionComplete)"
    }

}
