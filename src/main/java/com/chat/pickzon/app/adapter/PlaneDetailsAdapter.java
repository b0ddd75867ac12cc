/*
 * Lists subscription plans as RecyclerView rows, writing each plan's name, description, post
 * count, duration and creation date into labelled TextViews. onCreateViewHolder inflates each row
 * with the stored activity as context. The holder caches the row's five TextViews once, and
 * onBindViewHolder fills them from the SubscriptionPlan at that position. The creation date
 * arrives as a UTC timestamp string and is shown in the device's local time as dd-MM-yyyy
 * HH:mm:ss.
 */
package com.chat.pickzon.app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chat.pickzon.R;
import com.chat.pickzon.app.activity.CheckUserPlaneDetailsActivity;
import com.chat.pickzon.app.activity.SubscriptionPlan;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

public final class PlaneDetailsAdapter extends RecyclerView.Adapter<PlaneDetailsAdapter.PlaneDetailsViewHolder> {



    /**
     * Serves as the inflation context, so replacing it through the setter affects only rows
     * created afterwards.
     */
    private CheckUserPlaneDetailsActivity checkUserPlaneDetailsActivity;
    private ArrayList<SubscriptionPlan> planeDataList;


    public PlaneDetailsAdapter(CheckUserPlaneDetailsActivity checkUserPlaneDetailsActivity, ArrayList<SubscriptionPlan> planeDataList) {

        this.checkUserPlaneDetailsActivity = checkUserPlaneDetailsActivity;
        this.planeDataList = planeDataList;
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows; a null list throws NullPointerException here.
        return this.planeDataList.size();
    }

    
    @Override
    public PlaneDetailsViewHolder onCreateViewHolder(
            
            ViewGroup parent, int viewType) {

        View itemView =
                LayoutInflater.from(this.checkUserPlaneDetailsActivity).inflate(R.layout.plande_data_layout, parent, false);
        return new PlaneDetailsViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(PlaneDetailsViewHolder holder, int position) {
        // Any exception in this block escapes via sneakyThrow. This includes a ClassCastException
        // from a wrong item type, and a ParseException or NullPointerException from a createdAt
        // that is malformed or null.
        try {
            Object item = this.planeDataList.get(position);
            SubscriptionPlan planeData = (SubscriptionPlan) item;
            holder.getNameTextView().setText("Plan Name :- " + planeData.name);
            holder.getDescriptionTextView().setText("Plan Description :- " + planeData.description);
            holder.getNoOfPostTextView().setText("No. of posts :- " + planeData.noOfPost);
            holder.getDurationTextView().setText("Total Duration :- " + planeData.duration + " days");
            // Quoting 'Z' matches it as a literal character, so the parser's zone is set to UTC
            // explicitly.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            String createdAt = planeData.createdAt;
            Date date = dateFormat.parse(createdAt);
            // Formats in the device's default zone, so the shown time is local time.
            dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
            // For example, a createdAt of the form yyyy-MM-ddT10:15:30.000Z on a device at UTC+2
            // is shown as dd-MM-yyyy 12:15:30.
            String formattedDate = dateFormat.format(date);
            holder.getCreatedAtTextView().setText("Plan Start Date:- " + formattedDate);
        } catch (Throwable thrown) {
            // onBindViewHolder declares no checked exceptions, so ParseException is rethrown
            // unchecked, keeping its own type and stack trace.
            throw sneakyThrow(thrown);
        }

    }

    // Rethrows any throwable, checked ones included, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased and checks nothing at runtime. The RuntimeException return type
        // only lets callers write throw sneakyThrow(...), and nothing is ever returned.
        throw (T) thrown;
    }

   
    public final CheckUserPlaneDetailsActivity getCheckUserPlaneDetailsActivity() {
        return this.checkUserPlaneDetailsActivity;
    }

    public final void setCheckUserPlaneDetailsActivity( CheckUserPlaneDetailsActivity checkUserPlaneDetailsActivity) {
        this.checkUserPlaneDetailsActivity = checkUserPlaneDetailsActivity;
    }

   
    public final ArrayList<SubscriptionPlan> getPlaneDataList() {
        return this.planeDataList;
    }

    /**
     * Only the list reference is replaced; the adapter is not notified, so rows keep their old
     * data until a notify call.
     */
    public final void setPlaneDataList( ArrayList<SubscriptionPlan> planeDataList) {
        this.planeDataList = planeDataList;
    }

    /**
     * Being static, the holder keeps no adapter reference, and binding reuses its cached views
     * instead of searching the view tree each time.
     */
    public static final class PlaneDetailsViewHolder extends RecyclerView.ViewHolder {
        private TextView nameTextView;
        private TextView descriptionTextView;
        private TextView noOfPostTextView;
        private TextView durationTextView;
        private TextView createdAtTextView;


        public PlaneDetailsViewHolder( View itemView) {

            super(itemView);
            // A missing ID leaves the field null, and a view that is not a TextView throws
            // ClassCastException here.
            View view = itemView.findViewById(R.id.nameTextView);
            this.nameTextView = (TextView) view;
            view = itemView.findViewById(R.id.descriptionTextView);
            this.descriptionTextView = (TextView) view;
            view = itemView.findViewById(R.id.noOfPostTextView);
            this.noOfPostTextView = (TextView) view;
            view = itemView.findViewById(R.id.durationTextView);
            this.durationTextView = (TextView) view;
            view = itemView.findViewById(R.id.createdAtTextView);
            this.createdAtTextView = (TextView) view;
        }

       
        public final TextView getNameTextView() {
            return this.nameTextView;
        }

        /**
         * The setters only swap the cached reference. The row layout is unchanged, and later binds
         * write to the new view.
         */
        public final void setNameTextView( TextView nameTextView) {
            this.nameTextView = nameTextView;
        }

       
        public final TextView getDescriptionTextView() {
            return this.descriptionTextView;
        }

        public final void setDescriptionTextView( TextView descriptionTextView) {
            this.descriptionTextView = descriptionTextView;
        }

       
        public final TextView getNoOfPostTextView() {
            return this.noOfPostTextView;
        }

        public final void setNoOfPostTextView( TextView noOfPostTextView) {
            this.noOfPostTextView = noOfPostTextView;
        }

       
        public final TextView getDurationTextView() {
            return this.durationTextView;
        }

        public final void setDurationTextView( TextView durationTextView) {
            this.durationTextView = durationTextView;
        }

       
        public final TextView getCreatedAtTextView() {
            return this.createdAtTextView;
        }

        public final void setCreatedAtTextView( TextView createdAtTextView) {
            this.createdAtTextView = createdAtTextView;
        }
    }
}
