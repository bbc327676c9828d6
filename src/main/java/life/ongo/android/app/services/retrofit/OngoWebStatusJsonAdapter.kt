/*
 * Converts between JSON objects and OngoWebStatus values with Moshi, where both keys are optional
 * and may be null. fromJson matches each key against a fixed option table and passes the value to
 * a boxed Boolean or String adapter taken from the given Moshi. It builds the result only after
 * the object closes. toJson writes the same two keys back in a fixed order.
 */
package life.ongo.android.app.services.retrofit

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * [JsonAdapter] for [OngoWebStatus].
 */
@Suppress("unused")
class OngoWebStatusJsonAdapter(moshi: Moshi) : JsonAdapter<OngoWebStatus>() {
	/**
	 * selectName returns a key's position in this table, so index 0 is underMaintenance and index
	 * 1 is alert in the when below.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("underMaintenance", "alert")
	private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, setOf(), "underMaintenance")
	private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, setOf(), "alert")

	override fun fromJson(reader: JsonReader): OngoWebStatus {
		reader.beginObject()
		var underMaintenance: Boolean? = null
		var alert: String? = null
		while (reader.hasNext()) {
			// Each match overwrites its local, so a repeated key keeps its last value:
			// {"alert":"a","alert":"b"} yields alert "b".
			when (reader.selectName(options)) {
				0 -> underMaintenance = nullableBooleanAdapter.fromJson(reader)
				1 -> alert = nullableStringAdapter.fromJson(reader)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// Missing keys are not checked here: {"debug":1} skips debug and returns both fields null.
		return OngoWebStatus(
			underMaintenance = underMaintenance,
			alert = alert,
		)
	}

	override fun toJson(writer: JsonWriter, value_: OngoWebStatus?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("underMaintenance")
		nullableBooleanAdapter.toJson(writer, value_.underMaintenance)
		writer.name("alert")
		nullableStringAdapter.toJson(writer, value_.alert)
		writer.endObject()
	}

	override fun toString(): String = buildString(40) {
		append("GeneratedJsonAdapter(").append("OngoWebStatus").append(')')
	}
}
