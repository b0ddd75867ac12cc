/*
 * Binds a list of FollowingUser records into item_friend_request rows, setting the name texts,
 * profile image, verification badge and click handling. A tap on the name or the picture starts
 * ProfileActivity directly with the user's name and two identifiers as extras. Taps on the row
 * body and on both action texts go to the FollowingClickListener along with the clicked view, so
 * the listener can tell them apart. The list reference is held and read on every bind and count,
 * so changes to it appear after the usual notify calls.
 */
package com.chat.pickzon.app.new_ui.views.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chat.pickzon.R;
import com.chat.pickzon.app.Following.FollowingUser;
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils;
import com.chat.pickzon.app.new_ui.utils.MediaHelpers;
import com.chat.pickzon.app.new_ui.views.activitys.ProfileActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public final class FollowingAdapter extends RecyclerView.Adapter<FollowingAdapter.FollowingViewHolder> {

    String following_or_fans;
    public Context context;
    ArrayList<FollowingUser> datalist;
    public FollowingClickListener listener;

    public FollowingAdapter(Context context, ArrayList<FollowingUser> datalist,FollowingClickListener listener) {
        this.context = context;
        this.datalist = datalist;
        this.listener = listener;
    }
    public interface FollowingClickListener{
        void onItemClick(View view, int position, FollowingUser followingUser);
    }

    @Override
    public FollowingViewHolder  onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_friend_request, parent, false);
        // Explicit RecyclerView.LayoutParams make each row span the full width and wrap its
        // height, whatever params the inflated root had.
        v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new FollowingViewHolder(v);
    }

    @Override
    public void onBindViewHolder(FollowingViewHolder holder, int i) {
        // Marking the holder not recyclable stops RecyclerView from reusing it for another item.
        // The listeners and badge visibility set below therefore stay with this row.
        holder.setIsRecyclable(false);

        FollowingUser item=datalist.get(i);
        holder.user_name.setText(item.Tiktokname);
        holder.accept_action_txt.setVisibility(View.VISIBLE);

        holder.user_id.setText(item.name);


        holder.user_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picture tap below builds the same intent, putting name under firstname, _id
                // under followed_msiden and id under followed_Id.
                Intent intent=new Intent(context, ProfileActivity.class);
                intent.putExtra("firstname",item.name);
                intent.putExtra("followed_msiden",item._id);
                intent.putExtra("followed_Id",item.id);
                context.startActivity(intent);
            }
        });
        holder.user_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, ProfileActivity.class);
                intent.putExtra("firstname",item.name);
                intent.putExtra("followed_msiden",item._id);
                intent.putExtra("followed_Id",item.id);
                context.startActivity(intent);
            }
        });
        String pfpUrl = item.profile_pic;
        // Image loading is skipped for a null or empty path, and the view keeps the drawable it
        // got from the layout.
        if (pfpUrl != null && pfpUrl.length() > 0) {
            // replace rewrites every "./" in the path, not just a leading one, into the fixed host
            // prefix. For example, "./img/a.png" becomes the prefix followed by "img/a.png". trim
            // then strips surrounding whitespace.
            String pfpUrlReplace = pfpUrl.replace("./", "https://apps.example/").trim();
            Picasso.get().load(pfpUrlReplace).placeholder(R.drawable.ic_profile_placeholder).into(holder.user_image);
            PickzonAppUtils.INSTANCE.loadDefaultImage(context, pfpUrlReplace,holder.user_image,item.id,"likefrom");
        }

        // celebrity is a nullable Integer. Null, zero or a negative value hides the badge, and any
        // positive value is passed to setUserBadgeStatus. So 0 hides the badge and 2 hands 2 to
        // the badge setter.
        if (item.celebrity != null && item.celebrity > 0){
            MediaHelpers.setUserBadgeStatus(item.celebrity,holder.verifyImageView);
        }else {
            holder.verifyImageView.setVisibility(View.GONE);
        }
        // bind runs on every bind, so the three listeners always carry this row's index and item.
        holder.bind(i,datalist.get(i),listener);
    }

    @Override
    public int getItemCount() {
        return datalist.size();
    }

    public final class FollowingViewHolder extends RecyclerView.ViewHolder {
        ImageView user_image;
        TextView user_name;
        TextView user_id;
        TextView action_txt;
        RelativeLayout mainlayout;
        ImageView verifyImageView;
        TextView accept_action_txt;

        public FollowingViewHolder(View view) {
            super(view);
            mainlayout=view.findViewById(R.id.mainlayout);
            user_image =  view.findViewById(R.id.user_image);
            user_name = (TextView) view.findViewById(R.id.user_name);
            user_id = (TextView) view.findViewById(R.id.user_id);
            action_txt = (TextView) view.findViewById(R.id.action_txt);
            verifyImageView = view.findViewById(R.id.userverificationImage);
            accept_action_txt = (TextView) view.findViewById(R.id.accept_action_txt);

        }
        /**
         * All three listeners call the same method with the same position and item; only the view
         * argument differs, so a tap on action_txt passes action_txt.
         */
        public void bind(int pos, FollowingUser friend_request3, FollowingClickListener listener) {
            mainlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(v,pos,friend_request3);
                }
            });
            action_txt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(v,pos,friend_request3);
                }
            });
            accept_action_txt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(v,pos,friend_request3);
                }
            });

        }
    }

}
