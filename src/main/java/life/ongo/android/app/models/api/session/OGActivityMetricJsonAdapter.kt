/*
 * A Moshi adapter between OGActivityMetric and a JSON object with the keys enabled, type and
 * defaultValue. fromJson accepts the keys in any order and skips unknown ones. It records in a bit
 * mask whether defaultValue appeared, then builds the object either through the primary
 * constructor or through the Kotlin default-argument constructor, found by reflection and cached.
 * toJson always writes all three keys, with defaultValue written even when it is null.
 */
package life.ongo.android.app.models.api.session

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class OGActivityMetricJsonAdapter(moshi: Moshi) : JsonAdapter<OGActivityMetric>() {
    private val options: JsonReader.Options = JsonReader.Options.of("enabled", "type", "defaultValue")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "enabled")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "type")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "defaultValue")

    @Volatile
    private var constructorRef: Constructor<OGActivityMetric>? = null

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("OGActivityMetric").append(')')
    }

    override fun fromJson(reader: JsonReader): OGActivityMetric? = reader.run {
        var enabled: Boolean? = null
        var type: String? = null
        var defaultValue: Int? = null
        // All bits start set. Bit 2 (value 4) still being set means defaultValue never appeared,
        // so the Kotlin default should apply.
        var mask0 = -1

        beginObject()
        while (hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    skipValue()
                }

                0 -> {
                    // An explicit JSON null throws here. A key that is absent throws
                    // missingProperty later, when the object is built.
                    enabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enabled", "enabled", reader)
                }

                1 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                }

                2 -> {
                    // An explicit null is accepted and still counts as present.
                    defaultValue = nullableIntAdapter.fromJson(reader)
                    // Clearing bit 2 turns -1 into -5, which is the value the check below compares
                    // against.
                    mask0 = mask0 and 0x00000004.inv()
                }
            }
        }
        reader.endObject()

        // Every optional property was present, so the primary constructor can be used directly.
        if (mask0 == -5) {
            return@run OGActivityMetric(
                enabled = enabled ?: throw Util.missingProperty("enabled", "enabled", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader),
                defaultValue = defaultValue
            )
        }

        // Looks up the synthetic constructor once and keeps it in a volatile field. It takes the
        // declared parameters plus the mask int and a marker. Concurrent first calls may each do
        // the lookup, but every one of them stores an equivalent constructor.
        val localConstructor: Constructor<OGActivityMetric> = this@OGActivityMetricJsonAdapter.constructorRef ?: OGActivityMetric::class.java.getDeclaredConstructor(
            Boolean::class.javaPrimitiveType,
            String::class.java,
            Int::class.javaObjectType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this@OGActivityMetricJsonAdapter.constructorRef = it }

        // Receives mask -1, so the set bit 2 makes Kotlin substitute the declared default, null,
        // for defaultValue.
        return@run localConstructor.newInstance(
            enabled ?: throw Util.missingProperty("enabled", "enabled", reader),
            type ?: throw Util.missingProperty("type", "type", reader),
            defaultValue,
            mask0,
            /* DefaultConstructorMarker */ null
        )
    }

    /**
     * Null input is rejected; callers needing nulls should use nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: OGActivityMetric?): Unit = value_.let {
        if (it == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("enabled")
        booleanAdapter.toJson(writer, it.enabled)
        writer.name("type")
        stringAdapter.toJson(writer, it.type)
        writer.name("defaultValue")
        nullableIntAdapter.toJson(writer, it.defaultValue)
        writer.endObject()
    }
}
