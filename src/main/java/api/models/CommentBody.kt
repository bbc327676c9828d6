/*
 * Request body for postComment, whose type defaults to og.comment.text.
 */
package api.models

class CommentBody(
    val text: String,
    val type: String = "og.comment.text",
    val resourceFiles: List<String> = listOf()
)
