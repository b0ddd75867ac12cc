/*
 * Shows leaderboard sections as cards in a RecyclerView, each card holding its own nested list of
 * ranked entries. The adapter keeps a context and a swappable list of TopCreaterPayload sections.
 * onBindViewHolder sizes each card, numbers that section's entries, picks an icon by section type
 * and attaches a fresh LeaderboardAdapter for the entries. Tapping a card's "views" text goes
 * through leaderBoardClick, which opens a leaderboard screen chosen by the same type value.
 */
package com.chat.pickzon.app.new_ui.views.activitys.mainsearch.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.views.activitys.coin.activity.CoinLeaderBoard;
import com.chat.pickzon.app.new_ui.views.activitys.golive.activities.GoliveLeaderBoard;

import app.search.model.TopCreaterData;
import app.search.model.TopCreaterPayload;

import java.util.ArrayList;

public final class LeaderBoardAdapter extends RecyclerView.Adapter<LeaderBoardAdapter.LeaderBoardViewHolder> {

    private final Context context;
    private ArrayList<TopCreaterPayload> data;
    /**
     * Holds only the nested adapter from the most recent bind; each bind overwrites it, so with
     * several sections it refers to whichever card was bound last.
     */
    private LeaderboardAdapter feedClipHorizontalAdapter;

    public LeaderBoardAdapter(Context context, ArrayList<TopCreaterPayload> data) {
        this.context = context;
        this.data = data;
    }

    public final Context getContext() {
        return this.context;
    }

    public final ArrayList<TopCreaterPayload> getData() {
        return this.data;
    }

    /**
     * Replaces the list reference without notifying the RecyclerView, so the caller must call a
     * notify method itself for the change to show.
     */
    public final void setData(ArrayList<TopCreaterPayload> arrayList) {
        this.data = arrayList;
    }

    public final LeaderboardAdapter getFeedClipHorizontalAdapter() {
        return this.feedClipHorizontalAdapter;
    }

    public final void setFeedClipHorizontalAdapter(LeaderboardAdapter leaderboardAdapter) {
        this.feedClipHorizontalAdapter = leaderboardAdapter;
    }

    @Override
    public int getItemCount() {
        return this.data.size();
    }

    /**
     * Type 1 opens CoinLeaderBoard with call_page "feed_home" and redirect "view1"; type 3 opens
     * GoliveLeaderBoard with no extras; any other type, including 2, does nothing. The section is
     * read at the position captured when the row was bound.
     */
    private static final void leaderBoardClick(LeaderBoardAdapter leaderBoardAdapter, int i, View view) {
        if (leaderBoardAdapter.data.get(i).getType() == 1) {
            Intent intent = new Intent(leaderBoardAdapter.context, CoinLeaderBoard.class);
            intent.putExtra("call_page", "feed_home");
            intent.putExtra("redirect", "view1");
            leaderBoardAdapter.context.startActivity(intent);
        } else if (leaderBoardAdapter.data.get(i).getType() != 2 && leaderBoardAdapter.data.get(i).getType() == 3) {
            Intent intent2 = new Intent(leaderBoardAdapter.context, GoliveLeaderBoard.class);
            Context context2 = leaderBoardAdapter.context;
            if (context2 != null) {
                context2.startActivity(intent2);
            }
        }
    }

    @Override
    public LeaderBoardViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.searchleaderboard_row, viewGroup, false);
        return new LeaderBoardViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(LeaderBoardViewHolder leaderBoardViewHolder, int i) {
        // With two or more sections each card gets the fixed width from the dimension resource.
        // With a single section the card fills the parent.
        if (this.data.size() > 1) {
            ViewGroup.LayoutParams layoutParams = leaderBoardViewHolder.getLinearMain().getLayoutParams();
            layoutParams.width = this.context.getResources().getDimensionPixelSize(R.dimen._250sdp);
            leaderBoardViewHolder.getLinearMain().setLayoutParams(layoutParams);
        } else {
            ViewGroup.LayoutParams layoutParams2 = leaderBoardViewHolder.getLinearMain().getLayoutParams();
            layoutParams2.width = ViewGroup.LayoutParams.MATCH_PARENT;
            leaderBoardViewHolder.getLinearMain().setLayoutParams(layoutParams2);
        }
        leaderBoardViewHolder.getTitle().setText(data.get(i).getTitle());
        // Writes 1-based ranks into the section's entries on every bind, so rank follows list
        // order: a section with three entries gets auto ids 1, 2 and 3 before its nested adapter
        // is built.
        int size = data.get(i).getData().size();
        int rank = 0;
        for (int index = 0; index < size; index++) {
            rank++;
            data.get(i).getData().get(index).setAutoId(rank);

        }
        // Type 1 shows the star drawable, type 3 the live leaderboard icon, and every other type
        // falls back to the launcher icon.
        if (data.get(i).getType() == 1) {
            Glide.with(context).load(R.drawable.ic_pickzon_star).into(leaderBoardViewHolder.getIvPickzonStar());
        } else if (data.get(i).getType() == 3) {
            Glide.with(context).load(R.drawable.live_leaderboard_icon).into(leaderBoardViewHolder.getIvPickzonStar());
        } else {
            Glide.with(context).load(R.mipmap.ic_launcher).into(leaderBoardViewHolder.getIvPickzonStar());
        }
        // A new nested adapter is built on every bind, so a recycled card never keeps a previous
        // section's entries; the third argument is true only for type 3 sections.
        if (data.get(i).getType() == 3) {
            LeaderboardAdapter leaderboardAdapter = new LeaderboardAdapter(context, (ArrayList<TopCreaterData>) data.get(i).getData(), true);
            this.feedClipHorizontalAdapter = leaderboardAdapter;
            leaderBoardViewHolder.getRecyclerView().setAdapter(leaderboardAdapter);
        } else {
            LeaderboardAdapter leaderboardAdapter = new LeaderboardAdapter(context, (ArrayList<TopCreaterData>) data.get(i).getData(), false);
            this.feedClipHorizontalAdapter = leaderboardAdapter;
            leaderBoardViewHolder.getRecyclerView().setAdapter(leaderboardAdapter);

        }

        // The lambda captures the bind-time position i, so a tap acts on whatever section sat at
        // that index when the row was last bound.
        leaderBoardViewHolder.getViews().setOnClickListener(view -> leaderBoardClick(this, i, view));
    }


    /**
     * Looks up the five child views once per inflated row so binds avoid repeated findViewById
     * calls; each cast assumes searchleaderboard_row declares those ids with these view types.
     */
    public static final class LeaderBoardViewHolder extends RecyclerView.ViewHolder {
        private final TextView title;
        private final TextView views;
        private final LinearLayout linearMain;

        private final ImageView ivPickzonStar;
        private final RecyclerView recyclerView;

        public LeaderBoardViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.title);
            this.title = (TextView) findViewById;
            View findViewById2 = view.findViewById(R.id.views);
            this.views = (TextView) findViewById2;
            View findViewById3 = view.findViewById(R.id.ivPickzonStar);
            this.ivPickzonStar = (ImageView) findViewById3;
            View findViewById4 = view.findViewById(R.id.recyclerView);
            this.recyclerView = (RecyclerView) findViewById4;
            View findViewById5 = view.findViewById(R.id.linearMain);
            this.linearMain = (LinearLayout) findViewById5;
        }

        public final TextView getTitle() {
            return this.title;
        }

        public final TextView getViews() {
            return this.views;
        }

        public final ImageView getIvPickzonStar() {
            return this.ivPickzonStar;
        }

        public final RecyclerView getRecyclerView() {
            return this.recyclerView;
        }

        public final LinearLayout getLinearMain() {
            return this.linearMain;
        }
    }

}
