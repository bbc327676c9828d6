package life.ongo.android.app.models.api.community

import com.squareup.moshi.Json

/**
 * Model class with all information about OGCommunityFeedResult entity.
 */
abstract class OGCommunityFeedResult(
  @Json(name = "_id") val id: String,
  val type: String, // "newsfeed-story", "question"
  val popularity: Int,
) {
  /**
   * Values matched against type. Since type is a plain String, other values are not rejected.
   */
  companion object {
    const val postTypeKey = "newsfeed-story"
    const val questionTypeKey = "question"
  }
}
