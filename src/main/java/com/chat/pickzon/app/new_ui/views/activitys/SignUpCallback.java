package com.chat.pickzon.app.new_ui.views.activitys;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.InstanceIdResult;

import com.chat.pickzon.app.dialog.ImagePickerDialog;
import com.chat.pickzon.core.socket.SocketManager;

/**
 * One instance answers socket events, image picker choices and the token success callback for
 * SignUpUserProcess.
 */
public final class SignUpCallback implements SocketManager.SocketCallBack, OnSuccessListener, ImagePickerDialog.DialogItemClickListener {
    public final SignUpUserProcess process;

    public SignUpCallback(SignUpUserProcess process) {
        this.process = process;
    }

    @Override
    public final void onSuccessListener(final String name, final Object[] args) {
        com.chat.pickzon.app.new_ui.views.activitys.SignUpUserProcess.onSocketEvent(this.process, name, args);
    }

    @Override
    public final void onDialogItemClick(int itemIndex) {
        // The item index is passed through without a range check.
        com.chat.pickzon.app.new_ui.views.activitys.SignUpUserProcess.onPhotoSourceSelectedAgain(this.process, itemIndex);
    }

    @Override
    public final void onSuccess(Object o) {
        // The success result must be an InstanceIdResult, and any other type throws here. The
        // token is kept for the sign-up request and under "regId", as the profile screen does.
        String token = ((InstanceIdResult) o).getToken();
        this.process.setGcm(token);
        this.process.getSharedPreferences("ActionBarActivity", android.content.Context.MODE_PRIVATE).edit().putString("regId", token).apply();
    }
}
