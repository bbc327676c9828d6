/*
 * Holds shared community constants: parameter key names, newsfeed story type identifiers and the
 * question title length limit.
 */
package life.ongo.android.app.models.local.community

object CommunityGlobals {
    const val PARAMETER_POST_ID = "postId"
    const val PARAMETER_TEXT_DESCRIPTION = "textDescription"
    const val PARAMETER_PARENT_ID = "parentId"
    const val PARAMETER_QUESTION_TITLE = "questionTitle"

    /**
     * All story types share the og.newsfeed-story prefix, and the image and video types add a
     * resourceFile segment.
     */
    const val NEWSFEED_STORY_TYPE_TEXT = "og.newsfeed-story.text"
    const val NEWSFEED_STORY_TYPE_LINK = "og.newsfeed-story.link"
    const val NEWSFEED_STORY_TYPE_IMAGE = "og.newsfeed-story.resourceFile.image"
    const val NEWSFEED_STORY_TYPE_VIDEO = "og.newsfeed-story.resourceFile.video"

    const val QUESTION_CHARACTER_TITLE_LIMIT = 160
}
