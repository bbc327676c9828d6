/*
 * Opens a session from a preview item. It first marks the holder's view model as enrolled, then
 * passes directions built from the track, session and flags to x.Y.
 */
package app.library.adapters

import android.view.View
import androidx.compose.animation.x
import androidx.navigation.Navigation
import life.ongo.android.app.models.api.session.OGSession
import livedata.LiveDataUtils as LiveDataUtil
import directions.MediaSelectionSheet

class SessionPreviewClickListener(
    val holder: DordaToViewHolder,
    val session: OGSession,
    val isEnrolled: Boolean,
    val isPurchased: Boolean
) : View.OnClickListener {

    override fun onClick(view: View) {
        // holder.viewModel is lateinit and must be set before the first click.
        val viewModel = holder.viewModel
        LiveDataUtil.update(viewModel.isEnrolledLiveData, true)

        x.Y(
            Navigation.findNavController(view), MediaSelectionSheet.toSessionDirections(
                viewModel.currentTrackId,
                session.objectId,
                isEnrolled,
                isPurchased,
                session,
                false
            )
        )
    }
}
