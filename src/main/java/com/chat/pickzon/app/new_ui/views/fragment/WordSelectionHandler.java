/*
 * Acts for ClipPageFragment as both a string response callback and a word-click callback, passing
 * each event with the host to a static fragment method.
 */
package com.chat.pickzon.app.new_ui.views.fragment;

import com.chat.pickzon.app.Simpleclasses.ResponseCallback;
import com.chat.pickzon.app.new_ui.utils.wordclick.GetWordTextView;

public final class WordSelectionHandler implements ResponseCallback, GetWordTextView.WordClickCallback {
    public final ClipPageFragment host;

    public WordSelectionHandler(ClipPageFragment host) {
        this.host = host;
    }

    @Override
    public final void Responce(String response) {
        // Hands the raw response string to onReportListResponse, which does all parsing.
        ClipPageFragment.onReportListResponse(this.host, response);
    }

    @Override
    public final void onClick(String word) {
        // Forwards the clicked word unchanged to onTagClick.
        ClipPageFragment.onTagClick(this.host, word);
    }
}
