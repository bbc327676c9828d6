/*
 * Blocks the profile's user on a dialog click: the user id comes from the fragment's arguments,
 * and without it nothing happens.
 */
package life.ongo.android.app.fragments.profile

import android.content.DialogInterface

class BlockUserClickListener(private val fragment: ProfileFragment) :
  DialogInterface.OnClickListener {

  override fun onClick(di: DialogInterface, i: Int) {

    val userId = fragment.arguments?.getString("Arg : User Id") ?: return

    // Both community caches are invalidated before the block request is made.
    fragment.communityViewModel.invalidateFeed()
    fragment.communityViewModel.invalidateDetails()

    fragment.profileViewModel.blockProfile(userId)
  }

}
