/*
 * Shows a bottom sheet of actions for a community entity, with a header holding the author's image
 * and name. The action list depends on the arguments (user id, entity type, pinned flag), the
 * current user, and the `communityEngagement` permission from `communityPermissionViewModel`.
 * `onCreateDialog` fetches that view model; it runs before the view is inflated, so
 * `onViewCreated` can read it. Tapping an action closes the sheet, then passes the action to
 * `optionListener`, which is also told whenever the sheet is cancelled or dismissed.
 */
package life.ongo.android.app.fragments.community

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.graphics.h_2
import androidx.databinding.DataBindingUtil
import app.ongo.client.android.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.databinding.ItemListBase
import app.di.AppComponent
import life.ongo.android.app.OGApplication
import life.ongo.android.app.adapters.community.CommunityViewHolderListener
import life.ongo.android.app.models.api.common.OGUser
import life.ongo.android.app.models.local.community.CommunityEntityType
import life.ongo.android.app.viewmodels.CommunityPermissionViewModel

class CommunityOptionBottomDialog : BottomSheetDialogFragment() {

    lateinit var communityPermissionViewModel: CommunityPermissionViewModel

    lateinit var binding: ItemListBase

    /**
     * Receives the chosen option and the close notices; while null, selections and closes reach
     * nobody.
     */
    var optionListener: CommunityViewListener? = null

    companion object {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.dialog_bottom_community_option,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.iconView.clipToOutline = true
        (savedInstanceState ?: arguments)?.let {
            h_2.W(binding.iconView, it.getString("Arg: User Image"))
            binding.subtitleView.text = it.getString("Arg: User Full Name")
        }

        binding.titleView.setOnClickListener {
            dismiss()
        }

        val listView = binding.listView

        // User id, entity type and pinned flag come only from arguments, since onSaveInstanceState
        // does not store them.
        val userId: String? = arguments?.getString("Arg: User Id")
        val entityType: String? = arguments?.getString("Arg: Entity Type")
        // getBoolean yields false for a missing key, so this is null only when there are no
        // arguments at all.
        val isPostPinned: Boolean? = arguments?.getBoolean("Arg: Post Pinned")
        // A missing or unknown type gives null, which counts as neither post nor question, so no
        // pin action is offered.
        val entityTypeEnum = CommunityEntityType.values().firstOrNull {
            it.value == entityType
        }

        val isPostOrQuestion = entityTypeEnum == CommunityEntityType.POST || entityTypeEnum == CommunityEntityType.QUESTION

        val isCommunityEngagement = communityPermissionViewModel.communityPermissions?.communityEngagement ?: false

        val options = arrayListOf<CommunityViewHolderListener.Option>()

        // Example: with engagement on and another user's pinned post, the list is UNPIN, DELETE,
        // BLOCK, REPORT; for one's own question without engagement it is EDIT, DELETE.
        if (isCommunityEngagement && isPostOrQuestion) {
            if (isPostPinned == true) {
                options.add(CommunityViewHolderListener.Option.UNPIN)
            } else {
                options.add(CommunityViewHolderListener.Option.PIN)
            }
        }

        if (userId == OGUser.currentUserId) {
            options.add(CommunityViewHolderListener.Option.EDIT)
            options.add(CommunityViewHolderListener.Option.DELETE)
        } else {
            if (isCommunityEngagement) {
                options.add(CommunityViewHolderListener.Option.DELETE)
            }

            options.add(CommunityViewHolderListener.Option.BLOCK)
            options.add(CommunityViewHolderListener.Option.REPORT)
        }

        listView.adapter = CommunityOptionsAdapter({
            // The sheet is dismissed before the listener runs, so the listener sees the close
            // notice first and then the option.
            dismiss()
            optionListener?.onOptionSelected(it)
        }, options)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val component = OGApplication.component as AppComponent
        communityPermissionViewModel = component.communityPermissionViewModelProvider.get()

        // The style has to be set before super.onCreateDialog builds the dialog, or it would not
        // apply.
        setStyle(STYLE_NORMAL, R.style.BottomSheetModal)
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onCancel(dialog: DialogInterface) {
        optionListener?.dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        optionListener?.dismiss()
        super.onDismiss(dialog)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The name is read back from the shown text, so it matches what the header displayed.
        outState.putString("Arg: User Full Name", binding.subtitleView.text.toString())
        outState.putString("Arg: User Image", arguments?.getString("Arg: User Image"))
        super.onSaveInstanceState(outState)
    }

}
