/*
 * Converts SetPasswordBody to and from a JSON object whose only required key is newPassword. init
 * builds the option table and string adapter once. fromJson skips unknown keys. It throws on a
 * null newPassword while reading and on an absent one once the object ends. toJson writes the
 * single key.
 */
package life.ongo.android.app.services.retrofit

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [SetPasswordBody].
 */
class SetPasswordBodyJsonAdapter(moshi: Moshi) : JsonAdapter<SetPasswordBody>() {

	private val options: JsonReader.Options
	private val stringAdapter: JsonAdapter<String>

	init {
		options = JsonReader.Options.of("newPassword")
		stringAdapter = moshi.adapter(String::class.java, emptySet(), "newPassword")
	}

	override fun fromJson(reader: JsonReader): SetPasswordBody {
		reader.beginObject()
		var newPassword: String? = null
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				// A repeated newPassword key keeps the last value, but a null at any occurrence
				// throws at once.
				0 -> newPassword = stringAdapter.fromJson(reader)
					?: throw Util.unexpectedNull("newPassword", "newPassword", reader)
				-1 -> {
					reader.skipName() // Unknown name, skip it.
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		return SetPasswordBody(
			newPassword = newPassword ?: throw Util.missingProperty("newPassword", "newPassword", reader),
		)
	}

	override fun toJson(writer: JsonWriter, value: SetPasswordBody?) {
		// Writing null is refused; wrap this adapter with nullSafe() to allow it.
		if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		writer.beginObject()
		writer.name("newPassword")
		stringAdapter.toJson(writer, value.newPassword)
		writer.endObject()
	}

	override fun toString(): String = "GeneratedJsonAdapter(SetPasswordBody)"
}
