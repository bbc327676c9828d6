/*
 * Files a report on a community entity from the reason dialog and then tells the user it was sent.
 * The chosen index maps to a reason: 0 is offensive, 1 is inappropriate, 2 is spam, and any other
 * index is other.
 */
package life.ongo.android.app.fragments.community

import android.content.DialogInterface
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import community.CommunityEntity
import life.ongo.android.app.models.local.community.CommunityEntityType
import life.ongo.android.app.models.local.community.CommunityReportReason
import life.ongo.android.app.viewmodels.CommunityViewModel
import helpers.SearchUtil

class ReportReasonClickListener(
    private val viewModel: CommunityViewModel,
    private val entityId: String,
    private val entityType: CommunityEntityType,
    private val target: CommunityEntity?,
    private val startIndex: Int?,
    private val count: Int?,
    private val fragment: CommunityBaseFragment,
)  : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val reason = when (which) {
            0 -> CommunityReportReason.OFFENSIVE
            1 -> CommunityReportReason.INAPPROPRIATE
            2 -> CommunityReportReason.SPAM
            else -> CommunityReportReason.OTHER
        }
        // The reason's value, rather than the enum itself, goes to the view model together with
        // the target item and the optional start index and count.
        viewModel.reportEntity(entityId, entityType, reason.value, target, startIndex, count)
        // The success dialog is shown as soon as reportEntity returns, without reading any outcome
        // from it.
        val title = fragment.getString(R.string.community_report_success_title)
        val message = fragment.getString(R.string.community_report_success_message)
        SearchUtil.showMessageDialog(fragment, title, message)
    }
}
