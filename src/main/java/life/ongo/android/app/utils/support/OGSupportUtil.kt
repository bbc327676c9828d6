/*
 * Routes a support request either to the Intercom messenger or to an email with a JSON diagnostics
 * file attached. openSupport picks the messenger only when the current community is featured and
 * the Intercom mode is SUPPORT, and otherwise calls sendSupportEmail. The email path serializes
 * user, time, device, OS, app build and community into a JSONAttachment and writes it to a
 * uniquely named file in app-specific external storage. It then attaches that file and launches a
 * mail app, or shows an error dialog if no app can handle the intent.
 */
package life.ongo.android.app.utils.support

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import io.intercom.android.sdk.Intercom
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import life.ongo.android.app.fragments.onboarding.OnboardingDialogClickListener
import life.ongo.android.app.managers.OGCommunityManager
import life.ongo.android.app.models.api.common.OGUser
import life.ongo.android.app.models.local.auth.OGIntercomMode
import life.ongo.android.app.utils.file.OGFolder
import logging.Logger
import org.threeten.bp.ZonedDateTime
import support.SupportUtil
import java.io.File
import java.io.FileOutputStream
import java.util.UUID

class OGSupportUtil(private val context: Context) : SupportUtil {
    /**
     * Request code passed with the storage permission request, so the activity can match the
     * result that comes back to it.
     */
    private val requestCode = 2

    /**
     * With a null activity there is no package manager, so nothing is launched and no dialog is
     * shown, though the attachment file is still written.
     */
    override fun sendSupportEmail(activity: FragmentActivity?) {
        val pm: PackageManager? = activity?.packageManager

        var subject = "Support request"
        // For example, a community named "Runners" gives the subject "Runners support request";
        // with no community or no name, the default subject stays.
        OGCommunityManager.currentCommunity?.name?.apply {
            subject = "$this support request"
        }

        val i = Intent(Intent.ACTION_SENDTO)
        // ACTION_SENDTO with a bare mailto: URI limits the apps that can resolve the intent to
        // email clients.
        i.data = Uri.parse("mailto:")

        i.putExtra(Intent.EXTRA_EMAIL, arrayOf("support@helpdesk.example"))
        i.putExtra(Intent.EXTRA_SUBJECT, subject)

        val attachment = JSONAttachment(OGUser.currentUserId, ZonedDateTime.now().toString(), Build.MODEL, Build.VERSION.RELEASE, "1.70.1", 1565, OGCommunityManager.currentCommunityIdentifier)

        val json = Json.encodeToString(attachment)
        val bytes = json.toByteArray()

        var uri: Uri? = null

        // The result is null when external storage is unavailable; the email then goes out without
        // an attachment.
        context.getExternalFilesDir(null)?.apply {
            val dir = File(this, OGFolder.SUPPORT_ATTACHMENTS.pathName)

            try {
                dir.mkdirs()
                // The random UUID prefix keeps each request's file distinct, so earlier
                // attachments in the folder are not overwritten.
                val file = File(dir, "${UUID.randomUUID()}_feedback.json")

                val fo = FileOutputStream(file)
                fo.write(bytes)
                fo.flush()
                fo.close()

                // The URI is set only after a successful write; any exception during mkdirs or the
                // write is logged and leaves it null.
                uri = Uri.fromFile(file)
            } catch (e: Exception) {
                Logger.error(e)
            }
        }

        if (uri != null) {
            i.putExtra(Intent.EXTRA_STREAM, uri)
        }

        // Checking resolveActivity first avoids calling startActivity when no app handles the
        // intent, which would throw.
        if (pm != null && i.resolveActivity(pm) != null) {
            activity?.startActivity(i)
        } else if (activity != null) {
            AlertDialog
                    .Builder(activity)
                    .setTitle(R.string.profile_help_error_title)
                    .setMessage(R.string.profile_help_error_body)
                    .setNeutralButton(R.string.ok, OnboardingDialogClickListener())
                    .create().show()
        }
    }

    override fun openSupport(activity: FragmentActivity?) {
        val mode = OGIntercomMode.currentMode

        if (OGCommunityManager.isFeaturedCommunity() && mode == OGIntercomMode.SUPPORT) {
            Intercom.client().displayMessenger()

            // Permission is requested only for results other than granted or denied
            when (ContextCompat.checkSelfPermission(context, READ_EXTERNAL_STORAGE)) {
                PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED -> {}
                else -> {
                    if (activity != null) {
                        ActivityCompat.requestPermissions(
                            activity, arrayOf(
                                READ_EXTERNAL_STORAGE
                            ), requestCode
                        )
                    }
                }
            }

        } else {
            sendSupportEmail(activity)
        }
    }

    companion object

    /**
     * Every field is nullable with a null default, so with the default Json configuration a null
     * field is left out of the output rather than written as null.
     */
    @Serializable
    data class JSONAttachment(val userId: String? = null, val createdAt: String? = null, val model: String? = null, val os: String? = null,
                              val version: String? = null, val build: Int? = null, val community: String? = null)
}
