/*
 * Displays Friend rows with a name, a display name, an avatar loaded through Glide and an optional
 * badge, and handles taps on each row. Tapping a row opens ProfileActivity for that friend. The
 * more button, made visible when the session user matches userId, opens a bottom sheet offering
 * block or unblock, chosen by from, plus remove. Block and unblock are handed to the
 * OnUserActionListener. Remove posts the group id and member id to the server and drops the row
 * when the reply has status 1. Click and response lambdas go through public static on* methods
 * that forward to private bodies working on the adapter's fields.
 */
package com.chat.pickzon.app.new_ui.views.adapter;

import kotlin.text.StringsKt;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.chat.pickzon.R;
import com.chat.pickzon.app.Simpleclasses.ApiClient;
import com.chat.pickzon.app.Simpleclasses.ApiUrls;
import com.chat.pickzon.app.new_ui.model_class.Friend;
import com.chat.pickzon.app.new_ui.utils.MediaHelpers;
import com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository;
import com.chat.pickzon.app.new_ui.views.activitys.ProfileActivity;
import com.chat.pickzon.core.SessionManager;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.bumptech.glide.request.RequestOptions;
import unnamed.UiHelpers;

public final class UserListAdapter extends RecyclerView.Adapter<UserListAdapter.UserViewHolder> {
    /**
     * Backing list that positions index into; filterList and setData replace the reference itself
     * rather than copying the elements.
     */
    private ArrayList<Friend> data;
    /**
     * Compared exactly with "blocklist" to decide whether the sheet offers unblock instead of
     * block.
     */
    private String from;
    /**
     * Sent to the server as groupId by both the remove and make-admin requests.
     */
    private String id;
    /**
     * Compared with the session's current user id to decide whether the more button is shown.
     */
    private String userId;
    /**
     * Receives one id per more-button tap, duplicates included, and nothing in this class clears
     * it. The make-admin request sends the whole list as a JSON array.
     */
    private final ArrayList<String> friend_idarrayList;
    private Context context;
    /**
     * The most recently opened sheet; each option handler dismisses whatever sheet this currently
     * holds.
     */
    private BottomSheetDialog dialog;
    private SocialFeedRepository feedsViewModel;
    private final OnUserActionListener mlistner;

    private final RequestOptions requestOptions;

    /**
     * Block and unblock both call onBtnClick with the same position and friend. The tapped
     * option's view is the only argument that differs between them.
     */
    public interface OnUserActionListener {
        void onBtnClick(int position, Friend data, View v);

    }


    public UserListAdapter(Context context, ArrayList<Friend> data,
                           String from, String id,String userId, OnUserActionListener mlistner) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(from, "from");
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(mlistner, "mlistner");
        this.data = data;
        this.from = from;
        this.context = context;
        this.id = id;
        this.userId = userId;
        this.mlistner = mlistner;
        this.friend_idarrayList = new ArrayList<>();
        this.feedsViewModel = new SocialFeedRepository();
        this.requestOptions = new RequestOptions();
    }

    @Override
    public UserListAdapter.UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = UiHelpers.inflateLayoutFromParent(parent, "parent", R.layout.row_pagelike_userlist, parent, false);
        Intrinsics.checkNotNullExpressionValue(v, "v");
        return new UserViewHolder(v);
    }

    /**
     * Replaces the list and redraws every row, since no per-item change is computed.
     */
    public final void filterList(ArrayList<Friend> filterllist) {
        Intrinsics.checkNotNullParameter(filterllist, "filterllist");
        this.data = filterllist;
        this.notifyDataSetChanged();
    }

    @Override
    @SuppressLint("ResourceType")
    public void onBindViewHolder(UserViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // This only ever switches the more button on; no branch here hides it.
        if(SessionManager.getInstance(context).getCurrentUserID().equals(userId)){
            holder.getMoreImageView().setVisibility(View.VISIBLE);
        }

        // A null or non-positive celebrity value hides the badge; a positive one, for example 2,
        // is passed on as setUserBadgeStatus(2, badge view).
        if (data.get(position).getcelebrity() != null && data.get(position).getcelebrity() > 0) {
            MediaHelpers.setUserBadgeStatus(data.get(position).getcelebrity(), holder.getVerifyImageView());
        } else {
            holder.getVerifyImageView().setVisibility(View.GONE);
        }

        holder.getProfile_nameTextView().setText(data.get(position).getTiktokname());
        holder.get_nameTextView().setText(data.get(position).getFirstName());
        RequestManager glide = Glide.with(context);
        // Every "./" in the stored path is replaced case-sensitively by the server base address,
        // so "./u/a.jpg" becomes that base followed by "u/a.jpg". A null path is passed to Glide
        // as null.
        RequestBuilder<Drawable> requestBuilder = (RequestBuilder<Drawable>)
                ((RequestBuilder<Drawable>) glide.load(data.get(position).getProfilePic() != null ? StringsKt.replace(data.get(position).getProfilePic(), "./", "https://static.app-server.example/", false) : null)
                        .placeholder(R.drawable.ic_default_profile_icon));
        requestBuilder.into(holder.getFriendImageView());

        // Position is captured at bind time; removeAt rebinds later rows so these captured values
        // are refreshed after a removal.
        holder.getRoot_layout().setOnClickListener(view -> onRowClicked(this, position, view));

        // More button opens the manage-user bottom sheet for this row.
        holder.getMoreImageView().setOnClickListener(view -> onMoreClicked(this, position, view));
    }

    /**
     * Opens ProfileActivity with the tapped friend's id under the "followed_Id" extra. It throws
     * if the context or the list entry is null.
     */
    private static final void onBindViewHolder$lambda_0(UserListAdapter this$0, int position, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intent intent = new Intent(this$0.context, ProfileActivity.class);
        ArrayList<Friend> items = this$0.data;
        Intrinsics.checkNotNull(items);
        Friend friend = items.get(position);
        Intrinsics.checkNotNull(friend);
        intent.putExtra("followed_Id", friend.getId());
        Context context = this$0.context;
        Intrinsics.checkNotNull(context);
        context.startActivity(intent);
    }

    /**
     * The friend's id is appended before the sheet opens, so repeated taps on the same or other
     * rows accumulate ids for the make-admin request.
     */
    private static final void onBindViewHolder$lambda_1(UserListAdapter this$0, int position, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.friend_idarrayList.add(this$0.data.get(position).getId());
        Friend friend = this$0.data.get(position);
        Intrinsics.checkNotNull(friend);
        this$0.openbottomsheet(friend, position);
    }

    /**
     * Builds a fresh sheet on every call and stores it in dialog, replacing any earlier reference.
     * Each of the three option views must exist in manage_user_bottom or checkNotNull throws. The
     * remove option is never hidden here.
     */
    private final void openbottomsheet(Friend data, int position) {
        this.dialog = new BottomSheetDialog(context);
        BottomSheetDialog sheet = this.dialog;
        Intrinsics.checkNotNull(sheet);
        sheet.setContentView(R.layout.manage_user_bottom);

        sheet = this.dialog;
        Intrinsics.checkNotNull(sheet);
        LinearLayout storeall = sheet.findViewById(R.id.blockuser);
        Intrinsics.checkNotNull(storeall);

        sheet = this.dialog;
        Intrinsics.checkNotNull(sheet);
        LinearLayout unblockUser = sheet.findViewById(R.id.unblockuser);
        Intrinsics.checkNotNull(unblockUser);

        sheet = this.dialog;
        Intrinsics.checkNotNull(sheet);
        LinearLayout removeUser = sheet.findViewById(R.id.remove_users);
        Intrinsics.checkNotNull(removeUser);

        if (this.from.equals("blocklist")) {
            storeall.setVisibility(View.GONE);
            unblockUser.setVisibility(View.VISIBLE);
        } else {
            storeall.setVisibility(View.VISIBLE);
            unblockUser.setVisibility(View.GONE);
        }

        // Block and unblock capture the same friend and position passed into this method.
        storeall.setOnClickListener(view -> onBlockUserClicked(this, position, data, view));

        unblockUser.setOnClickListener(view -> onUnblockUserClicked(this, position, data, view));

        removeUser.setOnClickListener(view -> onRemoveUserClicked(this, position, view));

        Dialog shownDialog = this.dialog;
        Intrinsics.checkNotNull(shownDialog);
        shownDialog.show();
    }

    private static final void openbottomsheet$lambda_2(UserListAdapter this$0, int position, Friend data, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(data, "$data");
        // The sheet is dismissed before the listener runs, so the listener sees it already closed.
        this$0.dialog.dismiss();
        this$0.mlistner.onBtnClick(position, data, it);
    }

    private static final void openbottomsheet$lambda_3(UserListAdapter this$0, int position, Friend data, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(data, "$data");
        this$0.dialog.dismiss();
        this$0.mlistner.onBtnClick(position, data, it);
    }

    private static final void openbottomsheet$lambda_4(UserListAdapter this$0, int position, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.dialog.dismiss();
        // Passes the stored group id and the tapped row's position on to the removal request.
        this$0.removeuser(this$0.id, position);
    }

    /**
     * The request body carries the adapter's id and the member's id.
     */
    private final void removeuser(String groupId, int position) {
        JSONArray userId = new JSONArray(this.friend_idarrayList);
        Friend member = this.data.get(position);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("groupId", this.id);
            jsonObject.put("userId", member.getId());
        } catch (JSONException e) {
            // A JSON failure is only printed, and the request is still sent with whatever fields
            // were already added.
            e.printStackTrace();
        }

        // The index is looked up when the response arrives, not when the request is made, so rows
        // that moved meanwhile are still found. A member no longer in the list yields -1.
        ApiClient.Call_Api_POST(context, ApiUrls.removeGroupJoined, jsonObject, response -> onRemoveUserResponse(this, this.data.indexOf(member), response));
    }


    public final void setData(ArrayList<Friend> data) {
        Intrinsics.checkNotNullParameter(data, "<set-?>");
        this.data = data;
    }

    public final void setFrom(String from) {
        Intrinsics.checkNotNullParameter(from, "<set-?>");
        this.from = from;
    }

    public final void setId(String id) {
        Intrinsics.checkNotNullParameter(id, "<set-?>");
        this.id = id;
    }

    public final void setUserId(String userId) {
        Intrinsics.checkNotNullParameter(userId, "<set-?>");
        this.userId = userId;
    }

    /**
     * Shows the server's message and, on status 1, removes the row at the position captured when
     * the request was made.
     */
    private static final void call_api_for_makeadmin$lambda_5(UserListAdapter this$0, int position, String response) {
        try {
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            JSONObject jsonObject = new JSONObject(response);
            String message = jsonObject.optString("message");
            Toast.makeText(this$0.context, "" + message, Toast.LENGTH_LONG).show();
            // optInt yields 0 when status is absent or not numeric, so such a reply is treated as
            // failure.
            if (jsonObject.optInt("status") == 1) {
                this$0.removeAt(position);
            }
        } catch (Throwable thrown) {
            // Any failure, including a JSONException from an unparsable reply, is rethrown
            // unchecked.
            throw sneakyThrow(thrown);
        }

    }

    private static final void removeuser$lambda_6(UserListAdapter this$0, int position, String response) {
        try {
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            JSONObject jsonObject = new JSONObject(response);
            String message = jsonObject.optString("message");
            Toast.makeText(this$0.context, "" + message, Toast.LENGTH_LONG).show();
            if (jsonObject.optInt("status") == 1) {
                // Skips removal when indexOf returned -1 because the member had already left the
                // list.
                if (position >= 0) {
                    this$0.removeAt(position);
                }
            } else {
                Toast.makeText(this$0.context, "" + message, Toast.LENGTH_SHORT).show();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }

    }

    /**
     * Removes the row and rebinds the rows from position onward, so their click handlers capture
     * their new positions. Example: removing index 1 from five rows shifts the old indexes 2 to 4
     * down to 1 to 3. A position outside the list throws.
     */
    public final void removeAt(int position) {
        this.data.remove(position);
        this.notifyItemRemoved(position);
        this.notifyItemRangeChanged(position, this.data.size());
    }

    /**
     * Sends the group id, the action string and every id accumulated in friend_idarrayList. The
     * reply is handled with the position passed here.
     */
    private final void call_api_for_makeadmin(String action, int position) {
        JSONArray userId = new JSONArray(this.friend_idarrayList);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("groupId", this.id);
            jsonObject.put("action", action);
            jsonObject.put("userId", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiClient.Call_Api_POST(context, ApiUrls.makeGroupAdmin, jsonObject,
                response -> onMakeAdminResponse(this, position, response));
    }

    /**
     * Each of these static methods forwards its arguments unchanged to one private handler body,
     * which does the actual work on the adapter passed in.
     */
    public static void onMoreClicked(UserListAdapter adapter, int position, View view) {
        onBindViewHolder$lambda_1(adapter, position, view);
    }

    public static void onRemoveUserClicked(UserListAdapter adapter, int position, View view) {
        openbottomsheet$lambda_4(adapter, position, view);
    }

    public static void onRowClicked(UserListAdapter adapter, int position, View view) {
        onBindViewHolder$lambda_0(adapter, position, view);
    }

    public static void onMakeAdminResponse(UserListAdapter adapter, int position, String response) {
        call_api_for_makeadmin$lambda_5(adapter, position, response);
    }

    public static void onUnblockUserClicked(UserListAdapter adapter, int position, Friend friend, View view) {
        openbottomsheet$lambda_3(adapter, position, friend, view);
    }

    public static void onRemoveUserResponse(UserListAdapter adapter, int position, String response) {
        removeuser$lambda_6(adapter, position, response);
    }

    public static void onBlockUserClicked(UserListAdapter adapter, int position, Friend friend, View view) {
        openbottomsheet$lambda_2(adapter, position, friend, view);
    }

    @Override
    public int getItemCount() {
        // Counts the current backing list, which filterList or setData may have replaced.
        return this.data.size();
    }

    public final void setContext(Context context) {
        this.context = context;
    }

    public final ArrayList<Friend> getData() {
        return this.data;
    }

    public final String getFrom() {
        return this.from;
    }

    public final String getId() {
        return this.id;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final ArrayList<String> getFriend_idarrayList() {
        return this.friend_idarrayList;
    }

    public final Context getContext() {
        return this.context;
    }

    public final BottomSheetDialog getDialog() {
        return this.dialog;
    }

    public final void setDialog(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    public final OnUserActionListener getMlistner() {
        return this.mlistner;
    }

    public final RequestOptions getRequestOptions() {
        return this.requestOptions;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates unchanged;
        // the declared return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

    /**
     * Looks up the row's views once, when the holder is created, so binding does not search the
     * view tree again. The badge field reads the verify_user id.
     */
    public static final class UserViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView friendImageView;
        private TextView profile_nameTextView;
        private TextView _nameTextView;
        private CheckBox tagCheckBox;
        private LinearLayout root_layout;
        private ImageView moreImageView;
        private ImageView verifyImageView;

        public UserViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            this.friendImageView = itemView.findViewById(R.id.friendImageView);
            this.profile_nameTextView = itemView.findViewById(R.id.profile_nameTextView);
            this._nameTextView = itemView.findViewById(R.id._nameTextView);
            this.tagCheckBox = itemView.findViewById(R.id.tagCheckBox);
            this.root_layout = itemView.findViewById(R.id.root_layout);
            this.moreImageView = itemView.findViewById(R.id.moreImageView);
            this.verifyImageView = itemView.findViewById(R.id.verify_user);
        }

        public final CircleImageView getFriendImageView() {
            return this.friendImageView;
        }

        public final void setFriendImageView(CircleImageView friendImageView) {
            this.friendImageView = friendImageView;
        }

        public final TextView getProfile_nameTextView() {
            return this.profile_nameTextView;
        }

        public final void setProfile_nameTextView(TextView profile_nameTextView) {
            this.profile_nameTextView = profile_nameTextView;
        }

        public final TextView get_nameTextView() {
            return this._nameTextView;
        }

        public final void set_nameTextView(TextView view) {
            this._nameTextView = view;
        }

        public final CheckBox getTagCheckBox() {
            return this.tagCheckBox;
        }

        public final void setTagCheckBox(CheckBox tagCheckBox) {
            this.tagCheckBox = tagCheckBox;
        }

        public final LinearLayout getRoot_layout() {
            return this.root_layout;
        }

        public final ImageView getMoreImageView() {
            return this.moreImageView;
        }

        public final ImageView getVerifyImageView() {
            return this.verifyImageView;
        }

        public final void setVerifyImageView(ImageView verifyImageView) {
            this.verifyImageView = verifyImageView;
        }

        public final void setRoot_layout(LinearLayout root_layout) {
            this.root_layout = root_layout;
        }

        public final void setMoreImageView(ImageView moreImageView) {
            this.moreImageView = moreImageView;
        }
    }
}
