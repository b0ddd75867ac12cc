/*
 * Shows one of four paged histories in one RecyclerView: gift coins, cheer coins, refer coins or
 * purchase transactions. The "from" intent extra picks the first list, and the filter bottom sheet
 * switches to cheer coins, purchases or refer coins by clearing that list, resetting page to 1 and
 * calling its loader. Each loader observes a page from the activity-scoped SocialFeedRepository,
 * appends the payload to its own array, records totalPageCount and builds a new adapter only for
 * page 1. The scroll listener shares page, totalPageCount, isLoading and from with the loaders to
 * pick the next request.
 */
package com.chat.pickzon.app.new_ui.views.activitys.coin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.billing.PurchaseDatalist;
import app.billing.PurchasesTransactionModel;
import app.billing.ReferHistoryModel;
import app.billing.ReferPayload;
import app.billing.TransactionHistoryModel;
import app.billing.TransactionHistoryPayload;

import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.utils.MediaHelpers;
import com.chat.pickzon.app.new_ui.utils.TinyDB;
import com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository;
import com.chat.pickzon.app.new_ui.views.activitys.ProfileActivity;
import com.chat.pickzon.app.new_ui.views.activitys.coin.adapter.CoinHistoryAdapter2;
import com.chat.pickzon.app.new_ui.views.activitys.coin.adapter.CoinHistoryAdapter3;
import com.chat.pickzon.app.new_ui.views.activitys.coin.adapter.PurchaseHistoryAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

import userinfo.GetUserinfoModel;

public final class CoinHistory extends AppCompatActivity {
    private RecyclerView recycler_view;
    private ImageView backicon;
    private PurchaseHistoryAdapter purchaseHistoryAdapter;
    private ArrayList<PurchaseDatalist> purchaseDatalist;
    private ProgressBar progressBar;
    private RelativeLayout no_data_layout;
    private CoinHistoryAdapter2 referHistoryAdapter;
    private CoinHistoryAdapter3 transactiionHistoryAdapter;
    /**
     * transHistorydata backs both the gift and the cheer coin list. Each of the three arrays is
     * appended to by its loader and cleared by its filter choice before a reload from page 1.
     */
    private ArrayList<TransactionHistoryPayload> transHistorydata;
    private ArrayList<ReferPayload> referHistoryModel;
    private LinearLayoutManager layoutManager;
    /**
     * Public so the field can be replaced. Each loader reassigns it from ViewModelProvider before
     * use.
     */
    public SocialFeedRepository feedsViewModel;
    /**
     * Set true when the scroll listener fires a next-page request and cleared only by a status 1
     * response, so scroll events during a pending load don't request again.
     */
    private boolean isLoading = false;
    /**
     * Total pages reported by the latest successful response. Starting at 1 means no second page
     * is requested before the first response arrives, since 1 < 1 fails.
     */
    private int totalPageCount = 1;
    /**
     * Page number last requested, shared by all lists; each filter choice resets it to 1.
     */
    private Integer page = 1;
    /**
     * Which list is showing: "giftcoin", "cheercoin", "refer" or "transaction". The scroll
     * listener branches on it, and the coin and refer adapters receive it when built.
     */
    private String from = "";

    private TextView textTitle;

    private ImageView filter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_coin_history);
        MediaHelpers.setStatusBarTranslucent(false,this);
        this.recycler_view = (RecyclerView)this.findViewById(R.id.recycler_view);
        this.backicon = (ImageView)this.findViewById(R.id.backicon);
        this.progressBar = (ProgressBar) this.findViewById(R.id.progressBar);
        this.no_data_layout = (RelativeLayout)this.findViewById(R.id.no_data_layout);
        this.filter = (ImageView)this.findViewById(R.id.filter);

        feedsViewModel = new SocialFeedRepository();
        transHistorydata  = new ArrayList<>();
        referHistoryModel  = new ArrayList<>();
        purchaseDatalist  = new ArrayList<>();
        // The scroll listener reads positions from this field, so it must stay the manager
        // attached to recycler_view.
        this.layoutManager = new LinearLayoutManager(this);
        this.recycler_view.setLayoutManager(this.layoutManager);
        // This local is only compared here; the field is set in each branch. A missing extra gives
        // null, which takes the cheer coin branch because "giftcoin".equals(null) is false.
        String from = this.getIntent().getStringExtra("from");
        this.textTitle = (TextView)this.findViewById(R.id.textTitle);
        if ("giftcoin".equals(from)) {
            this.from = "giftcoin";
            this.filter.setVisibility(View.GONE);
            this.textTitle.setText("Gifts Coins History");
            // Coin type 1 fetches gift coin history and type 2 cheer coin history; hiding the
            // filter keeps the gift list from being switched.
            getcoinhistory(page,1);
        }else{
            this.from = "cheercoin";
            this.filter.setVisibility(View.VISIBLE);
            this.textTitle.setText("Cheer Coin History");
            getcoinhistory(page,2);
        }
       // Listeners go through the public static handle* methods, which forward to the private on*
       // handlers with the activity passed explicitly.
       this.backicon.setOnClickListener(v -> handleBackClick(this, v));


        this.filter.setOnClickListener(v -> handleFilterClick(this, v));

        setPagiNation();
    }



    /**
     * None of the on*Click handlers use the view argument; they act only on the activity and the
     * dialog.
     */
    private static final void onBackClick(CoinHistory activity, View it) {
        activity.finish();
    }

    private static final void onFilterClick(CoinHistory activity, View it) {
        activity.openBottom();
    }


    /**
     * Builds the filter sheet anew each time it is opened. The refer choice starts hidden and is
     * shown only when the stored "isReferWorkCoins" int is 1. Each choice dismisses the sheet and
     * reloads its list from page 1.
     */
    private final void openBottom() {
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        View view = this.getLayoutInflater().inflate(R.layout.bottomcoinhistory, null);
        TextView transactionText = view.findViewById(R.id.textView_transaction);
        TextView cheerCoinText = view.findViewById(R.id.textView_cheercoin);
        TextView referText = view.findViewById(R.id.refer_transaction);

        referText.setVisibility(View.GONE);
        try {
            TinyDB tdb = new TinyDB(this);
            int isReferWorkCoins = tdb.getInt("isReferWorkCoins");
            if (isReferWorkCoins == 1) {
                referText.setVisibility(View.VISIBLE);
            }
        }catch ( Exception e ) {
            // If reading the flag throws, the trace is printed and the refer choice stays hidden.
            e.printStackTrace();

        }

        transactionText.setOnClickListener(v -> handleTransactionClick(dialog, this, v));
        cheerCoinText.setOnClickListener(v -> handleCheerCoinClick(dialog, this, v));
        referText.setOnClickListener(v -> handleReferClick(dialog, this, v));
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Switches to purchase transactions. The list is cleared before requesting page 1 because the
     * loader appends with addAll; without it, choosing the same list twice would show every row
     * twice.
     */
    private static final void onTransactionClick(BottomSheetDialog dialog, CoinHistory activity, View it) {
        dialog.dismiss();
        activity.from = "transaction";
        activity.textTitle.setText("Transaction History");
        activity.purchaseDatalist.clear();
        activity.page = 1;
        activity.getPurchaseTransactions(activity.page);
    }

    /**
     * Same reset for cheer coins with coin type 2. from is set before the request so the page 1
     * adapter is built with "cheercoin".
     */
    private static final void onCheerCoinClick(BottomSheetDialog dialog, CoinHistory activity, View it) {
        dialog.dismiss();
        activity.textTitle.setText("Cheer Coin History");
        activity.from = "cheercoin";
        activity.transHistorydata.clear();
        activity.page = 1;
        activity.getcoinhistory(activity.page, 2);
    }

    /**
     * Same reset for refer coins. from must be "refer" so that later pages reached by scrolling
     * come from getCoinReferHistory.
     */
    private static final void onReferClick(BottomSheetDialog dialog, CoinHistory activity, View it) {
        dialog.dismiss();
        activity.textTitle.setText("Refer Coin History");
        activity.from = "refer";
        activity.referHistoryModel.clear();
        activity.page = 1;
        activity.getCoinReferHistory(activity.page);
    }

    // Entry points used by the click listener classes
    public static void handleBackClick(CoinHistory activity, View view) {
        onBackClick(activity, view);
    }

    public static void handleTransactionClick(BottomSheetDialog dialog, CoinHistory activity, View view) {
        onTransactionClick(dialog, activity, view);
    }

    public static void handleReferClick(BottomSheetDialog dialog, CoinHistory activity, View view) {
        onReferClick(dialog, activity, view);
    }

    public static void handleCheerCoinClick(BottomSheetDialog dialog, CoinHistory activity, View view) {
        onCheerCoinClick(dialog, activity, view);
    }

    public static void handleFilterClick(CoinHistory activity, View view) {
        onFilterClick(activity, view);
    }

    /**
     * Fetches one page of coin history, type 1 for gifts or 2 for cheer coins, and observes the
     * LiveData for this activity's lifecycle. A status 1 response appends its payload, clears
     * isLoading and stores totalPageCount. Page 1 builds a new CoinHistoryAdapter3 over
     * transHistorydata, and later pages only notify the adapter already set on recycler_view. A
     * non-1 status shows the empty layout and server message only on page 1. A null response just
     * hides the progress bar.
     */
    private final void getcoinhistory(int pageNumber, int coinType) {
        progressBar.setVisibility(View.VISIBLE);
        // ViewModelProvider hands back the SocialFeedRepository scoped to this activity, so every
        // loader shares one instance in place of the one made in onCreate.
        feedsViewModel = new ViewModelProvider(this).get(SocialFeedRepository.class);
        feedsViewModel.getCoinTransactions(pageNumber, coinType)
                .observe(this, new Observer<TransactionHistoryModel>() {
                    @Override
                    public void onChanged(TransactionHistoryModel response) {
                        progressBar.setVisibility(View.GONE);
                        if (response != null) {
                            if (response.getStatus() == 1) {
                                recycler_view.setVisibility(View.VISIBLE);
                                no_data_layout.setVisibility(View.GONE);
                                // Appending rather than replacing is what builds the paged list,
                                // so the caller must clear transHistorydata before asking for page
                                // 1 again.
                                transHistorydata.addAll(response.getPayload());
                                isLoading = false;
                                totalPageCount = response.getTotalPages();
                                if (pageNumber == 1) {
                                    // The adapter takes from as it is when the response arrives,
                                    // plus a TransactionItemListener that sends title taps to
                                    // getMsisdnId.
                                    transactiionHistoryAdapter = new CoinHistoryAdapter3(CoinHistory.this, transHistorydata, from, new TransactionItemListener(CoinHistory.this));
                                    recycler_view.setAdapter(transactiionHistoryAdapter);
                                    RecyclerView.Adapter<?> adapter = recycler_view.getAdapter();
                                    if (adapter != null) {
                                        adapter.notifyDataSetChanged();
                                    }
                                } else {
                                    Log.i("transHistorydataSize", "" + transHistorydata.size());
                                    RecyclerView.Adapter<?> adapter = recycler_view.getAdapter();
                                    if (adapter != null) {
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            } else if (pageNumber == 1) {
                                no_data_layout.setVisibility(View.VISIBLE);
                                recycler_view.setVisibility(View.GONE);
                                Toast.makeText(CoinHistory.this, response.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                });
    }

    /**
     * Same flow as getcoinhistory for refer coin records. Results go to referHistoryModel, and
     * page 1 builds a CoinHistoryAdapter2 with a ReferItemListener for title taps.
     */
    private void getCoinReferHistory(int pageNumber) {
        progressBar.setVisibility(View.VISIBLE);
        feedsViewModel = new ViewModelProvider(this).get(SocialFeedRepository.class);
        feedsViewModel.getCoinReferHistory(pageNumber)
                .observe(this, new Observer<ReferHistoryModel>() {
                    @Override
                    public void onChanged(ReferHistoryModel response) {
                        progressBar.setVisibility(View.GONE);
                        if (response != null) {
                            if (response.getStatus() == 1) {
                                recycler_view.setVisibility(View.VISIBLE);
                                no_data_layout.setVisibility(View.GONE);
                                referHistoryModel.addAll(response.getPayload());
                                isLoading = false;
                                totalPageCount = response.getTotalPages();
                                if (pageNumber == 1) {
                                    referHistoryAdapter = new CoinHistoryAdapter2(CoinHistory.this, referHistoryModel, from, new ReferItemListener(CoinHistory.this));
                                    recycler_view.setAdapter(referHistoryAdapter);
                                    RecyclerView.Adapter<?> adapter = recycler_view.getAdapter();
                                    if (adapter != null) {
                                        adapter.notifyDataSetChanged();
                                    }
                                } else {
                                    RecyclerView.Adapter<?> adapter = recycler_view.getAdapter();
                                    if (adapter != null) {
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            } else if (pageNumber == 1) {
                                Toast.makeText(CoinHistory.this, response.getMessage(), Toast.LENGTH_LONG).show();

                                recycler_view.setVisibility(View.GONE);
                                no_data_layout.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
    }

    /**
     * Same flow for purchase transactions. The parameter shadows the page field, so the page == 1
     * test inside the observer uses the requested number. The repository's second argument is
     * fixed at 0, and the adapter gets the literal "user" rather than from.
     */
    private final void getPurchaseTransactions(int page) {
        progressBar.setVisibility(View.VISIBLE);
        feedsViewModel = new ViewModelProvider(this).get(SocialFeedRepository.class);
        feedsViewModel.getPurchaseTransactions(page, 0)
                .observe(this, new Observer<PurchasesTransactionModel>() {
                    @Override
                    public void onChanged(PurchasesTransactionModel response) {
                        progressBar.setVisibility(View.GONE);
                        if (response != null) {

                            if (response.getStatus() == 1) {
                                recycler_view.setVisibility(View.VISIBLE);
                                no_data_layout.setVisibility(View.GONE);
                                purchaseDatalist.addAll(response.getPayload());
                                isLoading = false;
                                totalPageCount = response.getTotalPages();
                                if (page == 1) {
                                    purchaseHistoryAdapter = new PurchaseHistoryAdapter(CoinHistory.this, purchaseDatalist, "user", new PurchaseItemListener());
                                    recycler_view.setAdapter(purchaseHistoryAdapter);
                                    RecyclerView.Adapter<?> adapter = recycler_view.getAdapter();
                                    if (adapter != null) {
                                        adapter.notifyDataSetChanged();
                                    }
                                } else {
                                    RecyclerView.Adapter<?> adapter = recycler_view.getAdapter();
                                    if (adapter != null) {
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            } else if (page == 1) {
                                Toast.makeText(CoinHistory.this, response.getMessage(), Toast.LENGTH_LONG).show();
                                recycler_view.setVisibility(View.GONE);
                                no_data_layout.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
    }


     final void getMsisdnId(String msisdn) {
    if (progressBar != null) {
        progressBar.setVisibility(View.VISIBLE);
    }
    String msisdn1 = msisdn.replace("@", "");
        String msisdn2 = msisdn1.trim();
        feedsViewModel = new ViewModelProvider(this).get(SocialFeedRepository.class);
        feedsViewModel.getMsisdnId(msisdn2)
                .observe(this, new Observer<GetUserinfoModel>() {
                    @Override
                    public void onChanged(GetUserinfoModel userInfo) {
                        if (progressBar != null) {
                            progressBar.setVisibility(View.GONE);
                        }
                           if (userInfo != null ) {
                                    if (userInfo.getPayload() != null) {
                                        Intent intent = new Intent(CoinHistory.this, ProfileActivity.class);
                                        intent.putExtra("followed_Id", userInfo.getPayload().getUserId().toString().toString());
                                        startActivity(intent);
                                    } else {
                                        Toast.makeText(CoinHistory.this, "Currently User Does't exit.", Toast.LENGTH_LONG).show();
                                    }
                            }
                    }
                });
    }


    // Loads the next page of the current history when the list is scrolled to its end
    private final void setPagiNation() {
        if (recycler_view != null) {
            recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();
                    // The end is reached once the first visible position plus the visible count
                    // covers all items, e.g. 14 + 6 >= 20 items. A first position of -1, which
                    // RecyclerView returns when nothing is laid out, is excluded.
                    if (visibleItemCount + pastVisiblesItems >= totalItemCount && pastVisiblesItems >= 0) {
                        Log.d("TAG", "PagECounrttt=== pagination" + page + "=====" + totalPageCount);
                        Integer page1 = page;
                        // Example: page 2 of 3 while idle sets isLoading, moves page to 3 and
                        // requests page 3. Once page reaches totalPageCount nothing more is
                        // requested. isLoading is set first so scroll events before the response
                        // don't fire a second request.
                        if (page1 < totalPageCount && !isLoading) {
                            isLoading = true;
                            Integer page2 = page;
                            // page is advanced before the request so each loader below reads the
                            // new number through getPage().
                            page = page2 + 1;

                            // Branching follows from; "transaction" and any other value fall
                            // through to purchase transactions.
                            if (getFrom().equals("giftcoin")) {
                                Integer page = getPage();
                                getcoinhistory(page, 1);
                            } else if (getFrom().equals("cheercoin")) {
                                Integer page = getPage();
                                getcoinhistory(page, 2);
                            } else if (getFrom().equals("refer")) {
                                Integer page = getPage();
                                getCoinReferHistory(page);
                            } else {
                                Integer page = getPage();
                                getPurchaseTransactions(page);
                            }
                        }

                    }
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    boolean nextPageAvailable = recyclerView.canScrollVertically(1);
                }
            });
        }

    }




    /**
     * Plain accessors. The loaders and the scroll listener read page, from and the list fields
     * directly, so setting any of them changes what is fetched or appended next.
     */
    public final ImageView getBackicon() {
        return this.backicon;
    }

    public final SocialFeedRepository getFeedsViewModel() {
        return this.feedsViewModel;
    }

    public final void setFeedsViewModel(SocialFeedRepository feedsViewModel) {
        this.feedsViewModel = feedsViewModel;
    }

    public final ImageView getFilter() {
        return this.filter;
    }

    public final String getFrom() {
        return this.from;
    }

    public final void setFrom(String from) {
        this.from = from;
    }

    public final LinearLayoutManager getLayoutManager() {
        return this.layoutManager;
    }

    public final RelativeLayout getNo_data_layout() {
        return this.no_data_layout;
    }

    public final Integer getPage() {
        return this.page;
    }

    public final ProgressBar getProgressBar() {
        return this.progressBar;
    }

    public final ArrayList<PurchaseDatalist> getPurchaseDatalist() {
        return this.purchaseDatalist;
    }

    public final PurchaseHistoryAdapter getPurchaseHistoryAdapter() {
        return this.purchaseHistoryAdapter;
    }

    public final RecyclerView getRecycler_view() {
        return this.recycler_view;
    }

    public final CoinHistoryAdapter2 getReferHistoryAdapter() {
        return this.referHistoryAdapter;
    }

    public final ArrayList<ReferPayload> getReferHistoryModel() {
        return this.referHistoryModel;
    }

    public final TextView getTextTitle() {
        return this.textTitle;
    }

    public final ArrayList<TransactionHistoryPayload> getTransHistorydata() {
        return this.transHistorydata;
    }

    public final CoinHistoryAdapter3 getTransactiionHistoryAdapter() {
        return this.transactiionHistoryAdapter;
    }

    public final void setBackicon(ImageView backicon) {
        this.backicon = backicon;
    }

    public final void setFilter(ImageView filter) {
        this.filter = filter;
    }

    public final void setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public final void setNo_data_layout(RelativeLayout no_data_layout) {
        this.no_data_layout = no_data_layout;
    }

    /**
     * Setting page without clearing the matching list makes the next scroll to the end fetch the
     * page after it and append that page to the rows already held.
     */
    public final void setPage(Integer page) {
        this.page = page;
    }

    public final void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public final void setPurchaseDatalist(ArrayList<PurchaseDatalist> purchaseDatalist) {
        this.purchaseDatalist = purchaseDatalist;
    }

    public final void setPurchaseHistoryAdapter(PurchaseHistoryAdapter purchaseHistoryAdapter) {
        this.purchaseHistoryAdapter = purchaseHistoryAdapter;
    }

    public final void setRecycler_view(RecyclerView recycler_view) {
        this.recycler_view = recycler_view;
    }

    public final void setReferHistoryAdapter(CoinHistoryAdapter2 referHistoryAdapter) {
        this.referHistoryAdapter = referHistoryAdapter;
    }

    public final void setReferHistoryModel(ArrayList<ReferPayload> referHistoryModel) {
        this.referHistoryModel = referHistoryModel;
    }

    public final void setTextTitle(TextView textTitle) {
        this.textTitle = textTitle;
    }

    /**
     * Loaders append to whichever list this field holds when their response arrives.
     */
    public final void setTransHistorydata(ArrayList<TransactionHistoryPayload> transHistorydata) {
        this.transHistorydata = transHistorydata;
    }

    public final void setTransactiionHistoryAdapter(CoinHistoryAdapter3 transactiionHistoryAdapter) {
        this.transactiionHistoryAdapter = transactiionHistoryAdapter;
    }
}
