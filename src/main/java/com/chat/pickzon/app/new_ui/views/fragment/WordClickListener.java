package com.chat.pickzon.app.new_ui.views.fragment;

import com.chat.pickzon.app.Simpleclasses.ResponseCallback;
import com.chat.pickzon.app.new_ui.utils.wordclick.GetWordTextView;

/**
 * One object serves two callbacks for a StoryViewFragment: a response string goes to
 * onReportListResponse and a tapped word goes to onTagClick, each with the fragment as first
 * argument.
 */
public final class WordClickListener implements ResponseCallback, GetWordTextView.WordClickCallback {
    public final StoryViewFragment owner;

    public WordClickListener(StoryViewFragment owner) {
        this.owner = owner;
    }

    @Override
    public void Responce(String list) {
        StoryViewFragment.onReportListResponse(owner, list);
    }

    @Override
    public void onClick(String word) {
        StoryViewFragment.onTagClick(owner, word);
    }
}
