package com.chat.pickzon.app.new_ui.views.activitys.spotify.activity;

import android.text.Editable;
import android.text.TextWatcher;

/** The search screen keeps this watcher; its search box reacts through its own listeners. */
public final class SearchTextWatcher implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
