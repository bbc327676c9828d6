/*
 * Copies an input stream into a file under the app files directory and reports progress per chunk.
 * Failures while opening and while copying both go to a_2.c and then to onProgress as -1. On
 * success onProgress receives each chunk's byte count, not a running total.
 */
package life.ongo.android.app.utils.file

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

import life.ongo.android.app.OGApplication

import uj.a_2

class FileStreamCopier(val fileUtil: FileStorage) {
    /**
     * Copies the [sourceStream] to the file [fileName] in [folder].
     *
     * @param onProgress will be called with the number of bytes written. If a fatal error occurs, it will be called with `-1`
     */
    fun copyStreamToFile(
        folder: OGFolder,
        fileName: String,
        sourceStream: InputStream,
        onProgress: (bytesWritten: Int) -> Unit
    ) {
        val outputStream = try {
            val rootDirectory = File(OGApplication.getAppContext().filesDir, folder.pathName)
            val outputFile = File(rootDirectory, fileName)
            // mkdirs on the target path also creates rootDirectory; the empty directory it leaves
            // at the target itself is removed by the delete below.
            outputFile.mkdirs()
            if (outputFile.exists()) outputFile.delete()
            FileOutputStream(outputFile)
        } catch (e: Exception) {
            a_2.c(e)
            onProgress.invoke(-1)
            return
        }
        try {
            sourceStream.use { input ->
                outputStream.use { output ->
                    val bufferSize = 4 * 1024
                    val buffer = ByteArray(bufferSize)
                    while (true) {
                        val bytesRead = input.read(buffer)
                        // read returns -1 at end of stream, and a chunk may be smaller than the 4
                        // KB buffer, so only bytesRead bytes are written and reported.
                        if (bytesRead < 0) break
                        output.write(buffer, 0, bytesRead)
                        onProgress.invoke(bytesRead)
                    }
                    output.flush()
                }
            }
        } catch (err: Exception) {
            a_2.c(err)
            onProgress.invoke(-1)
        }
    }
}
