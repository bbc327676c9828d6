/*
 * Shows at most one catalog item as a card inside a RecyclerView. The row count is one when item
 * is set and zero otherwise, so callers set item and then notify. onCreateViewHolder wraps a newly
 * inflated card binding in a ClickableHolder together with the current clickListener.
 * onBindViewHolder fills the cover, title, subtitle-and-tags line and premium badge from that
 * item.
 */
package app.home.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import com.bumptech.glide.Glide
import com.google.android.gms.measurement.internal.w_2
import life.ongo.android.app.adapters.home.holder.ClickableHolder
import life.ongo.android.app.models.api.catalog.OGCatalogItem
import life.ongo.android.app.models.api.catalog.OGCatalogItemType
import app.ui.views.CatalogCardBinding
import java.util.Locale

class CatalogCardAdapter : RecyclerView.Adapter<ClickableHolder>() {

  /**
   * Handed to each holder when it is created, so it must be assigned before the RecyclerView
   * creates its row.
   */
  var clickListener: View.OnClickListener? = null
  var item: OGCatalogItem? = null

  /**
   * The single row is always position 0; a null item leaves the list empty.
   */
  override fun getItemCount(): Int = if (item != null) 1 else 0

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClickableHolder {
    return ClickableHolder(
      CatalogCardBinding.inflate(LayoutInflater.from(parent.context)),
      clickListener
    )
  }

  override fun onBindViewHolder(holder: ClickableHolder, position: Int) {
    item?.let { cardContentCatalogItem ->
      Glide.with(holder.itemView.context)
        .load(cardContentCatalogItem.coverUrl)
        .centerCrop()
        .into(holder.binding.imageView)

      // When the cover hides overlays, both the foreground drawable and the title are removed,
      // leaving the bare image.
      holder.binding.imageView.foreground = when (cardContentCatalogItem.coverImageHideOverlays) {
        false -> ContextCompat.getDrawable(holder.binding.root.context, R.drawable.catalog_card_fg)
        true -> null
      }
      holder.binding.titleLabel.apply {
        text = cardContentCatalogItem.title
        isVisible = !cardContentCatalogItem.coverImageHideOverlays
      }

      // Example: a Program with itemCount 8 gives "8 sessions", a Single with durationMinutes 10
      // gives "10 min", and any other type starts empty.
      val subtitle = when (cardContentCatalogItem.type) {
        OGCatalogItemType.Program -> "${cardContentCatalogItem.itemCount} sessions"
        OGCatalogItemType.Single -> "${cardContentCatalogItem.durationMinutes} min"
        else -> ""
      }

      val builder = StringBuilder(subtitle)
      // Names are uppercased with the default locale. Tags whose name is null stay in the list as
      // nulls, and a null tag list becomes empty.
      val tagsMap = cardContentCatalogItem.tags?.map {
        it.name?.uppercase(Locale.getDefault())
      } ?: emptyList()

      // Example: subtitle "10 min" with tags calm and sleep becomes "10 min - CALM, SLEEP". A null
      // first name adds no " - " part, later nulls are skipped, and an empty subtitle makes the
      // text start with " - ".
      if (tagsMap.isNotEmpty()) {
        tagsMap.firstOrNull()?.uppercase(Locale.getDefault())?.let { firstTag ->
          builder.append(" - $firstTag")
        }
        if (tagsMap.size > 1) {
          tagsMap.subList(1, tagsMap.size).forEach {
            if (it != null) {
              builder.append(", ${it.uppercase(Locale.getDefault())}")
            }
          }
        }
      }
      holder.binding.timeTagLabel.text = builder
      holder.binding.premiumBadge.isVisible = cardContentCatalogItem.isPremium
      holder.binding.bookmarkButton.isVisible = false
      holder.binding.root.setOnClickListener(holder.clickListener)
      val ctx = holder.itemView.context
      // Layout params are replaced on every bind: parent width, and a height from w_2.l(193, ctx).
      holder.binding.root.layoutParams = RecyclerView.LayoutParams(
        RecyclerView.LayoutParams.MATCH_PARENT,
        w_2.l(193, ctx)
      )
    }
  }
}
