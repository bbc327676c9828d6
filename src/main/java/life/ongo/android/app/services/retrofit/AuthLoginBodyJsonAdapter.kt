/*
 * Converts AuthLoginBody to and from JSON with Moshi. Reading collects email and password in any
 * order and skips other keys. It then builds the object once the closing brace is consumed. Both
 * fields must be present and non-null. Writing emits email, then password.
 */
package life.ongo.android.app.services.retrofit

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AuthLoginBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AuthLoginBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("email", "password")

    /**
     * One String adapter serves both fields; the per-field null checks come from the ?: throw at
     * each call site.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "email")

    override fun fromJson(reader: JsonReader): AuthLoginBody? {
        var email: String? = null
        var password: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is email and 1 is password, following the order given to Options.of.
            when (reader.selectName(options)) {
                0 -> {
                    email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email",
                            "email", reader)
                }
                1 -> {
                    password = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("password",
                            "password", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A JSON null fails earlier with unexpectedNull, while a missing key fails here with
        // missingProperty.
        return AuthLoginBody(
                email = email ?: throw Util.missingProperty("email", "email", reader),
                password = password ?: throw Util.missingProperty("password", "password", reader)
        )
    }

    /**
     * Null objects are rejected; callers must wrap the adapter with nullSafe() to write them.
     */
    override fun toJson(writer: JsonWriter, value: AuthLoginBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.name("password")
        stringAdapter.toJson(writer, value.password)
        writer.endObject()
    }

    /**
     * 35 = 21 for "GeneratedJsonAdapter(" + 13 for the class name + 1 for ")".
     */
    override fun toString(): String = buildString(35) {
            append("GeneratedJsonAdapter(").append("AuthLoginBody").append(')') }
}
