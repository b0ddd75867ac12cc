/*
 * Adapts one ChangeProfilePassword screen to two callback interfaces, an HTTP response listener
 * and a socket callback, forwarding each event to its static handler with the screen as the first
 * argument.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

import org.json.JSONObject;

import com.chat.pickzon.core.socket.SocketManager;

public final class ChangeProfilePasswordCallback
        implements httpclient.RequestResult.ResponseListener,
        SocketManager.SocketCallBack {
    public final ChangeProfilePassword password;

    public ChangeProfilePasswordCallback(ChangeProfilePassword password) {
        this.password = password;
    }

    @Override
    public final void onResponse(Object response) {
        // The response must be a JSONObject; any other type throws ClassCastException, while null
        // passes through to the handler.
        com.chat.pickzon.app.new_ui.views.activitys.ChangeProfilePassword.lambda$enableSettings$4(this.password, (JSONObject) response);
    }

    @Override
    public final void onSuccessListener(final String name, final Object[] o) {
        com.chat.pickzon.app.new_ui.views.activitys.ChangeProfilePassword.lambda$enableSettings$5(this.password, name, o);
    }
}
