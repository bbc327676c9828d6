/*
 * Community answer model decoded by OGProfileCommunityAnswerJsonAdapter, carrying owner, question,
 * text and vote fields on top of OGObject's common fields.
 */
package life.ongo.android.app.models.local.profile

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import life.ongo.android.app.models.api.common.OGObject
import life.ongo.android.app.models.api.common.OGUser

@JsonClass(generateAdapter = true)
class OGProfileCommunityAnswer : OGObject() {
    var owner: OGUser? = null
    @Json(name = "question")
    var questionObj: OGProfileCommunityQuestion? = null
    var text: String? = null
    /**
     * These defaults stay in place when the adapter finds no matching key.
     */
    var upvotedByUser: Boolean? = false
    var upvotes: Int? = 0
    var isAcceptedAnswer: Boolean? = false
}
