package callbacks;

import app.live.model.LiveUserDetail;

/**
 * Taps on a live comment row or a top gifter: the comment itself, or the profile of its sender.
 */
public interface CommentListener {
    void onClickComment(LiveUserDetail comment);

    void onClickProfile(LiveUserDetail comment);
}
