/*
 * Decodes and encodes OGCommunityFeedPostResult, the feed entry that carries a post under
 * "object". All four keys are required: fromJson gathers them into nullable locals in any order,
 * then passes them to the constructor once the object closes. toJson writes the same four keys
 * back. The post payload is delegated to whatever adapter the supplied Moshi instance provides for
 * OGCommunityPost.
 */
package life.ongo.android.app.models.api.community

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class OGCommunityFeedPostResultJsonAdapter(moshi: Moshi) : JsonAdapter<OGCommunityFeedPostResult>(){
    /**
     * Positions 0 to 3 here are the branch numbers used in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("object", "_id", "type", "popularity")
    private val oGCommunityPostAdapter: JsonAdapter<OGCommunityPost> = moshi.adapter(OGCommunityPost::class.java, emptySet(), "post")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "popularity")
    /**
     * Two failures are distinguished. A key present with a JSON null raises unexpectedNull inside
     * the loop, while a key never seen raises missingProperty after it; a body without
     * "popularity" fails only at the constructor call.
     */
    override fun fromJson(reader: JsonReader): OGCommunityFeedPostResult {
        reader.beginObject()
        var post: OGCommunityPost? = null
        var id: String? = null
        var type: String? = null
        var popularity: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value, so the last occurrence wins.
                0 -> post = oGCommunityPostAdapter.fromJson(reader) ?: throw unexpectedNull("post", "object", reader)
                1 -> id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "_id", reader)
                2 -> type = stringAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type", reader)
                3 -> popularity = intAdapter.fromJson(reader) ?: throw unexpectedNull("popularity", "popularity", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OGCommunityFeedPostResult(
                post = post ?: throw missingProperty("post", "object", reader),
                id = id ?: throw missingProperty("id", "_id", reader),
                type = type ?: throw missingProperty("type", "type", reader),
                popularity = popularity ?: throw missingProperty("popularity", "popularity", reader)
        )
    }
    /**
     * Keys are written in the same order as options; id, type and popularity are read from the
     * inherited OGCommunityFeedResult properties.
     */
    override fun toJson(writer: JsonWriter, result: OGCommunityFeedPostResult?) {
        if (result == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("object")
        oGCommunityPostAdapter.toJson(writer, result.post)
        writer.name("_id")
        stringAdapter.toJson(writer, result.id)
        writer.name("type")
        stringAdapter.toJson(writer, result.type)
        writer.name("popularity")
        intAdapter.toJson(writer, result.popularity)
        writer.endObject()
    }
    override fun toString(): String = "GeneratedJsonAdapter(OGCommunityFeedPostResult)"
}
