/*
 * Broadcast receiver whose onReceive has an empty body, so every delivered intent is ignored.
 */
package com.chat.pickzon.app.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ContactsRefreshReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
