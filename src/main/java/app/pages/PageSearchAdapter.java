package app.pages;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.views.activitys.group.actvities.GroupDetails;

import app.group.model.GroupSearchItem;

import java.util.ArrayList;

import com.bumptech.glide.request.RequestOptions;
import unnamed.UiHelpers;

/**
 * A read-only list of group search results. Tapping a row opens GroupDetails; there are no accept
 * or decline actions.
 */
public final class PageSearchAdapter extends RecyclerView.Adapter<PageSearchAdapter.PageSearchViewHolder> {

    private Context context;
    private ArrayList<GroupSearchItem> data;
    private final RequestOptions requestOptions;

    public PageSearchAdapter(Context context, ArrayList<GroupSearchItem> data) {
        this.context = context;
        this.data = data;
        this.requestOptions = new RequestOptions();
    }

    public final Context getContext() {
        return this.context;
    }

    public final void setContext(Context context) {
        this.context = context;
    }

    public final ArrayList<GroupSearchItem> getData() {
        return this.data;
    }

    /**
     * This replaces the list without notifying the adapter. The caller must trigger a refresh
     * afterwards.
     */
    public final void setData(ArrayList<GroupSearchItem> data) {
        this.data = data;
    }

    public final RequestOptions getRequestOptions() {
        return this.requestOptions;
    }

    @Override
    public PageSearchAdapter.PageSearchViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View v = UiHelpers.inflateLayoutFromParent(parent, "parent", R.layout.page_list_row, parent, false);
        // This runs once per new holder rather than once per bind, so it logs less often as
        // holders get recycled.
        Log.i("search_size", data.size() + "");
        return new PageSearchAdapter.PageSearchViewHolder(v);
    }

    @Override
    @SuppressLint("ResourceType")
    public void onBindViewHolder(final PageSearchViewHolder holder, final int position) {
        if (this.context != null) {
            // The image is skipped while the context is null, but the text and the tap handler are
            // still bound.
            Glide.with(this.context).load(data.get(position).getImages()).placeholder(R.drawable.ic_profile_placeholder).into(holder.getUser_pic());
        }

        holder.getPage_name().setText(data.get(position).getName());
        holder.getMessage().setText(data.get(position).getDescription());
        holder.getMainlayout().setOnClickListener(view -> openGroupDetails(this, position, view));
    }

    private static final void openGroupDetails(PageSearchAdapter adapter, int position, View view) {
        Intent new_intent = new Intent(adapter.context, GroupDetails.class);
        // Search items carry their id in getId, not in getGroupId as the items of the other two
        // adapters do.
        new_intent.putExtra("group_id", adapter.data.get(position).getId());
        new_intent.putExtra("from", "pageSearch");
        adapter.context.startActivity(new_intent);
    }

    @Override
    public int getItemCount() {
        return this.data.size();
    }

    public static final class PageSearchViewHolder extends RecyclerView.ViewHolder {
        private TextView page_name;
        private ImageView user_pic;
        private RelativeLayout mainlayout;
        private TextView message;

        /**
         * The page_list_row layout must contain these ids. No buttons are looked up, so the row
         * only supports taps.
         */
        public PageSearchViewHolder(View itemView) {
            super(itemView);
            View view = itemView.findViewById(R.id.page_name);
            this.page_name = (TextView) view;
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

        public final void setMainlayout(RelativeLayout mainlayout) {
            this.mainlayout = mainlayout;
        }

        public final TextView getMessage() {
            return this.message;
        }

        public final void setMessage(TextView message) {
            this.message = message;
        }
    }
}
