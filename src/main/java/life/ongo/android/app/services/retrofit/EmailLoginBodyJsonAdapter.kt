/*
 * Converts EmailLoginBody to and from a JSON object with two required string keys, "email" and
 * "code", which share one String adapter. Parsing fails on a null value or on either key missing.
 * Writing emits email and then code.
 */
package life.ongo.android.app.services.retrofit

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EmailLoginBodyJsonAdapter(moshi: Moshi) : JsonAdapter<EmailLoginBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("email", "code")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "email")

    override fun fromJson(reader: JsonReader): EmailLoginBody {
        var email: String? = null
        var code: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null value aborts parsing immediately, and the error names the offending key.
                0 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email", reader)
                1 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                -1 -> {
                    // Keys other than email and code are discarded along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are checked in order, so when both are absent the error names email.
        return EmailLoginBody(
            email = email ?: throw Util.missingProperty("email", "email", reader),
            code = code ?: throw Util.missingProperty("code", "code", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: EmailLoginBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("EmailLoginBody").append(')')
    }
}
