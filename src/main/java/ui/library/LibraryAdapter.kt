/*
 * A paged RecyclerView adapter that shows library catalog rows of three kinds: a search and
 * tag-selector header (type 1), a horizontal collection section (type 2) and a single catalog item
 * (type 3). Type 0 is an empty row for unloaded or hidden positions. `getItemViewType` picks the
 * number, `onCreateViewHolder` builds the matching holder and `onBindViewHolder` fills it, so the
 * three must agree on what each number means. Item rows attach listeners built from the holder and
 * the item, and collection sections fill a nested `TagAdapter` with the collection's items.
 */
package ui.library

import androidx.paging.PagedListAdapter
import android.text.TextUtils
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.material.v_2
import androidx.core.graphics.drawable.DrawableCompat
import androidx.databinding.DataBindingUtil
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import life.ongo.android.app.models.api.catalog.OGCatalogItem
import androidx.viewbinding.ViewBindings
import app.databinding.ViewCatalogTagSelectorBinding
import app.di.AppComponent
import app.ongo.client.android.R
import app.ui.views.CardFilterBindingBase
import app.ui.views.CatalogCardBinding
import app.ui.views.RecyclerSectionBinding
import com.google.android.gms.measurement.internal.w_2
import compat.ColorHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import life.ongo.android.app.OGApplication
import life.ongo.android.app.adapters.library.holder.DispatchingClickListener
import life.ongo.android.app.adapters.library.holder.LibraryCardViewHolder
import life.ongo.android.app.adapters.library.holder.LibraryFilterClickListener
import life.ongo.android.app.adapters.library.holder.LibraryItemListener
import life.ongo.android.app.adapters.library.holder.LibraryItemViewHolder
import life.ongo.android.app.adapters.library.holder.LibraryCollectionViewHolder
import life.ongo.android.app.adapters.library.holder.LibrarySearchViewHolder
import life.ongo.android.app.adapters.library.holder.LibraryTitleViewHolder
import life.ongo.android.app.fragments.library.LibraryRetryListener
import life.ongo.android.app.models.api.catalog.OGCatalogItemType
import java.util.Locale
import java.util.UUID
import logging.Logger
import ui.decoration.HorizontalEdgeSpacing
import ui.listeners.FragmentClickListener

/**
 * `cardLayout` is fixed for the adapter's lifetime and decides, both at creation and at binding,
 * whether a type 3 row is a card holder or a title row holder; the two places must stay in step.
 * `clearSearchListener` goes only to the search header holder.
 */
class LibraryAdapter(
    val clearSearchListener: LibraryRetryListener,
    val cardLayout: Boolean
) : PagedListAdapter<CatalogItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * When true, position 0 is drawn as the search header; callers must refresh the list after
     * changing it, because view types are read only when rows are laid out again.
     */
    var searchHeaderShown = false
    /**
     * Read only when a holder is created, so a listener assigned later does not reach holders that
     * already exist.
     */
    var itemListener: LibraryItemListener? = null

    /**
     * Builds the id from the most significant 64 bits of the item's UUID. The AND with
     * Long.MAX_VALUE clears the sign bit, so the result is never negative and cannot collide with
     * NO_ID (-1). For example, msb 0x8000000000000001 becomes 1.
     */
    override fun getItemId(position: Int): Long {
        return getItem(position)?.item?.objectId?.let {
            // A malformed objectId is logged, becomes null and falls through to NO_ID, just like a
            // missing item or id.
            try {
                UUID.fromString(it).mostSignificantBits and Long.MAX_VALUE
            } catch (ex: Exception) {
                Logger.logError(ex)
                null
            }
        } ?: RecyclerView.NO_ID
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder from onCreateViewHolder is treated as a LibraryItemViewHolder; each branch
        // below then narrows it with a safe cast and returns without binding if it does not fit.
        val viewHolder = holder as LibraryItemViewHolder

        val catalogItem = getItem(position)
        // Type 0, the empty row, matches no branch and is left unbound.
        when (getItemViewType(position)) {
            1 -> {
                val searchViewHolder = viewHolder as? LibrarySearchViewHolder ?: return
                // The tag adapter is rebuilt from the view model's current tag list on every bind;
                // a null list shows no tags.
                val tagAdapter = TagSelectorAdapter(searchViewHolder.libraryViewModel.tagsList.value ?: listOf())
                val spacing = searchViewHolder.binding.root.context.resources
                    .getDimensionPixelSize(R.dimen.very_small_margin)
                val recyclerView = searchViewHolder.binding.recyclerView
                recyclerView.setHasFixedSize(true)
                recyclerView.adapter = tagAdapter
                // Bindings run again on recycled holders, so this guard keeps the spacing
                // decoration and the scroll listener from being added a second time.
                if (recyclerView.itemDecorationCount < 1) {
                    recyclerView.addItemDecoration(HorizontalEdgeSpacing(spacing))
                    recyclerView.addOnScrollListener(searchViewHolder.scrollListener)
                }
                recyclerView.layoutManager = searchViewHolder.layoutManager
                // Restores the tag row's scroll offset stored in the view model; 0 keeps the
                // default start position.
                val scrollPosition = searchViewHolder.libraryViewModel.position
                if (scrollPosition > 0) {
                    recyclerView.scrollToPosition(scrollPosition)
                }
                val searchFound = searchViewHolder.libraryViewModel.catalogRepository.isSearchFound.value ?: false
                // The found-state container is shown only when a search matched and no filter is
                // active. In that state the header fills the parent height; otherwise it wraps its
                // content.
                val showSearchState = searchFound && !searchViewHolder.libraryViewModel.isFilterActive()
                searchViewHolder.binding.container.visibility = if (showSearchState) View.VISIBLE else View.GONE
                searchViewHolder.binding.root.layoutParams.height =
                    if (showSearchState) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
                searchViewHolder.binding.button.setOnClickListener(
                    FragmentClickListener(searchViewHolder, 2)
                )
            }
            2 -> {
                // A position whose page is not loaded yet has a null item and is left unbound.
                val collection = catalogItem?.item ?: return
                val catalogViewHolder = viewHolder as? LibraryCollectionViewHolder ?: return
                // A view model is fetched from the application component on every bind and
                // replaces any earlier one on the holder.
                catalogViewHolder.libraryViewModel =
                    (OGApplication.getComponent() as AppComponent).libraryViewModelProvider.get()
                // A null item list gives an empty row. A new adapter and a new horizontal layout
                // manager are set on every bind, so a recycled holder starts from its new
                // collection.
                val adapter = TagAdapter(collection.items ?: listOf(), catalogViewHolder.listener)
                catalogViewHolder.binding.subtitleView.text = collection.title
                val recyclerView = catalogViewHolder.binding.recyclerView
                recyclerView.setHasFixedSize(true)
                recyclerView.adapter = adapter
                if (recyclerView.itemDecorationCount < 1) {
                    val spacing = catalogViewHolder.binding.root.context.resources
                        .getDimensionPixelSize(R.dimen.very_small_margin)
                    recyclerView.addItemDecoration(HorizontalEdgeSpacing(spacing))
                }
                recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
                catalogViewHolder.binding.titleView.setOnClickListener(
                    io.intercom.android.sdk.helpcenter.search.d_2(collection, catalogViewHolder, 1)
                )
            }
            3 -> {
                // This shadows the outer `catalogItem` with the inner catalog object, so in this
                // branch the name means the item itself.
                val catalogItem = catalogItem?.item ?: return
                if (cardLayout) {
                    (viewHolder as? LibraryCardViewHolder)?.bind(catalogItem, false)
                } else {
                    val titleHolder = viewHolder as? LibraryTitleViewHolder ?: return
                    titleHolder.libraryViewModel =
                        (OGApplication.getComponent() as AppComponent).libraryViewModelProvider.get()
                    val binding = titleHolder.binding
                    val context = binding.root.context
                    // Fresh layout params on every bind, with a height that `w_2.l` computes from
                    // 80, so a top margin set for position 0 does not stay on a holder that is
                    // recycled to another position.
                    val params = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, w_2.l(80, context))
                    binding.root.layoutParams = params
                    binding.imageLayout.clipToOutline = true
                    binding.premiumBadge.visibility = if (catalogItem.isPremium) View.VISIBLE else View.GONE

                    Glide.with(binding.root)
                        .load(catalogItem.coverUrl).placeholder(R.color.ogGray3)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .centerCrop()
                        .into(binding.cardImage)

                    // The two drawables differ only in their resource ids, one for the favorite
                    // state and one for the plain state; both are loaded each time a row is bound.
                    val favoriteDrawable = ColorHelper.DrawableLoader.getDrawable(binding.root.context, 2131231045)
                    val favoriteColor = ColorHelper.ColorLoader.getColor(binding.root.context, R.color.og_primary_action)
                    val notFavoriteDrawable = ColorHelper.DrawableLoader.getDrawable(binding.root.context, 2131231044)
                    val notFavoriteColor = ColorHelper.ColorLoader.getColor(binding.root.context, R.color.og_greyscale_2)
                    val favoriteIcon = binding.bookmarkButton
                    favoriteIcon.visibility =
                        if (!titleHolder.libraryViewModel.isShowBookmarks) View.GONE else View.VISIBLE
                    if (catalogItem.isFavorite) {
                        favoriteIcon.setImageDrawable(favoriteDrawable)
                        (favoriteDrawable ?: favoriteIcon.drawable)?.let { DrawableCompat.setTint(it, favoriteColor) }
                    } else {
                        favoriteIcon.setImageDrawable(notFavoriteDrawable)
                        (notFavoriteDrawable ?: favoriteIcon.drawable)?.let { DrawableCompat.setTint(it, notFavoriteColor) }
                    }

                    // When only completed items are shown, the row is laid out like a download.
                    // The type-specific branch below runs afterwards and can overwrite the title,
                    // the line settings and the session label.
                    if (titleHolder.libraryViewModel.isCompletedOnly) {
                        val ctx = binding.root.context
                        // Only the first row gets the extra top margin of 48, which `w_2.l`
                        // computes, because it was set on this bind's own params.
                        if (titleHolder.layoutPosition == 0) {
                            params.topMargin = w_2.l(48, ctx)
                        }
                        v_2.M0(binding.titleLabel, catalogItem.title, null, 16, null)
                        titleHolder.setTitleLines(true, 2, null)
                        binding.sessionTitleLabel.visibility = View.GONE
                    }

                    when (catalogItem.type) {
                        OGCatalogItemType.Program -> {
                            binding.sessionTitleLabel.visibility = View.GONE
                            titleHolder.setTitleLines(true, 2, null)
                            v_2.M0(binding.titleLabel, catalogItem.title, 2131231134, 16, null)
                        }
                        OGCatalogItemType.Single -> {
                            binding.sessionTitleLabel.visibility = View.GONE
                            titleHolder.setTitleLines(true, 2, null)
                            v_2.M0(binding.titleLabel, catalogItem.title, null, 16, null)
                        }
                        // Sessions show their own title in the session label, limited to one line
                        // ending in an ellipsis, while the main label carries the track title.
                        OGCatalogItemType.Session -> {
                            binding.sessionTitleLabel.visibility = View.VISIBLE
                            v_2.M0(binding.sessionTitleLabel, catalogItem.title, null, 16, null)
                            titleHolder.setTitleLines(false, 1, TextUtils.TruncateAt.END)
                            v_2.M0(binding.titleLabel, catalogItem.trackTitle, 2131231132, 16, null)
                        }
                        OGCatalogItemType.Download -> {
                            val ctx = binding.root.context
                            if (titleHolder.layoutPosition == 0) {
                                params.topMargin = w_2.l(48, ctx)
                            }
                            v_2.M0(binding.titleLabel, catalogItem.title, null, 16, null)
                            titleHolder.setTitleLines(true, 2, null)
                            binding.sessionTitleLabel.visibility = View.GONE
                        }
                        else -> {}
                    }

                    // Missing duration or count becomes -1, so the checks below treat it like
                    // zero.
                    val durationMinutes = catalogItem.durationMinutes ?: -1
                    val sessionCount = catalogItem.itemCount ?: -1
                    // Program rows show "4 sessions", or "Program" when the count is 0 or missing.
                    // Single rows show "25 mins", or "Single" when the duration is missing.
                    // Download rows show "Downloaded · " plus the formatted file size. Every other
                    // type, including a null one, shows "10 min" or nothing.
                    val timeText = if (catalogItem.type != OGCatalogItemType.Program) {
                        if (catalogItem.type == OGCatalogItemType.Single) {
                            if (durationMinutes <= 0) "Single" else "$durationMinutes mins"
                        } else if (catalogItem.type != OGCatalogItemType.Download) {
                            if (durationMinutes > 0) "${catalogItem.durationMinutes} min" else ""
                        } else {
                            val size = Formatter.formatFileSize(binding.root.context, catalogItem.downloadSize)
                            StringBuilder("Downloaded \u00b7 ").append(size).toString()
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
                        // Only the first tag's name is used; if that name is null, nothing is
                        // appended, even when later tags have names.
                        val tagNames = tags.map { it.name?.uppercase(Locale.getDefault()) }
                        if (!tagNames.isEmpty()) {
                            val firstTag = tagNames.firstOrNull()?.uppercase(Locale.getDefault())
                            if (firstTag != null) {
                                // The separator goes in only when text is already there, so "10
                                // min" with tag yoga gives "10 min - YOGA", while an empty time
                                // text gives just "YOGA".
                                if (!timeTagText.isBlank()) {
                                    timeTagText.append(" - ")
                                }
                                timeTagText.append(firstTag)
                            }
                        }
                    }
                    // The subtitle is hidden only when neither a time text nor a first tag was
                    // produced.
                    binding.subtitleLabel.visibility = if (timeTagText.length > 0) View.VISIBLE else View.GONE
                    binding.subtitleLabel.text = timeTagText
                    // The bookmark listener gets both drawables and both colors so that it can
                    // swap the icon's look when the favorite state changes.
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
                // Uses data binding with a parent but no attaching, so the root gets layout params
                // from the RecyclerView.
                val binding = DataBindingUtil.inflate<ViewCatalogTagSelectorBinding>(
                    inflater, R.layout.view_catalog_tag_selector, parent, false
                )
                LibrarySearchViewHolder(binding, clearSearchListener)
            }
            2 -> {
                // The three required children are looked up by hand, and `missingId` moves forward
                // after each one is found, so the exception names the first missing view.
                val view = inflater.inflate(R.layout.view_catalog_tag_collection, null, false)
                // Id of the first required child that is missing from the layout
                var missingId = R.id.catalogCollectionRecyclerView
                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.catalogCollectionRecyclerView)
                if (recyclerView != null) {
                    missingId = R.id.catalogCollectionSeeAllButton
                    val seeAllButton = ViewBindings.findChildViewById<TextView>(view, R.id.catalogCollectionSeeAllButton)
                    if (seeAllButton != null) {
                        missingId = R.id.catalogCollectionTitle
                        val title = ViewBindings.findChildViewById<TextView>(view, R.id.catalogCollectionTitle)
                        if (title != null) {
                            val binding = RecyclerSectionBinding(view as LinearLayout, recyclerView, seeAllButton, title)
                            // Only reached when all three children exist; the root view must be a
                            // LinearLayout, or the cast throws.
                            return LibraryCollectionViewHolder(binding, itemListener)
                        }
                    }
                }
                // Fails fast on a layout that lacks a required view, using the resource name in
                // the message.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            3 -> {
                if (cardLayout) LibraryCardViewHolder(
                    CatalogCardBinding.inflate(inflater),
                    itemListener
                )
                else LibraryTitleViewHolder(
                    DataBindingUtil.bind<CardFilterBindingBase>(
                        inflater.inflate(R.layout.view_card_filter_item, null, false)
                    )!!,
                    itemListener
                )
            }
            else -> LibraryItemViewHolder(View(parent.context))
        }
    }

    override fun getItemViewType(position: Int): Int {
        if (searchHeaderShown && position == 0) {
            return 1
        }
        // While the search header is shown, every other row uses the empty view type
        if (searchHeaderShown) {
            return 0
        }
        // A null item (an unloaded page slot) or an item without a type falls back to 0, the empty
        // row.
        return getItem(position)?.viewType ?: 0
    }

    companion object {
        /**
         * Both checks use full equality, so an item whose fields change is treated as removed and
         * re-inserted, not as updated in place.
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

/**
 * The items of one library collection, as compact cards in a horizontal row.
 */
class TagAdapter(
    private val items: List<OGCatalogItem>,
    private val listener: LibraryItemListener?
) : RecyclerView.Adapter<LibraryCardViewHolder>() {

    /**
     * Each nested card gets the listener that was handed to the collection holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LibraryCardViewHolder =
        LibraryCardViewHolder(CatalogCardBinding.inflate(LayoutInflater.from(parent.context)), listener)

    override fun onBindViewHolder(holder: LibraryCardViewHolder, position: Int) {
        // Binds with the second argument set to true, whereas full-width card rows in
        // `LibraryAdapter` pass false.
        holder.bind(items[position], true)
    }

    /**
     * The list is fixed at construction, so the count changes only when a new adapter is built on
     * the next bind.
     */
    override fun getItemCount(): Int = items.size
}
