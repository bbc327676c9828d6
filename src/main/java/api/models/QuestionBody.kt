/*
 * Body for postQuestion, shaped like CommunityPostBody but with a title and a description.
 */
package api.models

class QuestionBody(
    val title: String,
    val description: String,
    val community: String,
    val mediaWidth: Int?,
    val mediaHeight: Int?,
    val resourceFiles: List<String> = listOf()
)
