/*
 * Defers a follow/unfollow network response to the screen that sent the request. The constructor
 * captures the row's view or fragment, its data item, adapter and position, and processResponse
 * later hands the response, with those captured values, to one of three handlers chosen by kind.
 */
package com.chat.pickzon.app.new_ui.views.activitys.mainsearch.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.network.task.ResponseCallback;
import com.chat.pickzon.app.new_ui.views.adapter.FriendSuggestionAdapter3;
import com.chat.pickzon.app.new_ui.views.fragment.FeedsFragment;
import app.page.suggested.FriendSuggested;
import search.UserSearchPayload;

import java.util.ArrayList;

public final class FeedsResponseHandler implements ResponseCallback {
    /**
     * 0 goes to SearchPeopleAdapter, 1 to SearchPeopleAdapter2, and any other value to
     * FeedsFragment. Target, item and adapter are cast to match the branch, so a kind that does
     * not fit the captured objects fails with ClassCastException.
     */
    public final int kind;
    public final Object target;
    public final Object item;
    public final RecyclerView.Adapter adapter;
    public final int position;

    public FeedsResponseHandler(TextView textView, Object item, RecyclerView.Adapter adapter, int position, int kind) {
        this.kind = kind;
        this.target = textView;
        this.item = item;
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * Fixes kind at 2, so processResponse takes the FeedsFragment branch.
     */
    public FeedsResponseHandler(FeedsFragment feedsFragment, ArrayList arrayList, int position, FriendSuggestionAdapter3 friendSuggestionAdapter3) {
        this.kind = 2;
        this.target = feedsFragment;
        this.item = arrayList;
        this.position = position;
        this.adapter = friendSuggestionAdapter3;
    }

    @Override
    public final void processResponse(Object response) {
        switch (this.kind) {
            case 0:
                SearchPeopleAdapter.handleFollowResponse((TextView) this.target, (FriendSuggested) this.item, (SearchPeopleAdapter) this.adapter, this.position, response);
                return;
            case 1:
                ((SearchPeopleAdapter2) this.adapter).onFollowResponse((TextView) this.target, (UserSearchPayload) this.item, this.position, response);
                return;
            default:
                FeedsFragment.followUnFollowUser((FeedsFragment) this.target, (ArrayList) this.item, this.position, (FriendSuggestionAdapter3) this.adapter, response);
                return;
        }
    }
}
