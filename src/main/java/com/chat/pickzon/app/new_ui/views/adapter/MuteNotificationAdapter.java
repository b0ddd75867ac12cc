/*
 * Shows one row per notification setting, each with a title, a subtitle and an on/off switch whose
 * state comes from the item's value, where 1 means on. The adapter reads the data list it was
 * given by reference, so the count and each bind reflect its current contents, and setData swaps
 * the list without notifying the RecyclerView. A user tap on a switch is reported to the
 * MuteClickListener with the row position, the item, the switch and the new state as 1 or 0. The
 * adapter never writes that state back into the item, so keeping the value in step is left to the
 * listener.
 */
package com.chat.pickzon.app.new_ui.views.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import app.mitebex.MiteBexNewPayload;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import unnamed.UiHelpers;

public final class MuteNotificationAdapter extends RecyclerView.Adapter<MuteNotificationAdapter.MuteViewHolder> {
   private ArrayList<MiteBexNewPayload> data;
   /**
    * Starts empty and is reachable only through its getter.
    */
   private final ArrayList<String> friend_idarrayList;
   @NotNull
   private final RequestOptions requestOptions;
   @Nullable
   private Context context;
   private BottomSheetDialog dialog;
   private SocialFeedRepository feedsViewModel;
   @NotNull
   private String from;
   @NotNull
   private final MuteNotificationAdapter.MuteClickListener mlistner;

   /**
    * context may be null; data, from and mlistner must be non-null or the constructor throws.
    */
   public MuteNotificationAdapter(@Nullable Context context, @NotNull ArrayList<MiteBexNewPayload> data, @NotNull String from, @NotNull MuteNotificationAdapter.MuteClickListener mlistner) {
      super();
      Intrinsics.checkNotNullParameter(data, "data");
      Intrinsics.checkNotNullParameter(from, "from");
      Intrinsics.checkNotNullParameter(mlistner, "mlistner");
      this.context = context;
      this.data = data;
      this.from = from;
      this.mlistner = mlistner;
      this.friend_idarrayList = new ArrayList<>();
      this.feedsViewModel = new SocialFeedRepository();
      this.requestOptions = new RequestOptions();
   }

   // Reports the switch state to the listener as 1 (checked) or 0 (unchecked)
   public static void onNotifSwitchClick(MuteNotificationAdapter.MuteViewHolder holder, MuteNotificationAdapter adapter, int position, View view) {
      if(holder.getNotifSwitch().isChecked()) {
         adapter.mlistner.onBtnClick(position, adapter.data.get(position), holder.getNotifSwitch(), 1);
      } else {
         adapter.mlistner.onBtnClick(position, adapter.data.get(position), holder.getNotifSwitch(), 0);
      }
   }

   public final BottomSheetDialog getDialog() {
      return this.dialog;
   }

   public final void setDialog(BottomSheetDialog dialog) {
      this.dialog = dialog;
   }

   @NotNull
   public final RequestOptions getRequestOptions() {
      return this.requestOptions;
   }

   public final ArrayList<String> getFriend_idarrayList() {
      return this.friend_idarrayList;
   }

   @NotNull
   public final MuteNotificationAdapter.MuteClickListener getMlistner() {
      return this.mlistner;
   }

   @Override
   @NotNull
   public MuteNotificationAdapter.MuteViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
      View v = UiHelpers.inflateLayoutFromParent(parent, "parent", R.layout.row_mutenotification, parent, false);
      // Throws if the helper returns no view, so a holder is not built around null.
      Intrinsics.checkNotNullExpressionValue(v, "v");
      return new MuteNotificationAdapter.MuteViewHolder(v);
   }

   @Nullable
   public final Context getContext() {
      return this.context;
   }

   public final void setContext(@Nullable Context context) {
      this.context = context;
   }

   @NotNull
   public final ArrayList<MiteBexNewPayload> getData() {
      return this.data;
   }

   public final void setData(@NotNull ArrayList<MiteBexNewPayload> data) {
      Intrinsics.checkNotNullParameter(data, "<set-?>");
      this.data = data;
   }

   @NotNull
   public final String getFrom() {
      return this.from;
   }

   public final void setFrom(@NotNull String from) {
      Intrinsics.checkNotNullParameter(from, "<set-?>");
      this.from = from;
   }

   @Override
   public int getItemCount() {
      // Counts the current list, so items added to the shared list appear only after the caller
      // notifies the adapter.
      return this.data.size();
   }

   @Override
   @SuppressLint({"ResourceType"})
   public void onBindViewHolder(@NotNull final MuteNotificationAdapter.MuteViewHolder holder, final int position) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      holder.getTitle().setText(this.data.get(position).getTitle());
      holder.getSubtitle().setText(this.data.get(position).getSubTitle());
      // Only a value of exactly 1 turns the switch on; 0 or any other number turns it off. Both
      // branches set the state explicitly so a recycled row never keeps the previous item's switch
      // position.
      if(this.data.get(position).getValue() == 1) {
         Switch notifSwitch = holder.getNotifSwitch();
         Intrinsics.checkNotNull(notifSwitch);
         notifSwitch.setChecked(true);
      } else {
         Switch notifSwitch = holder.getNotifSwitch();
         Intrinsics.checkNotNull(notifSwitch);
         notifSwitch.setChecked(false);
      }

      // A click listener rather than a checked-change listener, so the setChecked calls above
      // report nothing and only a user tap reaches onNotifSwitchClick. Each bind replaces the
      // previous listener with one holding the new position.
      holder.getNotifSwitch().setOnClickListener(view -> onNotifSwitchClick(holder, this, position, view));
   }

   /**
    * Holds the row's three child views looked up by id; any of them is null if the layout lacks
    * that id.
    */
   public static final class MuteViewHolder extends RecyclerView.ViewHolder {
      @Nullable
      private TextView title;
      @Nullable
      private TextView subtitle;
      @Nullable
      private Switch NotifSwitch;

      @Nullable
      public final TextView getTitle() {
         return this.title;
      }

      public final void setTitle(@Nullable TextView title) {
         this.title = title;
      }

      @Nullable
      public final TextView getSubtitle() {
         return this.subtitle;
      }

      public final void setSubtitle(@Nullable TextView subtitle) {
         this.subtitle = subtitle;
      }

      @Nullable
      public final Switch getNotifSwitch() {
         return this.NotifSwitch;
      }

      public final void setNotifSwitch(@Nullable Switch notifSwitch) {
         this.NotifSwitch = notifSwitch;
      }

      public MuteViewHolder(@NotNull View itemView) {
         super(itemView);
         Intrinsics.checkNotNullParameter(itemView, "itemView");
         this.title = (TextView)itemView.findViewById(R.id.title);
         this.subtitle = (TextView)itemView.findViewById(R.id.subtitle);
         this.NotifSwitch = (Switch)itemView.findViewById(R.id.NotifSwitch);
      }
   }

   public interface MuteClickListener {
      /**
       * value is 1 when the switch ends up on and 0 when it ends up off; view is the switch
       * itself.
       */
      void onBtnClick(int position, @NotNull MiteBexNewPayload item, @NotNull View view, int value);
   }
}
