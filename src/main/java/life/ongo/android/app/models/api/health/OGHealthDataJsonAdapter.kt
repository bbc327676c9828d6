/*
 * Converts OGHealthData to and from a JSON object whose keys partly differ from the property
 * names, such as "_id" for objectId and "sessionComplete" for sessionCompleteId. fromJson matches
 * each key by its index in options, reads the value with a per-type adapter obtained from Moshi,
 * and clears one bit of mask0 for every property that has a default. Afterwards it calls the
 * primary constructor directly when every defaulted property was present, or else invokes Kotlin's
 * synthetic defaults constructor with the mask so absent properties take their declared defaults.
 * toJson writes all twenty-six keys back under the same JSON names.
 */
package life.ongo.android.app.models.api.health

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import life.ongo.android.app.models.api.common.OGResourceFile
import java.lang.reflect.Constructor
import org.threeten.bp.ZonedDateTime

class OGHealthDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OGHealthData>() {
    /**
     * The position of each name is the index selectName returns, so this list and the when
     * branches in fromJson must keep the same order; "_id" is 0 and "updatedAt" is 25.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("_id",
        "community", "user", "source", "sourceId", "sourceName", "type", "name", "startDate",
        "startTime", "endDate", "endTime", "groupId", "refType", "refId", "refObj", "value",
        "units", "content", "sessionComplete", "sessionElement", "trackSession", "pack", "track",
        "createdAt", "updatedAt")

    /**
     * All non-null String properties share this one adapter; a null from it means the JSON held an
     * explicit null, which fromJson turns into an unexpectedNull error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "objectId")

    /**
     * Backs the non-null startTime and endTime; a JSON null for either is rejected rather than
     * stored.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
        "startTime")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "groupId")

    /**
     * refObj and content are read recursively through whatever adapters Moshi resolves for those
     * classes, and a JSON null yields null.
     */
    private val nullableOGResourceFileAdapter: JsonAdapter<OGResourceFile?> =
        moshi.adapter(OGResourceFile::class.java, emptySet(), "refObj")

    /**
     * Uses the boxed Double type so a JSON null can be kept for the optional value property.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
        emptySet(), "value")

    private val nullableOGHealthDataContentAdapter: JsonAdapter<OGHealthDataContent?> =
        moshi.adapter(OGHealthDataContent::class.java, emptySet(), "content")

    /**
     * One adapter serves both createdAt and updatedAt; how a ZonedDateTime is parsed depends on
     * the adapter registered with this Moshi instance.
     */
    private val nullableZonedDateTimeAdapter: JsonAdapter<ZonedDateTime?> =
        moshi.adapter(ZonedDateTime::class.java, emptySet(), "createdAt")

    /**
     * Holds the synthetic constructor after the first reflective lookup; two threads racing here
     * each look it up and store an equivalent one.
     */
    @Volatile
    private var constructorRef: Constructor<OGHealthData>? = null

    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("OGHealthData").append(')')
    }

    override fun fromJson(reader: JsonReader): OGHealthData {
        var objectId: String? = null
        var communityId: String? = null
        var userId: String? = null
        var source: String? = null
        var sourceId: String? = null
        var sourceName: String? = null
        var type: String? = null
        var name: String? = null
        var startDate: String? = null
        // Placeholder for a primitive parameter: if startTime is absent, this 0.0 is passed but
        // ignored, because its mask bit tells the synthetic constructor to use the declared
        // default.
        var startTime: Double = 0.0
        var endDate: String? = null
        var endTime: Double = 0.0
        var groupId: String? = null
        var refType: String? = null
        var refId: String? = null
        var refObj: OGResourceFile? = null
        var value: Double? = null
        var units: String? = null
        var content: OGHealthDataContent? = null
        var sessionCompleteId: String? = null
        var sessionElementId: String? = null
        var trackSessionId: String? = null
        var packId: String? = null
        var trackId: String? = null
        var createdAt: ZonedDateTime? = null
        var updatedAt: ZonedDateTime? = null
        // Bit n stands for constructor parameter n, and every bit starts set; a branch clears its
        // bit when the key is present, whatever value it carries.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key runs its branch again, so its last value wins and its bit stays
            // cleared.
            when (reader.selectName(options)) {
                // objectId, communityId, userId and type have no mask bit because they have no
                // default: a missing key is reported only after the loop, while an explicit null
                // fails here at once.
                0 -> objectId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("objectId", "_id", reader)
                1 -> communityId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("communityId", "community", reader)
                2 -> userId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("userId", "user", reader)
                3 -> {
                    source = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("source", "source", reader)
                    // source is parameter 3, so 0xfffffff7 clears bit 3; it has a default but
                    // cannot be null, so an explicit null still fails.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    sourceId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("sourceId", "sourceId", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    sourceName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("sourceName", "sourceName", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> type = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)
                7 -> {
                    name = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("name", "name", reader)
                    // Bit 6 is skipped because type, parameter 6, has no default; name is
                    // parameter 7 and clears 0x80.
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    startDate = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("startDate", "startDate", reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    // doubleAdapter yields a boxed Double, and the elvis rejects null before the
                    // value is unboxed into the primitive local.
                    startTime = doubleAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("startTime", "startTime", reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    endDate = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("endDate", "endDate", reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    endTime = doubleAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("endTime", "endTime", reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                // From here to updatedAt every property is nullable, so a JSON null is stored as
                // null and still clears the bit; an absent key instead keeps the declared default.
                12 -> {
                    groupId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    refType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    refId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    refObj = nullableOGResourceFileAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    value = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                17 -> {
                    units = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffdffff.toInt()
                }
                18 -> {
                    content = nullableOGHealthDataContentAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffbffff.toInt()
                }
                19 -> {
                    sessionCompleteId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }
                20 -> {
                    sessionElementId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffefffff.toInt()
                }
                21 -> {
                    trackSessionId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffdfffff.toInt()
                }
                22 -> {
                    packId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffbfffff.toInt()
                }
                23 -> {
                    trackId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xff7fffff.toInt()
                }
                24 -> {
                    createdAt = nullableZonedDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfeffffff.toInt()
                }
                25 -> {
                    updatedAt = nullableZonedDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfdffffff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Bits 0, 1, 2 and 6 belong to the required properties and bits 26 to 31 match no
        // parameter, so they stay set, giving 0xfc000000 plus 0x47; any other value means at least
        // one defaulted key was missing. With this value the !! operators below cannot fail,
        // because each cleared bit came with a non-null assignment.
        if (mask0 == 0xfc000047.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            return OGHealthData(
                objectId = objectId ?: throw Util.missingProperty("objectId", "_id", reader),
                communityId = communityId ?: throw Util.missingProperty("communityId", "community",
                        reader),
                userId = userId ?: throw Util.missingProperty("userId", "user", reader),
                source = source!!,
                sourceId = sourceId!!,
                sourceName = sourceName!!,
                type = type ?: throw Util.missingProperty("type", "type", reader),
                name = name!!,
                startDate = startDate!!,
                startTime = startTime,
                endDate = endDate!!,
                endTime = endTime,
                groupId = groupId,
                refType = refType,
                refId = refId,
                refObj = refObj,
                value = value,
                units = units,
                content = content,
                sessionCompleteId = sessionCompleteId,
                sessionElementId = sessionElementId,
                trackSessionId = trackSessionId,
                packId = packId,
                trackId = trackId,
                createdAt = createdAt,
                updatedAt = updatedAt
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor (which includes
            // DefaultConstructorMarker at the end)
            val localConstructorRef = this.constructorRef ?:
            OGHealthData::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Double::class.javaPrimitiveType,
                String::class.java,
                Double::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                OGResourceFile::class.java,
                Double::class.javaObjectType,
                String::class.java,
                OGHealthDataContent::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                ZonedDateTime::class.java,
                ZonedDateTime::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // The lookup above asks for the 26 parameter types in declaration order, then the Int
            // mask and the DefaultConstructorMarker; a mismatch with OGHealthData's primary
            // constructor makes getDeclaredConstructor throw. The arguments here follow the same
            // order, the four required values are checked for absence first, and the marker is
            // passed as null. Example: an object holding only "_id", "community", "user" and
            // "type" leaves mask0 at -1, so all 22 defaulted parameters receive their defaults.
            return localConstructorRef.newInstance(
                objectId ?: throw Util.missingProperty("objectId", "_id", reader),
                communityId ?: throw Util.missingProperty("communityId", "community", reader),
                userId ?: throw Util.missingProperty("userId", "user", reader),
                source,
                sourceId,
                sourceName,
                type ?: throw Util.missingProperty("type", "type", reader),
                name,
                startDate,
                startTime,
                endDate,
                endTime,
                groupId,
                refType,
                refId,
                refObj,
                value,
                units,
                content,
                sessionCompleteId,
                sessionElementId,
                trackSessionId,
                packId,
                trackId,
                createdAt,
                updatedAt,
                mask0,
                /* DefaultConstructorMarker */ null)
        }
    }

    /**
     * Each property is written under the JSON name fromJson expects; whether nulls from the
     * nullable adapters reach the output depends on the writer's serializeNulls setting, and a
     * dropped key is read back as absent, which yields the property's default.
     */
    override fun toJson(writer: JsonWriter, value: OGHealthData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("_id")
        stringAdapter.toJson(writer, value.objectId)
        writer.name("community")
        stringAdapter.toJson(writer, value.communityId)
        writer.name("user")
        stringAdapter.toJson(writer, value.userId)
        writer.name("source")
        stringAdapter.toJson(writer, value.source)
        writer.name("sourceId")
        stringAdapter.toJson(writer, value.sourceId)
        writer.name("sourceName")
        stringAdapter.toJson(writer, value.sourceName)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("startDate")
        stringAdapter.toJson(writer, value.startDate)
        writer.name("startTime")
        doubleAdapter.toJson(writer, value.startTime)
        writer.name("endDate")
        stringAdapter.toJson(writer, value.endDate)
        writer.name("endTime")
        doubleAdapter.toJson(writer, value.endTime)
        writer.name("groupId")
        nullableStringAdapter.toJson(writer, value.groupId)
        writer.name("refType")
        nullableStringAdapter.toJson(writer, value.refType)
        writer.name("refId")
        nullableStringAdapter.toJson(writer, value.refId)
        writer.name("refObj")
        nullableOGResourceFileAdapter.toJson(writer, value.refObj)
        writer.name("value")
        nullableDoubleAdapter.toJson(writer, value.value)
        writer.name("units")
        nullableStringAdapter.toJson(writer, value.units)
        writer.name("content")
        nullableOGHealthDataContentAdapter.toJson(writer, value.content)
        writer.name("sessionComplete")
        nullableStringAdapter.toJson(writer, value.sessionCompleteId)
        writer.name("sessionElement")
        nullableStringAdapter.toJson(writer, value.sessionElementId)
        writer.name("trackSession")
        nullableStringAdapter.toJson(writer, value.trackSessionId)
        writer.name("pack")
        nullableStringAdapter.toJson(writer, value.packId)
        writer.name("track")
        nullableStringAdapter.toJson(writer, value.trackId)
        writer.name("createdAt")
        nullableZonedDateTimeAdapter.toJson(writer, value.createdAt)
        writer.name("updatedAt")
        nullableZonedDateTimeAdapter.toJson(writer, value.updatedAt)
        writer.endObject()
    }
}
