package io.intercom.android.sdk.helpcenter.search

import android.view.View
import helpers.SearchUtil
import life.ongo.android.app.fragments.misc.ReviewDialogFragment

/**
 * The app's click listener that the shrinker filed under this name. Type 2: the review prompt's
 * "later" button, which closes the prompt (the request date is already stored).
 */
class c_2(private val target: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        SearchUtil.navController(target as ReviewDialogFragment).popBackStack()
    }
}
