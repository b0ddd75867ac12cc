/*
 * Reacts to a prepared MediaPlayer in one of three ways, picked by kind. Kind 0 forwards to
 * PKGameActivity. Kind 1 starts playback and resizes the CameraModeController's video view to the
 * video's aspect ratio. Any other kind stores the player on the d_2 target, loops it, calls a()
 * and installs a VideoInfoListener.
 */
package com.chat.pickzon.app.new_ui.views.activitys.golive.activities;

import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.ViewGroup;

import camera.CameraModeController;
import video.VideoInfoListener;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final int kind;
    /**
     * The target is held as KeyEvent.Callback so one field can carry all three receiver types.
     * onPrepared casts it according to kind.
     */
    public final KeyEvent.Callback target;

    public VideoPreparedListener(KeyEvent.Callback target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.media.MediaPlayer.OnPreparedListener
    public final void onPrepared(MediaPlayer mediaPlayer) {
        KeyEvent.Callback callback = this.target;
        switch (this.kind) {
            case 0:
                PKGameActivity.onMediaPrepared((PKGameActivity) callback, mediaPlayer);
                return;
            case 1:
                CameraModeController cameraModeController = (CameraModeController) callback;
                int ignored = CameraModeController.cameraMode;
                cameraModeController.getClass();
                // Playback starts before the layout change. The resize only needs the video
                // dimensions, which are known once the player is prepared.
                mediaPlayer.start();
                // Resize the view height to keep the video's aspect ratio.
                float videoWidth = 1.0f * mediaPlayer.getVideoWidth() / mediaPlayer.getVideoHeight();
                int width = cameraModeController.videoView.getWidth();
                ViewGroup.LayoutParams layoutParams = cameraModeController.videoView.getLayoutParams();
                layoutParams.height = (int) (width / videoWidth);
                cameraModeController.videoView.setLayoutParams(layoutParams);
                return;
            default:
                com.luck.picture.lib.instagram.d_2 container = (com.luck.picture.lib.instagram.d_2) callback;
                // The player is stored on the container before a() receives it together with the
                // container's o field.
                container.v = mediaPlayer;
                // Looping is turned on before the info listener is attached, so playback repeats
                // without further calls.
                mediaPlayer.setLooping(true);
                container.a(mediaPlayer, container.o);
                mediaPlayer.setOnInfoListener(new VideoInfoListener(container));
                return;
        }
    }
}
