/*
 * Handles the confirm button of an edit dialog for a community item: it reads the typed text,
 * builds an update body and hands it to the view model after hiding the keyboard. Which button was
 * pressed is not checked.
 */
package life.ongo.android.app.fragments.community

import android.content.Context
import android.content.DialogInterface
import android.view.inputmethod.InputMethodManager
import community.CommunityEntity
import app.databinding.LoginFormBinding
import life.ongo.android.app.models.api.community.OGCommunityAnswer
import life.ongo.android.app.models.api.community.OGCommunityComment
import life.ongo.android.app.models.local.community.CommunityEntityType
import life.ongo.android.app.viewmodels.CommunityViewModel
import api.models.QuestionUpdateBody
import api.models.TextUpdateBody

class CommentSubmitClickListener(
    private val binding: LoginFormBinding,
    private val item: CommunityEntity?,
    private val isRich: Boolean,
    private val fragment: CommunityBaseFragment,
    private val viewModel: CommunityViewModel,
    private val entityId: String,
    private val entityType: CommunityEntityType,
    private val page: Int?,
    private val pageSize: Int?,
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, which: Int) {
        // The new text is written into the item in place before the request is made, but only when
        // the item is an OGCommunityComment or an OGCommunityAnswer. Any other item, or null,
        // stays as it is while the edit is still sent.
        val text = binding.usernameField.text.toString()
        (item as? OGCommunityComment)?.comment?.text = text
        (item as? OGCommunityAnswer)?.text = text
        // For example, isRich true with "Tips" in passwordField and "Hi" in usernameField sends
        // QuestionUpdateBody(title = "Tips", description = "Hi"), while false sends
        // TextUpdateBody(text = "Hi").
        val body: Any = when(isRich) {
            true -> QuestionUpdateBody(
                title = binding.passwordField.text.toString(),
                description = text,
            )
            else -> TextUpdateBody(text = text)
        }
        fragment.run {
            val inputMethodManager =
                activity?.getSystemService(Context.INPUT_METHOD_SERVICE)
                    as? InputMethodManager
            inputMethodManager?.hideSoftInputFromWindow(binding.usernameField.windowToken, 0)
            viewModel.editEntity(entityId, entityType, body, item, page, pageSize)
        }
    }
}
