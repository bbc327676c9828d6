/*
 * Single text field sent when editing a post, comment or answer.
 */
package api.models

class TextUpdateBody(
    val text: String
)
