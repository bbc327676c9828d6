/*
 * Represents a feed entry whose "object" payload is a community post, passing its "_id", type and
 * popularity up to OGCommunityFeedResult.
 */
package life.ongo.android.app.models.api.community

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class OGCommunityFeedPostResult(
        @Json(name = "object")
        var post: OGCommunityPost,
        @Json(name = "_id")
        id: String,
        type: String,
        popularity: Int
) : OGCommunityFeedResult(id, type, popularity)
