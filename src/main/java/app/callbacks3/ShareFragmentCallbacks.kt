/*
 * Combines a player-event dispatcher, a bitmap observer for the community share screen, and a
 * refresh listener for the library. On the event side, kind 0 does nothing and other kinds pass a
 * `DeviceInfo` to a `Player.Listener`. The observer updates the share image, then the hint of the
 * active input field.
 */
package app.callbacks3

import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.util.ListenerSet
import life.ongo.android.app.fragments.community.CommunityShareFragment
import life.ongo.android.app.fragments.library.LibraryFragment

class ShareFragmentCallbacks constructor(
  val target: Any,
  val kind: Int,
) : ListenerSet.Event<Any>, Observer<Any?>, SwipeRefreshLayout.OnRefreshListener {
  override fun invoke(listener: Any) {
    when (kind) {
      0 -> {
        // ExoPlayer's own is-playing event (its private player state): the served library sends it itself.
      }
      else -> {
        // Here `target` holds the `DeviceInfo` rather than a fragment, and `listener` must be a
        // `Player.Listener`.
        val deviceInfo = target as DeviceInfo
        val event = listener as Player.Listener
        event.onDeviceInfoChanged(deviceInfo)
      }
    }
  }

  override fun onChanged(value: Any?) {
    val shareFragment = target as CommunityShareFragment
    val bitmap = value as Bitmap?
    if (bitmap == null) {
      val colorDrawable = ColorDrawable(-1)
      shareFragment.binding.setVisibleFlag(false)
      shareFragment.binding.shareIcon.setImageDrawable(colorDrawable)
    } else {
      shareFragment.binding.setVisibleFlag(true)
      shareFragment.binding.shareIcon.setImageBitmap(bitmap)
    }
    // `selectedType` 1 uses `valueInput` and 2 uses `notesInput`. Any other type returns without
    // updating the hint.
    val i = shareFragment.selectedType
    val editText = if (i != 1) {
      if (i != 2)
        return
      shareFragment.binding.notesInput
    } else {
      shareFragment.binding.valueInput
    }
    // `!!` throws if the chosen field's text is null.
    val text = editText.text!!.toString()
    shareFragment.updateHintVisibility(text)
  }

  override fun onRefresh() {
    // Pull-to-refresh delegates entirely to the view model.
    val libraryFragment = target as LibraryFragment
    libraryFragment.viewModel.refresh()
  }
}
