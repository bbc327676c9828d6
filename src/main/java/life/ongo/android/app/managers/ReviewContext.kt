/*
 * Lists where a review request can come from, each paired with a lowercase string kept in value.
 */
package life.ongo.android.app.managers

enum class ReviewContext(val value: String) {
    SESSION_COMPLETION("session_complete"),
    PROGRAM_COMPLETION("program_complete"),
    COMMUNITY_POST("community_post"),
    COMMUNITY_QUESTION("community_question"),
    COMMUNITY_COMMENT("community_comment"),
    COMMUNITY_ANSWER("community_answer"),
    DEBUG("debug"),
}
