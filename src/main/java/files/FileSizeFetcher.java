/*
 * A concrete FileStore that hands the file and AppSetup straight to its superclass.
 */
package files;

import java.io.File;

import unnamed.AppSetup;

import wa.FileStore;

public final class FileSizeFetcher extends FileStore {

    public FileSizeFetcher(File response, AppSetup flowLogger) {
        super(response, flowLogger);
    }
}
