/*
 * Row holder exposing a card info binding and passing its root up.
 */
package sessionsummary

import app.databinding.CardInfoBinding

class MeasurementsViewHolder(
    val binding: CardInfoBinding
) : SessionSummaryViewHolder(binding.root)
