/*
 * Specializes SizedFileStore to measure a file by its byte length.
 */
package files;

import java.io.File;

import unnamed.AppSetup;

import wa.SizedFileStore;

public final class FileSizeCounter extends SizedFileStore {

    public FileSizeCounter(File response, AppSetup flowLogger) {
        super(response, flowLogger);
    }

    @Override
    public final int measure(File response) {
        // File.length gives 0 for a missing file, and lengths above Integer.MAX_VALUE wrap on the
        // int cast.
        return (int) response.length();
    }
}
