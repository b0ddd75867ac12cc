// Stand-in for PRDownloader (com.mindorks.android:prdownloader, not on Maven Central): only the
// members the app calls; downloads run for real over HttpURLConnection.
package com.downloader;

public interface OnPauseListener {
    void onPause();
}
