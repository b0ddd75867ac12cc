/*
 * Binds a list of CommentlistPayload items to comment rows in a RecyclerView. Each row shows the
 * author's first name, a Glide-loaded profile picture, the feed time, and the comment text, which
 * is cut to 50 characters with a tap-to-expand link. Tapping the picture opens ProfileActivity for
 * that author. Row taps and delete-button taps go to the OnCommentClickListener supplied by the
 * owner. The list is held by reference, so the owner changes it and then calls
 * notifyDataSetChanged.
 */
package com.chat.pickzon.app.Comments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.views.activitys.ProfileActivity;
import com.chat.pickzon.core.SessionManager;

import galvovio.CommentlistPayload;

import java.util.ArrayList;

public final class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.CommentViewHolder> {
    public Context context;
    /**
     * Held by reference, not copied, so removals made by the owner appear once the owner notifies
     * the adapter.
     */
    private ArrayList<CommentlistPayload> dataList;
    private OnCommentClickListener listener;

    public CommentAdapter(Context context, ArrayList<CommentlistPayload> dataList, OnCommentClickListener listener) {
        this.context = context;
        this.dataList = dataList;
        this.listener = listener;
     }

    @NonNull
    @Override
    public CommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the root's layout parameters from XML, so full width
        // and wrapped height are set by hand below.
        @SuppressLint("InflateParams")
        View mView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_comment_layout, null);
        mView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new CommentViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(@NonNull CommentViewHolder holder, int position) {

        CommentlistPayload item = dataList.get(position);
        // getUserInfo() must be non-null here and again for the profile picture and the profile
        // intent.
        holder.username.setText(item.getUserInfo().getFirstName());

        try {
        Glide.with(context)
                .load(item.getUserInfo().getProfilePic())
                .placeholder(context.getResources().getDrawable(R.drawable.ic_profile_placeholder))
                .into(holder.user_pic);
        } catch (Exception e) {

        }

        holder.message.setText(item.getComments());
        // Comments longer than 50 characters show their first 50 plus a blue underlined "View
        // More". For example, a 70-character comment shows characters 0 to 49 and then "... View
        // More". getComments() must be non-null because length() is called on it.
        if (item.getComments().length() > 50) {
            holder.message.setText(Html.fromHtml(item.getComments().substring(0, 50) + "...<font color='blue'> <u>View More</u></font>"));
        }else{
            holder.message.setText(item.getComments());
        }

        holder.message.setOnClickListener(view -> {
            // Html.fromHtml drops the tags, so the shown text of a cut comment ends with "View
            // More". A tap then shows the full text, and a tap on the full text cuts it again.
            if (holder.message.getText().toString().endsWith("View More")) {
                holder.message.setText(item.getComments());
            } else {
                if (item.getComments().length() > 50) {
                    holder.message.setText(Html.fromHtml(item.getComments().substring(0, 50) + "...<font color='blue'> <u>View More</u></font>"));
                }else{
                    holder.message.setText(item.getComments());
                }
            }
        });
        holder.user_pic.setOnClickListener(view -> {
            Intent intent = new Intent(context, ProfileActivity.class);
            // The author's FbId is passed under the "followed_Id" extra.
            intent.putExtra("followed_Id", item.getUserInfo().getFbId());
            context.startActivity(intent);
        });
        holder.timeViewTextView.setText(item.getFeedTime());

        holder.itemView.setOnClickListener(view -> listener.onItemClick(position, item, view));
        // checkVisible is set to "0" just before the check, so ownership is decided afresh on
        // every bind. The flag becomes "1" only when the button is shown.
        item.setCheckVisible("0");
        if (item.getCheckVisible().equals("0")) {
            // The delete button appears when the comment's FbId matches the current user ID, or
            // when its postedBy matches the current user's phone number.
            if (item.getFbId().equals(SessionManager.getInstance(context).getCurrentUserID())) {
                holder.delete_comment.setVisibility(View.VISIBLE);
                item.setCheckVisible("1");
            } else if (item.getPostedBy().equals(SessionManager.getInstance(context).getPhoneNumberOfCurrentUser())) {
                holder.delete_comment.setVisibility(View.VISIBLE);
                item.setCheckVisible("1");
            } else {
                // recycled rows may still show the button from a previous item
                holder.delete_comment.setVisibility(View.GONE);
            }
        } else {
            holder.delete_comment.setVisibility(View.GONE);
        }
        holder.delete_comment.setOnClickListener(view -> {
            Log.e("TAG","yes clicked");
            // The button itself is passed along so the owner can hide it once the delete succeeds.
            listener.onItemClick2(position, item, view, holder.delete_comment);
        });

        holder.bind(position, item, listener);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Looks up each row view once by id so that later binds reuse the references.
     */
    public final class CommentViewHolder extends RecyclerView.ViewHolder {
        TextView username;
        TextView timeViewTextView,message;
        RelativeLayout upperlayout;
        ImageView user_pic, delete_comment;

        public CommentViewHolder(View view) {
            super(view);
            username = view.findViewById(R.id.username);
            user_pic = view.findViewById(R.id.user_pic);
            timeViewTextView = view.findViewById(R.id.timeViewTextView);
            message = view.findViewById(R.id.message);
            upperlayout = view.findViewById(R.id.upperlayout);
            delete_comment = view.findViewById(R.id.delete_comment);
        }

        public void bind(final int position, final CommentlistPayload item, final OnCommentClickListener listener) {

        }
    }
    /**
     * onItemClick receives taps on the whole row, and onItemClick2 receives taps on the delete
     * button together with that button.
     */
    public interface OnCommentClickListener {
        void onItemClick(int position, CommentlistPayload item, View view);

        void onItemClick2(int position, CommentlistPayload item, View view, ImageView delete_comment);
    }
}
