/*
 * Robolectric tests of background work against the server field inherited from JobTest. The first
 * sends BOOT_COMPLETED and checks that the next alarm targets MessageService. The second signs a
 * user in, finds the pending BackgroundSyncStoreAll job, runs its work directly, and waits until
 * the feed is kept in TinyDB under "feedsoffObjects" and the "com.chat.pickzonbroad" broadcast is
 * sent. The third queues two pages before the first runs and checks that the first job still keeps
 * page 1.
 */
package com.chat.pickzon.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import androidx.core.app.JobIntentService;
import com.chat.pickzon.app.new_ui.utils.BackgroundSyncStoreAll;
import com.chat.pickzon.app.new_ui.utils.TinyDB;
import com.chat.pickzon.core.socket.MessageService;
import com.chat.pickzon.stubserver.PagesEndpoints;
import com.chat.pickzon.tools.JobTest;
import com.chat.pickzon.tools.SignedIn;
import com.chat.pickzon.tools.Waits;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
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
        // Limited to this app's package, so only the app's own receivers get it.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
        // Robolectric delivers broadcasts on the main looper; idling it runs the receiver before
        // the alarm is read.
        shadowOf(Looper.getMainLooper()).idle();

        // The alarm's PendingIntent is opened through its shadow to reach the saved Intent, whose
        // component names the service.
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
            // The last matching pending job is kept; null means sign-in enqueued none.
            if (job.getService().getClassName().equals(BackgroundSyncStoreAll.class.getName())) sync = job;
        }
        assertNotNull("sign-in enqueues BackgroundSyncStoreAll", sync);

        // What the system does with the enqueued work: the service handles it on its worker.
        Robolectric.buildService(BackgroundSyncStoreAll.class).create().get()
                .onHandleWork(new Intent(app, BackgroundSyncStoreAll.class));
        // The work finishes asynchronously, so the test polls until the key holds text before
        // parsing it.
        Waits.until("the feed kept", () -> !new TinyDB(app).getString("feedsoffObjects").isEmpty());
        assertEquals(1, JsonParser.parseString(new TinyDB(app).getString("feedsoffObjects")).getAsJsonObject().get("status").getAsInt());
        Intent told = null;
        for (Intent i : shadowOf(app).getBroadcastIntents()) if ("com.chat.pickzonbroad".equals(i.getAction())) told = i;
        assertEquals("true", told.getStringExtra("data"));
    }

    @Test
    public void aQueuedFeedSyncFetchesItsOwnPageWhenTheNextIsQueuedBehindIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try {
            JsonObject me = SignedIn.user(server, "kavya");
            PagesEndpoints.createPost(server.store, me.get("_id").getAsString(), "", "Morning run by the lake", null);
            // Page 1 is queued, and then the next page, before the system has run the first job.
            Intent first = new Intent(app, BackgroundSyncStoreAll.class);
            BackgroundSyncStoreAll.enqueueWorkPaging(app, first, null, 1);
            BackgroundSyncStoreAll.enqueueWorkPaging(app, new Intent(app, BackgroundSyncStoreAll.class), null, 2);
            // Clearing the key means the wait below can only see what this job writes.
            new TinyDB(app).remove("feedsoffObjects");

            Robolectric.buildService(BackgroundSyncStoreAll.class).create().get().onHandleWork(first);
            Waits.until("the feed kept", () -> !new TinyDB(app).getString("feedsoffObjects").isEmpty());
            List<String> kept = new ArrayList<>();
            for (JsonElement post : JsonParser.parseString(new TinyDB(app).getString("feedsoffObjects")).getAsJsonObject().getAsJsonArray("payload")) {
                // Each kept post's "payload" is its text, which is matched against the post
                // created above.
                kept.add(post.getAsJsonObject().get("payload").getAsString());
            }
            assertTrue("the first job keeps page 1, with the newest post: " + kept, kept.contains("Morning run by the lake"));
        } finally {
            // JobIntentService keeps, per service, the queue of the first device it was given; the
            // next test's sign-in must enqueue on its own device's JobScheduler.
            Field queues = JobIntentService.class.getDeclaredField("sClassWorkEnqueuer");
            // The static map is private, so reflection opens it; clearing it in finally happens
            // even when an assertion fails.
            queues.setAccessible(true);
            ((Map<?, ?>) queues.get(null)).clear();
        }
    }
}
