package sessionsummary

import app.databinding.TitleSubtitleBinding

/**
 * Wraps a TitleSubtitleBinding, and the binding root becomes the item view.
 */
class NotesViewHolder(private val binding: TitleSubtitleBinding) : BaseFeedViewHolder(binding.root)
