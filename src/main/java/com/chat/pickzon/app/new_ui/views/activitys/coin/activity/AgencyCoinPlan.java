/*
 * Loads agency coin plans through the activity-scoped SocialFeedRepository LiveData and shows them
 * in a three-column grid, with recharge-guide and terms text lists below. onCreate creates the
 * three backing lists and layout managers before calling getagencycoinplan, whose observer appends
 * to those lists and builds the adapters. If the lists were created after that call, an early
 * emission could call addAll on null. Tapping a plan stores its coins, amount, id and currency in
 * four string fields. The RechargeNow handler reads those fields and passes them on to
 * ChooseAgency.
 */
package com.chat.pickzon.app.new_ui.views.activitys.coin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.utils.MediaHelpers;
import com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository;
import com.chat.pickzon.app.new_ui.views.activitys.coin.adapter.PlanAdapter;
import com.chat.pickzon.app.new_ui.views.activitys.coin.adapter.PremiumBenefitsAdapter;

import app.billing.AgencyPlanOffer;
import app.billing.CoinPlan;

import java.util.ArrayList;
import java.util.Collection;

public final class AgencyCoinPlan extends AppCompatActivity {
    public SocialFeedRepository feedsViewModel;
    private ArrayList<AgencyPlanOffer> coinplanList;
    private PlanAdapter agencyCoinPlanAdapter;

    /**
     * The four selection fields start empty; handleRechargeClick treats an empty amount as
     * "nothing chosen", so they must only be filled from a tapped plan.
     */
    private String selectedCOin="";
    private String selectedAamount="";
    private String selectedplanId="";
    private String selectedcurrency="";
    private ArrayList<String> howRechargekeyList;
    private ArrayList<String> termRechargekeyList;

    /**
     * Shows the spinner, then observes the plan LiveData; every emission hides the spinner and
     * fills up to three sections independently.
     */
    private void getagencycoinplan() {
        ProgressBar progressBar = this.findViewById(R.id.progress_bar);
        progressBar.setVisibility(View.VISIBLE);
        // Replaces the repository built directly in onCreate with one obtained from
        // ViewModelProvider, scoped to this activity.
        this.setFeedsViewModel(new ViewModelProvider(this).get(SocialFeedRepository.class));
        this.getFeedsViewModel().getAgencycoinplan().observe(this, new Observer<app.billing.AgencyCoinPlan>() {
            @Override
            public void onChanged(app.billing.AgencyCoinPlan liveData) {
                // Hides the spinner before the null check, so a null emission still stops the
                // loading indicator but shows nothing else, not even a toast.
                ProgressBar progressBar = AgencyCoinPlan.this.findViewById(R.id.progress_bar);
                progressBar.setVisibility(View.GONE);
                if (liveData != null) {
                    // An empty offer list shows the server message as a toast instead of a grid,
                    // but the guideline sections below are still processed.
                    if(!liveData.getPayload().getAgencyPlanOffer().isEmpty()) {
                        ArrayList<AgencyPlanOffer> planList = coinplanList;


                        // Appends into the field list created in onCreate; nothing clears it
                        // first, so it keeps whatever it already held.
                        planList.addAll(liveData.getPayload().getAgencyPlanOffer());
                        // The adapter receives coinplanList itself, so a position from a click
                        // indexes the same list the click handler reads.
                        agencyCoinPlanAdapter = new PlanAdapter(AgencyCoinPlan.this, coinplanList, new PlanAdapter.OnPlanClickListener() {
                            @Override
                            public void onBtnClick(int pos, AgencyPlanOffer item, View view) {
                                // Remember the chosen plan for the recharge screen
                                if (view.getId() == R.id.rootLayout) {
                                    // Only taps on rootLayout record a selection. For example,
                                    // tapping a plan with 500 coins and amount 100 sets
                                    // selectedCOin to "500" and selectedAamount to "100", which
                                    // enables the recharge button.
                                    selectedCOin=String.valueOf(coinplanList.get(pos).getCoins());
                                    selectedAamount=coinplanList.get(pos).getAmount().toString();
                                    selectedplanId=coinplanList.get(pos).get_id();
                                    selectedcurrency=coinplanList.get(pos).getCurrencySymbol();
                                    Log.i("selectedAamount",""+selectedAamount);
                                }
                            }
                        });

                        // The adapter is read back through the getter, and notifyDataSetChanged is
                        // then called on whatever adapter the view holds; the null checks let a
                        // layout without this view skip the step.
                        RecyclerView planRecyclerView = AgencyCoinPlan.this.findViewById(R.id.recycler_view);
                        if (planRecyclerView != null) {
                            planRecyclerView.setAdapter(AgencyCoinPlan.this.getAgencyCoinPlanAdapter());
                        }
                        RecyclerView recyclerView = AgencyCoinPlan.this.findViewById(R.id.recycler_view);
                        if (recyclerView != null) {
                            RecyclerView.Adapter planAdapter = recyclerView.getAdapter();
                            if (planAdapter != null) {
                                planAdapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        Toast.makeText(AgencyCoinPlan.this, liveData.getMessage(), Toast.LENGTH_LONG).show();
                    }

                    // A missing recharge block skips the section, leaving the title view and list
                    // as the layout defines them; an empty or null list also skips it.
                    if (liveData.getPayload().getAgencyguidelines().getRecharge()!=null){
                        Collection<String> rechargeList = liveData.getPayload().getAgencyguidelines().getRecharge().getList();
                        if (rechargeList != null && !rechargeList.isEmpty()){


                            ((TextView) AgencyCoinPlan.this.findViewById(R.id.rechareTitle)).setText(liveData.getPayload().getAgencyguidelines().getRecharge().getTitle());
                            // Alias for the field list, so addAll below fills the list the adapter
                            // is given.
                            ArrayList<String> rechargeKeys=howRechargekeyList;


                            rechargeKeys.addAll(liveData.getPayload().getAgencyguidelines().getRecharge().getList());
                            // The click listener is empty, so taps on guideline rows do nothing on
                            // this screen.
                            PremiumBenefitsAdapter rechargeAdapter = new PremiumBenefitsAdapter(AgencyCoinPlan.this, howRechargekeyList, 1, new PremiumBenefitsAdapter.PremiumBenefitClickListener() {
                                @Override
                                public void onBtnClick(int pos, CoinPlan item, View view) {
                                }
                            });
                            RecyclerView rechargeRecyclerView = AgencyCoinPlan.this.findViewById(R.id.recharge_recycler_view);
                            if (rechargeRecyclerView != null) {
                                rechargeRecyclerView.setAdapter(rechargeAdapter);
                            }
                            RecyclerView recyclerView = AgencyCoinPlan.this.findViewById(R.id.recharge_recycler_view);
                            if (recyclerView != null) {
                                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                            }


                        }
                    }


                    // Same flow as the recharge section, using the terms block, term_title and
                    // term_recycler_view.
                    if (liveData.getPayload().getAgencyguidelines().getTerms()!=null){
                        Collection<String> termsList = liveData.getPayload().getAgencyguidelines().getTerms().getList();
                        if (termsList != null && !termsList.isEmpty()){
                            ((TextView) AgencyCoinPlan.this.findViewById(R.id.term_title)).setText(liveData.getPayload().getAgencyguidelines().getTerms().getTitle());
                            // Alias for termRechargekeyList; entries are appended to whatever it
                            // already holds.
                            ArrayList<String> termKeys=termRechargekeyList;


                            termKeys.addAll(liveData.getPayload().getAgencyguidelines().getTerms().getList());
                            PremiumBenefitsAdapter termAdapter = new PremiumBenefitsAdapter(AgencyCoinPlan.this, termRechargekeyList, 1, new PremiumBenefitsAdapter.PremiumBenefitClickListener() {
                                @Override
                                public void onBtnClick(int pos, CoinPlan item, View view) {
                                }
                            });
                            RecyclerView termRecyclerView = AgencyCoinPlan.this.findViewById(R.id.term_recycler_view);
                            if (termRecyclerView != null) {
                                termRecyclerView.setAdapter(termAdapter);
                            }
                            RecyclerView recyclerView = AgencyCoinPlan.this.findViewById(R.id.term_recycler_view);
                            if (recyclerView != null) {
                                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                            }


                        }
                    }
                }

            }
        });
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before any findViewById below, or the lookups return null and
        // the casts' calls throw.
        this.setContentView(R.layout.activity_agency_coin_plan);
        MediaHelpers.setStatusBarTranslucent(false, this);
        // This instance is replaced inside getagencycoinplan before the observer is attached.
        this.setFeedsViewModel(new SocialFeedRepository());
        // These lists must exist before getagencycoinplan runs, because its observer appends to
        // them.
        this.coinplanList = new ArrayList<>();
        this.howRechargekeyList = new ArrayList<>();
        this.termRechargekeyList = new ArrayList<>();
        // Plans are laid out three per row; the two guideline lists use separate vertical linear
        // managers, since a layout manager serves a single RecyclerView.
        final GridLayoutManager mLayoutManager = new GridLayoutManager(this, 3);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        LinearLayoutManager termLayoutManager = new LinearLayoutManager(this);
        ((RecyclerView)this.findViewById(R.id.recycler_view)).setLayoutManager(mLayoutManager);
        ((RecyclerView)this.findViewById(R.id.recharge_recycler_view)).setLayoutManager(linearLayoutManager);
        ((RecyclerView)this.findViewById(R.id.term_recycler_view)).setLayoutManager(termLayoutManager);
        ((ImageView)this.findViewById(R.id.backicon)).setOnClickListener(this::handleBackClick);
        this.getagencycoinplan();

        ((LinearLayout)this.findViewById(R.id.RechargeNow)).setOnClickListener(this::handleRechargeClick);

    }

    /**
     * Replacing coinplanList after the adapter is built would make click positions index a list
     * different from the one shown.
     */
    public final ArrayList<AgencyPlanOffer> getCoinplanList() {
        return this.coinplanList;
    }

    public final void setCoinplanList(ArrayList<AgencyPlanOffer> coinplanList) {
        this.coinplanList = coinplanList;
    }

    public final PlanAdapter getAgencyCoinPlanAdapter() {
        return this.agencyCoinPlanAdapter;
    }

    public final void setAgencyCoinPlanAdapter( PlanAdapter agencyCoinPlanAdapter) {
        this.agencyCoinPlanAdapter = agencyCoinPlanAdapter;
    }

    public final SocialFeedRepository getFeedsViewModel() {
        return this.feedsViewModel;
    }

    public final void setFeedsViewModel(SocialFeedRepository feedsViewModel) {
        this.feedsViewModel = feedsViewModel;
    }
    public final String getSelectedCOin() {
        return this.selectedCOin;
    }
    public final String getSelectedcurrency() {
        return this.selectedcurrency;
    }

    public final String getSelectedplanId() {
        return this.selectedplanId;
    }
    /**
     * Setting a non-empty amount through setSelectedAamount enables the recharge button even
     * without a tapped plan.
     */
    public final void setSelectedCOin( String selectedCOin) {
         this.selectedCOin = selectedCOin;
    }
    public final void setSelectedcurrency( String selectedcurrency) {
         this.selectedcurrency = selectedcurrency;
    }

    public final String getSelectedAamount() {
        return this.selectedAamount;
    }

    public final void setSelectedAamount( String selectedAamount) {
        this.selectedAamount = selectedAamount;
    }
    public final void setSelectedplanId( String selectedplanId) {
        this.selectedplanId = selectedplanId;
    }
    public final ArrayList<String> getHowRechargekeyList() {
        return this.howRechargekeyList;
    }

    /**
     * The observer appends to whatever list is set here at the time of the emission, not to the
     * one the adapter was built with earlier.
     */
    public final void setHowRechargekeyList( ArrayList<String> howRechargekeyList) {

        this.howRechargekeyList = howRechargekeyList;
    }
    public final ArrayList<String> getTermRechargekeyList() {
        return this.termRechargekeyList;
    }

    /**
     * Same rule as setHowRechargekeyList, for the terms list.
     */
    public final void setTermRechargekeyList( ArrayList<String> termRechargekeyList) {

        this.termRechargekeyList = termRechargekeyList;
    }


    /**
     * Back icon delegates to the normal back handling, which by default finishes this activity.
     */
    private void handleBackClick( View view) {
        onBackPressed();
    }

    /**
     * Only the amount is checked. If it is still the initial empty string a toast asks for a
     * package; otherwise the selection is forwarded.
     */
    private void handleRechargeClick( View view) {
        if (selectedAamount.equals("")) {
            Toast.makeText(AgencyCoinPlan.this, "Select your package", Toast.LENGTH_LONG).show();
        } else {
            Intent intent = new Intent(AgencyCoinPlan.this, ChooseAgency.class);



            // The four values are sent as strings under keys equal to the field names; a reader of
            // these extras must use the same keys.
            intent.putExtra("selectedCOin", selectedCOin);
            intent.putExtra("selectedAamount", selectedAamount);
            intent.putExtra("selectedplanId", selectedplanId);
            intent.putExtra("selectedcurrency", selectedcurrency);


            // This activity is not finished here, so returning from ChooseAgency shows the same
            // screen with the previous selection still stored.
            startActivity(intent);
        }
    }
}
