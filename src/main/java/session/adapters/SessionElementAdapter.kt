/*
 * Feeds a ViewPager2 with one fragment per session element plus a final completion page.
 * createFragment picks the fragment class from the element type, fills its arguments through
 * elementArguments, and hands it its position, the session callbacks and the shared player. Page
 * identity comes from itemKeys: getItemId turns each key into a stable id the first time it is
 * seen, and containsItem checks ids against the same mapping so FragmentStateAdapter can keep or
 * restore fragments. The session fields are read when a page is created, so they only reach pages
 * built after they are set.
 */
package session.adapters

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.google.android.exoplayer2.ExoPlayer
import com.google.firebase.crashlytics.internal.settings.b_2
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicLong
import life.ongo.android.app.fragments.session.BaseElementFragment
import life.ongo.android.app.fragments.session.ElementCompleteFragment
import life.ongo.android.app.fragments.session.SessionCallbacks
import life.ongo.android.app.fragments.session.activity.CountdownElementFragment
import life.ongo.android.app.fragments.session.activity.CounterElementFragment
import life.ongo.android.app.fragments.session.activity.MediaElementFragment
import life.ongo.android.app.fragments.session.activity.RunTrackerElementFragment
import life.ongo.android.app.fragments.session.activity.StopwatchElementFragment
import life.ongo.android.app.fragments.session.activity.StrengthElementFragment
import life.ongo.android.app.fragments.session.info.AudioElementFragment
import life.ongo.android.app.fragments.session.info.LinkElementFragment
import life.ongo.android.app.fragments.session.info.PhotoElementFragment
import life.ongo.android.app.fragments.session.info.QuoteElementFragment
import life.ongo.android.app.fragments.session.info.TextChecklistFragment
import life.ongo.android.app.fragments.session.info.TextElementFragment
import life.ongo.android.app.fragments.session.info.VideoElementFragment
import life.ongo.android.app.fragments.session.userInput.ChecklistElementFragment
import life.ongo.android.app.fragments.session.userInput.MultipleChoiceElementFragment
import life.ongo.android.app.fragments.session.userInput.YesNoElementFragment
import life.ongo.android.app.models.local.run_tracker.RunTrackerGoal
import life.ongo.android.app.models.local.run_tracker.RunTrackerTrackSessionMetaData
import life.ongo.android.app.models.api.session.OGElement
import life.ongo.android.app.models.local.session.SessionElementMetaData

/**
 * The player passed in as not is stored in player and handed to every media page.
 */
class SessionElementAdapter(not : ExoPlayer, fm: FragmentManager, lc: Lifecycle, private val showHeader: Boolean) :
    FragmentStateAdapter(fm, lc) {

    companion object

    var sessionTitle: String? = null
    /**
     * Null is read as true when page arguments are built.
     */
    var hasMore: Boolean? = null
    var sessionId: String? = null
    var sessionType: String? = null
    var elementMetadata: List<SessionElementMetaData>? = null
    /**
     * Held weakly; once it is collected, new pages get null callbacks and a null processObjectId.
     */
    var fragmentRef: WeakReference<SessionCallbacks>? = null
    var selectedId: String = ""

    var elements: List<OGElement> = listOf()

    /**
     * One key per page, lined up with positions including the completion page; a position with no
     * key gets id -1.
     */
    var itemKeys: List<String> = listOf()
    private val idMapper = b_2()
    val player = not

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        (recyclerView.layoutManager as? LinearLayoutManager)?.let {
            // Lets the layout manager hand its child views back to the recycled pool when the
            // RecyclerView is detached from the window.
            it.recycleChildrenOnDetach = true
        }
    }

    override fun containsItem(itemId: Long): Boolean {
        // True only for ids getItemId has handed out; none are ever removed, so an id stays known
        // even after its key leaves itemKeys.
        return (idMapper.b as Map<Long, String>).containsKey(itemId)
    }

    override fun getItemCount(): Int {
        // The extra page after the last element is the completion page; with no elements there is
        // no page at all.
        return if (elements.isEmpty())
            0
        else elements.size + 1
    }

    override fun getItemId(position: Int): Long {
        val key = itemKeys.getOrNull(position) ?: return -1L

        // each key gets a stable id the first time it is seen
        val idsByKey = idMapper.a as MutableMap<String, Long>
        if (!idsByKey.containsKey(key)) {
            // A new key takes the next counter value and is stored both ways, key to id for later
            // calls here and id to key for containsItem; keys x, y, x get ids n+1, n+2, n+1.
            val newId = (idMapper.c as AtomicLong).incrementAndGet()
            idsByKey[key] = newId
            (idMapper.b as MutableMap<Long, String>)[newId] = key
        }

        return idsByKey[key] ?: -1L
    }

    /**
     * The element type picks the page's fragment; the page after the last element completes the
     * session.
     */
    override fun createFragment(position: Int): Fragment {
        // Position elements.size is past the end, so element is null and the completion page is
        // built.
        val element = elements.getOrNull(position)
        val fragment: BaseElementFragment = when (element?.type) {
            null -> ElementCompleteFragment()
            "og.markdown" -> TextElementFragment.newInstance(element)
            "og.video" -> VideoElementFragment()
            "og.audio", "og.guided-meditation" -> AudioElementFragment()
            "og.photo" -> PhotoElementFragment()
            "og.quote" -> QuoteElementFragment()
            "og.link" -> LinkElementFragment()
            "og.text-checklist" -> TextChecklistFragment()
            "og.countdown" -> CountdownElementFragment()
            "og.counter" -> CounterElementFragment()
            "og.stopwatch" -> StopwatchElementFragment()
            "og.activity" -> StrengthElementFragment()
            "og.user-input.checklist" -> ChecklistElementFragment()
            "og.user-input.multiple-choice" -> MultipleChoiceElementFragment()
            "og.user-input.yes-no" -> YesNoElementFragment()
            "og.run-tracking" -> RunTrackerElementFragment()
            else -> TextElementFragment.newInstance(element)
        }
        // Arguments are built only when the fragment has none yet, so arguments already attached
        // are kept; the completion page gets none.
        if (element != null && fragment.arguments == null) {
            fragment.arguments = elementArguments(element, position)
        }
        fragment.position = position
        // Read on every creation, so it is null once the callbacks have been collected.
        fragment.callbacks = fragmentRef?.get()
        // Every media page plays through the session's one player
        when (fragment) {
            is AudioElementFragment -> fragment.player = player
            is VideoElementFragment -> fragment.player = player
            is CountdownElementFragment -> fragment.player = player
            is CounterElementFragment -> fragment.player = player
            is StopwatchElementFragment -> fragment.player = player
            is StrengthElementFragment -> fragment.player = player
        }
        return fragment
    }

    /**
     * Everything a page reads from its arguments: the media keys of MediaElementFragment, plus
     * the keys of the info and user-input pages.
     */
    private fun elementArguments(element: OGElement, position: Int): Bundle {
        // Only a countdown gets the following element as a preview; at the last element next is
        // null.
        val next = elements.getOrNull(position + 1)
        val previewElement = if (element.type == "og.countdown" && next != null) next else null
        val content = element.content
        return MediaElementFragment.createArguments(element, hasMore ?: true, previewElement).apply {
            putString("description", element.description)
            // The stream URL wins, then the resource file URL, then the content URL.
            putString("url", element.resourceFile?.streamUrl ?: element.resourceFile?.url ?: content?.url)
            putString("localUrl", element.resourceFile?.localUrl)
            // The image URL is preferred over the plain resource URL.
            putString("urlKey", element.resourceFile?.imageUrl ?: element.resourceFile?.url)
            putString("imageUrl", element.resourceFile?.imageUrl)
            putString("quote", content?.quote)
            putString("author", content?.author)
            putString("previewImage", content?.previewImgUrl)
            putString("variable", content?.variable)
            // Both keys carry the same variable value.
            putString("variableName", content?.variable)
            // A null list leaves a null array under its key.
            putStringArray(TextChecklistFragment.ARG_ITEMS, content?.items?.map { it.title }?.toTypedArray())
            putStringArray("itemTitles", content?.options?.map { it.title }?.toTypedArray())
            // Options without a variable get an empty string, so the three option arrays keep the
            // same length and order.
            putStringArray("itemVariables", content?.options?.map { it.variable ?: "" }?.toTypedArray())
            // A missing string value falls back to the option title.
            putStringArray("itemValues", content?.options?.map { it.stringValue ?: it.title }?.toTypedArray())
            putParcelableArray("captureMetrics", element.captureMetrics?.toTypedArray())
            // Null when the callbacks are gone or any step of the chain is null.
            putString("processObjectId", fragmentRef?.get()?.getSessionViewModel()?.sessionManager?.sessionProgress?.objectId)
            if (element.type == "og.run-tracking") {
                // Missing goal fields default to type None, zero duration, zero distance and empty
                // units.
                val goal = RunTrackerGoal.newInstance(
                    content?.goalType ?: "None",
                    content?.durationGoal ?: 0.0,
                    content?.distanceGoal ?: 0.0,
                    content?.distanceUnits ?: ""
                )
                // isDownload is true whenever the resource has a local URL.
                putParcelable(
                    "metaData", RunTrackerTrackSessionMetaData(
                        sessionId = sessionId,
                        sessionTitle = sessionTitle,
                        elementId = element.objectId,
                        goal = goal,
                        audioUrl = element.resourceFile?.streamUrl,
                        audioImage = element.resourceFile?.thumbnailUrl,
                        audioTitle = element.title,
                        isDownload = element.resourceFile?.localUrl != null
                    )
                )
            }
        }
    }
}
