package callbacks;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

import java.util.List;

/** A feed row asks its host to play (or stop) the video of the row at position. */
public interface VideoCallback {
    void onClick(boolean isPrepared, SimpleExoPlayer player, PlayerView playerView, String url,
                 int position, List<String> postPathList);
}
