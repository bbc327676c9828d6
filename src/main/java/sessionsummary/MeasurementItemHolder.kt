package sessionsummary

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ImageAndTwoTextsBaseBinding

/**
 * One measurement row (view_session_summary_measurement_item): primaryText is the name,
 * secondaryText the value, icon the chevron of a row still to fill in.
 */
class MeasurementItemHolder(val binding: ImageAndTwoTextsBaseBinding) : RecyclerView.ViewHolder(binding.root)
