/*
 * Shows SellerFollowerUser entries as RecyclerView rows, each with a name, a second line of text
 * and a profile picture loaded through Glide. onCreateViewHolder inflates item_following and
 * stores the parent's Context in the adapter. onBindViewHolder then reads that Context for Glide,
 * so binding relies on a view holder having been created first, which RecyclerView ensures. The
 * list is changed either by swapping its reference with setArrayList or by copying items in with
 * setData.
 */
package com.chat.pickzon.app.new_ui.views.activitys.Seller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chat.pickzon.R;

import java.util.ArrayList;

import app.model4.SellerFollowerUser;

public final class SellerFollowingAdapter extends RecyclerView.Adapter<SellerFollowingAdapter.FollowingViewHolder> {
    /**
     * Backing list. It starts empty, so getItemCount returns 0 before any data is given.
     */
    private ArrayList<SellerFollowerUser> arrayList = new ArrayList<>();
    public Context context;

    public final ArrayList<SellerFollowerUser> getArrayList() {
        return this.arrayList;
    }

    /**
     * Swaps the list reference without notifying the RecyclerView, so the rows show the new list
     * only after a later notify call.
     */
    public final void setArrayList(ArrayList<SellerFollowerUser> arrayList) {
        this.arrayList = arrayList;
    }

    public final Context getContext() {
        return this.context;
    }

    public final void setContext(Context context) {
        this.context = context;
    }

    @Override
    public FollowingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // Stored for onBindViewHolder, which uses it as the Glide context.
        setContext(context);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_following, parent, false);
        return new FollowingViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.arrayList.size();
    }

    @Override
    public void onBindViewHolder(FollowingViewHolder holder, int position) {
        SellerFollowerUser data = this.arrayList.get(position);
        // The left section is hidden on every bound row.
        holder.getLeftLayout().setVisibility(View.GONE);
        // The tiktokname field fills the user_name view and first_name fills the user_id view.
        holder.getUser_name().setText(data.getTiktokname());
        holder.getUser_id().setText(data.getFirst_name());
        Context context = getContext();
        String fileurl = data.getProfile_pic();
        // Every "./" in the picture path is replaced by the server base address, so a relative
        // path such as ./uploads/a.jpg becomes an absolute one. The placeholder icon shows until
        // the image loads.
        Glide.with(context)
                .load(fileurl != null ? fileurl.replace("./", "https://apps.example/") : null)
                .placeholder(R.drawable.placeholder_icon)
                .into(holder.getUser_image());
    }

    /**
     * Clears the current list, copies the given items into it and redraws every row. The passed
     * list itself is not kept, so later changes to it do not reach the adapter.
     */
    public final void setData(ArrayList<SellerFollowerUser> listt) {
        this.arrayList.clear();
        this.arrayList.addAll(listt);
        notifyDataSetChanged();
    }

    /**
     * Looks up the four row views once at creation, so each bind only sets their content.
     */
    public final class FollowingViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout leftLayout;
        private TextView user_id;
        private ImageView user_image;
        private TextView user_name;

        public FollowingViewHolder(View view) {
            super(view);
            this.user_name = (TextView) view.findViewById(R.id.user_name);
            this.user_image = (ImageView) view.findViewById(R.id.user_image);
            this.leftLayout = (LinearLayout) view.findViewById(R.id.leftLayout);
            this.user_id = (TextView) view.findViewById(R.id.user_id);
        }

        public final TextView getUser_name() {
            return this.user_name;
        }

        public final ImageView getUser_image() {
            return this.user_image;
        }

        public final LinearLayout getLeftLayout() {
            return this.leftLayout;
        }

        public final TextView getUser_id() {
            return this.user_id;
        }

        public final void setLeftLayout(LinearLayout leftLayout) {
            this.leftLayout = leftLayout;
        }

        public final void setUser_id(TextView user_id) {
            this.user_id = user_id;
        }

        public final void setUser_image(ImageView user_image) {
            this.user_image = user_image;
        }

        public final void setUser_name(TextView user_name) {
            this.user_name = user_name;
        }
    }
}
