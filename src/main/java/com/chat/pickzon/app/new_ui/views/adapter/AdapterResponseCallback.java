/*
 * Routes a response string to one of three adapter handlers chosen by the mode fixed at
 * construction, passing the adapter and row position captured when the callback was built. Mode 0
 * and 1 go to UserListAdapter's remove and admin result handlers, and any other value goes to
 * SuggestionAdapter's remove handler.
 */
package com.chat.pickzon.app.new_ui.views.adapter;

import androidx.recyclerview.widget.RecyclerView;

public final class AdapterResponseCallback implements com.chat.pickzon.app.Simpleclasses.ResponseCallback {
    public final int mode;
    public final RecyclerView.Adapter adapter;
    public final int position;

    public AdapterResponseCallback(RecyclerView.Adapter adapter, int position, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void Responce(String response) {
        // Each branch casts the stored adapter, so it throws ClassCastException unless the adapter
        // fits the mode: a UserListAdapter for 0 or 1, a SuggestionAdapter otherwise.
        switch (mode) {
            case 0:
                UserListAdapter.dispatchRemoveResult((UserListAdapter) adapter, position, response);
                break;
            case 1:
                UserListAdapter.dispatchAdminResult((UserListAdapter) adapter, position, response);
                break;
            default:
                SuggestionAdapter.bindRemoveResponse((SuggestionAdapter) adapter, position, response);
                break;
        }
    }
}
