package life.ongo.android.app.utils.file

import android.content.Context

import androidx.security.crypto.EncryptedFile
import androidx.security.crypto.MasterKey

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

import life.ongo.android.app.OGApplication

import uj.a_2

/**
 * Class responsible for storage and retrieval of encrypted files.
 */
class OGFileUtil: FileStorage {
    private enum class FileAccessType {
        INPUT, OUTPUT
    }

    /**
     * Lazy, so the app context is needed only on first file access; the key material is held by
     * Android Keystore.
     */
    private val masterKey: MasterKey by lazy {
        MasterKey.Builder(getAppContext())
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()
    }

    private fun openEncryptedFile(
        folder: OGFolder?,
        fileName: String?,
        accessType: FileAccessType
    ): EncryptedFile? {
        return try {
            val filesDir = getAppContext().filesDir
            // A null folder does not resolve under filesDir.
            val rootDirectory = if (folder != null) File(filesDir, folder.pathName) else File("")
            val outputFile = File(rootDirectory, fileName)
            outputFile.parentFile?.mkdirs()
            if (accessType == FileAccessType.INPUT) {
                // A missing file yields null instead of an exception from EncryptedFile.
                if (!outputFile.exists()) return null
            } else if (accessType == FileAccessType.OUTPUT) {
                // EncryptedFile refuses to open output over an existing file, so the old copy is
                // removed first.
                if (outputFile.exists()) outputFile.delete()
            }
            EncryptedFile.Builder(
                getAppContext(),
                outputFile,
                masterKey,
                EncryptedFile.FileEncryptionScheme.AES256_GCM_HKDF_4KB
            )
                .build()
        } catch (e: Exception) {
            a_2.c(e)
            null
        }
    }

    private fun getAppContext(): Context {
        return OGApplication.getAppContext()
    }

    /**
     * Opens an encrypted input stream for the file, or returns `null` if the file doesn't exist or
     * can't be opened. The stream should be closed after use.
     */
    override fun createEncryptedFile(
        folder: OGFolder,
        fileName: String
    ): FileInputStream? {
        // Despite the name, this only opens an existing file for reading.
        return openEncryptedFile(folder, fileName, FileAccessType.INPUT)?.let {
            try {
                it.openFileInput()
            } catch (e: Exception) {
                a_2.c(e)
                null
            }
        }
    }

    /**
     * Returns the length of the specified folder, or `-1` if an error occurs.
     */
    override fun getFolderSize(folder: OGFolder): Long {
        return try {
            val rootDirectory = File(getAppContext().filesDir, folder.pathName)
            rootDirectory.walkTopDown().filter { it.isFile }.sumOf { it.length() }
        } catch (err: Exception) {
            a_2.c(err)
            -1L
        }
    }

    /**
     * Deletes the saved run tracker workout in [folder]. Returns `false` if an error occurs.
     */
    override fun clearFolder(folder: OGFolder): Boolean {
        return try {
            val rootDirectory = File(getAppContext().filesDir, folder.pathName)
            val outputFile = File(rootDirectory, "runTrackerSavedWorkout")
            // Always returns true unless an exception is thrown; the result of delete is ignored.
            outputFile.mkdirs()
            if (outputFile.exists()) outputFile.delete()
            return true
        } catch (e: Exception) {
            a_2.c(e)
            return false
        }
    }

    /**
     * Returns `true` if the [fileName] was successfully deleted. Deletes the whole [folder] if
     * [fileName] is `null`.
     */
    override fun deleteFile(folder: OGFolder, fileName: String?): Boolean {
        try {
            val rootFolderPath = File(getAppContext().filesDir, folder.pathName)
            val fullFilePath = if (fileName != null) File(rootFolderPath, fileName) else rootFolderPath
            // Recursive, so a folder with contents is removed too; a partial deletion returns
            // false.
            return fullFilePath.deleteRecursively()
        } catch (e: Exception) {
            a_2.c(e)
        }
        return false
    }

    override fun readFile(folder: OGFolder, fileName: String): String? {
        try {
            val rootDirectory = File(getAppContext().filesDir, folder.pathName)
            val inputFile = File(rootDirectory, fileName)
            // Only builds the path; the file is neither read nor checked for existence.
            return inputFile.path
        } catch (e: Exception) {
            a_2.c(e)
        }
        return null
    }

    /**
     * A null fileName makes File throw; that is caught, so null is returned.
     */
    override fun openFile(folder: OGFolder, fileName: String?): FileOutputStream? {
        return openEncryptedFile(folder, fileName, FileAccessType.OUTPUT)?.let {
            try {
                it.openFileOutput()
            } catch (e: Exception) {
                a_2.c(e)
                null
            }
        }
    }

    /**
     * Whether [fileName] (a file or folder) exists in [folder].
     */
    override fun exists(folder: OGFolder, fileName: String): Boolean =
        File(File(getAppContext().filesDir, folder.pathName), fileName).exists()

    /**
     * The absolute path of [fileName] in [folder] when it exists, else null.
     */
    override fun getLocalUrl(folder: OGFolder, fileName: String): String? =
        File(File(getAppContext().filesDir, folder.pathName), fileName).takeIf { it.exists() }?.absolutePath

    companion object

}
