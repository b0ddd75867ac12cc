// Stand-in for the app's fork of k4l-video-trimmer (JitPack only): playback callbacks of the trimmer view.
package life.knowledge4.videotrimmer.interfaces;

public interface OnK4LVideoListener {
    /** The video is loaded; duration in milliseconds. */
    void onVideoPrepared(int duration);

    /** Playback position and length, in milliseconds. */
    void getCurrentPosition(int current, int length);
}
