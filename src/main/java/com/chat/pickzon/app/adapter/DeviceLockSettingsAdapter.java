/*
 * Shows the four device-lock delay choices as a RecyclerView list, where a row's index is the
 * value stored as the lock type. Each bind reads the stored type from SessionManager and ticks the
 * matching row. Tapping a row stores its position only if the device has a lock set up, then
 * refreshes every row so the tick moves.
 */
package com.chat.pickzon.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.pickzon.R;
import com.chat.pickzon.app.utils.LoginAuthUtils;
import com.chat.pickzon.core.SessionManager;

import java.util.ArrayList;

public final class DeviceLockSettingsAdapter extends RecyclerView.Adapter<DeviceLockSettingsAdapter.DeviceLockViewHolder> {

    private Context context;
    private ArrayList<String> titles = new ArrayList<>();

    public DeviceLockSettingsAdapter(Context context) {
        this.context = context;
        // The order here defines the stored values: 0 is immediately, 1 is after one minute, 2 is
        // after fifteen minutes and 3 is after one hour.
        titles.clear();
        titles.add(context.getString(R.string.immediately));
        titles.add(context.getString(R.string.after_1_minute));
        titles.add(context.getString(R.string.after_15_minutes));
        titles.add(context.getString(R.string.after_one_hour));
    }

    @Override
    public DeviceLockViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.listrow_device_lock_settings, viewGroup, false);
        return new DeviceLockViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DeviceLockViewHolder holder, int i) {

        // Read on every bind rather than cached, so the tick follows the latest stored choice.
        int deviceLockType = SessionManager.getInstance(context).getDeviceLockType();

        // Reset first because holders are recycled; otherwise a reused row could keep a tick from
        // another position.
        holder.ivTick.setVisibility(View.GONE);
        holder.tvTitle.setText(titles.get(i));

        if (deviceLockType == i) {
            holder.ivTick.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return titles.size();
    }


    public final class DeviceLockViewHolder extends RecyclerView.ViewHolder {
        TextView  tvTitle;
        private ImageView  ivTick;
        private View rootView;
        public DeviceLockViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            ivTick = itemView.findViewById(R.id.iv_tick);
            rootView = itemView.findViewById(R.id.root_view);
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Without a device lock, the stored choice is left unchanged and only a toast
                    // is shown.
                    if (LoginAuthUtils.isDeviceHasLock(context)) {
                        SessionManager.getInstance(context).setDeviceLockDurationType(getAdapterPosition());
                        // Rebinds all rows so the old tick is cleared and the new one appears.
                        notifyDataSetChanged();
                    } else {
                        Toast.makeText(context, "Your device not have default lock settings. Please enable & try again", Toast.LENGTH_SHORT).show();
                    }

                }
            });
        }
    }
}
