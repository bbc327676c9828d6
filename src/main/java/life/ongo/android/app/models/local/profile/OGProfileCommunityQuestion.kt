/*
 * Holds a community question with its owner, counts, upvote and accepted-answer state and attached
 * files. Every property is nullable and defaults to null, and Moshi reads the JSON key "community"
 * into communityId.
 */
package life.ongo.android.app.models.local.profile

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import life.ongo.android.app.models.api.common.OGObject
import life.ongo.android.app.models.api.common.OGResourceFile
import life.ongo.android.app.models.api.common.OGUser

@JsonClass(generateAdapter = true)
class OGProfileCommunityQuestion : OGObject() {
    var answerCount: Int? = null

    @Json(name = "community")
    var communityId: String? = null
    var description: String? = null
    var hasAcceptedAnswer: Boolean? = null
    var owner: OGUser? = null
    var resourceFiles: List<OGResourceFile>? = null
    var title: String? = null
    var upvotedByUser: Boolean? = null
    var upvotes: Int? = null
}
