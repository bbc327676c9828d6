/*
 * Lists health measurements for a session summary, one row per map entry, in the map's iteration
 * order. Each row shows the type's name and, when data exists, the value formatted as a length or
 * mass in the current measurement system. In editable mode, a row without data shows an icon and
 * opens a MeasurementClickListener with "create", and a row with data opens one with "update".
 * Read-only rows use MeasurementsClickListener.
 */
package life.ongo.android.app.adapters.session_summary

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import app.databinding.ImageAndTwoTextsBaseBinding
import life.ongo.android.app.models.api.health.OGHealthData
import life.ongo.android.app.models.api.health.OGMeasurementType
import life.ongo.android.app.utils.UnitConversionUtil
import sessionsummary.MeasurementClickListener
import sessionsummary.MeasurementItemHolder
import sessionsummary.MeasurementsClickListener
import units.UnitFormatter

class SessionSummaryMeasurementsAdapter (private val data: Map<OGMeasurementType, OGHealthData>, private val editable: Boolean)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Built lazily on first bind by copying each map entry into a Pair, so positions follow map
     * iteration order. An empty map gives an empty list, and a single entry gives a one-element
     * list.
     */
    private val dataList: List<Pair<OGMeasurementType, OGHealthData?>> by lazy {
        if (data.isEmpty()) {
            emptyList()
        } else {
            val iterator = data.iterator()
            if (!iterator.hasNext()) {
                emptyList()
            } else {
                val first = iterator.next()
                if (!iterator.hasNext()) {
                    listOf(Pair(first.key, first.value))
                } else {
                    val list = ArrayList<Pair<OGMeasurementType, OGHealthData?>>(data.size)
                    list.add(Pair(first.key, first.value))
                    do {
                        val e = iterator.next()
                        list.add(Pair(e.key, e.value))
                    } while (iterator.hasNext())
                    list
                }
            }
        }
    }

    /**
     * Counts map entries, which always equals dataList's length because dataList holds one pair
     * per entry.
     */
    override fun getItemCount(): Int {
        return data.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: ImageAndTwoTextsBaseBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context), R.layout.view_session_summary_measurement_item, parent, false)
        return MeasurementItemHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as MeasurementItemHolder
        // A position outside dataList returns early, leaving the row as it was last bound.
        val (measurementType, measurementData) = dataList.getOrNull(position) ?: return

        //Colors
        val context = holder.binding.root.context
        // The two text colors are compared by contrast ratio against colorPrimary. On a tie white
        // wins, because only a strictly higher gray ratio selects gray.
        val colorPrimary = context.getColor(R.color.colorPrimary)
        val white = ContextCompat.getColor(context, R.color.white)
        val gray = ContextCompat.getColor(context, R.color.ogGray6)
        // Pick whichever of white or gray stands out more against the primary color
        val contrastingText = if (ColorUtils.calculateContrast(white, colorPrimary) < ColorUtils.calculateContrast(gray, colorPrimary)) {
            gray
        } else {
            white
        }

        //Set name
        holder.binding.primaryText.apply {
            text = measurementType.name ?: measurementData?.name ?: "--"
            setTextColor(contrastingText)
        }

        val action = when {
            editable && measurementData == null -> {
                "create"
            }
            editable && measurementData != null -> {
                "update"
            }
            else -> {
                null
            }
        }

        // Read-only rows get a MeasurementsClickListener, which receives no measurement, so the
        // action string is used only when editable.
        holder.binding.root.setOnClickListener(
            if (editable) MeasurementClickListener(measurementType, action, measurementData)
            else MeasurementsClickListener()
        )

        // Both views are hidden first because holders are reused. Then either the add icon
        // (editable, no data) or the value text (data present) is shown. A read-only row without
        // data shows neither.
        holder.binding.icon.visibility = View.GONE
        holder.binding.secondaryText.visibility = View.GONE
        if (editable && measurementData == null) {

            holder.binding.icon.visibility = View.VISIBLE
        } else if (measurementData != null) {

            holder.binding.secondaryText.visibility = View.VISIBLE
            holder.binding.secondaryText.setTextColor(contrastingText)
            // A missing value is formatted as 0.0, so a mass entry with a null value shows a
            // formatted zero mass.
            val value = measurementData.value ?: 0.0
            val unitFormatter = UnitFormatter(UnitConversionUtil.measurementSystem, 2);
            // unitClass is matched against the exact strings "length" and "mass".
            val formattedValue = when (measurementType.unitClass) {
                "length" -> {

                    unitFormatter.formatLength(value)
                }
                "mass" -> {

                    unitFormatter.formatMass(value)
                }
                else -> {

                    // Unit classes other than length and mass show "--" as their value.
                    "--"
                }
            }

            holder.binding.secondaryText.text = formattedValue
        }
    }

}
