package app.pages;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.chat.pickzon.R;
import com.chat.pickzon.app.Simpleclasses.ApiClient;
import com.chat.pickzon.app.Simpleclasses.ApiUrls;
import com.chat.pickzon.app.new_ui.views.activitys.group.actvities.GroupDetails;

import app.group.model.GroupInviteData;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.UiHelpers;

public final class PageInviteAdapter extends RecyclerView.Adapter<PageInviteAdapter.InviteViewHolder> {
    private Context context;
    private ArrayList<GroupInviteData> data;
    private final RequestOptions requestOptions;
    private InviteActionListener click;
    private String from="";
    public PageInviteAdapter(Context context, ArrayList<GroupInviteData> data, String from) {
        super();
        this.context = context;
        this.data = data;
        this.from = from;
        this.requestOptions = new RequestOptions();
    }
    public final void OnCategoryItemClick(PageInviteAdapter.InviteActionListener click) {
        this.click = click;
    }


    public final void setData(ArrayList<GroupInviteData> arrayList) {
        this.data = arrayList;
    }

    public final void setFrom(String from) {
        this.from = from;
    }

    public final InviteActionListener getClick() {
        return this.click;
    }

    public final void setClick(InviteActionListener click) {
        this.click = click;
    }

    public final Context getContext() {
        return this.context;
    }

    public final void setContext(Context context) {
        this.context = context;
    }

    public final ArrayList<GroupInviteData> getData() {
        return this.data;
    }

    public final String getFrom() {
        return this.from;
    }

    public final RequestOptions getRequestOptions() {
        return this.requestOptions;
    }

    public final void removeAt(int i) {
        data.remove(i);
        notifyItemRemoved(i);
        notifyItemRangeChanged(i, data.size());
    }

    // Sends the accept (1) or decline (0) action and removes the row when the server reports success.
    private final void call_api_for_accept(String id, int status, int position) {
        String url ;
        if (from.equals("request")) {
             url = ApiUrls.pageRequestAcceptReject;
        }else{
             url = ApiUrls.removeGroupFromJoinedList;
        }

                JSONObject jsonObject = new JSONObject();

                try {
                    jsonObject.put("groupId", id);
                    jsonObject.put("action", status);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                final GroupInviteData item = data.get(position);
                ApiClient.Call_Api_POST(context, url, jsonObject, (response) -> {

                    JSONObject object = null;
                    {
                        try {
                            object = new JSONObject((String) response);
                            String message = object.optString("message");
                            String responseStatus = object.optString("status");
                            if (responseStatus.equals("1")) {
                                Toast.makeText(context, "" + message, Toast.LENGTH_SHORT).show();
                                int index = data.indexOf(item);
                                if (index >= 0) {
                                    removeAt(index);
                                }
                            }else {
                                Toast.makeText(context, "" + message, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    @Override
    public InviteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = UiHelpers.inflateLayoutFromParent(parent, "parent", R.layout.page_suggestion_row, parent, false);
        return new InviteViewHolder(view);
    }

    @Override
    @SuppressLint("ResourceType")
    public void onBindViewHolder(InviteViewHolder holder, @SuppressLint("RecyclerView") int position) {
        if (this.context != null) {
            RequestManager requestManager = Glide.with(this.context);
            String profilePic = this.data.get(position).getProfilePic();
            RequestBuilder builder = requestManager.load(profilePic).placeholder(R.drawable.ic_profile_placeholder);
            ImageView userPic = holder.getUser_pic();
            builder.into(userPic);
        }

        holder.getPage_name().setText(Html.fromHtml(TextUtils.htmlEncode(String.valueOf((data.get(position)).getUserName())) + " invited you to follow <b>"+TextUtils.htmlEncode(String.valueOf((data.get(position)).getName()))+"</b>"));
        holder.getMessage().setVisibility(View.GONE);

        holder.getFollow_btn().setText("Accept");
        holder.getRemove().setText("Decline");

        holder.getMainlayout().setOnClickListener((v) -> {
            Intent intent = new Intent(context, GroupDetails.class);
            intent.putExtra("group_id", data.get(position).getGroupId());
            intent.putExtra("from", "pageInvite");
            context.startActivity(intent);
        });

        holder.getFollow_btn().setOnClickListener((v) -> {
            if(from.equals("request")) {
                call_api_for_accept(data.get(position).getGroupId(),1,position);
            }else{
                if (click != null)
                click.OnAcceptClick(data.get(position).getGroupId(),1,position);
            }
        });

        holder.getRemove().setOnClickListener((v) -> {
            if(from.equals("request")) {
                call_api_for_accept(data.get(position).getGroupId(), 0,position);
            }else{
                if (click != null)
                    click.OnRemoveClick(data.get(position).getGroupId(), 0,position);
            }

        });

    }


    @Override
    public int getItemCount() {
        return this.data.size();
    }
    public interface InviteActionListener {
         void OnRemoveClick(String id,int status,int position);
        void OnAcceptClick(String id,int status,int position);
    }
    public static final class InviteViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout mainlayout;
        private ImageView user_pic;
        private TextView page_name;
        private TextView message;
        private TextView follow_btn;
        private TextView remove;

        public InviteViewHolder(View itemView) {
            super(itemView);
            View view = itemView.findViewById(R.id.page_name);
            this.page_name = (TextView)view;
            view = itemView.findViewById(R.id.page_pic);
            this.user_pic = (ImageView)view;
            view = itemView.findViewById(R.id.mainlayout);
            this.mainlayout = (RelativeLayout)view;
            view = itemView.findViewById(R.id.follow_btn);
            this.follow_btn = (TextView)view;
            view = itemView.findViewById(R.id.remove);
            this.remove = (TextView)view;
            view = itemView.findViewById(R.id.message);
            this.message = (TextView)view;
        }

        public final TextView getFollow_btn() {
            return this.follow_btn;
        }

        public final void setFollow_btn(TextView followBtn) {
            this.follow_btn = followBtn;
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

        public final TextView getPage_name() {
            return this.page_name;
        }

        public final void setPage_name(TextView pageName) {
            this.page_name = pageName;
        }

        public final TextView getRemove() {
            return this.remove;
        }

        public final void setRemove(TextView remove) {
            this.remove = remove;
        }

        public final ImageView getUser_pic() {
            return this.user_pic;
        }

        public final void setUser_pic(ImageView userPic) {
            this.user_pic = userPic;
        }
    }
}
