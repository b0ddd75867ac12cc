/*
 * Binds a list of Friend records to rows of a tag-friend picker. Each row shows two names, a
 * checkbox checked from the record's isSelect text, an optional badge and a Glide-loaded profile
 * picture. Checkbox clicks go through TagCheckListener to a static listener, which every bind
 * overwrites with this adapter's own listener; clicks on the row open ProfileActivity for that
 * friend. The stored activity is both the Glide scope and the Context used to start activities.
 */
package com.chat.pickzon.app.new_ui.views.adapter;

import kotlin.text.StringsKt;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.model_class.Friend;
import com.chat.pickzon.app.new_ui.utils.MediaHelpers;
import com.chat.pickzon.app.new_ui.views.activitys.ProfileActivity;
import com.chat.pickzon.app.new_ui.views.activitys.TagFriendPostActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public final class TagFriendAdapter extends RecyclerView.Adapter<TagFriendAdapter.ViewHolder> {
   /**
    * The single accessor instance; reading or writing mClickListener through it affects every
    * adapter, because the field is static.
    */
   public static final TagFriendAdapter.Companion Companion = new TagFriendAdapter.Companion();
   // Shared listener read by TagCheckListener when a checkbox is clicked
   private static TagFriendAdapter.OnBtnClickListener mClickListener;
   /**
    * Both filterList and setFriendDataList store the caller's list itself; unlike filterList,
    * setFriendDataList does not notify the RecyclerView.
    */
   private ArrayList<Friend> friendDataList;
   private final TagFriendAdapter.OnBtnClickListener btnlistener;
   /**
    * openProfile skips starting the activity when this is null.
    */
   private TagFriendPostActivity tagFriendPostActivity;

   public TagFriendAdapter(TagFriendPostActivity tagFriendPostActivity, ArrayList<Friend> friendDataList, TagFriendAdapter.OnBtnClickListener btnlistener) {
      this.tagFriendPostActivity = tagFriendPostActivity;
      this.friendDataList = friendDataList;
      this.btnlistener = btnlistener;
   }

   /**
    * Puts the friend's id into the intent under "followed_Id". The position is looked up in the
    * list held at click time, not the list seen at bind.
    */
   private static final void onBindViewHolder$openProfile(TagFriendAdapter adapter, int position, View view) {
      Intent profile = new Intent((Context)adapter.tagFriendPostActivity, ProfileActivity.class);
      ArrayList<Friend> list = adapter.friendDataList;
      Friend friend = list.get(position);
      profile.putExtra("followed_Id", friend.getId());
      Context context = adapter.tagFriendPostActivity;
      if (context != null) {
         context.startActivity(profile);
      }

   }

   // Row click entry point
   public static void openProfile(TagFriendAdapter adapter, int position, View view) {
      onBindViewHolder$openProfile(adapter, position, view);
   }

   /**
    * Replaces the list wholesale, and notifyDataSetChanged then rebinds every visible row without
    * any diffing.
    */
   public final void filterList(ArrayList<Friend> filterllist) {
      this.friendDataList = filterllist;
      this.notifyDataSetChanged();
   }

   @Override
   public int getItemCount() {
      ArrayList<Friend> list = this.friendDataList;
      return list.size();
   }

   public final TagFriendPostActivity getTagFriendPostActivity() {
      return this.tagFriendPostActivity;
   }

   public final void setTagFriendPostActivity(TagFriendPostActivity tagFriendPostActivity) {
      this.tagFriendPostActivity = tagFriendPostActivity;
   }

   public final TagFriendAdapter.OnBtnClickListener getBtnlistener() {
      return this.btnlistener;
   }

   public final ArrayList<Friend> getFriendDataList() {
      return this.friendDataList;
   }

   public final void setFriendDataList(ArrayList<Friend> friendDataList) {
      this.friendDataList = friendDataList;
   }

   @Override
   public TagFriendAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // attachToRoot is false because RecyclerView adds the row itself; the parent only supplies
      // the layout params.
      View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.tag_friend_item_layout, parent, false);
      return new TagFriendAdapter.ViewHolder(v);
   }

   @Override
   public void onBindViewHolder(TagFriendAdapter.ViewHolder holder, @SuppressLint({"RecyclerView"}) int position) {
      ArrayList<Friend> list = this.friendDataList;
      Friend item = list.get(position);
      holder.getProfile_nameTextView().setText(this.friendDataList.get(position).getTiktokname());
      holder.get_nameTextView().setText(this.friendDataList.get(position).getFirstName());
      // Case-sensitive match against "true": "TRUE", null or any other value leaves the box
      // unchecked. Both branches set the state, so a recycled holder never keeps a stale check.
      if (StringsKt.equals(item.getIsSelect(), "true", false)) {
         holder.getTagCheckBox().setChecked(true);
      } else {
         holder.getTagCheckBox().setChecked(false);
      }

      // A null or non-positive celebrity hides the badge; a positive value such as 2 is passed on
      // to MediaHelpers.setUserBadgeStatus.
      if (this.friendDataList.get(position).getcelebrity() != null) {
         Integer celebrity = this.friendDataList.get(position).getcelebrity();
         if (celebrity > 0) {
            celebrity = this.friendDataList.get(position).getcelebrity();
            MediaHelpers.setUserBadgeStatus(celebrity, holder.getVerifyImageView());
         } else {
            // GONE, so the hidden badge takes no layout space.
            holder.getVerifyImageView().setVisibility(View.GONE);
         }
      } else {
         holder.getVerifyImageView().setVisibility(View.GONE);
      }

      // Every bind overwrites the shared listener, so with several adapters alive, the one bound
      // most recently receives all checkbox clicks.
      mClickListener = this.btnlistener;
      // The position and item are fixed at bind time; a later filterList call rebinds rows, which
      // replaces these listeners.
      holder.getTagCheckBox().setOnClickListener(new TagCheckListener(position, item));
      RequestManager requestManager = Glide.with(this.tagFriendPostActivity);
      // Every "./" in the path is replaced, not just a leading one; for example "./img/a.jpg"
      // becomes the host prefix followed by "img/a.jpg".
      String profilePic = this.friendDataList.get(position).getProfilePic();
      // Relative picture paths are resolved against the media host
      requestManager.load(profilePic != null ? StringsKt.replace(profilePic, "./", "https://apps.example/", false) : null)
            .placeholder(R.drawable.placeholder_icon).into(holder.getFriendImageView());
      // The lambda captures this bind's position, but openProfile reads the friend from whatever
      // list is current when the click happens.
      holder.getRoot_layout().setOnClickListener(view -> openProfile(this, position, view));
   }

   /**
    * Receives the bind-time position and Friend of a clicked checkbox; TagCheckListener invokes it
    * through the static field.
    */
   public interface OnBtnClickListener {
      void onBtnClick(int position, Friend friend);
   }

   /**
    * Looks up the six row views once for each inflated row, so binding reuses them instead of
    * searching the layout each time.
    */
   public static final class ViewHolder extends RecyclerView.ViewHolder {
      private CircleImageView friendImageView;
      private TextView profile_nameTextView;
      private RelativeLayout root_layout;
      private TextView _nameTextView;
      private CheckBox tagCheckBox;
      private ImageView verifyImageView;

      public ViewHolder(View itemView) {
         super(itemView);
         this.friendImageView = (CircleImageView)itemView.findViewById(R.id.friendImageView);
         this.profile_nameTextView = (TextView)itemView.findViewById(R.id.profile_nameTextView);
         this._nameTextView = (TextView)itemView.findViewById(R.id._nameTextView);
         this.tagCheckBox = (CheckBox)itemView.findViewById(R.id.tagCheckBox);
         this.root_layout = (RelativeLayout)itemView.findViewById(R.id.root_layout);
         View verifyView = itemView.findViewById(R.id.verifyImageView);
         this.verifyImageView = (ImageView)verifyView;
      }

      public final CircleImageView getFriendImageView() {
         return this.friendImageView;
      }

      public final TextView getProfile_nameTextView() {
         return this.profile_nameTextView;
      }

      public final RelativeLayout getRoot_layout() {
         return this.root_layout;
      }

      public final CheckBox getTagCheckBox() {
         return this.tagCheckBox;
      }

      public final ImageView getVerifyImageView() {
         return this.verifyImageView;
      }

      public final TextView get_nameTextView() {
         return this._nameTextView;
      }

      public final void setFriendImageView(CircleImageView friendImageView) {
         this.friendImageView = friendImageView;
      }

      public final void setProfile_nameTextView(TextView profile_nameTextView) {
         this.profile_nameTextView = profile_nameTextView;
      }

      public final void setRoot_layout(RelativeLayout root_layout) {
         this.root_layout = root_layout;
      }

      public final void setTagCheckBox(CheckBox tagCheckBox) {
         this.tagCheckBox = tagCheckBox;
      }

      public final void setVerifyImageView(ImageView verifyImageView) {
         this.verifyImageView = verifyImageView;
      }

      public final void set_nameTextView(TextView nameTextView) {
         this._nameTextView = nameTextView;
      }
   }

   /**
    * The private constructor leaves the static Companion field as the only instance; it wraps the
    * static listener field shared by all adapters.
    */
   public static final class Companion {
      private Companion() {
      }

      public final TagFriendAdapter.OnBtnClickListener getMClickListener() {
         return TagFriendAdapter.mClickListener;
      }

      public final void setMClickListener(TagFriendAdapter.OnBtnClickListener listener) {
         TagFriendAdapter.mClickListener = listener;
      }
   }
}
