/*
 * Passes a finished media scan to StoryViewFragment.onMediaScanned, with the arguments reordered
 * to uri first, then path. It holds no state.
 */
package com.chat.pickzon.app.new_ui.views.fragment;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    @Override
    public final void onScanCompleted(String path, Uri uri) {
        StoryViewFragment.onMediaScanned(uri, path);
    }
}
