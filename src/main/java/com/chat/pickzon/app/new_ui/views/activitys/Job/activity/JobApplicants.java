/*
 * Lists job applicants using the shared job-list layout, with the chip row hidden and the title
 * and empty text changed. onCreate asks JobRepository.getJobApplicants for the "jobId" extra, or
 * an empty id when there is none, and observes the result. The observer refills the list that the
 * adapter holds and redraws it. The "No applicants yet" text shows whenever that list ends up
 * empty.
 */
package com.chat.pickzon.app.new_ui.views.activitys.Job.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.views.activitys.Job.JobRepository;
import com.chat.pickzon.app.new_ui.views.activitys.Job.SuggestedJobModel;
import com.chat.pickzon.app.new_ui.views.activitys.Job.SuggestedJobPayload;
import com.chat.pickzon.app.new_ui.views.activitys.Job.adapter.JobSuggestionAdapter;

import java.util.ArrayList;

/**
 * Applicants of one posted job (job/fetch-job-applicants), read from the "jobId" extra; without
 * one, of all the user's posted jobs.
 */
public final class JobApplicants extends AppCompatActivity {

    private RecyclerView jobsRecyclerView;
    private TextView noDataTextView;
    private ProgressBar progressBar;
    private JobSuggestionAdapter applicantsAdapter;
    /**
     * The adapter is given this same instance. The field is final, so contents changed in
     * onApplicants reach the adapter through notifyDataSetChanged.
     */
    private final ArrayList<SuggestedJobPayload> applicants = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_list_screen);
        ImageView backicon = findViewById(R.id.backicon);
        TextView txtTitle = findViewById(R.id.txtTitle);
        jobsRecyclerView = findViewById(R.id.jobsRecyclerView);
        noDataTextView = findViewById(R.id.noDataTextView);
        progressBar = findViewById(R.id.progress_bar);
        // This screen uses the layout that JobFilters also fills, so the chip group must be hidden
        // here.
        findViewById(R.id.chipGroup).setVisibility(View.GONE);
        txtTitle.setText("Applicants");
        noDataTextView.setText("No applicants yet");
        backicon.setOnClickListener(view -> finish());
        jobsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        applicantsAdapter = new JobSuggestionAdapter(this, applicants);
        jobsRecyclerView.setAdapter(applicantsAdapter);

        // PostedJobAdapter, its only caller, passes no extras: an empty job id asks for the applicants
        // of all my posted jobs.
        String jobId = getIntent().getStringExtra("jobId") == null ? "" : getIntent().getStringExtra("jobId");
        progressBar.setVisibility(View.VISIBLE);
        JobRepository jobviewModel = new ViewModelProvider(this).get(JobRepository.class);
        // observe ties the callback to this activity's lifecycle, so a result arriving after the
        // screen is destroyed is not delivered to it.
        jobviewModel.getJobApplicants(jobId, "applicants", 1).observe(this, this::onApplicants);
    }

    private void onApplicants(SuggestedJobModel response) {
        progressBar.setVisibility(View.GONE);
        // The list is cleared before the checks. A null response, or a status other than 1, leaves
        // it empty and shows the no-data text instead of keeping stale rows.
        applicants.clear();
        if (response != null && response.getStatus() == 1 && response.getPayload() != null) {
            applicants.addAll(response.getPayload());
        }
        // Visibility is set on every result, so a later non-empty result hides the text again.
        noDataTextView.setVisibility(applicants.isEmpty() ? View.VISIBLE : View.GONE);
        applicantsAdapter.notifyDataSetChanged();
    }
}
