/*
 * Supplies square thumbnails for a Gallery widget from a list of MediaMessage items. For each item
 * it chooses between a Glide load and a thumbnail built from a local video file. getView builds a
 * fresh ImageView on each call and does not reuse convertView.
 */
package com.chat.pickzon.app.adapter;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.chat.pickzon.R;
import com.chat.pickzon.core.model.MediaMessage;

import java.util.ArrayList;

public final class ImageGalleryAdapter extends BaseAdapter {
    private Context mContext;

    private ArrayList<MediaMessage> imagelink;

    public ImageGalleryAdapter(Context c, ArrayList<MediaMessage> imagelink) {
        mContext = c;
        this.imagelink = imagelink;
    }

    @Override
    public int getCount() {
        return this.imagelink.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the MediaMessage, so getItem gives no access to
        // the item.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new 200 by 200 pixel view with a light grey background is made for every position;
        // FIT_XY stretches the picture to fill it. Message types other than "1" and "2" get only
        // this background.
        final ImageView imageView = new ImageView(this.mContext);
        imageView.setLayoutParams(new Gallery.LayoutParams(200, 200));
        imageView.setBackgroundColor(Color.parseColor("#FFe7e7e7"));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

        // show the ImageList image in an ImageView
        if (this.imagelink.get(position).getMessageType().equals("1")) {
            // Type "1" is an image: its path is loaded through Glide and wrapped in a rounded
            // drawable with circular set off.
            Glide.with(mContext)
                    .asBitmap()
                    .load(this.imagelink.get(position).getImagePath())
                    .fitCenter()
                    .placeholder(R.mipmap.profile_image)
                    .into(new BitmapImageViewTarget(imageView) {
                        @Override
                        public void setResource(Bitmap bitmap) {
                            Resources resource = mContext.getResources();
                            RoundedBitmapDrawable dr = RoundedBitmapDrawableFactory.create(resource, bitmap);
                            dr.setCircular(false);
                            imageView.setImageDrawable(dr);
                        }
                    });
        } else if (this.imagelink.get(position).getMessageType().equals("2")) {
            // Type "2" is a video. The sender's own copy gets a thumbnail from the local video
            // path. A received video with download status 0 loads its stored thumbnail through
            // Glide as a circular drawable, and any other status builds the thumbnail from the
            // local video path.
            if (imagelink.get(position).isSelf()) {
                imageView.setImageBitmap(ThumbnailUtils.createVideoThumbnail(this.imagelink.get(position).getVideoPath(),
                        MediaStore.Images.Thumbnails.MINI_KIND));
            } else {
                if (imagelink.get(position).getDownloadstatus() == 0) {
                    Glide.with(mContext)
                            .asBitmap()
                            .load(this.imagelink.get(position).getThumbnailPath())
                            .fitCenter()
                            .placeholder(R.mipmap.profile_image)
                            .into(new BitmapImageViewTarget(imageView) {
                                @Override
                                public void setResource(Bitmap bitmap) {
                                    Resources resource = mContext.getResources();
                                    RoundedBitmapDrawable dr = RoundedBitmapDrawableFactory.create(resource, bitmap);
                                    dr.setCircular(true);
                                    imageView.setImageDrawable(dr);
                                }
                            });
                } else {
                    imageView.setImageBitmap(ThumbnailUtils.createVideoThumbnail(this.imagelink.get(position).getVideoPath(),
                            MediaStore.Images.Thumbnails.MINI_KIND));
                }
            }
        }
        return imageView;
    }
}
