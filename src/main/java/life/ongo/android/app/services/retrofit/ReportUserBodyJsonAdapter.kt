/*
 * Converts ReportUserBody to and from a JSON object with one required string key, reason. The
 * option table and string adapter are built once in init and reused by every call. fromJson skips
 * other keys. It rejects a null reason while reading and a missing one after the object ends.
 */
package life.ongo.android.app.services.retrofit

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [ReportUserBody].
 */
@Suppress("unused")
class ReportUserBodyJsonAdapter(moshi: Moshi) : JsonAdapter<ReportUserBody>() {

	private val options: JsonReader.Options
	private val stringAdapter: JsonAdapter<String>

	init {
		options = JsonReader.Options.of("reason")
		stringAdapter = moshi.adapter(String::class.java, emptySet(), "reason")
	}

	override fun fromJson(reader: JsonReader): ReportUserBody {
		reader.beginObject()
		var reason: String? = null
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> reason = stringAdapter.fromJson(reader)
					?: throw Util.unexpectedNull("reason", "reason", reader)
				-1 -> {
					reader.skipName() // Unknown name, skip it.
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		return ReportUserBody(
			reason = reason ?: throw Util.missingProperty("reason", "reason", reader),
		)
	}

	override fun toJson(writer: JsonWriter, value: ReportUserBody?) {
		// Null input is refused outright; a caller that must write null wraps this adapter with
		// nullSafe(), as the message says.
		if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		writer.beginObject()
		writer.name("reason")
		stringAdapter.toJson(writer, value.reason)
		writer.endObject()
	}

	override fun toString(): String = "GeneratedJsonAdapter(ReportUserBody)"
}
