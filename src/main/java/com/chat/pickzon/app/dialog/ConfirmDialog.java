/*
 * A yes/no dialog built from fields that are set before it is shown, either through the setters or
 * all at once by the static showDialog. onCreateDialog turns those fields into an AlertDialog.
 * Each button calls both callbacks of its pair on the listener, so an implementer overrides only
 * the pair it needs and the default no-op methods absorb the other. The positive button is always
 * present; the negative one appears only when its text is non-null.
 */
package com.chat.pickzon.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Yes/no confirmation. Used as a fragment (setMessage, button texts, setCustomDialogCloseListener,
 * show) or through showDialog(context, listener, title, message, yes, no, data), which hands data
 * back to onPositiveBtnClick.
 */
public class ConfirmDialog extends DialogFragment {

    /** A caller implements one pair: the button callbacks, or the ones carrying the shown data. */
    public interface ConfirmDialogListener {
        /**
         * Every method has an empty default, so a listener that overrides nothing compiles, and
         * its presses then do nothing.
         */
        default void onPositiveButtonClick() {
        }

        default void onNegativeButtonClick() {
        }

        /**
         * Gets the data passed to showDialog. No setter fills data, so a dialog built through the
         * setters passes null here.
         */
        default void onPositiveBtnClick(Object object) {
        }

        default void onNegativeBtnClick() {
        }
    }

    private String title;
    private String message;
    /**
     * Default positive text. showDialog overwrites it with whatever it is given, null included.
     */
    private String positiveButtonText = "OK";
    private String negativeButtonText;
    private Object data;
    private ConfirmDialogListener listener;

    public static void showDialog(Context context, ConfirmDialogListener listener, String title, String message,
                                  String positiveText, String negativeText, Object data) {
        // Without a FragmentActivity there is no fragment manager to show into. Nothing is shown
        // and the listener is never called.
        if (!(context instanceof FragmentActivity)) {
            return;
        }
        ConfirmDialog dialog = new ConfirmDialog();
        dialog.title = title;
        dialog.message = message;
        dialog.positiveButtonText = positiveText;
        dialog.negativeButtonText = negativeText;
        dialog.data = data;
        dialog.listener = listener;
        // Each call adds a new fragment under the tag "ConfirmDialog".
        dialog.show(((FragmentActivity) context).getSupportFragmentManager(), "ConfirmDialog");
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPositiveButtonText(String positiveButtonText) {
        this.positiveButtonText = positiveButtonText;
    }

    public void setNegativeButtonText(String negativeButtonText) {
        this.negativeButtonText = negativeButtonText;
    }

    public void setCustomDialogCloseListener(ConfirmDialogListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The title is set only by showDialog. Dialogs built through the setters have a null title
        // and show none.
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveButtonText, (d, which) -> {
                    if (listener != null) {
                        listener.onPositiveButtonClick();
                        // Runs after onPositiveButtonClick, so a listener that overrides both sees
                        // the plain callback first.
                        listener.onPositiveBtnClick(data);
                    }
                });
        // With a null negative text the dialog has a single button. Back press or an outside tap
        // then closes it with no callback at all.
        if (negativeButtonText != null) {
            builder.setNegativeButton(negativeButtonText, (d, which) -> {
                if (listener != null) {
                    listener.onNegativeButtonClick();
                    listener.onNegativeBtnClick();
                }
            });
        }
        return builder.create();
    }
}
