/*
 * Lets the user write a community post or question, optionally with a photo or video picked
 * through an activity result, and queues it for upload. onCreateView pulls dependencies from the
 * application component and wires the bindings. The type toggle sets selectedType, which the done
 * handler reads to pick validation rules and which entity to build. A picked image is decoded by
 * Glide, and its type, URI, size and bitmap go into the view model's detail fields; the done
 * handler reads and clears these before building the entity. Each share is added to the repository
 * as a pending item, the feed data source is invalidated, and a WorkManager request carries the
 * payload; the screen then pops back and asks for a review prompt.
 */
package life.ongo.android.app.fragments.community

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.provider.OpenableColumns
import androidx.core.os.bundleOf
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.foundation.text.k_2
import androidx.compose.ui.graphics.h_2
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.findNavController
import androidx.work.WorkManager
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import app.ui.DebouncedClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import app.databinding.ControlsBinding
import helpers.hideKeyboard
import helpers.SearchUtil
import app.di.AppComponent
import life.ongo.android.app.OGApplication
import life.ongo.android.app.activities.OGActivity
import life.ongo.android.app.adapters.library.holder.DispatchingClickListener
import life.ongo.android.app.managers.OGCommunityManager
import life.ongo.android.app.managers.ReviewContext
import life.ongo.android.app.managers.ReviewRequestManager
import life.ongo.android.app.models.api.common.OGObject
import life.ongo.android.app.models.api.common.OGResourceFile
import life.ongo.android.app.models.api.common.OGUser
import life.ongo.android.app.models.api.community.OGCommunityFeedPostResult
import life.ongo.android.app.models.api.community.OGCommunityFeedQuestionResult
import life.ongo.android.app.models.api.community.OGCommunityPost
import life.ongo.android.app.models.api.community.OGCommunityQuestion
import life.ongo.android.app.models.local.community.CommunityEntityType
import life.ongo.android.app.utils.AuthUtil
import life.ongo.android.app.workers.OGCommunityShareWorker
import livedata.updateValue
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import preferences.PreferenceStore as PreferenceUtil
import support.SupportUtil

class CommunityShareFragment : CommunityBaseFragment(), TextWatcher {

	companion object {
		/**
		 * Maps a share type to a one-entry map: 1 gives type=post, 2 gives type=question, and any
		 * other value gives null.
		 */
		fun eventParams(type: Int): Map<String, String>? = when (type) {
			1 -> mapOf("type" to "post")
			2 -> mapOf("type" to "question")
			else -> null
		}
	}

	lateinit var reviewManager: ReviewRequestManager

	lateinit var dataStore: SupportUtil

	lateinit var iPref: PreferenceUtil

	lateinit var binding: ControlsBinding

	/**
	 * Last visibility applied to toolbarLayout. It starts at 0, which equals View.VISIBLE, so a
	 * first computation of VISIBLE leaves the view untouched.
	 */
	var lastVisibility: Int = 0

	// 1: post, 2: question
	var selectedType = 1

	/**
	 * Only request codes 2 and 3 with RESULT_OK and non-null data are handled; any other result is
	 * ignored.
	 */
	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

		// 2: photo, 3: video
		if ((requestCode == 2 || requestCode == 3) && resultCode == Activity.RESULT_OK && data != null) {
			data.data?.also { imageUri ->

				var size = 0L
				// Size stays 0 when the resolver returns no cursor, the SIZE column is missing, or
				// there are no rows.
				requireContext().contentResolver.query(imageUri, null, null, null, null)?.use {
					// get file size
					val sizeIndex = it.getColumnIndex(OpenableColumns.SIZE)
					if (sizeIndex >= 0 && it.moveToFirst()) size = it.getLong(sizeIndex)
				}

				// The bitmap loads asynchronously, and view model and preview change only in
				// onResourceReady, so a failed load leaves the previous attachment state as it
				// was.
				Glide.with(requireContext())
					.asBitmap()
					.load(imageUri)
					.into(object : CustomTarget<Bitmap>() {
						override fun onLoadCleared(placeholder: Drawable?) {
						}

						override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
							var type: String
							// requestCode sets the type string: 2 gives og.photo and 3 gives
							// og.video.
							when (requestCode) {
								2 -> type = "og.photo"
								3 -> type = "og.video"
								else -> return
							}

							val model = viewModel
							// Earlier detail values are cleared first, so a new pick fully
							// replaces the previous attachment.
							model.clearDetailStates()
							model.detailType.updateValue(type)
							model.detailUri.updateValue(imageUri.toString())
							model.detailSize.updateValue(size)
							model.detailAttachment.updateValue(resource)

							binding.shareIcon.setImageBitmap(resource)
							binding.setVisibleFlag(true)
						}
					})
			}
		}
	}

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {

		(OGApplication.getComponent() as AppComponent).apply {
			// These fields are lateinit and are set only here, so this block must run before any
			// listener fires or onViewCreated reads iPref.
			communityViewModelProvider.let { viewModelProvider ->
				viewModel = viewModelProvider.get()
			}

			reviewManager = managerProvider.get()
			dataStore = subscriptionApiProvider.get()
			iPref = configProvider.get()
		}

		binding = DataBindingUtil.inflate(
			inflater, R.layout.fragment_community_share, container, false
		)

		// Falls back to "Me" when no user is signed in or the name is null.
		val name = OGUser.currentUser?.fullName ?: "Me"

		val formatter = DateTimeFormatter.ofPattern("h:mm a")

		@Suppress("UNUSED_VARIABLE")
		val currentTime = ZonedDateTime.now().format(formatter)

		binding.helpIcon.clipToOutline = true
		h_2.W(binding.helpIcon, OGUser.currentUser?.avatarUrlWithFallback)
		binding.setLabel(name)
		binding.refresh()

		// Add click listeners
		binding.saveButton.setOnClickListener { onTypeSelected(Triple(1, true, false)) }
		// Questions pass the membership gate first.
		binding.cancelButton.setOnClickListener(DispatchingClickListener(this, 3))
		// Both inputs share this fragment as their watcher, so typing in either recomputes hint
		// visibility from that field's text alone.
		binding.valueInput.addTextChangedListener(this)
		binding.notesInput.addTextChangedListener(this)
		// Clears every detail value and hides the preview; the detailAttachment observer then
		// recomputes hint visibility.
		binding.deleteButton.setOnClickListener {
			viewModel.clearDetailStates()
			binding.setVisibleFlag(false)
		}
		binding.backIcon.setOnClickListener { findNavController().popBackStack() }

		binding.shareIcon.setOnClickListener { showAttachmentOptions() }

		binding.doneButton.setOnClickListener(
			DebouncedClickListener {

				var optionalObject: OGObject? = null

				// 0: valid, 1: empty, 2: question title too long, -1: unknown type
				var errorCode = -1

				// A post needs a non-empty valueInput. A question needs notesInput of 1 to 160
				// characters, so 161 characters gives code 2. Any other selectedType keeps code
				// -1.
				when (selectedType) {
					1 -> {
						val postError = binding.valueInput.text.toString().length
						errorCode = if (postError > 0) 0 else 1
					}
					2 -> {
						val questionError = binding.notesInput.text.toString().length
						errorCode = when {
							questionError == 0 -> 1
							questionError > 160 -> 2
							else -> 0
						}
					}
				}

				var error: String? = null
				var title: String? = null

				if (errorCode == 0) {
					// enqueue the object create call
					when (selectedType) {
						1 -> {
							val text = binding.valueInput.text.toString()

							// Detail values are copied into locals before clearDetailStates,
							// because clearing first would drop the attachment.
							viewModel.run {
								val type = detailType.value as String?
								val uri = detailUri.value as String?
								val size = detailSize.value as Long?
								val bitmap = detailError.value as Bitmap?
								clearDetailStates()

								val newPost = OGCommunityPost()
								newPost.owner = OGUser.currentUser
								newPost.text = text

								newPost.community = OGCommunityManager.currentCommunity
								newPost.createdAt = ZonedDateTime.now()
								newPost.updatedAt = newPost.createdAt

								// add a pending post update
								newPost.isPendingUpload = true
								var postStoryType = "og.newsfeed-story.text"

								// The story stays text unless type, bitmap and URI are all set; in
								// that case og.photo or og.video picks the media story type, and
								// the bitmap's size becomes the media width and height.
								if (type != null && bitmap != null && uri != null) {
									if (type == "og.photo") {
										postStoryType = "og.newsfeed-story.resourceFile.image"
									} else if (type == "og.video") {
										postStoryType = "og.newsfeed-story.resourceFile.video"
									}
									newPost.mediaWidth = bitmap.width
									newPost.mediaHeight = bitmap.height
									val rf = OGResourceFile()
									rf.type = type
									rf.mobileUrl = uri
									newPost.resourceFiles = listOf(rf)
								}

								// Adding the pending item and invalidating the data source lets
								// the feed show the post before the upload finishes.
								repository.addPendingUpdate(OGCommunityFeedPostResult(newPost, newPost.objectId, "newsfeed-story", 0))
								feedDataSourceFactory.dataSource?.invalidate()

								val payload = bundleOf("postContent" to text, "postStoryType" to postStoryType)

								// Resource keys are added only when all four values are present. A
								// null size, for example, sends a payload without them even though
								// resourceFiles was set.
								if (uri != null && type != null && size != null && bitmap != null) {
									payload.putString("contentResourceURI", uri)
									payload.putString("contentResourceType", type)
									payload.putLong("contentResourceFileSize", size)
									payload.putInt("contentResourceWidth", bitmap.width)
									payload.putInt("contentResourceHeight", bitmap.height)
								}

								// The worker gets the same objectId as the pending item, so both
								// refer to one entity.
								WorkManager.getInstance(OGApplication.getAppContext()).enqueue(OGCommunityShareWorker.createRequest(newPost.objectId, CommunityEntityType.POST, OGCommunityManager.currentCommunityId, payload))
								prefsUtil.recordCommunityShare()
								optionalObject = newPost
							}
						}
						// For a question, notesInput holds the title and unitInput the
						// description.
						2 -> {
							val title = binding.notesInput.text.toString()
							val desc = binding.unitInput.text.toString()

							viewModel.run {
								val type = detailType.value as String?
								val uri = detailUri.value as String?
								val size = detailSize.value as Long?
								val bitmap = detailError.value as Bitmap?
								clearDetailStates()

								val newQuestion = OGCommunityQuestion()
								newQuestion.owner = OGUser.currentUser
								newQuestion.title = title
								newQuestion.description = desc

								newQuestion.community = OGCommunityManager.currentCommunity
								newQuestion.createdAt = ZonedDateTime.now()
								newQuestion.updatedAt = newQuestion.createdAt

								// add a pending post update
								newQuestion.isPendingUpload = true

								// Unlike a post, a question attaches a resource file when only
								// type and URI are set, and records no media dimensions.
								if (type != null && uri != null) {
									val rf = OGResourceFile()
									rf.type = type
									rf.mobileUrl = uri
									newQuestion.resourceFiles = listOf(rf)
								}

								repository.addPendingUpdate(OGCommunityFeedQuestionResult(newQuestion, newQuestion.objectId, "question", 0))
								feedDataSourceFactory.dataSource?.invalidate()

								val payload = bundleOf("questionTitle" to title, "questionDescription" to desc)

								if (uri != null && type != null && size != null && bitmap != null) {
									payload.putString("contentResourceURI", uri)
									payload.putString("contentResourceType", type)
									payload.putLong("contentResourceFileSize", size)
									payload.putInt("contentResourceWidth", bitmap.width)
									payload.putInt("contentResourceHeight", bitmap.height)
								}

								WorkManager.getInstance(OGApplication.getAppContext()).enqueue(OGCommunityShareWorker.createRequest(newQuestion.objectId, CommunityEntityType.QUESTION, OGCommunityManager.currentCommunityId, payload))
								prefsUtil.recordCommunityShare()
								optionalObject = newQuestion
							}
						}
					}

					// continue flow
					Toast.makeText(context, R.string.community_share_uploading, Toast.LENGTH_LONG).show()
					// Reached only for types 1 or 2, so optionalObject has been set and the review
					// prompt gets the new entity's id.
					hideKeyboard()
					findNavController().popBackStack()
					reviewManager.showReviewPrompt(findNavController(), ReviewContext.COMMUNITY_POST, optionalObject?.objectId)
				} else {
					// Each code maps to a title and message pair; -1 falls through to the
					// unknown-error strings.
					when (errorCode) {
						1 -> {
							title = getString(R.string.community_share_error_empty_title)
							error = getString(R.string.community_share_error_empty_message)
						}
						2 -> {
							title = getString(R.string.community_share_error_question_title_limit_title)
							error = getString(R.string.community_share_error_question_title_limit_message)
						}
						else -> {
							title = getString(R.string.community_share_error_unknown_title)
							error = getString(R.string.community_share_error_unknown_message)
						}
					}
					SearchUtil.showMessageDialog(this, title, error)
				}

				// Runs on every press, whether validation passed or not.
				k_2.C("community-new-post-pressed-post", eventParams(selectedType))
			}
		)

		binding.controlsLayout.clipToOutline = true
		binding.setProgress(1)
		binding.saveButton.setSelected(true)
		binding.cancelButton.setSelected(false)

		// Refreshes the displayed name each time membership state emits.
		AuthUtil.membershipActive.observe(viewLifecycleOwner) {
			binding.setLabel(OGUser.currentUser?.fullName ?: "Me")
		}

		// Picking or clearing an attachment recomputes the hint from the trimmed post text.
		viewModel.detailAttachment.observe(viewLifecycleOwner) {
			updateHintVisibility(binding.valueInput.text.toString().trim())
		}

		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		(activity as? OGActivity)?.apply {
			setToolbarLogoVisible(false)
			setBottomNavigationVisible(false)
			setToolbarContainerVisible(true)
		}

		// The flag is cleared before navigating, so the tip dialog is shown only once.
		if (iPref.shouldShowQuestionTip()) {
			iPref.setShouldShowQuestionTip(false)
			val navController = findNavController()
			val bundle = Bundle()
			bundle.putString("Arg : Title", getString(R.string.community_tip_question_title))
			bundle.putString("Arg : Message", getString(R.string.community_tip_question_message))
			navController.navigate(R.id.action_communityCreateFragment_to_communityInfoTipDialogFragment, bundle, null, null)
		}
	}

	/**
	 * The hint shows only when the text is empty and detailError holds no value. The cached
	 * lastVisibility skips view updates that would change nothing.
	 */
	fun updateHintVisibility(text: String) {
		val visibility = if (text.isEmpty() && viewModel.detailError.value == null) {
			View.VISIBLE
		} else {
			View.GONE
		}

		if (lastVisibility == visibility) {
			return
		}

		lastVisibility = visibility
		binding.toolbarLayout.visibility = visibility
	}

	// TEXT WATCHER
	override fun afterTextChanged(s: Editable?) {
	}

	override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
	}

	override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
		// Trimming makes whitespace-only input count as empty.
		val input = s.toString().trim()
		updateHintVisibility(input)
	}

	/**
	 * Sharing an existing entity does nothing on this screen.
	 */
	override fun shareSelected(entityId: String?, type: CommunityEntityType?) {
	}

	override fun showAttachmentOptions() {
		// The base behaviour runs before the event call with the current type.
		super.showAttachmentOptions()
		k_2.C("community-new-post-pressed-media", eventParams(selectedType))
	}

	/**
	 * first is the type (1 post, 2 question) and drives both setProgress and selectedType. second
	 * and third are the selected states of the post and question buttons; for example, Triple(1,
	 * true, false) selects posts.
	 */
	fun onTypeSelected(result: Triple<Int, Boolean, Boolean>) {
		binding.setProgress(result.first)
		selectedType = result.first
		binding.saveButton.setSelected(result.second)
		binding.cancelButton.setSelected(result.third)
		k_2.C("community-new-post-select-type", eventParams(selectedType))
	}
}
