/*
 * Shows a bottom sheet that lists coin plan benefits built from wallPost, together with the user's
 * cheer-coin balance fetched through a SocialFeedRepository shared with the host activity.
 * onCreateView inflates the layout, wires the tap and back-key handlers, installs the adapter,
 * then calls usercoins. The usercoins observer shows either the balance panel (relShowCoins) or
 * the buy prompt (relBuyNow) and stores the count in remainCoins. Closing goes through hideView,
 * which clears the dim overlay, tells the hosting activity to reset its coin-sheet state and hides
 * rootView; the balance and buy taps also open CoinWallet. wallPost survives recreation through
 * the saved-state bundle.
 */
package com.chat.pickzon.app.new_ui.views.activitys.bottomdialog

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chat.pickzon.R
import com.chat.pickzon.app.Simpleclasses.DataStatusListener
import com.chat.pickzon.app.Simpleclasses.LoaderUtils
import com.chat.pickzon.app.new_ui.model_class.UserInfoProfile
import com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository
import com.chat.pickzon.app.new_ui.views.activitys.AppHomeScreenActivty
import com.chat.pickzon.app.new_ui.views.activitys.ProfileActivity
import com.chat.pickzon.app.new_ui.views.activitys.SavePostActivity
import com.chat.pickzon.app.new_ui.views.activitys.coin.activity.CoinWallet
import com.chat.pickzon.app.new_ui.views.activitys.coin.adapter.PremiumBenefitsAdapter
import com.chat.pickzon.app.new_ui.views.activitys.feed.FeedasClipActivity
import com.chat.pickzon.app.new_ui.views.adapter.CoinsAdapter
import com.chat.pickzon.app.new_ui.views.adapter.UserPagesAdapter
import com.chat.pickzon.app.utils.NetworkUtils
import com.facebook.shimmer.ShimmerFrameLayout
import app.billing.CoinPlan
import app.billing.ExchangeCoinModel
import app.billing.UserCoinModel
import ui.backpress.BackPressFragment
import kotlinx.coroutines.Job
import java.io.IOException
import java.util.ArrayList

/**
 * The three-argument constructor carries state that the framework cannot pass when it recreates
 * the fragment, hence the lint suppression; i and context are accepted but never stored.
 */
@SuppressLint("ValidFragment")
class CoinsBottomDialog(wallPost: ArrayList<String>, i: Int, context: Context?) :
    BackPressFragment() {

    /**
     * Used by the system to recreate the sheet (rotation, process death): onCreate takes wallPost
     * back from onSaveInstanceState.
     */
    constructor() : this(ArrayList(), 0, null)

    /**
     * Restores wallPost only when a saved bundle exists; on first creation the constructor's list
     * stays.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.getStringArrayList("wallPost")?.let { wallPost = it }
    }

    /**
     * Uses the same "wallPost" key that onCreate reads, so renaming one side without the other
     * loses the list on recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putStringArrayList("wallPost", wallPost)
    }

    var sent_audio_play_icon: ImageView? = null
    var sent_audio_date_time_text: TextView? = null
    var senter_audio_seekbar: SeekBar? = null
    var playBtn: Button? = null
    var pauseBtn: Button? = null
    var stopBtn: Button? = null
    var mediaPlayer: MediaPlayer? = null
    var isPLAYING = false
    var seek_bar: SeekBar? = null
    var isFromContact: Boolean = false
    var friend_idarrayList: List<String>? = null
    var clickedposition: Int = 0
    private var pause = false
    var shimmerLayout: ShimmerFrameLayout? = null
    var wallPost: ArrayList<String> = wallPost
    var isManage: Boolean = false
    var noCommentLayout: LinearLayout? = null
    var editProfile: TextView? = null
    var coinAvailable: TextView? = null
    var relkabaDots: RelativeLayout? = null
    var relBuyNow: RelativeLayout? = null
    var relShowCoins: RelativeLayout? = null

    var premiumbenefitadapter: PremiumBenefitsAdapter? = null

    var coinsItemAdapter : CoinsAdapter? = null
    var coinsRecyclerView: RecyclerView? = null
    var otherShare: TextView? = null
    var relManagePage: RelativeLayout? = null
    var linearCall: LinearLayout? = null
    var linearContact: LinearLayout? = null
    var txtCall: TextView? = null
    var linearOwn: LinearLayout? = null
    var linearOthers: LinearLayout? = null
    var txtCoinsTo: TextView? = null
    var txtShare: TextView? = null
    var reportUser: TextView? = null
    var rootView: View? = null
    var buyNow: TextView? = null

    lateinit var feedsViewModel: SocialFeedRepository

    /**
     * Holds the cheer-coin balance from the last successful reply, or -1 when no reply has
     * arrived, the reply failed, or the balance was zero or less.
     */
    public var remainCoins: Int = -1

    /**
     * Sends coins for a wall post and renders the reply exactly as usercoins does, so the balance
     * in the payload replaces the one shown; viewLifecycleOwner throws if this runs while the
     * fragment has no view.
     */
    private fun sendCoinsToUser(wallId: String, userID: String, coinType: String, coins: Int) {

        // Scoping to requireActivity shares one instance with the host activity and its other
        // fragments; requireActivity throws if the fragment is detached.
        feedsViewModel =
            ViewModelProvider(requireActivity()).get(SocialFeedRepository::class.java)

        feedsViewModel.sendCoins(wallId, userID, coinType, coins)
            .observe(viewLifecycleOwner, Observer<ExchangeCoinModel> { response ->

                shimmerLayout!!.visibility = View.GONE
                // Every reply first hides both panels and resets remainCoins, then at most one
                // branch reopens a panel. For example, status 1 with cheerCoins 25 shows
                // relShowCoins reading "25" and sets remainCoins to 25; status 1 with 0 shows
                // relBuyNow; any other status shows a toast, and a null reply leaves both panels
                // hidden.
                relBuyNow!!.visibility = View.GONE;
                relShowCoins!!.visibility = View.GONE;
                remainCoins = -1
                try {
                    if (response != null) {
                        if (response.status == 1) {
                            shimmerLayout!!.visibility = View.GONE
                            if (response.payload.cheerCoins>0) {
                                relShowCoins!!.visibility = View.VISIBLE;
                                remainCoins = response.payload.cheerCoins;
                                coinAvailable!!.setText(
                                    response.payload!!.cheerCoins.toString()
                                )
                            } else {
                                relBuyNow!!.visibility = View.VISIBLE;
                            }
                        } else {
                            Toast.makeText(activity, response.message, Toast.LENGTH_LONG).show()
                        }
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }

            })

    }

    /**
     * Fetches the current user's balance; onCreateView calls it once, after it has found every
     * view the observer writes to.
     */
    private fun usercoins() {

        feedsViewModel =
            ViewModelProvider(requireActivity()).get(SocialFeedRepository::class.java)

        feedsViewModel.getusercoin().observe(viewLifecycleOwner, Observer<UserCoinModel> { response ->

            shimmerLayout!!.visibility = View.GONE
            // Same reset-then-show sequence as in sendCoinsToUser, so a stale panel or balance
            // never outlives a new reply.
            relBuyNow!!.visibility = View.GONE;
            relShowCoins!!.visibility = View.GONE;
            remainCoins = -1
            try {
                if (response != null) {
                    if (response.status == 1) {
                        shimmerLayout!!.visibility = View.GONE
                        if (response.payload.cheerCoins>0) {
                            relShowCoins!!.visibility = View.VISIBLE;
                            remainCoins = response.payload.cheerCoins;
                            coinAvailable!!.setText(
                                response.payload!!.cheerCoins.toString()
                            )
                        } else {
                            relBuyNow!!.visibility = View.VISIBLE;
                        }
                    } else {
                        Toast.makeText(activity, response.message, Toast.LENGTH_LONG).show()
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }

        })

    }

    var tv_pass: TextView? = null
    var tv_due: TextView? = null
    var unblock: TextView? = null
    var blocklist: TextView? = null
    var friend_request_count: TextView? = null
    var friend_request: RelativeLayout? = null
    var userNo: String? = null
    var fragment_data_send: DataStatusListener? = null
    var userInfoProfile: UserInfoProfile? = null
    var pageId: String = ""
    var userPagesRowListAdapter: UserPagesAdapter? = null
    var mp: MediaPlayer? = MediaPlayer()
    private var mHandler: Handler? = Handler()
    private var handler = Handler()
    private var runnable: Runnable? = null
    var job: Job? = null
    var profileActivity: ProfileActivity? = null
    var progress_bar: ProgressBar? = null
    var comment_screen: FrameLayout? = null

    /**
     * Opens CoinWallet only when NetworkUtils reports a connection; offline, the tap just closes
     * the sheet, because callers run hideView first, and no message is shown.
     */
    fun gotoCoins(){
        val isConnected = NetworkUtils.isInternetConnected(activity)
        if (isConnected) {

            val intent_coins = Intent(activity, CoinWallet::class.java)
            intent_coins.putExtra("call_page", "feed_home");
            intent_coins.putExtra("redirect", "view2")
            // Starts through the fragment's context, so nothing is launched once the fragment is
            // no longer attached.
            context?.startActivity(intent_coins);

        }
    }

    /**
     * With forclose true (tap outside, Goback, back key, detach) the host only resets its
     * coin-sheet state; with false, which is used before leaving for the wallet,
     * AppHomeScreenActivty and SavePostActivity also get closeCheerDialog(false, 800).
     * FeedasClipActivity is only reset in both cases, and any other host gets no callback.
     * rootView must already be inflated, or the final line throws.
     */
    fun hideView(forclose: Boolean) {

        // Drops the dim before the host is notified, so the overlay does not linger while the
        // sheet goes away.
        if (rootView != null) comment_screen!!.setBackgroundColor(Color.TRANSPARENT)

        val ctx: Context? = context;


        if(forclose){
            if(ctx is AppHomeScreenActivty){
                ctx.resetcoinsUpBottom();
            }
            if(ctx is SavePostActivity){
                ctx.resetcoinsUpBottom();
            }

            if(ctx is FeedasClipActivity){
                ctx.resetcoinsUpBottom()
            }

        }else{
            if(ctx is AppHomeScreenActivty){
                ctx.closeCheerDialog(false, 800);
                ctx.resetcoinsUpBottom();
            }
            if(ctx is SavePostActivity){
                ctx.closeCheerDialog(false, 800);
                ctx.resetcoinsUpBottom();
            }

            if(ctx is FeedasClipActivity){
                ctx.resetcoinsUpBottom()
            }
        }


        rootView!!.visibility = View.GONE
    }

    /**
     * After 350 ms, tints comment_screen translucent black; hideView and the key and tap handlers
     * set it back to transparent. The task checks rootView again when it runs.
     */
    override fun onActivityCreated(ctx: Bundle?) {
        super.onActivityCreated(ctx)
        // Dim the background once the dialog has slid in
        if (rootView != null) Handler().postDelayed({
            if (rootView != null) comment_screen!!.setBackgroundColor(Color.parseColor("#55000000"))
        }, 350)


    }

    companion object {
        var comment_count: Int = 0
    }



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.dialog_bottom_coins_leader_guideline, container, false)

        mHandler = Handler()
        relShowCoins = rootView!!.findViewById(R.id.relShowCoins)
        relBuyNow = rootView!!.findViewById(R.id.relBuyNow)
        // Gives the lateinit field a value as soon as the view exists; usercoins and
        // sendCoinsToUser replace it with the activity-scoped instance before any call.
        feedsViewModel = SocialFeedRepository()

        coinAvailable = rootView!!.findViewById(R.id.coinAvailable)
        comment_screen = rootView!!.findViewById(R.id.comment_screen)
        coinsRecyclerView = rootView!!.findViewById(R.id.coinsRecyclerView)

        shimmerLayout = rootView!!.findViewById(R.id.shimmerLayout)
        // Starting state: shimmer and both panels hidden, progress visible, until the usercoins
        // observer decides which panel appears.
        shimmerLayout!!.visibility = View.GONE
        relShowCoins!!.visibility = View.GONE
        progress_bar = rootView!!.findViewById(R.id.progress_bar)
        progress_bar!!.visibility = View.VISIBLE

        buyNow = rootView!!.findViewById(R.id.buyNow)
        txtCoinsTo = rootView!!.findViewById(R.id.txtCoinsTo)
        relBuyNow!!.visibility = View.GONE
        txtCoinsTo!!.visibility = View.GONE

        // Both the balance panel and the buy button lead to the wallet: hideView(false) runs first
        // so the host closes its cheer dialog, then gotoCoins.
        relShowCoins!!.setOnClickListener {
            hideView(false);
            gotoCoins()
        }

        buyNow!!.setOnClickListener {
            hideView(false);
            gotoCoins()
        }

        if (coinsRecyclerView != null) {
            coinsRecyclerView!!.layoutManager =
                LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        }

        if (coinsRecyclerView != null) {
            coinsRecyclerView!!.isNestedScrollingEnabled = false
        }
        if (coinsRecyclerView != null) {
            coinsRecyclerView!!.setHasFixedSize(true)
        }



        // Tapping the area around the sheet dismisses it and hides any soft keyboard left open.
        comment_screen!!.setOnClickListener {
            if (rootView != null) comment_screen!!.setBackgroundColor(Color.TRANSPARENT)
            hideView(true);
            LoaderUtils.hideSoftKeyboard(activity);
        }
        rootView!!.findViewById<View>(R.id.Goback).setOnClickListener {
            hideView(true)
        }

        // Taking focus in touch mode lets the root view receive key events, which the back-key
        // listener below depends on.
        rootView!!.isFocusableInTouchMode = true
        rootView!!.requestFocus()

        // Any key event clears the dim, but only the back key's ACTION_UP closes the sheet and is
        // consumed; ACTION_DOWN and all other keys return false.
        rootView!!.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
                if (rootView != null) comment_screen!!.setBackgroundColor(Color.TRANSPARENT)

                // Back key closes the dialog
                if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    hideView(true);
                    return true
                }
                return false
            }
        })

        // Benefit clicks do nothing; the listener exists because the adapter constructor takes
        // one.
        val tr = object :  PremiumBenefitsAdapter.PremiumBenefitClickListener{
            override fun onBtnClick(position:Int, benefit: CoinPlan, view: View) {

            }
        }

        // After recreation, wallPost here is the list restored in onCreate, because onCreate runs
        // before onCreateView.
        premiumbenefitadapter = PremiumBenefitsAdapter(context, wallPost, 0, tr)

        if (coinsRecyclerView != null) {
            coinsRecyclerView!!.setAdapter(premiumbenefitadapter)
        }



        if (coinsRecyclerView != null) {
            coinsRecyclerView!!.adapter?.notifyDataSetChanged()
        }

        // The progress bar hides as soon as the adapter is set, before the balance reply comes
        // back.
        progress_bar!!.visibility = View.GONE

        // Must run after the views above are found, because its observer writes to shimmerLayout,
        // relShowCoins, relBuyNow and coinAvailable.
        usercoins()

        return rootView

    }

    /**
     * Detaching also resets the host's coin-sheet state through hideView(true), before the
     * framework finishes the detach.
     */
    override fun onDetach() {
        hideView(true)
        super.onDetach()
    }

    fun closeFragment() {
        hideView(true)
    }



    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Releases the player created with the field, then nulls it so later ?. calls on mp do
     * nothing.
     */
    override fun onDestroyView() {
        mp?.release()
        mp = null
        super.onDestroyView()
    }
}
