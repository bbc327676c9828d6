/*
 * Converts CommunityTagDownload to and from a JSON object with four optional string keys, with the
 * id read from "_id". fromJson marks each key it sees in a bit mask. If all four keys appeared it
 * calls the plain constructor; otherwise it calls a defaults constructor found by reflection and
 * cached in constructorRef.
 */
package life.ongo.android.app.services.retrofit

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CommunityTagDownloadJsonAdapter(moshi: Moshi) : JsonAdapter<CommunityTagDownload>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("_id", "community", "name", "resourceFile")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "objectId")

    @Volatile
    private var constructorRef: Constructor<CommunityTagDownload>? = null

    override fun fromJson(reader: JsonReader): CommunityTagDownload {
        var objectId: String? = null
        var community: String? = null
        var name: String? = null
        var resourceFile: String? = null
        // One bit per property; a cleared bit means the property was present in the JSON
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    objectId = nullableStringAdapter.fromJson(reader)
                    // An explicit JSON null still clears the bit, so the key counts as present and
                    // its null overrides any default.
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    community = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    resourceFile = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                -1 -> {
                    // Unknown keys are skipped along with their values; a repeated known key keeps
                    // its last value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Only the low four bits are ever cleared, so 0xfffffff0 means all four keys appeared.
        // With only "_id" and "name", mask0 ends as 0xfffffffa and the reflective path runs.
        if (mask0 == 0xfffffff0.toInt()) {
            return CommunityTagDownload(
                objectId = objectId,
                community = community,
                name = name,
                resourceFile = resourceFile,
            )
        }
        // Absent properties take their default values through the synthetic defaults constructor
        val localConstructor: Constructor<CommunityTagDownload> = this.constructorRef
            ?: CommunityTagDownload::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // Bits still set, 0x2 and 0x8 in that example, mark which arguments take their defaults;
        // the trailing null fills the marker parameter.
        return localConstructor.newInstance(
            objectId,
            community,
            name,
            resourceFile,
            mask0,
            null,
        )
    }

    /**
     * Null properties go through the nullable adapter, so whether their keys are written depends
     * on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: CommunityTagDownload?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("_id")
        nullableStringAdapter.toJson(writer, value.objectId)
        writer.name("community")
        nullableStringAdapter.toJson(writer, value.community)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("resourceFile")
        nullableStringAdapter.toJson(writer, value.resourceFile)
        writer.endObject()
    }

    /**
     * Capacity 42 fits the 21 + 20 + 1 appended characters exactly.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("CommunityTagDownload").append(')')
    }
}
