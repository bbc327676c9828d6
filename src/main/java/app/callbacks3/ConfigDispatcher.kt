/*
 * One class implements several unrelated callback interfaces, and the constructor's kind decides
 * which branch some of them take. Bundle restoration either fills the builder from s.a_2() and
 * passes it to s (kind 0) or builds a RatingInfo (any other kind). invoke forwards kind itself,
 * and the remaining methods ignore it. Nothing is stored besides kind, so the methods can be
 * called in any order.
 */
package app.callbacks3

import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.preference.Preference
import app.listeners3.Extractor
import app.listeners3.ExtractorFactory
import com.google.android.exoplayer2.Bundleable
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil
import com.google.android.exoplayer2.s
import exoutils.ExoUtils
import fileextractors.FileExtractor
import media.MediaInfo
import plugins.PlayerPlugin
import ratings.RatingInfo
import versions.LibraryVersion

// kind selects which of the shared callbacks this instance performs.
class ConfigDispatcher(@JvmField val kind: Int) : ExoUtils.Listener, Bundleable.Creator<Bundleable>, ExtractorFactory,
   MediaCodecUtil.f<Any?>, PlayerPlugin, LibraryVersion.Provider, Preference.OnPreferenceClickListener {

  /**
   * Kind 0 reads each field by its key. Every other kind falls through to RatingInfo, not only
   * kind 1.
   */
  override fun fromBundle(bundle: Bundle): Bundleable = when(kind) {
    0 -> {
      val builder = s.a_2()
      builder.a = bundle.getCharSequence(s.a(0))
      builder.b = bundle.getCharSequence(s.a(1))
      builder.c = bundle.getCharSequence(s.a(2))
      builder.d = bundle.getCharSequence(s.a(3))
      builder.e = bundle.getCharSequence(s.a(4))
      builder.f = bundle.getCharSequence(s.a(5))
      builder.g = bundle.getCharSequence(s.a(6))
      builder.h = bundle.getParcelable<Uri>(s.a(7))
      val artworkData: ByteArray? = bundle.getByteArray(s.a(10))
      // getInt returns 0 for a missing key, so presence is checked first and an absent type stays
      // null instead of becoming 0.
      val artworkDataType: Int? = if (bundle.containsKey(s.a(29))) bundle.getInt(s.a(29)) else null
      // The builder gets its own copy of the returned array, and a null array stays null through
      // the safe call.
      builder.k = artworkData?.clone()
      builder.l = artworkDataType
      builder.m = bundle.getParcelable<Uri>(s.a(11))
      builder.x = bundle.getCharSequence(s.a(22))
      builder.y = bundle.getCharSequence(s.a(23))
      builder.z = bundle.getCharSequence(s.a(24))
      builder.C = bundle.getCharSequence(s.a(27))
      builder.D = bundle.getCharSequence(s.a(28))
      builder.E = bundle.getCharSequence(s.a(30))
      builder.F = bundle.getBundle(s.a(1000))
      // A nested bundle is decoded through the creator only when the key exists and holds a
      // non-null bundle. Otherwise the field keeps the builder's default.
      if (bundle.containsKey(s.a(8))) bundle.getBundle(s.a(8))?.let { builder.i = com.google.android.exoplayer2.z_2.c.fromBundle(it) as com.google.android.exoplayer2.z_2 }
      if (bundle.containsKey(s.a(9))) bundle.getBundle(s.a(9))?.let { builder.j = com.google.android.exoplayer2.z_2.c.fromBundle(it) as com.google.android.exoplayer2.z_2 }
      // Each number or boolean is set only when its key exists, so an absent key leaves the
      // builder's default instead of writing 0 or false.
      if (bundle.containsKey(s.a(12))) builder.n = bundle.getInt(s.a(12))
      if (bundle.containsKey(s.a(13))) builder.o = bundle.getInt(s.a(13))
      if (bundle.containsKey(s.a(14))) builder.p = bundle.getInt(s.a(14))
      if (bundle.containsKey(s.a(15))) builder.q = bundle.getBoolean(s.a(15))
      if (bundle.containsKey(s.a(16))) builder.r = bundle.getInt(s.a(16))
      if (bundle.containsKey(s.a(17))) builder.s = bundle.getInt(s.a(17))
      if (bundle.containsKey(s.a(18))) builder.t = bundle.getInt(s.a(18))
      if (bundle.containsKey(s.a(19))) builder.u = bundle.getInt(s.a(19))
      if (bundle.containsKey(s.a(20))) builder.v = bundle.getInt(s.a(20))
      if (bundle.containsKey(s.a(21))) builder.w = bundle.getInt(s.a(21))
      if (bundle.containsKey(s.a(25))) builder.A = bundle.getInt(s.a(25))
      if (bundle.containsKey(s.a(26))) builder.B = bundle.getInt(s.a(26))
      // The filled builder is handed to the s constructor to produce the returned object.
      s(builder)
    }
    else -> {
      // Absent keys default to 0, 0, 1, 1 and 0 in argument order, so an empty bundle yields
      // RatingInfo(0, 0, 1, 1, 0).
      RatingInfo(if (bundle.containsKey(RatingInfo.fieldKey(0))) bundle.getInt(RatingInfo.fieldKey(0)) else 0,
                 if (bundle.containsKey(RatingInfo.fieldKey(1))) bundle.getInt(RatingInfo.fieldKey(1)) else 0,
                 if (bundle.containsKey(RatingInfo.fieldKey(2))) bundle.getInt(RatingInfo.fieldKey(2)) else 1,
                 if (bundle.containsKey(RatingInfo.fieldKey(3))) bundle.getInt(RatingInfo.fieldKey(3)) else 1,
                 if (bundle.containsKey(RatingInfo.fieldKey(4))) bundle.getInt(RatingInfo.fieldKey(4)) else 0)
    }
  }

  /**
   * A null info throws from the !! operator. A non-null key is returned as it is, and only a null
   * key makes the uri's string form the name.
   */
  override fun getDisplayName(info: MediaInfo?): String = if (info!!.key == null) info.uri.toString() else info.key!!

  // Reports the device form factor; the embedded feature is only checked on API 26 and above.
  override fun getValue(context: Context): String = when {
    // The checks run in order and the first matching feature wins, so a device reporting both
    // television and automotive gives "tv". When nothing matches, an empty string is returned.
    context.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEVISION) -> "tv"
    context.packageManager.hasSystemFeature(PackageManager.FEATURE_WATCH) -> "watch"
    context.packageManager.hasSystemFeature(PackageManager.FEATURE_AUTOMOTIVE) -> "auto"
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
        context.packageManager.hasSystemFeature(PackageManager.FEATURE_EMBEDDED) -> "embedded"
    else -> ""
  }

  /**
   * Scores the name held in a: only a name starting with OMX.google scores 1. For example
   * OMX.google.aac gives 1, while c2.android.aac or any other name gives 0.
   */
  override fun b(value: Any?): Int {
    val mediaCodecInfo = value as com.google.android.exoplayer2.mediacodec.d_2
    val name = mediaCodecInfo.a
    return if (name.startsWith("OMX.google")) {
      1
    } else {
      0
    }
  }

  /**
   * Every click throws a RuntimeException with the message Test Crash, so this method never
   * returns a value.
   */
  override fun onPreferenceClick(preference: Preference): Boolean {
    throw RuntimeException("Test Crash")
  }

  /**
   * The kind value itself is passed as the repeat mode, so an instance built with kind 2 reports
   * mode 2 to the listener.
   */
  override fun invoke(value: Any?) = (value as com.google.android.exoplayer2.x.c_2).onRepeatModeChanged(kind)

  /**
   * uri and map are ignored, and every call returns a new one-element array.
   */
  override fun createExtractors(uri: Uri?, map: MutableMap<String, MutableList<String>>?): Array<Extractor> = createDefaultExtractors()

  fun createDefaultExtractors(): Array<Extractor> = arrayOf(FileExtractor())
}
