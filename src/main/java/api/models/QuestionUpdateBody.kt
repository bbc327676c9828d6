/*
 * Body for updateQuestion, carrying both the title and the description.
 */
package api.models

class QuestionUpdateBody(
    val title: String,
    val description: String
)
