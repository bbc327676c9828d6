/*
 * Row holder exposing a title and subtitle binding, passing its root up.
 */
package sessionsummary

import app.databinding.TitleSubtitleBinding

class NotesViewHolder(val binding: TitleSubtitleBinding) : SessionSummaryViewHolder(binding.root)
