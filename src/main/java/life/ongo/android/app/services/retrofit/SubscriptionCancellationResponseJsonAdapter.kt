/*
 * Converts SubscriptionCancellationResponse to and from JSON through Moshi. The constructor
 * fetches one delegate adapter per property type from the supplied Moshi, and fromJson and toJson
 * hand each value to those delegates. Reading matches key names against a prebuilt options table
 * and collects values into nullable locals. It then builds the object once the JSON object closes.
 */
package life.ongo.android.app.services.retrofit

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import org.threeten.bp.ZonedDateTime

@Suppress(
    "unused",
    "DEPRECATION",
    "UnusedImport",
    "RedundantVisibilityModifier",
    "RedundantUnitReturnType",
    "UnusedReceiverParameter",
    "MoveLambdaOutsideParentheses",
    "LocalVariableName",
    "RedundantExplicitType",
    "LocalVariableType",
    "RemoveTrailingUnit",
    "RemoveExplicitTypeArguments",
    "LiftReturnOrAssignment",
    "KotlinRedundantDiagnosticSuppress",
    "USELESS_CAST",
)
public class SubscriptionCancellationResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SubscriptionCancellationResponse>() {
  /**
   * The position of each name here is the index selectName returns, so this order must match the
   * when branches in fromJson (isPremium is 0, url is 3).
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "isPremium", 
      "membershipSource", 
      "membershipExpires", 
      "url")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isPremium")

  /**
   * Serves both membershipSource and url, since both are nullable strings.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "membershipSource")

  private val nullableZonedDateTimeAdapter: JsonAdapter<ZonedDateTime?> =
      moshi.adapter(ZonedDateTime::class.java, emptySet(), "membershipExpires")

  public override fun toString(): String = buildString(53) { append("GeneratedJsonAdapter(").append("SubscriptionCancellationResponse").append(')') }

  public override fun fromJson(reader: JsonReader): SubscriptionCancellationResponse {
    // Locals start as null so that, after the loop, a key that never appeared can be told apart
    // from one that was read.
    var isPremium: Boolean? = null
    var membershipSource: String? = null
    var membershipExpires: ZonedDateTime? = null
    var url: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the matched index, or -1 for a name outside options. Any other key, such
      // as an extra "id", is stepped over together with its value.
      when (reader.selectName(options)) {
        // isPremium is non-nullable, so a null from the delegate becomes an error that names the
        // property.
        0 -> isPremium = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isPremium",
            "isPremium", reader)
        // The nullable fields accept a JSON null and stay null when their key is absent.
        1 -> membershipSource = nullableStringAdapter.fromJson(reader)
        2 -> membershipExpires = nullableZonedDateTimeAdapter.fromJson(reader)
        3 -> url = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // isPremium is the only required key: if it never appeared, missingProperty raises an error,
    // while the other three are passed on as null.
    return SubscriptionCancellationResponse(
        isPremium = isPremium ?: throw Util.missingProperty("isPremium", "isPremium", reader),
        membershipSource = membershipSource,
        membershipExpires = membershipExpires,
        url = url
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SubscriptionCancellationResponse?): Unit {
    // A null value is refused; callers that need to write null must wrap this adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The keys are written in declaration order, and every key is named on every write.
    writer.beginObject()
    writer.name("isPremium")
    booleanAdapter.toJson(writer, value_.isPremium)
    writer.name("membershipSource")
    nullableStringAdapter.toJson(writer, value_.membershipSource)
    writer.name("membershipExpires")
    nullableZonedDateTimeAdapter.toJson(writer, value_.membershipExpires)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.endObject()
  }
}
