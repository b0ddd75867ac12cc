/*
 * Shows the order summary for one coin plan bought through an agency, and lets the user pick a
 * payment option, place the order or message the agency. onCreate reads the agency list, plan id,
 * amount, coin count and currency from the launching Intent. It fills the summary from those
 * values and from the first agency in the list, and lists that agency's payment options. Tapping
 * an option stores it, and confirming sends the agency id, plan id and stored option through
 * SocialFeedRepository.agencyCoinOrder. A successful response is kept in responseBody and shown in
 * a popup whose button passes its fields to SuccessCoinOrder, so that popup step depends on a
 * successful order having happened first.
 */
package com.chat.pickzon.app.new_ui.views.activitys.coin.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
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
import com.chat.pickzon.app.new_ui.utils.MediaHelpers;
import com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository;
import com.chat.pickzon.app.new_ui.views.activitys.coin.adapter.PaymentOptionAdapter;
import com.chat.pickzon.core.SessionManager;

import app.billing.AgencyList;
import app.billing.AgencyPayDetail;
import app.billing.OrderCoinModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class AgencyOrderDetail extends AppCompatActivity {

    public SocialFeedRepository feedsViewModel;
    /**
     * Last successful order response, set only when the returned status is 1; the success popup
     * handler reads it, and the failure branch uses it as a fallback message source.
     */
    private OrderCoinModel responseBody;
    /**
     * Agency list taken from the Intent; only index 0 is ever read, so an empty list makes
     * onCreate throw IndexOutOfBoundsException.
     */
    private ArrayList<AgencyList> resultListAll= new ArrayList<>();
    private String amount= "";
    private String coin= "";
    private String selectedcurrency= "";
    private String selectedplanId= "";
    /**
     * Payment option chosen in the list; it stays null until a row's root layout is tapped, and
     * whatever it holds is sent with the order.
     */
    private AgencyPayDetail agencyPayDetailsObject;

    public AgencyOrderDetail() {
        super();
    }

    /**
     * Opens a VIEW intent on a chat send URL addressed to the first agency's business phone, with
     * a prefilled message carrying the amount, the coin count and the current user's name from
     * SessionManager.
     */
    private static final void handleContactAgency(AgencyOrderDetail detail, View view) {
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.setAction("android.intent.action.VIEW");
        StringBuilder orderText = new StringBuilder();
        orderText.append("https://api.whatsapp.com/send?phone=").append(detail.resultListAll.get(0).getBusinessPhone());

        orderText.append("&text=Hi Agency I want to purchase zentrova cheer coins.\n \nPrice - ₹").append(detail.amount);
        orderText.append(" \nCheer Coins - ").append(detail.coin);
        orderText.append("\nMy Zentrova Id :- ").append(SessionManager.getInstance(detail).getTiktokname());
        intent.setData(Uri.parse(orderText.toString()));
        detail.startActivity(intent);

    }

    private static final void handleConfirmOrder(AgencyOrderDetail detail, View view) {
        detail.orderPlace();
    }

    /**
     * Shows the progress bar, then gets the activity-scoped SocialFeedRepository from
     * ViewModelProvider, replacing the plain instance made in onCreate. It then observes the
     * result of agencyCoinOrder for the first agency's id, the plan id and the selected payment
     * option, and the progress bar is hidden again when a result arrives.
     */
    private final void orderPlace() {
        ProgressBar progressBar = this.findViewById(R.id.progress_bar);
        Objects.requireNonNull(progressBar);
        progressBar.setVisibility(View.VISIBLE);

        SocialFeedRepository viewModel = new ViewModelProvider(this).get(SocialFeedRepository.class);

        this.setFeedsViewModel(viewModel);
        this.getFeedsViewModel().agencyCoinOrder(this.resultListAll.get(0).getId(),
                        this.selectedplanId, this.agencyPayDetailsObject).observe(this, new Observer<OrderCoinModel>() {

            @Override
            public void onChanged(OrderCoinModel respObj) {
                ProgressBar progressBar = findViewById(R.id.progress_bar);
                Objects.requireNonNull(progressBar);
                progressBar.setVisibility(View.GONE);

                // Status 1 is the only success case; any other status, or a null result, goes to
                // the toast branch.
                if (respObj != null && respObj.getStatus() == 1) {
                    setResponseBody(respObj);
                    showDialogPOPUP(AgencyOrderDetail.this, respObj.getPayload().getMessage());

                } else {
                    // A null result falls back to the last stored successful response for the
                    // toast text.
                    OrderCoinModel failedBody = respObj != null ? respObj : getResponseBody();
                    Objects.requireNonNull(failedBody);
                    Toast.makeText(AgencyOrderDetail.this, failedBody.getMessage(), Toast.LENGTH_LONG).show();
                }

            }

        });
    }


    /**
     * Wraps the list in a PaymentOptionAdapter whose click callback records the tapped item only
     * when the click came from its rootLayout view; clicks on other view ids are ignored.
     */
    private final void setAdapter(List<AgencyPayDetail> list) {
        PaymentOptionAdapter paymentAdapter = new PaymentOptionAdapter(this, (ArrayList)list
                , new PaymentOptionAdapter.PaymentClickListener() {
            @Override
            public void onBtnClick(int position, AgencyPayDetail item, View view) {
                switch (view.getId()) {
                    case R.id.rootLayout:
                        setAgencyPayDetailsObject(item);
                        break;
                }

            }
        });
        RecyclerView recyclerView = (RecyclerView)this.findViewById(R.id.paymentOptionRecycle);
        if (recyclerView != null) {
            recyclerView.setAdapter(paymentAdapter);
        }

        // Looks the RecyclerView up again and refreshes whatever adapter it holds now; if the view
        // is missing, both this step and the one above are skipped.
        recyclerView = (RecyclerView)this.findViewById(R.id.paymentOptionRecycle);
        if (recyclerView != null) {
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

    }

    private static final void handleBackClick(AgencyOrderDetail detail, View view) {
        detail.onBackPressed();
    }

    /**
     * Copies agency name, mobile number, picture, coin, agency id, user id, amount and currency
     * from the stored response, plus the first agency's business phone, into the SuccessCoinOrder
     * intent. It then finishes this activity so that back does not return here. It requires
     * responseBody to have been set by a successful order.
     */
    private static final void handleSuccessPopupClick(AgencyOrderDetail detail, View view) {
        Intent intent = new Intent(detail, SuccessCoinOrder.class);
        OrderCoinModel body = detail.responseBody;
        Objects.requireNonNull(body);
        intent.putExtra("agencyName", body.getPayload().getAgencyName());
        body = detail.responseBody;
        Objects.requireNonNull(body);
        intent.putExtra("mobileNo", body.getPayload().getMobileNo());
        body = detail.responseBody;
        Objects.requireNonNull(body);
        intent.putExtra("profilePic", body.getPayload().getProfilePic());
        body = detail.responseBody;
        Objects.requireNonNull(body);
        // The coin value is turned into a String so that every extra reaches the next screen as a
        // string.
        intent.putExtra("coin", String.valueOf(body.getPayload().getCoin()));
        body = detail.responseBody;
        Objects.requireNonNull(body);
        intent.putExtra("agencyId", body.getPayload().getAgencyId());
        body = detail.responseBody;
        Objects.requireNonNull(body);
        intent.putExtra("pickzonId", body.getPayload().getPickzonId());
        body = detail.responseBody;
        Objects.requireNonNull(body);
        intent.putExtra("amount", body.getPayload().getAmount().toString());
        intent.putExtra("businessphone", detail.resultListAll.get(0).getBusinessPhone());
        body = detail.responseBody;
        Objects.requireNonNull(body);
        // A null or zero-length currency leaves the extra out entirely, so the next screen gets no
        // currency key rather than an empty one.
        CharSequence currency = body.getPayload().getCurrency();
        boolean currencyMissing;
        if (currency != null && currency.length() != 0) {
            currencyMissing = false;
        } else {
            currencyMissing = true;
        }

        if (!currencyMissing) {
            body = detail.responseBody;
            Objects.requireNonNull(body);
            intent.putExtra("currency", body.getPayload().getCurrency().toString());
        }

        detail.startActivity(intent);
        detail.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_order_detail2);
        MediaHelpers.setStatusBarTranslucent(false,this);
        // A plain instance is made here; orderPlace later swaps in the ViewModelProvider-managed
        // one.
        this.setFeedsViewModel(new SocialFeedRepository());
        Intent intent = this.getIntent();
        // All five extras are required; if any one is missing, requireNonNull throws and the
        // screen fails during creation.
        ArrayList agencyList= intent.getParcelableArrayListExtra("agencylist");
        Objects.requireNonNull(agencyList);
        this.resultListAll = agencyList;
        String stringExtra = intent.getStringExtra("selectedplanId");
        Objects.requireNonNull(stringExtra);
        this.selectedplanId = stringExtra;
        stringExtra = intent.getStringExtra("amount");
        Objects.requireNonNull(stringExtra);
        this.amount = stringExtra;
        stringExtra = intent.getStringExtra("coin");
        Objects.requireNonNull(stringExtra);
        this.coin = stringExtra;
        stringExtra = intent.getStringExtra("selectedcurrency");
        Objects.requireNonNull(stringExtra);
        this.selectedcurrency = stringExtra;

        ((TextView)this.findViewById(R.id.userName)).setText(SessionManager.getInstance(this).getnameOfCurrentUser());
        TextView textView = this.findViewById(R.id.CoinTxt);
        textView.setText(this.coin);
        textView = this.findViewById(R.id.rechargeAmount);
        StringBuilder orderText_AMOUNT = new StringBuilder();
        // The amount is shown as currency, a space, then the amount; for example, INR and 499 give
        // "INR 499".
        orderText_AMOUNT.append(this.selectedcurrency).append(' ');
        orderText_AMOUNT.append(this.amount);
        textView.setText(orderText_AMOUNT.toString());

        ((TextView)this.findViewById(R.id.AgencyName)).setText(this.resultListAll.get(0).getPickzonId());

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        RecyclerView recyclerView = (RecyclerView)this.findViewById(R.id.paymentOptionRecycle);
        Objects.requireNonNull(recyclerView);
        recyclerView.setLayoutManager(layoutManager);
        // The payment options heading is made visible only when the first agency has at least one
        // option; otherwise it keeps the visibility set in the layout.
        if (this.resultListAll.get(0).getAgencyPayDetails().size() > 0) {
            ((TextView)this.findViewById(R.id.headTitle)).setVisibility(View.VISIBLE);
        }

        this.setAdapter(this.resultListAll.get(0).getAgencyPayDetails());
        ((ImageView)this.findViewById(R.id.backicon)).setOnClickListener(view -> backClick(this, view));
        textView = this.findViewById(R.id.confirmOrder);
        Objects.requireNonNull(textView);
        // Confirm, contact and back taps each go through a static entry point that passes this
        // activity along with the tapped view.
        textView.setOnClickListener(view -> confirmOrderClick(this, view));
        textView = this.findViewById(R.id.contactAgency);
        Objects.requireNonNull(textView);
        textView.setOnClickListener(view -> contactAgencyClick(this, view));
    }

    public final void setAmount(String amount) {
        this.amount = amount;
    }

    public final void setCoin(String coin) {
        this.coin = coin;
    }

    public final void setFeedsViewModel(SocialFeedRepository feedsViewModel) {
        this.feedsViewModel = feedsViewModel;
    }

    public final void setResultListAll(ArrayList<AgencyList> resultListAll) {
        this.resultListAll = resultListAll;
    }

    public final void setSelectedcurrency(String selectedcurrency) {
        this.selectedcurrency = selectedcurrency;
    }

    public final void setSelectedplanId(String selectedplanId) {
        this.selectedplanId = selectedplanId;
    }

    /**
     * Builds a dialog that can't be cancelled, so its confirm button is the only way out; that
     * button leads through successPopupClick to SuccessCoinOrder.
     */
    public final void showDialogPOPUP(Activity activity, String message) {
        Objects.requireNonNull(activity);
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(1);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.order_success_popup);
        LinearLayout confimationBtn = (LinearLayout)dialog.findViewById(R.id.confirm_button);
        ((TextView)dialog.findViewById(R.id.message)).setText(message);
        confimationBtn.setOnClickListener(view -> successPopupClick(this, view));
        dialog.show();
    }

    // Entry points used by the click listeners.
    public static void contactAgencyClick(AgencyOrderDetail detail, View view) {
        handleContactAgency(detail, view);
    }

    public static void confirmOrderClick(AgencyOrderDetail detail, View view) {
        handleConfirmOrder(detail, view);
    }

    public static void backClick(AgencyOrderDetail detail, View view) {
        handleBackClick(detail, view);
    }

    public static void successPopupClick(AgencyOrderDetail detail, View view) {
        handleSuccessPopupClick(detail, view);
    }

    public final AgencyPayDetail getAgencyPayDetailsObject() {
        return agencyPayDetailsObject;
    }

    public final String getAmount() {
        return amount;
    }

    public final String getCoin() {
        return coin;
    }

    public final SocialFeedRepository getFeedsViewModel() {
        return feedsViewModel;
    }

    public final OrderCoinModel getResponseBody() {
        return responseBody;
    }

    public final ArrayList<AgencyList> getResultListAll() {
        return resultListAll;
    }

    public final String getSelectedcurrency() {
        return selectedcurrency;
    }

    public final String getSelectedplanId() {
        return selectedplanId;
    }

    /**
     * Called from the payment list click, so the most recently tapped option is the one sent.
     */
    public final void setAgencyPayDetailsObject(AgencyPayDetail agencyPayDetailsObject) {
        this.agencyPayDetailsObject = agencyPayDetailsObject;
    }

    /**
     * Set only on a successful order; a failed attempt leaves the earlier value in place.
     */
    public final void setResponseBody(OrderCoinModel responseBody) {
        this.responseBody = responseBody;
    }

}
