/*
 * Preview holder that only exposes a list-with-empty-state binding.
 */
package life.ongo.android.app.adapters.session_preview.holder

import app.databinding.ListWithEmptyBinding

class SessionMediaHolder(val binding: ListWithEmptyBinding): PreviewHolder(binding.root)
