/*
 * An uncaught-exception handler that logs the throwable's message, cause and stack trace, then
 * starts AppHomeScreenActivty with the throwable in the "appcrashed" extra, finishes the held
 * activity and ends the process.
 */
package com.chat.pickzon.app.new_ui.utils;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.chat.pickzon.app.new_ui.views.activitys.AppHomeScreenActivty;

import java.util.Arrays;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    Activity activity;

    public CrashHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {

        Intent intent = new Intent(activity, AppHomeScreenActivty.class);
        intent.putExtra("appcrashed", throwable);


        Log.d("ERROR","---------"+throwable.getMessage());
        Log.d("ERROR", "--------" + throwable.getCause());
        Log.d("ERROR", "--------" + Arrays.toString(throwable.getStackTrace()));
        // The home screen is started and the activity finished before System.exit(0), because
        // nothing after exit runs.
        activity.startActivity(intent);
        activity.finish();
        System.exit(0);
    }
}
