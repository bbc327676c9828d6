/*
 * Converts between JSON objects and TextChecklistItem by reading the keys "_id" and "title" into
 * local nullable variables and building the item only after the whole object has been read. The
 * options table and the single string adapter are built once in the constructor and shared by both
 * directions. The key order in options fixes the indices matched in fromJson.
 */
package life.ongo.android.app.models.api.session

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

/**
 * Adapter to convert JSON into TextChecklistItem model
 */
class TextChecklistItemJsonAdapter(moshi: Moshi) : JsonAdapter<TextChecklistItem>() {
    // Set json selectors
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "_id",
            "title"
        )

    // Set json adapter for properties
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "objectId")

    /* Builds a data class model via JSON */
    override fun fromJson(reader: JsonReader): TextChecklistItem {
        // Set default values
        var objectId: String? = null
        var title: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's index within options, so 0 is "_id" and 1 is "title"; a
            // repeated key simply overwrites the earlier value.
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
                else -> {
                    // Any other key, such as "extra" in {"_id":"a1","title":"T","extra":1}, is
                    // dropped together with its value, so the loop can move on to the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // If not all required fields are in json then don't build
        if (objectId == null) {
            // A key that never appeared leaves its variable null, which is reported as a missing
            // property; an explicit JSON null was already rejected inside the loop.
            throw Util.missingProperty("objectId", "_id", reader)
        }
        if (title == null) {
            throw Util.missingProperty("title", "title", reader)
        }

        // Return new data model
        return TextChecklistItem(objectId, title)
    }

    /* Builds json string via the data class model */
    override fun toJson(writer: JsonWriter, value: TextChecklistItem?) {
        // Only non-null items are written, so callers that may pass null need the nullSafe wrapper
        // named in the message.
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
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(TextChecklistItem)"
    }
}
