/*
 * Converts the login response between JSON and AuthLoginResponse using Moshi. fromJson walks the
 * object once, matches each name against options by index and hands each value to an adapter for
 * its type. error and token must be present and non-null, while the other six properties may be
 * absent. A bit mask records which optional properties were read and picks either the plain
 * constructor or a defaults constructor found by reflection and cached in constructorRef. toJson
 * writes all eight properties in a fixed order.
 */
package life.ongo.android.app.services.retrofit

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import life.ongo.android.app.models.api.common.OGUser
import life.ongo.android.app.models.api.community.OGCommunity
import life.ongo.android.app.models.api.community.OGCommunityMember
import org.threeten.bp.ZonedDateTime
import com.squareup.moshi.internal.Util

class AuthLoginResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AuthLoginResponse>() {
  /**
   * The defaults constructor is looked up lazily and cached here. It is volatile so other threads
   * see the cached value, and a race between threads only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<AuthLoginResponse>? = null

  /**
   * selectName returns the index of the matching name in this list, so the order of these strings
   * must match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("error", "token",
      "firebaseToken", "serverTime", "community", "communityMember", "user", "message")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "error")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "token")

  /**
   * Shared by firebaseToken and message. Unlike stringAdapter, a JSON null here passes through as
   * null instead of throwing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "firebaseToken")

  private val nullableZonedDateTimeAdapter: JsonAdapter<ZonedDateTime?> =
      moshi.adapter(ZonedDateTime::class.java, emptySet(), "serverTime")

  private val nullableOGCommunityAdapter: JsonAdapter<OGCommunity?> =
      moshi.adapter(OGCommunity::class.java, emptySet(), "community")

  private val nullableOGCommunityMemberAdapter: JsonAdapter<OGCommunityMember?> =
      moshi.adapter(OGCommunityMember::class.java, emptySet(), "communityMember")

  private val nullableOGUserAdapter: JsonAdapter<OGUser?> = moshi.adapter(OGUser::class.java,
      emptySet(), "user")

  override fun fromJson(reader: JsonReader): AuthLoginResponse {
    reader.beginObject()
    // Each cleared bit marks an optional property that was read.
    var mask = -1
    var error: Int? = null
    var token: String? = null
    var firebaseToken: String? = null
    var serverTime: ZonedDateTime? = null
    var community: OGCommunity? = null
    var communityMember: OGCommunityMember? = null
    var user: OGUser? = null
    var message: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for error throws unexpectedNull at once, while an absent error throws
          // missingProperty after the object is closed. A repeated name overwrites the earlier
          // value.
          error = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("error", "error", reader)
        }
        1 -> {
          token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token",
              reader)
        }
        2 -> {
          firebaseToken = nullableStringAdapter.fromJson(reader)
          // Bit 0x4 stands for the third constructor parameter. It is cleared even when the JSON
          // holds an explicit null, so that null is kept rather than replaced by the default.
          mask = mask and 0x4.inv()
        }
        3 -> {
          serverTime = nullableZonedDateTimeAdapter.fromJson(reader)
          mask = mask and 0x8.inv()
        }
        4 -> {
          community = nullableOGCommunityAdapter.fromJson(reader)
          mask = mask and 0x10.inv()
        }
        5 -> {
          communityMember = nullableOGCommunityMemberAdapter.fromJson(reader)
          mask = mask and 0x20.inv()
        }
        6 -> {
          user = nullableOGUserAdapter.fromJson(reader)
          mask = mask and 0x40.inv()
        }
        7 -> {
          message = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x80.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All optional properties were present: use the primary constructor.
    if (mask == -253) {
      return AuthLoginResponse(
          error = error ?: throw Util.missingProperty("error", "error", reader),
          token = token ?: throw Util.missingProperty("token", "token", reader),
          firebaseToken = firebaseToken,
          serverTime = serverTime,
          community = community,
          communityMember = communityMember,
          user = user,
          message = message
      )
    }
    // Otherwise the synthetic constructor applies the defaults of the missing properties.
    val localConstructor: Constructor<AuthLoginResponse> = this.constructorRef
        ?: AuthLoginResponse::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
            String::class.java, String::class.java, ZonedDateTime::class.java,
            OGCommunity::class.java, OGCommunityMember::class.java, OGUser::class.java,
            String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The arguments follow constructor order, then come the mask and a null marker. Each set bit
    // in the mask tells the constructor to use that parameter's declared default.
    return localConstructor.newInstance(
        error ?: throw Util.missingProperty("error", "error", reader),
        token ?: throw Util.missingProperty("token", "token", reader),
        firebaseToken,
        serverTime,
        community,
        communityMember,
        user,
        message,
        mask,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: AuthLoginResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All eight names are written every time. For a null nullable value, Moshi's writer drops the
    // name unless serializeNulls is enabled.
    writer.beginObject()
    writer.name("error")
    intAdapter.toJson(writer, value.error)
    writer.name("token")
    stringAdapter.toJson(writer, value.token)
    writer.name("firebaseToken")
    nullableStringAdapter.toJson(writer, value.firebaseToken)
    writer.name("serverTime")
    nullableZonedDateTimeAdapter.toJson(writer, value.serverTime)
    writer.name("community")
    nullableOGCommunityAdapter.toJson(writer, value.community)
    writer.name("communityMember")
    nullableOGCommunityMemberAdapter.toJson(writer, value.communityMember)
    writer.name("user")
    nullableOGUserAdapter.toJson(writer, value.user)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value.message)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(AuthLoginResponse)"
}
