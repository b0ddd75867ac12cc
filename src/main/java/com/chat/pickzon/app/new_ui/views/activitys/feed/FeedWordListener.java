/*
 * One object serves two callbacks for a StoryViewFragment: a string response goes to
 * likesListresponce and a clicked word goes to OpenProfile, both with the captured fragment.
 */
package com.chat.pickzon.app.new_ui.views.activitys.feed;

import com.chat.pickzon.app.Simpleclasses.ResponseCallback;
import com.chat.pickzon.app.new_ui.utils.wordclick.GetWordTextView.WordClickCallback;

public final class FeedWordListener implements ResponseCallback, WordClickCallback {
    public final StoryViewFragment fragment;

    public FeedWordListener(StoryViewFragment fragmentA) {
        this.fragment = fragmentA;
    }

    @Override
    public final void Responce(String responce) {
        StoryViewFragment.likesListresponce(this.fragment, responce);
    }

    @Override
    public final void onClick(String item) {
        // Distinct from openProfile, which takes a View.
        StoryViewFragment.OpenProfile(this.fragment, item);
    }
}
