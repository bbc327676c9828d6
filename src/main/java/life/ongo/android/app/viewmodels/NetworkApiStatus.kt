package life.ongo.android.app.viewmodels

/**
 * The state of a community feed or detail request; CommunityViewModel clears it with null.
 */
enum class NetworkApiStatus
