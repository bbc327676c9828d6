/*
 * Plain profile row holder that only exposes its text field binding.
 */
package life.ongo.android.app.adapters.profile.holder

import app.databinding.TextFieldsBinding

class ProfileSimpleViewHolder(
    val binding: TextFieldsBinding
) : BaseProfileViewHolder(binding.root)
