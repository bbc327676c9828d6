/*
 * Converts OGCommunityAnswer to and from JSON, covering the class's own fields and the ones it
 * inherits from OGObject. fromJson collects each value into a local variable and then builds the
 * object through its no-argument constructor. Afterward it copies over only the values whose keys
 * appeared, so field defaults survive when a key is absent. createdAt, _id and updatedAt must not
 * be JSON null, and every other field accepts null. toJson writes all fourteen keys in a fixed
 * order.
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

class OGCommunityAnswerJsonAdapter(moshi: Moshi) : JsonAdapter<OGCommunityAnswer>() {
  /**
   * Each position is the branch number that selectName returns; for example, "_id" is 11 and maps
   * to objectId. Adding or reordering names here means renumbering the when below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("isAcceptedAnswer",
      "isPendingUpload", "owner", "question", "resourceFiles", "text", "upvotedByUser", "upvotes",
      "createdAt", "deleted", "hidden", "_id", "syncTime", "updatedAt")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isAcceptedAnswer")

  private val nullableOGUserAdapter: JsonAdapter<OGUser?> = moshi.adapter(OGUser::class.java, emptySet(), "owner")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "questionId")

  private val nullableListOfOGResourceFileAdapter: JsonAdapter<List<OGResourceFile>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, OGResourceFile::class.java), emptySet(), "resourceFiles")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "upvotes")

  private val zonedDateTimeAdapter: JsonAdapter<ZonedDateTime> = moshi.adapter(ZonedDateTime::class.java,
      emptySet(), "createdAt")

  /**
   * Non-null String adapter for objectId, which separates it from the nullable adapter that is
   * shared by questionId and text.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "objectId")

  private val nullableZonedDateTimeAdapter: JsonAdapter<ZonedDateTime?> =
      moshi.adapter(ZonedDateTime::class.java, emptySet(), "syncTime")

  override fun toString(): String = "GeneratedJsonAdapter(OGCommunityAnswer)"

  override fun fromJson(reader: JsonReader): OGCommunityAnswer {
    // Each Set flag records that a key was seen. This tells an explicit JSON null apart from an
    // absent key, which a null local alone cannot do.
    var isAcceptedAnswer: Boolean? = null
    var isAcceptedAnswerSet = false
    var isPendingUpload: Boolean? = null
    var isPendingUploadSet = false
    var owner: OGUser? = null
    var ownerSet = false
    var questionId: String? = null
    var questionIdSet = false
    var resourceFiles: List<OGResourceFile>? = null
    var resourceFilesSet = false
    var text: String? = null
    var textSet = false
    var upvotedByUser: Boolean? = null
    var upvotedByUserSet = false
    var upvotes: Int? = null
    var upvotesSet = false
    var createdAt: ZonedDateTime? = null
    var deleted: Boolean? = null
    var deletedSet = false
    var hidden: Boolean? = null
    var hiddenSet = false
    var objectId: String? = null
    var syncTime: ZonedDateTime? = null
    var syncTimeSet = false
    var updatedAt: ZonedDateTime? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          isAcceptedAnswer = nullableBooleanAdapter.fromJson(reader)
          isAcceptedAnswerSet = true
        }
        1 -> {
          isPendingUpload = nullableBooleanAdapter.fromJson(reader)
          isPendingUploadSet = true
        }
        2 -> {
          owner = nullableOGUserAdapter.fromJson(reader)
          ownerSet = true
        }
        3 -> {
          questionId = nullableStringAdapter.fromJson(reader)
          questionIdSet = true
        }
        4 -> {
          resourceFiles = nullableListOfOGResourceFileAdapter.fromJson(reader)
          resourceFilesSet = true
        }
        5 -> {
          text = nullableStringAdapter.fromJson(reader)
          textSet = true
        }
        6 -> {
          upvotedByUser = nullableBooleanAdapter.fromJson(reader)
          upvotedByUserSet = true
        }
        7 -> {
          upvotes = nullableIntAdapter.fromJson(reader)
          upvotesSet = true
        }
        // createdAt may be missing, but an explicit null throws unexpectedNull. The same rule
        // applies to _id and updatedAt.
        8 -> createdAt = zonedDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt",
            "createdAt", reader)
        9 -> {
          deleted = nullableBooleanAdapter.fromJson(reader)
          deletedSet = true
        }
        10 -> {
          hidden = nullableBooleanAdapter.fromJson(reader)
          hiddenSet = true
        }
        11 -> objectId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("objectId", "_id", reader)
        12 -> {
          syncTime = nullableZonedDateTimeAdapter.fromJson(reader)
          syncTimeSet = true
        }
        13 -> updatedAt = zonedDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updatedAt",
            "updatedAt", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Fields start with their declared defaults: isAcceptedAnswer, isPendingUpload and
    // upvotedByUser are false, and upvotes is 0.
    val result = OGCommunityAnswer()
    if (isAcceptedAnswerSet) {
      result.isAcceptedAnswer = isAcceptedAnswer
    }
    if (isPendingUploadSet) {
      result.isPendingUpload = isPendingUpload
    }
    if (ownerSet) {
      result.owner = owner
    }
    if (questionIdSet) {
      result.questionId = questionId
    }
    if (resourceFilesSet) {
      result.resourceFiles = resourceFiles
    }
    if (textSet) {
      result.text = text
    }
    if (upvotedByUserSet) {
      result.upvotedByUser = upvotedByUser
    }
    // With {"upvotes": null} the flag is true, so upvotes becomes null and overrides the default
    // 0. When the key is absent, upvotes stays 0.
    if (upvotesSet) {
      result.upvotes = upvotes
    }
    // These three fields have no flag; if the key was absent, the field keeps the value OGObject
    // gave it.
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
   * Null values, such as a null owner, are passed to the writer, and the writer's serializeNulls
   * setting decides whether that key is emitted.
   */
  override fun toJson(writer: JsonWriter, value: OGCommunityAnswer?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("isAcceptedAnswer")
    nullableBooleanAdapter.toJson(writer, value.isAcceptedAnswer)
    writer.name("isPendingUpload")
    nullableBooleanAdapter.toJson(writer, value.isPendingUpload)
    writer.name("owner")
    nullableOGUserAdapter.toJson(writer, value.owner)
    writer.name("question")
    nullableStringAdapter.toJson(writer, value.questionId)
    writer.name("resourceFiles")
    nullableListOfOGResourceFileAdapter.toJson(writer, value.resourceFiles)
    writer.name("text")
    nullableStringAdapter.toJson(writer, value.text)
    writer.name("upvotedByUser")
    nullableBooleanAdapter.toJson(writer, value.upvotedByUser)
    writer.name("upvotes")
    nullableIntAdapter.toJson(writer, value.upvotes)
    writer.name("createdAt")
    zonedDateTimeAdapter.toJson(writer, value.createdAt)
    writer.name("deleted")
    nullableBooleanAdapter.toJson(writer, value.deleted)
    writer.name("hidden")
    nullableBooleanAdapter.toJson(writer, value.hidden)
    // objectId is written under "_id", matching the name that fromJson reads.
    writer.name("_id")
    stringAdapter.toJson(writer, value.objectId)
    writer.name("syncTime")
    nullableZonedDateTimeAdapter.toJson(writer, value.syncTime)
    writer.name("updatedAt")
    zonedDateTimeAdapter.toJson(writer, value.updatedAt)
    writer.endObject()
  }
}
