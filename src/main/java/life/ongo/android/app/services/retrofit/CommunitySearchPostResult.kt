/*
 * Models a community search hit that carries a post. The JSON keys _id and object map onto
 * objectId and obj.
 */
package life.ongo.android.app.services.retrofit

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import life.ongo.android.app.models.api.community.OGCommunityPost
import search.CommunitySearchResultResponse

@JsonClass(generateAdapter = true)
class CommunitySearchPostResult(
    @Json(name = "_id") override val objectId: String,
    override val type: String,
    @Json(name = "object") override val obj: OGCommunityPost
) : CommunitySearchResultResponse
