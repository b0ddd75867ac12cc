package app.pages;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chat.pickzon.R;
import com.chat.pickzon.app.Simpleclasses.ApiClient;
import com.chat.pickzon.app.Simpleclasses.ApiUrls;
import com.chat.pickzon.app.new_ui.views.activitys.group.actvities.GroupDetails;

import app.group.model.RequestListsData;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import com.bumptech.glide.request.RequestOptions;
import unnamed.UiHelpers;

import kotlin.text.StringsKt;
/**
 * Lists join requests for a group. Accept and Decline post the decision straight to the server,
 * and the row is dropped only after the server reports success.
 */
public final class PageRequestAdapter extends RecyclerView.Adapter<PageRequestAdapter.PageRequestViewHolder> {

    private Context context;
    private  ArrayList<RequestListsData> data;
    private String from;
    private final RequestOptions requestOptions;
    private PageRequestAdapter.OnGroupRequestClickListener click;

    public final PageRequestAdapter.OnGroupRequestClickListener getClick() {
        return this.click;
    }

    public final void setClick(PageRequestAdapter.OnGroupRequestClickListener click) {
        this.click = click;
    }

    public PageRequestAdapter(Context context, ArrayList<RequestListsData> data, String from) {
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

    public final ArrayList<RequestListsData> getData() {
        return this.data;
    }

    /**
     * This replaces the list without notifying the adapter. The caller must call a notify method
     * afterwards, or the view keeps showing the old rows.
     */
    public final void setData(ArrayList<RequestListsData> data) {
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

    public final void OnGroupRequestClicks(final PageRequestAdapter.OnGroupRequestClickListener click) {
        this.setClick(click);
    }

    @Override
    public PageRequestAdapter.PageRequestViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View v = UiHelpers.inflateLayoutFromParent(parent, "parent", R.layout.page_suggestion_row, parent, false);
        return new PageRequestAdapter.PageRequestViewHolder(v);
    }

    public final void removeAt(int position) {

        // The position must lie within the list. The range change makes the following rows rebind,
        // which matters because click handlers keep the position they were bound at. Removing
        // index 2 of 5 leaves 4 rows, whose old indices 3 and 4 must now act as 2 and 3.
        data.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, data.size());
    }



    @Override
    @SuppressLint("ResourceType")
    public void onBindViewHolder(final PageRequestViewHolder holder, final int position) {
        if (this.context != null) {
            // A value that fails the "http" check is treated as a path and gets the CDN base
            // prepended. No image is requested while the context is null.
            if (StringsKt.contains(data.get(position).getProfilePic(), "http", false)) {
                Glide.with(this.context).load(data.get(position).getProfilePic()).placeholder(R.drawable.ic_profile_placeholder).into(holder.getUser_pic());

            } else {
                String profilePicUrl = "https://cdn.example/" + data.get(position).getProfilePic();

                Glide.with(this.context).load(profilePicUrl).placeholder(R.drawable.ic_profile_placeholder).into(holder.getUser_pic());

            }
        }

        // The user name and group name are placed inside HTML markup, so any markup in either is
        // interpreted. The group name shows in bold.
        holder.getPage_name().setText(Html.fromHtml(data.get(position).getUserName() + " requested to join <b>" + data.get(position).getName() + "</b>"));
        holder.getMessage().setVisibility(View.GONE);
        holder.getFollow_btn().setText("Accept");
        holder.getRemove().setText("Decline");
        // Each handler keeps the position from this bind. It stays correct only while every list
        // change is followed by a rebind, as removeAt does.
        holder.getMainlayout().setOnClickListener(view -> openGroupDetails(this, position, view));
        holder.getFollow_btn().setOnClickListener(view -> acceptRequest(this, position, view));
        holder.getRemove().setOnClickListener(view -> declineRequest(this, position, view));
    }

    private static final void openGroupDetails(PageRequestAdapter adapter, int position, View view) {
        Intent new_intent = new Intent(adapter.context, GroupDetails.class);
        new_intent.putExtra("group_id", adapter.data.get(position).getGroupId());
        new_intent.putExtra("from", "pageInvite");
        adapter.context.startActivity(new_intent);
    }

    private final void callApiForAccept(String group_id, String action, int position, String userId) {
        String Url = ApiUrls.groupRequestAcceptReject;
        JSONObject jsonObject = new JSONObject();
        // If a put fails, the trace is printed and the request is still sent with the fields added
        // so far.
        try {
            jsonObject.put("groupId", group_id);
            jsonObject.put("action", action);
            jsonObject.put("userId", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The row is looked up again when the reply comes, as earlier replies may have moved or removed it.
        final RequestListsData item = data.get(position);
        ApiClient.Call_Api_POST(this.context, Url, jsonObject, response -> onAcceptResponse(this, data.indexOf(item), response));
    }

    private static final void onAcceptResponse(PageRequestAdapter adapter, int position, String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String message = jsonObject.optString("message");
            Toast.makeText(adapter.context, "" + message, Toast.LENGTH_SHORT).show();
            // A missing or non-numeric status reads as 0, so only an explicit 1 removes the row,
            // and only while it is still listed (-1 once an earlier reply removed it). Any other
            // value leaves the row in place. A response that is not JSON (an error page, or the
            // error text on a failed request) is printed and leaves the row in place.
            if (jsonObject.optInt("status") == 1) {
                if (position >= 0) {
                    adapter.removeAt(position);
                }
            } else {
                Toast.makeText(adapter.context, "" + message, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static final void acceptRequest(PageRequestAdapter adapter, int position, View view) {
        // "1" accepts the request and "0", sent by declineRequest, declines it. Both go to the
        // same endpoint with the same fields.
        adapter.callApiForAccept(adapter.data.get(position).getGroupId(), "1", position, adapter.data.get(position).getUserId());
    }

    private static final void declineRequest(PageRequestAdapter adapter, int position, View view) {
        adapter.callApiForAccept(adapter.data.get(position).getGroupId(), "0", position, adapter.data.get(position).getUserId());
    }

    @Override
    public int getItemCount() {
        return this.data.size();
    }

    public interface OnGroupRequestClickListener {
        void OnCLickForRequestGroupCallback(int position, String groupId, String userId, String action);
    }

    public static final class PageRequestViewHolder extends RecyclerView.ViewHolder {
        private TextView page_name;
        private ImageView user_pic;
        private RelativeLayout mainlayout;
        private TextView follow_btn;
        private TextView remove;
        private TextView message;

        /**
         * The row layout must contain each of these ids with a matching view type. A missing id
         * leaves the field null and binding then throws, and a different view type fails the cast
         * here. The message view is looked up through com.chat.pickzon.R.
         */
        public PageRequestViewHolder(View itemView) {
            super(itemView);
            View view = itemView.findViewById(R.id.page_name);
            this.page_name = (TextView) view;
            view = itemView.findViewById(R.id.page_pic);
            this.user_pic = (ImageView) view;
            view = itemView.findViewById(R.id.mainlayout);
            this.mainlayout = (RelativeLayout) view;
            view = itemView.findViewById(R.id.follow_btn);
            this.follow_btn = (TextView) view;
            view = itemView.findViewById(R.id.remove);
            this.remove = (TextView) view;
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
