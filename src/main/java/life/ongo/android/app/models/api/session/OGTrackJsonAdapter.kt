/*
 * Converts OGTrack objects to and from JSON objects for Moshi. fromJson first reads each key into
 * a local variable, using the adapter for that property's type and matching the key by its
 * position in options. It then copies the values onto a freshly constructed OGTrack, so any key
 * missing from the JSON keeps the object's own default. toJson writes all 27 properties in one
 * fixed order. The JSON keys "goSession" and "_id" map to the properties goSessionId and objectId
 * in both directions.
 */
package life.ongo.android.app.models.api.session

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import life.ongo.android.app.models.api.common.OGResourceFile

import org.threeten.bp.ZonedDateTime

/**
 * Holds one delegate adapter per distinct property type. Each is looked up from the Moshi instance
 * once, at construction, and every conversion reuses it.
 */
class OGTrackJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OGTrack>() {
    /**
     * The order here fixes the index that selectName returns, from 0 for apiVersion to 26 for
     * updatedAt. Each when branch in fromJson relies on that index, so inserting or reordering a
     * key means renumbering every branch after it. Matching is on the exact key text, which is why
     * "_id" and "goSession" appear here rather than the property names.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("apiVersion", "archiveId",
        "archivedDate", "catalogAuthorName", "category", "coverImage", "coverImageHideOverlays",
        "description", "enrollCount", "enrollDate", "enrolled", "goSession", "identifier",
        "isPremium", "packs", "publishDate", "tags", "title", "trackId", "type", "variables",
        "createdAt", "deleted", "hidden", "_id", "syncTime", "updatedAt")

    /**
     * The string argument names a property only for Moshi's diagnostics, and this adapter also
     * serves enrollCount. The boxed Int type lets a JSON null come back as null instead of
     * failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "apiVersion")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "archiveId")

    private val nullableZonedDateTimeAdapter: JsonAdapter<ZonedDateTime?> =
        moshi.adapter(ZonedDateTime::class.java, emptySet(), "archivedDate")

    private val nullableOGResourceFileAdapter: JsonAdapter<OGResourceFile?> =
        moshi.adapter(OGResourceFile::class.java, emptySet(), "coverImage")

    /**
     * Boolean::class.java is the primitive boolean type, unlike the javaObjectType used below for
     * the nullable flags. This adapter is therefore meant for a property that cannot hold null.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "coverImageHideOverlays")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "enrolled")

    private val nullableListOfOGPackAdapter: JsonAdapter<List<OGPack>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, OGPack::class.java), emptySet(),
            "packs")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "tags")

    private val nullableListOfOGTrackVariableAdapter: JsonAdapter<List<OGTrackVariable>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, OGTrackVariable::class.java),
            emptySet(), "variables")

    /**
     * It reads the same ZonedDateTime type as nullableZonedDateTimeAdapter but is typed non-null.
     * It serves createdAt and updatedAt, and fromJson turns a null result for either into an
     * error.
     */
    private val zonedDateTimeAdapter: JsonAdapter<ZonedDateTime> =
        moshi.adapter(ZonedDateTime::class.java, emptySet(), "createdAt")

    /**
     * It is labelled "objectId" although it reads the "_id" key, and that is its only use.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "objectId")

    /**
     * Reads one JSON object into a new OGTrack. Each nullable property gets an IsSet flag, because
     * a null local cannot tell a missing key from an explicit null. For {"title": null},
     * titleIsSet becomes true and result.title is set to null; for {}, the flag stays false and
     * OGTrack's default title is kept. The four non-null properties need no flag, because a null
     * local there can only mean the key was absent.
     */
    override fun fromJson(reader: JsonReader): OGTrack {
        var apiVersion: Int? = null
        var archiveId: String? = null
        var archivedDate: ZonedDateTime? = null
        var catalogAuthorName: String? = null
        var category: String? = null
        var coverImage: OGResourceFile? = null
        var coverImageHideOverlays: Boolean? = null
        var description: String? = null
        var enrollCount: Int? = null
        var enrollDate: ZonedDateTime? = null
        var enrolled: Boolean? = null
        var goSessionId: String? = null
        var identifier: String? = null
        var isPremium: Boolean? = null
        var packs: List<OGPack>? = null
        var publishDate: ZonedDateTime? = null
        var tags: List<String>? = null
        var title: String? = null
        var trackId: String? = null
        var type: String? = null
        var variables: List<OGTrackVariable>? = null
        var createdAt: ZonedDateTime? = null
        var deleted: Boolean? = null
        var hidden: Boolean? = null
        var objectId: String? = null
        var syncTime: ZonedDateTime? = null
        var updatedAt: ZonedDateTime? = null

        var apiVersionIsSet = false
        var archiveIdIsSet = false
        var archivedDateIsSet = false
        var catalogAuthorNameIsSet = false
        var categoryIsSet = false
        var coverImageIsSet = false
        var descriptionIsSet = false
        var enrollCountIsSet = false
        var enrollDateIsSet = false
        var enrolledIsSet = false
        var goSessionIdIsSet = false
        var identifierIsSet = false
        var isPremiumIsSet = false
        var packsIsSet = false
        var publishDateIsSet = false
        var tagsIsSet = false
        var titleIsSet = false
        var trackIdIsSet = false
        var typeIsSet = false
        var variablesIsSet = false
        var deletedIsSet = false
        var hiddenIsSet = false
        var syncTimeIsSet = false

        // The reader throws if the next token is not an object. Keys may arrive in any order, and
        // a repeated key overwrites the earlier value.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    apiVersion = nullableIntAdapter.fromJson(reader)
                    apiVersionIsSet = true
                }
                1 -> {
                    archiveId = nullableStringAdapter.fromJson(reader)
                    archiveIdIsSet = true
                }
                2 -> {
                    archivedDate = nullableZonedDateTimeAdapter.fromJson(reader)
                    archivedDateIsSet = true
                }
                3 -> {
                    catalogAuthorName = nullableStringAdapter.fromJson(reader)
                    catalogAuthorNameIsSet = true
                }
                4 -> {
                    category = nullableStringAdapter.fromJson(reader)
                    categoryIsSet = true
                }
                5 -> {
                    coverImage = nullableOGResourceFileAdapter.fromJson(reader)
                    coverImageIsSet = true
                }
                6 -> {
                    // A null result raises the exception built by Util.unexpectedNull, which names
                    // both the property and the key. The local is therefore never assigned null
                    // from a present key.
                    coverImageHideOverlays =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "coverImageHideOverlays", "coverImageHideOverlays", reader)
                }
                7 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    descriptionIsSet = true
                }
                8 -> {
                    enrollCount = nullableIntAdapter.fromJson(reader)
                    enrollCountIsSet = true
                }
                9 -> {
                    enrollDate = nullableZonedDateTimeAdapter.fromJson(reader)
                    enrollDateIsSet = true
                }
                10 -> {
                    enrolled = nullableBooleanAdapter.fromJson(reader)
                    enrolledIsSet = true
                }
                11 -> {
                    // The JSON key here is "goSession", and its value is stored in goSessionId.
                    goSessionId = nullableStringAdapter.fromJson(reader)
                    goSessionIdIsSet = true
                }
                12 -> {
                    identifier = nullableStringAdapter.fromJson(reader)
                    identifierIsSet = true
                }
                13 -> {
                    isPremium = nullableBooleanAdapter.fromJson(reader)
                    isPremiumIsSet = true
                }
                14 -> {
                    packs = nullableListOfOGPackAdapter.fromJson(reader)
                    packsIsSet = true
                }
                15 -> {
                    publishDate = nullableZonedDateTimeAdapter.fromJson(reader)
                    publishDateIsSet = true
                }
                16 -> {
                    tags = nullableListOfStringAdapter.fromJson(reader)
                    tagsIsSet = true
                }
                17 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    titleIsSet = true
                }
                18 -> {
                    trackId = nullableStringAdapter.fromJson(reader)
                    trackIdIsSet = true
                }
                19 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    typeIsSet = true
                }
                20 -> {
                    variables = nullableListOfOGTrackVariableAdapter.fromJson(reader)
                    variablesIsSet = true
                }
                21 -> {
                    // A missing key leaves createdAt null, which is allowed; only an explicit null
                    // value is rejected here.
                    createdAt = zonedDateTimeAdapter.fromJson(reader)
                    if (createdAt == null) {
                        throw Util.unexpectedNull("createdAt", "createdAt", reader)
                    }
                }
                22 -> {
                    deleted = nullableBooleanAdapter.fromJson(reader)
                    deletedIsSet = true
                }
                23 -> {
                    hidden = nullableBooleanAdapter.fromJson(reader)
                    hiddenIsSet = true
                }
                24 -> {
                    // Reads the "_id" key, and the error names both the property objectId and the
                    // JSON key _id.
                    objectId = stringAdapter.fromJson(reader)
                    if (objectId == null) {
                        throw Util.unexpectedNull("objectId", "_id", reader)
                    }
                }
                25 -> {
                    syncTime = nullableZonedDateTimeAdapter.fromJson(reader)
                    syncTimeIsSet = true
                }
                26 -> {
                    updatedAt = zonedDateTimeAdapter.fromJson(reader)
                    if (updatedAt == null) {
                        throw Util.unexpectedNull("updatedAt", "updatedAt", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName returned -1 because the key is not in options. Both the name and
                    // the value must be skipped so the reader sits at the next key, even when the
                    // value is a nested object or array.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace; the OGTrack is built only after the whole object has been
        // read.
        reader.endObject()
        // This needs OGTrack to have a no-argument constructor and settable properties. Its
        // initial values are the defaults kept for any key the JSON omitted.
        val result = OGTrack()
        if (apiVersionIsSet) {
            result.apiVersion = apiVersion
        }
        if (archiveIdIsSet) {
            result.archiveId = archiveId
        }
        if (archivedDateIsSet) {
            result.archivedDate = archivedDate
        }
        if (catalogAuthorNameIsSet) {
            result.catalogAuthorName = catalogAuthorName
        }
        if (categoryIsSet) {
            result.category = category
        }
        if (coverImageIsSet) {
            result.coverImage = coverImage
        }
        // The elvis falls back to the constructor's value when the key was absent, since a present
        // null has already thrown above. createdAt, objectId and updatedAt below follow the same
        // pattern.
        result.coverImageHideOverlays = coverImageHideOverlays ?: result.coverImageHideOverlays
        if (descriptionIsSet) {
            result.description = description
        }
        if (enrollCountIsSet) {
            result.enrollCount = enrollCount
        }
        if (enrollDateIsSet) {
            result.enrollDate = enrollDate
        }
        if (enrolledIsSet) {
            result.enrolled = enrolled
        }
        if (goSessionIdIsSet) {
            result.goSessionId = goSessionId
        }
        if (identifierIsSet) {
            result.identifier = identifier
        }
        if (isPremiumIsSet) {
            result.isPremium = isPremium
        }
        if (packsIsSet) {
            result.packs = packs
        }
        if (publishDateIsSet) {
            result.publishDate = publishDate
        }
        if (tagsIsSet) {
            result.tags = tags
        }
        if (titleIsSet) {
            result.title = title
        }
        if (trackIdIsSet) {
            result.trackId = trackId
        }
        if (typeIsSet) {
            result.type = type
        }
        if (variablesIsSet) {
            result.variables = variables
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
     * Writes every property under its JSON key in the order of options, including null ones;
     * whether nulls actually appear in the output depends on the writer's serializeNulls setting.
     * A null OGTrack is rejected outright, so a caller that needs null support must use a
     * nullSafe() wrapper around this adapter.
     */
    override fun toJson(writer: JsonWriter, value_: OGTrack?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("apiVersion")
        nullableIntAdapter.toJson(writer, value_.apiVersion)
        writer.name("archiveId")
        nullableStringAdapter.toJson(writer, value_.archiveId)
        writer.name("archivedDate")
        nullableZonedDateTimeAdapter.toJson(writer, value_.archivedDate)
        writer.name("catalogAuthorName")
        nullableStringAdapter.toJson(writer, value_.catalogAuthorName)
        writer.name("category")
        nullableStringAdapter.toJson(writer, value_.category)
        writer.name("coverImage")
        nullableOGResourceFileAdapter.toJson(writer, value_.coverImage)
        writer.name("coverImageHideOverlays")
        // This property is non-null, so booleanAdapter never receives a null here.
        booleanAdapter.toJson(writer, value_.coverImageHideOverlays)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("enrollCount")
        nullableIntAdapter.toJson(writer, value_.enrollCount)
        writer.name("enrollDate")
        nullableZonedDateTimeAdapter.toJson(writer, value_.enrollDate)
        writer.name("enrolled")
        nullableBooleanAdapter.toJson(writer, value_.enrolled)
        // The key is "goSession", matching what fromJson reads into goSessionId.
        writer.name("goSession")
        nullableStringAdapter.toJson(writer, value_.goSessionId)
        writer.name("identifier")
        nullableStringAdapter.toJson(writer, value_.identifier)
        writer.name("isPremium")
        nullableBooleanAdapter.toJson(writer, value_.isPremium)
        writer.name("packs")
        nullableListOfOGPackAdapter.toJson(writer, value_.packs)
        writer.name("publishDate")
        nullableZonedDateTimeAdapter.toJson(writer, value_.publishDate)
        writer.name("tags")
        nullableListOfStringAdapter.toJson(writer, value_.tags)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("trackId")
        nullableStringAdapter.toJson(writer, value_.trackId)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("variables")
        nullableListOfOGTrackVariableAdapter.toJson(writer, value_.variables)
        writer.name("createdAt")
        zonedDateTimeAdapter.toJson(writer, value_.createdAt)
        writer.name("deleted")
        nullableBooleanAdapter.toJson(writer, value_.deleted)
        writer.name("hidden")
        nullableBooleanAdapter.toJson(writer, value_.hidden)
        // objectId is written under "_id", the same key fromJson reads it from.
        writer.name("_id")
        stringAdapter.toJson(writer, value_.objectId)
        writer.name("syncTime")
        nullableZonedDateTimeAdapter.toJson(writer, value_.syncTime)
        writer.name("updatedAt")
        zonedDateTimeAdapter.toJson(writer, value_.updatedAt)
        writer.endObject()
    }

    /**
     * Identifies this adapter when it is printed.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(OGTrack)"
    }
}
