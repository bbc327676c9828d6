/*
 * Converts OGUserNotification objects to and from JSON objects with Moshi, keyed by the names
 * listed in options. Reading puts each key's value into a local and then copies those onto a new
 * OGUserNotification, so a field whose key never appears keeps the value that constructor gives
 * it. Writing emits all thirteen keys in a fixed order, using the same child adapters that reading
 * uses. The Moshi instance passed in must be able to supply an adapter for ZonedDateTime, because
 * those child adapters are requested in the constructor.
 */
package life.ongo.android.app.models.api.home

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.threeten.bp.ZonedDateTime

internal class OGUserNotificationJsonAdapter(
        moshi: Moshi
) : JsonAdapter<OGUserNotification>() {
    /**
     * selectName returns the position of the matched key in this list, and the when branches in
     * fromJson are numbered to match, so adding, removing or reordering a name means renumbering
     * the branches too; note that the JSON key "_id" at index 10 feeds objectId.
     */
    private val options = JsonReader.Options.of("community", "deepLink", "owner", "resourceFile",
            "text", "type", "unread", "createdAt", "deleted", "hidden", "_id", "syncTime",
            "updatedAt")

    /**
     * The last argument of each adapter lookup is the property name Moshi uses in its error
     * messages; this one nullable String adapter serves all six string keys.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(),
            "community")

    /**
     * Boxed Boolean type, so a JSON null for unread, deleted or hidden reads as null instead of
     * failing, as it would with a primitive boolean adapter.
     */
    private val nullableBooleanAdapter = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
            emptySet(), "unread")

    /**
     * Used for createdAt and updatedAt, whose reads treat a JSON null as an error; syncTime uses
     * the nullable variant below.
     */
    private val zonedDateTimeAdapter = moshi.adapter<ZonedDateTime>(ZonedDateTime::class.java,
            emptySet(), "createdAt")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "objectId")

    private val nullableZonedDateTimeAdapter =
            moshi.adapter<ZonedDateTime?>(ZonedDateTime::class.java, emptySet(), "syncTime")

    override fun fromJson(reader: JsonReader): OGUserNotification {
        var community: String? = null
        var deepLink: String? = null
        var owner: String? = null
        var resourceFile: String? = null
        var text: String? = null
        var type: String? = null
        var unread: Boolean? = null
        var createdAt: ZonedDateTime? = null
        var deleted: Boolean? = null
        var hidden: Boolean? = null
        var objectId: String? = null
        var syncTime: ZonedDateTime? = null
        var updatedAt: ZonedDateTime? = null
        // Each flag records that its key was present, even with a null value, so a JSON null can
        // be told apart from a missing key: {"text": null} sets text to null on the result, while
        // {} leaves the constructor's value; the three required fields need no flag because a null
        // for them throws.
        var communitySet = false
        var deepLinkSet = false
        var ownerSet = false
        var resourceFileSet = false
        var textSet = false
        var typeSet = false
        var unreadSet = false
        var deletedSet = false
        var hiddenSet = false
        var syncTimeSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice is read both times and the later value wins.
            when (reader.selectName(this.options)) {
                0 -> {
                    community = this.nullableStringAdapter.fromJson(reader)
                    communitySet = true
                }
                1 -> {
                    deepLink = this.nullableStringAdapter.fromJson(reader)
                    deepLinkSet = true
                }
                2 -> {
                    owner = this.nullableStringAdapter.fromJson(reader)
                    ownerSet = true
                }
                3 -> {
                    resourceFile = this.nullableStringAdapter.fromJson(reader)
                    resourceFileSet = true
                }
                4 -> {
                    text = this.nullableStringAdapter.fromJson(reader)
                    textSet = true
                }
                5 -> {
                    type = this.nullableStringAdapter.fromJson(reader)
                    typeSet = true
                }
                6 -> {
                    unread = this.nullableBooleanAdapter.fromJson(reader)
                    unreadSet = true
                }
                7 -> {
                    // A JSON null here throws a JsonDataException naming both the property and the
                    // key, which ends the whole parse.
                    createdAt = this.zonedDateTimeAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("createdAt", "createdAt", reader)
                }
                8 -> {
                    deleted = this.nullableBooleanAdapter.fromJson(reader)
                    deletedSet = true
                }
                9 -> {
                    hidden = this.nullableBooleanAdapter.fromJson(reader)
                    hiddenSet = true
                }
                10 -> {
                    objectId = this.stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("objectId", "_id", reader)
                }
                11 -> {
                    syncTime = this.nullableZonedDateTimeAdapter.fromJson(reader)
                    syncTimeSet = true
                }
                12 -> {
                    updatedAt = this.zonedDateTimeAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("updatedAt", "updatedAt", reader)
                }
                -1 -> {
                    // Unknown keys are dropped; the name must be skipped before its value so the
                    // reader lands on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Values are assigned onto the new object inside apply, so every one of these properties
        // has to be mutable.
        return OGUserNotification().apply {
            if (communitySet) {
                this.community = community
            }
            if (deepLinkSet) {
                this.deepLink = deepLink
            }
            if (ownerSet) {
                this.owner = owner
            }
            if (resourceFileSet) {
                this.resourceFile = resourceFile
            }
            if (textSet) {
                this.text = text
            }
            if (typeSet) {
                this.type = type
            }
            if (unreadSet) {
                this.unread = unread
            }
            // An absent createdAt, _id or updatedAt keeps the value that OGUserNotification()
            // starts with, since these locals stay null only when the key was missing.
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
            notification: OGUserNotification?
    ) {
        // A null notification is rejected instead of being written as a JSON null; callers that
        // need a null written wrap this adapter with nullSafe().
        if (notification == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key is written, nulls included, though whether a name with a null value actually
        // appears depends on the writer's serializeNulls setting.
        writer.name("community")
        this.nullableStringAdapter.toJson(writer, notification.community)
        writer.name("deepLink")
        this.nullableStringAdapter.toJson(writer, notification.deepLink)
        writer.name("owner")
        this.nullableStringAdapter.toJson(writer, notification.owner)
        writer.name("resourceFile")
        this.nullableStringAdapter.toJson(writer, notification.resourceFile)
        writer.name("text")
        this.nullableStringAdapter.toJson(writer, notification.text)
        writer.name("type")
        this.nullableStringAdapter.toJson(writer, notification.type)
        writer.name("unread")
        this.nullableBooleanAdapter.toJson(writer, notification.unread)
        writer.name("createdAt")
        this.zonedDateTimeAdapter.toJson(writer, notification.createdAt)
        writer.name("deleted")
        this.nullableBooleanAdapter.toJson(writer, notification.deleted)
        writer.name("hidden")
        this.nullableBooleanAdapter.toJson(writer, notification.hidden)
        writer.name("_id")
        // objectId goes out under "_id", matching the read side, so this output can be parsed back
        // by fromJson.
        this.stringAdapter.toJson(writer, notification.objectId)
        writer.name("syncTime")
        this.nullableZonedDateTimeAdapter.toJson(writer, notification.syncTime)
        writer.name("updatedAt")
        this.zonedDateTimeAdapter.toJson(writer, notification.updatedAt)
        writer.endObject()
    }

    /**
     * Label shown when the adapter is printed or logged.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(OGUserNotification)"
    }
}
