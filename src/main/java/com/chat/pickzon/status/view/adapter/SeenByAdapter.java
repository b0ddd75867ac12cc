/*
 * Binds a list of status viewers to rows that show each viewer's profile picture, name and a
 * formatted time. The list passed in is held as given, and a null list shows no rows. The picture
 * is loaded after the bind, through a task posted to the image view.
 */
package com.chat.pickzon.status.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chat.pickzon.R;
import com.chat.pickzon.app.utils.AppLogger;
import com.chat.pickzon.app.utils.AppUtils;
import com.chat.pickzon.core.CoreController;
import com.chat.pickzon.core.service.AppConstants;

import app.status.model.SeenByMember;
import status.StatusUtil;

import java.util.List;

public final class SeenByAdapter extends RecyclerView.Adapter<SeenByAdapter.SeenByViewHolder> {
    private static final String TAG = "StatusSeenByAdapter";
    private Context mContext;
    private List<SeenByMember> mData;
    public SeenByAdapter(Context mContext, List<SeenByMember> statusItemList) {
        this.mContext = mContext;
        this.mData = statusItemList;
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public void onBindViewHolder(final SeenByViewHolder holder, final int position) {
        // A null list or entry returns early, so the row keeps whatever its views already show.
        if (mData == null || mData.get(position) == null)
            return;

        final SeenByMember statusListModel = mData.get(position);

        // The picture lookup is posted to the image view, so the database read and the load run on
        // the main thread later rather than during the bind; a failure is only logged and the
        // image is left as it was.
        holder.ivProfile.post(new Runnable() {
            @Override
            public void run() {

                try {

                    String timeStamp = CoreController.getContactSqliteDBintstance(mContext).
                            getDpUpdatedTime(statusListModel.getId());

                    if (timeStamp == null || timeStamp.isEmpty())
                        timeStamp = "1";

                    // The stored picture update time in the query gives a new URL when the picture
                    // changes, and "1" is used when no time is stored.
                    String imageServerUrl = AppConstants.USER_PROFILE_URL + statusListModel.getId() + ".jpg?id=" + timeStamp;

                    StatusUtil.setProfileImage(holder.ivProfile, mContext, imageServerUrl, statusListModel.getId());

                } catch (Exception e) {
                    AppLogger.e(TAG, "onBindViewHolder: ", e);

                }
            }
        });

        holder.tvTime.setText(AppUtils.getStatusTime(mContext, statusListModel.getUpdatedTIme(), false));

        // A null name clears the name view.
        if (statusListModel.getName() != null) {
            holder.tvName.setText(statusListModel.getName());
        } else {
            holder.tvName.setText("");
        }



    }


    @Override
    public SeenByViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        return new SeenByViewHolder(LayoutInflater.from(mContext).inflate(R.layout.status_list_row_seenby, parent, false));
    }

    public final class SeenByViewHolder extends RecyclerView.ViewHolder {


        private ImageView ivProfile;
        private TextView  tvName, tvTime;


        public SeenByViewHolder(View itemView) {
            super(itemView);
            ivProfile =  itemView.findViewById(R.id.iv_profile_image);
            tvName =     itemView.findViewById(R.id.tv_name);
            tvTime =     itemView.findViewById(R.id.tv_time);

        }
    }

}
