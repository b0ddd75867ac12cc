/*
 * Shows contacts in a RecyclerView and narrows them by search text. Two lists are kept:
 * contactList is the source the filter searches, and mDisplayedValues is what rows, getItemCount
 * and getItem read. Both start as the same list. The filter builds a list of matches, and
 * publishResults swaps it into mDisplayedValues and redraws. Each bound row also asks the contact
 * database for a blocked flag to pick its background colour, and hands status text and picture to
 * ChatContactUtils.
 */
package com.chat.pickzon.app.adapter;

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
import com.chat.pickzon.app.utils.ChatContactUtils;
import com.chat.pickzon.app.widget.CircleImageView;
import com.chat.pickzon.core.CoreController;
import com.chat.pickzon.core.database.ContactDatabase;
import com.chat.pickzon.core.model.Contact;

import java.util.ArrayList;
import java.util.List;

/**
 * Customized Adapter to bind Contact Info and
 * to filter the contactList by name or phone number.
 **/
public final class ContactListAdapter2 extends RecyclerView.Adapter<ContactListAdapter2.ContactViewHolder> implements Filterable {

    private List<Contact> contactList;
    /**
     * Colours are resolved once in the constructor so that binding a row does not look them up
     * again.
     */
    private int blockedContactColor;
    private int unblockedContactColor;


    ChatContactUtils getcontactname;
    private List<Contact> mDisplayedValues;
    ContactDatabase contactDB_sqlite;

    public ContactListAdapter2(Context context, List<Contact> contactList) {
        this.contactList = contactList;
        getcontactname = new ChatContactUtils(context);
        // Sharing the same reference as contactList tells updateInfo that no filter has narrowed
        // the shown rows yet.
        this.mDisplayedValues = contactList;
        this.blockedContactColor = ContextCompat.getColor(context, R.color.blocked_user_bg);
        this.unblockedContactColor = ContextCompat.getColor(context, R.color.white);
        this.contactDB_sqlite = CoreController.getContactSqliteDBintstance(context);
    }

    /**
     * Invoked by the layout manager to create new Rows of this Group
     * Info Contacts-Adapter; Each row shows the contact of the group
     **/
    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The parent is passed with attach set to false so the parent's layout params apply, while
        // RecyclerView attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_group_info, parent, false);
        return new ContactViewHolder(view);
    }

    public void updateInfo(List<Contact> contactObjList) {
        // Rows are read from mDisplayedValues; when no filter is active they show the new list,
        // otherwise only the source list the next filter searches is replaced.
        if (mDisplayedValues == contactList) {
            mDisplayedValues = contactObjList;
        }
        this.contactList = contactObjList;
        // No per-item change is computed, so every visible row is rebound.
        notifyDataSetChanged();
    }

    /**
     * Invoked by the layout manager to replace the contents of the Views in this
     * Group Info Contacts-Adapter's row with new contents according to position
     * of the {@link Contact} Object
     **/
    @Override
    public void onBindViewHolder(final ContactViewHolder holder, final int position) {

        // The position indexes the displayed list. After a search for "jo", position 0 is the
        // first match, not the first contact in the source.
        Contact contactObj = mDisplayedValues.get(position);
        holder.tvName.setText(contactObj.getFirstName());
        getcontactname.setProfileStatusText(holder.tvStatus, contactObj.get_id(), contactObj.getStatus(), false);

        String _id = mDisplayedValues.get(position).get_id();
        getcontactname.configProfilepic(holder.ivUserDp, _id, false, false, R.mipmap.chat_attachment_profile_default_image_frame);

        String status = contactDB_sqlite.getBlockedStatus(_id, false);
        // Only the exact string "1" gives the blocked colour. Both branches set a colour because a
        // recycled row would otherwise keep the background of the contact it showed before.
        if (status.equals("1"))
            holder.itemView.setBackgroundColor(blockedContactColor);
        else
            holder.itemView.setBackgroundColor(unblockedContactColor);
    }

    @Override
    public Filter getFilter() {
        // Each call returns a new Filter whose methods read and replace this adapter's two list
        // fields.
        return new Filter() {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                ArrayList<Contact> valueOutput = new ArrayList<>();

                // When contactList is null, a copy of the currently shown list becomes the search
                // source.
                if (contactList == null) {
                    contactList = new ArrayList<>(mDisplayedValues); // saves the original data in contactList
                }

                // An empty or null query returns the source list itself, not a copy, which
                // restores the unfiltered state.
                if (constraint == null || constraint.length() == 0) {
                    results.count = contactList.size();
                    results.values = contactList;
                } else {
                    // The query is lowercased once. Names are lowered before comparing, so "Jo"
                    // matches "JOHN", while phone numbers are compared as stored, so "555" matches
                    // any msisdn containing "555".
                    constraint = constraint.toString().toLowerCase();

                    for (int i = 0; i < contactList.size(); i++) {
                        String dataNames = contactList.get(i).getFirstName();
                        String dataPhones = contactList.get(i).getMsisdn();

                        // A contact is kept once if either its name or its number contains the
                        // query, and matches keep their source order.
                        if (dataNames.toLowerCase().contains(constraint) || (dataPhones.contains(constraint))) {
                            Contact contact = contactList.get(i);
                            valueOutput.add(contact);
                        }
                    }

                    results.count = valueOutput.size();
                    results.values = valueOutput;
                }
                return results;

            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Row binding and counts now read from this list until the next filter or
                // updateInfo replaces it.
                mDisplayedValues = (ArrayList<Contact>) results.values; // has the filtered values
                int count = mDisplayedValues.size();
                notifyDataSetChanged();  // notifies the data with new filtered values
            }
        };
    }


    /**
     * This returns the contact at a position in the filtered list, matching what the row at that
     * position shows.
     */
    public Contact getItem(int position) {
        return mDisplayedValues.get(position);
    }

    @Override
    public int getItemCount() {
        return mDisplayedValues.size();
    }

    /**
     * Holds the row's views, found once when the row is created, so binding only sets their
     * content.
     */
    public final class ContactViewHolder extends RecyclerView.ViewHolder {

        CircleImageView ivUserDp;
        TextView tvName;
        TextView tvStatus, tvAdmin;

        public ContactViewHolder(View convertView) {
            super(convertView);
            ivUserDp = (CircleImageView) convertView.findViewById(R.id.ivUserDp);
            tvName = (TextView) convertView.findViewById(R.id.tvname);
            tvAdmin = (TextView) convertView.findViewById(R.id.tvAdmin);
            tvStatus = (TextView) convertView.findViewById(R.id.tvStatus);


        }


    }
}
