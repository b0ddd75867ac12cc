/*
 * Supplies pages to an auto image slider: each page loads one item's image URL with Glide, and a
 * tap opens the zoom screen with every URL in the set. All items live in one list. addItem,
 * deleteItem and renewItems each change that list and then call notifyDataSetChanged so the slider
 * redraws, while getCount and binding read the same list.
 */
package com.chat.pickzon.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chat.pickzon.R;
import com.chat.pickzon.app.activity.ZoomActivity;
import com.chat.pickzon.app.model.SliderItem;
import com.smarteist.autoimageslider.SliderViewAdapter;

import java.util.ArrayList;
import java.util.List;

public final class ImageSliderAdapter extends SliderViewAdapter<ImageSliderAdapter.ImageSliderViewHolder> {
    private List<SliderItem> mSliderItems = new ArrayList<>();
    private Context context;

    public ImageSliderAdapter(Context context) {
        this.context = context;
    }

    public void addItem(SliderItem sliderItem) {
        this.mSliderItems.add(sliderItem);
        notifyDataSetChanged();
    }
    public void deleteItem(int sliderItem) {
        // This calls List.remove(int), so the argument is a position rather than an item, and an
        // out-of-range position throws.
        this.mSliderItems.remove(sliderItem);
        notifyDataSetChanged();
    }

    public void renewItems(List<SliderItem> sliderItems) {
        // Keeps the caller's list itself, so later addItem or deleteItem calls also change that
        // list, and outside edits show only after another notify.
        this.mSliderItems = sliderItems;
        notifyDataSetChanged();
    }

    @Override
    public ImageSliderViewHolder onCreateViewHolder(ViewGroup parent) {
        // Inflated with a null parent, so the root is not attached here and the slider adds the
        // view itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_mall_slider, null);
        return new ImageSliderViewHolder(inflate);
    }

    public final class ImageSliderViewHolder extends SliderViewAdapter.ViewHolder {
        View itemView;
        ImageView imageViewBackground;
        ImageView imageGifContainer;
        ImageView videoControlImageView;

        public ImageSliderViewHolder(View itemView) {
            super(itemView);
            imageViewBackground = (ImageView) itemView.findViewById(R.id.iv_auto_image_slider);
            imageGifContainer = (ImageView)itemView.findViewById(R.id.iv_gif_container);
            videoControlImageView = (ImageView) itemView.findViewById(R.id.videoControlImageView);
            this.itemView = itemView;
        }
    }

    @Override
    public void onBindViewHolder(ImageSliderViewHolder viewHolder, int position) {
        Log.e("data","clips......"+mSliderItems.get(position).getImageUrl());

        SliderItem sliderItem = mSliderItems.get(position);
        // The URL is trimmed before loading so surrounding spaces do not break the request, and
        // the placeholder shows until the image arrives.
        Glide.with(viewHolder.itemView)
                .load(sliderItem.getImageUrl().trim())
                .fitCenter()
                .placeholder(R.drawable.placeholder_image)
                .into(viewHolder.imageViewBackground);

        // Pages here only show images, so the video control is hidden on every bind.
        viewHolder.videoControlImageView.setVisibility(View.GONE);

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built at tap time from the current list with untrimmed URLs. With three items, a
                // tap on any page passes all three URLs in order under the key "data".
                ArrayList<String> imageUrls = new ArrayList<>();
                for (int it=0;it<mSliderItems.size();it++){
                    imageUrls.add(mSliderItems.get(it).getImageUrl());
                }
                Intent intent = new Intent(context, ZoomActivity.class);
                intent.putStringArrayListExtra("data",imageUrls);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getCount() {
        return mSliderItems.size();
    }
}
