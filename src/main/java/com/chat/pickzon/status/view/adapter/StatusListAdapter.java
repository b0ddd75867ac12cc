/*
 * Shows one row per status item with a preview, the poster's name, the upload time and a ring
 * split into viewed and unviewed parts. The preview is a video thumbnail, a coloured circle with
 * the caption for text statuses, or the server image. Taps and long taps send the current adapter
 * position and item to the ItemClickListener. The filter narrows mDisplayedValues by name or
 * msisdn and reports the match count, with the list's type, through the same listener. mData and
 * mDisplayedValues start as the same list object passed in, and every search runs against mData.
 */
package com.chat.pickzon.status.view.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chat.pickzon.R;
import com.chat.pickzon.app.utils.AppLogger;
import com.chat.pickzon.app.utils.AppUtils;
import com.chat.pickzon.app.utils.WhatsappStatusCircle;
import com.chat.pickzon.app.widget.CircleImageView;
import com.chat.pickzon.core.CoreController;
import com.chat.pickzon.status.controller.interfaces.ItemClickListener;

import app.status.model.StatusItem;
import status.StatusUtil;

import java.util.ArrayList;
import java.util.List;

public final class StatusListAdapter extends RecyclerView.Adapter<StatusListAdapter.StatusViewHolder> implements Filterable {
    private static final String TAG = "StatusAdapter";
    private Context mContext;
    /**
     * The constructor replaces both initial empty lists with its argument.
     */
    private List<StatusItem> mData = new ArrayList<>();
    private List<StatusItem> mDisplayedValues = new ArrayList<>();
    private String type;
    /**
     * Fixed for the adapter's life, so every row is faded or none are.
     */
    private boolean isMutedList;

    private ItemClickListener onListClickListener;

    public StatusListAdapter(Context mContext, List<StatusItem> statusItemList, String type, boolean isMutedList, ItemClickListener onListClickListener) {
        this.mContext = mContext;
        this.mData = statusItemList;
        this.mDisplayedValues = statusItemList;
        this.isMutedList = isMutedList;
        this.type = type;
        this.onListClickListener = onListClickListener;
    }

    @Override
    public int getItemCount() {

        if (mDisplayedValues == null) return 0;
        AppLogger.d(TAG, "getItemCount: " + mDisplayedValues.size());

        return mDisplayedValues.size();
    }

    @Override
    public void onBindViewHolder(final StatusViewHolder viewHolder, final int i) {
        if (mDisplayedValues == null || mDisplayedValues.get(i) == null) {
            return;
        }
        final StatusItem statusListModel = mDisplayedValues.get(i);
        final String base64Image = statusListModel.getThumbNail();
        AppLogger.d(TAG, "onBindViewHolder: " + i);
        // Any exception in the preview code, such as a colour code that Color.parseColor cannot
        // read, is logged, and the rest of the row is still bound.
        try {
            if (statusListModel.isVideo()) {
                Bitmap b = null;
                if (base64Image != null) {
                    // Strips the JPEG data URL prefix so only the Base64 payload is decoded,
                    // aiming at 100x100; if decoding gives null, the image view keeps its current
                    // content.
                    String pureBase64Encoded = base64Image.replace("data:image/jpeg;base64,", "");
                    b = StatusUtil.decodeBitmapFromBase64(pureBase64Encoded, 100, 100, false);
                }
                if (b != null)
                    viewHolder.ivProfileImage.setImageBitmap(b);
            }

            if (statusListModel.isTextstatus()) {
                viewHolder.text_status_caption.setVisibility(View.VISIBLE);
                // A text status has no picture, so a 60x60 oval filled with its colour code is
                // used as the preview and the caption is shown.
                ShapeDrawable shapeDrawable = new ShapeDrawable(new OvalShape());
                shapeDrawable.setIntrinsicWidth(60);
                shapeDrawable.setIntrinsicHeight(60);
                shapeDrawable.getPaint().setColor(Color.parseColor(statusListModel.getTextstatus_color_code()));
                viewHolder.ivProfileImage.setImageDrawable(shapeDrawable);
                viewHolder.text_status_caption.setText(statusListModel.getTextstatus_caption());
            } else {
                viewHolder.text_status_caption.setVisibility(View.GONE);
                // Both branches load the server path through Glide; only the online branch skips a
                // null path.
                if (AppUtils.isNetworkAvailable(this.mContext)) {
                    String imageUrl = statusListModel.getServerPath();
                    if (imageUrl != null) {
                        AppUtils.loadglideimage(this.mContext, AppUtils.getGlideURL(imageUrl, this.mContext), viewHolder.ivProfileImage);
                    }
                } else {
                    AppUtils.loadglideimage(this.mContext, AppUtils.getGlideURL(statusListModel.getServerPath(), this.mContext), viewHolder.ivProfileImage);
                }
            }
        } catch (Exception e) {
            AppLogger.e(TAG, "run: ", e);
        }

        // The contact name comes first, then the msisdn. If both are null or empty, the name view
        // is cleared.
        if (statusListModel.getUserId() != null) {
            // Only reached with a user id; when the id is null, the name view keeps its previous
            // text.
            String name = StatusUtil.getNameById(mContext, statusListModel.getUserId());
            if (name != null && !name.isEmpty())
                viewHolder.tvProfileName.setText(name);
            else {
                String nameById = StatusUtil.getNameById(mContext, statusListModel.getUserId());
                if (nameById != null && !nameById.isEmpty())
                    viewHolder.tvProfileName.setText(nameById);
                else if (statusListModel.getMsisdn() != null && !statusListModel.getMsisdn().isEmpty())
                    viewHolder.tvProfileName.setText(statusListModel.getMsisdn());
                else
                    viewHolder.tvProfileName.setText("");
            }
        }
        // Zero is read as "no upload time", and the time view is cleared.
        if (statusListModel.getTimeUploaded() != 0) {
            AppLogger.e("tvTime", "tvTime" + statusListModel.getTimeUploaded());
            viewHolder.tvTime.setText(new String(AppUtils.getStatusTime(mContext, statusListModel.getTimeUploaded(), Boolean.FALSE)));
        } else {
            viewHolder.tvTime.setText("");
        }

        viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than taken from the bound index, so
                // the item matches the row after inserts or removals; NO_POSITION, returned while
                // the row is pending removal or layout, is ignored.
                int position = viewHolder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                onListClickListener.onItemClick(position, mDisplayedValues.get(position), false);
            }
        });

        viewHolder.rootView.setOnLongClickListener(new View.OnLongClickListener()
        {
            @Override
            public boolean onLongClick(View v) {
                int position = viewHolder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return true;
                onListClickListener.onItemClick(position, mDisplayedValues.get(position), true);
                // Returning true consumes the long press, even when the position is invalid, so no
                // plain click follows it.
                return true;
            }
        });

        // Two status database queries per bind give the ring its segments: 5 statuses with 2
        // unviewed set the total to 5 and viewed to 3, and invalidate redraws the ring with these
        // counts.
        int totalStatusCount = CoreController.getStatusDB(mContext).getStatusCount(statusListModel.getUserId());
        int unViewedStatusCount = CoreController.getStatusDB(mContext).getUnViewedStatusCount(statusListModel.getUserId());

        viewHolder.whatsappStatusCircle.setTotal(totalStatusCount);
        viewHolder.whatsappStatusCircle.setViewed(totalStatusCount - unViewedStatusCount);
        viewHolder.whatsappStatusCircle.invalidate();

        if (isMutedList) {
            viewHolder.tvProfileName.setAlpha(0.5f);
            viewHolder.tvTime.setAlpha(0.5f);
            viewHolder.ivProfileImage.setAlpha(0.5f);
            viewHolder.whatsappStatusCircle.setAlpha(0.5f);

        }

    }


    @Override
    public StatusViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.status_list_row_home, parent, false);
        return new StatusViewHolder(view);
    }

    public final class StatusViewHolder extends RecyclerView.ViewHolder {

        private WhatsappStatusCircle whatsappStatusCircle;
        private CircleImageView ivProfileImage;
        private TextView tvProfileName, tvTime, text_status_caption;
        private View rootView;

        public StatusViewHolder(View itemView) {
            super(itemView);
            whatsappStatusCircle = itemView.findViewById(R.id.whatsapp_status_circle);
            ivProfileImage = itemView.findViewById(R.id.iv_profile_image);
            tvProfileName = itemView.findViewById(R.id.tv_name);
            tvTime = itemView.findViewById(R.id.tv_time);
            rootView = itemView.findViewById(R.id.root_view);
            text_status_caption = itemView.findViewById(R.id.text_status_caption);
        }


    }

    @Override
    public Filter getFilter() {
        // performFiltering runs on a worker thread and publishResults on the main thread, where
        // the list swap and notify take place.
        return new Filter() {


            @SuppressWarnings("unchecked")
            @Override
            public void publishResults(CharSequence constraint, FilterResults results) {

                // For an empty query this is mData itself, which restores the full list.
                mDisplayedValues = (ArrayList<StatusItem>) results.values;

                if (mDisplayedValues != null)
                    AppLogger.d(TAG, "publishResults: " + constraint + " type: " + type + " size: " + mDisplayedValues.size());

                // The listener receives the match count with this list's type as the second
                // argument.
                if (onListClickListener != null)
                    onListClickListener.onItemClick(results.count, type, false);

                notifyDataSetChanged();
            }

            @Override
            public FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                ArrayList<StatusItem> FilteredArrList = new ArrayList<>();
                if (mData == null) {
                    mData = new ArrayList<>(mDisplayedValues); // keeps a copy of the original data
                }
                if (constraint == null || constraint.length() == 0) {
                    // set the Original result to return
                    results.count = mData.size();
                    results.values = mData;
                } else {
                    // The query is lower-cased and matched as a substring of the stored name, then
                    // of the msisdn; the else-if adds each item at most once, so "98" matches any
                    // item whose name or msisdn contains "98".
                    constraint = constraint.toString().toLowerCase();
                    for (int i = 0; i < mData.size(); i++) {
                        String data = mData.get(i).getName();
                        String data1 = mData.get(i).getMsisdn();
                        if (data != null && data.toLowerCase().contains(constraint.toString())) {
                            FilteredArrList.add(mData.get(i));
                        } else if (data1 != null && data1.toLowerCase().contains(constraint.toString()))
                            FilteredArrList.add(mData.get(i));

                    }

                    // set the Filtered result to return
                    results.count = FilteredArrList.size();
                    results.values = FilteredArrList;
                }
                return results;
            }
        };
    }

}
