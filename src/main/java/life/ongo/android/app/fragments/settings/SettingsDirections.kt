/*
 * Builds the navigation action from download settings to the download session overview. The nested
 * data class pairs a fixed action id with a Bundle holding all eight constructor values, rebuilt
 * on each read of arguments. With no factory in the companion object, callers construct the action
 * class directly and must supply every argument.
 */
package life.ongo.android.app.fragments.settings

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import app.ongo.client.android.R
import java.io.Serializable
import life.ongo.android.app.models.api.session.OGSession

/**
 * The private constructor leaves the outer class as a namespace only; it is never instantiated.
 */
class SettingsDirections private constructor() {
  data class ActionDownloadSettingsFragmentToDownloadSessionOverviewFragment(
    val sessionId: String,
    val isSingle: Boolean,
    val isDownloaded: Boolean,
    val premium: String,
    val isExpert: Boolean,
    val isResumeSession: Boolean,
    val trackId: String?,
    val session: OGSession?
  ) : NavDirections {
    public override val actionId: Int = R.id.action_downloadSettingsFragment_to_downloadSessionOverviewFragment
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("sessionId", this.sessionId)
        result.putBoolean("isSingle", this.isSingle)
        result.putBoolean("isDownloaded", this.isDownloaded)
        result.putString("premium", this.premium)
        result.putBoolean("isExpert", this.isExpert)
        result.putBoolean("isResumeSession", this.isResumeSession)
        result.putString("trackId", this.trackId)
        // The check runs on the OGSession class, not on the value, so a null session is still
        // stored; if OGSession is neither Parcelable nor Serializable, "session" is left out.
        if (Parcelable::class.java.isAssignableFrom(OGSession::class.java)) {
          result.putParcelable("session", this.session as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(OGSession::class.java)) {
          result.putSerializable("session", this.session as Serializable?)
        }
        return result
      }
  }

  public companion object
}
