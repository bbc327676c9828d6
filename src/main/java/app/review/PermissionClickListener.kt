/*
 * Handles the dialog's secondary button by closing the dialog. It then opens this app's system
 * settings page or requests fine location access, as chosen by the flag given at construction.
 */
package app.review

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.core.app.ActivityCompat

class PermissionClickListener(val fragment: LocationPermissionDialog, val openSettings: Boolean) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.dismiss()
        if (openSettings) {
            // When the fragment has no activity, no settings page opens.
            fragment.activity?.let {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                val uri = Uri.parse("package:" + fragment.context?.packageName)
                intent.data = uri
                it.startActivityForResult(intent, 123)
            }
        } else {
            ActivityCompat.requestPermissions(fragment.requireActivity(), arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 1)
        }
    }
}
