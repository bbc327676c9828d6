/*
 * Binds a session's download status and click handling to a session preview header row, suspending
 * while the status is looked up.
 */
package life.ongo.android.app.adapters.session_preview

import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import colors.ColorContrast
import life.ongo.android.app.adapters.session_preview.holder.DownloadClickListener
import life.ongo.android.app.adapters.session_preview.holder.SessionPreviewPlanHeaderViewHolder as SessionDownloadHolder
import life.ongo.android.app.models.api.session.OGSession

internal suspend fun SessionPreviewAdapter.bindSessionDownload(
    session: OGSession,
    vh: SessionDownloadHolder?,
    isSingle: Boolean
) {
    // The status is queried before the null check on vh, so the lookup happens even without a
    // holder; a null downloadManager yields a null status.
    val download = downloadManager?.getDownloadStatus(session.objectId)

    vh?.let {
        val context = it.itemView.context
        val alternateColor = context.getColor(R.color.colorPrimary)
        val colorWhite = context.getColor(R.color.white_80a)
        val gray6 = context.getColor(R.color.ogGray6)
        // Picks whichever of translucent white or gray6 contrasts more with the primary color; on
        // a tie white is used.
        val textColor = if (ColorContrast.contrastRatio(
                colorWhite,
                alternateColor
            ) < ColorContrast.contrastRatio(gray6, alternateColor)
        ) gray6 else colorWhite
        it.binding.detail.setTextColor(textColor)

        // The same listener handles taps on both the icon and the proficiency view.
        val clickListener = DownloadClickListener(it, session, isSingle = isSingle)
        it.binding.icon.setOnClickListener(clickListener)
        it.binding.proficiency.setOnClickListener(clickListener)

        it.bindDownload(download)
    }
}
