/*
 * Fires an alarm-service PendingIntent at once from the job-service path, instead of waiting for
 * its alarm. The lookup uses FLAG_NO_CREATE, so it only finds an intent that is already
 * registered. After sending, cancelAlarm may remove the alarm and invalidate the intent, depending
 * on request.f(). Failures are logged; runTransientJob reports them as false.
 */
package app.job.compat;

import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.evernote.android.job.f_2;
import com.evernote.android.job.v14.PlatformAlarmServiceExact;
import com.evernote.android.job.v21.PlatformJobService;

import s7.Logger2;

@TargetApi(21)
public final class TransientJobCompat {

    public static final Logger2 log = new Logger2("TransientBundleCompat", true);

    public static void cancelAlarm(Context context, PendingIntent pendingIntent, int requestCode) {
        try {
            if (pendingIntent == null) {
                // FLAG_NO_CREATE yields null instead of creating an intent, so an unregistered
                // alarm leaves nothing to cancel.
                pendingIntent = PendingIntent.getService(context, requestCode, PlatformAlarmServiceExact.b(requestCode, context, null), PendingIntent.FLAG_NO_CREATE);
                if (pendingIntent == null) return;
            }
            ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(pendingIntent);
            // Cancelling the intent itself makes later FLAG_NO_CREATE lookups with this request
            // code return null.
            pendingIntent.cancel();
        } catch (Exception e) {
            log.logException(e);
        }
    }

    public static boolean runTransientJob(PlatformJobService context, f_2 request) {
        Logger2 logger = log;
        f_2.a_2 requestInfo = request.a;
        Intent intent = PlatformAlarmServiceExact.b(requestInfo.a, context, null);
        PendingIntent service = PendingIntent.getService(context, requestInfo.a, intent, PendingIntent.FLAG_NO_CREATE);
        // Nothing is registered under this request code, so nothing runs.
        if (service == null) {
            return false;
        }
        try {
            logger.logFormat("Delegating transient job %s to API 14", request);
            service.send();
            if (!request.f()) {
                // Passing the found intent skips cancelAlarm's own lookup.
                cancelAlarm(context, service, requestInfo.a);
            }
            return true;
        } catch (PendingIntent.CanceledException e) {
            logger.logException(e);
            return false;
        }
    }
}
