/*
 * Converts AuthEmailBody to and from JSON with Moshi. Reading accepts only the email key, skips
 * every other key and fails if email is null or absent. Writing emits a single email key.
 */
package life.ongo.android.app.services.retrofit

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AuthEmailBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AuthEmailBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("email")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "email")

    override fun fromJson(reader: JsonReader): AuthEmailBody? {
        var email: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for email fails here with unexpectedNull, before the object is
                    // finished.
                    email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email",
                            "email", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reached after endObject; if no email key appeared at all, missingProperty is thrown
        // here.
        return AuthEmailBody(
                email = email ?: throw Util.missingProperty("email", "email", reader)
        )
    }

    /**
     * Null objects are rejected; callers needing null output must use nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: AuthEmailBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.endObject()
    }

    override fun toString(): String = buildString(33) {
            append("GeneratedJsonAdapter(").append("AuthEmailBody").append(')') }
}
