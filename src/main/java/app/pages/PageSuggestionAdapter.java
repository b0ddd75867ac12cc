package app.pages;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.views.activitys.group.actvities.GroupDetails;

import app.group.model.GroupSuggestData;

import java.util.ArrayList;

import com.bumptech.glide.request.RequestOptions;
import unnamed.UiHelpers;

/**
 * Lists suggested groups. Join and Deny only report to the listener, which decides what happens
 * next and whether to call removeAt.
 */
public final class PageSuggestionAdapter extends RecyclerView.Adapter<PageSuggestionAdapter.PageSuggestionViewHolder> {

    private Context context;
    private ArrayList<GroupSuggestData> data;
    private String from;
    private final RequestOptions requestOptions;
    private OnGroupSuggestionClickListener click;

    public final PageSuggestionAdapter.OnGroupSuggestionClickListener getClick() {
        return this.click;
    }

    public final void setClick(PageSuggestionAdapter.OnGroupSuggestionClickListener click) {

        this.click = click;
    }

    public PageSuggestionAdapter(Context context, ArrayList<GroupSuggestData> data, String from) {
        this.context = context;
        this.data = data;
        this.from = from;
        this.requestOptions = new RequestOptions();
    }

    public final Context getContext() {
        return this.context;
    }

    public final void setContext(Context context) {
        this.context = context;
    }

    public final ArrayList<GroupSuggestData> getData() {
        return this.data;
    }

    /**
     * This replaces the list without notifying the adapter. The caller must call a notify method
     * afterwards, or the old rows stay visible.
     */
    public final void setData(ArrayList<GroupSuggestData> data) {
        this.data = data;
    }

    public final String getFrom() {
        return this.from;
    }

    public final void setFrom(String from) {
        this.from = from;
    }

    public final RequestOptions getRequestOptions() {
        return this.requestOptions;
    }

    public final void OnGroupSuggestionAcceptReject(final PageSuggestionAdapter.OnGroupSuggestionClickListener click) {
        this.setClick(click);
    }

    @Override
    public PageSuggestionAdapter.PageSuggestionViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View v = UiHelpers.inflateLayoutFromParent(parent, "parent", R.layout.page_suggestion_row, parent, false);
        return new PageSuggestionAdapter.PageSuggestionViewHolder(v);
    }

    /**
     * The position must be in range. The range change rebinds later rows so their click handlers
     * pick up the shifted positions.
     */
    public final void removeAt(int position) {

        data.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, data.size());
    }

    @Override
    @SuppressLint("ResourceType")
    public void onBindViewHolder(final PageSuggestionViewHolder holder, final int position) {
        if (this.context != null) {
            Glide.with(this.context).load(this.data.get(position).getImages()).placeholder(R.drawable.ic_profile_placeholder).into(holder.getUser_pic());
        }

        // first letter upper case, the rest lower case
        TextView pageName = holder.getPage_name();
        // A null name throws here, and an empty name throws on substring(0, 1). A single letter
        // gives an empty rest. For example, "hIKING club" becomes "Hiking club". Case conversion
        // uses the device's default locale.
        String firstLetter = this.data.get(position).getName().substring(0, 1);
        String upperFirstLetter = firstLetter.toUpperCase();
        String rest = this.data.get(position).getName().substring(1);
        String lowerRest = rest.toLowerCase();
        pageName.setText(upperFirstLetter.concat(lowerRest));
        holder.getMessage().setText(this.data.get(position).getDescription());
        holder.getMainlayout().setOnClickListener(view -> openGroupDetails(this, position, view));
        holder.getFollow_btn().setText("Join");
        // Only the left compound drawable is set; top, right and bottom are cleared.
        holder.getFollow_btn().setCompoundDrawablesWithIntrinsicBounds(androidx.core.content.ContextCompat.getDrawable(this.context, R.drawable.ic_join_group), null, null, null);
        holder.getRemove().setText("Deny");
        holder.getFollow_btn().setOnClickListener(view -> acceptSuggestion(this, position, view));
        holder.getRemove().setOnClickListener(view -> rejectSuggestion(this, position, view));
    }


    private static final void openGroupDetails(PageSuggestionAdapter adapter, int position, View view) {
        Intent new_intent = new Intent(adapter.context, GroupDetails.class);
        new_intent.putExtra("group_id", adapter.data.get(position).getGroupId());
        // This tags the list that opened the screen. The three adapters send "pageInvite",
        // "pageSuggestion" and "pageSearch".
        new_intent.putExtra("from", "pageSuggestion");
        adapter.context.startActivity(new_intent);
    }

    private static final void acceptSuggestion(PageSuggestionAdapter adapter, int position, View view) {
        // If no listener is registered, the tap does nothing. The user id is always sent empty
        // from here; "1" means join and "0" means deny.
        PageSuggestionAdapter.OnGroupSuggestionClickListener listener = adapter.click;
        if (listener != null) {
            listener.OnCLickForGroupCallbacks(position, adapter.data.get(position).getGroupId(), "", "1");
        }

    }

    private static final void rejectSuggestion(PageSuggestionAdapter adapter, int position, View view) {
        PageSuggestionAdapter.OnGroupSuggestionClickListener listener = adapter.click;
        if (listener != null) {
            listener.OnCLickForGroupCallbacks(position, adapter.data.get(position).getGroupId(), "", "0");
        }

    }

    @Override
    public int getItemCount() {
        return this.data.size();
    }

    /**
     * The position is the one captured at bind time, and the action is "1" or "0". This adapter
     * always passes an empty userId.
     */
    public interface OnGroupSuggestionClickListener {
        void OnCLickForGroupCallbacks(int position, String groupId, String userId, String action);
    }
    public static final class PageSuggestionViewHolder extends RecyclerView.ViewHolder {
        private TextView page_name;
        private ImageView user_pic;
        private RelativeLayout mainlayout;
        private TextView follow_btn;
        private TextView remove;
        private TextView message;

        public PageSuggestionViewHolder(View itemView) {
            super(itemView);
            View view = itemView.findViewById(R.id.page_name);
            this.page_name = (TextView) view;
            view = itemView.findViewById(R.id.follow_btn);
            this.follow_btn = (TextView) view;
            view = itemView.findViewById(R.id.remove);
            this.remove = (TextView) view;
            view = itemView.findViewById(R.id.page_pic);
            this.user_pic = (ImageView) view;
            view = itemView.findViewById(R.id.mainlayout);
            this.mainlayout = (RelativeLayout) view;
            view = itemView.findViewById(com.chat.pickzon.R.id.message);
            this.message = (TextView) view;
        }

        public final TextView getPage_name() {
            return this.page_name;
        }

        public final void setPage_name(TextView page_name) {
            this.page_name = page_name;
        }

        public final ImageView getUser_pic() {
            return this.user_pic;
        }

        public final void setUser_pic(ImageView user_pic) {
            this.user_pic = user_pic;
        }

        public final RelativeLayout getMainlayout() {
            return this.mainlayout;
        }

        public final void setMainlayout(RelativeLayout mainlayout){
            this.mainlayout = mainlayout;
        }

        public final TextView getFollow_btn() {
            return this.follow_btn;
        }

        public final void setFollow_btn(TextView follow_btn) {
            this.follow_btn = follow_btn;
        }

        public final TextView getRemove() {
            return this.remove;
        }

        public final void setRemove(TextView remove) {
            this.remove = remove;
        }

        public final TextView getMessage() {
            return this.message;
        }

        public final void setMessage(TextView message) {
            this.message = message;
        }
    }
}
