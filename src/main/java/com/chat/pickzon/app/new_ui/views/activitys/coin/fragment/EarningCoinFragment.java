/*
 * Shows the gifted coin screen inside the coin wallet. On view creation it loads benefit key
 * points into a RecyclerView and wires the exchange, history and withdraw buttons. Exchange and
 * withdraw first compare the host CoinWallet's gifted coin count with its limits; in any other
 * host activity those buttons do nothing. Exchange opens an amount dialog and sends the amount
 * through SocialFeedRepository, and a status-1 reply writes the new gifted and cheer counts back
 * into CoinWallet. Withdraw fetches the user's bank info, wraps it in an AddBankCointRequest, asks
 * for a PAN in a dialog, checks it against a pattern, then passes the request to
 * AddCoinsBankAccount.
 */
package com.chat.pickzon.app.new_ui.views.activitys.coin.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.util.DisplayMetrics;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.pickzon.R;
import com.chat.pickzon.app.Simpleclasses.LoaderUtils;
import com.chat.pickzon.app.new_ui.utils.SnackbarHelper;
import com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository;
import com.chat.pickzon.app.new_ui.views.activitys.coin.activity.AddCoinsBankAccount;
import com.chat.pickzon.app.new_ui.views.activitys.coin.activity.CoinHistory;
import com.chat.pickzon.app.new_ui.views.activitys.coin.activity.CoinWallet;
import com.chat.pickzon.app.new_ui.views.activitys.coin.adapter.PremiumBenefitsAdapter;

import app.billing.AddBankCointRequest;
import app.billing.Bank;
import app.billing.ExchangeCoinModel;
import app.billing.PremiumkeyPointsModel;
import app.billing.UserBankAccInfo;

import java.util.ArrayList;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Ref.ObjectRef;

/**
 * Meant to be built through newInstance, so the two strings travel in the arguments Bundle and are
 * read back in onCreate. The view fields and the repository field are only set from onCreateView
 * onward and are null before it.
 */
public final class EarningCoinFragment extends Fragment {

    public static final Companion Companion = new Companion();
    /**
     * These keys must stay equal to the literal keys that Companion.newInstance writes, because
     * that method does not use these constants.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private PremiumBenefitsAdapter premiumbenefitadapter;
    private String param1;
    private String param2;
    private TextView exchange;
    private TextView giftCoin;
    private LinearLayout historyLL, retailerDashboard;
    private ProgressBar progress_bar;
    private RecyclerView recycler_view;
    private TextView txtWithdraw;
    /**
     * Key point strings shown by the adapter. onCreateView creates the list empty and getPoints
     * appends each successful reply to it, so the list is rebuilt from nothing each time the view
     * is created.
     */
    private ArrayList<String> CoinkeyList;
    /**
     * Several methods reassign this field: onCreateView stores a plain new instance, getPoints and
     * Exchangecoins store the activity-scoped one, and getUserInfo stores a fragment-scoped one.
     * getFeedsViewModel returns whichever was stored last.
     */
    public SocialFeedRepository feedsViewModel;

    public static final EarningCoinFragment newInstance(String param1, String param2) {
        return Companion.newInstance(param1, param2);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is built with its no-argument constructor instead
        // of newInstance, and both fields then stay null.
        if (getArguments() != null) {
            param1 = getArguments().getString(ARG_PARAM1);
            param2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_earning_coin, container, false);

        exchange = view.findViewById(R.id.exchange);
        giftCoin = view.findViewById(2131363160);
        historyLL = view.findViewById(R.id.historyLL);
        retailerDashboard = view.findViewById(2131364755);
        // Only a placeholder: getPoints, at the end of this method, replaces it with the
        // activity-scoped instance before it is used.
        setFeedsViewModel(new SocialFeedRepository());
        progress_bar = view.findViewById(2131364422);
        recycler_view = view.findViewById(2131364656);
        CoinkeyList = new ArrayList<>();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
                getContext());
        recycler_view.setLayoutManager(linearLayoutManager);

        // Only reacts when the host is CoinWallet, because the balance and limits are read from
        // that activity's user coin data.
        exchange.setOnClickListener(v -> {
            if (requireActivity() instanceof CoinWallet) {
                // Reaching the limit is enough: with a limit of 2500, a balance of 2500 opens the
                // dialog and 2499 shows the snackbar. The limit, not the balance, is what the
                // dialog title shows.
                if (((CoinWallet) requireActivity()).getUsercoinData().getGiftedCoins() >= ((CoinWallet) requireActivity()).getUsercoinData().getExchangeLimit()) {
                    ExchangeDialogShow(((CoinWallet) requireActivity()).getUsercoinData().getExchangeLimit());
                } else {
                    SnackbarHelper.setMessage(SnackbarHelper.setView(requireContext()),
                            "Minimum " + ((CoinWallet) requireActivity()).getUsercoinData().getExchangeLimit() + " coins to exchange.");
                }
            }
        });

        historyLL.setOnClickListener(v -> {
            // CoinHistory is opened with the extra "from" set to "giftcoin".
            Intent i = new Intent(getContext(), CoinHistory.class);
            i.putExtra("from", "giftcoin");
            startActivity(i);
        });

        txtWithdraw = view.findViewById(R.id.txtWithdraw);
        txtWithdraw.setOnClickListener(v -> {
            if (requireActivity() instanceof CoinWallet) {
                // Uses the same at-or-above rule as exchange, but against the withdrawal limit.
                // Passing the check starts the bank info request, not the withdraw dialog
                // directly.
                if (((CoinWallet) requireActivity()).getUsercoinData().getGiftedCoins() >= ((CoinWallet) requireActivity()).getUsercoinData().getWithdrawalLimit()) {
                    getUserInfo("");
                } else {
                    SnackbarHelper.setMessage(SnackbarHelper.setView(requireContext()), "Minimum withdrawal limit is " + ((CoinWallet) requireActivity()).getUsercoinData().getWithdrawalLimit() + " Coins");
                }
            }
        });
        // Must run after the findViewById calls above, since it reads progress_bar and
        // recycler_view through their getters.
        getPoints();
        return view;
    }

    /**
     * mycoins receives the exchange limit from the click handler and only fills the title text.
     * The dialog never checks the entered amount against it.
     */
    private void ExchangeDialogShow(int mycoins) {
        ObjectRef updatedialog = new ObjectRef();

        try {


            if (updatedialog.element != null) {

                if (((Dialog) updatedialog.element).isShowing()) {
                    ((Dialog) updatedialog.element).dismiss();
                }
                updatedialog.element = null;


            }

            DisplayMetrics display = getResources().getDisplayMetrics();
            // The dialog takes 90 percent of the screen width; on a screen 1080 pixels wide, 1080
            // * 0.9 = 972 pixels.
            int width = (int) ((double) display.widthPixels * 0.9D);
            View dialogView = View.inflate(this.getContext(), R.layout.exchange_dialoge, (ViewGroup) null);
            updatedialog.element = new Dialog(requireContext());
            ((Dialog) updatedialog.element).requestWindowFeature(1);
            ((Dialog) updatedialog.element).setContentView(dialogView);
            ((Dialog) updatedialog.element).setCancelable(true);
            Window window = ((Dialog) updatedialog.element).getWindow();
            if (window != null) {
                window.setLayout(width, -2);
            }

            window = ((Dialog) updatedialog.element).getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(0));
            }

            EditText exchangeCoinEdittext = (EditText) dialogView.findViewById(R.id.CoinEdit);
            Button btnExchange = (Button) dialogView.findViewById(R.id.convert);
            // Each of the four preset labels overwrites the field with a fixed amount (2500, 3000,
            // 3500 or 4000); the user can still edit it afterwards.
            TextView point2500 = (TextView) dialogView.findViewById(R.id.point100);
            TextView point3000 = (TextView) dialogView.findViewById(R.id.point1000);
            TextView point3500 = (TextView) dialogView.findViewById(R.id.point1500);
            TextView point4000 = (TextView) dialogView.findViewById(R.id.point2000);
            ImageView ivCross = (ImageView) ((Dialog) updatedialog.element).findViewById(R.id.crossImage);
            TextView titleExchange = (TextView) ((Dialog) updatedialog.element).findViewById(R.id.titleExchange);

            // Turning off long-click removes the long-press selection menu, and the number input
            // type brings up a digit keyboard.
            exchangeCoinEdittext.setLongClickable(false);
            exchangeCoinEdittext.setInputType(InputType.TYPE_CLASS_NUMBER);

            String myString = String.valueOf(mycoins);
            titleExchange.setText(getResources().getString(R.string.convertmessage, myString));
            ivCross.setOnClickListener(v -> {
                ((Dialog) updatedialog.element).dismiss();
            });

            point2500.setOnClickListener(v -> {
                exchangeCoinEdittext.setText("2500");
            });
            point3000.setOnClickListener(v -> {
                exchangeCoinEdittext.setText("3000");
            });
            point3500.setOnClickListener(v -> {
                exchangeCoinEdittext.setText("3500");
            });
            point4000.setOnClickListener(v -> {
                exchangeCoinEdittext.setText("4000");
            });

            btnExchange.setOnClickListener(v -> {
                // Text made only of whitespace counts as empty and gets the field error. Otherwise
                // the dialog closes before the request is sent, so it does not wait for the reply.
                if (exchangeCoinEdittext.getText().toString().trim().length() > 0) {
                    ((Dialog) updatedialog.element).dismiss();
                    Exchangecoins(exchangeCoinEdittext.getText().toString());
                } else {
                    exchangeCoinEdittext.setError("Please enter coins to convert.");
                }
            });

            ((Dialog) updatedialog.element).show();
        } catch (Exception e) {
        }

    }

    /**
     * coins that are not digits fitting in an int get a toast, and nothing is sent.
     */
    private void Exchangecoins(String coins) {

        FragmentActivity activity = this.requireActivity();
        // Uses the activity-scoped repository, so it shares an instance with getPoints but not
        // with getUserInfo.
        setFeedsViewModel(new ViewModelProvider(activity).get(SocialFeedRepository.class));
        int coinAmount;
        try {
            // For example, "3000" parses to 3000. A value too large for an int, such as
            // "99999999999", throws and ends in the toast.
            coinAmount = Integer.parseInt(coins);
        } catch (NumberFormatException e) {
            Toast.makeText(getActivity(), "Please enter a valid coin amount.", Toast.LENGTH_LONG).show();
            return;
        }
        getFeedsViewModel().Exchangecoin(coinAmount).observe(
                getViewLifecycleOwner(), new Observer<ExchangeCoinModel>() {
                    @Override
                    public void onChanged(@Nullable ExchangeCoinModel exchangeCoinModel) {
                        if (exchangeCoinModel != null) {

                            // The server message is toasted for every non-null reply, so failures
                            // also surface here. Only status 1 with a payload changes any counts.
                            Toast.makeText(EarningCoinFragment.this.getActivity(), exchangeCoinModel.getMessage(), Toast.LENGTH_LONG).show();

                            if (exchangeCoinModel.getStatus() == 1) {
                                if (exchangeCoinModel.getPayload() != null) {

                                    TextView giftCoinView = giftCoin;
                                    Objects.requireNonNull(giftCoinView);
                                    // The on-screen balance takes the payload's gifted count
                                    // directly, not the old balance minus the amount sent.
                                    giftCoinView.setText("" + exchangeCoinModel.getPayload().getGiftedCoins());
                                    // Writing the new counts into CoinWallet means later exchange
                                    // and withdraw limit checks see the balance after this
                                    // exchange. updateCoinsData(true, ...) then passes the updated
                                    // data to the activity.
                                    if (EarningCoinFragment.this.requireActivity() instanceof CoinWallet) {
                                        ((CoinWallet) EarningCoinFragment.this.requireActivity()).getUsercoinData().setGiftedCoins(exchangeCoinModel.getPayload().getGiftedCoins());
                                        ((CoinWallet) EarningCoinFragment.this.requireActivity()).getUsercoinData().setCheerCoins(exchangeCoinModel.getPayload().getCheerCoins());
                                        ((CoinWallet) EarningCoinFragment.this.requireActivity()).updateCoinsData(true, ((CoinWallet) EarningCoinFragment.this.requireActivity()).getUsercoinData());
                                    }

                                }
                            }

                        }
                    }
                }
        );
    }


    /**
     * Opened by getUserInfo with a request whose bank is never null. The dialog cannot be
     * cancelled, so it closes only through the cross or a valid Next.
     */
    private void WithdrawDialogShow(AddBankCointRequest addBankCointRequest) {
        ObjectRef updatedialog = new ObjectRef();

        try {

            if (updatedialog.element != null) {

                if (((Dialog) updatedialog.element).isShowing()) {
                    ((Dialog) updatedialog.element).dismiss();
                }

                updatedialog.element = null;
            }

            DisplayMetrics display = getResources().getDisplayMetrics();
            int width = (int) ((double) display.widthPixels * 0.9D);
            View dialogView = View.inflate(
                    getContext(), R.layout.withdraw_dialoge, (ViewGroup) null);
            updatedialog.element = new Dialog(requireContext());
            ((Dialog) updatedialog.element).requestWindowFeature(1);
            ((Dialog) updatedialog.element).setContentView(dialogView);
            ((Dialog) updatedialog.element).setCancelable(false);
            Window window = ((Dialog) updatedialog.element).getWindow();
            if (window != null) {
                window.setLayout(width, -2);
            }

            window = ((Dialog) updatedialog.element).getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(0));
            }

            // Shared with PanCheckChangeListener, which writes each checkbox change into it.
            BooleanRef isCheckPan = new BooleanRef();

            Button btnNext = (Button) ((Dialog) updatedialog.element).findViewById(R.id.btnNextPan);
            CheckBox checkbox = (CheckBox) ((Dialog) updatedialog.element).findViewById(R.id.panCheckBox);
            ImageView ivCross = (ImageView) ((Dialog) updatedialog.element).findViewById(R.id.crossImage);
            ObjectRef edtPand = new ObjectRef();
            edtPand.element = ((Dialog) updatedialog.element).findViewById(R.id.edtPand);

            ivCross.setOnClickListener(v -> {
                ((Dialog) updatedialog.element).dismiss();
            });

            ((EditText) edtPand.element).setLongClickable(false);
            // A null bank throws here, before the dialog is shown. Both request builders in
            // getUserInfo always supply a Bank.
            Bank bank2 = addBankCointRequest.getBank();
            Objects.requireNonNull(bank2);
            CharSequence panCard = bank2.getPanCard();
            boolean panCardEmpty;
            if (panCard != null && panCard.length() != 0) {
                panCardEmpty = false;
            } else {
                panCardEmpty = true;
            }
            // An existing PAN from the server fills the field so the user can confirm it; an empty
            // one leaves the field blank.
            if (!panCardEmpty) {
                EditText panField = (EditText) edtPand.element;
                Bank bank1 = addBankCointRequest.getBank();
                Objects.requireNonNull(bank1);
                panField.setText(bank1.getPanCard());
            }

            // The checkbox starts from the request's PAN flag, and the listener keeps that flag in
            // step with later taps.
            checkbox.setChecked(addBankCointRequest.isPanCard());
            checkbox.setOnCheckedChangeListener(new PanCheckChangeListener(isCheckPan, addBankCointRequest));

            btnNext.setOnClickListener(v -> {
                EditText panEdit = (EditText) edtPand.element;
                Editable pan = panEdit.getText();
                String panText = String.valueOf(pan).trim();

                // There are three outcomes. An empty field gives a toast, an invalid PAN gives a
                // field error and keeps the dialog open, and a valid PAN is saved into the request
                // before AddCoinsBankAccount is opened.
                if (panText.length() > 0) {

                    CharSequence enteredText = ((EditText) edtPand.element).getText();
                    boolean enteredEmpty = false;
                    if (enteredText == null || enteredText.length() == 0) {
                        enteredEmpty = true;
                    }
                    // The check runs on the trimmed text: "ABCDE1234F" passes, while "abcde1234f"
                    // gets the error because the pattern accepts only uppercase letters.
                    if (!enteredEmpty && EarningCoinFragment.this.checkPancardValidation(((EditText) edtPand.element).getText().toString().trim())) {
                        Bank bank = addBankCointRequest.getBank();
                        Objects.requireNonNull(bank);
                        // The trimmed value is stored in the request's bank, so the next screen
                        // gets the PAN without surrounding spaces.
                        bank.setPanCard(((EditText) edtPand.element).getText().toString().trim());
                        ((Dialog) updatedialog.element).dismiss();
                        Intent i = new Intent(requireActivity(), AddCoinsBankAccount.class);
                        // The whole request, including the PAN flag set by the checkbox, goes to
                        // the next screen under the key "accinfo".
                        i.putExtra("accinfo", addBankCointRequest);
                        EarningCoinFragment.this.startActivity(i);

                    } else {
                        ((EditText) edtPand.element).setError("update correct Pancard number");
                    }

                } else {
                    Toast.makeText(EarningCoinFragment.this.getActivity(), "Please enter Pan number.", Toast.LENGTH_LONG).show();
                }

            });

            ((Dialog) updatedialog.element).show();
        } catch (Exception v) {
        }

    }

    /**
     * The progress bar is shown before the request and hidden in the first callback, whatever that
     * reply contains.
     */
    private void getPoints() {

        ProgressBar progressBarView = this.progress_bar;
        Objects.requireNonNull(progressBarView);
        progressBarView.setVisibility(View.VISIBLE);
        FragmentActivity activity = this.requireActivity();
        this.setFeedsViewModel(new ViewModelProvider(activity).
                get(SocialFeedRepository.class));
        this.getFeedsViewModel().getpremiumbenefits().
                observe(this.getViewLifecycleOwner(), new Observer<PremiumkeyPointsModel>() {
            @Override
            public void onChanged(@Nullable PremiumkeyPointsModel keyPointsModel) {

                ProgressBar progressBar = EarningCoinFragment.this.getProgress_bar();
                Objects.requireNonNull(progressBar);
                progressBar.setVisibility(View.GONE);
                if (keyPointsModel != null) {
                    // The list is appended only for status 1 with at least one key point. Any
                    // other reply, including status 1 with an empty list, toasts the server
                    // message instead.
                    if (keyPointsModel.getStatus() == 1 && keyPointsModel.getPayload().getMonetizingKeyPoints().size() > 0) {
                        ArrayList coinskeys = EarningCoinFragment.this.getCoinkeyList();
                        Objects.requireNonNull(coinskeys);
                        coinskeys.addAll(keyPointsModel.getPayload().getMonetizingKeyPoints());

                        // A new adapter is built over the shared list on every successful reply.
                        // The click listener passed in ignores taps.
                        EarningCoinFragment.this.setPremiumbenefitadapter(
                                new PremiumBenefitsAdapter(getContext(), Objects.requireNonNull(EarningCoinFragment.this.getCoinkeyList()),
                                        0, new PremiumBenefitClickListener()));


                        RecyclerView recyclerView = EarningCoinFragment.this.getRecycler_view();
                        if (recyclerView != null) {
                            recyclerView.setAdapter((RecyclerView.Adapter) EarningCoinFragment.this.getPremiumbenefitadapter());

                        }

                        recyclerView = EarningCoinFragment.this.getRecycler_view();
                        if (recyclerView != null) {
                            RecyclerView.Adapter adapter = recyclerView.getAdapter();
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }


                        }
                    } else {
                        Toast.makeText(EarningCoinFragment.this.getActivity(), keyPointsModel.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }


            }
        });

    }

    /**
     * The loader dialog opens here and is cancelled in the first callback. This method uses a
     * fragment-scoped repository, unlike the activity-scoped one in getPoints and Exchangecoins.
     */
    private void getUserInfo(String phone) {
        LoaderUtils.loadDialog(requireContext(), true,
                this.getResources().getString(R.string.please_wait_msg));
        this.setFeedsViewModel(new ViewModelProvider(this).
                get(SocialFeedRepository.class));
        SocialFeedRepository viewModel = this.getFeedsViewModel();
        if (viewModel != null) {
            LiveData userbankInfo = viewModel.getUserbankInfo();
            if (userbankInfo != null) {
                // The observer stays registered until this view is destroyed.
                userbankInfo.observe(this.getViewLifecycleOwner(), new Observer<UserBankAccInfo>() {
                    @Override
                    public void onChanged(@Nullable UserBankAccInfo bankAccInfo) {
                        LoaderUtils.cancel_dialog();

                        if (bankAccInfo != null) {
                            bankAccInfo.getStatus();
                            // A status-1 reply with an account number builds a Bank from the
                            // payload. Anything else falls through to a blank Bank.
                            if (bankAccInfo.getStatus() == 1 && bankAccInfo.getPayload().getAccountNumber() != null) {
                                Bank bank = null;
                                CharSequence fieldText = bankAccInfo.getPayload().getSwiftCode();
                                boolean swiftCodeEmpty = false;
                                if (fieldText != null && fieldText.length() != 0) {
                                    swiftCodeEmpty = false;
                                } else {
                                    swiftCodeEmpty = true;
                                }

                                // A null or empty swift code is normalised to "", so the Bank
                                // below never receives null for it.
                                if (swiftCodeEmpty) {
                                    bankAccInfo.getPayload().setSwiftCode("");
                                }

                                // Once an account number exists, bank name, IFSC and name must all
                                // be non-null, or these checks throw. A missing PAN becomes "".
                                String accountNumber = bankAccInfo.getPayload().getAccountNumber();
                                Objects.requireNonNull(accountNumber);
                                String bankName = bankAccInfo.getPayload().getBankName();
                                Objects.requireNonNull(bankName);
                                String ifsc = bankAccInfo.getPayload().getIfsc();
                                Objects.requireNonNull(ifsc);
                                String name = bankAccInfo.getPayload().getName();
                                Objects.requireNonNull(name);
                                String panCard = bankAccInfo.getPayload().getPanCard();
                                if (panCard == null) panCard = "";
                                String swiftCode = bankAccInfo.getPayload().getSwiftCode();
                                bank = new Bank(accountNumber, bankName, ifsc, name, panCard, swiftCode);
                                fieldText = bankAccInfo.getPayload().getPanCard();


                                // For example, a PAN of "ABCDE1234F" gives true, while null or ""
                                // gives false. This flag is read from the payload itself, not from
                                // the panCard variable above.
                                boolean hasPanCard = fieldText != null && fieldText.length() != 0;

                                // Both outcomes of the PAN flag open the same dialog, which fills
                                // the PAN field only when the bank's PAN is non-empty.
                                AddBankCointRequest addBankCointRequest = new AddBankCointRequest(bank, 0, true, hasPanCard, "bank");

                                if (!hasPanCard) {
                                    EarningCoinFragment.this.WithdrawDialogShow(addBankCointRequest);

                                } else {
                                    EarningCoinFragment.this.WithdrawDialogShow(addBankCointRequest);

                                }

                            } else {
                                // With no account on record the user still gets the dialog, with a
                                // blank PAN field, and the request's PAN argument is true.
                                Bank bank = new Bank("", "", "", "", "", "");
                                AddBankCointRequest addBankCointRequest = new AddBankCointRequest(bank, 0, true, true, "bank");
                                EarningCoinFragment.this.WithdrawDialogShow(addBankCointRequest);

                            }
                        }

                    }
                });
            }
        }

    }

    /**
     * The whole string must match: five uppercase letters, four digits, then one uppercase letter,
     * so "ABCDE1234F" passes and "ABCDE1234FX" fails. The pattern is compiled again on every call.
     */
    public final boolean checkPancardValidation(String panCard) {
        Pattern pattern = Pattern.compile("[A-Z]{5}[0-9]{4}[A-Z]{1}");
        Matcher matcher = pattern.matcher(panCard);
        return matcher.matches();
    }

    /**
     * Returns the field itself, so callers that add to it change the list the adapter was built
     * on.
     */
    public final ArrayList<String> getCoinkeyList() {
        return CoinkeyList;
    }

    public final SocialFeedRepository getFeedsViewModel() {
        return this.feedsViewModel;
    }

    public final PremiumBenefitsAdapter getPremiumbenefitadapter() {
        return this.premiumbenefitadapter;
    }

    public final ProgressBar getProgress_bar() {
        return this.progress_bar;
    }

    public final RecyclerView getRecycler_view() {
        return this.recycler_view;
    }

    public final TextView getTxtWithdraw() {
        return this.txtWithdraw;
    }

    public final void setCoinkeyList(ArrayList<String> list) {
        this.CoinkeyList = list;
    }

    public final void setFeedsViewModel(SocialFeedRepository feedsViewModel) {
        this.feedsViewModel = feedsViewModel;
    }

    public final void setPremiumbenefitadapter(PremiumBenefitsAdapter premiumbenefitadapter) {
        this.premiumbenefitadapter = premiumbenefitadapter;
    }

    public final void setProgress_bar(ProgressBar progress_bar) {
        this.progress_bar = progress_bar;
    }

    public final void setRecycler_view(RecyclerView recycler_view) {
        this.recycler_view = recycler_view;
    }

    public final void setTxtWithdraw(TextView txtWithdraw) {
        this.txtWithdraw = txtWithdraw;
    }

    /**
     * The factory writes both strings under the same keys that onCreate reads back.
     */
    public static final class Companion {
        public final EarningCoinFragment newInstance(String param1, String param2) {
            EarningCoinFragment fragment = new EarningCoinFragment();
            Bundle args = new Bundle();
            args.putString("param1", param1);
            args.putString("param2", param2);
            fragment.setArguments(args);
            return fragment;
        }

        private Companion() {
        }
    }
}
