/*
 * Renders menu rows from a list of DrawableItem (Glide icon, label, background drawable) and
 * routes each tap by the row's label text. Labels are compared case-insensitively against fixed
 * strings. Most matches start an activity directly, "Share App" opens a send chooser, and "PickZon
 * Web Login" and "Logout" are handed back to OnMoreItemClickListener with the position and a key.
 * A label matching none of the strings does nothing when tapped. The constructor's context serves
 * Glide and the user-id lookup for "Business Profile"; every other branch uses the tapped view's
 * context.
 */
package com.chat.pickzon.app.new_ui.views.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chat.pickzon.R;
import com.chat.pickzon.app.activity.ChangeNumber_sub;
import com.chat.pickzon.app.activity.ListingProfileActivity;
import com.chat.pickzon.app.new_ui.model_class.DrawableItem;
import com.chat.pickzon.app.new_ui.utils.AppUtils;
import com.chat.pickzon.app.new_ui.views.activitys.ContactUsActivity;
import com.chat.pickzon.app.new_ui.views.activitys.FeedNotificationActivity;
import com.chat.pickzon.app.new_ui.views.activitys.FeedSettingActivity;
import com.chat.pickzon.app.new_ui.views.activitys.ProfileActivity;
import com.chat.pickzon.app.new_ui.views.activitys.Seller.EditSellerProfileActvity;
import com.chat.pickzon.app.new_ui.views.activitys.ShareReferActviity;
import com.chat.pickzon.app.new_ui.views.activitys.VerificationUserActivity;
import com.chat.pickzon.core.SessionManager;
import com.chat.pickzon.core.model.UserProfile2;

import java.util.ArrayList;

import unnamed.UiHelpers;

public final class MoreListAdapter extends RecyclerView.Adapter<MoreListAdapter.MoreItemViewHolder> {

    /**
     * Stored as passed, not copied, so the caller's later changes show up once the adapter is
     * notified.
     */
    private ArrayList<DrawableItem> listdata;

    public OnMoreItemClickListener listener;
    Context context;


    public MoreListAdapter(Context context,ArrayList<DrawableItem> listdata, OnMoreItemClickListener onMoreItemClickListener) {
        this.listdata = listdata;
        this.listener = onMoreItemClickListener;
        this.context = context;

    }

    @NonNull
    @Override
    public MoreListAdapter.MoreItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View layoutInflater = androidx.activity.result.OutlinedCalls.inflate(parent, R.layout.more_list_item, parent, false);

        return new MoreListAdapter.MoreItemViewHolder(layoutInflater);
    }

    @Override
    public void onBindViewHolder(@NonNull MoreListAdapter.MoreItemViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Captured for the click handler, so a tap acts on the item that was bound to this holder.
        DrawableItem myListData = listdata.get(position);
        holder.textView.setText(listdata.get(position).getDescription());
        Glide.with(context).load(listdata.get(position).getImgId()).into(holder.imageView);
        // The background goes on relative_layout, while taps are listened for on relativeLayout;
        // the ids differ only by case style.
        holder.relative_layout.setBackgroundDrawable(listdata.get(position).getDrawable());
        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View v) {

                // This test is a separate if, with the else-if chain starting at "Verification
                // Request". Because no other label equals "Profile", at most one branch still runs
                // per tap.
                if (myListData.getDescription().equalsIgnoreCase("Profile")) {
                    Intent intent = new Intent(v.getContext(), ProfileActivity.class);
                    // firstname is added only when a stored profile is found. followed_Id is
                    // always the current user's id.
                    String name = "";
                    String userId = SessionManager.getInstance(v.getContext()).getCurrentUserID();
                    UserProfile2 userProfile = AppUtils.getProfileName(v.getContext());

                    if (userProfile != null) {

                        name = userProfile.getName();
                        intent.putExtra("firstname",name);

                    }

                    intent.putExtra("followed_Id",userId);
                    v.getContext().startActivity(intent);


                }
                if (myListData.getDescription().equalsIgnoreCase("Verification Request")) {
                    Intent intent = new Intent(v.getContext(), VerificationUserActivity.class);
                    v.getContext().startActivity(intent);

                }
                else if (myListData.getDescription().equalsIgnoreCase("Business Profile")) {
                    Intent intent = new Intent(v.getContext(), EditSellerProfileActvity.class);
                    // Uses the adapter's context rather than the view's context to look up the
                    // user id.
                    intent.putExtra("userid", SessionManager.getInstance(context).getCurrentUserID());
                    v.getContext().startActivity(intent);

                }
                else if (myListData.getDescription().equalsIgnoreCase("Mall Settings")) {
                    Intent intent = new Intent(v.getContext(), ListingProfileActivity.class);
                    v.getContext().startActivity(intent);

                } else if (myListData.getDescription().equalsIgnoreCase("24*7 Support")) {
                    Intent intent = new Intent(v.getContext(), ContactUsActivity.class);
                    v.getContext().startActivity(intent);

                } else if (myListData.getDescription().equalsIgnoreCase("Feed Settings")) {
                    Intent intent = new Intent(v.getContext(), FeedSettingActivity.class);
                    v.getContext().startActivity(intent);

                }
                else if (myListData.getDescription().equalsIgnoreCase("Notifications")) {
                    Intent intent = new Intent(v.getContext(), FeedNotificationActivity.class);
                    intent.putExtra("noti_type","");
                    v.getContext().startActivity(intent);

                } else if(myListData.getDescription().equalsIgnoreCase("Change Number")) {
                    Intent intent = new Intent(v.getContext(), ChangeNumber_sub.class);
                    v.getContext().startActivity(intent);

                }
                else if(myListData.getDescription().equalsIgnoreCase("Refer & Earn")) {
                    Intent intent = new Intent(v.getContext(), ShareReferActviity.class);
                    v.getContext().startActivity(intent);

            }
                else if(myListData.getDescription().equalsIgnoreCase("Terms and Conditions")) {
                    // ACTION_VIEW with a web address leaves the choice of app to the system.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://www.company.example/app-terms"));
                    v.getContext().startActivity(intent);

                }
                else if(myListData.getDescription().equalsIgnoreCase("Privacy Policy")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://www.company.example/app-privacy-policy"));
                    v.getContext().startActivity(intent);

                }
                else if(myListData.getDescription().equalsIgnoreCase("PickZon Web Login")) {
                    // The key passed back equals the label here, while "Logout" sends the
                    // lowercase key "logout"; the listener must match these exact strings.
                    listener.onItemClick(position,"PickZon Web Login");

                }
                else if(myListData.getDescription().equalsIgnoreCase("Contact Us")) {
                    Intent intent = new Intent(v.getContext(), ContactUsActivity.class);
                    v.getContext().startActivity(intent);

                }
                else if(myListData.getDescription().equalsIgnoreCase("Share App")) {

                    Intent shareDynamicIntent = UiHelpers.createTypedIntent("android.intent.action.SEND", "text/plain");
                    shareDynamicIntent.putExtra("android.intent.extra.SUBJECT", v.getContext()
                            .getString(R.string.app_name));
                    // The share text is the app name as subject, plus a line of copy and the store
                    // listing, each framed by newlines.
                    shareDynamicIntent.putExtra("android.intent.extra.TEXT", "\nDownload the app & stay entertained!\n" +
                            "https://play.google.com/store/apps/details?id=com.chat.pickzon" + "\n");
                    // createChooser shows the system picker on every share instead of reusing a
                    // remembered default app.
                    v.getContext().startActivity(Intent.createChooser(shareDynamicIntent, "Share"));

                }
                else if(myListData.getDescription().equalsIgnoreCase("Logout")) {
                    listener.onItemClick(position,"logout");

                }
            }



        });
    }


    @Override
    public int getItemCount() {
        // One row per list entry; an empty list shows an empty menu.
        return listdata.size();
    }


    public static final class MoreItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView textView;
        public RelativeLayout relativeLayout;
        public RelativeLayout relative_layout;

        /**
         * Both layouts, the icon and the label are looked up once here and reused on each bind.
         */
        public  MoreItemViewHolder(View itemView) {
            super(itemView);
            this.imageView = (ImageView) itemView.findViewById(R.id.userprofile1);
            this.textView = (TextView) itemView.findViewById(R.id.textView);
            this.relativeLayout = (RelativeLayout) itemView.findViewById(R.id.relativeLayout);
            this.relative_layout = (RelativeLayout) itemView.findViewById(R.id.relative_layout);
        }
    }

    /**
     * id is a string key such as "logout", not a numeric id; position is the tapped row's
     * bind-time position.
     */
    public interface OnMoreItemClickListener {
          void onItemClick(int position, String id);
    }
}
