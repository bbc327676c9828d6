/*
 * Holder for a collapsible profile section. The image is clipped to its outline, and the row
 * starts hidden until a binder shows it.
 */
package life.ongo.android.app.adapters.profile.holder

import app.databinding.ProfileCompleteBindingBase

class ProfileSectionViewHolder(
    val binding: ProfileCompleteBindingBase,
    val isCollapsed: Boolean
) : BaseProfileViewHolder(binding.root) {

    companion object {
        private const val DEFAULT_INDEX = 0
    }

    var listener: ProfileItemListener? = null

    init {
        binding.imageView.clipToOutline = true
        setContentVisible(false)
    }

}
