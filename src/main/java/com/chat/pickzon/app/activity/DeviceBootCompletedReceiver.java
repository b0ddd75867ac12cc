/*
 * Starts MessageService when a broadcast arrives. Above Nougat it builds a service PendingIntent
 * and has AlarmManager fire it half a second later; on Nougat and below it calls startService
 * directly.
 */
package com.chat.pickzon.app.activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

import com.chat.pickzon.core.socket.MessageService;

public class DeviceBootCompletedReceiver extends BroadcastReceiver {

    private static final String TAG_BOOT_BROADCAST_RECEIVER = "BOOT_BROADCAST_RECEIVER";

    @Override
    public void onReceive(Context context, Intent intent) {
        intent.getAction();
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {

            Intent serviceIntent = new Intent(context, MessageService.class);
            serviceIntent.setPackage(context.getPackageName());
            PendingIntent pendingIntent;
            // From S on a PendingIntent must state its mutability, so FLAG_MUTABLE is passed
            // there; older versions get FLAG_ONE_SHOT, so the intent can be sent only once.
            // Request code 1 identifies it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pendingIntent = PendingIntent.getService(context, 1, serviceIntent, PendingIntent.FLAG_MUTABLE);
            } else {
                pendingIntent = PendingIntent.getService(context, 1, serviceIntent, PendingIntent.FLAG_ONE_SHOT);
            }
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            if (alarmManager != null) {
                // ELAPSED_REALTIME counts from boot and does not wake the device; the trigger is
                // now plus 500 ms. If no AlarmManager is returned, the service is not started.
                long triggerNow = SystemClock.elapsedRealtime() + 500;
                alarmManager.set(
                        AlarmManager.ELAPSED_REALTIME,
                        triggerNow,
                        pendingIntent);
            }
        } else
            context.startService(new Intent(context, MessageService.class));
    }
}
