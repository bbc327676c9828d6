/*
 * Converts AppsFlyerUIDBody to and from JSON with Moshi. Reading collects keys in any order into
 * local variables and uses a bit mask to note whether the defaulted type key was seen. That mask
 * chooses between the ordinary constructor and Kotlin's synthetic default-argument constructor,
 * which is looked up by reflection once and cached. Writing emits stringValue, then type.
 */
package life.ongo.android.app.services.retrofit

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AppsFlyerUIDBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AppsFlyerUIDBody>() {
    /**
     * The key order fixes what selectName returns below: 0 for stringValue, 1 for type, -1 for any
     * other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("stringValue", "type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "stringValue")

    /**
     * Cached after the first object that lacks a type key; concurrent callers can at worst repeat
     * the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<AppsFlyerUIDBody>? = null

    override fun fromJson(reader: JsonReader): AppsFlyerUIDBody? {
        var stringValue: String? = null
        var type: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    stringValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stringValue",
                            "stringValue", reader)
                }
                1 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                            "type", reader)
                    // Clearing bit 1 records that type came from the JSON rather than from its
                    // default.
                    mask0 = mask0 and 0x00000002.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFFD is -3, which is -1 with only bit 1 cleared, so this branch runs exactly when
        // type was read.
        return if (mask0 == 0xFFFFFFFD.toInt()) {
            AppsFlyerUIDBody(
                stringValue = stringValue ?: throw Util.missingProperty("stringValue",
                        "stringValue", reader),
                type = type as String
            )
        } else {
            // With no type key, type is null and bit 1 is still set, so this constructor ignores
            // the null and applies the default "string".
            val localConstructor = constructorRef ?:
                    AppsFlyerUIDBody::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            localConstructor.newInstance(
                stringValue ?: throw Util.missingProperty("stringValue", "stringValue", reader),
                type,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: AppsFlyerUIDBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("stringValue")
        stringAdapter.toJson(writer, value.stringValue)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    /**
     * 38 is the exact length of the result: 21 for "GeneratedJsonAdapter(", 16 for the class name
     * and 1 for ")".
     */
    override fun toString(): String = buildString(38) {
            append("GeneratedJsonAdapter(").append("AppsFlyerUIDBody").append(')') }
}
