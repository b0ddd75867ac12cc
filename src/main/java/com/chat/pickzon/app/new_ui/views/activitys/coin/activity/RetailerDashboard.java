/*
 * Screen where the user sends coins to another user found by id. On start it loads guideline texts
 * into a list, limits the coin field to digits and disables the transfer button. Tapping verify
 * looks the typed id up through getMsisdnId. When a user is found, it stores the server-given id
 * in userid, locks the id field and enables transfer. Transfer then checks the inputs and calls
 * sendOtpCoinApi, which opens VerificationCodeActivity with the contact details, userid and coin
 * text. Each request shows the progress bar, and its observer hides it again.
 */
package com.chat.pickzon.app.new_ui.views.activitys.coin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.model_class.StatusResponse;
import com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository;
import com.chat.pickzon.app.new_ui.views.activitys.coin.adapter.PremiumBenefitsAdapter;

import app.billing.RetailerGuidlineModel;
import app.billing.SendOtpCoinResponse;

import java.util.ArrayList;

import kotlin.text.StringsKt;

import userinfo.GetUserinfoModel;

public final class RetailerDashboard extends AppCompatActivity {
    /**
     * Set to a plain instance in onCreate, then replaced by the activity-scoped instance from
     * ViewModelProvider in each request method, so every request after the first uses the same
     * provider-held object.
     */
    public SocialFeedRepository feedsViewModel;
    /**
     * Backs the guideline adapter; it is filled only when the guideline response arrives.
     */
    private ArrayList<String> guidelineLIst;
    /**
     * Stays empty until verification finds a user. It then holds the id returned by the server,
     * not the typed text, and is passed on as the "userid" extra.
     */
    private String userid = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retailer_dashboard);
        // Gives the field a value before any request runs; each request method replaces it before
        // use.
        feedsViewModel = new SocialFeedRepository();
        guidelineLIst = new ArrayList<>();
        // The request starts before the layout manager is attached below. LiveData only calls
        // observers once the activity is at least started, so the manager is in place before
        // results reach the list.
        getGuidelines();
        ((EditText) findViewById(R.id.coinEdt)).setInputType(
                InputType.TYPE_CLASS_NUMBER); // Allows only numeric input.

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        ((RecyclerView) findViewById(R.id.guidelines_recycler_view)).setLayoutManager(
                linearLayoutManager);
        ((LinearLayout) findViewById(R.id.TransferCOin)).setEnabled(false);
        ((ImageView) findViewById(R.id.backicon))
                .setOnClickListener(v -> onBackPressed());
        ((TextView) findViewById(R.id.verifyUser))
                .setOnClickListener(v -> {
                    // Rejects an empty id and any id shorter than two characters, so "a" fails and
                    // "ab" goes on to lookup.
                    if (((EditText) findViewById(R.id.userIdEdt)).getText().toString().equals("")
                            || ((EditText) findViewById(R.id.userIdEdt)).getText().toString().length() < 2) {
                        Toast.makeText(
                                this, "Please Enter Valid ZentrixId.",
                                Toast.LENGTH_SHORT
                        ).show();
                    } else {
                        // Passes the raw text; getMsisdnId strips "@" and surrounding spaces
                        // before the lookup.
                        getMsisdnId(((EditText) findViewById(R.id.userIdEdt)).getText().toString());
                    }
                });
        ((LinearLayout) findViewById(R.id.TransferCOin))
                .setOnClickListener(v -> {
                    // The try covers Integer.parseInt below. Digits that do not fit in an int,
                    // such as "99999999999", throw and end in the invalid-amount toast.
                    try {
                        // Only emptiness is checked here, because the button is enabled only after
                        // the id has been verified.
                        if (((EditText) findViewById(R.id.userIdEdt)).getText().toString().equals("")) {
                            Toast.makeText(
                                    this, "Please Enter ZentrixId.",
                                    Toast.LENGTH_SHORT
                            ).show();
                        } else if (((EditText) findViewById(R.id.coinEdt)).getText().toString().equals("")
                                || Integer.parseInt(((EditText) findViewById(R.id.coinEdt)).getText()
                                .toString()) < 1) {
                            Toast.makeText(
                                    this, "Please enter valid coin amount.",
                                    Toast.LENGTH_SHORT
                            ).show();
                        } else {
                            // The coin text is not sent here; sendOtpCoinApi reads it again when
                            // the OTP response arrives.
                            sendOtpCoinApi();
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        Toast.makeText(
                                this, "Please enter valid coin amount.",
                                Toast.LENGTH_SHORT
                        ).show();
                    }
                });
    }

    private void SendcointoUser() {
        ((ProgressBar) findViewById(R.id.progress_bar)).setVisibility(View.VISIBLE);
        feedsViewModel = new ViewModelProvider(this).get(
                SocialFeedRepository.class
        );
        feedsViewModel.givecointoUser(
                userid,
                Integer.parseInt(((EditText) findViewById(R.id.coinEdt)).getText().toString())
        ).observe(
                this, new Observer<StatusResponse>() {
                    @Override
                    public void onChanged(StatusResponse iModelClass) {
                        ((ProgressBar) findViewById(R.id.progress_bar)).setVisibility(View.GONE);
                        if (iModelClass != null) {
                            Intent intent = new Intent(
                                    RetailerDashboard.this,
                                    AgencyCheerCoins.class
                            );
                            intent.putExtra("from", "cheercoin");
                            startActivity(intent);
                            finish();
                            Toast.makeText(
                                    RetailerDashboard.this, iModelClass.getMessage(),
                                    Toast.LENGTH_LONG
                            ).show();
                        }
                    }
                }
        );
    }

    /**
     * Fetches the guideline texts and binds them to the recycler. A null response only hides the
     * progress bar. A status other than 1, or an empty payload, shows the server message instead.
     */
    private void getGuidelines() {
        ((ProgressBar) findViewById(R.id.progress_bar)).setVisibility(View.VISIBLE);
        feedsViewModel = new ViewModelProvider(this).get(
                SocialFeedRepository.class
        );
        feedsViewModel.getretailorGuidlines().observe(
                this, new Observer<RetailerGuidlineModel>() {
                    @Override
                    public void onChanged(RetailerGuidlineModel iModelClass) {
                        ((ProgressBar) findViewById(R.id.progress_bar)).setVisibility(View.GONE);
                        if (iModelClass != null) {
                            if (iModelClass.getStatus() == 1 && iModelClass.getPayload().size() > 0) {
                                // Appends to the existing list, so each new emission adds its
                                // entries after any already shown.
                                guidelineLIst.addAll(iModelClass.getPayload());

                                GuidelineClickListener listnerTo = new GuidelineClickListener();
                                // The adapter gets the shared list and a listener that ignores
                                // clicks, so the guideline rows are display-only.
                                PremiumBenefitsAdapter retailerGuidlineAdapter = new PremiumBenefitsAdapter(
                                        RetailerDashboard.this, guidelineLIst,
                                        1, listnerTo
                                );
                                RecyclerView recyclerView =
                                        (RecyclerView) findViewById(R.id.guidelines_recycler_view);
                                if (recyclerView != null) {
                                    recyclerView.setAdapter(retailerGuidlineAdapter);
                                }
                                RecyclerView recyclerViewAgain =
                                        (RecyclerView) findViewById(R.id.guidelines_recycler_view);
                                if (recyclerViewAgain != null) {
                                    RecyclerView.Adapter adapter = recyclerViewAgain.getAdapter();
                                    if (adapter != null) {
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            } else {
                                // Covers both a status other than 1 and an empty payload, showing
                                // whatever message the server sent.
                                Toast.makeText(
                                        RetailerDashboard.this,
                                        iModelClass.getMessage(), Toast.LENGTH_LONG
                                ).show();
                            }
                        }
                    }
                }
        );
    }

    /**
     * Resolves a typed id to a user and switches the screen between verified and unverified states
     * based on whether a payload comes back.
     */
    private void getMsisdnId(String user) {
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        // Removes every "@" and then trims, so " @john " is looked up as "john".
        String userName = StringsKt.trim(StringsKt.replace(user, "@", "", false)).toString();
        feedsViewModel = new ViewModelProvider(this).get(
                SocialFeedRepository.class
        );
        feedsViewModel.getMsisdnId(userName).observe(
                this, new Observer<GetUserinfoModel>() {
                    @Override
                    public void onChanged(GetUserinfoModel iModelClass) {
                        ProgressBar progressBar = (ProgressBar) findViewById(R.id.progress_bar);
                        if (progressBar != null) {
                            progressBar.setVisibility(View.GONE);
                        }
                        // With a null response only the progress bar changes; the buttons and the
                        // id field keep their current state.
                        if (iModelClass != null) {
                            // A payload means a user was found. Locking the id field stops the
                            // text from drifting away from the stored userid.
                            if (iModelClass.getPayload() != null) {
                                ((EditText) findViewById(R.id.userIdEdt)).setEnabled(false);
                                RetailerDashboard.this.setUserid(iModelClass.getPayload().getUserId().toString());

                                ((ImageView) findViewById(R.id.verifyIcon)).setVisibility(
                                        View.VISIBLE);
                                ((TextView) findViewById(R.id.verifyUser)).setVisibility(
                                        View.GONE);
                                ((LinearLayout) findViewById(R.id.TransferCOin)).setEnabled(
                                        true);

                                ((LinearLayout) findViewById(R.id.TransferCOin)).setBackgroundTintList(
                                        getResources().getColorStateList(R.color.colorPrimary));
                            } else {
                                ((LinearLayout) findViewById(R.id.TransferCOin)).setEnabled(false);

                                ((ImageView) findViewById(R.id.verifyIcon)).setVisibility(
                                        View.GONE);
                                ((TextView) findViewById(R.id.verifyUser)).setVisibility(
                                        View.VISIBLE);
                            }
                        }
                    }
                }
        );
    }

    /**
     * Asks the server to send an OTP for the transfer. The request carries no arguments, so the
     * recipient id and coin count reach the next screen only through intent extras.
     */
    private void sendOtpCoinApi() {
        ((ProgressBar) findViewById(R.id.progress_bar)).setVisibility(View.VISIBLE);
        feedsViewModel = new ViewModelProvider(this).get(
                SocialFeedRepository.class
        );
        feedsViewModel.sendOtpTransferCoins().observe(this, (SendOtpCoinResponse response) -> {
            ProgressBar progressBar = (ProgressBar) findViewById(R.id.progress_bar);
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }

            if (response != null) {
                // Only status 1 opens the verification screen; for any other status the user only
                // sees the message.
                if (response.getStatus() == 1) {
                    ((ProgressBar) findViewById(R.id.progress_bar)).setVisibility(
                            View.GONE);

                    Intent intent = new Intent(RetailerDashboard.this, VerificationCodeActivity.class);
                    intent.putExtra("from", "cheercoin");
                    intent.putExtra("email", response.getPayload().getEmail());
                    intent.putExtra("mobileNumber", response.getPayload().getMobileNumber());
                    intent.putExtra("uId", response.getPayload().getUid());
                    // Sends the id resolved during verification, not the text in the id field.
                    intent.putExtra("userid", this.userid);
                    // The coin count goes as the field's text, read at the moment the response
                    // arrives rather than when the button was tapped.
                    intent.putExtra(
                            "coinCount",
                            ((EditText) findViewById(R.id.coinEdt)).getText().toString()
                    );
                    startActivity(intent);
                }
                // Shown for every non-null response, so a success also gets its message alongside
                // the new screen.
                Toast.makeText(this, response.getMessage(), Toast.LENGTH_LONG)
                        .show();
            }
        });
    }

    public final SocialFeedRepository getFeedsViewModel() {
        return feedsViewModel;
    }

    public final void setFeedsViewModel(SocialFeedRepository feedsViewModel) {
        this.feedsViewModel = feedsViewModel;
    }

    public final ArrayList<String> getGuidelineLIst() {
        return guidelineLIst;
    }

    public final void setGuidelineLIst(ArrayList<String> guidelineLIst) {
        this.guidelineLIst = guidelineLIst;
    }

    public final String getUserid() {
        return userid;
    }

    public final void setUserid(String userid) {
        this.userid = userid;
    }
}
