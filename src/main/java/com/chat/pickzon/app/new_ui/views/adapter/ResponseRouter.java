/*
 * Implements ResponseCallback so one class can pass a response string to the accept-response
 * handler of one of three adapter classes. The target adapter and row position are fixed at
 * construction, and Responce casts the target to the class that the response code selects.
 */
package com.chat.pickzon.app.new_ui.views.adapter;

import androidx.recyclerview.widget.RecyclerView;

public final class ResponseRouter implements com.chat.pickzon.app.Simpleclasses.ResponseCallback {
    // Selects which adapter handles the response.
    public final int responseType;
    public final androidx.recyclerview.widget.RecyclerView.Adapter target;
    public final int position;
    public ResponseRouter(androidx.recyclerview.widget.RecyclerView.Adapter target, int position, int responseType) {
        this.responseType = responseType;
        this.target = target;
        this.position = position;
    }
    @Override
    public final void Responce(String str) {
        int responseType = this.responseType;
        int position = this.position;
        androidx.recyclerview.widget.RecyclerView.Adapter target = this.target;
        // The code must match the target's real class: 0 needs the new_ui PageInviteAdapter, 1 the
        // pages PageInviteAdapter and any other value PageRequestAdapter. A mismatch throws
        // ClassCastException.
        switch (responseType) {
            case 0:
                com.chat.pickzon.app.new_ui.views.adapter.PageInviteAdapter.onAcceptResponse((com.chat.pickzon.app.new_ui.views.adapter.PageInviteAdapter)target, position, str);
                return;
            case 1:
                pages.PageInviteAdapter.handleAcceptResponse((pages.PageInviteAdapter)target, position, str);
                return;
            default:
                app.pages.PageRequestAdapter.handleAcceptResponse((app.pages.PageRequestAdapter)target, position, str);
                return;
        }
    }
}
