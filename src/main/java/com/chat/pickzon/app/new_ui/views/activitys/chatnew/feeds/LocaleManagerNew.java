package com.chat.pickzon.app.new_ui.views.activitys.chatnew.feeds;

import android.content.Context;

/** Strings in the language the app runs in. */
public final class LocaleManagerNew {
    private LocaleManagerNew() {
    }

    public static String getLocalizedString(Context context, int resId) {
        return context.getResources().getString(resId);
    }
}
