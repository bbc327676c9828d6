/*
 * Converts OGProfileCommunityAnswer to and from JSON with Moshi, handling six answer-specific keys
 * and six keys for fields inherited from OGObject. fromJson collects decoded values into locals
 * and flags which nullable keys appeared. It then builds a new answer and copies over only what
 * was present, so the class's defaults stand for absent keys: false for the two booleans and 0 for
 * upvotes. toJson emits all twelve keys in options order.
 */
package life.ongo.android.app.models.local.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import life.ongo.android.app.models.api.common.OGUser
import org.threeten.bp.ZonedDateTime

class OGProfileCommunityAnswerJsonAdapter(moshi: Moshi) : JsonAdapter<OGProfileCommunityAnswer>() {
    override fun toString(): String = "GeneratedJsonAdapter(OGProfileCommunityAnswer)"

    /**
     * Position in this list is the index selectName reports, and the when branches in fromJson
     * depend on this order.
     */
    private val options = JsonReader.Options.of(
        "isAcceptedAnswer",
        "owner",
        "question",
        "text",
        "upvotedByUser",
        "upvotes",
        "createdAt",
        "deleted",
        "hidden",
        "_id",
        "syncTime",
        "updatedAt"
    )

    /**
     * One boxed Boolean adapter serves isAcceptedAnswer, upvotedByUser, deleted and hidden.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isAcceptedAnswer")
    private val nullableOGUserAdapter: JsonAdapter<OGUser?> = moshi.adapter(OGUser::class.java, emptySet(), "owner")
    private val nullableOGProfileCommunityQuestionAdapter: JsonAdapter<OGProfileCommunityQuestion?> = moshi.adapter(OGProfileCommunityQuestion::class.java, emptySet(), "questionObj")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "text")
    /**
     * Boxed Int so that an explicit JSON null can be stored into upvotes.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "upvotes")
    /**
     * Shares the ZonedDateTime type with nullableZonedDateTimeAdapter. For createdAt and
     * updatedAt, callers throw on a null result.
     */
    private val zonedDateTimeAdapter: JsonAdapter<ZonedDateTime> = moshi.adapter(ZonedDateTime::class.java, emptySet(), "createdAt")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "objectId")
    private val nullableZonedDateTimeAdapter: JsonAdapter<ZonedDateTime?> = moshi.adapter(ZonedDateTime::class.java, emptySet(), "syncTime")

    /**
     * Reads one JSON object. For a repeated key the last value wins, because each branch
     * overwrites its local.
     */
    override fun fromJson(reader: JsonReader): OGProfileCommunityAnswer {
        reader.beginObject()
        // Nullable properties are only assigned when their key was present
        var hasAnswer = false
        var hasOwner = false
        var hasQuestion = false
        var hasText = false
        var hasUpvotedByUser = false
        var hasUpvotes = false
        var createdAt: ZonedDateTime? = null
        var hasDeleted = false
        var hasHidden = false
        var objectId: String? = null
        var hasSyncTime = false
        var updatedAt: ZonedDateTime? = null
        // answer and hasAnswer hold the isAcceptedAnswer key (index 0), not an answer object, and
        // end up in isAcceptedAnswer.
        var answer: Boolean? = null
        var owner: OGUser? = null
        var questionObj: OGProfileCommunityQuestion? = null
        var text: String? = null
        var upvotedByUser: Boolean? = null
        var upvotes: Int? = null
        var deleted: Boolean? = null
        var hidden: Boolean? = null
        var syncTime: ZonedDateTime? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unknown name unread, so the name is skipped and then
                    // its value, however deeply nested.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    answer = nullableBooleanAdapter.fromJson(reader)
                    hasAnswer = true
                }
                1 -> {
                    owner = nullableOGUserAdapter.fromJson(reader)
                    hasOwner = true
                }
                2 -> {
                    questionObj = nullableOGProfileCommunityQuestionAdapter.fromJson(reader)
                    hasQuestion = true
                }
                3 -> {
                    text = nullableStringAdapter.fromJson(reader)
                    hasText = true
                }
                4 -> {
                    upvotedByUser = nullableBooleanAdapter.fromJson(reader)
                    hasUpvotedByUser = true
                }
                5 -> {
                    // {"upvotes": null} sets hasUpvotes and stores null over the default 0,
                    // whereas omitting the key keeps 0.
                    upvotes = nullableIntAdapter.fromJson(reader)
                    hasUpvotes = true
                }
                6 -> {
                    // An explicit null createdAt aborts the read with a JsonDataException that
                    // carries the reader path.
                    createdAt = zonedDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt", "createdAt", reader)
                }
                7 -> {
                    deleted = nullableBooleanAdapter.fromJson(reader)
                    hasDeleted = true
                }
                8 -> {
                    hidden = nullableBooleanAdapter.fromJson(reader)
                    hasHidden = true
                }
                9 -> {
                    // The error reports both the property name objectId and the JSON name _id.
                    objectId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("objectId", "_id", reader)
                }
                10 -> {
                    syncTime = nullableZonedDateTimeAdapter.fromJson(reader)
                    hasSyncTime = true
                }
                11 -> {
                    updatedAt = zonedDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updatedAt", "updatedAt", reader)
                }
            }
        }
        reader.endObject()
        // The instance is created only after the whole object has parsed, so an exception leaves
        // no half-built answer.
        return OGProfileCommunityAnswer().also {
            if (hasAnswer) it.isAcceptedAnswer = answer
            if (hasOwner) it.owner = owner
            if (hasQuestion) it.questionObj = questionObj
            if (hasText) it.text = text
            if (hasUpvotedByUser) it.upvotedByUser = upvotedByUser
            if (hasUpvotes) it.upvotes = upvotes
            // Non-null fields fall back to the value the new instance already holds when their key
            // was absent.
            it.createdAt = createdAt ?: it.createdAt
            if (hasDeleted) it.deleted = deleted
            if (hasHidden) it.hidden = hidden
            it.objectId = objectId ?: it.objectId
            if (hasSyncTime) it.syncTime = syncTime
            it.updatedAt = updatedAt ?: it.updatedAt
        }
    }

    /**
     * Null input throws NullPointerException instead of writing JSON null, and wrapping the
     * adapter with nullSafe() is what handles null.
     */
    override fun toJson(writer: JsonWriter, answer: OGProfileCommunityAnswer?) {
        if(answer==null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in options order. Null-valued nullable fields go through the writer's
        // null handling, so serializeNulls decides whether they appear.
        writer.beginObject()
        writer.name("isAcceptedAnswer")
        nullableBooleanAdapter.toJson(writer, answer.isAcceptedAnswer)
        writer.name("owner")
        nullableOGUserAdapter.toJson(writer, answer.owner)
        writer.name("question")
        nullableOGProfileCommunityQuestionAdapter.toJson(writer, answer.questionObj)
        writer.name("text")
        nullableStringAdapter.toJson(writer, answer.text)
        writer.name("upvotedByUser")
        nullableBooleanAdapter.toJson(writer, answer.upvotedByUser)
        writer.name("upvotes")
        nullableIntAdapter.toJson(writer, answer.upvotes)
        writer.name("createdAt")
        zonedDateTimeAdapter.toJson(writer, answer.createdAt)
        writer.name("deleted")
        nullableBooleanAdapter.toJson(writer, answer.deleted)
        writer.name("hidden")
        nullableBooleanAdapter.toJson(writer, answer.hidden)
        writer.name("_id")
        stringAdapter.toJson(writer, answer.objectId)
        writer.name("syncTime")
        nullableZonedDateTimeAdapter.toJson(writer, answer.syncTime)
        writer.name("updatedAt")
        zonedDateTimeAdapter.toJson(writer, answer.updatedAt)
        writer.endObject()
    }
}
