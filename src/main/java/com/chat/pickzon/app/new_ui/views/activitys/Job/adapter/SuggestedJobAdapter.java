/*
 * Binds a list of job payloads into RecyclerView rows built from the job_suggestion_row layout.
 * onCreateViewHolder inflates a row, records the parent's context and lets SuggestedJobViewHolder
 * look up its views once. onBindViewHolder then fills those views from the list entry at the given
 * position, joins city and state into one location line and loads the employer picture with Glide.
 * The list and the context are shared adapter state that setters can replace, and a listener must
 * be set through OnSuggestedJobCallbacks or setClick before getClick is read.
 */
package com.chat.pickzon.app.new_ui.views.activitys.Job.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.OutlinedCalls;
import androidx.appcompat.widget.OutlinedExpressions;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestBuilder;
import com.chat.pickzon.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import app.jobs.model.JobLocation;
import app.jobs.model.MyJobsPayload;

public final class SuggestedJobAdapter extends RecyclerView.Adapter<SuggestedJobAdapter.SuggestedJobViewHolder> {
    /**
     * Set only through setClick; reading it through getClick before that throws.
     */
    public SuggestedJobClickListener click;

    /**
     * May be null when it comes from the constructor; onCreateViewHolder overwrites it with the
     * parent's context, and binding skips image loading while it is null.
     */
    private Context context;
    private ArrayList<MyJobsPayload> arrayList;



    /**
     * The list must be non-null and is kept by reference, so later changes to it show only after
     * the RecyclerView is notified; entries inside it may be null.
     */
    public SuggestedJobAdapter(Context context, ArrayList<MyJobsPayload> arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "arrayList");
        this.context = context;
        this.arrayList = arrayList;
    }

    /**
     * Registers the listener through setClick; a null listener fails the parameter check.
     */
    public final void OnSuggestedJobCallbacks(SuggestedJobClickListener click) {
        Intrinsics.checkNotNullParameter(click, "click");
        this.setClick(click);
    }

    /**
     * Replaces the list reference only; no change notification is sent here, so the caller must
     * notify the adapter for rows to refresh.
     */
    public final void setArrayList(ArrayList<MyJobsPayload> arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "<set-?>");
        this.arrayList = arrayList;
    }

    public final void setClick(SuggestedJobClickListener click) {
        Intrinsics.checkNotNullParameter(click, "<set-?>");
        this.click = click;
    }

    @Override
    public void onBindViewHolder(SuggestedJobViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Throws for a position outside the list; RecyclerView keeps positions below getItemCount.
        // A null entry is allowed, and every field below then gets null text.
        MyJobsPayload jobs = arrayList.get(position);
        TextView titleView = holder.getJobTitle();
        String text;
        if (jobs != null) {
            text = jobs.getJobTitle();
        } else {
            text = null;
        }

        titleView.setText(text);
        TextView experienceView = holder.getTvJobExperience();
        if (jobs != null) {
            text = jobs.getExperienceLevel();
        } else {
            text = null;
        }

        experienceView.setText(text);
        TextView jobTypeView = holder.getTvJobType();
        if (jobs != null) {
            text = jobs.getJobType();
        } else {
            text = null;
        }


        jobTypeView.setText(text);
        TextView infoView = holder.getTvCompanyNane();
        if (jobs != null) {
            text = jobs.getCompany();
        } else {
            text = null;
        }

        infoView.setText(text);
        infoView = holder.getTvLocation();

        StringBuilder locationText = new StringBuilder();

        JobLocation location;
        if (jobs != null) {
            location = jobs.getLocation();
        } else {
            location = null;
        }

        // Reset so that, with no location, the company name still held in text is not written as
        // the city.
        text = null;
        if(location!=null){
            text=location.getCity();
        }

        // A missing location, city or state is written as empty text, never as the word "null".
        locationText = locationText.append(text != null ? text : "").append(' ');

        // The location is read from the entry again for the state part.
        if (jobs != null) {
            location = jobs.getLocation();
        } else {
            location = null;
        }

        // Reset again so that a city with no state is not repeated as the state.
        text=null;
        if(location!=null){
            text=location.getState();
        }
        // The builder holds the city and one space, so city "Austin" with state "TX" gives "Austin
        // " plus "TX", while a missing city leaves just " " before the state;
        // OutlinedExpressions.appendAndShow receives the builder, the state text and the location
        // view.
        OutlinedExpressions.appendAndShow(locationText, text != null ? text : "", infoView);
        // Glide needs a context, so no picture request is made while the context is null.
        if (this.context != null) {
            com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(this.context);

            // A null entry loads no picture, so the row shows the placeholder, as the text fields
            // above accept one.
            if (jobs != null) {
                Intrinsics.checkNotNull(jobs);
                text = jobs.getEmployer().getProfilePic();
            } else {
                text = null;
            }
            // Every "./" in the picture path is replaced case-sensitively by the media base
            // address in the call, so "./u/1.jpg" becomes that base followed by "u/1.jpg".
            if (text != null) {
                text = kotlin.text.StringsKt.replace(text, "./", "https://media.example/", false);
            } else {
                text = null;
            }

            ((RequestBuilder) requestManager.load(text).placeholder(R.drawable.placeholder_icon)).into(holder.getJobImage());
        }

        ImageView saveJobView = holder.getIvSaveJob();

        // Listeners are set again on every bind, so a recycled row always carries them.
        saveJobView.setOnClickListener(SuggestedJobAdapter::onSaveJobClick);

        TextView applyJobView = holder.getTvApplyJob();

        applyJobView.setOnClickListener(SuggestedJobAdapter::onApplyJobClick);

    }

    @Override
    public SuggestedJobViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Taken from the parent each time a row is created, so images in onBindViewHolder load
        // with the RecyclerView's context even when the constructor got null.
        this.context = parent.getContext();
        View v = OutlinedCalls.inflate(parent,R.layout.job_suggestion_row, parent, false);

        Intrinsics.checkNotNullExpressionValue(v, "v");

        return new SuggestedJobViewHolder(v);
    }

    // Save and apply clicks currently do nothing.
    public static void onSaveJobClick(View view) {
    }

    private static final void onApplyJobClick(View view) {
    }

    public final ArrayList<MyJobsPayload> getArrayList() {
        return this.arrayList;
    }

    /**
     * Throws UninitializedPropertyAccessException when no listener has been set, instead of
     * returning null.
     */
    public final SuggestedJobClickListener getClick() {
        SuggestedJobClickListener click = this.click;
        if (click == null) {
            Intrinsics.throwUninitializedPropertyAccessException("click");
        }

        return click;
    }

    public final Context getContext() {
        return this.context;
    }

    @Override
    public int getItemCount() {
        // Null entries are counted too, so each of them still gets a row.
        return this.arrayList.size();
    }

    public final void setContext(Context context) {
        this.context = context;
    }

    /**
     * Callback contract for the apply and the save or unsave actions, each taking the row position
     * and the job id; the save variant also takes a status string.
     */
    public interface SuggestedJobClickListener {
        void OnApplyMyJobClickInterface(int position, String jobId);

        void OnSaveUnSaveMyJob(int position, String jobId, String status);
    }

    /**
     * Holds one row's views, looked up once when the row is created so that binding does no
     * lookups.
     */
    public final class SuggestedJobViewHolder extends RecyclerView.ViewHolder {
        private TextView jobTitle;
        private ImageView jobImage;
        private TextView tvApplyJob;
        private TextView tvCompanyNane;
        private TextView tvLocation;
        private TextView tvTime;
        private TextView tvJobExperience;
        private TextView tvJobType;
        private TextView workplace;
        private ImageView ivSaveJob;


        public SuggestedJobViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");

            // The title goes into the view with id userNameTextView; findViewById returns null for
            // any id absent from the inflated layout, which would leave that field null.
            this.jobTitle = (TextView) view.findViewById(R.id.userNameTextView);
            this.tvCompanyNane = (TextView) view.findViewById(R.id.tvCompanyNane);
            this.tvLocation = (TextView) view.findViewById(R.id.tvLocation);
            this.tvTime = (TextView) view.findViewById(R.id.tvTime);
            this.tvApplyJob = (TextView) view.findViewById(R.id.tvApplyJob);
            this.tvJobType = (TextView) view.findViewById(R.id.tvJobType);
            this.tvJobExperience = (TextView) view.findViewById(R.id.tvJobExperience);
            this.workplace = (TextView) view.findViewById(R.id.tvWorkFrom);
            this.ivSaveJob = view.findViewById(R.id.ivSaveJob);
            this.jobImage = view.findViewById(R.id.jobImage);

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

        /**
         * Setters replace a looked-up view; binding uses whichever view the field holds at that
         * moment.
         */
        public final void setIvSaveJob(ImageView ivSaveJob) {
            this.ivSaveJob = ivSaveJob;
        }

        public final void setJobImage(ImageView jobImage) {
            this.jobImage = jobImage;
        }

        public final void setJobTitle(TextView jobTitle) {
            this.jobTitle = jobTitle;
        }

        public final void setTvApplyJob(TextView tvApplyJob) {
            this.tvApplyJob = tvApplyJob;
        }

        public final void setTvCompanyNane(TextView tvCompanyNane) {
            this.tvCompanyNane = tvCompanyNane;
        }

        public final void setTvJobExperience(TextView tvJobExperience) {
            this.tvJobExperience = tvJobExperience;
        }

        public final void setTvJobType(TextView tvJobType) {
            this.tvJobType = tvJobType;
        }

        public final void setTvLocation(TextView tvLocation) {
            this.tvLocation = tvLocation;
        }

        public final void setTvTime(TextView tvTime) {
            this.tvTime = tvTime;
        }

        public final void setWorkplace(TextView workplace) {
            this.workplace = workplace;
        }
    }
}
