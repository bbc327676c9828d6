/*
 * Reports the profile's user with the reason chosen by list position in a dialog. Positions 0, 1
 * and 2 map to offensive, inappropriate and spam, and any other index maps to other.
 */
package life.ongo.android.app.fragments.profile

import android.content.DialogInterface
import life.ongo.android.app.models.local.community.CommunityReportReason

class ReportReasonClickListener(
    private val fragment: ProfileFragment
) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, i: Int) {

        // Without a user id argument, nothing is reported.
        val userId = fragment.arguments?.getString("Arg : User Id") ?: return

        val reason = when (i) {
            0 -> CommunityReportReason.OFFENSIVE
            1 -> CommunityReportReason.INAPPROPRIATE
            2 -> CommunityReportReason.SPAM
            else -> CommunityReportReason.OTHER
        }.value

        fragment.profileViewModel
            .reportProfile(userId, reason)
    }
}
