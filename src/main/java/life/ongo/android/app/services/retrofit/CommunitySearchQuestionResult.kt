/*
 * Models a community search hit whose payload is a question. JSON _id and object map onto objectId
 * and obj, and type stays a raw string.
 */
package life.ongo.android.app.services.retrofit

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import life.ongo.android.app.models.api.community.OGCommunityQuestion
import search.CommunitySearchResultResponse

@JsonClass(generateAdapter = true)
class CommunitySearchQuestionResult(
    @Json(name = "_id") override val objectId: String,
    override val type: String,
    @Json(name = "object") override val obj: OGCommunityQuestion
) : CommunitySearchResultResponse
