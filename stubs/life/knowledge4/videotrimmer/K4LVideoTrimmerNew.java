// Stand-in for the app's modified K4LVideoTrimmer view (the library is served only from JitPack):
// plays the video and keeps the trim range (start/end in ms, at most the maximum duration), which
// the screen sets and reads back through OnTrimVideoListener.getCurrentPosition. It draws no
// thumbnail strip or range handles.
package life.knowledge4.videotrimmer;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import java.util.Locale;

import life.knowledge4.videotrimmer.interfaces.OnK4LVideoListener;
import life.knowledge4.videotrimmer.interfaces.OnTrimVideoListener;

/**
 * When the video is prepared, the range resets to run from 0 to the shorter of the video and the
 * maximum (30 s by default), and is then applied and shown. setSeekBarPosition repairs an empty or
 * too-long range, then seeks to the start and reports the range. For example, start 5000 with an
 * end of 0 on a 20000 ms video gives end min(35000, 20000) = 20000. The mm:ss text changes only
 * through setTimeFrames.
 */
public class K4LVideoTrimmerNew extends FrameLayout {
    private final VideoView videoView;
    private final TextView timeInfo;
    private OnTrimVideoListener onTrimVideoListener;
    private OnK4LVideoListener onK4LVideoListener;
    private int maxDurationMs = 30 * 1000;
    private int durationMs;
    private int startPosition;
    private int endPosition;

    public K4LVideoTrimmerNew(Context context) {
        this(context, null);
    }

    public K4LVideoTrimmerNew(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public K4LVideoTrimmerNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        timeInfo = new TextView(context);
        addView(timeInfo, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        videoView.setOnPreparedListener(mp -> onVideoPrepared(mp.getDuration()));
    }

    public void setVideoURI(Uri videoURI) {
        videoView.setVideoURI(videoURI);
        videoView.requestFocus();
    }

    public void setMaxDuration(int maxDurationSeconds) {
        this.maxDurationMs = maxDurationSeconds * 1000;
    }

    public void setOnTrimVideoListener(OnTrimVideoListener listener) {
        this.onTrimVideoListener = listener;
    }

    public void setOnK4LVideoListener(OnK4LVideoListener listener) {
        this.onK4LVideoListener = listener;
    }

    public void setVideoInformationVisibility(boolean visible) {
        timeInfo.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setStartPosition(int startMs) {
        this.startPosition = startMs;
    }

    public void setEndPosition(int endMs) {
        this.endPosition = endMs;
    }

    private void onVideoPrepared(int totalDurationMs) {
        durationMs = totalDurationMs;
        startPosition = 0;
        endPosition = Math.min(durationMs, maxDurationMs);
        setSeekBarPosition();
        setTimeFrames();
        if (onK4LVideoListener != null) {
            onK4LVideoListener.onVideoPrepared(totalDurationMs);
        }
    }

    /** Applies the set range: the video goes to its start and the range is reported. */
    public void setSeekBarPosition() {
        if (endPosition <= startPosition || endPosition - startPosition > maxDurationMs) {
            endPosition = Math.min(startPosition + maxDurationMs, durationMs > 0 ? durationMs : startPosition + maxDurationMs);
        }
        videoView.seekTo(startPosition);
        if (onTrimVideoListener != null) {
            onTrimVideoListener.getCurrentPosition(startPosition, endPosition);
        }
    }

    /** Shows the range, e.g. "00:05 - 00:35". */
    public void setTimeFrames() {
        timeInfo.setText(String.format(Locale.US, "%s - %s", time(startPosition), time(endPosition)));
    }

    private static String time(int ms) {
        int seconds = ms / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
