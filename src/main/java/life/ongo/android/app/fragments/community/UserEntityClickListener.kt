/*
 * Blocks the given user through the view model, together with the entity type, when any dialog
 * button is pressed. The button index is not checked.
 */
package life.ongo.android.app.fragments.community

import android.content.DialogInterface
import life.ongo.android.app.models.api.common.OGUser
import life.ongo.android.app.models.local.community.CommunityEntityType
import life.ongo.android.app.viewmodels.CommunityViewModel

class UserEntityClickListener(
    private val user: OGUser,
    private val type: CommunityEntityType,
    private val viewModel: CommunityViewModel,
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, which: Int) {
        viewModel.blockUser(user, type)
    }
}
