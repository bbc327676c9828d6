/*
 * Keeps one ExoPlayer, built from the given context, and the resource file currently assigned to
 * it for this ViewModel's lifetime.
 */
package life.ongo.android.app.viewmodels

import android.content.Context
import androidx.lifecycle.ViewModel
import com.google.android.exoplayer2.ExoPlayer
import life.ongo.android.app.models.api.common.OGResourceFile

class MediaPlayerViewModel(context: Context) : ViewModel() {

    val player: ExoPlayer = ExoPlayer.Builder(context).build()
    var currentResource: OGResourceFile? = null
}
