/*
 * Wraps CommunityApi calls for posts, questions, comments and answers, catching each request
 * failure, logging it and returning false, null or an empty list instead of throwing. Each tracked
 * call raises a shared counter through changeLoadingOps on entry and lowers it in finally, and the
 * counter's setter flips isLoading only when it crosses zero. Items created locally sit in the
 * pending maps from addPendingAnswer, addPendingComment or addPendingUpdate until the matching
 * post call ends, and fetches merge them in front of server results. reportEntity writes the
 * reported id into the stored hiddenObjectIds set, and fetches drop whatever ids
 * prefs.getHiddenObjectIds returns.
 */
package life.ongo.android.app.repositories

import android.os.Bundle
import androidx.compose.foundation.text.k_2
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.models.AnswerBody
import api.models.CommentBody
import api.models.CommunityApi
import api.models.CommunityPostBody
import api.models.QuestionBody
import api.models.QuestionUpdateBody
import api.models.ReportBody
import api.models.TextUpdateBody
import community.CommunityEntity
import livedata.updateValue
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import life.ongo.android.app.managers.OGCommunityManager
import life.ongo.android.app.models.api.community.OGCommunity
import life.ongo.android.app.models.api.community.OGCommunityAnswer
import life.ongo.android.app.models.api.community.OGCommunityComment
import life.ongo.android.app.models.api.community.OGCommunityFeedPostResult
import life.ongo.android.app.models.api.community.OGCommunityFeedQuestionResult
import life.ongo.android.app.models.api.community.OGCommunityFeedResponse
import life.ongo.android.app.models.api.community.OGCommunityFeedResult
import life.ongo.android.app.models.local.community.CommunityEntityType
import logging.Logger
import preferences.PreferenceStore

/**
 * The loading counter, pending maps and pinned flag live on the instance, so screens that must see
 * the same isLoading and pending items have to share one repository.
 */
class OGCommunityRepository(val communityService: CommunityApi) {

    /**
     * Declared as LiveData but created as MutableLiveData; it changes only through the mLoadingOps
     * setter below, never directly.
     */
    val isLoading: LiveData<Boolean> = MutableLiveData(false)
    /**
     * Starts at -1, and clearResultCount puts it back to -1; nothing shown in this class sets any
     * other value.
     */
    var communitySearchResultCount = -1

    /**
     * Number of tracked requests still running; changeLoadingOps is the locked way to change it,
     * while direct writes go through the setter without the lock.
     */
    var mLoadingOps = 0
        set(value) {
            // The setter compares the new value with the old field before storing it, so only
            // edges are reported: with two overlapping calls, 0→1 sets true, 1→2 and 2→1 do
            // nothing, and 1→0 sets false.
            if (value > 0 && field == 0)
                isLoading.updateValue(true)
            if (value == 0 && field > 0)
                isLoading.updateValue(false)
            field = value
        }

    // Under the repository's lock, since requests change the counter from several threads.
    fun changeLoadingOps(delta: Int) {
        synchronized(this) { mLoadingOps += delta }
    }

    /**
     * Keyed by the local id each item was added under; posts and questions share pendingUpdates,
     * so their local ids must not collide.
     */
    private val pendingUpdates = ConcurrentHashMap<String, OGCommunityFeedResult>()
    private val pendingComments = ConcurrentHashMap<String, OGCommunityComment>()
    private val pendingAnswers = ConcurrentHashMap<String, OGCommunityAnswer>()
    val prefs = PreferenceStore()

    /**
     * True only if the request returns without throwing; any exception is logged and turned into
     * false.
     */
    suspend fun blockUser(userId: String) = withContext(Dispatchers.IO) {
        try {
            changeLoadingOps(1)
            communityService.blockUser(userId)
            true
        } catch (e: Exception) {
            Logger.logException(e)
            false
        } finally {
            changeLoadingOps(-1)
        }
    }

    suspend fun deleteEntity(
        entityId: String,
        entityType: CommunityEntityType,
        params: Bundle? = null
    ) = withContext(Dispatchers.IO) {
        try {
            changeLoadingOps(1)
            var analyticsKey: String? = null
            // Only POST and QUESTION set analyticsKey, so for COMMENT and ANSWER the k_2.C call
            // below gets null as its second argument.
            when (entityType) {
                CommunityEntityType.POST -> {
                    analyticsKey = "newsfeed_story"
                    communityService.deletePost(entityId)
                }
                CommunityEntityType.QUESTION -> {
                    analyticsKey = "question"
                    communityService.deleteQuestion(entityId)
                }
                CommunityEntityType.COMMENT -> {
                    // A comment is deleted through its post, so params must carry "postId"; if
                    // params or that key is missing, !! throws, the catch returns false and k_2.C
                    // is never reached.
                    communityService.deleteComment(
                        params?.getString("postId")!!,
                        entityId
                    )
                }
                CommunityEntityType.ANSWER -> communityService.deleteAnswer(entityId)
            }
            // Runs only after the delete call returned, so a failed delete reaches the catch
            // without this call.
            k_2.C(
                "community-feed-select-delete",
                analyticsKey?.let { mapOf(it to entityId) }
            )
            true
        } catch (e: Exception) {
            Logger.logException(e)
            false
        } finally {
            changeLoadingOps(-1)
        }
    }

    suspend fun editEntity(entityId: String, entityType: CommunityEntityType, body: Any?) =
        withContext(Dispatchers.IO) {
            try {
                changeLoadingOps(1)
                // Both casts yield null rather than throwing on a wrong type; the !! in the
                // matching branch then throws, giving false. POST, COMMENT and ANSWER need a
                // TextUpdateBody, QUESTION a QuestionUpdateBody.
                val entityBody = body as? TextUpdateBody
                val questionBody = body as? QuestionUpdateBody
                when (entityType) {
                    CommunityEntityType.POST -> communityService.updatePost(
                        entityId,
                        entityBody!!
                    )
                    CommunityEntityType.QUESTION -> communityService.updateQuestion(
                        entityId,
                        questionBody!!
                    )
                    CommunityEntityType.COMMENT -> communityService.updateComment(
                        entityId,
                        entityBody!!
                    )
                    CommunityEntityType.ANSWER -> communityService.updateAnswer(
                        entityId,
                        entityBody!!
                    )
                }
                true
            } catch (e: Exception) {
                Logger.logException(e)
                false
            } finally {
                changeLoadingOps(-1)
            }
        }

    /**
     * Set only by fetchCommunityFeed when it loads page 1; readers outside the class cannot change
     * it.
     */
    var communityPinnedPostExists: Boolean = false
        private set

    suspend fun fetchAnswers(questionId: String, page: Int, limit: Int) =
        withContext(Dispatchers.IO) {
            try {
                changeLoadingOps(1)
                val results = communityService.fetchAnswers(
                    questionId,
                    page,
                    limit
                ).results
                val aggregatedResults = mutableListOf<OGCommunityAnswer>()
                // Locally pending answers are shown on top of the first page
                if (page == 1)
                    aggregatedResults.addAll(
                        pendingAnswers.filterValues {
                            it.questionId == questionId
                        }.values
                    )
                aggregatedResults.addAll(results)
                val hiddenObjectIds = prefs.getHiddenObjectIds()
                // The hidden-id filter runs after merging, so it removes pending answers as well
                // as server ones.
                aggregatedResults.removeAll { hiddenObjectIds.contains(it.objectId) }
                aggregatedResults
            } catch (e: Exception) {
                Logger.logException(e)
                // A failure returns an empty list, which callers cannot tell apart from a page
                // with no answers.
                listOf<OGCommunityAnswer>()
            } finally {
                changeLoadingOps(-1)
            }
        }

    suspend fun fetchComments(postId: String, page: Int, limit: Int) =
        withContext(Dispatchers.IO) {
            try {
                changeLoadingOps(1)
                val results = communityService.fetchComments(
                    postId,
                    page,
                    limit
                ).results
                val aggregatedResults = mutableListOf<OGCommunityComment>()
                // Locally pending comments are shown on top of the first page
                if (page == 1)
                    aggregatedResults.addAll(
                        pendingComments.filterValues {
                            it.story == postId
                        }.values
                    )
                aggregatedResults.addAll(results)
                val hiddenObjectIds = prefs.getHiddenObjectIds()
                // Same order as for answers: pending comments whose story matches postId come
                // first on page 1, then server results, then hidden ids are removed.
                aggregatedResults.removeAll { hiddenObjectIds.contains(it.objectId) }
                aggregatedResults
            } catch (e: Exception) {
                Logger.logException(e)
                listOf<OGCommunityComment>()
            } finally {
                changeLoadingOps(-1)
            }
        }

    /**
     * Unlike most methods here, this one has no withContext, so the network call runs on the
     * caller's dispatcher.
     */
    suspend fun fetchCommunityFeed(page: Int): OGCommunityFeedResponse? {
        val communityId = OGCommunityManager.currentCommunityId
        // With no current community it returns null before touching the loading counter.
        return if (communityId.isEmpty()) {
            null
        } else try {
            changeLoadingOps(1)
            val feedResponse =
                communityService.fetchCommunityFeed(communityId, page = page)
            val aggregatedResults = mutableListOf<OGCommunityFeedResult>()
            // Pending posts and questions go ahead of server results for whatever page is asked
            // for, not only page 1, ordered by FeedCreatedAtComparator.
            aggregatedResults.addAll(pendingUpdates.values.sortedWith(FeedCreatedAtComparator()))
            aggregatedResults.addAll(feedResponse.results)
            val hiddenObjectIds = prefs.getHiddenObjectIds()
            aggregatedResults.removeAll { hiddenObjectIds.contains(it.id) }
            // && binds tighter than ||, so this reads as (pinned post) or (pinned question);
            // isPinned == true also treats a null flag as not pinned. Pending items and hidden-id
            // removal are already applied, and later pages leave the flag as page 1 set it.
            if (page == 1) communityPinnedPostExists =
                aggregatedResults.any { it is OGCommunityFeedPostResult && (it.post.isPinned == true) || it is OGCommunityFeedQuestionResult && (it.question.isPinned == true) }
            // Keeps the server's pagination but returns the merged list, so the list can be longer
            // than the server page.
            OGCommunityFeedResponse(feedResponse.pagination, aggregatedResults)
        } catch (e: Exception) {
            Logger.logException(e)
            null
        } finally {
            changeLoadingOps(-1)
        }
    }

    /**
     * Also runs on the caller's dispatcher; a failure yields an empty community list.
     */
    suspend fun fetchMyCommunities() = try {
        changeLoadingOps(1)
        communityService.loadMyCommunities()
    } catch (e: Exception) {
        Logger.logException(e)
        listOf<OGCommunity>()
    } finally {
        changeLoadingOps(-1)
    }

    suspend fun fetchPost(postId: String) = withContext(Dispatchers.IO) {
        try {
            changeLoadingOps(1)
            val post = communityService.fetchPost(postId)
            // Wraps the post with its own objectId as the result id, so it can be used wherever
            // feed results are; null on failure.
            OGCommunityFeedPostResult(post, post.objectId, "newsfeed-story", 0)
        } catch (e: Exception) {
            Logger.logException(e)
            null
        } finally {
            changeLoadingOps(-1)
        }
    }

    suspend fun fetchQuestion(questionId: String) = withContext(Dispatchers.IO) {
        // The counter and the first k_2.C call happen before the try, and the "success" call
        // follows only a fetch that returned.
        changeLoadingOps(1)
        val params = mapOf("question" to questionId)
        k_2.C("question-details-load-start", params)
        try {
            val question = communityService.fetchQuestion(questionId)
            k_2.C("question-details-load-success", params)
            OGCommunityFeedQuestionResult(question, question.objectId, "question", 0)
        } catch (e: Exception) {
            Logger.logException(e)
            null
        } finally {
            changeLoadingOps(-1)
        }
    }

    suspend fun fetchSearchResults(
        query: String? = null,
        page: Int,
        limit: Int,
        hidePosts: Boolean,
        hideQuestions: Boolean,
        radius: Int,
        detailed: Boolean = false
    ): List<CommunityEntity> = withContext(Dispatchers.IO) {
        try {
            changeLoadingOps(1)
            // The search itself (types shown, sort order, hidden ids and the result count) is
            // SearchResultsFetch's, in the order this call hands its arguments on.
            SearchResultsFetch(
                query,
                this@OGCommunityRepository,
                page,
                limit,
                hideQuestions,
                hidePosts,
                detailed,
                radius
            ).fetch()
        } catch (e: Exception) {
            Logger.logException(e)
            emptyList<CommunityEntity>()
        } finally {
            changeLoadingOps(-1)
        }
    }

    /**
     * Restores the same -1 the field starts with.
     */
    fun clearResultCount() {
        communitySearchResultCount = -1
    }

    /**
     * Not tracked by the loading counter, so isLoading does not change while the share request
     * runs; null on failure.
     */
    suspend fun getPostShareUrl(entityId: String) = withContext(Dispatchers.IO) {
        try {
            communityService.communityPostShare(entityId)
        } catch (e: Exception) {
            Logger.logException(e)
            null
        }
    }

    suspend fun getQuestionShareUrl(entityId: String) = withContext(Dispatchers.IO) {
        try {
            communityService.communityQuestionShare(entityId)
        } catch (e: Exception) {
            Logger.logException(e)
            null
        }
    }

    suspend fun likeEntity(entityId: String, entityType: CommunityEntityType) =
        withContext(Dispatchers.IO) {
            try {
                changeLoadingOps(1)
                when (entityType) {
                    CommunityEntityType.POST -> communityService.likePost(entityId)
                    CommunityEntityType.QUESTION -> communityService.likeQuestion(entityId)
                    CommunityEntityType.COMMENT -> communityService.likeComment(entityId)
                    CommunityEntityType.ANSWER -> communityService.likeAnswer(entityId)
                }
                true
            } catch (e: Exception) {
                Logger.logException(e)
                false
            } finally {
                changeLoadingOps(-1)
            }
        }

    suspend fun pinEntity(entityId: String, entityType: CommunityEntityType) =
        withContext(Dispatchers.IO) {
            try {
                changeLoadingOps(1)
                when (entityType) {
                    CommunityEntityType.POST -> communityService.pinPost(entityId)
                    CommunityEntityType.QUESTION -> communityService.pinQuestion(entityId)
                    else -> return@withContext false
                }
                true
            } catch (e: Exception) {
                Logger.logException(e)
                false
            } finally {
                changeLoadingOps(-1)
            }
        }

    suspend fun postAnswer(
        questionId: String,
        localAnswerId: String,
        body: AnswerBody
    ) = withContext(Dispatchers.IO) {
        try {
            changeLoadingOps(1)
            communityService.postAnswer(questionId, body)
            true
        } catch (e: Exception) {
            Logger.logException(e)
            false
        } finally {
            // The pending answer is dropped whether or not the post succeeded, so a failed answer
            // vanishes from the next page-1 fetch; the Boolean is the only trace of the failure.
            pendingAnswers.remove(localAnswerId)
            changeLoadingOps(-1)
        }
    }

    suspend fun postComment(
        postId: String,
        localCommentId: String,
        body: CommentBody
    ) = withContext(Dispatchers.IO) {
        try {
            changeLoadingOps(1)
            communityService.postComment(postId, body)
            // Reached only after postComment returned, so failed comments skip this call.
            k_2.C("community-feed-post-comment", null)
            true
        } catch (e: Exception) {
            Logger.logException(e)
            false
        } finally {
            // As with answers, the local comment leaves pendingComments on success and on failure
            // alike.
            pendingComments.remove(localCommentId)
            changeLoadingOps(-1)
        }
    }

    suspend fun postCommunityPost(localPostId: String, body: CommunityPostBody): Boolean {
        return withContext(Dispatchers.IO) {
            try {
                changeLoadingOps(1)
                communityService.postCommunityPost(body)
                true
            } catch (e: Exception) {
                Logger.logException(e)
                false
            } finally {
                // The pending post is removed even on failure; the result tells the caller whether
                // it was posted.
                pendingUpdates.remove(localPostId)
                changeLoadingOps(-1)
            }
        }
    }

    suspend fun postQuestion(localQuestionId: String, body: QuestionBody): Boolean {
        return withContext(Dispatchers.IO) {
            try {
                changeLoadingOps(1)
                communityService.postQuestion(body)
                true
            } catch (e: Exception) {
                Logger.logException(e)
                false
            } finally {
                // Questions are removed from pendingUpdates, the same map posts use, by their
                // local id.
                pendingUpdates.remove(localQuestionId)
                changeLoadingOps(-1)
            }
        }
    }

    suspend fun reportEntity(
        entityId: String,
        entityType: CommunityEntityType,
        reason: String
    ): Boolean {
        return withContext(Dispatchers.IO) {
            changeLoadingOps(1)
            // Reported entities are hidden locally right away
            val hiddenObjectIds = prefs.getHiddenObjectIds().toMutableSet()
            hiddenObjectIds.add(entityId)
            // The first apply is Kotlin's scope function used to fill the editor; the trailing
            // apply() is the editor's own call that saves the change.
            prefs.getPreferences("community").edit().apply {
                putStringSet("hiddenObjectIds", hiddenObjectIds)
            }.apply()
            // The id is stored as hidden before the request is sent, so the entity stays hidden
            // even when the report fails and false is returned.
            try {
                val reportBody = ReportBody(reason)
                when (entityType) {
                    CommunityEntityType.POST -> communityService.reportPost(entityId, reportBody)
                    CommunityEntityType.QUESTION -> communityService.reportQuestion(
                        entityId,
                        reportBody
                    )
                    CommunityEntityType.COMMENT -> communityService.reportComment(
                        entityId,
                        reportBody
                    )
                    CommunityEntityType.ANSWER -> communityService.reportAnswer(
                        entityId,
                        reportBody
                    )
                }
                true
            } catch (e: Exception) {
                Logger.logException(e)
                false
            } finally {
                changeLoadingOps(-1)
            }
        }
    }

    suspend fun unlikeEntity(
        entityId: String,
        entityType: CommunityEntityType
    ) = withContext(Dispatchers.IO) {
        try {
            changeLoadingOps(1)
            when (entityType) {
                CommunityEntityType.POST -> communityService.unlikePost(entityId)
                CommunityEntityType.QUESTION -> communityService.unlikeQuestion(entityId)
                CommunityEntityType.COMMENT -> communityService.unlikeComment(entityId)
                CommunityEntityType.ANSWER -> communityService.unlikeAnswer(entityId)
            }
            true
        } catch (e: Exception) {
            Logger.logException(e)
            false
        } finally {
            changeLoadingOps(-1)
        }
    }

    suspend fun unpinEntity(entityId: String, entityType: CommunityEntityType) =
        withContext(Dispatchers.IO) {
            try {
                changeLoadingOps(1)
                when (entityType) {
                    CommunityEntityType.POST -> communityService.unpinPost(entityId)
                    // As in pinEntity, comments and answers cannot be unpinned and return false
                    // with no request.
                    CommunityEntityType.QUESTION -> communityService.unpinQuestion(entityId)
                    else -> return@withContext false
                }
                true
            } catch (e: Exception) {
                Logger.logException(e)
                false
            } finally {
                changeLoadingOps(-1)
            }
        }

    /**
     * An answer added with an objectId already present replaces the earlier one; postAnswer
     * removes it only if called with that same objectId as localAnswerId.
     */
    fun addPendingAnswer(answer: OGCommunityAnswer) {
        pendingAnswers[answer.objectId] = answer
    }

    /**
     * Keyed by objectId, which postComment expects back as localCommentId to clear the entry.
     */
    fun addPendingComment(comment: OGCommunityComment) {
        pendingComments[comment.objectId] = comment
    }

    /**
     * Keyed by the result's id, which postCommunityPost or postQuestion must receive as the local
     * id to remove it.
     */
    fun addPendingUpdate(update: OGCommunityFeedResult) {
        pendingUpdates[update.id] = update
    }

}
