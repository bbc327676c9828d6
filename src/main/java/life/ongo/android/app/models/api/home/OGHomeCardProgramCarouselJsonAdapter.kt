/*
 * Converts OGHomeCardProgramCarousel objects to and from JSON with Moshi, covering the six
 * properties declared on the class and seven more that it inherits from BaseObject. fromJson reads
 * keys in any order, dispatches each by its index in the options table, and builds the result only
 * after the object ends. Optional fields are copied when their key appeared, while createdAt, _id
 * and updatedAt must not be null when present and are copied whenever they were parsed. toJson
 * writes all thirteen keys in a fixed order. Every nested adapter is looked up once at
 * construction, so the Moshi instance must already provide adapters for ZonedDateTime and the
 * nested model types.
 */
package life.ongo.android.app.models.api.home

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

import life.ongo.android.app.models.api.session.OGEnrichedProgramIteration

import org.threeten.bp.ZonedDateTime

class OGHomeCardProgramCarouselJsonAdapter(moshi: Moshi) : JsonAdapter<OGHomeCardProgramCarousel>() {
    /**
     * Indices 0 to 5 are the class's own properties and 6 to 12 are the inherited ones. The
     * numbers in fromJson's when follow this order, and the JSON key "_id" at index 10 feeds the
     * objectId property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("coverUrl",
            "currentItem",
            "isWelcomeTrack",
            "items",
            "programIteration",
            "title",
            "itemCount",
            "createdAt",
            "deleted",
            "hidden",
            "_id",
            "syncTime",
            "updatedAt")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, setOf(), "coverUrl")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(kotlin.Boolean::class.javaObjectType, setOf(), "isWelcomeTrack")
    /**
     * Types.newParameterizedType builds the List<OGHomeCardProgramCarouselSession> type, so Moshi
     * returns a list adapter that parses each element with the session adapter.
     */
    private val nullableListOfOGHomeCardProgramCarouselSessionAdapter: JsonAdapter<List<OGHomeCardProgramCarouselSession>?> = moshi.adapter(Types.newParameterizedType(List::class.java, OGHomeCardProgramCarouselSession::class.java), setOf(), "items")
    private val nullableOGEnrichedProgramIterationAdapter: JsonAdapter<OGEnrichedProgramIteration?> = moshi.adapter(OGEnrichedProgramIteration::class.java, setOf(), "programIteration")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(kotlin.Int::class.javaObjectType, setOf(), "itemCount")
    /**
     * This non-null view is used for createdAt and updatedAt. fromJson checks its result for null
     * by hand and throws.
     */
    private val zonedDateTimeAdapter: JsonAdapter<ZonedDateTime> = moshi.adapter(ZonedDateTime::class.java, setOf(), "createdAt")
    /**
     * The label says objectId, but this adapter reads and writes the "_id" key.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "objectId")
    /**
     * This is the same ZonedDateTime lookup as above, kept separate because syncTime is allowed to
     * be null.
     */
    private val nullableZonedDateTimeAdapter: JsonAdapter<ZonedDateTime?> = moshi.adapter(ZonedDateTime::class.java, setOf(), "syncTime")

    override fun fromJson(reader: JsonReader): OGHomeCardProgramCarousel {
        var coverUrl: String? = null
        var currentItem: String? = null
        var isWelcomeTrack: Boolean? = null
        var items: List<OGHomeCardProgramCarouselSession>? = null
        var programIteration: OGEnrichedProgramIteration? = null
        var title: String? = null
        var itemCount: Int? = null
        // createdAt, objectId and updatedAt get no Set flag. Their null check at parse time means
        // a non-null local shows the key was present.
        var createdAt: ZonedDateTime? = null
        var deleted: Boolean? = null
        var hidden: Boolean? = null
        var objectId: String? = null
        var syncTime: ZonedDateTime? = null
        var updatedAt: ZonedDateTime? = null
        var coverUrlSet: Boolean = false
        var currentItemSet: Boolean = false
        var isWelcomeTrackSet: Boolean = false
        var itemsSet: Boolean = false
        var programIterationSet: Boolean = false
        var titleSet: Boolean = false
        var itemCountSet: Boolean = false
        var deletedSet: Boolean = false
        var hiddenSet: Boolean = false
        var syncTimeSet: Boolean = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    coverUrl = this.nullableStringAdapter.fromJson(reader)
                    coverUrlSet = true
                }
                1 -> {
                    currentItem = this.nullableStringAdapter.fromJson(reader)
                    currentItemSet = true
                }
                2 -> {
                    isWelcomeTrack = this.nullableBooleanAdapter.fromJson(reader)
                    isWelcomeTrackSet = true
                }
                3 -> {
                    items = this.nullableListOfOGHomeCardProgramCarouselSessionAdapter.fromJson(reader)
                    itemsSet = true
                }
                4 -> {
                    programIteration = this.nullableOGEnrichedProgramIterationAdapter.fromJson(reader)
                    programIterationSet = true
                }
                5 -> {
                    title = this.nullableStringAdapter.fromJson(reader)
                    titleSet = true
                }
                6 -> {
                    itemCount = this.nullableIntAdapter.fromJson(reader)
                    itemCountSet = true
                }
                7 -> {
                    createdAt = this.zonedDateTimeAdapter.fromJson(reader)
                    if (createdAt == null) {
                        // Util.unexpectedNull builds a JsonDataException naming the property and
                        // its JSON key, so {"createdAt":null} fails the whole parse rather than
                        // yielding a null timestamp.
                        throw Util.unexpectedNull("createdAt", "createdAt", reader)
                    }
                }
                8 -> {
                    deleted = this.nullableBooleanAdapter.fromJson(reader)
                    deletedSet = true
                }
                9 -> {
                    hidden = this.nullableBooleanAdapter.fromJson(reader)
                    hiddenSet = true
                }
                10 -> {
                    objectId = this.stringAdapter.fromJson(reader)
                    if (objectId == null) {
                        // The message pairs the property objectId with the JSON name _id, since
                        // the two differ.
                        throw Util.unexpectedNull("objectId", "_id", reader)
                    }
                }
                11 -> {
                    syncTime = this.nullableZonedDateTimeAdapter.fromJson(reader)
                    syncTimeSet = true
                }
                12 -> {
                    updatedAt = this.zonedDateTimeAdapter.fromJson(reader)
                    if (updatedAt == null) {
                        throw Util.unexpectedNull("updatedAt", "updatedAt", reader)
                    }
                }
                -1 -> {
                    // Unknown keys, such as a nested object the class does not model, are skipped
                    // together with their full value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Trace for {"title":"A","_id":"x1","extra":5}: title hits index 5 and is set, _id hits
        // 10, and extra hits -1 and is skipped. The result has title "A" and objectId "x1", and
        // every other property keeps its constructor default.
        val result_ = OGHomeCardProgramCarousel()
        if (coverUrlSet) {
            result_.coverUrl = coverUrl
        }
        if (currentItemSet) {
            result_.currentItem = currentItem
        }
        if (isWelcomeTrackSet) {
            result_.isWelcomeTrack = isWelcomeTrack
        }
        if (itemsSet) {
            result_.items = items
        }
        if (programIterationSet) {
            result_.programIteration = programIteration
        }
        if (titleSet) {
            result_.title = title
        }
        if (itemCountSet) {
            result_.itemCount = itemCount
        }
        // With no flag, the non-null local decides. A missing key keeps the default from the
        // constructor instead of writing null into a field the adapter treats as required.
        result_.createdAt = if (createdAt != null) createdAt else  result_.createdAt
        if (deletedSet) {
            result_.deleted = deleted
        }
        if (hiddenSet) {
            result_.hidden = hidden
        }
        result_.objectId = if (objectId != null) objectId else  result_.objectId
        if (syncTimeSet) {
            result_.syncTime = syncTime
        }
        result_.updatedAt = if (updatedAt != null) updatedAt else  result_.updatedAt
        return result_
    }

    override fun toJson(writer: JsonWriter, value_: OGHomeCardProgramCarousel?) {
        // Wrap the adapter with nullSafe() to write a null carousel as JSON null instead of
        // throwing here.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("coverUrl")
        this.nullableStringAdapter.toJson(writer, value_.coverUrl)
        writer.name("currentItem")
        this.nullableStringAdapter.toJson(writer, value_.currentItem)
        writer.name("isWelcomeTrack")
        this.nullableBooleanAdapter.toJson(writer, value_.isWelcomeTrack)
        writer.name("items")
        this.nullableListOfOGHomeCardProgramCarouselSessionAdapter.toJson(writer, value_.items)
        writer.name("programIteration")
        this.nullableOGEnrichedProgramIterationAdapter.toJson(writer, value_.programIteration)
        writer.name("title")
        this.nullableStringAdapter.toJson(writer, value_.title)
        writer.name("itemCount")
        this.nullableIntAdapter.toJson(writer, value_.itemCount)
        writer.name("createdAt")
        this.zonedDateTimeAdapter.toJson(writer, value_.createdAt)
        writer.name("deleted")
        this.nullableBooleanAdapter.toJson(writer, value_.deleted)
        writer.name("hidden")
        this.nullableBooleanAdapter.toJson(writer, value_.hidden)
        writer.name("_id")
        // The objectId property goes out under "_id", mirroring how fromJson reads it.
        this.stringAdapter.toJson(writer, value_.objectId)
        writer.name("syncTime")
        this.nullableZonedDateTimeAdapter.toJson(writer, value_.syncTime)
        writer.name("updatedAt")
        this.zonedDateTimeAdapter.toJson(writer, value_.updatedAt)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(OGHomeCardProgramCarousel)"
    }
}
