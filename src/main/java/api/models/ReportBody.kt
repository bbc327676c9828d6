/*
 * Reason sent when reporting a post, comment, answer or question.
 */
package api.models

class ReportBody(
    val reason: String
)
