/*
 * Lists the user's session downloads and lets the user open one or swipe it left to delete it.
 * onCreateView pulls DownloadManager and the DAO from the app component and sets up the
 * RecyclerView with the shared adapter. It then loads the delete icon, attaches the swipe helper,
 * and observes downloadManager.observeAll() for the view's lifetime, passing every list to the
 * adapter. A swipe deletes completed, failed or expired downloads through the manager on the IO
 * dispatcher, and only completed ones get an undo. Tapping a row navigates to the session dialog.
 */
package life.ongo.android.app.fragments.settings

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.x
import androidx.compose.foundation.text.k_2
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import analytics.AnalyticsParms
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import com.google.android.material.snackbar.Snackbar
import app.data.session.SessionDownloadDao
import app.di.AppComponent
import helpers.SearchUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import life.ongo.android.app.OGApplication
import life.ongo.android.app.activities.OGActivity
import life.ongo.android.app.downloads.DownloadManager
import life.ongo.android.app.downloads.SessionDownload
import life.ongo.android.app.downloads.SessionDownloadState
import sessions.SessionSelectListener
import sessions.SessionSwipeAdapter
import sessions.SessionViewHolder

class DownloadSettingsFragment :
    Fragment(),
    SessionSelectListener {

    /**
     * Nullable because findViewById may find no view with that id.
     */
    private var recyclerView : RecyclerView? = null
    /**
     * Created with the fragment and pointed at it, so row taps reach onSessionSelected.
     */
    val adapter = SessionSwipeAdapter().apply {
        listener = this@DownloadSettingsFragment
    }

    // region Swipe to delete

    private val deleteBackground = ColorDrawable(Color.RED)

    /**
     * Null until onCreateView loads it; the drawing code uses safe calls.
     */
    private var deleteIcon: Drawable? = null

    /**
     * Drag directions 0 and swipe direction LEFT: rows cannot be dragged, only swiped left.
     */
    private val swipeToDeleteCallback = object : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            // Returning false refuses any move, in line with drag being disabled.
            return false
        }

        override fun onChildDraw(
            c: Canvas,
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            dX: Float,
            dY: Float,
            actionState: Int,
            isCurrentlyActive: Boolean
        ) {
            val itemView = viewHolder.itemView

            // dX is negative while swiping left. Example: with right = 1080 and dX = -300, the
            // background spans x 780 to 1080.
            if (dX < 0) {
                // Place the red delete background behind the swiped part
                deleteBackground.setBounds(itemView.right + dX.toInt(), itemView.top, itemView.right, itemView.bottom)

                val icon = deleteIcon
                if (icon != null) {
                    // Calculate position of delete icon
                    val intrinsicWidth = icon.intrinsicWidth
                    val intrinsicHeight = icon.intrinsicHeight
                    // The margin centers the icon vertically and insets it from the right edge.
                    // Example: a row 200 high and a 48×48 icon give a margin of 76, so the icon's
                    // bounds run from right−124 to right−76 and from top+76 to bottom−76.
                    val iconMargin = (itemView.height - intrinsicHeight) / 2

                    // Position the delete icon
                    val deleteIconLeft = itemView.right - iconMargin - intrinsicWidth
                    deleteIcon?.setBounds(deleteIconLeft, itemView.top + iconMargin, itemView.right - iconMargin, itemView.bottom - iconMargin)
                }
            }

            deleteBackground.draw(c)
            deleteIcon?.draw(c)

            // super translates the row after the background and icon are drawn, so the row is
            // painted over them.
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            // Rows that are not SessionViewHolder, or that have no download, are left untouched.
            val sessionVH = viewHolder as? SessionViewHolder ?: return
            val download = sessionVH.download ?: return

            when (download.state) {
                SessionDownloadState.COMPLETE -> {
                    deleteSessionDownload(download)
                    // The snackbar lasts 6000 ms. Undo reinserts the captured download object
                    // through the DAO on the IO dispatcher rather than through downloadManager.
                    Snackbar.make(viewHolder.itemView, "${download.title} download deleted.", 6000).apply {
                        setAction(R.string.undo) {
                            lifecycleScope.launch(Dispatchers.IO) {
                                sessionDownlodDao.insertDownload(download)
                            }
                        }
                        show()
                    }
                }
                SessionDownloadState.FAILED, SessionDownloadState.EXPIRED -> {
                    deleteSessionDownload(download)
                }
                else -> adapter.notifyItemChanged(viewHolder.adapterPosition)
            }
        }
    }

    // endregion

    // region Dependencies

    lateinit var downloadManager: DownloadManager

    lateinit var sessionDownlodDao: SessionDownloadDao

    // endregion

    override fun onSessionSelected(download: SessionDownload) {
        // Inside with, sessionId, isSingle and state refer to the selected download.
        with(download) {

            k_2.C("settings-downloads-select-session",
                AnalyticsParms(
                    "session" to sessionId
                ))

            x.Y(
                SearchUtil.findNavController(this@DownloadSettingsFragment),
                DownloadSettingsFragmentDirections.actionSessionDialog(
                    sessionId, "", null, null, isSingle, state == SessionDownloadState.COMPLETE, false, false
                )
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val component = OGApplication.getComponent() as AppComponent

        downloadManager = component.downloadsProvider.get()
        sessionDownlodDao = component.downloadStoreProvider.get()

        // inflate layout and setup recycler view

        return inflater.inflate(R.layout.fragment_settings_download, container, false).apply {

            recyclerView = this.findViewById<RecyclerView>(R.id.settingsDownloadRecyclerView)?.apply {
                // The fixed-size hint lets the RecyclerView skip relayout of itself when the
                // adapter contents change.
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(this@DownloadSettingsFragment.context)
                adapter = this@DownloadSettingsFragment.adapter

                // disable change animations

                (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false

            }
        }.also {
            // The icon is loaded before the swipe helper is attached, so the first swipe already
            // has an icon to draw.
            deleteIcon = ContextCompat.getDrawable(requireContext(), 2131231073)
            // If recyclerView is null, the helper receives null and is attached to no list.
            ItemTouchHelper(swipeToDeleteCallback).attachToRecyclerView(
                recyclerView
            )
        }.also {
            // Bound to viewLifecycleOwner so the observer is removed when the view is destroyed
            // and is not duplicated when it is recreated.
            downloadManager.observeAll().observe(viewLifecycleOwner, ::onListUpdated)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        k_2.C("settings-downloads-close", null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? OGActivity)?.run {
            // This screen hides the toolbar logo and shows the bottom navigation and toolbar
            // container.
            setToolbarLogoVisible(false)
            setBottomNavigationVisible(true)
            setToolbarContainerVisible(true)
        }
    }

    /** The swipe's delete step under the name the merged click dispatcher calls (DispatchClickListener). */
    object SwipeToDeleteCallback {
        /**
         * Being nested, this object can reach the private deleteSessionDownload.
         */
        fun launchDeleteSession(fragment: DownloadSettingsFragment, download: SessionDownload) =
            fragment.deleteSessionDownload(download)
    }

    private fun deleteSessionDownload(sessionDownload: SessionDownload) {
        // The delete runs on the IO dispatcher by sessionId only. It is launched in
        // lifecycleScope, so it is cancelled if the fragment is destroyed first.
        lifecycleScope.launch(Dispatchers.IO) {
            downloadManager.deleteDownload(sessionDownload.sessionId)
        }
    }

    private fun onListUpdated(arg: List<SessionDownload>) {
        // Every list emitted by observeAll is handed to the adapter here; the fragment keeps no
        // copy of its own.
        adapter.submitList(arg)

    }

}
