/*
 * Lists filter entries in a RecyclerView, each row showing the entry's name and a thumbnail
 * resource chosen by FilterItem.filterType2Thumb. Binding attaches one click handler per row. A
 * tap moves the highlight border from the previously tapped thumbnail to the new one, tracked in
 * the adapter-wide selectedImage field, then reports the position and item to the
 * FilterItemListener given at construction.
 */
package com.chat.pickzon.app.Filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.result.OutlinedCalls;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chat.pickzon.R;
import com.chat.pickzon.core.CoreController;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public final class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterViewHolder> {

    public Context context;
    public FilterItemListener listener;
    List<FilterItem> datalist;
    Bitmap image;
    /**
     * Thumbnail of the last tapped row, shared by every holder; null until the first tap.
     */
    private CircleImageView selectedImage;


    public FilterAdapter(Context context,List<FilterItem> datalist,FilterItemListener listener)
    {
        this.context=context;
        this.datalist=datalist;
        this.listener=listener;
        image = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_bg_filter);
    }


    @NonNull
    @Override
    public FilterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v= OutlinedCalls.inflate(parent, R.layout.filter_layout,parent,false);
        v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new FilterViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull FilterViewHolder holder, int position) {

        // Holders are not reused, so a highlight border set on one row's image never appears on a
        // different filter after scrolling.
        holder.setIsRecyclable(false);
        String filtername=datalist.get(position).name();

        holder.fiter_txt.setText(filtername);

        // The thumbnail resource is looked up from the item on each bind, then loaded by Glide
        // into the circular image.
        int resourceId = FilterItem.filterType2Thumb(datalist.get(position));

        Glide.with(CoreController.mcontext).load(resourceId).into(holder.imagebg);

        holder.bind(position,datalist.get(position),listener);
    }




    @Override
    public int getItemCount() {
        return datalist.size();
    }

    public final class FilterViewHolder extends RecyclerView.ViewHolder {

        TextView fiter_txt;
        CircleImageView imagebg;

        public FilterViewHolder(View itemView) {
            super(itemView);

            fiter_txt=itemView.findViewById(R.id.filter_txt);
            imagebg=itemView.findViewById(R.id.iv);


        }

        /**
         * The click handler captures pos and item, so a later tap reports the values from this
         * bind.
         */
        public void bind(final int pos,final FilterItem item, final FilterItemListener listener)
        {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The tapped row gets the 2px border; the row tapped before loses its own.
                    if (selectedImage != null && selectedImage != imagebg) {
                        // For example, tap row 2 and then row 5: row 2 drops to width 0 and row 5
                        // gets width 2. Tapping row 5 again skips this reset and keeps its border.
                        selectedImage.setBorderWidth(0);
                    }
                    selectedImage = imagebg;
                    imagebg.setBorderWidth(2);
                    imagebg.setBorderColor(FilterAdapter.this.context.getColor(R.color.colorPrimary));

                    listener.onItemClick(v,pos,item);
                }
            });
        }
    }

    public interface FilterItemListener {
        void onItemClick(View v,int position,FilterItem item);
    }
}
