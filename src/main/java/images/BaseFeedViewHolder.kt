package images

import android.text.style.ImageSpan

/**
 * The span of one markdown image; owner is its placeholder drawable.
 */
class BaseFeedViewHolder(@JvmField val owner: DrawableOwner) : ImageSpan(owner)
