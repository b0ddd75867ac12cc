/*
 * A message dialog configured through setters before show and turned into an AlertDialog in
 * onCreateDialog. Button presses go to the CustomDialogCloseListener, while onDismiss calls the
 * DialogFinishCallback. AlertDialog buttons also dismiss the dialog, so a button press reaches
 * both listeners, while back press or an outside tap reaches only the finish callback.
 */
package com.chat.pickzon.app.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Confirmation dialog: a message with a positive and an optional negative button. The close
 * listener hears which button was pressed; a DialogFinishCallback hears when the dialog closes.
 */
public class ConfirmDialog2 extends DialogFragment {

    public interface CustomDialogCloseListener {
        void onPositiveButtonClick();

        void onNegativeButtonClick();
    }

    /** The same two callbacks, under the name most screens use. */
    public interface ConfirmDialogListener extends CustomDialogCloseListener {
    }

    public interface DialogFinishCallback {
        void onDialogFinish();
    }

    private String message;
    /**
     * Used unless setPositiveButtonText replaces it.
     */
    private String positiveButtonText = "OK";
    private String negativeButtonText;
    private CustomDialogCloseListener closeListener;
    private DialogFinishCallback finishCallback;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getPositiveButtonText() {
        return positiveButtonText;
    }

    public void setPositiveButtonText(String positiveButtonText) {
        this.positiveButtonText = positiveButtonText;
    }

    public String getNegativeButtonText() {
        return negativeButtonText;
    }

    public void setNegativeButtonText(String negativeButtonText) {
        this.negativeButtonText = negativeButtonText;
    }

    /**
     * Both setters share one name and are chosen by argument type. An object implementing both
     * interfaces has to be cast to pick an overload.
     */
    public void setCustomDialogCloseListener(CustomDialogCloseListener listener) {
        this.closeListener = listener;
    }

    /**
     * Stores the finish callback, which onDismiss calls on every close, whatever caused it.
     */
    public void setCustomDialogCloseListener(DialogFinishCallback callback) {
        this.finishCallback = callback;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setMessage(message)
                .setPositiveButton(positiveButtonText, (dialog, which) -> {
                    if (closeListener != null) closeListener.onPositiveButtonClick();
                });
        // Without negative text the dialog has only the positive button.
        if (negativeButtonText != null) {
            builder.setNegativeButton(negativeButtonText, (dialog, which) -> {
                if (closeListener != null) closeListener.onNegativeButtonClick();
            });
        }
        return builder.create();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The superclass runs first, so the fragment completes its own dismissal before the
        // callback runs.
        super.onDismiss(dialog);
        if (finishCallback != null) finishCallback.onDialogFinish();
    }
}
