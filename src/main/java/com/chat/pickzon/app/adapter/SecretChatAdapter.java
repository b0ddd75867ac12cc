/*
 * Shows a list of contacts for secret chat in a RecyclerView and lets the user narrow it with a
 * text filter. The constructor keeps the given list both as the displayed list and as the original
 * list. updateInfo swaps only the displayed list. The filter searches the original list and
 * publishes its result into the displayed list, which binding, getItem and getItemCount all read.
 * Each row gets its avatar and status from ChatContactUtils, and falls back to a "not available"
 * status string.
 */
package com.chat.pickzon.app.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import com.chat.pickzon.R;
import com.chat.pickzon.app.utils.AppLogger;
import com.chat.pickzon.app.utils.ChatContactUtils;
import com.chat.pickzon.app.utils.UserInfoSession;
import com.chat.pickzon.app.widget.AvnNextLTProDemiTextView;
import com.chat.pickzon.app.widget.AvnNextLTProRegTextView;
import com.chat.pickzon.app.widget.CircleImageView;
import com.chat.pickzon.core.CoreController;
import com.chat.pickzon.core.UserSession;
import com.chat.pickzon.core.model.Contact;

import hani.momanii.supernova_emoji_library.Helper.EmojiconTextView;

import java.util.ArrayList;
import java.util.List;

public final class SecretChatAdapter extends RecyclerView.Adapter<SecretChatAdapter.SecretChatViewHolder> implements Filterable {

    private static final String TAG = "SecretChatAdapter";

    private Context context;
    public List<Contact> mDisplayedValues;
    private List<Contact> mOriginalValues;
    UserSession session;
    private UserInfoSession userInfoSession;
    private ChatContactUtils getcontactname;

    public SecretChatAdapter(Context mContext, List<Contact> mContactList) {
        this.context = mContext;
        // Both fields point at the same list object, so until a filter publishes a result, the
        // displayed and original lists are identical.
        this.mDisplayedValues = mContactList;
        mOriginalValues = mContactList;
        session = new UserSession(context);
        userInfoSession = new UserInfoSession(context);
        getcontactname = new ChatContactUtils(mContext);

    }


    @Override
    public SecretChatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View typeoff12View = LayoutInflater.from(parent.getContext()).inflate(R.layout.secret_chat_contact_list_items, parent, false);
        return new SecretChatViewHolder(typeoff12View);
    }

    /**
     * Only the displayed list is replaced, so a later filter still searches the list given to the
     * constructor, not this one.
     */
    public void updateInfo(List<Contact> callLog) {
        this.mDisplayedValues = callLog;
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(final SecretChatViewHolder viewHolder, final int position) {
        Contact contactListOf = mDisplayedValues.get(position);
        // The size is set on every bind as well as in the holder constructor, because a recycled
        // view may carry whatever size its last row left on it.
        viewHolder.tvStatus.setTextSize(11.0F);
        viewHolder.tvName.setText(contactListOf.getFirstName());
        // Records the adapter position at bind time; it is not updated if items move without a
        // rebind.
        viewHolder.pos = position;


        try {
            String id = contactListOf.get_id();
            getcontactname.configProfilepic(viewHolder.ivUser, id, true, true, R.mipmap.chat_attachment_profile_default_image_frame);


            // An empty status shows the fallback string; a null status makes contentEquals throw,
            // and the catch below then shows the same fallback.
            if (!contactListOf.getStatus().contentEquals("")) {

                getcontactname.setProfileStatusText(viewHolder.tvStatus, id, contactListOf.getStatus(), true);
            } else {
                viewHolder.tvStatus.setText(context.getResources().getString(R.string.status_not_available));
            }
        } catch (Exception e) {
            viewHolder.tvStatus.setText(context.getResources().getString(R.string.status_not_available));
        }

    }

    public final class SecretChatViewHolder extends RecyclerView.ViewHolder {
        public AvnNextLTProDemiTextView tvName;
        protected EmojiconTextView tvStatus;
        protected CircleImageView ivUser;
        public int pos;
        /**
         * Field initializers run before the constructor body, so the typeface is already loaded
         * when it is applied to tvStatus.
         */
        Typeface face2 = CoreController.getInstance().getAvnNextLTProRegularTypeface();
        public AvnNextLTProRegTextView mobileText;


        public SecretChatViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.userName_contacts);
            tvStatus = view.findViewById(R.id.status_contacts);
            ivUser = view.findViewById(R.id.userPhoto_contacts);
            mobileText = view.findViewById(R.id.mobileText);
            tvStatus.setTypeface(face2);

            float input = 11;
            tvStatus.setTextSize(input);
        }
    }


    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            public FilterResults performFiltering(CharSequence charSequence) {
                FilterResults results = new FilterResults();
                ArrayList<Contact> filterList = new ArrayList<>();
                try {
                    // If no original list is held, a copy of the current displayed list becomes
                    // the base for this filter and every later one.
                    if (mOriginalValues == null) {
                        mOriginalValues = new ArrayList<>(mDisplayedValues);
                    }
                    // An empty or null query returns the original list object itself, not a copy.
                    if (charSequence == null || charSequence.length() == 0) {
                        results.count = mOriginalValues.size();
                        results.values = mOriginalValues;
                    } else {

                        // Matching is a case-insensitive substring test on the first name or the
                        // device number, so "an" matches "Anna" and a query of digits can match a
                        // number.
                        String filterPattern = charSequence.toString().toLowerCase();
                        for (int i = 0; i < mOriginalValues.size(); i++) {

                            String data = mOriginalValues.get(i).getFirstName();
                            String number = mOriginalValues.get(i).getNumberInDevice();
                            // The number is read only when the name does not match, because ||
                            // stops early; an exception in the loop is caught and logged below.
                            if ((data != null && data.toLowerCase().contains(filterPattern)) ||
                                    number.toLowerCase().contains(filterPattern)) {
                                // Matching entries are copied rather than shared with the original list
                                Contact contactListOf=new Contact();
                                // Only these five fields are copied, and any other Contact field
                                // keeps its default in the filtered copy.
                                contactListOf.setFirstName(mOriginalValues.get(i).getFirstName());
                                contactListOf.set_id(mOriginalValues.get(i).get_id());
                                contactListOf.setStatus(mOriginalValues.get(i).getStatus());
                                contactListOf.setAvatarImageUrl(mOriginalValues.get(i).getAvatarImageUrl());
                                contactListOf.setNumberInDevice(mOriginalValues.get(i).getNumberInDevice());

                                filterList.add(contactListOf);
                            }
                        }
                        results.count = filterList.size();
                        results.values = filterList;
                    }
                } catch (Exception e) {
                    AppLogger.e(TAG, "performFiltering: ", e);
                }
                return results;
            }


            @Override
            public void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the main thread after performFiltering and replaces the displayed list
                // that every other method reads.
                mDisplayedValues = (ArrayList<Contact>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Reads the displayed list, so a position refers to the same row the user sees after
     * filtering.
     */
    public Contact getItem(int position) {
        return mDisplayedValues.get(position);
    }

    @Override
    public int getItemCount() {
        return mDisplayedValues.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so a given contact's id changes whenever filtering moves
        // it.
        return position;
    }


}
