/*
 * Adapts one SignInUser to two callback interfaces. Volley responses are cast to JSONObject and
 * handed to applySettingsResponse, and socket events go to handleSocketCallback with the event
 * name and payload array unchanged.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

import com.android.volley.Response;
import com.chat.pickzon.core.socket.SocketManager;

import org.json.JSONObject;

public final class SignInUserCallbacks implements Response.Listener, SocketManager.SocketCallBack {

    public final SignInUser user;

    public SignInUserCallbacks(SignInUser user) {
        this.user = user;
    }

    @Override
    public final void onResponse(Object response) {
        SignInUser.applySettingsResponse(this.user, (JSONObject) response);
    }

    @Override
    public final void onSuccessListener(String eventName, Object[] objects) {
        SignInUser.handleSocketCallback(this.user, eventName, objects);
    }
}
