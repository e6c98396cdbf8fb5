package androidx.datastore.preferences.protobuf;

import java.io.File;

/** A store's file, the temporary file it is written to first, and its name prefix. */
public class FileStore {
    public final File tempFile;
    public final File file;
    public final String prefix;

    public FileStore(File tempFile, File file, String prefix) {
        this.tempFile = tempFile;
        this.file = file;
        this.prefix = prefix;
    }
}
