/*
 * Acts for ClipStoryFragment as both a string response callback and a word-click callback,
 * forwarding each event to a static fragment method with the host.
 */
package com.chat.pickzon.app.new_ui.views.fragment;

import com.chat.pickzon.app.Simpleclasses.ResponseCallback;
import com.chat.pickzon.app.new_ui.utils.wordclick.GetWordTextView;

public final class WordCallbackHandler implements GetWordTextView.WordClickCallback, ResponseCallback {
    public final ClipStoryFragment host;

    public WordCallbackHandler(ClipStoryFragment host) {
        this.host = host;
    }

    /**
     * Sends the raw response string to onReportListResponse without parsing it here.
     */
    @Override
    public final void Responce(String response) {
        ClipStoryFragment.onReportListResponse(this.host, response);
    }

    /**
     * Passes the clicked word to onTagClick as it is.
     */
    @Override
    public final void onClick(String word) {
        ClipStoryFragment.onTagClick(this.host, word);
    }
}
