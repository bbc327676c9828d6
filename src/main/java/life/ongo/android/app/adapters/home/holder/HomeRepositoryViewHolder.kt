/*
 * View holder that keeps an image-text binding together with the home repository it was given. Its
 * view type constant is 0.
 */
package life.ongo.android.app.adapters.home.holder

import app.databinding.ImageTextPairBinding
import life.ongo.android.app.repositories.OGHomeRepository

class HomeRepositoryViewHolder(val binding: ImageTextPairBinding, val homeRepository: OGHomeRepository) : SimpleHolder(binding.root){
    companion object {
        const val VIEW_TYPE = 0
    }
}
