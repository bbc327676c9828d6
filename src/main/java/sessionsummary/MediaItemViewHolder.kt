/*
 * Row holder exposing a session header binding and passing its root up.
 */
package sessionsummary

import app.databinding.SessionHeaderBinding

class MediaItemViewHolder(
    val binding: SessionHeaderBinding) : SessionSummaryViewHolder(binding.root)
