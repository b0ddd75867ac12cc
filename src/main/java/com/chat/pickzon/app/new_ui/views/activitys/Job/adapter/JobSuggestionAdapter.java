/*
 * Binds a list of suggested jobs to recycler rows showing title, company, workplace, experience,
 * type, time, employer location, a bookmark icon and an employer picture. Clicks do not change
 * data here: the bookmark, the apply text and the whole row each report the row position and job
 * id to the listener held in click. The host must set that listener through
 * OnSuggestedJobCallbacks or setClick. The context used for image loading comes from the
 * constructor and is replaced by the parent's context each time a holder is created.
 */
package com.chat.pickzon.app.new_ui.views.activitys.Job.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.views.activitys.Job.Employer;
import com.chat.pickzon.app.new_ui.views.activitys.Job.SuggestedJobPayload;

import java.util.ArrayList;

import app.cache.CacheApplication;

public final class JobSuggestionAdapter extends RecyclerView.Adapter<JobSuggestionAdapter.JobSuggestionViewHolder> {
    /**
     * Every click handler calls this without a null check, so it has to be set before the first
     * bookmark, apply or row tap.
     */
    public JobSuggestionListener click;
    /**
     * Used here only to start Glide loads; onCreateViewHolder overwrites it with the
     * RecyclerView's context.
     */
    private Context context;

    /**
     * Its size is the row count. Entries may be null, and binding then leaves the text fields
     * empty and shows the plain bookmark.
     */
    private ArrayList<SuggestedJobPayload> arrayList;

    /**
     * Looks up every row view once when the holder is built, so binding only reads the cached
     * references.
     */
    public final class JobSuggestionViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivSaveJob;

        private ImageView jobImage;

        private TextView jobTitle;

        private LinearLayout mainlayout;

        private TextView tvApplyJob;

        private TextView tvCompanyNane;

        private TextView tvJobExperience;

        private TextView tvJobType;

        private TextView tvLocation;

        private TextView tvTime;

        private TextView workplace;

        public JobSuggestionViewHolder(View view) {
            super(view);
            // The title is read from the view with id userNameTextView, and workplace below is
            // read from tvWorkFrom, so these ids differ from the field names.
            this.jobTitle = (TextView) view.findViewById(R.id.userNameTextView);
            this.tvCompanyNane = (TextView) view.findViewById(R.id.tvCompanyNane);
            this.tvLocation = (TextView) view.findViewById(R.id.tvLocation);
            this.tvTime = (TextView) view.findViewById(R.id.tvTime);
            this.tvApplyJob = (TextView) view.findViewById(R.id.tvApplyJob);
            this.tvJobType = (TextView) view.findViewById(R.id.tvJobType);
            this.tvJobExperience = (TextView) view.findViewById(R.id.tvJobExperience);
            this.workplace = (TextView) view.findViewById(R.id.tvWorkFrom);
            this.ivSaveJob = (ImageView) view.findViewById(R.id.ivSaveJob);
            this.jobImage = (ImageView) view.findViewById(R.id.jobImage);
            this.mainlayout = (LinearLayout) view.findViewById(R.id.mainlayout);
        }

        public final ImageView getIvSaveJob() {
            return this.ivSaveJob;
        }

        public final ImageView getJobImage() {
            return this.jobImage;
        }

        public final TextView getJobTitle() {
            return this.jobTitle;
        }

        public final LinearLayout getMainlayout() {
            return this.mainlayout;
        }

        public final TextView getTvApplyJob() {
            return this.tvApplyJob;
        }

        public final TextView getTvCompanyNane() {
            return this.tvCompanyNane;
        }

        public final TextView getTvJobExperience() {
            return this.tvJobExperience;
        }

        public final TextView getTvJobType() {
            return this.tvJobType;
        }

        public final TextView getTvLocation() {
            return this.tvLocation;
        }

        public final TextView getTvTime() {
            return this.tvTime;
        }

        public final TextView getWorkplace() {
            return this.workplace;
        }

        public final void setIvSaveJob(ImageView imageView) {
            this.ivSaveJob = imageView;
        }

        public final void setJobImage(ImageView imageView) {
            this.jobImage = imageView;
        }

        public final void setJobTitle(TextView textView) {
            this.jobTitle = textView;
        }

        public final void setMainlayout(LinearLayout linearLayout) {
            this.mainlayout = linearLayout;
        }

        public final void setTvApplyJob(TextView textView) {
            this.tvApplyJob = textView;
        }

        public final void setTvCompanyNane(TextView textView) {
            this.tvCompanyNane = textView;
        }

        public final void setTvJobExperience(TextView textView) {
            this.tvJobExperience = textView;
        }

        public final void setTvJobType(TextView textView) {
            this.tvJobType = textView;
        }

        public final void setTvLocation(TextView textView) {
            this.tvLocation = textView;
        }

        public final void setTvTime(TextView textView) {
            this.tvTime = textView;
        }

        public final void setWorkplace(TextView textView) {
            this.workplace = textView;
        }
    }

    /**
     * All three callbacks receive the position captured at bind time and the job id from the
     * payload.
     */
    public interface JobSuggestionListener {
        void OnApplyJobClickInterface(int i, String str);

        void OnJobDetailsClickInterface(int i, String str);

        /**
         * The last string is the state to switch to: "1" asks to save and "0" asks to unsave.
         */
        void OnSaveUnSaveJob(int i, String str, String str2);
    }

    public JobSuggestionAdapter(Context context, ArrayList<SuggestedJobPayload> arrayList) {
        this.arrayList = arrayList;
        this.context = context;
    }

    private static final void toggleSavedJob(SuggestedJobPayload suggestedJobPayload, JobSuggestionAdapter adapter, int position, View view) {
        // Sends the opposite of the current flag: isSaved 0 sends "1", while 1 or any other value
        // sends "0"; for example, 2 also gives "0".
        if (suggestedJobPayload.isSaved() == 0) {
            adapter.getClick().OnSaveUnSaveJob(position, suggestedJobPayload.getJobId(), "1");
        } else {
            adapter.getClick().OnSaveUnSaveJob(position, suggestedJobPayload.getJobId(), "0");
        }
    }

    private static final void applyJob(JobSuggestionAdapter adapter, int position, SuggestedJobPayload suggestedJobPayload, View view) {
        JobSuggestionListener click = adapter.getClick();
        click.OnApplyJobClickInterface(position, suggestedJobPayload.getJobId());
    }

    private static final void openJobDetails(JobSuggestionAdapter adapter, int position, SuggestedJobPayload suggestedJobPayload, View view) {
        JobSuggestionListener click = adapter.getClick();
        click.OnJobDetailsClickInterface(position, suggestedJobPayload.getJobId());
    }

    /**
     * Same as setClick; it registers the listener that the three click handlers call.
     */
    public final void OnSuggestedJobCallbacks(JobSuggestionListener click) {
        setClick(click);
    }

    public final ArrayList<SuggestedJobPayload> getArrayList() {
        return this.arrayList;
    }

    public final JobSuggestionListener getClick() {
        return this.click;
    }

    public final Context getContext() {
        return this.context;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        // The constructor and setArrayList store the list as given, not copied, so outside edits
        // change this count; the list must not be null.
        return this.arrayList.size();
    }

    public final void setArrayList(ArrayList<SuggestedJobPayload> arrayList) {
        this.arrayList = arrayList;
    }

    public final void setClick(JobSuggestionListener jobSuggestionListener) {
        this.click = jobSuggestionListener;
    }

    public final void setContext(Context context) {
        this.context = context;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(JobSuggestionViewHolder holder, final int i) {
        // A null element is allowed: every field below checks for it, and setText(null) shows
        // empty text.
        final SuggestedJobPayload suggestedJobPayload = this.arrayList.get(i);
        TextView jobTitle = holder.getJobTitle();
        jobTitle.setText(suggestedJobPayload != null ? suggestedJobPayload.getJobTitle() : null);
        TextView workplace = holder.getWorkplace();
        workplace.setText(suggestedJobPayload != null ? suggestedJobPayload.getWorkplace() : null);
        TextView tvJobExperience = holder.getTvJobExperience();
        tvJobExperience.setText(suggestedJobPayload != null ? suggestedJobPayload.getExperienceLevel() : null);
        TextView tvJobType = holder.getTvJobType();
        tvJobType.setText(suggestedJobPayload != null ? suggestedJobPayload.getJobType() : null);
        TextView tvTime = holder.getTvTime();
        tvTime.setText(suggestedJobPayload != null ? suggestedJobPayload.getJobTime() : null);
        TextView tvCompanyNane = holder.getTvCompanyNane();
        tvCompanyNane.setText(suggestedJobPayload != null ? suggestedJobPayload.getCompany() : null);
        TextView tvLocation = holder.getTvLocation();
        Employer employer;
        // The location comes from the employer's livesIn, so a missing employer also leaves this
        // field empty.
        tvLocation.setText((suggestedJobPayload == null || (employer = suggestedJobPayload.getEmployer()) == null) ? null : employer.getLivesIn());
        if (suggestedJobPayload != null) {
            Employer currentEmployer = suggestedJobPayload.getEmployer();
            if (currentEmployer != null) {
                currentEmployer.getCelebrity();
            }
        }
        // Only an isSaved of exactly 1 gets the red bookmark; a null payload or any other value
        // gets the plain one. The drawables are read through CacheApplication's context, not this
        // adapter's.
        if (suggestedJobPayload != null && suggestedJobPayload.isSaved() == 1) {
            ImageView ivSaveJob = holder.getIvSaveJob();
            Context context = CacheApplication.context;
            ivSaveJob.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_bookmark_red));
        } else {
            ImageView ivSaveJob = holder.getIvSaveJob();
            Context context = CacheApplication.context;
            ivSaveJob.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_bookmark));
        }
        Context context = this.context;
        // onCreateViewHolder sets the context before any bind, so this check only skips the load
        // if setContext(null) was called.
        if (context != null) {
            RequestManager requestManager = Glide.with(context);
            String profilePic = (suggestedJobPayload == null || suggestedJobPayload.getEmployer() == null) ? null : suggestedJobPayload.getEmployer().getProfilePic();
            // Every "./" in the picture path, matched case-sensitively, is replaced by the server
            // base URL; for example, "./img/a.jpg" becomes that base followed by "img/a.jpg". A
            // null path reaches Glide as a null model, and the placeholder covers the loading
            // state.
            requestManager.load(profilePic != null ? kotlin.text.StringsKt.replace(profilePic, "./", "https://app-server.example/", false) : null)
                    .placeholder(R.drawable.placeholder_icon)
                    .into(holder.getJobImage());
        }
        ImageView ivSaveJob = holder.getIvSaveJob();
        // Listeners are set again on every bind so a recycled holder never keeps a previous row's
        // handler. Each lambda captures the payload and position as they were at this bind.
        ivSaveJob.setOnClickListener(view -> onSaveJobClick(suggestedJobPayload, this, i, view));
        TextView tvApplyJob = holder.getTvApplyJob();
        tvApplyJob.setOnClickListener(view -> onApplyJobClick(suggestedJobPayload, this, i, view));
        LinearLayout mainlayout = holder.getMainlayout();
        mainlayout.setOnClickListener(view -> onJobDetailsClick(suggestedJobPayload, this, i, view));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public JobSuggestionViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Replaces any constructor context with the parent's, and image loading then uses that
        // context.
        this.context = parent.getContext();
        View v = androidx.activity.result.OutlinedCalls.inflate(parent, R.layout.job_suggestion_row, parent, false);
        return new JobSuggestionViewHolder(v);
    }

    // Entry points used by the click listener classes.
    public static void onApplyJobClick(SuggestedJobPayload suggestedJobPayload, JobSuggestionAdapter adapter, int i, View view) {
        // These static methods reorder their arguments and forward to the private handlers, giving
        // the listener lambdas a public target.
        applyJob(adapter, i, suggestedJobPayload, view);
    }

    public static void onJobDetailsClick(SuggestedJobPayload suggestedJobPayload, JobSuggestionAdapter adapter, int i, View view) {
        openJobDetails(adapter, i, suggestedJobPayload, view);
    }

    public static void onSaveJobClick(SuggestedJobPayload suggestedJobPayload, JobSuggestionAdapter adapter, int i, View view) {
        toggleSavedJob(suggestedJobPayload, adapter, i, view);
    }
}
