/*
 * Converts OGCatalogItem objects to and from JSON objects with Moshi's streaming reader and
 * writer. The constructor asks the Moshi instance once for one delegate adapter per property type.
 * fromJson walks the object's keys and matches each against a fixed name table. It buffers each
 * value in a local, with a flag recording that the key was seen, and only after the closing brace
 * copies the buffered values into a new OGCatalogItem. toJson writes every property back under the
 * same keys in table order, so both methods must change together whenever the item's properties
 * do.
 */
package life.ongo.android.app.models.api.catalog

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import org.threeten.bp.ZonedDateTime

class OGCatalogItemJsonAdapter(moshi: Moshi) : JsonAdapter<OGCatalogItem>() {
    /**
     * Key table for selectName: each name's position is the index the when branches in fromJson
     * switch on, so adding, removing or reordering a name means renumbering those branches. The
     * entries are JSON keys, so tagId appears as "tag" and objectId as "_id".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("coverImageHideOverlays",
            "coverUrl", "durationMinutes", "isFavorite", "isLibrary", "isPremium", "itemCount",
            "items", "mediaUrl", "tag", "tags", "title", "trackTitle", "type", "createdAt",
            "deleted", "hidden", "_id", "syncTime", "updatedAt")

    /**
     * Delegate for the non-null Boolean properties, shared by coverImageHideOverlays, isFavorite,
     * isLibrary and isPremium; the last argument is only a label Moshi keeps for diagnostics.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "coverImageHideOverlays")

    /**
     * Shared by coverUrl, mediaUrl, tag, title and trackTitle; its nullable type lets a JSON null
     * pass through to the property.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "coverUrl")

    /**
     * The boxed Int type can hold a JSON null; it is shared by durationMinutes and itemCount.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "durationMinutes")

    /**
     * Each element of items is again read through the adapter Moshi resolves for OGCatalogItem, so
     * a collection can carry its children in the same shape to any depth.
     */
    private val nullableListOfOGCatalogItemAdapter: JsonAdapter<List<OGCatalogItem>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, OGCatalogItem::class.java),
        emptySet(), "items")

    private val nullableListOfOGCatalogTagAdapter: JsonAdapter<List<OGCatalogTag>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, OGCatalogTag::class.java),
        emptySet(), "tags")

    private val oGCatalogItemTypeAdapter: JsonAdapter<OGCatalogItemType> =
        moshi.adapter(OGCatalogItemType::class.java, emptySet(), "type")

    /**
     * Reused for both createdAt and updatedAt, which fromJson rejects when their JSON value
     * decodes to null.
     */
    private val zonedDateTimeAdapter: JsonAdapter<ZonedDateTime> =
        moshi.adapter(ZonedDateTime::class.java, emptySet(), "createdAt")

    /**
     * Boxed Boolean for deleted and hidden, whose JSON null is kept rather than rejected.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "deleted")

    /**
     * Reads the "_id" key; the label says objectId because that is the property it fills.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "objectId")

    /**
     * Same ZonedDateTime type as zonedDateTimeAdapter but nullable, used only for syncTime.
     */
    private val nullableZonedDateTimeAdapter: JsonAdapter<ZonedDateTime?> =
        moshi.adapter(ZonedDateTime::class.java, emptySet(), "syncTime")

    /**
     * For non-null properties the local stays null only while the key is unseen. Nullable
     * properties need a separate Set flag because null is also a legal value, and the flag tells
     * an explicit JSON null apart from an absent key.
     */
    override fun fromJson(reader: JsonReader): OGCatalogItem {
        var coverImageHideOverlays: Boolean? = null
        var coverUrl: String? = null
        var coverUrlSet: Boolean = false
        var durationMinutes: Int? = null
        var durationMinutesSet: Boolean = false
        var isFavorite: Boolean? = null
        var isLibrary: Boolean? = null
        var isPremium: Boolean? = null
        var itemCount: Int? = null
        var itemCountSet: Boolean = false
        var items: List<OGCatalogItem>? = null
        var itemsSet: Boolean = false
        var mediaUrl: String? = null
        var mediaUrlSet: Boolean = false
        var tagId: String? = null
        var tagSet: Boolean = false
        var tags: List<OGCatalogTag>? = null
        var tagsSet: Boolean = false
        var title: String? = null
        var titleSet: Boolean = false
        var trackTitle: String? = null
        var trackTitleSet: Boolean = false
        var type: OGCatalogItemType? = null
        var createdAt: ZonedDateTime? = null
        var deleted: Boolean? = null
        var deletedSet: Boolean = false
        var hidden: Boolean? = null
        var hiddenSet: Boolean = false
        var objectId: String? = null
        var syncTime: ZonedDateTime? = null
        var syncTimeSet: Boolean = false
        var updatedAt: ZonedDateTime? = null
        // JsonReader fails here if the next token is not the start of an object.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 for a key not in the table; a
            // repeated key is not rejected, and its later value simply overwrites the local.
            when (reader.selectName(options)) {
                0 -> {
                    coverImageHideOverlays = booleanAdapter.fromJson(reader)
                    // An explicit JSON null for a non-null Boolean aborts the whole read with the
                    // exception built by Util.missingProperty. An absent key is handled after
                    // endObject, where the default is kept.
                    if (coverImageHideOverlays == null) {
                        throw Util.missingProperty("coverImageHideOverlays",
                                "coverImageHideOverlays", reader)
                    }
                }
                1 -> {
                    coverUrl = nullableStringAdapter.fromJson(reader)
                    // The flag is set even when the value is null, so "coverUrl": null clears the
                    // property while an absent key leaves the class default.
                    coverUrlSet = true
                }
                2 -> {
                    durationMinutes = nullableIntAdapter.fromJson(reader)
                    durationMinutesSet = true
                }
                3 -> {
                    isFavorite = booleanAdapter.fromJson(reader)
                    if (isFavorite == null) {
                        throw Util.missingProperty("isFavorite", "isFavorite", reader)
                    }
                }
                4 -> {
                    isLibrary = booleanAdapter.fromJson(reader)
                    if (isLibrary == null) {
                        throw Util.missingProperty("isLibrary", "isLibrary", reader)
                    }
                }
                5 -> {
                    isPremium = booleanAdapter.fromJson(reader)
                    if (isPremium == null) {
                        throw Util.missingProperty("isPremium", "isPremium", reader)
                    }
                }
                6 -> {
                    itemCount = nullableIntAdapter.fromJson(reader)
                    itemCountSet = true
                }
                7 -> {
                    items = nullableListOfOGCatalogItemAdapter.fromJson(reader)
                    itemsSet = true
                }
                8 -> {
                    mediaUrl = nullableStringAdapter.fromJson(reader)
                    mediaUrlSet = true
                }
                9 -> {
                    tagId = nullableStringAdapter.fromJson(reader)
                    tagSet = true
                }
                10 -> {
                    tags = nullableListOfOGCatalogTagAdapter.fromJson(reader)
                    tagsSet = true
                }
                11 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    titleSet = true
                }
                12 -> {
                    trackTitle = nullableStringAdapter.fromJson(reader)
                    trackTitleSet = true
                }
                13 -> {
                    type = oGCatalogItemTypeAdapter.fromJson(reader)
                    // A JSON null for type fails here instead of falling back to Unknown; only an
                    // absent key keeps that default.
                    if (type == null) {
                        throw Util.missingProperty("type", "type", reader)
                    }
                }
                14 -> {
                    createdAt = zonedDateTimeAdapter.fromJson(reader)
                    if (createdAt == null) {
                        throw Util.missingProperty("createdAt", "createdAt", reader)
                    }
                }
                15 -> {
                    deleted = nullableBooleanAdapter.fromJson(reader)
                    deletedSet = true
                }
                16 -> {
                    hidden = nullableBooleanAdapter.fromJson(reader)
                    hiddenSet = true
                }
                17 -> {
                    objectId = stringAdapter.fromJson(reader)
                    if (objectId == null) {
                        // The first argument is the property name and the second the JSON key, so
                        // the error names both objectId and "_id".
                        throw Util.missingProperty("objectId", "_id", reader)
                    }
                }
                18 -> {
                    syncTime = nullableZonedDateTimeAdapter.fromJson(reader)
                    syncTimeSet = true
                }
                19 -> {
                    updatedAt = zonedDateTimeAdapter.fromJson(reader)
                    if (updatedAt == null) {
                        throw Util.missingProperty("updatedAt", "updatedAt", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the name and its whole value, nested structures included, leaves
                    // the reader at the next key, so keys this class does not model do not break
                    // decoding.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so that an enclosing reader, such as the list adapter for
        // items, resumes at the right token.
        reader.endObject()
        // Starts from the no-argument constructor so that every property the JSON omitted keeps
        // its declared default.
        return OGCatalogItem().apply {
            // The elvis operator works because a non-null local is null only when the key was
            // absent, since a present null has already thrown; e.g. {"isLibrary": false} sets
            // false while {} keeps true.
            this.coverImageHideOverlays = coverImageHideOverlays ?: this.coverImageHideOverlays
            if (coverUrlSet) {
                this.coverUrl = coverUrl
            }
            if (durationMinutesSet) {
                this.durationMinutes = durationMinutes
            }
            this.isFavorite = isFavorite ?: this.isFavorite
            this.isLibrary = isLibrary ?: this.isLibrary
            this.isPremium = isPremium ?: this.isPremium
            // Without the key, itemCount stays 0; with "itemCount": null it becomes null.
            if (itemCountSet) {
                this.itemCount = itemCount
            }
            if (itemsSet) {
                this.items = items
            }
            if (mediaUrlSet) {
                this.mediaUrl = mediaUrl
            }
            if (tagSet) {
                this.tagId = tagId
            }
            if (tagsSet) {
                this.tags = tags
            }
            if (titleSet) {
                // With titleSet, {} leaves title as its default "", but {"title": null} sets it to
                // null.
                this.title = title
            }
            if (trackTitleSet) {
                this.trackTitle = trackTitle
            }
            // An absent "type" leaves the Unknown default.
            this.type = type ?: this.type
            // createdAt, deleted, hidden, objectId, syncTime and updatedAt are not declared in
            // OGCatalogItem and reach it through OGObject, so their defaults come from there.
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
     * Writes all twenty keys of the options table, in that order, using the same delegates as
     * fromJson; a null item is rejected because this adapter does not handle null itself.
     */
    override fun toJson(writer: JsonWriter, value_: OGCatalogItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("coverImageHideOverlays")
        booleanAdapter.toJson(writer, value_.coverImageHideOverlays)
        writer.name("coverUrl")
        nullableStringAdapter.toJson(writer, value_.coverUrl)
        writer.name("durationMinutes")
        nullableIntAdapter.toJson(writer, value_.durationMinutes)
        writer.name("isFavorite")
        booleanAdapter.toJson(writer, value_.isFavorite)
        writer.name("isLibrary")
        booleanAdapter.toJson(writer, value_.isLibrary)
        writer.name("isPremium")
        booleanAdapter.toJson(writer, value_.isPremium)
        writer.name("itemCount")
        nullableIntAdapter.toJson(writer, value_.itemCount)
        writer.name("items")
        nullableListOfOGCatalogItemAdapter.toJson(writer, value_.items)
        writer.name("mediaUrl")
        nullableStringAdapter.toJson(writer, value_.mediaUrl)
        writer.name("tag")
        nullableStringAdapter.toJson(writer, value_.tagId)
        writer.name("tags")
        nullableListOfOGCatalogTagAdapter.toJson(writer, value_.tags)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("trackTitle")
        nullableStringAdapter.toJson(writer, value_.trackTitle)
        writer.name("type")
        oGCatalogItemTypeAdapter.toJson(writer, value_.type)
        writer.name("createdAt")
        zonedDateTimeAdapter.toJson(writer, value_.createdAt)
        writer.name("deleted")
        nullableBooleanAdapter.toJson(writer, value_.deleted)
        writer.name("hidden")
        nullableBooleanAdapter.toJson(writer, value_.hidden)
        // Written as "_id" so that fromJson's index 17 matches it when the JSON is read back.
        writer.name("_id")
        stringAdapter.toJson(writer, value_.objectId)
        writer.name("syncTime")
        nullableZonedDateTimeAdapter.toJson(writer, value_.syncTime)
        writer.name("updatedAt")
        zonedDateTimeAdapter.toJson(writer, value_.updatedAt)
        writer.endObject()
    }

    /**
     * The number passed to buildString only sizes the builder at the start; the resulting text
     * does not depend on it.
     */
    override fun toString(): String = buildString(39) {
            append("GeneratedJsonAdapter(").append("OGCatalogItem").append(')') }
}
