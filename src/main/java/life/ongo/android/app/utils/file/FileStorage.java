/*
 * Declares file operations scoped to an OGFolder: delete, read as text, open streams, check
 * existence and resolve a local URL for a named file, or clear and measure a whole folder.
 */
package life.ongo.android.app.utils.file;

import java.io.FileInputStream;
import java.io.FileOutputStream;

public interface FileStorage {
  boolean deleteFile(OGFolder folder, String fileName);

  String readFile(OGFolder folder, String fileName);

  FileInputStream createEncryptedFile(OGFolder folder, String fileName);

  FileOutputStream openFile(OGFolder folder, String fileName);

  boolean clearFolder(OGFolder folder);

  long getFolderSize(OGFolder folder);

  boolean exists(OGFolder folder, String fileName);

  String getLocalUrl(OGFolder folder, String fileName);
}
