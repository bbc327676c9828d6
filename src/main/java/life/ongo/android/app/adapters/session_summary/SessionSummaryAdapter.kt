/*
 * Shows a finished session's summary in a RecyclerView. The list is a run of fixed slots governed
 * by the presenter's flags list, followed by one row per graph plan entry. getItemViewType turns a
 * position into a SessionSummaryPresenter.Type, onCreateViewHolder inflates the binding and holder
 * for that type, and onBindViewHolder fills the holder by position. Session, notes, media,
 * measurement and plan data are read from the presenter on every bind. Every holder is cast with
 * as?, so a holder of another kind, such as the plain view used for EMPTY, is left untouched.
 */
package life.ongo.android.app.adapters.session_summary

import sessionsummary.HealthDataViewHolder
import sessionsummary.HeaderViewHolder
import sessionsummary.MeasurementViewHolder
import sessionsummary.MeasurementsViewHolder
import sessionsummary.MediaItemViewHolder
import sessionsummary.MediaViewHolder
import sessionsummary.MeasurementsClickListener
import sessionsummary.NotesClickListener
import sessionsummary.NotesViewHolder
import sessionsummary.SessionSummaryViewHolder
import sessionsummary.EmptyMediaClickListener
import app.databinding.FrameTextBinding as ViewSessionPreviewPlanElementBinding
import app.databinding.ProgressItemBinding as ViewSessionPreviewPlanHeaderBinding
import app.databinding.CardInfoBinding as ViewSessionPreviewSetHeaderBinding
import app.databinding.SessionHeaderBinding as ViewSessionSummaryHeaderCardBinding
import app.databinding.MeasurementsListBindingBase as ViewSessionSummaryMeasurementsBinding
import app.databinding.RecyclerBindingBase as ViewSessionSummaryMediaBinding
import app.databinding.TitleSubtitleBinding as ViewSessionSummaryNotesBinding
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.ColorUtils
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.gms.measurement.internal.w_2
import formatting.ringTimeText
import imaging.RoundedImageTransformation
import logging.Logger as ErrorLogger
import java.text.DecimalFormat
import life.ongo.android.app.managers.OGCommunityManager
import life.ongo.android.app.models.api.health.OGHealthData
import life.ongo.android.app.models.api.health.OGMeasurementType
import life.ongo.android.app.utils.UnitConversionUtil
import life.ongo.android.app.utils.UnitMeasurementSystem
import org.threeten.bp.format.DateTimeFormatter

/**
 * All row data is read from presenter at bind time, so rows only change after the adapter is
 * notified of presenter changes; mediaListener is handed only to the media slot's holder.
 */
class SessionSummaryAdapter(val presenter: SessionSummaryPresenter, val mediaListener: SessionSummaryView): RecyclerView.Adapter<SessionSummaryViewHolder>() {

    /**
     * Rows are the flag slots plus the plan entries: with 5 flags and 3 graphPlan entries there
     * are 8 rows, and positions 5 to 7 show graphPlan entries 0 to 2.
     */
    override fun getItemCount(): Int {
        var flagsSize = presenter.flags.size

        return presenter.sessionPlan.graphPlan.size + flagsSize
    }

    override fun getItemViewType(position: Int): Int {
        var type: SessionSummaryPresenter.Type

        // getOrNull(position) == true holds only when a flag exists at this position and is true;
        // a false flag or a position past the flags falls through to the plan lookup.
        if (presenter.flags.getOrNull(position) == true) {
            type = when (position) {
                0 -> SessionSummaryPresenter.Type.HEADER
                1 -> SessionSummaryPresenter.Type.NOTES
                2 -> SessionSummaryPresenter.Type.MEDIA
                3 -> SessionSummaryPresenter.Type.MEASUREMENTS
                4 -> SessionSummaryPresenter.Type.SESSION_PLAN
                else -> SessionSummaryPresenter.Type.EMPTY
            }
        } else {
            // For a disabled slot the index is negative, for example position 1 with 5 flags gives
            // -4; getOrNull then returns null and the row becomes EMPTY, a blank view.
            val graphPlan = presenter.sessionPlan.graphPlan.getOrNull(position - presenter.flags.size)

            val element = graphPlan?.element
            val set = graphPlan?.set

            // A set takes precedence over an element when an entry carries both.
            type = if (set != null) {
                SessionSummaryPresenter.Type.SET
            } else if (element != null) {
                SessionSummaryPresenter.Type.ELEMENT
            } else {
                SessionSummaryPresenter.Type.EMPTY
            }
        }

        // The Int is mapped back to the enum in onCreateViewHolder, so each Type needs a distinct
        // value.
        return type.value
    }

    override fun onBindViewHolder(holder: SessionSummaryViewHolder, position: Int) {
        // Binding dispatches on position rather than on view type, so positions 0 to 4 are always
        // treated as the fixed slots and only later positions reach the plan branch.
        when (position) {
            0 -> {
                // Position 0 is HEADER, which onCreateViewHolder builds as a MediaItemViewHolder.
                var sessionCardViewHolder = holder as? MediaItemViewHolder

                sessionCardViewHolder?.let {
                    // Without a session nothing on the card is bound.
                    presenter.session?.let { session ->
                        val sessionImageUrl = session.imageUrl
                        // ogGray5 fills the image view while loading and when the URL is null or
                        // fails.
                        Glide.with(it.binding.root.context).load(sessionImageUrl)
                            .placeholder(R.color.ogGray5).error(R.color.ogGray5)
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .centerCrop()
                            .into(it.binding.iconView)

                        val completedAt = session.createdAt
                        var completedAtText: String? = null

                        // If formatting createdAt throws, the error is logged and completedAtText
                        // stays null, which hides titleText below.
                        try {
                            val completedAtFormatter = DateTimeFormatter.ofPattern("MMMM dd, yyyy")
                            completedAtText = completedAtFormatter.format(completedAt)
                        } catch (throwable: Exception) {
                            ErrorLogger.logError(throwable)
                        }

                        it.binding.titleText.visibility =
                            if (completedAtText == null || completedAtText.isBlank()) View.GONE else View.VISIBLE
                        it.binding.titleText.text = completedAtText

                        // Picks white or ogGray6 for the card text, whichever contrasts more with
                        // colorPrimary; the strict comparison keeps white on a tie.
                        val primaryColor = it.binding.root.context.getColor(R.color.colorPrimary)
                        var textColor = it.binding.root.context.getColor(R.color.white)
                        val textColor2 = it.binding.root.context.getColor(R.color.ogGray6)

                        if (ColorUtils.calculateContrast(textColor2, primaryColor) > ColorUtils.calculateContrast(textColor, primaryColor)) {
                            textColor = textColor2
                        }

                        var subtitle = session.sessionTitle

                        // The track title is used only when sessionTitle is null; a blank
                        // sessionTitle is kept and hides countText.
                        if (subtitle == null) {
                            subtitle = session.trackTitle
                        }

                        it.binding.countText.visibility =
                            if (subtitle == null || subtitle.isBlank()) View.GONE else View.VISIBLE
                        it.binding.countText.text = subtitle
                        it.binding.countText.setTextColor(textColor)
                        it.binding.subtitleText.setTextColor(textColor)
                        it.binding.timeText.setTextColor(textColor)
                        it.binding.labelText.setTextColor(textColor)
                        it.binding.footerText.setTextColor(textColor)

                        // A missing elapsed time is shown as zero.
                        val elapsedTime = presenter.session?.elapsedTime ?: 0.0

                        it.binding.timeText.text = UnitConversionUtil.formatElapsedTime(elapsedTime)
                        it.binding.timeText.setTextColor(textColor)

                        val activityLogs =
                            presenter.session?.trackSessionSummary?.activityLogs ?: emptyList()
                        val measurementSystem = UnitConversionUtil.measurementSystem

                        // Maps each element id to its logged repetitions; if an element has
                        // several repetition logs, toMap keeps the last one.
                        val repetitionsMap = activityLogs.filter { it.type == "repetitions" }
                            .map { activityLog -> activityLog.elementId to activityLog.value }.toMap()
                        // Volume: weight converted to the current unit system, multiplied by the element's repetitions
                        val weightSum = activityLogs.filter { it.type == "weight" }
                            .map { activityLog ->
                                val weight = if (measurementSystem == UnitMeasurementSystem.Imperial) {
                                    // In imperial mode a "lbs" value is kept and any other unit is
                                    // treated as kilograms and multiplied into pounds.
                                    if (activityLog.units == "lbs") {
                                        activityLog.value
                                    } else {
                                        activityLog.value * 2.204623
                                    }
                                } else {
                                    // In metric mode any unit other than "lbs" is kept as is and
                                    // pound values are converted to kilograms.
                                    if (activityLog.units != "lbs") {
                                        activityLog.value
                                    } else {
                                        activityLog.value * 0.4535924
                                    }
                                }
                                // A weight whose element has no repetitions log contributes 0.
                                // Example in metric: 100 lbs with 10 repetitions gives 45.35924 ×
                                // 10 = 453.5924.
                                weight * (repetitionsMap[activityLog.elementId] ?: 0.0)
                            }.sum()

                        // The footer row and its spacer appear only when some weight was
                        // multiplied by a nonzero repetition count.
                        val showFooter = weightSum > 0

                        it.binding.spacer.visibility = if (showFooter) View.VISIBLE else View.GONE
                        it.binding.containerLayout.visibility =
                            if (showFooter) View.VISIBLE else View.GONE

                        // The pattern "0" drops the fraction, rounding half to even by default, so
                        // 453.5924 becomes "454".
                        val formattedWeight = DecimalFormat("0").format(weightSum)
                        val weightUnit = UnitConversionUtil.getWeightUnitName(UnitConversionUtil.measurementSystem).uppercase()
                        val footerText = "$formattedWeight $weightUnit"

                        it.binding.footerText.text = footerText
                    }
                }
            }
            1 -> {
                // Position 1 is NOTES.
                val notesViewHolder = holder as? NotesViewHolder

                notesViewHolder?.let {
                    // The note comes from the presenter's single healthData entry, which is
                    // separate from healthDataList used by the media slot.
                    val notes = presenter.healthData?.content?.note

                    val context = it.binding.root.context
                    val primaryColor = context.getColor(R.color.colorPrimary)
                    var textColor = context.getColor(R.color.white)
                    val textColor2 = context.getColor(R.color.ogGray6)

                    if (ColorUtils.calculateContrast(textColor2, primaryColor) > ColorUtils.calculateContrast(textColor, primaryColor)) {
                        textColor = textColor2
                    }

                    it.binding.subtitleText.setTextColor(textColor)
                    it.binding.titleText.setTextColor(textColor)

                    // A null or blank note shows the empty-state string in white_40a, replacing
                    // the contrast-picked colour set just above.
                    if (notes == null || notes.isBlank()) {
                        it.binding.titleText.text = context.getString(R.string.session_summary_notes_empty)
                        it.binding.titleText.setTextColor(context.getColor(R.color.white_40a))
                    } else {
                        it.binding.titleText.text = notes
                        it.binding.titleText.setTextColor(textColor)
                    }

                    // A new listener is attached on every bind, replacing the previous one.
                    it.binding.root.setOnClickListener(NotesClickListener())
                }
            }
            2 -> {
                // Position 2 is MEDIA.
                val mediaViewHolder = holder as? MediaViewHolder
                mediaViewHolder?.let {
                    // A null list is treated as empty.
                    val healthDataList = presenter.healthDataList ?: listOf()

                    val context = it.binding.root.context

                    val primaryColor = context.getColor(R.color.colorPrimary)
                    var textColor = context.getColor(R.color.white)
                    val textColor2 = context.getColor(R.color.ogGray6)

                    if (ColorUtils.calculateContrast(textColor2, primaryColor) > ColorUtils.calculateContrast(textColor, primaryColor)) {
                        textColor = textColor2
                    }

                    it.binding.titleView.setTextColor(textColor)
                    it.binding.subtitleView.setTextColor(textColor)

                    // The root listener receives the current list and the holder.
                    it.binding.root.setOnClickListener(EmptyMediaClickListener(healthDataList, it))

                    it.binding.imageView.setOnClickListener { _ -> it.showMediaOptions() }


                    // With no media the title text serves as the empty state and the grid is
                    // hidden; otherwise the grid replaces it.
                    if (healthDataList.isEmpty()) {
                        it.binding.recyclerView.visibility = View.GONE
                        it.binding.titleView.visibility = View.VISIBLE
                    } else {
                        it.binding.recyclerView.visibility = View.VISIBLE
                        it.binding.titleView.visibility = View.GONE
                    }

                    // A fresh four-column layout manager and SessionMediaAdapter are created on
                    // every bind, so the grid always reflects the list read in this bind.
                    it.binding.recyclerView.layoutManager = GridLayoutManager(context, 4)
                    it.binding.recyclerView.adapter = SessionMediaAdapter(healthDataList, it.listener)
                    it.binding.recyclerView.setHasFixedSize(true)
                }
            }
            3 -> {
                // Position 3 is MEASUREMENTS, built as a HeaderViewHolder.
                val headerViewHolder = holder as? HeaderViewHolder

                // The measurements card is filled only for one community identifier; for any other
                // community the row keeps its position but is hidden.
                if (OGCommunityManager.currentCommunityIdentifier == "app.ongo.community.21a12f9e5ccd4c9d9c59c2dd07e04a09") {
                    headerViewHolder?.let {
                        val measurementData: MutableMap<OGMeasurementType, OGHealthData> = mutableMapOf()

                        // Each measurement is keyed by the first measurement type whose identifier
                        // equals its type; measurements without a matching type are dropped.
                        for (measurementDataItem in presenter.measurementsData.orEmpty()) {
                            val measurementType = presenter.measurementTypes.orEmpty().firstOrNull { measurementType -> measurementType.identifier == measurementDataItem.type }

                            if (measurementType != null) {
                                // Two measurements of the same type share a key, so the later one
                                // replaces the earlier.
                                measurementData[measurementType] = measurementDataItem
                            }
                        }

                        val context = it.binding.root.context

                        val primaryColor = context.getColor(R.color.colorPrimary)
                        var textColor = context.getColor(R.color.white)

                        val secondaryTextColor = context.getColor(R.color.ogGray6)

                        // ogGray6 is used only when it contrasts strictly more than white against
                        // colorPrimary.
                        if (ColorUtils.calculateContrast(textColor, primaryColor) < ColorUtils.calculateContrast(secondaryTextColor, primaryColor)) {
                            textColor = secondaryTextColor
                        }

                        it.binding.footerText.setTextColor(textColor)

                        // headerText is shown only when no measurement matched a type.
                        it.binding.headerText.visibility = if (measurementData.isEmpty()) View.VISIBLE else View.GONE

                        it.binding.itemsRecyclerView.layoutManager = LinearLayoutManager(context)
                        it.binding.itemsRecyclerView.adapter = SessionSummaryMeasurementsAdapter(measurementData, false)
                        it.binding.itemsRecyclerView.setHasFixedSize(false)

                        it.itemView.setOnClickListener(MeasurementsClickListener())
                    }
                } else {
                    // Hiding the root leaves the row in the count.
                    headerViewHolder?.let { it.binding.root.visibility = View.GONE }
                }
            }

            4 -> {
                // Position 4 is SESSION_PLAN, which is built as a MeasurementViewHolder.
                val measurementViewHolder = holder as? MeasurementViewHolder

                measurementViewHolder?.let {
                    val context = it.binding.root.context

                    val primaryColor = context.getColor(R.color.colorPrimary)
                    // The half-transparent pair is compared the same way to tint the separator.
                    var textColor = context.getColor(R.color.white_50a)
                    val textColor2 = context.getColor(R.color.ogGray6_50a)

                    if (ColorUtils.calculateContrast(textColor2, primaryColor) > ColorUtils.calculateContrast(textColor, primaryColor)) {
                        textColor = textColor2
                    }

                    // If the separator drawable cannot be loaded, the container keeps its existing
                    // background.
                    context.getDrawable(R.drawable.view_session_summary_plan_separator)?.let { d ->
                        d.setTint(textColor)

                        it.binding.container.background = d
                    }

                    var textColor3 = context.getColor(R.color.white_80a)
                    val textColor4 = context.getColor(R.color.ogGray6)

                    // Detail text uses white_80a unless ogGray6 contrasts strictly more.
                    if (ColorUtils.calculateContrast(textColor3, primaryColor) < ColorUtils.calculateContrast(textColor4, primaryColor)) {
                        textColor3 = textColor4
                    }

                    it.binding.detail.setTextColor(textColor3)
                    // This slot only shows a heading and detail, so the icon, proficiency and
                    // progress views are hidden.
                    it.binding.icon.visibility = View.GONE
                    it.binding.proficiency.visibility = View.GONE
                    it.binding.progressBar.visibility = View.GONE
                }
            }
            else -> {
                // This cast is made before checking whether the entry is a set or an element, but
                // it is only used in the element branch.
                val healthDataViewHolder = holder as? HealthDataViewHolder

                // Same index rule as getItemViewType, so the bound entry matches the view type
                // chosen for this position.
                val graphPlan = presenter.sessionPlan.graphPlan.getOrNull(position - presenter.flags.size)

                val element = graphPlan?.element
                val set = graphPlan?.set

                if (set != null) {
                    val setViewHolder = holder as? MeasurementsViewHolder

                    setViewHolder?.let {
                        val context = it.itemView.context

                        val primaryColor = context.getColor(R.color.colorPrimary)
                        val textColor2 = context.getColor(R.color.white)
                        var textColor = context.getColor(R.color.ogGray6)

                        var accentColor = context.getColor(R.color.colorPrimaryAccent)

                        // Unlike the slot rows, a tie here goes to white, because the test is >=.
                        if (ColorUtils.calculateContrast(textColor2, primaryColor) >= ColorUtils.calculateContrast(
                                textColor,
                                primaryColor
                            )
                        ) {
                            textColor = textColor2
                        }

                        // When ogGray6 wins, the accent colour becomes white instead of
                        // colorPrimaryAccent.
                        if (textColor != textColor2) {
                            accentColor = textColor2
                        }

                        // The translucent background follows the chosen text colour: white_10a
                        // with white text, ogGray6_10a otherwise.
                        val backgroundColor2 = if (textColor == textColor2) context.getColor(R.color.white_10a) else context.getColor(R.color.ogGray6_10a)

                        it.binding.descriptionText.setTextColor(textColor)
                        it.binding.titleText.setTextColor(accentColor)
                        it.binding.iconImage.setColorFilter(accentColor)
                        it.binding.cardLayout.setBackgroundColor(backgroundColor2)
                        it.binding.descriptionText.text =  set.title
                        // Rounds is shown as its plain number in the title, with the set title as
                        // the description.
                        it.binding.titleText.text =  set.rounds.toString()
                    }
                } else if (element != null) {
                    healthDataViewHolder?.let {
                        val context = it.itemView.context

                        val primaryColor = context.getColor(R.color.colorPrimary)
                        val textColor2 = context.getColor(R.color.white)
                        var textColor = context.getColor(R.color.ogGray6)

                        var accentColor = context.getColor(R.color.colorPrimaryAccent)

                        if (ColorUtils.calculateContrast(textColor2, primaryColor) >= ColorUtils.calculateContrast(textColor, primaryColor)) {
                            textColor = textColor2
                        }

                        if (textColor != textColor2) {
                            accentColor = textColor2
                        }

                        val backgroundColor2 = if (textColor == textColor2) context.getColor(R.color.white_10a) else context.getColor(R.color.ogGray6_10a)

                        it.binding.root.setBackgroundColor(backgroundColor2)
                        it.binding.valueText.setTextColor(textColor)
                        it.binding.labelText.setTextColor(accentColor)

                        // Clipping to the outline together with the foreground drawable shapes the
                        // thumbnail frame.
                        it.binding.iconFrame.clipToOutline = true
                        it.binding.iconFrame.foreground = context.getDrawable(R.drawable.fg_session_summary_element)

                        val imageUrl = element.resourceFile?.thumbnailUrl

                        // A null or blank thumbnail URL falls back to an icon picked by the
                        // element's type.
                        if (imageUrl.isNullOrBlank()) {
                            val type = element.type
                            // Types not listed below keep the info icon.
                            var resId = R.drawable.session_icon_info

                            when(type) {
                                "og.audio" -> resId = R.drawable.session_icon_play
                                "og.video" -> resId = R.drawable.session_icon_video
                                "og.photo" -> resId = R.drawable.session_icon_photo
                                "og.activity" -> resId = R.drawable.session_icon_stopwatch
                                "og.counter" -> resId = R.drawable.session_icon_stopwatch
                                "og.stopwatch" -> resId = R.drawable.session_icon_stopwatch
                                "og.countdown" -> resId = R.drawable.session_icon_stopwatch
                                "og.guided-meditation" -> resId = R.drawable.session_icon_play
                                "og.run-tracking" -> resId = R.drawable.session_icon_walk
                                "og.user-input.yes-no" -> resId = R.drawable.session_icon_plus
                                "og.user-input.checklist" -> resId = R.drawable.session_icon_plus
                                "og.user-input.multiple-choice" -> resId = R.drawable.session_icon_plus
                            }

                            val pad = w_2.l(16, context)
                            // The icon is padded on all sides, and rightIcon is cleared so a
                            // recycled holder does not keep a thumbnail from an earlier bind.
                            it.binding.leftIcon.setPadding(pad, pad, pad, pad)
                            it.binding.rightIcon.setImageDrawable(null)
                            Glide.with(context).load(resId).circleCrop().into(it.binding.leftIcon)
                        } else {
                            // The padding is reset here because a recycled holder may still carry
                            // the padding set for the icon case.
                            it.binding.leftIcon.setPadding(0, 0, 0, 0)

                            // The same URL is loaded twice: rounded into rightIcon, showing
                            // colorPrimary on failure, and cross-faded into leftIcon.
                            Glide.with(context).load(imageUrl)
                                .error(R.color.colorPrimary)
                                .transform(RoundedImageTransformation(12, 2))
                                .into(it.binding.rightIcon)

                            Glide.with(context).load(imageUrl)
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .into(it.binding.leftIcon)
                        }

                        it.binding.valueText.text = element.title

                        // Label parts are collected in a fixed order: media duration, content
                        // duration, then capture metrics in their listed order.
                        val labelItems = mutableListOf<String>()

                        // -1.0 when there is no resource file or duration, so the check below
                        // skips it; a zero duration is skipped too.
                        val duration = element.resourceFile?.duration ?: -1.0

                        if (duration > 0) {
                            labelItems.add(UnitConversionUtil.formatElapsedTime(duration))
                        }

                        val contentDuration = element.content?.duration ?: 0.0

                        if (contentDuration > 0) {
                            labelItems.add(ringTimeText(contentDuration))
                        }

                        // Metric types other than rpe, repetitions and weight add nothing.
                        for (metric in element.captureMetrics.orEmpty()) {
                            when(metric.type) {
                                "rpe" -> {
                                    labelItems.add("RPE ${metric.defaultValue}")
                                }
                                "repetitions" -> {
                                    labelItems.add("REPS ${metric.defaultValue}")
                                }
                                "weight" -> {
                                    // A weight metric adds only the uppercase unit name, not its
                                    // default value.
                                    labelItems.add(
                                        UnitConversionUtil.getWeightUnitName(
                                            UnitConversionUtil.measurementSystem
                                        ).uppercase()
                                    )
                                }
                            }
                        }

                        // Example: metrics rpe with default 7 and repetitions with default 10 give
                        // "RPE 7 / REPS 10"; no parts give an empty string, which hides the label.
                        val label2 = labelItems.joinToString (" / ")

                        it.binding.labelText.visibility = if (label2.isBlank()) View.GONE else View.VISIBLE
                        it.binding.labelText.text = label2
                    }
                }
            }
        }
    }

    /**
     * Builds the holder for a Type value returned by getItemViewType; each binding is inflated
     * with attachToRoot false, as RecyclerView attaches item views itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SessionSummaryViewHolder {

        val layoutInflater = LayoutInflater.from(parent.context)

        // A view type that matches no enum value falls back to EMPTY.
        val type = SessionSummaryPresenter.Type.values().firstOrNull { type -> type.value == viewType } ?: SessionSummaryPresenter.Type.EMPTY

        val viewHolder = when (type) {
            SessionSummaryPresenter.Type.SESSION_PLAN -> {
                val binding = DataBindingUtil.inflate<ViewSessionPreviewPlanHeaderBinding>(layoutInflater, R.layout.view_session_preview_plan_header, parent, false)
                MeasurementViewHolder(binding)
            }
            SessionSummaryPresenter.Type.HEADER -> {
                val binding = DataBindingUtil.inflate<ViewSessionSummaryHeaderCardBinding>(layoutInflater, R.layout.view_session_summary_header_card, parent, false)
                MediaItemViewHolder(binding)
            }
            SessionSummaryPresenter.Type.NOTES -> {
                val binding = DataBindingUtil.inflate<ViewSessionSummaryNotesBinding>(layoutInflater, R.layout.view_session_summary_notes, parent,false)
                NotesViewHolder(binding)
            }
            SessionSummaryPresenter.Type.MEDIA -> {
                val binding = DataBindingUtil.inflate<ViewSessionSummaryMediaBinding>(layoutInflater, R.layout.view_session_summary_media, parent,false)
                MediaViewHolder(binding, mediaListener)
            }
            SessionSummaryPresenter.Type.ELEMENT -> {
                val binding = DataBindingUtil.inflate<ViewSessionPreviewPlanElementBinding>(layoutInflater, R.layout.view_session_preview_plan_element, parent,false)
                HealthDataViewHolder(binding)
            }
            SessionSummaryPresenter.Type.SET -> {
                val binding = DataBindingUtil.inflate<ViewSessionPreviewSetHeaderBinding>(layoutInflater, R.layout.view_session_preview_set_header, parent,false)
                MeasurementsViewHolder(binding)
            }
            SessionSummaryPresenter.Type.MEASUREMENTS -> {
                val binding = DataBindingUtil.inflate<ViewSessionSummaryMeasurementsBinding>(layoutInflater, R.layout.view_session_summary_measurements, parent,false)
                HeaderViewHolder(binding)
            }
            else -> {
                // EMPTY rows get a bare View in the base holder, which none of the as? casts in
                // onBindViewHolder accept, so nothing is bound to it.
                val view = View(parent.context)
                SessionSummaryViewHolder(view)
            }
        }

        return viewHolder
    }
}
