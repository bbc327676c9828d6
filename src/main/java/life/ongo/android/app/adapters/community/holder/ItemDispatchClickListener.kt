/*
 * One click listener class for three kinds of row, chosen by type: sharing a question, opening a
 * program track's video, or confirming deletion of health data. The casts happen inside onClick,
 * so a wrong holder or payload fails only when the row is tapped. Any type other than 0 or 1, such
 * as 2 or -1, takes the health-data path.
 */
package life.ongo.android.app.adapters.community.holder

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import community.CommunityEntity
import life.ongo.android.app.models.api.health.OGHealthData
import life.ongo.android.app.models.api.session.OGProgramTrack
import life.ongo.android.app.models.local.community.CommunityEntityType
import app.library.adapters.ProgramTrackViewHolder
import sessionsummary.DeleteHealthDataListener
import sessionsummary.HealthDataHolder
import life.ongo.android.app.fragments.community.CommunityDialogListener as NoOpClickListener

/**
 * The type selects how payload and holder are cast: 0 is a community entity, 1 is a program track,
 * anything else is health data. A mismatch throws ClassCastException.
 */
class ItemDispatchClickListener(
    val holder: RecyclerView.ViewHolder,
    val payload: Any,
    val type: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                // These locals shadow the constructor properties, using the cast types.
                val holder = holder as QuestionViewHolder
                // The shared id is item.communityEntityObj.objectId, always paired with the
                // QUESTION type.
                val item = payload as CommunityEntity
                // Does nothing while no action listener is set.
                holder.actionListener?.shareSelected(
                    item.communityEntityObj.objectId,
                    CommunityEntityType.QUESTION,
                )
            }
            1 -> {
                val holder = holder as ProgramTrackViewHolder
                val item = payload as OGProgramTrack
                // Receives the tapped view, the holder's avatar view and the track.
                ProgramTrackViewHolder.navigateToVideo(
                    v,
                    holder.binding.avatar,
                    item,
                )
            }
            else -> {
                // The holder and item are both passed to DeleteHealthDataListener, and the dialog
                // takes its context from the tapped view.
                val holder = holder as HealthDataHolder
                val item = payload as OGHealthData

                // Deletion goes to DeleteHealthDataListener only from the positive button. Cancel
                // or dismissing the dialog leaves the data alone.
                AlertDialog.Builder(v.context)
                    .setTitle(R.string.session_summary_progress_delete_title)
                    .setMessage(R.string.session_summary_progress_delete_message)
                    .setNegativeButton(R.string.cancel, NoOpClickListener())
                    .setPositiveButton(R.string.delete, DeleteHealthDataListener(holder, item))
                    .show()
            }
        }
    }
}
