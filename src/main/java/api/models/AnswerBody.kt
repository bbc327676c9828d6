/*
 * Request body for posting an answer; its attachments default to none.
 */
package api.models

class AnswerBody(
    val question: String,
    val text: String,
    val resourceFiles: List<String> = listOf()
)
