/*
 * Shows last month's coin-gift leaderboard and, when the host is a wallet screen, offers coin
 * exchange and withdrawal. onCreateView binds the views and click handlers, then onViewCreated
 * starts getLastMonthHistory, whose observer numbers the entries, fills three top slots through
 * setUpLeaders and passes the remaining entries to a LiveMonthsHistoryAdapter.
 * coinsLeaderHistoryModelMain keeps the full response for the top-slot click handlers, while
 * coinsLeaderHistoryModel ends up holding only the rows after the top three. Exchange goes from a
 * dialog to Exchangecoins. Withdrawal goes from getUserInfo to a PAN dialog that validates with
 * checkPancardValidation and then opens AddCoinsBankAccount.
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
import android.widget.CompoundButton;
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
import com.chat.pickzon.app.new_ui.views.activitys.coin.activity.CoinWallet;
import com.chat.pickzon.app.new_ui.views.activitys.golive.activities.GoliveLeaderBoard;
import com.chat.pickzon.app.new_ui.views.activitys.golive.adapters.LiveMonthsHistoryAdapter;
import com.chat.pickzon.app.utils.AppLogger;

import app.billing.AddBankCointRequest;
import app.billing.Bank;
import app.billing.UserBankAccInfo;
import app.billing.CoinsLeaderHistoryModel;
import app.billing.CoinsLeaderHistoryPayload;
import app.billing.ExchangeCoinModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Leaderboard clicks that come from the adapter and from the sender names cast the host to
 * GoliveLeaderBoard without an instanceof check, so those need that host. The wallet buttons check
 * for CoinWallet and do nothing under any other host.
 */
public final class LastMonthLeaderFragment extends Fragment {
    private String param1;
    private String param2;
    private SwipeRefreshLayout swiperefresh;
    private ImageView img_info;
    private LinearLayout linearUser1;
    private LinearLayout linearUser2;
    private LinearLayout linearUser3;
    private CircleImageView userprofile1;
    private CircleImageView userprofile2;
    private CircleImageView userprofile3;
    private TextView senderId1;
    private TextView senderId2;
    private TextView senderId3;
    private TextView username1;
    private TextView username2;
    private TextView username3;
    private TextView coinsTotal1;
    private TextView coinsTotal2;
    private TextView coinsTotal3;
    private CircleImageView senderImage1;
    private CircleImageView senderImage2;
    private CircleImageView senderImage3;
    private LinearLayout leaderBoard;
    private TextView txtWithdraw;
    private TextView giftCoin;
    private TextView exchange;
    private LinearLayout historyLL;
    /**
     * The two strings are stored under the keys "param1" and "param2", which onCreate reads back,
     * so they survive the fragment being recreated by the framework.
     */
    public static LastMonthLeaderFragment newInstance(String param1, String param2) {
        LastMonthLeaderFragment fragment = new LastMonthLeaderFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    public LastMonthLeaderFragment() {
        // Required empty public constructor
    }

    private ProgressBar progress_bar;
    private RecyclerView recycler_view;
    private LinearLayoutManager layoutManager;
    private RelativeLayout no_data_layout;
    /**
     * Created empty in onCreateView and otherwise reached only through its getter and setter.
     */
    private ArrayList<String> CoinkeyList;
    /**
     * After a first-page load this holds the entries that follow the top three, and it is the list
     * the adapter is built with. The same payload objects are shared with
     * coinsLeaderHistoryModelMain.
     */
    private ArrayList<CoinsLeaderHistoryPayload> coinsLeaderHistoryModel;
    /**
     * The whole response in server order. Top-slot and info-icon handlers read it at click time,
     * so they still see entries that setUpLeaders removed from the other list.
     */
    private ArrayList<CoinsLeaderHistoryPayload> coinsLeaderHistoryModelMain;
    private LiveMonthsHistoryAdapter coinsLastMonthAdapter;
    /**
     * Starts at 1 and is advanced only by the scroll listener. It is an Integer, so loadOff checks
     * it for null before comparing.
     */
    private Integer page = 1;
    /**
     * Set by the scroll listener before it advances page, and cleared when a response with data is
     * processed.
     */
    private boolean isLoading;
    /**
     * Reset to 1 on every successful response. With page also at 1, the scroll check 1 < 1 fails
     * and page is left unchanged.
     */
    private int totalPageCount = 1;
    /**
     * Replaced by each setFeedsViewModel call. Different methods store instances scoped either to
     * this fragment or to the activity.
     */
    public SocialFeedRepository feedsViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is built with the bare constructor, and then both
        // params stay null.
        if (getArguments() != null) {
            param1 = getArguments().getString("param1");
            param2 = getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppLogger.d("CallView ", "LastMonth");
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_live_last_month, container, false);

        exchange = view.findViewById(R.id.exchange);
        giftCoin = view.findViewById(R.id.giftCoin);
        historyLL = view.findViewById(R.id.historyLL);
        // Overwritten in getLastMonthHistory by the ViewModelProvider instance before any request
        // is made.
        feedsViewModel=new SocialFeedRepository();
        // Must run before the first load, because setUpLeaders writes into the slot views bound
        // here and the observer stops the swipe refresh bound here.
        initViewLeaderView(view);

        progress_bar = view.findViewById(R.id.progress_bar);
        recycler_view = view.findViewById(R.id.recycler_view);
        CoinkeyList = new ArrayList<>();
        no_data_layout = view.findViewById(R.id.no_data_layout);
        // Hidden until a first-page response reports failure or an empty payload.
        no_data_layout.setVisibility(View.GONE);
        // Kept in a field because the scroll listener reads child counts and positions from it.
        layoutManager = new LinearLayoutManager(getContext());
        recycler_view.setLayoutManager(layoutManager);

        //ExchangeClickLogic
        exchange.setOnClickListener(v->{
            // Under any host other than CoinWallet the click is ignored.
            if (requireActivity() instanceof CoinWallet) {
                // The check is inclusive. With 1000 gifted coins and a limit of 1000 the dialog
                // opens, titled with 1000. With 500 gifted coins the snackbar reads "Minimum 1000
                // coins to exchange."
                if (((CoinWallet) requireActivity()).getUsercoinData().getGiftedCoins() >= ((CoinWallet) requireActivity()).getUsercoinData().getExchangeLimit()) {
                    ExchangeDialogShow(((CoinWallet) requireActivity()).getUsercoinData().getExchangeLimit());
                } else {
                     SnackbarHelper.setMessage(SnackbarHelper.setView(requireContext()), "Minimum " + ((CoinWallet) requireActivity()).getUsercoinData().getExchangeLimit() + " coins to exchange.");
                }
            }
        });
        // Opens CoinHistory with extra "from" set to "giftcoin".
        historyLL.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), CoinHistory.class);
            intent.putExtra("from", "giftcoin");
            startActivity(intent);
        });
        //WithdrawLogic
        txtWithdraw = view.findViewById(R.id.txtWithdraw);
        txtWithdraw.setOnClickListener(v -> {
            if (requireActivity() instanceof CoinWallet) {
                // Same inclusive check against the withdrawal limit. For example, 200 gifted coins
                // against a limit of 500 only shows the message.
                if (((CoinWallet) requireActivity()).getUsercoinData().getGiftedCoins() >= ((CoinWallet) requireActivity()).getUsercoinData().getWithdrawalLimit()) {
                    // Starts the bank-info request whose observer opens the withdrawal dialog.
                    getUserInfo("");
                } else {
                    SnackbarHelper.setMessage(SnackbarHelper.setView(requireContext()), "Minimum withdrawal limit is " + ((CoinWallet) requireActivity()).getUsercoinData().getWithdrawalLimit() + " Coins");
                }
            }
        });

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs here rather than in onCreateView because the observer is registered on
        // getViewLifecycleOwner, which is only available once the view exists.
        getLastMonthHistory(1, 2);
        // Attached after recycler_view and layoutManager have been set in onCreateView.
        setPagiNation();
    }
    /**
     * Processes a leaderboard response the same way as the observer in getLastMonthHistory, but
     * picks the first-page path from the page field instead of a parameter. It also accepts an
     * empty payload when status is 1, and leaves progress_bar, the swipe spinner and recycler
     * visibility alone.
     */
    public void loadOff(CoinsLeaderHistoryModel responseBody) {
        coinsLeaderHistoryModel = new ArrayList<>();
        coinsLeaderHistoryModelMain = new ArrayList<>();
        if (responseBody.getStatus() == 1) {
            no_data_layout.setVisibility(View.GONE);
            coinsLeaderHistoryModel.addAll(responseBody.getPayload());
            coinsLeaderHistoryModelMain.addAll(responseBody.getPayload());
            int i = 0;
            // i and j advance together, so each item gets autoId j + 1 in response order. Because
            // addAll shares the objects, the list entries carry these ids: with 5 items the ids
            // are 1 to 5, and after the top three are removed the adapter's first row has autoId
            // 4.
            for (int j = 0; j < coinsLeaderHistoryModel.size(); i++, j++) {
                int autoId = i + 1;
                responseBody.getPayload().get(j).setAutoId(autoId);
            }
            isLoading = false;
            totalPageCount = 1;
            // page is boxed, so null is ruled out before it is unboxed for the comparison.
            if (page != null && page == 1) {
                coinsLeaderHistoryModel = setUpLeaders(coinsLeaderHistoryModel);
                // The adapter is built only when there are at least three entries. With one or
                // two, only the top slots change and the RecyclerView keeps whatever adapter it
                // had.
                if (coinsLeaderHistoryModelMain.size() > 2) {
                    coinsLastMonthAdapter = new LiveMonthsHistoryAdapter(requireContext(), coinsLeaderHistoryModel, (position, item, view) -> {
                        // Only taps on the user image act, opening that row's profile. Taps on
                        // other ids fall through without effect.
                        if (view.getId() == R.id.userImageView) {
                            ((GoliveLeaderBoard) requireActivity()).openProfile(item.getUserId(), item.getName());
                        } else if (view.getId() == R.id.cardRemove) {

                        } else {

                        }
                    });
                    if (recycler_view != null) {
                        recycler_view.setAdapter(coinsLastMonthAdapter);
                        recycler_view.getAdapter().notifyDataSetChanged();
                    }
                }
            } else {
                // For later pages the payload is added and any existing adapter is told to redraw.
                coinsLeaderHistoryModel.addAll(responseBody.getPayload());
                if (recycler_view != null && recycler_view.getAdapter() != null) {
                    recycler_view.getAdapter().notifyDataSetChanged();
                }
            }
        } else if (page != null && page == 1) {
            no_data_layout.setVisibility(View.VISIBLE);
            recycler_view.setVisibility(View.GONE);
            Toast.makeText(requireContext(), responseBody.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Returns early when the RecyclerView was not bound, so no listener is attached.
     */
    private void setPagiNation() {
        if (recycler_view == null) {
            return;
        }
        // Recyclerview onScroll
        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                recyclerView.canScrollVertically(1);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);


                // The end is reached when the visible count plus the first visible position covers
                // the total. For example, 5 visible + first at 10 >= 15 items.
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();

                if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                    // findFirstVisibleItemPosition returns RecyclerView.NO_POSITION (-1) when
                    // nothing is laid out, and that case is skipped.
                    if (pastVisiblesItems >= 0) {

                        Log.d("TAG", "PagECounrttt=== pagination" + page + "=====" + totalPageCount);
                        // This listener only advances page and raises isLoading. Requests and the
                        // clearing of isLoading happen where responses are processed.
                        if (page < totalPageCount) {
                            if (!isLoading) {
                                isLoading = true;
                                page++;
                            }
                        }
                    }
                }

            }
        });
    }
    /**
     * Bounds check used before every indexed read. With a list of size 2, indexes 0 and 1 pass,
     * while 2 and -1 fail.
     */
    public boolean indexExists(ArrayList<CoinsLeaderHistoryPayload> list, int i) {
        return i >= 0 && i < list.size();
    }
    /**
     * Resetting the full list first means the top-slot and info-icon clicks do nothing until the
     * response arrives. Refresh calls this again with the same arguments.
     */
    private void getLastMonthHistory(int page_number, int limit) {
        // Hidden again on every emission, including a null response.
        progress_bar.setVisibility(View.VISIBLE);
        coinsLeaderHistoryModelMain = new ArrayList<CoinsLeaderHistoryPayload>();
        // ViewModelProvider(this) returns the same fragment-scoped instance on repeated calls for
        // as long as this fragment lives.
        setFeedsViewModel(new ViewModelProvider(this).get(SocialFeedRepository.class));
        // The observer is tied to the fragment view's lifecycle, so it is removed when the view
        // is destroyed. Each call here registers another observer.
        getFeedsViewModel().getGoliveLeaderBoard(page_number, limit).observe(getViewLifecycleOwner(), new Observer<CoinsLeaderHistoryModel>() {
            @Override
            public void onChanged(CoinsLeaderHistoryModel response) {
                progress_bar.setVisibility(View.GONE);
                // Stops the spinner of a pull-to-refresh that triggered this load.
                if(swiperefresh != null) swiperefresh.setRefreshing(false);
                if (response != null) {
                    // A new list per emission, so rows from an earlier emission are not kept in
                    // the adapter list.
                    coinsLeaderHistoryModel = new ArrayList<CoinsLeaderHistoryPayload>();
                    // Success needs status 1 and at least one entry. Status 1 with an empty
                    // payload takes the empty-state branch on page 1.
                    if (response.getStatus() == 1 && response.getPayload().size() > 0) {
                        no_data_layout.setVisibility(View.GONE);
                        recycler_view.setVisibility(View.VISIBLE);
                        coinsLeaderHistoryModel.addAll(response.getPayload());
                        coinsLeaderHistoryModelMain.addAll(response.getPayload());
                        int i = 0;
                        for (int j = 0; j < coinsLeaderHistoryModel.size(); i++, j++) {
                            int autoId = i + 1;
                            response.getPayload().get(j).setAutoId(autoId);
                        }
                        isLoading = false;
                        totalPageCount = 1;
                        // The page_number argument, not the page field, selects the first-page
                        // path here.
                        if (page_number == 1) {
                            //remove leaders from main list
                            coinsLeaderHistoryModel= setUpLeaders(coinsLeaderHistoryModel);
                            // Same three-entry threshold as loadOff, because with fewer entries
                            // setUpLeaders removes nothing.
                            if (coinsLeaderHistoryModelMain.size() > 2) {
                                coinsLastMonthAdapter = new LiveMonthsHistoryAdapter(requireContext(), coinsLeaderHistoryModel, (position, item, view) -> {
                                    if(view.getId() == R.id.userImageView){
                                        ((GoliveLeaderBoard) requireActivity()).openProfile(item.getUserId(),item.getName());
                                    }else if(view.getId() == R.id.cardRemove){

                                    }else {

                                    }
                                });
                                if (recycler_view != null) {
                                    recycler_view.setAdapter(coinsLastMonthAdapter);
                                    recycler_view.getAdapter().notifyDataSetChanged();
                                }
                            }
                        } else {
                            coinsLeaderHistoryModel.addAll(response.getPayload());
                            if (recycler_view != null && recycler_view.getAdapter() != null) {
                                recycler_view.getAdapter().notifyDataSetChanged();
                            }
                        }
                    } else if (page_number == 1) {
                        no_data_layout.setVisibility(View.VISIBLE);
                        recycler_view.setVisibility(View.GONE);
                        Toast.makeText(requireContext(), response.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
    }

    /**
     * Fills the three top slots from indexes 0, 1 and 2, setting the receiver picture, "@" plus
     * pickzonId, the gifter picture, "@" plus the gifter's pickzonId and the total coins. It then
     * removes those three from the passed list and returns that same list. With 5 entries the
     * slots show entries 0 to 2 and the returned list holds the former entries 3 and 4. Slots with
     * no matching index keep their earlier content.
     */
    public ArrayList<CoinsLeaderHistoryPayload> setUpLeaders(ArrayList<CoinsLeaderHistoryPayload> coinsLeaderHistoryModel) {
        AppLogger.d("PrintLoad Size", String.valueOf(coinsLeaderHistoryModel.size()));
        if (coinsLeaderHistoryModel.size() > 0) {
            if (indexExists(coinsLeaderHistoryModel, 0)) {
                MediaHelpers.loadSmallProfileImage(requireContext(),coinsLeaderHistoryModel.get(0).getProfilePic(),userprofile1,"userProfileStatus");
                username1.setText("@" + coinsLeaderHistoryModel.get(0).getPickzonId());
                // getGifterInfo is dereferenced directly, so every entry shown in a slot needs
                // gifter info.
                MediaHelpers.loadSmallProfileImage(requireContext(),coinsLeaderHistoryModel.get(0).getGifterInfo().getProfilePic(),senderImage1,"feedsfrom");
                // The handler reads coinsLeaderHistoryModelMain at click time because the list
                // passed in here loses its first three entries below.
                senderId1.setOnClickListener(v -> {
                    if (coinsLeaderHistoryModelMain != null) {
                        if (coinsLeaderHistoryModelMain.size() > 0) {
                            ((GoliveLeaderBoard) requireActivity()).openProfile(coinsLeaderHistoryModelMain.get(0).getGifterInfo().getId(), "");
                        }
                    }
                });
                senderId1.setText("@" + coinsLeaderHistoryModel.get(0).getGifterInfo().getPickzonId());
                coinsTotal1.setText(String.valueOf(coinsLeaderHistoryModel.get(0).getTotalCoins()));
            }
            if (indexExists(coinsLeaderHistoryModel, 1)) {
                MediaHelpers.loadSmallProfileImage(requireContext(),coinsLeaderHistoryModel.get(1).getProfilePic(),userprofile2,"userProfileStatus");
                username2.setText("@" + coinsLeaderHistoryModel.get(1).getPickzonId());
                MediaHelpers.loadSmallProfileImage(requireContext(),coinsLeaderHistoryModel.get(1).getGifterInfo().getProfilePic(),senderImage2,"feedsfrom");
                senderId2.setOnClickListener(v -> {
                    if (coinsLeaderHistoryModelMain != null) {
                        if (indexExists(coinsLeaderHistoryModelMain, 1)) {
                            ((GoliveLeaderBoard) requireActivity()).openProfile(coinsLeaderHistoryModelMain.get(1).getGifterInfo().getId(), "");
                        }
                    }
                });
                senderId2.setText("@" + coinsLeaderHistoryModel.get(1).getGifterInfo().getPickzonId());
                coinsTotal2.setText(String.valueOf(coinsLeaderHistoryModel.get(1).getTotalCoins()));
            }
            if (indexExists(coinsLeaderHistoryModel, 2)) {
                MediaHelpers.loadSmallProfileImage(requireContext(),coinsLeaderHistoryModel.get(2).getProfilePic(),userprofile3,"userProfileStatus");
                username3.setText("@" + coinsLeaderHistoryModel.get(2).getPickzonId());
                MediaHelpers.loadSmallProfileImage(requireContext(),coinsLeaderHistoryModel.get(2).getGifterInfo().getProfilePic(),senderImage3,"feedsfrom");
                senderId3.setOnClickListener(v -> {
                    if (coinsLeaderHistoryModelMain != null) {
                        if (indexExists(coinsLeaderHistoryModelMain, 2)) {
                            ((GoliveLeaderBoard) requireActivity()).openProfile(coinsLeaderHistoryModelMain.get(2).getGifterInfo().getId(), "");
                        }
                    }
                });
                senderId3.setText("@" + coinsLeaderHistoryModel.get(2).getGifterInfo().getPickzonId());
                coinsTotal3.setText(String.valueOf(coinsLeaderHistoryModel.get(2).getTotalCoins()));
            }
            // Removing index 0 three times shifts the list each time, so the original entries 0, 1
            // and 2 go. Lists of one or two entries are returned whole.
            if (coinsLeaderHistoryModel.size() > 2) {
                for (int i = 0; i < 3; i++) {
                    coinsLeaderHistoryModel.remove(0);
                }
            }

        }
        return coinsLeaderHistoryModel;
    }
    /**
     * value is the exchange limit, shown in the title through the convertmessage string resource.
     * The amount entered is not compared with value here.
     */
    private void ExchangeDialogShow(int value) {
        Dialog dialog = null;
        try {
            if (dialog != null) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                dialog = null;
            }
            Button convert;
            TextView point100, point1000, point1500, point2000;
            TextView title;
            EditText edtEnterCoin;
            ImageView crossImage;
            // The dialog takes 90% of the screen width, for example 972 px on a 1080 px wide
            // screen.
            int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.90);
            View dialogView = View.inflate(getContext(), R.layout.exchange_dialoge, null);

            // requireContext throws when the fragment is detached, and the catch below then leaves
            // the dialog unshown.
            dialog = new Dialog(requireContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(dialogView);
            dialog.setCancelable(true);
            if (dialog.getWindow() != null) {
                dialog.getWindow().setLayout(width, LinearLayout.LayoutParams.WRAP_CONTENT);
            }
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            edtEnterCoin = dialogView.findViewById(R.id.CoinEdit);
            convert = dialogView.findViewById(R.id.convert);
            point100 = dialogView.findViewById(R.id.point100);
            point1000 = dialogView.findViewById(R.id.point1000);
            point1500 = dialogView.findViewById(R.id.point1500);
            point2000 = dialogView.findViewById(R.id.point2000);
            // Looked up through the dialog after setContentView, which searches the same
            // dialogView hierarchy.
            crossImage = dialog.findViewById(R.id.crossImage);
            title = dialog.findViewById(R.id.titleExchange);
            // Disabling long-click removes the long-press that normally opens the paste menu.
            // Number input type limits the keyboard to digits.
            edtEnterCoin.setLongClickable(false);
            edtEnterCoin.setInputType(InputType.TYPE_CLASS_NUMBER);
            String myStr = String.valueOf(value);
            String myString = myStr;
            title.setText(getResources().getString(R.string.convertmessage, myString));

            // Lambdas may capture only effectively final locals, and dialog is reassigned above,
            // so a final copy is used.
            Dialog finalDialog = dialog;

            crossImage.setOnClickListener(v -> {
                finalDialog.dismiss();
            });

            // The preset buttons overwrite anything typed. Each one writes its own fixed amount.
            point100.setOnClickListener(v -> {
                edtEnterCoin.setText("100");
            });
            point1000.setOnClickListener(v -> {
                edtEnterCoin.setText("1000");
            });
            point1500.setOnClickListener(v -> {
                edtEnterCoin.setText("1500");
            });
            point2000.setOnClickListener(v -> {
                edtEnterCoin.setText("2000");
            });
            convert.setOnClickListener(v -> {
                // Only blankness is checked here. The untrimmed text is passed on, so " 100"
                // passes this check but fails Integer.parseInt and shows the invalid-number toast.
                if (edtEnterCoin.getText().toString().trim().length() > 0) {
                    finalDialog.dismiss();
                    Exchangecoins(edtEnterCoin.getText().toString());
                } else {
                    edtEnterCoin.setError("Please enter coins to convert.");
                }
            });
            dialog.show();
        } catch (Exception ignored) {
        }
    }
    /**
     * Parses the amount and posts it through the activity-scoped repository. "1500" becomes 1500,
     * while text beyond the int range such as "99999999999" throws NumberFormatException and only
     * shows the toast.
     */
    private void Exchangecoins(String edtEnterCoin) {

        int coins;
        try {
            coins = Integer.parseInt(edtEnterCoin);
        } catch (NumberFormatException e) {
            Toast.makeText(getActivity(), "Please enter a valid number of coins.", Toast.LENGTH_LONG).show();
            return;
        }
        // Scoped to the activity, unlike the fragment-scoped instance used for the leaderboard and
        // bank info. The field now points to this one.
        setFeedsViewModel(new ViewModelProvider(requireActivity()).get(SocialFeedRepository.class));
        // Each exchange registers another observer on the LiveData this call returns.
        getFeedsViewModel().Exchangecoin(coins).observe(getViewLifecycleOwner(), new Observer<ExchangeCoinModel>() {
            @Override
            public void onChanged(ExchangeCoinModel response) {
                if (response != null) {
                    // The server message is toasted for any non-null response, whatever its
                    // status.
                    Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_LONG).show();
                    if (response.getStatus() == 1) {
                        // On success the label is updated. Under a CoinWallet host the gifted and
                        // cheer balances are also written into its shared coin data and pushed
                        // through updateCoinsData, so later limit checks use the new balance.
                        giftCoin.setText("" + response.getPayload().getGiftedCoins());
                        if (requireActivity() instanceof CoinWallet) {
                            ((CoinWallet) requireActivity()).getUsercoinData().setGiftedCoins(response.getPayload().getGiftedCoins());
                            ((CoinWallet) requireActivity()).getUsercoinData().setCheerCoins(response.getPayload().getCheerCoins());
                            ((CoinWallet) requireActivity()).updateCoinsData(true, ((CoinWallet) requireActivity()).getUsercoinData());
                        }
                    }
                }
            }
        });
    }

    /**
     * Shows the please-wait loader before requesting the saved bank account. The observer
     * dismisses it and opens the withdrawal dialog.
     */
    private void getUserInfo(String str) {
        LoaderUtils.loadDialog(requireContext(), true, getResources().getString(R.string.please_wait_msg));
        setFeedsViewModel(new ViewModelProvider(this).get(SocialFeedRepository.class));
        SocialFeedRepository feedsViewModel = getFeedsViewModel();
        if (feedsViewModel == null) {
            return;
        }
        LiveData<UserBankAccInfo> userbankInfo = feedsViewModel.getUserbankInfo();
        if (userbankInfo == null) {
            return;
        }
        userbankInfo.observe(getViewLifecycleOwner(), new Observer<UserBankAccInfo>() {
            @Override
            public void onChanged(UserBankAccInfo response) {
                // Dismissed on every emission, including a null response, which then does nothing
                // further.
                LoaderUtils.cancel_dialog();
                if (response != null) {
                    // The saved account is used only when status is 1 and an account number
                    // exists. Any other non-null response falls through to a blank request.
                    if (response.getStatus() == 1 && response.getPayload().getAccountNumber() != null) {
                        // A null swift code is replaced by an empty string before the Bank is
                        // built. Apart from the PAN, it is the only field not passed through requireNonNull.
                        if (response.getPayload().getSwiftCode() == null || response.getPayload().getSwiftCode().length() == 0) {
                            response.getPayload().setSwiftCode("");
                        }
                        // A null bank name, IFSC or name throws NullPointerException inside
                        // the observer. A null PAN is passed on as an empty string.
                        Bank bank = new Bank(Objects.requireNonNull(response.getPayload().getAccountNumber()),
                                Objects.requireNonNull(response.getPayload().getBankName()),
                                Objects.requireNonNull(response.getPayload().getIfsc()),
                                Objects.requireNonNull(response.getPayload().getName()),
                                response.getPayload().getPanCard() == null ? "" : response.getPayload().getPanCard(), response.getPayload().getSwiftCode());

                        // The fourth argument is true only for a non-empty PAN: "" gives false and
                        // "ABCDE1234F" gives true. It becomes the dialog checkbox's starting
                        // state.
                        AddBankCointRequest addBankCoinRequest = new AddBankCointRequest(bank, 0,
                                true, response.getPayload().getPanCard() == null || response.getPayload().getPanCard().length() == 0 ? false : true, "bank");
                        if (response.getPayload().getPanCard() == null || response.getPayload().getPanCard().length() == 0) {
                            WithdrawDialogShow(addBankCoinRequest);
                        } else {
                            WithdrawDialogShow(addBankCoinRequest);
                        }

                    } else {
                        // All six bank fields are empty strings and the PAN flag is true, so the
                        // dialog opens with an empty PAN field and the checkbox checked.
                        Bank bank = new Bank("", "", "", "", "", "");
                        AddBankCointRequest addBankRequest = new AddBankCointRequest(bank, 0, true, true, "bank");
                        WithdrawDialogShow(addBankRequest);
                    }

                }
            }
        });
    }

    /**
     * Not cancelable, so back and outside taps are ignored. The dialog closes only through the
     * cross or a valid PAN. The passed request is mutated in place and then sent on.
     */
    private void WithdrawDialogShow(AddBankCointRequest addBankRequest) {

        Dialog finalDialog1 = null;
        try {
            if (finalDialog1 != null) {
                if (finalDialog1.isShowing()) {
                    finalDialog1.dismiss();
                }
                finalDialog1 = null;
            }

            EditText edtPan;
            ImageView crossImage;
            Button nextButton;

            int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.90);
            View dialogView = View.inflate(getContext(), R.layout.withdraw_dialoge, null);
            finalDialog1 = new Dialog(requireContext());
            finalDialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
            finalDialog1.setContentView(dialogView);
            finalDialog1.setCancelable(false);
            if (finalDialog1.getWindow() != null) {
                finalDialog1.getWindow().setLayout(width, LinearLayout.LayoutParams.WRAP_CONTENT);
            }
            if (finalDialog1.getWindow() != null) {
                finalDialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            Dialog finalDialog = finalDialog1;
            // Holds the last checkbox state
            boolean[] isCheckPan = new boolean[1];
            nextButton = finalDialog.findViewById(R.id.btnNextPan);
            CheckBox panCheckBox = finalDialog.findViewById(R.id.panCheckBox);
            crossImage = finalDialog.findViewById(R.id.crossImage);
            edtPan = finalDialog.findViewById(R.id.edtPand);


            crossImage.setOnClickListener(v -> {
                finalDialog.dismiss();
            });
            edtPan.setLongClickable(false);
            // The field is prefilled only when the request already carries a non-empty PAN.
            if (!(addBankRequest.getBank().getPanCard() == null || addBankRequest.getBank().getPanCard().length() == 0)){
                edtPan.setText(addBankRequest.getBank().getPanCard());
            }
            // The initial state is set before the listener is attached, so it does not fire. Later
            // toggles write straight into the request sent to AddCoinsBankAccount.
            panCheckBox.setChecked(addBankRequest.isPanCard());
            panCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    isCheckPan[0] = isChecked;
                    addBankRequest.setPanCard(isChecked);
                }
            });

            nextButton.setOnClickListener(v -> {
                // A blank field shows a toast. Text that fails the pattern shows a field error.
                // Valid text is stored trimmed in the bank and the next screen opens.
                if (edtPan.getText().toString().trim().length() > 0) {
                    // Matching is case-sensitive on the trimmed text, so "abcde1234f" gets the
                    // field error while "ABCDE1234F" proceeds.
                    if (edtPan.getText() != null && !(edtPan.getText().length() == 0) && checkPancardValidation(edtPan.getText().toString().trim())) {
                        addBankRequest.getBank().setPanCard(edtPan.getText().toString().trim());
                        finalDialog.dismiss();
                        Intent intent = new Intent(requireActivity(), AddCoinsBankAccount.class);
                        // The whole request is handed to AddCoinsBankAccount under the "accinfo"
                        // key. This overload of putExtra only compiles because AddBankCointRequest
                        // is Serializable or Parcelable.
                        intent.putExtra("accinfo", addBankRequest);
                        startActivity(intent);
                    } else {
                        edtPan.setError("update correct Pancard number");
                    }

                } else {
                    Toast.makeText(getActivity(), "Please enter Pan number.", Toast.LENGTH_LONG).show();
                }
            });
            finalDialog1.show();
        } catch (Exception ignored) {
        }

    }

    /**
     * matches() requires the whole string to fit five uppercase letters, four digits and one
     * uppercase letter. "ABCDE1234F" is true, while "ABCDE1234" and "ABCDE1234FG" are false. The
     * pattern is compiled again on every call.
     */
    public boolean checkPancardValidation(String enteredPanno) {
        boolean isValidReturn;
        // Regex to check valid PAN number.
        String myRegex = "[A-Z]{5}[0-9]{4}[A-Z]{1}";
        // Compile the ReGex
        Pattern ppattern = Pattern.compile(myRegex);
        Matcher matcher = ppattern.matcher(enteredPanno);
        isValidReturn = matcher.matches();
        return isValidReturn;
    }

    public SocialFeedRepository getFeedsViewModel() {
        return feedsViewModel;
    }

    /**
     * Called by each request method before it observes, so the field always holds the instance
     * used most recently.
     */
    public void setFeedsViewModel(SocialFeedRepository feedsViewModel) {
        this.feedsViewModel = feedsViewModel;
    }

    /**
     * Binds the top-slot views and makes the info icon and the top-slot block visible. It also
     * wires pull-to-refresh and the slot click handlers, all of which read
     * coinsLeaderHistoryModelMain at click time.
     */
    public void initViewLeaderView(View view){
        img_info = view.findViewById(R.id.img_info);
        img_info.setVisibility(View.VISIBLE);
        leaderBoard = view.findViewById(R.id.leaderBoard);
        leaderBoard.setVisibility(View.VISIBLE);
        swiperefresh = view.findViewById(R.id.swipeRefreshLayout);
        if (swiperefresh != null) {
            swiperefresh.setEnabled(true);
        }
        if (swiperefresh != null) {
            // A pull reloads with the same arguments as the first load. The spinner is stopped in
            // the observer, not here.
            swiperefresh.setOnRefreshListener(() -> {
                if (swiperefresh != null) {
                    swiperefresh.setEnabled(true);
                }
                getLastMonthHistory(1, 2);
            });
        }
        linearUser1 = view.findViewById(R.id.linearUser1);
        linearUser2 = view.findViewById(R.id.linearUser2);
        linearUser3 = view.findViewById(R.id.linearUser3);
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
        // The host dialog opens only under a GoliveLeaderBoard host and once at least one entry
        // has loaded.
        img_info.setOnClickListener(u -> {
            if (requireActivity() instanceof GoliveLeaderBoard) {
                if (coinsLeaderHistoryModelMain != null) {
                    if (coinsLeaderHistoryModelMain.size() > 0) {
                        ((GoliveLeaderBoard) requireActivity()).callDialog();
                    }
                }
            }
        });
        // Slot 3 maps to index 2, slot 2 to index 1 and slot 1 to index 0 of the full list. A slot
        // with no entry ignores taps, and these handlers check the host type before casting.
        userprofile3.setOnClickListener(u -> {
            if (requireActivity() instanceof GoliveLeaderBoard) {
                if (coinsLeaderHistoryModelMain != null) {
                    if (indexExists(coinsLeaderHistoryModelMain, 2)) {
                        ((GoliveLeaderBoard) requireActivity()).openProfile(coinsLeaderHistoryModelMain.get(2).getUserId(), coinsLeaderHistoryModelMain.get(2).getName());
                    }
                }
            }
        });
        userprofile2.setOnClickListener(u -> {
            if (requireActivity() instanceof GoliveLeaderBoard) {
                if (coinsLeaderHistoryModelMain != null) {
                    if (indexExists(coinsLeaderHistoryModelMain, 1)) {
                        ((GoliveLeaderBoard) requireActivity()).openProfile(coinsLeaderHistoryModelMain.get(1).getUserId(), coinsLeaderHistoryModelMain.get(1).getName());
                    }
                }
            }
        });
        userprofile1.setOnClickListener(v -> {
            if (requireActivity() instanceof GoliveLeaderBoard) {
                if (coinsLeaderHistoryModelMain != null) {
                    if (coinsLeaderHistoryModelMain.size() > 0) {
                        ((GoliveLeaderBoard) requireActivity()).openProfile(coinsLeaderHistoryModelMain.get(0).getUserId(), coinsLeaderHistoryModelMain.get(0).getName());
                    }
                }
            }
        });
    }

    public LiveMonthsHistoryAdapter getCoinsLastMonthAdapter() {
        return coinsLastMonthAdapter;
    }

    public void setCoinsLastMonthAdapter(LiveMonthsHistoryAdapter coinsLastMonthAdapter) {
        this.coinsLastMonthAdapter = coinsLastMonthAdapter;
    }

    public ArrayList<CoinsLeaderHistoryPayload> getCoinsLeaderHistoryModel() {
        return coinsLeaderHistoryModel;
    }

    public void setCoinsLeaderHistoryModel(ArrayList<CoinsLeaderHistoryPayload> coinsLeaderHistoryModel) {
        this.coinsLeaderHistoryModel = coinsLeaderHistoryModel;
    }

    public ArrayList<CoinsLeaderHistoryPayload> getCoinsLeaderHistoryModelMain() {
        return coinsLeaderHistoryModelMain;
    }

    public void setCoinsLeaderHistoryModelMain(ArrayList<CoinsLeaderHistoryPayload> coinsLeaderHistoryModelMain) {
        this.coinsLeaderHistoryModelMain = coinsLeaderHistoryModelMain;
    }

    /**
     * The scroll listener reads this field, but setting a new manager here does not attach it to
     * the RecyclerView.
     */
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public Integer getPage() {
        return page;
    }

    /**
     * Read by loadOff to choose the first-page path and by the scroll listener's page comparison.
     */
    public void setPage(Integer page) {
        this.page = page;
    }

    public ArrayList<String> getCoinkeyList() {
        return CoinkeyList;
    }

    public void setCoinkeyList(ArrayList<String> coinkeyList) {
        CoinkeyList = coinkeyList;
    }

    public RecyclerView getRecycler_view() {
        return recycler_view;
    }

    /**
     * Replacing the reference does not move the scroll listener already attached by setPagiNation.
     */
    public void setRecycler_view(RecyclerView recycler_view) {
        this.recycler_view = recycler_view;
    }

    public RelativeLayout getNo_data_layout() {
        return no_data_layout;
    }

    public void setNo_data_layout(RelativeLayout no_data_layout) {
        this.no_data_layout = no_data_layout;
    }

    public ProgressBar getProgress_bar() {
        return progress_bar;
    }

    public void setProgress_bar(ProgressBar progress_bar) {
        this.progress_bar = progress_bar;
    }

    public SwipeRefreshLayout getSwiperefresh() {
        return swiperefresh;
    }

    public void setSwiperefresh(SwipeRefreshLayout swiperefresh) {
        this.swiperefresh = swiperefresh;
    }

    public ImageView getImg_info() {
        return img_info;
    }

    public void setImg_info(ImageView img_info) {
        this.img_info = img_info;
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

    public LinearLayout getLeaderBoard() {
        return leaderBoard;
    }

    public void setLeaderBoard(LinearLayout leaderBoard) {
        this.leaderBoard = leaderBoard;
    }

    public TextView getTxtWithdraw() {
        return txtWithdraw;
    }

    public void setTxtWithdraw(TextView txtWithdraw) {
        this.txtWithdraw = txtWithdraw;
    }
}
