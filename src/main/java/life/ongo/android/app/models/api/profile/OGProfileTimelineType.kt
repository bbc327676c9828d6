/*
 * Lists the kinds of object that a profile timeline entry can point to. The @Json names are the
 * strings Moshi maps to each constant, and key repeats that same string for use in code.
 */
package life.ongo.android.app.models.api.profile

import com.squareup.moshi.Json

enum class OGProfileTimelineType(val key: String) {
    @Json(name = "Answer") ANSWER("Answer"),
    @Json(name = "AnswerUpvote") ANSWER_UPVOTE("AnswerUpvote"),

    @Json(name = "DataWorkoutRun") DATA_WORKOUT_RUN("DataWorkoutRun"),

    @Json(name = "NewsfeedStory") NEWSFEED_STORY("NewsfeedStory"),
    @Json(name = "NewsfeedStoryLike") NEWSFEED_STORY_LIKE("NewsfeedStoryLike"),
    @Json(name = "NewsfeedStoryComment") NEWSFEED_STORY_COMMENT("NewsfeedStoryComment"),

    @Json(name = "Question") QUESTION("Question"),
    @Json(name = "QuestionUpvote") QUESTION_UPVOTE("QuestionUpvote"),

    @Json(name = "TrackComplete") TRACK_COMPLETE("TrackComplete"),
    @Json(name = "TrackSessionComplete") TRACK_SESSION_COMPLETE("TrackSessionComplete"),

    ;

}
