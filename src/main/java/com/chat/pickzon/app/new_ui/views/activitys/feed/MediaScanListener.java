/*
 * Adapts MediaScannerConnection's scan-completed callback to one of three static handlers, chosen
 * by type, on StoryViewFragment, AdapterActions or FragmentToolbarHelper.
 */
package com.chat.pickzon.app.new_ui.views.activitys.feed;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.chat.pickzon.app.new_ui.views.fragment.AdapterActions;
import com.chat.pickzon.app.new_ui.views.fragment.FragmentToolbarHelper;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    // Selects which scan handler this instance runs
    public final int type;

    public MediaScanListener(int type) {
        this.type = type;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        // Arguments are passed as uri then path, the reverse of the callback's order; uri is null
        // when the platform reports a failed scan.
        switch (type) {
            case 0:
                StoryViewFragment.onScanCompleted2(uri, path);
                return;
            case 1:
                AdapterActions.onScanCompleted(uri, path);
                return;
            default:
                FragmentToolbarHelper.onScanCompleted(uri, path);
                return;
        }
    }
}
