/*
 * Converts between JSON objects and OGProfileCommunityQuestionItem with Moshi, renaming several
 * keys on the way: "object" becomes question, "community" becomes communityId, "user" becomes
 * userId and "_id" becomes objectId. fromJson reads keys in any order into locals, each paired
 * with a flag that records whether its key appeared, then builds a default item and overwrites
 * only the flagged properties. The nested "object" value goes through whatever adapter the shared
 * Moshi instance supplies for OGProfileCommunityQuestion. toJson always emits all 13 keys in one
 * fixed order.
 */
package life.ongo.android.app.models.local.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import life.ongo.android.app.models.api.profile.OGProfileTimelineType
import org.threeten.bp.ZonedDateTime
import com.squareup.moshi.internal.Util

/**
 * The Moshi instance is used only in the property initializers, so every delegate adapter is
 * resolved once, when this adapter is built.
 */
class OGProfileCommunityQuestionItemJsonAdapter(moshi: Moshi) :
        JsonAdapter<OGProfileCommunityQuestionItem>() {

  /**
   * selectName returns the position of a key in this list, so the numbered branches in fromJson
   * depend on this exact order, and inserting or moving a key means renumbering them.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("object", "_isSeparator",
      "community", "date", "objRef", "objType", "user", "createdAt", "deleted", "hidden", "_id",
      "syncTime", "updatedAt")

  /**
   * The last string is the property name that Moshi puts in its error message if it cannot find an
   * adapter for the type.
   */
  private val nullableOGProfileCommunityQuestionAdapter:
      JsonAdapter<OGProfileCommunityQuestion?> =
      moshi.adapter<OGProfileCommunityQuestion?>(OGProfileCommunityQuestion::class.java, emptySet(),
      "question")

  /**
   * Unlike nullableBooleanAdapter, this one backs a non-null property, so fromJson treats a JSON
   * null for "_isSeparator" as an error.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      emptySet(), "_isSeparator")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "communityId")

  private val nullableZonedDateTimeAdapter: JsonAdapter<ZonedDateTime?> =
      moshi.adapter<ZonedDateTime?>(ZonedDateTime::class.java, emptySet(), "date")

  private val nullableOGProfileTimelineTypeAdapter: JsonAdapter<OGProfileTimelineType?> =
      moshi.adapter<OGProfileTimelineType?>(OGProfileTimelineType::class.java, emptySet(), "objType")

  /**
   * Used for createdAt and updatedAt, which must not be null, while date and syncTime share the
   * nullable adapter above.
   */
  private val zonedDateTimeAdapter: JsonAdapter<ZonedDateTime> =
      moshi.adapter<ZonedDateTime>(ZonedDateTime::class.java, emptySet(), "createdAt")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "deleted")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "objectId")

  override fun toString(): String = "GeneratedJsonAdapter(OGProfileCommunityQuestionItem)"

  /**
   * Reads one JSON object and returns a new item, throwing if a required key holds null.
   */
  override fun fromJson(reader: JsonReader): OGProfileCommunityQuestionItem {
    var question: OGProfileCommunityQuestion? = null
    // An Int flag stays 0 until its key is read and then becomes -1 (all bits set), which
    // separates an explicit JSON null, which clears the default, from a missing key, which keeps
    // it.
    var questionSet: Int = 0
    var _isSeparator: Boolean? = null
    // Non-null properties use a plain Boolean flag because their value can never be an explicit
    // null.
    var _isSeparatorSet: Boolean = false
    var communityId: String? = null
    var communityIdSet: Int = 0
    var date: ZonedDateTime? = null
    var dateSet: Int = 0
    var objRef: String? = null
    var objRefSet: Int = 0
    var objType: OGProfileTimelineType? = null
    var objTypeSet: Int = 0
    var userId: String? = null
    var userIdSet: Int = 0
    var createdAt: ZonedDateTime? = null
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
      // If a key appears twice, its branch runs twice and the later value wins.
      when (reader.selectName(options)) {
        0 -> {
          question = nullableOGProfileCommunityQuestionAdapter.fromJson(reader)
          questionSet = 0xffffffff.toInt()
        }
        1 -> {
          // unexpectedNull gets the property name and the JSON key, which differ for "_id" and
          // objectId.
          _isSeparator = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("_isSeparator", "_isSeparator", reader)
          _isSeparatorSet = true
        }
        2 -> {
          communityId = nullableStringAdapter.fromJson(reader)
          communityIdSet = 0xffffffff.toInt()
        }
        3 -> {
          date = nullableZonedDateTimeAdapter.fromJson(reader)
          dateSet = 0xffffffff.toInt()
        }
        4 -> {
          objRef = nullableStringAdapter.fromJson(reader)
          objRefSet = 0xffffffff.toInt()
        }
        5 -> {
          objType = nullableOGProfileTimelineTypeAdapter.fromJson(reader)
          objTypeSet = 0xffffffff.toInt()
        }
        6 -> {
          userId = nullableStringAdapter.fromJson(reader)
          userIdSet = 0xffffffff.toInt()
        }
        7 -> {
          createdAt = zonedDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt",
              "createdAt", reader)
          createdAtSet = true
        }
        8 -> {
          deleted = nullableBooleanAdapter.fromJson(reader)
          deletedSet = 0xffffffff.toInt()
        }
        9 -> {
          hidden = nullableBooleanAdapter.fromJson(reader)
          hiddenSet = 0xffffffff.toInt()
        }
        10 -> {
          objectId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("objectId", "_id",
              reader)
          objectIdSet = true
        }
        11 -> {
          syncTime = nullableZonedDateTimeAdapter.fromJson(reader)
          syncTimeSet = 0xffffffff.toInt()
        }
        12 -> {
          updatedAt = zonedDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updatedAt",
              "updatedAt", reader)
          updatedAtSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value keeps the reader on the next key, so unknown
          // fields are ignored.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Properties whose keys were absent keep whatever value this no-argument constructor gives
    // them.
    val result: OGProfileCommunityQuestionItem = OGProfileCommunityQuestionItem()
    // For example, {"_id":"a1","date":null} leaves dateSet at -1, so date becomes null, objectId
    // becomes "a1", and question, communityId and the other absent fields keep their defaults.
    if (questionSet != 0) {
      result.question = question
    }
    // The !! runs only after the read branch has stored a non-null value and set the flag.
    result._isSeparator = if (_isSeparatorSet) _isSeparator!! else result._isSeparator
    if (communityIdSet != 0) {
      result.communityId = communityId
    }
    if (dateSet != 0) {
      result.date = date
    }
    if (objRefSet != 0) {
      result.objRef = objRef
    }
    if (objTypeSet != 0) {
      result.objType = objType
    }
    if (userIdSet != 0) {
      result.userId = userId
    }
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
   * Throws on a null item instead of writing a JSON null, which is what the nullSafe() wrapper is
   * for. Nullable properties are passed through as null, and whether a null entry is written
   * depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: OGProfileCommunityQuestionItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("object")
    nullableOGProfileCommunityQuestionAdapter.toJson(writer, value_.question)
    writer.name("_isSeparator")
    booleanAdapter.toJson(writer, value_._isSeparator)
    writer.name("community")
    nullableStringAdapter.toJson(writer, value_.communityId)
    writer.name("date")
    nullableZonedDateTimeAdapter.toJson(writer, value_.date)
    writer.name("objRef")
    nullableStringAdapter.toJson(writer, value_.objRef)
    writer.name("objType")
    nullableOGProfileTimelineTypeAdapter.toJson(writer, value_.objType)
    writer.name("user")
    nullableStringAdapter.toJson(writer, value_.userId)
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
