/*
 * Converts AppsFlyerUIDResponse to and from JSON with Moshi. Reading walks the object's keys into
 * locals and skips unknown ones. It builds the result only after the closing brace is consumed.
 * _id and name must be present and non-null, while stringValue may be absent or JSON null. Writing
 * emits _id, name and stringValue in that order through two string adapters that differ only in
 * nullability.
 */
package life.ongo.android.app.services.retrofit

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AppsFlyerUIDResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AppsFlyerUIDResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("_id", "name", "stringValue")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "_id")

    /**
     * Used only for stringValue, so a JSON null there is accepted instead of being turned into an
     * error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "stringValue")

    override fun fromJson(reader: JsonReader): AppsFlyerUIDResponse? {
        var _id: String? = null
        var name: String? = null
        var stringValue: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws unexpectedNull at once. A key that never
                    // appears is caught later by missingProperty.
                    _id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_id", "_id",
                            reader)
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                            "name", reader)
                }
                // Absent and null both leave stringValue as null; the two cases cannot be told
                // apart afterwards.
                2 -> stringValue = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields are checked only here, so a missing _id is reported even if the rest of
        // the object was valid.
        return AppsFlyerUIDResponse(
                _id = _id ?: throw Util.missingProperty("_id", "_id", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                stringValue = stringValue
        )
    }

    override fun toJson(writer: JsonWriter, value: AppsFlyerUIDResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("_id")
        stringAdapter.toJson(writer, value._id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("stringValue")
        nullableStringAdapter.toJson(writer, value.stringValue)
        writer.endObject()
    }

    /**
     * 42 = 21 for "GeneratedJsonAdapter(" + 20 for the class name + 1 for ")".
     */
    override fun toString(): String = buildString(42) {
            append("GeneratedJsonAdapter(").append("AppsFlyerUIDResponse").append(')') }
}
