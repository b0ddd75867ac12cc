/*
 * Shows the saved contacts as a selectable list for one status privacy type, with a running count
 * of selected contacts and a search by name or number. The constructor loads the contacts from the
 * contact database and pre-selects those whose ids were saved for the same privacy type. Taps and
 * setSelectAll then flip the selection flag on the Contact objects and keep totalSelected in step.
 * The filter swaps mDisplayedValues for a subset of mData, but both lists hold the same Contact
 * objects, so selections made during a search remain after it is cleared.
 */
package com.chat.pickzon.status.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.pickzon.R;
import com.chat.pickzon.app.utils.AppLogger;
import com.chat.pickzon.app.utils.ChatContactUtils;
import com.chat.pickzon.app.widget.CircleImageView;
import com.chat.pickzon.core.CoreController;
import com.chat.pickzon.core.database.ContactDatabase;
import com.chat.pickzon.core.model.Contact;
import com.chat.pickzon.core.service.AppConstants;
import com.chat.pickzon.status.controller.interfaces.ItemClickListener;
import com.squareup.picasso.Picasso;

import status.StatusPreferences;
import status.StatusUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class PrivacyContactsAdapter extends RecyclerView.Adapter<PrivacyContactsAdapter.PrivacyContactViewHolder> implements Filterable {
    private static final String TAG = "d";

    /**
     * Full list that every search runs against; after the constructor, mDisplayedValues refers to
     * this same list object until a filter result replaces it.
     */
    private ArrayList<Contact> mData;
    private ArrayList<Contact> mDisplayedValues;
    private Context context;
    private ContactDatabase contactDB_sqlite;
    private ChatContactUtils getcontactname;
    private ItemClickListener onListClickListener;
    private String type;
    private boolean selectAllClicked=false;
    /**
     * Selected contacts across the whole list, including ones hidden by a search; the constructor
     * seeds it from the saved ids, and taps and setSelectAll change it by one for each contact
     * whose flag flips.
     */
    private int totalSelected=0;
    private List<String> previousSelectedUsers=new ArrayList<>();

    public PrivacyContactsAdapter(Context context, String type, boolean selectAllClicked,ItemClickListener onListClickListener) {
        this.context = context;
        this.contactDB_sqlite =
                CoreController.getContactSqliteDBintstance(context);
        this.getcontactname = new ChatContactUtils(context);
        this.mData = contactDB_sqlite.getSavedScimboContacts();
        // Shares the list object rather than copying it, so the pre-selection below also marks the
        // contacts in mData.
        this.mDisplayedValues=mData;
        this.type = type;
        this.selectAllClicked=selectAllClicked;
        this.onListClickListener=onListClickListener;

        // Must run after type is set, because prevSelectedlist compares the saved privacy type
        // with it.
        previousSelectedUsers=prevSelectedlist();

        if ((previousSelectedUsers!=null)&&(previousSelectedUsers.size()>0)){

            // Example: saved ids [a, c] and contacts a, b, c give a and c selected and
            // totalSelected 2; a contact with a null id is never pre-selected.
            for (int i=0;i<mDisplayedValues.size();i++){
                Contact obj=mDisplayedValues.get(i);
                String id=obj.get_id();
                if (id!=null && previousSelectedUsers.contains(id)) {
                    mDisplayedValues.get(i).setSelected(true);
                    totalSelected++;
                }
            }
        }

    }

    @Override
    public int getItemCount() {
        return mDisplayedValues == null ? 0 : mDisplayedValues.size();
    }

    /**
     * Returns the saved ids only when the saved privacy type equals this adapter's type, otherwise
     * an empty list, so another privacy type starts with nothing selected.
     */
    public List<String> prevSelectedlist()
    {
        List<String> items=new ArrayList<>();
        String previousType= StatusPreferences.getPrivacyType();
        if (previousType.equals(type)) {
            String str=StatusPreferences.getSelectedContactIds();
            AppLogger.d(TAG,"StatusPrivacyContactsAdapter: "+str);
            AppLogger.d(TAG,"StatusPrivacyContactsAdapter: "+previousSelectedUsers.size());
            // the saved ids are a comma-separated list
            items = Arrays.asList(str.split("\\s*,\\s*"));
        }
        return items;
    }

    public boolean getSelectAll(){
        return selectAllClicked;
    }
    /**
     * Adjusts the counter by each contact whose selection changes, so selected contacts hidden by
     * a filter stay counted. This works on the displayed list, so under a filter only the visible contacts
     * change. On an empty list nothing changes, not even selectAllClicked.
     */
    public void setSelectAll(boolean selectAll){
        if (mDisplayedValues!=null && mDisplayedValues.size()>0) {
            for (int i = 0; i < mDisplayedValues.size(); i++) {
                if(mDisplayedValues.get(i).isSelected()!=selectAll)totalSelected+=selectAll?1:-1;
                mDisplayedValues.get(i).setSelected(selectAll);
            }
            selectAllClicked=selectAll;
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(final PrivacyContactViewHolder holder, final int position) {



        final Contact contact = mDisplayedValues.get(position);

        if (contact.getFirstName() != null) {
            holder.tvName.setText(contact.getFirstName());
        } else {
            holder.tvName.setText(contact.getMsisdn());
        }


        // The query part carries the stored picture update time, so a changed time gives a new
        // URL, and "1" is used when none is stored; any exception falls back to the bundled
        // default picture through Picasso.
        try {
            String userId =contact.get_id();

            String timeStamp = contactDB_sqlite.getDpUpdatedTime(userId);
            if (timeStamp == null || timeStamp.isEmpty())
                timeStamp = "1";

            String imageServerUrl = AppConstants.USER_PROFILE_URL + userId + ".jpg?id=" + timeStamp;

            StatusUtil.setProfileImage(holder.ivProfile, context, imageServerUrl, userId);

        } catch (Exception e) {
            Picasso.get()
                    .load(R.drawable.personprofile)
                    .into(holder.ivProfile, null);


        }

        // The listener captures the bound position and contact. The count changes before the flag
        // flips and is reported first: with 2 selected, tapping an unselected contact sends 3,
        // then marks it selected and rebinds only that row.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!contact.isSelected())totalSelected++;
                else totalSelected--;
                if (onListClickListener!=null)
                    onListClickListener.onItemClick(position, totalSelected,false);
                mDisplayedValues.get(position).setSelected(!contact.isSelected());
                notifyItemChanged(position);
            }
        });

        // Set in both states on every bind, because a recycled holder may still show the icon from
        // another contact.
        if (mDisplayedValues.get(position).isSelected()) {
            holder.ivSelectIcon.setVisibility(View.VISIBLE);
        } else {
            holder.ivSelectIcon.setVisibility(View.GONE);
        }

    }

    @Override
    public PrivacyContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.status_listrow_privacy_contacts, parent, false);
        return new PrivacyContactViewHolder(view);
    }

    /**
     * Returns the displayed list itself, so it holds only the matching contacts while a search is
     * active.
     */
    public ArrayList<Contact> getData() {
        return mDisplayedValues;
    }

    @Override
    public Filter getFilter() {
        // Android runs performFiltering on a worker thread and publishResults on the main thread,
        // so the list swap and the notify happen only in publishResults.
        return new Filter() {

            @SuppressWarnings("unchecked")
            @Override
            public void publishResults(CharSequence constraint, FilterResults results) {
                mDisplayedValues = (ArrayList<Contact>) results.values;
                int count=mDisplayedValues.size();
                notifyDataSetChanged();
            }

            @Override
            public FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                ArrayList<Contact> FilteredArrList = new ArrayList<>();
                if (mData == null) {
                    mData = new ArrayList<>(mDisplayedValues); // keeps a copy of the original data
                }
                if (constraint == null || constraint.length() == 0) {
                    // set the Original result to return
                    results.count = mData.size();
                    results.values = mData;
                } else {
                    // The query is lower-cased and matched as a substring of the first name, then
                    // of the number stored in the device; the else-if adds each contact at most
                    // once, so "ANN" matches "Joanna".
                    constraint = constraint.toString().toLowerCase();
                    for (int i = 0; i < mData.size(); i++) {
                        String data = mData.get(i).getFirstName();
                        String data1 = mData.get(i).getNumberInDevice();
                        if (data != null && data.toLowerCase().contains(constraint.toString()))
                            FilteredArrList.add(mData.get(i));
                        else if (data1 != null && data1.toLowerCase().contains(constraint.toString()))
                            FilteredArrList.add(mData.get(i));
                    }
                    // set the Filtered result to return
                    results.count = FilteredArrList.size();
                    results.values = FilteredArrList;
                }
                return results;
            }
        };
    }

    public final class PrivacyContactViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName;
        private CircleImageView ivSelectIcon;
        private CircleImageView ivProfile;
        private View rootView;

        public PrivacyContactViewHolder(View itemView) {
            super(itemView);
            this.tvName = itemView.findViewById(R.id.tv_name);
            this.ivSelectIcon = itemView.findViewById(R.id.iv_selection_icon);
            this.ivProfile = itemView.findViewById(R.id.iv_profile_image);
            this.rootView = itemView.findViewById(R.id.root_view);

            // Tints the selection icon green for "only_share" and red for "my_contacts_except";
            // any other type keeps the colour set in the layout.
            switch (type) {
                case "only_share":
                    ivSelectIcon.setCircleBackgroundColor(ContextCompat.getColor(context, R.color.status_green));
                    break;
                case "my_contacts_except":
                    ivSelectIcon.setCircleBackgroundColor(ContextCompat.getColor(context, R.color.status_red));
                    break;
            }
        }
    }
}
