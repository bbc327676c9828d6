/*
 * Runs one search page for the current community and turns it into a filtered, sorted list of
 * entities. The raw results are unwrapped, split into posts and questions, and kept only for the
 * enabled types. The kept count is written to the repository, and the list is ordered by
 * sortOrder. Hidden ids are dropped last, and any failure yields an empty list.
 */
package life.ongo.android.app.repositories

import community.CommunityEntity

import life.ongo.android.app.managers.OGCommunityManager
import life.ongo.android.app.models.local.community.CommunityEntityType

import logging.Logger

class SearchResultsFetch(
    private val query: String?,
    private val repository: OGCommunityRepository,
    private val page: Int,
    private val limit: Int,
    private val showPosts: Boolean,
    private val showQuestions: Boolean,
    private val isInitial: Boolean,
    private val sortOrder: Int,
) {

    suspend fun fetch(): List<CommunityEntity> {

        val communityId = OGCommunityManager.currentCommunityId
        // Returns before the loading counter is raised, so no matching decrement is needed.
        if (communityId.isEmpty() || query.isNullOrEmpty()) {
            return emptyList()
        }

        // Paired with the decrement in finally, so the counter is balanced on both success and
        // exception.
        repository.changeLoadingOps(1)

        return try {
            val response = repository.communityService.fetchSearchResults(communityId, query, page, limit)
            val data = response.results
            val  entities = data.map {
                it.obj
            }
            var newCount = 0

            val posts = entities.filter { it.communityEntityType === CommunityEntityType.POST }
            val questions = entities.filter { it.communityEntityType === CommunityEntityType.QUESTION }
            if (showPosts) {
                newCount += posts.count()
            }
            if (showQuestions) {
                newCount += questions.count()
            }

            // A non-initial page adds to the running total, while the initial page resets it; e.g.
            // a page of 4 posts and 2 questions with only posts shown adds 4. With both types off,
            // the total becomes 0.
            if (showPosts || showQuestions) {
                if (!isInitial) {
                    repository.communitySearchResultCount = repository.communitySearchResultCount + newCount
                } else {
                    repository.communitySearchResultCount = newCount
                }
            } else {
                repository.communitySearchResultCount = newCount
            }

            val entitiesList: MutableList<CommunityEntity> = mutableListOf()

            if (showPosts) entitiesList.addAll(posts)
            if (showQuestions) entitiesList.addAll(questions)

            // 2: most likes, then most replies, then newest; 3: most replies; otherwise newest first
            when (sortOrder) {
                2 -> entitiesList.sortWith { lhs, rhs -> SearchResultComparator(lhs, rhs) }
                3 -> entitiesList.sortWith(ReplyCountDescComparator())
                else -> entitiesList.sortWith(CreatedAtDescComparator())
            }

            // Runs after counting, so the stored count still includes hidden entities.
            entitiesList.removeAll(SearchResultHiddenFilter(repository.prefs.getHiddenObjectIds()))

            entitiesList
        } catch (e: Exception) {
            // On failure the count set above may already be updated, and the caller receives an
            // empty list.
            Logger.error(e)
            emptyList()
        } finally {
            repository.changeLoadingOps(-1)
        }
    }
}
