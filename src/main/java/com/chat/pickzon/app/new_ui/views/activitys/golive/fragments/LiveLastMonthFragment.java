/*
 * Shows a coin leaderboard and, under a coin-wallet host, the exchange and withdraw flows.
 * onViewCreated starts getThisMonthHistory, whose observer copies each successful payload into two
 * lists. coinsLeaderHistoryModelMain keeps every entry for the podium click handlers.
 * coinsLeaderHistoryModel goes through setUpLeaders, which fills the three podium slots and
 * removes those entries before the rest go to a LiveMonthsHistoryAdapter. Profile taps need a
 * GoliveLeaderBoard host and the exchange and withdraw taps need a CoinWallet host, so the hosting
 * activity decides which features respond. Views must be bound in onCreateView before
 * onViewCreated fetches and attaches the scroll listener.
 */
package com.chat.pickzon.app.new_ui.views.activitys.golive.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chat.pickzon.R;
import com.chat.pickzon.app.Simpleclasses.LoaderUtils;
import com.chat.pickzon.app.new_ui.utils.MediaHelpers;
import com.chat.pickzon.app.new_ui.utils.SnackbarHelper;
import com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository;
import com.chat.pickzon.app.new_ui.views.activitys.coin.activity.AddCoinsBankAccount;
import com.chat.pickzon.app.new_ui.views.activitys.coin.activity.CoinHistory;
import com.chat.pickzon.app.new_ui.views.activitys.coin.activity.CoinWallet;
import com.chat.pickzon.app.new_ui.views.activitys.golive.activities.GoliveLeaderBoard;
import com.chat.pickzon.app.new_ui.views.activitys.golive.adapters.LiveMonthsHistoryAdapter;
import com.chat.pickzon.app.utils.AppLogger;

import app.billing.AddBankCointRequest;
import app.billing.Bank;
import app.billing.CoinsLeaderHistoryModel;
import app.billing.CoinsLeaderHistoryPayload;
import app.billing.ExchangeCoinModel;
import app.billing.UserBankAccInfo;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

/**
 * Most state lives in fields because view binding, LiveData observers and click lambdas run at
 * different points of the lifecycle and must all reach the same views and lists.
 */
public final class LiveLastMonthFragment extends Fragment {

    /**
     * The only Companion instance, since its constructor is private; the static newInstance below
     * goes through it.
     */
    public static final Companion Companion = new Companion();

    /**
     * Both are read from the argument bundle in onCreate and stay null when the fragment was built
     * without arguments.
     */
    private String param1;
    private String param2;

    // Views
    private TextView exchange, txtWithdraw, senderId1, senderId2, senderId3;
    private TextView username1, username2, username3;
    private TextView coinsTotal1, coinsTotal2, coinsTotal3, giftCoin;
    private CircleImageView userprofile1, userprofile2, userprofile3;
    private CircleImageView senderImage1, senderImage2, senderImage3;
    private ImageView img_info;
    private LinearLayout historyLL, leaderBoard;
    private LinearLayout linearUser1, linearUser2, linearUser3;
    private RecyclerView recycler_view;
    private ProgressBar progress_bar;
    private RelativeLayout no_data_layout;
    private SwipeRefreshLayout swiperefresh;

    // RecyclerView components
    private LinearLayoutManager layoutManager;
    private LiveMonthsHistoryAdapter coinsThisMonthAdapter;

    // Data
    private ArrayList<String> CoinkeyList;
    /**
     * Several methods reassign this. onCreateView creates a plain instance, getThisMonthHistory
     * and getUserInfo swap in the fragment-scoped ViewModelProvider instance, and Exchangecoins
     * swaps in the activity-scoped one, so its value depends on which flow ran last.
     */
    public SocialFeedRepository feedsViewModel;

    // Leaderboard data and pagination state
    private ArrayList<CoinsLeaderHistoryPayload> coinsLeaderHistoryModel;
    /**
     * Untrimmed copy of the latest successful payload, recreated empty at the start of each fetch.
     * The podium and sender click handlers read indices 0 to 2 from it because
     * coinsLeaderHistoryModel has already lost those entries by the time of a tap.
     */
    private ArrayList<CoinsLeaderHistoryPayload> coinsLeaderHistoryModelMain;
    /**
     * Set by the scroll listener when it advances page. Cleared, together with totalPageCount
     * being reset to 1, whenever a successful non-empty response arrives.
     */
    private boolean isLoading;
    /**
     * The scroll listener advances page only while page is below this value; with both at 1, the
     * check 1 < 1 fails.
     */
    private int totalPageCount = 1;
    /**
     * Boxed, so the scroll listener compares through intValue; getThisMonthHistory takes its own
     * page parameter and does not read this field.
     */
    private Integer page = 1;

    public LiveLastMonthFragment() {
        // Required empty public constructor
    }

    /**
     * Delegates to Companion so both entry points build the same argument bundle.
     */
    public static LiveLastMonthFragment newInstance(String param1, String param2) {
        return Companion.newInstance(param1, param2);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was constructed directly rather than through
        // newInstance.
        if (getArguments() != null) {
            param1 = getArguments().getString("param1");
            param2 = getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        AppLogger.d("CallView ", "ThisMonth");

        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_live_last_month, container, false);

        // Initialize views
        exchange = view.findViewById(R.id.exchange);
        giftCoin = view.findViewById(R.id.gift_Coin);
        historyLL = view.findViewById(R.id.historyLL);

        // Initialize ViewModel
        feedsViewModel = new SocialFeedRepository();

        // Initialize leader view
        initViewLeaderView(view);

        // Initialize RecyclerView components
        progress_bar = view.findViewById(R.id.progress_bar);
        recycler_view = view.findViewById(R.id.recycler_view);
        CoinkeyList = new ArrayList<>();
        no_data_layout = view.findViewById(R.id.no_data_layout);
        // Stays hidden until a response is empty, fails on page 1, or has too few entries to fill
        // the podium.
        no_data_layout.setVisibility(View.GONE);

        // Configure RecyclerView
        layoutManager = new LinearLayoutManager(getContext());
        // The scroll listener reads visible positions from this same manager instance.
        recycler_view.setLayoutManager(layoutManager);

        // Set click listeners
        exchange.setOnClickListener(v -> {
            // Only a CoinWallet host can exchange; under any other host the tap does nothing.
            if (requireActivity() instanceof CoinWallet) {
                // The comparison is inclusive. With 1000 gifted coins and a limit of 1000 the
                // dialog opens; with 999 the snackbar reads "Minimum 1000 coins to exchange.".
                if (((CoinWallet) requireActivity()).getUsercoinData().getGiftedCoins()
                        >= ((CoinWallet) requireActivity()).getUsercoinData().getExchangeLimit()) {
                    ExchangeDialogShow(((CoinWallet) requireActivity()).getUsercoinData().getExchangeLimit());
                } else {
                    SnackbarHelper.setMessage(SnackbarHelper.setView(requireContext()), "Minimum " + ((CoinWallet) requireActivity()).getUsercoinData().getExchangeLimit() + " coins to exchange.");
                }
            }
        });

        // Opens CoinHistory with the from extra set to giftcoin.
        historyLL.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), CoinHistory.class);
            intent.putExtra("from", "giftcoin");
            startActivity(intent);
        });

        txtWithdraw = view.findViewById(R.id.txtWithdraw);
        txtWithdraw.setOnClickListener(v -> {
            if (requireActivity() instanceof CoinWallet) {
                // Same inclusive comparison as exchange, against the withdrawal limit. Gifted
                // coins equal to the limit proceed to the bank-info lookup; fewer show the
                // minimum-limit snackbar.
                if (((CoinWallet) requireActivity()).getUsercoinData().getGiftedCoins() >= ((CoinWallet) requireActivity()).getUsercoinData().getWithdrawalLimit()) {
                    getUserInfo("");
                } else {
                    SnackbarHelper.setMessage(SnackbarHelper.setView(requireContext()), "Minimum withdrawal limit is " + ((CoinWallet) requireActivity()).getUsercoinData().getWithdrawalLimit() + " Coins");
                }
            }
        });

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Shown before the request; the observer hides it when any callback arrives, even a null
        // one.
        progress_bar.setVisibility(View.VISIBLE);
        // The fetch starts here rather than in onCreateView because it observes with
        // getViewLifecycleOwner, which throws until onCreateView has returned a view.
        getThisMonthHistory(1, 1);

        // Needs recycler_view and layoutManager, both set in onCreateView.
        setPagiNation();
    }

    /**
     * Binds the podium slots, hides the board until data arrives, and wires refresh and podium
     * taps. The taps read coinsLeaderHistoryModelMain when pressed, not when wired, so they see
     * whatever list the most recent fetch has built.
     */
    public void initViewLeaderView(View view) {
        leaderBoard = view.findViewById(R.id.leaderBoard);
        leaderBoard.setVisibility(View.GONE);

        img_info = view.findViewById(R.id.img_info);
        img_info.setVisibility(View.VISIBLE);

        userprofile1 = view.findViewById(R.id.userprofile1);
        userprofile2 = view.findViewById(R.id.userprofile2);
        userprofile3 = view.findViewById(R.id.userprofile3);

        senderId1 = view.findViewById(R.id.senderId1);
        senderId2 = view.findViewById(R.id.senderId2);
        senderId3 = view.findViewById(R.id.senderId3);

        username1 = view.findViewById(R.id.username1);
        username2 = view.findViewById(R.id.username2);
        username3 = view.findViewById(R.id.username3);

        coinsTotal1 = view.findViewById(R.id.coinsTotal1);
        coinsTotal2 = view.findViewById(R.id.coinsTotal2);
        coinsTotal3 = view.findViewById(R.id.coinsTotal3);

        senderImage1 = view.findViewById(R.id.senderImage1);
        senderImage2 = view.findViewById(R.id.senderImage2);
        senderImage3 = view.findViewById(R.id.senderImage3);

        linearUser1 = view.findViewById(R.id.linearUser1);
        linearUser2 = view.findViewById(R.id.linearUser2);
        linearUser3 = view.findViewById(R.id.linearUser3);

        // Initialize SwipeRefreshLayout
        swiperefresh = view.findViewById(R.id.swipeRefreshLayout);
        // findViewById returns null when the inflated layout has no such id, so every use of
        // swiperefresh is guarded.
        if (swiperefresh != null) {
            swiperefresh.setEnabled(true);
        }
        if (swiperefresh != null) {
            swiperefresh.setOnRefreshListener(() -> {
                if (swiperefresh != null) {
                    swiperefresh.setEnabled(true);
                }
                // The swipe layout draws its own spinner, so the separate progress bar stays
                // hidden; the observer stops the spinner with setRefreshing(false).
                progress_bar.setVisibility(View.GONE);
                // A refresh reloads the first page, which goes back through setUpLeaders on
                // success.
                getThisMonthHistory(1, 1);
            });
        }

        // Set click listeners for top leaders
        img_info.setOnClickListener(v -> {
            // The info dialog opens only under a GoliveLeaderBoard host and once a response has
            // put at least one entry in the untrimmed list.
            if (requireActivity() instanceof GoliveLeaderBoard && coinsLeaderHistoryModelMain != null && coinsLeaderHistoryModelMain.size() > 0) {
                ((GoliveLeaderBoard) requireActivity()).callDialog();
            }
        });

        // Slot 3 maps to index 2 of the untrimmed list; the working list cannot be used because
        // setUpLeaders has already removed that entry from it.
        userprofile3.setOnClickListener(v -> {
            if (requireActivity() instanceof GoliveLeaderBoard && coinsLeaderHistoryModelMain != null && coinsLeaderHistoryModelMain.size() > 0) {
                ((GoliveLeaderBoard) requireActivity()).openProfile(coinsLeaderHistoryModelMain.get(2).getUserId(), coinsLeaderHistoryModelMain.get(2).getName());
            }
        });
        userprofile2.setOnClickListener(v -> {
            if (requireActivity() instanceof GoliveLeaderBoard && coinsLeaderHistoryModelMain != null && coinsLeaderHistoryModelMain.size() > 0) {
                ((GoliveLeaderBoard) requireActivity()).openProfile(coinsLeaderHistoryModelMain.get(1).getUserId(), coinsLeaderHistoryModelMain.get(1).getName());
            }
        });
        userprofile1.setOnClickListener(v -> {
            if (requireActivity() instanceof GoliveLeaderBoard && coinsLeaderHistoryModelMain != null && coinsLeaderHistoryModelMain.size() > 0) {
                ((GoliveLeaderBoard) requireActivity()).openProfile(coinsLeaderHistoryModelMain.get(0).getUserId(), coinsLeaderHistoryModelMain.get(0).getName());
            }
        });
    }

    /**
     * Mutates and returns the same list. With more than two entries it fills the podium from
     * entries 0 to 2 and removes them, so [A,B,C,D,E] comes back as [D,E]. With two or fewer it
     * shows the no-data state and returns the list unchanged.
     */
    public ArrayList<CoinsLeaderHistoryPayload> setUpLeaders(ArrayList<CoinsLeaderHistoryPayload> coinsLeaderHistoryModel) {
        if (coinsLeaderHistoryModel.size() > 2) {
            leaderBoard.setVisibility(View.VISIBLE);

            // Load profile images
            MediaHelpers.loadSmallProfileImage(requireContext(), indexExists(coinsLeaderHistoryModel, 0) ? coinsLeaderHistoryModel.get(0).getProfilePic() : "", userprofile1, "userProfileStatus");
            MediaHelpers.loadSmallProfileImage(requireContext(), indexExists(coinsLeaderHistoryModel, 1) ? coinsLeaderHistoryModel.get(1).getProfilePic() : "", userprofile2, "userProfileStatus");
            MediaHelpers.loadSmallProfileImage(requireContext(), indexExists(coinsLeaderHistoryModel, 2) ? coinsLeaderHistoryModel.get(2).getProfilePic() : "", userprofile3, "userProfileStatus");

            // Set usernames
            username1.setText("@" + (indexExists(coinsLeaderHistoryModel, 0) ? coinsLeaderHistoryModel.get(0).getPickzonId() : ""));
            username2.setText("@" + (indexExists(coinsLeaderHistoryModel, 1) ? coinsLeaderHistoryModel.get(1).getPickzonId() : ""));
            username3.setText("@" + (indexExists(coinsLeaderHistoryModel, 2) ? coinsLeaderHistoryModel.get(2).getPickzonId() : ""));

            // Load sender images
            MediaHelpers.loadSmallProfileImage(requireContext(), indexExists(coinsLeaderHistoryModel, 0) ? coinsLeaderHistoryModel.get(0).getGifterInfo().getProfilePic() : "", senderImage1, "feedsfrom");
            // Sender avatars and handles come from each entry's getGifterInfo(), so every podium
            // entry must carry gifter info for these calls to succeed.
            MediaHelpers.loadSmallProfileImage(requireContext(), indexExists(coinsLeaderHistoryModel, 1) ? coinsLeaderHistoryModel.get(1).getGifterInfo().getProfilePic() : "", senderImage2, "feedsfrom");
            MediaHelpers.loadSmallProfileImage(requireContext(), indexExists(coinsLeaderHistoryModel, 2) ? coinsLeaderHistoryModel.get(2).getGifterInfo().getProfilePic() : "", senderImage3, "feedsfrom");

            // Set click listeners for sender profiles
            senderId1.setOnClickListener(v -> {
                // Sender taps cast the host straight to GoliveLeaderBoard and open the gifter's
                // profile by id with an empty name; they are rewired on each call that fills the
                // podium.
                if (coinsLeaderHistoryModelMain != null && coinsLeaderHistoryModelMain.size() > 0) {
                    ((GoliveLeaderBoard) requireActivity()).openProfile(indexExists(coinsLeaderHistoryModelMain, 0) ? coinsLeaderHistoryModelMain.get(0).getGifterInfo().getId() : "", "");
                }
            });
            senderId2.setOnClickListener(v -> {
                if (coinsLeaderHistoryModelMain != null && coinsLeaderHistoryModelMain.size() > 0) {
                    ((GoliveLeaderBoard) requireActivity()).openProfile(indexExists(coinsLeaderHistoryModelMain, 1) ? coinsLeaderHistoryModelMain.get(1).getGifterInfo().getId() : "", "");
                }
            });
            senderId3.setOnClickListener(v -> {
                if (coinsLeaderHistoryModelMain != null && coinsLeaderHistoryModelMain.size() > 0) {
                    ((GoliveLeaderBoard) requireActivity()).openProfile(indexExists(coinsLeaderHistoryModelMain, 2) ? coinsLeaderHistoryModelMain.get(2).getGifterInfo().getId() : "", "");
                }
            });

            // Set sender usernames
            senderId1.setText("@" + (indexExists(coinsLeaderHistoryModel, 0) ? coinsLeaderHistoryModel.get(0).getGifterInfo().getPickzonId() : ""));
            senderId2.setText("@" + (indexExists(coinsLeaderHistoryModel, 1) ? coinsLeaderHistoryModel.get(1).getGifterInfo().getPickzonId() : ""));
            senderId3.setText("@" + (indexExists(coinsLeaderHistoryModel, 2) ? coinsLeaderHistoryModel.get(2).getGifterInfo().getPickzonId() : ""));

            // Set coin totals
            coinsTotal1.setText(indexExists(coinsLeaderHistoryModel, 0) ? String.valueOf(coinsLeaderHistoryModel.get(0).getTotalCoins()) : "");
            // Totals are rendered with String.valueOf, so no grouping separators are added.
            coinsTotal2.setText(indexExists(coinsLeaderHistoryModel, 1) ? String.valueOf(coinsLeaderHistoryModel.get(1).getTotalCoins()) : "");
            coinsTotal3.setText(indexExists(coinsLeaderHistoryModel, 2) ? String.valueOf(coinsLeaderHistoryModel.get(2).getTotalCoins()) : "");

            // Remove top 3 from list
            if (coinsLeaderHistoryModel.size() > 2) {
                for (int i = 0; i < 3; i++) {
                    // Removing index 0 three times shifts the list each time: [A,B,C,D] becomes
                    // [B,C,D], then [C,D], then [D].
                    coinsLeaderHistoryModel.remove(0);
                }
            }
        } else {
            // With two or fewer entries nothing reaches the podium or the recycler, and the
            // caller's matching size test builds no adapter either.
            leaderBoard.setVisibility(View.GONE);
            no_data_layout.setVisibility(View.VISIBLE);
            recycler_view.setVisibility(View.GONE);
        }
        return coinsLeaderHistoryModel;
    }

    /**
     * Bounds check used before each get; negative indices and indices at or past size return
     * false.
     */
    public boolean indexExists(ArrayList<CoinsLeaderHistoryPayload> list, int index) {
        return index >= 0 && index < list.size();
    }

    /**
     * Resets the untrimmed list, then observes the leaderboard LiveData for the given page and
     * size with the view's lifecycle, so callbacks stop once the view is destroyed. Podium taps
     * between the call and the response find the empty list and do nothing.
     */
    private void getThisMonthHistory(int page, int size) {
        coinsLeaderHistoryModelMain = new ArrayList<>();
        // A ViewModelProvider scoped to this fragment returns the same SocialFeedRepository on
        // repeated calls, so a refresh reuses the instance from the first load.
        feedsViewModel = new ViewModelProvider(this).get(SocialFeedRepository.class);
        feedsViewModel.getGoliveLeaderBoard(page, size).observe(getViewLifecycleOwner(), new Observer<CoinsLeaderHistoryModel>() {
            @Override
            public void onChanged(CoinsLeaderHistoryModel coinsHistoryModel) {

                // Loading and refresh indicators are cleared on every callback, including null and
                // failed responses.
                progress_bar.setVisibility(View.GONE);
                leaderBoard.setVisibility(View.VISIBLE);
                if (swiperefresh != null){
                    swiperefresh.setRefreshing(false);
                }

                // A null response leaves the working list and adapter from the previous load in
                // place, while the untrimmed list stays empty.
                if (coinsHistoryModel != null) {
                    coinsLeaderHistoryModel = new ArrayList<>();
                    // Success needs status 1 and a non-empty payload; anything else goes to the
                    // no-data branch.
                    if (coinsHistoryModel.getStatus() == 1 && coinsHistoryModel.getPayload().size() > 0) {
                        no_data_layout.setVisibility(View.GONE);
                        recycler_view.setVisibility(View.VISIBLE);
                        // Both lists receive the same payload objects, not copies, so setAutoId
                        // below is visible through either list and through the rows given to the
                        // adapter.
                        coinsLeaderHistoryModel.addAll(coinsHistoryModel.getPayload());
                        coinsLeaderHistoryModelMain.addAll(coinsHistoryModel.getPayload());
                        // Numbers entries from 1 in response order before setUpLeaders trims the
                        // list. The podium therefore holds ids 1 to 3, and the first adapter row
                        // carries 4.
                        int autoId = 0;
                        for (int i = 0; i < coinsLeaderHistoryModel.size(); i++) {
                            autoId = autoId + 1;
                            coinsHistoryModel.getPayload().get(i).setAutoId(autoId);
                        }
                        isLoading = false;
                        totalPageCount = 1;

                        // page is the method parameter here, not the field; refresh and
                        // onViewCreated both pass 1.
                        if (page == 1) {
                            ArrayList<CoinsLeaderHistoryPayload> leaders = setUpLeaders(coinsLeaderHistoryModel);
                            // Mirrors the size > 2 test in setUpLeaders, so an adapter is built
                            // only when the podium was filled; with exactly three entries the
                            // adapter gets an empty list.
                            if (coinsLeaderHistoryModelMain.size() > 2) {
                                // Row taps go through LeaderBoardClickListener, which reaches back
                                // to this fragment's activity.
                                coinsThisMonthAdapter = new LiveMonthsHistoryAdapter(requireContext(), leaders, new LeaderBoardClickListener(LiveLastMonthFragment.this));
                                if (recycler_view != null) {
                                    recycler_view.setAdapter(coinsThisMonthAdapter);
                                    if (recycler_view.getAdapter() != null) {
                                        recycler_view.getAdapter().notifyDataSetChanged();
                                    }
                                }
                            }
                        } else {
                            coinsLeaderHistoryModel.addAll(coinsHistoryModel.getPayload());
                            if (recycler_view != null && recycler_view.getAdapter() != null) {
                                recycler_view.getAdapter().notifyDataSetChanged();
                            }
                        }
                    } else {
                        // Failures on later pages change nothing. On page 1 the board is hidden
                        // and the server message is shown as a long toast.
                        if (page == 1) {
                            leaderBoard.setVisibility(View.GONE);
                            no_data_layout.setVisibility(View.VISIBLE);
                            recycler_view.setVisibility(View.GONE);
                            Toast.makeText(requireContext(), coinsHistoryModel.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }
        });
    }

    /**
     * Shows a loader dialog, then observes bank-account info with the activity as lifecycle owner,
     * so the callback can still run after this fragment's view is gone. Every callback first
     * cancels the loader, and each non-null result ends in the withdraw dialog, prefilled or
     * blank.
     */
    private void getUserInfo(String userId) {
        LoaderUtils.loadDialog(requireContext(), true, getResources().getString(R.string.please_wait_msg));
        feedsViewModel = new ViewModelProvider(this).get(SocialFeedRepository.class);
        if (feedsViewModel != null) {
            LiveData<UserBankAccInfo> userbankInfo = feedsViewModel.getUserbankInfo();
            if (userbankInfo != null) {
                userbankInfo.observe(requireActivity(), new Observer<UserBankAccInfo>() {
                    @Override
                    public void onChanged(UserBankAccInfo userBankAccInfo) {
                        LoaderUtils.cancel_dialog();
                        if (userBankAccInfo != null) {
                            userBankAccInfo.getStatus();
                            // A saved account number counts as existing bank details; a status
                            // other than 1 or a null account number leads to the blank request
                            // below.
                            if (userBankAccInfo.getStatus() == 1 && userBankAccInfo.getPayload().getAccountNumber() != null) {
                                // True only when the PAN is neither null nor empty.
                                Boolean isPanAdded = userBankAccInfo.getPayload().getPanCard() != null && !userBankAccInfo.getPayload().getPanCard().isEmpty();
                                // A null or empty SWIFT code is replaced with an empty string
                                // before it is copied into Bank.
                                if (userBankAccInfo.getPayload().getSwiftCode() == null || userBankAccInfo.getPayload().getSwiftCode().isEmpty()) {
                                    userBankAccInfo.getPayload().setSwiftCode("");
                                }

                                AddBankCointRequest addBankCointRequest = new AddBankCointRequest(
                                        new Bank(userBankAccInfo.getPayload().getAccountNumber(), userBankAccInfo.getPayload().getBankName(),
                                                userBankAccInfo.getPayload().getIfsc(), userBankAccInfo.getPayload().getName(), userBankAccInfo.getPayload().getPanCard(),
                                                userBankAccInfo.getPayload().getSwiftCode()),
                                        0,
                                        true, isPanAdded, "bank");

                                if (!isPanAdded) {
                                    WithdrawDialogShow(addBankCointRequest);
                                } else {
                                    WithdrawDialogShow(addBankCointRequest);
                                }

                            } else {
                                // With blank bank fields the withdraw dialog opens with an empty
                                // PAN box.
                                AddBankCointRequest addBankCointRequest = new AddBankCointRequest(new Bank("",
                                        "", "",
                                        "", "", ""), 0, true, true, "bank");
                                WithdrawDialogShow(addBankCointRequest);
                            }
                        }
                    }
                });
            }
        }
    }

    public SocialFeedRepository getFeedsViewModel() {
        return feedsViewModel;
    }

    public void setFeedsViewModel(SocialFeedRepository feedsViewModel) {
        this.feedsViewModel = feedsViewModel;
    }


    /**
     * Parses the dialog text with Integer.parseInt, which throws NumberFormatException for values
     * past 2147483647. It then observes the exchange result with the view lifecycle. The provider
     * is scoped to the activity, so this is the SocialFeedRepository any caller scoping to the
     * same activity receives.
     */
    private void Exchangecoins( String coins) {
        feedsViewModel = new ViewModelProvider(requireActivity()).get(SocialFeedRepository.class);
        feedsViewModel.Exchangecoin(Integer.parseInt(coins)).observe(getViewLifecycleOwner(), new Observer<ExchangeCoinModel>() {
            @Override
            public void onChanged(ExchangeCoinModel exchangeCoinModel) {
                if (exchangeCoinModel != null) {
                    // The server message is shown whatever the status; only status 1 updates
                    // balances.
                    Toast.makeText(getActivity(), exchangeCoinModel.getMessage(), Toast.LENGTH_LONG).show();
                    if (exchangeCoinModel.getStatus() == 1) {
                        // On success, the shown gift-coin count and the host's cached wallet data
                        // are updated from the response, and the host is then asked to redraw
                        // through updateCoinsData.
                        giftCoin.setText("" + exchangeCoinModel.getPayload().getGiftedCoins());

                        // Without a CoinWallet host, only this fragment's text changes.
                        if (requireActivity() instanceof CoinWallet){
                            ((CoinWallet)requireActivity()).getUsercoinData().setGiftedCoins(exchangeCoinModel.getPayload().getGiftedCoins());
                            ((CoinWallet)requireActivity()).getUsercoinData().setCheerCoins(exchangeCoinModel.getPayload().getCheerCoins());
                            ((CoinWallet)requireActivity()).updateCoinsData(true, ((CoinWallet)requireActivity()).getUsercoinData());
                        }
                    }
                }
            }
        });
    }

    /**
     * Builds and shows a new exchange dialog on each call. The dialog sits in a Ref.ObjectRef
     * because the local is assigned after its declaration, and lambdas can capture only
     * effectively final variables.
     */
    private void ExchangeDialogShow(int coinLimit) {
        final Ref.ObjectRef<Dialog> dialog = new Ref.ObjectRef<>();

        try {

            if (dialog.element != null) {
                if (((Dialog) dialog.element).isShowing()) {
                    ((Dialog) dialog.element).dismiss();
                }
                dialog.element = null;
            }
            double scale = this.getResources().getDisplayMetrics().widthPixels;
            // 90% of the screen width: a 1080-pixel-wide display gives a 972-pixel dialog.
            int width = (int) (scale * 0.9);
            View updateview = View.inflate(this.getContext(), R.layout.exchange_dialoge, (ViewGroup) null);
            dialog.element = new Dialog(requireContext());
            ((Dialog) dialog.element).requestWindowFeature(Window.FEATURE_NO_TITLE);
            ((Dialog) dialog.element).setContentView(updateview);
            ((Dialog) dialog.element).setCancelable(true);
            Window window = ((Dialog) dialog.element).getWindow();
            if (window != null) {
                // The width is fixed and the height follows the content.
                window.setLayout(width, LinearLayout.LayoutParams.WRAP_CONTENT);
            }

            window = ((Dialog) dialog.element).getWindow();
            if (window != null) {
                // A transparent window background lets the layout's own rounded background show
                // through.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }

            final EditText CoinEdit = (EditText) updateview.findViewById(R.id.CoinEdit);
            final Button convert = (Button) updateview.findViewById(R.id.convert);
            TextView point100 = (TextView) updateview.findViewById(R.id.point100);
            TextView point1000 = (TextView) updateview.findViewById(R.id.point1000);
            TextView point1500 = (TextView) updateview.findViewById(R.id.point1500);
            TextView point2000 = (TextView) updateview.findViewById(R.id.point2000);
            // These two are looked up through the dialog; after setContentView, that search covers
            // the same inflated layout.
            ImageView imgclose = (ImageView) ((Dialog) dialog.element).findViewById(R.id.crossImage);
            TextView title = (TextView) ((Dialog) dialog.element).findViewById(R.id.titleExchange);

            // Long-press is disabled so the paste menu cannot insert text. The number input type
            // brings up the digit keyboard.
            CoinEdit.setLongClickable(false);
            CoinEdit.setInputType(InputType.TYPE_CLASS_NUMBER);

            // The limit fills the format argument of the convertmessage string.
            String myString = String.valueOf(coinLimit);

            title.setText(getResources().getString(R.string.convertmessage, myString));


            imgclose.setOnClickListener(v -> ((Dialog) dialog.element).dismiss());
            // The preset buttons replace the field's text rather than add to it.
            point100.setOnClickListener(v -> CoinEdit.setText("100"));
            point1000.setOnClickListener(v -> CoinEdit.setText("1000"));
            point1500.setOnClickListener(v -> CoinEdit.setText("1500"));
            point2000.setOnClickListener(v -> CoinEdit.setText("2000"));
            convert.setOnClickListener(v -> {
                // Whitespace-only input counts as empty and keeps the dialog open with an error on
                // the field; otherwise the dialog closes before the request starts.
                if (StringsKt.trim(CoinEdit.getText().toString()).toString().length() > 0) {
                    ((Dialog) dialog.element).dismiss();
                    Exchangecoins(CoinEdit.getText().toString());
                } else {
                    CoinEdit.setError("Please enter coins to convert.");
                }
            });
            ((Dialog) dialog.element).show();
        } catch (Exception e) {
        }

    }

    /**
     * Builds the PAN step of the withdrawal. The dialog ignores back presses and outside taps, so
     * it closes only through the cross icon or a valid PAN that moves on to AddCoinsBankAccount.
     */
    private void WithdrawDialogShow(AddBankCointRequest addBankCointRequest) {
        final Ref.ObjectRef<Dialog> dialog = new Ref.ObjectRef<>();

        try {
            if (dialog.element != null) {
                if (((Dialog) dialog.element).isShowing()) {
                    ((Dialog) dialog.element).dismiss();
                }
                dialog.element = null;
            }
            double scale = this.getResources().getDisplayMetrics().widthPixels;
            int width = (int) (scale * 0.9);
            View updateview = View.inflate(this.getContext(), R.layout.withdraw_dialoge, (ViewGroup) null);
            dialog.element = new Dialog(requireContext());
            ((Dialog) dialog.element).requestWindowFeature(Window.FEATURE_NO_TITLE);
            ((Dialog) dialog.element).setContentView(updateview);
            ((Dialog) dialog.element).setCancelable(false);
            Window window = ((Dialog) dialog.element).getWindow();
            if (window != null) {
                window.setLayout(width, LinearLayout.LayoutParams.WRAP_CONTENT);
            }

            window = ((Dialog) dialog.element).getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }

            // Mutable holder that PanCheckChangeListener writes the checkbox state into.
            final Ref.BooleanRef isCheckPan = new Ref.BooleanRef();
            Button btnAddBankDetails = (Button) ((Dialog) dialog.element).findViewById(R.id.btnNextPan);
            final CheckBox panCheckBox = (CheckBox) ((Dialog) dialog.element).findViewById(R.id.panCheckBox);
            ImageView imgclose = (ImageView) ((Dialog) dialog.element).findViewById(R.id.crossImage);
            final Ref.ObjectRef<EditText> edtPand = new Ref.ObjectRef<>();
            edtPand.element = (EditText) ((Dialog) dialog.element).findViewById(R.id.edtPand);

            imgclose.setOnClickListener(v -> ((Dialog) dialog.element).dismiss());

            ((EditText) edtPand.element).setLongClickable(false);


            Bank bank = addBankCointRequest.getBank();
            CharSequence panCard = bank.getPanCard();
            boolean isPanEmpty;
            // A null or empty PAN leaves the field blank; otherwise the field is prefilled from
            // the request's bank.
            if (panCard != null && panCard.length() != 0) {
                isPanEmpty = false;
            } else {
                isPanEmpty = true;
            }

            if (!isPanEmpty) {
                ((EditText) edtPand.element).setText((CharSequence) addBankCointRequest.getBank().getPanCard());
            }

            // The initial check state is applied before the listener is attached, so it does not
            // fire PanCheckChangeListener.
            panCheckBox.setChecked(addBankCointRequest.isPanCard());
            panCheckBox.setOnCheckedChangeListener(new PanCheckChangeListener(isCheckPan, addBankCointRequest));
            btnAddBankDetails.setOnClickListener(v -> {
                // Non-blank input must pass checkPancardValidation after trimming. "ABCDE1234F"
                // passes, while a lowercase or nine-character value sets the field error and keeps
                // the dialog open.
                if (StringsKt.trim(edtPand.element.getText().toString()).toString().length() > 0) {
                    CharSequence text = edtPand.element.getText();
                    if (text == null || text.length() == 0
                            || !checkPancardValidation(StringsKt.trim(edtPand.element.getText().toString()).toString())) {
                        edtPand.element.setError("update correct Pancard number");
                        return;
                    }
                    // The trimmed PAN is written into the request's bank before the request is
                    // passed to AddCoinsBankAccount as the accinfo extra.
                    addBankCointRequest.getBank().setPanCard(StringsKt.trim(edtPand.element.getText().toString()).toString());
                    ((Dialog) dialog.element).dismiss();
                    Intent intent = new Intent(requireActivity(), AddCoinsBankAccount.class);
                    intent.putExtra("accinfo", addBankCointRequest);
                    startActivity(intent);
                } else {
                    // Blank input gets a toast rather than a field error.
                    Toast.makeText(getActivity(), "Please enter Pan number.", Toast.LENGTH_LONG).show();
                }
            });
            ((Dialog) dialog.element).show();
        } catch (Exception e) {
        }

    }

    /**
     * Requires the whole string to be five uppercase letters, four digits and one uppercase
     * letter, because matches() anchors both ends. "ABCDE1234F" passes, while "ABCDE1234F9" and
     * "abcde1234f" fail. The pattern is compiled on each call.
     */
    public boolean checkPancardValidation(String pancard) {

        Pattern pattern = Pattern.compile("[A-Z]{5}[0-9]{4}[A-Z]{1}");

        Matcher matcher = pattern.matcher(pancard);
        return matcher.matches();
    }

    /**
     * Adds a scroll listener that updates paging state. When the last item is on screen and no
     * load is marked in flight, it advances page and sets isLoading, which a successful first-page
     * response clears.
     */
    private void setPagiNation() {
        RecyclerView recyclerView = recycler_view;
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    recyclerView.canScrollVertically(1);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    // End-of-list test: with 10 items, the first visible at 6 and 4 on screen, 4 +
                    // 6 >= 10 triggers. An empty list reports -1 as the first visible position,
                    // which the second check excludes.
                    if (visibleItemCount + firstVisibleItemPosition >= totalItemCount && firstVisibleItemPosition >= 0) {
                        Log.d("TAG", "PagECounrttt=== pagination" + page + "=====" + totalPageCount);
                        // Advances at most once per in-flight load, and only while page is below
                        // totalPageCount.
                        if (page.intValue() < totalPageCount && !isLoading) {
                            isLoading = true;
                            page = page + 1;
                        }
                    }

                }
            });
        }
    }

    public ArrayList<String> getCoinkeyList() {
        return CoinkeyList;
    }

    public void setCoinkeyList(ArrayList<String> coinkeyList) {
        CoinkeyList = coinkeyList;
    }

    /**
     * Returns the working list itself; after setUpLeaders it is the same object that was passed to
     * the adapter.
     */
    public ArrayList<CoinsLeaderHistoryPayload> getCoinsLeaderHistoryModel() {
        return coinsLeaderHistoryModel;
    }

    public void setCoinsLeaderHistoryModel(ArrayList<CoinsLeaderHistoryPayload> coinsLeaderHistoryModel) {
        this.coinsLeaderHistoryModel = coinsLeaderHistoryModel;
    }

    /**
     * Returns the untrimmed list that the podium and sender taps read; replacing it with the
     * setter changes what those taps open.
     */
    public ArrayList<CoinsLeaderHistoryPayload> getCoinsLeaderHistoryModelMain() {
        return coinsLeaderHistoryModelMain;
    }

    public void setCoinsLeaderHistoryModelMain(ArrayList<CoinsLeaderHistoryPayload> coinsLeaderHistoryModelMain) {
        this.coinsLeaderHistoryModelMain = coinsLeaderHistoryModelMain;
    }

    public LiveMonthsHistoryAdapter getCoinsThisMonthAdapter() {
        return coinsThisMonthAdapter;
    }

    public void setCoinsThisMonthAdapter(LiveMonthsHistoryAdapter coinsThisMonthAdapter) {
        this.coinsThisMonthAdapter = coinsThisMonthAdapter;
    }

    public TextView getCoinsTotal1() {
        return coinsTotal1;
    }

    public void setCoinsTotal1(TextView coinsTotal1) {
        this.coinsTotal1 = coinsTotal1;
    }

    public TextView getCoinsTotal2() {
        return coinsTotal2;
    }

    public void setCoinsTotal2(TextView coinsTotal2) {
        this.coinsTotal2 = coinsTotal2;
    }

    public TextView getCoinsTotal3() {
        return coinsTotal3;
    }

    public void setCoinsTotal3(TextView coinsTotal3) {
        this.coinsTotal3 = coinsTotal3;
    }

    public final ImageView getImg_info() {
        return img_info;
    }

    public final void setImg_info(ImageView img_info) {
        this.img_info = img_info;
    }

    public final LinearLayout getLeaderBoard() {
        return leaderBoard;
    }

    public final void setLeaderBoard(LinearLayout leaderBoard) {
        this.leaderBoard = leaderBoard;
    }

    public final LinearLayout getLinearUser1() {
        return linearUser1;
    }

    public final void setLinearUser1(LinearLayout linearUser1) {
        this.linearUser1 = linearUser1;
    }

    public final LinearLayout getLinearUser2() {
        return linearUser2;
    }

    public final void setLinearUser2(LinearLayout linearUser2) {
        this.linearUser2 = linearUser2;
    }

    public final LinearLayout getLinearUser3() {
        return linearUser3;
    }

    public final void setLinearUser3(LinearLayout linearUser3) {
        this.linearUser3 = linearUser3;
    }

    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public final RelativeLayout getNo_data_layout() {
        return no_data_layout;
    }

    public final void setNo_data_layout(RelativeLayout no_data_layout) {
        this.no_data_layout = no_data_layout;
    }

    /**
     * This is the field the scroll listener reads; getThisMonthHistory uses its own parameter
     * instead.
     */
    public Integer getPage() {
        return page;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public final ProgressBar getProgress_bar() {
        return progress_bar;
    }

    public final void setProgress_bar(ProgressBar progress_bar) {
        this.progress_bar = progress_bar;
    }

    public final RecyclerView getRecycler_view() {
        return recycler_view;
    }

    public final void setRecycler_view(RecyclerView recycler_view) {
        this.recycler_view = recycler_view;
    }

    public TextView getSenderId1() {
        return senderId1;
    }

    public void setSenderId1(TextView senderId1) {
        this.senderId1 = senderId1;
    }

    public TextView getSenderId2() {
        return senderId2;
    }

    public void setSenderId2(TextView senderId2) {
        this.senderId2 = senderId2;
    }

    public TextView getSenderId3() {
        return senderId3;
    }

    public void setSenderId3(TextView senderId3) {
        this.senderId3 = senderId3;
    }

    public CircleImageView getSenderImage1() {
        return senderImage1;
    }

    public void setSenderImage1(CircleImageView senderImage1) {
        this.senderImage1 = senderImage1;
    }

    public CircleImageView getSenderImage2() {
        return senderImage2;
    }

    public void setSenderImage2(CircleImageView senderImage2) {
        this.senderImage2 = senderImage2;
    }

    public CircleImageView getSenderImage3() {
        return senderImage3;
    }

    public void setSenderImage3(CircleImageView senderImage3) {
        this.senderImage3 = senderImage3;
    }

    public SwipeRefreshLayout getSwiperefresh() {
        return swiperefresh;
    }

    public void setSwiperefresh(SwipeRefreshLayout swiperefresh) {
        this.swiperefresh = swiperefresh;
    }

    public TextView getTxtWithdraw() {
        return txtWithdraw;
    }

    public void setTxtWithdraw(TextView txtWithdraw) {
        this.txtWithdraw = txtWithdraw;
    }

    public TextView getUsername1() {
        return username1;
    }

    public void setUsername1(TextView username1) {
        this.username1 = username1;
    }

    public TextView getUsername2() {
        return username2;
    }

    public void setUsername2(TextView username2) {
        this.username2 = username2;
    }

    public TextView getUsername3() {
        return username3;
    }

    public void setUsername3(TextView username3) {
        this.username3 = username3;
    }

    public CircleImageView getUserprofile1() {
        return userprofile1;
    }

    public void setUserprofile1(CircleImageView userprofile1) {
        this.userprofile1 = userprofile1;
    }

    public CircleImageView getUserprofile2() {
        return userprofile2;
    }

    public void setUserprofile2(CircleImageView userprofile2) {
        this.userprofile2 = userprofile2;
    }

    public CircleImageView getUserprofile3() {
        return userprofile3;
    }

    public void setUserprofile3(CircleImageView userprofile3) {
        this.userprofile3 = userprofile3;
    }

    /**
     * The private constructor makes the static field above the only instance.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * The keys param1 and param2 must match those read in onCreate.
         */
        public LiveLastMonthFragment newInstance(String param1, String param2) {
            LiveLastMonthFragment fragment = new LiveLastMonthFragment();
            Bundle args = new Bundle();
            args.putString("param1", param1);
            args.putString("param2", param2);
            fragment.setArguments(args);
            return fragment;
        }
    }

}
