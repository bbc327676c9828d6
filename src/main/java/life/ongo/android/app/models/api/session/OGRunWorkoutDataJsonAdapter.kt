/*
 * Converts OGRunWorkoutData to and from JSON by hand, in the shape Moshi's code generation
 * produces. The constructor fetches one delegate adapter per value type from the given Moshi
 * instance. fromJson matches each key against the options table by index and stores values in
 * locals, with a flag for each optional field. It then builds a fresh OGRunWorkoutData and copies
 * in only the fields whose keys appeared. toJson writes the same keys back in a fixed order, so
 * the key order in options, the index branches in fromJson and the @Json names on the model must
 * all agree.
 */
package life.ongo.android.app.models.api.session

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import org.threeten.bp.ZonedDateTime

class OGRunWorkoutDataJsonAdapter(moshi: Moshi) : JsonAdapter<OGRunWorkoutData>() {
    /**
     * Key positions are the branch numbers in fromJson: "community" is 0, "type" is 20, "_id" is
     * 24 and "updatedAt" is 26, so inserting or reordering a key shifts every later branch. The
     * last six keys are properties not declared in the model's own body.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("community", "locationIds",
            "locations", "mood", "owner", "runDistance", "runDuration", "sessionElement", "session",
            "sessionTitle", "source", "sourceId", "sourceName", "startDate", "startLocation",
            "stopLocation", "tags", "timezone", "track", "trackTitle", "type", "createdAt",
            "deleted", "hidden", "_id", "syncTime", "updatedAt")
    /**
     * Serves all thirteen nullable String keys; the name passed is just the first property that
     * uses it.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "communityId")
    /**
     * Shared by locationIds and tags.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(
            List::class.java, String::class.java), emptySet(), "locationIds")
    /**
     * Each list element is decoded by whatever adapter Moshi holds for OGLocationDataPoint.
     */
    private val nullableListOfNullableOGLocationDataPointAdapter: JsonAdapter<List<OGLocationDataPoint>?> = moshi.adapter(Types.newParameterizedType(
            List::class.java, OGLocationDataPoint::class.java), emptySet(), "locations")
    /**
     * javaObjectType asks Moshi for boxed Double, whose adapter accepts JSON null instead of
     * failing as the primitive one would.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
            emptySet(), "runDistance")
    /**
     * Both ZonedDateTime adapters come from the same lookup, so the Moshi instance must have an
     * adapter registered for ZonedDateTime, which Moshi does not handle by itself, or this
     * constructor fails.
     */
    private val nullableZonedDateTimeAdapter: JsonAdapter<ZonedDateTime?> = moshi.adapter(ZonedDateTime::class.java,
            emptySet(), "startDate")
    private val nullableOGCoordinateAdapter: JsonAdapter<OGCoordinate?> = moshi.adapter(OGCoordinate::class.java,
            emptySet(), "startLatLng")
    /**
     * Typed non-null for createdAt and updatedAt, yet a JSON null can still come back, which
     * fromJson turns into an error.
     */
    private val zonedDateTimeAdapter: JsonAdapter<ZonedDateTime> = moshi.adapter(ZonedDateTime::class.java,
            emptySet(), "createdAt")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "deleted")
    /**
     * Used only for _id, where fromJson rejects null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "objectId")

    /**
     * Keys may arrive in any order, and if a key repeats the later value replaces the earlier one.
     * Any key not in options is skipped, and an explicit null for createdAt, _id or updatedAt
     * throws.
     */
    override fun fromJson(reader: JsonReader): OGRunWorkoutData {
        // Each flag records that a key was present at all. This separates a missing key from one
        // sent as null: both leave the local null, but only a present key overwrites the model's
        // default.
        var communityIdSet = false
        var locationIdsSet = false
        var locationsSet = false
        var moodSet = false
        var ownerSet = false
        var runDistanceSet = false
        var runDurationSet = false
        var sessionElementIdSet = false
        var sessionIdSet = false
        var sessionTitleSet = false
        var sourceSet = false
        var sourceIdSet = false
        var sourceNameSet = false
        var startDateSet = false
        var startLatLngSet = false
        var stopLatLngSet = false
        var tagsSet = false
        var timezoneSet = false
        var trackIdSet = false
        var trackTitleSet = false
        var typeSet = false
        var deletedSet = false
        var hiddenSet = false
        var syncTimeSet = false
        reader.beginObject()
        var communityId: String? = null
        var runDuration: Double? = null
        var runDistance: Double? = null
        var owner: String? = null
        var mood: String? = null
        var locations: List<OGLocationDataPoint>? = null
        var locationIds: List<String>? = null
        var sessionElementId: String? = null
        var sessionId: String? = null
        var sessionTitle: String? = null
        var source: String? = null
        var sourceId: String? = null
        var sourceName: String? = null
        var startDate: ZonedDateTime? = null
        var startLatLng: OGCoordinate? = null
        var stopLatLng: OGCoordinate? = null
        var tags: List<String>? = null
        var timezone: String? = null
        var trackId: String? = null
        var trackTitle: String? = null
        var type: String? = null
        // createdAt, objectId and updatedAt have no flag, because a present null throws, so null
        // in their local can only mean the key was absent.
        var createdAt: ZonedDateTime? = null
        var deleted: Boolean? = null
        var hidden: Boolean? = null
        var objectId: String? = null
        var syncTime: ZonedDateTime? = null
        var updatedAt: ZonedDateTime? = null
        // Loops until the end of the current object, one name and value pair per pass.
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a name not listed there.
            when (reader.selectName(options)) {
                0 -> {
                    communityId = nullableStringAdapter.fromJson(reader)
                    communityIdSet = true
                }
                1 -> {
                    locationIds = nullableListOfStringAdapter.fromJson(reader)
                    locationIdsSet = true
                }
                2 -> {
                    locations = nullableListOfNullableOGLocationDataPointAdapter.fromJson(reader)
                    locationsSet = true
                }
                3 -> {
                    mood = nullableStringAdapter.fromJson(reader)
                    moodSet = true
                }
                4 -> {
                    owner = nullableStringAdapter.fromJson(reader)
                    ownerSet = true
                }
                5 -> {
                    runDistance = nullableDoubleAdapter.fromJson(reader)
                    runDistanceSet = true
                }
                6 -> {
                    runDuration = nullableDoubleAdapter.fromJson(reader)
                    runDurationSet = true
                }
                7 -> {
                    sessionElementId = nullableStringAdapter.fromJson(reader)
                    sessionElementIdSet = true
                }
                8 -> {
                    sessionId = nullableStringAdapter.fromJson(reader)
                    sessionIdSet = true
                }
                9 -> {
                    sessionTitle = nullableStringAdapter.fromJson(reader)
                    sessionTitleSet = true
                }
                10 -> {
                    source = nullableStringAdapter.fromJson(reader)
                    sourceSet = true
                }
                11 -> {
                    sourceId = nullableStringAdapter.fromJson(reader)
                    sourceIdSet = true
                }
                12 -> {
                    sourceName = nullableStringAdapter.fromJson(reader)
                    sourceNameSet = true
                }
                13 -> {
                    startDate = nullableZonedDateTimeAdapter.fromJson(reader)
                    startDateSet = true
                }
                14 -> {
                    startLatLng = nullableOGCoordinateAdapter.fromJson(reader)
                    startLatLngSet = true
                }
                15 -> {
                    stopLatLng = nullableOGCoordinateAdapter.fromJson(reader)
                    stopLatLngSet = true
                }
                16 -> {
                    tags = nullableListOfStringAdapter.fromJson(reader)
                    tagsSet = true
                }
                17 -> {
                    timezone = nullableStringAdapter.fromJson(reader)
                    timezoneSet = true
                }
                18 -> {
                    trackId = nullableStringAdapter.fromJson(reader)
                    trackIdSet = true
                }
                19 -> {
                    trackTitle = nullableStringAdapter.fromJson(reader)
                    trackTitleSet = true
                }
                20 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    typeSet = true
                }
                21 -> {
                    // The elvis throws Util.missingProperty, naming both the property and the JSON
                    // key, when the value read is null.
                    createdAt = zonedDateTimeAdapter.fromJson(reader) ?: throw Util.missingProperty(
                            "createdAt", "createdAt", reader)
                }
                22 -> {
                    deleted = nullableBooleanAdapter.fromJson(reader)
                    deletedSet = true
                }
                23 -> {
                    hidden = nullableBooleanAdapter.fromJson(reader)
                    hiddenSet = true
                }
                24 -> {
                    // The property objectId is read from the key "_id", which is why the error
                    // names both.
                    objectId = stringAdapter.fromJson(reader) ?: throw Util.missingProperty("objectId",
                            "_id", reader)
                }
                25 -> {
                    syncTime = nullableZonedDateTimeAdapter.fromJson(reader)
                    syncTimeSet = true
                }
                26 -> {
                    updatedAt = zonedDateTimeAdapter.fromJson(reader) ?: throw Util.missingProperty(
                            "updatedAt", "updatedAt", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, nested objects or arrays included, so
                    // the reader lands on the next name.
                    reader.skipValue()
                }
            }
        }
        // Consumes this object's closing brace so the reader is positioned for whatever the caller
        // reads next.
        reader.endObject()
        // A new instance starts with its declared defaults, so each guarded copy below changes
        // only what the JSON named. For example, JSON without "timezone" keeps
        // ZoneId.systemDefault().id, while "timezone": null stores null.
        return OGRunWorkoutData().apply {
            if (communityIdSet) {
                this.communityId = communityId
            }
            if (locationIdsSet) {
                this.locationIds = locationIds
            }
            if (locationsSet) {
                this.locations = locations
            }
            if (moodSet) {
                this.mood = mood
            }
            if (ownerSet) {
                this.owner = owner
            }
            if (runDistanceSet) {
                this.runDistance = runDistance
            }
            if (runDurationSet) {
                this.runDuration = runDuration
            }
            if (sessionElementIdSet) {
                this.sessionElementId = sessionElementId
            }
            if (sessionIdSet) {
                this.sessionId = sessionId
            }
            if (sessionTitleSet) {
                this.sessionTitle = sessionTitle
            }
            if (sourceSet) {
                this.source = source
            }
            if (sourceIdSet) {
                this.sourceId = sourceId
            }
            if (sourceNameSet) {
                this.sourceName = sourceName
            }
            if (startDateSet) {
                this.startDate = startDate
            }
            if (startLatLngSet) {
                this.startLatLng = startLatLng
            }
            if (stopLatLngSet) {
                this.stopLatLng = stopLatLng
            }
            if (tagsSet) {
                this.tags = tags
            }
            if (timezoneSet) {
                this.timezone = timezone
            }
            if (trackIdSet) {
                this.trackId = trackId
            }
            if (trackTitleSet) {
                this.trackTitle = trackTitle
            }
            if (typeSet) {
                this.type = type
            }
            // Keeps the value the new instance already holds when the key was absent; objectId and
            // updatedAt below follow the same pattern.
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
     * Writes every property under its JSON key, all 27 in the same order as options. Whether a
     * null value appears as null or the pair is dropped depends on the writer's serializeNulls
     * setting, and a dropped timezone would read back as the device default.
     */
    override fun toJson(writer: JsonWriter, data: OGRunWorkoutData?) {
        // Callers that may hold a null model wrap this adapter with nullSafe(), as the message
        // says.
        if (data == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys go out under the JSON names, not the property names, so communityId is written as
        // "community".
        writer.name("community")
        nullableStringAdapter.toJson(writer, data.communityId)
        writer.name("locationIds")
        nullableListOfStringAdapter.toJson(writer, data.locationIds)
        writer.name("locations")
        nullableListOfNullableOGLocationDataPointAdapter.toJson(writer, data.locations)
        writer.name("mood")
        nullableStringAdapter.toJson(writer, data.mood)
        writer.name("owner")
        nullableStringAdapter.toJson(writer, data.owner)
        writer.name("runDistance")
        nullableDoubleAdapter.toJson(writer, data.runDistance)
        writer.name("runDuration")
        nullableDoubleAdapter.toJson(writer, data.runDuration)
        writer.name("sessionElement")
        nullableStringAdapter.toJson(writer, data.sessionElementId)
        writer.name("session")
        nullableStringAdapter.toJson(writer, data.sessionId)
        writer.name("sessionTitle")
        nullableStringAdapter.toJson(writer, data.sessionTitle)
        writer.name("source")
        nullableStringAdapter.toJson(writer, data.source)
        writer.name("sourceId")
        nullableStringAdapter.toJson(writer, data.sourceId)
        writer.name("sourceName")
        nullableStringAdapter.toJson(writer, data.sourceName)
        writer.name("startDate")
        nullableZonedDateTimeAdapter.toJson(writer, data.startDate)
        writer.name("startLocation")
        nullableOGCoordinateAdapter.toJson(writer, data.startLatLng)
        writer.name("stopLocation")
        nullableOGCoordinateAdapter.toJson(writer, data.stopLatLng)
        writer.name("tags")
        nullableListOfStringAdapter.toJson(writer, data.tags)
        writer.name("timezone")
        nullableStringAdapter.toJson(writer, data.timezone)
        writer.name("track")
        nullableStringAdapter.toJson(writer, data.trackId)
        writer.name("trackTitle")
        nullableStringAdapter.toJson(writer, data.trackTitle)
        writer.name("type")
        nullableStringAdapter.toJson(writer, data.type)
        writer.name("createdAt")
        // createdAt, _id and updatedAt go through the non-null adapters, matching the checks
        // fromJson applies when reading them.
        zonedDateTimeAdapter.toJson(writer, data.createdAt)
        writer.name("deleted")
        nullableBooleanAdapter.toJson(writer, data.deleted)
        writer.name("hidden")
        nullableBooleanAdapter.toJson(writer, data.hidden)
        writer.name("_id")
        stringAdapter.toJson(writer, data.objectId)
        writer.name("syncTime")
        nullableZonedDateTimeAdapter.toJson(writer, data.syncTime)
        writer.name("updatedAt")
        zonedDateTimeAdapter.toJson(writer, data.updatedAt)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 38 is the exact length of the result: 21 characters for
        // "GeneratedJsonAdapter(", 16 for "OGRunWorkoutData" and 1 for the closing parenthesis.
        return buildString(38) {
            append("GeneratedJsonAdapter(").append("OGRunWorkoutData").append(')')
        }
    }
}
