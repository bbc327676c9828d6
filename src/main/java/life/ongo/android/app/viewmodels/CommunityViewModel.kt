/*
 * Holds the state and actions of the community screens: a paged feed plus paged post and question
 * detail lists, each reloaded by invalidating its factory's current data source. User actions such
 * as block, delete, edit, report, like, pin and share run as coroutines that call
 * OGCommunityRepository. Afterwards they invalidate the feed or the details, or emit one-shot
 * events through ConsumableLiveData. A comment or answer change with an index patches one row
 * through commentUpdate. Without an index, needsRefresh is raised and the details reload;
 * onPostUpdated, registered on both detail factories in init, then pushes the trimmed entity
 * through postUpdate. The attachment* and detail* getters are unchecked casts of the feed and
 * detail state fields, so each pair of names shares one LiveData.
 */
package life.ongo.android.app.viewmodels

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import community.CommunityEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import life.ongo.android.app.datasources.community.CommunityDetailDataSourceParams
import life.ongo.android.app.datasources.community.CommunityFeedDataSourceFactory
import life.ongo.android.app.datasources.community.CommunityPostDetailDataSourceFactory
import life.ongo.android.app.datasources.community.CommunityQuestionDetailDataSourceFactory
import life.ongo.android.app.models.api.common.OGUser
import life.ongo.android.app.models.api.community.OGCommunity
import life.ongo.android.app.models.api.community.OGCommunityAnswer
import life.ongo.android.app.models.api.community.OGCommunityComment
import life.ongo.android.app.models.api.community.OGCommunityPost
import life.ongo.android.app.models.api.community.OGCommunityQuestion
import life.ongo.android.app.models.local.community.CommunityEntityType
import life.ongo.android.app.repositories.OGCommunityRepository
import life.ongo.android.app.utils.ConsumableLiveData
import livedata.setValueIfMutable
import preferences.PreferenceStore
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The detail factories receive their update callbacks in init, so both point at this instance's
 * onPostUpdated as soon as it is built.
 */
class CommunityViewModel(
    val feedDataSourceFactory: CommunityFeedDataSourceFactory,
    val postDetailDataSourceFactory: CommunityPostDetailDataSourceFactory,
    val questionDetailDataSourceFactory: CommunityQuestionDetailDataSourceFactory,
    val repository: OGCommunityRepository,
    val prefsUtil: PreferenceStore
) : ViewModel() {

    /**
     * Null until getShareUrl completes, and null again when the repository returns no URL.
     */
    val shareUrl: MutableLiveData<String?> = MutableLiveData(null)

    /**
     * Exposes the repository's own loading flag rather than a value set here.
     */
    val isLoading: LiveData<Boolean> = repository.isLoading

    /**
     * Pages of 25 without placeholders; the initial load size is left to the paging default of
     * three pages, 75 items.
     */
    val feedPagedList =
        LivePagedListBuilder(
            feedDataSourceFactory,
            PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setPageSize(25)
                .build()
        )
            .build()

    /**
     * The initial load hint is pinned to one page of 25 instead of the default three, so opening a
     * post first fetches 25 entries.
     */
    val postDetailPagedList: LiveData<PagedList<CommunityEntity>> =
        LivePagedListBuilder(
            postDetailDataSourceFactory,
            PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setPageSize(25)
                .setInitialLoadSizeHint(25)
                .build()
        )
            .build()

    val questionDetailPagedList: LiveData<PagedList<CommunityEntity>> =
        LivePagedListBuilder(
            questionDetailDataSourceFactory,
            PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setPageSize(25)
                .setInitialLoadSizeHint(25)
                .build()
        )
            .build()

    /**
     * Set to POST or QUESTION once loadPost or loadQuestion starts a reload, telling observers
     * which detail list is current.
     */
    val openedEntityType = MutableLiveData<CommunityEntityType>()

    /**
     * Feed state group, cleared together by clearFeedStates and clearAttachment.
     */
    val feedFilter = MutableLiveData<String?>(null)
    val feedSort = MutableLiveData<String?>(null)
    val feedStatus = MutableLiveData<NetworkApiStatus?>(null)
    val feedError = MutableLiveData<String?>(null)

    /**
     * Detail state group, cleared together by clearDetailStates.
     */
    val detailFilter = MutableLiveData<String?>(null)
    val detailSort = MutableLiveData<String?>(null)
    val detailStatus = MutableLiveData<NetworkApiStatus?>(null)
    val detailError = MutableLiveData<String?>(null)

    /**
     * The screens' names for these two attachment states (type, uri, size, preview bitmap): the
     * thread composer's attachment* are the feed* fields, the create screen's detail* the detail*
     * fields. They hold whatever the screens put in, so they are read as Any?.
     */
    @Suppress("UNCHECKED_CAST")
    val attachmentType get() = feedFilter as MutableLiveData<Any?>
    @Suppress("UNCHECKED_CAST")
    val attachmentUri get() = feedSort as MutableLiveData<Any?>
    @Suppress("UNCHECKED_CAST")
    val attachmentSize get() = feedStatus as MutableLiveData<Any?>
    @Suppress("UNCHECKED_CAST")
    val attachmentBitmap get() = feedError as MutableLiveData<Any?>
    @Suppress("UNCHECKED_CAST")
    val detailType get() = detailFilter as MutableLiveData<Any?>
    @Suppress("UNCHECKED_CAST")
    val detailUri get() = detailSort as MutableLiveData<Any?>
    @Suppress("UNCHECKED_CAST")
    val detailSize get() = detailStatus as MutableLiveData<Any?>
    @Suppress("UNCHECKED_CAST")
    val detailAttachment get() = detailError as MutableLiveData<Any?>

    /**
     * Row patch event: first the index, second indexEntity, third the new entity, or null when the
     * entity was deleted.
     */
    val commentUpdate = ConsumableLiveData<Triple<Int?, Int?, CommunityEntity?>>()
    /**
     * First value is carried over from the previous event; second is the refreshed entity sent by
     * onPostUpdated.
     */
    val postUpdate = ConsumableLiveData<Pair<Int?, CommunityEntity?>>()

    /**
     * Raised when a comment or answer change had no index; onPostUpdated acts only while it is set
     * and clears it, so each raise allows at most one postUpdate emission.
     */
    var needsRefresh = AtomicBoolean(false)
    val userBlocked = ConsumableLiveData<Pair<OGUser, CommunityEntityType>>()
    val entityDeleted = ConsumableLiveData<CommunityEntityType>()
    val entityReported = ConsumableLiveData<CommunityEntityType>()
    val entityPinned = ConsumableLiveData<Pair<CommunityEntityType, Boolean?>>()
    val entityUnpinned = ConsumableLiveData<Pair<CommunityEntityType, Boolean?>>()

    /**
     * Cached list; loadMyCommunity fetches only while it is null or empty.
     */
    val myCommunities: MutableLiveData<List<OGCommunity?>> = MutableLiveData()

    /**
     * Both detail factories report loaded entities through onPostUpdated, so posts and questions
     * share one refresh path.
     */
    init {
        postDetailDataSourceFactory.postUpdate = this::onPostUpdated
        questionDetailDataSourceFactory.questionUpdate = this::onPostUpdated
    }

    /**
     * After the repository call, both the feed and the details are invalidated, then userBlocked
     * carries the user and the entity type passed in.
     */
    fun blockUser(user: OGUser, type: CommunityEntityType) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.blockUser(user.objectId)
            invalidateFeed()
            invalidateDetails()
            userBlocked.setValueIfMutable(Pair(user, type))
        }
    }

    /**
     * Deletes a community entity ([OGCommunityPost] or [OGCommunityQuestion] or comments/answers)
     * @param entityId - objectId of entity
     * @param type - entity type
     * @param params - extra parameters passed on to the repository
     * @param indexEntity - second value of the [commentUpdate] event
     * @param index - first value of the [commentUpdate] event; when null the details are reloaded instead
     */
    fun deleteEntity(
        entityId: String,
        type: CommunityEntityType,
        params: Bundle? = null,
        indexEntity: Int? = null,
        index: Int? = null,
    ) {
        // The repository call finishes before any invalidation, so reloads fetch the state after
        // deletion.
        viewModelScope.launch(Dispatchers.IO) {
            repository.deleteEntity(entityId, type, params)
            // Posts and questions reload both lists, while comments and answers either patch one
            // row or reload the details. Any other type only gets the entityDeleted event.
            when (type) {
                CommunityEntityType.POST,
                CommunityEntityType.QUESTION -> {
                    invalidateFeed()
                    invalidateDetails()
                }
                CommunityEntityType.COMMENT,
                CommunityEntityType.ANSWER -> {
                    when (index) {
                        null -> {
                            // Without an index no row can be patched, so needsRefresh is set
                            // before invalidating, letting onPostUpdated push the reloaded post or
                            // question.
                            needsRefresh.set(true)
                            invalidateDetails()
                        }
                        else -> {
                            // Example: deleting the comment at index 4 sends Triple(4,
                            // indexEntity, null), where the null entity marks a removal.
                            commentUpdate.setValueIfMutable(
                                Triple(
                                    index,
                                    indexEntity,
                                    null
                                )
                            )
                        }
                    }
                }
                else -> Unit
            }
            // Sent for every type, after the list handling above.
            entityDeleted.setValueIfMutable(type)
        }
    }

    /**
     * Edits a community entity ([OGCommunityPost] or [OGCommunityQuestion] or comments/answers)
     * @param entityId - objectId of entity
     * @param type - entity type
     * @param body - new content passed on to the repository
     * @param entity - edited entity, sent with the [commentUpdate] event
     * @param indexEntity - second value of the [commentUpdate] event
     * @param index - first value of the [commentUpdate] event; when null the details are reloaded instead
     */
    fun editEntity(
        entityId: String,
        type: CommunityEntityType,
        body: Any? = null,
        entity: CommunityEntity? = null,
        indexEntity: Int? = null,
        index: Int? = null,
    ) {
        // Same branching as deleteEntity, but the edited entity replaces the row and no completion
        // event is sent.
        viewModelScope.launch(Dispatchers.IO) {
            repository.editEntity(entityId, type, body)
            when (type) {
                CommunityEntityType.POST,
                CommunityEntityType.QUESTION -> {
                    invalidateFeed()
                    invalidateDetails()
                }
                CommunityEntityType.COMMENT,
                CommunityEntityType.ANSWER -> {
                    when (index) {
                        null -> {
                            needsRefresh.set(true)
                            invalidateDetails()
                        }
                        else -> {
                            // Example: editing the answer at index 2 sends Triple(2, indexEntity,
                            // entity) so that row shows the edited entity.
                            commentUpdate.setValueIfMutable(
                                Triple(
                                    index,
                                    indexEntity,
                                    entity
                                )
                            )
                        }
                    }
                }
                else -> Unit
            }
        }
    }

    /**
     * POST uses the post share URL; every other type, comments included, uses the question share
     * URL. entityId must be non-null, or the !! throws inside the coroutine.
     */
    fun getShareUrl(entityId: String?, type: CommunityEntityType) {
        viewModelScope.launch(Dispatchers.IO) {
            shareUrl.setValueIfMutable(
                when (type) {
                    CommunityEntityType.POST -> repository.getPostShareUrl(entityId!!)?.url
                    else -> repository.getQuestionShareUrl(entityId!!)?.url
                }
            )
        }
    }

    /**
     * Only the repository call runs: no list is invalidated and no event is sent, and unlikeEntity
     * mirrors this.
     */
    fun likeEntity(entityId: String, type: CommunityEntityType) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.likeEntity(entityId, type)
        }
    }

    fun loadMyCommunity() {
        // Returns early while a non-empty list is cached, so repeated calls fetch once; an empty
        // result lets the next call fetch again.
        if (!myCommunities.value.isNullOrEmpty())
            return

        viewModelScope.launch(Dispatchers.IO) {
            // Uses postValue because the coroutine runs on the IO dispatcher, off the main thread.
            myCommunities.postValue(repository.fetchMyCommunities())
        }
    }

    /**
     * Reopening the same id keeps the current list; this check reads params before the coroutine
     * replaces them.
     */
    fun loadPost(postId: String) {
        // Skip if this post is already loaded
        if (postDetailDataSourceFactory.params.entityObjId == postId) {
            return
        }

        viewModelScope.launch(Dispatchers.IO) {
            // New params are set before invalidation, so the next data source built by the factory
            // can read postId.
            postDetailDataSourceFactory.params = CommunityDetailDataSourceParams(postId)
            postDetailDataSourceFactory.dataSource?.invalidate()
            openedEntityType.setValueIfMutable(CommunityEntityType.POST)
        }
    }

    /**
     * Same flow as loadPost, for the question detail list.
     */
    fun loadQuestion(questionId: String) {
        // Skip if this question is already loaded
        if (questionDetailDataSourceFactory.params.entityObjId == questionId) {
            return
        }

        viewModelScope.launch(Dispatchers.IO) {
            questionDetailDataSourceFactory.params = CommunityDetailDataSourceParams(questionId)
            questionDetailDataSourceFactory.dataSource?.invalidate()
            openedEntityType.setValueIfMutable(CommunityEntityType.QUESTION)
        }
    }

    /**
     * Reports a community entity ([OGCommunityPost] or [OGCommunityQuestion] or comments/answers)
     * @param entityId - objectId of entity
     * @param type - entity type
     * @param reason - reason reported
     * @param entity - reported entity, sent with the [commentUpdate] event
     * @param indexEntity - second value of the [commentUpdate] event
     * @param index - first value of the [commentUpdate] event; when null the details are reloaded instead
     */
    fun reportEntity(
        entityId: String,
        type: CommunityEntityType,
        reason: String,
        entity: CommunityEntity? = null,
        indexEntity: Int? = null,
        index: Int? = null,
    ) {
        // Unlike deleteEntity, posts and questions invalidate only the feed. A comment or answer
        // without an index reloads the details without raising needsRefresh.
        viewModelScope.launch(Dispatchers.IO) {
            repository.reportEntity(entityId, type, reason)
            when (type) {
                CommunityEntityType.POST,
                CommunityEntityType.QUESTION -> {
                    invalidateFeed()
                }
                CommunityEntityType.COMMENT,
                CommunityEntityType.ANSWER -> {
                    when (index) {
                        null -> {
                            invalidateDetails()
                        }
                        else -> {
                            commentUpdate.setValueIfMutable(
                                Triple(
                                    index,
                                    indexEntity,
                                    entity
                                )
                            )
                        }
                    }
                }
                else -> Unit
            }
            // Sent for every type once the repository call and list handling finish.
            entityReported.setValueIfMutable(type)
        }
    }

    fun unlikeEntity(entityId: String, type: CommunityEntityType) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.unlikeEntity(entityId, type)
        }
    }

    /**
     * Example: after a comment is deleted without an index, a reload delivers a post with 10
     * comments. The flag is cleared, the previous first value is kept, and the post goes out with
     * only its first 3 comments.
     */
    fun onPostUpdated(post: CommunityEntity?) {
        if (!needsRefresh.getAndSet(false))
            return
        // Nothing is emitted until postUpdate has held a value, since the position comes from it;
        // by then the flag is already cleared.
        val opened = postUpdate.value ?: return
        val openedPost = opened.first
        // Keep only the first three comments/answers for the preview
        (post as? OGCommunityPost)?.let {
            it.comments = it.comments?.take(3) as? MutableList<OGCommunityComment>
        }
        (post as? OGCommunityQuestion)?.let {
            it.answers = it.answers?.take(3) as? MutableList<OGCommunityAnswer>
        }
        postUpdate.setValueIfMutable(Pair(openedPost, post))
    }

    fun clearDetailStates() {
        detailFilter.setValueIfMutable(null)
        detailSort.setValueIfMutable(null)
        detailStatus.setValueIfMutable(null)
        detailError.setValueIfMutable(null)
    }

    /**
     * Clears the same four LiveData as clearFeedStates, because the attachment getters are casts
     * of the feed fields.
     */
    fun clearAttachment() = clearFeedStates()

    fun clearFeedStates() {
        feedFilter.setValueIfMutable(null)
        feedSort.setValueIfMutable(null)
        feedStatus.setValueIfMutable(null)
        feedError.setValueIfMutable(null)
    }

    /**
     * Each factory without a current data source is skipped by the safe call.
     */
    fun invalidateDetails() {
        postDetailDataSourceFactory.dataSource?.invalidate()
        questionDetailDataSourceFactory.dataSource?.invalidate()
    }

    fun invalidateFeed() {
        feedDataSourceFactory.dataSource?.invalidate()
    }

    /**
     * Runs on viewModelScope's default main dispatcher, unlike the IO launches above. The pinned
     * event is sent with the result before any reload, and both lists reload only on success.
     */
    fun pinEntity(entityId: String, type: CommunityEntityType) {
        viewModelScope.launch {
            val isSuccess = repository.pinEntity(entityId, type)
            entityPinned.setValueIfMutable(Pair(type, isSuccess))
            if (isSuccess) {
                invalidateFeed()
                invalidateDetails()
            }
        }
    }

    /**
     * Mirror of pinEntity that reports through entityUnpinned.
     */
    fun unpinEntity(entityId: String, type: CommunityEntityType) {
        viewModelScope.launch {
            val isSuccess = repository.unpinEntity(entityId, type)
            entityUnpinned.setValueIfMutable(Pair(type, isSuccess))
            if (isSuccess) {
                invalidateFeed()
                invalidateDetails()
            }
        }
    }
}
