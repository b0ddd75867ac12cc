/*
 * Shows a list of MyJobsPayload entries as job rows in a RecyclerView. onCreateViewHolder inflates
 * job_suggestion_row, records the parent's context and wraps the row in a SuggestedJobViewHolder,
 * which looks up its views once. onBindViewHolder then copies one entry's title, experience, job
 * type, company and location into those views, loads the employer picture with Glide, and wires
 * the save and apply buttons to the static handlers that the shared click listeners also reach.
 * The list is held by reference and can be swapped with setArrayList.
 */
package com.chat.pickzon.app.new_ui.views.activitys.Job.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chat.pickzon.R;

import java.util.ArrayList;

import app.jobs.model.JobLocation;
import app.jobs.model.MyJobsPayload;

import kotlin.jvm.internal.Intrinsics;

public final class SuggestedJobsAdapter extends RecyclerView.Adapter<SuggestedJobsAdapter.SuggestedJobViewHolder> {
   private ArrayList<MyJobsPayload> arrayList;
   /**
    * Stays null until OnSuggestedJobCallbacks or setClick stores a callback; getClick throws
    * before then.
    */
   public SuggestedJobsAdapter.SuggestedJobCallback click;
   /**
    * May be null from the constructor; onCreateViewHolder overwrites it with the parent's context
    * before any row is bound.
    */
   private Context context;

   public SuggestedJobsAdapter(Context context, ArrayList<MyJobsPayload> arrayList) {
      // The list must not be null, but its elements may be; binding handles a null entry.
      Intrinsics.checkNotNullParameter(arrayList, "arrayList");
      this.context = context;
      this.arrayList = arrayList;
   }

   /**
    * Stores the callback through setClick, so a null callback is rejected the same way.
    */
   public final void OnSuggestedJobCallbacks(SuggestedJobsAdapter.SuggestedJobCallback click) {
      Intrinsics.checkNotNullParameter(click, "click");
      this.setClick(click);
   }

   // No action is bound to the save and apply clicks.
   private static final void onSaveJob(View view) {
   }

   private static final void onApplyJob(View view) {
   }

   /**
    * Public bridges to the private handlers, called from this adapter's bindings and from the
    * shared click listeners.
    */
   public static void onApplyJobClicked(View view) {
      onApplyJob(view);
   }

   public static void onSaveJobClicked(View view) {
      onSaveJob(view);
   }

   public final ArrayList<MyJobsPayload> getArrayList() {
      return this.arrayList;
   }

   public final SuggestedJobsAdapter.SuggestedJobCallback getClick() {
      SuggestedJobsAdapter.SuggestedJobCallback callback = this.click;
      if (callback != null) {
         return callback;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("click");
         return null;
      }
   }

   public final Context getContext() {
      return this.context;
   }

   @Override
   public int getItemCount() {
      // The row count follows the live list, so changes to it show after a notify call.
      return this.arrayList.size();
   }

   @Override
   public void onBindViewHolder(SuggestedJobsAdapter.SuggestedJobViewHolder holder, int position) {
       Intrinsics.checkNotNullParameter(holder, "holder");
       // A null entry leaves every text view set to null and skips the image load.
       MyJobsPayload job = this.arrayList.get(position);
       holder.getJobTitle().setText(job != null ? job.getJobTitle() : null);
       holder.getTvJobExperience().setText(job != null ? job.getExperienceLevel() : null);
       holder.getTvJobType().setText(job != null ? job.getJobType() : null);
       holder.getTvCompanyNane().setText(job != null ? job.getCompany() : null);
       TextView tvLocation = holder.getTvLocation();
       StringBuilder builder = new StringBuilder();
       JobLocation location;
       String city;
       // Each location part is null when the entry or its location is null.
       if (job != null && (location = job.getLocation()) != null) {
          city = location.getCity();
       } else {
          city = null;
       }

       // The location reads as city, space, state, with a missing part replaced by an empty
       // string; trim removes the spare space, so city Austin with no state shows "Austin", and
       // neither part shows an empty text.
       StringBuilder locationText = builder.append(city != null ? city : "").append(' ');
       String state;
       if (job != null && (location = job.getLocation()) != null) {
          state = location.getState();
       } else {
          state = null;
       }

       locationText.append(state != null ? state : "");
       tvLocation.setText(locationText.toString().trim());
       Context context = this.context;
       if (context != null && job != null && job.getEmployer() != null) {
          // A null row or a row without an employer loads no image.
          Intrinsics.checkNotNull(job);
          // Every "./" in the picture path is rewritten to an absolute media base before loading;
          // a null path is passed to Glide as null, and the placeholder shows while the load runs.
          String profilePic = job.getEmployer().getProfilePic();
          ((RequestBuilder) Glide.with(context)
                .load(profilePic != null ? profilePic.replace("./", "https://media.example/") : null)
                .placeholder(R.drawable.placeholder_icon)).into(holder.getJobImage());
       }

       // Listeners are set on every bind, replacing the ones from the view's previous row, so a
       // recycled view never keeps an older row's listener.
       holder.getIvSaveJob().setOnClickListener(view -> onSaveJobClicked(view));
       holder.getTvApplyJob().setOnClickListener(view -> onApplyJobClicked(view));
   }

   @Override
   public SuggestedJobsAdapter.SuggestedJobViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
	   Intrinsics.checkNotNullParameter(parent, "parent");
	   // Captured here so onBindViewHolder has a context for Glide even if the constructor got
	   // null.
	   this.context = parent.getContext();
	   // Inflated with attachToRoot false because RecyclerView attaches the row itself.
	   View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.job_suggestion_row, parent, false);
	   Intrinsics.checkNotNullExpressionValue(view, "v");
	   return new SuggestedJobViewHolder(view);
   }

   /**
    * Replaces the list without notifying, so rows redraw only after a notify call.
    */
   public final void setArrayList(ArrayList<MyJobsPayload> arrayList) {
      Intrinsics.checkNotNullParameter(arrayList, "<set-?>");
      this.arrayList = arrayList;
   }

   public final void setClick(SuggestedJobsAdapter.SuggestedJobCallback click) {
      Intrinsics.checkNotNullParameter(click, "<set-?>");
      this.click = click;
   }

   public final void setContext(Context context) {
      this.context = context;
   }

   /**
    * Callback for apply and save actions, keyed by position and job id; save also carries a type.
    */
   public interface SuggestedJobCallback{
	       void OnApplyMyJobClickInterface(int pos,String id);
		   public void OnSaveUnSaveMyJob(int pos,String jobId,String type);
   }
   /**
    * An inner class, so each holder keeps a reference to its adapter; it looks up the row's views
    * once in the constructor.
    */
   public final class SuggestedJobViewHolder extends RecyclerView.ViewHolder {
      private ImageView ivSaveJob;
      private ImageView jobImage;
      private TextView jobTitle;
      private TextView tvApplyJob;
      private TextView tvCompanyNane;
      private TextView tvJobExperience;
      private TextView tvJobType;
      private TextView tvLocation;
      private TextView tvTime;
      private TextView workplace;

      public SuggestedJobViewHolder(View view) {
         super(view);
         Intrinsics.checkNotNullParameter(view, "view");
         // The title view is the one with id userNameTextView.
         this.jobTitle = (TextView)view.findViewById(R.id.userNameTextView);
         this.tvCompanyNane = (TextView)view.findViewById(R.id.tvCompanyNane);
         this.tvLocation = (TextView)view.findViewById(2131365674);
         this.tvTime = (TextView)view.findViewById(R.id.tvTime);
         this.tvApplyJob = (TextView)view.findViewById(R.id.tvApplyJob);
         this.tvJobType = (TextView)view.findViewById(R.id.tvJobType);
         this.tvJobExperience = (TextView)view.findViewById(R.id.tvJobExperience);
         // The workplace field is filled from tvWorkFrom.
         this.workplace = (TextView)view.findViewById(R.id.tvWorkFrom);
         this.ivSaveJob = (ImageView)view.findViewById(R.id.ivSaveJob);
         this.jobImage = (ImageView)view.findViewById(R.id.jobImage);
      }

      /**
       * The getters return null for any view the row layout lacks, since findViewById returns null
       * there.
       */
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
       * Setters replace a cached view reference without touching the layout.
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
