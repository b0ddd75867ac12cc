/*
 * Shows pending group invitations as RecyclerView rows, each with the group picture, name and a
 * formatted time, plus accept and deny buttons. onBindViewHolder fills a row from the GroupData at
 * that position in modelList. The view holder listens to both buttons. When the network is up, it
 * passes the item at its current adapter position to MessageService.service, then finishes the
 * hosting Activity: addNewGroupInDb accepts the invitation, and denyGroup with the group id denies
 * it. updateInfo swaps in a whole new list and redraws every row.
 */
package com.chat.pickzon.app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chat.pickzon.R;
import com.chat.pickzon.app.model.GroupData;
import com.chat.pickzon.app.utils.AppLogger;
import com.chat.pickzon.app.utils.AppUtils;
import com.chat.pickzon.app.utils.DateUtils;
import com.chat.pickzon.app.widget.AvnNextLTProDemiButton;
import com.chat.pickzon.app.widget.CircleImageView;
import com.chat.pickzon.app.widget.AvnNextLTProDemiTextView;
import com.chat.pickzon.app.widget.AvnNextLTProRegTextView;
import com.chat.pickzon.core.CoreController;
import com.chat.pickzon.core.SessionManager;
import com.chat.pickzon.core.scimbohelperclass.TimeFormatUtils;
import com.chat.pickzon.core.service.AppConstants;
import com.chat.pickzon.core.socket.MessageService;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public final class GroupRequestAdapter extends RecyclerView.Adapter<GroupRequestAdapter.GroupRequestViewHolder> {
    private static final String TAG = GroupRequestAdapter.class.getSimpleName() + ">>";
    private Activity context;
    private List<GroupData> modelList;
    private SessionManager sessionManager;
    private String mCurrentUserId;

    public GroupRequestAdapter(Activity context, List<GroupData> modelList) {
        this.context = context;
        this.modelList = modelList;
    }

    /**
     * Keeps the given list reference rather than copying it, and redraws all rows because no
     * per-item change is worked out.
     */
    public void updateInfo(List<GroupData> products) {
        this.modelList = products;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(GroupRequestViewHolder holder, final int position) {
        AppLogger.d(TAG, "onBindViewHolder: " + position);

        final GroupData contactData = modelList.get(position);
        String imageUrl = contactData.getProfilePic();
        // A null or empty picture path falls back to the bundled group icon. A relative path gets
        // the server address in front so Glide receives a full URL; a path that already starts
        // with it is left unchanged.
        if (imageUrl != null && !imageUrl.equals("")) {
            if (imageUrl != null && !imageUrl.startsWith(AppConstants.SOCKET_IP))
                imageUrl = AppConstants.SOCKET_IP + imageUrl;

            Glide.with(context).load(imageUrl).into(holder.group_dp);


        } else {
            Glide.with(context).load(R.mipmap.group_chat_attachment_profile_icon).into(holder.group_dp);
        }

        holder.group_name.setText(contactData.getGroupName());

        DateFormat timestampFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss z");
        String todayTimeStamp = timestampFormat.format(new java.util.Date());
        // The first ten characters of the yyyy-MM-dd pattern give today's date in the device zone.
        // The branch below compares this with the item's date.
        String today_date = todayTimeStamp.substring(0, 10);


        if (contactData.getTimestamp() != null) {

            String cTimstamp = contactData.getTimestamp();


            // The stored timestamp must be a decimal number, or Long.parseLong throws
            // NumberFormatException. DateUtils.getServerTimeStamp returns another numeric string,
            // which is parsed again as epoch milliseconds.
            long timeStamp = Long.parseLong(cTimstamp);
            String _global_server_current_utc_time_stamp_converted = DateUtils.getServerTimeStamp(context, timeStamp);
            long utc_timestamp_long = Long.parseLong(_global_server_current_utc_time_stamp_converted);
            Date localStampDate = new Date(utc_timestamp_long);
            String timestampString = localStampDate.toString();

            timestampFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss z");
            String calculatedTimeStamp = timestampFormat.format(localStampDate);
            // Date.toString() has the form "EEE MMM dd HH:mm:ss zzz yyyy", so characters 11 to 18
            // are the HH:mm:ss part. That part is then converted to 12-hour form.
            String time = timestampString.substring(11, 19);
            time = TimeFormatUtils.convert24to12hourformat(time);
            String stamp_date = calculatedTimeStamp.substring(0, 10);


            // On the same day, only the time is shown. Otherwise yyyy-MM-dd is split on dashes and
            // reordered to dd-MM-yyyy, then joined to the time with a comma, e.g.
            // dd-MM-yyyy,<12-hour time>.
            if (today_date.equals(stamp_date)) {
                holder.time.setText(time);
            } else {
                String[] stamp = stamp_date.substring(0, 10).split("-");
                String dateString = stamp[2] + "-" + stamp[1] + "-" + stamp[0];

                String dateTime = dateString + "," + time;
                holder.time.setText(dateTime);
            }

        } else {
            // Clears the text so a recycled row does not keep the previous item's time.
            holder.time.setText("");
        }

    }

    @Override
    public GroupRequestViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AppLogger.d(TAG, "onCreateViewHolder: ");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_newgroup_list, parent, false);
        return new GroupRequestViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return modelList.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes whenever rows before it are added or
        // removed.
        return position;
    }

    /**
     * Being an inner class, the holder reads the adapter's context and modelList directly when a
     * button is clicked.
     */
    public final class GroupRequestViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CircleImageView group_dp;
        public AvnNextLTProDemiTextView group_name;
        public AvnNextLTProRegTextView time;
        AvnNextLTProDemiButton btn_accept, btn_deny;


        public GroupRequestViewHolder(View itemView) {
            super(itemView);
            this.group_dp = itemView.findViewById(R.id.group_photo);
            this.group_name = itemView.findViewById(R.id.group_name);
            this.time = itemView.findViewById(R.id.time);
            this.btn_accept = itemView.findViewById(R.id.btnAccept);
            this.btn_deny = itemView.findViewById(R.id.btnDeny);

            btn_accept.setOnClickListener(this);
            btn_deny.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // NO_POSITION means the row is no longer tied to an item, for example after a list
            // change that is not yet laid out. The click is ignored so modelList is never indexed
            // with -1.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;


            if (v == btn_accept) {

                // Without a connection, a toast is shown and the screen stays open. With one, the
                // activity is finished after the request is handed off.
                if (AppUtils.isNetworkAvailable(context)) {
                    int position = getAdapterPosition();
                    GroupData data = modelList.get(getAdapterPosition());
                    MessageService.service.addNewGroupInDb(data);
                    context.finish();


                } else {
                    Toast.makeText(context, context.getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                }
            }
            if (v == btn_deny) {

                if (AppUtils.isNetworkAvailable(context)) {
                    GroupData data = modelList.get(getAdapterPosition());
                    CoreController.getmNewGroup_db(context);
                    sessionManager = SessionManager.getInstance(context);
                    mCurrentUserId = sessionManager.getCurrentUserID();
                    MessageService.service.denyGroup(data.getGroupId());
                    context.finish();
                } else {
                    Toast.makeText(context, context.getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                }
            }


        }
    }
}
