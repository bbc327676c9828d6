package ui.library

import adapters.ItemListAdapter
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.material.v_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ProgramListBinding2
import app.di.AppComponent
import app.ongo.client.android.R
import app.ui.views.CardFilterItemBinding
import app.ui.views.CatalogCardBinding
import app.ui.views.RecyclerSectionBinding
import com.google.android.gms.measurement.internal.w_2
import compat.ColorHelper
import kotlin.collections.x
import kotlin.text.k_2
import life.ongo.android.app.OGApplication
import life.ongo.android.app.adapters.library.holder.DispatchingClickListener
import life.ongo.android.app.adapters.library.holder.LibraryCardViewHolder
import life.ongo.android.app.adapters.library.holder.LibraryFilterClickListener
import life.ongo.android.app.adapters.library.holder.LibraryItemListener
import life.ongo.android.app.adapters.library.holder.LibraryItemViewHolder
import life.ongo.android.app.adapters.library.holder.LibraryItemViewHolder2
import life.ongo.android.app.adapters.library.holder.LibrarySearchViewHolder
import life.ongo.android.app.adapters.library.holder.LibraryTitleViewHolder
import life.ongo.android.app.fragments.library.LibraryRetryListener
import life.ongo.android.app.models.api.catalog.OGCatalogItemType
import java.util.Locale
import java.util.UUID
import logging.Logger
import tint.DrawableTint
import transition.TransitionFactory
import ui.decoration.HorizontalEdgeSpacing
import ui.listeners.FragmentClickListener

/**
 * Row types are 0 (empty view), 1 (search header), 2 (collection row) and 3 (item row).
 */
class LibraryAdapter(
    val clearSearchListener: LibraryRetryListener,
    val cardLayout: Boolean
) : ItemListAdapter<CatalogItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    var searchHeaderShown = false
    /**
     * Holders receive the value current when they are created, so set it before the list first
     * lays out.
     */
    var itemListener: LibraryItemListener? = null

    override fun getItemId(position: Int): Long {
        return getItemAt(position)?.item?.objectId?.let {
            try {
                // Masking with Long.MAX_VALUE clears the sign bit, so the id is never negative and
                // never equals NO_ID (-1). For example, high bits 0x8000000000000005 give 5. A
                // missing or non-UUID objectId yields NO_ID.
                UUID.fromString(it).mostSignificantBits and Long.MAX_VALUE
            } catch (ex: Exception) {
                Logger.logError(ex)
                null
            }
        } ?: RecyclerView.NO_ID
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder this adapter binds must be a LibraryItemViewHolder, or this cast throws.
        val viewHolder = holder as LibraryItemViewHolder

        val catalogItem = getItemAt(position)
        when (getItemViewType(position)) {
            1 -> {
                val searchViewHolder = viewHolder as? LibrarySearchViewHolder ?: return
                val tagAdapter = TagSelectorAdapter(searchViewHolder.libraryViewModel.tagsList.d() ?: listOf())
                val spacing = searchViewHolder.binding.root.context.resources
                    .getDimensionPixelSize(R.dimen.very_small_margin)
                val recyclerView = searchViewHolder.binding.catalogTagSelectorRecyclerView
                recyclerView.setHasFixedSize(true)
                recyclerView.adapter = tagAdapter
                // A RecyclerView that is bound again keeps its decoration. This guard stops
                // spacing and scroll listeners from stacking up on every bind.
                if (recyclerView.itemDecorationCount < 1) {
                    recyclerView.g(HorizontalEdgeSpacing(spacing))
                    recyclerView.i(searchViewHolder.scrollListener)
                }
                recyclerView.layoutManager = searchViewHolder.layoutManager
                val scrollPosition = searchViewHolder.libraryViewModel.tagScrollPosition
                // A saved tag scroll position is restored only when it is above 0.
                if (scrollPosition > 0) {
                    recyclerView.h0(scrollPosition)
                }
                // A null search-found value counts as not found.
                val searchFound = (searchViewHolder.libraryViewModel.searchState.isSearchFound().d() as Boolean?) ?: false
                val showSearchState = searchFound && !searchViewHolder.libraryViewModel.isFilterActive()
                searchViewHolder.binding.librarySearchState.visibility = if (showSearchState) View.VISIBLE else View.GONE
                // While the search state shows, the header fills the parent. Otherwise it wraps
                // its content.
                searchViewHolder.binding.root.layoutParams.height =
                    if (showSearchState) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
                searchViewHolder.binding.librarySearchClearButton.setOnClickListener(
                    FragmentClickListener(searchViewHolder, 2)
                )
            }
            2 -> {
                val collection = catalogItem?.item ?: return
                val catalogViewHolder = viewHolder as? LibraryItemViewHolder2 ?: return
                catalogViewHolder.libraryViewModel =
                    (OGApplication.appComponent() as AppComponent).libraryViewModelProvider.get()
                // A collection with null items gets an empty tag list.
                val adapter = TagAdapter(collection.items ?: listOf(), catalogViewHolder.listener)
                catalogViewHolder.binding.catalogCollectionTitle.text = collection.title
                val recyclerView = catalogViewHolder.binding.catalogCollectionRecyclerView
                recyclerView.setHasFixedSize(true)
                recyclerView.adapter = adapter
                if (recyclerView.itemDecorationCount < 1) {
                    val spacing = catalogViewHolder.binding.rootView.context.resources
                        .getDimensionPixelSize(R.dimen.very_small_margin)
                    recyclerView.g(HorizontalEdgeSpacing(spacing))
                }
                recyclerView.layoutManager = LinearLayoutManager(0)
                catalogViewHolder.binding.catalogCollectionSeeAllButton.setOnClickListener(
                    io.intercom.android.sdk.helpcenter.search.d_2(collection, catalogViewHolder, 1)
                )
            }
            3 -> {
                val catalogItem = catalogItem?.item ?: return
                // The holder type must match the same cardLayout flag used in onCreateViewHolder.
                // On a mismatch the bind is skipped.
                if (cardLayout) {
                    (viewHolder as? LibraryCardViewHolder)?.bind(catalogItem, false)
                } else {
                    val titleHolder = viewHolder as? LibraryTitleViewHolder ?: return
                    titleHolder.libraryViewModel =
                        (OGApplication.appComponent() as AppComponent).libraryViewModelProvider.get()
                    val binding = titleHolder.binding
                    val context = binding.root.context
                    // The row is inflated without a parent, so its XML layout params are dropped
                    // and set here. A fresh params object on each bind also clears a top margin
                    // left from an earlier position.
                    val params = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, w_2.l(80, context))
                    binding.root.layoutParams = params
                    // This clips the cover image to the container's outline.
                    binding.cardFilterCoverContainer.clipToOutline = true
                    binding.cardFilterPremiumBadge.visibility = if (catalogItem.isPremium) View.VISIBLE else View.GONE

                    val request = com.bumptech.glide.b_2.f(binding.root)
                        .o(catalogItem.coverUrl).o(R.color.ogGray3) as com.bumptech.glide.e_2<Drawable>
                    request.h0 = TransitionFactory.create()
                    ((request.b() as com.bumptech.glide.e_2<Drawable>).f() as com.bumptech.glide.e_2<Drawable>)
                        .F(binding.cardFilterCoverImage)

                    val favoriteDrawable = ColorHelper.DrawableLoader.getDrawable(binding.root.context, 2131231045)
                    val favoriteColor = ColorHelper.ColorLoader.getColor(binding.root.context, R.color.og_primary_action)
                    val notFavoriteDrawable = ColorHelper.DrawableLoader.getDrawable(binding.root.context, 2131231044)
                    val notFavoriteColor = ColorHelper.ColorLoader.getColor(binding.root.context, R.color.og_greyscale_2)
                    val favoriteIcon = binding.cardFilterFavoriteIcon
                    favoriteIcon.visibility =
                        if (!(titleHolder.libraryViewModel.showFavorites.value as Boolean)) View.GONE else View.VISIBLE
                    if (catalogItem.isFavorite) {
                        favoriteIcon.setImageDrawable(favoriteDrawable)
                        // If the drawable could not be loaded, the tint goes to whatever the icon
                        // already shows.
                        DrawableTint.Impl.setTint(favoriteDrawable ?: favoriteIcon.drawable, favoriteColor)
                    } else {
                        favoriteIcon.setImageDrawable(notFavoriteDrawable)
                        DrawableTint.Impl.setTint(notFavoriteDrawable ?: favoriteIcon.drawable, notFavoriteColor)
                    }

                    // The type branch below runs after this, so for Program and Session its title
                    // settings override these.
                    if (titleHolder.libraryViewModel.offlineMode) {
                        val ctx = binding.root.context
                        // Only the first row gets the extra top margin, w_2.l(48, ctx). It is
                        // applied to the params object already attached to the root.
                        if (titleHolder.layoutPosition == 0) {
                            params.topMargin = w_2.l(48, ctx)
                        }
                        v_2.M0(binding.cardFilterTitleLabel, catalogItem.title, null, 16, null)
                        titleHolder.setTitleLines(true, 2, null)
                        binding.cardFilterSessionTitleLabel.visibility = View.GONE
                    }

                    when (catalogItem.type) {
                        OGCatalogItemType.Program -> {
                            binding.cardFilterSessionTitleLabel.visibility = View.GONE
                            titleHolder.setTitleLines(true, 2, null)
                            v_2.M0(binding.cardFilterTitleLabel, catalogItem.title, 2131231134, 16, null)
                        }
                        OGCatalogItemType.Single -> {
                            binding.cardFilterSessionTitleLabel.visibility = View.GONE
                            titleHolder.setTitleLines(true, 2, null)
                            v_2.M0(binding.cardFilterTitleLabel, catalogItem.title, null, 16, null)
                        }
                        OGCatalogItemType.Session -> {
                            binding.cardFilterSessionTitleLabel.visibility = View.VISIBLE
                            v_2.M0(binding.cardFilterSessionTitleLabel, catalogItem.title, null, 16, null)
                            // A session shows its own title on the upper label. The track title is
                            // cut to one line ending in an ellipsis.
                            titleHolder.setTitleLines(false, 1, TextUtils.TruncateAt.END)
                            v_2.M0(binding.cardFilterTitleLabel, catalogItem.trackTitle, 2131231132, 16, null)
                        }
                        OGCatalogItemType.Download -> {
                            val ctx = binding.root.context
                            if (titleHolder.layoutPosition == 0) {
                                params.topMargin = w_2.l(48, ctx)
                            }
                            v_2.M0(binding.cardFilterTitleLabel, catalogItem.title, null, 16, null)
                            titleHolder.setTitleLines(true, 2, null)
                            binding.cardFilterSessionTitleLabel.visibility = View.GONE
                        }
                        else -> {}
                    }

                    // A missing duration or count becomes -1, so the checks below pick the
                    // fallback text. A Single with no duration reads "Single", and one of 12 reads
                    // "12 mins". A Program with 5 items reads "5 sessions".
                    val durationMinutes = catalogItem.durationMinutes ?: -1
                    val sessionCount = catalogItem.itemCount ?: -1
                    val timeText = if (catalogItem.type != OGCatalogItemType.Program) {
                        if (catalogItem.type == OGCatalogItemType.Single) {
                            if (durationMinutes <= 0) "Single" else "$durationMinutes mins"
                        } else if (catalogItem.type != OGCatalogItemType.Download) {
                            if (durationMinutes > 0) "${catalogItem.durationMinutes} min" else ""
                        } else {
                            // A download shows its size instead of a time.
                            val size = Formatter.formatFileSize(binding.root.context, catalogItem.downloadSize)
                            android.support.v4.media.c_2.g("Downloaded \u00b7 ").append(size).toString()
                        }
                    } else if (sessionCount <= 0) {
                        "Program"
                    } else {
                        "$sessionCount sessions"
                    }

                    // Time text, followed by the first tag in upper case
                    val timeTagText = StringBuilder(timeText)
                    val tags = catalogItem.tags
                    if (tags != null && !tags.isEmpty()) {
                        val tagNames = tags.map { it.name?.uppercase(Locale.getDefault()) }
                        if (!tagNames.isEmpty()) {
                            val firstTag = (x.X0(tagNames) as String?)?.uppercase(Locale.getDefault())
                            if (firstTag != null) {
                                if (!k_2.W(timeTagText)) {
                                    timeTagText.append(" - ")
                                }
                                timeTagText.append(firstTag)
                            }
                        }
                    }
                    // The label is hidden when both the time text and the tag are empty. For
                    // example, a Session with no duration and no named tag.
                    binding.cardFilterTimeTagLabel.visibility = if (timeTagText.length > 0) View.VISIBLE else View.GONE
                    binding.cardFilterTimeTagLabel.text = timeTagText
                    // The listener gets both drawables and both colors so it can switch the icon
                    // between states.
                    favoriteIcon.setOnClickListener(
                        LibraryFilterClickListener(
                            titleHolder, catalogItem, notFavoriteDrawable, favoriteIcon,
                            favoriteColor, favoriteDrawable, notFavoriteColor
                        )
                    )
                    binding.root.setOnClickListener(DispatchingClickListener(catalogItem, 0))
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            1 -> {
                val binding = androidx.databinding.f.b(
                    inflater, R.layout.view_catalog_tag_selector, parent, null
                ) as ProgramListBinding2
                LibrarySearchViewHolder(binding, clearSearchListener)
            }
            2 -> {
                // A null root means the XML root's layout params are not applied.
                val view = inflater.inflate(R.layout.view_catalog_tag_collection, null, false)
                // Id of the first required child that is missing from the layout
                var missingId = R.id.catalogCollectionRecyclerView
                val recyclerView = androidx.compose.foundation.gestures.s.B(
                    R.id.catalogCollectionRecyclerView, view
                ) as RecyclerView?
                if (recyclerView != null) {
                    missingId = R.id.catalogCollectionSeeAllButton
                    val seeAllButton = androidx.compose.foundation.gestures.s.B(
                        R.id.catalogCollectionSeeAllButton, view
                    ) as TextView?
                    if (seeAllButton != null) {
                        missingId = R.id.catalogCollectionTitle
                        val title = androidx.compose.foundation.gestures.s.B(
                            R.id.catalogCollectionTitle, view
                        ) as TextView?
                        if (title != null) {
                            val binding = RecyclerSectionBinding(view as LinearLayout, recyclerView, seeAllButton, title)
                            return LibraryItemViewHolder2(binding, itemListener)
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            3 -> {
                if (cardLayout) LibraryCardViewHolder(
                    CatalogCardBinding.inflate(inflater),
                    itemListener
                )
                else LibraryTitleViewHolder(
                    androidx.databinding.f.a(
                        null,
                        inflater.inflate(R.layout.view_card_filter_item, null, false),
                        R.layout.view_card_filter_item
                    ) as CardFilterItemBinding,
                    itemListener
                )
            }
            else -> LibraryItemViewHolder(View(parent.context))
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Position 0 is the header whenever it is shown, whatever item sits there.
        if (searchHeaderShown && position == 0) {
            return 1
        }
        // While the search header is shown, every other row uses the empty view type
        if (searchHeaderShown) {
            return 0
        }
        // A missing item falls back to the empty view type.
        return getItemAt(position)?.viewType ?: 0
    }

    companion object {
        /**
         * Both checks use equals, so an item whose contents changed is treated as a different
         * item. It is removed and reinserted rather than updated in place.
         */
        val DIFF_CALLBACK: DiffUtil.ItemCallback<CatalogItem> = object : DiffUtil.ItemCallback<CatalogItem>() {
            override fun areItemsTheSame(oldItem: CatalogItem, newItem: CatalogItem): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: CatalogItem, newItem: CatalogItem): Boolean {
                return oldItem == newItem
            }
        }
    }

}
