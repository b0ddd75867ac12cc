package com.chat.pickzon.app.dialog;

/** Screen edge an EmojiFlyer flight starts from or ends at. */
public enum Direction {
    LEFT, RIGHT, TOP, BOTTOM;
}
