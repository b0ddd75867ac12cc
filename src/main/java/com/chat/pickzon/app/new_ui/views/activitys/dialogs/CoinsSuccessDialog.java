package com.chat.pickzon.app.new_ui.views.activitys.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.chat.pickzon.R;

/**
 * Shown by CoinsUpBottomDialog when coins are cheered to a post's author; the sent item comes in
 * the arguments under "coinsDataPayload".
 */
public class CoinsSuccessDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.cheercoins)
                .setMessage(R.string.message_send_successfully)
                .setPositiveButton(R.string.ok, (dialog, which) -> dialog.dismiss())
                .create();
    }
}
