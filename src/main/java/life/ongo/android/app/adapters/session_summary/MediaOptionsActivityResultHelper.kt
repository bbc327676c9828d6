/*
 * Handles the session summary's media actions: it makes FileProvider content Uris for temp files,
 * builds a share chooser for a summary bitmap, and returns callbacks for gallery picks and camera
 * captures. Each callback takes the session id from the view model's current presenter state. It
 * passes the picked or captured Uri to addProgressMedia with "og.photo" or "og.video", then shows
 * a long Toast. A null Uri or a false capture result skips the upload and shows an error message
 * instead.
 */
package life.ongo.android.app.adapters.session_summary

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.widget.Toast
import androidx.core.content.FileProvider
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import life.ongo.android.app.OGApplication
import life.ongo.android.app.viewmodels.SessionSummaryViewModel
import logging.Logger
import java.io.File
import java.io.FileOutputStream

class MediaOptionsActivityResultHelper(
    private val context: Context,
    private val viewModel: SessionSummaryViewModel,
) {

    /**
     * Makes filesDir/subDir if it is missing and creates a uniquely named temp file there with the
     * given suffix. The file is marked for deletion when the JVM exits, and its content Uri is
     * returned under the authority from R.string.fileprovider.
     */
    fun createTempUri(subDir: String, suffix: String): Uri {
        val file = File(context.filesDir, subDir)
        file.mkdir()
        val tmpFile = File.createTempFile("tmp_file", suffix, file)
        tmpFile.createNewFile()
        tmpFile.deleteOnExit()

        val authority = context.getString(R.string.fileprovider)
        return FileProvider.getUriForFile(OGApplication.getAppContext(), authority, tmpFile)
    }

    fun shareBitmap(bitmap: Bitmap): Intent? {
        try {
            //Write file
            val filename = "shared_session_summary.png"
            val stream: FileOutputStream
            val cachePath = File(context.cacheDir, "images")
            // Clearing and recreating the images cache folder leaves only the newest shared PNG.
            // Any I/O error falls into the catch below and yields null.
            cachePath.deleteRecursively()
            cachePath.mkdirs() // don't forget to make the directory
            stream = FileOutputStream("$cachePath/$filename") // overwrites this image every time
            // PNG is lossless, so the quality value 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
            stream.close()

            //Share file
            val imagePath = File(cachePath, filename)
            val bmpUri: Uri? = FileProvider.getUriForFile(
                context,
                "app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.fileprovider",
                imagePath)
            val intent: Intent?
            if (bmpUri != null) {
                // The chooser wraps an ACTION_SEND that carries the PNG as EXTRA_STREAM with
                // temporary read permission, so the receiving app can open the cached file.
                intent = Intent(Intent.ACTION_SEND)
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.setDataAndType(bmpUri, context.contentResolver.getType(bmpUri))
                intent.putExtra(Intent.EXTRA_STREAM, bmpUri)
                return Intent.createChooser(intent, "Share Session Summary")
            }
        } catch (e: Exception) {
            Logger.error(e)
        }

        // Reached when writing or sharing throws, or when no Uri comes back.
        return null
    }

    /**
     * Gallery callbacks receive the picked Uri directly; sessionId is null when the presenter
     * state is null.
     */
    fun galleryImageCallback(): ((Uri?) -> Unit) = {
        val sessionSummaryPresenter = viewModel.presenterState.value as SessionSummaryPresenter?
        val sessionId = sessionSummaryPresenter?.session?.objectId
        val msg = if (it != null) {
            viewModel.addProgressMedia("og.photo", sessionId, it)
            "Uploading progress photo..."
        } else {
            "There was an issue uploading your progress photo."
        }
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show()
    }

    fun galleryVideoCallback(): ((Uri?) -> Unit) = {
        val sessionSummaryPresenter = viewModel.presenterState.value as SessionSummaryPresenter?
        val sessionId = sessionSummaryPresenter?.session?.objectId
        val msg = if (it != null) {
            viewModel.addProgressMedia("og.video", sessionId, it)
            "Uploading progress video..."
        } else {
            "There was an issue uploading your progress video."
        }
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show()
    }

    /**
     * Camera callbacks receive only a success flag, so the file Uri is read from the view model's
     * errorState. The upload runs only when the capture succeeded and that Uri is non-null.
     */
    fun takePictureCallback(): ((Boolean) -> Unit) = {
        val sessionSummaryPresenter = viewModel.presenterState.value as SessionSummaryPresenter?
        val sessionId = sessionSummaryPresenter?.session?.objectId
        val fileUri = viewModel.errorState.value as Uri?
        val msg = if (it && fileUri != null) {
            viewModel.addProgressMedia("og.photo", sessionId, fileUri)
            "Uploading progress photo..."
        } else {
            "There was an issue uploading your progress photo."
        }
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show()
    }

    fun takeVideoCallback(): ((Boolean) -> Unit) = {
        val sessionSummaryPresenter = viewModel.presenterState.value as SessionSummaryPresenter?
        val sessionId = sessionSummaryPresenter?.session?.objectId
        val fileUri = viewModel.errorState.value as Uri?
        val msg = if (it && fileUri != null) {
            viewModel.addProgressMedia("og.video", sessionId, fileUri)
            "Uploading progress video..."
        } else {
            "There was an issue uploading your progress video."
        }
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show()
    }
}
