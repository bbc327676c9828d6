/*
 * Row holder exposing a text binding and passing its root up.
 */
package sessionsummary

import app.databinding.FrameTextBinding

class HealthDataViewHolder(val binding: FrameTextBinding) : SessionSummaryViewHolder(binding.root)
