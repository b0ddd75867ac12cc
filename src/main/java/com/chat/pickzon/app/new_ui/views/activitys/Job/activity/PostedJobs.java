/*
 * Shows the user's posted jobs in a RecyclerView, with a shimmer placeholder until a response
 * arrives. onCreate sets the layout, initview finds the views and creates the job list, and
 * getJobs asks the JobRepository view model for a page and observes the LiveData result, which
 * reaches onPostedJobsLoaded through handlePostedJobs. That handler hides the shimmer, then either
 * adds the page to joblistdata and shows it or shows the empty text. The list, the adapter, pageNo
 * and totalPageCount are the state it reads and updates; deleteJob follows the same observe
 * pattern with its own result handler.
 */
package com.chat.pickzon.app.new_ui.views.activitys.Job.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.views.activitys.Job.JobRepository;
import com.chat.pickzon.app.new_ui.views.activitys.Job.adapter.PostedJobAdapter;
import com.facebook.shimmer.ShimmerFrameLayout;

import okhttp3.ResponseBody;
import java.util.ArrayList;
import java.util.Collection;

import app.jobs.model.PostedJobModel;
import app.jobs.model.PostedJobPayload;


import kotlin.jvm.internal.Intrinsics;


public final class PostedJobs extends AppCompatActivity {
   public ImageView backicon;
   /**
    * Set false when a page loads or when handling fails.
    */
   private boolean isLoading;
   public RecyclerView jobRecyclerview;
   /**
    * Created empty in initview and shared with the adapter, so appending to it and notifying is
    * enough to show a new page.
    */
   private ArrayList<PostedJobPayload> joblistdata;
   /**
    * Replaced by the activity-scoped instance from ViewModelProvider on each getJobs or deleteJob
    * call.
    */
   private JobRepository jobviewModel;
   private LinearLayoutManager layoutManager;
   public TextView noDataTextView;
   /**
    * Page being requested, starting at 1; a value above 1 makes the handler append instead of
    * creating the adapter.
    */
   private int pageNo = 1;
   private PostedJobAdapter postedJobsAdapter;
   public ShimmerFrameLayout shimmerLayout;
   /**
    * Total pages reported by the last successful response; null until one arrives.
    */
   private Integer totalPageCount;

   /**
    * Observes the repository's delete result for this activity's lifecycle; a null LiveData means
    * nothing is observed.
    */
   private final void deleteJob() {
      this.jobviewModel = new ViewModelProvider(this).get(JobRepository.class);
      LiveData data = this.jobviewModel.deleteJob("");
      if (data != null) {
         data.observe(this, (Observer<ResponseBody>) response -> onJobDeleted(response));
      }

   }

   /**
    * The response goes to handlePostedJobs. Observation stops with this activity's
    * lifecycle.
    */
   private final void getJobs(int page) {
      // ViewModelProvider returns the same instance for this activity on every call, replacing the
      // plain one made in onCreate.
      this.jobviewModel = new ViewModelProvider(this).get(JobRepository.class);
      LiveData postedJobs = this.jobviewModel.getPostedJobs(page);
      // A null LiveData leaves the shimmer showing, since no response will reach the handler.
      if (postedJobs != null) {
         postedJobs.observe(this, (Observer<PostedJobModel>) response -> handlePostedJobs(this, response));
      }

   }

   private static final void onJobDeleted(ResponseBody response) {
   }

   /**
    * Handles one page response; all view work runs inside the try, so a failure only hides the
    * shimmer and logs.
    */
   private static final void onPostedJobsLoaded(PostedJobs activity, PostedJobModel response) {
      Intrinsics.checkNotNullParameter(activity, "this$0");
      if (response != null) {
         try {
            activity.getShimmerLayout().setVisibility(View.GONE);
            // Success needs status 1 and at least one entry; status 1 with an empty payload is
            // treated like a failure and shows the empty text.
            if (response.getStatus() == 1 && response.getPayload().size() > 0) {
               activity.isLoading = false;
               activity.totalPageCount = response.getTotalPages();
               // Later pages append to the shared list and notify the adapter; the first page
               // builds the adapter, e.g. pageNo 1 with 10 entries gives a list of 10 and a new
               // adapter on the RecyclerView.
               if (activity.pageNo > 1) {
                  ArrayList<PostedJobPayload> jobs = activity.joblistdata;
                  Intrinsics.checkNotNull(jobs);
                  jobs.addAll((Collection) response.getPayload());
                  PostedJobAdapter adapter = activity.postedJobsAdapter;
                  // Throws if no adapter exists yet, as when pageNo was raised before the first
                  // page loaded; the catch then hides the shimmer.
                  Intrinsics.checkNotNull(adapter);
                  adapter.notifyDataSetChanged();
               } else {
                  ArrayList<PostedJobPayload> jobs = activity.joblistdata;
                  Intrinsics.checkNotNull(jobs);
                  jobs.addAll((Collection) response.getPayload());
                  ArrayList<PostedJobPayload> adapterJobs = activity.joblistdata;
                  Intrinsics.checkNotNull(adapterJobs);
                  // The adapter gets the same list object that later pages append to.
                  activity.postedJobsAdapter = new PostedJobAdapter(activity, adapterJobs);
                  RecyclerView recyclerView = activity.getJobRecyclerview();
                  Intrinsics.checkNotNull(recyclerView);
                  recyclerView.setAdapter(activity.postedJobsAdapter);
               }
            } else {
               activity.getShimmerLayout().setVisibility(View.GONE);
               activity.getNoDataTextView().setVisibility(View.VISIBLE);
               activity.getJobRecyclerview().setVisibility(View.VISIBLE);
            }
         } catch (Exception e) {
            // Any exception in handling, such as a missing view or adapter, stops loading and
            // hides the shimmer; the list keeps whatever was added before the failure.
            activity.isLoading = false;
            activity.getShimmerLayout().setVisibility(View.GONE);
            e.printStackTrace();
         }

      } else {
         // A null response hides the shimmer without showing the empty text.
         activity.getShimmerLayout().setVisibility(View.GONE);
      }
   }

   private final void initview() {
      // Created before any request so the handler always has a list to append to.
      this.joblistdata = new ArrayList<>();
      View view = this.findViewById(R.id.backicon);
      Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.backicon)");
      this.setBackicon((ImageView) view);
      View recyclerView = this.findViewById(R.id.jobRecyclerview);
      Intrinsics.checkNotNullExpressionValue(recyclerView, "findViewById(R.id.jobRecyclerview)");
      this.setJobRecyclerview((RecyclerView) recyclerView);
      this.layoutManager = new LinearLayoutManager(this);
      this.getJobRecyclerview().setLayoutManager(this.layoutManager);
      View noDataView = this.findViewById(R.id.noDataTextView);
      Intrinsics.checkNotNullExpressionValue(noDataView, "findViewById(R.id.noDataTextView)");
      this.setNoDataTextView((TextView) noDataView);
      View shimmerView = this.findViewById(R.id.shimmerLayout);
      Intrinsics.checkNotNullExpressionValue(shimmerView, "findViewById(R.id.shimmerLayout)");
      this.setShimmerLayout((ShimmerFrameLayout) shimmerView);
      // The shimmer stays visible until the first response is handled.
      this.getShimmerLayout().setVisibility(View.VISIBLE);
      this.getBackicon().setOnClickListener(v -> handleBackIconClick(this, v));
   }

   private static final void onBackIconClicked(PostedJobs activity, View view) {
      Intrinsics.checkNotNullParameter(activity, "this$0");
      activity.finish();
   }

   @Override
   public void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      // The layout must be set before initview, whose findViewById calls need it, and initview
      // must run before getJobs so the views and list exist when the response is handled.
      this.setContentView(R.layout.activity_posted_jobs);
      // A plain instance; getJobs replaces it with the provider-scoped one.
      this.jobviewModel = new JobRepository();
      this.initview();
      this.getJobs(this.pageNo);
   }

   // Entry points used by the shared click and observer dispatchers.
   public static void handleBackIconClick(PostedJobs jobs, View view) {
      onBackIconClicked(jobs, view);
   }

   public static void handlePostedJobs(PostedJobs jobs, PostedJobModel response) {
      onPostedJobsLoaded(jobs, response);
   }

   /**
    * Throws UninitializedPropertyAccessException naming the field if called before initview has
    * set the view; the other view getters behave the same way.
    */
   public final RecyclerView getJobRecyclerview() {
      RecyclerView recyclerView = this.jobRecyclerview;
      if (recyclerView != null) {
         return recyclerView;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("jobRecyclerview");
         return null;
      }
   }

   public final ImageView getBackicon() {
      ImageView icon = this.backicon;
      if (icon != null) {
         return icon;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("backicon");
         return null;
      }
   }

   /**
    * Rejects null, so these view fields can only go from unset to set.
    */
   public final void setBackicon(ImageView backicon) {
      Intrinsics.checkNotNullParameter(backicon, "<set-?>");
      this.backicon = backicon;
   }

   public final void setJobRecyclerview(RecyclerView jobRecyclerview) {
      Intrinsics.checkNotNullParameter(jobRecyclerview, "<set-?>");
      this.jobRecyclerview = jobRecyclerview;
   }

   public final TextView getNoDataTextView() {
      TextView textView = this.noDataTextView;
      if (textView != null) {
         return textView;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("noDataTextView");
         return null;
      }
   }

   public final void setNoDataTextView(TextView noDataTextView) {
      Intrinsics.checkNotNullParameter(noDataTextView, "<set-?>");
      this.noDataTextView = noDataTextView;
   }

   public final ShimmerFrameLayout getShimmerLayout() {
      ShimmerFrameLayout layout = this.shimmerLayout;
      if (layout != null) {
         return layout;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("shimmerLayout");
         return null;
      }
   }

   public final void setShimmerLayout(ShimmerFrameLayout shimmerLayout) {
      Intrinsics.checkNotNullParameter(shimmerLayout, "<set-?>");
      this.shimmerLayout = shimmerLayout;
   }

   public final ArrayList<PostedJobPayload> getJoblistdata() {
      return this.joblistdata;
   }

   public final JobRepository getJobviewModel() {
      return this.jobviewModel;
   }

   public final LinearLayoutManager getLayoutManager() {
      return this.layoutManager;
   }

   public final int getPageNo() {
      return this.pageNo;
   }

   public final PostedJobAdapter getPostedJobsAdapter() {
      return this.postedJobsAdapter;
   }

   public final Integer getTotalPageCount() {
      return this.totalPageCount;
   }

   public final void setJoblistdata(ArrayList<PostedJobPayload> joblistdata) {
      this.joblistdata = joblistdata;
   }

   public final void setJobviewModel(JobRepository jobviewModel) {
      this.jobviewModel = jobviewModel;
   }

   public final void setLayoutManager(LinearLayoutManager layoutManager) {
      this.layoutManager = layoutManager;
   }

   /**
    * Changing the page only affects the next getJobs call and whether the handler appends or
    * rebuilds the adapter.
    */
   public final void setPageNo(int pageNo) {
      this.pageNo = pageNo;
   }

   public final void setPostedJobsAdapter(PostedJobAdapter postedJobsAdapter) {
      this.postedJobsAdapter = postedJobsAdapter;
   }

   public final void setTotalPageCount(Integer totalPageCount) {
      this.totalPageCount = totalPageCount;
   }
}
