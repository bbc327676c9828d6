/*
 * Request body naming the story types to fetch. When no list is passed, the three values in
 * storyTypes are used.
 */
package life.ongo.android.app.services.retrofit

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CommunityStoryTypesBody(
    val types: List<String> = CommunityStoryTypesBody.storyTypes
) {
    companion object {
        val storyTypes: List<String> = listOf(
                "og.newsfeed-story.text",
                "og.newsfeed-story.resourceFile.image",
                "og.newsfeed-story.resourceFile.video"
        )
    }
}
