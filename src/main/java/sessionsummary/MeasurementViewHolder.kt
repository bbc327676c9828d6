/*
 * Row holder exposing a progress item binding and passing its root up.
 */
package sessionsummary

import app.databinding.ProgressItemBinding

class MeasurementViewHolder(val binding: ProgressItemBinding) : SessionSummaryViewHolder(binding.root)
