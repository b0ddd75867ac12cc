/*
 * Builds a chip for every job type, industry and workplace string from getCreateFromData, in that
 * order, all in one chip group. Tapping a chip calls getSearchJobs with that chip's text and
 * observes the result. The result replaces the contents of joblistdata, which the adapter shares,
 * and all rows are redrawn. The activity is also the adapter's listener: a details tap opens
 * JobDetails, and a save tap goes to saveUnsaveJob and toasts the reply's message.
 */
package com.chat.pickzon.app.new_ui.views.activitys.Job.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.views.activitys.Job.JobRepository;
import com.chat.pickzon.app.new_ui.views.activitys.Job.SuggestedJobModel;
import com.chat.pickzon.app.new_ui.views.activitys.Job.SuggestedJobPayload;
import com.chat.pickzon.app.new_ui.views.activitys.Job.adapter.JobSuggestionAdapter;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.util.ArrayList;
import java.util.List;

import app.jobs.model.CreateJobFormData;

/**
 * Filters jobs by one of the job form's values (job type, industry or work place): the values come
 * from job/get-job-form as chips, and picking one searches jobs for it.
 */
public final class JobFilters extends AppCompatActivity implements JobSuggestionAdapter.JobSuggestionListener {

    private ChipGroup chipGroup;
    private RecyclerView jobsRecyclerView;
    private TextView noDataTextView;
    private ProgressBar progressBar;
    private JobRepository jobviewModel;
    private JobSuggestionAdapter jobSuggestedAdapter;
    /**
     * The adapter receives this exact list. Searches change its contents in place and never
     * replace the reference.
     */
    private final ArrayList<SuggestedJobPayload> joblistdata = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_list_screen);
        ImageView backicon = findViewById(R.id.backicon);
        TextView txtTitle = findViewById(R.id.txtTitle);
        chipGroup = findViewById(R.id.chipGroup);
        jobsRecyclerView = findViewById(R.id.jobsRecyclerView);
        noDataTextView = findViewById(R.id.noDataTextView);
        progressBar = findViewById(R.id.progress_bar);
        txtTitle.setText("Filter jobs");
        backicon.setOnClickListener(view -> finish());
        jobsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        jobSuggestedAdapter = new JobSuggestionAdapter(this, joblistdata);
        jobSuggestedAdapter.OnSuggestedJobCallbacks(this);
        jobsRecyclerView.setAdapter(jobSuggestedAdapter);

        jobviewModel = new ViewModelProvider(this).get(JobRepository.class);
        progressBar.setVisibility(View.VISIBLE);
        // The progress bar stays visible until form data arrives. A null response, a status other
        // than 1, or a missing payload hides it and leaves the chip group empty.
        jobviewModel.getCreateFromData().observe(this, this::onFormData);
    }

    private void onFormData(CreateJobFormData data) {
        progressBar.setVisibility(View.GONE);
        if (data == null || data.getStatus() != 1 || data.getPayload() == null) {
            return;
        }
        addChips(data.getPayload().getJobTypes());
        addChips(data.getPayload().getJobIndustries());
        addChips(data.getPayload().getJobWorkplaces());
    }

    private void addChips(List<String> values) {
        // A null list from the payload adds no chips. The other two groups are still added.
        if (values == null) {
            return;
        }
        for (String value : values) {
            // Chips are created in code, one per value. Each one captures its own value for the
            // search.
            Chip chip = new Chip(this);
            chip.setText(value);
            chip.setCheckable(true);
            // The search uses the captured text of the tapped chip, not the checked state of the
            // group.
            chip.setOnClickListener(view -> searchJobs(value));
            chipGroup.addView(chip);
        }
    }

    private void searchJobs(String filter) {
        progressBar.setVisibility(View.VISIBLE);
        // Every tap starts a new request and attaches another observer for this activity.
        // Whichever result arrives is shown through onJobs.
        jobviewModel.getSearchJobs(1, filter).observe(this, this::onJobs);
    }

    private void onJobs(SuggestedJobModel response) {
        progressBar.setVisibility(View.GONE);
        // Each result replaces the previous list. A null or failed search empties it and shows the
        // no-data text.
        joblistdata.clear();
        if (response != null && response.getStatus() == 1 && response.getPayload() != null) {
            joblistdata.addAll(response.getPayload());
        }
        noDataTextView.setVisibility(joblistdata.isEmpty() ? View.VISIBLE : View.GONE);
        jobSuggestedAdapter.notifyDataSetChanged();
    }

    @Override
    public void OnApplyJobClickInterface(int layoutPosition, String jobid) {
    }

    @Override
    public void OnJobDetailsClickInterface(int layoutPosition, String jobid) {
        Intent intent = new Intent(this, JobDetails.class);
        // JobDetails receives the id under "jobId".
        intent.putExtra("jobId", jobid);
        startActivity(intent);
    }

    @Override
    public void OnSaveUnSaveJob(int layoutPosition, String jobid, String key) {
        // The id and key are passed on exactly as the adapter supplied them. joblistdata is not
        // changed here; the redraw only rebinds the current items. A null reply shows nothing.
        jobviewModel.saveUnsaveJob(jobid, key).observe(this, response -> {
            if (response != null) {
                Toast.makeText(this, "" + response.getMessage(), Toast.LENGTH_SHORT).show();
                jobSuggestedAdapter.notifyDataSetChanged();
            }
        });
    }
}
