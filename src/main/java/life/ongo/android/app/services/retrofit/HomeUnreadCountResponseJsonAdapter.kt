/*
 * Reads and writes HomeUnreadCountResponse, whose only key, "unreadCount", is optional and
 * nullable. An absent key and an explicit null both produce null, and neither raises an error.
 */
package life.ongo.android.app.services.retrofit

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class HomeUnreadCountResponseJsonAdapter(moshi: Moshi) : JsonAdapter<HomeUnreadCountResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("unreadCount")
    /**
     * javaObjectType asks for the boxed Integer type, so the adapter accepts a JSON null instead
     * of failing as the primitive int adapter would.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "unreadCount")

    override fun fromJson(reader: JsonReader): HomeUnreadCountResponse {
        var unreadCount: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> unreadCount = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return HomeUnreadCountResponse(unreadCount = unreadCount)
    }

    override fun toJson(writer: JsonWriter, value: HomeUnreadCountResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("unreadCount")
        // A null count is written through the same adapter, so whether its key appears depends on
        // the writer's serializeNulls setting.
        nullableIntAdapter.toJson(writer, value.unreadCount)
        writer.endObject()
    }

    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("HomeUnreadCountResponse").append(')')
    }
}
