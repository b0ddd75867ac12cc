package listener;

import com.google.android.exoplayer2.SimpleExoPlayer;

/** A clip page tells its host that its player started (play true) or stopped. */
public interface PlayerClickListener2 {
    void onClick(boolean play, SimpleExoPlayer player, int position);
}
