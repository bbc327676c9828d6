package life.ongo.android.app.utils.file;

import androidx.security.crypto.EncryptedFile;

/**
 * Every operation is addressed by an OGFolder plus a file name inside that folder.
 */
public interface FileStorage {
  boolean deleteFile(OGFolder folder, String fileName);

  String readFile(OGFolder folder, String fileName);

  EncryptedFile.b_2 createEncryptedFile(OGFolder folder, String fileName);

  EncryptedFile.c_2 openFile(OGFolder folder, String fileName);

  boolean isFolderEmpty(OGFolder folder);

  long getFolderSize(OGFolder folder);
}
