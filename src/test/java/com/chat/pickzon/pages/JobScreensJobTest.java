package com.chat.pickzon.pages;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.views.activitys.Job.activity.CreateJob;
import com.chat.pickzon.app.new_ui.views.activitys.Job.activity.CreateJobSecondPage;
import com.chat.pickzon.app.new_ui.views.activitys.Job.activity.JobApplicants;
import com.chat.pickzon.app.new_ui.views.activitys.Job.activity.JobFilters;
import com.chat.pickzon.app.new_ui.views.activitys.Job.activity.JobHomeScreen;
import com.chat.pickzon.app.new_ui.views.activitys.Job.activity.MyJobs;
import com.chat.pickzon.app.new_ui.views.activitys.Job.activity.PostedJobs;
import com.chat.pickzon.stubserver.AccountEndpoints;
import com.chat.pickzon.stubserver.PagesEndpoints;
import com.chat.pickzon.stubserver.StubServer;
import com.chat.pickzon.tools.Device;
import com.chat.pickzon.tools.HomeScreen;
import com.chat.pickzon.tools.SignedIn;
import com.chat.pickzon.tools.Waits;
import com.google.android.material.chip.ChipGroup;
import com.google.gson.JsonObject;
import jobs.AppliedJobsFragment;
import jobs.SavedJobsFragment;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J6: the job screens JobHomeScreen opens: post a job (both pages), my posted jobs and their applicants, my saved and applied jobs, filters. */
@RunWith(RobolectricTestRunner.class)
public class JobScreensJobTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = StubServer.start();
    }

    @Before
    public void device() {
        Device.prepare(RuntimeEnvironment.getApplication());
    }

    @After
    public void closeApp() {
        HomeScreen.close();
    }

    @Test
    public void postAJobThenSeeItsApplicant() {
        String me = SignedIn.user(server, "rhea").get("_id").getAsString();
        String seeker = AccountEndpoints.createUser(server.store, "dev.sam", "sam@mail.test", "x", "Sam").get("_id").getAsString();
        PageFormJobTest.openSearchTab();
        JobHomeScreen home = Robolectric.buildActivity(JobHomeScreen.class).setup().get();
        home.findViewById(R.id.fabButton).performClick();
        CreateJob form = Robolectric.buildActivity(CreateJob.class, shadowOf(home).getNextStartedActivity()).setup().get();
        Waits.until("the form's lists", () -> form.getIndustryList().size() > 1);
        ((EditText) form.findViewById(R.id.edtWork)).setText("Backend engineer");
        pick(form, R.id.edtWorkPlace, 1);
        pick(form, R.id.edtIndustry, 0);
        pick(form, R.id.edJobType, 0);
        pick(form, R.id.edtAnuallSalary, 1);
        ((EditText) form.findViewById(R.id.edCompanyName)).setText("Rhea Labs");
        ((EditText) form.findViewById(R.id.edMinimumSalary)).setText("50000");
        ((EditText) form.findViewById(R.id.edMaxSalary)).setText("80000");
        ((EditText) form.findViewById(R.id.edJobOpening)).setText("2");
        form.findViewById(R.id.btnNext).performClick();
        CreateJobSecondPage second = Robolectric.buildActivity(CreateJobSecondPage.class, shadowOf(form).getNextStartedActivity()).setup().get();
        ((EditText) second.findViewById(R.id.edtJobDescription)).setText("Build and run our payment APIs.");
        ((EditText) second.findViewById(R.id.edtSkills)).setText("Java, SQL");
        second.findViewById(R.id.btnPostJob).performClick();
        Waits.until("my posted jobs", second::isFinishing);
        JsonObject job = server.store.find("jobs", j -> me.equals(j.get("userId").getAsString())).get(0);
        assertEquals("Remote", job.get("workplace").getAsString());
        assertEquals(2, job.getAsJsonArray("skills").size());

        PagesEndpoints.applyToJob(server.store, seeker, job.get("id").getAsString());
        PostedJobs posted = Robolectric.buildActivity(PostedJobs.class, shadowOf(second).getNextStartedActivity()).setup().get();
        View row = row(posted.findViewById(R.id.jobRecyclerview), "the posted job");
        assertEquals("Backend engineer", ((TextView) row.findViewById(R.id.userNameTextView)).getText().toString());
        row.findViewById(R.id.linJobApplicants).performClick();
        JobApplicants applicants = Robolectric.buildActivity(JobApplicants.class, shadowOf(posted).getNextStartedActivity()).setup().get();
        row(applicants.findViewById(R.id.jobsRecyclerView), "the applicant");
    }

    @Test
    public void savedAndAppliedJobsAndAFilter() {
        String me = SignedIn.user(server, "vik").get("_id").getAsString();
        String employer = AccountEndpoints.createUser(server.store, "acme", "hr@acme.test", "x", "Acme").get("_id").getAsString();
        JsonObject remote = PagesEndpoints.createJob(server.store, employer, "Android developer", "Acme");
        remote.addProperty("workplace", "Remote");
        JsonObject nurse = PagesEndpoints.createJob(server.store, employer, "Night nurse", "Acme Care");
        server.store.put("savedJobs", me + ":" + remote.get("id").getAsString(), link(remote, me));
        PagesEndpoints.applyToJob(server.store, me, nurse.get("id").getAsString());
        JobHomeScreen home = Robolectric.buildActivity(JobHomeScreen.class).setup().get();

        home.findViewById(R.id.myJobsTxt).performClick();
        MyJobs mine = Robolectric.buildActivity(MyJobs.class, shadowOf(home).getNextStartedActivity()).setup().get();
        row(tab(mine, SavedJobsFragment.class).findViewById(R.id.jobsuggestedrecylerview), "my saved job");
        row(tab(mine, AppliedJobsFragment.class).findViewById(R.id.appliedJobsrecylerview), "my applied job");

        home.findViewById(R.id.jobFilterTxt).performClick();
        JobFilters filters = Robolectric.buildActivity(JobFilters.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ChipGroup chips = filters.findViewById(R.id.chipGroup);
        Waits.until("the filters", () -> chips.getChildCount() > 0);
        for (int i = 0; i < chips.getChildCount(); i++) {
            if ("Remote".contentEquals(((TextView) chips.getChildAt(i)).getText())) chips.getChildAt(i).performClick();
        }
        View job = row(filters.findViewById(R.id.jobsRecyclerView), "the remote job");
        assertEquals("Android developer", ((TextView) job.findViewById(R.id.userNameTextView)).getText().toString());
    }

    private static void pick(CreateJob form, int field, int row) {
        form.findViewById(field).performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView)).performItemClick(null, row, row);
    }

    /** Waits for a list's single row and returns it. */
    private static View row(RecyclerView list, String what) {
        Waits.until(what, () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    private static View tab(MyJobs mine, Class<? extends Fragment> page) {
        Waits.until("the tab", () -> mine.getSupportFragmentManager().getFragments().stream().anyMatch(f -> page.isInstance(f) && f.getView() != null));
        return mine.getSupportFragmentManager().getFragments().stream().filter(page::isInstance).findFirst().get().getView();
    }

    private static JsonObject link(JsonObject job, String userId) {
        JsonObject saved = new JsonObject();
        saved.addProperty("jobId", job.get("id").getAsString());
        saved.addProperty("userId", userId);
        return saved;
    }
}
