/*
 * Turns each connectivity broadcast into one yes-or-no call on the listener given through
 * setListener, reporting whether the active network is connected at that moment.
 */
package com.chat.pickzon.core.connectivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.chat.pickzon.status.controller.interfaces.NetworkAvailabilityListener;

/**
 * Registered by the screens for connectivity changes; tells the listener whether the device is
 * online now.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {
    private NetworkAvailabilityListener listener;

    public void setListener(NetworkAvailabilityListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener == null) {
            return;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service or no active network both count as offline, so the
        // listener is called with false rather than skipped.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        listener.networkAvailable(info != null && info.isConnected());
    }
}
