/*
 * Converts OGCommunity objects to and from JSON using Moshi's streaming reader and writer.
 * fromJson matches each key against the fixed options list by index and decodes its value with a
 * delegate adapter built once in the constructor. It then copies the collected values onto a newly
 * constructed OGCommunity. toJson writes the same thirteen properties in the same order. The only
 * state kept between calls is the set of delegates, so one instance can be reused.
 */
package life.ongo.android.app.models.api.community

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import org.threeten.bp.ZonedDateTime

import com.squareup.moshi.internal.Util

class OGCommunityJsonAdapter(moshi: Moshi) : JsonAdapter<OGCommunity>() {
  /**
   * selectName returns the position of a name in this list, so the when branches below depend on
   * this exact order. Inserting a name here shifts every later index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("allowPayments", "data", "identifier",
      "info", "isPublic", "name", "type", "createdAt", "deleted", "hidden", "_id", "syncTime",
      "updatedAt")

  /**
   * Each delegate serves every field of its type, so allowPayments, isPublic, deleted and hidden
   * all share this one. The last argument only labels the lookup.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "allowPayments")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "data")

  private val nullableOGCommunityTypeAdapter: JsonAdapter<OGCommunityType?> =
      moshi.adapter(OGCommunityType::class.java, emptySet(), "type")

  private val zonedDateTimeAdapter: JsonAdapter<ZonedDateTime> =
      moshi.adapter(ZonedDateTime::class.java, emptySet(), "createdAt")

  /**
   * This delegate is typed non-null, but fromJson can still return null for a JSON null. That is
   * why the _id branch checks its result.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "objectId")

  private val nullableZonedDateTimeAdapter: JsonAdapter<ZonedDateTime?> =
      moshi.adapter(ZonedDateTime::class.java, emptySet(), "syncTime")

  override fun toString(): String = "GeneratedJsonAdapter(OGCommunity)"
  override fun fromJson(reader: JsonReader): OGCommunity {
    reader.beginObject()
    // Each Set flag separates a missing key from an explicit null. Take
    // {"_id":"a1","name":null,"foo":3}: selectName gives 10, then 5, then -1. objectId becomes
    // "a1". name is assigned null because nameSet is true. foo is skipped. Fields never named keep
    // what OGCommunity's constructor gave them.
    var allowPayments: Boolean? = null
    var allowPaymentsSet = false
    var data: String? = null
    var dataSet = false
    var identifier: String? = null
    var identifierSet = false
    var info: String? = null
    var infoSet = false
    var isPublic: Boolean? = null
    var isPublicSet = false
    var name: String? = null
    var nameSet = false
    var type: OGCommunityType? = null
    var typeSet = false
    var createdAt: ZonedDateTime? = null
    var deleted: Boolean? = null
    var deletedSet = false
    var hidden: Boolean? = null
    var hiddenSet = false
    var objectId: String? = null
    var syncTime: ZonedDateTime? = null
    var syncTimeSet = false
    var updatedAt: ZonedDateTime? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          allowPayments = nullableBooleanAdapter.fromJson(reader)
          allowPaymentsSet = true
        }
        1 -> {
          data = nullableStringAdapter.fromJson(reader)
          dataSet = true
        }
        2 -> {
          identifier = nullableStringAdapter.fromJson(reader)
          identifierSet = true
        }
        3 -> {
          info = nullableStringAdapter.fromJson(reader)
          infoSet = true
        }
        4 -> {
          isPublic = nullableBooleanAdapter.fromJson(reader)
          isPublicSet = true
        }
        5 -> {
          name = nullableStringAdapter.fromJson(reader)
          nameSet = true
        }
        6 -> {
          type = nullableOGCommunityTypeAdapter.fromJson(reader)
          typeSet = true
        }
        7 -> {
          createdAt = zonedDateTimeAdapter.fromJson(reader)
          // createdAt, _id and updatedAt reject an explicit null and stop parsing. The exception
          // from Util.unexpectedNull names both the property and the JSON key.
          if (createdAt == null) {
            throw Util.unexpectedNull("createdAt", "createdAt", reader)
          }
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
          objectId = stringAdapter.fromJson(reader)
          if (objectId == null) {
            throw Util.unexpectedNull("objectId", "_id", reader)
          }
        }
        11 -> {
          syncTime = nullableZonedDateTimeAdapter.fromJson(reader)
          syncTimeSet = true
        }
        12 -> {
          updatedAt = zonedDateTimeAdapter.fromJson(reader)
          if (updatedAt == null) {
            throw Util.unexpectedNull("updatedAt", "updatedAt", reader)
          }
        }
        -1 -> {
          // Both the unknown name and its whole value, including any nested content, must be
          // consumed so the reader stays aligned on the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return OGCommunity().apply {
      if (allowPaymentsSet) {
        this.allowPayments = allowPayments
      }

      if (dataSet) {
        this.data = data
      }

      if (identifierSet) {
        this.identifier = identifier
      }

      if (infoSet) {
        this.info = info
      }

      if (isPublicSet) {
        this.isPublic = isPublic
      }

      if (nameSet) {
        this.name = name
      }

      if (typeSet) {
        this.type = type
      }

      // For the three required fields, a missing key leaves the constructor's value in place
      // instead of writing null over it.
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
   * Every key is written, including those holding null. Whether null pairs reach the output
   * depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, `value`: OGCommunity?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("allowPayments")
    nullableBooleanAdapter.toJson(writer, `value`.allowPayments)
    writer.name("data")
    nullableStringAdapter.toJson(writer, `value`.data)
    writer.name("identifier")
    nullableStringAdapter.toJson(writer, `value`.identifier)
    writer.name("info")
    nullableStringAdapter.toJson(writer, `value`.info)
    writer.name("isPublic")
    nullableBooleanAdapter.toJson(writer, `value`.isPublic)
    writer.name("name")
    nullableStringAdapter.toJson(writer, `value`.name)
    writer.name("type")
    nullableOGCommunityTypeAdapter.toJson(writer, `value`.type)
    writer.name("createdAt")
    zonedDateTimeAdapter.toJson(writer, `value`.createdAt)
    writer.name("deleted")
    nullableBooleanAdapter.toJson(writer, `value`.deleted)
    writer.name("hidden")
    nullableBooleanAdapter.toJson(writer, `value`.hidden)
    writer.name("_id")
    stringAdapter.toJson(writer, `value`.objectId)
    writer.name("syncTime")
    nullableZonedDateTimeAdapter.toJson(writer, `value`.syncTime)
    writer.name("updatedAt")
    zonedDateTimeAdapter.toJson(writer, `value`.updatedAt)
    writer.endObject()
  }
}
