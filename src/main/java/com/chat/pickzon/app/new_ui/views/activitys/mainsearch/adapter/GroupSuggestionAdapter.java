/*
 * Shows suggested groups as rows with the group's name, description, image and a join label.
 * onCreateViewHolder stores the parent's context, and onBindViewHolder later uses it for the
 * session lookup and image loading. Each bind sets the label from isLike and hides rows or
 * controls according to ownership, join, block and sub-admin state. Taps on the image, the text
 * area, the join control and the cancel control go to the GroupSuggestionListener, which must be
 * set through setClick or OnSearchGroupItemClick before any row is tapped. setData appends to the
 * list the adapter owns, and removeAt takes a single row out.
 */
package com.chat.pickzon.app.new_ui.views.activitys.mainsearch.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chat.pickzon.R;
import com.chat.pickzon.core.SessionManager;
import app.page.suggested.GroupSuggested;
import kotlin.collections.ArraysKt;
import kotlin.text.StringsKt;

import java.util.ArrayList;

public final class GroupSuggestionAdapter extends RecyclerView.Adapter<GroupSuggestionAdapter.GroupSuggestionViewHolder> {

    /**
     * The adapter owns this list and setData adds to it. getArrayList hands out this same
     * instance, so changes made through it show on screen only after a notify call.
     */
    private final ArrayList<GroupSuggested> arrayList = new ArrayList<>();
    /**
     * Null until onCreateViewHolder runs. onBindViewHolder reads it for SessionManager and Glide.
     */
    public Context context;
    /**
     * Every click handler calls this listener directly, so it must be set before the first tap.
     */
    public GroupSuggestionListener click;

    /**
     * Reports a removal with status "0" and the group id joined into a string. The adapter does
     * not drop the row here, so it stays unless the listener calls removeAt or changes the list.
     */
    private static final void handleRemoveClick(GroupSuggestionAdapter adapter, int index, GroupSuggested data, View view) {
        adapter.getClick().OnRemoveGroupSuggestionss(index, "" + data.getGroupId(), "0");
        adapter.notifyDataSetChanged();
    }

    /**
     * The choice follows the label on screen. "Joined" sends a removal with status "0",
     * "Requested" sends nothing, and any other label sends a join with status "1". For example,
     * isLike 0 gives "Join", and a tap calls OnJoinSuggestGroupss(index, id, "1"). Every case then
     * rebinds all rows.
     */
    private static final void handleFollowClick(GroupSuggestionViewHolder holder, GroupSuggestionAdapter adapter, int index, GroupSuggested data, View view) {
        boolean equals = holder.getFollow_unfollow_textView().getText().toString().equals("Joined");
        if (equals) {
            adapter.getClick().OnRemoveGroupSuggestionss(index, "" + data.getGroupId(), "0");
        } else if (!holder.getFollow_unfollow_textView().getText().toString().equals("Requested")) {
            adapter.getClick().OnJoinSuggestGroupss(index, data.getGroupId(), "1");
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * A tap on the image and a tap on the text area (handleProfileClick) both open the group
     * profile through the same callback.
     */
    static void handleGroupClick(GroupSuggestionAdapter adapter, int index, GroupSuggested data, View view) {
        adapter.getClick().OnGroupProfileClick(index, data.getGroupId());
    }

    private static final void handleProfileClick(GroupSuggestionAdapter adapter, int index, GroupSuggested data, View view) {
        adapter.getClick().OnGroupProfileClick(index, data.getGroupId());
    }

    /**
     * Does the same as setClick.
     */
    public final void OnSearchGroupItemClick(GroupSuggestionListener click) {
        setClick(click);
    }

    /**
     * The position must lie in 0..size-1. The range-changed call rebinds every row after the
     * removed one so their listeners pick up their new indices. For example, removing index 2 from
     * 5 items leaves 4, and rows 2 and 3 rebind.
     */
    public final void removeAt(int position) {
        this.arrayList.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, this.arrayList.size());
    }

    public final void setClick(GroupSuggestionListener groupSuggestionListener) {
        this.click = groupSuggestionListener;
    }

    public final void setContext(Context context) {
        this.context = context;
    }

    /**
     * Appends without clearing, so passing the same items twice shows them twice.
     */
    public final void setData(ArrayList<GroupSuggested> data) {
        this.arrayList.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(GroupSuggestionViewHolder groupSuggestionViewHolder, int index) {
        boolean isSubAdmin;
        GroupSuggested groupSuggested = this.arrayList.get(index);
        groupSuggestionViewHolder.getGroupName().setText(groupSuggested.getName());
        groupSuggestionViewHolder.getSuggestionTextViewName().setText(groupSuggested.getDescription());
        // Maps isLike to the label: 1 shows "Joined", 0 shows "Join" and any other value shows
        // "Requested".
        int isLike = groupSuggested.isLike();
        String str = "Requested";
        if (isLike == 1) {
            groupSuggestionViewHolder.getFollow_unfollow_textView().setText("Joined");
        } else if (isLike == 0) {
            groupSuggestionViewHolder.getFollow_unfollow_textView().setText("Join");
        } else {
            groupSuggestionViewHolder.getFollow_unfollow_textView().setText(str);
        }
        // The row is hidden for the current user's own groups, blocked groups and groups the user sub-administers
        groupSuggestionViewHolder.getRootLayouttForBlock().setVisibility(View.VISIBLE);
        groupSuggestionViewHolder.getFollowLinear().setVisibility(View.VISIBLE);
        // The branches are checked in order, so the own-group check wins over the joined state.
        // The sub-admin list is looked at only for groups that are not owned, not joined and not
        // blocked. getUserId must not be null here.
        if (groupSuggested.getUserId().equals(SessionManager.getInstance(getContext()).getCurrentUserID())) {
            groupSuggestionViewHolder.getRootLayouttForBlock().setVisibility(View.GONE);
        } else if (groupSuggested.isLike() == 1) {
            // For a joined group the join control is replaced by the cancel control.
            groupSuggestionViewHolder.getFollowLinear().setVisibility(View.GONE);
            groupSuggestionViewHolder.getCancelImageView().setVisibility(View.VISIBLE);
        } else if (groupSuggested.isBlock() == 1) {
            groupSuggestionViewHolder.getRootLayouttForBlock().setVisibility(View.GONE);
        } else if (groupSuggested.getSubAdmin() != null) {
            String[] subAdmin = groupSuggested.getSubAdmin();
            // Matches the current user id against each entry using equals.
            isSubAdmin = ArraysKt.contains(subAdmin, SessionManager.getInstance(getContext()).getCurrentUserID());
            if (isSubAdmin) {
                groupSuggestionViewHolder.getRootLayouttForBlock().setVisibility(View.GONE);
            } else {
                groupSuggestionViewHolder.getRootLayouttForBlock().setVisibility(View.VISIBLE);
            }
        } else {
            groupSuggestionViewHolder.getRootLayouttForBlock().setVisibility(View.VISIBLE);
        }
        Context context = getContext();
        // Relative image paths are resolved against the media host
        RequestBuilder request = Glide.with(context).load(groupSuggested.getImages() != null ? StringsKt.replace(groupSuggested.getImages(), "./", "https://cdn.example/", false) : null).placeholder(R.drawable.placeholder_icon);
        request.into(groupSuggestionViewHolder.getUserImageView());
        // Each lambda captures the index and item from this bind. Binding again replaces the
        // listeners, and removeAt's range notify keeps the indices current.
        groupSuggestionViewHolder.getCancelImageView().setOnClickListener(v -> handleRemoveClick(this, index, groupSuggested, v));
        groupSuggestionViewHolder.getFollowLinear().setOnClickListener(v -> handleFollowClick(groupSuggestionViewHolder, this, index, groupSuggested, v));
        groupSuggestionViewHolder.getUserImageView().setOnClickListener(v -> handleGroupClick(this, index, groupSuggested, v));
        groupSuggestionViewHolder.getLinearClick().setOnClickListener(v -> handleProfileClick(this, index, groupSuggested, v));
    }

    @Override
    public GroupSuggestionViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Context parentContext = viewGroup.getContext();
        // Keeps the parent's context for later binds.
        setContext(parentContext);
        // attachToRoot is false because RecyclerView attaches the row itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.search_suggestion_item_layout, viewGroup, false);
        return new GroupSuggestionViewHolder(inflate);
    }

    public final ArrayList<GroupSuggested> getArrayList() {
        return this.arrayList;
    }

    public final GroupSuggestionListener getClick() {
        return this.click;
    }

    public final Context getContext() {
        return this.context;
    }

    @Override
    public int getItemCount() {
        return this.arrayList.size();
    }


    /**
     * Looks up each row view once per inflated layout. The setters swap the stored references
     * without touching the layout.
     */
    public final class GroupSuggestionViewHolder extends RecyclerView.ViewHolder {
        private TextView suggestionTextViewName;
        private TextView groupName;
        private ImageView userImageView;
        private LinearLayout cancelImageView;
        private TextView follow_unfollow_textView;
        private LinearLayout followLinear;
        private LinearLayout linearClick;
        private LinearLayout rootLayouttForBlock;
        private LinearLayout mainLayout;

        public GroupSuggestionViewHolder(View view) {
            super(view);
            this.suggestionTextViewName = (TextView) view.findViewById(R.id.suggestionTextView);
            this.groupName = (TextView) view.findViewById(R.id.userNameTextView);
            this.userImageView = (ImageView) view.findViewById(R.id.userImageView);
            this.cancelImageView = (LinearLayout) view.findViewById(R.id.cancelImageView);
            this.follow_unfollow_textView = (TextView) view.findViewById(R.id.follow_unfollow_textView);
            this.followLinear = (LinearLayout) view.findViewById(R.id.followLinear);
            this.linearClick = (LinearLayout) view.findViewById(R.id.linearClick);
            this.rootLayouttForBlock = (LinearLayout) view.findViewById(R.id.rootLayouttForBlock);
            this.mainLayout = (LinearLayout) view.findViewById(R.id.mainLayout);
        }

        public final LinearLayout getCancelImageView() {
            return this.cancelImageView;
        }

        public final LinearLayout getFollowLinear() {
            return this.followLinear;
        }

        public final TextView getFollow_unfollow_textView() {
            return this.follow_unfollow_textView;
        }

        public final TextView getGroupName() {
            return this.groupName;
        }

        public final LinearLayout getLinearClick() {
            return this.linearClick;
        }

        public final LinearLayout getMainLayout() {
            return this.mainLayout;
        }

        public final LinearLayout getRootLayouttForBlock() {
            return this.rootLayouttForBlock;
        }

        public final TextView getSuggestionTextViewName() {
            return this.suggestionTextViewName;
        }

        public final ImageView getUserImageView() {
            return this.userImageView;
        }

        public final void setCancelImageView(LinearLayout linearLayout) {
            this.cancelImageView = linearLayout;
        }

        public final void setFollowLinear(LinearLayout linearLayout) {
            this.followLinear = linearLayout;
        }

        public final void setFollow_unfollow_textView(TextView textView) {
            this.follow_unfollow_textView = textView;
        }

        public final void setGroupName(TextView textView) {
            this.groupName = textView;
        }

        public final void setLinearClick(LinearLayout linearLayout) {
            this.linearClick = linearLayout;
        }

        public final void setMainLayout(LinearLayout linearLayout) {
            this.mainLayout = linearLayout;
        }

        public final void setRootLayouttForBlock(LinearLayout linearLayout) {
            this.rootLayouttForBlock = linearLayout;
        }

        public final void setSuggestionTextViewName(TextView textView) {
            this.suggestionTextViewName = textView;
        }

        public final void setUserImageView(ImageView imageView) {
            this.userImageView = imageView;
        }
    }

    /**
     * Positions are adapter indices as of the last bind. Removal passes status "0" and join passes
     * "1".
     */
    public interface GroupSuggestionListener {
        void OnGroupProfileClick(int position, String groupId);

        void OnJoinSuggestGroupss(int position, String groupId, String status);

        void OnRemoveGroupSuggestionss(int position, String groupId, String status);
    }
}
