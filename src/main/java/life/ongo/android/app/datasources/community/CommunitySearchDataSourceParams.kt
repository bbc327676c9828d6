/*
 * Search filters for the repository: query text, which entity kinds to include, and sort order.
 */
package life.ongo.android.app.datasources.community

data class CommunitySearchDataSourceParams(
    val searchQuery: String? = null,
    val showQuestions: Boolean = true,
    val showPosts: Boolean = true,
    val sortOrder: Int = 1
)
