package app.listeners

import android.database.sqlite.SQLiteDatabase
import android.view.View
import app.callbacks.DelegatingCallback
import app.callbacks.LocalEventStore
import app.callbacks.StoredEvent
import app.callbacks.StoredEventValue
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import app.ui.actions.Observer
import com.google.android.datatransport.Priority
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.common.collect.ImmutableList
import events.EventContext
import exo.ExoUtils
import kotlin.jvm.internal.Ref.BooleanRef
import life.ongo.android.app.activities.SessionActivity
import life.ongo.android.app.adapters.community.holder.DispatchClickListener
import life.ongo.android.app.adapters.session_preview.EmptyPresenter
import life.ongo.android.app.adapters.session_preview.SessionPreviewAdapter
import life.ongo.android.app.adapters.session_preview.SessionPreviewPresenter
import life.ongo.android.app.fragments.library.SessionPreviewFragment
import media.ProgramResetDialogBinding
import selection.TrackChooser
import sync.SyncGuard

/**
 * Shared implementation of several single-method callbacks; [owner] and [data] are the values
 * each callback works on.
 */
class SessionCallback(@JvmField val owner: Any, @JvmField val data: Any) : SyncGuard.CriticalBlock,
        LocalEventStore.DatabaseFunction, ExoUtils.Listener, TrackChooser.Choice.Factory,
        androidx.lifecycle.Observer<Any?> {

    /**
     * Builds one Candidate per track in the binding, with the same index and key; sizes needs at
     * least binding.length entries.
     */
    override fun createPartitions(
            index: Int,
            binding: ProgramResetDialogBinding,
            sizes: IntArray
    ): ImmutableList<*> {

        val factory = owner as TrackChooser.Settings
        val key = data as String
        val builder = ImmutableList.builder<Any>()
        for (ii in 0 until binding.length) {
            val list = TrackChooser.Candidate(index, binding, ii, factory, sizes[ii], key)
            builder.add(list)
        }
        return builder.build()
    }

    override fun apply(o: Any?): Any? {

        val callback = owner as LocalEventStore
        val event = data as EventContext
        val db = o as SQLiteDatabase

        // Events with the context's own priority are loaded first, up to the batch size.
        val events = callback.loadEvents(db, event, callback.config.loadBatchSize())

        // Other priorities top up the batch in Priority.values() order. With a batch size of 100
        // and 70 events already loaded, the next priority is asked for at most 30.
        for (priority in Priority.values()) {
            if (priority != event.priority()) {
                val remaining = callback.config.loadBatchSize() - events.size
                if (remaining <= 0) {
                    // already fetched enough events
                    break
                }
                events.addAll(callback.loadEvents(db, event.withPriority(priority), remaining))
            }
        }

        val metadata = HashMap<Long, Set<LocalEventStore.Metadata>>()
        // Ids are numeric and inlined, giving for example "event_id IN (4,7,9)".
        val selection = StringBuilder("event_id IN (")
        for (ii in events.indices) {
            val event2 = events[ii]
            selection.append((event2 as StoredEvent).id())
            if (ii < events.size - 1) {
                selection.append(',')
            }
        }
        selection.append(')')
        LocalEventStore.useCursor(
                db.query(
                        "event_metadata",
                        arrayOf(
                                "event_id",
                                "name",
                                "value"
                        ),
                        selection.toString(),
                        null /* selectionArgs */,
                        null /* groupBy */,
                        null /* having */,
                        null /* orderBy */
                ),
                DelegatingCallback(
                        metadata))

        // ListIterator.set replaces events in place, so the list keeps its order and size. Events
        // without metadata stay as loaded.
        val it = events.listIterator()
        while (it.hasNext()) {
            val event = it.next() as StoredEvent
            if (!metadata.containsKey(event.id())) {
                // skip if there is no metadata
                continue
            }
            val metadataBuilder = event.event().toBuilder()
            for (pair in metadata[event.id()]!!) {
                metadataBuilder.addMetadata(pair.name, pair.value)
            }
            it.set(StoredEventValue(event.id(), event.transportContext(), metadataBuilder.build()))
        }
        return events
    }

    override fun onChanged(o: Any?) {

        val fragment = owner as SessionPreviewFragment
        val play = data as BooleanRef
        val presenter = o as SessionPreviewPresenter?

        if (presenter == null) {
            return
        }
        // The EMPTY presenter shows the offline container, drops the list adapter and hides both
        // buttons.
        if (presenter == EmptyPresenter.EMPTY) {
            fragment.binding.offlineContainer.setVisibility(View.VISIBLE)
            fragment.binding.previewRecyclerView.setAdapter(null)

            fragment.binding.startButton.setVisibility(View.GONE)
            fragment.binding.markAsCompletedButton.setVisibility(View.GONE)
        } else {
            // A presenter with a header gets the completed and restart labels; otherwise it gets
            // mark-as-completed and start.
            if (presenter.showHeader) {
                fragment.binding.markAsCompletedButton.setText(R.string.session_completed)
                fragment.binding.startButton.setText(R.string.session_restart)
            } else if (!presenter.showHeader) {
                fragment.binding.markAsCompletedButton.setText(R.string.session_mark_as_completed)
                fragment.binding.startButton.setText(R.string.start)
            }

            val session = presenter.session
            if (session != null) {
                // a non-empty "false" argument overrides the session's premium flag
                session.isPremium = if (fragment.args.premium.isNotEmpty() && !java.lang.Boolean.parseBoolean(fragment.args.premium)) java.lang.Boolean.parseBoolean(fragment.args.premium) else session.isPremium
            }
            val downloader = fragment.downloadManager
            val viewModel = fragment.viewModelFactory
            val adapter = SessionPreviewAdapter(
                    downloader, presenter,
                    viewModel)
            fragment.adapter = adapter
            adapter.listener = fragment

            // The play flag is one-shot: it is cleared after the first non-empty presenter, so
            // later updates never launch the session again. The launch also needs a session with
            // an object id.
            if (play.element) {
                if (session != null) {
                    val sessionId = session.objectId
                    if (sessionId != null) {
                        val comsubId = fragment.args.isComsub
                        fragment.startActivityForResult(
                                SessionActivity.createIntent(
                                fragment.requireContext(),
                                sessionId,
                                comsubId
                        ), 1)
                    }
                }
                play.element = false
            }

            // The adapter and click listener are replaced on every non-empty update.
            fragment.binding.previewRecyclerView.setAdapter(adapter)
            fragment.binding.startButton.setOnClickListener(DispatchClickListener(presenter, fragment, 2))
        }
    }

    override fun execute(): Any? {

        val logger = owner as EventUploader

        @Suppress("UNCHECKED_CAST")
        val counts = data as Map<String, Int>

        // Each entry records its count as dropped with reason INVALID_PAYLOD, under the entry's
        // key.
        for (entry in counts.entries) {
            logger.metricsCounter.recordDropped(entry.value, LogEventDropped.Reason.INVALID_PAYLOD, entry.key)
        }
        // A critical block with no result.
        return null
    }

    override fun invoke(o: Any?) {
        (o as Observer).onUpdate()
    }
}
