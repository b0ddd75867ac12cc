/*
 * Shows a single-choice list of three durations, with a "Show notifications" checkbox as the
 * dialog's view. The chosen index is tracked in selected as the user taps. OK writes a mute record
 * for each chat in the arguments and then tells the listener. HOURS runs parallel to DURATIONS, so
 * the chosen index picks the hour count that gets stored.
 */
package com.chat.pickzon.app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.chat.pickzon.core.CoreController;
import com.chat.pickzon.core.SessionManager;
import com.chat.pickzon.core.database.ContactDatabase;
import com.chat.pickzon.core.model.SecretChatInfo;

import java.util.ArrayList;

/**
 * Mutes the chats in the "MuteUserList" argument for 8 hours, 1 week or 1 year, optionally still
 * showing notifications, then tells the listener (onMuteDialogClosed(true)); Cancel reports false.
 */
public class MuteDialog extends DialogFragment {

    public interface MuteDialogCloseListener {
        void onMuteDialogClosed(boolean isMuted);
    }

    private static final String[] DURATIONS = {"8 hours", "1 week", "1 year"};
    /**
     * Same order as DURATIONS. For example, index 1 ("1 week") means 24 * 7 = 168 hours.
     */
    private static final long[] HOURS = {8, 24 * 7, 24 * 365};

    private MuteDialogCloseListener listener;
    /**
     * Starts at 0 to match the preselected first item, so OK without a tap mutes for 8 hours.
     */
    private int selected;

    public void setMuteAlertCloseListener(MuteDialogCloseListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        CheckBox showNotifications = new CheckBox(requireContext());
        showNotifications.setText("Show notifications");
        return new AlertDialog.Builder(requireContext())
                .setTitle("Mute chat for...")
                .setSingleChoiceItems(DURATIONS, 0, (d, which) -> selected = which)
                .setView(showNotifications)
                .setPositiveButton("OK", (d, which) -> {
                    mute(showNotifications.isChecked());
                    if (listener != null) listener.onMuteDialogClosed(true);
                })
                .setNegativeButton("Cancel", (d, which) -> {
                    // Cancel writes nothing. Back press or an outside tap closes the dialog with
                    // neither callback.
                    if (listener != null) listener.onMuteDialogClosed(false);
                })
                .create();
    }

    @SuppressWarnings("unchecked")
    private void mute(boolean notify) {
        // A missing argument or list writes nothing, yet the OK handler still reports true.
        ArrayList<SecretChatInfo> users = getArguments() == null ? null
                : (ArrayList<SecretChatInfo>) getArguments().getSerializable("MuteUserList");
        if (users == null) {
            return;
        }
        String currentUserId = SessionManager.getInstance(requireContext()).getCurrentUserID();
        ContactDatabase db = CoreController.getContactSqliteDBintstance(requireContext());
        for (SecretChatInfo info : users) {
            // The receiver id is passed twice. The hours go as a string such as "168", the
            // notification flag as "1" or "0", and a secret type of "yes" in any letter case
            // becomes true.
            db.updateMuteStatus(currentUserId, info.getReceiverId(), info.getReceiverId(), 1, String.valueOf(HOURS[selected]),
                    notify ? "1" : "0", "yes".equalsIgnoreCase(info.getSecretType()));
        }
    }
}
