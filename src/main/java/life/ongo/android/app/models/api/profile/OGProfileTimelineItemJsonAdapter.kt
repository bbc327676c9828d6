/*
 * Converts OGProfileTimelineItem objects to and from JSON with Moshi. fromJson matches each key by
 * index against options, reads it into a local, and then copies the locals onto a new
 * OGProfileTimelineItem(), so a key missing from the input leaves that item's default in place.
 * toJson writes all twelve keys back in the same order, putting communityId under "community",
 * userId under "user" and objectId under "_id". The child adapters are built once in the
 * constructor and serve both directions.
 */
package life.ongo.android.app.models.api.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.threeten.bp.ZonedDateTime

internal class OGProfileTimelineItemJsonAdapter(
        moshi: Moshi
) : JsonAdapter<OGProfileTimelineItem>() {
    /**
     * The index in this list is what selectName returns, so the when branches below depend on this
     * order; "community", "user" and "_id" are the JSON names of communityId, userId and objectId.
     */
    private val options = JsonReader.Options.of("_isSeparator", "community", "date", "objRef",
            "objType", "user", "createdAt", "deleted", "hidden", "_id", "syncTime", "updatedAt")

    /**
     * Primitive boolean adapter, so a JSON null for _isSeparator fails the parse and only true or
     * false are accepted.
     */
    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType!!,
            emptySet(), "_isSeparator")

    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(),
            "communityId")

    private val nullableZonedDateTimeAdapter = moshi.adapter<ZonedDateTime?>(ZonedDateTime::class.java, emptySet(), "date")

    private val nullableOGProfileTimelineTypeAdapter = moshi.adapter<OGProfileTimelineType?>(OGProfileTimelineType::class.java, emptySet(), "objType")

    private val zonedDateTimeAdapter = moshi.adapter<ZonedDateTime>(ZonedDateTime::class.java,
            emptySet(), "createdAt")

    /**
     * Boxed Boolean, so deleted and hidden accept a JSON null, unlike _isSeparator.
     */
    private val nullableBooleanAdapter = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
            emptySet(), "deleted")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "objectId")

    override fun fromJson(reader: JsonReader): OGProfileTimelineItem {
        var _isSeparator: Boolean? = null
        var communityId: String? = null
        var date: ZonedDateTime? = null
        var objRef: String? = null
        var objType: OGProfileTimelineType? = null
        var userId: String? = null
        var createdAt: ZonedDateTime? = null
        var deleted: Boolean? = null
        var hidden: Boolean? = null
        var objectId: String? = null
        var syncTime: ZonedDateTime? = null
        var updatedAt: ZonedDateTime? = null
        // These presence flags make a key sent with null still overwrite the default: {"date":
        // null} sets date to null, while leaving out "date" keeps it; _isSeparator and the three
        // required fields rely on null locals instead, since they cannot hold a JSON null.
        var communityIdSet = false
        var dateSet = false
        var objRefSet = false
        var objTypeSet = false
        var userIdSet = false
        var deletedSet = false
        var hiddenSet = false
        var syncTimeSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    _isSeparator = this.booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("_isSeparator", "_isSeparator", reader)
                }
                1 -> {
                    communityId = this.nullableStringAdapter.fromJson(reader)
                    communityIdSet = true
                }
                2 -> {
                    date = this.nullableZonedDateTimeAdapter.fromJson(reader)
                    dateSet = true
                }
                3 -> {
                    objRef = this.nullableStringAdapter.fromJson(reader)
                    objRefSet = true
                }
                4 -> {
                    objType = this.nullableOGProfileTimelineTypeAdapter.fromJson(reader)
                    objTypeSet = true
                }
                5 -> {
                    userId = this.nullableStringAdapter.fromJson(reader)
                    userIdSet = true
                }
                6 -> {
                    // createdAt, _id and updatedAt must be non-null when present; a JSON null
                    // throws a JsonDataException naming the property and the key.
                    createdAt = this.zonedDateTimeAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("createdAt", "createdAt", reader)
                }
                7 -> {
                    deleted = this.nullableBooleanAdapter.fromJson(reader)
                    deletedSet = true
                }
                8 -> {
                    hidden = this.nullableBooleanAdapter.fromJson(reader)
                    hiddenSet = true
                }
                9 -> {
                    objectId = this.stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("objectId", "_id", reader)
                }
                10 -> {
                    syncTime = this.nullableZonedDateTimeAdapter.fromJson(reader)
                    syncTimeSet = true
                }
                11 -> {
                    updatedAt = this.zonedDateTimeAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("updatedAt", "updatedAt", reader)
                }
                -1 -> {
                    // An unknown key is skipped name first, then value, which leaves the reader on
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OGProfileTimelineItem().apply {
            // Falls back to the new item's own value when the key was absent, so an entry without
            // "_isSeparator" gets false, the field's default.
            this._isSeparator = _isSeparator ?: this._isSeparator
            if (communityIdSet) {
                this.communityId = communityId
            }
            if (dateSet) {
                this.date = date
            }
            if (objRefSet) {
                this.objRef = objRef
            }
            if (objTypeSet) {
                this.objType = objType
            }
            if (userIdSet) {
                this.userId = userId
            }
            // Same fallback for the required fields inherited through OGObject: an absent key
            // keeps the new object's value.
            this.createdAt = createdAt ?: this.createdAt
            if (deletedSet) {
                this.deleted = deleted
            }
            if (hiddenSet) {
                this.hidden = hidden
            }
            this.objectId = objectId ?: this.objectId
            if (syncTimeSet) {
                this.syncTime = syncTime
            }
            this.updatedAt = updatedAt ?: this.updatedAt
        }
    }

    override fun toJson(
            writer: JsonWriter,
            item: OGProfileTimelineItem?
    ) {
        // Null input throws; wrap this adapter with nullSafe() to write a JSON null instead.
        if (item == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The separator flag is always written, so an entry built by dateSeparator reads back as a
        // separator.
        writer.name("_isSeparator")
        this.booleanAdapter.toJson(writer, item._isSeparator)
        writer.name("community")
        this.nullableStringAdapter.toJson(writer, item.communityId)
        writer.name("date")
        this.nullableZonedDateTimeAdapter.toJson(writer, item.date)
        writer.name("objRef")
        this.nullableStringAdapter.toJson(writer, item.objRef)
        writer.name("objType")
        this.nullableOGProfileTimelineTypeAdapter.toJson(writer, item.objType)
        writer.name("user")
        this.nullableStringAdapter.toJson(writer, item.userId)
        writer.name("createdAt")
        this.zonedDateTimeAdapter.toJson(writer, item.createdAt)
        writer.name("deleted")
        this.nullableBooleanAdapter.toJson(writer, item.deleted)
        writer.name("hidden")
        this.nullableBooleanAdapter.toJson(writer, item.hidden)
        writer.name("_id")
        // Written as "_id" so that fromJson maps it back to objectId.
        this.stringAdapter.toJson(writer, item.objectId)
        writer.name("syncTime")
        this.nullableZonedDateTimeAdapter.toJson(writer, item.syncTime)
        writer.name("updatedAt")
        this.zonedDateTimeAdapter.toJson(writer, item.updatedAt)
        writer.endObject()
    }

    /**
     * Label shown when the adapter is printed or logged.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(OGProfileTimelineItem)"
    }
}
