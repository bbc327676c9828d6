// Stand-in for Firebase Crashlytics' file store (the SDK is not served by the registry), under the
// name the app calls: the directory its marker files go in.
package files;

import java.io.File;

public final class DirectoryStore {
    public final File directory;

    public DirectoryStore(File directory) {
        this.directory = directory;
    }
}
