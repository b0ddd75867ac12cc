/*
 * Shows the device's images and videos as a grid or a horizontal row and lets the user toggle a
 * selection of up to 30 items. The constructor loads the items through AppUtils and restores an
 * earlier selection from a map keyed by adapter position. It also reuses one Picasso instance,
 * shared by every adapter, to draw video thumbnails. A tap on a thumbnail goes to clickItem, which
 * flips the item's selected flag, updates the position-keyed map and the totalSelected counter,
 * and reports both to the StatusItemClickListener. updateSelectedItems lets the caller replace the
 * selection later.
 */
package com.chat.pickzon.status.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chat.pickzon.R;
import com.chat.pickzon.app.utils.AppLogger;
import com.chat.pickzon.app.utils.AppUtils;
import com.chat.pickzon.app.utils.VideoRequestHandler;
import com.chat.pickzon.status.controller.interfaces.StatusItemClickListener;
import com.chat.pickzon.status.controller.interfaces.SwipeTopListener;
import com.squareup.picasso.Picasso;
import app.status.model.StatusItem;
import status.StatusUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * It generates the grid view displaying the gallery images and videos
 */
public final class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.GalleryViewHolder> {
    private static final String TAG = "a";
    private List<StatusItem> mData = new ArrayList<>();
    private Context mContext;
    private StatusItemClickListener onItemClickListener;
    /**
     * Selected items keyed by adapter position. A map passed in by the caller is kept by
     * reference, so the caller sees changes made here, and the keys only match items while mData
     * keeps the same order.
     */
    private HashMap<Integer, StatusItem> selectedItems = new HashMap<>();
    /**
     * Number of selected items. It starts from the size of the restored map and then moves by one
     * on each toggle in clickItem.
     */
    private int totalSelected;
    private boolean isGalleryPage;
    private Picasso picassoInstance;
    /**
     * Static, so it is built once and then reused by every GalleryAdapter instance. It is built
     * from the application context, not from the context passed in.
     */
    private static Picasso sharedPicasso;
    private float x1 = 0;
    private float x2 = 0;
    private float y1 = 0;
    private float y2 = 0;
    private long t1 = 0;
    private long CLICK_DURATION = 300;
    private SwipeTopListener swipeCallBack;

    public GalleryAdapter(Context context, StatusItemClickListener onItemClickListener, SwipeTopListener swipeTopListener, boolean isGalleryPage, HashMap<Integer, StatusItem> statusItemsHashMap) {
        // mData must be loaded before setPrevSelectedItems runs below, because that method marks
        // entries of this list.
        mData = AppUtils.getAllShownImagesPath(context);

        this.mContext = context;
        this.isGalleryPage = isGalleryPage;
        this.onItemClickListener = onItemClickListener;
        this.swipeCallBack = swipeTopListener;

        if (statusItemsHashMap != null) {
            this.selectedItems = statusItemsHashMap;
            totalSelected = selectedItems.size();
            setPrevSelectedItems();
        }

        if (sharedPicasso == null) {
            VideoRequestHandler videoRequestHandler = new VideoRequestHandler();
            Picasso.Builder builder = new Picasso.Builder(context.getApplicationContext());
            // Enables Picasso's debug indicators, which draw a coloured corner mark showing
            // whether each image came from memory, disk or network.
            builder.indicatorsEnabled(true);
            // Registers the handler that serves requests built with
            // VideoRequestHandler.SCHEME_VIDEO, as used in onBindViewHolder.
            builder.addRequestHandler(videoRequestHandler);
            sharedPicasso = builder.build();
        }
        picassoInstance = sharedPicasso;
    }

    /**
     * tracks the item click
     */
    private void clickItem(GalleryViewHolder holder, final int position) {
        // Both selection marks are hidden first. They are shown again only if the item ends up
        // selected.
        holder.ivSelect.setVisibility(View.GONE);
        holder.bg_select.setBackgroundResource(0);
        // Unselect branch. It runs before the limit check, so an item can still be unselected when
        // the 30-item limit has been reached.
        if (mData.get(position).isSelected()) {
            // unselect
            totalSelected--;
            mData.get(position).setSelected(false);
            if (isGalleryPage) {
                holder.ivSelect.setVisibility(View.GONE);
                holder.bg_select.setBackgroundResource(0);
                // On the gallery page the map entry is removed only when the decremented counter
                // differs from the map size. For example, with 3 entries and totalSelected at 3,
                // the click lowers the counter to 2, which differs from 3, so the entry is
                // removed.
                if (totalSelected != selectedItems.size()) {
                    selectedItems.remove(position);
                }
            } else {
                holder.ivSelect.setVisibility(View.GONE);
                holder.bg_select.setBackgroundResource(0);
                selectedItems.remove(position);
            }

            if (null != onItemClickListener) {
                onItemClickListener.onItemClick(totalSelected, selectedItems);
            }
        } else {
            // A count above 29 means 30 items are already selected. Trying to select another one
            // shows a toast and returns with nothing changed.
            if (totalSelected > 29) {
                Toast.makeText(mContext, mContext.getString(R.string.max_upload_limit_msg), Toast.LENGTH_SHORT).show();
                return;
            }
            // select
            boolean isVideo = false;
            boolean isImage = true;
            if ((mData.get(position).isVideo())) {
                isVideo = true;
                // The video's duration is read from its local path and written to the debug log.
                long time = StatusUtil.getVideoDuration((mData.get(position).getLocalPath()), false);
                AppLogger.d(TAG, "onTouch: " + time);

            }

            if (isVideo) {
                if (isImage) {

                } else {
                    Toast.makeText(mContext, "Please select less than 30 seconds video", Toast.LENGTH_SHORT).show();
                }
            }

            if (isImage) {
                // select
                totalSelected++;
                mData.get(position).setSelected(true);
                mData.get(position).setTimeSelected(System.currentTimeMillis());
                // Selecting a position that already has an entry replaces that entry, so the map
                // holds at most one item per position.
                selectedItems.put(position, mData.get(position));
                if (isGalleryPage) {
                    holder.ivSelect.setVisibility(View.VISIBLE);
                    holder.bg_select.setBackgroundResource(R.color.trans);
                } else {
                    holder.ivSelect.setVisibility(View.VISIBLE);
                    holder.bg_select.setBackgroundResource(R.color.trans);
                }
                if (null != onItemClickListener) {
                    onItemClickListener.onItemClick(totalSelected, selectedItems);
                }
            }
        }
    }

    /**
     * reset the items
     */
    private void reset() {
        // Clears only the items' flags. The map and counter are reset by updateSelectedItems, the
        // only caller shown.
        if (mData != null && mData.size() > 0) {
            for (int i = 0; i < mData.size(); i++) {
                mData.get(i).setSelected(false);
            }
        }
    }

    /**
     * Marks the previously selected items as selected.
     */
    private void setPrevSelectedItems() {
        if (mData != null && selectedItems != null) {
            Set<Integer> keys = selectedItems.keySet();
            // A key beyond the end of mData throws. The exception is logged and the loop stops, so
            // keys later in the map's iteration order are not marked.
            try {
                for (int key : keys) {
                    mData.get(key).setSelected(true);
                }
            } catch (Exception ex) {
                AppLogger.e(TAG, "setPrevSelectedItems: ", ex);
            }

        }
    }

    public long getItemId(int position) {
        // The id equals the position, so an item's id changes if it moves in the list.
        return (long) position;
    }

    public int getItemCount() {
        if (mData == null) return 0;
        return mData.size();
    }

    @Override
    public GalleryViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View v;
        // The gallery page and the horizontal strip use different row layouts but the same holder.
        if (isGalleryPage) {
            v = LayoutInflater.from(mContext).inflate(R.layout.status_list_row_gallery_page, parent, false);
        } else {
            v = LayoutInflater.from(mContext).inflate(R.layout.status_list_row_gallery_horizontal, parent, false);
        }

        GalleryViewHolder vh = new GalleryViewHolder(v);
        return vh;
    }

    /**
     * Implement this method and use the helper to adjust the data of the given ViewHolder
     * to reflect the item at the given position.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void onBindViewHolder(final GalleryViewHolder statusModel, final int position) {
        // Holders are not recycled, so each holder keeps one position. Because of that, the
        // "added" tag check below loads each thumbnail only once per holder.
        statusModel.setIsRecyclable(false);
        // A null list or a null item leaves the row unbound.
        if (mData == null || mData.get(position) == null) {
            return;
        }
        final StatusItem statusItem = mData.get(position);
        String path = statusItem.getLocalPath();
        if (statusItem.isImage()) {
            statusModel.ivVideoIcon.setVisibility(View.GONE);
            Log.e("picture", path);
            // An untagged view has not loaded its thumbnail yet. The load is skipped on later
            // binds of the same holder.
            if (statusModel.ivGalleryImage.getTag() == null) {
                File file=new File(path);
                // Glide decodes the local file as a bitmap resized to 100 by 130 pixels.
                Glide.with(mContext).asBitmap()
                        .load(file).override(100, 130).into(statusModel.ivGalleryImage);
                statusModel.ivGalleryImage.setTag("added");
            }
        } else {
            if (statusModel.ivGalleryImage.getTag() == null) {
                statusModel.ivVideoIcon.setVisibility(View.VISIBLE);
                statusModel.ivGalleryImage.setBackgroundColor(ContextCompat.getColor(mContext, R.color.black));
                // The URI is built from VideoRequestHandler.SCHEME_VIDEO and the path, so the
                // registered handler produces the video frame.
                picassoInstance.load(VideoRequestHandler.SCHEME_VIDEO + ":" + path).into(statusModel.ivGalleryImage, null);
            }
        }
        // The marks are drawn from the item's own flag, so a rebind shows the state that clickItem
        // or setPrevSelectedItems left.
        if (statusItem.isSelected()) {
            statusModel.ivSelect.setVisibility(View.VISIBLE);
            statusModel.bg_select_video.setBackgroundResource(R.color.trans);
        } else {
            statusModel.ivSelect.setVisibility(View.GONE);
            statusModel.bg_select_video.setBackgroundResource(0);
        }
        // Stores the position as a string under the R.string.position key.
        statusModel.ivGalleryImage.setTag(R.string.position, "" + position);
        statusModel.ivGalleryImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the position captured at bind time, which is valid because holders are not
                // recycled.
                clickItem(statusModel, position);
            }
        });
    }


    /**
     * gallery page view Holder
     */
    public final class GalleryViewHolder extends RecyclerView.ViewHolder {

        private View rootView;
        private ImageView ivSelect;
        private ImageView ivGalleryImage;
        private ImageView ivVideoIcon;
        private FrameLayout bg_select, bg_select_video;
        public GalleryViewHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.root_view);
            ivSelect = itemView.findViewById(R.id.iv_select);
            ivGalleryImage = itemView.findViewById(R.id.iv_gallery_image);
            ivVideoIcon = itemView.findViewById(R.id.iv_video_icon);
            bg_select = itemView.findViewById(R.id.bg_select);
            // Both fields look up R.id.bg_select, so the background set at bind time and the one
            // set on click belong to the same FrameLayout.
            bg_select_video = itemView.findViewById(R.id.bg_select);
        }
    }

    /**
     * updating the selected items
     */
    public void updateSelectedItems(HashMap<Integer, StatusItem> statusItemsHashMap) {
        // Flags are cleared first, so items missing from the new map end up unselected. A null or
        // empty map replaces the stored map with a new empty one and sets the count to 0.
        reset();
        if (statusItemsHashMap != null && !statusItemsHashMap.isEmpty()) {
            this.selectedItems = statusItemsHashMap;
            totalSelected = selectedItems.size();
            setPrevSelectedItems();
        } else {
            selectedItems = new HashMap<>();
            totalSelected = 0;
        }
    }
}
