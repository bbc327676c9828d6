/*
 * Drives the home feed list. Position 0 is always a program-carousel row and every later position
 * is a card row, each read from cards by the same index, so cards[0] feeds only the carousel.
 * onCreateViewHolder picks the layout from the view type. onBindViewHolder fills either the
 * carousel (welcome track, or progress plus a nested session list) or a card (background, media,
 * texts with contrast-chosen colors, tags and call to action). Attach and detach callbacks reset
 * card content and report a view event, and getItemId turns entity UUIDs into ids.
 */
package app.home.adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.text.k_2
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import app.databinding.CardsBinding
import app.databinding.ViewSwitcherBinding
import ui.decoration.HorizontalEdgeSpacing
import life.ongo.android.app.adapters.home.holder.HomeCardViewHolder
import life.ongo.android.app.adapters.home.holder.HomeCardViewHolder.Companion.loadImage
import life.ongo.android.app.adapters.home.holder.HomeCardViewHolder.Companion.setTextOrHide
import life.ongo.android.app.adapters.home.holder.HomeGreetingViewHolder
import life.ongo.android.app.adapters.home.holder.SimpleHolder
import life.ongo.android.app.lib.CenterZoomLayoutManager
import life.ongo.android.app.models.api.common.OGUser
import life.ongo.android.app.models.local.home.HomeCardMediaType
import life.ongo.android.app.models.local.home.HomeCardPresenter
import listeners.HomeCardClickListener
import logging.logError
import tasks.CenterScrollTask
import java.util.UUID

class HomeCardAdapter(
  var cards: List<HomeCardPresenter> = emptyList()
) : RecyclerView.Adapter<SimpleHolder>() {

  /**
   * Copied into each card holder in onCreateViewHolder; holders created earlier keep the listener
   * they already got.
   */
  var clickListener: HomeCardClickListener? = null

  /** The names HomeFragment sets them by. */
  var listener: HomeCardClickListener?
    get() = clickListener
    set(value) { clickListener = value }
  /**
   * Setting null stores an empty list. Neither setter notifies, so callers must refresh the
   * adapter themselves.
   */
  var cardSwipeContainers: List<HomeCardPresenter>?
    get() = cards
    set(value) { cards = value.orEmpty() }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleHolder {
    val inflater = LayoutInflater.from(parent.context)
    // viewType comes from getItemViewType, so only position 0 receives the carousel layout. The
    // else branch is a bare placeholder View.
    return when (viewType) {
      VH_TYPE_CARDS -> {
        val binding =
          DataBindingUtil.inflate<CardsBinding>(inflater, R.layout.view_home_card, parent, false)
        HomeCardViewHolder(binding)
          .apply { listener = this@HomeCardAdapter.clickListener }
      }
      VH_TYPE_PROGRAM_CAROUSEL -> {
        val binding =
          DataBindingUtil.inflate<ViewSwitcherBinding>(
            inflater,
            R.layout.view_home_program_carousel,
            parent,
            false
          )
        HomeGreetingViewHolder(binding)
      }
      else -> {
        SimpleHolder(View(parent.context))
      }
    }
  }

  override fun onBindViewHolder(holder: SimpleHolder, position: Int) {
    // Binding switches on position, not on holder type. The as? casts mean that a holder of the
    // other kind binds nothing instead of throwing.
    when (position) {
      0 -> {
        val trackCard = holder as? HomeGreetingViewHolder
        val firstCard = cards.firstOrNull()
        val carousel = firstCard?.carousel
        trackCard?.apply track@{
          // There are three cases: with no carousel the holder binds an empty state, a welcome
          // track binds with the flag true, and any other carousel fills the in-progress layout
          // here.
          if (carousel == null) {
            bind(null, false)
          } else if (carousel.isWelcomeTrack == true) {
              bind(carousel, true)
          } else {
            val user = OGUser.getCurrentUser()
            val firstName = user?.firstName
            // With a first name the footer reads "Keep it going, <name>!"; with no user or no
            // first name it reads "Keep it going!".
            val n = if (firstName != null) ", $firstName!" else "!"
            val profileName = "Keep it going${n}"
            this.binding.footerText.text = profileName
            this.binding.emptyText.text = carousel.title
            val itemCount = carousel.itemCount ?: 0
            val currentItem = carousel.currentItem
            val sessions = carousel.items ?: emptyList()
            // Falls back to the session count when the current session is not in the list
            val selectedPosition = sessions.indexOfFirst { it.objectId == currentItem }
              .takeIf { it >= 0 } ?: sessions.size
            // The maximum comes from itemCount, not from the list size, and is 0 when itemCount is
            // absent.
            this.binding.progressBar.max = itemCount
            this.binding.progressBar.progress = selectedPosition
            // A new nested adapter is built on every bind, so no session state carries over from
            // an earlier bind of this holder.
            val adapter = HomeProgramCarouselAdapter().apply {
              this.sessions = carousel.items
              notifyDataSetChanged()
              selectedSessionId = carousel.currentItem
              notifyDataSetChanged()
              carouselId = carousel.objectId
              notifyDataSetChanged()
            }
            val manager = CenterZoomLayoutManager(binding.root.context)
            this.binding.contentSwitcher.displayedChild = 0
            this.binding.itemList.apply {
              layoutManager = manager
              setAdapter(adapter)
              scrollToPosition(selectedPosition)
              // The count check keeps a rebound holder from stacking another spacing decoration on
              // each bind.
              if (itemDecorationCount < 1) {
                addItemDecoration(
                  HorizontalEdgeSpacing(
                    binding.root.context.resources.getDimensionPixelSize(
                      R.dimen.very_small_margin
                    )
                  )
                )
              }
              // Posting defers centering until after the list has processed the new adapter and
              // scroll position. The task receives the list, this holder and 4.
              post(CenterScrollTask(this, this@track, 4))
            }
          }
        }
      }
      else -> {
        val data = holder as? HomeCardViewHolder
        data?.apply card@{
          // cards is indexed directly by adapter position, so card rows start at cards[1].
          val presenter = cards[position]
          this.presenter = presenter
          // background is true only when the flag is explicitly false. When it is true or absent,
          // the color is applied and stored in selectedIndex for the contrast checks below;
          // otherwise selectedIndex keeps its value from an earlier bind.
          val background = presenter.sectionFlags?.background == false
          if (!background) {
            selectedIndex = this.presenter?.bgColor ?: Color.WHITE
            binding.cardView.setCardBackgroundColor(this.presenter?.bgColor ?: Color.WHITE)
          }
          // Resetting first hides media left visible by a card previously bound to this holder,
          // before the chosen container and image are shown.
          hideContent()
          // IMAGE cards use overlayFrame; every other media type uses contentContainer.
          val index = when (this.presenter?.mediaType) {
            HomeCardMediaType.IMAGE -> 1
            else -> 0
          }
          val view = if (index == 1) binding.overlayFrame else binding.contentContainer
          view.visibility = View.VISIBLE
          val showForeground = this.presenter?.sectionFlags?.foregroundMedia == true
          val context = this.itemView.context
          val url = this.presenter?.cardContentResourceFile?.imageUrl
          // A foreground image appears only when a url exists and foregroundMedia is exactly true.
          // A CUSTOM card without one falls back to a nested single-item CatalogCardAdapter when a
          // catalog item is present.
          when (this.presenter?.mediaType) {
            HomeCardMediaType.IMAGE -> {
              if (url != null && showForeground) {
                binding.avatarImage.visibility = View.VISIBLE
                loadImage(context, url, binding.avatarImage, false)
              }
            }
            HomeCardMediaType.CUSTOM -> {
              val cardContentCatalogItem = this.presenter?.cardContentCatalogItem
              if (url != null && showForeground) {
                binding.badgeImage.visibility = View.VISIBLE
                loadImage(context, url, binding.badgeImage, true)
              } else if (cardContentCatalogItem != null) {
                binding.itemsRecyclerView.apply {
                  visibility = View.VISIBLE
                  adapter = CatalogCardAdapter().apply {
                    item = cardContentCatalogItem
                    notifyDataSetChanged()
                    // The adapter is attached to the list only after this apply block finishes, so
                    // the listener is in place before any of its holders can be created.
                    clickListener = this@card.clickListener
                  }
                  setHasFixedSize(true)
                  layoutManager = LinearLayoutManager(
                    context,
                    LinearLayoutManager.VERTICAL,
                    false
                  )
                }
              }
            }
            else -> {
            }
          }
          setTextOrHide(binding.subtitleText, this.presenter?.header, this.presenter?.sectionFlags?.header)
          setTextOrHide(binding.emptyText, this.presenter?.title, this.presenter?.sectionFlags?.title)
          // Pick whichever text color contrasts more with the card background
          val ctx = binding.root.context
          val white = ContextCompat.getColor(ctx, R.color.white)
          val black = ContextCompat.getColor(ctx, R.color.black)
          // Example: on a white background black has the higher contrast, so the title is drawn in
          // black.
          binding.emptyText.setTextColor(
            if (ColorUtils.calculateContrast(white, selectedIndex) < ColorUtils.calculateContrast(black, selectedIndex)) black else white
          )
          setTextOrHide(binding.titleText, this.presenter?.description, null)
          // The description follows the same rule, choosing between two grays by their contrast
          // with selectedIndex.
          val gray3 = ContextCompat.getColor(binding.root.context, R.color.ogGray3)
          val gray6 = ContextCompat.getColor(binding.root.context, R.color.ogGray6)
          binding.titleText.setTextColor(
            if (ColorUtils.calculateContrast(gray3, selectedIndex) < ColorUtils.calculateContrast(gray6, selectedIndex)) gray6 else gray3
          )
          val tags = this.presenter?.tags ?: emptyList()
        val showTags = this.presenter?.sectionFlags?.tags
        // The holder's own tag adapter is reused; it receives the card color and tags before being
        // attached again.
        binding.gridRecyclerView.apply {
          this@card.adapter.selectedIndex = selectedIndex
          this@card.adapter.tags = tags
          this@card.adapter.notifyDataSetChanged()
          val layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.HORIZONTAL,
            false
          )
          // Tags are shown only when the list is non-empty and the tags flag is not explicitly
          // false; a null flag counts as shown.
          visibility = if (tags.isNotEmpty() && (showTags != false)) {
            View.VISIBLE
          } else {
            View.GONE
          }
          setHasFixedSize(false)
          setLayoutManager(layoutManager)
          setAdapter(this@card.adapter)
          // The same guard as the carousel keeps spacing from stacking on each rebind.
          if (itemDecorationCount < 1) addItemDecoration(
            HorizontalEdgeSpacing(
              binding.root.context.resources.getDimensionPixelSize(R.dimen.tiny_margin)
            )
          )
        }
          binding.actionButton.text = this.presenter?.ctaText
          // The button shows only when the cta flag is not false and the text is non-empty. The
          // button and the whole card share the holder's listener.
          val showCallToAction = this.presenter?.sectionFlags?.cta != false
          val actionButtonShouldShow = showCallToAction && !(this.presenter?.ctaText.isNullOrEmpty())
          binding.actionButton.visibility = if (actionButtonShouldShow) View.VISIBLE else View.GONE
          binding.actionButton.setOnClickListener(clickListener)
          binding.cardView.setOnClickListener(clickListener)
        }
      }
    }
  }

  override fun getItemCount(): Int = cards.count()

  override fun getItemViewType(position: Int): Int {
    return if (position == 0) VH_TYPE_PROGRAM_CAROUSEL else VH_TYPE_CARDS
  }

  override fun onViewDetachedFromWindow(holder: SimpleHolder) {
    (holder as? HomeCardViewHolder)?.apply {
      // Clearing content on detach pairs with the reset at bind, so offscreen cards hold no
      // visible media.
      hideContent()
    }
    super.onViewDetachedFromWindow(holder)
  }

  override fun onViewAttachedToWindow(holder: SimpleHolder) {
    (holder as? HomeCardViewHolder)?.apply {
      // Card holders are marked non-recyclable once attached.
      holder.setIsRecyclable(false)
      // The event params carry the entity key only for a non-blank id; a blank or missing id sends
      // an empty map.
      val params = presenter?.entityId?.let { id ->
        if (id.isBlank()) emptyMap<String, String>() else mapOf("entity" to id)
      } ?: emptyMap<String, String>()
      k_2.C("layout-card-viewed", params)
    }
    super.onViewAttachedToWindow(holder)
  }

  override fun getItemId(position: Int): Long {
    val card = cards.getOrNull(position)
    var id = -1L
    card?.entityId?.let { entityId ->
      try {
        // Masking with Long.MAX_VALUE clears the sign bit, so every parsed id is non-negative.
        // Missing ids return -1, which is RecyclerView.NO_ID, and so do unparsable ids, which are
        // also logged.
        id = UUID.fromString(entityId).mostSignificantBits and Long.MAX_VALUE
      } catch (ex: Exception) {
        ex.logError()
      }
    }
    return id
  }

  companion object {
    /**
     * These two values only need to differ from each other for getItemViewType and
     * onCreateViewHolder to agree.
     */
    private const val VH_TYPE_CARDS = 3
    private const val VH_TYPE_PROGRAM_CAROUSEL = 2
  }

}
