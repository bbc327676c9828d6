/*
 * Converts OGExpertTracks to and from a JSON object with the keys totalLength and tracks, handing
 * each value to an adapter obtained from the supplied Moshi instance. Reading collects values into
 * nullable locals and then copies them onto a new OGExpertTracks, so keys that never appear keep
 * the class defaults. Writing always emits both keys, and a null value is rejected.
 */
package life.ongo.android.app.models.api.settings

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import life.ongo.android.app.models.api.catalog.OGExpertItem
import com.squareup.moshi.internal.Util

class OGExpertTracksJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OGExpertTracks>() {
    /**
     * The position of each name here is the index that selectName returns, which picks branch 0 or
     * 1 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("totalLength", "tracks")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "totalLength")

    private val listOfOGExpertItemAdapter: JsonAdapter<List<OGExpertItem>> = moshi.adapter(Types.newParameterizedType(List::class.java, OGExpertItem::class.java), emptySet(), "tracks")

    override fun fromJson(reader: JsonReader): OGExpertTracks {
        var totalLength: Int? = null
        var tracks: List<OGExpertItem>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
            // A present key whose value is JSON null throws here rather than falling back to the
            // default.
            0 ->
                totalLength = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalLength",
                        "totalLength", reader)

            1 ->
                tracks = listOfOGExpertItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tracks",
                        "tracks", reader)

            -1 -> {
                // Unknown name, skip it.
                reader.skipName()
                reader.skipValue()
            }
            }
        }
        reader.endObject()
        return OGExpertTracks().apply {
        // The elvis operator keeps the constructor default when the key never appeared, e.g.
        // {"tracks":[]} gives totalLength 0.
        this.totalLength = totalLength ?: this.totalLength
        this.tracks = tracks ?: this.tracks
        }
    }

    override fun toJson(writer: JsonWriter, value: OGExpertTracks?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("totalLength")
        intAdapter.toJson(writer, value.totalLength)
        writer.name("tracks")
        listOfOGExpertItemAdapter.toJson(writer, value.tracks)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(OGExpertTracks)"
}
