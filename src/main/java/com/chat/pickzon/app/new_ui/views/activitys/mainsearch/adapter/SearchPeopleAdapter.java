/*
 * Shows people search results as RecyclerView rows and lets the user open a person or follow or
 * unfollow them. setData appends FriendSuggested items to the adapter's own list, and
 * onBindViewHolder fills each row and attaches three click listeners that capture the row's
 * position and item. Picture and row taps go to the OnSearchPeopleClickListener, which must be set
 * through setClick or OnSearchPeopleCallback before any tap. Follow taps send a POST through
 * HttpPostTask, and handleFollowResponse writes the returned status back into the item and the
 * row's button. The Context that binding and the request use is taken from the parent in
 * onCreateViewHolder, so it exists only after the first row is created.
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
import com.chat.pickzon.R;
import com.chat.pickzon.app.Search.SearchFragment;
import com.chat.pickzon.app.new_ui.utils.ApiRequestUtils;
import com.chat.pickzon.app.new_ui.utils.MediaHelpers;
import com.chat.pickzon.core.SessionManager;
import app.network.task.HttpPostTask;
import app.page.suggested.FriendSuggested;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapter for the people search list; rows are built from the search_suggestion_friends layout.
 */
public final class SearchPeopleAdapter extends RecyclerView.Adapter<SearchPeopleAdapter.PeopleViewHolder> {
    /**
     * Owned by the adapter and never replaced. setData, removeAt and handleFollowResponse change
     * it, and getArrayList hands out this same instance, so any outside change also needs a notify
     * call.
     */
    private final ArrayList<FriendSuggested> arrayList = new ArrayList<>();
    /**
     * Null until set; the pic and row handlers call it without a check.
     */
    public OnSearchPeopleClickListener click;
    /**
     * Overwritten with the parent's context each time a view holder is created, and null before
     * the first one.
     */
    public Context context;
    /**
     * Stored by setData and setFragment; not read anywhere else in this class.
     */
    private SearchFragment fragment;

    /**
     * Holds the views of one row, looked up once so binding does not search the view tree again.
     */
    public final class PeopleViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private TextView follow_btn;
        private TextView remove;
        private ImageView user_pic;
        private TextView message;
        private TextView location;
        private LinearLayout linear;
        private LinearLayout followLinear;
        private ImageView imgFollowStatus;
        private LinearLayout tvFollowUnFollowLinear;
        private ImageView verifyImageView;


        public final LinearLayout getLinear() {
            return linear;
        }

        public final void setLinear(LinearLayout linear) {
            this.linear = linear;
        }

        public final TextView getName() {
            return name;
        }

        public final void setName(TextView name) {
            this.name = name;
        }

        public final TextView getFollow_btn() {
            return follow_btn;
        }

        public final void setFollow_btn(TextView follow_btn) {
            this.follow_btn = follow_btn;
        }

        public final TextView getRemove() {
            return remove;
        }

        public final void setRemove(TextView remove) {
            this.remove = remove;
        }

        public final ImageView getUser_pic() {
            return user_pic;
        }

        public final void setUser_pic(ImageView user_pic) {
            this.user_pic = user_pic;
        }

        public final TextView getMessage() {
            return message;
        }

        public final void setMessage(TextView message) {
            this.message = message;
        }

        public final TextView getLocation() {
            return location;
        }

        public final void setLocation(TextView location) {
            this.location = location;
        }

        public final LinearLayout getFollowLinear() {
            return followLinear;
        }

        public final void setFollowLinear(LinearLayout followLinear) {
            this.followLinear = followLinear;
        }

        public final ImageView getImgFollowStatus() {
            return imgFollowStatus;
        }

        public final void setImgFollowStatus(ImageView imgFollowStatus) {
            this.imgFollowStatus = imgFollowStatus;
        }

        public final LinearLayout getTvFollowUnFollowLinear() {
            return tvFollowUnFollowLinear;
        }

        public final void setTvFollowUnFollowLinear(LinearLayout tvFollowUnFollowLinear) {
            this.tvFollowUnFollowLinear = tvFollowUnFollowLinear;
        }

        public final ImageView getVerifyImageView() {
            return verifyImageView;
        }

        public final void setVerifyImageView(ImageView verifyImageView) {
            this.verifyImageView = verifyImageView;
        }

        /**
         * Each cast throws ClassCastException if the layout gives that id a different view type,
         * and a missing id leaves the field null.
         */
        public PeopleViewHolder(View view) {
            super(view);
            View found = this.itemView.findViewById(R.id.page_name);
            this.setName((TextView) found);
            found = this.itemView.findViewById(R.id.follow_btn);
            this.setFollow_btn((TextView) found);
            found = this.itemView.findViewById(R.id.remove);
            this.setRemove((TextView) found);
            found = this.itemView.findViewById(R.id.page_pic);
            this.setUser_pic((ImageView) found);
            found = this.itemView.findViewById(R.id.message);
            this.setMessage((TextView) found);
            found = this.itemView.findViewById(R.id.location);
            this.setLocation((TextView) found);
            found = this.itemView.findViewById(R.id.linear);
            this.setLinear((LinearLayout) found);
            found = this.itemView.findViewById(R.id.followLinear);
            this.setFollowLinear((LinearLayout) found);
            found = this.itemView.findViewById(R.id.imgFollowStatus);
            this.setImgFollowStatus((ImageView) found);
            found = this.itemView.findViewById(R.id.verifyImageView);
            this.setVerifyImageView((ImageView) found);
            found = this.itemView.findViewById(R.id.tvFollowUnFollowLinear);
            this.setTvFollowUnFollowLinear((LinearLayout) found);
        }
    }

    public final Context getContext() {
        return this.context;
    }

    public final void setContext(Context context) {
        this.context = context;
    }

    public final OnSearchPeopleClickListener getClick() {
        return this.click;
    }

    public final void setClick(OnSearchPeopleClickListener click) {
        this.click = click;
    }

    /**
     * Same effect as setClick.
     */
    public final void OnSearchPeopleCallback(OnSearchPeopleClickListener click) {
        this.setClick(click);
    }

    /**
     * The item is removed first, then notifyItemRemoved animates the gap and
     * notifyItemRangeChanged rebinds the rows from position onward, so their listeners capture
     * their new positions. Example: removing index 2 of 5 leaves 4 items, and the old rows 3 and 4
     * rebind as 2 and 3. An index outside the list throws IndexOutOfBoundsException.
     */
    public final void removeAt(int position) {
        this.arrayList.remove(position);
        this.notifyItemRemoved(position);
        this.notifyItemRangeChanged(position, this.arrayList.size());
    }

    public final SearchFragment getFragment() {
        return fragment;
    }

    public final void setFragment(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public SearchPeopleAdapter.PeopleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        this.setContext(context);
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_suggestion_friends, parent, false);
        return new PeopleViewHolder(v);
    }

    @Override
    public void onBindViewHolder(PeopleViewHolder holder, int position) {
        FriendSuggested data = this.arrayList.get(position);
        holder.getRemove().setVisibility(View.GONE);
        holder.getName().setText(data.getPickzonId());
        // Hides the follow controls on the signed-in user's own row; getCurrentUserID must not
        // return null here.
        if (SessionManager.getInstance(this.getContext()).getCurrentUserID().equals(data.getId())) {
            holder.getFollowLinear().setVisibility(View.GONE);
        } else {
            holder.getFollowLinear().setVisibility(View.VISIBLE);
        }

        // A block flag of 1 hides the follow/unfollow area; any other value shows it.
        if (data.isBlock() == 1) {
            holder.getTvFollowUnFollowLinear().setVisibility(View.GONE);
        } else {
            holder.getTvFollowUnFollowLinear().setVisibility(View.VISIBLE);
        }

        // The button shows the statusType text from the server rather than a local label.
        holder.getFollow_btn().setText(data.getStatusType());
        // isEmpty ends true for a null or "" pickzonId. Example: "abc" shows the display name
        // under it, and null hides that line.
        boolean isEmpty = true;
        String pickzonId = data.getPickzonId();
        if (pickzonId != null) {
            if (pickzonId.length() != 0) {
                isEmpty = false;
            } else {
                isEmpty = true;
            }
        }

        if (!isEmpty) {
            holder.getMessage().setVisibility(View.VISIBLE);
            holder.getMessage().setText(data.getName());
        } else {
            holder.getMessage().setVisibility(View.GONE);
        }


        holder.getLocation().setText(data.getLocation());

        data.getCelebrity();
        // A level above 0 goes to MediaHelpers to pick the badge; 0 or a negative level hides it.
        if (data.getCelebrity() > 0) {
            MediaHelpers.setUserBadgeStatus(data.getCelebrity(), holder.getVerifyImageView());
        } else {
            holder.getVerifyImageView().setVisibility(View.GONE);
        }
        Context context = this.getContext();
        // Relative picture paths ("./...") are turned into absolute URLs
        String profilePic = data.getProfilePic();
        Glide.with(context).load(profilePic != null ? profilePic.replace("./", "https://apps.example/") : null).placeholder(R.drawable.placeholder_icon).into(holder.getUser_pic());
        // New listeners are made on every bind so they capture this row's current position and
        // item.
        holder.getUser_pic().setOnClickListener((View.OnClickListener) (new SearchPeopleAdapter.onPicClick(this, position, data)));
        holder.getLinear().setOnClickListener((View.OnClickListener) (new SearchPeopleAdapter.onRowClick(this, position, data)));
        holder.getFollowLinear().setOnClickListener((View.OnClickListener) (new SearchPeopleAdapter.onFollowClick(this, data, position, holder)));
    }

    @Override
    public int getItemCount() {
        return this.arrayList.size();
    }

    public final ArrayList<FriendSuggested> getArrayList() {
        return this.arrayList;
    }

    /**
     * Appends to the existing items without clearing them, so passing the same list twice shows
     * each person twice.
     */
    public final void setData(ArrayList<FriendSuggested> data, SearchFragment fragmentt) {
        this.fragment = fragmentt;
        this.arrayList.addAll(data);
        this.notifyDataSetChanged();
    }

    /**
     * Sends the opposite of the item's current follow state. Example: status "0" sends "1" to
     * follow, and "1", null or any other value sends "0" to unfollow.
     */
    public final void Follow_unFollow_User(FriendSuggested item, int position, TextView textView) {
        String isFollow;
        String statusFollow = item.getStatus();
        if ("0".equals(statusFollow)) {
            isFollow = "1";
        } else {
            isFollow = "0";
        }

        // The 0 and wait message are passed through to HttpPostTask; its result goes to
        // handleFollowResponse with this row's button, item and position.
        HttpPostTask httpPostTask = new HttpPostTask(this.getContext(), 0, this.getContext().getString(R.string.please_wait_msg), result -> handleFollowResponse(textView, item, this, position, result));
        // Posts to user/follow-user with the person's id and the follow flag.
        httpPostTask.setConfig(ApiRequestUtils.INSTANCE.getBuildUrlNew(), "user/follow-user", ApiRequestUtils.passFollowedID(item.getId(), isFollow));
        httpPostTask.execute(new Void[0]);
    }

    /**
     * Passes the bound position and the person's id to the listener.
     */
    private static void bindPicClick(final SearchPeopleAdapter adapter, final int position, final FriendSuggested data, final View view) {
        adapter.getClick().OnItemSearchPeopleClick(position, data.getId());
    }

    /**
     * Keeps the adapter, position and item from bind time for the picture tap.
     */
    static final class onPicClick implements View.OnClickListener {
        final SearchPeopleAdapter adapter;
        private final int pos;
        private final FriendSuggested data;

        onPicClick(SearchPeopleAdapter adapter, int pos, FriendSuggested data) {
            this.adapter = adapter;
            this.pos = pos;
            this.data = data;
        }

        @Override
        public final void onClick(View it) {
            SearchPeopleAdapter.bindPicClick(this.adapter, this.pos, this.data, it);
        }
    }

    /**
     * Gives the same callback as a picture tap, so the row and the picture do the same thing.
     */
    private static void bindRowClick(final SearchPeopleAdapter adapter, final int position, final FriendSuggested data, final View view) {
        adapter.getClick().OnItemSearchPeopleClick(position, data.getId());
    }

    /**
     * Keeps the adapter, position and item from bind time for the row tap.
     */
    static final class onRowClick implements View.OnClickListener {
        final SearchPeopleAdapter adapter;
        private final int pos;
        private final FriendSuggested data;

        onRowClick(SearchPeopleAdapter adapter, int pos, FriendSuggested data) {
            this.adapter = adapter;
            this.pos = pos;
            this.data = data;
        }

        @Override
        public final void onClick(View it) {
            SearchPeopleAdapter.bindRowClick(this.adapter, this.pos, this.data, it);
        }
    }

    /**
     * Passes the holder's follow button so the response can set its text directly.
     */
    private static void bindFollowClick(final SearchPeopleAdapter adapter, final FriendSuggested data, final int position, final PeopleViewHolder holder, final View view) {
        adapter.Follow_unFollow_User(data, position, holder.getFollow_btn());
    }

    /**
     * Keeps the holder as well as the item, so the reply can update that row's button.
     */
    static final class onFollowClick implements View.OnClickListener {
        final SearchPeopleAdapter adapter;
        private final FriendSuggested data;
        private final int pos;
        private final PeopleViewHolder holder;

        onFollowClick(SearchPeopleAdapter adapter, FriendSuggested data, int pos, PeopleViewHolder holder) {
            this.adapter = adapter;
            this.data = data;
            this.pos = pos;
            this.holder = holder;
        }

        @Override
        public final void onClick(View it) {
            SearchPeopleAdapter.bindFollowClick(this.adapter, this.data, this.pos, this.holder, it);
        }
    }

    /**
     * A null result does nothing. With status 1 the payload's statusType and status are written to
     * the button and the item, the item is put back at position, and the list is refreshed; any
     * other status shows an "Error" toast. Malformed JSON makes JSONException escape unchecked
     * from the callback.
     */
    static void handleFollowResponse(final TextView textView, final FriendSuggested item, final SearchPeopleAdapter adapter, final int position, final Object result) {
        try {
            if (result != null) {
                JSONObject jsonObject = new JSONObject(result.toString());
                if (jsonObject.optInt("status") == 1) {
                    JSONObject msgObject = jsonObject.optJSONObject("payload");
                    String statusType = msgObject.optString("statusType");
                    String statuss = msgObject.optString("status");
                    textView.setText(statusType);
                    item.setStatus(statuss);
                    item.setStatusType(statusType);
                    adapter.arrayList.remove(position);
                    adapter.arrayList.add(position, item);
                    adapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(adapter.getContext(), "Error", Toast.LENGTH_SHORT).show();
                }

                adapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }

    }

    // Rethrows a checked exception without declaring or wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original exception is thrown unchanged; the
        // RuntimeException return type only lets callers write throw, and the method never
        // returns.
        throw (T) thrown;
    }

    /**
     * Receives the tapped row's position and the person's id.
     */
    public interface OnSearchPeopleClickListener {
        void OnItemSearchPeopleClick(int position, String id);
    }
}
