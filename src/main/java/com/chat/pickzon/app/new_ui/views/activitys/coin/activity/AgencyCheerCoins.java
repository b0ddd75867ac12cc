/*
 * An activity that shows the user's cheer coin balance and links to transaction history and the
 * retailer dashboard. Both onCreate and onNewIntent call usercoins. usercoins gets the
 * SocialFeedRepository from ViewModelProvider and observes its getusercoin LiveData, with this
 * activity as the lifecycle owner. A status of 1 writes the cheer coin count into userCoinTxt, any
 * other status shows the returned message in a toast, and a null value is ignored. The click
 * listeners hand off to static helpers that start activities or go back.
 */
package com.chat.pickzon.app.new_ui.views.activitys.coin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository;

public final class AgencyCheerCoins extends AppCompatActivity {

    public SocialFeedRepository feedsViewModel;

    public AgencyCheerCoins() {
        super();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agency_cheer_coins);

        // usercoins replaces this directly built instance straight away, so only the
        // ViewModelProvider instance is observed.
        feedsViewModel=new SocialFeedRepository();
        usercoins();

        ((TextView)findViewById(R.id.historyTxt)).setOnClickListener(v -> openTransactionHistory(AgencyCheerCoins.this, v));

        ImageView ress = (ImageView) findViewById(R.id.backicon);
        ress.setOnClickListener(v -> handleBackClick(this, v));

        LinearLayout retailerDashboard =findViewById(R.id.retailerDashboard);
        retailerDashboard.setOnClickListener(v -> openRetailerDashboard(AgencyCheerCoins.this, v));
    }



    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        feedsViewModel=new SocialFeedRepository();
        usercoins();

    }

    private void usercoins() {

        // ViewModelProvider returns the same instance for this activity on every call, so repeated
        // calls share one repository.
        feedsViewModel =new ViewModelProvider(this).get(SocialFeedRepository.class);

        // Because this activity is the lifecycle owner, updates only reach the views while it is
        // started, and the observer is removed when it is destroyed.
        feedsViewModel.getusercoin().observe(this, userCoinModel -> {

            if (userCoinModel != null) {
                if (userCoinModel.getStatus() == 1) {
                    TextView txt = findViewById(R.id.userCoinTxt);
                    // Appending an empty string turns the coin count into text. A bare int would
                    // be taken as a string resource id by setText.
                    txt.setText(userCoinModel.getPayload().getCheerCoins() + "");

                } else {
                    Toast.makeText(AgencyCheerCoins.this, userCoinModel.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        });

    }

    public final SocialFeedRepository getFeedsViewModel() {
        return feedsViewModel;
    }

    public final void setFeedsViewModel(SocialFeedRepository feedsViewModel) {
        this.feedsViewModel = feedsViewModel;
    }

    /**
     * The View argument is unused; it exists only to match the click-listener lambda.
     */
    private static void openTransactionHistory(AgencyCheerCoins agencyCheerCoins, View v) {
        Intent in = new Intent(agencyCheerCoins, AgencyTransactionHistory.class);
        // AgencyTransactionHistory receives the literal "cheercoin" under the "from" key.
        in.putExtra("from", "cheercoin");
        agencyCheerCoins.startActivity(in);
    }

    private static void handleBackClick(AgencyCheerCoins agencyCheerCoins, View v) {
        // The back icon takes the same path as the system back button, including any back handling
        // registered on the activity.
        agencyCheerCoins.onBackPressed();
    }

    private static void openRetailerDashboard(AgencyCheerCoins agencyCheerCoins, View v) {
        agencyCheerCoins.startActivity(new Intent(agencyCheerCoins, RetailerDashboard.class));
    }
}
