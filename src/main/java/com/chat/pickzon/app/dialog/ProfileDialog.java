/*
 * Reads its arguments once in onCreateDialog and looks up the contact's name in the contact store.
 * It loads the picture with Glide into a bare ImageView and builds an AlertDialog around it. The
 * title is the name, or the user id when no name is found. The Message button starts the chosen
 * chat activity with the user id and name as extras.
 */
package com.chat.pickzon.app.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.chat.pickzon.R;
import com.chat.pickzon.app.activity.ChatPageActivity;
import com.chat.pickzon.app.activity.SecretChatViewActivity;
import com.chat.pickzon.core.CoreController;

/**
 * A chat contact's picture and name (arguments "userID", "ProfilePic", "FromSecretChat"), with a
 * button that opens the chat with them: the secret chat when opened from one, else the normal one.
 */
public class ProfileDialog extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Missing arguments become an empty Bundle, so the reads below yield null or false instead
        // of throwing.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        String userId = args.getString("userID");
        Object picture = args.getSerializable("ProfilePic");
        // Without a user id the lookup is skipped and the name stays empty.
        String name = userId == null ? "" : CoreController.getContactSqliteDBintstance(requireContext()).getNameByUserId(userId);
        ImageView imageView = new ImageView(requireContext());
        imageView.setAdjustViewBounds(true);
        // The picture argument is loaded through its toString. A null one leaves the personprofile
        // placeholder showing.
        Glide.with(this).load(picture == null ? null : picture.toString()).placeholder(R.drawable.personprofile).into(imageView);
        boolean secret = args.getBoolean("FromSecretChat", false);
        return new AlertDialog.Builder(requireContext())
                .setTitle(name == null || name.isEmpty() ? userId : name)
                .setView(imageView)
                .setPositiveButton("Message", (d, which) -> {
                    Intent intent = new Intent(requireContext(), secret ? SecretChatViewActivity.class : ChatPageActivity.class);
                    // The same user id is sent as both documentId and receiverUid.
                    intent.putExtra("documentId", userId);
                    intent.putExtra("receiverUid", userId);
                    intent.putExtra("receiverName", name);
                    startActivity(intent);
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
