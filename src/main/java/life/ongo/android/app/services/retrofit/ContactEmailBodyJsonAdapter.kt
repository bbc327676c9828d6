/*
 * Reads and writes ContactEmailBody as a JSON object with one required string key, "contactEmail".
 * fromJson rejects both a null value and an absent key using Moshi's error helpers. toJson emits
 * that same single key.
 */
package life.ongo.android.app.services.retrofit

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ContactEmailBodyJsonAdapter(moshi: Moshi) : JsonAdapter<ContactEmailBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("contactEmail")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "contactEmail")

    override fun fromJson(reader: JsonReader): ContactEmailBody {
        var contactEmail: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here fails at once with unexpectedNull instead of being stored,
                // because the property is non-null.
                0 ->
                    contactEmail =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "contactEmail",
                                "contactEmail",
                                reader,
                            )
                -1 -> {
                    // Any other key is skipped together with its value; only "contactEmail" is
                    // kept, and its last occurrence wins.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The value is still null only if the key never appeared, which missingProperty reports
        // after the whole object has been read.
        return ContactEmailBody(
            contactEmail = contactEmail ?: throw Util.missingProperty(
                "contactEmail",
                "contactEmail",
                reader,
            ),
        )
    }

    override fun toJson(writer: JsonWriter, value: ContactEmailBody?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("contactEmail")
        stringAdapter.toJson(writer, value.contactEmail)
        writer.endObject()
    }

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("ContactEmailBody").append(')')
    }
}
