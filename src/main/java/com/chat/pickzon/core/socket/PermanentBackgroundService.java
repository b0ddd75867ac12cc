/*
 * Puts services into the foreground and takes itself out again at once. Each start calls
 * startForeground on TemporaryForegroundService.instance and then on this service, both with the
 * same notification id and channel. It then removes its own notification and stops, returning
 * START_NOT_STICKY so the system does not restart it. A null instance throws, so
 * TemporaryForegroundService must already be running.
 */
package com.chat.pickzon.core.socket;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.chat.pickzon.app.utils.AppLogger;

public class PermanentBackgroundService extends Service {
    private static final int NOTIFICATION_ID = 10;
    private static final String CHANNEL_ID = "permanent_background_service";

    public PermanentBackgroundService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppLogger.e("onCreate","PermanentBackgroundService");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppLogger.e("onDestroy","PermanentBackgroundService");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        TemporaryForegroundService temp = TemporaryForegroundService.instance;
        if (temp == null) {
            throw new RuntimeException("TemporaryForegroundService not running");
        }
        startForeground(temp);
        startForeground(this);
        stopForeground(true);
        stopSelf();
        return START_NOT_STICKY;
    }


    /**
     * From Android O onward a notification needs a channel, so a low-importance channel with a
     * fixed id is created on every call. Both services share NOTIFICATION_ID.
     */
    private static void startForeground(Service service) {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Background service", NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(service, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(service);
        }
        service.startForeground(NOTIFICATION_ID, builder.getNotification());
    }
}
