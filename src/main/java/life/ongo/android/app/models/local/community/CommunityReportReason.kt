/*
 * Lists four reasons for reporting community content, each with a capitalized string value.
 */
package life.ongo.android.app.models.local.community

enum class CommunityReportReason(val value: String) {
    OFFENSIVE("Offensive"),
    INAPPROPRIATE("Inappropriate"),
    SPAM("Spam"),
    OTHER("Other")
}
