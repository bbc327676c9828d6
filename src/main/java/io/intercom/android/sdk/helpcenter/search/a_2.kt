/*
 * Click listener whose target must be a SessionFragment, or the cast throws. kind is stored but
 * never read.
 */
package io.intercom.android.sdk.helpcenter.search

import android.view.View
import androidx.navigation.fragment.findNavController
import life.ongo.android.app.fragments.session.SessionFragment

/**
 * App click listener (under a shrunk name): kind 5 is the session pager's info button, which opens
 * the info screen of the element on the current page.
 */
class a_2(private val target: Any, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        val fragment = target as SessionFragment
        // With no pendingInfo the click does nothing. Otherwise x.Y receives the NavController and
        // that value.
        fragment.pendingInfo?.let { androidx.compose.animation.x.Y(fragment.findNavController(), it) }
    }
}
