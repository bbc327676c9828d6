/*
 * Converts OGCommunityPost to and from JSON with Moshi. Each property is handed to a child adapter
 * that is fetched once in the constructor. fromJson reads the object's keys into local
 * temporaries, then builds a default OGCommunityPost and copies over only what the JSON supplied,
 * so absent keys keep the class defaults. Non-nullable properties reject an explicit JSON null.
 * Nullable ones record presence in flags, so an explicit null still overrides the default. toJson
 * writes all nineteen keys in the same order as the read options.
 */
package life.ongo.android.app.models.api.community

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.unexpectedNull

import life.ongo.android.app.models.api.common.OGResourceFile
import life.ongo.android.app.models.api.common.OGUser

import org.threeten.bp.ZonedDateTime

class OGCommunityPostJsonAdapter(moshi: Moshi) : JsonAdapter<OGCommunityPost>() {
  /**
   * selectName returns an index into this list, and the when branches in fromJson match those
   * indices by number. Inserting or reordering a name therefore means renumbering the branches.
   * The key "_id" maps to the objectId property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("commentCount", "comments",
      "community", "isPendingUpload", "isPinned", "likeCount", "liked", "mediaHeight",
      "mediaWidth", "owner", "resourceFiles", "text", "type", "createdAt", "deleted", "hidden",
      "_id", "syncTime", "updatedAt")

  /**
   * This one Int adapter serves commentCount, likeCount, mediaHeight and mediaWidth; the name
   * argument only labels the lookup.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "commentCount")

  private val nullableMutableListOfOGCommunityCommentAdapter:
      JsonAdapter<MutableList<OGCommunityComment>?> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, OGCommunityComment::class.java),
      emptySet(), "comments")

  private val nullableOGCommunityAdapter: JsonAdapter<OGCommunity?> =
      moshi.adapter(OGCommunity::class.java, emptySet(), "community")

  /**
   * Shared by isPendingUpload, isPinned, deleted and hidden; the boxed Boolean type lets it read
   * and write null.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isPendingUpload")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "liked")

  private val nullableOGUserAdapter: JsonAdapter<OGUser?> = moshi.adapter(OGUser::class.java,
      emptySet(), "owner")

  private val nullableListOfOGResourceFileAdapter: JsonAdapter<List<OGResourceFile>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, OGResourceFile::class.java),
      emptySet(), "resourceFiles")

  /**
   * Used for both text and _id; fromJson guards each result with unexpectedNull.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "text")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "type")

  /**
   * Serves createdAt and updatedAt, which fromJson treats as required whenever their keys are
   * present.
   */
  private val zonedDateTimeAdapter: JsonAdapter<ZonedDateTime> = moshi.adapter(ZonedDateTime::class.java, emptySet(),
      "createdAt")

  private val nullableZonedDateTimeAdapter: JsonAdapter<ZonedDateTime?> = moshi.adapter(ZonedDateTime::class.java,
      emptySet(), "syncTime")

  override fun fromJson(reader: JsonReader): OGCommunityPost {
    reader.beginObject()
    // flags marking which nullable properties were present in the JSON
    var isSetComments = 0
    var isSetIsPendingUpload = 0
    var isSetIsPinned = 0
    var isSetOwner = 0
    var isSetResourceFiles = 0
    var isSetType = 0
    var isSetDeleted = 0
    var isSetHidden = 0
    var isSetCommunity = 0
    var isSetSyncTime = 0

//    local variables
    var tempCommentCount: Int? = null
    // Temporaries start as null. For the non-nullable properties, null after the loop can only
    // mean the key was absent, and the apply block then keeps the default.
    var tempComments: MutableList<OGCommunityComment>? = null
    var temDOGCommunity: OGCommunity? = null
    var tempIsPendingUpload: Boolean? = null
    var tempIsPinned: Boolean? = null
    var tempLikeCount: Int? = null
    var tempLiked: Boolean? = null
    var tempMediaHeight: Int? = null
    var tempMediaWidth: Int? = null
    var tempOwner: OGUser? = null
    var tempResourceFiles: List<OGResourceFile>? = null
    var tempText: String? = null
    var tempType: String? = null
    var tempCreatedAt: ZonedDateTime? = null
    var tempDeleted: Boolean? = null
    var tempHidden: Boolean? = null
    var tempObjectId: String? = null
    var tempSyncTime: ZonedDateTime? = null
    var tempUpdatedAt: ZonedDateTime? = null

// Duplicate keys are not rejected: each branch overwrites its temporary, so the last occurrence
// wins.
while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // An explicit null throws a JsonDataException naming the property, the JSON key and
            // the reader path; a missing key never reaches this branch.
            val tempValue = intAdapter.fromJson(reader) ?: throw unexpectedNull("commentCount", "commentCount",
                        reader)
            tempCommentCount = tempValue
        }
        1 -> {
            // Null is a legitimate value here, so presence is recorded in the flag rather than
            // inferred from the temporary.
            tempComments = nullableMutableListOfOGCommunityCommentAdapter.fromJson(reader)
            isSetComments = 1 // flag to use instead of initial object
        }
         2 -> {
            temDOGCommunity = nullableOGCommunityAdapter.fromJson(reader)
            isSetCommunity = 1 // flag to use instead of initial object
        }
        3 -> {
            tempIsPendingUpload = nullableBooleanAdapter.fromJson(reader)
            isSetIsPendingUpload = 1 // flag to use instead of initial object
        }
        4 -> {
            tempIsPinned = nullableBooleanAdapter.fromJson(reader)
            isSetIsPinned = 1 // flag to use instead of initial object
        }
        5 -> {
            val tempValue = intAdapter.fromJson(reader) ?: throw unexpectedNull("likeCount", "likeCount",
                        reader)
            tempLikeCount = tempValue
        }
        6 -> {
            val tempValue = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("liked", "liked",
                        reader)
            tempLiked = tempValue
        }
        7 -> {
            val tempValue = intAdapter.fromJson(reader) ?: throw unexpectedNull("mediaHeight", "mediaHeight",
                        reader)
            tempMediaHeight = tempValue
        }
        8 -> {
            val tempValue = intAdapter.fromJson(reader) ?: throw unexpectedNull("mediaWidth", "mediaWidth",
                        reader)
            tempMediaWidth = tempValue
        }
        9 -> {
            tempOwner = nullableOGUserAdapter.fromJson(reader)
            isSetOwner = 1 // flag to use instead of initial object
            }
        10 -> {
            tempResourceFiles = nullableListOfOGResourceFileAdapter.fromJson(reader)
            isSetResourceFiles = 1 // flag to use instead of initial object
            }
        11 -> {
            val tempValue = stringAdapter.fromJson(reader) ?: throw unexpectedNull("text", "text", reader)
            tempText = tempValue
        }
        12 -> {
            tempType = nullableStringAdapter.fromJson(reader)
            isSetType = 1 // flag to use instead of initial object
            }
        13 -> {
            val tempValue = zonedDateTimeAdapter.fromJson(reader) ?: throw unexpectedNull("createdAt", "createdAt", reader)
            tempCreatedAt = tempValue
        }
        14 -> {
                tempDeleted = nullableBooleanAdapter.fromJson(reader)
                isSetDeleted = 1 // flag to use instead of initial object
            }
        15 -> {
                tempHidden = nullableBooleanAdapter.fromJson(reader)
                isSetHidden = 1 // flag to use instead of initial object
            }
        16 -> {
            // The property name objectId and the JSON key _id differ, and unexpectedNull reports
            // both.
            val tempValue = stringAdapter.fromJson(reader) ?: throw unexpectedNull("objectId", "_id", reader)
            tempObjectId = tempValue
        }
        17 -> {
            tempSyncTime = nullableZonedDateTimeAdapter.fromJson(reader)
            isSetSyncTime = 1 // flag to use instead of initial object
            }
        18 -> {
            // Unlike createdAt, the result goes straight into the temporary, while the throw still
            // keeps it non-null when the key is present.
            tempUpdatedAt = zonedDateTimeAdapter.fromJson(reader) ?: throw unexpectedNull("updatedAt", "updatedAt", reader)
        }
        -1 -> {
            // Unknown name, skip it.
          reader.skipName()
          // Skipping only the name would leave its value to be read as the next key and throw the
          // loop out of step.
          reader.skipValue()
        }

      }
    }
    // endObject expects the closing brace after the last key, so a malformed object fails here
    // before any post is built.
    reader.endObject()
    // The no-argument constructor supplies the defaults, and the apply block overlays only what
    // was read. Example: for {"likeCount": 3, "isPinned": null}, likeCount becomes 3, and isPinned
    // becomes null because its flag is 1. commentCount keeps its constructor value.
    val result = OGCommunityPost().apply {
        commentCount = tempCommentCount ?: commentCount

        if (isSetComments == 1) {
           comments = tempComments
        }
        if (isSetCommunity == 1) {
            community = temDOGCommunity
        }
        if (isSetIsPendingUpload == 1) {
           isPendingUpload = tempIsPendingUpload
        }
        if (isSetIsPinned==1) {
            isPinned = tempIsPinned
        }
      // Elvis fallbacks work for these properties only because their adapters never yield null
      // without throwing first.
      likeCount = tempLikeCount ?: likeCount
      liked = tempLiked ?: liked
      mediaHeight = tempMediaHeight ?: mediaHeight
      mediaWidth = tempMediaWidth ?: mediaWidth

      if (isSetOwner == 1) {
         owner = tempOwner
      }
      if (isSetResourceFiles == 1) {
          resourceFiles = tempResourceFiles
      }
      text = tempText ?: text

      if (isSetType == 1) {
          type = tempType
      }

      createdAt = tempCreatedAt ?: createdAt

      if (isSetDeleted == 1) {
        deleted = tempDeleted
      }
      if (isSetHidden == 1) {
        hidden = tempHidden
      }
      objectId = tempObjectId ?: objectId

      if (isSetSyncTime == 1) {
        syncTime = tempSyncTime
      }

      updatedAt = tempUpdatedAt ?: updatedAt
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: OGCommunityPost?) {
    if (value_ == null) {
      // Callers that need to handle null wrap this adapter with nullSafe(), which deals with null
      // before this method is reached.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written unconditionally, in option order. A null property goes through its
    // nullable adapter, and Moshi's writer drops that key unless serializeNulls is enabled.
    writer.beginObject()
    writer.name("commentCount")
    intAdapter.toJson(writer, value_.commentCount)
    writer.name("comments")
    nullableMutableListOfOGCommunityCommentAdapter.toJson(writer, value_.comments)
    writer.name("community")
    nullableOGCommunityAdapter.toJson(writer, value_.community)
    writer.name("isPendingUpload")
    nullableBooleanAdapter.toJson(writer, value_.isPendingUpload)
    writer.name("isPinned")
    nullableBooleanAdapter.toJson(writer, value_.isPinned)
    writer.name("likeCount")
    intAdapter.toJson(writer, value_.likeCount)
    writer.name("liked")
    booleanAdapter.toJson(writer, value_.liked)
    writer.name("mediaHeight")
    intAdapter.toJson(writer, value_.mediaHeight)
    writer.name("mediaWidth")
    intAdapter.toJson(writer, value_.mediaWidth)
    writer.name("owner")
    nullableOGUserAdapter.toJson(writer, value_.owner)
    writer.name("resourceFiles")
    nullableListOfOGResourceFileAdapter.toJson(writer, value_.resourceFiles)
    writer.name("text")
    // text and objectId go through the non-null string adapter, so the values on the object must
    // not be null when written.
    stringAdapter.toJson(writer, value_.text)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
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

  /**
   * The capacity of 46 only presizes the builder; the result is the fixed label
   * GeneratedJsonAdapter(OGCommunityPost).
   */
  override fun toString(): String = buildString(46) {
    append("GeneratedJsonAdapter(").append("OGCommunityPost").append(')')
  }
}
