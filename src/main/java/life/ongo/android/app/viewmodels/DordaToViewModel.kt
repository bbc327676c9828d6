/*
 * Loads a program track preview and publishes it to the UI as a presenter through LiveData.
 * loadDordaTo clears the previous results, then fetches the preview, the favorite status, the
 * iteration progress and the community tags. From these it works out which session to show and the
 * call-to-action state, then publishes the presenter. leaveProgram and restartProgram change the
 * enrollment or the iteration, reload the track and refresh the home cards through the shared
 * HomeViewModel. They read currentTrackId and isExpert, which only loadDordaTo sets, so it must
 * run first.
 */
package life.ongo.android.app.viewmodels

import androidx.compose.foundation.text.k_2
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import life.ongo.android.app.adapters.program_preview.DordaToPresenter
import life.ongo.android.app.managers.OGSessionManager
import life.ongo.android.app.managers.OGTrackEnrollmentManager
import life.ongo.android.app.models.api.common.OGUser
import life.ongo.android.app.models.api.session.OGTrackComplete
import life.ongo.android.app.repositories.OGCatalogRepository
import life.ongo.android.app.repositories.OGUserFavoritesRepository
import livedata.isMutable
import placeholders.PreviewPlaceholders

class DordaToViewModel(
    private val catalogRepository: OGCatalogRepository,
    private val favoritesRepository: OGUserFavoritesRepository,
    private val sessionManager: OGSessionManager,
    private var trackEnrollmentManager: OGTrackEnrollmentManager,
    private val homeViewModel: HomeViewModel
) : ViewModel() {
    val presenterLiveData = MutableLiveData<DordaToPresenter?>(null)
    val isLoading = MutableLiveData<Boolean>(false)
    val shareUrlLiveData = MutableLiveData<String?>(null)
    var isNotStarted = MutableLiveData<Boolean>(false)
    var isEnrolledLiveData = MutableLiveData<Boolean>(false)

    /**
     * Completions fetched for the current track. Each load clears them, and they are extended when
     * a new completion is registered.
     */
    private var trackCompletions: List<OGTrackComplete>? = null
    var completedSessions: List<String>? = null

    var currentTrackId: String? = null
    private var isExpert: Boolean? = null

    var isPreviewReady = false
    var isEnrolled = false
    var isFavorite = false
    var currentSessionIndex: Int? = null
    var previewState: DordaToPresenter.CTAState? = null

    /**
     * Reads the track from the presenter that is currently published, so it does nothing while no
     * presenter is shown.
     */
    private suspend fun removeAllSessionProgressForCurrentTrack() {
        presenterLiveData.value?.programTrack?.let {
            sessionManager.removeAllSessionProgress(it)
        }
    }

    private suspend fun sendTrackCompleteRequestIfNeed(
        isTrackCompleted: Boolean,
        trackId: String,
        iteration: String
    ) {
        // Completions are always fetched again, even when the track is not completed, so the
        // presenter gets the current list.
        trackCompletions = catalogRepository.getTrackCompletions(trackId)

        // A completion counts only if it matches this iteration id, so completions from earlier
        // iterations do not stop a new one from being sent.
        val isTrackCompletionRegistered = trackCompletions?.find { it.iteration == iteration } != null
        if (isTrackCompleted && !isTrackCompletionRegistered) {
            val trackComplete = catalogRepository.completeTrack(trackId)
            // A null result leaves the list unchanged. If no list was fetched, the result is not
            // kept.
            trackComplete?.let { complete ->
                trackCompletions = trackCompletions?.plus(complete)
            }
        }
    }

    /**
     * forceReload only decides whether the loading flag is raised; the data is fetched again on
     * every call.
     */
    fun loadDordaTo(trackId: String, isExpert: Boolean = false, forceReload: Boolean = true) {
        this.currentTrackId = trackId
        this.isExpert = isExpert

        viewModelScope.launch(Dispatchers.IO) {
            isLoading.isMutable = forceReload
            // Stale values are cleared first, so nothing from a previous track mixes with this
            // one.
            presenterLiveData.isMutable = null
            currentSessionIndex = 0
            previewState = null
            completedSessions = null
            trackCompletions = null

            val preview = if (!isExpert) {
                catalogRepository.downloadProgramTrack(trackId)
            } else {
                catalogRepository.loadTrackPreview(trackId)
            }

            val isFavorites = favoritesRepository.getProgramFavoritesStatus(trackId)

            // With no preview, the placeholder is published and the iteration and tag steps are
            // skipped.
            if (preview == null) {
                isLoading.isMutable = false
                presenterLiveData.isMutable = PreviewPlaceholders.unavailable
                return@launch
            }

            // When there is no iteration, previewState stays null and currentSessionIndex stays at
            // the 0 set above.
            catalogRepository.getProgramIteration(trackId)?.let {
                val lastCompletedIndex = preview.sessions.indexOfFirst { session ->
                    session.objectId == it.lastCompletedSession
                }
                // Example: if the last completed session is at index 2, the next index is 3. If
                // the session is not found, indexOfFirst gives -1 and the next index is 0.
                val nextSessionIndex = if (lastCompletedIndex == -1) 0 else lastCompletedIndex + 1

                completedSessions = it.sessionsCompleted?.map { sessionComplete -> sessionComplete.trackSession }
                val hasCompletions = !it.sessionsCompleted.isNullOrEmpty()
                val isTrackEnrolled = trackEnrollmentManager.isCurrentUserEnrolled(OGUser.getCurrentUserId(), trackId, hasCompletions)
                isNotStarted.isMutable = !hasCompletions
                // A null completion list counts as not completed.
                val isTrackCompleted = completedSessions?.let { completed -> preview.isTrackCompleted(completed) } ?: false

                it.objectId?.let { iteration -> sendTrackCompleteRequestIfNeed(isTrackCompleted, preview.objectId, iteration) }

                // Example with 5 sessions: if the last completed session is at index 4, the next
                // index is 5, which equals sessionCount. That makes this the last session.
                val isLastSession = nextSessionIndex == preview.sessionCount
                // A completed track wraps back to 0. Otherwise the first incomplete session is
                // chosen, and that index can be null, which leaves the presenter unbuilt.
                val sessionIndex: Int? =  if (isTrackCompleted && isLastSession)
                0
                else if (isLastSession)
                    completedSessions?.let { sessions -> preview.findFirstSessionIndexIncomplete(sessions) }
                else
                    nextSessionIndex
                currentSessionIndex = sessionIndex

                // Progress is checked for session 0 when no index was found.
                val sessionProgress = sessionManager.checkSessionProgress(preview.findSessionAtIndex(sessionIndex ?: 0))
                previewState = DordaToPresenter.CTAState(isTrackEnrolled, isTrackCompleted, !hasCompletions, isLastSession, sessionProgress)
            }

            val remoteTags = catalogRepository.downloadCommunityTags()
            // Local tags with no remote tag of the same objectId are dropped. The names come from
            // the remote list.
            val communityTags = preview.tags?.mapNotNull {
                local -> remoteTags.firstOrNull { remote -> remote.objectId == local.objectId }?.name
            }

            // The presenter is built only when currentSessionIndex is set. Each load resets it
            // to 0, so a load without an iteration starts at the first session.
            val program = currentSessionIndex?.let {
                DordaToPresenter(preview, communityTags, preview.description, trackCompletions, completedSessions, it, previewState, isFavorites)
            }
            presenterLiveData.isMutable = program
            isLoading.isMutable = false
        }
    }

    fun leaveProgram() {
        viewModelScope.launch(Dispatchers.IO) {
            currentTrackId?.let {
                trackEnrollmentManager.disenrollTrack(it)
                k_2.C("user_disenroll_program", mapOf("trackId" to it))
                // loadDordaTo starts its own coroutine and returns at once, so the steps
                // below do not wait for the reload.
                loadDordaTo(it, isExpert ?: false, true)
            }
            // This runs even when currentTrackId is null, alongside the reload launched above.
            removeAllSessionProgressForCurrentTrack()
            homeViewModel.loadCards()
        }
    }

    fun restartProgram() {
        viewModelScope.launch(Dispatchers.IO) {
            currentTrackId?.let {
                // A new iteration is created for the track before it is reloaded.
                catalogRepository.createProgramIteration(it)
                k_2.C("user_reset_program", mapOf("trackId" to it))
                loadDordaTo(it, isExpert ?: false, true)
            }
            removeAllSessionProgressForCurrentTrack()
            homeViewModel.loadCards()
        }
    }

    fun setFavorites(trackId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // Nothing happens while no presenter is published. The flag that is read and then
            // flipped is the presenter's isCompleted.
            presenterLiveData.value?.let {
                val isFavor = it.isCompleted
                val result = if (isFavor)
                    favoritesRepository.deleteTrackFavoritesStatus(trackId)
                else
                    favoritesRepository.setTrackFavoritesStatus(trackId)

                val nextValue = presenterLiveData.value
                nextValue?.isCompleted = !isFavor

                // The presenter is published again only when the repository call returns true.
                if (result)
                    presenterLiveData.isMutable = nextValue
            }
        }
    }

    fun getShareUrl(trackId: String) {
        // No dispatcher is given here, unlike the other launches. A null result publishes null.
        viewModelScope.launch {
            val shareResult = catalogRepository.getShareUrl(trackId)
            shareUrlLiveData.isMutable = shareResult?.url
        }
    }
}
