/*
 * Shows contacts in a RecyclerView, binding each row's first name, type, status text and profile
 * picture, and lets the rows be narrowed by a text query. Two lists are kept: mDisplayedValues
 * feeds the rows, and mOriginalValues is what the filter searches. The constructor and updateInfo
 * point both fields at the same list, while publishResults replaces only the displayed one. Row
 * clicks go to the listener given to setChatListItemClickListener, and status text and pictures
 * are handed to ChatContactUtils.
 */
package com.chat.pickzon.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chat.pickzon.R;
import com.chat.pickzon.app.utils.AppLogger;
import com.chat.pickzon.app.utils.ChatContactUtils;
import com.chat.pickzon.app.widget.CircleImageView;
import com.chat.pickzon.core.CoreController;
import com.chat.pickzon.core.UserSession;
import com.chat.pickzon.core.model.Contact;

import java.util.ArrayList;
import java.util.List;

public final class ContactsAdapter extends RecyclerView.Adapter<ContactsAdapter.ContactViewHolder> implements Filterable {

    private static final String TAG = ContactsAdapter.class.getSimpleName() + ">>";

    /**
     * List the rows are bound from; getItemCount, getItem and getSectionName all read it, and
     * after a non-empty query it holds copied Contact objects, not the caller's.
     */
    public List<Contact> mDisplayedValues;
    private OnChatItemClickListener listener;
    /**
     * Search source for the filter; publishResults never touches it, so each new query runs
     * against the full set again.
     */
    private List<Contact> mOriginalValues;
    private Context context;
    private ChatContactUtils getcontactname;

    UserSession session;

    /**
     * Both lists keep the caller's list by reference, so later changes to that list show in the
     * rows and in searches until updateInfo or a filter replaces them.
     */
    public ContactsAdapter(Context context, List<Contact> mDisplayedValues) {
        AppLogger.debug(TAG,"ScimboCASocket: ");
        this.context=context;
        this.mDisplayedValues = mDisplayedValues;
        this.mOriginalValues = this.mDisplayedValues;
        session=new UserSession(context);
        this.getcontactname = new ChatContactUtils(context);

    }

    /**
     * Returns the first character of the first name as written, so "Anna" gives "A"; an empty name
     * makes substring(0, 1) throw StringIndexOutOfBoundsException.
     */
    public String getSectionName(int position) {
        return mDisplayedValues.get(position).getFirstName().substring(0, 1);
    }

    /**
     * Replaces the shown list and the list that later filtering searches.
     */
    public void updateInfo(List<Contact> mDisplayedValues) {
        this.mDisplayedValues = mDisplayedValues;
        this.mOriginalValues = mDisplayedValues;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final ContactViewHolder holder, final int position) {
        androidx.activity.result.OutlinedCalls.logDebugValue("onBindViewHolder: ", position, TAG);
        final Contact contacts = mDisplayedValues.get(position);
        holder.tvStatus.setTextSize(13);
        holder.mobileText.setText(contacts.getType());
        holder.tvName.setText(contacts.getFirstName());

        // pos holds the position from this bind and goes stale if rows move without a rebind.
        holder.pos = position;
        // The listener field is read at click time, so a listener set after binding still gets
        // clicks; the position passed is the one captured at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(holder.itemView, position);
                }
            }
        });
        String userId;
        try {
            userId = contacts.get_id();
            // A null status throws here and lands in the catch, which shows the default available
            // text; an empty status shows the same default text.
            if (!contacts.getStatus().contentEquals("")) {
                getcontactname.setProfileStatusText(holder.tvStatus, userId,contacts.getStatus(),false);
            } else {
                holder.tvStatus.setText( context.getResources().getString(R.string.status_available));
            }
        } catch (Exception e) {
            holder.tvStatus.setText( context.getResources().getString(R.string.status_available));
        }

        try {
          final  String userId1 = contacts.get_id();
            // Posting defers the picture load to the view's message queue, after this bind
            // returns; exceptions thrown inside run are not caught by the surrounding try.
            holder.ivUser.post(new Runnable() {
                @Override
                public void run() {
                    getcontactname.configProfilepic(holder.ivUser, userId1,false,true, R.mipmap.chat_attachment_profile_default_image_frame);

                }
            });

        } catch (Exception e) {
            AppLogger.error(TAG, "",e);
        }

    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AppLogger.debug(TAG, "onCreateViewHolder: ");
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.contacts_list_view, parent, false);
        return new ContactViewHolder(v);
    }

    @Override
    public Filter getFilter() {
        // A new Filter is built on every call; Android runs performFiltering on a worker thread
        // and publishResults on the main thread.
        return new Filter() {

            @SuppressWarnings("unchecked")
            @Override
            public void publishResults(CharSequence constraint, FilterResults results) {

                // Only the displayed list is swapped; for an empty query this is the source list
                // object itself.
                mDisplayedValues = (ArrayList<Contact>) results.values;
                int limit = mDisplayedValues.size();

                notifyDataSetChanged();
            }

            @Override
            public FilterResults performFiltering(CharSequence constraint) {

                FilterResults results = new FilterResults();
                ArrayList<Contact> FilteredArrList = new ArrayList<>();

                if (mOriginalValues == null) {
                    mOriginalValues = new ArrayList<>(mDisplayedValues); // saves the original data in mOriginalValues
                }
                // A null or empty query returns the source list itself rather than a copy, which
                // brings back every contact.
                if (constraint == null || constraint.length() == 0) {

                    // set the Original result to return
                    results.count = mOriginalValues.size();
                    results.values = mOriginalValues;
                } else {
                    // The query is lowercased once, and each contact matches if its lowercased
                    // first name or device number contains it; for example "jo" matches "John" and
                    // "Majo". A null first name or number throws NullPointerException here.
                    constraint = constraint.toString().toLowerCase();
                    for (int i = 0; i < mOriginalValues.size(); i++) {
                        String countryName = mOriginalValues.get(i).getFirstName();
                        String mobileNum = mOriginalValues.get(i).getNumberInDevice();
                        if (countryName.toLowerCase().contains(constraint) || mobileNum.toLowerCase().contains(constraint) ) {
                            // Filtered rows are new Contact objects carrying only these six
                            // fields, the type shown in mobileText among them; others are not
                            // copied.
                            Contact filteredContacts = new Contact();
                            filteredContacts.setFirstName(mOriginalValues.get(i).getFirstName());
                            filteredContacts.setType(mOriginalValues.get(i).getType());
                            filteredContacts.set_id(mOriginalValues.get(i).get_id());
                            filteredContacts.setStatus(mOriginalValues.get(i).getStatus());
                            filteredContacts.setAvatarImageUrl(mOriginalValues.get(i).getAvatarImageUrl());
                            filteredContacts.setNumberInDevice(mOriginalValues.get(i).getNumberInDevice());
                            Log.e("ScimboCASocket", "setNumberInDevice" + mOriginalValues.get(i).getNumberInDevice());
                            FilteredArrList.add(filteredContacts);
                        }
                    }

                    results.count = FilteredArrList.size();
                    results.values = FilteredArrList;
                }
                return results;
            }
        };
    }

    public Contact getItem(int location) {
        return mDisplayedValues.get(location);
    }

    @Override
    public int getItemCount() {
        return mDisplayedValues.size();
    }

    /**
     * Ids are plain positions, so they change whenever filtering reorders or drops rows.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setChatListItemClickListener(OnChatItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Only onItemClick is called by this adapter; onItemLongClick is never invoked here.
     */
    public interface OnChatItemClickListener {

        void onItemClick(View v, int pos);

        void onItemLongClick(View v, int pos);
    }

    public final class ContactViewHolder extends RecyclerView.ViewHolder {


        /**
         * Typeface taken from CoreController when the holder is created and applied only to the
         * status text.
         */
        Typeface face2 = CoreController.getInstance().getAvnNextLTProRegularTypeface();
        TextView tvName, tvStatus, mobileText;

        CircleImageView ivUser;

        public int pos;
        public ImageView tick;

        public ContactViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.userName_contacts);
            tvStatus = itemView.findViewById(R.id.status_contacts);
            tick = itemView.findViewById(R.id.tick);
            ivUser = itemView.findViewById(R.id.userPhoto_contacts);
            mobileText = itemView.findViewById(R.id.mobileText);

            // Colours and status text size are set once per holder, not on each bind.
            tvName.setTextColor(Color.parseColor("#3f3f3f"));
            tvStatus.setTextColor(Color.parseColor("#808080"));
            tvStatus.setTypeface(face2);

            tvStatus.setTextSize(13);

        }
    }

}
