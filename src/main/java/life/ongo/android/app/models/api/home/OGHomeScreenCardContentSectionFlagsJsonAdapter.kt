/*
 * Converts the six-flag object to and from JSON with Moshi. Reading walks the object once and
 * matches each key by index against a fixed name table. Each parsed value goes into a local, along
 * with a flag saying the key was seen. Only after the closing brace is the result built and the
 * seen values copied onto it. Writing emits all six keys in a fixed order through one shared
 * nullable Boolean adapter.
 */
package life.ongo.android.app.models.api.home

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OGHomeScreenCardContentSectionFlagsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OGHomeScreenCardContentSectionFlags>() {
    /**
     * Index order here is the contract for the when branches in fromJson, with background at 0 and
     * title at 5; reordering names without renumbering the branches would put values in the wrong
     * fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("background",
            "cta",
            "foregroundMedia",
            "header",
            "tags",
            "title")

    /**
     * The trailing name only labels the lookup, so this single adapter serves all six keys.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "background")

    override fun fromJson(reader: JsonReader): OGHomeScreenCardContentSectionFlags {
        var background: Boolean? = null
        var cta: Boolean? = null
        var foregroundMedia: Boolean? = null
        var header: Boolean? = null
        var tags: Boolean? = null
        var title: Boolean? = null
        // The isDefined flags separate an absent key from an explicit null: {"cta": null} sets
        // isDefinedCta and writes null over the default, while {} leaves cta as the constructor
        // set it.
        var `isDefinedBackground`: Boolean = false
        var `isDefinedCta`: Boolean = false
        var `isDefinedForegroundMedia`: Boolean = false
        var `isDefinedHeader`: Boolean = false
        var `isDefinedTags`: Boolean = false
        var `isDefinedTitle`: Boolean = false
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 without consuming the name,
            // which is why that branch calls skipName before skipValue. A key repeated in the
            // input is parsed each time, and the last value wins.
            when (reader.selectName(options)) {
                0 -> {
                    background = nullableBooleanAdapter.fromJson(reader)
                    `isDefinedBackground` = true
                }
                1 -> {
                    cta = nullableBooleanAdapter.fromJson(reader)
                    `isDefinedCta` = true
                }
                2 -> {
                    foregroundMedia = nullableBooleanAdapter.fromJson(reader)
                    `isDefinedForegroundMedia` = true
                }
                3 -> {
                    header = nullableBooleanAdapter.fromJson(reader)
                    `isDefinedHeader` = true
                }
                4 -> {
                    tags = nullableBooleanAdapter.fromJson(reader)
                    `isDefinedTags` = true
                }
                5 -> {
                    title = nullableBooleanAdapter.fromJson(reader)
                    `isDefinedTitle` = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Built only after endObject, so a malformed or truncated object throws before any
        // instance exists.
        val result = OGHomeScreenCardContentSectionFlags()
        if (`isDefinedBackground`) {
            result.background = background
        }
        if (`isDefinedCta`) {
            result.cta = cta
        }
        if (`isDefinedForegroundMedia`) {
            result.foregroundMedia = foregroundMedia
        }
        if (`isDefinedHeader`) {
            result.header = header
        }
        if (`isDefinedTags`) {
            result.tags = tags
        }
        if (`isDefinedTitle`) {
            result.title = title
        }
        return result
    }

    /**
     * Every key is written in options order even when its value is null; whether a null pair shows
     * up in the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: OGHomeScreenCardContentSectionFlags?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("background")
        nullableBooleanAdapter.toJson(writer, value_.background)
        writer.name("cta")
        nullableBooleanAdapter.toJson(writer, value_.cta)
        writer.name("foregroundMedia")
        nullableBooleanAdapter.toJson(writer, value_.foregroundMedia)
        writer.name("header")
        nullableBooleanAdapter.toJson(writer, value_.header)
        writer.name("tags")
        nullableBooleanAdapter.toJson(writer, value_.tags)
        writer.name("title")
        nullableBooleanAdapter.toJson(writer, value_.title)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(OGHomeScreenCardContentSectionFlags)"
}
