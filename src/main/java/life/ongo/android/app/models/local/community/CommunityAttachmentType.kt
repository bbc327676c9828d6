/*
 * Maps two community attachment kinds to their string identifiers.
 */
package life.ongo.android.app.models.local.community

enum class CommunityAttachmentType(val value: String) {
    PHOTO("og.photo"),
    VIDEO("og.video")
}
