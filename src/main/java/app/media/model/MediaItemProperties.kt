/*
 * Implementers expose two read-only properties; only mediaDrm may be null.
 */
package app.media.model

import android.net.Uri

/** What a playable media item tells: where it is and its DRM settings, if any. */
interface MediaItemProperties {
    val uri: Uri
    val mediaDrm: MediaDrm?
}
