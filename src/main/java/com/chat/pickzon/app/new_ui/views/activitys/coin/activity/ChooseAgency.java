/*
 * Lists the agencies that can handle a coin purchase. onCreate reads the coin, amount, plan id and
 * currency from the launching Intent, shows them, and creates an empty agency list and the
 * RecyclerView layout. getagencylist then asks the activity-scoped SocialFeedRepository for
 * agencies. AgencyListObserver appends each non-empty response to agencyList and attaches a new
 * AgencyAdapter over it. That adapter's AgencyItemClickListener later reads the same list and the
 * four strings back when a row is confirmed. The list must exist before the first response
 * arrives.
 */
package com.chat.pickzon.app.new_ui.views.activitys.coin.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.billing.AgencyList;
import app.billing.AgencyListModel;

import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.utils.MediaHelpers;
import com.chat.pickzon.app.new_ui.views.activitys.coin.adapter.AgencyAdapter;
import com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;

public final class ChooseAgency extends AppCompatActivity {
    public SocialFeedRepository feedsViewModel;
    /**
     * Null until onCreate creates it. The observer and the click listener both call checkNotNull
     * on it, so they fail if they run earlier.
     */
    private ArrayList<AgencyList> agencyList;
    /**
     * These four strings start empty and are overwritten from Intent extras in onCreate. Their
     * setters reject null.
     */
    private String amount = "";
    private String coin = "";
    private String selectedplanId = "";
    private String selectedcurrency = "";

    /**
     * Handles each agency list response from the observable that getagencylist subscribes to, on
     * behalf of this activity.
     */
    public static final class AgencyListObserver implements Observer<AgencyListModel> {
        final ChooseAgency activity;

        AgencyListObserver(ChooseAgency activity) {
            this.activity = activity;
        }

        @Override
        public void onChanged(AgencyListModel s) {
            // The spinner is hidden first, so it goes away on every response, including a null
            // model or an empty payload.
            ProgressBar progress_bar = (ProgressBar) this.activity.findViewById(R.id.progress_bar);
            Intrinsics.checkNotNull(progress_bar);
            progress_bar.setVisibility(View.GONE);
            if (s != null) {
                try {
                    // keeps the IOException handler below valid for the compiler
                    if (false) {
                        throw (IOException) null;
                    }
                    Collection payload = s.getPayload();
                    // A null or empty payload shows the server message as a long toast and leaves
                    // both the list and the adapter unchanged.
                    if (payload == null || payload.isEmpty()) {
                        Toast.makeText(this.activity, s.getMessage(), Toast.LENGTH_LONG).show();
                        return;
                    }
                    ArrayList<AgencyList> agencyList = this.activity.getAgencyList();
                    Intrinsics.checkNotNull(agencyList);
                    // Appends instead of replacing, so two responses of 3 agencies each leave 6
                    // entries in the list.
                    agencyList.addAll(s.getPayload());
                    // A new adapter is built on every response over the same list instance the
                    // activity holds, so click positions index into that list.
                    AgencyAdapter agencyAdapter = new AgencyAdapter(this.activity, this.activity.getAgencyList(), new AgencyItemClickListener(this.activity));
                    RecyclerView recycler_view = (RecyclerView) this.activity.findViewById(R.id.Agencyrecycler_view);
                    if (recycler_view != null) {
                        recycler_view.setAdapter(agencyAdapter);
                    }
                    // Looks the view up again and, only if it has an adapter, tells that adapter
                    // its data changed.
                    RecyclerView recycler_view2 = (RecyclerView) this.activity.findViewById(R.id.Agencyrecycler_view);
                    if (!(recycler_view2 == null || recycler_view2.getAdapter() == null)) {
                        RecyclerView.Adapter adapter = recycler_view2.getAdapter();
                        Intrinsics.checkNotNull(adapter);
                        adapter.notifyDataSetChanged();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Shows the spinner until AgencyListObserver hides it. The ViewModelProvider lookup returns
     * the activity-scoped instance, which replaces the one created directly in onCreate.
     */
    private final void getagencylist() {
        ProgressBar progress_bar = (ProgressBar) findViewById(R.id.progress_bar);
        Intrinsics.checkNotNull(progress_bar);
        progress_bar.setVisibility(View.VISIBLE);
        SocialFeedRepository viewModel = new ViewModelProvider(this).get(SocialFeedRepository.class);
        setFeedsViewModel(viewModel);
        getFeedsViewModel().getAgencyList().observe(this, new AgencyListObserver(this));
    }

    private static final void onBackIconClicked(ChooseAgency this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.onBackPressed();
    }

    /**
     * Static entry point for the back icon's click lambda in onCreate. It delegates to
     * onBackIconClicked, which performs a normal back press.
     */
    public static void handleBackIconClick(ChooseAgency agency, View view) {
        onBackIconClicked(agency, view);
    }

    public final ArrayList<AgencyList> getAgencyList() {
        return this.agencyList;
    }

    public final void setAgencyList(ArrayList<AgencyList> arrayList) {
        this.agencyList = arrayList;
    }

    public final String getAmount() {
        return this.amount;
    }

    public final void setAmount(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.amount = str;
    }

    public final String getCoin() {
        return this.coin;
    }

    public final void setCoin(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.coin = str;
    }

    /**
     * Throws Kotlin's uninitialized-property exception if called before setFeedsViewModel.
     * onCreate sets the field, so callers must run after that point.
     */
    public final SocialFeedRepository getFeedsViewModel() {
        SocialFeedRepository socialFeedRepository = this.feedsViewModel;
        if (socialFeedRepository != null) {
            return socialFeedRepository;
        }
        Intrinsics.throwUninitializedPropertyAccessException("feedsViewModel");
        throw null;
    }

    public final void setFeedsViewModel(SocialFeedRepository socialFeedRepository) {
        Intrinsics.checkNotNullParameter(socialFeedRepository, "<set-?>");
        this.feedsViewModel = socialFeedRepository;
    }

    public final String getSelectedplanId() {
        return this.selectedplanId;
    }

    public final void setSelectedplanId(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.selectedplanId = str;
    }

    public final String getSelectedcurrency() {
        return this.selectedcurrency;
    }

    public final void setSelectedcurrency(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.selectedcurrency = str;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView((int) R.layout.activity_choose_agency);
        MediaHelpers.setStatusBarTranslucent(false, this);
        // Every extra here is required, because a missing one makes checkNotNull throw inside
        // onCreate. The keys selectedCOin and selectedAamount must be spelled exactly as the
        // launching screen writes them.
        String stringExtra = getIntent().getStringExtra("selectedCOin");
        Intrinsics.checkNotNull(stringExtra);
        this.coin = stringExtra;
        stringExtra = getIntent().getStringExtra("selectedAamount");
        Intrinsics.checkNotNull(stringExtra);
        this.amount = stringExtra;
        stringExtra = getIntent().getStringExtra("selectedplanId");
        Intrinsics.checkNotNull(stringExtra);
        this.selectedplanId = stringExtra;
        stringExtra = getIntent().getStringExtra("selectedcurrency");
        Intrinsics.checkNotNull(stringExtra);
        this.selectedcurrency = stringExtra;
        ((TextView) findViewById(R.id.userCoinTxt)).setText(this.coin.toString());
        TextView textView = (TextView) findViewById(R.id.price);
        StringBuilder stringBuilder = new StringBuilder();
        // Builds the label as "Price <currency> <amount>": currency INR and amount 99 give "Price
        // INR 99".
        stringBuilder.append("Price ");
        stringBuilder.append(this.selectedcurrency);
        stringBuilder.append(" ");
        stringBuilder.append(this.amount);
        textView.setText(stringBuilder.toString());
        setFeedsViewModel(new SocialFeedRepository());
        // Created before getagencylist runs, because the observer adds straight into this list.
        this.agencyList = new ArrayList();
        RecyclerView agency_recycler_view = (RecyclerView) findViewById(R.id.Agencyrecycler_view);
        Intrinsics.checkNotNull(agency_recycler_view);
        // Only the layout manager is set here. The adapter is attached once agencies arrive.
        agency_recycler_view.setLayoutManager(new LinearLayoutManager(this));
        ((ImageView) findViewById(R.id.backicon)).setOnClickListener(v -> handleBackIconClick(this, v));
        getagencylist();
    }
}
