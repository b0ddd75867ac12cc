/*
 * Builds a one-button alert confirming that cheer coins were sent, titled with the cheer coins
 * string. With a CoinsDataPayload in the arguments, the amount leads the message: an amount of 50
 * shows the amount and coin name on one line and the success text below it. With no arguments or
 * no item, only the success text shows.
 */
package com.chat.pickzon.app.new_ui.views.activitys.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.model_class.CoinsDataPayload;

/**
 * Shown by CoinsUpBottomDialog when coins are cheered to a post's author; the sent item comes in
 * the arguments under "coinsDataPayload".
 */
public class CoinsSuccessDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        CoinsDataPayload item = getArguments() != null ? getArguments().getParcelable("coinsDataPayload") : null;
        String message = getString(R.string.message_send_successfully);
        if (item != null) {
            message = item.getAmount() + " " + getString(R.string.cheercoins) + "\n" + message;
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.cheercoins)
                .setMessage(message)
                .setPositiveButton(R.string.ok, (dialog, which) -> dialog.dismiss())
                .create();
    }
}
