// Stand-in for the app's fork of k4l-video-trimmer (JitPack only): a trimmer view that shows the
// video and reports it through the listeners; the range setters keep the chosen start and end.
package life.knowledge4.videotrimmer;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.VideoView;

import life.knowledge4.videotrimmer.interfaces.OnK4LVideoListener;
import life.knowledge4.videotrimmer.interfaces.OnTrimVideoListener;

public class K4LVideoTrimmerNew extends FrameLayout {

    private final VideoView videoView;
    private Uri videoUri;
    private OnTrimVideoListener onTrimVideoListener;
    private OnK4LVideoListener onK4LVideoListener;
    private int startPosition;
    private int endPosition;
    private boolean videoInformationVisible;

    public K4LVideoTrimmerNew(Context context) {
        this(context, null);
    }

    public K4LVideoTrimmerNew(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public K4LVideoTrimmerNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        videoView.setOnPreparedListener(mp -> {
            int duration = mp.getDuration();
            if (endPosition <= 0 || endPosition > duration) {
                endPosition = duration;
            }
            videoView.seekTo(startPosition);
            if (onK4LVideoListener != null) {
                onK4LVideoListener.onVideoPrepared(duration);
                onK4LVideoListener.getCurrentPosition(startPosition, duration);
            }
        });
        videoView.setOnErrorListener((mp, what, extra) -> {
            if (onTrimVideoListener != null) {
                onTrimVideoListener.onError("Something went wrong reason : " + what);
            }
            return true;
        });
    }

    public void setVideoURI(Uri uri) {
        videoUri = uri;
        videoView.setVideoURI(uri);
    }

    public Uri getVideoURI() {
        return videoUri;
    }

    public void setOnTrimVideoListener(OnTrimVideoListener listener) {
        onTrimVideoListener = listener;
    }

    public void setOnK4LVideoListener(OnK4LVideoListener listener) {
        onK4LVideoListener = listener;
    }

    public void setVideoInformationVisibility(boolean visible) {
        videoInformationVisible = visible;
    }

    public void setStartPosition(int startMs) {
        startPosition = startMs;
    }

    public void setEndPosition(int endMs) {
        endPosition = endMs;
    }
}
