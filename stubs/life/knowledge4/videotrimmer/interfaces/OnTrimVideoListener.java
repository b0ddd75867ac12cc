// Stand-in for the app's fork of k4l-video-trimmer (JitPack only): the trim result callbacks.
package life.knowledge4.videotrimmer.interfaces;

import android.net.Uri;

public interface OnTrimVideoListener {
    void getResult(Uri uri);

    void cancelAction();

    void onError(String message);
}
