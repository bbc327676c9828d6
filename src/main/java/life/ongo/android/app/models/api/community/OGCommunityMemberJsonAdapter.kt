/*
 * Reads and writes OGCommunityMember as a JSON object with thirteen keys. Seven keys belong to the
 * member itself and six are inherited from OGObject. fromJson collects values into locals while it
 * walks the object and builds the member only after endObject. A malformed or truncated object
 * therefore throws before any instance is returned. toJson emits the keys in the same order as the
 * options list. Neither method keeps data between calls.
 */
package life.ongo.android.app.models.api.community

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import org.threeten.bp.ZonedDateTime

import com.squareup.moshi.internal.Util

class OGCommunityMemberJsonAdapter(moshi: Moshi) : JsonAdapter<OGCommunityMember>() {
  /**
   * The when branches in fromJson rely on each name's index: community is 0 and updatedAt is 12.
   * Reordering this list without renumbering the branches would send values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("community", "exp", "goal",
      "membershipExpires", "role", "serverTime", "user", "createdAt", "deleted", "hidden", "_id",
      "syncTime", "updatedAt")

  /**
   * Decodes community, exp, goal, role and user. Three keys here differ from their property names:
   * community, user and _id.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "communityId")

  private val nullableZonedDateTimeAdapter: JsonAdapter<ZonedDateTime?> =
      moshi.adapter(ZonedDateTime::class.java, emptySet(), "membershipExpires")

  private val zonedDateTimeAdapter: JsonAdapter<ZonedDateTime> = moshi.adapter(ZonedDateTime::class.java,
      emptySet(), "createdAt")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
      "deleted")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "objectId")

  override fun toString(): String = "GeneratedJsonAdapter(OGCommunityMember)"
  override fun fromJson(reader: JsonReader): OGCommunityMember {
    reader.beginObject()
    // A local is filled only when its key appears, and its Set flag records that it appeared. In
    // {"role":null,"user":"u7"}, role is set to null and userId to "u7". membershipExpires and
    // every other absent field keep their defaults from OGCommunityMember().
    var communityId: String? = null
    var communityIdSet = false
    var exp: String? = null
    var expSet = false
    var goal: String? = null
    var goalSet = false
    var membershipExpires: ZonedDateTime? = null
    var membershipExpiresSet = false
    var role: String? = null
    var roleSet = false
    var serverTime: ZonedDateTime? = null
    var serverTimeSet = false
    var userId: String? = null
    var userIdSet = false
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
          communityId = nullableStringAdapter.fromJson(reader)
          communityIdSet = true
        }
        1 -> {
          exp = nullableStringAdapter.fromJson(reader)
          expSet = true
        }
        2 -> {
          goal = nullableStringAdapter.fromJson(reader)
          goalSet = true
        }
        3 -> {
          membershipExpires = nullableZonedDateTimeAdapter.fromJson(reader)
          membershipExpiresSet = true
        }
        4 -> {
          role = nullableStringAdapter.fromJson(reader)
          roleSet = true
        }
        5 -> {
          serverTime = nullableZonedDateTimeAdapter.fromJson(reader)
          serverTimeSet = true
        }
        6 -> {
          userId = nullableStringAdapter.fromJson(reader)
          userIdSet = true
        }
        7 -> {
          createdAt = zonedDateTimeAdapter.fromJson(reader)
          // A JSON null for createdAt, _id or updatedAt aborts the whole read. A null for any of
          // the ten other keys is accepted.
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
          // Names missing from options return -1. Skipping both the name and the value lets newer
          // server fields pass through without failing the read.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return OGCommunityMember().apply {
      if (communityIdSet) {
        this.communityId = communityId
      }

      if (expSet) {
        this.exp = exp
      }

      if (goalSet) {
        this.goal = goal
      }

      if (membershipExpiresSet) {
        this.membershipExpires = membershipExpires
      }

      if (roleSet) {
        this.role = role
      }

      if (serverTimeSet) {
        this.serverTime = serverTime
      }

      if (userIdSet) {
        this.userId = userId
      }

      // Elvis keeps the constructed value when the key was absent, because only an explicit null
      // throws above.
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
   * The output keys are community, user and _id, so a member written here can be read back by
   * fromJson.
   */
  override fun toJson(writer: JsonWriter, `value`: OGCommunityMember?) {
    if (`value` == null) {
      // Writing a null member requires nullSafe(), which turns it into JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("community")
    nullableStringAdapter.toJson(writer, `value`.communityId)
    writer.name("exp")
    nullableStringAdapter.toJson(writer, `value`.exp)
    writer.name("goal")
    nullableStringAdapter.toJson(writer, `value`.goal)
    writer.name("membershipExpires")
    nullableZonedDateTimeAdapter.toJson(writer, `value`.membershipExpires)
    writer.name("role")
    nullableStringAdapter.toJson(writer, `value`.role)
    writer.name("serverTime")
    nullableZonedDateTimeAdapter.toJson(writer, `value`.serverTime)
    writer.name("user")
    nullableStringAdapter.toJson(writer, `value`.userId)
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
