/*
 * Opens the system content picker from a choice dialog: index 0 asks for any image, 1 asks for an
 * MP4 video, and any other index does nothing.
 */
package life.ongo.android.app.fragments.community

import android.content.DialogInterface
import android.content.Intent

class MediaPickClickListener(private val fragment: CommunityBaseFragment) :
    DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, which: Int) {
        // Request code 2 picks an image, 3 picks a video.
        val pair = when (which) {
            0 -> "image/*" to 2
            1 -> "video/mp4" to 3
            else -> return
        }
        fragment.run {
            Intent(Intent.ACTION_GET_CONTENT).apply {
                type = pair.first
                // With no attached activity the click is dropped, and the intent starts only if
                // some app can handle it.
                if (resolveActivity(activity?.packageManager ?: return) != null) {
                    startActivityForResult(this, pair.second)
                }
            }
        }
    }
}
