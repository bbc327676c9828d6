/*
 * Reads and writes OGCondition as JSON through Moshi. fromJson collects each recognised key into a
 * local variable using shared delegate adapters, then builds a new OGCondition and copies over
 * only what the input supplied. toJson emits all ten keys in a fixed sequence, writing objectId as
 * "_id". Both directions reuse the delegates created once from the Moshi instance passed to the
 * constructor.
 */
package life.ongo.android.app.models.api.session

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import org.threeten.bp.ZonedDateTime
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for [OGCondition].
 */
class OGConditionJsonAdapter(moshi: Moshi) : JsonAdapter<OGCondition>() {

    /**
     * Index order here is the contract with the when in fromJson: owner is 0 and updatedAt is 9,
     * so inserting a key shifts every branch after it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "owner",
        "relationship",
        "stringValue",
        "type",
        "createdAt",
        "deleted",
        "hidden",
        "_id",
        "syncTime",
        "updatedAt"
    )

    /**
     * The four string properties owner, relationship, stringValue and type all decode through this
     * one delegate.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "owner"
    )

    private val zonedDateTimeAdapter: JsonAdapter<ZonedDateTime> = moshi.adapter(
        ZonedDateTime::class.java, emptySet(), "createdAt"
    )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(), "deleted"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "objectId"
    )

    private val nullableZonedDateTimeAdapter: JsonAdapter<ZonedDateTime?> = moshi.adapter(
        ZonedDateTime::class.java, emptySet(), "syncTime"
    )

    override fun fromJson(reader: JsonReader): OGCondition {
        var owner: String? = null
        var relationship: String? = null
        var stringValue: String? = null
        var type: String? = null
        var createdAt: ZonedDateTime? = null
        var deleted: Boolean? = null
        var hidden: Boolean? = null
        var objectId: String? = null
        var syncTime: ZonedDateTime? = null
        var updatedAt: ZonedDateTime? = null
        // Presence flags, one per optional key, with relationship's presence kept in infoSet; they
        // let fromJson tell a key sent as null from a key never sent.
        var infoSet = false
        var ownerSet = false
        var stringValueSet = false
        var typeSet = false
        var deletedSet = false
        var hiddenSet = false
        var syncTimeSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    owner = nullableStringAdapter.fromJson(reader)
                    ownerSet = true
                }
                1 -> {
                    relationship = nullableStringAdapter.fromJson(reader)
                    infoSet = true
                }
                2 -> {
                    stringValue = nullableStringAdapter.fromJson(reader)
                    stringValueSet = true
                }
                3 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    typeSet = true
                }
                4 -> {
                    // A null for createdAt, _id or updatedAt aborts parsing with a
                    // JsonDataException naming both the property and its JSON key, such as
                    // objectId and _id; leaving the key out does not.
                    createdAt = zonedDateTimeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "createdAt",
                            "createdAt",
                            reader
                        )
                }
                5 -> {
                    deleted = nullableBooleanAdapter.fromJson(reader)
                    deletedSet = true
                }
                6 -> {
                    hidden = nullableBooleanAdapter.fromJson(reader)
                    hiddenSet = true
                }
                7 -> {
                    objectId =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "objectId",
                            "_id",
                            reader
                        )
                }
                8 -> {
                    syncTime = nullableZonedDateTimeAdapter.fromJson(reader)
                    syncTimeSet = true
                }
                9 -> {
                    updatedAt = zonedDateTimeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "updatedAt",
                            "updatedAt",
                            reader
                        )
                }
                -1 -> {
                    // Keys outside the table get -1 from selectName and are dropped name and value
                    // alike, so extra fields in the input do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Values are applied only after endObject succeeds, so a throw partway through the object
        // never yields a partly filled OGCondition.
        return OGCondition().apply {
            if (ownerSet) {
                this.owner = owner
            }
            // Example: {"relationship": null} sets relationship to null, while omitting
            // relationship keeps the value a new OGCondition starts with.
            if (infoSet) {
                this.relationship = relationship
            }
            if (stringValueSet) {
                this.stringValue = stringValue
            }
            if (typeSet) {
                this.type = type
            }
            // createdAt, objectId and updatedAt carry no flag because null already means absent
            // for them; falling back to this.* keeps the instance default.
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

    /**
     * A null condition throws rather than producing JSON null; after that every property is
     * written, and null ones are kept or dropped according to the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, condition: OGCondition?) {
        if (condition == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("owner")
        nullableStringAdapter.toJson(writer, condition.owner)
        writer.name("relationship")
        nullableStringAdapter.toJson(writer, condition.relationship)
        writer.name("stringValue")
        nullableStringAdapter.toJson(writer, condition.stringValue)
        writer.name("type")
        nullableStringAdapter.toJson(writer, condition.type)
        writer.name("createdAt")
        zonedDateTimeAdapter.toJson(writer, condition.createdAt)
        writer.name("deleted")
        nullableBooleanAdapter.toJson(writer, condition.deleted)
        writer.name("hidden")
        nullableBooleanAdapter.toJson(writer, condition.hidden)
        writer.name("_id")
        stringAdapter.toJson(writer, condition.objectId)
        writer.name("syncTime")
        nullableZonedDateTimeAdapter.toJson(writer, condition.syncTime)
        writer.name("updatedAt")
        zonedDateTimeAdapter.toJson(writer, condition.updatedAt)
        writer.endObject()
    }

    /**
     * Gives a fixed description naming OGCondition, shown when the adapter is printed.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(OGCondition)"
    }
}
