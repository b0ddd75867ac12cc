/*
 * Shows a fixed array of DrawableItem entries as a RecyclerView list, each row showing the item's
 * description and its drawable resource image. A tap on a row's relativeLayout reports the row
 * index, an empty id string and the item to the CategoryClickListener given at construction. The
 * array is read directly on each bind and count, so its length sets the number of rows and it must
 * not be null.
 */
package com.chat.pickzon.app.new_ui.views.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.model_class.DrawableItem;

public final class FeedCategoriesAdapter extends RecyclerView.Adapter<FeedCategoriesAdapter.CategoryViewHolder> {

    Context context;
  public   CategoryClickListener listener;
    private DrawableItem[] listdata;

    public FeedCategoriesAdapter(
            Context context,DrawableItem[] listdata,CategoryClickListener listener) {
        this.listdata = listdata;
        this.listener=listener;
        this.context = context;
    }
/**
 * Callback for row taps; this adapter always passes an empty string as the id argument.
 */
public interface CategoryClickListener{
        void onItemClick(int position,
                         String id,
                         DrawableItem drawableItem);
}
    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent,
                                                 int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View listItem= layoutInflater.inflate(R.layout.layout_feeds_categories, parent, false);
        CategoryViewHolder viewHolder = new CategoryViewHolder(listItem);
        return viewHolder;
    }
    @Override
    public void onBindViewHolder(CategoryViewHolder holder,@SuppressLint("RecyclerView") int position) {
        DrawableItem myListData = listdata[position];
        holder.textView.setText(myListData.getDescription());
        // getImgId must return a valid drawable resource id, or the resource lookup throws instead
        // of showing an image.
        holder.imageView.setImageDrawable(holder.imageView.getContext().getResources().getDrawable(listdata[position].getImgId()));
        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Position and item are captured when the row is bound, so the listener reports
                // the index the row had at its last bind.
                listener.onItemClick(position, "", myListData);
            }
        });

    }


    @Override
    public int getItemCount() {
        return listdata.length;
    }

    public static final class CategoryViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView textView;
        public RelativeLayout relativeLayout;
        public RelativeLayout relative_layout;
        public CategoryViewHolder(View itemView) {
            super(itemView);
            this.imageView = (ImageView) itemView.findViewById(R.id.userprofile1);
            this.textView = (TextView) itemView.findViewById(R.id.textView);
            this. relativeLayout = itemView.findViewById(R.id.relativeLayout);
            this. relative_layout = itemView.findViewById(R.id.relative_layout);
        }
    }
}
