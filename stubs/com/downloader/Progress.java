// Stand-in for PRDownloader (com.mindorks.android:prdownloader, not on Maven Central): only the
// members the app calls; downloads run for real over HttpURLConnection.
package com.downloader;

public class Progress {
    public long currentBytes;
    public long totalBytes;

    public Progress(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }
}
