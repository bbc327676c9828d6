/*
 * Moshi adapter that maps SubscriptionProcessBody to a two-key JSON object. Both keys are required
 * non-null strings handled by one String adapter. fromJson rejects an explicit null while reading
 * and a missing key after the object closes; any other key is skipped.
 */
package life.ongo.android.app.services.retrofit

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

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
public class SubscriptionProcessBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SubscriptionProcessBody>() {
  /**
   * Index 0 is productId and index 1 is purchaseToken, matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("productId", "purchaseToken")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "productId")

  public override fun toString(): String = buildString(40) { append("GeneratedJsonAdapter(").append("SubscriptionProcessBody").append(')') }

  public override fun fromJson(reader: JsonReader): SubscriptionProcessBody {
    var productId: String? = null
    var purchaseToken: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for either key fails immediately with the key's name.
        0 -> productId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId",
            "productId", reader)
        1 -> purchaseToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "purchaseToken", "purchaseToken", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A body such as {"productId":"p"} reaches this point with purchaseToken still null and fails
    // with a missing-property error.
    return SubscriptionProcessBody(
        productId = productId ?: throw Util.missingProperty("productId", "productId", reader),
        purchaseToken = purchaseToken ?: throw Util.missingProperty("purchaseToken",
            "purchaseToken", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SubscriptionProcessBody?): Unit {
    // A null value is refused; wrap the adapter with nullSafe() to write null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // productId is always written before purchaseToken.
    writer.beginObject()
    writer.name("productId")
    stringAdapter.toJson(writer, value_.productId)
    writer.name("purchaseToken")
    stringAdapter.toJson(writer, value_.purchaseToken)
    writer.endObject()
  }
}
