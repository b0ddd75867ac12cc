/*
 * Builds an AlertDialog with up to three buttons: "for everyone" in the positive slot, "for me" in
 * the neutral slot and cancel in the negative slot. Each button exists only once its setter has
 * supplied non-empty text. Each press calls the matching listener method when a listener is set.
 */
package com.chat.pickzon.app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * Asks how to delete chat messages: for everyone, for me, or cancel. A button whose text is empty
 * is not shown. The choice goes to the DeleteOptionListener.
 */
public class DeleteMessageDialog extends DialogFragment {
    /**
     * The texts default to empty strings, not null, because onCreateDialog calls isEmpty on each.
     * The setters therefore must not be given null.
     */
    private String message = "";
    private String everyOneButtonText = "";
    private String forMeButtonText = "";
    private String cancelButtonText = "";
    private DeleteOptionListener listener;

    public interface DeleteOptionListener {
        void onEveryOneButtonClick();

        void onForMeButtonClick();

        void onCancelButtonClick();
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setEveryOneButtonText(String text) {
        this.everyOneButtonText = text;
    }

    public void setForMeButtonText(String text) {
        this.forMeButtonText = text;
    }

    public void setCancelButtonText(String text) {
        this.cancelButtonText = text;
    }

    public void setDeleteDialogCloseListener(DeleteOptionListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext()).setMessage(message);
        if (!everyOneButtonText.isEmpty()) {
            builder.setPositiveButton(everyOneButtonText, (dialog, which) -> {
                if (listener != null) listener.onEveryOneButtonClick();
            });
        }
        if (!forMeButtonText.isEmpty()) {
            builder.setNeutralButton(forMeButtonText, (dialog, which) -> {
                if (listener != null) listener.onForMeButtonClick();
            });
        }
        // With all three texts empty, the dialog shows only the message and closes by back press
        // or outside tap without calling the listener.
        if (!cancelButtonText.isEmpty()) {
            builder.setNegativeButton(cancelButtonText, (dialog, which) -> {
                if (listener != null) listener.onCancelButtonClick();
            });
        }
        return builder.create();
    }
}
