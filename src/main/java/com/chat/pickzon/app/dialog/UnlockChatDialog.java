/*
 * Builds its form in code: a label, a password field and a forgot-password line stacked
 * vertically, with texts from setters that must be called before show. The positive button
 * compares the typed text with the "pwd" argument. On a match it builds the unlock payload and
 * posts it as an EventMessage on the default EventBus, for whatever subscriber handles
 * "sc_chat_lock". AlertDialog buttons dismiss automatically, so a wrong password also closes the
 * dialog after its toast.
 */
package com.chat.pickzon.app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.chat.pickzon.core.model.EventMessage;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks for a locked chat's password (argument "pwd"). The right one unlocks the chat: "sc_chat_lock"
 * goes to the server with status "0" for the conversation "convID" of user "from" ("type" single or
 * group); a wrong one only says so.
 */
public class UnlockChatDialog extends DialogFragment {
    private String textLabel1;
    /**
     * Shown as the password field's hint, not as its starting text.
     */
    private String editTextData;
    private String forgotPasswordLabel;
    private String header;
    private String buttonText;

    public void setTextLabel1(String textLabel1) {
        this.textLabel1 = textLabel1;
    }

    public void setEditTextdata(String editTextData) {
        this.editTextData = editTextData;
    }

    public void setforgotpwdlabel(String forgotPasswordLabel) {
        this.forgotPasswordLabel = forgotPasswordLabel;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView label = new TextView(requireContext());
        label.setText(textLabel1);
        EditText password = new EditText(requireContext());
        password.setHint(editTextData);
        // The password variation masks the typed characters.
        password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        TextView forgot = new TextView(requireContext());
        // Plain text, with no click handling attached here.
        forgot.setText(forgotPasswordLabel);
        layout.addView(label);
        layout.addView(password);
        layout.addView(forgot);
        return new AlertDialog.Builder(requireContext())
                .setTitle(header)
                .setView(layout)
                .setPositiveButton(buttonText, (d, which) -> unlock(password.getText().toString()))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    private void unlock(String entered) {
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        // The match is exact and case-sensitive. A missing "pwd" argument means no entry ever
        // matches, not even an empty one.
        if (!entered.equals(args.getString("pwd"))) {
            Toast.makeText(requireContext(), "Invalid password", Toast.LENGTH_SHORT).show();
            return;
        }
        JSONObject object = new JSONObject();
        try {
            object.put("from", args.getString("from"));
            object.put("convId", args.getString("convID"));
            object.put("type", args.getString("type"));
            object.put("status", "0");
            // The entered text, now known to equal "pwd", is sent along in the payload.
            object.put("password", entered);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventMessage message = new EventMessage();
        message.setEventName("sc_chat_lock");
        message.setMessageObject(object);
        // Delivered to subscribers registered for EventMessage. The thread they run on depends on
        // their subscription mode.
        EventBus.getDefault().post(message);
    }
}
