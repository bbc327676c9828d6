/*
 * Reads and writes UserProfileResponse as a JSON object with twelve named members. It uses one
 * Moshi adapter per value type and shares each adapter among fields of the same type. fromJson
 * collects each member into a local and skips unknown names, then builds the response and fails if
 * "user" never arrived. toJson writes all twelve names in a fixed order and hands each value, null
 * or not, to its adapter.
 */
package life.ongo.android.app.services.retrofit

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import life.ongo.android.app.models.api.common.OGUser
import life.ongo.android.app.models.api.community.OGCommunity

import org.threeten.bp.ZonedDateTime

@Suppress("UNCHECKED_CAST", "DEPRECATION")
class UserProfileResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserProfileResponse>() {
  /**
   * selectName returns each name's position in this list, so the indexes 0 to 11 in fromJson
   * depend on this order. Inserting a name shifts every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("user", "community",
      "communityRole", "goal", "memberSinceDate", "sessionCount", "trackCount",
      "postCount", "questionCount", "totalRunDistance", "recentRunDistance",
      "recentRunDuration")

  private val userAdapter: JsonAdapter<OGUser> = moshi.adapter(OGUser::class.java, emptySet(),
      "user")

  private val communityAdapter: JsonAdapter<OGCommunity?> =
      moshi.adapter(OGCommunity::class.java, emptySet(), "community")

  /**
   * Serves both communityRole and goal, just as intAdapter serves all four counts and
   * doubleAdapter serves all three run figures.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "communityRole")

  private val zonedDateTimeAdapter: JsonAdapter<ZonedDateTime?> =
      moshi.adapter(ZonedDateTime::class.java, emptySet(), "memberSinceDate")

  /**
   * javaObjectType names the boxed Integer class rather than primitive int, which matches the
   * nullable Int? fields it fills.
   */
  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "sessionCount")

  private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "totalRunDistance")

  override fun fromJson(reader: JsonReader): UserProfileResponse {
    var user: OGUser? = null
    var community: OGCommunity? = null
    var communityRole: String? = null
    var goal: String? = null
    var memberSinceDate: ZonedDateTime? = null
    var sessionCount: Int? = null
    var trackCount: Int? = null
    var postCount: Int? = null
    var questionCount: Int? = null
    var totalRunDistance: Double? = null
    var recentRunDistance: Double? = null
    var recentRunDuration: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for "user" throws here at once, unlike the nullable fields, which
        // simply store null.
        0 -> user = userAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user",
            "user", reader)
        1 -> community = communityAdapter.fromJson(reader)
        2 -> communityRole = stringAdapter.fromJson(reader)
        3 -> goal = stringAdapter.fromJson(reader)
        4 -> memberSinceDate = zonedDateTimeAdapter.fromJson(reader)
        // If a name appears twice, the later value overwrites the earlier one in its local.
        5 -> sessionCount = intAdapter.fromJson(reader)
        6 -> trackCount = intAdapter.fromJson(reader)
        7 -> postCount = intAdapter.fromJson(reader)
        8 -> questionCount = intAdapter.fromJson(reader)
        9 -> totalRunDistance = doubleAdapter.fromJson(reader)
        10 -> recentRunDistance = doubleAdapter.fromJson(reader)
        11 -> recentRunDuration = doubleAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the "user" key never appeared, its local is still null, and this raises a
    // missing-property error instead of building a response. Every other field may stay null.
    return UserProfileResponse(
        user = user ?: throw Util.missingProperty("user", "user", reader),
        community = community,
        communityRole = communityRole,
        goal = goal,
        memberSinceDate = memberSinceDate,
        sessionCount = sessionCount,
        trackCount = trackCount,
        postCount = postCount,
        questionCount = questionCount,
        totalRunDistance = totalRunDistance,
        recentRunDistance = recentRunDistance,
        recentRunDuration = recentRunDuration
    )
  }

  override fun toJson(writer: JsonWriter, value_: UserProfileResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All twelve names are written in the order of options, whatever order they were read in.
    // Unknown names skipped by fromJson are not written back.
    writer.beginObject()
    writer.name("user")
    userAdapter.toJson(writer, value_.user)
    writer.name("community")
    communityAdapter.toJson(writer, value_.community)
    writer.name("communityRole")
    stringAdapter.toJson(writer, value_.communityRole)
    writer.name("goal")
    stringAdapter.toJson(writer, value_.goal)
    writer.name("memberSinceDate")
    zonedDateTimeAdapter.toJson(writer, value_.memberSinceDate)
    writer.name("sessionCount")
    intAdapter.toJson(writer, value_.sessionCount)
    writer.name("trackCount")
    intAdapter.toJson(writer, value_.trackCount)
    writer.name("postCount")
    intAdapter.toJson(writer, value_.postCount)
    writer.name("questionCount")
    intAdapter.toJson(writer, value_.questionCount)
    writer.name("totalRunDistance")
    doubleAdapter.toJson(writer, value_.totalRunDistance)
    writer.name("recentRunDistance")
    doubleAdapter.toJson(writer, value_.recentRunDistance)
    writer.name("recentRunDuration")
    doubleAdapter.toJson(writer, value_.recentRunDuration)
    writer.endObject()
  }

  /**
   * The 44 only sets the builder's starting capacity and does not limit the result.
   */
  override fun toString(): String = buildString(44) {
    append("GeneratedJsonAdapter(").append("UserProfileResponse").append(')')
  }
}
