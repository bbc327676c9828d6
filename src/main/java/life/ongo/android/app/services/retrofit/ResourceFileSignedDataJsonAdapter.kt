/*
 * Maps ResourceFileSignedData to and from JSON, where all seven keys are optional and nullable. A
 * single String? adapter handles every field. fromJson stores each value by the index selectName
 * returns and skips unknown keys. It never fails on an absent key. toJson writes the keys back in
 * the same order as the option table.
 */
package life.ongo.android.app.services.retrofit

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * [JsonAdapter] for [ResourceFileSignedData].
 */
class ResourceFileSignedDataJsonAdapter(moshi: Moshi) : JsonAdapter<ResourceFileSignedData>() {
	/**
	 * The table lists the JSON spellings, not the property names. Positions 0 to 6 must match the
	 * branches in fromJson, so "Content-Type" at position 1 goes to contentType.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("AWSAccessKeyId", "Content-Type", "Expires", "key", "filename", "policy", "signature")
	/**
	 * One adapter serves all seven fields because each one has the same type, String?.
	 */
	private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "awsAccessKeyId")

	override fun fromJson(reader: JsonReader): ResourceFileSignedData {
		reader.beginObject()
		var awsAccessKeyId: String? = null
		var contentType: String? = null
		var expires: String? = null
		var key: String? = null
		var filename: String? = null
		var policy: String? = null
		var signature: String? = null
		while (reader.hasNext()) {
			// A repeated key overwrites the earlier value, and any absent key leaves its field
			// null, so {"key":"k"} yields an object with only key set.
			when (reader.selectName(options)) {
				0 -> awsAccessKeyId = nullableStringAdapter.fromJson(reader)
				1 -> contentType = nullableStringAdapter.fromJson(reader)
				2 -> expires = nullableStringAdapter.fromJson(reader)
				3 -> key = nullableStringAdapter.fromJson(reader)
				4 -> filename = nullableStringAdapter.fromJson(reader)
				5 -> policy = nullableStringAdapter.fromJson(reader)
				6 -> signature = nullableStringAdapter.fromJson(reader)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		return ResourceFileSignedData(
			awsAccessKeyId = awsAccessKeyId,
			contentType = contentType,
			expires = expires,
			key = key,
			filename = filename,
			policy = policy,
			signature = signature,
		)
	}

	override fun toJson(writer: JsonWriter, value_: ResourceFileSignedData?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		// With the writer's default settings, a null value drops its name from the output, so null
		// fields are left out unless the writer serializes nulls.
		writer.name("AWSAccessKeyId")
		nullableStringAdapter.toJson(writer, value_.awsAccessKeyId)
		writer.name("Content-Type")
		nullableStringAdapter.toJson(writer, value_.contentType)
		writer.name("Expires")
		nullableStringAdapter.toJson(writer, value_.expires)
		writer.name("key")
		nullableStringAdapter.toJson(writer, value_.key)
		writer.name("filename")
		nullableStringAdapter.toJson(writer, value_.filename)
		writer.name("policy")
		nullableStringAdapter.toJson(writer, value_.policy)
		writer.name("signature")
		nullableStringAdapter.toJson(writer, value_.signature)
		writer.endObject()
	}

	override fun toString(): String = buildString(50) { append("GeneratedJsonAdapter(").append("ResourceFileSignedData").append(')') }
}
