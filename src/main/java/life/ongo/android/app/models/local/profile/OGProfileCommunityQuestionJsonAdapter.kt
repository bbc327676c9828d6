/*
 * Converts between JSON objects and OGProfileCommunityQuestion, covering nine question fields plus
 * six record fields that include "_id" and three timestamps. fromJson follows a two-phase pattern:
 * it reads values into locals with presence flags, then copies only the present ones onto a
 * freshly constructed question, so absent keys keep constructor defaults. Required values
 * (createdAt, _id, updatedAt) raise an error when they are JSON null. toJson writes all 15 keys in
 * the same order as the options list.
 */
package life.ongo.android.app.models.local.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import life.ongo.android.app.models.api.common.OGResourceFile
import life.ongo.android.app.models.api.common.OGUser
import org.threeten.bp.ZonedDateTime
import com.squareup.moshi.internal.Util

class OGProfileCommunityQuestionJsonAdapter(moshi: Moshi) :
        JsonAdapter<OGProfileCommunityQuestion>() {

  /**
   * The indices 0 to 14 used by selectName in fromJson follow this order, so the list and the when
   * branches must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("answerCount", "community",
      "description", "hasAcceptedAnswer", "owner", "resourceFiles", "title", "upvotedByUser",
      "upvotes", "createdAt", "deleted", "hidden", "_id", "syncTime", "updatedAt")

  /**
   * javaObjectType asks for boxed Integer so the adapter can yield null, and answerCount and
   * upvotes share it.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "answerCount")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "communityId")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "hasAcceptedAnswer")

  private val nullableOGUserAdapter: JsonAdapter<OGUser?> = moshi.adapter<OGUser?>(OGUser::class.java,
      emptySet(), "owner")

  /**
   * Types.newParameterizedType builds List<OGResourceFile> so that Moshi picks an element adapter
   * instead of treating the list as raw.
   */
  private val nullableListOfOGResourceFileAdapter: JsonAdapter<List<OGResourceFile>?> =
      moshi.adapter<List<OGResourceFile>?>(Types.newParameterizedType(List::class.java,
      OGResourceFile::class.java), emptySet(), "resourceFiles")

  private val zonedDateTimeAdapter: JsonAdapter<ZonedDateTime> =
      moshi.adapter<ZonedDateTime>(ZonedDateTime::class.java, emptySet(), "createdAt")

  /**
   * Backs objectId, which is read from and written to the "_id" key and cannot be null.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "objectId")

  private val nullableZonedDateTimeAdapter: JsonAdapter<ZonedDateTime?> =
      moshi.adapter<ZonedDateTime?>(ZonedDateTime::class.java, emptySet(), "syncTime")

  override fun toString(): String = "GeneratedJsonAdapter(OGProfileCommunityQuestion)"

  /**
   * Accepts the keys in any order. A required key that is present but null throws, while one that
   * is absent leaves the constructor's value.
   */
  override fun fromJson(reader: JsonReader): OGProfileCommunityQuestion {
    var answerCount: Int? = null
    // Set to -1 when "answerCount" is read. Only a non-zero flag copies the local, even a null
    // local, onto the result.
    var answerCountSet: Int = 0
    var community: String? = null
    var communitySet: Int = 0
    var description: String? = null
    var descriptionSet: Int = 0
    var hasAcceptedAnswer: Boolean? = null
    var hasAcceptedAnswerSet: Int = 0
    var owner: OGUser? = null
    var ownerSet: Int = 0
    var resourceFiles: List<OGResourceFile>? = null
    var resourceFilesSet: Int = 0
    var title: String? = null
    var titleSet: Int = 0
    var upvotedByUser: Boolean? = null
    var upvotedByUserSet: Int = 0
    var upvotes: Int? = null
    var upvotesSet: Int = 0
    var createdAt: ZonedDateTime? = null
    // This Boolean flag becomes true only after a non-null timestamp was read, so the later !! has
    // a value to unwrap.
    var createdAtSet: Boolean = false
    var deleted: Boolean? = null
    var deletedSet: Int = 0
    var hidden: Boolean? = null
    var hiddenSet: Int = 0
    var objectId: String? = null
    var objectIdSet: Boolean = false
    var syncTime: ZonedDateTime? = null
    var syncTimeSet: Int = 0
    var updatedAt: ZonedDateTime? = null
    var updatedAtSet: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // If "answerCount" and "upvotes" both appear, each gets its own value because they share
          // the adapter but not the local.
          answerCount = nullableIntAdapter.fromJson(reader)
          answerCountSet = 0xffffffff.toInt()
        }
        1 -> {
          community = nullableStringAdapter.fromJson(reader)
          communitySet = 0xffffffff.toInt()
        }
        2 -> {
          description = nullableStringAdapter.fromJson(reader)
          descriptionSet = 0xffffffff.toInt()
        }
        3 -> {
          hasAcceptedAnswer = nullableBooleanAdapter.fromJson(reader)
          hasAcceptedAnswerSet = 0xffffffff.toInt()
        }
        4 -> {
          owner = nullableOGUserAdapter.fromJson(reader)
          ownerSet = 0xffffffff.toInt()
        }
        5 -> {
          // An explicit null list marks the flag and so replaces any default list with null.
          resourceFiles = nullableListOfOGResourceFileAdapter.fromJson(reader)
          resourceFilesSet = 0xffffffff.toInt()
        }
        6 -> {
          title = nullableStringAdapter.fromJson(reader)
          titleSet = 0xffffffff.toInt()
        }
        7 -> {
          upvotedByUser = nullableBooleanAdapter.fromJson(reader)
          upvotedByUserSet = 0xffffffff.toInt()
        }
        8 -> {
          upvotes = nullableIntAdapter.fromJson(reader)
          upvotesSet = 0xffffffff.toInt()
        }
        9 -> {
          createdAt = zonedDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt",
              "createdAt", reader)
          createdAtSet = true
        }
        10 -> {
          deleted = nullableBooleanAdapter.fromJson(reader)
          deletedSet = 0xffffffff.toInt()
        }
        11 -> {
          hidden = nullableBooleanAdapter.fromJson(reader)
          hiddenSet = 0xffffffff.toInt()
        }
        12 -> {
          // The error names the property objectId but reports the JSON key "_id" with the reader's
          // path.
          objectId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("objectId", "_id",
              reader)
          objectIdSet = true
        }
        13 -> {
          syncTime = nullableZonedDateTimeAdapter.fromJson(reader)
          syncTimeSet = 0xffffffff.toInt()
        }
        14 -> {
          updatedAt = zonedDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updatedAt",
              "updatedAt", reader)
          updatedAtSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Any key outside the options list is dropped together with its whole value, including
          // nested objects and arrays.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent optional keys, for example "title" missing from the JSON, leave the value this
    // constructor assigns.
    val result: OGProfileCommunityQuestion = OGProfileCommunityQuestion()
    if (answerCountSet != 0) {
      result.answerCount = answerCount
    }
    if (communitySet != 0) {
      // The local is named after the JSON key "community" but fills communityId.
      result.communityId = community
    }
    if (descriptionSet != 0) {
      result.description = description
    }
    if (hasAcceptedAnswerSet != 0) {
      result.hasAcceptedAnswer = hasAcceptedAnswer
    }
    if (ownerSet != 0) {
      result.owner = owner
    }
    if (resourceFilesSet != 0) {
      result.resourceFiles = resourceFiles
    }
    if (titleSet != 0) {
      result.title = title
    }
    if (upvotedByUserSet != 0) {
      result.upvotedByUser = upvotedByUser
    }
    if (upvotesSet != 0) {
      result.upvotes = upvotes
    }
    // Without "createdAt" in the input, the existing default is assigned back unchanged.
    result.createdAt = if (createdAtSet) createdAt!! else result.createdAt
    if (deletedSet != 0) {
      result.deleted = deleted
    }
    if (hiddenSet != 0) {
      result.hidden = hidden
    }
    result.objectId = if (objectIdSet) objectId!! else result.objectId
    if (syncTimeSet != 0) {
      result.syncTime = syncTime
    }
    result.updatedAt = if (updatedAtSet) updatedAt!! else result.updatedAt
    return result
  }

  /**
   * Rejects a null question. Every property, whether null or not, is handed to its adapter, so the
   * output key set does not depend on which values were filled.
   */
  override fun toJson(writer: JsonWriter, value_: OGProfileCommunityQuestion?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("answerCount")
    nullableIntAdapter.toJson(writer, value_.answerCount)
    writer.name("community")
    nullableStringAdapter.toJson(writer, value_.communityId)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("hasAcceptedAnswer")
    nullableBooleanAdapter.toJson(writer, value_.hasAcceptedAnswer)
    writer.name("owner")
    nullableOGUserAdapter.toJson(writer, value_.owner)
    writer.name("resourceFiles")
    nullableListOfOGResourceFileAdapter.toJson(writer, value_.resourceFiles)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("upvotedByUser")
    nullableBooleanAdapter.toJson(writer, value_.upvotedByUser)
    writer.name("upvotes")
    nullableIntAdapter.toJson(writer, value_.upvotes)
    writer.name("createdAt")
    zonedDateTimeAdapter.toJson(writer, value_.createdAt)
    writer.name("deleted")
    nullableBooleanAdapter.toJson(writer, value_.deleted)
    writer.name("hidden")
    nullableBooleanAdapter.toJson(writer, value_.hidden)
    writer.name("_id")
    stringAdapter.toJson(writer, value_.objectId)
    writer.name("syncTime")
    nullableZonedDateTimeAdapter.toJson(writer, value_.syncTime)
    writer.name("updatedAt")
    zonedDateTimeAdapter.toJson(writer, value_.updatedAt)
    writer.endObject()
  }
}
