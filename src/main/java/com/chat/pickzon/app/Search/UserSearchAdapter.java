/*
 * Shows search results in a RecyclerView, one item_users_list row per entry. Each row gets an
 * avatar loaded by Glide, a name, a label saying page, group or handle, a video count, a verified
 * badge, and a click that hands the position and item back to the supplied listener. The adapter
 * keeps the caller's list by reference, so the caller owns it and must notify the adapter after
 * changing it.
 */
package com.chat.pickzon.app.Search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chat.pickzon.R;
import com.chat.pickzon.app.Simpleclasses.ItemClickListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public final class UserSearchAdapter extends RecyclerView.Adapter<UserSearchAdapter.UserViewHolder> {

    public Context context;
    /**
     * Every element must be a SearchItem; onBindViewHolder casts each one, and any other type
     * throws ClassCastException.
     */
    ArrayList<Object> datalist;
    ItemClickListener adapter_click_listener;
    String type;


    public UserSearchAdapter(Context context, ArrayList<Object> datalist, ItemClickListener adapter_click_listener) {
        this.context = context;
        this.datalist = datalist;
        this.adapter_click_listener = adapter_click_listener;
        this.type = type;
    }


    @Override
    public UserSearchAdapter.UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_users_list, parent, false);
        return new UserSearchAdapter.UserViewHolder(view);
    }

    @Override
    public void onBindViewHolder(UserSearchAdapter.UserViewHolder holder, int position) {
        // Holders are kept out of recycling, so a row never shows a label left from another item
        // when no branch below sets the description.
        holder.setIsRecyclable(false);
        SearchItem item = (SearchItem) datalist.get(position);

        // A null or empty picture URL falls through to the placeholder drawable.
        if (item.profile_pic != null && !item.profile_pic.equals("")) {
            // Page pictures load exactly as given; for other results every "./" in the string is
            // rewritten, so "./u/1.jpg" becomes a full URL on the media host.
            if (item.isPage == 1) {
                Glide.with(context).load(item.profile_pic).placeholder(R.drawable.ic_profile_placeholder).into(holder.image);

            } else {
                // Relative paths are resolved against the media host
                Glide.with(context).load(item.profile_pic.replace("./", "https://media.example/")).placeholder(R.drawable.ic_profile_placeholder).into(holder.image);

            }

        } else {
            holder.image.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_profile_placeholder));
        }
        holder.username_txt.setText(item.first_name);

        // isPage is checked first, so an item flagged as both page and group is labelled Page; a
        // user with no Tiktokname keeps the description text as inflated.
        if (item.isPage == 1) {
            holder.description_txt.setText("Page");
        } else if (item.isGroup == 1) {
            holder.description_txt.setText("Group");
        } else {
            if (item.Tiktokname!=null && !item.Tiktokname.isEmpty()){
                holder.description_txt.setText("@"+ item.Tiktokname);
            }
        }
        // String concatenation turns a null videos value into "null (Videos)".
        holder.video_count.setText(item.videos+" (Videos)");
        // The click listener is replaced on every bind so that it carries this row's position and
        // item.
        holder.bind(position, item, adapter_click_listener);

        if(item.celebrity == 1) {
            holder.verifyImageView.setVisibility(View.VISIBLE);
        } else {
            holder.verifyImageView.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return this.datalist.size();
    }

    public final class UserViewHolder extends RecyclerView.ViewHolder {

        CircleImageView image;
        TextView username_txt, video_count, description_txt;
        ImageView verifyImageView;
        public UserViewHolder(View itemView) {
            super(itemView);
            this.image = itemView.findViewById(R.id.image);
            this.username_txt = itemView.findViewById(R.id.username_txt);
            this.video_count = itemView.findViewById(R.id.video_count_txt);
            this.description_txt = itemView.findViewById(R.id.description_txt);
            verifyImageView = itemView.findViewById(R.id.verifyImageView);
        }

        /**
         * pos and item are captured at bind time, so a click reports the values from the last bind
         * rather than the holder's current adapter position.
         */
        public void bind(int pos, Object item, ItemClickListener listener) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(view, pos, item);
                }
            });
        }
    }

}
