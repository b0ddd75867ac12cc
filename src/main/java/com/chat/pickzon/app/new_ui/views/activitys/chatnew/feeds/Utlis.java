package com.chat.pickzon.app.new_ui.views.activitys.chatnew.feeds;

/** Small text helpers of the chat screens. */
public final class Utlis {
    private Utlis() {
    }

    public static String returnEmptyStringIfNull(String value) {
        return value == null ? "" : value;
    }
}
