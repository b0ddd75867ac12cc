package com.chat.pickzon.app.new_ui.views.fragment;

/** A screen with feed videos that can be asked to pause what it is playing. */
public interface PlayerPauseListener {
    void pausePlayer();
}
