package listener;

import com.google.android.exoplayer2.SimpleExoPlayer;

/** A media slider tells its host that a video's player started (play true) or stopped. */
public interface PlayerClickListener {
    void onClick(boolean play, SimpleExoPlayer player);
}
