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
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.views.activitys.group.actvities.GroupDetails;

import app.group.model.GroupSuggestData;

import java.util.ArrayList;

import unnamed.UiHelpers;

public final class PageFollowingAdapter extends RecyclerView.Adapter<PageFollowingAdapter.FollowingViewHolder> {
    private Context context;
    private ArrayList<GroupSuggestData> data;
    private final RequestOptions requestOptions;
    private FollowingDeleteListener click;
    private String from="";
    public PageFollowingAdapter(Context context, ArrayList<GroupSuggestData> data, String from) {
        super();
        this.context = context;
        this.data = data;
        this.from = from;
        this.requestOptions = new RequestOptions();
    }
    public final void OnGroupDelet(PageFollowingAdapter.FollowingDeleteListener click) {
        this.click = click;
    }


    public final void setData(ArrayList<GroupSuggestData> arrayList) {
        this.data = arrayList;
    }

    public final void setFrom(String from) {
        this.from = from;
    }

    public final FollowingDeleteListener getClick() {
        return this.click;
    }

    public final void setClick(FollowingDeleteListener click) {
        this.click = click;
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
    @Override
    public FollowingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = UiHelpers.inflateLayoutFromParent(parent, "parent", R.layout.page_suggestion_row, parent, false);
        return new FollowingViewHolder(view);
    }

    @Override
    @SuppressLint("ResourceType")
    public void onBindViewHolder(FollowingViewHolder holder, @SuppressLint("RecyclerView") int position) {
        if (this.context != null) {
            RequestManager requestManager = Glide.with(this.context);
            String images = this.data.get(position).getImages();
            RequestBuilder builder = requestManager.load(images).placeholder(R.drawable.ic_profile_placeholder);
            ImageView userPic = holder.getUser_pic();
            builder.into(userPic);
        }
        holder.getMessage().setText((data.get(position)).getDescription());

        if ((data.get(position)).getName().equals("")){

            holder.getPage_name().setText((data.get(position)).getName());
        } else {
            // First letter upper case, the rest lower case
            holder.getPage_name().setText(new StringBuilder().append((data.get(position)).getName().substring(0, 1).toUpperCase()).append((data.get(position)).getName().substring(1).toLowerCase()).toString());
        }

        holder.getMainlayout().setOnClickListener((v) -> {
            Intent intent = new Intent(context, GroupDetails.class);
            intent.putExtra("group_id", data.get(position).getGroupId());
            intent.putExtra("from", "pageFollowing");
            context.startActivity(intent);
        });

        holder.getFollow_btn().setVisibility(View.GONE);

        holder.getRemove().setOnClickListener((v) -> {
            if(click!=null){
                click.OnCLickForDeletGroup(position,data.get(position).getGroupId(),data.get(position).getUserId());
            }
        });

    }




    @Override
    public int getItemCount() {
        return this.data.size();
    }
    public interface FollowingDeleteListener {
         void OnCLickForDeletGroup(int position, String id, String user_id);
    }
    public static final class FollowingViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout mainlayout;
        private ImageView user_pic;
        private TextView page_name;
        private TextView message;
        private TextView follow_btn;
        private TextView remove;

        public FollowingViewHolder(View itemView) {
            super(itemView);
            View view = itemView.findViewById(R.id.page_name);
            this.page_name = (TextView)view;

            view = itemView.findViewById(R.id.follow_btn);
            this.follow_btn = (TextView)view;
            view = itemView.findViewById(R.id.remove);
            this.remove = (TextView)view;
            view = itemView.findViewById(R.id.message);
            this.message = (TextView)view;

            view = itemView.findViewById(R.id.page_pic);
            this.user_pic = (ImageView)view;
            view = itemView.findViewById(R.id.mainlayout);
            this.mainlayout = (RelativeLayout)view;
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
