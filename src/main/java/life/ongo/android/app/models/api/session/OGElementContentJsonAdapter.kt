/*
 * Converts OGElementContent to and from a JSON object with Moshi. The constructor takes one
 * delegate adapter per property type from the Moshi instance, and fromJson and toJson route each
 * property through them. fromJson matches keys against the options table by index and keeps each
 * value in a local, with a flag for each key seen. It then copies only the seen values into a
 * freshly constructed object. toJson writes all fifteen keys in a fixed order.
 */
package life.ongo.android.app.models.api.session

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * A TypeAdapter for JsonReader/JsonWriter used for converting JSON to/from OGElementContent.
 */
public class OGElementContentJsonAdapter : JsonAdapter<OGElementContent> {
  /**
   * Positions here are the when branches in fromJson: index 0 "source" fills author, index 11
   * "preview" fills previewImgUrl, and so on. Adding or reordering a key means changing both
   * places in step.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("source", "bindVariable",
      "distanceGoal", "distanceUnits", "duration", "durationGoal", "goalType", "infoMediaType",
      "items", "mediaType", "options", "preview", "quote", "url", "variable")

  /**
   * One instance serves all nine String properties, and the Double adapter likewise serves three
   * properties.
   */
  private val nullableStringAdapter: JsonAdapter<String?>

  private val nullableBooleanAdapter: JsonAdapter<Boolean?>

  private val nullableDoubleAdapter: JsonAdapter<Double?>

  private val nullableListOfTextChecklistItemAdapter: JsonAdapter<List<TextChecklistItem>?>

  private val nullableListOfUserInputOptionAdapter: JsonAdapter<List<UserInputOption>?>

  constructor(moshi: Moshi) {
    // The last argument only labels the adapter in Moshi error messages, so "author" here does not
    // restrict it to that property.
    this.nullableStringAdapter = moshi.adapter(String::class.java, emptySet(), "author")
    // javaObjectType asks for the boxed Boolean, whose adapter can read and write JSON null.
    this.nullableBooleanAdapter = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
        "bindVariable")
    this.nullableDoubleAdapter = moshi.adapter(Double::class.javaObjectType, emptySet(), "distanceGoal")
    // Building List<TextChecklistItem> as a parameterized type lets Moshi pick an adapter for each
    // element.
    this.nullableListOfTextChecklistItemAdapter =
        moshi.adapter(Types.newParameterizedType(List::class.java,
        TextChecklistItem::class.java), emptySet(), "items")
    this.nullableListOfUserInputOptionAdapter =
        moshi.adapter(Types.newParameterizedType(List::class.java,
        UserInputOption::class.java), emptySet(), "options")
  }

  override public fun toString(): kotlin.String = "GeneratedJsonAdapter(OGElementContent)"

  /**
   * Consumes exactly one JSON object from the reader. A non-object token makes beginObject throw,
   * and a value of the wrong type makes the delegate adapter throw.
   */
  override public fun fromJson(reader: JsonReader): OGElementContent {
    var author: kotlin.String? = null
    var bindVariable: kotlin.Boolean? = null
    var distanceGoal: kotlin.Double? = null
    var distanceUnits: kotlin.String? = null
    var duration: kotlin.Double? = null
    var durationGoal: kotlin.Double? = null
    var goalType: kotlin.String? = null
    var infoMediaType: kotlin.String? = null
    var items: List<TextChecklistItem>? = null
    var mediaType: kotlin.String? = null
    var options: List<UserInputOption>? = null
    var previewImgUrl: kotlin.String? = null
    var quote: kotlin.String? = null
    var url: kotlin.String? = null
    var variable: kotlin.String? = null
    // Each flag records that its key appeared, even with a JSON null. An explicit null therefore
    // overwrites the property, while an absent key leaves the constructor's default.
    var `authorSet`: kotlin.Boolean = false
    var `bindVariableSet`: kotlin.Boolean = false
    var `distanceGoalSet`: kotlin.Boolean = false
    var `distanceUnitsSet`: kotlin.Boolean = false
    var `durationSet`: kotlin.Boolean = false
    var `durationGoalSet`: kotlin.Boolean = false
    var `goalTypeSet`: kotlin.Boolean = false
    var `infoMediaTypeSet`: kotlin.Boolean = false
    var `itemsSet`: kotlin.Boolean = false
    var `mediaTypeSet`: kotlin.Boolean = false
    var `optionsSet`: kotlin.Boolean = false
    var `previewImgUrlSet`: kotlin.Boolean = false
    var `quoteSet`: kotlin.Boolean = false
    var `urlSet`: kotlin.Boolean = false
    var `variableSet`: kotlin.Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 when the key is not listed.
      when (reader.selectName(this.options)) {
        0 -> {
          // If a key repeats, the later value wins because each branch simply reassigns.
          author = nullableStringAdapter.fromJson(reader)
          `authorSet` = true
        }
        1 -> {
          bindVariable = nullableBooleanAdapter.fromJson(reader)
          `bindVariableSet` = true
        }
        2 -> {
          distanceGoal = nullableDoubleAdapter.fromJson(reader)
          `distanceGoalSet` = true
        }
        3 -> {
          distanceUnits = nullableStringAdapter.fromJson(reader)
          `distanceUnitsSet` = true
        }
        4 -> {
          duration = nullableDoubleAdapter.fromJson(reader)
          `durationSet` = true
        }
        5 -> {
          durationGoal = nullableDoubleAdapter.fromJson(reader)
          `durationGoalSet` = true
        }
        6 -> {
          goalType = nullableStringAdapter.fromJson(reader)
          `goalTypeSet` = true
        }
        7 -> {
          infoMediaType = nullableStringAdapter.fromJson(reader)
          `infoMediaTypeSet` = true
        }
        8 -> {
          items = nullableListOfTextChecklistItemAdapter.fromJson(reader)
          `itemsSet` = true
        }
        9 -> {
          mediaType = nullableStringAdapter.fromJson(reader)
          `mediaTypeSet` = true
        }
        10 -> {
          options = nullableListOfUserInputOptionAdapter.fromJson(reader)
          `optionsSet` = true
        }
        11 -> {
          previewImgUrl = nullableStringAdapter.fromJson(reader)
          `previewImgUrlSet` = true
        }
        12 -> {
          quote = nullableStringAdapter.fromJson(reader)
          `quoteSet` = true
        }
        13 -> {
          url = nullableStringAdapter.fromJson(reader)
          `urlSet` = true
        }
        14 -> {
          variable = nullableStringAdapter.fromJson(reader)
          `variableSet` = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value too keeps the reader positioned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The object is built only after endObject, so a read failure part way through leaves no
    // half-filled instance.
    val result = OGElementContent()
    // For input {"source": "A", "url": null}, only author and url are assigned: author gets "A"
    // and url gets null, while the other thirteen keep null.
    if (`authorSet`) {
      result.author = author
    }
    if (`bindVariableSet`) {
      result.bindVariable = bindVariable
    }
    if (`distanceGoalSet`) {
      result.distanceGoal = distanceGoal
    }
    if (`distanceUnitsSet`) {
      result.distanceUnits = distanceUnits
    }
    if (`durationSet`) {
      result.duration = duration
    }
    if (`durationGoalSet`) {
      result.durationGoal = durationGoal
    }
    if (`goalTypeSet`) {
      result.goalType = goalType
    }
    if (`infoMediaTypeSet`) {
      result.infoMediaType = infoMediaType
    }
    if (`itemsSet`) {
      result.items = items
    }
    if (`mediaTypeSet`) {
      result.mediaType = mediaType
    }
    if (`optionsSet`) {
      result.options = options
    }
    if (`previewImgUrlSet`) {
      result.previewImgUrl = previewImgUrl
    }
    if (`quoteSet`) {
      result.quote = quote
    }
    if (`urlSet`) {
      result.url = url
    }
    if (`variableSet`) {
      result.variable = variable
    }
    return result
  }

  /**
   * Writes every property under its JSON name, in the same key order as the options table, with
   * null properties handed to the writer as null.
   */
  override public fun toJson(writer: JsonWriter, value_: OGElementContent?) {
    // Callers that may pass null must use nullSafe(), which handles null before this method is
    // reached.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // The author property goes out under "source", matching the key fromJson reads it from.
    writer.name("source")
    nullableStringAdapter.toJson(writer, value_.author)
    writer.name("bindVariable")
    nullableBooleanAdapter.toJson(writer, value_.bindVariable)
    writer.name("distanceGoal")
    nullableDoubleAdapter.toJson(writer, value_.distanceGoal)
    writer.name("distanceUnits")
    nullableStringAdapter.toJson(writer, value_.distanceUnits)
    writer.name("duration")
    nullableDoubleAdapter.toJson(writer, value_.duration)
    writer.name("durationGoal")
    nullableDoubleAdapter.toJson(writer, value_.durationGoal)
    writer.name("goalType")
    nullableStringAdapter.toJson(writer, value_.goalType)
    writer.name("infoMediaType")
    nullableStringAdapter.toJson(writer, value_.infoMediaType)
    writer.name("items")
    nullableListOfTextChecklistItemAdapter.toJson(writer, value_.items)
    writer.name("mediaType")
    nullableStringAdapter.toJson(writer, value_.mediaType)
    writer.name("options")
    nullableListOfUserInputOptionAdapter.toJson(writer, value_.options)
    // previewImgUrl goes out under "preview", so a round trip through fromJson restores it.
    writer.name("preview")
    nullableStringAdapter.toJson(writer, value_.previewImgUrl)
    writer.name("quote")
    nullableStringAdapter.toJson(writer, value_.quote)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.name("variable")
    nullableStringAdapter.toJson(writer, value_.variable)
    writer.endObject()
  }
}
