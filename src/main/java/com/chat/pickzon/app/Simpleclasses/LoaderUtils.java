/*
 * Keeps at most one dialog of each kind in static fields: the spinner, the 0..100 bar and the
 * message ProgressDialog. Each show method first dismisses the current dialog of its kind, so
 * repeated calls replace it rather than stack; each cancel method dismisses and clears the field.
 * All dismissal goes through dismiss, which checks isShowing first. The rest of the class is
 * standalone helpers for alerts, the storage permission, random names and the soft keyboard.
 */
package com.chat.pickzon.app.Simpleclasses;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.Random;

/** Loading dialogs (indeterminate, determinate, message), alerts and soft-keyboard helpers. */
public final class LoaderUtils {
    /**
     * Shared by every caller, so one screen's cancel_loader closes a spinner another screen
     * showed; null when none is open.
     */
    private static Dialog loader;
    private static Dialog determinentLoader;
    private static ProgressBar determinentProgress;
    private static ProgressDialog progressDialog;

    private LoaderUtils() {
    }

    /** Indeterminate spinner dialog. */
    public static void Show_loader(Context context, boolean outside_touch, boolean cancelable) {
        // Closes any spinner still open before building a new one, so only one is ever held.
        cancel_loader();
        loader = createLoader(context, new ProgressBar(context), outside_touch, cancelable);
        loader.show();
    }

    public static void cancel_loader() {
        if (loader != null) {
            dismiss(loader);
            // Cleared after dismissal, so a second cancel does nothing.
            loader = null;
        }
    }

    /**
     * Same as cancel_loader; only the name differs.
     */
    public static void hide_loader() {
        cancel_loader();
    }

    public static void cancel_indeterminent_loader() {
        cancel_loader();
    }

    /** Listener that closes the spinner dialog. */
    public static View.OnClickListener getOnclickListener(boolean cancelable) {
        // The listener reads the field when clicked, so it closes whichever spinner is current at
        // that moment.
        return v -> cancel_loader();
    }

    /** Dialog with a 0..100 progress bar, advanced by Show_loading_progress. */
    public static void Show_determinent_loader(Context context, boolean outside_touch, boolean cancelable) {
        cancel_determinent_loader();
        // The horizontal style makes the bar determinate; with max 100, Show_loading_progress
        // takes a percentage, e.g. 45 fills the bar 45 percent.
        determinentProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        determinentProgress.setMax(100);
        determinentProgress.setMinimumWidth(400);
        determinentLoader = createLoader(context, determinentProgress, outside_touch, cancelable);
        determinentLoader.show();
    }

    public static void Show_loading_progress(int progress) {
        // Does nothing when no bar is open, so progress reported after cancel_determinent_loader
        // is ignored.
        if (determinentProgress != null) {
            determinentProgress.setProgress(progress);
        }
    }

    public static void cancel_determinent_loader() {
        if (determinentLoader != null) {
            dismiss(determinentLoader);
            determinentLoader = null;
            // Cleared together with the dialog so later progress calls hit the null check above
            // instead of a dismissed bar.
            determinentProgress = null;
        }
    }

    /** ProgressDialog with a message. */
    public static void loadDialog(Context context, boolean cancelable, String message) {
        // Replaces any message dialog already open.
        cancel_dialog();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(cancelable);
        progressDialog.show();
    }

    public static void cancel_dialog() {
        if (progressDialog != null) {
            dismiss(progressDialog);
            progressDialog = null;
        }
    }

    public static void hideDialog() {
        cancel_dialog();
    }

    /**
     * Not stored in any field, so none of the cancel methods close it; only its OK button or the
     * user does.
     */
    public static void Show_Alert(Context context, String title, String message) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss())
                .show();
    }

    /** True when storage may be written; otherwise asks for the permission. */
    public static boolean Checkstoragepermision(Activity activity) {
        // From Android Q (API 29) up the method returns true without checking or requesting
        // anything.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return true;
        }
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // Request code 2; the answer arrives later in the activity's onRequestPermissionsResult,
        // while this call already returned false, so the caller must retry after the grant.
        ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 2);
        return false;
    }

    /** Random alphanumeric name (used for file names). */
    public static String getRandomString() {
        // 62 characters and 10 picks give 62^10, about 8.4 × 10^17, possible names.
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        Random random = new Random();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 10; i++) {
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }

    public static void hideSoftKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            // Falls back to the decor view so a window token is available even when nothing has
            // focus.
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void closeSoftKeyboard(Activity activity) {
        hideSoftKeyboard(activity);
    }

    public static void openSoftKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // toggleSoftInput switches the keyboard's state, so calling this while the keyboard is
            // already shown can hide it.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    /**
     * No title and a transparent window background, so only the given view is drawn.
     */
    private static Dialog createLoader(Context context, View content, boolean outside_touch, boolean cancelable) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCanceledOnTouchOutside(outside_touch);
        dialog.setCancelable(cancelable);
        return dialog;
    }

    /**
     * Checks isShowing so dismissing an already closed dialog is harmless.
     */
    private static void dismiss(Dialog dialog) {
        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (IllegalArgumentException ignored) {
            // the window's activity is already gone
        }
    }
}
