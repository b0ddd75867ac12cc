/*
 * Shows a list of friends, each row with a display name, an avatar and a badge image. The list
 * passed to the constructor is stored as that same reference, so the caller's later changes to it
 * are what gets bound. A tap sends only the row index to FriendListener.onFriendClick, so the
 * listener has to look the friend up in that same list. The holder finds its three views once,
 * when it is created, and each bind reuses them.
 */
package com.chat.pickzon.app.new_ui.views.activitys.golive.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.utils.MediaHelpers;

import de.hdodenhof.circleimageview.CircleImageView;

import app.live.model.LiveFriendData;

import callbacks.FriendListener;

import java.util.ArrayList;
import java.util.Objects;

public final class FriendsAdapter extends RecyclerView.Adapter<FriendsAdapter.FriendViewHolder> {
    public FriendsAdapter(ArrayList<LiveFriendData> friendsList, FriendListener listener) {
        super();
        this.friendsList = friendsList;
        this.listener = listener;
    }

    public static void onItemClick(FriendsAdapter adapter, int position, View view) {
        adapter.listener.onFriendClick(position);
    }

    @Override
    public int getItemCount() {
        return this.friendsList.size();
    }

    @Override
    public void onBindViewHolder(FriendViewHolder viewHolder, int position) {
        // Fall back to the user id when no name is set
        if(this.friendsList.get(position).getName().toString().equals("")) {
            viewHolder.getTvTime().setText(this.friendsList.get(position).getPickzonId());
        }
        else {
            viewHolder.getTvTime().setText(this.friendsList.get(position).getName());
        }
        // The placeholder drawable is shown while the picture loads. requireNonNull throws if the
        // layout has no imgProfile view.
        Glide.with(viewHolder.itemView.getContext()).load(this.friendsList.get(position).getProfilePic().toString()).placeholder(R.drawable.ic_profile_placeholder).into(Objects.requireNonNull(viewHolder.getImgProfile()));
        // MediaHelpers decides the badge from the friend's celebrity value and applies it to the
        // verfiybadge view.
        MediaHelpers.setUserBadgeStatus(this.friendsList.get(position).getCelebrity(), viewHolder.getVerfiybadge());
        // The click reports the position captured at this bind.
        viewHolder.itemView.setOnClickListener(v -> onItemClick(this, position, v));
    }

    @Override
    public FriendViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = unnamed.UiHelpers.inflateLayoutFromParent(viewGroup, "viewGroup", R.layout.item_rv_live_friends, viewGroup, false);
        return new FriendViewHolder(view);
    }

    public static final class FriendViewHolder extends RecyclerView.ViewHolder {
        private final CircleImageView imgProfile;
        /**
         * Despite its id, this view shows the friend's name, or the user id when the name is
         * empty.
         */
        private final TextView tvTime;
        private final CircleImageView verfiybadge;

        /**
         * If a view in item_rv_live_friends has a different type than its cast, these casts throw
         * ClassCastException when the row is created.
         */
        public FriendViewHolder(View view) {
            super(view);
            View timeView = view.findViewById(R.id.tvTime);
            this.tvTime = (TextView)timeView;
            View profileView = view.findViewById(R.id.imgProfile);
            this.imgProfile = (CircleImageView)profileView;
            View badgeView = view.findViewById(R.id.verfiybadge);
            this.verfiybadge = (CircleImageView)badgeView;
        }

        public final CircleImageView getImgProfile() {
            return this.imgProfile;
        }

        public final TextView getTvTime() {
            return this.tvTime;
        }

        public final CircleImageView getVerfiybadge() {
            return this.verfiybadge;
        }
    }

    private final ArrayList<LiveFriendData> friendsList;
    private final FriendListener listener;
}
