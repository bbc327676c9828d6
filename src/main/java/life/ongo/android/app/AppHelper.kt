/*
 * Holds the preference store, auth utility, community manager, playback view model and ExoPlayer
 * download cache together, so that application startup can reach them through one object.
 */
package life.ongo.android.app

import life.ongo.android.app.managers.OGCommunityManager
import life.ongo.android.app.utils.AuthUtil
import life.ongo.android.app.viewmodels.PlaybackPositionViewModel
import preferences.PreferenceStore as PreferenceUtil

class AppHelper(val prefsUtil: PreferenceUtil, val authUtil: AuthUtil, val communityManager: OGCommunityManager,
    val sessionViewModel: PlaybackPositionViewModel, val downloadCache: com.google.android.exoplayer2.upstream.cache.SimpleCache)
