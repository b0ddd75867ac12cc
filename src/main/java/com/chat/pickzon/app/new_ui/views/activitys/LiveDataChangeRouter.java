/*
 * Dispatches values emitted to an androidx Observer to one of six screen handlers, chosen by the
 * mode given at construction. Each handler gets three things: the owner cast to its screen type,
 * the int captured at construction, and the emitted object cast to the response model it expects.
 * Mode 0 and the default branch both read a LegacyFeedResponse, while the other modes each use
 * their own model type.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

import com.chat.pickzon.app.new_ui.model_class.ErrorResponse;
import com.chat.pickzon.app.new_ui.model_class.CommentLikeListResponse;
import com.chat.pickzon.app.new_ui.model_class.LegacyFeedResponse;
import com.chat.pickzon.app.new_ui.views.activitys.ui.main.FriendRequestFragment;
import com.chat.pickzon.app.new_ui.views.fragment.ClipsNewFragment;
import com.chat.pickzon.app.new_ui.views.fragment.ProfileClipsFragment;
import com.chat.pickzon.app.new_ui.views.fragment.ProfileUserVideosFragment;

import androidx.lifecycle.Observer;
import app.model3.ApiResponse;
import report.ReportModel;

public final class LiveDataChangeRouter implements Observer {

    public final int mode;
    public final Object owner;
    public final int state;

    /**
     * The token parameter becomes owner and page becomes state. Both fields are final, so one
     * instance reports the same owner and page for every emission.
     */
    public LiveDataChangeRouter(Object token, int page, int mode) {
        this.mode = mode;
        this.owner = token;
        this.state = page;
    }

    @Override
    public final void onChanged(Object obj) {
        int mode = this.mode;
        int page = this.state;
        Object owner = this.owner;
        // A null emission passes through these casts, since casting null never throws. A non-null
        // value of the wrong model type throws ClassCastException here.
        switch (mode) {
            case 0:
                SavePostActivity.HashtagPostsFetcher.handleHashtagResult((SavePostActivity) owner, page, (LegacyFeedResponse) obj);
                return;
            case 1:
                ShowViewLikeUserListActivity.onCommentLikeLoaded((ShowViewLikeUserListActivity) owner, page, (CommentLikeListResponse) obj);
                return;
            case 2:
                FriendRequestFragment.onAcceptResponse((FriendRequestFragment) owner, page, (ReportModel) obj);
                return;
            case 3:
                ClipsNewFragment.onSeenResponse((ClipsNewFragment) owner, page, (ErrorResponse) obj);
                return;
            case 4:
                ProfileClipsFragment.ClipsFetchCoroutine.onClipsFetched((ProfileClipsFragment) owner, page, (ApiResponse) obj);
                return;
            default:
                ProfileUserVideosFragment.UserVideosLoader.handleVideosResponse((ProfileUserVideosFragment) owner, page, (LegacyFeedResponse) obj);
                return;
        }
    }
}
