/*
 * Holder exposing the track completions binding's root as a row view.
 */
package app.library.adapters

import app.databinding.ViewProgramTrackCompletionsBinding

class ProgramActionViewHolder(val binding: ViewProgramTrackCompletionsBinding) :
    BaseViewHolder(binding.root)
