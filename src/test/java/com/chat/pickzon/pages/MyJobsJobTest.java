/*
 * Walks from JobHomeScreen to MyJobs and JobFilters against the stub server. The test seeds an
 * employer and two jobs, one saved and one applied to by the signed-in user. Each tap is followed
 * by building the next activity from the intent the previous one recorded in its shadow. MyJobs
 * shows its lists in fragments, which tab finds by class. On the filter screen, tapping the Remote
 * chip must leave the Android developer job, whose row then opens JobDetails.
 */
package com.chat.pickzon.pages;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.views.activitys.Job.activity.JobDetails;
import com.chat.pickzon.app.new_ui.views.activitys.Job.activity.JobFilters;
import com.chat.pickzon.app.new_ui.views.activitys.Job.activity.JobHomeScreen;
import com.chat.pickzon.app.new_ui.views.activitys.Job.activity.MyJobs;
import com.chat.pickzon.stubserver.AccountEndpoints;
import com.chat.pickzon.stubserver.PagesEndpoints;
import com.chat.pickzon.tools.JobTest;
import com.chat.pickzon.tools.SignedIn;
import com.chat.pickzon.tools.Waits;
import com.google.android.material.chip.ChipGroup;
import com.google.gson.JsonObject;
import jobs.AppliedJobsFragment;
import jobs.SavedJobsFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J6: from JobHomeScreen, my saved and applied jobs (MyJobs) and a filter (JobFilters). */
@RunWith(RobolectricTestRunner.class)
public class MyJobsJobTest extends JobTest {
    @Test
    public void savedAndAppliedJobsAndAFilter() {
        String me = SignedIn.user(server, "vikram").get("_id").getAsString();
        String employer = AccountEndpoints.createUser(server.store, "acme", "hr@acme.test", "x", "Acme").get("_id").getAsString();
        JsonObject remote = PagesEndpoints.createJob(server.store, employer, "Android developer", "Acme");
        // Only this job is marked Remote, so the Remote chip later must yield it and not the nurse
        // job.
        remote.addProperty("workplace", "Remote");
        JsonObject nurse = PagesEndpoints.createJob(server.store, employer, "Night nurse", "Acme Care");
        // A saved job is a savedJobs record keyed "<userId>:<jobId>", written here directly; link
        // builds its body.
        server.store.put("savedJobs", me + ":" + remote.get("id").getAsString(), link(remote, me));
        PagesEndpoints.applyToJob(server.store, me, nurse.get("id").getAsString());
        JobHomeScreen home = Robolectric.buildActivity(JobHomeScreen.class).setup().get();

        home.findViewById(R.id.myJobsTxt).performClick();
        // getNextStartedActivity consumes the intent the click recorded, so each screen is built
        // from its own intent and the next call returns the following one.
        MyJobs mine = Robolectric.buildActivity(MyJobs.class, shadowOf(home).getNextStartedActivity()).setup().get();
        JobScreensJobTest.row(tab(mine, SavedJobsFragment.class).findViewById(R.id.jobsuggestedrecylerview), "my saved job");
        JobScreensJobTest.row(tab(mine, AppliedJobsFragment.class).findViewById(R.id.appliedJobsrecylerview), "my applied job");

        home.findViewById(R.id.jobFilterTxt).performClick();
        JobFilters filters = Robolectric.buildActivity(JobFilters.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ChipGroup chips = filters.findViewById(R.id.chipGroup);
        // The chips appear only after the filter data loads, so the test waits for at least one
        // before reading their text.
        Waits.until("the filters", () -> chips.getChildCount() > 0);
        for (int i = 0; i < chips.getChildCount(); i++) {
            // contentEquals compares the chip's CharSequence text, and every chip labelled Remote
            // is clicked.
            if ("Remote".contentEquals(((TextView) chips.getChildAt(i)).getText())) chips.getChildAt(i).performClick();
        }
        View job = JobScreensJobTest.row(filters.findViewById(R.id.jobsRecyclerView), "the remote job");
        assertEquals("Android developer", ((TextView) job.findViewById(R.id.userNameTextView)).getText().toString());
        job.findViewById(R.id.mainlayout).performClick();
        JobDetails details = Robolectric.buildActivity(JobDetails.class, shadowOf(filters).getNextStartedActivity()).setup().get();
        TextView title = details.findViewById(R.id.tvJobTitle);
        // The title fills in after the details load, so the test waits for it before checking the
        // company name.
        Waits.until("the job's details", () -> "Android developer".contentEquals(title.getText()));
        assertEquals("Acme", ((TextView) details.findViewById(R.id.tvCompanyName)).getText().toString());
    }

    /**
     * Waits until MyJobs holds a fragment of the given class with a created view, then returns
     * that class's first fragment's view; the list ids are looked up inside it.
     */
    private static View tab(MyJobs mine, Class<? extends Fragment> page) {
        Waits.until("the tab", () -> mine.getSupportFragmentManager().getFragments().stream().anyMatch(f -> page.isInstance(f) && f.getView() != null));
        return mine.getSupportFragmentManager().getFragments().stream().filter(page::isInstance).findFirst().get().getView();
    }

    /**
     * Body of a saved-job record: the job's id and the user's id.
     */
    private static JsonObject link(JsonObject job, String userId) {
        JsonObject saved = new JsonObject();
        saved.addProperty("jobId", job.get("id").getAsString());
        saved.addProperty("userId", userId);
        return saved;
    }
}
