/*
 * Converts HomeUserNotificationRequestBody to and from a JSON object whose only recognized key is
 * "types", a list of strings. While reading, the adapter stores the value and clears bit 0 of a
 * mask once the key is seen. If "types" was read, the object is built with its ordinary
 * constructor. If "types" never appeared, the adapter uses a constructor found by reflection that
 * takes the mask and fills the missing parameter with its default. That constructor is looked up
 * once and cached in a volatile field, and writing always emits the "types" key.
 */
package life.ongo.android.app.services.retrofit

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class HomeUserNotificationRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<HomeUserNotificationRequestBody>() {
    /**
     * Options lets selectName match "types" to index 0 without allocating a string for each key
     * read.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("types")

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "types"
    )

    /**
     * Two threads may each look up the constructor before either stores it; both store an
     * equivalent constructor, and volatile makes the stored reference visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<HomeUserNotificationRequestBody>? = null
    override fun fromJson(reader: JsonReader): HomeUserNotificationRequestBody {
        var types: List<String>? = null
        // All bits start set, and a set bit marks a parameter that was not read and should take
        // its default; reading "types" gives -1 and 1.inv() = -2.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName does not consume an unmatched name, so the name must be skipped
                    // before its value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null fails here at once, while a missing key falls through
                    // to the defaulting constructor.
                    types = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("types_", "types", reader)
                    mask = mask and 1.inv()
                }
            }
        }
        reader.endObject()

        // -2 means "types" was read, so types is non-null and the cast holds.
        if (mask == -2) {
            return HomeUserNotificationRequestBody(types as List<String>)
        }

        var ref = constructorRef
        if (ref == null) {
            ref = HomeUserNotificationRequestBody::class.java.getDeclaredConstructor(
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            )
            constructorRef = ref
        }

        // Here mask is -1, which marks types for its default, and the trailing null fills the
        // marker parameter.
        return ref.newInstance(types, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: HomeUserNotificationRequestBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("types")
        listOfStringAdapter.toJson(writer, value_.types)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(48) {
            append("GeneratedJsonAdapter(")
            append("HomeUserNotificationRequestBody")
            append(')')
        }
    }
}
