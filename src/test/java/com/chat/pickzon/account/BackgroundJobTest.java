package com.chat.pickzon.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import com.chat.pickzon.app.new_ui.utils.BackgroundSyncStoreAll;
import com.chat.pickzon.app.new_ui.utils.TinyDB;
import com.chat.pickzon.core.socket.MessageService;
import com.chat.pickzon.tools.JobTest;
import com.chat.pickzon.tools.SignedIn;
import com.chat.pickzon.tools.Waits;
import com.google.gson.JsonParser;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/** J16: the background work: the boot receiver schedules the message service; sign-in schedules the feed sync. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundJobTest extends JobTest {
    @Test
    public void bootSchedulesTheMessageService() {
        Context app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();

        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        assertEquals(MessageService.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void signInSchedulesTheFeedSyncWhichKeepsTheFeedForOffline() {
        Application app = RuntimeEnvironment.getApplication();
        SignedIn.user(server, "devika");
        JobInfo sync = null;
        for (JobInfo job : app.getSystemService(JobScheduler.class).getAllPendingJobs()) {
            if (job.getService().getClassName().equals(BackgroundSyncStoreAll.class.getName())) sync = job;
        }
        assertNotNull("sign-in enqueues BackgroundSyncStoreAll", sync);

        // What the system does with the enqueued work: the service handles it on its worker.
        Robolectric.buildService(BackgroundSyncStoreAll.class).create().get()
                .onHandleWork(new Intent(app, BackgroundSyncStoreAll.class));
        Waits.until("the feed kept", () -> !new TinyDB(app).getString("feedsoffObjects").isEmpty());
        assertEquals(1, JsonParser.parseString(new TinyDB(app).getString("feedsoffObjects")).getAsJsonObject().get("status").getAsInt());
        Intent told = null;
        for (Intent i : shadowOf(app).getBroadcastIntents()) if ("com.chat.pickzonbroad".equals(i.getAction())) told = i;
        assertEquals("true", told.getStringExtra("data"));
    }
}
