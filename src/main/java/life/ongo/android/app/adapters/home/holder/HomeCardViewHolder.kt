/*
 * Holds one home card's binding along with a presenter, a tag adapter, a selection index and a
 * click listener built with this holder. Shared helpers handle optional text and image loading.
 * hideContent collapses the card's content areas and drops the carousel's item decoration.
 */
package life.ongo.android.app.adapters.home.holder

import app.home.adapters.HomeCardTagAdapter
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.ongo.clicklisteners.MultiTargetClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.databinding.CardsBinding
import listeners.HomeCardClickListener
import life.ongo.android.app.models.local.home.HomeCardPresenter

class HomeCardViewHolder(val binding: CardsBinding) : SimpleHolder(binding.root) {

    var presenter: HomeCardPresenter? = null
    val adapter = HomeCardTagAdapter()
    var selectedIndex = -1
    val clickListener = MultiTargetClickListener(this, 3)

    fun hideContent() {
        listOf(
            binding.homeCardContentContainer,
            binding.homeCardImageCardContainer,
            binding.homeCardMedia,
            binding.homeCardCarousel
        )
            .forEach { it.visibility = View.GONE }
        // A decoration is removed only when exactly one is attached. A card with none is left as
        // it is, and so is a card with more than one.
        if (binding.homeCardCarousel.itemDecorationCount == 1) {
            binding.homeCardCarousel.removeItemDecorationAt(0)
        }
    }

    var listener: HomeCardClickListener? = null

    companion object {
        const val VIEW_TYPE = 0

        @JvmStatic
        fun setTextOrHide(view: TextView, s: String?, b : Boolean?) {
            view.text = s
            view.visibility = if (b != false && !s.isNullOrBlank()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        @JvmStatic
        fun loadImage(context: Context?, s: String?, view1: ImageView?, highlighted: Boolean) {
            // A missing context or target view returns without starting any load.
            if (context == null) return
            if (view1 == null) return
            val request = Glide.with(context)
                .load(s)
            request.transition(DrawableTransitionOptions.withCrossFade())
            request
                .run {
                    // Only highlighted images are center-cropped. Other images get no crop option
                    // here.
                    if (highlighted) centerCrop() else this
                }
                .disallowHardwareConfig()
                .into(view1)
        }
    }
}

/** view_home_card's views under their layout ids (the binding holds them under other names). */
private val CardsBinding.homeCardContentContainer get() = contentContainer
private val CardsBinding.homeCardImageCardContainer get() = overlayFrame
private val CardsBinding.homeCardMedia get() = badgeImage
private val CardsBinding.homeCardCarousel get() = itemsRecyclerView
