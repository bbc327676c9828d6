/*
 * A kind-switched holder for player-listener, bundle-restoration, name-ranking, extractor,
 * component-registration and list-mapping callbacks. Only fromBundle and getComponents branch on
 * kind, and the other methods behave the same for every instance. Nothing is stored apart from
 * kind, so the calls need no particular order.
 */
package app.callbacks3

import android.content.Context
import android.net.Uri
import android.os.Bundle
import app.listeners3.Extractor
import app.listeners3.ExtractorFactory
import com.google.android.exoplayer2.Bundleable
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoTimeoutException
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.datatransport.TransportRegistrar
import com.google.firebase.messaging.FirebaseMessagingRegistrar
import di.provider.Container
import di.provider.InstanceFactory
import exoutils.DeviceInfo
import exoutils.ExoUtils
import life.ongo.android.app.downloads.SessionDownload
import mapping.Mapper
import selection.SelectionParameters
import streamextractors.StreamExtractor
import versions.LibraryVersion

// kind selects which of the shared callbacks this instance performs.
class ProviderDispatcher(@JvmField val kind : Int) : ExoUtils.Listener, Bundleable.Creator<Bundleable>, ExtractorFactory,
  MediaCodecUtil.f<Any?>, LibraryVersion.Provider, Mapper, InstanceFactory {

  /**
   * Reports a playback error to the listener that wraps a release-operation timeout with the
   * timeout error code. kind is not used here.
   */
  override fun invoke(value: Any?) {
      (value as com.google.android.exoplayer2.x.c_2).onPlayerError(ExoPlaybackException.createForUnexpected(ExoTimeoutException(ExoTimeoutException.TIMEOUT_OPERATION_RELEASE), PlaybackException.ERROR_CODE_TIMEOUT))
  }

  /**
   * Priority starts at 0. Below SDK 26 the exact, case-sensitive name OMX.MTK.AUDIO.DECODER.RAW
   * drops to -1, and names starting with OMX.google or c2.android rise to 1. So that MTK name
   * scores -1 on SDK 25 but 0 on SDK 26, c2.android.mp3 scores 1, and other names score 0.
   */
  override fun b(value: Any?): Int {
    val name = (value as com.google.android.exoplayer2.mediacodec.d_2).a
    var priority = 0
    if (DeviceInfo.sdkInt < 26 && name.equals("OMX.MTK.AUDIO.DECODER.RAW")) priority = -1
    if (name.startsWith("OMX.google") || name.startsWith("c2.android")) priority = 1
    return priority
  }

  /**
   * Kind 1 rebuilds r_2.e_2 from five keyed values, and a missing key takes the fixed default
   * shown rather than 0. Any other kind restores SelectionParameters through its Builder from the
   * same bundle.
   */
  override fun fromBundle(bundle: Bundle): Bundleable = when (kind) {
    1 -> com.google.android.exoplayer2.r_2.e_2(
        bundle.getLong(com.google.android.exoplayer2.r_2.e_2.a(0), -9223372036854775807L),
        bundle.getLong(com.google.android.exoplayer2.r_2.e_2.a(1), -9223372036854775807L),
        bundle.getLong(com.google.android.exoplayer2.r_2.e_2.a(2), -9223372036854775807L),
        bundle.getFloat(com.google.android.exoplayer2.r_2.e_2.a(3), -3.4028235E38f),
        bundle.getFloat(com.google.android.exoplayer2.r_2.e_2.a(4), -3.4028235E38f))
    else -> SelectionParameters(SelectionParameters.Builder(bundle))
  }

  override fun getValue(context: Context): String = FirebaseCommonRegistrar.a(context)

  /**
   * Kind 0 passes the container to TransportRegistrar, and every other kind passes it to
   * FirebaseMessagingRegistrar.
   */
  override fun getComponents(container: Container): Any? = when (kind) {
    0 -> TransportRegistrar.a(container)
    else -> FirebaseMessagingRegistrar.a(container)
  }

  /**
   * uri and map are ignored, and each call builds a fresh array holding a single StreamExtractor.
   */
  override fun createExtractors(uri: Uri?, map: MutableMap<String, MutableList<String>>?): Array<Extractor> = createDefaultExtractors()

  fun createDefaultExtractors(): Array<Extractor> = arrayOf(StreamExtractor())

  /**
   * value must be a List and the result of X0 must be a SessionDownload, otherwise a
   * ClassCastException is thrown.
   */
  override fun apply(value: Any?): Any? = kotlin.collections.x.X0(value as List<*>) as SessionDownload
}
