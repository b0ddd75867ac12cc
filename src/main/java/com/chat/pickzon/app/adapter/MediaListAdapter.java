/*
 * Binds MediaItem rows into a given layout for a list or grid, reusing each recycled row through a
 * MediaItemViewHolder stored in its tag. The item's title decides the row style: video, audio, or
 * anything else treated as an image.
 */
package com.chat.pickzon.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.chat.pickzon.R;
import com.chat.pickzon.app.utils.AppUtils;
import com.chat.pickzon.core.model.MediaItem;

import java.util.ArrayList;

public final class MediaListAdapter extends ArrayAdapter<MediaItem> {
    private int layoutResourceId;
    private Context context;
    private ArrayList<MediaItem> data = new ArrayList<>();

    /**
     * context must be an Activity, since getView casts it to inflate rows; the same list is also
     * passed to ArrayAdapter.
     */
    public MediaListAdapter(Context context, int layoutResourceId, ArrayList<MediaItem> data) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.data = data;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        MediaItemViewHolder holder;

        // A new row is inflated and its views are looked up once; later calls reuse the holder
        // stored in the tag.
        if (row == null) {
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);

            holder = new MediaItemViewHolder();
            holder.duration = (TextView) row.findViewById(R.id.duration);
            holder.image = (ImageView) row.findViewById(R.id.image);
            holder.video = (ImageView) row.findViewById(R.id.video);
            holder.durationbg = (View) row.findViewById(R.id.duration_background);

            row.setTag(holder);
        } else {
            holder = (MediaItemViewHolder) row.getTag();
        }

        MediaItem item = data.get(position);

        // Checked in order, so a title containing both "video" and "audio" is styled as video.
        // Video rows show the play icon, the duration and its background over a local video
        // thumbnail.
        if (item.getTitle().contains("video")) {
            AppUtils.loadLocalVideoThumbanail(context, item.getImage(), holder.image);
            holder.video.setVisibility(View.VISIBLE);
            holder.duration.setVisibility(View.VISIBLE);
            holder.duration.setText(item.getDuration());
            holder.durationbg.setVisibility(View.VISIBLE);
        } else if (item.getTitle().contains("audio")) {
            // Audio rows replace the picture with a fixed audio icon but keep the duration
            // overlay.
            holder.video.setVisibility(View.GONE);
            holder.image.setVisibility(View.VISIBLE);
            holder.image.setImageResource(R.drawable.ic_media_audio);
            holder.duration.setVisibility(View.VISIBLE);
            holder.duration.setText(item.getDuration());
            holder.durationbg.setVisibility(View.VISIBLE);
        } else {
            // Every other title is treated as an image, and the overlays are hidden so a recycled
            // video or audio row leaves none behind.
            holder.video.setVisibility(View.GONE);
            holder.duration.setVisibility(View.GONE);
            holder.durationbg.setVisibility(View.GONE);
            AppUtils.loadLocalImage(context, item.getImage(), holder.image);
        }

        return row;
    }

    /**
     * Plain holder for the row's looked-up views, kept in the row tag.
     */
    public static final class MediaItemViewHolder {
        TextView duration;
        ImageView image;
        ImageView video;
        View durationbg;
    }
}
