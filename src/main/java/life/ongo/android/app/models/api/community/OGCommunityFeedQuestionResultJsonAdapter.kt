/*
 * Decodes and encodes OGCommunityFeedQuestionResult, the feed entry that carries a question under
 * "object". It mirrors the post-result adapter, with OGCommunityQuestion in place of the post
 * type. Reading collects all four required values in any key order and constructs the result only
 * after the object ends. Writing emits the keys in the order of options.
 */
package life.ongo.android.app.models.api.community

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class OGCommunityFeedQuestionResultJsonAdapter(
        moshi: Moshi
) : JsonAdapter<OGCommunityFeedQuestionResult>() {
    /**
     * The index of each name is the number selectName returns, and it must match the when branches
     * below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("object", "_id", "type",
            "popularity")

    private val oGCommunityQuestionAdapter: JsonAdapter<OGCommunityQuestion> =
            moshi.adapter(OGCommunityQuestion::class.java, emptySet(), "question")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "popularity")

    /**
     * Fails with unexpectedNull when a key holds JSON null and with missingProperty when a key
     * never appears; extra keys are skipped, so only these four affect the result.
     */
    override fun fromJson(reader: JsonReader): OGCommunityFeedQuestionResult {
        reader.beginObject()
        var question: OGCommunityQuestion? = null
        var id: String? = null
        var type: String? = null
        var popularity: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The question is decoded by whatever adapter the Moshi instance supplies for
                // OGCommunityQuestion, and a later duplicate "object" key replaces an earlier one.
                0 -> question = oGCommunityQuestionAdapter.fromJson(reader)
                        ?: throw unexpectedNull("question", "object", reader)

                1 -> id = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("id", "_id", reader)

                2 -> type = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("type", "type", reader)

                3 -> popularity = intAdapter.fromJson(reader)
                        ?: throw unexpectedNull("popularity", "popularity", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every local is checked here because the loop cannot tell an absent key from one not yet
        // read; for example, JSON holding only "_id" fails on "question" first.
        return OGCommunityFeedQuestionResult(
                question = question ?: throw missingProperty("question", "object", reader),
                id = id ?: throw missingProperty("id", "_id", reader),
                type = type ?: throw missingProperty("type", "type", reader),
                popularity = popularity ?: throw missingProperty("popularity", "popularity", reader)
        )
    }

    /**
     * id, type and popularity come from the base class, so changes to the base constructor must
     * keep those properties readable here.
     */
    override fun toJson(writer: JsonWriter, result: OGCommunityFeedQuestionResult?) {
        if (result == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("object")
        oGCommunityQuestionAdapter.toJson(writer, result.question)

        writer.name("_id")
        stringAdapter.toJson(writer, result.id)

        writer.name("type")
        stringAdapter.toJson(writer, result.type)

        writer.name("popularity")
        intAdapter.toJson(writer, result.popularity)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(OGCommunityFeedQuestionResult)"
}
