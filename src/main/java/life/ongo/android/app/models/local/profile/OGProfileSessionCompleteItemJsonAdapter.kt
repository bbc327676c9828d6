/*
 * Converts OGProfileSessionCompleteItem to and from a JSON object with thirteen keys. The "object"
 * key holds the session-complete payload, and "community", "user" and "_id" feed communityId,
 * userId and objectId. Reading matches each key to a slot in options and decodes it into a local.
 * It then builds the item with its no-arg constructor and copies over only what the JSON supplied,
 * so absent keys keep the item's own defaults. Writing emits every key in one fixed order, using
 * typed adapters looked up once from the given Moshi.
 */
package life.ongo.android.app.models.local.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import life.ongo.android.app.models.api.profile.OGProfileTimelineType
import life.ongo.android.app.models.api.session.OGSessionComplete

import org.threeten.bp.ZonedDateTime

import com.squareup.moshi.internal.Util

/**
 * Generated JSON adapter for [OGProfileSessionCompleteItem].
 */
class OGProfileSessionCompleteItemJsonAdapter (
  moshi: Moshi
) : JsonAdapter<OGProfileSessionCompleteItem>() {
  /**
   * Order matters: selectName returns the position in this list, so "object" is 0 and "updatedAt"
   * is 12, and the when branches in fromJson depend on these indexes.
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
   * The last argument to each moshi.adapter call is only the property name Moshi uses in lookup
   * errors; it does not affect which JSON keys are read.
   */
  private val nullableOGSessionCompleteAdapter: JsonAdapter<OGSessionComplete?> =
      moshi.adapter<OGSessionComplete?>(OGSessionComplete::class.java, emptySet(), "sessionComplete")

  /**
   * Built on the primitive boolean type, so decoding never yields null, and a JSON null for
   * _isSeparator is rejected below.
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
   * Boxed Boolean, unlike booleanAdapter, so deleted and hidden can be read and written as null.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "deleted")

  /**
   * Non-null String adapter used only for objectId, under the key "_id"; the optional strings go
   * through nullableStringAdapter.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter<String>(String::class.java, emptySet(), "objectId")

  override fun toString(): String = "GeneratedJsonAdapter(OGProfileSessionCompleteItem)"

  override fun fromJson(reader: JsonReader): OGProfileSessionCompleteItem? {
    var sessionComplete: OGSessionComplete? = null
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
    // Each flag records that its key appeared, even with a JSON null, so an explicit null can
    // overwrite the item's default while a missing key leaves it alone; required fields need no
    // flag because a null there throws.
    var sessionCompleteSet: Boolean = false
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
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well keeps the reader on the next name; otherwise the following
          // selectName would meet a value instead of a key.
          reader.skipValue()
        }
        0 -> {
          sessionComplete = nullableOGSessionCompleteAdapter.fromJson(reader)
          sessionCompleteSet = true
        }
        1 -> {
          // A JSON null here throws a JsonDataException that names the property, the key and the
          // reader's path.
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
          // The property is objectId but the JSON key is "_id", which is why the two names passed
          // to unexpectedNull differ.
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
    // The item is created only after the whole object is read, so any exception above leaves no
    // partly filled item.
    reader.endObject()

    val item = OGProfileSessionCompleteItem()
    if (sessionCompleteSet) {
      // For example, {"object":null} sets the flag and clears sessionComplete, while JSON without
      // "object" keeps the default.
      item.sessionComplete = sessionComplete
    }
    // isSeparator is null only when the key was absent, so the elvis keeps the constructor
    // default; createdAt, objectId and updatedAt follow the same rule.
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
   * Writes all thirteen keys on every call, optional ones included, in the same order as options.
   */
  override fun toJson(writer: JsonWriter,
      value_: OGProfileSessionCompleteItem?) {
    // The adapter has no JSON form for a missing item, so callers that may pass null must wrap it
    // with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("object")
    nullableOGSessionCompleteAdapter.toJson(writer, value_.sessionComplete)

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
    // Written under "_id", the key fromJson reads objectId from.
    stringAdapter.toJson(writer, value_.objectId)

    writer.name("syncTime")
    nullableZonedDateTimeAdapter.toJson(writer, value_.syncTime)

    writer.name("updatedAt")
    zonedDateTimeAdapter.toJson(writer, value_.updatedAt)

    writer.endObject()
  }
}
