// Stand-in for K4LVideoTrimmer's trim listener (the library is served only from JitPack), in the
// form the app's modified trimmer reports: the chosen range, the trimmed file, an error.
package life.knowledge4.videotrimmer.interfaces;

import android.net.Uri;

public interface OnTrimVideoListener {
    void getResult(Uri uri);

    void cancelAction();

    void getCurrentPosition(int startMs, int endMs);

    void onError(String message);
}
