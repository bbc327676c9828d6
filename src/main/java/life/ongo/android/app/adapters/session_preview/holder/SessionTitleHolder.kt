/*
 * Preview holder that only exposes a recycler title binding.
 */
package life.ongo.android.app.adapters.session_preview.holder

import app.databinding.RecyclerTitleBinding

class SessionTitleHolder(val binding: RecyclerTitleBinding) : PreviewHolder(binding.root)
