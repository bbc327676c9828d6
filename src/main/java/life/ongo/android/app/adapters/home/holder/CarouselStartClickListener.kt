/*
 * Click handler for the greeting's start button. It builds media-selection directions from the
 * carousel's id, the first session's id and that session's premium flag.
 */
package life.ongo.android.app.adapters.home.holder

import android.view.View
import androidx.navigation.Navigation
import life.ongo.android.app.models.api.home.OGHomeCardProgramCarousel
import directions.MediaSelectionSheet

class CarouselStartClickListener(
    val carousel: OGHomeCardProgramCarousel?,
    val enrolled: Boolean
) : View.OnClickListener {
    override fun onClick(v: View?) {
        carousel?.items?.let {
            // Nothing happens unless enrolled is true and the item list is non-null and non-empty.
            val firstSession = if (enrolled && it.isNotEmpty()) {
                it.first()
            } else null
            firstSession?.let {
                val type = firstSession.isPremium
                val dir = MediaSelectionSheet.directions(
                    carousel.objectId,
                    firstSession.objectId,
                    type
                )
                // A null view throws here.
                androidx.compose.animation.x.Y(Navigation.findNavController(v!!), dir)
            }
        }
    }
}
