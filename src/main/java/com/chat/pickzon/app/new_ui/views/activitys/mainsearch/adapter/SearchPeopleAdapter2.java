/*
 * Shows people search results as rows and lets the user follow or unfollow a person from a row.
 * setData or setArrayList supplies the list, and onCreateViewHolder records the parent's Context,
 * which the binding, the network request and the toasts later read. onBindViewHolder fills each
 * row and wires its taps. Avatar and row taps go to the registered SearchPeopleClickListener. A
 * tap on the follow area posts a request through HttpPostTask, and onFollowResponse writes the
 * server's new status back into the item, the row's label and the list.
 */
package com.chat.pickzon.app.new_ui.views.activitys.mainsearch.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chat.pickzon.R;
import com.chat.pickzon.app.Search.SearchFragment;
import com.chat.pickzon.app.new_ui.utils.ApiRequestUtils;
import com.chat.pickzon.app.new_ui.utils.MediaHelpers;
import com.chat.pickzon.core.SessionManager;
import app.network.task.HttpPostTask;
import search.UserSearchPayload;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

public final class SearchPeopleAdapter2 extends RecyclerView.Adapter<SearchPeopleAdapter2.SearchPeopleViewHolder> {

    /**
     * Assigned by onCreateViewHolder from the RecyclerView's own context, so it is unset until the
     * first row is created.
     */
    @NotNull
    public Context context;
    /**
     * Must be set through setClick or OnSearchPeopleCallback before a row's avatar or body is
     * tapped, because the tap handlers call it without a check.
     */
    @NotNull
    public SearchPeopleClickListener click;
    private ArrayList<UserSearchPayload> arrayList = new ArrayList();
    /**
     * Only stored by setData or setFragment and handed back by getFragment; nothing else in the
     * adapter reads it.
     */
    private SearchFragment fragment;

    /**
     * Same as setClick, under the name the caller uses to register for row taps.
     */
    public final void OnSearchPeopleCallback(@NotNull SearchPeopleClickListener click) {
        this.setClick(click);
    }

    @NotNull
    public final ArrayList<UserSearchPayload> getArrayList() {
        return this.arrayList;
    }

    /**
     * The request asks for the opposite of the item's current state: status 0 sends "1", and any
     * other status, such as 1, sends "0". The server's answer, not this guess, decides what the
     * row finally shows.
     */
    public final void Follow_unFollow_User(UserSearchPayload item, int position, TextView textView) {
      String statusType = item.getStatus()==0 ? "1" : "0";
        // getContext() is set only in onCreateViewHolder, so this must run after at least one row
        // has been created. The callback carries the row's TextView, and the item is looked up
        // again when the reply comes, as a new search may have replaced the list (-1 once gone).
        HttpPostTask httpPostTask = new HttpPostTask(getContext(), 0, (this.getContext().getString(R.string.please_wait_msg)), response -> onFollowResponse(textView, item, this.arrayList.indexOf(item), response));

        httpPostTask.setConfig(ApiRequestUtils.INSTANCE.getBuildUrlNew(), "user/follow-user", ApiRequestUtils.passFollowedID(item.getId(), statusType));

        httpPostTask.execute();
    }

    /**
     * Runs when the post task delivers its reply. A null reply changes nothing. On success the
     * label, the item's status fields and the list entry are all updated from the server payload,
     * not from the value that was sent.
     */
    void onFollowResponse(TextView textView, UserSearchPayload item, int position, Object response) {
        try {
            if (response != null) {
                JSONObject jsonObject = new JSONObject(response.toString());
                // Only a top-level status of exactly 1 counts as success. A missing status reads
                // as 0 through optInt, so it takes the toast branch.
                if (jsonObject.optInt("status") == 1) {
                    JSONObject payload = jsonObject.optJSONObject("payload");
                    String statusType = payload.optString("statusType");
                    int status = payload.optInt("status");
                    textView.setText(statusType);
                    item.setStatus(status);
                    item.setStatusType(statusType);
                    // Removing and re-adding at the same index replaces the entry in place, so the
                    // list size and order stay the same. An item no longer listed is left alone.
                    if (position >= 0) {
                        this.arrayList.remove(position);
                        this.arrayList.add(position, item);
                    }
                    this.notifyDataSetChanged();
                } else {
                    // The message is prefixed with "" so an absent message still shows as text,
                    // because optString returns an empty string.
                    Toast.makeText(this.getContext(), "" + jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
                }
                this.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            // The JSONException leaves unchanged as a checked exception. rethrowUnchecked always
            // throws, so the outer throw is never reached and only satisfies the compiler.
            throw rethrowUnchecked(e);
        }
    }

    /**
     * Removes one row and animates it out. The range notify then rebinds the rows from position
     * onward, so their captured positions match again. The count passed is the new list size, so
     * the range can run past the end. An out-of-range position throws from ArrayList.remove.
     */
    public final void removeAt(int position) {
        this.arrayList.remove(position);
        this.notifyItemRemoved(position);
        this.notifyItemRangeChanged(position, this.arrayList.size());
    }


    /**
     * Swaps the backing list without notifying the RecyclerView, so the caller must notify
     * afterward. setData does the swap and the full refresh together.
     */
    public final void setArrayList(@NotNull ArrayList<UserSearchPayload> arrayList) {
        this.arrayList = arrayList;
    }

    public final void setClick(@NotNull SearchPeopleClickListener click) {
        this.click = click;
    }

    public final void setContext(@NotNull Context context) {
        this.context = context;
    }

    /**
     * Replaces the list by reference, not by copy, so later changes made by the caller to data
     * show through this adapter.
     */
    public final void setData(@NotNull ArrayList<UserSearchPayload> data, @NotNull SearchFragment fragment) {
        this.fragment = fragment;
        this.arrayList = data;
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NotNull SearchPeopleViewHolder holder, int position) {
        UserSearchPayload data = this.arrayList.get(position);
        // The remove control is never used in this list, so it is hidden on every bind. A recycled
        // row therefore never keeps it visible.
        holder.getRemove().setVisibility(View.GONE);
        holder.getName().setText(data.getPickzonId());
        // The signed-in user's own row gets no follow area, so nobody can follow themselves. Both
        // branches set visibility because recycled rows keep their previous state.
        if (SessionManager.getInstance(this.getContext()).getCurrentUserID().equals(data.getId())) {
            holder.getFollowLinear().setVisibility(View.GONE);
        } else {
            holder.getFollowLinear().setVisibility(View.VISIBLE);
        }

        boolean isBlocked;
        // Only the value 1 counts as blocked. Any other value, such as 0 or 2, leaves the follow
        // and unfollow container showing.
        if (data.isBlock() == 1) {
            isBlocked = true;
        } else {
            isBlocked = false;
        }

        if (isBlocked) {
            holder.getTvFollowUnFollowLinear().setVisibility(View.GONE);
        } else {
            holder.getTvFollowUnFollowLinear().setVisibility(View.VISIBLE);
        }

        holder.getFollow_btn().setText(data.getStatusType());
        String name = data.getName();
        // A null or zero-length name hides the second line entirely, so the row shows only the
        // handle and the location.
        boolean isNameEmpty = name == null || name.length() == 0;

        if (!isNameEmpty) {
            holder.getMessage().setVisibility(View.VISIBLE);
            holder.getMessage().setText(data.getName());
        } else {
            holder.getMessage().setVisibility(View.GONE);
        }

        holder.getLocation().setText(data.getLocation());

        data.getCelebrity();
        // A positive celebrity level hands the badge to MediaHelpers. A level of 0 or less hides
        // it.
        if (data.getCelebrity() > 0) {
            MediaHelpers.setUserBadgeStatus(data.getCelebrity(), holder.getVerifyImageView());
        } else {
            holder.getVerifyImageView().setVisibility(View.GONE);
        }

        Context ctx = getContext();
        RequestManager requestManager = Glide.with(ctx);
        String profilePic = data.getProfilePic();
        // Every "./" in the path is replaced, not just a leading one, so "./u/a.jpg" becomes the
        // media host followed by "u/a.jpg".
        if (profilePic != null) {
            // relative picture paths are resolved against the media host
            profilePic = profilePic.replace("./", "https://apps.social.example/");
        } else {
            profilePic = null;
        }

        requestManager.load(profilePic)
                .placeholder(R.drawable.ic_profile_placeholder)
                .into(holder.getUser_pic());
        // The listeners capture the bind-time position and item. If rows shift without a rebind,
        // the position passed to the listener is stale, although the id still comes from the bound
        // item.
        holder.getUser_pic().setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                SearchPeopleAdapter2.this.getClick().OnItemSearchPeopleClick(position, data.getId());
            }
        });
        holder.getLinear().setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                SearchPeopleAdapter2.this.getClick().OnItemSearchPeopleClick(position, data.getId());
            }
        });
        // The row's own follow label is passed along so the reply can update the text of exactly
        // the view that was tapped.
        holder.getFollowLinear().setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
             Follow_unFollow_User(data, position, holder.getFollow_btn());
            }
        });

    }

    @NotNull
    @Override
    public SearchPeopleViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        // Each created row refreshes the shared context field, which binding and follow requests
        // depend on.
        Context context = parent.getContext();
        this.setContext(context);
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_suggestion_friends, parent, false);
        return new SearchPeopleViewHolder(v);
    }

    /**
     * Reads whichever list was last assigned. An empty list shows no rows.
     */
    @Override
    public int getItemCount() {
        return this.arrayList.size();
    }

    @NotNull
    public final SearchPeopleClickListener getClick() {
        return this.click;
    }

    @NotNull
    public final Context getContext() {
        return this.context;
    }

    @Nullable
    public final SearchFragment getFragment() {
        return this.fragment;
    }

    public final void setFragment(@Nullable SearchFragment fragment) {
        this.fragment = fragment;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Inner, not static, so every holder keeps a reference to its adapter.
     */
    public final class SearchPeopleViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        private LinearLayout followLinear;
        @NotNull
        private TextView follow_btn;
        @NotNull
        private ImageView imgFollowStatus;
        @NotNull
        private LinearLayout linear;
        @NotNull
        private TextView location;
        @NotNull
        private TextView message;
        @NotNull
        private TextView name;
        @NotNull
        private TextView remove;
        @NotNull
        private LinearLayout tvFollowUnFollowLinear;
        @NotNull
        private ImageView user_pic;
        @NotNull
        private ImageView verifyImageView;

        /**
         * Looks up 11 child views by id. Each cast requires the row layout to use that exact view
         * type, or construction fails with a ClassCastException.
         */
        public SearchPeopleViewHolder(@NotNull  View view) {
            super(view);
            View child = this.itemView.findViewById(R.id.page_name);
            this.name = (TextView)child;
            child = this.itemView.findViewById(R.id.follow_btn);
            this.follow_btn = (TextView)child;
            child = this.itemView.findViewById(R.id.remove);
            this.remove = (TextView)child;
            child = this.itemView.findViewById(R.id.page_pic);
            this.user_pic = (ImageView)child;
            child = this.itemView.findViewById(R.id.message);
            this.message = (TextView)child;
            child = this.itemView.findViewById(R.id.location);
            this.location = (TextView)child;
            child = this.itemView.findViewById(R.id.linear);
            this.linear = (LinearLayout)child;
            child = this.itemView.findViewById(R.id.followLinear);
            this.followLinear = (LinearLayout)child;
            child = this.itemView.findViewById(R.id.imgFollowStatus);
            this.imgFollowStatus = (ImageView)child;
            child = this.itemView.findViewById(R.id.verifyImageView);
            this.verifyImageView = (ImageView)child;
            child = this.itemView.findViewById(R.id.tvFollowUnFollowLinear);
            this.tvFollowUnFollowLinear = (LinearLayout)child;
        }

        @NotNull
        public final LinearLayout getFollowLinear() {
            return this.followLinear;
        }

        @NotNull
        public final TextView getFollow_btn() {
            return this.follow_btn;
        }

        @NotNull
        public final ImageView getImgFollowStatus() {
            return this.imgFollowStatus;
        }

        @NotNull
        public final LinearLayout getLinear() {
            return this.linear;
        }

        @NotNull
        public final TextView getLocation() {
            return this.location;
        }

        @NotNull
        public final TextView getMessage() {
            return this.message;
        }

        @NotNull
        public final TextView getName() {
            return this.name;
        }

        @NotNull
        public final TextView getRemove() {
            return this.remove;
        }

        @NotNull
        public final LinearLayout getTvFollowUnFollowLinear() {
            return this.tvFollowUnFollowLinear;
        }

        @NotNull
        public final ImageView getUser_pic() {
            return this.user_pic;
        }

        @NotNull
        public final ImageView getVerifyImageView() {
            return this.verifyImageView;
        }

        /**
         * The setters only repoint the holder's references. They neither add nor remove views in
         * the inflated row.
         */
        public final void setFollowLinear(@NotNull LinearLayout followLinear) {
            this.followLinear = followLinear;
        }

        public final void setFollow_btn(@NotNull TextView follow_btn) {
            this.follow_btn = follow_btn;
        }

        public final void setImgFollowStatus(@NotNull ImageView imgFollowStatus) {
            this.imgFollowStatus = imgFollowStatus;
        }

        public final void setLinear(@NotNull LinearLayout linear) {
            this.linear = linear;
        }

        public final void setLocation(@NotNull TextView location) {
            this.location = location;
        }

        public final void setMessage(@NotNull TextView message) {
            this.message = message;
        }

        public final void setName(@NotNull TextView name) {
            this.name = name;
        }

        public final void setRemove(@NotNull TextView remove) {
            this.remove = remove;
        }

        public final void setTvFollowUnFollowLinear(@NotNull LinearLayout tvFollowUnFollowLinear) {
            this.tvFollowUnFollowLinear = tvFollowUnFollowLinear;
        }

        public final void setUser_pic(@NotNull ImageView user_pic) {
            this.user_pic = user_pic;
        }

        public final void setVerifyImageView(@NotNull ImageView verifyImageView) {
            this.verifyImageView = verifyImageView;
        }
    }

    /**
     * Receives the tapped row's bind-time position and the user id from the item bound to that
     * row.
     */
    public interface SearchPeopleClickListener {
        void OnItemSearchPeopleClick(int position, @NotNull String userId);
    }
}
