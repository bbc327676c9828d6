/*
 * Deletes a community entity when a dialog button is pressed, passing the id, type, bundle and the
 * optional start index and count straight to the view model. The button index is ignored.
 */
package life.ongo.android.app.fragments.community

import android.content.DialogInterface
import android.os.Bundle
import life.ongo.android.app.models.local.community.CommunityEntityType
import life.ongo.android.app.viewmodels.CommunityViewModel

class EntityOperationClickListener(
    private val bundle: Bundle?,
    private val startIndex: Int?,
    private val count: Int?,
    private val entityId: String,
    private val entityType: CommunityEntityType,
    private val viewModel: CommunityViewModel,
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, which: Int) {
        viewModel.deleteEntity(entityId, entityType, bundle, startIndex, count)
    }
}
