/*
 * Shows sound categories as tiles, each with the category name over a second line "Songs" and an
 * image loaded from a fixed base address joined with the category's Url. The host passes the list
 * to the constructor and registers an ItemClickListener through OnClickItem. Tapping a tile's
 * image reports its position and the whole list back through that listener. The list is read live
 * on every bind, so the host must call the usual notify methods after changing it.
 */
package com.chat.pickzon.app.SoundList;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chat.pickzon.R;

import java.util.ArrayList;

public final  class SoundListAdapter2 extends RecyclerView.Adapter<SoundListAdapter2.ViewHolder> {

    private String TAG = SoundListAdapter2.class.getName();

    ItemClickListener click;
    public Context context;

    private ArrayList<SoundCategory> dataList;


    public SoundListAdapter2(Context context, ArrayList<SoundCategory> dataList) {
        this.context = context;
        this.dataList = dataList;

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final SoundCategory smData = dataList.get(position);
        // Together with getItemViewType returning the position, this keeps each holder tied to one
        // row, so the image load started below cannot land in a holder reused for another row.
        holder.setIsRecyclable(false);
        holder.view_txt.setText(smData.catagory+"\nSongs");


        try {
            // The base already ends in a slash, so Url is appended as a relative path; a null Url
            // puts the text "null" into the address.
            String ThumbUrl = "https://apps.example/"+smData.Url;
            // The music drawable shows until the bitmap arrives; the SimpleTarget then sets the
            // bitmap straight on this holder's image view.
            Glide.with(context)
                    .asBitmap()
                    .load(ThumbUrl)
                    .placeholder(context.getResources().getDrawable(R.drawable.music))
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            holder.thumb_image.setImageBitmap(resource);
                        }
                    });
            holder.thumb_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // click is set only through OnClickItem, so that call must come before any
                    // tap; position is the value captured at bind time.
                    click.OnSongItemCLick(position,dataList);
                }
            });
        } catch (Exception ignored) {

        }
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {
        ImageView thumb_image;
        TextView view_txt;

        public ViewHolder(View view) {
            super(view);
            this.thumb_image = (ImageView) view.findViewById(R.id.thumb_image);
            this.view_txt = (TextView) view.findViewById(R.id.view_txt);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // context is replaced with the parent's context on each create, so the Glide calls in
        // onBindViewHolder use the RecyclerView's context.
        context = parent.getContext();
        // Inflating with a null parent drops the layout root's own parameters, which is why
        // wrap-content RecyclerView params are set right after.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mysoundlist_layout, null);
        view.setLayoutParams(new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }
    public interface ItemClickListener {
        void OnSongItemCLick(int position, ArrayList<SoundCategory> dataList);
    }

    public void OnClickItem(ItemClickListener click) {
        this.click = click;
    }


    @Override
    public long getItemId(int position) {
        // Positions serve as ids; they only take effect if the host enables stable ids.
        return (long) position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so no holder is shared between
        // positions; with 50 categories the pool sees 50 types.
        return position;
    }

    @Override
    public int getItemCount() {
        return this.dataList.size();
    }
}
