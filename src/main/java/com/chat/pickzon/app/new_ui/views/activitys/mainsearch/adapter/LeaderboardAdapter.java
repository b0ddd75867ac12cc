/*
 * Renders a ranked list of top creators and opens a user's profile when their row is tapped. Each
 * row shows a rank number, a profile picture, a username and an optional celebrity badge. The
 * showCrown flag, fixed at construction, picks between two row styles: crowns drawn as the
 * picture's foreground on the first three positions, or the separate crown view hidden. Because
 * RecyclerView reuses row holders, onBindViewHolder clears the crown foreground and the badge
 * image on rows that should not show them.
 */
package com.chat.pickzon.app.new_ui.views.activitys.mainsearch.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.utils.MediaHelpers;
import com.chat.pickzon.app.new_ui.views.activitys.ProfileActivity;

import java.util.ArrayList;

import app.search.model.TopCreaterData;
import unnamed.UiHelpers;

public final class LeaderboardAdapter extends RecyclerView.Adapter<LeaderboardAdapter.LeaderboardViewHolder> {

    private final Context context;
    private final ArrayList<TopCreaterData> data;
    private final boolean showCrown;

    public LeaderboardAdapter(Context context, ArrayList<TopCreaterData> data, boolean showCrown) {
        this.context = context;
        this.data = data;
        this.showCrown = showCrown;
    }

    @NonNull
    @Override
    public LeaderboardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = UiHelpers.inflateLayoutFromParent(parent, "viewGroup", R.layout.leaderboard_search_row, parent, false);
        return new LeaderboardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LeaderboardViewHolder holder, int position) {

        // the first three rows get a crown drawn over the profile picture
        if (showCrown) {
            // Crowns follow list position, not the creator's autoId: positions 0, 1 and 2 get the
            // first, second and third crown drawables. The default case sets the foreground to
            // null, so a recycled holder that once showed a crown loses it.
            switch (position) {
                case 0:
                    holder.getUser_pic().setForeground(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.crown_1st));
                    break;
                case 1:
                    holder.getUser_pic().setForeground(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.crown_2nd));
                    break;
                case 2:
                    holder.getUser_pic().setForeground(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.crown_3rd));
                    break;
                default:
                    holder.getUser_pic().setForeground(null);
                    break;
            }
        }else {
            // Without crowns, the dedicated crown view is hidden, and the picture's foreground is
            // not changed in this mode.
            holder.getIvCrown().setVisibility(View.GONE);
        }
        MediaHelpers.loadSmallProfileImage(context, data.get(position).getProfilePic(), holder.getUser_pic(), "userProfileStatus");

        // The rank text comes from autoId and is padded to two digits below 10: an autoId of 7
        // shows "07", while 12 shows "12".
        int value = data.get(position).getAutoId();
        if (value < 10) {
            holder.getTxtTotal().setText("0" + data.get(position).getAutoId());
        } else {
            holder.getTxtTotal().setText(String.valueOf(data.get(position).getAutoId()));
        }

        holder.getUsername().setText(data.get(position).getPickzonId());

        // The badge is set only when celebrity is above 0; for 0 or less the verify view's image
        // is cleared.
        if (data.get(position).getCelebrity() > 0) {
            MediaHelpers.setUserBadgeStatus(data.get(position).getCelebrity(), holder.getVerifyImageView());
        } else {
            // Clearing is needed because a recycled holder may still show the badge of the row it
            // displayed before.
            holder.getVerifyImageView().setImageDrawable(null);
        }

        holder.itemView.setOnClickListener(v -> {
            Intent profileIntent = new Intent(context, ProfileActivity.class);
            // The profile screen gets the user's id as a string under "followed_Id". The row's
            // data is read again at tap time, using the position captured at bind.
            profileIntent.putExtra("followed_Id", data.get(position).getUserId().toString().toString());
            if (context != null) context.startActivity(profileIntent);
        });
    }

    public final Context getContext() {
        return context;
    }

    public final ArrayList<TopCreaterData> getData() {
        return data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public final boolean getShowCrown() {
        return showCrown;
    }

    /**
     * Caches the five row views, each found once per inflated row. The adapter only ever hides
     * ivCrown; the crowns themselves are drawn on user_pic.
     */
    public static final class LeaderboardViewHolder extends RecyclerView.ViewHolder {


        public final TextView getTxtTotal() {
            return txtTotal;
        }

        private final TextView txtTotal;

        public final ImageView getUser_pic() {
            return user_pic;
        }

        private final ImageView user_pic;

        public final ImageView getIvCrown() {
            return ivCrown;
        }

        private final ImageView ivCrown;

        private final ImageView verifyImageView;

        public final TextView getUsername() {
            return username;
        }

        private final TextView username;

        public LeaderboardViewHolder(@NonNull View view) {
            super(view);

            txtTotal = view.findViewById(R.id.txtTotal);
            user_pic = view.findViewById(R.id.user_pic);
            ivCrown = view.findViewById(R.id.ivCrown);
            verifyImageView = view.findViewById(R.id.verifyImageView);
            username = view.findViewById(R.id.username);

        }

        public final ImageView getVerifyImageView() {
            return verifyImageView;
        }
    }
}
