/*
 * Names four kinds of community content, each with a lowercase value string and a capitalized
 * display name.
 */
package life.ongo.android.app.models.local.community

enum class CommunityEntityType(val value: String) {
    /**
     * Each constant overrides toString, so a string template prints "Post" while value holds
     * "post" and name still gives "POST".
     */
    POST("post") {
        override fun toString(): String = "Post"
    },
    QUESTION("question") {
        override fun toString(): String = "Question"
    },
    COMMENT("comment") {
        override fun toString(): String = "Comment"
    },
    ANSWER("answer") {
        override fun toString(): String = "Answer"
    }
}
