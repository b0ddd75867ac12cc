package com.chat.pickzon.core.socket;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Service that PermanentBackgroundService puts in the foreground together with itself; instance is
 * the running service, null when it is not running.
 */
public class TemporaryForegroundService extends Service {
    public static TemporaryForegroundService instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    @Override
    public void onDestroy() {
        instance = null;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
