/*
 * Drives the job screens against the stub server: JobHomeScreen's suggested list and its save
 * button, and SearchJob reached from the home screen's search control. The save case checks the
 * savedJobs record keyed userId:jobId. The search case runs two searches in the same box and
 * checks that the second, with no match, empties the list.
 */
package com.chat.pickzon.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.views.activitys.Job.activity.JobHomeScreen;
import com.chat.pickzon.app.new_ui.views.activitys.Job.activity.SearchJob;
import com.chat.pickzon.stubserver.AccountEndpoints;
import com.chat.pickzon.stubserver.PagesEndpoints;
import com.chat.pickzon.tools.JobTest;
import com.chat.pickzon.tools.SignedIn;
import com.chat.pickzon.tools.Waits;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J6: JobHomeScreen's suggested jobs (nothing in the tree starts it: opened directly); saving one. */
@RunWith(RobolectricTestRunner.class)
public class JobPostsJobTest extends JobTest {
    @Test
    public void saveASuggestedJob() {
        String me = SignedIn.user(server, "sana").get("_id").getAsString();
        String employer = AccountEndpoints.createUser(server.store, "acme", "hr@acme.test", "x", "Acme").get("_id").getAsString();
        String jobId = PagesEndpoints.createJob(server.store, employer, "Android developer", "Acme").get("id").getAsString();
        // The store holds a single job, so the list must settle at one row.
        JobHomeScreen jobs = Robolectric.buildActivity(JobHomeScreen.class).setup().get();
        RecyclerView rows = jobs.findViewById(R.id.jobsuggestedrecylerview);
        Waits.until("the suggested jobs", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        // A tall exact height makes the RecyclerView bind its first row;
        // findViewHolderForAdapterPosition returns null for unbound positions.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1000, 20000);
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Android developer", ((TextView) row.findViewById(R.id.userNameTextView)).getText().toString());

        row.findViewById(R.id.ivSaveJob).performClick();
        Waits.until("the job saved", () -> server.store.get("savedJobs", me + ":" + jobId) != null);
        assertNotNull(server.store.get("savedJobs", me + ":" + jobId));
    }

    @Test
    public void aSearchWithNoMatchClearsTheEarlierResults() {
        SignedIn.user(server, "tara");
        String employer = AccountEndpoints.createUser(server.store, "globex", "hr@globex.test", "x", "Globex").get("_id").getAsString();
        String jobId = PagesEndpoints.createJob(server.store, employer, "Pastry chef", "Globex Bakery").get("id").getAsString();
        // The job is created before the try and removed in finally, so it is gone even when a wait
        // or an assert fails.
        try {
            JobHomeScreen jobs = Robolectric.buildActivity(JobHomeScreen.class).setup().get();
            // getSearch returns the home screen's search control; its click starts SearchJob,
            // which is built from that recorded intent.
            jobs.getSearch().performClick();
            SearchJob search = Robolectric.buildActivity(SearchJob.class, shadowOf(jobs).getNextStartedActivity()).setup().get();
            EditText box = search.findViewById(R.id.search);
            RecyclerView rows = search.findViewById(R.id.jobsearch_recyclerview);
            box.setText("pastry");
            // onEditorAction with IME_ACTION_SEARCH acts as the keyboard's search key, which is
            // what starts the query here.
            box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            Waits.until("the pastry job", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);

            box.setText("plumber");
            box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            // The shimmer going away marks the second answer; reading the list only after it means
            // a count of 0 shows the pastry row was removed, not merely not yet replaced.
            Waits.until("the second search's answer", () -> search.shimmerLayout.getVisibility() == View.GONE);
            assertEquals(0, rows.getAdapter().getItemCount());
        } finally {
            // The other case here expects one suggested job.
            server.store.remove("jobs", jobId);
        }
    }
}
