/*
 * Shows a coin leaderboard: the top three entries go in a fixed header and the rest go in a
 * RecyclerView. The same fragment also offers exchange and withdrawal of gifted coins when the
 * host activity is CoinWallet. onViewCreated starts loading only when the host is CoinLeaderBoard.
 * It renders that activity's cached model through loadOff, or fetches one through
 * SocialFeedRepository in getLastMonthHistory. Both paths hand the list to setUpLeaders, which
 * fills the header and strips those entries before the rest go to CoinHistoryAdapter.
 * coinsLeaderHistoryModelMain keeps the unstripped list so header avatar clicks can resolve ranks
 * 0 to 2. onCreateView must bind every view field first, because the loaders dereference them with
 * !!.
 */
package com.chat.pickzon.app.new_ui.views.activitys.coin.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chat.pickzon.R;
import com.chat.pickzon.app.Simpleclasses.LoaderUtils;
import com.chat.pickzon.app.new_ui.utils.MediaHelpers;
import com.chat.pickzon.app.new_ui.utils.SnackbarHelper;
import com.chat.pickzon.app.new_ui.views.activitys.coin.activity.AddCoinsBankAccount;
import com.chat.pickzon.app.new_ui.views.activitys.coin.activity.CoinHistory;
import com.chat.pickzon.app.new_ui.views.activitys.coin.activity.CoinLeaderBoard;
import com.chat.pickzon.app.new_ui.views.activitys.coin.activity.CoinWallet;
import com.chat.pickzon.app.new_ui.views.activitys.coin.adapter.CoinHistoryAdapter;
import com.chat.pickzon.app.utils.AppLogger;

import app.billing.AddBankCointRequest;
import app.billing.Bank;
import app.billing.CoinsLeaderHistoryModel;
import app.billing.CoinsLeaderHistoryPayload;
import app.billing.ExchangeCoinModel;
import app.billing.UserBankAccInfo;

import java.io.IOException;
import java.util.ArrayList;

/**
 * What this fragment does depends on the host's runtime type. Leaderboard loading and profile
 * opening run only under CoinLeaderBoard. The exchange and withdraw buttons act only under
 * CoinWallet. Under any other host, those handlers do nothing.
 */
class LeaderBoardFragment : androidx.fragment.app.Fragment() {

    companion object {
        /**
         * Puts both strings into the arguments Bundle under the keys "param1" and "param2".
         * onCreate reads them back from those same keys, so the keys in the two places must stay
         * in step.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String): LeaderBoardFragment {
            val fragment = LeaderBoardFragment()
            val args = Bundle()
            args.putString("param1", param1)
            args.putString("param2", param2)
            fragment.setArguments(args)
            return fragment
        }
    }

    /**
     * Holds the entries for the current response. On page 1, setUpLeaders removes the first three
     * entries from this list in place and returns the same instance, so this list is also the data
     * the adapter displays.
     */
    var coinsLeaderHistoryModel: ArrayList<CoinsLeaderHistoryPayload?>? = null
    var layoutManager: LinearLayoutManager? = null
    /**
     * Starts at 1. Only the scroll listener in setPagiNation changes it. loadOff tests it to
     * choose between building the header and appending.
     */
    var page: kotlin.Int? = 1
    /**
     * The scroll listener sets this to true when it advances page. Each successful response resets
     * it to false.
     */
    private var isLoading: kotlin.Boolean = false
    var CoinkeyList: ArrayList<kotlin.String?>? = null

    var recycler_view: androidx.recyclerview.widget.RecyclerView? = null

    var no_data_layout: android.widget.RelativeLayout? = null
    var progress_bar: android.widget.ProgressBar? = null
    var coinsLastMonthAdapter: CoinHistoryAdapter? = null
    private var exchange: android.widget.TextView? = null
    var txtWithdraw: android.widget.TextView? = null
    private var historyLL: android.widget.LinearLayout? = null
    private var giftCoin: android.widget.TextView? = null
    var userprofile1: de.hdodenhof.circleimageview.CircleImageView? = null
    var userprofile2: de.hdodenhof.circleimageview.CircleImageView? = null
    var userprofile3: de.hdodenhof.circleimageview.CircleImageView? = null
    var username1: android.widget.TextView? = null
    var username2: android.widget.TextView? = null
    var username3: android.widget.TextView? = null
    var coinsTotal1: android.widget.TextView? = null
    var coinsTotal2: android.widget.TextView? = null
    var coinsTotal3: android.widget.TextView? = null
    var senderImage1: de.hdodenhof.circleimageview.CircleImageView? = null
    var senderId1: android.widget.TextView? = null
    var senderImage2: de.hdodenhof.circleimageview.CircleImageView? = null
    var senderId2: android.widget.TextView? = null
    var senderImage3: de.hdodenhof.circleimageview.CircleImageView? = null
    var senderId3: android.widget.TextView? = null
    /**
     * The full, unstripped response. The three header avatars read indices 0, 1 and 2 of this
     * list. The info icon opens its dialog only when this list is non-empty. A new empty list
     * replaces it at the start of each fetch, so header clicks do nothing until the response
     * arrives.
     */
    var coinsLeaderHistoryModelMain: ArrayList<CoinsLeaderHistoryPayload?>? = null
    var leaderBoard: android.widget.LinearLayout? = null
    var linearUser1: android.widget.LinearLayout? = null
    var linearUser2: android.widget.LinearLayout? = null
    var linearUser3: android.widget.LinearLayout? = null
    private var param1: kotlin.String? = null
    private var param2: kotlin.String? = null
    var img_info: android.widget.ImageView? = null
    /**
     * Assigned directly in onCreateView, so it is initialised before any click can reach it. Each
     * request then reassigns it through ViewModelProvider. The exchange path uses the activity
     * scope; the others use the fragment scope.
     */
    lateinit var feedsViewModel: com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository
    var swiperefresh: androidx.swiperefreshlayout.widget.SwipeRefreshLayout? = null
    /**
     * Every successful load sets this back to 1. Because page starts at 1, the scroll listener's
     * test page < totalPageCount is false after a load.
     */
    private var totalPageCount: kotlin.Int = 1
    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment can be created without newInstance, in which case there are no arguments.
        // Then both params stay null.
        if (getArguments() != null) {
            param1 = requireArguments().getString("param1")
            param2 = requireArguments().getString("param2")
        }
    }

    override fun onCreateView(
        inflater: android.view.LayoutInflater,
        container: android.view.ViewGroup?,
        savedInstanceState: android.os.Bundle?
    ): android.view.View? {
        // Inflates fragment_last_month and binds the wallet controls and the leaderboard header.
        // It also wires the exchange, history and withdraw clicks. Nothing is loaded here; loading
        // waits for onViewCreated.
        AppLogger.d("CallView ", "LastMonth")
        val view = inflater.inflate(R.layout.fragment_last_month, container, false)
        exchange = view.findViewById<android.widget.TextView?>(R.id.exchange)
        giftCoin = view.findViewById<android.widget.TextView?>(R.id.giftCoin)
        historyLL = view.findViewById<android.widget.LinearLayout?>(R.id.historyLL)
        feedsViewModel = com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository()
        // Must run before onViewCreated, because the loaders and setUpLeaders write to the header
        // views this call looks up.
        initViewLeaderView(view)
        progress_bar = view.findViewById<android.widget.ProgressBar?>(R.id.progress_bar)
        recycler_view = view.findViewById<androidx.recyclerview.widget.RecyclerView?>(R.id.recycler_view)
        CoinkeyList = ArrayList<kotlin.String?>()
        no_data_layout = view.findViewById<android.widget.RelativeLayout?>(R.id.no_data_layout)
        // Kept hidden until a page-1 response reports no data. The loaders then show it and hide
        // the list.
        no_data_layout!!.setVisibility(android.view.View.GONE)

        // The same manager instance is read by the scroll listener to get child counts and the
        // first visible position.
        layoutManager = androidx.recyclerview.widget.LinearLayoutManager(getContext())
        recycler_view!!.setLayoutManager(layoutManager)

        // Compares the host's giftedCoins with exchangeLimit, and a balance equal to the limit
        // qualifies. With a limit of 500, a balance of 500 opens the dialog. A balance of 499
        // shows the "Minimum 500 coins to exchange." snackbar instead.
        exchange!!.setOnClickListener(android.view.View.OnClickListener { v: android.view.View? ->
            if (requireActivity() is CoinWallet) {
                if ((requireActivity() as CoinWallet).usercoinData.giftedCoins >= (requireActivity() as CoinWallet).usercoinData.exchangeLimit) {
                    ExchangeDialogShow(
                        (requireActivity() as CoinWallet).usercoinData.exchangeLimit
                    )
                } else {
                    SnackbarHelper.setMessage(SnackbarHelper.setView(requireContext()), "Minimum " + (requireActivity() as CoinWallet).usercoinData.exchangeLimit + " coins to exchange.")
                }
            }
        })

        // Opens CoinHistory with the extra "from" set to "giftcoin". This handler does not check
        // the host type.
        historyLL!!.setOnClickListener(android.view.View.OnClickListener { v: android.view.View? ->
            val intent = android.content.Intent(getContext(), CoinHistory::class.java)
            intent.putExtra("from", "giftcoin")
            startActivity(intent)
        })

        txtWithdraw = view.findViewById<android.widget.TextView?>(R.id.txtWithdraw)
        // Uses the same greater-or-equal test as exchange, but against withdrawalLimit. A
        // qualifying balance starts the bank-details lookup in getUserInfo with an empty bankId
        // string.
        txtWithdraw!!.setOnClickListener(android.view.View.OnClickListener { v: android.view.View? ->
            if (requireActivity() is CoinWallet) {
                if ((requireActivity() as CoinWallet).usercoinData.giftedCoins >= (requireActivity() as CoinWallet).usercoinData.withdrawalLimit) {
                    getUserInfo("")
                } else {
                    SnackbarHelper.setMessage(
                        SnackbarHelper.setView(requireContext()),
                        "Minimum withdrawal limit is " + (requireActivity() as CoinWallet).usercoinData.withdrawalLimit + " Coins"
                    )
                }
            }
        })
        return view
    }

    /**
     * Looks up the leaderboard header views and makes the header visible. It then wires the
     * refresh gesture, the info icon and the three podium avatars. Every click handler reads
     * coinsLeaderHistoryModelMain when it runs, so the handlers always see the latest load.
     */
    fun initViewLeaderView(view: android.view.View) {
        img_info = view.findViewById<android.widget.ImageView?>(R.id.img_info)
        img_info!!.visibility = android.view.View.VISIBLE
        leaderBoard = view.findViewById<android.widget.LinearLayout?>(R.id.leaderBoard)
        leaderBoard!!.visibility = android.view.View.VISIBLE
        // The layout may not contain this view, which is why each use checks for null.
        swiperefresh = view.findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout?>(R.id.swipeRefreshLayout)
        if (swiperefresh != null) {
            swiperefresh!!.isEnabled = true
        }
        if (swiperefresh != null) {
            // A pull-to-refresh always refetches page 1 from the network with the second argument
            // 2, the same request as onViewCreated's fallback. Any model cached on the host
            // activity is not reused here.
            swiperefresh!!.setOnRefreshListener(androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener {
                swiperefresh?.isEnabled = true
                getLastMonthHistory(1, 2)
            })
        }
        linearUser1 = view.findViewById<android.widget.LinearLayout?>(R.id.linearUser1)
        linearUser2 = view.findViewById<android.widget.LinearLayout?>(R.id.linearUser2)
        linearUser3 = view.findViewById<android.widget.LinearLayout?>(R.id.linearUser3)
        userprofile1 = view.findViewById<de.hdodenhof.circleimageview.CircleImageView?>(R.id.userprofile1)
        userprofile2 = view.findViewById<de.hdodenhof.circleimageview.CircleImageView?>(R.id.userprofile2)
        userprofile3 = view.findViewById<de.hdodenhof.circleimageview.CircleImageView?>(R.id.userprofile3)
        senderId1 = view.findViewById<android.widget.TextView?>(R.id.senderId1)
        senderId2 = view.findViewById<android.widget.TextView?>(R.id.senderId2)
        senderId3 = view.findViewById<android.widget.TextView?>(R.id.senderId3)
        username1 = view.findViewById<android.widget.TextView?>(R.id.username1)
        username2 = view.findViewById<android.widget.TextView?>(R.id.username2)
        username3 = view.findViewById<android.widget.TextView?>(R.id.username3)
        coinsTotal1 = view.findViewById<android.widget.TextView?>(R.id.coinsTotal1)
        coinsTotal2 = view.findViewById<android.widget.TextView?>(R.id.coinsTotal2)
        coinsTotal3 = view.findViewById<android.widget.TextView?>(R.id.coinsTotal3)
        senderImage1 = view.findViewById<de.hdodenhof.circleimageview.CircleImageView?>(R.id.senderImage1)
        senderImage2 = view.findViewById<de.hdodenhof.circleimageview.CircleImageView?>(R.id.senderImage2)
        senderImage3 = view.findViewById<de.hdodenhof.circleimageview.CircleImageView?>(R.id.senderImage3)
        // Calls the host's callDialog only when the host is CoinLeaderBoard and at least one entry
        // has loaded.
        img_info!!.setOnClickListener(android.view.View.OnClickListener { v: android.view.View? ->
            if (requireActivity() is CoinLeaderBoard) {
                if (coinsLeaderHistoryModelMain != null) {
                    if (coinsLeaderHistoryModelMain!!.size > 0) {
                        (requireActivity() as CoinLeaderBoard).callDialog()
                    }
                }
            }
        })


        // The third avatar maps to index 2 of the full list. indexExists blocks the lookup when
        // fewer than three entries loaded. For example, with two entries a tap on this avatar does
        // nothing.
        userprofile3!!.setOnClickListener(android.view.View.OnClickListener { v: android.view.View? ->
            if (coinsLeaderHistoryModelMain != null && indexExists(coinsLeaderHistoryModelMain!!, 2)) {
                if (requireActivity() is CoinLeaderBoard) {
                    if (coinsLeaderHistoryModelMain != null) {
                        if (coinsLeaderHistoryModelMain!!.size > 0) {
                            (requireActivity() as CoinLeaderBoard).openProfile(
                                coinsLeaderHistoryModelMain!!.get(
                                    2
                                )!!.userId,
                                coinsLeaderHistoryModelMain!!.get(2)!!.name
                            )
                        }
                    }
                }
            }
        })

        // The second avatar opens the profile of the entry at index 1, with the same guards as the
        // other two avatars.
        userprofile2!!.setOnClickListener(android.view.View.OnClickListener { v: android.view.View? ->
            if (coinsLeaderHistoryModelMain != null && indexExists(coinsLeaderHistoryModelMain!!, 1)) {
                if (requireActivity() is CoinLeaderBoard) {
                    if (coinsLeaderHistoryModelMain != null) {
                        if (coinsLeaderHistoryModelMain!!.size > 0) {
                            (requireActivity() as CoinLeaderBoard).openProfile(
                                coinsLeaderHistoryModelMain!!.get(
                                    1
                                )!!.userId,
                                coinsLeaderHistoryModelMain!!.get(1)!!.name
                            )
                        }
                    }
                }
            }
        })

        // The first avatar opens the profile of the entry at index 0. The host must be
        // CoinLeaderBoard.
        userprofile1!!.setOnClickListener(android.view.View.OnClickListener { v: android.view.View? ->
            if (coinsLeaderHistoryModelMain != null && indexExists(coinsLeaderHistoryModelMain!!, 0)) {
                if (requireActivity() is CoinLeaderBoard) {
                    if (coinsLeaderHistoryModelMain != null) {
                        if (coinsLeaderHistoryModelMain!!.size > 0) {
                            (requireActivity() as CoinLeaderBoard).openProfile(
                                coinsLeaderHistoryModelMain!!.get(
                                    0
                                )!!.userId,
                                coinsLeaderHistoryModelMain!!.get(0)!!.name
                            )
                        }
                    }
                }
            }
        })
    }


    /**
     * Fetches one leaderboard page and renders it when the LiveData emits. It shows the progress
     * bar, resets the full list, and observes getLeaderBoardHistory(pageCount, i). On page 1 a
     * successful response builds the header and the adapter. A failure on page 1 shows the no-data
     * state.
     */
    private fun getLastMonthHistory(pageCount: kotlin.Int, i: kotlin.Int) {
        progress_bar!!.setVisibility(android.view.View.VISIBLE)
        coinsLeaderHistoryModelMain = ArrayList<CoinsLeaderHistoryPayload?>()
        // Scoped to this fragment, so repeated calls get the same ViewModel instance while the
        // fragment lives.
        feedsViewModel = androidx.lifecycle.ViewModelProvider(this).get(
            com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository::class.java
        )
        // The observer is bound to the fragment view's lifecycle, so it goes with the view.
        feedsViewModel.getLeaderBoardHistory(pageCount, i)!!.observe(getViewLifecycleOwner(), object : androidx.lifecycle.Observer<CoinsLeaderHistoryModel> {

            // Hides both loading indicators before checking the body. A null emission therefore
            // clears the spinners but changes no data.
            override fun onChanged(responseBody: CoinsLeaderHistoryModel?) {
                progress_bar!!.setVisibility(android.view.View.GONE)

                if (swiperefresh != null) {
                    swiperefresh!!.setRefreshing(false)
                }
                if (responseBody != null) {
                    try {
                        // A fresh list for each response, so entries from an earlier refresh are
                        // not carried over.
                        coinsLeaderHistoryModel = ArrayList<CoinsLeaderHistoryPayload?>()
                        // Success requires status 1 and a non-empty payload. Anything else goes to
                        // the no-data branch below.
                        if (responseBody.status == 1 && responseBody.payload!!.size > 0) {
                            no_data_layout!!.setVisibility(android.view.View.GONE)
                            recycler_view!!.setVisibility(android.view.View.VISIBLE)
                            coinsLeaderHistoryModel!!.addAll(responseBody.payload!!)
                            // Both lists receive the same payload object references. Main stays
                            // complete; the working list is about to be stripped by setUpLeaders.
                            coinsLeaderHistoryModelMain!!.addAll(responseBody.payload!!)

                            // Numbers the payload entries 1, 2, 3 and so on in response order.
                            // With five entries, autoId becomes 1 to 5. The lists share the
                            // payload objects, so the numbers show through either list, including
                            // in the rows after the strip.
                            var i = 0
                            var auloId = 0
                            while (i < coinsLeaderHistoryModel!!.size) {
                                auloId++
                                responseBody.payload!!.get(i)!!.autoId = auloId
                                i++
                            }
                            isLoading = false
                            totalPageCount = 1
                            if (coinsLeaderHistoryModel != null) {
                                // Only the first page builds the header and a new adapter. Any
                                // other pageCount takes the append branch.
                                if (pageCount == 1) {
                                    // Returns the same list it was given, with the top three
                                    // removed when there were more than two entries.
                                    val list = setUpLeaders(
                                        coinsLeaderHistoryModel!!
                                    )
                                    // The adapter is created only when the full list has three or
                                    // more entries. With exactly three, every entry is in the
                                    // header and the adapter gets an empty list. With one or two
                                    // entries, the header is partly filled and no adapter is set,
                                    // so the RecyclerView shows no rows.
                                    if (coinsLeaderHistoryModelMain!!.size > 2) {
                                        // The cast only changes the declared element type. The
                                        // rows come from the list returned by setUpLeaders.
                                        coinsLastMonthAdapter = CoinHistoryAdapter(
                                            requireContext(),
                                            list as ArrayList<CoinsLeaderHistoryPayload>,
                                            object : CoinHistoryAdapter.CoinHistoryClickListener {
                                                override fun onBtnClick(
                                                    pos: kotlin.Int,
                                                    coinsLeaderHistoryPayload: CoinsLeaderHistoryPayload,
                                                    v: android.view.View
                                                ) {
                                                    // Opens the profile only when the host is
                                                    // CoinLeaderBoard. Clicks on cardRemove and on
                                                    // any other view do nothing.
                                                    if (v.getId() == R.id.profileImage) {
                                                        (requireActivity() as? CoinLeaderBoard)?.openProfile(
                                                            coinsLeaderHistoryPayload.userId,
                                                            coinsLeaderHistoryPayload.name
                                                        )
                                                    } else if (v.getId() == R.id.cardRemove) {

                                                    } else {
                                                        v.getId()
                                                    }
                                                }
                                            })
                                        // Installing the adapter already triggers a full bind; the
                                        // notify call then redraws all rows again.
                                        recycler_view?.setAdapter(coinsLastMonthAdapter)
                                        recycler_view?.getAdapter()?.notifyDataSetChanged()
                                    }
                                } else {
                                    coinsLeaderHistoryModel!!.addAll(responseBody.payload!!)
                                    recycler_view?.adapter?.notifyDataSetChanged()
                                }
                            }
                        } else {
                            // Only a failed first page changes the UI. It swaps the list for the
                            // no-data layout and toasts the server's message. Failures on later
                            // pages leave the screen unchanged.
                            if (pageCount == 1) {
                                no_data_layout!!.setVisibility(android.view.View.VISIBLE)
                                recycler_view!!.setVisibility(android.view.View.GONE)
                                Toast.makeText(
                                    requireContext(),
                                    responseBody.message,
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                        }
                    } catch (e: IOException) {
                        // Only IOException is caught here. Other exceptions raised in this
                        // callback propagate.
                        e.printStackTrace()
                    }
                }
            }
        })
    }

    /**
     * Fills up to three header slots, each with a profile picture, "@" plus pickzonId, and
     * totalViews. It then removes those entries from the list when more than two exist. For
     * example, seven entries leave ranks four to seven, four rows, in the returned list. Two
     * entries fill two slots, leave the third slot as it was, and return both entries unchanged.
     */
    fun setUpLeaders(coinsLeaderHistoryModel: ArrayList<CoinsLeaderHistoryPayload?>): ArrayList<CoinsLeaderHistoryPayload?> {
        AppLogger.d("PrintLoad Size", coinsLeaderHistoryModel.size.toString())
        if (coinsLeaderHistoryModel.size > 0) {
            if (indexExists(coinsLeaderHistoryModel, 0)) {
                MediaHelpers.loadSmallProfileImage(
                    requireContext(),
                    coinsLeaderHistoryModel.get(0)!!.profilePic, userprofile1!!,
                    "userProfileStatus"
                )
                // The header shows pickzonId with an "@" prefix, not the name field. The name
                // field is what the profile click passes on.
                username1!!.text = "@" + coinsLeaderHistoryModel.get(0)!!.pickzonId
                // The total shown under each leader is totalViews converted to text, with no
                // formatting applied.
                coinsTotal1!!.text = coinsLeaderHistoryModel.get(0)!!.totalViews.toString()
            }
            if (indexExists(coinsLeaderHistoryModel, 1)) {
                MediaHelpers.loadSmallProfileImage(
                    requireContext(),
                    coinsLeaderHistoryModel.get(1)!!.profilePic, userprofile2!!,
                    "userProfileStatus"
                )
                username2!!.text = "@" + coinsLeaderHistoryModel.get(1)!!.pickzonId
                coinsTotal2!!.text = coinsLeaderHistoryModel.get(1)!!.totalViews.toString()
            }
            if (indexExists(coinsLeaderHistoryModel, 2)) {
                MediaHelpers.loadSmallProfileImage(
                    requireContext(),
                    coinsLeaderHistoryModel.get(2)!!.profilePic, userprofile3!!,
                    "userProfileStatus"
                )
                username3!!.text = "@" + coinsLeaderHistoryModel.get(2)!!.pickzonId
                coinsTotal3!!.text = coinsLeaderHistoryModel.get(2)!!.totalViews.toString()
            }
            // The top three are shown in the header, the rest go to the list
            if (coinsLeaderHistoryModel.size > 2) {
                // Each removeAt(0) shifts the remaining elements left. Removing index 0 three
                // times therefore drops the original positions 0, 1 and 2.
                for (i in 0..2) {
                    coinsLeaderHistoryModel.removeAt(0)
                }
            }
        }
        return coinsLeaderHistoryModel
    }


    /**
     * Returns true only for 0 <= index < size, so negative indices and an empty list both give
     * false.
     */
    fun indexExists(list: ArrayList<CoinsLeaderHistoryPayload?>, index: kotlin.Int): Boolean {
        return index >= 0 && index < list.size
    }

    /**
     * Renders a model the host activity already holds, without a network call. It runs the same
     * steps as the getLastMonthHistory callback. It differs in three ways: it branches on the page
     * field, it only requires status 1, and it does not touch the progress bar or refresh spinner.
     * With status 1 and an empty payload, the header and the adapter stay untouched.
     */
    fun loadOff(responseBody: CoinsLeaderHistoryModel) {
        coinsLeaderHistoryModel = ArrayList<CoinsLeaderHistoryPayload?>()
        coinsLeaderHistoryModelMain = ArrayList<CoinsLeaderHistoryPayload?>()
        // Any status other than 1 counts as failure. On page 1 that shows the no-data state and a
        // toast with the message.
        if (responseBody.status == 1) {
            no_data_layout!!.setVisibility(android.view.View.GONE)
            coinsLeaderHistoryModel!!.addAll(responseBody.payload!!)
            coinsLeaderHistoryModelMain!!.addAll(responseBody.payload!!)

            var i = 0
            var auloId = 0
            while (i < coinsLeaderHistoryModel!!.size) {
                auloId++
                responseBody.payload!!.get(i)!!.autoId = auloId
                i++
            }
            isLoading = false
            totalPageCount = 1
            // The page field is 1 on the first load, because this runs from onViewCreated before
            // any scrolling.
            if (page == 1) {
                val list = setUpLeaders(
                    coinsLeaderHistoryModel!!
                )
                if (coinsLeaderHistoryModelMain!!.size > 2) {
                    coinsLastMonthAdapter = CoinHistoryAdapter(
                        requireContext(),
                        list as ArrayList<CoinsLeaderHistoryPayload>,
                        object : CoinHistoryAdapter.CoinHistoryClickListener {
                            override fun onBtnClick(
                                pos: kotlin.Int,
                                coinsLeaderHistoryPayload: CoinsLeaderHistoryPayload,
                                v: android.view.View
                            ) {
                                // The host is cast directly to CoinLeaderBoard. loadOff is only
                                // reached from onViewCreated after that type was checked.
                                if (v.getId() == R.id.profileImage) {
                                    (requireActivity() as CoinLeaderBoard).openProfile(
                                        coinsLeaderHistoryPayload.userId,
                                        coinsLeaderHistoryPayload.name
                                    )
                                } else if (v.getId() == R.id.cardRemove) {

                                } else {
                                    v.getId()
                                }
                            }
                        })
                    recycler_view?.setAdapter(coinsLastMonthAdapter)
                    recycler_view?.getAdapter()?.notifyDataSetChanged()
                }
            } else {
                coinsLeaderHistoryModel!!.addAll(responseBody.payload!!)
                recycler_view?.adapter?.notifyDataSetChanged()
            }
        } else {
            if (page == 1) {
                no_data_layout!!.setVisibility(android.view.View.VISIBLE)
                recycler_view!!.setVisibility(android.view.View.GONE)
                Toast.makeText(
                    requireContext(),
                    responseBody.message,
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }


    /**
     * Loading starts here, after onCreateView has bound every field the loaders use. A
     * CoinLeaderBoard host with a cached coinsLeaderHistory is rendered from that cache. A
     * CoinLeaderBoard host without one triggers a fetch of page 1. Any other host loads nothing.
     * The scroll listener is attached in all cases.
     */
    override fun onViewCreated(view: android.view.View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (requireActivity() is CoinLeaderBoard) {
            AppLogger.d("PrintDataCalll 2", " Iffffff")
            if ((requireActivity() as CoinLeaderBoard).coinsLeaderHistory != null) {
                loadOff((requireActivity() as CoinLeaderBoard).coinsLeaderHistory!!)
            } else {
                getLastMonthHistory(1, 2)
            }
        }
        setPagiNation()
    }

    /**
     * Registers a scroll listener that detects when the last item is visible. It advances page and
     * sets isLoading only while page < totalPageCount. This listener only updates those two
     * fields.
     */
    private fun setPagiNation() {
        if (recycler_view != null) {
            recycler_view!!.addOnScrollListener(object : androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: androidx.recyclerview.widget.RecyclerView, dx: kotlin.Int, dy: kotlin.Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val visibleItemCount: kotlin.Int = layoutManager!!.childCount
                    val totalItemCount: kotlin.Int = layoutManager!!.itemCount
                    val firstVisibleItemPosition: kotlin.Int = layoutManager!!.findFirstVisibleItemPosition()
                    // Reached the end of the list
                    if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount) {
                        // findFirstVisibleItemPosition returns a negative NO_POSITION when nothing
                        // is laid out. This guard skips that case.
                        if (firstVisibleItemPosition >= 0) {
                            Log.d("TAG", "PagECounrttt=== pagination" + page + "=====" + totalPageCount)
                            if (page!! < totalPageCount) {
                                if (!isLoading) {
                                    isLoading = true
                                    page = page!! + 1
                                }
                            }
                        }
                    }
                }

                override fun onScrollStateChanged(recyclerView: androidx.recyclerview.widget.RecyclerView, newState: kotlin.Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    recyclerView.canScrollVertically(1)
                }
            })
        }
    }

    /**
     * Builds and shows the exchange dialog at 90% of the screen width. The title is
     * R.string.convertmessage formatted with coins, which here is the host's exchangeLimit. The
     * preset chips fill the amount field with 100, 1000, 1500 or 2000. Convert passes the typed
     * amount to Exchangecoins. Any exception while building the dialog is swallowed, and then no
     * dialog appears.
     */
    private fun ExchangeDialogShow(coins: kotlin.Int) {
        var updatedialog: android.app.Dialog? = null
        run {
            try {
                // Dismiss a previously shown dialog
                if (updatedialog != null) {
                    if (updatedialog!!.isShowing()) {
                        updatedialog!!.dismiss()
                    }
                    updatedialog = null
                }
                // For example, a display 1080 px wide gives a dialog width of 972 px.
                val width: kotlin.Int = (getResources().getDisplayMetrics().widthPixels * 0.9).toInt()
                val updateView: android.view.View = View.inflate(getContext(), R.layout.exchange_dialoge, null)
                updatedialog = android.app.Dialog(requireContext())
                updatedialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
                updatedialog!!.setContentView(updateView)
                updatedialog!!.setCancelable(true)
                updatedialog!!.getWindow()?.setLayout(width, android.view.WindowManager.LayoutParams.WRAP_CONTENT)
                updatedialog!!.getWindow()?.setBackgroundDrawable(android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT))
                val CoinEdit: android.widget.EditText = updateView.findViewById(R.id.CoinEdit)
                val convert: android.widget.Button = updateView.findViewById(R.id.convert)
                val point100: android.widget.TextView = updateView.findViewById(R.id.point100)
                val point1000: android.widget.TextView = updateView.findViewById(R.id.point1000)
                val point1500: android.widget.TextView = updateView.findViewById(R.id.point1500)
                val point2000: android.widget.TextView = updateView.findViewById(R.id.point2000)
                // These two views are found through the dialog rather than updateView. That works
                // because setContentView has already attached updateView to the dialog.
                val crossImage: android.widget.ImageView = updatedialog!!.findViewById(R.id.crossImage)
                val titleExchange: android.widget.TextView = updatedialog!!.findViewById(R.id.titleExchange)
                CoinEdit.setLongClickable(false)
                // The field accepts digits only, and long-press is disabled so the copy and paste
                // menu does not open. Text set by the preset chips bypasses both restrictions.
                CoinEdit.setInputType(android.text.InputType.TYPE_CLASS_NUMBER)
                val myString: kotlin.String? = coins.toString()
                val stringValue: kotlin.String? = getResources().getString(R.string.convertmessage, myString)
                titleExchange.text = stringValue
                crossImage.setOnClickListener(android.view.View.OnClickListener { v1: android.view.View? -> updatedialog!!.dismiss() })
                point100.setOnClickListener(android.view.View.OnClickListener { v1: android.view.View? -> CoinEdit.setText("100") })
                point1000.setOnClickListener(android.view.View.OnClickListener { v1: android.view.View? -> CoinEdit.setText("1000") })
                point1500.setOnClickListener(android.view.View.OnClickListener { v1: android.view.View? -> CoinEdit.setText("1500") })
                point2000.setOnClickListener(android.view.View.OnClickListener { v1: android.view.View? -> CoinEdit.setText("2000") })
                // Input that is not a whole number within Int range is rejected with an error on
                // the field. Any other text dismisses the dialog and starts the exchange; the
                // amount is not compared with the gifted balance here.
                convert.setOnClickListener(android.view.View.OnClickListener { v1: android.view.View? ->
                    if (CoinEdit.getText().toString().trim().toIntOrNull() != null) {
                        updatedialog!!.dismiss()
                        Exchangecoins(CoinEdit.getText().toString().trim())
                    } else {
                        CoinEdit.setError("Please enter coins to convert.")
                    }
                })
                // The dialog is cancelable, so back or an outside tap closes it, as does the cross
                // icon.
                updatedialog!!.show()
            } catch (w: java.lang.Exception) {
            }
        }
    }

    /**
     * Sends the exchange request for the given amount and applies the returned balances. The
     * ViewModel here is taken from the activity scope, unlike the fragment-scoped fetches. toInt()
     * relies on the dialog having already accepted the text with toIntOrNull.
     */
    private fun Exchangecoins(coins: kotlin.String) {

        feedsViewModel = androidx.lifecycle.ViewModelProvider(this.requireActivity()).get(
            com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository::class.java
        )
        feedsViewModel.Exchangecoin(coins.toInt())!!.observe(this.getViewLifecycleOwner(), object : androidx.lifecycle.Observer<ExchangeCoinModel> {

            // Any non-null response toasts its message, whether it succeeded or not. Only status 1
            // updates the local balances.
            override fun onChanged(responseBody: ExchangeCoinModel?) {
                if (responseBody != null) {
                    try {
                        Toast.makeText(
                            getActivity(),
                            responseBody.message,
                            Toast.LENGTH_LONG
                        ).show()
                        if (responseBody.status == 1) {
                            // Shows the gifted balance returned by the server, not a locally
                            // computed difference.
                            giftCoin!!.text = "" + responseBody.payload.giftedCoins
                            // The host's usercoinData is updated in place with the new gifted and
                            // cheer balances. It is then passed to updateCoinsData(true, ...), so
                            // the host refreshes from the same object the limit checks read.
                            if (requireActivity() is CoinWallet) {
                                (requireActivity() as CoinWallet).usercoinData.giftedCoins =
                                    responseBody.payload.giftedCoins
                                (requireActivity() as CoinWallet).usercoinData.cheerCoins =
                                    responseBody.payload.cheerCoins

                                (requireActivity() as CoinWallet).updateCoinsData(
                                    true,
                                    (requireActivity() as CoinWallet).usercoinData
                                )
                            }
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
        })
    }

    /**
     * Shows a blocking "please wait" loader and requests the user's saved bank details. It then
     * opens the PAN step of the withdrawal flow, either prefilled from those details or with empty
     * ones. The observer is bound to the activity's lifecycle, not the view's, so it stays
     * registered until the activity is destroyed.
     */
    private fun getUserInfo(bankId: kotlin.String) {
        LoaderUtils.loadDialog(
            requireContext(),
            true,
            resources.getString(R.string.please_wait_msg)
        )
        feedsViewModel = androidx.lifecycle.ViewModelProvider(this).get(
            com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository::class.java
        )
        feedsViewModel?.getUserbankInfo()
            ?.observe(this.requireActivity(), object : androidx.lifecycle.Observer<UserBankAccInfo> {

                override fun onChanged(responseBody: UserBankAccInfo?) {
                    try {
                        // The loader is dismissed before the body is examined. A null response
                        // therefore closes it without opening any dialog.
                        LoaderUtils.cancel_dialog()
                        if (responseBody != null) {
                            responseBody.status
                            // Saved details count as present only when status is 1 and
                            // accountNumber is non-null. Any other response falls through to an
                            // empty request.
                            if (responseBody.status == 1 && responseBody.payload.accountNumber != null) {
                                if (responseBody.payload.swiftCode == null || responseBody.payload
                                        .swiftCode!!.isEmpty()
                                ) {
                                    // A missing or empty swift code is normalised to "". bankName,
                                    // ifsc and name are asserted present with !!.
                                    responseBody.payload.swiftCode = ""
                                }
                                // Copies the saved account number, bank name, IFSC, name, PAN (or
                                // "") and swift code into the request. The fourth constructor
                                // argument is true only when a non-empty PAN was stored.
                                var addBankCointRequest = AddBankCointRequest(
                                    Bank(
                                        responseBody.payload.accountNumber!!,
                                        responseBody.payload.bankName!!,
                                        responseBody.payload.ifsc!!,
                                        responseBody.payload.name!!,
                                        responseBody.payload.panCard ?: "",
                                        responseBody.payload.swiftCode
                                    ),
                                    0,
                                    true,
                                    !(responseBody.payload.panCard == null || responseBody.payload
                                        .panCard!!.isEmpty()),
                                    "bank"
                                )

                                if (!(responseBody.payload.panCard == null || responseBody.payload
                                        .panCard!!.isEmpty())
                                ) {
                                    WithdrawDialogShow(addBankCointRequest)
                                } else {
                                    WithdrawDialogShow(addBankCointRequest)
                                }
                            } else {
                                // The fallback request has every Bank field set to "". The user
                                // then enters all details from scratch further along the flow.
                                var addBankCointRequest = AddBankCointRequest(
                                    Bank("", "", "", "", "", ""), 0,
                                    true,
                                    true,
                                    "bank"
                                )

                                WithdrawDialogShow(addBankCointRequest)
                            }
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            })
    }

    /**
     * Shows the PAN step of the withdrawal. The dialog is not cancelable, so only the cross icon
     * or a valid submission closes it. A non-empty PAN from the request is prefilled, and the
     * checkbox mirrors isPanCard and writes changes back into the request. On success the request
     * goes to AddCoinsBankAccount. As with the exchange dialog, exceptions while building it are
     * swallowed.
     */
    private fun WithdrawDialogShow(addBankCointRequest: AddBankCointRequest) {
        var updatedialog: android.app.Dialog? = null
        run {
            try {
                if (updatedialog != null) {
                    if (updatedialog!!.isShowing()) {
                        updatedialog!!.dismiss()
                    }
                    updatedialog = null
                }
                val width: kotlin.Int = (getResources().getDisplayMetrics().widthPixels * 0.9).toInt()
                val updateView: android.view.View = View.inflate(getContext(), R.layout.withdraw_dialoge, null)
                updatedialog = android.app.Dialog(requireContext())
                updatedialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
                updatedialog!!.setContentView(updateView)
                updatedialog!!.setCancelable(false)
                updatedialog!!.getWindow()?.setLayout(width, android.view.WindowManager.LayoutParams.WRAP_CONTENT)
                updatedialog!!.getWindow()?.setBackgroundDrawable(android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT))
                var isCheckPan: Boolean = false

                val btnNextPan: android.widget.Button = updatedialog!!.findViewById(R.id.btnNextPan)
                val panCheckBox: android.widget.CheckBox = updatedialog!!.findViewById(R.id.panCheckBox)
                val crossImage: android.widget.ImageView = updatedialog!!.findViewById(R.id.crossImage)
                val edtPand: android.widget.EditText = updatedialog!!.findViewById(R.id.edtPand)
                crossImage.setOnClickListener(android.view.View.OnClickListener { v1: android.view.View? -> updatedialog!!.dismiss() })
                edtPand.setLongClickable(false)

                // Prefills only a non-empty stored PAN, so the empty fallback request leaves the
                // field blank.
                if (!(addBankCointRequest.bank!!.panCard == null || addBankCointRequest.bank!!.panCard!!.isEmpty())) {
                    edtPand.setText(addBankCointRequest.bank!!.panCard)
                }
                // Set before the listener is attached, so this initial value does not pass through
                // onCheckedChanged.
                panCheckBox.isChecked = addBankCointRequest.isPanCard

                panCheckBox.setOnCheckedChangeListener(object : android.widget.CompoundButton.OnCheckedChangeListener {

                    override fun onCheckedChanged(buttonView: android.widget.CompoundButton?, isChecked: kotlin.Boolean) {
                        isCheckPan = isChecked
                        addBankCointRequest.isPanCard = isChecked
                    }
                })

                // Empty input gets a toast. Input that fails checkPancardValidation gets an error
                // on the field. Valid trimmed input is written into bank.panCard before the
                // request is sent as the "accinfo" extra. Lowercase input fails, because the
                // pattern accepts capitals only.
                btnNextPan.setOnClickListener(android.view.View.OnClickListener { v1: android.view.View? ->
                    if (edtPand.getText().toString().trim().length > 0) {
                        if (edtPand.getText() == null || edtPand.getText()!!.isEmpty() || !checkPancardValidation(
                                edtPand.getText().toString().trim())
                        ) {
                            edtPand.setError("update correct Pancard number")
                        } else {
                            addBankCointRequest.bank!!.panCard = edtPand.getText().toString().trim()
                            updatedialog!!.dismiss()
                            val intent = android.content.Intent(requireActivity(), AddCoinsBankAccount::class.java)
                            intent.putExtra("accinfo", addBankCointRequest)
                            // The dialog was dismissed just before this call, so returning from
                            // AddCoinsBankAccount does not show the PAN step again.
                            startActivity(intent)
                        }
                    } else {
                        android.widget.Toast.makeText(activity, "Please enter Pan number.", Toast.LENGTH_LONG).show()
                    }
                })

                updatedialog!!.show()
            } catch (w: java.lang.Exception) {
            }
        }
    }

    /**
     * Accepts exactly ten characters: five capital letters, four digits, then one capital letter.
     * matches() requires the whole string to fit, so "ABCDE1234F" passes while "ABCDE1234FX" and
     * "abcde1234f" fail. Callers trim the input before calling.
     */
    fun checkPancardValidation(panCard: kotlin.String): kotlin.Boolean {
        //Matching pattern with given string (PanCard)
        val pattern: java.util.regex.Pattern = java.util.regex.Pattern.compile("[A-Z]{5}[0-9]{4}[A-Z]{1}")
        val matcher: java.util.regex.Matcher = pattern.matcher(panCard)
        if (matcher.matches()) {
            return true
        }
        return false
    }
}
