package com.chat.pickzon.app.utils;

import android.app.Activity;

import com.google.android.material.snackbar.Snackbar;

/** A snackbar with the message at the bottom of the activity's content. */
public final class SnackbarUtils {
    private SnackbarUtils() {
    }

    public static Snackbar getSnackbar(Activity activity, String message) {
        return Snackbar.make(activity.findViewById(android.R.id.content), String.valueOf(message), Snackbar.LENGTH_LONG);
    }
}
