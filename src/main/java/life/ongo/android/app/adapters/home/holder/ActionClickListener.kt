/*
 * Handles a click according to the integer kind it was built with, and casts target and payload to
 * the types that kind expects. Kind 0 builds media-selection directions for a program session.
 * Kind 1 asks a profile holder's listener to sync a completed session. Kind 2 expands a clamped
 * description. Any other value records a splash event and moves to the email onboarding
 * destination. The casts are not checked against the kind, so a target or payload of the wrong
 * type throws when clicked.
 */
package life.ongo.android.app.adapters.home.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.animation.x
import androidx.compose.foundation.text.k_2
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.Navigation
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import com.google.android.gms.measurement.internal.w_2
import life.ongo.android.app.adapters.profile.holder.ProfileSectionViewHolder
import life.ongo.android.app.fragments.onboardingv2.OnboardingV2LandingFragment
import life.ongo.android.app.models.api.home.OGHomeCardProgramCarouselSession
import life.ongo.android.app.models.api.session.OGSessionComplete
import life.ongo.android.app.models.api.sync.OGSyncType
import directions.MediaSelectionSheet
import helpers.SearchUtil

class ActionClickListener(val target : Any?, val payload : Any?, val kind : Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when(kind){
            //open program session
            0->{
                // target is the nullable first argument to MediaSelectionSheet.directions, the
                // position where CarouselStartClickListener passes the carousel's objectId.
                // payload must be a non-null session.
                val s = target as String?
                val program = payload as OGHomeCardProgramCarouselSession
                val dir = MediaSelectionSheet.directions(s, program.objectId, program.isPremium)
                x.Y(Navigation.findNavController(v), dir)
            }
            //track session complete
            1->{
                val profileSectionViewHolder = target as ProfileSectionViewHolder
                val session = payload as OGSessionComplete
                val listener = profileSectionViewHolder.listener
                // With no listener on the holder, the click does nothing.
                listener?.onSyncRequested(session, OGSyncType.TrackSessionComplete)
            }
            //see more
            2->{
                val descTextView = target as TextView
                val toggleIcon = payload as ImageView
                val tv = descTextView
                with(tv) {
                    // Expansion only goes one way. Only a view still at 6 lines changes, and the
                    // toggle icon is hidden, so a later click leaves the text as it is.
                    if (maxLines == 6) {
                        maxLines = Int.MAX_VALUE
                        foreground = null
                        // setPadding replaces all four paddings, leaving 0 on three sides and the
                        // value w_2.l gives for 40 at the bottom.
                        setPadding(0, 0, 0, w_2.l(40, v.context))
                        toggleIcon.visibility = View.GONE
                    }
                }
            }
            //splash email
            else->{
                // Every kind other than 0, 1 and 2 lands here, negative values included. The map
                // cast is unchecked, so any Map passes.
                val props = target as Map<String, Any?>
                val holder = payload as OnboardingV2LandingFragment
                props.apply {
                    k_2.C("splash_continue_with_email_pressed", this)
                }
                val directions = ActionOnlyNavDirections(R.id.action_onboardingLandingV2Fragment_to_onboardingEmailFragment)
                x.Y(SearchUtil.findNavController(holder), directions)
            }
        }
    }
}
