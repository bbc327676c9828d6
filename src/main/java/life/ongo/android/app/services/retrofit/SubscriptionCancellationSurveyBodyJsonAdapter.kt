/*
 * Reads and writes SubscriptionCancellationSurveyBody as a JSON object with Moshi. All three
 * properties are non-null strings, so one String adapter serves them all. fromJson rejects an
 * explicit null as soon as it reads it and a missing key once the object closes. Unknown keys are
 * skipped, and toJson writes session, question and answer in that order.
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
public class SubscriptionCancellationSurveyBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SubscriptionCancellationSurveyBody>() {
  /**
   * The indices 0 to 2 of these names drive the when in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("session", "question", "answer")

  /**
   * One delegate covers all three fields because they share the non-null String type.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "session")

  public override fun toString(): String = buildString(55) { append("GeneratedJsonAdapter(").append("SubscriptionCancellationSurveyBody").append(')') }

  public override fun fromJson(reader: JsonReader): SubscriptionCancellationSurveyBody {
    var session: String? = null
    var question: String? = null
    var answer: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for any field fails at once with that field's name. For example,
        // {"session":null} stops here and never reaches the constructor.
        0 -> session = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("session",
            "session", reader)
        1 -> question = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("question",
            "question", reader)
        2 -> answer = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("answer", "answer",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Presence is checked in argument order, so when both question and answer are missing, the
    // error names question.
    return SubscriptionCancellationSurveyBody(
        session = session ?: throw Util.missingProperty("session", "session", reader),
        question = question ?: throw Util.missingProperty("question", "question", reader),
        answer = answer ?: throw Util.missingProperty("answer", "answer", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SubscriptionCancellationSurveyBody?):
      Unit {
    // A null value is refused; wrap the adapter with nullSafe() to write null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("session")
    stringAdapter.toJson(writer, value_.session)
    writer.name("question")
    stringAdapter.toJson(writer, value_.question)
    writer.name("answer")
    stringAdapter.toJson(writer, value_.answer)
    writer.endObject()
  }
}
