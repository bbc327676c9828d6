/*
 * Glide request listener for a progress-media thumbnail that only logs failures and leaves both
 * outcomes to Glide.
 */
package sessionsummary

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import life.ongo.android.app.models.api.common.OGResourceFile
import logging.Logger

/**
 * Logs a progress-media thumbnail that fails to load; Glide then shows its error state.
 */
class MediaImageLoadListener(
    private val holder: HealthDataHolder,
    private val resourceFile: OGResourceFile?
) : RequestListener<Drawable> {

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        Logger.error("Thumbnail failed to load: ${resourceFile?.thumbnailUrl}")
        // Returning false lets Glide carry on with its own failure handling; a null resourceFile
        // logs null as the URL.
        return false
    }

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        // Returning false lets Glide put the drawable into the target as usual.
        return false
    }
}
