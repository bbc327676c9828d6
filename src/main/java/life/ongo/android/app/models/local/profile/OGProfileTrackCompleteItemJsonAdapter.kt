/*
 * Maps OGProfileTrackCompleteItem to and from JSON. The track-complete payload comes from the
 * "object" key, and the shared timeline fields come from twelve others, with "community", "user"
 * and "_id" renamed to communityId, userId and objectId. fromJson collects values into locals
 * while scanning, then creates the item through its no-arg constructor and assigns only the fields
 * whose keys appeared. toJson always writes the full key set in a fixed order, with per-type
 * adapters resolved from Moshi once at construction.
 */
package life.ongo.android.app.models.local.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import life.ongo.android.app.models.api.profile.OGProfileTimelineType
import life.ongo.android.app.models.api.session.OGTrackComplete

import org.threeten.bp.ZonedDateTime

import com.squareup.moshi.internal.Util

/**
 * Generated JSON adapter for [OGProfileTrackCompleteItem].
 */
class OGProfileTrackCompleteItemJsonAdapter (
  moshi: Moshi
) : JsonAdapter<OGProfileTrackCompleteItem>() {
  /**
   * selectName gives 0 for "object" up to 12 for "updatedAt", or -1 for any other key, so
   * inserting or reordering names shifts every branch in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "object",
      "_isSeparator",
      "community",
      "date",
      "objRef",
      "objType",
      "user",
      "createdAt",
      "deleted",
      "hidden",
      "_id",
      "syncTime",
      "updatedAt")

  /**
   * The string argument is the property name Moshi reports if no adapter is found for the type; it
   * plays no part in the JSON keys.
   */
  private val nullableOGTrackCompleteAdapter: JsonAdapter<OGTrackComplete?> =
      moshi.adapter<OGTrackComplete?>(OGTrackComplete::class.java, emptySet(), "trackComplete")

  /**
   * Primitive boolean adapter: decoding never produces null, so the _isSeparator branch treats a
   * null result as an error.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType!!,
      emptySet(), "_isSeparator")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "communityId")

  private val nullableZonedDateTimeAdapter: JsonAdapter<ZonedDateTime?> =
      moshi.adapter<ZonedDateTime?>(ZonedDateTime::class.java, emptySet(), "date")

  private val nullableOGProfileTimelineTypeAdapter: JsonAdapter<OGProfileTimelineType?> =
      moshi.adapter<OGProfileTimelineType?>(OGProfileTimelineType::class.java, emptySet(), "objType")

  private val zonedDateTimeAdapter: JsonAdapter<ZonedDateTime> =
      moshi.adapter<ZonedDateTime>(ZonedDateTime::class.java, emptySet(), "createdAt")

  /**
   * Uses the boxed Boolean type so deleted and hidden can carry a JSON null through a read and a
   * write.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "deleted")

  /**
   * Reserved for objectId, the one required string.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter<String>(String::class.java, emptySet(), "objectId")

  override fun toString(): String = "GeneratedJsonAdapter(OGProfileTrackCompleteItem)"

  override fun fromJson(reader: JsonReader): OGProfileTrackCompleteItem? {
    var trackComplete: OGTrackComplete? = null
    var isSeparator: Boolean? = null
    var communityId: String? = null
    var date: ZonedDateTime? = null
    var objRef: String? = null
    var objType: OGProfileTimelineType? = null
    var userId: String? = null
    var createdAt: ZonedDateTime? = null
    var deleted: Boolean? = null
    var hidden: Boolean? = null
    var objectId: String? = null
    var syncTime: ZonedDateTime? = null
    var updatedAt: ZonedDateTime? = null
    // These flags separate a key present with null from a key that is absent: {"user":null} sets
    // userIdSet and later clears userId, whereas omitting "user" keeps the default.
    var trackCompleteSet: Boolean = false
    var communityIdSet: Boolean = false
    var dateSet: Boolean = false
    var objRefSet: Boolean = false
    var objTypeSet: Boolean = false
    var userIdSet: Boolean = false
    var deletedSet: Boolean = false
    var hiddenSet: Boolean = false
    var syncTimeSet: Boolean = false

    reader.beginObject()
    while (reader.hasNext()) {
      // Keys may arrive in any order; a repeated key overwrites the earlier local, so the last one
      // wins.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Without skipValue the next selectName would land on a value rather than a name and
          // fail.
          reader.skipValue()
        }
        0 -> {
          trackComplete = nullableOGTrackCompleteAdapter.fromJson(reader)
          trackCompleteSet = true
        }
        1 -> {
          isSeparator = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "_isSeparator", "_isSeparator", reader)
        }
        2 -> {
          communityId = nullableStringAdapter.fromJson(reader)
          communityIdSet = true
        }
        3 -> {
          date = nullableZonedDateTimeAdapter.fromJson(reader)
          dateSet = true
        }
        4 -> {
          objRef = nullableStringAdapter.fromJson(reader)
          objRefSet = true
        }
        5 -> {
          objType = nullableOGProfileTimelineTypeAdapter.fromJson(reader)
          objTypeSet = true
        }
        6 -> {
          userId = nullableStringAdapter.fromJson(reader)
          userIdSet = true
        }
        7 -> {
          // createdAt is required: an explicit null throws, while a missing key is tolerated and
          // leaves the constructor's value.
          createdAt = zonedDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt",
              "createdAt", reader)
        }
        8 -> {
          deleted = nullableBooleanAdapter.fromJson(reader)
          deletedSet = true
        }
        9 -> {
          hidden = nullableBooleanAdapter.fromJson(reader)
          hiddenSet = true
        }
        10 -> {
          // The error reports objectId as the property and "_id" as the JSON key, since the two
          // differ.
          objectId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("objectId", "_id",
              reader)
        }
        11 -> {
          syncTime = nullableZonedDateTimeAdapter.fromJson(reader)
          syncTimeSet = true
        }
        12 -> {
          updatedAt = zonedDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updatedAt",
              "updatedAt", reader)
        }
        else -> {
        }
      }
    }
    // Construction waits until after endObject, so an exception above aborts before any item
    // exists.
    reader.endObject()

    val item = OGProfileTrackCompleteItem()
    if (trackCompleteSet) {
      item.trackComplete = trackComplete
    }
    // A null here means the key never appeared, so the item's default stays.
    item._isSeparator = isSeparator ?: item._isSeparator
    if (communityIdSet) {
      item.communityId = communityId
    }
    if (dateSet) {
      item.date = date
    }
    if (objRefSet) {
      item.objRef = objRef
    }
    if (objTypeSet) {
      item.objType = objType
    }
    if (userIdSet) {
      item.userId = userId
    }
    item.createdAt = createdAt ?: item.createdAt
    if (deletedSet) {
      item.deleted = deleted
    }
    if (hiddenSet) {
      item.hidden = hidden
    }
    item.objectId = objectId ?: item.objectId
    if (syncTimeSet) {
      item.syncTime = syncTime
    }
    item.updatedAt = updatedAt ?: item.updatedAt
    return item
  }

  /**
   * Emits all thirteen keys in options order; null optional fields go to their nullable adapters
   * rather than being skipped here.
   */
  override fun toJson(writer: JsonWriter,
      value_: OGProfileTrackCompleteItem?) {
    // Non-null input is required; wrap with nullSafe() when the item itself may be null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("object")
    nullableOGTrackCompleteAdapter.toJson(writer, value_.trackComplete)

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
    // objectId goes out under "_id" so it reads back through option index 10.
    stringAdapter.toJson(writer, value_.objectId)

    writer.name("syncTime")
    nullableZonedDateTimeAdapter.toJson(writer, value_.syncTime)

    writer.name("updatedAt")
    zonedDateTimeAdapter.toJson(writer, value_.updatedAt)

    writer.endObject()
  }
}
