/*
 * Binds a list of FollowingUser rows, each with an avatar, a name, an optional first name, a
 * verification badge and an action button. The button label depends on the list mode in
 * following_or_fans and on the item's follow value. isCommon hides the action area and changes
 * where a name or row tap leads: to FollowingAndFollowerActivity.gotoProfile when that activity is
 * the context, otherwise to a new ProfileActivity. Taps on the action button go to the
 * FollowingItemListener passed in. The context field is set in the constructor and replaced by the
 * parent's context when views are created.
 */
package com.chat.pickzon.app.Following;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.OutlinedCalls;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.utils.MediaHelpers;
import com.chat.pickzon.app.new_ui.views.activitys.FollowingAndFollowerActivity;
import com.chat.pickzon.app.new_ui.views.activitys.ProfileActivity;
import com.chat.pickzon.core.SessionManager;

import java.util.ArrayList;

public final class FollowingAdapter extends RecyclerView.Adapter<FollowingAdapter.FollowingViewHolder> {

    public Context context;
    public FollowingItemListener listener;
    ArrayList<FollowingUser> datalist;
    /**
     * When true, the left action area is hidden and profile navigation goes through the hosting
     * activity.
     */
    boolean isCommon;
    /**
     * Compared with the literal "following", and any other value takes the fans branch; it must
     * not be null, since binding calls equals on it.
     */
    String following_or_fans;
    public FollowingAdapter(Context context,String following_or_fans,ArrayList<FollowingUser> datalist,boolean isCommon,FollowingItemListener listener)
    {
        this.context=context;
        this.following_or_fans=following_or_fans;
        this.datalist=datalist;
        this.listener=listener;
        this.isCommon=isCommon;
    }


    @NonNull
    @Override
    public FollowingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Replaces the constructor's context with the parent's, which Glide and the intents in
        // bind then use.
        context=parent.getContext();
        View v= OutlinedCalls.inflate(parent, R.layout.item_following,parent,false);
        v.setLayoutParams(new RecyclerView.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        return new FollowingViewHolder(v);
    }

    @Override
    public void onBindViewHolder( FollowingViewHolder holder, int position) {

        // Set on every bind because holders are reused; the own-row check below may hide it again.
        if (isCommon){
            holder.leftLayout.setVisibility(View.GONE);
        }else {
            holder.leftLayout.setVisibility(View.VISIBLE);
        }

        FollowingUser item = datalist.get(position);
        holder.user_name.setText(item.Tiktokname);
        // Hidden first so a recycled holder does not keep a previous user's first name; shown only
        // for a non-null, non-empty value.
        holder.user_id.setVisibility(View.GONE);
        if (item.first_name!=null && !item.first_name.isEmpty()){
            holder.user_id.setVisibility(View.VISIBLE);
            holder.user_id.setText(item.first_name);
        }
        if (item.profile_pic != null && item.profile_pic.length() > 0) {
            // Paths containing "./" have it replaced by a fixed base URL to form an absolute
            // address; the placeholder shows while loading.
            Glide.with(context)
                    .load(item.profile_pic.replace("./", "https://apps.social-app.example/"))
                    .placeholder(R.drawable.ic_profile_placeholder)
                    .into(holder.user_image);


        } else {
            Glide.with(context).load(R.drawable.ic_profile_placeholder).into(holder.user_image);

        }

        // When the flag is false the button and the badge view are both hidden.
        if (item.is_show_follow_unfollow_btn) {
            holder.action_txt.setVisibility(View.VISIBLE);

            // An exact match on "following" gives the Follow and Unfollow labels with a
            // primary-dark tint; otherwise a non-zero follow reads "Friends" and no tint is set
            // here.
            if (following_or_fans.equals("following")){
                if (item.follow==0){
                    // A follow value of 0 on the current user's own row (fb_id equal to the
                    // session user id) hides the action area instead of offering Follow,
                    // overriding the isCommon choice made above.
                    if (SessionManager.getInstance(context).getCurrentUserID().equals(item.fb_id))
                        holder.leftLayout.setVisibility(View.GONE);
                    else {
                        holder.action_txt.setText("Follow");
                        holder.action_txt.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_gray_bg));
                        holder.action_txt.setTextColor(ContextCompat.getColor(context,R.color.white));
                        ColorStateList csl = ColorStateList.valueOf(context.getResources().getColor(R.color.colorPrimaryDark));

                        holder.action_txt.setBackgroundTintList(csl);
                    }
                }else {
                    // Any non-zero follow value counts as followed, so 1 or 2 both give
                    // "Unfollow".
                    holder.action_txt.setText("Unfollow");
                    holder.action_txt.setTextColor(ContextCompat.getColor(context,R.color.white));
                    ColorStateList csl = ColorStateList.valueOf(context.getResources().getColor(R.color.colorPrimaryDark));

                    holder.action_txt.setBackgroundTintList(csl);
                }
            }else {
                // Same own-row rule as in the following branch.
                if (item.follow==0) {
                    if (SessionManager.getInstance(context).getCurrentUserID().equals(item.fb_id))
                        holder.leftLayout.setVisibility(View.GONE);
                    else {
                        holder.action_txt.setText("Follow");
                        holder.action_txt.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_gray_bg));
                        holder.action_txt.setTextColor(ContextCompat.getColor(context, R.color.white));
                    }
                }else {
                    holder.action_txt.setText("Friends");
                    holder.action_txt.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_gray_bg));
                    holder.action_txt.setTextColor(ContextCompat.getColor(context, R.color.white));
                }
            }
            // celebrity is checked for null before unboxing; only a positive value is handed to
            // MediaHelpers, while zero or null hides the badge.
            if(item.celebrity != null && item.celebrity>0){
                MediaHelpers.setUserBadgeStatus(item.celebrity,holder.verifyImageView);
            }else {
                holder.verifyImageView.setVisibility(View.GONE);
            }
        }else {
            holder.action_txt.setVisibility(View.GONE);
            holder.verifyImageView.setVisibility(View.GONE);
        }


        // Passes the same position and item just bound, so the click handlers see this row's data.
        holder.bind(position,datalist.get(position),listener);
    }



    @Override
    public int getItemCount() {
        return datalist.size();
    }

    public final class FollowingViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout mainlayout;
        ImageView user_image;
        TextView user_name, user_id,action_txt;
        ImageView verifyImageView;
        LinearLayout leftLayout;

        public FollowingViewHolder(View itemView) {
            super(itemView);

            mainlayout=itemView.findViewById(R.id.mainlayout);
            user_image=itemView.findViewById(R.id.user_image);
            user_name=itemView.findViewById(R.id.user_name);
            user_id=itemView.findViewById(R.id.user_id);
            action_txt=itemView.findViewById(R.id.action_txt);
            verifyImageView=itemView.findViewById(R.id.verify_image_view);
            leftLayout=itemView.findViewById(R.id.leftLayout);
        }

        /**
         * Attaches the click handlers: the action button reports to listener, while the name and
         * the row open a profile.
         */
        public void bind(final int pos,final FollowingUser item, final FollowingItemListener listener)
        {
            // This handler is replaced by the one set on mainlayout later in this method, so a row
            // tap opens a profile rather than reaching listener.
            mainlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    listener.onItemClick(v,pos,item);
                }
            });

            action_txt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(v,pos,item);
                }
            });

            user_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {

                        // In common mode, navigation happens only when the context is a
                        // FollowingAndFollowerActivity, using Tiktokname and id; otherwise the tap
                        // does nothing.
                        if (isCommon){
                            if (context instanceof FollowingAndFollowerActivity){
                                ((FollowingAndFollowerActivity)context).gotoProfile(item.Tiktokname, item.id);
                            }
                        }else {
                            // Outside common mode, the profile screen receives the user's
                            // username, fb_id and first_name as extras.
                            Intent i = new Intent(context, ProfileActivity.class);
                            i.putExtra("followed_msiden", item.username);
                            i.putExtra("followed_Id", item.fb_id);
                            i.putExtra("firstname", item.first_name);
                            context.startActivity(i);
                        }
                    } catch (Exception e) {
                    }
                }
            });

            // Same navigation as the name tap; any exception is printed to the stack trace.
            mainlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (isCommon){
                            if (context instanceof FollowingAndFollowerActivity){
                                ((FollowingAndFollowerActivity)context).gotoProfile(item.Tiktokname, item.id);
                            }
                        }else {
                            Intent i = new Intent(context, ProfileActivity.class);
                            i.putExtra("followed_msiden", item.username);
                            i.putExtra("followed_Id", item.fb_id);
                            i.putExtra("firstname", item.first_name);
                            context.startActivity(i);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Receives the tapped view, the bound position and the item.
     */
    public interface FollowingItemListener {
        void onItemClick(View v,int position,FollowingUser item);
    }
}
