/*
 * Shows the user's applied jobs in a paged RecyclerView, with a no-data label for empty or failed
 * results. onViewCreated binds the label and the list, attaches a LinearLayoutManager and asks
 * JobRepository for page pageNo. The LiveData result reaches handleAppliedJobs through
 * updateAppliedJobs. Page 1 replaces joblistdata and builds a new SuggestedJobsAdapter over it,
 * while any higher page appends to joblistdata and refreshes the existing adapter. The nested
 * factory packs two strings into the arguments bundle that onCreate reads back, and the view
 * getters throw until onViewCreated has bound the views.
 */
package jobs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.pickzon.R;
import com.chat.pickzon.app.Simpleclasses.LoaderUtils;
import com.chat.pickzon.app.new_ui.views.activitys.Job.JobRepository;
import com.chat.pickzon.app.new_ui.views.activitys.Job.adapter.SuggestedJobsAdapter;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import app.jobs.model.JobsResponse;
import app.jobs.model.MyJobsPayload;

public final class AppliedJobsFragment extends Fragment {
    /**
     * The single factory, made in the static initializer; the static newInstance forwards to it.
     */
    public final static AppliedJobsFactory Companion;
    public RecyclerView appliedJobsrecylerview;
    public TextView noDataTextView;

    /**
     * Cleared to false after each successful page and after any exception while a response is
     * handled.
     */
    private boolean isLoading;
    private LinearLayoutManager layoutManager;
    private ArrayList<MyJobsPayload> joblistdata;
    private JobRepository jobviewModel;

    /**
     * Null until the first successful response, then the total page count that response reports.
     */
    private Integer totalPageCount;

    private String param1;
    private String param2;
    /**
     * Starts at 1. handleAppliedJobs treats 1 or lower as a fresh load and anything above 1 as a
     * page to append.
     */
    private int pageNo = 1;

    /**
     * Null until a page-1 response succeeds. A page above 1 that arrives first fails its
     * checkNotNull, and the catch turns that into the no-data label.
     */
    private SuggestedJobsAdapter aplliedJobAdapter;

    static {
        Companion = new AppliedJobsFactory(null);
    }

    public AppliedJobsFragment() {
        super();
    }

    /**
     * ViewModelProvider(this) scopes the repository to this fragment and replaces the instance
     * made in onViewCreated. Observation follows this fragment's view lifecycle, not the
     * hosting activity's.
     */
    private final void getAppliedJobs(int pageNo) {
        jobviewModel = new ViewModelProvider(this).get(JobRepository.class);
        // Must run after onCreateView has returned a view, because getViewLifecycleOwner throws
        // otherwise; onViewCreated meets this.
        jobviewModel.getAplliedJOb(pageNo).observe(this.getViewLifecycleOwner(), response -> updateAppliedJobs(this, response));
    }

    /**
     * Result handler shared by the LiveData lambda and SwitchObserver case 0. Success means status
     * 1 with a non-empty payload. For example, status 1 with zero jobs, or status 0, leaves the
     * list untouched and shows the label.
     */
    private static final void handleAppliedJobs(AppliedJobsFragment fragment, JobsResponse response) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // A null response only dismisses the loader and leaves the label's visibility as it was.
        if (response != null) {
            try {
                if (response.getStatus() == 1 && response.getPayload().size() > 0) {
                    fragment.isLoading = false;
                    fragment.totalPageCount = response.getTotalPages();
                    if (fragment.pageNo > 1) {
                        // Hidden on every successful page, since an earlier response may have
                        // shown it.
                        fragment.getNoDataTextView().setVisibility(View.GONE);
                        if (fragment.joblistdata != null) {
                            // Appended to the list this fragment keeps; if that list is null, the
                            // guard just skips the append.
                            fragment.joblistdata.addAll(response.getPayload());
                        }
                        RecyclerView.Adapter adapter = fragment.aplliedJobAdapter;
                        Intrinsics.checkNotNull(adapter);
                        // Full refresh, because the positions of the appended rows are not passed
                        // to the adapter.
                        adapter.notifyDataSetChanged();
                    } else {
                        fragment.getNoDataTextView().setVisibility(View.GONE);
                        // The cast needs the payload to be an ArrayList; any other List type
                        // throws here and lands in the catch below.
                        fragment.joblistdata = ((ArrayList) response.getPayload());
                        Context context = fragment.requireContext();
                        ArrayList<MyJobsPayload> jobs = fragment.joblistdata;
                        Intrinsics.checkNotNull(jobs);
                        // A fresh adapter is built for each page-1 response, so reloading page 1
                        // discards the rows shown before.
                        fragment.aplliedJobAdapter = new SuggestedJobsAdapter(context, jobs);
                        RecyclerView recyclerView = fragment.getAppliedJobsrecylerview();
                        Intrinsics.checkNotNull(recyclerView);
                        recyclerView.setAdapter(fragment.aplliedJobAdapter);
                        RecyclerView sameRecyclerView = fragment.getAppliedJobsrecylerview();
                        Intrinsics.checkNotNull(sameRecyclerView);
                        // Tells RecyclerView that adapter changes do not resize the list view
                        // itself, so it can skip a relayout on such changes.
                        sameRecyclerView.setHasFixedSize(true);
                        RecyclerView.Adapter adapter = fragment.aplliedJobAdapter;
                        Intrinsics.checkNotNull(adapter);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    fragment.getNoDataTextView().setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                fragment.getNoDataTextView().setVisibility(View.VISIBLE);
                fragment.isLoading = false;
                LoaderUtils.cancel_loader();
                e.printStackTrace();
            }
        } else {
            LoaderUtils.cancel_loader();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the fragment was built without newInstance; both params then stay null.
        Bundle args = this.getArguments();
        if (args != null) {
            String value = args.getString("param1");
            this.param1 = value;
            this.param2 = args.getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_applied_jobs, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The list starts empty so an appended page has somewhere to go before page 1 arrives; the
        // repository made here is replaced in getAppliedJobs.
        jobviewModel = new JobRepository();
        joblistdata = new ArrayList<MyJobsPayload>();

        View noDataView = view.findViewById(R.id.noDataTextView);
        // Fails at once if the layout lacks this id, instead of storing null.
        Intrinsics.checkNotNullExpressionValue(noDataView, "view.findViewById(R.id.noDataTextView)");
        this.setNoDataTextView(((TextView) noDataView));

        View listView = view.findViewById(R.id.appliedJobsrecylerview);
        Intrinsics.checkNotNullExpressionValue(listView, "view.findViewById(R.id.appliedJobsrecylerview)");
        this.setAppliedJobsrecylerview(((RecyclerView) listView));
        // Stored and attached before the first request, so the list can lay out as soon as an
        // adapter is set.
        LinearLayoutManager manager = new LinearLayoutManager(this.requireContext());
        layoutManager = manager;
        RecyclerView recyclerView = this.getAppliedJobsrecylerview();
        if (recyclerView != null) {
            recyclerView.setLayoutManager(manager);
        }

        // Starts the first load with pageNo, which is 1 unless setPageNo ran earlier.
        this.getAppliedJobs(this.pageNo);
    }

    public final void setAppliedJobsrecylerview(RecyclerView appliedJobsrecylerview) {
        // Rejects null, so once this has run getAppliedJobsrecylerview returns a view.
        Intrinsics.checkNotNullParameter(appliedJobsrecylerview, "<set-?>");
        this.appliedJobsrecylerview = appliedJobsrecylerview;
    }

    public final void setNoDataTextView(TextView noDataTextView) {
        Intrinsics.checkNotNullParameter(noDataTextView, "<set-?>");
        this.noDataTextView = noDataTextView;
    }

    /**
     * Public entry to the private handler, called from the lambda in getAppliedJobs and from
     * SwitchObserver case 0.
     */
    public static void updateAppliedJobs(AppliedJobsFragment fragment, JobsResponse response) {
        AppliedJobsFragment.handleAppliedJobs(fragment, response);
    }

    public static final AppliedJobsFragment newInstance(String param1, String param2) {
        return AppliedJobsFragment.Companion.newInstance(param1, param2);
    }

    public final SuggestedJobsAdapter getAplliedJobAdapter() {
        return this.aplliedJobAdapter;
    }

    /**
     * Throws UninitializedPropertyAccessException, rather than returning null, when read before
     * onViewCreated.
     */
    public final RecyclerView getAppliedJobsrecylerview() {
        RecyclerView recyclerView = this.appliedJobsrecylerview;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appliedJobsrecylerview");
            throw null;
        }
        return recyclerView;
    }

    public final ArrayList<MyJobsPayload> getJoblistdata() {
        return this.joblistdata;
    }

    public final JobRepository getJobviewModel() {
        return this.jobviewModel;
    }

    public final LinearLayoutManager getLayoutManager() {
        return this.layoutManager;
    }

    /**
     * The label follows the same contract: this throws until setNoDataTextView has run.
     */
    public final TextView getNoDataTextView() {
        TextView textView = this.noDataTextView;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("noDataTextView");
            throw null;
        }
        return textView;
    }

    public final int getPageNo() {
        return this.pageNo;
    }

    public final Integer getTotalPageCount() {
        return this.totalPageCount;
    }

    public final void setAplliedJobAdapter(SuggestedJobsAdapter aplliedJobAdapter) {
        this.aplliedJobAdapter = aplliedJobAdapter;
    }

    public final void setJoblistdata(ArrayList<MyJobsPayload> joblistdata) {
        this.joblistdata = joblistdata;
    }

    public final void setJobviewModel(JobRepository jobviewModel) {
        this.jobviewModel = jobviewModel;
    }

    public final void setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public final void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public final void setTotalPageCount(Integer totalPageCount) {
        this.totalPageCount = totalPageCount;
    }

    public static final class AppliedJobsFactory {
        private AppliedJobsFactory() {
            super();
        }


        /**
         * Delegates to the private constructor; the static initializer passes null for the marker.
         */
        public AppliedJobsFactory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Rejects null strings and stores both under the keys param1 and param2, which onCreate
         * reads back.
         */
        public final AppliedJobsFragment newInstance(String param1, String param2) {
            Intrinsics.checkNotNullParameter(param1, "param1");
            Intrinsics.checkNotNullParameter(param2, "param2");
            AppliedJobsFragment fragment = new AppliedJobsFragment();
            Bundle args = new Bundle();
            args.putString("param1", param1);
            args.putString("param2", param2);
            fragment.setArguments(args);
            return fragment;
        }
    }

}
