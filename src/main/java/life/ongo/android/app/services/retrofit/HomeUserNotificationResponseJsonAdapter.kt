/*
 * Reads and writes HomeUserNotificationResponse as a JSON object with "pagination" and "results"
 * keys. Each value is delegated to an adapter obtained from the Moshi instance passed in. Unknown
 * keys are skipped, and an explicit null for either key throws immediately. A key still absent
 * once the whole object is read throws a missing-property error. No property has a default, so the
 * constructor is called directly, with no mask and no reflection.
 */
package life.ongo.android.app.services.retrofit

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import life.ongo.android.app.models.api.favorite.OGPagination as Pagination
import life.ongo.android.app.models.api.home.OGUserNotification
import com.squareup.moshi.internal.Util

class HomeUserNotificationResponseJsonAdapter(moshi: Moshi) : JsonAdapter<HomeUserNotificationResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("pagination", "results")

    private val oGPaginationAdapter: JsonAdapter<Pagination> = moshi.adapter(
        Pagination::class.java,
        emptySet(),
        "pagination"
    )

    /**
     * A parameterized List type lets Moshi resolve an element adapter for OGUserNotification.
     */
    private val listOfOGUserNotificationAdapter: JsonAdapter<List<OGUserNotification>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, OGUserNotification::class.java),
        emptySet(),
        "results"
    )

    override fun fromJson(reader: JsonReader): HomeUserNotificationResponse {
        var pagination: Pagination? = null
        var results: List<OGUserNotification>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unmatched name unconsumed, so the name is skipped along
                    // with its value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // If "pagination" appears twice, the later value replaces the earlier one.
                    pagination = oGPaginationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pagination", "pagination", reader)
                }
                1 -> {
                    results = listOfOGUserNotificationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("results", "results", reader)
                }
            }
        }
        reader.endObject()

        // Missing-key checks run only after endObject, so a body lacking "results" is fully
        // consumed before failing.
        return HomeUserNotificationResponse(
            pagination = pagination ?: throw Util.missingProperty("pagination", "pagination", reader),
            results = results ?: throw Util.missingProperty("results", "results", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: HomeUserNotificationResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are always written in this fixed order, pagination first, whatever order they were
        // read in.
        writer.beginObject()
        writer.name("pagination")
        oGPaginationAdapter.toJson(writer, value_.pagination)
        writer.name("results")
        listOfOGUserNotificationAdapter.toJson(writer, value_.results)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(48) {
            append("GeneratedJsonAdapter(")
            append("HomeUserNotificationResponse")
            append(')')
        }
    }
}
