/*
 * Click listener that casts target to a Fragment on each click and pops that fragment's navigation
 * back stack. type is never read.
 */
package io.intercom.android.sdk.helpcenter.search

import android.view.View
import androidx.fragment.app.Fragment
import helpers.SearchUtil

/**
 * The app's click listener that the shrinker filed under this name. Type 2 (its one caller): the
 * review prompt's "later" button (ReviewDialogFragment), which closes the prompt; the request date
 * is already stored when the prompt opens.
 */
class c_2(private val target: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // popBackStack returns false and changes nothing when there is no entry to pop.
        SearchUtil.navController(target as Fragment).popBackStack()
    }
}
