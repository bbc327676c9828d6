/*
 * Maps the names QuestionViewHolder uses onto the real binding fields, so that code compiles
 * against CommunityPostBindingBase without renaming. Each extension has no backing field and
 * returns the binding's field on every read. The alias BaseFeedViewHolder here is unrelated to
 * images.BaseFeedViewHolder, which is an ImageSpan.
 */
package life.ongo.android.app.adapters.community.holder

import android.view.View
import app.ui.views.CommunityPostBindingBase

/** The feed holders' base under the name QuestionViewHolder gives it. */
typealias BaseFeedViewHolder = CommunityMediaViewHolder

/** ongo_community_post's views under the names QuestionViewHolder reads (the view ids). */
val CommunityPostBindingBase.communityPostUserAvatar get() = userAvatar
val CommunityPostBindingBase.communityPostCommentAvatar get() = commentAvatar
val CommunityPostBindingBase.communityPostContentTextView get() = contentText
val CommunityPostBindingBase.communityPostLikeButton get() = likeButton
val CommunityPostBindingBase.communityTypePostLabel get() = postTypeLabel
val CommunityPostBindingBase.communityTypeQuestionLabel get() = questionTypeLabel
val CommunityPostBindingBase.communityProgramCardRibbon get() = ribbonImage
val CommunityPostBindingBase.communityPostImageView get() = imageView
val CommunityPostBindingBase.communityPostMediaContainer get() = mediaContainer
val CommunityPostBindingBase.communityPostVideoView get() = videoView
val CommunityPostBindingBase.communityShare get() = shareButton
val CommunityPostBindingBase.communityPointView get() = pointView
val CommunityPostBindingBase.communityLikeCount get() = likesLabel
val CommunityPostBindingBase.communityCommentCount get() = commentsLabel

/**
 * Extension form of CommunityMediaViewHolder.setCardBackground, with the view as receiver.
 */
fun View.setCardBackground(disabledBackground: Boolean) = CommunityMediaViewHolder.setCardBackground(this, disabledBackground)
