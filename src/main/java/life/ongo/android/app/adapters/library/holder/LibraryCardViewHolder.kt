/*
 * Binds one catalog item to a library card. It sizes the card as a compact tile or a full-width
 * 9:16-high banner, loads the cover with Glide, shows the bookmark state, builds a combined
 * duration-and-tag line and attaches click listeners. The library view model comes from the
 * application component on every bind, and only its bookmark flag is read. Bookmark clicks go to
 * LibraryCardClickListener with the same drawables and colors used for the first state. Card
 * clicks go to a DispatchingClickListener for the item.
 */
package life.ongo.android.app.adapters.library.holder

import android.text.format.Formatter
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.isVisible
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import com.bumptech.glide.Glide
import com.google.android.gms.measurement.internal.w_2
import app.di.AppComponent
import java.util.Locale
import life.ongo.android.app.OGApplication
import life.ongo.android.app.models.api.catalog.OGCatalogItem
import life.ongo.android.app.models.api.catalog.OGCatalogItemType
import life.ongo.android.app.viewmodels.LibraryViewModel
import app.ui.views.CatalogCardBinding

class LibraryCardViewHolder(
    val binding: CatalogCardBinding,
    val listener: LibraryItemListener?
) : LibraryItemViewHolder(binding.root) {

    /**
     * It is assigned at the start of every bind, so reading it before the first bind throws.
     */
    lateinit var libraryViewModel: LibraryViewModel

    fun bind(
        item: OGCatalogItem,
        isHorizontal: Boolean
    ) {
        val oldBinding = binding
        libraryViewModel = (OGApplication.getComponent() as AppComponent).libraryViewModelProvider.get()
        // Clips the card's content to the root's outline.
        oldBinding.root.setClipToOutline(true)
        val rs = oldBinding.root.resources
        val context = oldBinding.root.context
        // Horizontal lists use fixed dimension resources. Otherwise the width is the screen width
        // minus the value w_2.l gives for 32, and the height is 0.5625 of that, truncated. For
        // example, a width of 1000 px gives a height of 562 px.
        val layoutParams = if (isHorizontal) {
            ConstraintLayout.LayoutParams(
                rs.getDimensionPixelSize(R.dimen.catalog_card_compact_width),
                rs.getDimensionPixelSize(R.dimen.catalog_card_compact_height)
            )
        } else {
            val screenWidth = rs.displayMetrics.widthPixels
            val width = screenWidth - w_2.l(32, context)
            ConstraintLayout.LayoutParams(
                width,
                (width * 0.5625).toInt()
            ).apply {
                val margin = w_2.l(16, context)
                marginStart = margin
                marginEnd = margin
            }
        }

        oldBinding.root.setLayoutParams(layoutParams)
        val bookmarked = ContextCompat.getDrawable(context, R.drawable.ic_bookmark_full_24)

        @ColorInt val bookmarkColor =
            ContextCompat.getColor(oldBinding.root.context, R.color.og_primary_action)
        val notBookmarked =
            ContextCompat.getDrawable(oldBinding.root.context, R.drawable.ic_bookmark_empty_24)

        @ColorInt val notBookmarkColor =
            ContextCompat.getColor(oldBinding.root.context, R.color.white)

        oldBinding.bookmarkButton.isVisible = libraryViewModel.isShowBookmarks
        // The starting icon is tinted the same way the toggles tint it, falling back to the
        // button's current drawable when a resource is missing.
        if (item.isFavorite) {
            (bookmarked ?: oldBinding.bookmarkButton.drawable)?.let { DrawableCompat.setTint(it, bookmarkColor) }
            oldBinding.bookmarkButton.setImageDrawable(bookmarked)
        } else {
            (notBookmarked ?: oldBinding.bookmarkButton.drawable)?.let { DrawableCompat.setTint(it, notBookmarkColor) }
            oldBinding.bookmarkButton.setImageDrawable(notBookmarked)
        }
        // The overlay foreground, the title and the time tag all follow coverImageHideOverlays, so
        // a cover with overlays hidden shows none of the three.
        oldBinding.imageView.setForeground(if (!item.coverImageHideOverlays) {
            ContextCompat.getDrawable(
                oldBinding.root.context,
                R.drawable.catalog_card_fg
            )
        } else null)
        val request = Glide.with(oldBinding.root)
            .load(item.coverUrl)
            .placeholder(R.color.ogGray3)
            .transition(DrawableTransitionOptions.withCrossFade())
        request
            .centerCrop()
            .into(oldBinding.imageView)
        oldBinding.titleLabel.apply {
            text = item.title
            isVisible = !item.coverImageHideOverlays
        }
        oldBinding.timeTagLabel.apply {
            isVisible = !item.coverImageHideOverlays
        }
        // A null duration becomes -1 and falls into the empty case, unless the item is a program
        // or a download, which are checked first.
        val minutes = item.durationMinutes?.toInt() ?: -1
        val timeTag = when {
            item.type == OGCatalogItemType.Program -> "${item.itemCount} sessions"
            item.type == OGCatalogItemType.Download -> "Downloaded · ${
                Formatter.formatFileSize(
                    oldBinding.root.context,
                    item.downloadSize
                )
            }"

            minutes <= 0 -> ""
            else -> "${item.durationMinutes} min"
        }
        val buffer_ = StringBuilder(timeTag)

        // The first tag's name is joined to the time tag with " - ", or starts the line when the
        // time tag is blank, and later tags follow with ", ". For "10 min" and tags sleep and
        // calm, the label reads "10 min - SLEEP, CALM". A null first name is skipped, and the
        // later tags still begin with ", ".
        item.tags?.let { tags ->
            tags.map { it.name?.uppercase(Locale.getDefault()) }.let { tags1 ->
                if(tags1.isNotEmpty()) {
                    tags1.run {
                        firstOrNull()
                    }?.let {
                        val topic = it.uppercase(Locale.getDefault())
                        if (buffer_.isNotBlank()) buffer_.append(" - ")
                        buffer_.append(topic)
                    }
                    if (tags1.size > 1) {
                        tags1.subList(1, tags1.size).forEach {
                            if (it != null) {
                                val t = it.uppercase(Locale.getDefault())
                                buffer_.append(", $t")
                            }
                        }
                    }
                }
            }
        }
        oldBinding.timeTagLabel.text = buffer_
        oldBinding.premiumBadge.apply {
            isVisible = (item.isPremium)
        }

        oldBinding.bookmarkButton.setOnClickListener(
            LibraryCardClickListener(
                this,
                item,
                bookmarked,
                oldBinding.bookmarkButton,
                bookmarkColor,
                notBookmarked,
                notBookmarkColor
            )
        )
        oldBinding.root.setOnClickListener(DispatchingClickListener(item, 0))
    }
}
