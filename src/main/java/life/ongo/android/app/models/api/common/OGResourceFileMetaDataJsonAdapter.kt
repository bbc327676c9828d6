/*
 * Converts OGResourceFileMetaData to and from JSON by handing the download and mobile values to
 * nested adapters obtained from the given Moshi instance. fromJson reads the object's keys,
 * skipping any it does not know, then builds a new OGResourceFileMetaData and assigns only the
 * values whose keys appeared. Since both properties default to null, an absent key and a JSON null
 * give the same result. toJson writes both keys every time, download first.
 */
package life.ongo.android.app.models.api.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OGResourceFileMetaDataJsonAdapter(moshi: Moshi): JsonAdapter<OGResourceFileMetaData>() {
    /**
     * Index 0 is download and 1 is mobile, matching the branches in fromJson; changing the order
     * here means renumbering them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("download", "mobile")

    private val nullableOGResourceFileDownloadMetaDataAdapter: JsonAdapter<OGResourceFileDownloadMetaData?> =
            moshi.adapter(OGResourceFileDownloadMetaData::class.java, emptySet(), "download")

    private val nullableOGResourceFileMobileMetaDataAdapter: JsonAdapter<OGResourceFileMobileMetaData?> =
            moshi.adapter(OGResourceFileMobileMetaData::class.java, emptySet(), "mobile")

    override fun fromJson(reader: JsonReader): OGResourceFileMetaData? {
        var download: OGResourceFileDownloadMetaData? = null
        var mobile: OGResourceFileMobileMetaData? = null
        // Set to 1 when the key is seen, even with a null value, so only keys present in the JSON
        // overwrite the new object's fields.
        var download_set = 0
        var mobile_set = 0

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    download = nullableOGResourceFileDownloadMetaDataAdapter.fromJson(reader)
                    download_set = 1
                }
                1 -> {
                    mobile = nullableOGResourceFileMobileMetaDataAdapter.fromJson(reader)
                    mobile_set = 1
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        val result = OGResourceFileMetaData()
        result.let {
            if (download_set != 0) it.download = download
            if (mobile_set != 0) it.mobile = mobile
        }

        return result
    }

    /**
     * Rejects a null object; the two nested values are passed to their delegate adapters as they
     * are, null included.
     */
    override fun toJson(writer: JsonWriter, value: OGResourceFileMetaData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("download")
        nullableOGResourceFileDownloadMetaDataAdapter.toJson(writer, value.download)
        writer.name("mobile")
        nullableOGResourceFileMobileMetaDataAdapter.toJson(writer, value.mobile)
        writer.endObject()
    }

    /**
     * Label shown when the adapter is printed; it does not affect encoding.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(OGResourceFileMetaData)"
    }

}
