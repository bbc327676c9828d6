/*
 * Feeds a paged profile timeline into a RecyclerView: position 0 is always a profile header,
 * position 1 is a goal card whenever profile.goal is non-null, and every other position shows the
 * paged item at that index as a date separator or an activity card. getItemViewType maps each
 * position, and the item found there, to one of six view-type constants. onCreateViewHolder
 * inflates the matching data-binding layout into a holder subclass, and onBindViewHolder casts the
 * holder back and fills it from the item and the shared profile. The profile, listener and isOwner
 * fields are read while rows are created or bound, so they should be set before rows appear. The
 * paged items at positions 0 and, with a goal, 1 are never read for binding.
 */
package vh

import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.q
import androidx.compose.ui.graphics.h_2
import androidx.core.content.ContextCompat
import androidx.core.text.bold
import androidx.core.text.color
import androidx.databinding.DataBindingUtil
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import com.bumptech.glide.Glide
import androidx.paging.PagedListAdapter
import life.ongo.android.app.adapters.community.holder.ViewClickListener
import life.ongo.android.app.adapters.home.holder.ActionClickListener as HomeActionClickListener
import life.ongo.android.app.adapters.profile.holder.BaseProfileViewHolder
import life.ongo.android.app.adapters.profile.holder.DeepLinkClickListener
import life.ongo.android.app.adapters.profile.holder.GoalNavigationClickListener
import life.ongo.android.app.adapters.profile.holder.ProfileDateViewHolder
import life.ongo.android.app.adapters.profile.holder.ProfileGoalViewHolder
import life.ongo.android.app.adapters.profile.holder.ProfileItemListener
import life.ongo.android.app.adapters.profile.holder.ProfileSectionViewHolder
import life.ongo.android.app.adapters.profile.holder.ProfileSimpleViewHolder
import life.ongo.android.app.adapters.profile.holder.ProfileTimelineDataWorkoutRunViewHolder
import life.ongo.android.app.adapters.profile.holder.ProfileTimelinePostViewHolder
import life.ongo.android.app.models.api.common.OGUser
import life.ongo.android.app.models.api.community.OGCommunityType
import life.ongo.android.app.models.api.profile.OGProfileTimelineItem
import life.ongo.android.app.models.api.profile.OGProfileTimelineType
import life.ongo.android.app.models.local.profile.OGProfileAnswerItem
import life.ongo.android.app.models.local.profile.OGProfileCommunityCommentItem
import life.ongo.android.app.models.local.profile.OGProfileCommunityPostItem
import life.ongo.android.app.models.local.profile.OGProfileCommunityQuestionItem
import life.ongo.android.app.models.local.profile.OGProfileRunWorkoutDataItem
import life.ongo.android.app.models.local.profile.OGProfileSessionCompleteItem
import life.ongo.android.app.models.local.profile.OGProfileTrackCompleteItem
import life.ongo.android.app.services.retrofit.UserProfileResponse
import life.ongo.android.app.utils.UnitConversionUtil
import app.ongo.clicklisteners.ActionClickListener
import app.ongo.clicklisteners.MultiTargetClickListener
import navigation.NavClickHandler
import community.getProfileStatTypes

/**
 * PagedListAdapter uses BaseProfileViewHolder.DIFF_CALLBACK to work out row changes whenever a new
 * PagedList is submitted.
 */
class ProfileTimelineAdapter : PagedListAdapter<OGProfileTimelineItem, BaseProfileViewHolder>(BaseProfileViewHolder.DIFF_CALLBACK) {
    companion object {
        /**
         * View-type ids, all above zero, because getItemViewType returns 0 for rows it cannot
         * classify and onCreateViewHolder maps any unlisted id to an empty placeholder holder.
         */
        private const val VIEW_TYPE_HEADER = 1
        private const val VIEW_TYPE_GOAL = 2
        private const val VIEW_TYPE_DATE = 3
        private const val VIEW_TYPE_DATA_WORKOUT_RUN = 4
        private const val VIEW_TYPE_POST = 5
        private const val VIEW_TYPE_COMPLETE = 6
    }

    /**
     * Read by the header and goal rows, and by getItemViewType to decide whether position 1 is a
     * goal row. Assigning it does not notify the adapter, so rows already on screen keep their old
     * layout until something rebinds them.
     */
    var profile: UserProfileResponse? = null
    /**
     * Copied onto section and run-workout holders each time they are bound, so a replacement
     * listener reaches a holder only at its next bind.
     */
    var listener: ProfileItemListener? = null
    /**
     * Passed into the goal, run-workout and completion holders only in their constructors, so a
     * recycled holder keeps the value it was created with.
     */
    var isOwner = false

    /**
     * Position checks come before any item lookup. This order must stay the same as the branch
     * order in onBindViewHolder, or the holder casts there fail and the row is left unbound.
     */
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        if (position == 0) {
            return VIEW_TYPE_HEADER
        }
        // Any non-null goal, even a blank one, turns position 1 into a goal row. Without a goal,
        // position 1 falls through to the timeline item stored at index 1.
        if (position == 1 && (profile?.goal != null)) {
            return VIEW_TYPE_GOAL
        }

        // Returns null for a placeholder that has not loaded yet. Reading an item through
        // PagedListAdapter also lets the paged list load data near that position.
        val item = getItem(position)
        // Separators are detected before objType is examined, so a separator always renders as a
        // date row whatever type it carries.
        if (item != null && item._isSeparator) {
            return VIEW_TYPE_DATE
        }
        // A null item gives a null objType and lands in the else branch with view type 0.
        return when (item?.objType) {
            OGProfileTimelineType.DATA_WORKOUT_RUN -> VIEW_TYPE_DATA_WORKOUT_RUN
            // All seven community types share the post layout. onBindViewHolder still tells them
            // apart by objType to choose the wording and click handling.
            OGProfileTimelineType.QUESTION,
            OGProfileTimelineType.ANSWER,
            OGProfileTimelineType.ANSWER_UPVOTE,
            OGProfileTimelineType.NEWSFEED_STORY,
            OGProfileTimelineType.NEWSFEED_STORY_COMMENT,
            OGProfileTimelineType.NEWSFEED_STORY_LIKE,
            OGProfileTimelineType.QUESTION_UPVOTE,
                -> VIEW_TYPE_POST
            // Track and session completions share one section layout and differ only in what is
            // bound into it.
            OGProfileTimelineType.TRACK_COMPLETE,
            OGProfileTimelineType.TRACK_SESSION_COMPLETE,
                -> VIEW_TYPE_COMPLETE
            else -> 0
        }
    }

    /**
     * Every layout is inflated through DataBindingUtil with attachToParent false, because the
     * RecyclerView attaches the item view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseProfileViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Nullable so that an unknown view type can drop through to the fallback below instead of
        // throwing.
        val holder: BaseProfileViewHolder? = when (viewType) {
            VIEW_TYPE_HEADER -> ProfileSimpleViewHolder(
                    DataBindingUtil.inflate(
                            inflater,
                            R.layout.view_profile_header,
                            parent,
                            false
                    )
            )
            VIEW_TYPE_GOAL -> ProfileGoalViewHolder(
                    DataBindingUtil.inflate(
                            inflater,
                            R.layout.view_profile_goal,
                            parent,
                            false
                    ),
                    isOwner
            )
            VIEW_TYPE_DATE -> ProfileDateViewHolder(
                    DataBindingUtil.inflate(
                            inflater,
                            R.layout.view_profile_date,
                            parent,
                            false
                    )
            )
            VIEW_TYPE_DATA_WORKOUT_RUN -> ProfileTimelineDataWorkoutRunViewHolder(
                    DataBindingUtil.inflate(
                            inflater,
                            R.layout.view_profile_timeline_data_workout_run,
                            parent,
                            false
                    ),
                    isOwner
            )
            VIEW_TYPE_POST -> ProfileTimelinePostViewHolder(
                    DataBindingUtil.inflate(
                            inflater,
                            R.layout.view_profile_timeline_post,
                            parent,
                            false
                    )
            )
            VIEW_TYPE_COMPLETE -> ProfileSectionViewHolder(
                    DataBindingUtil.inflate(
                            inflater,
                            R.layout.view_profile_timeline_complete,
                            parent,
                            false
                    ),
                    isOwner
            )
            else -> null
        }
        // View type 0, or any unknown id, gets a bare View. onBindViewHolder then leaves it empty,
        // because every cast there fails or no branch matches.
        return holder ?: BaseProfileViewHolder(View(parent.context))
    }

    /**
     * Uses the same position and goal tests as getItemViewType. Each branch casts the holder with
     * as? and returns silently on a mismatch rather than crashing.
     */
    override fun onBindViewHolder(holder: BaseProfileViewHolder, position: Int) {
        if (position == 0) {
            // Header row: avatar and community-specific stats
            val profileHolder = holder as? ProfileSimpleViewHolder ?: return
            // A local copy, so the header is built from one profile value even if the property is
            // reassigned while the row is binding.
            val profile = profile
            // Glide.with(view) ties the image request to the view's lifecycle, and replaces any
            // request still pending on a recycled icon.
            val requestManager = Glide.with(profileHolder.binding.root)
            val user = profile?.user
            // With no user or no avatar URL, the model is null and Glide shows the placeholder
            // drawable.
            val requestBuilder = requestManager.load(user?.avatarUrl)
                .placeholder(R.drawable.avatar_placeholder)
            // The cross-fade plays when the loaded avatar replaces the placeholder.
            run { requestBuilder.transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()) }
            requestBuilder.centerCrop().into(profileHolder.binding.icon)

            // Clipping to the outline makes the icon take the shape of its background outline
            // instead of drawing a square bitmap.
            profileHolder.binding.icon.setClipToOutline(true)

            val ctx = profileHolder.binding.root.context
            val primaryColor = ContextCompat.getColor(ctx, R.color.colorPrimary)
            // Label and value colours both come from h_2.J, called with the resolved primary
            // colour and a pair of colour resources.
            val labelColor = h_2.J(ctx, primaryColor, R.color.og_greyscale_3, R.color.ogGray6)
            val valueColor = h_2.J(ctx, primaryColor, R.color.white, R.color.ogGray6)
            // A missing profile or community falls back to GENERAL, so the header always has a set
            // of stat types to show.
            val communityType = profile?.community?.type ?: OGCommunityType.GENERAL
            // Read by index with getOrNull. If the list has only two entries, the third label
            // resolves to R.string.empty instead of throwing.
            val statTypes = communityType.getProfileStatTypes()
            val binding = profileHolder.binding
            // Stat types 0, 1 and 2 supply the caption, action label and subtitle strings, in that
            // order.
            binding.setCaption(binding.root.context.getString(
                    statTypes.getOrNull(0)?.stringRes ?: R.string.empty))
            binding.subtitleView.setTextColor(labelColor)
            binding.setActionLabel(binding.root.context.getString(
                    statTypes.getOrNull(1)?.stringRes ?: R.string.empty))
            binding.titleView.setTextColor(labelColor)
            binding.setSubtitle(binding.root.context.getString(
                    statTypes.getOrNull(2)?.stringRes ?: R.string.empty))
            binding.captionView.setTextColor(labelColor)

            // Without a profile the stats are null, and all three value fields show "---".
            val stats = profile?.getProfileStats(communityType)
            // The triple's first, second and third values go to the footer, title and header
            // bindings.
            binding.setFooter(stats?.first ?: "---")
            binding.setTitle(stats?.second ?: "---")
            binding.setHeader(stats?.third ?: "---")
            binding.headerView.setTextColor(valueColor)
            binding.actionView.setTextColor(valueColor)
            binding.footerView.setTextColor(valueColor)
        } else if (position == 1 && (profile?.goal != null)) {
            // Goal row
            val profileHolder = holder as? ProfileGoalViewHolder ?: return
            // The branch already required a non-null goal; the empty fallback only satisfies the
            // nullable type if profile is reassigned meanwhile.
            val goal = profile?.goal ?: ""

            val query: String
            if (goal.isNotBlank()) {
                // The values and labels arrays are parallel. Example: a goal equal to the third
                // entry of account_setup_goal_values gives index 2 and shows labels[2].
                val index = profileHolder.resources.getStringArray(R.array.account_setup_goal_values)
                        .indexOfFirst { goal == it }
                val labels = profileHolder.resources.getStringArray(R.array.account_setup_goal_labels)
                // A goal missing from the values array gives -1. An index beyond a shorter labels
                // array is also caught, and both cases fall back to otherReasonString.
                query = if (index < 0 || index >= labels.size) {
                    profileHolder.otherReasonString
                } else {
                    labels[index]
                }
            } else {
                // A blank goal never reaches the array lookup.
                query = profileHolder.otherReasonString
            }
            profileHolder.binding.setQuery(query)

            // This only hides the action button; nothing in this method sets it back to visible.
            if (profileHolder.otherReasonEnabled) {
                profileHolder.binding.actionButton.visibility = View.GONE
            }

            // A new listener is attached on every bind, replacing any listener left on a recycled
            // holder.
            profileHolder.binding.actionButton.setOnClickListener(
                    GoalNavigationClickListener())

            val ctx = profileHolder.binding.root.context
            // The colour int is ARGB. The low byte (blue) is weighted 0.0722, the next byte
            // (green) 0.7152 and the third byte (red) 0.2126, giving a value from 0 to 255.
            // Example: 0xFF000000 gives 0, below 0.75, so the title uses colorPrimary; 0xFF010101
            // gives 1.0, so it uses colorPrimaryDark.
            val backgroundColor = ContextCompat.getColor(ctx, R.color.colorPrimary)
            // Weighted luminance of the primary color, channels on the 0..255 scale
            val luminance = (backgroundColor and 0xff) * 0.0722f +
                    ((backgroundColor shr 8 and 0xff) * 0.7152f + (backgroundColor shr 16 and 0xff) * 0.2126f)
            val textColorResId = if (luminance < 0.75f) {
                R.color.colorPrimary
            } else {
                R.color.colorPrimaryDark
            }
            val textColor = ContextCompat.getColor(ctx, textColorResId)
            profileHolder.binding.titleView.setTextColor(textColor)
        } else {
            // Timeline rows
            val item = getItem(position)
            if (item == null || !item._isSeparator) {
                // The profile owner. Their name starts every community sentence, and their avatar
                // fills the thumbnail on comment, like and answer rows.
                val user = profile?.user
                when (item?.objType) {
                    // Each case first narrows the item to its model subclass, then takes the
                    // payload, then casts the holder. Any mismatch or missing payload returns with
                    // the row left unbound.
                    OGProfileTimelineType.TRACK_COMPLETE -> {
                        val completeItem =
                                item as? OGProfileTrackCompleteItem ?: return
                        val track = completeItem.trackComplete ?: return
                        val trackHolder = holder as? ProfileSectionViewHolder ?: return
                        // The section holder gets the current listener so that its own click
                        // handling can report back to it.
                        trackHolder.listener = listener

                        trackHolder.setContentVisible(true)
                        trackHolder.binding.setDescriptionText(track.trackTitle)
                        trackHolder.binding.setSubtitleText("Completed Program")

                        h_2.X(
                                trackHolder.binding.imageView,
                                track.imageUrl
                        )

                        // The more button is offered only for entries whose userId matches
                        // OGUser.currentUserId.
                        trackHolder.binding.moreButton.visibility = if (track.userId == OGUser.Companion.currentUserId)
                            View.VISIBLE else View.GONE
                        // Runs after the ownership check, so a collapsed holder hides the button
                        // even for the owner. Swapping these two statements would change that.
                        if (trackHolder.isCollapsed)
                            trackHolder.binding.moreButton.visibility = View.GONE
                        trackHolder.binding.moreButton.setOnClickListener(
                                ViewClickListener(1, trackHolder, track)
                        )

                        // The timeline item's own date wins; the track's createdAt is used only
                        // when the item has none.
                        val date = completeItem.date ?: track.createdAt
                        trackHolder.binding.setSummaryText(q.H(date))

                        val trackId = track.trackId
                        val url = "ongo://program/$trackId"
                        trackHolder.binding.container.setOnClickListener(
                                DeepLinkClickListener(
                                        trackId,
                                        trackHolder,
                                        url
                                )
                        )

                    }
                    OGProfileTimelineType.TRACK_SESSION_COMPLETE -> {
                        val completeItem =
                                item as? OGProfileSessionCompleteItem ?: return
                        val session = completeItem.sessionComplete ?: return

                        // Overwrites objectId on the session model itself, so the change stays on
                        // the object held by the paged list. It has to happen before sessionId is
                        // read for the container click.
                        val objRef = completeItem.objRef
                        if (objRef != null) {
                            session.objectId = objRef
                        }

                        val sessionHolder = holder as? ProfileSectionViewHolder ?: return
                        sessionHolder.listener = listener

                        sessionHolder.setContentVisible(true)
                        sessionHolder.binding.setDescriptionText(session.sessionTitle)
                        // isGoSession is compared with true, so a null flag is treated as false
                        // and the track title is shown.
                        sessionHolder.binding.setSubtitleText(if (session.isGoSession == true) "Single Session" else session.trackTitle)

                        h_2.X(
                                sessionHolder.binding.imageView,
                                session.imageUrl
                        )

                        // The same owner-only and collapsed rules as the track-complete case, in
                        // the same order.
                        sessionHolder.binding.moreButton.visibility = if (session.userId == OGUser.Companion.currentUserId)
                            View.VISIBLE else View.GONE
                        if (sessionHolder.isCollapsed)
                            sessionHolder.binding.moreButton.visibility = View.GONE
                        sessionHolder.binding.moreButton.setOnClickListener(
                                HomeActionClickListener(sessionHolder, session, 1)
                        )

                        // The item date is preferred, falling back to the session's createdAt.
                        val date = completeItem.date ?: session.createdAt
                        sessionHolder.binding.setSummaryText(q.H(date))

                        // Read after the objRef override, so the click uses objRef whenever the
                        // item carries one.
                        val sessionId = (session.objectId)
                        // The container click is handed to a_2 with the session id and 2.
                        sessionHolder.binding.container.setOnClickListener(
                                io.intercom.android.sdk.activities.a_2(sessionId, 2)
                        )
                    }
                    OGProfileTimelineType.DATA_WORKOUT_RUN -> {
                        val runWorkoutDataItem = item as? OGProfileRunWorkoutDataItem ?: return
                        val runWorkout = runWorkoutDataItem.runWorkoutData ?: return
                        val runWorkoutHolder =
                                holder as? ProfileTimelineDataWorkoutRunViewHolder
                                        ?: return

                        // Set before getMapAsync below, so the workout is already on the holder
                        // when the holder is passed in as the map callback.
                        runWorkoutHolder.workout = runWorkout

                        // Missing values get defaults: "Run Workout" as the title and 0.0 for
                        // distance and duration in every formatter call.
                        val title = runWorkout.sessionTitle ?: "Run Workout"
                        // Only the exact type "og.outdoor" counts as outdoor. Any other value,
                        // null included, is labelled a treadmill run.
                        val actionLabel = if (runWorkout.type == "og.outdoor") "Outdoor Run" else "Treadmill Run"
                        val timeStr = UnitConversionUtil.formatElapsedTime(runWorkout.runDuration ?: 0.0)

                        val distanceStr = UnitConversionUtil.formatDistance(
                                runWorkout.runDistance ?: 0.0, false)

                        // Pace is derived from distance and duration together, both defaulted to
                        // 0.0 when absent.
                        val pace = UnitConversionUtil.formatPace(
                                runWorkout.runDistance ?: 0.0,
                                runWorkout.runDuration ?: 0.0
                        )
                        val binding = runWorkoutHolder.binding
                        // The title goes in the tertiary slot, the run kind in the duration slot,
                        // elapsed time in primary, distance in secondary and pace in the header.
                        binding.setTertiaryText(title)
                        binding.setDurationText(actionLabel)
                        binding.setPrimaryText(timeStr)
                        binding.setSecondaryText(distanceStr)
                        binding.setHeaderText(pace)

                        // Only outdoor runs show a map. A MapView needs its lifecycle calls
                        // forwarded, so onCreate and onResume are called here before the map is
                        // requested asynchronously.
                        if (runWorkout.type == "og.outdoor") {
                            binding.mapView.run {
                                onCreate(null)
                                onResume()

                                getMapAsync(runWorkoutHolder)
                                // The map is made non-clickable and shown. The hidden state set
                                // for treadmill runs must be undone here, because holders are
                                // recycled between run types.
                                isClickable = false
                                visibility = View.VISIBLE
                            }
                        } else {
                            // Hidden explicitly, because a recycled holder may still be showing an
                            // outdoor map.
                            binding.mapView.visibility = View.GONE
                        }

                        // Expanded holders hide the close button; this method only ever hides it.
                        if (runWorkoutHolder.expanded) {
                            binding.closeButton.visibility = View.GONE
                        }
                        // The close button and the whole row get separate click listeners, both
                        // built from this holder.
                        binding.closeButton.setOnClickListener(
                                MultiTargetClickListener(runWorkoutHolder, 4)
                        )
                        binding.root.setOnClickListener(
                                ActionClickListener(runWorkoutHolder, 3)
                        )
                        // Assigned last, after every view on the holder is bound.
                        runWorkoutHolder.listener = listener
                    }
                    // Builds a title of the profile user's display name, bold and in primary
                    // colour, followed by " posted in the community:". The post text goes in the
                    // subtitle view.
                    OGProfileTimelineType.NEWSFEED_STORY -> {
                        val community_postItem = item as? OGProfileCommunityPostItem ?: return
                        val community_post = community_postItem.post ?: return
                        val newsfeedStoryHolder =
                                holder as? ProfileTimelinePostViewHolder ?: return

                        val displayNameStr = ProfileTimelinePostViewHolder.getDisplayName(user)
                        val info = SpannableStringBuilder("")
                        info.color(newsfeedStoryHolder.primaryColor) { bold { append(displayNameStr) } }
                        info.append(" posted in the community:")

                        newsfeedStoryHolder.binding.setSubtitle(
                                q.H(community_post.createdAt))
                        // Clears the user-name slot, which comment and answer rows fill, so text
                        // from a recycled holder does not remain.
                        newsfeedStoryHolder.binding.setUserName(null)
                        newsfeedStoryHolder.binding.subtitleView.text = community_post.text
                        newsfeedStoryHolder.binding.titleView.text = info
                        h_2.W(
                                newsfeedStoryHolder.binding.avatarView,
                                community_post.owner?.avatarUrlWithFallback
                        )

                        // Only the first resource file is shown. With a null or empty list,
                        // bindMedia receives null.
                        newsfeedStoryHolder.bindMedia(community_post.resourceFiles?.firstOrNull())
                        newsfeedStoryHolder.binding.cardLayout.setOnClickListener(
                                NavClickHandler(
                                        OGProfileTimelineType.NEWSFEED_STORY, community_post, 2
                                )
                        )
                    }
                    // The title names the commenter, then the possessive name of the story's
                    // owner. The comment text goes in the user-name slot and the story text in the
                    // subtitle.
                    OGProfileTimelineType.NEWSFEED_STORY_COMMENT -> {
                        val post_commentItem = item as? OGProfileCommunityCommentItem ?: return
                        val post_comment = post_commentItem.comment ?: return
                        val newsfeedStoryCommentHolder =
                                holder as? ProfileTimelinePostViewHolder ?: return

                        val displayNameStr = ProfileTimelinePostViewHolder.getDisplayName(user)
                        val postOwner = post_comment.story?.owner
                        val postOwnerNameStr =
                                ProfileTimelinePostViewHolder.getPossessiveName(postOwner)
                        val info = SpannableStringBuilder("")
                        info.color(newsfeedStoryCommentHolder.primaryColor) { bold { append(displayNameStr) } }
                        info.append(" commented on ")
                        info.color(newsfeedStoryCommentHolder.primaryColor) { bold { append(postOwnerNameStr) } }
                        info.append(" post:")

                        newsfeedStoryCommentHolder.binding.setSubtitle(
                                q.H(post_comment.createdAt))
                        newsfeedStoryCommentHolder.binding.setUserName(
                                post_comment.comment?.text)
                        newsfeedStoryCommentHolder.binding.subtitleView.text =
                                post_comment.story?.text
                        newsfeedStoryCommentHolder.binding.titleView.text = info
                        h_2.W(
                                newsfeedStoryCommentHolder.binding.avatarView,
                                post_comment.story?.owner?.avatarUrlWithFallback
                        )
                        // The thumbnail shows the profile user's avatar, while the main avatar
                        // shows the story owner.
                        h_2.W(
                                newsfeedStoryCommentHolder.binding.thumbnailView,
                                user?.avatarUrlWithFallback
                        )
                        newsfeedStoryCommentHolder.bindMedia(post_comment.story?.resourceFiles?.firstOrNull())
                        // The card click needs the story, so without one the method returns after
                        // the text is bound and before any listener is set.
                        val story = post_comment.story ?: return
                        newsfeedStoryCommentHolder.binding.cardLayout.setOnClickListener(
                                NavClickHandler(
                                        OGProfileTimelineType.NEWSFEED_STORY_COMMENT,
                                        story,
                                        2
                                )
                        )
                    }
                    // Uses the same post model as NEWSFEED_STORY. The sentence credits the profile
                    // user with liking the owner's post, and the post text fills the subtitle.
                    OGProfileTimelineType.NEWSFEED_STORY_LIKE -> {
                        val likeItem = item as? OGProfileCommunityPostItem ?: return
                        val like = likeItem.post ?: return
                        val newsfeedLikeHolder = holder as? ProfileTimelinePostViewHolder ?: return

                        val displayNameStr = ProfileTimelinePostViewHolder.getDisplayName(user)
                        val postOwnerNameStr =
                                ProfileTimelinePostViewHolder.getPossessiveName(like.owner)
                        val info = SpannableStringBuilder("")
                        info.color(newsfeedLikeHolder.primaryColor) { bold { append(displayNameStr) } }
                        info.append(" liked on ")
                        info.color(newsfeedLikeHolder.primaryColor) { bold { append(postOwnerNameStr) } }
                        info.append(" post:")

                        newsfeedLikeHolder.binding.setSubtitle(
                                q.H(like.createdAt))
                        newsfeedLikeHolder.binding.subtitleView.text = like.text
                        newsfeedLikeHolder.binding.titleView.text = info
                        // The main avatar shows the post owner and the thumbnail shows the profile
                        // user who liked it.
                        h_2.W(
                                newsfeedLikeHolder.binding.avatarView,
                                like.owner?.avatarUrlWithFallback
                        )

                        h_2.W(
                                newsfeedLikeHolder.binding.thumbnailView,
                                user?.avatarUrlWithFallback
                        )

                        newsfeedLikeHolder.bindMedia(like.resourceFiles?.firstOrNull())
                        newsfeedLikeHolder.binding.cardLayout.setOnClickListener(
                                NavClickHandler(
                                        OGProfileTimelineType.NEWSFEED_STORY_LIKE,
                                        like,
                                        2
                                )
                        )
                    }
                    // The question title becomes a bold span in blackColor in the subtitle view.
                    // Its click handling is left to bindQuestion, called with the QUESTION type.
                    OGProfileTimelineType.QUESTION -> {
                        val questionItem = item as? OGProfileCommunityQuestionItem ?: return
                        val question = questionItem.question ?: return
                        val questionHolder = holder as? ProfileTimelinePostViewHolder ?: return

                        val displayNameStr = ProfileTimelinePostViewHolder.getDisplayName(user)
                        val info = SpannableStringBuilder("")
                        info.color(questionHolder.primaryColor) { bold { append(displayNameStr) } }
                        info.append(" asked a question:")

                        // Built separately from info because it uses blackColor instead of the
                        // primary colour.
                        val title = SpannableStringBuilder("")
                        title.color(questionHolder.blackColor) { bold { append(question.title) } }

                        questionHolder.binding.setSubtitle(
                                q.H(question.createdAt))
                        questionHolder.binding.setUserName(null)
                        questionHolder.binding.subtitleView.text = title
                        questionHolder.binding.titleView.text = info
                        h_2.W(
                                questionHolder.binding.avatarView,
                                question.owner?.avatarUrlWithFallback
                        )
                        questionHolder.bindMedia(question.resourceFiles?.firstOrNull())
                        questionHolder.bindQuestion(question, OGProfileTimelineType.QUESTION)
                    }
                    // Same layout and data as QUESTION, but the sentence reads as a like on the
                    // owner's question, and bindQuestion is told the type is QUESTION_UPVOTE.
                    OGProfileTimelineType.QUESTION_UPVOTE -> {
                        val likeItem = item as? OGProfileCommunityQuestionItem ?: return
                        val like = likeItem.question ?: return
                        val questionLikeHolder =
                                holder as? ProfileTimelinePostViewHolder ?: return

                        val displayNameStr = ProfileTimelinePostViewHolder.getDisplayName(user)
                        val postOwnerNameStr =
                                ProfileTimelinePostViewHolder.getPossessiveName(like.owner)
                        val info = SpannableStringBuilder("")
                        info.color(questionLikeHolder.primaryColor) { bold { append(displayNameStr) } }
                        info.append(" liked ")
                        info.color(questionLikeHolder.primaryColor) { bold { append(postOwnerNameStr) } }
                        info.append(" question:")

                        val title = SpannableStringBuilder("")
                        title.color(questionLikeHolder.blackColor) { bold { append(like.title) } }

                        questionLikeHolder.binding.setSubtitle(
                                q.H(like.createdAt))
                        questionLikeHolder.binding.setUserName(null)
                        questionLikeHolder.binding.subtitleView.text = title
                        questionLikeHolder.binding.titleView.text = info
                        h_2.W(
                                questionLikeHolder.binding.avatarView,
                                like.owner?.avatarUrlWithFallback
                        )
                        questionLikeHolder.bindMedia(like.resourceFiles?.firstOrNull())
                        questionLikeHolder.bindQuestion(like, OGProfileTimelineType.QUESTION_UPVOTE)
                    }
                    // Both answer types share one body, and isAnswer chooses the wording. Example:
                    // ANSWER reads "<name> responded to <owner's> question:", ANSWER_UPVOTE reads
                    // "<name> liked <owner's> response:".
                    OGProfileTimelineType.ANSWER, OGProfileTimelineType.ANSWER_UPVOTE -> {
                        val answerItem = item as? OGProfileAnswerItem ?: return
                        val answer = answerItem.answer ?: return
                        val answerHolder = holder as? ProfileTimelinePostViewHolder ?: return
                        val isAnswer = answerItem.objType == OGProfileTimelineType.ANSWER

                        val displayNameStr = ProfileTimelinePostViewHolder.getDisplayName(user)
                        // The possessive name and main avatar come from the owner of the answered
                        // question, not from the person who wrote the answer.
                        val question_owner = answer.questionObj?.owner
                        val questionOwnerNameStr =
                                ProfileTimelinePostViewHolder.getPossessiveName(question_owner)
                        val info = SpannableStringBuilder("")
                        info.color(answerHolder.primaryColor) { bold { append(displayNameStr) } }
                        info.append(if (isAnswer) " responded to " else " liked ")
                        info.color(answerHolder.primaryColor) { bold { append(questionOwnerNameStr) } }
                        info.append(if (isAnswer) " question:" else " response:")

                        val title = SpannableStringBuilder("")
                        title.color(answerHolder.blackColor) {
                            // With no linked question the title is empty, but the row still binds
                            // the answer text and avatars.
                            bold { append(answer.questionObj?.title ?: "") }
                        }

                        answerHolder.binding.setSubtitle(
                                q.H(answer.createdAt))
                        // The answer text goes in the user-name slot, shown beside the question
                        // title.
                        answerHolder.binding.setUserName(answer.text)
                        answerHolder.binding.subtitleView.text = title
                        answerHolder.binding.titleView.text = info
                        h_2.W(
                                answerHolder.binding.avatarView,
                                answer.questionObj?.owner?.avatarUrlWithFallback
                        )

                        h_2.W(
                                answerHolder.binding.thumbnailView,
                                user?.avatarUrlWithFallback
                        )
                        // Media comes from the linked question, not from the answer.
                        answerHolder.bindMedia(
                                answer.questionObj?.resourceFiles?.firstOrNull()
                        )

                        // bindQuestion is called only when the answer links to a question.
                        val question = answer.questionObj ?: return
                        answerHolder.bindQuestion(
                                question, if (isAnswer) OGProfileTimelineType.ANSWER else OGProfileTimelineType.ANSWER_UPVOTE
                        )
                    }
                    else -> {
                    }
                }
            } else {
                // Reached only when the item is non-null and is a separator, so item can be used
                // here without a null check.
                val dateHolder = holder as? ProfileDateViewHolder ?: return
                val date = item.date
                // A separator without a date shows "Unknown Date" instead of formatting a null
                // value.
                dateHolder.dateLabel.text = if (date != null) q.H(date) else "Unknown Date"
            }
        }
    }
}
