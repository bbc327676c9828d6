/*
 * Preview holder that only exposes an element item binding.
 */
package life.ongo.android.app.adapters.session_preview.holder

import app.databinding.ElementItemBinding

class SessionRowHolder(val binding: ElementItemBinding) : PreviewHolder(binding.root)
