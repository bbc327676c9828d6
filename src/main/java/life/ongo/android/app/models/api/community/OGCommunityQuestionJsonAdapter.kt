/*
 * Converts OGCommunityQuestion objects to and from JSON objects through Moshi, handing each
 * property's value to a delegate adapter that the init block obtains from the Moshi instance.
 * fromJson reads keys in any order into local variables and records in mask0 which optional keys
 * appeared. It then builds a fresh OGCommunityQuestion and copies over only those values, so
 * absent keys keep the instance's defaults. The keys answerCount, createdAt, _id and updatedAt
 * fail the read if their value comes back null. toJson writes all eighteen keys in a fixed order,
 * sending objectId out as "_id"; the options list and the when indices in fromJson must stay in
 * the same order.
 */
package life.ongo.android.app.models.api.community

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import life.ongo.android.app.models.api.common.OGResourceFile
import life.ongo.android.app.models.api.common.OGUser

import org.threeten.bp.ZonedDateTime

import com.squareup.moshi.internal.Util

/**
 * [OGCommunityQuestionJsonAdapter] is used by [Moshi]
 * to use as the serializer and deserializer the [OGCommunityQuestion]
 * It is similar to [OGCommunityQuestion] but it handles the way
 * the backend uses `JSON`
 *
 */
class OGCommunityQuestionJsonAdapter(moshi: Moshi) :
    JsonAdapter<OGCommunityQuestion?>() {
    /**
     * [JsonReader.Options] with the `JSON` names
     * to select while reading
     */
    private val options: JsonReader.Options
    /**
     * [JsonAdapter] to delegate the deserialization
     * of the `Int` field
     */
    private val intAdapter: JsonAdapter<Int>
    /**
     * [JsonAdapter] to delegate the deserialization
     * of the `MutableList<OGCommunityAnswer>` field
     */
    private val nullableMutableListOfOGCommunityAnswerAdapter: JsonAdapter<MutableList<OGCommunityAnswer>?>
    /**
     * [JsonAdapter] to delegate the deserialization
     * of the `OGCommunity` field
     */
    private val nullableOGCommunityAdapter: JsonAdapter<OGCommunity?>
    /**
     * [JsonAdapter] to delegate the deserialization
     * of the `String` field
     */
    private val nullableStringAdapter: JsonAdapter<String?>
    /**
     * [JsonAdapter] to delegate the deserialization
     * of the `Boolean` field
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?>
    /**
     * [JsonAdapter] to delegate the deserialization
     * of the `OGUser` field
     */
    private val nullableOGUserAdapter: JsonAdapter<OGUser?>
    /**
     * [JsonAdapter] to delegate the deserialization
     * of the `List<OGResourceFile>` field
     */
    private val nullableListOfOGResourceFileAdapter: JsonAdapter<List<OGResourceFile>?>
    /**
     * [JsonAdapter] to delegate the deserialization
     * of the `Int` field
     */
    private val nullableIntAdapter: JsonAdapter<Int?>
    /**
     * [JsonAdapter] to delegate the deserialization
     * of the `DateTime` field
     *
     * In terms of the real class:
     * [org.threeten.bp.ZonedDateTime]
     */
    private val dateTimeAdapter: JsonAdapter<ZonedDateTime?>
    /**
     * [JsonAdapter] to delegate the deserialization
     * of the `String` field
     */
    private val stringAdapter: JsonAdapter<String>
    /**
     * [JsonAdapter] to delegate the deserialization
     * of the `DateTime` field
     *
     * In terms of the real class:
     * [org.threeten.bp.ZonedDateTime]
     */
    private val nullableDateTimeAdapter: JsonAdapter<ZonedDateTime?>

    /**
     * Returns a new question on success and never null; a top-level value that is not an object
     * fails in beginObject.
     */
    override fun fromJson(reader: JsonReader): OGCommunityQuestion? {
        // Each local stays null until its key is read. For nullable properties, null alone cannot
        // tell an absent key from one sent as null, which is why mask0 exists.
        var answerCount: Int? = null
        var answers: MutableList<OGCommunityAnswer>? = null
        var community: OGCommunity? = null
        var description: String? = null
        var hasAcceptedAnswer: Boolean? = null
        var isPendingUpload: Boolean? = null
        var isPinned: Boolean? = null
        var owner: OGUser? = null
        var resourceFiles: List<OGResourceFile>? = null
        var title: String? = null
        var upvotedByUser: Boolean? = null
        var upvotes: Int? = null
        var createdAt: ZonedDateTime? = null
        var deleted: Boolean? = null
        var hidden: Boolean? = null
        var objectId: String? = null
        var syncTime: ZonedDateTime? = null
        var updatedAt: ZonedDateTime? = null

        // Starts with every bit set. Reading the optional key at options index i clears bit i:
        // "answers" (index 1) ANDs with 0xfffffffd, so the 0x2 test later passes. Required keys
        // and answerCount clear no bit.
        var mask0 = -1

        // Iterate through the stream
        reader.beginObject()
        // A repeated key is read again and the last value wins; its bit is already cleared.
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for an unlisted key, and in
            // that case it does not consume the name.
            when (reader.selectName(options)) {
                // A null result here throws the exception built by Util.missingProperty, naming
                // the property, its JSON key and the reader's path. An absent key is never checked
                // and leaves the default in place.
                0 -> answerCount = intAdapter.fromJson(reader)
                    ?: throw Util.missingProperty(
                        "answerCount",
                        "answerCount",
                        reader
                    )
                // An explicit JSON null still clears the bit. So {"answers": null} sets answers to
                // null over any default, while omitting the key keeps the default.
                1 -> {
                    answers = nullableMutableListOfOGCommunityAnswerAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    community = nullableOGCommunityAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    hasAcceptedAnswer = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    isPendingUpload = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    isPinned = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    owner = nullableOGUserAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    resourceFiles = nullableListOfOGResourceFileAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    upvotedByUser = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    upvotes = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                // createdAt follows the same rule as answerCount: a null result throws, but
                // absence is tolerated. Bit 12 (0x1000) is therefore never cleared or tested, and
                // neither are bits 15 and 17.
                12 -> createdAt = dateTimeAdapter.fromJson(reader)
                    ?: throw Util.missingProperty(
                        "createdAt",
                        "createdAt",
                        reader
                    )
                13 -> {
                    deleted = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    hidden = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                // The property objectId is read from the JSON key "_id", and the error names both.
                15 -> objectId = stringAdapter.fromJson(reader)
                    ?: throw Util.missingProperty(
                        "objectId",
                        "_id",
                        reader
                    )
                16 -> {
                    syncTime = nullableDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                17 -> updatedAt = dateTimeAdapter.fromJson(reader)
                    ?: throw Util.missingProperty(
                        "updatedAt",
                        "updatedAt",
                        reader
                    )
                -1 -> {
                    // Both the unmatched name and its value are consumed so the loop can advance
                    // to the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject needs every member consumed, which the skip branch ensures for unknown keys.
        reader.endObject()

        // Only the properties present in the stream (cleared bits)
        // override the defaults of a fresh instance
        val question = OGCommunityQuestion()
        // answerCount has no mask bit; the elvis keeps the fresh instance's value when the key was
        // absent.
        question.answerCount = answerCount ?: question.answerCount
        // Worked example: with only "title" and "owner" read, mask0 is 0xfffffd7f. Only the 0x200
        // and 0x80 tests pass, and every other optional property keeps its default.
        if (mask0 and 0x2 == 0) question.answers = answers
        if (mask0 and 0x4 == 0) question.community = community
        if (mask0 and 0x8 == 0) question.description = description
        if (mask0 and 0x10 == 0) question.hasAcceptedAnswer = hasAcceptedAnswer
        if (mask0 and 0x20 == 0) question.isPendingUpload = isPendingUpload
        if (mask0 and 0x40 == 0) question.isPinned = isPinned
        if (mask0 and 0x80 == 0) question.owner = owner
        if (mask0 and 0x100 == 0) question.resourceFiles = resourceFiles
        if (mask0 and 0x200 == 0) question.title = title
        if (mask0 and 0x400 == 0) question.upvotedByUser = upvotedByUser
        if (mask0 and 0x800 == 0) question.upvotes = upvotes
        // The required values fall back the same way as answerCount, to the fresh instance's own
        // values when their keys were absent.
        question.createdAt = createdAt ?: question.createdAt
        if (mask0 and 0x2000 == 0) question.deleted = deleted
        if (mask0 and 0x4000 == 0) question.hidden = hidden
        question.objectId = objectId ?: question.objectId
        if (mask0 and 0x10000 == 0) question.syncTime = syncTime
        question.updatedAt = updatedAt ?: question.updatedAt
        return question
    }

    /**
     * A null question throws NullPointerException, so callers that need null output wrap the
     * adapter with nullSafe(). Whether null-valued properties appear at all depends on the
     * writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: OGCommunityQuestion?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("answerCount")
        intAdapter.toJson(writer, value_.answerCount)
        writer.name("answers")
        nullableMutableListOfOGCommunityAnswerAdapter.toJson(
            writer,
            value_.answers
        )
        writer.name("community")
        nullableOGCommunityAdapter.toJson(writer, value_.community)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("hasAcceptedAnswer")
        nullableBooleanAdapter.toJson(writer, value_.hasAcceptedAnswer)
        writer.name("isPendingUpload")
        nullableBooleanAdapter.toJson(writer, value_.isPendingUpload)
        writer.name("isPinned")
        nullableBooleanAdapter.toJson(writer, value_.isPinned)
        writer.name("owner")
        nullableOGUserAdapter.toJson(writer, value_.owner)
        writer.name("resourceFiles")
        nullableListOfOGResourceFileAdapter.toJson(
            writer,
            value_.resourceFiles
        )
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("upvotedByUser")
        nullableBooleanAdapter.toJson(writer, value_.upvotedByUser)
        writer.name("upvotes")
        nullableIntAdapter.toJson(writer, value_.upvotes)
        writer.name("createdAt")
        dateTimeAdapter.toJson(writer, value_.createdAt)
        writer.name("deleted")
        nullableBooleanAdapter.toJson(writer, value_.deleted)
        writer.name("hidden")
        nullableBooleanAdapter.toJson(writer, value_.hidden)
        // objectId is written under "_id", the same key fromJson reads it from, so output can be
        // read back.
        writer.name("_id")
        stringAdapter.toJson(writer, value_.objectId)
        writer.name("syncTime")
        nullableDateTimeAdapter.toJson(writer, value_.syncTime)
        writer.name("updatedAt")
        dateTimeAdapter.toJson(writer, value_.updatedAt)
        writer.endObject()
    }

    /**
     * Returns a fixed label naming the target class, seen when the adapter is printed.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(OGCommunityQuestion)"
    }

    init {
        // The position of each name is the index that selectName returns. Inserting or reordering
        // names means renumbering the when branches in fromJson to match.
        this.options = JsonReader.Options.of(
                "answerCount", "answers", "community", "description",
                "hasAcceptedAnswer", "isPendingUpload", "isPinned",
                "owner", "resourceFiles", "title", "upvotedByUser",
                "upvotes", "createdAt", "deleted", "hidden",
                "_id", "syncTime", "updatedAt"
        )
        // Int::class.java asks for the adapter of the primitive int type, unlike the boxed
        // Int::class.javaObjectType lookup used for upvotes. The last argument is the property
        // name passed along with the lookup.
        this.intAdapter = moshi.adapter(
            Int::class.java,
            emptySet(), "answerCount"
        )
        // Types.newParameterizedType builds the generic MutableList<OGCommunityAnswer> type, so
        // Moshi resolves an adapter that knows the element type.
        this.nullableMutableListOfOGCommunityAnswerAdapter = moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                OGCommunityAnswer::class.java
            ), emptySet(), "answers"
        )
        this.nullableOGCommunityAdapter = moshi.adapter(
            OGCommunity::class.java,
            emptySet(),
            "community"
        )
        // This single String adapter serves both description and title.
        this.nullableStringAdapter = moshi.adapter(
            String::class.java,
            emptySet(), "description"
        )
        // javaObjectType asks for the boxed java.lang.Boolean adapter, which can carry null. This
        // one instance serves all six Boolean properties, even though it is looked up under the
        // name hasAcceptedAnswer.
        this.nullableBooleanAdapter = moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(), "hasAcceptedAnswer"
        )
        this.nullableOGUserAdapter = moshi.adapter(
            OGUser::class.java,
            emptySet(), "owner"
        )
        this.nullableListOfOGResourceFileAdapter = moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                OGResourceFile::class.java
            ), emptySet(), "resourceFiles"
        )
        this.nullableIntAdapter = moshi.adapter(
            Int::class.javaObjectType,
            emptySet(), "upvotes"
        )
        // This one ZonedDateTime lookup backs both createdAt and updatedAt; their null check
        // happens in fromJson, not in the adapter.
        this.dateTimeAdapter = moshi.adapter(
            ZonedDateTime::class.java, emptySet(), "createdAt"
        )
        this.stringAdapter = moshi.adapter(
            String::class.java,
            emptySet(), "objectId"
        )
        // The same ZonedDateTime lookup is made again for syncTime, which fromJson allows to be
        // null.
        this.nullableDateTimeAdapter = moshi.adapter(
            ZonedDateTime::class.java, emptySet(), "syncTime"
        )
    }
}
