/*
 * Shows a coin leaderboard with a three-person podium above a scrolling list, and lets a wallet
 * host exchange gifted coins or start a bank withdrawal. onViewCreated asks a fragment-scoped
 * SocialFeedRepository for page 1. The one-shot observer in getThisMonthHistory keeps the full
 * response in coinsLeaderHistoryModelMain and passes a second list to setUpLeaders, which fills
 * the podium from the first three entries, strips them, and leaves the rest for
 * CoinHistoryListAdapter. Swipe-to-refresh repeats the same request. Exchange and withdraw act
 * only when the host is CoinWallet, and profile and info taps only when it is CoinLeaderBoard.
 */
package com.chat.pickzon.app.new_ui.views.activitys.coin.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.util.DisplayMetrics;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.chat.pickzon.app.new_ui.views.activitys.coin.activity.CoinLeaderBoard;
import com.chat.pickzon.app.new_ui.views.activitys.coin.activity.CoinWallet;
import com.chat.pickzon.app.new_ui.views.activitys.coin.adapter.CoinHistoryListAdapter;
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

@SuppressLint("NotifyDataSetChanged")
public final class CoinLeaderFragment extends Fragment {

    /**
     * Filled by onCreate from the "param1" and "param2" argument keys that newInstance writes.
     */
    private String param1;
    private String param2;

    /**
     * Starts as a directly constructed repository in onCreateView, then each request method
     * replaces it with a ViewModelProvider instance. Exchangecoins uses the activity scope, while
     * getUserInfo and getThisMonthHistory use this fragment's scope, so a value set through
     * setFeedsViewModel lasts only until the next such call.
     */
    public SocialFeedRepository feedsViewModel;
    /**
     * The first list is the working list that setUpLeaders trims to rows four onward and the
     * adapter displays. The "Main" list keeps the full response in server order, and the podium
     * and info taps index into it.
     */
    private ArrayList<CoinsLeaderHistoryPayload> coinsLeaderHistoryModel, coinsLeaderHistoryModelMain;
    private CoinHistoryListAdapter coinsThisMonthAdapter;
    private ProgressBar progress_bar;
    private RecyclerView recycler_view;
    private RelativeLayout no_data_layout;
    private TextView senderId1, senderId2, senderId3, username1, username2,
            username3, coinsTotal1, coinsTotal2, coinsTotal3, exchange, txtWithdraw, giftCoin;
    private CircleImageView userprofile1, userprofile2, userprofile3;
    private LinearLayout linearUser1, linearUser2, linearUser3, historyLL;
    private CircleImageView senderImage1, senderImage2, senderImage3;
    /**
     * Guard in the scroll listener so that only one page advance happens before a response clears
     * it again.
     */
    private boolean isLoading;
    /**
     * Upper bound for page in the scroll listener, reset to 1 by each successful response.
     */
    private int totalPageCount = 1;
    /**
     * Boxed so that loadOff can test it against null before comparing it with 1.
     */
    private Integer page = 1;
    private LinearLayout leaderBoard;
    private ImageView img_info;
    private LinearLayoutManager layoutManager;
    private SwipeRefreshLayout swiperefresh;
    /**
     * Created empty in onCreateView and exposed through its getter and setter.
     */
    private ArrayList<String> CoinkeyList;

    public CoinLeaderFragment() {
    }

    /**
     * The bundle keys here must match the ones onCreate reads. Because the values travel in the
     * arguments bundle, Android restores them when it recreates the fragment.
     */
    public static CoinLeaderFragment newInstance(String param1, String param2) {
        CoinLeaderFragment fragment = new CoinLeaderFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the public no-arg constructor is used directly, so both params
        // stay null in that case.
        if (getArguments() != null) {
            param1 = getArguments().getString("param1");
            param2 = getArguments().getString("param2");
        }
    }

    /**
     * Inflates the layout, binds the wallet controls and podium views, and wires the click
     * handlers. No data is requested here. Observers need getViewLifecycleOwner, so the first load
     * is started from onViewCreated instead.
     */
    @SuppressLint("WrongConstant")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        AppLogger.d("CallView ", "ThisMonth");
        View rootView = inflater.inflate(R.layout.fragment_last_month,
                container, false);

        exchange = rootView.findViewById(R.id.exchange);
        giftCoin = rootView.findViewById(R.id.giftCoin);
        historyLL = rootView.findViewById(R.id.historyLL);

        // A placeholder instance, replaced by a ViewModelProvider instance in every method that
        // makes a request.
        feedsViewModel = new SocialFeedRepository();


        // Binds the podium views and the swipe and info listeners. The listeners read list fields
        // only when they fire, so binding them before progress_bar and recycler_view are set is
        // fine.
        initViewLeaderView(rootView);

        progress_bar = rootView.findViewById(R.id.progress_bar);
        recycler_view = rootView.findViewById(R.id.recycler_view);

        // Creates the list returned by getCoinkeyList.
        CoinkeyList = new ArrayList<>();

        no_data_layout = rootView.findViewById(R.id.no_data_layout);
        // The no-data layout stays hidden until a response shows it for an empty or failed first
        // page.
        no_data_layout.setVisibility(View.GONE);
        layoutManager = new LinearLayoutManager(getContext());
        recycler_view.setLayoutManager(layoutManager);

        // Example: with 250 gifted coins and an exchange limit of 200 the dialog opens. With 150
        // coins a snackbar reads "Minimum 200 coins to exchange." When the host is not CoinWallet,
        // the tap does nothing.
        exchange.setOnClickListener(view -> {

            if (requireActivity() instanceof CoinWallet) {
                if (((CoinWallet) requireActivity()).getUsercoinData().getGiftedCoins() >= ((CoinWallet) requireActivity()).getUsercoinData().getExchangeLimit()) {
                    ExchangeDialogShow(((CoinWallet) requireActivity()).getUsercoinData().getExchangeLimit());

                } else {
                    SnackbarHelper.setMessage(SnackbarHelper.setView(requireContext()), "Minimum " + ((CoinWallet) requireActivity()).getUsercoinData().getExchangeLimit() + " coins to exchange.");

                }
            }
        });
        // Opens CoinHistory and tags the launch with "from" = "giftcoin".
        historyLL.setOnClickListener(view -> {
            Intent intent = new Intent(getContext(), CoinHistory.class);
            intent.putExtra("from", "giftcoin");
            startActivity(intent);
        });

        txtWithdraw = rootView.findViewById(R.id.txtWithdraw);
        // Same threshold pattern as exchange, but compared with the withdrawal limit. Passing the
        // check starts the bank-info lookup, which in turn opens the withdraw dialog.
        txtWithdraw.setOnClickListener(view -> {
            if (requireActivity() instanceof CoinWallet) {
                if (((CoinWallet) requireActivity()).getUsercoinData().getGiftedCoins() >= ((CoinWallet) requireActivity()).getUsercoinData().getWithdrawalLimit()) {
                    getUserInfo("");

                } else {
                    SnackbarHelper.setMessage(SnackbarHelper.setView(requireContext()), "Minimum withdrawal limit is " + ((CoinWallet) requireActivity()).getUsercoinData().getWithdrawalLimit() + " Coins");

                }
            }
        });
        return rootView;
    }

    /**
     * Runs after onCreateView has bound every view that the response handler touches. The spinner
     * shows until the first response arrives. Pagination is attached after the request is issued.
     */
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        progress_bar.setVisibility(View.VISIBLE);
        getThisMonthHistory(1, 1);

        setPagiNation();
    }

    /**
     * Builds and shows the exchange dialog. The limit is used only to format the title text, and
     * the entered amount is not compared with it. Any exception thrown while building the dialog
     * is swallowed, so in that case no dialog appears.
     */
    private void ExchangeDialogShow(int limit) {
        Dialog updateDialog = null;
        try {
            if (updateDialog != null) {
                if (updateDialog.isShowing()) updateDialog.dismiss();
                updateDialog = null;
            }

            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            // For example, a 1080-pixel-wide screen gives a 972-pixel dialog. The cast truncates
            // any fraction.
            int width = (int) (displayMetrics.widthPixels * 0.9); // 90% of the screen width

            @SuppressLint("InflateParams") View dialogView = View.inflate(getContext(), R.layout.exchange_dialoge, null);
            updateDialog = new Dialog(requireContext());
            // A no-title window feature must be requested before setContentView, so the order of
            // these two calls matters.
            updateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            updateDialog.setContentView(dialogView);
            updateDialog.setCancelable(true);
            if (updateDialog.getWindow() != null) {
                updateDialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            }

            // Removing the window background lets the layout's own drawable define the dialog's
            // shape.
            if (updateDialog.getWindow() != null)
                updateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            EditText CoinEdit = dialogView.findViewById(R.id.CoinEdit);
            Button convert = dialogView.findViewById(R.id.convert);
            TextView point100 = dialogView.findViewById(R.id.point100);
            TextView point1000 = dialogView.findViewById(R.id.point1000);
            TextView point1500 = dialogView.findViewById(R.id.point1500);
            TextView point2000 = dialogView.findViewById(R.id.point2000);

            // These two lookups go through the dialog rather than dialogView, which works only
            // because setContentView has already attached dialogView.
            ImageView crossImage = updateDialog.findViewById(R.id.crossImage);
            TextView titleExchange = updateDialog.findViewById(R.id.titleExchange);

            CoinEdit.setLongClickable(false);
            // A plain number class with no signed or decimal flag, so the keyboard offers digits
            // only. Digits can still exceed the int range, which the convert handler catches.
            CoinEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
            String myString = String.valueOf(limit);

            // The limit is substituted into the convertmessage format string as text.
            String message = getResources().getString(R.string.convertmessage, myString);
            titleExchange.setText(message);

            // updateDialog is reassigned above and so is not effectively final. Lambdas can
            // capture only this final copy.
            Dialog finalUpdateDialog = updateDialog;
            crossImage.setOnClickListener(v -> {
                finalUpdateDialog.dismiss();
            });
            // The four chips replace the field's text with fixed amounts. They do not add to the
            // current value.
            point100.setOnClickListener(v -> {
                CoinEdit.setText("100");
            });

            point1000.setOnClickListener(v -> {
                CoinEdit.setText("1000");
            });

            point1500.setOnClickListener(v -> {
                CoinEdit.setText("1500");
            });

            point2000.setOnClickListener(v -> {
                CoinEdit.setText("2000");
            });

            Dialog finalUpdateDialog1 = updateDialog;
            convert.setOnClickListener(v -> {

                // Trimming rejects input that is only whitespace. Emptiness and the int range are
                // checked here, and the amount is not compared with the limit.
                if (CoinEdit.getText().toString().trim().length() > 0) {
                    try {
                        // Integer.parseInt runs inside Exchangecoins before any request is made.
                        // For input such as "99999999999" it throws, the dismiss below is skipped,
                        // and the dialog stays open showing the error.
                        Exchangecoins(CoinEdit.getText().toString());
                        finalUpdateDialog1.dismiss();
                    } catch (NumberFormatException e) {
                        CoinEdit.setError("Please enter a valid number of coins.");
                    }
                } else {
                    CoinEdit.setError("Please enter coins to convert.");
                }
            });

            updateDialog.show();

        } catch (Exception ignored) {

        }
    }

    /**
     * Sends the exchange request and, on status 1, pushes the new balances back to the wallet
     * screen. A toast carries the server message for any non-null response, whether or not it
     * succeeded.
     */
    private void Exchangecoins(String Coins) {
        // Activity-scoped, unlike the fragment-scoped repository used for bank info and
        // leaderboard history.
        feedsViewModel = new ViewModelProvider(requireActivity()).get(SocialFeedRepository.class);
        feedsViewModel.Exchangecoin(Integer.parseInt(Coins)).observe(getViewLifecycleOwner(), new Observer<ExchangeCoinModel>() {
            @Override
            public void onChanged(ExchangeCoinModel exchangeCoinModel) {
                if (exchangeCoinModel != null) {
                    Toast.makeText(getActivity(), exchangeCoinModel.getMessage(), Toast.LENGTH_LONG).show();
                    // Only a status of 1 counts as success here. Any other status leaves the
                    // displayed and stored balances unchanged.
                    if (exchangeCoinModel.getStatus() == 1) {
                        // Concatenating with an empty string turns the int into text. Passing the
                        // int straight to setText would be read as a string resource id.
                        giftCoin.setText("" + exchangeCoinModel.getPayload().getGiftedCoins());
                        if (requireActivity() instanceof CoinWallet) {
                            ((CoinWallet) requireActivity()).getUsercoinData().setGiftedCoins(exchangeCoinModel.getPayload().getGiftedCoins());
                            ((CoinWallet) requireActivity()).getUsercoinData().setCheerCoins(exchangeCoinModel.getPayload().getCheerCoins());
                            ((CoinWallet) requireActivity()).updateCoinsData(true, ((CoinWallet) requireActivity()).getUsercoinData());
                        }
                    }
                }
            }

        });
    }

    /**
     * Fetches the user's saved bank details and opens the withdraw dialog prefilled from them. The
     * Coins argument is not read.
     */
    private void getUserInfo(String Coins) {
        // The wait dialog is cancelled in the first observer callback. If the repository returns
        // no LiveData, nothing cancels it.
        LoaderUtils.loadDialog(requireContext(), true, getResources().getString(R.string.please_wait_msg));

        feedsViewModel = new ViewModelProvider(this).get(SocialFeedRepository.class);
        if (feedsViewModel != null) {
            LiveData<UserBankAccInfo> bankAccInfo = feedsViewModel.getUserbankInfo();
            if (bankAccInfo != null)
                bankAccInfo.observe(getViewLifecycleOwner(), new Observer<UserBankAccInfo>() {
                    @Override
                    public void onChanged(UserBankAccInfo userBankAccInfo) {
                        // Detaching on the first value makes this a one-shot read, so later
                        // emissions cannot open a second withdraw dialog.
                        bankAccInfo.removeObserver(this);
                        LoaderUtils.cancel_dialog();
                        if (userBankAccInfo != null) {
                            // A saved account needs both status 1 and a non-null account number.
                            // Anything else falls through to the empty-bank branch.
                            if (userBankAccInfo.getStatus() == 1 && userBankAccInfo.getPayload().getAccountNumber() != null) {

                                // A null or empty SWIFT code is normalised to "" before it is
                                // copied into Bank.
                                if (userBankAccInfo.getPayload().getSwiftCode() == null || userBankAccInfo.getPayload().getSwiftCode().isEmpty()) {
                                    userBankAccInfo.getPayload().setSwiftCode("");
                                }
                                AddBankCointRequest addBankCoinRequest = null;
                                Bank bank = new Bank(userBankAccInfo.getPayload().getAccountNumber(), userBankAccInfo.getPayload().getBankName(),
                                        userBankAccInfo.getPayload().getIfsc(), userBankAccInfo.getPayload().getName(),
                                        userBankAccInfo.getPayload().getPanCard() != null ? userBankAccInfo.getPayload().getPanCard() : "", userBankAccInfo.getPayload().getSwiftCode());
                                // True only for a non-null, non-empty PAN. The Bank itself
                                // receives "" in place of a null PAN.
                                boolean isPanCardAvailable = userBankAccInfo.getPayload().getPanCard() != null && !userBankAccInfo.getPayload().getPanCard().isEmpty();
                                addBankCoinRequest = new AddBankCointRequest(bank, 0, true, isPanCardAvailable, "bank");
                                if (!isPanCardAvailable) {
                                    WithdrawDialogShow(addBankCoinRequest);
                                } else {
                                    WithdrawDialogShow(addBankCoinRequest);
                                }
                            } else {
                                // Without usable saved details, the request carries an all-empty
                                // Bank, so the dialog opens with an empty PAN field.
                                Bank bank = new Bank("", "", "", "", "", "");
                                AddBankCointRequest addBankCoinRequest = new AddBankCointRequest(bank, 0, true, true, "bank");
                                WithdrawDialogShow(addBankCoinRequest);
                            }
                        }
                    }
                });
        }
    }


    /**
     * Asks for a PAN, stores it in the request's Bank, and hands the request to
     * AddCoinsBankAccount. Like the exchange dialog, it swallows any exception thrown while
     * building itself.
     */
    private void WithdrawDialogShow(AddBankCointRequest addBankCoinRequest) {
        Dialog updateDialog = null;
        try {
            if (updateDialog != null) {
                if (updateDialog.isShowing()) updateDialog.dismiss();
                updateDialog = null;
            }

            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            int width = (int) (displayMetrics.widthPixels * 0.9); // 90% of the screen width

            @SuppressLint("InflateParams") View dialogView = View.inflate(getContext(), R.layout.withdraw_dialoge, null);
            updateDialog = new Dialog(requireContext());
            updateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            updateDialog.setContentView(dialogView);
            // Not cancelable, so back presses and outside taps do not close it. Only the cross
            // button or a valid Next closes it.
            updateDialog.setCancelable(false);
            if (updateDialog.getWindow() != null) {
                updateDialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            }

            if (updateDialog.getWindow() != null)
                updateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            final boolean[] isCheckPan = {false};
            Button btnNextPan = updateDialog.findViewById(R.id.btnNextPan);
            CheckBox panCheckBox = updateDialog.findViewById(R.id.panCheckBox);
            ImageView crossImage = updateDialog.findViewById(R.id.crossImage);

            EditText edtPand = updateDialog.findViewById(R.id.edtPand);

            Dialog finalUpdateDialog = updateDialog;
            crossImage.setOnClickListener(v -> {
                finalUpdateDialog.dismiss();
            });

            edtPand.setLongClickable(false);

            // Prefills the field only when a non-empty PAN came from the saved bank details.
            if (addBankCoinRequest.getBank().getPanCard() != null && !addBankCoinRequest.getBank().getPanCard().isEmpty()) {
                edtPand.setText(addBankCoinRequest.getBank().getPanCard());
            }

            // The checkbox starts from the request's flag. Each later toggle writes back into the
            // same request object that is passed on at Next.
            panCheckBox.setChecked(addBankCoinRequest.isPanCard());

            panCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                isCheckPan[0] = isChecked;
                addBankCoinRequest.setPanCard(isChecked);
            });

            // A blank or whitespace-only entry gets a toast. A non-blank entry that fails the
            // pattern gets a field error, and the dialog stays open in both cases.
            btnNextPan.setOnClickListener(v -> {
                if (edtPand.getText().toString().trim().length() > 0) {
                    if (edtPand.getText() == null || edtPand.getText().toString().isEmpty() || !checkPancardValidation(edtPand.getText().toString().trim())) {
                        edtPand.setError("update correct Pancard number");
                    } else {
                        // The trimmed value is stored, so " ABCDE1234F " is forwarded as
                        // "ABCDE1234F".
                        addBankCoinRequest.getBank().setPanCard(edtPand.getText().toString().trim());
                        finalUpdateDialog.dismiss();

                        Intent intent = new Intent(requireActivity(), AddCoinsBankAccount.class);
                        // Passing the object as an extra requires AddBankCointRequest to be
                        // Serializable or Parcelable.
                        intent.putExtra("accinfo", addBankCoinRequest);
                        startActivity(intent);
                    }

                } else {
                    Toast.makeText(getActivity(), "Please enter Pan number.", Toast.LENGTH_LONG).show();
                }
            });
            updateDialog.show();

        } catch (Exception ignored) {

        }
    }

    /**
     * Requires the whole string to be five uppercase letters, four digits and one uppercase
     * letter, because matches() anchors both ends. "ABCDE1234F" passes, while "abcde1234f" and
     * "ABCDE1234FX" fail. Lowercase input is not converted to uppercase first. The pattern is
     * compiled again on each call.
     */
    public boolean checkPancardValidation(String input) {
        Pattern pattern;
        Matcher matcher;
        String PAN_PATTERN = "[A-Z]{5}[0-9]{4}[A-Z]{1}";
        pattern = Pattern.compile(PAN_PATTERN);

        matcher = pattern.matcher(input);
        return matcher.matches();
    }

    /**
     * Requests one page of leaderboard history and rebuilds the podium and list from it. Both
     * callers in this class pass (1, 1). The response handler depends on views bound in
     * onCreateView.
     */
    private void getThisMonthHistory(int pageIndex, int pageSize) {
        // Emptied before the request goes out. Until the response arrives, the podium and info
        // taps see an empty list and do nothing.
        coinsLeaderHistoryModelMain = new ArrayList<>();

        feedsViewModel = new ViewModelProvider(this).get(SocialFeedRepository.class);

        LiveData<CoinsLeaderHistoryModel> leaderHistory = feedsViewModel.getLeaderBoardHistory(pageIndex, pageSize);
        leaderHistory.observe(getViewLifecycleOwner(), new Observer<CoinsLeaderHistoryModel>() {
            @Override
            public void onChanged(CoinsLeaderHistoryModel coinsLeaderHistoryModel) {
                // Detached on the first value so that a repeated request does not leave several
                // observers on the same data.
                leaderHistory.removeObserver(this);

                // These UI resets run for every response, null included. setUpLeaders may hide the
                // leaderboard again when there are too few entries.
                progress_bar.setVisibility(View.GONE);
                leaderBoard.setVisibility(View.VISIBLE);
                if (swiperefresh != null) swiperefresh.setRefreshing(false);

                if (coinsLeaderHistoryModel != null) {
                    // A new working list per response. The adapter built below holds this list
                    // after setUpLeaders has trimmed it.
                    CoinLeaderFragment.this.coinsLeaderHistoryModel = new ArrayList<>();
                    // Success needs status 1 and at least one entry. Any other response is handled
                    // as "no data" on page 1.
                    if (coinsLeaderHistoryModel.getStatus() == 1 && coinsLeaderHistoryModel.getPayload().size() > 0) {

                        no_data_layout.setVisibility(View.GONE);
                        recycler_view.setVisibility(View.VISIBLE);

                        // addAll copies element references, so both lists share the same payload
                        // objects, and the ids set below appear in each.
                        CoinLeaderFragment.this.coinsLeaderHistoryModel.addAll(coinsLeaderHistoryModel.getPayload());
                        coinsLeaderHistoryModelMain.addAll(coinsLeaderHistoryModel.getPayload());
                        // auto ids are 1-based
                        for (int i = 0, autoIncrement = 1; i < CoinLeaderFragment.this.coinsLeaderHistoryModel.size(); i++, ++autoIncrement) {
                            // With five entries the ids run 1 to 5. setUpLeaders then removes the
                            // first three from the working list, so the adapter's first row
                            // carries id 4 and its last carries id 5.
                            coinsLeaderHistoryModel.getPayload().get(i).setAutoId(autoIncrement);
                        }
                        isLoading = false;
                        // Resetting to 1 means the scroll listener's page < totalPageCount test is
                        // false while page is at least 1.
                        totalPageCount = 1;
                        // Page 1 splits off the podium and builds a new adapter. Other pages
                        // append to the working list and refresh the adapter that is already
                        // attached.
                        if (pageIndex == 1) {
                            ArrayList<CoinsLeaderHistoryPayload> leaders = setUpLeaders(CoinLeaderFragment.this.coinsLeaderHistoryModel);
                            // With three or fewer entries, the podium takes everything and the
                            // adapter receives an empty list. With two or fewer, setUpLeaders has
                            // already switched to the no-data layout, and no adapter is built.
                            if (coinsLeaderHistoryModelMain.size() > 2) {
                                // Taps on a row's profile image open that user's profile when the
                                // host is CoinLeaderBoard. The listener receives the tapped row's
                                // model directly, so the position is not needed.
                                coinsThisMonthAdapter = new CoinHistoryListAdapter(requireContext(), leaders, new CoinHistoryListAdapter.CoinHistoryListClickListener() {
                                    @Override
                                    public void onBtnClick(int position, CoinsLeaderHistoryPayload model, View view) {
                                        if (view.getId() == R.id.userProfileImage) {
                                            if (requireActivity() instanceof CoinLeaderBoard) {
                                                ((CoinLeaderBoard) requireActivity()).openProfile(model.getUserId(), model.getName());
                                            }
                                        } else if (view.getId() == R.id.cardRemove) {

                                        }
                                    }
                                });
                                if (recycler_view != null) {
                                    recycler_view.setAdapter(coinsThisMonthAdapter);
                                    if (recycler_view.getAdapter() != null)
                                        recycler_view.getAdapter().notifyDataSetChanged();
                                }
                            }

                        } else {
                            CoinLeaderFragment.this.coinsLeaderHistoryModel.addAll(coinsLeaderHistoryModel.getPayload());
                            if (recycler_view != null && recycler_view.getAdapter() != null)
                                recycler_view.getAdapter().notifyDataSetChanged();
                        }
                    } else {
                        // Later pages with no data leave the current list untouched.
                        if (pageIndex == 1) {
                            no_data_layout.setVisibility(View.VISIBLE);
                            recycler_view.setVisibility(View.GONE);
                            // Shows the server's message to explain why the page was empty.
                            Toast.makeText(requireContext(), coinsLeaderHistoryModel.getMessage(), Toast.LENGTH_LONG).show();

                        }
                    }

                }
            }
        });
    }


    // swipe to top refresh
    private void refreshLeaders() {
        if (swiperefresh != null) {
            swiperefresh.setEnabled(true);
        }
        // The swipe spinner already shows progress, so the centre progress bar stays hidden. The
        // observer in getThisMonthHistory stops the spinner when the response arrives.
        progress_bar.setVisibility(View.GONE);
        getThisMonthHistory(1, 1);
    }

    /**
     * Binds the podium views and attaches the refresh, info and profile listeners. It must run
     * before any response is handled, because setUpLeaders writes into these views.
     */
    public void initViewLeaderView(View v) {
        leaderBoard = v.findViewById(R.id.leaderBoard);
        // Hidden until the first response. The observer in getThisMonthHistory makes it visible.
        leaderBoard.setVisibility(View.GONE);

        img_info = v.findViewById(R.id.img_info);
        img_info.setVisibility(View.VISIBLE);
        userprofile1 = v.findViewById(R.id.userprofile1);
        userprofile2 = v.findViewById(R.id.userprofile2);
        userprofile3 = v.findViewById(R.id.userprofile3);
        senderId1 = v.findViewById(R.id.senderId1);
        senderId2 = v.findViewById(R.id.senderId2);
        senderId3 = v.findViewById(R.id.senderId3);
        username1 = v.findViewById(R.id.username1);
        username2 = v.findViewById(R.id.username2);
        username3 = v.findViewById(R.id.username3);
        coinsTotal1 = v.findViewById(R.id.coinsTotal1);
        coinsTotal2 = v.findViewById(R.id.coinsTotal2);
        coinsTotal3 = v.findViewById(R.id.coinsTotal3);
        senderImage1 = v.findViewById(R.id.senderImage1);
        senderImage2 = v.findViewById(R.id.senderImage2);
        senderImage3 = v.findViewById(R.id.senderImage3);
        linearUser1 = v.findViewById(R.id.linearUser1);
        linearUser2 = v.findViewById(R.id.linearUser2);
        linearUser3 = v.findViewById(R.id.linearUser3);

        // The layout may not contain a swipe view, so every later use of swiperefresh checks for
        // null.
        swiperefresh = v.findViewById(R.id.swipeRefreshLayout);
        if (swiperefresh != null) {
            swiperefresh.setEnabled(true);
        }

        if (swiperefresh != null) {
            swiperefresh.setOnRefreshListener(() -> refreshLeaders());
        }

        // Info button opens the leaderboard dialog
        img_info.setOnClickListener(v1 -> {
            // Opens the host's dialog only after a response has filled the full list with at least
            // one entry.
            if (requireActivity() instanceof CoinLeaderBoard) {
                if (coinsLeaderHistoryModelMain != null) {
                    if (coinsLeaderHistoryModelMain.size() > 0)
                        ((CoinLeaderBoard) requireActivity()).callDialog();
                }
            }
        });

        // Set click listener for user3 profile
        userprofile3.setOnClickListener(v12 -> {
            // Podium slots map to fixed indices of the full, untrimmed list: user3 is index 2,
            // user2 is index 1 and user1 is index 0.
            if (requireActivity() instanceof CoinLeaderBoard) {
                if (coinsLeaderHistoryModelMain != null) {
                    if (coinsLeaderHistoryModelMain.size() > 0) {
                        ((CoinLeaderBoard) requireActivity()).openProfile(coinsLeaderHistoryModelMain.get(2).getUserId(), coinsLeaderHistoryModelMain.get(2).getName());
                    }
                }
            }
        });

        // Set click listener for user2 profile
        userprofile2.setOnClickListener(v13 -> {
            if (requireActivity() instanceof CoinLeaderBoard) {
                if (coinsLeaderHistoryModelMain != null) {
                    if (coinsLeaderHistoryModelMain.size() > 0) {
                        ((CoinLeaderBoard) requireActivity()).openProfile(coinsLeaderHistoryModelMain.get(1).getUserId(), coinsLeaderHistoryModelMain.get(1).getName());
                    }
                }
            }
        });

        // Set click listener for user1 profile
        userprofile1.setOnClickListener(v14 -> {
            if (requireActivity() instanceof CoinLeaderBoard) {
                if (coinsLeaderHistoryModelMain != null) {
                    if (coinsLeaderHistoryModelMain.size() > 0) {
                        ((CoinLeaderBoard) requireActivity()).openProfile(coinsLeaderHistoryModelMain.get(0).getUserId(), coinsLeaderHistoryModelMain.get(0).getName());
                    }
                }
            }
        });

    }

    /**
     * Bounds check for a list index. For a list of size 3, indices 0 to 2 return true, and 3 or -1
     * return false.
     */
    public boolean indexExists(final ArrayList<CoinsLeaderHistoryPayload> list, final int index) {
        return index >= 0 && index < list.size();
    }

    // Setup leader display based on absolute array positions (top 3)
    public ArrayList<CoinsLeaderHistoryPayload> setUpLeaders(ArrayList<CoinsLeaderHistoryPayload> coinsLeaderHistoryModel) {

        // A podium needs more than two entries, that is, at least three. Otherwise the whole board
        // is swapped for the no-data layout and the list is returned unchanged.
        if (coinsLeaderHistoryModel.size() > 2) {
            leaderBoard.setVisibility(View.VISIBLE);
            // Index i of the list fills podium slot i+1 with its picture, handle and total. With
            // three or more entries, each indexExists test here holds.
            MediaHelpers.loadSmallProfileImage(requireContext(), indexExists(coinsLeaderHistoryModel, 0) ? coinsLeaderHistoryModel.get(0).getProfilePic() : "", userprofile1, "userProfileStatus");
            MediaHelpers.loadSmallProfileImage(requireContext(), indexExists(coinsLeaderHistoryModel, 1) ? coinsLeaderHistoryModel.get(1).getProfilePic() : "", userprofile2, "userProfileStatus");
            MediaHelpers.loadSmallProfileImage(requireContext(), indexExists(coinsLeaderHistoryModel, 2) ? coinsLeaderHistoryModel.get(2).getProfilePic() : "", userprofile3, "userProfileStatus");

            // Handles are shown with a leading "@". An entry with a null id would show "@null".
            username1.setText("@" + (indexExists(coinsLeaderHistoryModel, 0) ? coinsLeaderHistoryModel.get(0).getPickzonId() : ""));
            username2.setText("@" + (indexExists(coinsLeaderHistoryModel, 1) ? coinsLeaderHistoryModel.get(1).getPickzonId() : ""));
            username3.setText("@" + (indexExists(coinsLeaderHistoryModel, 2) ? coinsLeaderHistoryModel.get(2).getPickzonId() : ""));

            // The podium's coin total is taken from getTotalViews, and toString() on it needs a
            // non-null value.
            coinsTotal1.setText((indexExists(coinsLeaderHistoryModel, 0) ? coinsLeaderHistoryModel.get(0).getTotalViews().toString() : ""));
            coinsTotal2.setText((indexExists(coinsLeaderHistoryModel, 1) ? coinsLeaderHistoryModel.get(1).getTotalViews().toString() : ""));
            coinsTotal3.setText((indexExists(coinsLeaderHistoryModel, 2) ? coinsLeaderHistoryModel.get(2).getTotalViews().toString() : ""));


            if (coinsLeaderHistoryModel.size() > 2) {
                // Removing index 0 three times drops the three podium entries from the list the
                // caller passed in. For example, seven entries leave four, and that same list
                // object is returned.
                for (int i = 0; i < 3; i++) {
                    coinsLeaderHistoryModel.remove(0);
                }
            }
        } else {
            leaderBoard.setVisibility(View.GONE);
            no_data_layout.setVisibility(View.VISIBLE);
            recycler_view.setVisibility(View.GONE);
        }
        return coinsLeaderHistoryModel;
    }

    /**
     * Applies a model that has already been fetched, in the same way as the history observer, but
     * it keys on the page field instead of a page argument. It does not fill the full list or
     * assign auto ids. The model must not be null, since getStatus is called on it directly.
     */
    public void loadOff(CoinsLeaderHistoryModel coinsLeaderHistoryModel) {
        this.coinsLeaderHistoryModel = new ArrayList<>();
        // Only the status is checked here, so an empty payload with status 1 still reaches
        // setUpLeaders, which then shows the no-data layout.
        if (coinsLeaderHistoryModel.getStatus() == 1) {
            no_data_layout.setVisibility(View.GONE);
            this.coinsLeaderHistoryModel.addAll(coinsLeaderHistoryModel.getPayload());
            isLoading = false;
            totalPageCount = 1;
            if (page != null && page == 1) {
                ArrayList<CoinsLeaderHistoryPayload> leaders = setUpLeaders(this.coinsLeaderHistoryModel);
                // Unlike the observer path, the adapter is built here whatever the entry count,
                // using whatever setUpLeaders returned.
                coinsThisMonthAdapter = new CoinHistoryListAdapter(requireContext(), leaders, new CoinHistoryListAdapter.CoinHistoryListClickListener() {
                    @Override
                    public void onBtnClick(int position, CoinsLeaderHistoryPayload model, View view) {
                        if (view.getId() == R.id.userProfileImage) {
                            if (requireActivity() instanceof CoinLeaderBoard) {
                                ((CoinLeaderBoard) requireActivity()).openProfile(model.getUserId(), model.getName());
                            }
                        } else if (view.getId() == R.id.cardRemove) {

                        }
                    }
                });
                if (recycler_view != null) {
                    recycler_view.setAdapter(coinsThisMonthAdapter);
                    if (recycler_view.getAdapter() != null)
                        recycler_view.getAdapter().notifyDataSetChanged();
                }
            } else {
                this.coinsLeaderHistoryModel.addAll(coinsLeaderHistoryModel.getPayload());
                if (recycler_view != null && recycler_view.getAdapter() != null)
                    recycler_view.getAdapter().notifyDataSetChanged();
            }
        } else {
            // A failed status shows the server message and the no-data view only on the first
            // page.
            if (page != null && page == 1) {
                no_data_layout.setVisibility(View.VISIBLE);
                recycler_view.setVisibility(View.GONE);
                Toast.makeText(requireContext(), coinsLeaderHistoryModel.getMessage(), Toast.LENGTH_LONG).show();

            }
        }
    }

    /**
     * Attaches a scroll listener that advances page when the last row comes into view. It changes
     * page and isLoading but makes no request itself.
     */
    private void setPagiNation() {
        if (recycler_view != null) {
            recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (!recyclerView.canScrollVertically(1)) {

                    }
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    // Example: if the first visible item is 8, five rows are attached and there
                    // are 13 items, then lastItem is 13, which reaches the item count and counts
                    // as scrolled to the end.
                    int lastItem = layoutManager.getChildCount() + firstVisibleItem;

                    // findFirstVisibleItemPosition returns NO_POSITION (-1) when nothing is laid
                    // out, so the second test skips that state.
                    if (lastItem >= layoutManager.getItemCount() && firstVisibleItem >= 0) {
                        Log.d("TAG", "PagECounrttt=== pagination" + page + "=====" + totalPageCount);
                        // Advances by one page only while more pages remain and no load is in
                        // flight. isLoading stays true until a response clears it.
                        if (page < totalPageCount && !isLoading) {
                            isLoading = true;
                            page++;
                        }
                    }
                }
            });
        }
    }

    /**
     * Returns whichever repository the most recent request method installed.
     */
    public SocialFeedRepository getFeedsViewModel() {
        return feedsViewModel;
    }

    public void setFeedsViewModel(SocialFeedRepository feedsViewModel) {
        this.feedsViewModel = feedsViewModel;
    }

    public ArrayList<String> getCoinkeyList() {
        return CoinkeyList;
    }

    public void setCoinkeyList(ArrayList<String> coinkeyList) {
        CoinkeyList = coinkeyList;
    }

    /**
     * Returns the working list. After a page-1 load it no longer holds the top three entries.
     */
    public ArrayList<CoinsLeaderHistoryPayload> getCoinsLeaderHistoryModel() {
        return coinsLeaderHistoryModel;
    }

    public void setCoinsLeaderHistoryModel(ArrayList<CoinsLeaderHistoryPayload> coinsLeaderHistoryModel) {
        this.coinsLeaderHistoryModel = coinsLeaderHistoryModel;
    }

    /**
     * Returns the full, untrimmed list from the latest successful response, which the podium taps
     * index into.
     */
    public ArrayList<CoinsLeaderHistoryPayload> getCoinsLeaderHistoryModelMain() {
        return coinsLeaderHistoryModelMain;
    }

    public void setCoinsLeaderHistoryModelMain(ArrayList<CoinsLeaderHistoryPayload> coinsLeaderHistoryModelMain) {
        this.coinsLeaderHistoryModelMain = coinsLeaderHistoryModelMain;
    }

    public CoinHistoryListAdapter getCoinsThisMonthAdapter() {
        return coinsThisMonthAdapter;
    }

    public void setCoinsThisMonthAdapter(CoinHistoryListAdapter coinsThisMonthAdapter) {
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

    public ImageView getImg_info() {
        return img_info;
    }

    public void setImg_info(ImageView img_info) {
        this.img_info = img_info;
    }

    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public LinearLayout getLeaderBoard() {
        return leaderBoard;
    }

    public void setLeaderBoard(LinearLayout leaderBoard) {
        this.leaderBoard = leaderBoard;
    }

    public LinearLayout getLinearUser1() {
        return linearUser1;
    }

    public void setLinearUser1(LinearLayout linearUser1) {
        this.linearUser1 = linearUser1;
    }

    public LinearLayout getLinearUser2() {
        return linearUser2;
    }

    public void setLinearUser2(LinearLayout linearUser2) {
        this.linearUser2 = linearUser2;
    }

    public LinearLayout getLinearUser3() {
        return linearUser3;
    }

    public void setLinearUser3(LinearLayout linearUser3) {
        this.linearUser3 = linearUser3;
    }

    public RelativeLayout getNo_data_layout() {
        return no_data_layout;
    }

    public void setNo_data_layout(RelativeLayout no_data_layout) {
        this.no_data_layout = no_data_layout;
    }

    /**
     * The page counter that the scroll listener advances and loadOff reads.
     */
    public Integer getPage() {
        return page;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public ProgressBar getProgress_bar() {
        return progress_bar;
    }

    public void setProgress_bar(ProgressBar progress_bar) {
        this.progress_bar = progress_bar;
    }

    public RecyclerView getRecycler_view() {
        return recycler_view;
    }

    public void setRecycler_view(RecyclerView recycler_view) {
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

}
