/*
 * Shows a Yes/No confirmation and, on Yes, runs the stored click listener with the view that was
 * passed to show.
 */
package com.chat.pickzon.app.new_ui.views.activitys.chatnew.feeds;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

/**
 * Yes/No confirmation with a message; Yes calls the listener with the view the dialog was shown
 * for.
 */
public final class AppBaseDialog {
    private final Context context;
    private final String message;
    private final View.OnClickListener listener;

    public AppBaseDialog(Context context, String message, View.OnClickListener listener) {
        this.context = context;
        this.message = message;
        this.listener = listener;
    }

    /**
     * The dialog is not cancelable, so back or a tap outside it does nothing; only the two buttons
     * close it.
     */
    public void show(final View view) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.yes, (dialog, which) -> {
                    // The dialog is dismissed before the listener runs, so whatever the listener
                    // opens appears with the dialog already gone.
                    dialog.dismiss();
                    listener.onClick(view);
                })
                .setNegativeButton(android.R.string.no, (dialog, which) -> dialog.dismiss())
                .show();
    }
}
