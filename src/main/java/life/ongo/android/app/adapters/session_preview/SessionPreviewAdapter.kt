/*
 * Builds the session preview screen as one RecyclerView list made of two parts. The first part is
 * a fixed run of slots, one per entry in the presenter's visibilityFlags: header card, two tag
 * lists, description, action buttons, expectations and plan header. The second part is one row per
 * entry in the presenter's sessionPlanState.graphPlan. getItemViewType maps each position to a
 * Type value. onCreateViewHolder inflates the matching holder for that value, and onBindViewHolder
 * reads the presenter again to fill it in. The presenter is the only data source, so it must be
 * updated before the adapter is notified.
 */
package life.ongo.android.app.adapters.session_preview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.v_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.setPadding
import androidx.core.view.updateLayoutParams
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import app.ongo.clicklisteners.NavigationClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.gms.measurement.internal.w_2
import app.ui.views.CatalogCardBinding
import ui.decoration.HorizontalEdgeSpacing
import app.di.AppComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import life.ongo.android.app.OGApplication
import life.ongo.android.app.adapters.community.holder.MediaClickListener
import life.ongo.android.app.adapters.home.holder.ActionClickListener
import life.ongo.android.app.adapters.session_preview.SessionPreviewPresenter.Type
import life.ongo.android.app.adapters.session_preview.holder.FeatureFlagHolder
import life.ongo.android.app.adapters.session_preview.holder.PreviewHolder
import life.ongo.android.app.adapters.session_preview.holder.SessionCardHolder
import life.ongo.android.app.adapters.session_preview.holder.SessionPreviewPlanHeaderViewHolder as SessionDownloadHolder
import life.ongo.android.app.adapters.session_preview.holder.SessionMediaHolder
import life.ongo.android.app.adapters.session_preview.holder.SessionNotesHolder
import life.ongo.android.app.adapters.session_preview.holder.SessionSettingsHolder
import life.ongo.android.app.adapters.session_preview.holder.SessionTitleHolder
import life.ongo.android.app.adapters.session_preview.holder.VideoSessionHolder
import life.ongo.android.app.downloads.DownloadManager
import life.ongo.android.app.fragments.library.LibraryNavigationListener
import life.ongo.android.app.globals.OGFeatureFlags
import life.ongo.android.app.models.api.catalog.OGCatalogItem
import life.ongo.android.app.models.api.catalog.OGCatalogItemType
import life.ongo.android.app.utils.AuthUtil
import life.ongo.android.app.utils.UnitConversionUtil
import life.ongo.android.app.viewmodels.MediaPlayerViewModel
import app.home.adapters.HomeCardTagAdapter
import imaging.RoundedImageTransformation

/**
 * Three of the constructor arguments are nullable, but some row types force-unwrap them when they
 * are created. downloadManager must be set before a plan header row is created, and viewModel must
 * be set before a plan element row is created.
 */
class SessionPreviewAdapter(
    val downloadManager: DownloadManager?,
    private val presenter: SessionPreviewPresenter,
    private val viewModel: MediaPlayerViewModel?,
) : RecyclerView.Adapter<PreviewHolder>() {

    /**
     * Must be assigned before the RecyclerView creates an ACTION row, because onCreateViewHolder
     * unwraps it with !!.
     */
    var listener: LibraryNavigationListener? = null

    /**
     * Every visibilityFlags entry takes a position, whether its flag is true or false. For
     * example, 7 flags and 5 plan entries give 12 rows.
     */
    override fun getItemCount() = presenter.visibilityFlags.size + presenter.sessionPlanState.graphPlan.size

    /**
     * Positions below visibilityFlags.size are fixed slots keyed by their index. Later positions
     * index graphPlan after subtracting that size.
     */
    override fun getItemViewType(position: Int): Int {
        // For example, with 7 flags, position 9 maps to graphPlan index 2. A fixed slot gives a
        // negative index, which the indices check below rejects.
        val graphPlan = position - presenter.visibilityFlags.size
        val type = when {
            // A slot whose flag is false falls through to the graphPlan check. Its index there is
            // negative, so it ends up EMPTY. Slots 1 and 2 share the LIST type and are told apart
            // only by position when bound.
            presenter.visibilityFlags.indices.contains(position) && presenter.visibilityFlags[position] -> when(position) {
                0 -> Type.HEADER
                1 -> Type.LIST
                2 -> Type.LIST
                3 -> Type.DESCRIPTION
                4 -> Type.ACTION
                5 -> Type.ELEMENT_INFO
                6 -> Type.SESSION_PLAN_HEADER
                else -> Type.EMPTY
            }
            // The range check keeps an out-of-bounds index from throwing. It returns EMPTY
            // instead.
            presenter.sessionPlanState.graphPlan.indices.contains(graphPlan) ->
                presenter.sessionPlanState.graphPlan[graphPlan].run {
                    when {
                        // element is checked first, so an entry carrying both an element and a set
                        // is shown as a plan element.
                        element != null -> Type.SESSION_PLAN_ELEMENT
                        set != null -> Type.SESSION_SET_HEADER
                        else -> Type.EMPTY
                    }
                }
            else -> Type.EMPTY
        }
        return type.value
    }

    /**
     * Each branch recomputes the view type for the position and safely casts the holder. If the
     * cast fails or the presenter data is null, the branch returns early and leaves the recycled
     * view unchanged.
     */
    override fun onBindViewHolder(holder: PreviewHolder, position: Int) {
        when(Type.fromValue(getItemViewType(position))) {
            Type.LIST -> {
                // The cast yields null if the view type and holder disagree, and that null is
                // checked together with items below.
                val holder = holder as? SessionTitleHolder
                val items = when (position) {
                    1 -> presenter.descriptions
                    2 -> presenter.actions
                    else -> return
                }

                // A null list, or a position other than 1 or 2, leaves the row unbound.
                if (items == null || holder == null) return

                // Use whichever text color contrasts better with the primary color
                val colors = holder.itemView.context.run {
                    val primary = getColor(R.color.colorPrimary)
                    val white = getColor(R.color.white)
                    val lightGray = getColor(R.color.ogGray6)
                    // The comparison is strict, so a tie in contrast keeps white.
                    if(ColorUtils.calculateContrast(white, primary) < ColorUtils.calculateContrast(lightGray, primary)) {
                        lightGray
                    } else white
                }

                val title = when (position) {
                    1 -> R.string.session_preview_what_you_need
                    2 -> R.string.session_preview_focused_on
                    else -> return
                }

                holder.binding.titleView.setText(title)
                holder.binding.titleView.setTextColor(colors)

                // A new tag adapter is built on every bind, so a rebound row always shows the
                // current presenter list. selectedIndex receives the primary color value.
                val adapter = HomeCardTagAdapter()
                adapter.selectedIndex = holder.itemView.context.getColor(R.color.colorPrimary)
                adapter.tags = items
                adapter.notifyDataSetChanged()

                holder.binding.listView.apply {
                    setHasFixedSize(false)
                    layoutManager = LinearLayoutManager(
                        holder.itemView.context,
                        LinearLayoutManager.HORIZONTAL,
                        false,
                    )
                    this.adapter = adapter
                    // Holders are reused across binds, so the spacing decoration is added only
                    // once. Without this guard, the edge spacing would pile up each time the row
                    // is rebound.
                    if(itemDecorationCount < 1) {
                        addItemDecoration(
                            HorizontalEdgeSpacing(
                                holder.binding.root.context.resources.getDimensionPixelSize(
                                    R.dimen.tiny_margin
                                )
                            )
                        )
                    }
                }
            }

            // The header is shown as a catalog card. A temporary OGCatalogItem is built from the
            // presenter's session so the card's fields can be filled the same way. Both session
            // and hideFlag must be non-null, or nothing is bound.
            Type.HEADER -> {
                val holder = holder as? SessionSettingsHolder ?: return
                val session = presenter.session ?: return
                val hideNavigation = presenter.hideFlag ?: return
                // A session type of "og.program" marks the card as a program. Any other value,
                // null included, marks it as a single.
                val item = OGCatalogItem().apply {
                    title = session.title
                    durationMinutes = session.estimatedTime
                    coverUrl = session.coverImage?.imageUrl
                    type = when(session.type) {
                        "og.program" -> OGCatalogItemType.Program
                        else -> OGCatalogItemType.Single
                    }
                    isPremium = session.isPremium
                    trackTitle = session.trackTitle
                }

                val itemTitle = presenter.title
                Glide.with(holder.itemView.context)
                    .load(item.coverUrl)
                    .centerCrop()
                    .into(holder.binding.imageView)

                // Converts 8dp to pixels. For example, at density 2.0 this gives 16px, so the
                // premium badge gets 32px margins and the labels get 16px side padding.
                val spacing = (8 * holder.binding.root.context.resources.displayMetrics.density).toInt()
                holder.binding.bookmarkButton.isGone = true
                with(holder.binding.premiumBadge) {
                    (updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        marginStart = spacing * 2
                        topMargin = spacing * 2
                    })
                }

                with(holder.binding) {
                    // The track title label is configured only when navigation is not hidden.
                    // Tapping it starts a NavigationClickListener for the presenter's title.
                    if (!hideNavigation)
                        trackTitleLabel.run {
                            v_2.M0(this, item.trackTitle, 2131231132, 16, R.color.white)
                            setOnClickListener {
                                NavigationClickListener(itemTitle, 2).onClick(it)
                            }
                        }
                    titleLabel.apply {
                        setPadding(spacing,0,spacing,0)
                    }
                    subtitleLabel.apply {
                        setPadding(spacing,0,spacing,0)
                    }
                    timeTagLabel.apply {
                        setPadding(spacing,0,spacing,0)
                    }

                    // When the cover asks for no overlays, the gradient foreground is removed and
                    // the title is hidden, so the image shows alone.
                    imageView.foreground = if (item.coverImageHideOverlays) null
                    else ContextCompat.getDrawable(
                        root.context,
                        R.drawable.catalog_card_fg,
                    )

                    with(titleLabel) {
                        text = item.title
                        visibility = if (item.coverImageHideOverlays) View.GONE else View.VISIBLE
                    }
                    timeTagLabel.run {
                        // Starts with "<minutes> min". The first tag name follows after " - ", and
                        // names from index 1 up to but not including the last index follow,
                        // separated by commas. For example, tags A, B, C give "30 min - A, B".
                        text = StringBuilder().run {
                            append("${item.durationMinutes} min")
                            item.tags?.takeIf { it.isNotEmpty() }?.let { tags ->
                                val strings = tags.map { it.name }
                                if (strings.isNotEmpty()) {
                                    strings.firstOrNull()?.let { append(" - $it") }
                                    if (tags.size > 1) {
                                        // Null names in that range are skipped, not printed.
                                        strings.subList(1, strings.lastIndex).forEach { name ->
                                            if (name != null) append(", $name")
                                        }
                                    }
                                }
                            }
                            this
                        }
                        // A zero duration hides the whole time tag, including any tag names
                        // appended above.
                        visibility = if (item.durationMinutes != 0) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                    }
                    // The badge shows only for premium items when membership is not known to be
                    // active. A null membership value counts as inactive.
                    premiumBadge.isGone = !item.isPremium || (AuthUtil.membershipActive.value ?: false)
                    val context = root.context
                    val primary = ContextCompat.getColor(context, R.color.colorPrimary)
                    val white = ContextCompat.getColor(context, R.color.white)
                    val gray = ContextCompat.getColor(context, R.color.ogGray6)
                    // This repeats the contrast rule used for the list titles: gray is used only
                    // when it strictly beats white against the primary color.
                    val accent = if (ColorUtils.calculateContrast(white, primary) < ColorUtils.calculateContrast(gray, primary)) gray else white
                    titleLabel.setTextColor(accent)
                    timeTagLabel.setTextColor(accent)
                }
            }

            // Fills the description card with the presenter's description text. Nothing is bound
            // if that text or the holder is missing.
            Type.DESCRIPTION -> {
                val holder = holder as? SessionCardHolder
                val text = presenter.description

                if (text == null || holder == null) return

                // This uses the 80%-alpha white, so when white wins, the body text is a softer
                // white than the list titles.
                val colors = holder.itemView.context.run {
                    val primary = getColor(R.color.colorPrimary)
                    val white = getColor(R.color.white_80a)
                    val lightGray = getColor(R.color.ogGray6)
                    if(ColorUtils.calculateContrast(white, primary) < ColorUtils.calculateContrast(lightGray, primary)) {
                        lightGray
                    } else white
                }
                holder.binding.subtitleView.setTextColor(colors)

                val icon = holder.binding.iconView
                holder.binding.subtitleView.apply {
                    setTextColor(colors)
                    setText(text)
                }

                // Tapping anywhere on the card passes the subtitle and icon views to
                // ActionClickListener.
                holder.binding.root.setOnClickListener(
                    ActionClickListener(
                        holder.binding.subtitleView,
                        icon,
                        2
                    )
                )
            }

            // The action row gets a client from the application component on every bind. Its three
            // buttons are tinted for contrast and shown or hidden by feature flag values.
            Type.ACTION -> {
                val holder = holder as? FeatureFlagHolder ?: return
                holder.dvcClient = (OGApplication.getComponent() as AppComponent).devCycleClientProvider.get()
                val colors = holder.itemView.context.run {
                    val black = getColor(R.color.black_10a)
                    val white = getColor(R.color.white_10a)
                    val primary = getColor(R.color.colorPrimary)
                    // Compares translucent black and translucent white against the primary color
                    // and keeps whichever contrasts more. Ties go to black.
                    val foreground = if (ColorUtils.calculateContrast(black, primary) < ColorUtils.calculateContrast(white, primary)) white
                                        else black
                    // The pair holds the background tint first and the icon tint second. A dark
                    // foreground gets greyscale icons, and a light one gets white icons.
                    if (foreground == black) {
                        getColorStateList(R.color.black_10a) to getColorStateList(R.color.og_greyscale_2)
                    } else {
                        getColorStateList(R.color.white_10a) to getColorStateList(R.color.white)
                    }
                }

                // All three buttons get the same background and icon tints before their individual
                // states are set.
                holder.binding.apply {
                    secondImage.imageTintList = colors.second
                    firstImage.imageTintList = colors.second
                    thirdImage.imageTintList = colors.second
                    secondImage.backgroundTintList = colors.first
                    firstImage.backgroundTintList = colors.first
                    thirdImage.backgroundTintList = colors.first

                    // firstImage is made visible here, but the FAVORITES flag check below assigns
                    // its visibility again and decides the final state.
                    secondImage.isGone = true
                    firstImage.isVisible = true

                    val bookmarkIcon = ContextCompat.getDrawable(root.context, 2131231045)
                    val bookmarkColor = ContextCompat.getColor(root.context, R.color.og_primary_action)
                    val inactiveIcon = ContextCompat.getDrawable(root.context, 2131231044)
                    val inactiveColor = ContextCompat.getColor(root.context, R.color.og_greyscale_2)

                    firstImage.apply {
                        if (presenter.showActions) {
                            setImageDrawable(bookmarkIcon)
                            DrawableCompat.setTint(bookmarkIcon ?: drawable, bookmarkColor)
                        }
                    }

                    thirdImage.apply {
                        // The share button is visible only when the value returned for the
                        // EXTERNAL_SHARE flag id is cast to Boolean true. That cast throws if the
                        // value is not a Boolean.
                        visibility = if (holder.dvcClient!!.j(OGFeatureFlags.EXTERNAL_SHARE.id).value as Boolean) View.VISIBLE else View.GONE
                        setOnClickListener {
                            holder.libraryFragment.onDismiss()
                        }
                    }

                    // This runs after the bookmark icon is set, so the favorites flag has the last
                    // word on whether firstImage shows.
                    firstImage.apply {
                        visibility = if (holder.dvcClient!!.j(OGFeatureFlags.FAVORITES.id).value as Boolean) View.VISIBLE else View.GONE
                        setOnClickListener {
                            holder.libraryFragment.onBack()
                        }
                    }
                }
            }

            // Shows the presenter's expectations as a horizontal strip. It is skipped when the
            // list or the holder is missing.
            Type.ELEMENT_INFO -> {
                val holder = holder as? SessionMediaHolder
                val items = presenter.expectations

                if (items == null || holder == null) return

                val colors = holder.itemView.context.run {
                    val primary = getColor(R.color.colorPrimary)
                    val white = getColor(R.color.white_80a)
                    val lightGray = getColor(R.color.ogGray6)
                    if(ColorUtils.calculateContrast(white, primary) < ColorUtils.calculateContrast(lightGray, primary)) {
                        lightGray
                    } else white
                }
                holder.binding.emptyText.setTextColor(colors)

                // A new expectation adapter is made on each bind from the presenter's current
                // list.
                val adapter = SessionPreviewExpectationAdapter(items)
                holder.binding.itemsRecyclerView.apply {
                    setHasFixedSize(true)
                    layoutManager = LinearLayoutManager(
                        holder.itemView.context,
                        LinearLayoutManager.HORIZONTAL,
                        false,
                    )
                    this.adapter = adapter
                    // The once-only guard again keeps the very_small_margin spacing from stacking
                    // on reused holders.
                    if(itemDecorationCount < 1) {
                        addItemDecoration(
                            HorizontalEdgeSpacing(
                                holder.binding.root.context.resources.getDimensionPixelSize(
                                    R.dimen.very_small_margin
                                )
                            )
                        )
                    }
                }
            }

            // The holder cast is not null-checked here, so a null holder is passed through to
            // bindSessionDownload. Session and hideFlag must both be present.
            Type.SESSION_PLAN_HEADER -> {
                val holder = holder as? SessionDownloadHolder
                val session = presenter.session ?: return
                val hideDownloads = presenter.hideFlag ?: return

                // The binding runs in a coroutine on the main dispatcher, so the UI work stays on
                // the main thread. That coroutine is not tied to the holder's lifecycle.
                CoroutineScope(Dispatchers.Main).launch {
                    bindSessionDownload(session, holder, hideDownloads)
                }
            }

            // A set header shows a set's title and its round count. The set comes from the
            // graphPlan entry at this position minus the fixed slot count.
            Type.SESSION_SET_HEADER -> {
                val holder = holder as? SessionNotesHolder
                // getOrNull turns an out-of-range index into null, and the ?: return on the next
                // line then skips the bind.
                val item = presenter.sessionPlanState.graphPlan.getOrNull(
                    position - presenter.visibilityFlags.size
                )
                val set = item?.set ?: return

                if (holder == null) return

                val colors = holder.itemView.context.run {
                    val primary = getColor(R.color.colorPrimary)
                    val white = getColor(R.color.white)
                    val lightGray = getColor(R.color.ogGray6)
                    val accent = getColor(R.color.colorPrimaryAccent)
                    val accentGray = if(ColorUtils.calculateContrast(white, primary) < ColorUtils.calculateContrast(lightGray, primary)) {
                        lightGray
                    } else white
                    // The circle color is the primary accent when the text is white, and white
                    // otherwise, so the icon stays distinct from the text.
                    val circle = when (accentGray) {
                        white -> accent
                        else -> white
                    }

                    // A 10%-alpha wash of the chosen text color tints the card background.
                    val background = getColor(
                        when (accentGray) {
                            white -> R.color.white_10a
                            else -> R.color.ogGray6_10a
                        },
                    )

                    // The result is ((text color, circle color), background). The code below reads
                    // colors.first.first, colors.first.second and colors.second.
                    Pair(accentGray, circle) to background
                }

                // The description text takes the main text color. The round count and the icon
                // take the circle color.
                holder.binding.cardLayout.setBackgroundColor(colors.second)

                val primaryText = colors.first.first
                val secondaryText = colors.first.second
                holder.binding.descriptionText.setTextColor(primaryText)
                holder.binding.titleText.setTextColor(secondaryText)
                holder.binding.iconImage.setColorFilter(secondaryText)

                holder.binding.descriptionText.text = set.title
                holder.binding.titleText.text = set.rounds.toString()
            }

            // A plan element row shows one element's title, its icon or thumbnail, and a summary
            // label built from its duration and enabled metrics. It uses the same color scheme as
            // set headers.
            Type.SESSION_PLAN_ELEMENT -> {
                val holder = holder as? VideoSessionHolder
                val item = presenter.sessionPlanState.graphPlan.getOrNull(
                    position - presenter.visibilityFlags.size
                )
                val element = item?.element ?: return

                if (holder == null) return

                val colors =  holder.itemView.context.run {
                    val primary = getColor(R.color.colorPrimary)
                    val white = getColor(R.color.white)
                    val lightGray = getColor(R.color.ogGray6)
                    val accent = getColor(R.color.colorPrimaryAccent)
                    val accentGray = if(ColorUtils.calculateContrast(white, primary) < ColorUtils.calculateContrast(lightGray, primary)) {
                        lightGray
                    } else white
                    val circle = when (accentGray) {
                        white -> accent
                        else -> white
                    }

                    val background = getColor(
                        when (accentGray) {
                            white -> R.color.white_10a
                            else -> R.color.ogGray6_10a
                        },
                    )

                    Pair(accentGray, circle) to background
                }

                holder.binding.root.setBackgroundColor(colors.second)

                val primaryText = colors.first.first
                val secondaryText = colors.first.second

                holder.binding.valueText.setTextColor(primaryText)
                holder.binding.labelText.setTextColor(secondaryText)


                // Clipping the frame to its outline keeps the thumbnail inside the frame's
                // background shape.
                holder.binding.iconFrame.clipToOutline = true
                val thumbnail = element.resourceFile?.thumbnailUrl
                // The when expression returns the Glide request that the apply block below sends
                // into leftIcon. With a thumbnail, that request is the cross-fading one. Without
                // one, it is the untransformed fallback icon.
                when {
                    !thumbnail.isNullOrBlank() -> {
                        holder.binding.leftIcon.apply {
                            colorFilter = null
                            setPadding(0)
                        }
                        // The rounded copy of the thumbnail goes straight into rightIcon.
                        // leftIcon's tint and padding are cleared first so the photo shows
                        // unaltered.
                        Glide.with(holder.itemView.context)
                            .load(thumbnail)
                            .transform(RoundedImageTransformation(12, 2))
                            .into(holder.binding.rightIcon)
                        Glide.with(holder.itemView.context)
                            .load(thumbnail)
                            .transition(DrawableTransitionOptions.withCrossFade())
                    }
                    else -> {
                        // Maps the element's type string to a fallback drawable resource. Several
                        // types share one icon, and any unlisted type gets the last default.
                        val icon = when(element.type) {
                            "og.video" -> 2131231087
                            "og.audio",
                            "og.guided-meditation" -> 2131231078
                            "og.activity",
                            "og.stopwatch",
                            "og.counter",
                            "og.countdown" -> 2131231077
                            "og.photo" -> 2131231081
                            "og.run-tracking" -> 2131231085
                            "og.user-input.yes-no",
                            "og.user-input.checklist",
                            "og.user-input.multiple-choice" -> 2131231086
                            else -> 2131231079
                        }
                        // The fallback icon is tinted with the accent color and padded inside the
                        // frame.
                        holder.binding.leftIcon.apply {
                            setColorFilter(holder.itemView.context.getColor(R.color.colorPrimaryAccent))
                            w_2.l(16, holder.itemView.context).let {
                                setPadding(it)
                            }
                        }
                        Glide.with(holder.itemView.context)
                            .load(icon)
                            .dontTransform()
                    }
                }.apply {
                    into(holder.binding.leftIcon)
                }

                holder.binding.valueText.text = element.title

                // The parts are joined with " / ". For example, a file with a positive duration
                // plus enabled repetitions with default 10 gives "<formatted time> / REPS 10".
                val values = mutableListOf<String>()
                element.resourceFile?.run {
                    // A missing file duration becomes -1.0, and a missing content duration becomes
                    // 0.0. Neither passes the > 0 check, so only real durations are listed.
                    val durationValue = duration ?: -1.0
                    if (durationValue > 0) {
                        UnitConversionUtil.formatElapsedTime(durationValue).run {
                            values.add(this)
                        }
                    }
                }

                element.content?.run {
                    val durationValue = duration ?: 0.0
                    if (durationValue > 0) {
                        UnitConversionUtil.formatElapsedTime(durationValue).run {
                            values.add(this)
                        }
                    }
                }

                // Only enabled metrics are added. Weight adds just the unit name for the current
                // measurement system, in upper case. Unknown metric types are ignored.
                element.captureMetrics?.forEach {
                    when(it.type) {
                        "weight" -> if (it.enabled) values.add(UnitConversionUtil.getWeightUnitName(UnitConversionUtil.measurementSystem).uppercase())
                        "repetitions" -> if (it.enabled) values.add("REPS ${it.defaultValue}")
                        "rpe" -> if (it.enabled) values.add("RPE ${it.defaultValue}")
                    }
                }

                holder.binding.labelText.apply {
                    // The label is hidden when no part was collected, since the joined string is
                    // then blank.
                    isGone = values.joinToString(" / ").isBlank()
                    text = values.joinToString(" / ")
                }
                // Tapping the icon frame hands the element and this holder to MediaClickListener.
                holder.binding.iconFrame.setOnClickListener(
                    MediaClickListener(
                        element,
                        holder,
                        1
                    )
                )
            }

            else -> {}
        }
    }

    /**
     * Despite its name, the second parameter receives the view type value produced by
     * getItemViewType, and Type.fromValue converts it back. Any type without a branch gets a plain
     * empty View.
     */
    override fun onCreateViewHolder(parent: ViewGroup, position: Int): PreviewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)
        return when (Type.fromValue(position)) {
            Type.HEADER -> {
                // This binding is inflated without a parent, so it has no RecyclerView layout
                // params. They are set explicitly below to full width and wrapped height.
                val newBinding = CatalogCardBinding.inflate(
                    inflater,
                )
                SessionSettingsHolder(newBinding).apply {
                    // The cover image's ConstraintLayout ratio is fixed at 16:9. If the image's
                    // params are not ConstraintLayout params, the ratio is left as it is.
                    binding.root.layoutParams = RecyclerView.LayoutParams(
                        ConstraintLayout.LayoutParams.MATCH_PARENT,
                        ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    )
                    binding.imageView.apply {
                        (layoutParams as? ConstraintLayout.LayoutParams)
                            ?.run {
                                dimensionRatio = "16:9"
                            }
                    }
                }
            }

            Type.LIST -> {
                SessionTitleHolder(
                    DataBindingUtil.inflate(
                        inflater,
                        R.layout.view_session_preview_list,
                        parent,
                        false,
                    )
                )
            }

            Type.DESCRIPTION -> {
                SessionCardHolder(
                    DataBindingUtil.inflate(
                        inflater,
                        R.layout.view_session_preview_description,
                        parent,
                        false,
                    )
                )
            }

            Type.ACTION -> {
                // This throws if listener is still null when the first ACTION row is created.
                FeatureFlagHolder(
                    DataBindingUtil.inflate(
                        inflater,
                        R.layout.view_program_session_action,
                        parent,
                        false,
                    ), listener!!
                )
            }

            Type.ELEMENT_INFO -> {
                SessionMediaHolder(
                    DataBindingUtil.inflate(
                        inflater,
                        R.layout.view_session_preview_expectations,
                        parent,
                        false,
                    )
                )
            }

            Type.SESSION_PLAN_HEADER -> {
                // This throws unless the adapter was constructed with a DownloadManager.
                SessionDownloadHolder(
                    DataBindingUtil.inflate(
                        inflater,
                        R.layout.view_session_preview_plan_header,
                        parent,
                        false,
                    ),
                    downloadManager = downloadManager!!
                )
            }

            Type.SESSION_SET_HEADER -> {
                SessionNotesHolder(
                    DataBindingUtil.inflate(
                        inflater,
                        R.layout.view_session_preview_set_header,
                        parent,
                        false,
                    )
                )
            }

            Type.SESSION_PLAN_ELEMENT -> {
                // This throws unless a MediaPlayerViewModel was supplied to the adapter.
                VideoSessionHolder(
                    DataBindingUtil.inflate(
                        inflater,
                        R.layout.view_session_preview_plan_element,
                        parent,
                        false,
                    ),
                    videoViewModel = viewModel!!,
                )

            }

            else -> PreviewHolder(
                View(context)
            )
        }
    }
}
