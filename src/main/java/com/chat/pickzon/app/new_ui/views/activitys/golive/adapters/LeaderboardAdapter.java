/*
 * Fills leaderboard rows with profile picture, gift icon, rank, @-prefixed ID, coin total and
 * badge. Profile-picture and ID taps report the row position to a LeaderboardButtonListener. The
 * gift icon and the coin threshold come from static values on GoLiveLeaderboardActivity.Companion,
 * so every row uses the same ones. The holder caches no views, so each bind looks every view up
 * again with findViewById.
 */
package com.chat.pickzon.app.new_ui.views.activitys.golive.adapters;

import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.utils.MediaHelpers;
import com.chat.pickzon.app.new_ui.views.activitys.golive.activities.GoLiveLeaderboardActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import app.live.model.GoLiveLeaderBoardData;

import java.util.ArrayList;

public final class LeaderboardAdapter extends RecyclerView.Adapter<LeaderboardAdapter.LeaderboardViewHolder> {
    /**
     * The listener is given only the position, not the view that was tapped.
     */
    private final LeaderboardButtonListener btnlistener;
    private final ArrayList<GoLiveLeaderBoardData> listLeaderBoard;

    public static final class LeaderboardViewHolder extends RecyclerView.ViewHolder {
        public LeaderboardViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
        }
    }

    /**
     * Implemented by the screen that hosts the list. It is called on the main thread from row
     * taps.
     */
    public interface LeaderboardButtonListener {
        void onBtnClick(int i);
    }

    public LeaderboardAdapter(ArrayList<GoLiveLeaderBoardData> listLeaderBoard, LeaderboardButtonListener btnlistener) {
        Intrinsics.checkNotNullParameter(listLeaderBoard, "listLeaderBoard");
        Intrinsics.checkNotNullParameter(btnlistener, "btnlistener");
        this.listLeaderBoard = listLeaderBoard;
        this.btnlistener = btnlistener;
    }

    /**
     * Both handlers make the same call, so a tap on the picture and a tap on the ID cannot be told
     * apart by the listener.
     */
    private static final void onBindViewHolder$lambda_0(LeaderboardAdapter leaderboardAdapter, int i, View view) {
        Intrinsics.checkNotNullParameter(leaderboardAdapter, "this$0");
        leaderboardAdapter.btnlistener.onBtnClick(i);
    }

    private static final void onBindViewHolder$lambda_1(LeaderboardAdapter leaderboardAdapter, int i, View view) {
        Intrinsics.checkNotNullParameter(leaderboardAdapter, "this$0");
        leaderboardAdapter.btnlistener.onBtnClick(i);
    }

    /**
     * This wrapper is wired to the ID text view. onProfileClicked is wired to the picture.
     */
    public static void onPickzonIdClicked(LeaderboardAdapter leaderboardAdapter, int i, View view) {
        onBindViewHolder$lambda_1(leaderboardAdapter, i, view);
    }

    public static void onProfileClicked(LeaderboardAdapter leaderboardAdapter, int i, View view) {
        onBindViewHolder$lambda_0(leaderboardAdapter, i, view);
    }

    public final LeaderboardButtonListener getBtnlistener() {
        return this.btnlistener;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        // The count comes straight from the caller's list, which is not copied.
        return this.listLeaderBoard.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public LeaderboardViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        // The row is inflated without attaching it, and RecyclerView adds it later.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(com.chat.pickzon.R.layout.item_rv_golive_leaderboard, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        return new LeaderboardViewHolder(inflate);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(LeaderboardViewHolder leaderboardViewHolder, int i) {
        Intrinsics.checkNotNullParameter(leaderboardViewHolder, "viewHolder");
        Glide.with(leaderboardViewHolder.itemView.getContext()).load(this.listLeaderBoard.get(i).getProfilePic()).into((CircleImageView) leaderboardViewHolder.itemView.findViewById(R.id.ivUserProfile));
        // Every row loads the same icon from the companion. The rank written next is position + 2,
        // so the first row reads 2, the second reads 3, and so on.
        Glide.with(leaderboardViewHolder.itemView.getContext()).load(GoLiveLeaderboardActivity.Companion.getGiftIcon()).into((ImageView) leaderboardViewHolder.itemView.findViewById(R.id.ivGiftIcon));
        ((TextView) leaderboardViewHolder.itemView.findViewById(R.id.tvCount)).setText(String.valueOf(i + 2));
        ((TextView) leaderboardViewHolder.itemView.findViewById(R.id.tvPickzonId)).setText("@" + this.listLeaderBoard.get(i).getPickzonId());
        ((TextView) leaderboardViewHolder.itemView.findViewById(R.id.tvGiftCount)).setText(String.valueOf(this.listLeaderBoard.get(i).getTotalCoins()));
        // The badge state comes from the item's celebrity value, and MediaHelpers decides what the
        // badge view shows.
        MediaHelpers.setUserBadgeStatus(this.listLeaderBoard.get(i).getCelebrity(), (CircleImageView) leaderboardViewHolder.itemView.findViewById(R.id.ivBadge));
        // A coin total equal to or above the companion's compare value turns green, and anything
        // below turns yellow. With 500 as the compare value, 500 coins shows green and 499 shows
        // yellow. Both branches set a color because holders are reused.
        if (this.listLeaderBoard.get(i).getTotalCoins() >= GoLiveLeaderboardActivity.Companion.getCompareValue().intValue()) {
            TextView textView = (TextView) leaderboardViewHolder.itemView.findViewById(R.id.tvGiftCount);
            Context context = leaderboardViewHolder.itemView.getContext();
            textView.setTextColor(ContextCompat.getColor(context, com.chat.pickzon.R.color.green_golive_text));
        } else {
            TextView textView = (TextView) leaderboardViewHolder.itemView.findViewById(R.id.tvGiftCount);
            Context context = leaderboardViewHolder.itemView.getContext();
            textView.setTextColor(ContextCompat.getColor(context, com.chat.pickzon.R.color.yellow_golive_text));
        }
        ((CircleImageView) leaderboardViewHolder.itemView.findViewById(R.id.ivUserProfile)).setOnClickListener(v -> onProfileClicked(this, i, v));
        ((TextView) leaderboardViewHolder.itemView.findViewById(R.id.tvPickzonId)).setOnClickListener(v -> onPickzonIdClicked(this, i, v));
    }
}
