package com.chat.pickzon.app.new_ui.utils.exoplayerrecycle;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Auto-playing post list of the group screen (GroupDetails, GroupPageFragment): the same player
 * handling as the home feed's list. videoPlayer, playPosition and setMediaObjects come from
 * FeedExoPlayerRecyclerView.
 */
public class ExoPlayerRecyclerView extends FeedExoPlayerRecyclerView {

    public ExoPlayerRecyclerView(Context context) {
        super(context);
    }

    public ExoPlayerRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
