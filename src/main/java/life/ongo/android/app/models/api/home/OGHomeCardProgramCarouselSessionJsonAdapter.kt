/*
 * Converts one carousel session between a JSON object and an OGHomeCardProgramCarouselSession,
 * writing all eleven keys back in the order of the reader's name table. fromJson holds each value
 * in a local, then builds the session with its no-argument constructor and copies over only what
 * the JSON supplied, so absent keys keep the class defaults. Nullable fields record presence with
 * IsSet flags, so an explicit null still overwrites a default. The non-null fields reject a JSON
 * null with an exception. The value adapters are obtained from Moshi once, when this adapter is
 * constructed.
 */
package life.ongo.android.app.models.api.home

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import org.threeten.bp.ZonedDateTime
import com.squareup.moshi.internal.Util.unexpectedNull

class OGHomeCardProgramCarouselSessionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OGHomeCardProgramCarouselSession>() {
    /**
     * selectName returns a key's position in this list, and the when branches 0 to 10 in fromJson
     * depend on it, so adding or reordering a name means renumbering those branches; the key "_id"
     * at index 8 fills objectId.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("coverUrl", "durationMins", 
        "isCompleted", "isPremium", "title", "createdAt", "deleted", "hidden", 
        "_id", "syncTime", "updatedAt")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "coverUrl")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "durationMins")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isCompleted")

    private val zonedDateTimeAdapter: JsonAdapter<ZonedDateTime> =
        moshi.adapter(ZonedDateTime::class.java, emptySet(), "createdAt")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "deleted")

    /**
     * This adapter is registered under the property name objectId although the JSON key is "_id",
     * which is why unexpectedNull receives both names at index 8.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "objectId")

    private val nullableZonedDateTimeAdapter: JsonAdapter<ZonedDateTime?> =
        moshi.adapter(ZonedDateTime::class.java, emptySet(), "syncTime")

    override fun fromJson(reader: JsonReader): OGHomeCardProgramCarouselSession {
        var coverUrl: String? = null
        var durationMins: Int? = null
        var isCompleted: Boolean? = null
        var isPremium: Boolean? = null
        var title: String? = null
        var createdAt: ZonedDateTime? = null
        var deleted: Boolean? = null
        var hidden: Boolean? = null
        var objectId: String? = null
        var syncTime: ZonedDateTime? = null
        var updatedAt: ZonedDateTime? = null
        // Only nullable properties need a presence flag, because null is a legal value for them;
        // for example {"title": null} sets titleIsSet and clears title, while a payload without
        // title leaves the constructor's value.
        var coverUrlIsSet = false
        var durationMinsIsSet = false
        var titleIsSet = false
        var deletedIsSet = false
        var hiddenIsSet = false
        var syncTimeIsSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName matches the next key against options and returns its index, or -1 for any
            // name not in the table.
            when (reader.selectName(options)) {
                0 -> {
                    coverUrl = nullableStringAdapter.fromJson(reader)
                    coverUrlIsSet = true
                }
                1 -> {
                    durationMins = nullableIntAdapter.fromJson(reader)
                    durationMinsIsSet = true
                }
                // A JSON null here throws the exception built by unexpectedNull, which names both
                // the property and the JSON key, and the read is aborted.
                2 -> {
                    isCompleted = booleanAdapter.fromJson(reader)
                        ?: throw unexpectedNull("isCompleted",
                            "isCompleted", reader)
                }
                3 -> {
                    isPremium = booleanAdapter.fromJson(reader)
                        ?: throw unexpectedNull("isPremium", "isPremium", reader)
                }
                4 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    titleIsSet = true
                }
                5 -> {
                    createdAt = zonedDateTimeAdapter.fromJson(reader)
                        ?: throw unexpectedNull("createdAt", "createdAt", reader)
                }
                6 -> {
                    deleted = nullableBooleanAdapter.fromJson(reader)
                    deletedIsSet = true
                }
                7 -> {
                    hidden = nullableBooleanAdapter.fromJson(reader)
                    hiddenIsSet = true
                }
                // The payload key is "_id" but the value lands in objectId, and null is rejected
                // as for the other required fields.
                8 -> {
                    objectId = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("objectId", "_id", reader)
                }
                9 -> {
                    syncTime = nullableZonedDateTimeAdapter.fromJson(reader)
                    syncTimeIsSet = true
                }
                10 -> {
                    updatedAt = zonedDateTimeAdapter.fromJson(reader)
                        ?: throw unexpectedNull("updatedAt", "updatedAt", reader)
                }
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra keys in the
                    // payload are ignored rather than failing the read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The object is built only after endObject, so a repeated key resolves to its last
        // occurrence, because each later read overwrote the local.
        val result = OGHomeCardProgramCarouselSession()
        if (coverUrlIsSet) {
            result.coverUrl = coverUrl
        }
        if (durationMinsIsSet) {
            result.durationMins = durationMins
        }
        // Non-null fields use Elvis instead of flags: a missing key keeps the constructor value,
        // and a JSON null never reaches this point because the reader branch already threw.
        result.isCompleted = isCompleted ?: result.isCompleted
        result.isPremium = isPremium ?: result.isPremium
        if (titleIsSet) {
            result.title = title
        }
        result.createdAt = createdAt ?: result.createdAt
        if (deletedIsSet) {
            result.deleted = deleted
        }
        if (hiddenIsSet) {
            result.hidden = hidden
        }
        result.objectId = objectId ?: result.objectId
        if (syncTimeIsSet) {
            result.syncTime = syncTime
        }
        result.updatedAt = updatedAt ?: result.updatedAt
        return result
    }

    /**
     * Every key is written in a fixed order; whether null values of the nullable properties appear
     * in the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: OGHomeCardProgramCarouselSession?) {
        // A null session is rejected outright; wrapping the adapter with nullSafe() is how a
        // caller accepts one.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("coverUrl")
        nullableStringAdapter.toJson(writer, value.coverUrl)
        writer.name("durationMins")
        nullableIntAdapter.toJson(writer, value.durationMins)
        writer.name("isCompleted")
        booleanAdapter.toJson(writer, value.isCompleted)
        writer.name("isPremium")
        booleanAdapter.toJson(writer, value.isPremium)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("createdAt")
        zonedDateTimeAdapter.toJson(writer, value.createdAt)
        writer.name("deleted")
        nullableBooleanAdapter.toJson(writer, value.deleted)
        writer.name("hidden")
        nullableBooleanAdapter.toJson(writer, value.hidden)
        writer.name("_id")
        stringAdapter.toJson(writer, value.objectId)
        writer.name("syncTime")
        nullableZonedDateTimeAdapter.toJson(writer, value.syncTime)
        writer.name("updatedAt")
        zonedDateTimeAdapter.toJson(writer, value.updatedAt)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(OGHomeCardProgramCarouselSession)"
}
