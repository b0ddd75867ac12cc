/*
 * Shows the user's saved jobs in a paged list, with a no-data label for empty or failed results.
 * onViewCreated binds the label and saveJobsrecylerview, attaches a LinearLayoutManager to the
 * view found by jobsuggestedrecylerview, and requests page pageNo from JobRepository. The result
 * of getMySavedJobs reaches handleSavedJobs through updateSavedJobs. Page 1 builds a new
 * SuggestedJobAdapter over the payload and sets it on that same jobsuggestedrecylerview view,
 * while later pages append to joblistdata and refresh the adapter. The factory and onCreate pass
 * two strings through the arguments bundle.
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
import com.chat.pickzon.app.new_ui.views.activitys.Job.adapter.SuggestedJobAdapter;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import app.jobs.model.JobsResponse;
import app.jobs.model.MyJobsPayload;

public final class SavedJobsFragment extends Fragment {
    /**
     * The single factory, made in the static initializer; the static newInstance forwards to it.
     */
    public final static SavedJobsFactory Companion;
    /**
     * Cleared to false after each successful page and after any exception while a response is
     * handled.
     */
    private boolean isLoading;


    /**
     * Bound in onViewCreated and guarded by its getter; the adapter and layout manager are set on
     * the jobsuggestedrecylerview view instead.
     */
    public RecyclerView saveJobsrecylerview;
    public TextView noDataTextView;

    /**
     * Null until the first successful response, then the total page count that response reports.
     */
    private Integer totalPageCount;

    private LinearLayoutManager layoutManager;
    private JobRepository jobviewModel;
    private ArrayList<MyJobsPayload> joblistdata;
    /**
     * Null until a page-1 response succeeds. An appended page that arrives first fails its
     * checkNotNull, and the catch shows the label.
     */
    private SuggestedJobAdapter myJobSuggestedAdapter;
    /**
     * Starts at 1. A value of 1 or lower means a fresh load in handleSavedJobs, and anything above
     * 1 means append.
     */
    private int pageNo = 1;
    private String param1;
    private String param2;

    static {
        Companion = new SavedJobsFactory(null);
    }

    public SavedJobsFragment() {
        super();
    }

    /**
     * Public entry to the private handler, called from the LiveData lambda in getSavedJobs.
     */
    public static void updateSavedJobs(SavedJobsFragment fragment, JobsResponse response) {
        SavedJobsFragment.handleSavedJobs(fragment, response);
    }

    /**
     * Success means status 1 with a non-empty payload. For example, status 1 with no jobs shows
     * the label and keeps the rows already listed.
     */
    private static final void handleSavedJobs(SavedJobsFragment fragment, JobsResponse response) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // A null response only dismisses the loader and leaves the label's visibility unchanged.
        if (response != null) {
            try {
                if (response.getStatus() == 1 && response.getPayload().size() > 0) {
                    fragment.isLoading = false;
                    fragment.totalPageCount = response.getTotalPages();
                    if (fragment.pageNo > 1) {
                        fragment.getNoDataTextView().setVisibility(View.GONE);
                        if (fragment.joblistdata != null) {
                            // Appended to the fragment's own list; a null list just skips the
                            // append.
                            fragment.joblistdata.addAll(response.getPayload());
                        }
                        RecyclerView.Adapter adapter = fragment.myJobSuggestedAdapter;
                        Intrinsics.checkNotNull(adapter);
                        // Full refresh, because the positions of the new rows are not passed to
                        // the adapter.
                        adapter.notifyDataSetChanged();
                    } else {
                        fragment.getNoDataTextView().setVisibility(View.GONE);
                        // The cast requires an ArrayList payload; any other List type throws into
                        // the catch below.
                        fragment.joblistdata = ((ArrayList<MyJobsPayload>) response.getPayload());
                        Context context = fragment.requireContext();
                        ArrayList<MyJobsPayload> jobs = fragment.joblistdata;
                        Intrinsics.checkNotNull(jobs);
                        SuggestedJobAdapter suggestedAdapter = new SuggestedJobAdapter(context, jobs);
                        fragment.myJobSuggestedAdapter = suggestedAdapter;
                        // Looks the list up through getView() rather than the bound
                        // saveJobsrecylerview field. A missing id gives null, and checkNotNull
                        // turns that into an exception caught below.
                        RecyclerView recyclerView = fragment.getView().findViewById(R.id.jobsuggestedrecylerview);
                        Intrinsics.checkNotNull(recyclerView);
                        recyclerView.setAdapter(fragment.myJobSuggestedAdapter);
                        // This second lookup returns the same view, which is then marked as fixed
                        // in size.
                        View sameRecyclerView = fragment.getView().findViewById(R.id.jobsuggestedrecylerview);
                        Intrinsics.checkNotNull(sameRecyclerView);
                        ((RecyclerView) sameRecyclerView).setHasFixedSize(true);
                        RecyclerView.Adapter adapter = fragment.myJobSuggestedAdapter;
                        Intrinsics.checkNotNull(adapter);
                        // Refreshes the newly bound adapter so its first rows are drawn.
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    fragment.getNoDataTextView().setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                // Any exception in the success path, such as a null payload, a failed cast or a
                // missing view, shows the label, clears loading and dismisses the loader.
                fragment.getNoDataTextView().setVisibility(View.VISIBLE);
                fragment.isLoading = false;
                LoaderUtils.cancel_loader();
                e.printStackTrace();
            }
        } else {
            LoaderUtils.cancel_loader();
        }
    }

    public final void getSavedJobs(int pageNo) {
        // Replaces the repository made in onViewCreated with one scoped to this fragment through
        // ViewModelProvider, which returns the same instance for as long as the fragment lives.
        jobviewModel = new ViewModelProvider(this).get(JobRepository.class);
        // Observation follows this fragment's view lifecycle.
        jobviewModel.getMySavedJobs(pageNo).observe(this.getViewLifecycleOwner(), response -> updateSavedJobs(this, response));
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
        return inflater.inflate(R.layout.fragment_saved_jobs, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        // This repository is overwritten in getSavedJobs before any request; joblistdata starts
        // empty so appends have a target.
        jobviewModel = new JobRepository();
        joblistdata =new ArrayList<>();

        View noDataView = view.findViewById(R.id.noDataTextView);
        // Fails at once if the layout lacks this id, instead of storing null.
        Intrinsics.checkNotNullExpressionValue(noDataView, "view.findViewById(R.id.noDataTextView)");
        this.setNoDataTextView(((TextView)noDataView));

        View listView = view.findViewById(R.id.saveJobsrecylerview);
        Intrinsics.checkNotNullExpressionValue(listView, "view.findViewById(R.id.saveJobsrecylerview)");
        this.setSaveJobsrecylerview(((RecyclerView)listView));
        // Stored, then attached to the jobsuggestedrecylerview view; if the layout has no such
        // view, it stays unattached.
        LinearLayoutManager manager = new LinearLayoutManager(this.requireContext());
        layoutManager = manager;
        // getView() returns the view from onCreateView here, since onViewCreated runs after that
        // view is set.
        RecyclerView suggestedRecyclerView = ((RecyclerView)this.getView().findViewById(R.id.jobsuggestedrecylerview));
        if(suggestedRecyclerView != null) {
            suggestedRecyclerView.setLayoutManager(manager);
        }
        // Starts the first load with pageNo, which is 1 unless setPageNo ran earlier.
        this.getSavedJobs(this.pageNo);
    }

    public final void setNoDataTextView(TextView noDataTextView) {
        // Rejects null, so once this has run getNoDataTextView returns a view.
        Intrinsics.checkNotNullParameter(noDataTextView, "<set-?>");
        this.noDataTextView = noDataTextView;
    }

    public final void setSaveJobsrecylerview(RecyclerView saveJobsrecylerview) {
        Intrinsics.checkNotNullParameter(saveJobsrecylerview, "<set-?>");
        this.saveJobsrecylerview = saveJobsrecylerview;
    }

    public static final SavedJobsFragment newInstance(String param1, String param2) {
        return SavedJobsFragment.Companion.newInstance(param1, param2);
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

    public final SuggestedJobAdapter getMyJobSuggestedAdapter() {
        return this.myJobSuggestedAdapter;
    }

    /**
     * Throws UninitializedPropertyAccessException, rather than returning null, until
     * setNoDataTextView has run.
     */
    public final TextView getNoDataTextView() {
        TextView textView = this.noDataTextView;
        if(textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("noDataTextView");
            throw null;
        }
        return textView;
    }

    public final int getPageNo() {
        return this.pageNo;
    }

    /**
     * Applies the same throw-until-bound contract to saveJobsrecylerview.
     */
    public final RecyclerView getSaveJobsrecylerview() {
        RecyclerView recyclerView = this.saveJobsrecylerview;
        if(recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("saveJobsrecylerview");
            throw null;
        }
        return recyclerView;
    }

    public final Integer getTotalPageCount() {
        return this.totalPageCount;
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

    public final void setMyJobSuggestedAdapter(SuggestedJobAdapter myJobSuggestedAdapter) {
        this.myJobSuggestedAdapter = myJobSuggestedAdapter;
    }

    public final void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public final void setTotalPageCount(Integer totalPageCount) {
        this.totalPageCount = totalPageCount;
    }

    public static final class SavedJobsFactory {
        private SavedJobsFactory() {
            super();
        }

        /**
         * Delegates to the private constructor; the static initializer passes null for the marker.
         */
        public SavedJobsFactory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Rejects null strings and stores both under the keys param1 and param2, which onCreate
         * reads back.
         */
        public final SavedJobsFragment newInstance(String param1, String param2) {
            Intrinsics.checkNotNullParameter(param1, "param1");
            Intrinsics.checkNotNullParameter(param2, "param2");
            SavedJobsFragment fragment = new SavedJobsFragment();
            Bundle args = new Bundle();
            args.putString("param1", param1);
            args.putString("param2", param2);
            fragment.setArguments(args);
            return fragment;
        }
    }

}
