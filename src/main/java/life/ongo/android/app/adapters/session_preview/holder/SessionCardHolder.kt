/*
 * Preview holder exposing a card header binding; its companion object is empty.
 */
package life.ongo.android.app.adapters.session_preview.holder

import app.databinding.CardHeaderBase

class SessionCardHolder(val binding: CardHeaderBase) : PreviewHolder(binding.root) {
    companion object
}
