/*
 * Converts OGTrackPreviewResponse to and from JSON with two optional OGProgramTrack values,
 * "result" and "contentPreview". Reading clears bit 0 of a mask for "result" and bit 1 for
 * "contentPreview". When both keys were seen, the adapter calls the constructor directly.
 * Otherwise it uses a cached constructor found by reflection, which defaults each parameter whose
 * bit is still set. Writing emits both keys through one shared adapter.
 */
package life.ongo.android.app.services.retrofit

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util
import life.ongo.android.app.models.api.session.OGProgramTrack

class OGTrackPreviewResponseJsonAdapter(moshi: Moshi) : JsonAdapter<OGTrackPreviewResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("result", "contentPreview")

    /**
     * One adapter serves both properties because they share the same nullable type.
     */
    private val nullableOGProgramTrackAdapter: JsonAdapter<OGProgramTrack?> = moshi.adapter(
        OGProgramTrack::class.java,
        emptySet(),
        "result"
    )

    @Volatile
    private var constructorRef: Constructor<OGTrackPreviewResponse>? = null
    override fun fromJson(reader: JsonReader): OGTrackPreviewResponse {
        var result: OGProgramTrack? = null
        var contentPreview: OGProgramTrack? = null
        // Bits 0 and 1 start set; clearing both gives -1 and 1.inv() and 2.inv() = -4.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    result = nullableOGProgramTrackAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    // A null value is accepted and still clears bit 1, so an explicit null
                    // bypasses the default.
                    contentPreview = nullableOGProgramTrackAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
            }
        }
        reader.endObject()

        // For example, if only "result" is present the mask is -2, bit 1 is still set, and the
        // reflective path runs so that contentPreview gets its default.
        if (mask == -4) {
            return OGTrackPreviewResponse(result, contentPreview)
        }

        var ref = constructorRef
        if (ref == null) {
            // The parameter types must match the constructor Kotlin adds for default arguments:
            // both properties, then the int mask, then the marker.
            ref = OGTrackPreviewResponse::class.java.getDeclaredConstructor(
                OGProgramTrack::class.java,
                OGProgramTrack::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            )
            constructorRef = ref
        }

        // The trailing null fills the marker parameter.
        return ref.newInstance(result, contentPreview, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: OGTrackPreviewResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("result")
        nullableOGProgramTrackAdapter.toJson(writer, value_.result)
        writer.name("contentPreview")
        nullableOGProgramTrackAdapter.toJson(writer, value_.contentPreview)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(45) {
            append("GeneratedJsonAdapter(")
            append("OGTrackPreviewResponse")
            append(')')
        }
    }
}
