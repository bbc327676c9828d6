/*
 * Runs a paged session screen in which a ViewPager2 steps through session elements, while a view
 * model and its session manager hold progress that outlives the view. Each page selection stores
 * the index in the view model, saves progress, animates the indicator and rebuilds the set, rounds
 * and info overlay from that element's metadata. Callbacks from the pages save variables,
 * re-evaluate elements, queue sync records, and advance or complete the session. A broadcast
 * receiver and an ExoPlayer live from onCreateView to onDestroyView. Session state is reset when
 * the view is destroyed, unless instance state was saved after the last resume.
 */
package life.ongo.android.app.fragments.session

import session.adapters.SessionElementAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import animations.ProgressBarAnimation
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.material.snackbar.BaseTransientBottomBar
import app.databinding.SessionBinding as FragmentSessionPagerBinding
import app.callbacks.SwitchCallback
import app.di.AppComponent
import app.ui.showSnackbar as showSnackbarDefaults
import java.util.Timer
import java.util.TimerTask
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import life.ongo.android.app.OGApplication
import life.ongo.android.app.managers.OGSessionManager
import life.ongo.android.app.models.api.common.OGUser
import life.ongo.android.app.models.api.session.OGActivityLog
import life.ongo.android.app.models.api.session.OGElement
import life.ongo.android.app.models.api.sync.OGSyncRecord
import life.ongo.android.app.models.api.sync.OGSyncType
import life.ongo.android.app.models.local.session.SessionElementMetaData
import life.ongo.android.app.services.android.OGSessionService
import life.ongo.android.app.viewmodels.PlaybackPositionViewModel
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import app.sync.model.SessionEntry

/**
 * Hosts the session pager and serves as the SessionCallbacks target for its pages, so page code
 * reaches the manager and navigation through this fragment.
 */
class SessionFragment : Fragment(), SessionCallbacks {

    val navArgs: SessionFragmentArgs by navArgs()

    /**
     * Assigned in onCreateView; requireViewModel returns it directly, so any call before
     * onCreateView throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: PlaybackPositionViewModel

    // ------------------------------------------
    // Lifecycle
    // ------------------------------------------

    lateinit var exoPlayer: ExoPlayer

    /**
     * The layout's root is what onCreateView returns, so this binding must be assigned before that
     * return.
     */
    lateinit var viewBinding: FragmentSessionPagerBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Observers use the view lifecycle, so they stop when the view is destroyed even if the
        // fragment instance is kept.
        val owner: LifecycleOwner = viewLifecycleOwner
        val owgo = OGApplication.getComponent() as AppComponent

        // TODO: This should be setup in the injector
        viewModel = owgo.workSchedulerProvider.get()
        val context = owgo.context
        // A new player is built on every onCreateView and released in onDestroyView, so the two
        // calls must stay paired.
        this.exoPlayer = ExoPlayer.Builder(context).build()

        val binding: FragmentSessionPagerBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_session_pager, container, false
        )
        this.viewBinding = binding

        sessionManager().isBusy.observe(owner) {
            // A true busy value turns swiping on and false turns it off; the resume action sets it
            // to true after restoring the saved page.
            viewPager.isUserInputEnabled = it
        }

        // Offer to resume from the saved progress
        sessionManager().hasProgress.observe(owner) {
            // The observer passes each new hasProgress value, so showResumeOffer also runs with
            // false, which does nothing.
            showResumeOffer(this, it)
        }

        // Restore the page index kept in the view model
        savedPageIndex = requireViewModel().pendingUpdates

        // Index 0 is INITIAL_INDEX, the value onDestroyView writes when it clears the session, so
        // only a later page counts as progress worth resuming.
        if (savedPageIndex > 0) {
            shouldResume = true
        }

        // Listen for the session service being suspended in the background
        with(IntentFilter()) {
            addAction("app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.SESSION_BACKGROUND_SUSPENDED")
            // The receiver is only registered when an activity is attached, and onDestroyView
            // unregisters it from the same activity.
            activity?.let { activity -> activity.registerReceiver(seekReceiver, this) }
        }

        // Keeps the indicator layout's transition from animating its parent views.
        viewBinding.indicatorLayout.layoutTransition.setAnimateParentHierarchy(false)

        // Set up the pager, its overlay views and observers, and load the session
        SwitchCallback(this, 1).onChanged(true)

        return viewBinding.root
    }

// region viewPager

    lateinit var viewIndicator: ProgressBar

    lateinit var overlayView: LinearLayout

    lateinit var setTextView: TextView

    lateinit var roundsTextView: TextView

    lateinit var infoImageButton: ImageButton

    /**
     * Directions to the info screen for the current page, or null when the page has nothing to
     * show; rebuilt on every page selection.
     */
    var pendingInfo: NavDirections? = null

    lateinit var viewPager: androidx.viewpager2.widget.ViewPager2

    lateinit var elementAdapter: SessionElementAdapter

    /**
     * Stays at -1 until onCreateView copies the view model's page index into it.
     */
    var savedPageIndex = -1

    val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {

        override fun onPageSelected(position: Int) {

            // Update tracking position (used to save the session progress)

            requireViewModel().pendingUpdates = position

            // The index is written to the view model before saving, so a rebuilt view and the
            // saved progress both point at this page.
            sessionManager().saveSessionProgress(position)

            // Animate the progress indicator to the selected page
            viewIndicator.run {
                // Animates from the current progress to (position + 1) * 100; selecting position 2
                // targets 300, so each page adds 100 to the scale.
                val animation = ProgressBarAnimation(
                    viewIndicator,
                    progress.toFloat(),
                    ((position + 1) * 100).toFloat()
                ).apply {
                    duration = 300
                }
                startAnimation(animation)
            }

            // Read back from the view model, which equals the position just written above.
            val index = requireViewModel().pendingUpdates

            // The traversal and metadata lists are indexed by page, and getOrNull yields null past
            // their ends, which turns the overlay off.
            val elementId = sessionManager().sessionGraph.graphTraversal.getOrNull(index)
            val meta = sessionManager().sessionGraph.graphMetaData.getOrNull(index) as SessionElementMetaData?

            val hasSet = meta?.setTitle.let {
                !it.isNullOrBlank()
            }

            val setTitle = meta?.setTitle
            val currentRound = meta?.setCurrentRound ?: -1
            val totalRounds = meta?.setMaxRounds ?: -1

            // Both values must be positive: with round 2 of 5 the text is "2 of 5", while a
            // missing meta gives -1 and no round text.
            val roundText = if (currentRound > 0 && totalRounds > 0) {
                "$currentRound of $totalRounds"
            } else null

            val elements = sessionManager().elements ?: emptyList()
            // The element is matched by objectId against the traversal entry; when no element
            // matches, the values below fall back to empty strings or null.
            val element = elements.find { it.objectId == elementId }

            val templateId = element?.activityTemplates?.firstOrNull()?.objectId ?: ""
            val infoTitle = element?.infoTitle ?: ""
            val infoBody = element?.infoDescription ?: ""

            val infoMediaType = element?.content?.infoMediaType
            val infoImagePath = element?.infoResourceFile?.imageUrl
            val infoStreamPath = element?.infoResourceFile?.streamUrl
            val infoDownloadPath = element?.infoResourceFile?.downloadUrl
            val infoThumbPath = element?.infoResourceFile?.thumbnailUrl

            // Info is offered when there is a title or description, and always for stopwatches
            val hasContent =
                !(infoTitle.isBlank() && infoBody.isBlank() && element?.type != "og.stopwatch")

            // Photos use the local file, everything else the download
            val finalParameter = if (infoMediaType == "photo") {
                element?.infoResourceFile?.localUrl
            } else {
                infoDownloadPath
            }

            pendingInfo = if (hasContent) {
                SessionFragmentDirections.actionSessionFragmentToActivityElementInfoFragment(
                    templateId,
                    infoTitle,
                    infoBody,
                    element?.title ?: "",
                    infoMediaType ?: "",
                    infoImagePath,
                    infoStreamPath,
                    finalParameter,
                    infoThumbPath,
                )
            } else null

            // INVISIBLE keeps the set label's space in the layout, while the rounds label and info
            // button use GONE and give it up.
            setTextView.visibility = if (hasSet) View.VISIBLE else View.INVISIBLE
            roundsTextView.visibility =
                if (roundText != null && roundText.isNotBlank()) View.VISIBLE else View.GONE

            infoImageButton.visibility = if (hasContent) View.VISIBLE else View.GONE
            // The overlay is hidden only when there is neither a set title nor info content.
            overlayView.visibility = if (hasSet || hasContent) View.VISIBLE else View.GONE

            val titleText = if (setTitle != null) setTitle else getString(R.string.session_set_default)
            setTextView.text = setTitle
            roundsTextView.text = roundText
        }

    }


    /**
     * Tracks that a session element was viewed.
     */
    override fun onActivityAdded(title: String?, type: String?, id: String?) {
        androidx.compose.foundation.text.k_2.C(
            "session-element-viewed",
            mapOf(
                "title" to title,
                "type" to type,
                "sessionElementId" to id,
            )
        )
    }

    /**
     * Moves the pager on to the next page.
     */
    override fun next() {
        // Posted to the pager's message queue, so the move runs on the main thread after the
        // current UI work, which lets evaluate call it from any thread.
        this.viewPager.post {
            viewPager.setCurrentItem(viewPager.currentItem + 1, true)
        }
    }

    private val seekReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {

            // Scroll to the page the service was at once the pager is laid out
            intent.getIntExtra("currentItemIndex", -1).let {
                // -1 is the default when the extra is absent, so only a sent index moves the
                // pager.
                if (it > -1) {
                    this@SessionFragment.viewPager.viewTreeObserver.run {
                        // Waits for the next layout pass before jumping, so the jump runs once the
                        // pager is laid out, then removes itself so later layouts don't reset the
                        // page.
                        addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                            override fun onGlobalLayout() {
                                // No smooth scroll, so the pager jumps straight to the service's
                                // page.
                                this@SessionFragment.viewPager.setCurrentItem(it, false)
                                removeOnGlobalLayoutListener(this);
                            }
                        })
                    }
                }
            }

            intent.getLongExtra("currentItemSeekTime", -1.toLong()).let {
                if (it > -1) {
                    // Seek time is passed to the player as is; a missing extra gives -1 and skips
                    // the seek.
                    this@SessionFragment.exoPlayer.seekTo(it)
                }
            }
        }

    }

    /**
     * Whether a saved page index exists to resume from.
     */
    var shouldResume = false

    override fun onResume() {
        super.onResume()

        // The session state is cleared on destroy unless the instance state gets saved
        isResumed = true

        // Hides the status bar while this screen is resumed.
        activity?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
    }

    /**
     * Becomes false in onSaveInstanceState, so a view destroyed for a configuration change keeps
     * the view model's session state for the next view.
     */
    private var isResumed = true

    /**
     * Keeps the session state when the instance state is being saved.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        isResumed = false
        super.onSaveInstanceState(outState)

    }

    override fun onStart() {
        super.onStart()

        // Track the session start
        val id = navArgs.sessionId ?: ""
        // A null session id is sent as an empty string.
        val params = mapOf("session" to id)

        androidx.compose.foundation.text.k_2.D(
            "session-started",
            params
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Unregister receiver
        this@SessionFragment.activity?.unregisterReceiver(seekReceiver)

        // Release the player built for this view
        exoPlayer.release()

        // Clear session resources
        if (isResumed) {

            // Shut off the backing background service
            val intent = Intent(getContext(), OGSessionService::class.java)
            // The service is stopped before the manager is cleared.
            getContext()?.stopService(intent)

            // Clear sessions
            requireViewModel().run {
                sessionManager.visibleElements.value = null
                sessionManager.hasProgress.value = false
                sessionManager.isBusy.value = false
                sessionManager.status.value = OGSessionManager.Status.LOADING
                sessionManager.session = null
                sessionManager.track = null
                sessionManager.elements = null
                sessionManager.sessionProgress = null
                // Resetting to INITIAL_INDEX means the next onCreateView finds no page to resume,
                // and the resume flag stays false.
                pendingUpdates = INITIAL_INDEX
                trackingEnabled = true
                // Replaces the map with a new empty ConcurrentHashMap rather than clearing the old
                // one.
                positionBundles = ConcurrentHashMap()
            }
        }
    }

// endregion


    /**
     * Updates a variable of the running instance, re-evaluates the elements and optionally moves on.
     */
    override suspend fun saveActivity(
        variableName: String?,
        stringValue: String?,
        numberValue: Double?,
        booleanValue: Boolean?,
        dateValue: ZonedDateTime?,
        advance: Boolean
    ) = withContext(Dispatchers.Main) {

        val manager = this@SessionFragment.sessionManager()
        val context = requireContext()
        // Taken from the running track; the manager's track is null once the session state is
        // cleared.
        val instanceId = manager.track?.objectId

        // Only update when there is a running instance
        if (!instanceId.isNullOrBlank()) {
            // A null variable name is passed as an empty string.
            manager.trackVariableRepository.updateInstance(
                context,
                instanceId,
                variableName.orEmpty(),
                stringValue,
                numberValue,
                booleanValue,
                dateValue
            )
        }

        // Evaluation runs even when no instance was updated, so the pages still refresh.
        this@SessionFragment.sessionManager().evaluateElements()

        // Runs on the main context entered above.
        advanceNextIfNeeded(advance)
    }

    /**
     * Re-evaluates the session elements and optionally moves on to the next page.
     */
    fun evaluate(advance: Boolean) {
        // Evaluation runs off the main thread; advanceNextIfNeeded switches back to Main before
        // calling next.
        lifecycleScope.launch(Dispatchers.IO) {
            sessionManager().evaluateElements()
            advanceNextIfNeeded(advance)
        }
    }

    private suspend fun advanceNextIfNeeded(advance: Boolean) {
        if (advance) {
            withContext(Dispatchers.Main) {
                next()
            }
        }
    }

    /**
     * Records the duration as a mindfulness sample to be synced.
     */
    override fun onActivityUpdated(setTitle: String?, title: String?, duration: Double?) {

        val manager = sessionManager()

        // The duration is taken as milliseconds; a fractional value is truncated and null counts
        // as 0.
        val duration = (duration?.toLong() ?: 0)
        val now = ZonedDateTime.now()
        // Start is now minus the duration, in UTC: 60000.0 gives a start 60 seconds before the
        // end, which stays in the local zone of now.
        val startDate = now.toInstant().minusMillis(duration).atZone(ZoneId.of("Z"))

        val typeId = OGSyncType.HealthMindfulnessDuration.value
        val sessionEntry = SessionEntry().apply {
            // The record id and source id are fresh UUIDs on each call.
            objectId = UUID.randomUUID().toString()
            owner = OGUser.getCurrentUserId()
            type = typeId

            source = "example"
            this.sourceId = UUID.randomUUID().toString()
            this.sourceName = "Example"

            this.startDate = startDate
            this.endDate = now
        }
        // Keyed by set title and type, so a later update for the same set overwrites the earlier
        // record; a null title becomes the text "null" in the key.
        val key = "$setTitle:$typeId"
        manager.unsyncedRecords[key] = OGSyncRecord.generateSyncRecord(sessionEntry)
    }

    override fun onActivitiesLoaded(logs: List<OGActivityLog>) {
        sessionManager().logActivities(logs)
    }

    override fun getSessionViewModel(): PlaybackPositionViewModel = requireViewModel()


    // ------------------------------------------
    // Functions
    // ------------------------------------------

    /**
     * Marks the session as complete and navigates to the completion screen.
     */
    override fun complete() {


        // Lock the user input
        this.viewPager.isUserInputEnabled = false

        lifecycleScope.launch(Dispatchers.IO) {

            // Id and title are read before completeSession runs, and these values are what go to
            // the completion screen.
            val sessionId = this@SessionFragment.sessionManager().session?.objectId
            val sessionTitle = this@SessionFragment.sessionManager().session?.title

            val sessionCompleteId = this@SessionFragment.sessionManager().completeSession()

            withContext(Dispatchers.Main) {

                // Pass event to the next fragment
                val action = SessionFragmentDirections.actionSessionFragmentToSessionCompleteFragment(
                    sessionCompleteId,
                    sessionId,
                    sessionTitle
                )

                // Navigation is posted back to Main because NavController must be used on the main
                // thread.
                findNavController().navigate(action)
            }

        }

    }

    val sessionManager: OGSessionManager
        get() = sessionManager()

    /**
     * Each call goes through the view model, so it fails the same way before onCreateView.
     */
    fun sessionManager(): OGSessionManager {
        return requireViewModel().sessionManager
    }

    fun requireViewModel(): PlaybackPositionViewModel {
        return viewModel
    }

    companion object {

        /**
         * Called by the hasProgress observer; only a true value shows anything.
         */
        fun showResumeOffer(fragment: SessionFragment, shouldResume: Boolean) {

            // Present resume option
            if (shouldResume) {

                var snackbar: BaseTransientBottomBar<*>? = null

                // A snackbar is only made when the host is an AppCompatActivity; otherwise it
                // stays null and auto-resume has nothing to click.
                fragment.activity.let { activity ->
                    if (activity is AppCompatActivity)
                        snackbar = activity.showSnackbarDefaults(
                            viewId = R.id.sessionActivityTop,
                            message = "Would you like to resume from where you left off?",
                            actionText = "Resume",
                            action = {

                                // Restore positions
                                with(fragment.sessionManager()) {

                                    val progressElements = progressElements

                                    if (progressElements != null) {
                                        // Replace the elements with their saved state
                                        val adapter = moshi.adapter(OGElement::class.java)
                                        // Each visible element is swapped for the saved JSON
                                        // decoded with Moshi when an entry with the same id
                                        // exists; unmatched elements, or ones whose JSON decodes
                                        // to null, keep their current value.
                                        val updatedElements = visibleElements.value?.map {
                                            progressElements.firstOrNull { item ->  item.elementId == it.objectId }?.data?.let { string ->
                                                adapter.fromJson(string)
                                            } ?: it
                                        }

                                        visibleElements.value = updatedElements
                                    }
                                }

                                // Move to the saved page
                                fragment.viewPager.setCurrentItem(fragment.sessionManager().sessionProgress?.pageIndex ?: 0, true)

                                // Show UI layer
                                fragment.sessionManager().isBusy.value = true

                            },
                            duration = 5000
                        )
                }

                // Clicking the snackbar's action view runs the same action a user tap would,
                // restoring state without waiting for input.
                if (fragment.navArgs.autoResume) {
                    // Resume right away
                    snackbar?.let {
                        it.view.let { view ->
                            val textView: TextView? =
                                view.findViewById(io.intercom.android.R.id.snackbar_action)
                            textView?.performClick()
                        }
                    }

                    // Setting false runs the observer again, and showResumeOffer then returns
                    // without doing anything.
                    fragment.sessionManager().hasProgress.value = false

                } else {
                    // Drop the offer once the snackbar is gone
                    val task = object : TimerTask() {
                        // postValue is used because the timer runs on its own thread, not the main
                        // thread.
                        override fun run() =
                            fragment.sessionManager().hasProgress.postValue(false)
                    }
                    // Matches the snackbar's 5000 ms duration, so the offer is withdrawn once it
                    // has timed out.
                    Timer().schedule(task, 5000)
                }
            }
        }

        /**
         * The page index the view model is reset to when a session is cleared.
         */
        const val INITIAL_INDEX = 0

    }

}
