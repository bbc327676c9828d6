/*
 * Converts between JSON objects and UserInputOption, reading "_id" and "title" as required strings
 * and "variable" and "stringValue" as optional ones. Two string adapters are built in the
 * constructor: with the non-null one, a null result aborts parsing, while the nullable one keeps
 * nulls. fromJson collects values in locals while it scans the keys, then checks that both
 * required ones were seen before it builds the option. toJson writes all four keys in the same
 * order as options.
 */
package life.ongo.android.app.models.api.session

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

/**
 * Adapter to convert JSON into UserInputOption model
 */
class UserInputOptionJsonAdapter(moshi: Moshi) : JsonAdapter<UserInputOption>() {
    // Set json selectors
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "_id",
            "title",
            "variable",
            "stringValue"
        )

    // Set json adapter for properties
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "objectId")
    /**
     * Used for the optional fields, so a JSON null there comes through as Kotlin null instead of
     * throwing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "variable")

    /* Builds a data class model via JSON */
    override fun fromJson(reader: JsonReader): UserInputOption {
        // Set default values
        var objectId: String? = null
        var title: String? = null
        var variable: String? = null
        var stringValue: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Indices follow the options list: 0 is "_id", 1 "title", 2 "variable" and 3
            // "stringValue"; any unmatched key falls to else and is skipped along with its value.
            when (reader.selectName(options)) {
                0 -> objectId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "objectId",
                        "_id",
                        reader
                    )
                1 -> title = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "title",
                        "title",
                        reader
                    )
                // Optional fields may be absent or null and keep their null start value, so
                // {"_id":"o1","title":"Yes"} yields UserInputOption("o1","Yes",null,null).
                2 -> variable = nullableStringAdapter.fromJson(reader)
                3 -> stringValue = nullableStringAdapter.fromJson(reader)
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // If not all required fields are in json then don't build
        if (objectId == null) {
            // Only the required fields are checked here; an absent key leaves its local null and
            // is reported as a missing property rather than an unexpected null.
            throw Util.missingProperty("objectId", "_id", reader)
        }
        if (title == null) {
            throw Util.missingProperty("title", "title", reader)
        }

        // Return new data model
        return UserInputOption(objectId, title, variable, stringValue)
    }

    /* Builds json string via the data class model */
    override fun toJson(writer: JsonWriter, value: UserInputOption?) {
        // Writing a null option directly is refused; the nullSafe wrapper handles that case.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("_id")
        stringAdapter.toJson(writer, value.objectId)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("variable")
        nullableStringAdapter.toJson(writer, value.variable)
        writer.name("stringValue")
        nullableStringAdapter.toJson(writer, value.stringValue)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(UserInputOption)"
    }
}
