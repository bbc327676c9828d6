/*
 * Turns a list of activity log groups into a flat list of rows for a RecyclerView: placeholder
 * rows, a date header whenever the day changes, and one row per group. Assigning activities
 * rebuilds the private rows list and redraws the whole list. getItemViewType, onCreateViewHolder
 * and onBindViewHolder then all read rows by position. A group row swaps a label for a value for
 * each log type it holds, formats durations as minutes, seconds and hundredths, and shows the
 * group's time of day in the device's zone and clock style.
 */
package session.adapters

import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import api.models.ActivityLogGroup
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import com.google.android.gms.measurement.internal.w_2
import holders.BaseViewHolder
import holders.DateViewHolder
import holders.LogViewHolder
import holders.PlaceholderViewHolder
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter

class ActivityLogAdapter : RecyclerView.Adapter<BaseViewHolder>() {
    /**
     * View-type ids that getItemViewType derives from a row's fields and that onCreateViewHolder
     * and onBindViewHolder switch on.
     */
    companion object {
        const val IS_PLACEHOLDER = 1
        const val IS_ACTIVITY_DATE = 2
        const val IS_ACTIVITY = 3
    }

    /**
     * One display row: a header sets only date, a group row sets only activity, and a row with
     * neither set is a placeholder.
     */
    class ActivityRow(
        val date: LocalDate? = null,
        val activity: ActivityLogGroup? = null
    )

    /**
     * Built only by the activities setter; positions and the item count come from here rather than
     * from activities, because headers add rows.
     */
    private var rows: List<ActivityRow> = listOf()
    var activities: List<ActivityLogGroup> = listOf()
        set(activities) {
            /**
             * Placeholders leave curDate untouched, so a placeholder between two same-day groups
             * does not add a second header.
             */
            var curDate: LocalDate? = null

            val fv = ArrayList<ActivityRow>()

            for (activity in activities) {
                if (activity.isPlaceHolder) {
                    fv.add(ActivityRow())
                    continue
                }

                // a date header row is inserted whenever the day changes
                val activityDate = activity.date.toLocalDate()
                // A header is added only when the day differs from the previous group's, so
                // same-day groups share a header only when adjacent; days A, A, B, A give headers
                // before the first, third and fourth group. The day comes from the date's own
                // zone, while the time label below converts to the device zone.
                if (curDate != activityDate) {
                    curDate = activityDate
                    fv.add(ActivityRow(date = curDate))
                }
                fv.add(ActivityRow(activity = activity))
            }

            rows = fv

            field = activities

            /**
             * The whole list is redrawn because rebuilding the headers can shift row positions
             * anywhere.
             */
            notifyDataSetChanged()
        }

    override fun getItemViewType(position: Int): Int {
        // A position outside rows, or a row with neither field set, maps to placeholder; date is
        // tested before activity.
        return rows.getOrNull(position)?.let{
            when {
                it.date != null -> IS_ACTIVITY_DATE
                it.activity != null -> IS_ACTIVITY
                else -> IS_PLACEHOLDER
            }} ?: IS_PLACEHOLDER
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val row = rows.getOrNull(position)
        // A holder of the wrong class is skipped by the safe casts, and the bare returns inside
        // let leave onBindViewHolder entirely.
        when (getItemViewType(position)) {
            IS_ACTIVITY_DATE ->
                (holder as? DateViewHolder)?.let {
                    val ld = row?.date ?: return

                    // The pattern gives the full weekday name, full standalone month name, day of
                    // month and four-digit year, in the default locale.
                    it.binding.dateLabel.text = ld.format(DateTimeFormatter.ofPattern("eeee, LLLL d, yyyy"))
                }

            IS_ACTIVITY ->
                (holder as? LogViewHolder)?.let {
                    val activity = row?.activity ?: return

                    // Holders are recycled, so every bind resets first: all labels shown, all
                    // values hidden; each log below then hides its own label and shows its value.
                    listOf(it.binding.firstLabel, it.binding.secondLabel, it.binding.thirdLabel, it.binding.fourthValue)
                        .forEach { v -> v.visibility = View.VISIBLE }
                    // A weight row leaves its unit text on fourthValue
                    it.binding.fourthValue.text = ""
                    listOf(it.binding.firstValue, it.binding.secondValue, it.binding.thirdValue, it.binding.summaryText)
                        .forEach { v -> v.visibility = View.GONE }
                    // Each log type owns one label/value pair; a type listed twice writes the same
                    // pair twice so the last log wins, and unknown types change nothing.
                    activity.activityLogs.forEach { activityLog ->
                        val toHide: Pair<TextView, TextView> = when (activityLog.type) {
                            "duration" -> {
                                Pair(it.binding.firstLabel, it.binding.firstValue)
                            }
                            "repetitions" -> {
                                Pair(it.binding.secondLabel, it.binding.secondValue)

                            }
                            "rpe" -> {
                                Pair(it.binding.thirdLabel, it.binding.thirdValue)
                            }
                            "weight" -> {
                                // For weight the unit string goes on fourthValue, which then
                                // serves as the label and is hidden, while summaryText carries the
                                // number.
                                it.binding.fourthValue.setText(
                                    if (activityLog.units == "lbs") R.string.session_strength_lbs
                                    else R.string.session_strength_kg
                                )
                                Pair(it.binding.fourthValue, it.binding.summaryText)
                            }
                            else -> return@forEach
                        }

                        toHide.first.visibility = View.GONE


                        if(activityLog.type == "duration") {
                            // shown as mm:ss.hh, the fraction taken from the two-decimal text
                            val f = activityLog.time.toDouble()
                            val d = f.toInt()
                            // Example: time 125.37 gives d = 125 and fraction text 37, since the
                            // regex strips the leading digits plus the one character after them;
                            // 125 % 60 = 5 and 125 / 60 = 2 are each passed to w_2.P.
                            val seconds = "%.2f".format(f).replace("^\\d+.".toRegex(), "")
                            val cent = d % 60
                            val sec = w_2.P(cent)
                            val min = w_2.P(d / 60)


                            // From 60 seconds up the minutes come from d / 60; from 1 to 59 the
                            // minute part is fixed at 00; below 1 the whole part is 00:00 and only
                            // the fraction varies.
                            val r = if (d >= 60) "$min:$sec."
                            else if (d in 1..59) "00:$sec."
                            else "00:00."

                            toHide.second.text = r + seconds
                        } else {
                            toHide.second.text = activityLog.value.toString()
                        }

                        toHide.second.visibility = View.VISIBLE
                    }

                    // The time is shifted to the device zone, and the holder's 24-hour or 12-hour
                    // formatter is chosen from the system clock setting on every bind.
                    it.binding.fourthLabel.text = activity.date.withZoneSameInstant(ZoneId.systemDefault())
                        .format(
                            if (DateFormat.is24HourFormat(it.itemView.context)) it.formatter24Hour
                            else it.formatter12Hour
                    )
                }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // Any view type other than the two known ones, IS_PLACEHOLDER included, inflates the
        // placeholder layout.
        return when (viewType) {
            IS_ACTIVITY ->
                LogViewHolder(DataBindingUtil.inflate(inflater, R.layout.view_activity_log, parent, false))

            IS_ACTIVITY_DATE ->
                DateViewHolder(DataBindingUtil.inflate(inflater, R.layout.view_activity_date, parent, false))

            else ->
                PlaceholderViewHolder(DataBindingUtil.inflate(inflater, R.layout.view_activity_placeholder, parent, false))
        }
    }

    override fun getItemCount(): Int {
        // Counts headers and placeholders too, so it exceeds activities.size whenever any header
        // is present.
        return rows.size
    }

}
