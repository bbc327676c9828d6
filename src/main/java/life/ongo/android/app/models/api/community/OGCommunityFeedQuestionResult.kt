/*
 * Represents a feed entry whose "object" payload is a community question, with "_id", type and
 * popularity handled by OGCommunityFeedResult.
 */
package life.ongo.android.app.models.api.community

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class OGCommunityFeedQuestionResult(
        @Json(name = "object")
        var question: OGCommunityQuestion,
        @Json(name = "_id")
        id: String,
        type: String,
        popularity: Int
) : OGCommunityFeedResult(id, type, popularity)
