/*
 * Shows a list of countries, one row each, with a flag built from the ISO code and the country
 * name. onBindViewHolder fills each row and copies this adapter's listener into a static field
 * shared by all instances, and handleItemClick later reads that field. setFilter swaps in a new
 * list and redraws every row. The Companion gives static access to the same shared listener.
 */
package com.chat.pickzon.app.new_ui.views.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.model_class.CountriesPayload;

import java.util.ArrayList;
import java.util.Locale;

import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.UiHelpers;

public final class CountryListAdapter extends RecyclerView.Adapter<CountryListAdapter.CountryViewHolder> {

    /**
     * Shared by every instance of the adapter, so the adapter bound most recently decides which
     * listener handles clicks.
     */
    private static ItemClickListener mClickListener;
    private Context activity;
    private ArrayList<CountriesPayload> payloadCountries;
    /**
     * Copied into mClickListener each time a row is bound.
     */
    private final CountryListAdapter.ItemClickListener btnlistener;

    public CountryListAdapter(Context activity, ArrayList<CountriesPayload> payloadCountries, CountryListAdapter.ItemClickListener btnlistener) {
        this.activity = activity;
        this.payloadCountries = payloadCountries;
        this.btnlistener = btnlistener;
    }

    @NonNull
    @Override
    public CountryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each row uses the row_page_countries layout, and CountryViewHolder looks up its child
        // views once when it is created.
        View v = UiHelpers.inflateLayoutFromParent(parent, "parent", R.layout.row_page_countries, parent, false);
        return new CountryListAdapter.CountryViewHolder(v);
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void setFilter(ArrayList<CountriesPayload> chatDetailListsss) {
        try {
            payloadCountries = chatDetailListsss;
            notifyDataSetChanged();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns a two-character code into a pair of regional indicator symbols, so "us" becomes "US",
     * giving 0x1F1E6+20=0x1F1FA and 0x1F1E6+18=0x1F1F8. A code of any other length, including an
     * empty one, is returned unchanged. The code must not be null, because length() is called on
     * it.
     */
    public final String toFlagEmoji(String code) {
        if (code.length() != 2) {
            return code;
        }

        String upperCode = code.toUpperCase(Locale.ROOT);
        // Shift A-Z onto the regional indicator symbols that render as a flag pair.
        int firstLetterCode = Character.codePointAt(upperCode, 0) - 'A' + 0x1F1E6;
        int secondLetterCode = Character.codePointAt(upperCode, 1) - 'A' + 0x1F1E6;

        // If either character is not a letter, the code is returned as-is and the computed values
        // are dropped.
        if (Character.isLetter(upperCode.charAt(0)) && Character.isLetter(upperCode.charAt(1))) {
            return new String(Character.toChars(firstLetterCode)) + new String(Character.toChars(secondLetterCode));
        } else {
            return code;
        }
    }

    @SuppressLint("SuspiciousIndentation")
    @Override
    public void onBindViewHolder(@NonNull CountryListAdapter.CountryViewHolder holder, @SuppressLint("RecyclerView") int position) {

        CountriesPayload item = payloadCountries.get(position);

        holder.getCountryFlag().setText(toFlagEmoji(payloadCountries.get(position).getIsoCode()));

        holder.getCounty().setText(payloadCountries.get(position).getName());
        // Any value set through Companion.setMClickListener is replaced here at the next bind.
        mClickListener = btnlistener;

        // The lambda keeps the position from this bind, and handleItemClick looks up the item with
        // it when the row is tapped.
        holder.getUpperlayout().setOnClickListener(v -> handleItemClick(position, CountryListAdapter.this, holder, v));


    }

    /**
     * Reads the adapter's current list at the stored position and passes that item, along with the
     * row's upperlayout view, to the shared listener. If no listener is set, nothing happens.
     */
    public static void handleItemClick(int position, CountryListAdapter adapter, CountryViewHolder holder, View v) {
        if (mClickListener != null) {

            if (mClickListener != null) {
                CountriesPayload item = adapter.payloadCountries.get(position);
                mClickListener.onBtnClick(position, item, holder.getUpperlayout());
            }

        }
    }

    @Override
    public int getItemCount() {
        return payloadCountries.size();
    }


    public final ArrayList<CountriesPayload> getPayloadCountries() {
        return this.payloadCountries;
    }

    public final void setPayloadCountries(@NonNull ArrayList<CountriesPayload> payloadCountries) {
        this.payloadCountries = payloadCountries;
    }

    public final Context getActivity() {
        return this.activity;
    }

    public final void setActivity(Context activity) {
        this.activity = activity;
    }

    public final CountryListAdapter.ItemClickListener getBtnlistener() {
        return this.btnlistener;
    }


    /**
     * Static handle on the Companion, whose accessors read and write the shared mClickListener.
     */
    public final static Companion Companion = new Companion(null);

    public static final class Companion {

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        private Companion() {
        }

        public final CountryListAdapter.ItemClickListener getMClickListener() {
            return mClickListener;
        }

        public final void setMClickListener(CountryListAdapter.ItemClickListener mClickListener) {
            CountryListAdapter.mClickListener = mClickListener;
        }
    }


    /**
     * Gets the row position, its CountriesPayload and the row's upperlayout view.
     */
    public interface ItemClickListener {
        void onBtnClick(int position, CountriesPayload countries, View v);
    }

    /**
     * Looks up the row's views once, and the adapter reuses this holder across binds.
     */
    public static final class CountryViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout upperlayout;

        private TextView county;
        private ImageView user_pic;
        private TextView countryFlag;


        public CountryViewHolder(@NonNull View view) {
            super(view);
            this.upperlayout = view.findViewById(R.id.upperlayout);
            this.county = view.findViewById(R.id.county);
            this.user_pic = view.findViewById(com.chat.pickzon.R.id.user_pic);
            this.countryFlag = view.findViewById(R.id.countryFlag);
        }

        public final LinearLayout getUpperlayout() {
            return this.upperlayout;
        }

        public final void setUpperlayout(LinearLayout upperlayout) {
            this.upperlayout = upperlayout;
        }

        public final TextView getCounty() {
            return this.county;
        }

        public final void setCounty(TextView county) {
            this.county = county;
        }

        public final ImageView getUser_pic() {
            return this.user_pic;
        }

        public final TextView getCountryFlag() {
            return this.countryFlag;
        }

        public final void setCountryFlag(TextView countryFlag) {
            this.countryFlag = countryFlag;
        }

        public final void setUser_pic(ImageView user_pic) {
            this.user_pic = user_pic;
        }
    }
}
