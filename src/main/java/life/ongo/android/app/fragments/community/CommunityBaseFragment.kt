/*
 * Serves as the shared base for community screens: it turns taps on entity rows into view model
 * calls and into dialogs for editing, reporting, deleting, blocking and pinning, and turns the
 * view model's result streams back into snackbars. A menu request opens at most one option bottom
 * dialog at a time. The choice made there either opens a further dialog, calls the view model
 * directly, or is handed to the caller's CommunityActionListener, an interface this class also
 * implements through a final onOptionSelected. The viewModel field must be assigned by the
 * subclass before onViewCreated runs. That method subscribes to the block, delete, report, pin and
 * unpin results and calls onEntityTypeUpdated so subclasses can react.
 */
package life.ongo.android.app.fragments.community

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.text.k_2
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.community.ui.CommunityActionListener
import app.databinding.LoginFormBinding
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import app.ui.SnackbarHelper
import community.CommunityEntity
import life.ongo.android.app.activities.OGActivity
import life.ongo.android.app.adapters.community.CommunityViewHolderListener
import life.ongo.android.app.extensions.SnackbarIcon
import life.ongo.android.app.models.api.common.OGUser
import life.ongo.android.app.models.local.community.CommunityEntityType
import helpers.SearchUtil
import life.ongo.android.app.viewmodels.CommunityViewModel

/**
 * Base class for community screens, providing event handling for like, edit,
 * delete, report, pin, unpin, and block actions.
 *
 * Subclasses override [onEntityTypeUpdated] to react to changes of community entities.
 */
abstract class CommunityBaseFragment : Fragment(), CommunityViewHolderListener,
    CommunityActionListener {

    /**
     * Not set here; a subclass must assign it before onViewCreated, or the observers there throw
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: CommunityViewModel

    /**
     * Non-null only while an option dialog is held; it stops onEntityMenuRequested from opening a
     * second one and is cleared by the option listener's dismiss.
     */
    var optionDialog: CommunityOptionBottomDialog? = null
    /**
     * The same kind of guard for the report bottom dialog; set just before the sheet is shown and
     * cleared by ReportReasonListener.dismiss.
     */
    var reportDialog: CommunityReportDialogFragment? = null

    /**
     * Final so every subclass opens the same menu; nothing happens when the entity has no user or
     * an option dialog is already held, otherwise the author's details, pinned state and entity
     * type go to a new option dialog as arguments.
     */
    final override fun onEntityMenuRequested(
        entityId: String,
        entityType: CommunityEntityType,
        entityUser: OGUser?,
        entityMetadata: Bundle?,
        paginatedEntity: CommunityEntity?,
        pageStartIndex: Int?,
        pageSize: Int?,
        actionListener: CommunityActionListener?
    ) {
        // Both the dialog arguments and the block listener need the author, so a null user means
        // no menu at all.
        entityUser ?: return
        // Reopen guard: while optionDialog is set, a second tap is ignored and the whole block
        // below is skipped.
        optionDialog ?: run {
            val entityUserId = entityUser.objectId
            val entityUserFullName = entityUser.fullName
            val entityUserAvatar = entityUser.avatarUrlWithFallback
            // Null when no paginated entity was passed, which is stored as false in the arguments.
            val shouldPostBePinned = paginatedEntity?.communityEntityIsPinned

            val dialog = CommunityOptionBottomDialog()
            // The keys are literal strings, so renaming one here means renaming it wherever the
            // dialog reads its arguments.
            dialog.arguments = Bundle().apply {
                putString("Arg: User Id", entityUserId)
                putString("Arg: User Full Name", entityUserFullName)
                putString("Arg: User Image", entityUserAvatar)
                putBoolean("Arg: Post Pinned", shouldPostBePinned ?: false)
                putString("Arg: Entity Type", entityType.value)
            }
        // The callback for the community option dialog
        val optionListener = object : CommunityViewListener {
            // Messages from the option dialog are ignored; only option choices and dismissal
            // matter to this listener.
            override fun showMessage(value: String) = Unit

            // Block, report and pin are handled directly; any other option goes to the caller's
            // action listener when one is given with enough paging data, and otherwise to the
            // local fallback.
            override fun onOptionSelected(option: CommunityViewHolderListener.Option) {
                when (option) {
                    CommunityViewHolderListener.Option.BLOCK -> {
                        // Blocking asks for confirmation first; the positive button gets a
                        // UserEntityClickListener holding the user, the type and the view model.
                        val dialog: AlertDialog = AlertDialog.Builder(requireContext())
                            .setTitle(R.string.community_block_dialog_title)
                            .setMessage(R.string.community_block_dialog_message)
                            .setPositiveButton(
                                R.string.block,
                                UserEntityClickListener(entityUser, entityType, viewModel)
                            )
                            .setNegativeButton(R.string.cancel, CommunityDialogListener())
                            .create()
                        dialog.show()
                    }
                    CommunityViewHolderListener.Option.REPORT -> {
                        // let with an empty block returns Unit, which is not null, so run executes
                        // only when no report dialog is currently held.
                        reportDialog?.let {} ?: run {
                            val reportDialogFragment = CommunityReportDialogFragment()
                            // The listener keeps the paging values so the later reportEntity call
                            // receives them together with the chosen reason.
                            val listener =
                                ReportReasonListener(
                                    this@CommunityBaseFragment,
                                    entityId,
                                    entityType,
                                    paginatedEntity,
                                    pageStartIndex,
                                    pageSize
                                )
                            reportDialogFragment.bottomSheet = listener
                            // Stored before show, so a quick second REPORT tap already finds the
                            // guard set.
                            reportDialog = reportDialogFragment
                            // Here dialog is the option bottom dialog built above, not an
                            // AlertDialog; the report sheet is shown through that dialog's
                            // activity's fragment manager.
                            reportDialogFragment.show(
                                dialog.requireActivity()
                                    .supportFragmentManager,
                                "Community Report Bottom Dialog"
                            )
                        }
                    }
                    CommunityViewHolderListener.Option.PIN -> {
                        // When the repository says a pinned post already exists, the user goes to
                        // a replacement dialog instead of pinning; otherwise pinEntity runs at
                        // once.
                        if (viewModel.repository.communityPinnedPostExists) {
                            // The nav controller is looked up from the option dialog rather than
                            // from this fragment.
                            val navController = SearchUtil.findNavController(dialog)
                            // Pass minimal args for replacement dialog
                            val args = Bundle().apply {
                                putString("entityId", entityId)
                                putString("entityType", entityType.value)
                            }
                            navController.navigate(
                                R.id.communityPinReplacementDialogFragment,
                                args
                            )
                        } else {
                            viewModel.pinEntity(entityId, entityType)
                        }
                    }
                    else -> {
                        // Let the parent handle option selection if it can. Otherwise
                        // fall back to internal handling.
                        if (actionListener != null && paginatedEntity != null && pageSize != null) {
                            // Delegation needs a paginated entity and a non-null pageSize because
                            // onOptionSelected takes pageSize as a plain Int; pageStartIndex may
                            // still be null.
                            actionListener.onOptionSelected(
                                entityId,
                                entityType,
                                option,
                                entityMetadata,
                                paginatedEntity,
                                pageStartIndex,
                                pageSize
                            )
                        } else {
                            // Fallback without paging data: the helpers below get null for the
                            // paginated entity and page arguments.
                            when (option) {
                                CommunityViewHolderListener.Option.REPORT -> showReportDialog(
                                    entityId,
                                    entityType,
                                    viewModel,
                                    null,
                                    null,
                                    null
                                )
                                // Page start and size are passed as null, so the delete listener
                                // works without paging context.
                                CommunityViewHolderListener.Option.DELETE ->
                                    showDeleteConfirmation(
                                        entityMetadata,
                                        null,
                                        null,
                                        entityId,
                                        entityType,
                                        viewModel
                                    )
                                CommunityViewHolderListener.Option.EDIT -> showEditDialog(
                                    entityId,
                                    entityType,
                                    viewModel,
                                    entityMetadata,
                                    null,
                                    null,
                                    null
                                )
                                CommunityViewHolderListener.Option.PIN -> viewModel.pinEntity(
                                    entityId,
                                    entityType
                                )
                                CommunityViewHolderListener.Option.UNPIN -> viewModel.unpinEntity(
                                    entityId,
                                    entityType
                                )
                                else -> Unit
                            }
                        }
                    }
                }
            }

            // Clearing the reference reopens the guard at the top of onEntityMenuRequested.
            override fun dismiss() {
                optionDialog = null
            }
        }
        // Show the community option dialog
        dialog.optionListener = optionListener
        // Stored before show, for the same reason as reportDialog.
        optionDialog = dialog
        dialog.show(
            requireActivity()
                .supportFragmentManager,
            "Community Option Bottom Dialog"
        )
        }
    }

    /**
     * Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and are
     * added again if the view is recreated.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Each emission pairs the blocked user with the entity type; the snackbar names the user
        // and the lowercased type, e.g. QUESTION becomes question.
        viewModel.userBlocked.observe(viewLifecycleOwner) { meta ->
            val (user, type) = meta
            (activity as? OGActivity)?.let {
                // True goes in the position the pin snackbar names indefinite, while the delete
                // and report messages pass false there.
                SnackbarHelper.showSnackbar(
                    it,
                    R.id.ogActivityTop,
                    getString(
                        R.string.community_block_success,
                        user.fullName,
                        type.name.lowercase()
                    ),
                    true,
                    SnackbarIcon.SUCCESS
                )
            }
            onEntityTypeUpdated(type)
        }

        viewModel.entityDeleted.observe(viewLifecycleOwner) { type ->
            (activity as? OGActivity)?.let {
                // The lowercased type name fills the placeholder of the delete success string.
                val contentType = type?.name?.lowercase()
                SnackbarHelper.showSnackbar(
                    it,
                    R.id.ogActivityTop,
                    getString(R.string.community_delete_success, contentType),
                    false,
                    SnackbarIcon.SUCCESS
                )
            }
            // Called after the snackbar attempt whether or not the host is an OGActivity.
            onEntityTypeUpdated(type)
        }

        // Follows the same pattern as deletion, with the report success string.
        viewModel.entityReported.observe(viewLifecycleOwner) { type ->
            (activity as? OGActivity)?.let {
                val contentType = type?.name?.lowercase()
                SnackbarHelper.showSnackbar(
                    it,
                    R.id.ogActivityTop,
                    getString(R.string.community_report_success_message, contentType),
                    false,
                    SnackbarIcon.SUCCESS
                )
            }
            onEntityTypeUpdated(type)
        }

        // Each emission pairs the entity type with a success flag; a null flag counts as failure
        // because only true passes the comparison.
        viewModel.entityPinned.observe(viewLifecycleOwner) { pin ->
            showPinSnackbar(this@CommunityBaseFragment, pin.first, true, pin.second == true)
        }

        // Same as pinning, with isPinEvent false so the unpin strings are chosen.
        viewModel.entityUnpinned.observe(viewLifecycleOwner) { pin ->
            showPinSnackbar(this@CommunityBaseFragment, pin.first, false, pin.second == true)
        }
    }

    /**
     * Enables the positive button of the dialog only if the entered edit content is valid.
     *
     * @param hasDescription True if the user has entered a description
     * @param hasTitle True if the user has entered a title
     */
    fun setDialogPositiveEnabled(
        dialog: AlertDialog,
        isQuestionType: Boolean,
        hasDescription: Boolean,
        hasTitle: Boolean
    ) {
        // showEditDialog calls this only after dialog.show(), once the dialog's buttons exist.
        val button = dialog.getButton(AlertDialog.BUTTON_POSITIVE)

        // Questions need both a title and a description, every other type only a description; e.g.
        // a question with text but a blank title keeps Save disabled.
        val enabled = if (isQuestionType) {
            hasTitle && hasDescription
        } else {
            hasDescription
        }

        button.isEnabled = enabled
    }

    /**
     * Show dialog that allows the user to edit the community content.
     *
     * @param postId The unique id of the post
     * @param postType The type of community entity
     * @param operationViewModel View model that provides the editing logic
     * @param meta The bundle with entity metadata
     * @param paginatedEntity The paginated entity passed to the save listener
     * @param pageStartIndex The starting position of the loaded entities
     * @param pageSize The size of the loaded entities
     */
    fun showEditDialog(
        postId: String,
        postType: CommunityEntityType,
        operationViewModel: CommunityViewModel,
        meta: Bundle?,
        paginatedEntity: CommunityEntity?,
        pageStartIndex: Int?,
        pageSize: Int?
    ) {
        // The dialog title is the localized edit word followed by the type's toString, so it
        // depends on how CommunityEntityType renders.
        val contentType = getString(R.string.community_entity_option_edit)
        val updatedPostType = postType.toString()
        // The edit layout is inflated as a LoginFormBinding; in this method usernameField holds
        // the description and passwordField the title.
        val dialogBinding = DataBindingUtil.inflate<LoginFormBinding>(
            LayoutInflater.from(context),
            R.layout.dialog_community_edit,
            null,
            false
        )

        val isQuestionType = postType == CommunityEntityType.QUESTION
        val isAnswerType = postType == CommunityEntityType.ANSWER
        val initialDescription = meta?.getString("textDescription")
        val initialTitle = meta?.getString("questionTitle")

        // Whitespace-only text counts as empty, and so does null, since null == false is false;
        // e.g. "  " trims to "" and gives false.
        var hasDescription = initialDescription?.trim()?.isEmpty() == false
        var hasTitle = initialTitle?.trim()?.isEmpty() == false

        dialogBinding.usernameField.let { descriptionField ->
            descriptionField.setText(initialDescription)
            // Puts the cursor at the end of the prefilled text, or at 0 when there is none.
            descriptionField.setSelection(
                initialDescription?.length ?: 0
            )
        }

        // Only questions call setEnabledState(true) and prefill passwordField with the title;
        // answers and other types keep just the description.
        if (isQuestionType) {
            dialogBinding.setEnabledState(true)
            dialogBinding.passwordField.setText(initialTitle)
            k_2.C(
                "question-details-edit-question-pressed",
                mapOf("question" to postId)
            )
        } else if (isAnswerType) {
            // When parentId is missing, k_2.C receives null instead of a map holding only the
            // answer id.
            val questionId = meta?.getString("parentId")
            k_2.C(
                "question-details-edit-answer-pressed",
                questionId?.let { id ->
                    mapOf(
                        "question" to id,
                        "answer" to postId
                    )
                }
            )
        }

        // Save hands the binding, the question flag, the view model, the ids and the paging values
        // to CommentSubmitClickListener.
        val dialog: AlertDialog =
            AlertDialog.Builder(requireContext())
                .setTitle("$contentType $updatedPostType")
                .setView(dialogBinding.root)
                .setPositiveButton(
                    R.string.save,
                    CommentSubmitClickListener(
                        dialogBinding,
                        paginatedEntity,
                        isQuestionType,
                        this,
                        operationViewModel,
                        postId,
                        postType,
                        pageStartIndex,
                        pageSize
                    )
                )
                .setNegativeButton(R.string.cancel, CommunityDialogListener())
                .create()
        dialog.show()

        // Sets the first button state from the prefilled text; without this Save would start
        // enabled even for empty content.
        setDialogPositiveEnabled(
            dialog,
            isQuestionType,
            hasDescription,
            hasTitle
        )

        // Both watchers re-read the other field, because the local flags are shared and either
        // field may be edited first.
        dialogBinding.usernameField.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) = Unit
                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // E.g. typing only spaces makes hasDescription false and disables Save for
                    // every type.
                    hasDescription = s.toString().trim().isNotEmpty()
                    hasTitle = dialogBinding.passwordField.text.toString().trim().isNotEmpty()
                    setDialogPositiveEnabled(
                        dialog,
                        isQuestionType,
                        hasDescription,
                        hasTitle
                    )
                }
                override fun afterTextChanged(s: Editable?) = Unit
            }
        )

        dialogBinding.passwordField.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) = Unit

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // A title change re-checks the description too, so a question needs both
                    // filled before Save enables.
                    hasTitle = s.toString().trim().isNotEmpty()
                    hasDescription = dialogBinding.usernameField.text.toString().trim().isNotEmpty()
                    setDialogPositiveEnabled(
                        dialog,
                        isQuestionType,
                        hasDescription,
                        hasTitle
                    )
                }
                override fun afterTextChanged(s: Editable?) = Unit
            }
        )
    }

    /**
     * Show dialog that allows the user to report a community post.
     *
     * @param postId The unique id of the post
     * @param postType The type of community entity
     * @param operationViewModel View model that provides the reporting logic
     * @param paginatedEntity The paginated entity passed to the report listener
     * @param pageStartIndex The starting position of the loaded entities
     * @param pageSize The size of the loaded entities
     */
    fun showReportDialog(
        postId: String,
        postType: CommunityEntityType,
        operationViewModel: CommunityViewModel,
        paginatedEntity: CommunityEntity?,
        pageStartIndex: Int?,
        pageSize: Int?
    ) {
        // Picking a reason from the array goes to ReportReasonClickListener with the ids, the
        // paging values and this fragment.
        val dialog: AlertDialog =
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.community_report_dialog_title)
                .setItems(
                    R.array.community_report_reasons,
                    ReportReasonClickListener(
                        operationViewModel,
                        postId,
                        postType,
                        paginatedEntity,
                        pageStartIndex,
                        pageSize,
                        this
                    )
                )
                .setNegativeButton(R.string.cancel, CommunityDialogListener())
                .create()
        dialog.show()

        // Only posts and questions produce an event map; every other type passes null to k_2.C.
        val selectReportEvent =
            when (postType) {
                CommunityEntityType.POST -> {
                    mapOf("newsfeed_story" to postId)
                }
                CommunityEntityType.QUESTION -> {
                    mapOf("question" to postId)
                }
                else -> null
            }
        k_2.C(
            "community-feed-select-report",
            selectReportEvent
        )
    }

    override fun onRepliesRequested(
        parentEntityId: String?,
        entityType: String?
    ) {
        // To be overridden
    }

    final override fun onItemClicked(entityId: String?) {
        SearchUtil.navigateToItem(this, entityId)
    }

    final override fun onLikeToggled(
        entityId: String,
        entityType: CommunityEntityType,
        likeEntity: Boolean
    ) {
        // The flag is the requested new state: true likes, false unlikes.
        if (likeEntity) {
            viewModel.likeEntity(entityId, entityType)
        } else {
            viewModel.unlikeEntity(entityId, entityType)
        }
    }

    override fun onReactionChanged(
        entityId: String,
        entityType: String?,
        responseToComment: Int?
    ) {
        // To be overridden
    }

    override fun onUserClicked(userId: String?) {
        // To be overridden
    }

    /**
     * Final, so every subclass routes edit, report, delete and unpin the same way; other options
     * are ignored here.
     */
    final override fun onOptionSelected(
        entityId: String,
        entityType: CommunityEntityType,
        option: CommunityViewHolderListener.Option,
        meta: Bundle?,
        paginatedEntity: CommunityEntity?,
        pageStartIndex: Int?,
        pageSize: Int
    ) {
        // Unlike the fallback in onEntityMenuRequested, the paging values received here reach the
        // dialogs unchanged.
        when (option) {
            CommunityViewHolderListener.Option.EDIT -> showEditDialog(
                entityId,
                entityType,
                viewModel,
                meta,
                paginatedEntity,
                pageStartIndex,
                pageSize
            )
            CommunityViewHolderListener.Option.REPORT -> showReportDialog(
                entityId,
                entityType,
                viewModel,
                paginatedEntity,
                pageStartIndex,
                pageSize
            )
            // Argument order differs from the other helpers: metadata and paging come first, then
            // id, type and view model.
            CommunityViewHolderListener.Option.DELETE -> showDeleteConfirmation(
                meta,
                pageStartIndex,
                pageSize,
                entityId,
                entityType,
                viewModel
            )
            CommunityViewHolderListener.Option.UNPIN -> viewModel.unpinEntity(
                entityId,
                entityType
            )
            else -> Unit
        }
    }

    /**
     * Called after each block, delete or report result, once its snackbar has been attempted.
     */
    open fun onEntityTypeUpdated(entityType: CommunityEntityType) {
        // To be overridden
    }

    /**
     * Open so subclasses can replace it; the chosen item goes to MediaPickClickListener with this
     * fragment.
     */
    open fun showAttachmentOptions() {
        val dialog: AlertDialog =
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.community_attachment_title)
                .setItems(
                    R.array.community_attachment_options,
                    MediaPickClickListener(this)
                )
                .setNegativeButton(R.string.cancel, CommunityDialogListener())
                .create()
        dialog.show()
    }

    /**
     * Show dialog that confirms the user wants to delete the community entity.
     *
     * @param meta The bundle with entity metadata to be passed to the listener
     * @param pageStartIndex The starting position of the loaded entities
     * @param pageSize The size of the loaded entities
     * @param entityId The unique Id of the entity
     * @param entityType The type of community entity
     */
    fun showDeleteConfirmation(
        meta: Bundle?,
        pageStartIndex: Int?,
        pageSize: Int?,
        entityId: String,
        entityType: CommunityEntityType,
        operationViewModel: CommunityViewModel
    ) {
        // Deletion runs only from the positive button's EntityOperationClickListener; cancel uses
        // CommunityDialogListener.
        val dialog: AlertDialog =
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.community_delete_dialog_title)
                .setMessage(R.string.community_delete_dialog_message)
                .setPositiveButton(
                    R.string.delete,
                    EntityOperationClickListener(
                        meta,
                        pageStartIndex,
                        pageSize,
                        entityId,
                        entityType,
                        operationViewModel
                    )
                )
                .setNegativeButton(R.string.cancel, CommunityDialogListener())
                .create()
        dialog.show()
    }

    /**
     * Companion code has no instance, so showPinSnackbar takes the fragment explicitly for strings
     * and its host activity.
     */
    companion object {
        /**
         * Shows a snackbar with the result of a pin or unpin event.
         *
         * @param pinType The type of the pinned entity
         * @param isPinEvent True if the user wants to pin content
         * @param success True if the pin/unpin event succeeded
         */
        fun showPinSnackbar(
            fragment: CommunityBaseFragment,
            pinType: CommunityEntityType,
            isPinEvent: Boolean,
            success: Boolean
        ) {
            // Four outcomes map to four strings, e.g. an unpin that failed gives
            // community_unpin_error.
            val messageRes = when {
                isPinEvent && success -> R.string.community_pin_message
                isPinEvent && !success -> R.string.community_pin_error
                !isPinEvent && success -> R.string.community_unpin_message
                else -> R.string.community_unpin_error
            }
            // Failures show the warning icon instead of the success one.
            val toastStyle = if (success) SnackbarIcon.SUCCESS else SnackbarIcon.WARNING
            // The type's toString fills the message placeholder.
            val message = fragment.getString(messageRes, pinType.toString())

            (fragment.activity as? OGActivity)?.let {
                SnackbarHelper.showSnackbar(
                    it,
                    R.id.ogActivityTop,
                    message,
                    indefinite = false,
                    icon = toastStyle
                )
            }
        }
    }

    /**
     * Links the report bottom dialog back to the fragment; the chosen reason arrives as the text
     * passed to showMessage.
     */
    private class ReportReasonListener(
        val fragment: CommunityBaseFragment,
        val entityId: String,
        val entityType: CommunityEntityType,
        val paginatedEntity: CommunityEntity?,
        val pageStartIndex: Int?,
        val pageSize: Int?
    ) : CommunityViewListener {

        /**
         * Closes the option dialog first, then reports with the reason text and the paging values
         * kept from the menu request.
         */
        override fun showMessage(value: String) {
            fragment.optionDialog?.dismiss()
            fragment.viewModel.reportEntity(entityId, entityType, value, paginatedEntity, pageStartIndex, pageSize)
        }

        /**
         * The report sheet supplies reasons rather than options, so option choices are ignored.
         */
        override fun onOptionSelected(option: CommunityViewHolderListener.Option) = Unit

        override fun dismiss() {
            // Clears the guard so a later REPORT choice can open a new sheet.
            fragment.reportDialog = null
        }
    }
}
