/*
 * Shows a paged list of suggested jobs and sends the user on to other job screens. onCreate builds
 * the views, attaches the scroll listener and asks for page 1. Every page request goes through
 * JobRepository, and its LiveData result lands in onSuggestedJobsResult. That handler installs a
 * new adapter for page 1 or appends later pages to the same list. pageNo, totalPageCount and
 * isLoading are shared by the scroll listener and the result handler, and together they decide
 * when the next page is fetched. The adapter calls back into this activity for detail, apply and
 * save or unsave taps, and a successful save or unsave result redraws the list.
 */
package com.chat.pickzon.app.new_ui.views.activitys.Job.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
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
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

public final class JobHomeScreen extends AppCompatActivity implements JobSuggestionAdapter.JobSuggestionListener {

            private RecyclerView jobsuggestedrecylerview;
            private JobSuggestionAdapter jobSuggestedAdapter;
            private JobRepository jobviewModel;
            public FloatingActionButton fabButton;

            public ShimmerFrameLayout shimmerLayout;
            public EditText search;

            private LinearLayoutManager layoutManager;

            /**
             * Set to true when a next page is requested, and cleared only when a non-empty
             * successful page arrives or result handling throws; while it is true the scroll
             * listener asks for no further page.
             */
            private boolean isLoading;
            /**
             * Page being shown or requested, starting at 1; it is incremented before the request,
             * so the result handler reads the number of the page the response belongs to.
             */
            private int pageNo = 1;

            /**
             * Rows behind the adapter: replaced by the first page's payload and appended to for
             * every later page.
             */
            private ArrayList<SuggestedJobPayload> joblistdata;
            /**
             * Total pages reported by the last successful response; null until one arrives.
             */
            private Integer totalPageCount;


            @Override
            public void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.activity_job_home_screen);
                jobviewModel = new JobRepository();


                joblistdata = new ArrayList<>();
                // Order matters: init creates the layout manager and finds the RecyclerView that
                // managepagination relies on, and only then is page 1 requested.
                init();
                managepagination();
                getJobSuggestions(pageNo);
            }

            /**
             * Each of these handlers takes the clicked View and only starts another screen,
             * passing no extras.
             */
            public void myjobs(View view) {
            startActivity(new Intent(this,MyJobs.class));
            }

            public void postedjobs(View view) {
                startActivity(new Intent(this,PostedJobs.class));

            }

            public void jobdetail(View view) {
                startActivity(new Intent(this,JobDetails.class));

            }

            public void gotodetail(View view) {
                startActivity(new Intent(this,SearchJob.class));

            }


        public void filter(View view) {
                startActivity(new Intent(this,JobFilters.class));
            }

            private void init() {

                fabButton = findViewById(R.id.fabButton);
                shimmerLayout = findViewById(R.id.shimmerLayout);
                search = findViewById(R.id.search);
                shimmerLayout.setVisibility(View.VISIBLE);


                jobsuggestedrecylerview = findViewById(R.id.jobsuggestedrecylerview);

                layoutManager = new LinearLayoutManager(this);
                if (jobsuggestedrecylerview != null) {
                    jobsuggestedrecylerview.setLayoutManager(layoutManager);
                }

                // With focus turned off, tapping the search field opens SearchJob instead of
                // raising the keyboard.
                search.setFocusable(false);
                search.setClickable(true);

                fabButton.setOnClickListener(view -> {
                    startActivity(new Intent(this, CreateJob.class));

                });
                search.setOnClickListener(view -> {
                    startActivity(new Intent(this, SearchJob.class));

                });

            }

            /**
             * Obtains the activity's JobRepository from ViewModelProvider and observes the
             * LiveData returned for this page on this activity's lifecycle, so results are
             * delivered only while the activity is at least started.
             */
            public void getJobSuggestions(int page) {
                jobviewModel = new ViewModelProvider(this).get(JobRepository.class);
                jobviewModel.getSuggestedJobs(page).observe(this, this::onSuggestedJobsResult);

            }

            /**
             * A null response only hides the shimmer. A response with status 1 and a non-empty
             * payload records the total page count and shows the rows. Any other status or an
             * empty payload changes nothing but the shimmer.
             */
            private void onSuggestedJobsResult(SuggestedJobModel response) {
                if (response != null) {
                    try {

                        shimmerLayout.setVisibility(View.GONE);

                        if (response.getStatus() == 1) {
                            if (response.getPayload().size() > 0) {
                                isLoading = false;
                                totalPageCount = response.getTotalPages();
                                // Example: the first response, with pageNo 1, takes the else
                                // branch and creates the adapter over its payload. After one
                                // scroll-triggered request pageNo is 2, so those rows are appended
                                // to the same list and the existing adapter redraws.
                                if (pageNo > 1) {
                                    if (joblistdata != null) {
                                        joblistdata.addAll(response.getPayload());
                                    }
                                    jobSuggestedAdapter.notifyDataSetChanged();

                                } else {
                                    joblistdata = (ArrayList<SuggestedJobPayload>) response.getPayload();
                                    jobSuggestedAdapter = new JobSuggestionAdapter(this, joblistdata);
                                    jobsuggestedrecylerview.setAdapter(jobSuggestedAdapter);
                                    jobsuggestedrecylerview.setHasFixedSize(true);
                                    jobSuggestedAdapter.notifyDataSetChanged();
                                }
                                // Registers this activity for the adapter's row callbacks after
                                // every page that is shown.
                                if (jobSuggestedAdapter != null)
                                    jobSuggestedAdapter.OnSuggestedJobCallbacks(this);

                            }


                        }

                    } catch (Exception e) {
                        // An exception while handling still clears isLoading and hides the
                        // shimmer, so a later scroll can request a page again.
                        isLoading = false;
                        shimmerLayout.setVisibility(View.GONE);
                        e.printStackTrace();
                    }
                } else {
                    shimmerLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void OnJobDetailsClickInterface(int layoutPosition, String jobid) {
                // Opens the details screen for the tapped row, passing its id under the extra key
                // jobId.
                Intent intent = new Intent(this, JobDetails.class);
                intent.putExtra("jobId", jobid);
                startActivity(intent);

            }

            @Override
            public void OnApplyJobClickInterface(int layoutPosition, String jobid) {

            }

            @Override
            public void OnSaveUnSaveJob(int layoutPosition, String jobid, String key) {

            saveUnsaveJobs(layoutPosition,jobid,key);
            }

            /**
             * Sends the job id and key through JobRepository and observes the returned LiveData;
             * each answer goes to onSaveUnsaveResult.
             */
            private void saveUnsaveJobs(int layoutPosition,String jobid, String key) {
                jobviewModel=new ViewModelProvider(this).get(JobRepository.class);
                jobviewModel.saveUnsaveJob(jobid, key)
                        .observe(this, data->{
                            onSaveUnsaveResult(data);
                        });
            }

            /**
             * Both branches show the server message in a toast; concatenating with an empty string
             * turns a null message into the text null. Only status 1 also redraws the list, and a
             * null response does nothing.
             */
            private void onSaveUnsaveResult(SuggestedJobModel response) {

                if(response!=null) {
                    try {
                        if (response.getStatus() == 1) {
                            Toast.makeText(this, "" + response.getMessage(), Toast.LENGTH_SHORT).show();
                            android.util.Log.d("Tag", " saveeeeeee "+ response);
                            jobSuggestedAdapter.notifyDataSetChanged();

                        }else{
                            Toast.makeText(this, "" + response.getMessage(), Toast.LENGTH_SHORT).show();

                        }

                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                }

            }

            /**
             * Adds the listener only if the RecyclerView was found in the layout. On each scroll
             * it checks whether the end of the list is visible and, if more pages exist and none
             * is in flight, requests the next one.
             */
            public void managepagination() {
                if (jobsuggestedrecylerview != null) {

                    jobsuggestedrecylerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                            super.onScrollStateChanged(recyclerView, newState);
                            recyclerView.canScrollVertically(1);
                        }

                        @Override
                        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                            super.onScrolled(recyclerView, dx, dy);
                            // Example: with 20 items loaded, 6 rows attached and the first visible
                            // at position 14, 6 + 14 = 20 reaches the item count, so the end
                            // counts as visible. With the first visible at 10 the sum is 16 and
                            // the method returns.
                            int visibleItemCount = layoutManager.getChildCount();
                            int totalItemCount = layoutManager.getItemCount();
                            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                            layoutManager.findLastCompletelyVisibleItemPosition();
                            // Only load more once the end of the list is visible
                            if (!((visibleItemCount + firstVisibleItemPosition) >= totalItemCount && firstVisibleItemPosition >= 0)) {
                                return;
                            }

                            // Example: with totalPageCount 3, reaching the end on page 1 requests
                            // page 2 and sets isLoading, so further scroll events are ignored
                            // until page 2 is handled; once pageNo reaches 3 no more requests are
                            // made.
                            if (pageNo < totalPageCount && !isLoading) {
                                pageNo++;
                                isLoading = true;
                                getJobSuggestions(pageNo);
                            }
                        }

                    });

                }
            }

            /**
             * Plain accessors follow. Setting pageNo or totalPageCount changes which page the next
             * end-of-list scroll asks for, and none of them has other side effects.
             */
            public FloatingActionButton getFabButton() {
                return fabButton;
            }

            public void setFabButton(FloatingActionButton fabButton) {
                this.fabButton = fabButton;
            }

            public EditText getSearch() {
                return search;
            }

            public void setSearch(EditText search) {
                this.search = search;
            }

            public ShimmerFrameLayout getShimmerLayout() {
                return shimmerLayout;
            }

            public void setShimmerLayout(ShimmerFrameLayout shimmerLayout) {
                this.shimmerLayout = shimmerLayout;
            }

            public JobSuggestionAdapter getJobSuggestedAdapter() {
                return jobSuggestedAdapter;
            }

            public void setJobSuggestedAdapter(JobSuggestionAdapter jobSuggestedAdapter) {
                this.jobSuggestedAdapter = jobSuggestedAdapter;
            }

            public ArrayList<SuggestedJobPayload> getJoblistdata() {
                return joblistdata;
            }

            public void setJoblistdata(ArrayList<SuggestedJobPayload> joblistdata) {
                this.joblistdata = joblistdata;
            }

            public RecyclerView getJobsuggestedrecylerview() {
                return jobsuggestedrecylerview;
            }

            public void setJobsuggestedrecylerview(RecyclerView jobsuggestedrecylerview) {
                this.jobsuggestedrecylerview = jobsuggestedrecylerview;
            }

            public JobRepository getJobviewModel() {
                return jobviewModel;
            }

            public void setJobviewModel(JobRepository jobviewModel) {
                this.jobviewModel = jobviewModel;
            }

            public LinearLayoutManager getLayoutManager() {
                return layoutManager;
            }

            public void setLayoutManager(LinearLayoutManager layoutManager) {
                this.layoutManager = layoutManager;
            }

            public int getPageNo() {
                return pageNo;
            }

            public void setPageNo(int pageNo) {
                this.pageNo = pageNo;
            }

            public Integer getTotalPageCount() {
                return totalPageCount;
            }

            public void setTotalPageCount(Integer totalPageCount) {
                this.totalPageCount = totalPageCount;
            }

        }
