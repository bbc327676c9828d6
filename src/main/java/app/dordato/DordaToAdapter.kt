/*
 * Feeds a RecyclerView that previews a program track: a fixed block of detail rows followed by one
 * row per pack from the presenter. Positions below visibilityFlags.size map one-to-one onto the
 * header, labels, last-completed, description and action rows. Later positions index into
 * presenter.buildPackItems(). getItemViewType picks the row kind, onCreateViewHolder inflates the
 * matching binding, and onBindViewHolder works out the kind again for the position and fills the
 * holder from presenter state. Most rows choose their text color by comparing how white and gray
 * contrast with the primary color, so labels stay readable on the themed background.
 */
package app.dordato

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DordaToDescriptionBinding as ViewDordaToDescriptionBinding
import app.databinding.ViewHeaderDordaToBinding as ViewDordaToHeaderBinding
import app.databinding.DordaToBindingImpl as ViewDordaToListBinding
import app.databinding.DordaToPackBinding as ViewDordaToPackBinding
import app.databinding.CtaButtonsBinding as ViewProgramSessionActionBinding
import app.databinding.ViewProgramTrackCompletionsBindingImpl
import app.di.AppComponent
import app.home.adapters.HomeCardTagAdapter
import app.library.adapters.BaseViewHolder
import app.library.adapters.DescriptionExpandListener
import app.library.adapters.DescriptionLayoutListener
import app.library.adapters.LibraryEmptyViewHolder
import app.library.adapters.LibraryItemViewHolder
import app.library.adapters.LibrarySectionViewHolder
import app.library.adapters.ProgramActionViewHolder
import app.library.adapters.ProgramDetailViewHolder
import app.library.adapters.ProgramTrackViewHolder
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import colors.ColorContrast
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.gms.measurement.internal.w_2
import compat.ColorHelper.ContextColorCompat
import compat.ColorHelper.ContextDrawableCompat
import life.ongo.android.app.OGApplication
import life.ongo.android.app.adapters.program_preview.DordaToPresenter
import life.ongo.android.app.adapters.program_preview.DordaToPresenter.Type
import life.ongo.android.app.adapters.session_preview.SessionPreviewPresenter
import life.ongo.android.app.fragments.library.LibraryNavigationListener
import life.ongo.android.app.globals.OGFeatureFlags
import ui.decoration.HorizontalEdgeSpacing

/**
 * The adapter holds no row list of its own and reads all row data from presenter at bind time, so
 * a presenter change shows only after the RecyclerView is notified. interactive is handed
 * unchanged to each pack's nested ProgramSessionAdapter.
 */
class DordaToAdapter(
    val presenter: DordaToPresenter,
    val interactive: Boolean
) : RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * Read only when an action row's holder is created, so assigning it after that holder exists
     * does not reach that holder.
     */
    var libraryFragment: LibraryNavigationListener? = null

    /**
     * Counts every visibility slot, shown or hidden, plus every pack. For example, five flags and
     * three packs give eight rows, with the packs at positions 5 to 7.
     */
    override fun getItemCount() = presenter.visibilityFlags.size + presenter.buildPackItems().size

    override fun getItemViewType(position: Int): Int {
        // Offset into the pack list; it is negative for any position inside the visibility block.
        val gapIndex = position - presenter.visibilityFlags.size
        // A slot whose flag is false drops to the pack branch, where its negative gapIndex is out
        // of range. Hidden slots therefore still take a position but render as empty rows. Visible
        // slots past index 4 also become EMPTY.
        val type = if (position in presenter.visibilityFlags.indices && presenter.visibilityFlags[position]) { // visibility
            when (position) {
                0 -> Type.HEADER
                1 -> Type.LIST
                2 -> Type.LAST_COMPLETED
                3 -> Type.DESCRIPTION
                4 -> Type.ACTION
                else -> Type.EMPTY
            }
        } else { // pack
            // Covers both hidden visibility slots and positions past the last pack; this early
            // return yields the EMPTY value of SessionPreviewPresenter.Type rather than
            // DordaToPresenter.Type.
            if (gapIndex !in presenter.buildPackItems().indices) {
                return SessionPreviewPresenter.Type.EMPTY.value
            }
            val item = presenter.buildPackItems()[gapIndex]
            // A pack whose sessions are null or empty becomes an empty row instead of a pack row.
            if (!item.sessions.isNullOrEmpty()) Type.PROGRAM_PACK else Type.EMPTY
        }
        return type.value
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val context = parent.context
        val layoutInflater = LayoutInflater.from(context)
        // Any kind other than the six listed, EMPTY included, gets a bare View with no content.
        return when (Type.fromValue(viewType)) {
            Type.HEADER -> ProgramTrackViewHolder(ViewDordaToHeaderBinding.inflate(layoutInflater, parent, false))
            Type.LAST_COMPLETED -> ProgramActionViewHolder(ViewProgramTrackCompletionsBindingImpl.inflate(layoutInflater, parent, false))
            Type.LIST -> LibrarySectionViewHolder(ViewDordaToListBinding.inflate(layoutInflater, parent, false))
            Type.DESCRIPTION -> LibraryEmptyViewHolder(ViewDordaToDescriptionBinding.inflate(layoutInflater, parent, false))
            Type.ACTION -> LibraryItemViewHolder(ViewProgramSessionActionBinding.inflate(layoutInflater, parent, false), libraryFragment)
            Type.PROGRAM_PACK -> ProgramDetailViewHolder(ViewDordaToPackBinding.inflate(layoutInflater, parent, false))
            else -> BaseViewHolder(View(context))
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // Works out the kind from position, not from holder.itemViewType. Each branch then casts
        // with as? and returns without binding if the holder is of another class.
        val type = Type.fromValue(getItemViewType(position))
        when (type) {
            Type.HEADER -> {
                val holder = holder as? ProgramTrackViewHolder ?: return
                // Without a loaded programTrack the header keeps whatever a recycled view last
                // showed.
                val track = presenter.programTrack ?: return

                // The cover is center-cropped, and DiskCacheStrategy.ALL caches both the original
                // and the transformed image on disk. A null image URL is passed straight to Glide.
                Glide.with(holder.itemView.context).load(track.coverImage?.imageUrl).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.binding.avatar)
                holder.binding.avatar.foreground = ContextDrawableCompat.getDrawable(holder.binding.root.context, R.drawable.fg_session_preview_catalog_card)
                val context = holder.binding.root.context
                val color = context.getColor(R.color.colorPrimary)
                val whiteColor = ContextColorCompat.getColor(context, R.color.white)
                val grayColor = ContextColorCompat.getColor(context, R.color.ogGray6)

                // use whichever of white and gray stands out more against the primary color
                val textColor = if (ColorContrast.contrast(whiteColor, color) >= ColorContrast.contrast(grayColor, color)) whiteColor else grayColor

                // Shown only when isPremium is exactly true; null counts as not premium.
                holder.binding.info.isVisible = track.isPremium == true
                holder.binding.profileStatus.apply {
                    text = track.title
                    // Title and status both hide when the track asks for its cover overlays to be
                    // hidden.
                    isVisible = !track.coverImageHideOverlays
                    setTextColor(textColor)
                }
                holder.binding.profilePron.apply {
                    // A single session shows its first session's estimated time, e.g. 12 gives "12
                    // min", and falls back to "Single" when that time is missing or not positive.
                    // Other tracks show e.g. "8 sessions", or "Program" when the count is not
                    // positive.
                    val statusText = if (track.type == "og.go-session") {
                        val duration = track.findSessionAtIndex(0)?.estimatedTime
                        if (duration != null && duration > 0) "$duration min"
                        else "Single"
                    } else {
                        val count = track.sessionCount
                        if (count > 0) "$count sessions"
                        else "Program"
                    }
                    text = statusText
                    isVisible = !track.coverImageHideOverlays
                    setTextColor(textColor)
                }
                holder.binding.profileName.setTextColor(textColor)
                holder.binding.header.apply {
                    // The header icon appears only for tracks of type og.program and is tinted
                    // with the same readable color.
                    isVisible = track.type == "og.program"
                    setColorFilter(textColor)
                }

                val total = presenter.programTrack?.sessionCount ?: 0
                // Duplicate ids are dropped before counting, so repeated completions of one
                // session count once; a null list gives 0.
                val completed = presenter.completedIds?.toSet()?.size ?: 0
                val countColor = ContextColorCompat.getColor(context, R.color.colorPrimaryAccent)
                val isEnrolled = presenter.ctaState?.isTrackEnrolled ?: false
                // The counter and its caption show only for enrolled tracks, but their text is
                // filled in either way.
                holder.binding.profileName.isVisible = isEnrolled
                holder.binding.profileUsername.isVisible = isEnrolled
                when {
                    // Partial progress, e.g. 3 of 8, renders "3" in the accent color followed by "
                    // / 8" in the readable text color. With a total of 0 this range is empty.
                    completed in 0..<total -> {
                        val completeText = SpannableString("$completed")
                        completeText.setSpan(ForegroundColorSpan(countColor), 0, completeText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        val separator = " / $total"
                        val separatorText = SpannableString(separator)
                        separatorText.setSpan(ForegroundColorSpan(textColor), 0, separatorText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        holder.binding.profileUsername.apply {
                            text = completeText
                            append(separatorText)
                        }
                        holder.binding.profileName.setText(R.string.program_preview_total_session_completed)
                    }
                    // Full completion shows only the total, in the accent color; this branch also
                    // catches 0 of 0. When completed exceeds total, neither branch runs and the
                    // views keep their previous text.
                    completed == total -> {
                        val completeText = SpannableString("$total")
                        completeText.setSpan(ForegroundColorSpan(countColor), 0, completeText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        holder.binding.profileUsername.text = completeText
                        holder.binding.profileName.setText(R.string.program_preview_total_session_completed)
                    }
                }

                // The badge and the followers view both forward the same click to holder.click
                // with this track.
                holder.binding.badge.setOnClickListener {
                    holder.click(track)
                }

                holder.binding.followers.setOnClickListener {
                    holder.click(track)
                }
            }
            Type.LIST -> {
                val holder = holder as? LibrarySectionViewHolder ?: return
                // When labels are null nothing here is bound, so a recycled view keeps its old
                // tags and caption.
                val labels = presenter.labels
                if (labels != null) {
                    val context = holder.itemView.context
                    val color = context.getColor(R.color.colorPrimary)
                    val whiteColor = context.getColor(R.color.white)
                    val grayColor = context.getColor(R.color.ogGray6)
                    // Same readability pick as the header; a contrast tie goes to white.
                    val textColor = if (ColorContrast.contrast(whiteColor, color) >= ColorContrast.contrast(grayColor, color)) whiteColor else grayColor

                    holder.binding.emptyText.apply {
                        setText(R.string.program_preview_focused_on)
                        setTextColor(textColor)
                    }

                    // A new tag adapter is built on every bind and replaces whatever adapter the
                    // recycled list held.
                    val adapter = HomeCardTagAdapter().apply {
                        selectedIndex = context.getColor(R.color.colorPrimary)
                        tags = labels
                        notifyDataSetChanged()
                    }
                    holder.binding.itemList.apply {
                        setHasFixedSize(false)
                        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                        this.adapter = adapter

                        // A recycled row keeps its decorations, so the spacing is added only on
                        // the first bind. Adding it on every bind would stack the edge spacing.
                        if (itemDecorationCount < 1) {
                            val tinyMargin = holder.binding.root.context.resources.getDimensionPixelSize(R.dimen.tiny_margin)
                            addItemDecoration(HorizontalEdgeSpacing(tinyMargin))
                        }
                    }
                }
            }
            // This row binds even when the completions are null, using an empty list in their
            // place.
            Type.LAST_COMPLETED -> {
                val holder = holder as? ProgramActionViewHolder ?: return
                val completions = presenter.trackCompletions

                val context = holder.itemView.context
                val color = context.getColor(R.color.colorPrimary)
                val whiteColor = context.getColor(R.color.white)
                val grayColor = context.getColor(R.color.ogGray6)
                val textColor = if (ColorContrast.contrast(whiteColor, color) >= ColorContrast.contrast(grayColor, color)) whiteColor else grayColor
                holder.binding.label.setTextColor(textColor)
                // The section label hides when there are no completions.
                holder.binding.label.isVisible = completions.isNullOrEmpty().not()

                holder.binding.recyclerView.apply {
                    setHasFixedSize(false)
                    layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                    adapter = TrackCompletionAdapter(completions ?: listOf())
                    // Same single-decoration guard as the labels row, so rebinding does not add
                    // spacing twice.
                    if (itemDecorationCount < 1) {
                        val tinyMargin = w_2.l(8, context)
                        addItemDecoration(HorizontalEdgeSpacing(tinyMargin))
                    }
                }
            }
            Type.DESCRIPTION -> {
                val holder = holder as? LibraryEmptyViewHolder ?: return
                // Needs a loaded programTrack; otherwise the description row keeps its previous
                // content.
                val track = presenter.programTrack ?: return

                val context = holder.binding.root.context
                val color = context.getColor(R.color.colorPrimary)
                val whiteColor = ContextColorCompat.getColor(context, R.color.white)
                val grayColor = ContextColorCompat.getColor(context, R.color.ogGray6)

                val textColor = if (ColorContrast.contrast(whiteColor, color) >= ColorContrast.contrast(grayColor, color)) whiteColor else grayColor

                holder.binding.headerText.setTextColor(textColor)
                holder.binding.footerText.setTextColor(textColor)
                holder.binding.descriptionText.setTextColor(textColor)

                holder.binding.descriptionText.apply {
                    text = track.description
                    // A new layout listener and a new expand listener are attached on each bind,
                    // each built around this holder.
                    viewTreeObserver.addOnGlobalLayoutListener(DescriptionLayoutListener(holder))
                    addOnExpandListener(DescriptionExpandListener(holder, context))
                }

                // Tapping the header text starts the holder's read-more handling.
                holder.binding.headerText.setOnClickListener {
                    holder.onReadMoreClick()
                }
            }
            Type.ACTION -> {
                val holder = holder as? LibraryItemViewHolder ?: return
                val presenter = presenter
                // The cast throws if the application component is not an AppComponent. The
                // feature-flag client is fetched on each bind and stored on the holder, where the
                // share and favorites checks below read it.
                val component = OGApplication.getComponent() as AppComponent
                holder.devCycleClient = component.devCycleClientProvider.get()
                val viewModel = component.dordaToViewModelProvider.get()

                val context = holder.itemView.context
                val black = context.getColor(R.color.black_10a)
                val white = context.getColor(R.color.white_10a)
                val primary = context.getColor(R.color.colorPrimary)
                val blackContrast = ColorContrast.contrast(black, primary)
                val whiteContrast = ColorContrast.contrast(white, primary)
                // Picks whichever of the translucent white and black contrasts more with the
                // primary color, with a tie going to black. That choice sets both the button
                // background tint and the icon tint.
                val contentColor = if (blackContrast < whiteContrast) white else black
                val (tint, iconTint) = if (contentColor == black) {
                    Pair(context.getColorStateList(R.color.black_10a), context.getColorStateList(R.color.og_greyscale_2))
                } else {
                    Pair(context.getColorStateList(R.color.white_10a), context.getColorStateList(R.color.white))
                }

                // These drawables may be null; in that case the tint calls below fall back to the
                // drawable firstImage already holds.
                val bookmarkFilledIcon = ContextDrawableCompat.getDrawable(holder.binding.root.context, 2131231045)
                val bookmarkFilledIconColor = ContextColorCompat.getColor(holder.binding.root.context, R.color.og_primary_action)
                val bookmarkOutlineIcon = ContextDrawableCompat.getDrawable(holder.binding.root.context, 2131231044)
                val bookmarkOutlineIconColor = ContextColorCompat.getColor(holder.binding.root.context, R.color.white)

                holder.binding.secondImage.imageTintList = iconTint
                holder.binding.firstImage.imageTintList = iconTint
                holder.binding.thirdImage.imageTintList = iconTint
                holder.binding.secondImage.backgroundTintList = tint
                holder.binding.firstImage.backgroundTintList = tint
                holder.binding.thirdImage.backgroundTintList = tint
                // secondImage is hidden in this row whatever the flags say.
                holder.binding.secondImage.isVisible = false

                holder.binding.firstImage.apply {
                    isVisible = true
                    // A completed track shows the filled icon in the primary action color;
                    // otherwise the outline icon is shown in white.
                    if (presenter.isCompleted) {
                        setImageDrawable(bookmarkFilledIcon)
                        (bookmarkFilledIcon ?: drawable)?.let { DrawableCompat.setTint(it, bookmarkFilledIconColor) }
                    } else {
                        setImageDrawable(bookmarkOutlineIcon)
                        (bookmarkOutlineIcon ?: drawable)?.let { DrawableCompat.setTint(it, bookmarkOutlineIconColor) }
                    }
                }

                holder.binding.thirdImage.apply {
                    // The flag value is cast to Boolean, so a flag holding any other type throws
                    // here. Share visibility follows the external-share flag.
                    val externalShareEnabled = holder.devCycleClient.j(OGFeatureFlags.EXTERNAL_SHARE.id).value as Boolean
                    isVisible = externalShareEnabled
                    setOnClickListener {
                        holder.onShareClicked()
                    }
                }
                // This runs after the block above and sets firstImage's visibility again, so the
                // favorites flag decides whether it shows. Clicks pass the view itself to the
                // holder.
                val favoritesEnabled = holder.devCycleClient.j(OGFeatureFlags.FAVORITES.id).value as Boolean
                holder.binding.firstImage.apply {
                    isVisible = favoritesEnabled
                    setOnClickListener {
                        holder.onActionClicked(this)
                    }
                }
            }
            Type.PROGRAM_PACK -> {
                val holder = holder as? ProgramDetailViewHolder ?: return
                // The pack index is the position minus the visibility block size; e.g. position 6
                // with five flags gives pack 1. An out-of-range index leaves the row unbound.
                val item = presenter.buildPackItems().getOrNull(position - presenter.visibilityFlags.size) ?: return
                val interactive = interactive
                val sessions = item.sessions
                val programSessionCompletions = item.programSessionCompletions
                // A pack missing either its sessions or its completions is skipped before anything
                // is set, so the recycled view keeps its old content.
                if (sessions == null || programSessionCompletions == null) return
                holder.binding.titleText.text = item.name

                val context = holder.binding.root.context
                val color = ContextColorCompat.getColor(context, R.color.colorPrimary_90a)
                // The background reads isExpand before the line below sets it, so it reflects the
                // flag's value from before this bind.
                holder.binding.rootLayout.setBackgroundColor(if (item.isExpand) color else Color.TRANSPARENT)
                holder.binding.itemsList.apply {
                    setHasFixedSize(true)
                    layoutManager = LinearLayoutManager(this.context)
                    // The premium argument is the negation of isPremium, and it is null when there
                    // is no track or its premium flag is null.
                    adapter = ProgramSessionAdapter(sessions, programSessionCompletions, presenter.programTrack?.isPremium?.not(), interactive)
                }
                // Every bound pack is marked expanded before bindState reads the item, so
                // bindState always sees isExpand as true.
                item.isExpand = true
                holder.bindState(item)
                val primary = ContextColorCompat.getColor(context, R.color.colorPrimary)
                val whiteColor = ContextColorCompat.getColor(context, R.color.white)
                val grayColor = ContextColorCompat.getColor(context, R.color.ogGray6)
                val textColor = if (ColorContrast.contrast(whiteColor, primary) >= ColorContrast.contrast(grayColor, primary)) whiteColor else grayColor
                holder.binding.titleText.setTextColor(textColor)
                // Taps on the pack row are forwarded to the holder with this item.
                holder.binding.rootLayout.setOnClickListener {
                    holder.onHeaderClick(item)
                }
            }
            else -> {
                // nothing
            }
        }
    }
}
