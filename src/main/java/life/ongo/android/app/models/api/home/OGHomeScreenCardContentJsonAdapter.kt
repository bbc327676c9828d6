/*
 * Converts a home screen card's content between JSON and OGHomeScreenCardContent, delegating the
 * nested background, section flags, tag list and media list to adapters obtained from Moshi.
 * fromJson collects each of the eleven optional keys into a local with a presence flag. It then
 * copies only the keys that appeared onto a freshly constructed instance, so an explicit null
 * overwrites a default and a missing key does not. toJson writes all eleven keys in the order the
 * reader's name table lists them.
 */
package life.ongo.android.app.models.api.home

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import life.ongo.android.app.models.api.catalog.OGCatalogTag
import mi.OGHomeScreenCardMedia

class OGHomeScreenCardContentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OGHomeScreenCardContent>() {
    /**
     * selectName returns positions in this list, so the when branches 0 to 10 in fromJson must
     * stay aligned with its order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("background", "ctaText", 
        "description", "foregroundMedia", "header", "height", "sections", 
        "tags", "targetUrl", "title", "width")

    /**
     * Nested objects are decoded by whatever adapter Moshi resolves for each type, and each is
     * looked up once, when this adapter is constructed.
     */
    private val nullableOGHomeScreenCardContentBackgroundAdapter:
            JsonAdapter<OGHomeScreenCardContentBackground?> = moshi.adapter(
            OGHomeScreenCardContentBackground::class.java, 
            emptySet(), "background")

    /**
     * Shared by ctaText, description, header, targetUrl and title.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "ctaText")

    /**
     * Types.newParameterizedType builds the List<OGHomeScreenCardMedia> type at runtime, because a
     * class literal cannot carry the element type; Moshi then decodes each element with the
     * adapter for that element type.
     */
    private val nullableListOfOGHomeScreenCardMediaAdapter:
            JsonAdapter<List<OGHomeScreenCardMedia>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
                OGHomeScreenCardMedia::class.java), emptySet(),
            "foregroundMedia")

    /**
     * The boxed Int type lets a JSON null be represented; this adapter is shared by height and
     * width.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "height")

    private val nullableOGHomeScreenCardContentSectionFlagsAdapter:
            JsonAdapter<OGHomeScreenCardContentSectionFlags?> = moshi.adapter(
            OGHomeScreenCardContentSectionFlags::class.java, 
            emptySet(), "sections")

    /**
     * Built the same way as the media list type, for a list of catalog tags.
     */
    private val nullableListOfOGCatalogTagAdapter:
            JsonAdapter<List<OGCatalogTag>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
                OGCatalogTag::class.java), emptySet(), "tags")

    override fun fromJson(reader: JsonReader): OGHomeScreenCardContent {
        var background: OGHomeScreenCardContentBackground? = null
        var ctaText: String? = null
        var description: String? = null
        var foregroundMedia: List<OGHomeScreenCardMedia>? = null
        var header: String? = null
        var height: Int? = null
        var sections: OGHomeScreenCardContentSectionFlags? = null
        var tags: List<OGCatalogTag>? = null
        var targetUrl: String? = null
        var title: String? = null
        var width: Int? = null
        // Because every property is nullable, each needs its own flag to tell an explicit null
        // from an absent key.
        var backgroundIsSet = false
        var ctaTextIsSet = false
        var descriptionIsSet = false
        var foregroundMediaIsSet = false
        var headerIsSet = false
        var heightIsSet = false
        var sectionsIsSet = false
        var tagsIsSet = false
        var targetUrlIsSet = false
        var titleIsSet = false
        var widthIsSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            // Names missing from options yield -1 and are skipped; a repeated key overwrites the
            // earlier value, so the last occurrence wins.
            when (reader.selectName(options)) {
                0 -> {
                    background = nullableOGHomeScreenCardContentBackgroundAdapter.fromJson(reader)
                    backgroundIsSet = true
                }
                1 -> {
                    ctaText = nullableStringAdapter.fromJson(reader)
                    ctaTextIsSet = true
                }
                2 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    descriptionIsSet = true
                }
                3 -> {
                    // A JSON null and a missing key both leave foregroundMedia null here; only the
                    // flag tells them apart.
                    foregroundMedia = nullableListOfOGHomeScreenCardMediaAdapter.fromJson(reader)
                    foregroundMediaIsSet = true
                }
                4 -> {
                    header = nullableStringAdapter.fromJson(reader)
                    headerIsSet = true
                }
                5 -> {
                    height = nullableIntAdapter.fromJson(reader)
                    heightIsSet = true
                }
                6 -> {
                    sections = nullableOGHomeScreenCardContentSectionFlagsAdapter.fromJson(reader)
                    sectionsIsSet = true
                }
                7 -> {
                    tags = nullableListOfOGCatalogTagAdapter.fromJson(reader)
                    tagsIsSet = true
                }
                8 -> {
                    targetUrl = nullableStringAdapter.fromJson(reader)
                    targetUrlIsSet = true
                }
                9 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    titleIsSet = true
                }
                10 -> {
                    width = nullableIntAdapter.fromJson(reader)
                    widthIsSet = true
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The instance is created only after the whole object is consumed, so a parse failure
        // never returns a partly filled instance.
        val result = OGHomeScreenCardContent()
        // Since every default declared in OGHomeScreenCardContent is null, a missing key and an
        // explicit null end up the same; the flags matter only if a default changes.
        if (backgroundIsSet) {
            result.background = background
        }
        if (ctaTextIsSet) {
            result.ctaText = ctaText
        }
        if (descriptionIsSet) {
            result.description = description
        }
        if (foregroundMediaIsSet) {
            result.foregroundMedia = foregroundMedia
        }
        if (headerIsSet) {
            result.header = header
        }
        if (heightIsSet) {
            result.height = height
        }
        if (sectionsIsSet) {
            result.sections = sections
        }
        if (tagsIsSet) {
            result.tags = tags
        }
        if (targetUrlIsSet) {
            result.targetUrl = targetUrl
        }
        if (titleIsSet) {
            result.title = title
        }
        if (widthIsSet) {
            result.width = width
        }
        return result
    }

    /**
     * Every key is written even when its value is null; the writer's serializeNulls setting
     * decides whether those pairs appear in the output.
     */
    override fun toJson(writer: JsonWriter, value: OGHomeScreenCardContent?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("background")
        nullableOGHomeScreenCardContentBackgroundAdapter.toJson(writer, value.background)
        writer.name("ctaText")
        nullableStringAdapter.toJson(writer, value.ctaText)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("foregroundMedia")
        nullableListOfOGHomeScreenCardMediaAdapter.toJson(writer, value.foregroundMedia)
        writer.name("header")
        nullableStringAdapter.toJson(writer, value.header)
        writer.name("height")
        nullableIntAdapter.toJson(writer, value.height)
        writer.name("sections")
        nullableOGHomeScreenCardContentSectionFlagsAdapter.toJson(writer, value.sections)
        writer.name("tags")
        nullableListOfOGCatalogTagAdapter.toJson(writer, value.tags)
        writer.name("targetUrl")
        nullableStringAdapter.toJson(writer, value.targetUrl)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("width")
        nullableIntAdapter.toJson(writer, value.width)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(OGHomeScreenCardContent)"
}
