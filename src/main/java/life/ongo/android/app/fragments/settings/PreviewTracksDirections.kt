/*
 * Builds navigation actions that leave the preview-tracks screen. Each nested data class pairs a
 * fixed action id with a Bundle of its constructor values, and the Bundle is rebuilt on every read
 * of arguments. The companion object offers short factories that fill in fixed defaults and return
 * the actions typed as NavDirections.
 */
package life.ongo.android.app.fragments.settings

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import app.ongo.client.android.R
import java.io.Serializable
import life.ongo.android.app.models.api.session.OGSession

class PreviewTracksDirections private constructor() {
  data class ActionPreviewTracksFragmentToLibrarySessionPreviewFragment(
    val sessionId: String,
    val isSingle: Boolean,
    val isDownloaded: Boolean,
    val isExpert: Boolean,
    val session: OGSession?,
    val isResumeSession: Boolean,
    val trackId: String?,
    val premium: String
  ) : NavDirections {
    public override val actionId: Int = R.id.action_previewTracksFragment_to_librarySessionPreviewFragment
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("sessionId", this.sessionId)
        result.putBoolean("isSingle", this.isSingle)
        result.putBoolean("isDownloaded", this.isDownloaded)
        result.putBoolean("isExpert", this.isExpert)
        // The check runs on the OGSession class, not on the value, so a null session is still
        // stored under "session"; if OGSession is neither Parcelable nor Serializable, the key is
        // never written.
        if (Parcelable::class.java.isAssignableFrom(OGSession::class.java)) {
          result.putParcelable("session", this.session as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(OGSession::class.java)) {
          result.putSerializable("session", this.session as Serializable?)
        }
        result.putBoolean("isResumeSession", this.isResumeSession)
        result.putString("trackId", this.trackId)
        result.putString("premium", this.premium)
        return result
      }
  }

  data class ActionPreviewTracksToDordaTo(
    val trackId: String,
    val isExpert: Boolean = true
  ) : NavDirections {
    public override val actionId: Int = R.id.action_previewTracksFragment_to_dordaToFragment
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("trackId", this.trackId)
        result.putBoolean("isExpert", this.isExpert)
        return result
      }
  }

  public companion object {
    /**
     * Apart from sessionId, every argument is fixed: single, not downloaded, expert, no session,
     * not a resumed session and no track id.
     */
    public fun toLibrarySessionPreview(sessionId: String): NavDirections =
        ActionPreviewTracksFragmentToLibrarySessionPreviewFragment(sessionId, true, false,
            true, null, false, null, "")

    /**
     * isExpert keeps its default of true, so this factory always opens the target as expert.
     */
    public fun actionPreviewTracksToDordaTo(trackId: String): NavDirections = ActionPreviewTracksToDordaTo(trackId)
  }
}
