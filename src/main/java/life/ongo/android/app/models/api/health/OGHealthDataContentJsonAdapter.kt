/*
 * Reads and writes OGHealthDataContent as a JSON object with one optional "note" key, delegating
 * the string itself to a nullable String adapter obtained from Moshi. fromJson records in a bit
 * mask whether "note" appeared. When it did not, it builds the object through Kotlin's synthetic
 * defaults constructor so the class's own default applies, and that constructor is looked up
 * reflectively and then cached.
 */
package life.ongo.android.app.models.api.health

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OGHealthDataContentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OGHealthDataContent>() {
    private val options: JsonReader.Options = JsonReader.Options.of("note")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "note")

    /**
     * Holds the synthetic constructor after its first lookup; two threads racing here each look it
     * up and store an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<OGHealthDataContent>? = null

    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("OGHealthDataContent").append(')')
    }

    override fun fromJson(reader: JsonReader): OGHealthDataContent {
        var note: String? = null
        // Starts with every bit set; clearing bit 0 records that "note" was present, even when its
        // value is JSON null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    note = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"note":null} leaves mask0 at 0xfffffffe and takes the direct call, while {}
        // leaves it at -1, so the set bit tells the synthetic constructor to use the declared
        // default for note.
        return if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            OGHealthDataContent(
                note = note
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor (which includes
            // DefaultConstructorMarker at the end)
            val localConstructorRef = this.constructorRef ?:
            OGHealthDataContent::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            localConstructorRef.newInstance(
                note,
                mask0,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value: OGHealthDataContent?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("note")
        nullableStringAdapter.toJson(writer, value.note)
        writer.endObject()
    }
}
