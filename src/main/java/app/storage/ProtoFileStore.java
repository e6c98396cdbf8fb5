/*
 * FileStore subclass that passes the temp file, target file and prefix straight to its parent.
 */
package app.storage;

import androidx.datastore.preferences.protobuf.FileStore;

import java.io.File;

public final class ProtoFileStore extends FileStore {
    public ProtoFileStore(File tempFile, File file, String prefix) {
        super(tempFile, file, prefix);
    }
}
