// Stand-in for android-upload-service (net.gotev:uploadservice, not served here): the app reads only
// the stream buffer size.
package net.gotev.uploadservice;

public final class UploadService {
    /** Buffer size, in bytes, for reading and writing upload streams. */
    public static int BUFFER_SIZE = 4096;

    private UploadService() {
    }
}
