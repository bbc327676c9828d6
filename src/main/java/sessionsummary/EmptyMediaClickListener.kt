/*
 * Opens the holder's media options dialog only while the resource file list is empty; other clicks
 * are ignored.
 */
package sessionsummary

import android.view.View

class EmptyMediaClickListener(
    private val resourceFiles: List<Any>,
    private val owner: MediaViewHolder
) : View.OnClickListener {
    override fun onClick(view: View?) {
        if(resourceFiles.isEmpty()) {
            owner.showMediaOptions()
        }
    }
}
