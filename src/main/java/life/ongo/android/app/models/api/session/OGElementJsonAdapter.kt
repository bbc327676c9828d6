/*
 * Converts OGElement to and from JSON with Moshi. The constructor gets one delegate adapter per
 * value type from the Moshi instance. fromJson matches keys by their position in the options
 * table, keeps each value in a local, then copies only the keys it saw onto a newly built
 * OGElement. toJson writes every property in the same key order. Properties read through non-null
 * adapters reject a JSON null. The JSON keys trackSession and _id map to the sessionId and
 * objectId properties.
 */
package life.ongo.android.app.models.api.session

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import life.ongo.android.app.models.api.common.OGResourceFile

import org.threeten.bp.ZonedDateTime

class OGElementJsonAdapter(moshi: Moshi) : JsonAdapter<OGElement>() {
  override fun toString(): String = "GeneratedJsonAdapter(${"OGElement"})"

  /**
   * Each name's index here is the branch number in fromJson's when, so "ordering" at index 11 is
   * handled by branch 11. Inserting or reordering a name shifts every later index, and the
   * branches must be renumbered to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("activityTemplates",
      "captureMetrics", "conditionJoin", "conditions", "content", "description", "elapsedTime",
      "infoDescription", "infoResourceFile", "infoTitle", "isHiddenInPreview", "ordering",
      "resourceFile", "resourceFile2", "trackSession", "title", "type", "createdAt", "deleted",
      "hidden", "_id", "syncTime", "updatedAt")

  private val nullableListOfOGActivityTemplateAdapter:
      JsonAdapter<List<OGActivityTemplate>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, OGActivityTemplate::class.java),
      emptySet(), "activityTemplates")

  private val nullableListOfOGActivityMetricAdapter:
      JsonAdapter<List<OGActivityMetric>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, OGActivityMetric::class.java),
      emptySet(), "captureMetrics")

  /**
   * One adapter serves conditionJoin, trackSession, type and _id. Because it is non-null, a JSON
   * null under any of those keys ends in Util.unexpectedNull in fromJson.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "conditionJoin")

  private val nullableListOfOGConditionAdapter: JsonAdapter<List<OGCondition>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, OGCondition::class.java),
      emptySet(), "conditions")

  private val nullableOGElementContentAdapter: JsonAdapter<OGElementContent?> =
      moshi.adapter(OGElementContent::class.java, emptySet(), "content")

  /**
   * Reused for description, infoDescription, infoTitle and title. A JSON null under any of these
   * keys is accepted and stored as null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "description")

  /**
   * javaObjectType requests the boxed Long, so an elapsedTime of JSON null reads as null. The
   * primitive Int used for ordering below has no such null case.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "elapsedTime")

  private val nullableOGResourceFileAdapter: JsonAdapter<OGResourceFile?> =
      moshi.adapter(OGResourceFile::class.java, emptySet(), "infoResourceFile")

  /**
   * Boxed Boolean, shared by isHiddenInPreview, deleted and hidden, so each of them may be null.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isHiddenInPreview")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "ordering")

  /**
   * Used for createdAt and updatedAt, which both throw on a JSON null. syncTime uses the nullable
   * variant below instead.
   */
  private val zonedDateTimeAdapter: JsonAdapter<ZonedDateTime> =
      moshi.adapter(ZonedDateTime::class.java, emptySet(), "createdAt")

  private val nullableZonedDateTimeAdapter: JsonAdapter<ZonedDateTime?> =
      moshi.adapter(ZonedDateTime::class.java, emptySet(), "syncTime")

  /**
   * Works in two phases: first it reads every key into locals, then it applies them to a default
   * OGElement, so keys that are absent keep the class's own defaults. A required key holding JSON
   * null throws, but a required key that is missing does not.
   */
  override fun fromJson(reader: JsonReader): OGElement {
    var activityTemplates: List<OGActivityTemplate>? = null
    // The Set flags tell an absent key apart from a key whose value is null. With {"description":
    // null}, descriptionSet becomes true and null overwrites the default. With no description key,
    // the default stays.
    var activityTemplatesSet: Boolean = false
    var captureMetrics: List<OGActivityMetric>? = null
    var captureMetricsSet: Boolean = false
    // Required values need no flag, because their adapters never return null. A non-null local
    // therefore already proves the key was read.
    var conditionJoin: String? = null
    var conditions: List<OGCondition>? = null
    var conditionsSet: Boolean = false
    var content: OGElementContent? = null
    var contentSet: Boolean = false
    var description: String? = null
    var descriptionSet: Boolean = false
    var elapsedTime: Long? = null
    var elapsedTimeSet: Boolean = false
    var infoDescription: String? = null
    var infoDescriptionSet: Boolean = false
    var infoResourceFile: OGResourceFile? = null
    var infoResourceFileSet: Boolean = false
    var infoTitle: String? = null
    var infoTitleSet: Boolean = false
    var isHiddenInPreview: Boolean? = null
    var isHiddenInPreviewSet: Boolean = false
    var ordering: Int? = null
    var resourceFile: OGResourceFile? = null
    var resourceFileSet: Boolean = false
    var resourceFile2: OGResourceFile? = null
    var resourceFile2Set: Boolean = false
    var sessionId: String? = null
    var title: String? = null
    var titleSet: Boolean = false
    var type: String? = null
    var createdAt: ZonedDateTime? = null
    var deleted: Boolean? = null
    var deletedSet: Boolean = false
    var hidden: Boolean? = null
    var hiddenSet: Boolean = false
    var objectId: String? = null
    var syncTime: ZonedDateTime? = null
    var syncTimeSet: Boolean = false
    var updatedAt: ZonedDateTime? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the matching index into options, or -1 for any other name. If a key
      // appears twice, the later value replaces the earlier one.
      when (reader.selectName(options)) {
        0 -> {
          activityTemplates = nullableListOfOGActivityTemplateAdapter.fromJson(reader)
          activityTemplatesSet = true
        }
        1 -> {
          captureMetrics = nullableListOfOGActivityMetricAdapter.fromJson(reader)
          captureMetricsSet = true
        }
        2 -> conditionJoin = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "conditionJoin", "conditionJoin", reader)
        3 -> {
          conditions = nullableListOfOGConditionAdapter.fromJson(reader)
          conditionsSet = true
        }
        4 -> {
          content = nullableOGElementContentAdapter.fromJson(reader)
          contentSet = true
        }
        5 -> {
          description = nullableStringAdapter.fromJson(reader)
          descriptionSet = true
        }
        6 -> {
          elapsedTime = nullableLongAdapter.fromJson(reader)
          elapsedTimeSet = true
        }
        7 -> {
          infoDescription = nullableStringAdapter.fromJson(reader)
          infoDescriptionSet = true
        }
        8 -> {
          infoResourceFile = nullableOGResourceFileAdapter.fromJson(reader)
          infoResourceFileSet = true
        }
        9 -> {
          infoTitle = nullableStringAdapter.fromJson(reader)
          infoTitleSet = true
        }
        10 -> {
          isHiddenInPreview = nullableBooleanAdapter.fromJson(reader)
          isHiddenInPreviewSet = true
        }
        11 -> ordering = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ordering",
            "ordering", reader)
        12 -> {
          resourceFile = nullableOGResourceFileAdapter.fromJson(reader)
          resourceFileSet = true
        }
        13 -> {
          resourceFile2 = nullableOGResourceFileAdapter.fromJson(reader)
          resourceFile2Set = true
        }
        // The JSON key is trackSession, but the value goes to sessionId. The error names both, as
        // property and as JSON key.
        14 -> sessionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sessionId",
            "trackSession", reader)
        15 -> {
          title = nullableStringAdapter.fromJson(reader)
          titleSet = true
        }
        16 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        17 -> createdAt = zonedDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "createdAt", "createdAt", reader)
        18 -> {
          deleted = nullableBooleanAdapter.fromJson(reader)
          deletedSet = true
        }
        19 -> {
          hidden = nullableBooleanAdapter.fromJson(reader)
          hiddenSet = true
        }
        20 -> objectId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("objectId",
            "_id", reader)
        21 -> {
          syncTime = nullableZonedDateTimeAdapter.fromJson(reader)
          syncTimeSet = true
        }
        22 -> updatedAt = zonedDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "updatedAt", "updatedAt", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes a whole value, nested objects and arrays included, so the reader
          // stays aligned at the next key.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace, which leaves the reader after this object for whoever called the
    // adapter.
    reader.endObject()
    // Needs OGElement to have a no-argument constructor with mutable properties. The values it
    // gives by default are what any missing key leaves in place.
    val result = OGElement()
    if (activityTemplatesSet) result.activityTemplates = activityTemplates
    if (captureMetricsSet) result.captureMetrics = captureMetrics
    // The Elvis operator keeps the constructor's value when the key never appeared. For example, a
    // payload without "ordering" leaves result.ordering as the class sets it.
    result.conditionJoin = conditionJoin ?: result.conditionJoin
    if (conditionsSet) result.conditions = conditions
    if (contentSet) result.content = content
    if (descriptionSet) result.description = description
    if (elapsedTimeSet) result.elapsedTime = elapsedTime
    if (infoDescriptionSet) result.infoDescription = infoDescription
    if (infoResourceFileSet) result.infoResourceFile = infoResourceFile
    if (infoTitleSet) result.infoTitle = infoTitle
    if (isHiddenInPreviewSet) result.isHiddenInPreview = isHiddenInPreview
    result.ordering = ordering ?: result.ordering
    if (resourceFileSet) result.resourceFile = resourceFile
    if (resourceFile2Set) result.resourceFile2 = resourceFile2
    result.sessionId = sessionId ?: result.sessionId
    if (titleSet) result.title = title
    result.type = type ?: result.type
    result.createdAt = createdAt ?: result.createdAt
    if (deletedSet) result.deleted = deleted
    if (hiddenSet) result.hidden = hidden
    result.objectId = objectId ?: result.objectId
    if (syncTimeSet) result.syncTime = syncTime
    result.updatedAt = updatedAt ?: result.updatedAt
    return result
  }

  /**
   * Writes all 23 keys and hands null properties to the nullable adapters. Whether those nulls
   * show up in the output depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: OGElement?) {
    // A null root value is refused outright. The message points callers to nullSafe() for writing
    // nullable values.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("activityTemplates")
    nullableListOfOGActivityTemplateAdapter.toJson(writer, value_.activityTemplates)
    writer.name("captureMetrics")
    nullableListOfOGActivityMetricAdapter.toJson(writer, value_.captureMetrics)
    writer.name("conditionJoin")
    stringAdapter.toJson(writer, value_.conditionJoin)
    writer.name("conditions")
    nullableListOfOGConditionAdapter.toJson(writer, value_.conditions)
    writer.name("content")
    nullableOGElementContentAdapter.toJson(writer, value_.content)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("elapsedTime")
    nullableLongAdapter.toJson(writer, value_.elapsedTime)
    writer.name("infoDescription")
    nullableStringAdapter.toJson(writer, value_.infoDescription)
    writer.name("infoResourceFile")
    nullableOGResourceFileAdapter.toJson(writer, value_.infoResourceFile)
    writer.name("infoTitle")
    nullableStringAdapter.toJson(writer, value_.infoTitle)
    writer.name("isHiddenInPreview")
    nullableBooleanAdapter.toJson(writer, value_.isHiddenInPreview)
    writer.name("ordering")
    intAdapter.toJson(writer, value_.ordering)
    writer.name("resourceFile")
    nullableOGResourceFileAdapter.toJson(writer, value_.resourceFile)
    writer.name("resourceFile2")
    nullableOGResourceFileAdapter.toJson(writer, value_.resourceFile2)
    // sessionId is written back under trackSession, and objectId under _id, the same keys fromJson
    // reads. This lets a written element be read back by this adapter.
    writer.name("trackSession")
    stringAdapter.toJson(writer, value_.sessionId)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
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
