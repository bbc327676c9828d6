/*
 * Models one session element that Moshi and kotlinx.serialization can both build from JSON; every
 * property has a default, so keys missing from the payload leave an empty string, zero or null.
 */
package life.ongo.android.app.models.api.session

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import life.ongo.android.app.models.api.common.OGObject
import life.ongo.android.app.models.api.common.OGResourceFile

@kotlinx.serialization.Serializable
@JsonClass(generateAdapter = true)
class OGElement(
    @Json(name = "trackSession")
    var sessionId: String = "",
    var title: String? = "",
    var description: String? = "",
    var type: String = "",
    var ordering: Int = 0,
    var conditionJoin: String = "",
    var conditions: List<OGCondition>? = null,
    var resourceFile: OGResourceFile? = null,
    var resourceFile2: OGResourceFile? = null,
    var content: OGElementContent? = null,
    var activityTemplates: List<OGActivityTemplate>? = null,
    var infoResourceFile: OGResourceFile? = null,
    var infoTitle: String? = null,
    var infoDescription: String? = null,
    var captureMetrics: List<OGActivityMetric>? = null,

    var isHiddenInPreview: Boolean? = null,
    var elapsedTime: Long? = null,
) : OGObject() {
    /**
     * Compile-time constants, reachable without an instance.
     */
    companion object {
        const val ELEMENT_TYPE = "element"
        const val SET_TYPE = "set"
    }

}
