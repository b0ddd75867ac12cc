/*
 * Routes a MediaPlayer's end-of-playback callback into one of two static handlers on a
 * MediaBottomDialog and passes the finished player along.
 */
package com.chat.pickzon.app.new_ui.views.activitys.bottomdialog;

import android.media.MediaPlayer;

// Forwards player completion to one of two dialog handlers, chosen by action
public final class CompletionListener implements MediaPlayer.OnCompletionListener {
    public final int action;
    public final MediaBottomDialog dialog;

    public CompletionListener(MediaBottomDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        // Action 0 reaches the primary handler, and every other value, including negatives,
        // reaches the secondary one.
        switch (action) {
            case 0:
                MediaBottomDialog.onPrimaryCompletion(dialog, mp);
                return;
            default:
                MediaBottomDialog.onSecondaryCompletion(dialog, mp);
                return;
        }
    }
}
