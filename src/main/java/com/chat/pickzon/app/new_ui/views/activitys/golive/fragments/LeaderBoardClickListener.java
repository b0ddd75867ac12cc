/*
 * Handles taps on rows of the leaderboard list. When the tapped view is the profile-info view, it
 * asks the hosting GoliveLeaderBoard to open that row's profile by user id and name. The fragment
 * reference is used only to reach its activity.
 */
package com.chat.pickzon.app.new_ui.views.activitys.golive.fragments;

import android.view.View;

import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.views.activitys.golive.activities.GoliveLeaderBoard;
import com.chat.pickzon.app.new_ui.views.activitys.golive.adapters.LiveMonthsHistoryAdapter;

import app.billing.CoinsLeaderHistoryPayload;

public final class LeaderBoardClickListener implements LiveMonthsHistoryAdapter.ButtonClickListener {
    final LiveLastMonthFragment fragment;

    public LeaderBoardClickListener(LiveLastMonthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBtnClick(int position, CoinsLeaderHistoryPayload item, View view) {
        int viewId = view.getId();
        // The cast assumes a GoliveLeaderBoard host, and requireActivity throws if the fragment is
        // no longer attached.
        boolean hasProfile = viewId == R.id.profile_info;
        if (hasProfile) {
            ((GoliveLeaderBoard)this.fragment.requireActivity()).openProfile(item.getUserId(), item.getName());
        } else if (view.getId() != R.id.cardRemove) {
            view.getId();
        }

    }
}
