/*
 * Reads and writes ProfileTimelineResponse objects as JSON, where both keys are required and may
 * not be null. Adapters are fetched once from the Moshi passed to the constructor. fromJson
 * collects each known value into a nullable local and skips unknown keys. It checks for absent
 * keys only after the object closes, so a null value and a missing key fail with different errors.
 */
package life.ongo.android.app.services.retrofit

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import life.ongo.android.app.models.api.favorite.OGPagination as Pagination
import life.ongo.android.app.models.api.profile.OGProfileTimelineItem
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [ProfileTimelineResponse].
 */
class ProfileTimelineResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ProfileTimelineResponse>() {
	private val options: JsonReader.Options = JsonReader.Options.of("pagination", "results")
	private val oGPaginationAdapter: JsonAdapter<Pagination> = moshi.adapter<Pagination>(Pagination::class.java, emptySet(), "pagination")
	/**
	 * Types.newParameterizedType keeps the element type, so Moshi supplies a list adapter that
	 * decodes each entry as OGProfileTimelineItem.
	 */
	private val listOfOGProfileTimelineItemAdapter: JsonAdapter<List<OGProfileTimelineItem>> = moshi.adapter<List<OGProfileTimelineItem>>(Types.newParameterizedType(List::class.java, OGProfileTimelineItem::class.java), emptySet(), "results")

	override fun fromJson(reader: JsonReader): ProfileTimelineResponse {
		reader.beginObject()
		var pagination: Pagination? = null
		var results: List<OGProfileTimelineItem>? = null
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				// An explicit "pagination": null fails here through unexpectedNull, before the
				// rest of the object is read.
				0 -> pagination = oGPaginationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pagination", "pagination", reader)
				1 -> results = listOfOGProfileTimelineItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("results", "results", reader)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		return ProfileTimelineResponse(
			pagination = pagination ?: throw Util.missingProperty("pagination", "pagination", reader),
			results = results ?: throw Util.missingProperty("results", "results", reader),
		)
	}

	override fun toJson(writer: JsonWriter, value_: ProfileTimelineResponse?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("pagination")
		oGPaginationAdapter.toJson(writer, value_.pagination)
		writer.name("results")
		listOfOGProfileTimelineItemAdapter.toJson(writer, value_.results)
		writer.endObject()
	}

	override fun toString(): String = buildString(50) { append("GeneratedJsonAdapter(").append("ProfileTimelineResponse").append(')') }
}
