/*
 * Shows one community post or question, loaded by the id in the navigation arguments, and lets the
 * user attach a picked photo or video. onCreateView gets the view model and the review manager
 * from the application component, then inflates the binding and wires the list and buttons. It
 * then calls fetchEntity, which works out the entity type, falling back to the launching deep
 * link, and asks the view model to load the entity. Three observers keep the adapter in step:
 * whichever of openedEntityType or the two detail paged lists changes, the adapter only gets the
 * list that matches the opened type. A clipboard listener is added in onCreateView and removed in
 * onDestroyView.
 */
package life.ongo.android.app.fragments.community

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.provider.OpenableColumns
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.ComponentActivity
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager

import app.community.ui.CommunityEntityAdapter
import app.databinding.SwipeRefreshListBinding as FragmentCommunityEntityDetailBinding
import app.di.AppComponent as AppComponentImpl
import app.ongo.clicklisteners.ClickActionListener
import app.ongo.clicklisteners.SubmitClickListener
import androidx.compose.ui.graphics.h_2
import livedata.updateValue as update
import logging.Logger
import navutil.NavOptionsFactory
import app.ui.showSnackbar
import helpers.hideKeyboard

import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

import kohii.v1.core.MemoryMode
import kohii.v1.exoplayer.Kohii

import life.ongo.android.app.OGApplication
import life.ongo.android.app.activities.OGActivity
import life.ongo.android.app.extensions.SnackbarIcon
import life.ongo.android.app.managers.ReviewRequestManager
import life.ongo.android.app.models.api.common.OGUser
import life.ongo.android.app.models.local.community.CommunityEntityType
import life.ongo.android.app.utils.ClipboardWatcher

class CommunityEntityDetailFragment : CommunityBaseFragment(), TextWatcher,
        ClipboardWatcher.ClipboardListener {

    /**
     * Set in onCreateView from the component's managerProvider, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sessionManager: ReviewRequestManager

    /**
     * Resolved lazily from the fragment arguments; fetchEntity and resolveDeepLinkType read
     * entityId and type from it.
     */
    val navArgs by navArgs<CommunityEntityDetailFragmentArgs>()
    private lateinit var clipboardUtil: ClipboardWatcher
    /**
     * Built when the fragment is constructed, with this fragment passed as both constructor
     * arguments.
     */
    val adapter = CommunityEntityAdapter(this, this)

    override fun onRepliesRequested(entityId: String?, videoUrl: String?) {
        // Either value may be null; bundleOf stores the null under its key.
        val args = bundleOf("entityId" to entityId, "videoUrl" to videoUrl)
        findNavController().navigate(R.id.communityVideoFragment, args)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request codes 2 and 3 are handled, and only with RESULT_OK and a non-null result
        // Uri; other results are ignored.
        when (requestCode) {
            2, 3 -> {
                if (resultCode == Activity.RESULT_OK && null != data) {
                    data.data?.let { data ->
                        var size = 0L
                        // A null projection asks for all columns; use closes the cursor even if
                        // reading throws.
                        requireContext().contentResolver.query(data, null, null, null, null)
                            ?.use { cursor ->
                                val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
                                if (sizeIndex >= 0 && cursor.moveToFirst()) size = cursor.getLong(sizeIndex)
                            }
                        // Glide decodes the Uri into a Bitmap in the background, and the
                        // view-model updates below run only once decoding succeeds.
                        Glide.with(requireContext()).asBitmap().load(data).into(object : CustomTarget<Bitmap>() {
                            // Nothing to release here, because the bitmap is handed to the view
                            // model and the image view instead of being held by this target.
                            override fun onLoadCleared(placeholder: Drawable?) = Unit

                            override fun onResourceReady(
                                    resource: Bitmap,
                                    transition: Transition<in Bitmap>?
                            ) {
                                // Code 2 maps to "og.photo" and code 3 to "og.video".
                                val type = when (requestCode) {
                                    2 -> "og.photo"
                                    3 -> "og.video"
                                    else -> return
                                }
                                val model = viewModel
                                model.clearAttachment()
                                model.attachmentType.update(type)
                                model.attachmentUri.update(data.toString())
                                model.attachmentSize.update(size)
                                model.attachmentBitmap.update(resource)
                                binding.iconView.setImageBitmap(resource)
                                // Setting isRefreshing makes updateSubmitButton keep emptyText
                                // enabled even when the text input is blank.
                                binding.setIsRefreshing(true)
                                binding.emptyText.isEnabled = true
                            }
                        })
                    }
                }
            }
        }
    }

    /**
     * Assigned in onCreateView; updateSubmitButton, onViewCreated and the Glide callback all read
     * it afterwards.
     */
    lateinit var binding: FragmentCommunityEntityDetailBinding

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {

        // The cast throws ClassCastException if the application component is not AppComponentImpl.
        val component = OGApplication.component as AppComponentImpl

        // Must be assigned before the observers below subscribe to its LiveData fields.
        viewModel = component.communityViewModelProvider.get()

        sessionManager = component.managerProvider.get()

        clipboardUtil = ClipboardWatcher(requireContext(), this)

        binding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_community_entity_detail, container,
                false
        )
        binding.apply {
            // A pull to refresh reloads the same entity id from navArgs.
            refreshLayout.setOnRefreshListener {
                fetchEntity()
            }
            listView.apply {
                setHasFixedSize(false)
                layoutManager = LinearLayoutManager(context)
                adapter = this@CommunityEntityDetailFragment.adapter
                setBackgroundColor(context.getColor(R.color.onboardingBackground))
                overScrollMode = View.OVER_SCROLL_NEVER
            }
            clearButton.apply {
                clipToOutline = true
                h_2.W(this, OGUser.currentUser?.avatarUrlWithFallback)
            }
            // The fragment is its own TextWatcher, and only afterTextChanged does any work.
            searchInput.addTextChangedListener(this@CommunityEntityDetailFragment)
            backButton.setOnClickListener {
                showAttachmentOptions()
            }
            closeButton.setOnClickListener(ClickActionListener(this@CommunityEntityDetailFragment, 3))
            emptyText.setOnClickListener(SubmitClickListener(this@CommunityEntityDetailFragment, 2))
        }

        // Once loading ends, the enabled state of the submit view is worked out again.
        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            if (!isLoading) {
                updateSubmitButton()
            }
        }

        // The opened type picks which detail list the adapter shows.
        viewModel.openedEntityType.observe(viewLifecycleOwner) { entityType ->
            if (entityType == CommunityEntityType.POST || entityType == CommunityEntityType.QUESTION) {
                // Uses the chosen list's current value, which may still be null before loading
                // finishes.
                adapter.submitList(if (entityType == CommunityEntityType.POST) viewModel.postDetailPagedList.value else viewModel.questionDetailPagedList.value)
            }
        }
        // Each list observer checks the opened type, so a post list that arrives late cannot
        // replace a question list that is already shown.
        viewModel.postDetailPagedList.observe(
                viewLifecycleOwner,
                Observer { if (viewModel.openedEntityType.value == CommunityEntityType.POST) adapter.submitList(it) }
        )
        viewModel.questionDetailPagedList.observe(viewLifecycleOwner) { if (viewModel.openedEntityType.value == CommunityEntityType.QUESTION) adapter.submitList(it) }

        // If the type cannot be resolved to one of the two known strings, nothing is loaded.
        fetchEntity()

        // Added once per view creation and removed in onDestroyView, so the listener lives only as
        // long as the view.
        clipboardUtil.clipboardManager.apply {
            addPrimaryClipChangedListener(clipboardUtil.changeRelay)
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clipboardUtil.clipboardManager.apply {
            removePrimaryClipChangedListener(clipboardUtil.changeRelay)
        }
    }

    override fun shareSelected(entityId: String?, type: CommunityEntityType?) {
        // The view model is asked for the URL; when shareUrl later holds a non-null value, a share
        // chooser opens.
        viewModel.getShareUrl(entityId, type!!)
        viewModel.shareUrl.observe(viewLifecycleOwner) { url: String? ->
            url?.let {
                val context = requireContext()
                val intent = Intent(Intent.ACTION_SEND)
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.type = "text/plain"
                intent.putExtra(Intent.EXTRA_TEXT, url)
                val chooser = Intent.createChooser(intent, null)
                chooser.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                context.startActivity(chooser)
                // Resetting to null keeps the same URL from opening the chooser again when the
                // observer fires anew.
                viewModel.shareUrl.update(null)
            }
        }
    }

    // Falls back to the launching deep link when the type argument is "unknown".
    fun resolveDeepLinkType(): String? {
        // For example, with type "unknown" and a deep link whose host is "question", the result is
        // "question"; with some other host and the path "/post/abc", it is "newsfeed-story".
        val entityType: String? = navArgs.type
        if (entityType == "unknown") {
            val host: String? = activity?.intent?.data?.host
            Logger.log("URIHost: $host")
            // The host is checked before the path.
            if (host == "newsfeed-story" || host == "question") {
                return host
            }
            val path: String? = activity?.intent?.data?.path
            Logger.log("URIPath: $path")
            // "post" is tested before "question", so a path containing both resolves to
            // "newsfeed-story".
            if (path?.contains("post") == true) {
                return "newsfeed-story"
            }
            if (path?.contains("question") == true) {
                return "question"
            }
        }
        // Any type other than "unknown", null included, is returned unchanged.
        return entityType
    }

    fun fetchEntity() {
        val entityId: String = navArgs.entityId
        // Types other than these two strings start no load.
        when (resolveDeepLinkType()) {
            "newsfeed-story" -> {
                viewModel.loadPost(entityId)
            }
            "question" -> {
                viewModel.loadQuestion(entityId)
            }
        }
    }

    fun updateSubmitButton() {
        val isRefreshing =
                binding.searchInput.text?.toString()?.isNotBlank() == true || binding.isRefreshing == true
        binding.emptyText.isEnabled = isRefreshing
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    /**
     * Runs after each edit, so the submit view follows the text as it is typed.
     */
    override fun afterTextChanged(s: Editable?) {
        updateSubmitButton()
    }

    override fun onClipboardChanged() {
        (activity as? OGActivity)?.showSnackbar(
                R.id.ogActivityTop,
                "Link Copied.",
                false,
                SnackbarIcon.CHECK,
                duration = 5000
        )
    }

    override fun onUserClicked(userId: String?) {
        val bundle = Bundle()
        bundle.putString("Arg : User Id", userId)
        findNavController().navigate(
                R.id.action_communityEntityFragment_to_communityProfileFragment,
                bundle,
                NavOptionsFactory.defaultOptions()
        )
    }

    override fun onPause() {
        super.onPause()
        // The keyboard is hidden each time the fragment pauses.
        hideKeyboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? OGActivity)?.apply {
            // This screen hides the logo and the bottom navigation but keeps the toolbar
            // container.
            setToolbarLogoVisible(false)
            setBottomNavigationVisible(false)
            setToolbarContainerVisible(true)
        }

        // Registers this fragment with Kohii in AUTO memory mode and adds the list as a bucket, so
        // video items in it are handled by Kohii.
        val manager = Kohii[this].register(this, MemoryMode.AUTO)
        manager.addBucket(binding.listView)
    }

    override fun onEntityTypeUpdated(entityType: CommunityEntityType) {
        when (entityType) {
            // An update to POST or QUESTION closes this screen through the activity's back action,
            // and other types are ignored.
            CommunityEntityType.POST, CommunityEntityType.QUESTION -> activity?.onBackPressed()
            else -> Unit
        }
    }
}
