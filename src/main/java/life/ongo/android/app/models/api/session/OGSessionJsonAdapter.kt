/*
 * Converts between JSON objects and OGSession instances with Moshi. The constructor asks the given
 * Moshi for one delegate adapter per distinct field type, and both directions send each property
 * through these delegates. fromJson matches keys against a fixed name table by index and collects
 * values into locals, with flags that record which nullable keys appeared. It then copies them
 * onto a default-constructed OGSession, so missing keys keep the object's own defaults. toJson
 * writes every property back under the same JSON names, including the renamed pack and _id keys.
 */
package life.ongo.android.app.models.api.session

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import life.ongo.android.app.lib.SingleToArray
import life.ongo.android.app.models.api.common.OGResourceFile

import org.threeten.bp.ZonedDateTime

/**
 * Holds no per-call state, since all parsing state lives in locals of fromJson, so one instance
 * can serve repeated calls.
 */
class OGSessionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OGSession>() {
    /**
     * The position of each name here is the index selectName returns, and the when branches in
     * fromJson depend on this exact order. Inserting a name shifts every later index, so both must
     * change together. The keys pack and _id are the JSON names for packId and objectId.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "allowSpeechSynthesis", "archiveId", "conditionJoin", "coverImage",
        "coverImageHideOverlays", "dayOffset", "description", "elements", "estimatedTime",
        "graph", "hideWhatToExpect", "isPremium", "ordering", "pack", "requirements", "sets",
        "title", "trackTitle", "type", "createdAt", "deleted", "hidden", "_id", "syncTime",
        "updatedAt"
    )

    /**
     * Shared by allowSpeechSynthesis, hideWhatToExpect, deleted and hidden, and the boxed type
     * lets a JSON null come back as null. The trailing string only names the property in adapter
     * lookup errors.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "allowSpeechSynthesis")
    /**
     * Non-null String adapter used for archiveId, conditionJoin and _id, where a null result
     * triggers the unexpectedNull throw in fromJson.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "archiveId")
    private val nullableOGResourceFileAdapter: JsonAdapter<OGResourceFile?> =
        moshi.adapter(OGResourceFile::class.java, emptySet(), "coverImage")
    /**
     * Primitive boolean adapter for coverImageHideOverlays and isPremium, the two flags that may
     * not be null.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "coverImageHideOverlays")
    /**
     * Shared by dayOffset and estimatedTime.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "dayOffset")
    /**
     * Shared by description, pack, title, trackTitle and type.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "description")
    private val nullableListOfOGElementAdapter: JsonAdapter<List<OGElement>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, OGElement::class.java), emptySet(), "elements")
    private val nullableOGSessionGraphAdapter: JsonAdapter<OGSessionGraph?> =
        moshi.adapter(OGSessionGraph::class.java, emptySet(), "graph")
    /**
     * ordering is the only field that uses the primitive int adapter.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "ordering")
    /**
     * Requested with the SingleToArray qualifier, so Moshi resolves whatever adapter is registered
     * for that annotation on a list of OGSessionRequirement instead of the plain list adapter. The
     * declared element type allows null entries.
     */
    private val nullableListOfNullableOGSessionRequirementAtSingleToArrayAdapter:
        JsonAdapter<List<OGSessionRequirement?>?> =
            moshi.adapter(
                Types.newParameterizedType(List::class.java, OGSessionRequirement::class.java),
                setOf(SingleToArray()), "requirements")
    private val nullableListOfOGSessionSetAdapter: JsonAdapter<List<OGSessionSet>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, OGSessionSet::class.java),
            emptySet(),
            "sets"
        )
    /**
     * Non-null date adapter for createdAt and updatedAt.
     */
    private val zonedDateTimeAdapter: JsonAdapter<ZonedDateTime> =
        moshi.adapter(ZonedDateTime::class.java, emptySet(), "createdAt")
    /**
     * Comes from the same ZonedDateTime lookup as the adapter above and differs only in its
     * declared nullability, which lets syncTime accept null.
     */
    private val nullableZonedDateTimeAdapter: JsonAdapter<ZonedDateTime?> =
        moshi.adapter(ZonedDateTime::class.java, emptySet(), "syncTime")

    override fun toString(): String = "GeneratedJsonAdapter(OGSession)"

    /**
     * Reads one JSON object and returns a new OGSession, never null. A required key holding JSON
     * null ends parsing with a JsonDataException that names the property and its JSON key.
     */
    override fun fromJson(reader: JsonReader): OGSession {
        // Each nullable field is paired with a Set flag so that an explicit JSON null can be told
        // apart from an absent key. A null with the flag set overwrites the default, while an
        // unset flag leaves it in place. Required fields need no flag because a null local already
        // means the key was absent.
        var allowSpeechSynthesis: Boolean? = null
        var allowSpeechSynthesisSet = false
        var archiveId: String? = null
        var conditionJoin: String? = null
        var coverImage: OGResourceFile? = null
        var coverImageSetFlag = false
        var coverImageHideOverlays: Boolean? = null
        var dayOffset: Int? = null
        var dayOffsetSet = false
        var description: String? = null
        var descriptionSet = false
        var elements: List<OGElement>? = null
        var elementsSet = false
        var estimatedTime: Int? = null
        var estimatedTimeSet = false
        var graph: OGSessionGraph? = null
        var graphSet = false
        var hideWhatToExpect: Boolean? = null
        var hideWhatToExpectSet = false
        var isPremium: Boolean? = null
        var ordering: Int? = null
        var packId: String? = null
        var packIdSet = false
        var requirements: List<OGSessionRequirement?>? = null
        var requirementsSet = false
        var sets: List<OGSessionSet>? = null
        var setsSet = false
        var title: String? = null
        var titleSet = false
        var trackTitle: String? = null
        var trackTitleSet = false
        var type: String? = null
        var typeSet = false
        var createdAt: ZonedDateTime? = null
        var deleted: Boolean? = null
        var deletedSet = false
        var hidden: Boolean? = null
        var hiddenSet = false
        var objectId: String? = null
        var syncTime: ZonedDateTime? = null
        var syncTimeSet = false
        var updatedAt: ZonedDateTime? = null

        reader.beginObject()
        // If a key repeats, the later value overwrites the earlier one. Example:
        // {"_id":"a1","ordering":3,"extra":1} hits branches 22, 12 and -1, so only objectId and
        // ordering are set and extra is skipped.
        while (reader.hasNext()) {
            // selectName returns -1 for a name that is not in options and leaves that name
            // unconsumed, which is why the -1 branch calls skipName before skipValue.
            when (reader.selectName(options)) {
                0 -> {
                    allowSpeechSynthesis = nullableBooleanAdapter.fromJson(reader)
                    allowSpeechSynthesisSet = true
                }
                // A JSON null for a required key throws here. An absent key is not an error,
                // because the default from OGSession() survives.
                1 -> archiveId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("archiveId", "archiveId", reader)
                2 -> conditionJoin = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("conditionJoin", "conditionJoin", reader)
                3 -> {
                    coverImage = nullableOGResourceFileAdapter.fromJson(reader)
                    coverImageSetFlag = true
                }
                4 -> coverImageHideOverlays = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "coverImageHideOverlays",
                    "coverImageHideOverlays",
                    reader
                )
                5 -> {
                    dayOffset = nullableIntAdapter.fromJson(reader)
                    dayOffsetSet = true
                }
                6 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    descriptionSet = true
                }
                7 -> {
                    elements = nullableListOfOGElementAdapter.fromJson(reader)
                    elementsSet = true
                }
                8 -> {
                    estimatedTime = nullableIntAdapter.fromJson(reader)
                    estimatedTimeSet = true
                }
                9 -> {
                    graph = nullableOGSessionGraphAdapter.fromJson(reader)
                    graphSet = true
                }
                10 -> {
                    hideWhatToExpect = nullableBooleanAdapter.fromJson(reader)
                    hideWhatToExpectSet = true
                }
                11 -> isPremium = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "isPremium",
                    "isPremium",
                    reader
                )
                12 -> ordering = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "ordering",
                    "ordering",
                    reader
                )
                13 -> {
                    packId = nullableStringAdapter.fromJson(reader)
                    packIdSet = true
                }
                14 -> {
                    requirements = nullableListOfNullableOGSessionRequirementAtSingleToArrayAdapter.fromJson(reader)
                    requirementsSet = true
                }
                15 -> {
                    sets = nullableListOfOGSessionSetAdapter.fromJson(reader)
                    setsSet = true
                }
                16 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    titleSet = true
                }
                17 -> {
                    trackTitle = nullableStringAdapter.fromJson(reader)
                    trackTitleSet = true
                }
                18 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    typeSet = true
                }
                19 -> createdAt = zonedDateTimeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("createdAt", "createdAt", reader)
                20 -> {
                    deleted = nullableBooleanAdapter.fromJson(reader)
                    deletedSet = true
                }
                21 -> {
                    hidden = nullableBooleanAdapter.fromJson(reader)
                    hiddenSet = true
                }
                // The error names both the Kotlin property objectId and the JSON key _id.
                22 -> objectId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("objectId", "_id", reader)
                23 -> {
                    syncTime = nullableZonedDateTimeAdapter.fromJson(reader)
                    syncTimeSet = true
                }
                24 -> updatedAt = zonedDateTimeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("updatedAt", "updatedAt", reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        // Consumes the closing brace. Without it, a reader inside an enclosing array or object
        // would be left one level too deep.
        reader.endObject()

        // Built with the no-argument constructor and filled by assignment, so OGSession needs a
        // no-arg constructor and mutable properties for this to compile.
        val instance = OGSession()
        if (allowSpeechSynthesisSet) instance.allowSpeechSynthesis = allowSpeechSynthesis
        // The elvis falls back to the constructor default only when the key never appeared,
        // because a present key cannot leave this local null.
        instance.archiveId = archiveId ?: instance.archiveId
        instance.conditionJoin = conditionJoin ?: instance.conditionJoin
        if (coverImageSetFlag) instance.coverImage = coverImage
        instance.coverImageHideOverlays = coverImageHideOverlays ?: instance.coverImageHideOverlays
        if (dayOffsetSet) instance.dayOffset = dayOffset
        if (descriptionSet) instance.description = description
        if (elementsSet) instance.elements = elements
        if (estimatedTimeSet) instance.estimatedTime = estimatedTime
        if (graphSet) instance.graph = graph
        if (hideWhatToExpectSet) instance.hideWhatToExpect = hideWhatToExpect
        instance.isPremium = isPremium ?: instance.isPremium
        instance.ordering = ordering ?: instance.ordering
        if (packIdSet) instance.packId = packId
        if (requirementsSet) instance.requirements = requirements
        if (setsSet) instance.sets = sets
        if (titleSet) instance.title = title
        if (trackTitleSet) instance.trackTitle = trackTitle
        if (typeSet) instance.type = type
        instance.createdAt = createdAt ?: instance.createdAt
        if (deletedSet) instance.deleted = deleted
        if (hiddenSet) instance.hidden = hidden
        instance.objectId = objectId ?: instance.objectId
        if (syncTimeSet) instance.syncTime = syncTime
        instance.updatedAt = updatedAt ?: instance.updatedAt
        return instance
    }

    /**
     * Writes every property under its JSON name in a fixed order. With Moshi's default writer
     * settings, a name followed by a null value is dropped unless serializeNulls is enabled.
     */
    override fun toJson(writer: JsonWriter, value_: OGSession?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("allowSpeechSynthesis"); nullableBooleanAdapter.toJson(writer, value_.allowSpeechSynthesis)
        writer.name("archiveId"); stringAdapter.toJson(writer, value_.archiveId)
        writer.name("conditionJoin"); stringAdapter.toJson(writer, value_.conditionJoin)
        writer.name("coverImage"); nullableOGResourceFileAdapter.toJson(writer, value_.coverImage)
        writer.name("coverImageHideOverlays"); booleanAdapter.toJson(writer, value_.coverImageHideOverlays)
        writer.name("dayOffset"); nullableIntAdapter.toJson(writer, value_.dayOffset)
        writer.name("description"); nullableStringAdapter.toJson(writer, value_.description)
        writer.name("elements"); nullableListOfOGElementAdapter.toJson(writer, value_.elements)
        writer.name("estimatedTime"); nullableIntAdapter.toJson(writer, value_.estimatedTime)
        writer.name("graph"); nullableOGSessionGraphAdapter.toJson(writer, value_.graph)
        writer.name("hideWhatToExpect"); nullableBooleanAdapter.toJson(writer, value_.hideWhatToExpect)
        writer.name("isPremium"); booleanAdapter.toJson(writer, value_.isPremium)
        writer.name("ordering"); intAdapter.toJson(writer, value_.ordering)
        // packId goes out under pack, matching the name table, so a round trip lands in the same
        // property.
        writer.name("pack"); nullableStringAdapter.toJson(writer, value_.packId)
        writer.name("requirements"); nullableListOfNullableOGSessionRequirementAtSingleToArrayAdapter.toJson(writer, value_.requirements)
        writer.name("sets"); nullableListOfOGSessionSetAdapter.toJson(writer, value_.sets)
        writer.name("title"); nullableStringAdapter.toJson(writer, value_.title)
        writer.name("trackTitle"); nullableStringAdapter.toJson(writer, value_.trackTitle)
        writer.name("type"); nullableStringAdapter.toJson(writer, value_.type)
        writer.name("createdAt"); zonedDateTimeAdapter.toJson(writer, value_.createdAt)
        writer.name("deleted"); nullableBooleanAdapter.toJson(writer, value_.deleted)
        writer.name("hidden"); nullableBooleanAdapter.toJson(writer, value_.hidden)
        // objectId goes out as _id.
        writer.name("_id"); stringAdapter.toJson(writer, value_.objectId)
        writer.name("syncTime"); nullableZonedDateTimeAdapter.toJson(writer, value_.syncTime)
        writer.name("updatedAt"); zonedDateTimeAdapter.toJson(writer, value_.updatedAt)
        writer.endObject()
    }
}
