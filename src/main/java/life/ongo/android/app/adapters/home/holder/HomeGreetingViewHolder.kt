/*
 * Binds the greeting header. It writes a welcome line built from the current user's first name
 * plus a string resource, and lets the background image take its height from its constraints. It
 * then switches the content switcher to its second child and wires the start button to
 * CarouselStartClickListener.
 */
package life.ongo.android.app.adapters.home.holder

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearSnapHelper
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import app.databinding.ViewSwitcherBinding
import life.ongo.android.app.models.api.common.OGUser
import life.ongo.android.app.models.api.home.OGHomeCardProgramCarousel

class HomeGreetingViewHolder(val binding: ViewSwitcherBinding) : SimpleHolder(binding.root) {

    companion object {
        const val VIEW_TYPE = 0
    }

    val adapter = LinearSnapHelper()

    fun bind(carousel: OGHomeCardProgramCarousel?, enrolled: Boolean) {

        OGUser.getCurrentUser().run {
            val firstName = this?.firstName
            var title = "Welcome, ${firstName}!"
            val subtitle = itemView.context.getString(R.string.home_greeting_enroll_subtitle)
            with(binding){
                subtitleText.text = title
                titleText.text = subtitle
                with(homeGreetingBackgroundImage){
                    val params_ = layoutParams as ConstraintLayout.LayoutParams
                    // In a ConstraintLayout a height of 0 means match constraints, so the image is
                    // sized by its constraints. Assigning layoutParams back makes the view apply
                    // the change.
                    params_.height = 0
                    layoutParams = params_
                }
                contentSwitcher.displayedChild = 1
                // The listener is attached even when the button is hidden, and it does nothing
                // unless enrolled is true.
                btnStartHere.isVisible = enrolled
                btnStartHere.setOnClickListener(CarouselStartClickListener(carousel = carousel, enrolled = enrolled))
            }
        }
    }

}

/** view_home_program_carousel's greeting views under their layout ids (the binding holds them as iconImage, actionButton). */
private val ViewSwitcherBinding.homeGreetingBackgroundImage get() = iconImage
private val ViewSwitcherBinding.btnStartHere get() = actionButton
