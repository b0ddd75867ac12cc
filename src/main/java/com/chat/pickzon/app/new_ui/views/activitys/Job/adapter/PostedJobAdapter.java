/*
 * Binds jobs the user posted to recycler rows showing title, company, an applicant count, a
 * city-and-state line and the employer picture. Tapping the applicants area starts the
 * JobApplicants screen from the adapter's context, while the edit icon's listener runs a handler
 * that does nothing. The context is set at construction and replaced by the parent's context
 * whenever a holder is created; both image loading and the applicants intent depend on it.
 */
package com.chat.pickzon.app.new_ui.views.activitys.Job.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.views.activitys.Job.activity.JobApplicants;

import java.util.ArrayList;

import app.jobs.model.Location;
import app.jobs.model.PostedJobPayload;

public final class PostedJobAdapter extends RecyclerView.Adapter<PostedJobAdapter.PostedJobViewHolder> {
    public PostedJobListener click;
    /**
     * Shared by Glide loading and the applicants intent; onCreateViewHolder overwrites it with the
     * RecyclerView's context.
     */
    private Context context;

    /**
     * Its size is the row count; entries may be null, and binding checks each read.
     */
    private ArrayList<PostedJobPayload> arrayList;

    public final class PostedJobViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivEditOption;

        private ImageView jobImage;

        private TextView jobTitle;

        private LinearLayout linJobApplicants;

        private TextView tvApplicants;

        private TextView tvCompanyNane;

        private TextView tvLocation;

        private TextView tvTime;

        /**
         * Caches the row views once; the title is read from the view with id userNameTextView.
         */
        public PostedJobViewHolder(View view) {
            super(view);
            this.jobTitle = (TextView) view.findViewById(R.id.userNameTextView);
            this.tvCompanyNane = (TextView) view.findViewById(R.id.tvCompanyNane);
            this.tvLocation = (TextView) view.findViewById(R.id.tvLocation);
            this.tvTime = (TextView) view.findViewById(R.id.tvTime);
            this.ivEditOption = (ImageView) view.findViewById(R.id.ivEditOption);
            this.jobImage = (ImageView) view.findViewById(R.id.jobImage);
            this.linJobApplicants = (LinearLayout) view.findViewById(R.id.linJobApplicants);
            // tvApplicants resolves the same tvTime id as tvTime, so both fields point at one
            // view, and that view ends up showing the applicant count.
            this.tvApplicants = (TextView) view.findViewById(R.id.tvTime);
        }

        public final ImageView getIvEditOption() {
            return this.ivEditOption;
        }

        public final ImageView getJobImage() {
            return this.jobImage;
        }

        public final TextView getJobTitle() {
            return this.jobTitle;
        }

        public final LinearLayout getLinJobApplicants() {
            return this.linJobApplicants;
        }

        public final TextView getTvApplicants() {
            return this.tvApplicants;
        }

        public final TextView getTvCompanyNane() {
            return this.tvCompanyNane;
        }

        public final TextView getTvLocation() {
            return this.tvLocation;
        }

        public final TextView getTvTime() {
            return this.tvTime;
        }

        public final void setIvEditOption(ImageView imageView) {
            this.ivEditOption = imageView;
        }

        public final void setJobImage(ImageView imageView) {
            this.jobImage = imageView;
        }

        public final void setJobTitle(TextView textView) {
            this.jobTitle = textView;
        }

        public final void setLinJobApplicants(LinearLayout linearLayout) {
            this.linJobApplicants = linearLayout;
        }

        public final void setTvApplicants(TextView textView) {
            this.tvApplicants = textView;
        }

        public final void setTvCompanyNane(TextView textView) {
            this.tvCompanyNane = textView;
        }

        public final void setTvLocation(TextView textView) {
            this.tvLocation = textView;
        }

        public final void setTvTime(TextView textView) {
            this.tvTime = textView;
        }
    }

    /**
     * Takes a position and a string for opening a popup menu; the host registers it through
     * OnEditPostedJobCallback.
     */
    public interface PostedJobListener {
        void OnOpenPopupMenu(int i, String str);
    }

    public PostedJobAdapter(Context context, ArrayList<PostedJobPayload> arrayList) {
        this.arrayList = arrayList;
        this.context = context;
    }

    // The edit option has no action of its own.
    private static final void onEditOption(View view) {
    }

    private static final void openApplicants(PostedJobAdapter adapter, View view) {
        // The intent names only the target class. It is started only when a context is present;
        // otherwise the tap does nothing.
        Intent intent = new Intent(adapter.context, JobApplicants.class);
        Context context = adapter.context;
        if (context != null) {
            context.startActivity(intent);
        }
    }

    /**
     * Same as setClick; hosts can read the stored listener back through getClick.
     */
    public final void OnEditPostedJobCallback(PostedJobListener click) {
        setClick(click);
    }

    public final ArrayList<PostedJobPayload> getArrayList() {
        return this.arrayList;
    }

    public final PostedJobListener getClick() {
        return this.click;
    }

    public final Context getContext() {
        return this.context;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        // The list is kept as given, not copied, so outside edits change this count; it must not
        // be null.
        return this.arrayList.size();
    }

    public final void setArrayList(ArrayList<PostedJobPayload> arrayList) {
        this.arrayList = arrayList;
    }

    public final void setClick(PostedJobListener postedJobListener) {
        this.click = postedJobListener;
    }

    public final void setContext(Context context) {
        this.context = context;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(PostedJobViewHolder holder, int i) {
        PostedJobPayload postedJobPayload = this.arrayList.get(i);
        TextView jobTitle = holder.getJobTitle();
        jobTitle.setText(postedJobPayload != null ? postedJobPayload.getJobTitle() : null);
        TextView tvCompanyNane = holder.getTvCompanyNane();
        tvCompanyNane.setText(postedJobPayload != null ? postedJobPayload.getCompany() : null);
        TextView tvApplicants = holder.getTvApplicants();
        // A count of 3 gives "3 applicants"; the text goes into the shared tvTime view.
        tvApplicants.setText((postedJobPayload != null ? Integer.valueOf(postedJobPayload.getApplicantCount()) : null) + " applicants");
        TextView tvLocation = holder.getTvLocation();
        Location location;
        String city;
        // The location is fetched again for the state with the same null checks, so city and state
        // are each null whenever the payload or its location is.
        if (postedJobPayload != null && (location = postedJobPayload.getLocation()) != null) {
            city = location.getCity();
        } else {
            city = null;
        }
        String state;
        if (postedJobPayload != null && (location = postedJobPayload.getLocation()) != null) {
            state = location.getState();
        } else {
            state = null;
        }
        // City and state are joined by one space, for example "Austin Texas". A missing part is
        // written as empty text, never as the word "null".
        tvLocation.setText(((city != null ? city : "") + ' ' + (state != null ? state : "")).trim());
        Context context = this.context;
        if (context != null) {
            RequestManager requestManager = Glide.with(context);
            String profilePic = (postedJobPayload != null && postedJobPayload.getEmployer() != null)
                    ? postedJobPayload.getEmployer().getProfilePic() : null;
            // The picture path gets the same "./" to server base URL rewrite as in
            // JobSuggestionAdapter, matched case-sensitively on every occurrence.
            requestManager.load(profilePic != null ? kotlin.text.StringsKt.replace(profilePic, "./", "https://app-server.example/", false) : null)
                    .placeholder(R.drawable.placeholder_icon)
                    .into(holder.getJobImage());
        }
        ImageView ivEditOption = holder.getIvEditOption();
        // Rebinding sets both listeners again, so a recycled holder never keeps an older row's
        // handler. The applicants listener needs no position because it opens the same screen for
        // every row.
        ivEditOption.setOnClickListener(view -> onEditOptionClick(view));
        LinearLayout linJobApplicants = holder.getLinJobApplicants();
        linJobApplicants.setOnClickListener(view -> onApplicantsClick(this, view));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public PostedJobViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Replaces the constructor's context; the applicants intent and image loading then use
        // this one.
        this.context = parent.getContext();
        View v = androidx.activity.result.OutlinedCalls.inflate(parent, R.layout.postedjob_suggestion_row, parent, false);
        return new PostedJobViewHolder(v);
    }

    // Entry points used by the click listener classes.
    public static void onEditOptionClick(View view) {
        // These static entry points forward to the private handlers, and the edit path ends in an
        // empty method.
        onEditOption(view);
    }

    public static void onApplicantsClick(PostedJobAdapter adapter, View view) {
        openApplicants(adapter, view);
    }
}
