/*
 * Reads and writes OGUserFavorite JSON through Moshi, matching each JSON key to a constructor
 * argument by its position in options. fromJson collects values into locals and clears a bit in
 * mask for each field that has a default. It then calls the primary constructor, or, when some
 * defaulted field was absent, the Kotlin default-arguments constructor, which is found by
 * reflection and cached in constructorRef. toJson writes every key in the same order, handing
 * values to the shared per-type adapters built once in the constructor.
 */
package life.ongo.android.app.models.api.favorite

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.lang.reflect.Constructor

import kotlin.jvm.internal.DefaultConstructorMarker

import life.ongo.android.app.models.api.catalog.OGCatalogTag

import org.threeten.bp.ZonedDateTime

class OGUserFavoriteJsonAdapter(moshi: Moshi) : JsonAdapter<OGUserFavorite>() {
  /**
   * The index of each key here is what selectName returns and what the when branches in fromJson
   * rely on, so reordering keys without updating the branches would assign values to the wrong
   * fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_id", "user",
      "community", "type", "subtype", "contentId", "track", "session",
      "thumbnailUrl", "trackTitle", "title", "isPremium", "sessionCount",
      "durationMinutes", "createdAt", "updatedAt", "tags")

  /**
   * The last argument is only a field name that Moshi uses in error messages; this one adapter
   * serves all eleven String fields.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "objectId")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isPremium")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "sessionCount")

  private val nullableZonedDateTimeAdapter: JsonAdapter<ZonedDateTime?> =
      moshi.adapter(ZonedDateTime::class.java, emptySet(), "createdAt")

  private val nullableListOfOGCatalogTagAdapter: JsonAdapter<List<OGCatalogTag>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, OGCatalogTag::class.java), emptySet(),
      "tags")

  /**
   * Filled lazily on the first decode that lacks a defaulted field. It is volatile so other
   * threads see the stored constructor; threads that race may each look it up, and the last write
   * is kept.
   */
  @Volatile
  private var constructorRef: Constructor<OGUserFavorite>? = null

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("OGUserFavorite").append(')') }

  override fun fromJson(reader: JsonReader): OGUserFavorite {
    reader.beginObject()
    var objectId: String? = null
    var userId: String? = null
    var communityId: String? = null
    var type: String? = null
    var subtype: String? = null
    var contentId: String? = null
    var track: String? = null
    var session: String? = null
    var thumbnailUrl: String? = null
    var trackTitle: String? = null
    var title: String? = null
    var isPremium: Boolean? = null
    var sessionCount: Int? = null
    var durationMinutes: Int? = null
    var createdAt: ZonedDateTime? = null
    var updatedAt: ZonedDateTime? = null
    var tags: List<OGCatalogTag>? = null
    // Starts with all bits set. Bit n stands for constructor parameter n and is cleared when that
    // key is read, so a bit that stays set means "use the default".
    var mask: Int = -1
    while (reader.hasNext()) {
      // Unknown keys yield -1 and are skipped together with their value, so extra fields do not
      // fail the parse.
      when (reader.selectName(options)) {
        -1 ->  reader.skipName()
              .also {
                reader.skipValue()
              }
        0 -> {
              objectId = nullableStringAdapter.fromJson(reader)
              mask = mask and (1.inv())
          }
        1 -> {
              userId = nullableStringAdapter.fromJson(reader)
              mask = mask and (2.inv())
          }
        2 -> {
              communityId = nullableStringAdapter.fromJson(reader)
              mask = mask and (4.inv())
          }
        3 -> {
              type = nullableStringAdapter.fromJson(reader)
              mask = mask and (8.inv())
          }
        4 -> {
              subtype = nullableStringAdapter.fromJson(reader)
              mask = mask and (16.inv())
          }
        5 -> {
              contentId = nullableStringAdapter.fromJson(reader)
              mask = mask and (32.inv())
          }
        6 -> {
              track = nullableStringAdapter.fromJson(reader)
              mask = mask and (64.inv())
          }
        7 -> {
              session = nullableStringAdapter.fromJson(reader)
              mask = mask and (128.inv())
          }
        8 -> {
              thumbnailUrl = nullableStringAdapter.fromJson(reader)
              mask = mask and (256.inv())
          }
        9 -> {
              trackTitle = nullableStringAdapter.fromJson(reader)
              mask = mask and (512.inv())
          }
        10 -> {
              title = nullableStringAdapter.fromJson(reader)
              mask = mask and (1024.inv())
          }
        // isPremium, sessionCount and durationMinutes have no default, so their bits 11 to 13 are
        // never cleared. A missing key leaves them null, which their nullable types accept.
        11 -> isPremium = nullableBooleanAdapter.fromJson(reader)
        12 -> sessionCount = nullableIntAdapter.fromJson(reader)
        13 -> durationMinutes = nullableIntAdapter.fromJson(reader)
        14 -> {
              createdAt = nullableZonedDateTimeAdapter.fromJson(reader)
              mask = mask and (16384.inv())
          }
        15 -> {
              updatedAt = nullableZonedDateTimeAdapter.fromJson(reader)
              mask = mask and (32768.inv())
          }
        16 -> {
              tags = nullableListOfOGCatalogTagAdapter.fromJson(reader)
              mask = mask and (65536.inv())
          }
      }
    }
    // The check below compares mask with -116736, which is -1 with bits 0 to 10 (2047) and bits 14
    // to 16 (114688) cleared, that is -1 - 116735. mask equals it exactly when every defaulted key
    // appeared.
    reader.endObject()
    // Every parameter with a default value was read, so the primary constructor can be used
    if (mask == -116736) {
      return OGUserFavorite(objectId, userId, communityId, type, subtype, contentId, track,
          session, thumbnailUrl, trackTitle, title, isPremium, sessionCount, durationMinutes,
          createdAt, updatedAt, tags)
    } else {
      // The field is read once into a local so the null check and the later use see the same
      // value.
      val localConstructorRef = this.constructorRef
      // The synthetic constructor takes the 17 properties, then the Int mask and a
      // DefaultConstructorMarker. Its parameter types must match that order exactly, or the lookup
      // throws NoSuchMethodException.
      val constructor: Constructor<OGUserFavorite> = localConstructorRef ?: OGUserFavorite::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Boolean::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType, ZonedDateTime::class.java, ZonedDateTime::class.java, List::class.java, Int::class.javaPrimitiveType!!, DefaultConstructorMarker::class.java).also { this.constructorRef = it }
      // Bits that are still set make Kotlin replace the passed null with that parameter's default;
      // for example, a payload without "tags" leaves bit 16 set, so tags takes its default. Set
      // bits 11 to 13 are ignored, because those parameters have no defaults.
      return constructor.newInstance(objectId, userId, communityId, type, subtype, contentId, track, session, thumbnailUrl, trackTitle, title, isPremium, sessionCount, durationMinutes, createdAt, updatedAt, tags, mask, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: OGUserFavorite?) {
    // Nullable values must go through nullSafe(), which handles null before this method is
    // reached.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written even when its value is null; whether null values actually appear in the
    // output depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("_id")
    nullableStringAdapter.toJson(writer, value_.objectId)
    writer.name("user")
    nullableStringAdapter.toJson(writer, value_.userId)
    writer.name("community")
    nullableStringAdapter.toJson(writer, value_.communityId)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("subtype")
    nullableStringAdapter.toJson(writer, value_.subtype)
    writer.name("contentId")
    nullableStringAdapter.toJson(writer, value_.contentId)
    writer.name("track")
    nullableStringAdapter.toJson(writer, value_.track)
    writer.name("session")
    nullableStringAdapter.toJson(writer, value_.session)
    writer.name("thumbnailUrl")
    nullableStringAdapter.toJson(writer, value_.thumbnailUrl)
    writer.name("trackTitle")
    nullableStringAdapter.toJson(writer, value_.trackTitle)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("isPremium")
    nullableBooleanAdapter.toJson(writer, value_.isPremium)
    writer.name("sessionCount")
    nullableIntAdapter.toJson(writer, value_.sessionCount)
    writer.name("durationMinutes")
    nullableIntAdapter.toJson(writer, value_.durationMinutes)
    writer.name("createdAt")
    nullableZonedDateTimeAdapter.toJson(writer, value_.createdAt)
    writer.name("updatedAt")
    nullableZonedDateTimeAdapter.toJson(writer, value_.updatedAt)
    writer.name("tags")
    nullableListOfOGCatalogTagAdapter.toJson(writer, value_.tags)
    writer.endObject()
  }
}
