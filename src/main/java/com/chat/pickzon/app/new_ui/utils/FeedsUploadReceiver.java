/*
 * Passes the result of a feed upload, received as a broadcast, to the callback given at
 * construction, along with the broadcast's "type" and "fromwhere" extras.
 */
package com.chat.pickzon.app.new_ui.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import callbacks.FeedsUploadCallback;

public final class FeedsUploadReceiver extends BroadcastReceiver {
    public FeedsUploadReceiver(Context context, FeedsUploadCallback apiCallBack) {
        mContext = context;
        apiFeedsCallBack = apiCallBack;

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            String data = intent.getStringExtra("data");
            String type = intent.getStringExtra("type");
            String fromwhere = intent.getStringExtra("fromwhere");

            Log.d("data==", data);
            Log.d("type==", type);
            // Only the exact text "true" counts as success. If "data" is missing, an exception is
            // thrown by this point and caught below, so the callback is not called.
            boolean msg = data.equals("true");
            apiFeedsCallBack.callBackFeedsupload(msg, type,fromwhere);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    Context mContext;
    FeedsUploadCallback apiFeedsCallBack;
    }
