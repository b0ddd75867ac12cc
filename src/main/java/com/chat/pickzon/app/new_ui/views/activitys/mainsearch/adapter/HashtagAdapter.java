/*
 * Shows a grid of post thumbnails for one hashtag and, on tap, opens the clip feed at the tapped
 * post. Each bound cell loads only the first thumbnail URL of its FeedPost2. The click hands the
 * whole list and the cell's position to intentToCLip, which builds the FeedasClipActivity intent.
 * The title given to the constructor travels as the "hashtag" extra, and this adapter reads the
 * list without changing it.
 */
package com.chat.pickzon.app.new_ui.views.activitys.mainsearch.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.model_class.FeedPost2;
import com.chat.pickzon.app.new_ui.views.activitys.AppHomeScreenActivty;
import com.chat.pickzon.app.new_ui.views.activitys.feed.FeedasClipActivity;
import com.chat.pickzon.app.new_ui.views.activitys.mainsearch.SearchPreview;

import java.util.ArrayList;
import java.util.List;

import unnamed.UiHelpers;

public final class HashtagAdapter extends RecyclerView.Adapter<HashtagAdapter.HashtagViewHolder> {

    private final Context context;
    private final ArrayList<FeedPost2> data;
    /**
     * Sent as the hashtag name to the clip screen on every tap; the cells do not display it.
     */
    private final String title;

    public HashtagAdapter(Context context, ArrayList<FeedPost2> data, String title) {
        super();
        this.context = context;
        this.data = data;
        this.title = title;
    }

    public static final class HashtagViewHolder extends RecyclerView.ViewHolder {

        private final ImageView ivUserPic;

        public HashtagViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.ivUserPic);
            ivUserPic = (ImageView) findViewById;
        }

        public final ImageView getIvUserPic() {
            return ivUserPic;
        }

    }

    /**
     * Copies the list into a new ArrayList so it can be put as a Serializable extra, then adds
     * fixed paging extras: page 1, a total page count of 10, an empty followedId and a current
     * position of "0". The activity is started for result with request code 18 only when the
     * context is a SearchPreview or an AppHomeScreenActivty; for any other context the intent is
     * built and dropped. Any exception thrown while building or starting the intent is caught,
     * printed and logged, so a tap does not crash the list.
     */
    private void intentToCLip(Context context, ArrayList<FeedPost2> filterList, String from, String sortName, int position) {
        try {
            ArrayList tmpArrayList = new ArrayList();
            tmpArrayList.addAll(filterList);
            Intent intent = new Intent(context, FeedasClipActivity.class);
            intent.putExtra("from", from);
            intent.putExtra("hashtag", sortName);
            intent.putExtra("arraylist", tmpArrayList);
            intent.putExtra("isCallBack", 0);
            intent.putExtra("position", position);
            intent.putExtra("pageNumber", 1);
            intent.putExtra("totalPageCount", 10);
            intent.putExtra("followedId", "");
            intent.putExtra("currentPosition", "0");
            if (context instanceof SearchPreview) {
                ((SearchPreview) context).startActivityForResult(intent, 18);
            } else if (context instanceof AppHomeScreenActivty) {
                ((AppHomeScreenActivty) context).startActivityForResult(intent, 18);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("exeption", "" + e);
        }

    }

    @Override
    public HashtagViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = UiHelpers.inflateLayoutFromParent(viewGroup, "viewGroup", R.layout.item_rv_hastag, viewGroup, false);
        return new HashtagViewHolder(view);
    }

    public final Context getContext() {
        return this.context;
    }

    public final ArrayList<FeedPost2> getData() {
        return this.data;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public void onBindViewHolder(HashtagViewHolder viewHolder, final int position) {
        RequestManager requestManager = Glide.with(context);
        // Only the first thumbnail URL is shown. A null or empty URL list passes null to Glide
        // instead of being indexed.
        List<String> thumbUrls = data.get(position).getThumbUrl();
        requestManager.load(thumbUrls != null && !thumbUrls.isEmpty() ? thumbUrls.get(0) : null).into(viewHolder.getIvUserPic());
        // A tap anywhere on the cell, not just on the image, opens the clip feed, and the position
        // captured at bind time becomes the starting index.
        viewHolder.itemView.setOnClickListener(v -> {
            intentToCLip(context, data, "hashtag", title, position);
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
