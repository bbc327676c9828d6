/*
 * Preview holder that only exposes a card info binding.
 */
package life.ongo.android.app.adapters.session_preview.holder

import app.databinding.CardInfoBinding

class SessionNotesHolder(val binding: CardInfoBinding) : PreviewHolder(binding.root)
