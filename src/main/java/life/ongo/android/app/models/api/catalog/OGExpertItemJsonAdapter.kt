/*
 * Converts between JSON objects and OGExpertItem instances using a Moshi reader and writer,
 * handing each field to an adapter Moshi supplies for its type. Reading starts from a freshly
 * constructed OGExpertItem and overwrites only what the JSON provides, so absent keys keep
 * whatever the no-argument constructor sets. Nullable fields carry per-field "set" flags so an
 * explicit JSON null can replace a default, while fields read through non-null adapters throw on
 * null. Writing emits every key in a fixed order, mapping tagId to "tag" and objectId to "_id".
 */
package life.ongo.android.app.models.api.catalog

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import life.ongo.android.app.models.api.common.OGResourceFile
import org.threeten.bp.ZonedDateTime

class OGExpertItemJsonAdapter(moshi: Moshi) : JsonAdapter<OGExpertItem>() {
  /**
   * The order of these names fixes the index selectName returns, so the when branches in fromJson
   * must follow it; for example "_id" is 14 and "updatedAt" is 16, and inserting a name earlier
   * would shift every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("coverImage", "coverImageHideOverlays",
      "durationMinutes", "isPremium", "items", "mediaUrl", "sessionCount", "tag", "tags", "title", "type",
      "createdAt", "deleted", "hidden", "_id", "syncTime", "updatedAt")

  private val nullableOGResourceFileAdapter: JsonAdapter<OGResourceFile?> =
      moshi.adapter(OGResourceFile::class.java, emptySet(), "coverImage")

  /**
   * Shared by coverImageHideOverlays and isPremium; a JSON null for either makes fromJson throw.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "coverImageHideOverlays")

  /**
   * Shared by durationMinutes and sessionCount; javaObjectType asks for a boxed Integer so null
   * can come back.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "durationMinutes")

  private val nullableListOfOGCatalogItemAdapter: JsonAdapter<List<OGCatalogItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, OGCatalogItem::class.java), emptySet(),
      "items")

  /**
   * Shared by mediaUrl, tag, title and type.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.javaObjectType,
      emptySet(), "mediaUrl")

  private val nullableListOfOGCatalogTagAdapter: JsonAdapter<List<OGCatalogTag>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, OGCatalogTag::class.java), emptySet(),
      "tags")

  /**
   * Shared by createdAt and updatedAt, which must not be null in the JSON when present.
   */
  private val zonedDateTimeAdapter: JsonAdapter<ZonedDateTime> = moshi.adapter(ZonedDateTime::class.java,
      emptySet(), "createdAt")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "deleted")

  /**
   * Reads "_id" into objectId; a JSON null there raises an error naming both the property and the
   * key.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "objectId")

  private val nullableZonedDateTimeAdapter: JsonAdapter<ZonedDateTime?> =
      moshi.adapter(ZonedDateTime::class.java, emptySet(), "syncTime")

  override fun fromJson(reader: JsonReader): OGExpertItem {
    var coverImage: OGResourceFile? = null
    var coverImageHideOverlays: Boolean? = null
    var durationMinutes: Int? = null
    var isPremium: Boolean? = null
    var items: List<OGCatalogItem>? = null
    var mediaUrl: String? = null
    var sessionCount: Int? = null
    var tag: String? = null
    var tags: List<OGCatalogTag>? = null
    var title: String? = null
    var type: String? = null
    var createdAt: ZonedDateTime? = null
    var deleted: Boolean? = null
    var hidden: Boolean? = null
    var objectId: String? = null
    var syncTime: ZonedDateTime? = null
    var updatedAt: ZonedDateTime? = null
    // A flag becomes nonzero the first time its key is seen, even with a null value: 1 or (0 shl
    // 1) gives 1, and a repeated key gives 3, so the low bit stays set. Fields without a flag
    // never hold null after a successful read, so a null check alone tells whether they appeared.
    var coverImageSet = 0
    var durationMinutesSet = 0
    var itemsSet = 0
    var mediaUrlSet = 0
    var sessionCountSet = 0
    var tagSet = 0
    var tagsSet = 0
    var titleSet = 0
    var typeSet = 0
    var deletedSet = 0
    var hiddenSet = 0
    var syncTimeSet = 0
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          coverImage = this.nullableOGResourceFileAdapter.fromJson(reader)
          coverImageSet = 1 or (coverImageSet shl 1)
        }
        1 -> {
          coverImageHideOverlays = this.booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("coverImageHideOverlays", "coverImageHideOverlays", reader)
        }
        2 -> {
          durationMinutes = this.nullableIntAdapter.fromJson(reader)
          durationMinutesSet = 1 or (durationMinutesSet shl 1)
        }
        3 -> {
          isPremium = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isPremium",
              "isPremium", reader)
        }
        4 -> {
          items = this.nullableListOfOGCatalogItemAdapter.fromJson(reader)
          itemsSet = 1 or (itemsSet shl 1)
        }
        5 -> {
          mediaUrl = this.nullableStringAdapter.fromJson(reader)
          mediaUrlSet = 1 or (mediaUrlSet shl 1)
        }
        6 -> {
          sessionCount = this.nullableIntAdapter.fromJson(reader)
          sessionCountSet = 1 or (sessionCountSet shl 1)
        }
        7 -> {
          tag = this.nullableStringAdapter.fromJson(reader)
          tagSet = 1 or (tagSet shl 1)
        }
        8 -> {
          tags = this.nullableListOfOGCatalogTagAdapter.fromJson(reader)
          tagsSet = 1 or (tagsSet shl 1)
        }
        9 -> {
          title = this.nullableStringAdapter.fromJson(reader)
          titleSet = 1 or (titleSet shl 1)
        }
        10 -> {
          type = this.nullableStringAdapter.fromJson(reader)
          typeSet = 1 or (typeSet shl 1)
        }
        11 -> {
          createdAt = this.zonedDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt",
              "createdAt", reader)
        }
        12 -> {
          deleted = this.nullableBooleanAdapter.fromJson(reader)
          deletedSet = 1 or (deletedSet shl 1)
        }
        13 -> {
          hidden = this.nullableBooleanAdapter.fromJson(reader)
          hiddenSet = 1 or (hiddenSet shl 1)
        }
        14 -> {
          objectId = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("objectId", "_id",
              reader)
        }
        15 -> {
          syncTime = this.nullableZonedDateTimeAdapter.fromJson(reader)
          syncTimeSet = 1 or (syncTimeSet shl 1)
        }
        16 -> {
          updatedAt = this.zonedDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updatedAt",
              "updatedAt", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Consumes the value of an unrecognised key so extra server fields do not break parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Starts from a default instance so keys missing from the JSON leave its defaults in place.
    return OGExpertItem().apply {
      if (coverImageSet != 0) this.coverImage = coverImage
      // Null here can only mean the key was missing, because a JSON null threw earlier, so the
      // elvis keeps the default.
      this.coverImageHideOverlays = coverImageHideOverlays ?: this.coverImageHideOverlays
      if (durationMinutesSet != 0) this.durationMinutes = durationMinutes
      this.isPremium = isPremium ?: this.isPremium
      if (itemsSet != 0) this.items = items
      if (mediaUrlSet != 0) this.mediaUrl = mediaUrl
      if (sessionCountSet != 0) this.sessionCount = sessionCount
      // The JSON key "tag" lands in the tagId property.
      if (tagSet != 0) this.tagId = tag
      if (tagsSet != 0) this.tags = tags
      // Because the elvis runs after the flag check, an explicit null for title (and for type
      // below) still keeps the default.
      if (titleSet != 0) this.title = title ?: this.title
      if (typeSet != 0) this.type = type ?: this.type
      this.createdAt = createdAt ?: this.createdAt
      // For deleted and hidden, an explicit JSON null replaces the default.
      if (deletedSet != 0) this.deleted = deleted
      if (hiddenSet != 0) this.hidden = hidden
      this.objectId = objectId ?: this.objectId
      if (syncTimeSet != 0) this.syncTime = syncTime
      this.updatedAt = updatedAt ?: this.updatedAt
    }
  }

  /**
   * Writes all seventeen keys in the order of options; coverImageHideOverlays, isPremium,
   * createdAt, updatedAt and objectId go through the non-null adapters.
   */
  override fun toJson(writer: JsonWriter, value_: OGExpertItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("coverImage")
    this.nullableOGResourceFileAdapter.toJson(writer, value_.coverImage)
    writer.name("coverImageHideOverlays")
    this.booleanAdapter.toJson(writer, value_.coverImageHideOverlays)
    writer.name("durationMinutes")
    this.nullableIntAdapter.toJson(writer, value_.durationMinutes)
    writer.name("isPremium")
    this.booleanAdapter.toJson(writer, value_.isPremium)
    writer.name("items")
    this.nullableListOfOGCatalogItemAdapter.toJson(writer, value_.items)
    writer.name("mediaUrl")
    this.nullableStringAdapter.toJson(writer, value_.mediaUrl)
    writer.name("sessionCount")
    this.nullableIntAdapter.toJson(writer, value_.sessionCount)
    writer.name("tag")
    this.nullableStringAdapter.toJson(writer, value_.tagId)
    writer.name("tags")
    this.nullableListOfOGCatalogTagAdapter.toJson(writer, value_.tags)
    writer.name("title")
    this.nullableStringAdapter.toJson(writer, value_.title)
    writer.name("type")
    this.nullableStringAdapter.toJson(writer, value_.type)
    writer.name("createdAt")
    this.zonedDateTimeAdapter.toJson(writer, value_.createdAt)
    writer.name("deleted")
    this.nullableBooleanAdapter.toJson(writer, value_.deleted)
    writer.name("hidden")
    this.nullableBooleanAdapter.toJson(writer, value_.hidden)
    // objectId is written back under "_id", matching index 14 in fromJson.
    writer.name("_id")
    this.stringAdapter.toJson(writer, value_.objectId)
    writer.name("syncTime")
    this.nullableZonedDateTimeAdapter.toJson(writer, value_.syncTime)
    writer.name("updatedAt")
    this.zonedDateTimeAdapter.toJson(writer, value_.updatedAt)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(OGExpertItem)"
}
