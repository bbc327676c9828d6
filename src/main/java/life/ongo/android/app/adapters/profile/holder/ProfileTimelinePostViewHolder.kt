/*
 * Holder for a profile post card. It rounds its avatar and thumbnail, caches two colors, loads
 * photo or video previews with Glide, and wires the footer tap to ProfileClickListener's question
 * branch. Companion helpers turn a user into display text.
 */
package life.ongo.android.app.adapters.profile.holder

import android.graphics.drawable.ColorDrawable
import android.view.View
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.databinding.ProfileCardBaseBinding
import life.ongo.android.app.models.api.common.OGResourceFile
import life.ongo.android.app.models.api.common.OGUser
import life.ongo.android.app.models.api.profile.OGProfileTimelineType
import life.ongo.android.app.models.local.profile.OGProfileCommunityQuestion

class ProfileTimelinePostViewHolder(
    val binding: ProfileCardBaseBinding
) : BaseProfileViewHolder(binding.root) {

    companion object {
        private const val DEFAULT_INDEX = 0

        /**
         * Returns "You" for the current user, otherwise the full name, falling back to "Someone"
         * when the user or the name is null.
         */
        fun getDisplayName(user: OGUser?): String {
            return if (user?.isMe == true) "You" else user?.fullName ?: "Someone"
        }

        /**
         * Possessive form of the same rule: isMe gives "your", and a null user or name gives
         * "Someone's".
         */
        fun getPossessiveName(user: OGUser?): String {
            return if (user?.isMe == true) "your" else "${user?.fullName ?: "Someone"}'s"
        }
    }

    val primaryColor = itemView.context.getColor(R.color.colorPrimary)
    val blackColor = itemView.context.getColor(R.color.black)

    init {
        // round avatarView and thumbnailView
        binding.avatarView.clipToOutline = true
        binding.thumbnailView.clipToOutline = true
    }

    fun bindMedia(file: OGResourceFile?) {
        // Only og.photo and og.video files show and load the image. Other types and null leave the
        // view as it is.
        if (file != null && (file.type == "og.photo" || file.type == "og.video")) {
            binding.imageView.visibility = View.VISIBLE
            Glide.with(binding.root)
                .load(file.imageUrl)
                .placeholder(ColorDrawable(itemView.context.getColor(R.color.ogGray3)))
                .transition(DrawableTransitionOptions.withCrossFade())
                .clone()
                .into(binding.imageView)
        }
    }

    fun bindQuestion(
        post: OGProfileCommunityQuestion,
        type: OGProfileTimelineType
    ) {
        // clickType 0 selects the question branch, which casts type and post exactly as they are
        // passed here.
        binding.footerLayout.setOnClickListener(
            ProfileClickListener(type, post, 0)
        )
    }
}
