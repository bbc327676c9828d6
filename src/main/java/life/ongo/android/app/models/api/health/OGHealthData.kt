/*
 * Models one health record read and written as JSON through a Moshi-generated adapter, with keys
 * such as "_id", "user" and "pack" mapped onto differently named properties, and exposes a derived
 * key built from four of its values.
 */
package life.ongo.android.app.models.api.health

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import life.ongo.android.app.models.api.common.OGResourceFile
import org.threeten.bp.LocalDate
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import java.util.UUID

/**
 * Moshi falls back to the Kotlin defaults for absent keys, so a missing sourceId becomes a new
 * random UUID and missing dates become today's local date in ISO form.
 */
@JsonClass(generateAdapter = true)
data class OGHealthData(
    @Json(name = "_id")
    val objectId: String,

    @Json(name = "community") val communityId: String,
    @Json(name = "user") val userId: String,
    val source: String = "exampleco",
    val sourceId: String = UUID.randomUUID().toString(),
    val sourceName: String = "ExampleCo",
    val type: String,
    val name: String = "undefined",
    val startDate: String = DateTimeFormatter.ISO_LOCAL_DATE.format(LocalDate.now()),
    val startTime: Double = 0.0,
    val endDate: String = DateTimeFormatter.ISO_LOCAL_DATE.format(LocalDate.now()),
    val endTime: Double = 0.0,
    val groupId: String? = null,
    val refType: String? = null,
    val refId: String? = null,
    val refObj: OGResourceFile? = null,
    val value: Double? = null,
    val units: String? = null,
    val content: OGHealthDataContent? = null,

    @Json(name = "sessionComplete") val sessionCompleteId: String? = null,
    @Json(name = "sessionElement") val sessionElementId: String? = null,
    @Json(name = "trackSession") val trackSessionId: String? = null,
    @Json(name = "pack") val packId: String? = null,
    @Json(name = "track") val trackId: String? = null,

    val createdAt: ZonedDateTime? = null,
    val updatedAt: ZonedDateTime? = null
) {
    /**
     * Joins userId, type, source and sourceId with colons in that order; user "u1", type "steps"
     * and the default source give "u1:steps:exampleco:" followed by the sourceId.
     */
    val uuidv5Key: String
        get() = this.userId + ":" + this.type + ":" + this.source + ":" + this.sourceId
}
