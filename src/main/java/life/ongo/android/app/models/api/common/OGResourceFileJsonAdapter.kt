/*
 * Converts OGResourceFile objects to and from JSON with Moshi. The constructor looks up one
 * delegate adapter per value type from the given Moshi instance, and both fromJson and toJson
 * route each property through those delegates. fromJson reads every key into a local variable,
 * then builds a fresh OGResourceFile with its no-argument constructor. It copies in only the
 * values whose keys appeared, so the model's own defaults survive for missing keys. toJson writes
 * all twenty-five keys in a fixed order, and the property objectId maps to the JSON key _id in
 * both directions.
 */
package life.ongo.android.app.models.api.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import org.threeten.bp.ZonedDateTime
import com.squareup.moshi.internal.Util

class OGResourceFileJsonAdapter(moshi: Moshi) : JsonAdapter<OGResourceFile>() {
    /**
     * Key table matched by selectName. The position of each name is the branch number in fromJson,
     * so inserting or reordering a name here means renumbering every branch below; for example,
     * _id sits at index 22 and feeds objectId.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("downloadUrl", "duration",
            "id", "imageLocal", "localUrl", "metadata", "mobileUrl", "name", "owner", "previewUrl",
            "processed", "s3bucket", "s3key", "size", "sourceUrl", "streamUrl", "thumbnailUrl",
            "type", "url", "createdAt", "deleted", "hidden", "_id", "syncTime", "updatedAt")

    /**
     * One nullable String adapter serves every optional text key, not just downloadUrl; the
     * trailing name is only a label for Moshi's messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "downloadUrl")

    /**
     * javaObjectType selects the boxed Double, whose standard Moshi adapter accepts a JSON null
     * and returns it as null, which the optional duration needs.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
            emptySet(), "duration")

    private val nullableOGResourceFileMetaDataAdapter: JsonAdapter<OGResourceFileMetaData?> =
            moshi.adapter(OGResourceFileMetaData::class.java, emptySet(), "metadata")

    /**
     * Non-null String adapter shared by the required keys owner, type and _id; if it returns null,
     * fromJson turns that into an exception.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "owner")

    /**
     * Kotlin's Boolean::class.java is the primitive boolean class, unlike the javaObjectType
     * lookup used for the nullable Boolean adapter below.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "processed")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "size")

    /**
     * Shared by the two required timestamps, createdAt and updatedAt.
     */
    private val zonedDateTimeAdapter: JsonAdapter<ZonedDateTime> = moshi.adapter(ZonedDateTime::class.java,
            emptySet(), "createdAt")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "deleted")

    /**
     * Separate lookup for the optional syncTime, typed nullable so that a null result can be
     * stored.
     */
    private val nullableZonedDateTimeAdapter: JsonAdapter<ZonedDateTime?> = moshi.adapter(ZonedDateTime::class.java,
            emptySet(), "syncTime")

    /**
     * A repeated key overwrites the earlier value, so the last one wins. Unknown keys are skipped.
     * An explicit null for a required field throws Util.unexpectedNull with the property and JSON names. An
     * absent required key does not throw and leaves the default.
     */
    override fun fromJson(reader: JsonReader): OGResourceFile? {
        // Locals start as null and hold the value read for each key until the model is built after
        // the loop.
        var downloadUrl: String? = null
        var duration: Double? = null
        var id: String? = null
        var imageLocal: String? = null
        var localUrl: String? = null
        var metadata: OGResourceFileMetaData? = null
        var mobileUrl: String? = null
        var name: String? = null
        var owner: String? = null
        var previewUrl: String? = null
        var processed: Boolean? = null
        var s3bucket: String? = null
        var s3key: String? = null
        var size: Long? = null
        var sourceUrl: String? = null
        var streamUrl: String? = null
        var thumbnailUrl: String? = null
        var type: String? = null
        var url: String? = null
        var createdAt: ZonedDateTime? = null
        var deleted: Boolean? = null
        var hidden: Boolean? = null
        var objectId: String? = null
        var syncTime: ZonedDateTime? = null
        var updatedAt: ZonedDateTime? = null
        // A _set flag becomes 1 when its key appears, even with a JSON null. So {"name": null}
        // clears name, while a missing name keeps whatever OGResourceFile() starts with. Required
        // fields have no flag: a null for them throws, so being non-null alone marks them as
        // present.
        var downloadUrl_set = 0
        var duration_set = 0
        var id_set = 0
        var imageLocal_set = 0
        var localUrl_set = 0
        var metadata_set = 0
        var mobileUrl_set = 0
        var name_set = 0
        var previewUrl_set = 0
        var s3bucket_set = 0
        var s3key_set = 0
        var sourceUrl_set = 0
        var streamUrl_set = 0
        var thumbnailUrl_set = 0
        var url_set = 0
        var deleted_set = 0
        var hidden_set = 0
        var syncTime_set = 0

        // beginObject and the endObject after the loop must pair up; if the current value is not a
        // JSON object, beginObject throws.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName consumes a matching name and returns its index in options. For a name it
            // does not know, it returns -1 and leaves the name in place for the -1 branch to skip.
            when (reader.selectName(options)) {
                0 -> {
                    downloadUrl = nullableStringAdapter.fromJson(reader)
                    downloadUrl_set = 1
                }
                1 -> {
                    duration = nullableDoubleAdapter.fromJson(reader)
                    duration_set = 1
                }
                2 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    id_set = 1
                }
                3 -> {
                    imageLocal = nullableStringAdapter.fromJson(reader)
                    imageLocal_set = 1
                }
                4 -> {
                    localUrl = nullableStringAdapter.fromJson(reader)
                    localUrl_set = 1
                }
                5 -> {
                    // The nested object is decoded by the metadata adapter; a JSON null stores
                    // null and still marks metadata as set.
                    metadata = nullableOGResourceFileMetaDataAdapter.fromJson(reader)
                    metadata_set = 1
                }
                6 -> {
                    mobileUrl = nullableStringAdapter.fromJson(reader)
                    mobileUrl_set = 1
                }
                7 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    name_set = 1
                }
                8 -> owner = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("owner", "owner", reader)
                9 -> {
                    previewUrl = nullableStringAdapter.fromJson(reader)
                    previewUrl_set = 1
                }
                10 -> processed = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("processed", "processed", reader)
                11 -> {
                    s3bucket = nullableStringAdapter.fromJson(reader)
                    s3bucket_set = 1
                }
                12 -> {
                    s3key = nullableStringAdapter.fromJson(reader)
                    s3key_set = 1
                }
                13 -> size = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("size", "size", reader)
                14 -> {
                    sourceUrl = nullableStringAdapter.fromJson(reader)
                    sourceUrl_set = 1
                }
                15 -> {
                    streamUrl = nullableStringAdapter.fromJson(reader)
                    streamUrl_set = 1
                }
                16 -> {
                    thumbnailUrl = nullableStringAdapter.fromJson(reader)
                    thumbnailUrl_set = 1
                }
                17 -> type = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "type", reader)
                18 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    url_set = 1
                }
                19 -> createdAt = zonedDateTimeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("createdAt", "createdAt", reader)
                20 -> {
                    deleted = nullableBooleanAdapter.fromJson(reader)
                    deleted_set = 1
                }
                21 -> {
                    hidden = nullableBooleanAdapter.fromJson(reader)
                    hidden_set = 1
                }
                // The JSON key _id fills objectId, which is why the exception names both the
                // property objectId and the key _id.
                22 -> objectId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("objectId", "_id", reader)
                23 -> {
                    syncTime = nullableZonedDateTimeAdapter.fromJson(reader)
                    syncTime_set = 1
                }
                24 -> updatedAt = zonedDateTimeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("updatedAt", "updatedAt", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The model is created only after the whole object has been read, so a throw partway
        // through never produces a half-filled OGResourceFile.
        val result = OGResourceFile()
        result.let {
            if (downloadUrl_set != 0) it.downloadUrl = downloadUrl
            if (duration_set != 0) it.duration = duration
            if (id_set != 0) it.id = id
            if (imageLocal_set != 0) it.imageLocal = imageLocal
            if (localUrl_set != 0) it.localUrl = localUrl
            if (metadata_set != 0) it.metadata = metadata
            if (mobileUrl_set != 0) it.mobileUrl = mobileUrl
            if (name_set != 0) it.name = name
            // A required value is copied only when it is non-null, which here means its key
            // appeared; otherwise the constructor's value stays.
            owner?.let { v -> it.owner = v }
            if (previewUrl_set != 0) it.previewUrl = previewUrl
            processed?.let { v -> it.processed = v }
            if (s3bucket_set != 0) it.s3bucket = s3bucket
            if (s3key_set != 0) it.s3key = s3key
            size?.let { v -> it.size = v }
            if (sourceUrl_set != 0) it.sourceUrl = sourceUrl
            if (streamUrl_set != 0) it.streamUrl = streamUrl
            if (thumbnailUrl_set != 0) it.thumbnailUrl = thumbnailUrl
            type?.let { v -> it.type = v }
            if (url_set != 0) it.url = url
            createdAt?.let { v -> it.createdAt = v }
            if (deleted_set != 0) it.deleted = deleted
            if (hidden_set != 0) it.hidden = hidden
            objectId?.let { v -> it.objectId = v }
            if (syncTime_set != 0) it.syncTime = syncTime
            updatedAt?.let { v -> it.updatedAt = v }
        }
        // Never null: even an empty object {} yields a default OGResourceFile.
        return result
    }

    /**
     * Rejects a null model outright; callers that must write null have to wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: OGResourceFile?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every key is written in the same order as in options, whether its value is null or not.
        // Whether a null actually appears in the output follows the JsonWriter's serializeNulls
        // setting.
        writer.beginObject()
        writer.name("downloadUrl")
        nullableStringAdapter.toJson(writer, value.downloadUrl)
        writer.name("duration")
        nullableDoubleAdapter.toJson(writer, value.duration)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("imageLocal")
        nullableStringAdapter.toJson(writer, value.imageLocal)
        writer.name("localUrl")
        nullableStringAdapter.toJson(writer, value.localUrl)
        writer.name("metadata")
        nullableOGResourceFileMetaDataAdapter.toJson(writer, value.metadata)
        writer.name("mobileUrl")
        nullableStringAdapter.toJson(writer, value.mobileUrl)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("owner")
        stringAdapter.toJson(writer, value.owner)
        writer.name("previewUrl")
        nullableStringAdapter.toJson(writer, value.previewUrl)
        writer.name("processed")
        booleanAdapter.toJson(writer, value.processed)
        writer.name("s3bucket")
        nullableStringAdapter.toJson(writer, value.s3bucket)
        writer.name("s3key")
        nullableStringAdapter.toJson(writer, value.s3key)
        writer.name("size")
        longAdapter.toJson(writer, value.size)
        writer.name("sourceUrl")
        nullableStringAdapter.toJson(writer, value.sourceUrl)
        writer.name("streamUrl")
        nullableStringAdapter.toJson(writer, value.streamUrl)
        writer.name("thumbnailUrl")
        nullableStringAdapter.toJson(writer, value.thumbnailUrl)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value.url)
        writer.name("createdAt")
        zonedDateTimeAdapter.toJson(writer, value.createdAt)
        writer.name("deleted")
        nullableBooleanAdapter.toJson(writer, value.deleted)
        writer.name("hidden")
        nullableBooleanAdapter.toJson(writer, value.hidden)
        // Written back as _id, so output read again by fromJson returns to objectId.
        writer.name("_id")
        stringAdapter.toJson(writer, value.objectId)
        writer.name("syncTime")
        nullableZonedDateTimeAdapter.toJson(writer, value.syncTime)
        writer.name("updatedAt")
        zonedDateTimeAdapter.toJson(writer, value.updatedAt)
        writer.endObject()
    }

    /**
     * Label shown when the adapter is printed; it has no effect on encoding.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(OGResourceFile)"
    }
}
