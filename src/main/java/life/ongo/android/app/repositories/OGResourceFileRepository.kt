/*
 * Uploads a local content Uri to remote storage through a signed form post, registers the stored
 * file with the backend, and downloads stored files back as streams. uploadResourceFile drives the
 * upload: it names the file, fetches a signed URL, copies the Uri content to a cache file, posts
 * that file with the signed fields, and only after a successful post creates the resource record.
 * Each private step runs on Dispatchers.IO, logs exceptions and returns null or false instead of
 * throwing. Every upload writes to, then deletes, the same fixed file name in the external cache
 * directory.
 */
package life.ongo.android.app.repositories

import android.net.Uri
import api.models.ResourceFileService
import api.models.ResourceFileUpload
import api.models.SystemApi
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import life.ongo.android.app.OGApplication
import life.ongo.android.app.models.api.common.OGResourceFile
import life.ongo.android.app.services.retrofit.ResourceFileSignedData
import life.ongo.android.app.services.retrofit.ResourceFileSignedUrlResponse
import logging.Logger
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class OGResourceFileRepository (internal val resourceFileService: ResourceFileService, internal val externalAPIService: SystemApi) {

    companion object {
        /**
         * Content type given to every signed form field built by getReqBody.
         */
        private val MEDIA_TEXT_TYPE = "text/plain".toMediaType()
        private val MEDIA_IMAGE_TYPE = "image/jpeg".toMediaTypeOrNull()
        private val MEDIA_VIDEO_TYPE = "video/mp4".toMediaTypeOrNull()
    }

    /**
     * Maps "og.photo" to "photo" and "og.video" to "video"; any other type returns null without
     * calling the service, and a thrown exception is logged and also gives null.
     */
    private suspend fun createResourceFile(fileType: String, resourceFileParams: ResourceFileUpload): OGResourceFile? {

        return withContext(Dispatchers.IO) {
            var result: OGResourceFile? = null

            try {
                result = when (fileType) {
                    "og.photo" -> resourceFileService.create("photo", resourceFileParams)
                    "og.video" -> resourceFileService.create("video", resourceFileParams)
                    else -> null
                }
            } catch (e: Exception) {
                Logger.logError(e)
            }

            result
        }
    }

    /**
     * Same type mapping as createResourceFile, but picks the image or video signed-URL endpoint
     * for the given file name.
     */
    private suspend fun retrieveSignedUrl(fileName: String, fileType: String): ResourceFileSignedUrlResponse?  {

        return withContext(Dispatchers.IO) {
            var result: ResourceFileSignedUrlResponse? = null

            try {
                result = when (fileType) {
                    "og.photo" -> resourceFileService.imageSignedUrl(fileName)
                    "og.video" -> resourceFileService.videoSignedUrl(fileName)
                    else -> null
                }
            } catch (e: Exception) {
                Logger.logError(e)
            }

            result
        }
    }

    /**
     * Returns true only when the copy and the post both finish without an exception and the
     * content resolver reports a MIME type that OkHttp can parse.
     */
    private suspend fun uploadResourceFileContent(fileType: String, fileUriPath: String, actionUrl: String, parameters: ResourceFileSignedData): Boolean {

        return withContext(Dispatchers.IO) {
            var result = false
            var uploadFile: File
            try {

                val context = OGApplication.getAppContext()
                val fileUri = Uri.parse(fileUriPath)

                //Load file from Uri to temp file
                val iStream = OGApplication.getAppContext().contentResolver.openInputStream(fileUri) ?: return@withContext false

                //Temp file
                uploadFile = File(context.externalCacheDir,"tmp_upload")

                // The buffered input is closed by use once the copy ends, including when the copy
                // throws.
                val input = iStream.buffered()

                //Save file to temp location
                input.use { inputStream ->
                    val fileOutputStream = FileOutputStream(uploadFile)
                    // Copies through an 8 KiB buffer; use closes the buffered stream and with it
                    // the file stream.
                    BufferedOutputStream(fileOutputStream, 8 * 1024).use { bufferedOutputStream ->
                        inputStream.copyTo(bufferedOutputStream)
                    }
                }

                //Upload temp file
                val mimeType = context.contentResolver.getType(fileUri)
                // The MIME type comes from the resolver, not from fileType; if it is null or
                // unparsable, nothing is posted and the result stays false.
                val mimeTypeComplete = mimeType?.toMediaTypeOrNull()
                if (mimeTypeComplete != null ) {

                    val requestFile: RequestBody = uploadFile.asRequestBody(mimeTypeComplete)
                    // The multipart part is named "file" and carries the temp file name
                    // "tmp_upload".
                    val body = MultipartBody.Part.createFormData("file", uploadFile.name, requestFile)

                    var descriptionParams = hashMapOf<String, RequestBody>()
                    // Each signed value is required; a null one throws NullPointerException, which
                    // the catch below turns into a false result.
                    descriptionParams["AWSAccessKeyId"] = getReqBody(parameters.awsAccessKeyId!!)
                    descriptionParams["Content-Type"] = getReqBody(parameters.contentType!!)
                    descriptionParams["Expires"] = getReqBody(parameters.expires!!)
                    descriptionParams["key"] = getReqBody(parameters.key!!)
                    descriptionParams["filename"] = getReqBody(parameters.filename!!)
                    descriptionParams["policy"] = getReqBody(parameters.policy!!)
                    descriptionParams["signature"] = getReqBody(parameters.signature!!)

                    // The call's return value is not read, so returning without an exception is
                    // treated as a successful upload.
                    externalAPIService.uploadResourceFile(actionUrl, descriptionParams, body)

                    result = true
                }
            } catch (e: Exception) {
                Logger.logError(e)
            } finally {

                //Delete temp file
                try {

                    // This also runs after the early return for a null input stream, so the temp
                    // path is cleared on every exit.
                    val cacheDir = OGApplication.getAppContext().externalCacheDir
                    val tmpFile = File(cacheDir,"tmp_upload")
                    tmpFile.delete()
                } catch (e: Exception) {
                    Logger.logError(e)
                }
            }

            result
        }
    }

    /**
     * Blocking call, not suspend: execute() runs the request on the calling thread, and the stream
     * reads directly from the response body.
     */
    fun downloadResourceFileData(resourceFile: OGResourceFile): InputStream? {
        var result: InputStream? = null

        try {
            // downloadUrl is preferred over url; when both are null the method returns null
            // without a request.
            val url = resourceFile.downloadUrl ?: resourceFile.url ?: return result
            val response = resourceFileService.download(url).execute()
            val body = response.body()
            result = body?.source()?.inputStream()
        } catch (e: Exception) {
            Logger.logError(e)
        }

        return result
    }

    suspend fun uploadResourceFile(fileType: String, fileUriPath: String, fileSize: Long): OGResourceFile? {

        //Retrieve signed URL
        val uuid = UUID.randomUUID().toString()
        // An unknown type gives ext null, so the name ends in ".null"; retrieveSignedUrl then
        // returns null for that type and the upload stops.
        val ext = when (fileType) {
            "og.photo" -> "jpg"
            "og.video" -> "mp4"
            else -> null
        }
        // For example, "og.photo" yields a name such as "<random uuid>.jpg".
        val fileName = "$uuid.$ext"

        // A missing signed response ends the flow before any file is copied.
        val signedResponse = retrieveSignedUrl(fileName, fileType) ?: return null
        val actionUrl = signedResponse.actionUrl
        val parameters = signedResponse.signedData

        //Upload resource file
        val uploadResult = uploadResourceFileContent(fileType, fileUriPath, actionUrl, parameters)

        //Create resource file
        return if (uploadResult) {

            // The record uses the signed key, the storage url from the signed response, and the
            // caller's fileSize unchanged.
            val key = signedResponse.signedData.key!!
            val url = signedResponse.url

            val params = ResourceFileUpload(fileName, key, fileSize, url)

            createResourceFile(fileType, params)
        } else {
            null
        }
    }

    internal fun getReqBody(str: String): RequestBody {
        return str.toRequestBody(MEDIA_TEXT_TYPE)
    }
}
