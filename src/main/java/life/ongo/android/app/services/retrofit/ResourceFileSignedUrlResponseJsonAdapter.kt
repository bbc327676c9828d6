/*
 * Converts ResourceFileSignedUrlResponse to and from JSON, where all four keys are required and
 * non-null. Adapters are fetched once in init. One String adapter is shared by actionUrl,
 * signedRequest and url. A ResourceFileSignedData adapter from Moshi decodes the nested object by
 * that type's own rules. fromJson fails on a null value while reading and on a missing key after
 * the object ends, and toJson writes the four keys in table order.
 */
package life.ongo.android.app.services.retrofit

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [ResourceFileSignedUrlResponse].
 */
@Suppress("unused")
class ResourceFileSignedUrlResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ResourceFileSignedUrlResponse>() {

	private val options: JsonReader.Options
	private val stringAdapter: JsonAdapter<String>
	private val resourceFileSignedDataAdapter: JsonAdapter<ResourceFileSignedData>

	init {
		// Positions here are the indexes matched in fromJson: 0 actionUrl, 1 signedRequest, 2
		// signedData, 3 url.
		options = JsonReader.Options.of("actionUrl", "signedRequest", "signedData", "url")
		stringAdapter = moshi.adapter(String::class.java, emptySet(), "actionUrl")
		resourceFileSignedDataAdapter = moshi.adapter(ResourceFileSignedData::class.java, emptySet(), "signedData")
	}

	override fun fromJson(reader: JsonReader): ResourceFileSignedUrlResponse {
		reader.beginObject()
		var actionUrl: String? = null
		var signedRequest: String? = null
		var signedData: ResourceFileSignedData? = null
		var url: String? = null
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> actionUrl = stringAdapter.fromJson(reader)
					?: throw Util.unexpectedNull("actionUrl", "actionUrl", reader)
				1 -> signedRequest = stringAdapter.fromJson(reader)
					?: throw Util.unexpectedNull("signedRequest", "signedRequest", reader)
				// A nested object with no recognised keys still decodes, because every field of
				// ResourceFileSignedData may be null; only "signedData": null throws here.
				2 -> signedData = resourceFileSignedDataAdapter.fromJson(reader)
					?: throw Util.unexpectedNull("signedData", "signedData", reader)
				3 -> url = stringAdapter.fromJson(reader)
					?: throw Util.unexpectedNull("url", "url", reader)
				-1 -> {
					reader.skipName() // Unknown name, skip it.
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		return ResourceFileSignedUrlResponse(
			actionUrl = actionUrl ?: throw Util.missingProperty("actionUrl", "actionUrl", reader),
			signedRequest = signedRequest ?: throw Util.missingProperty("signedRequest", "signedRequest", reader),
			signedData = signedData ?: throw Util.missingProperty("signedData", "signedData", reader),
			url = url ?: throw Util.missingProperty("url", "url", reader),
		)
	}

	override fun toJson(writer: JsonWriter, value: ResourceFileSignedUrlResponse?) {
		if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		writer.beginObject()
		writer.name("actionUrl")
		stringAdapter.toJson(writer, value.actionUrl)
		writer.name("signedRequest")
		stringAdapter.toJson(writer, value.signedRequest)
		writer.name("signedData")
		resourceFileSignedDataAdapter.toJson(writer, value.signedData)
		writer.name("url")
		stringAdapter.toJson(writer, value.url)
		writer.endObject()
	}

	override fun toString(): String = "GeneratedJsonAdapter(ResourceFileSignedUrlResponse)"
}
