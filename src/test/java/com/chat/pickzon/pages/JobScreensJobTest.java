/*
 * Walks the job posting flow against the stub server through CreateJob's first page,
 * CreateJobSecondPage, JobDetails, PostedJobs and JobApplicants. Each screen after the first is
 * built from the intent the previous screen started. Choice fields are filled by pick, which opens
 * a field's list dialog and clicks one row. row waits for a list's single row after laying the
 * list out. Two shorter cases check JobDetails' working hours and CreateJob's currency list, and
 * closeApp runs HomeScreen.close after each case.
 */
package com.chat.pickzon.pages;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.views.activitys.Job.activity.CreateJob;
import com.chat.pickzon.app.new_ui.views.activitys.Job.activity.CreateJobSecondPage;
import com.chat.pickzon.app.new_ui.views.activitys.Job.activity.JobApplicants;
import com.chat.pickzon.app.new_ui.views.activitys.Job.activity.JobDetails;
import com.chat.pickzon.app.new_ui.views.activitys.Job.activity.JobHomeScreen;
import com.chat.pickzon.app.new_ui.views.activitys.Job.activity.PostedJobs;
import com.chat.pickzon.stubserver.AccountEndpoints;
import com.chat.pickzon.stubserver.PagesEndpoints;
import com.chat.pickzon.tools.HomeScreen;
import com.chat.pickzon.tools.JobTest;
import com.chat.pickzon.tools.SignedIn;
import com.chat.pickzon.tools.Waits;
import com.google.android.material.chip.ChipGroup;
import com.google.gson.JsonObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J6: post a job from JobHomeScreen (both pages), its details with the skills, then my posted jobs and their applicants. */
@RunWith(RobolectricTestRunner.class)
public class JobScreensJobTest extends JobTest {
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
        // The pick calls below click fixed rows, so they wait until the industry list holds more
        // than one entry.
        Waits.until("the form's lists", () -> form.getIndustryList().size() > 1);
        ((EditText) form.findViewById(R.id.edtWork)).setText("Backend engineer");
        // Row 1 of the workplace list is stored as "Remote", which the job record is checked for
        // below.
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
        // Posting finishes the second page and starts PostedJobs; that recorded intent is used
        // further down.
        second.findViewById(R.id.btnPostJob).performClick();
        Waits.until("my posted jobs", second::isFinishing);
        // Only this user's job is read back; its skills array of 2 shows "Java, SQL" was split on
        // the comma.
        JsonObject job = server.store.find("jobs", j -> me.equals(j.get("userId").getAsString())).get(0);
        assertEquals("Remote", job.get("workplace").getAsString());
        assertEquals(2, job.getAsJsonArray("skills").size());
        JobDetails details = Robolectric.buildActivity(JobDetails.class, new Intent(home, JobDetails.class).putExtra("jobId", job.get("id").getAsString())).setup().get();
        ChipGroup skills = details.findViewById(R.id.tagsChip);
        Waits.until("the job's skills", () -> skills.getChildCount() == 2);
        // Chip text is trimmed before comparing, so whitespace left over from the split does not
        // matter.
        assertEquals("Java", ((TextView) skills.getChildAt(0)).getText().toString().trim());
        assertEquals("SQL", ((TextView) skills.getChildAt(1)).getText().toString().trim());

        // The application is stored before PostedJobs is built so the applicants screen later
        // finds exactly one applicant.
        PagesEndpoints.applyToJob(server.store, seeker, job.get("id").getAsString());
        PostedJobs posted = Robolectric.buildActivity(PostedJobs.class, shadowOf(second).getNextStartedActivity()).setup().get();
        View row = row(posted.findViewById(R.id.jobRecyclerview), "the posted job");
        assertEquals("Backend engineer", ((TextView) row.findViewById(R.id.userNameTextView)).getText().toString());
        row.findViewById(R.id.linJobApplicants).performClick();
        // The applicants button starts JobApplicants, whose list must settle at one row for the
        // seeker who applied.
        JobApplicants applicants = Robolectric.buildActivity(JobApplicants.class, shadowOf(posted).getNextStartedActivity()).setup().get();
        row(applicants.findViewById(R.id.jobsRecyclerView), "the applicant");
    }

    /** A job's details show its working hours, not its title again. */
    @Test
    public void theJobsDetailsShowItsWorkingHours() {
        String me = SignedIn.user(server, "nina").get("_id").getAsString();
        JsonObject job = PagesEndpoints.createJob(server.store, me, "Night nurse", "Acme Care");
        // jobTime is added to the returned job before the details screen loads it, giving a value
        // different from the title.
        job.addProperty("jobTime", "9 PM - 6 AM");
        JobDetails details = Robolectric.buildActivity(JobDetails.class, new Intent(RuntimeEnvironment.getApplication(), JobDetails.class)
                .putExtra("jobId", job.get("id").getAsString())).setup().get();
        TextView title = details.findViewById(R.id.tvJobTitle);
        Waits.until("the job's details", () -> "Night nurse".contentEquals(title.getText()));
        // The title reading Night nurse together with this text shows the hours field holds the
        // job time, not the title.
        assertEquals("9 PM - 6 AM", ((TextView) details.findViewById(R.id.tvWorkHours)).getText().toString());
    }

    /** The job form's currency box opens the currency list; the pick fills it. */
    @Test
    public void theCurrencyIsPickedFromItsList() {
        SignedIn.user(server, "tove");
        PageFormJobTest.openSearchTab();
        CreateJob form = Robolectric.buildActivity(CreateJob.class).setup().get();
        // Row 1 of the currency list fills the box with USD.
        pick(form, R.id.edCurrency, 1);
        assertEquals("USD", ((EditText) form.findViewById(R.id.edCurrency)).getText().toString());
    }

    /**
     * Clicks field to open its list dialog, then clicks row in that dialog's ListView; row is
     * passed as both the position and the id.
     */
    private static void pick(CreateJob form, int field, int row) {
        form.findViewById(field).performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView)).performItemClick(null, row, row);
    }

    /** Waits for a list's single row and returns it. */
    static View row(RecyclerView list, String what) {
        // Expects exactly one row: the wait holds only at a count of 1, and the returned item view
        // is always position 0 after measuring and laying out at 1000 by 4000.
        Waits.until(what, () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }
}
