/*
 * Shows a bottom sheet where the viewer picks a coin amount to send to the author of a feed post.
 * onCreateView binds the views and starts two loads in parallel. usercoins fetches the balance
 * into remainCoins and shows either the balance row or the buy row. callOffLineAPI fills a
 * three-column grid from a cached coin list, polling every 1.2 s until that list exists. Tapping
 * an amount hides the sheet, then either sends coins through sendCoinsToUser or opens the coin
 * wallet through gotoCoins. Every dismiss path here goes through hideView, which calls the host
 * activity's resetcoinsUpBottom and hides the root view.
 */
package com.chat.pickzon.app.new_ui.views.activitys.bottomdialog

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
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
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chat.pickzon.R
import com.chat.pickzon.app.Simpleclasses.DataStatusListener
import com.chat.pickzon.app.Simpleclasses.LoaderUtils
import com.chat.pickzon.app.new_ui.model_class.CoinsDataPayload
import com.chat.pickzon.app.new_ui.model_class.UserInfoProfile
import com.chat.pickzon.app.new_ui.model_class.FeedPost2
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils
import com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository
import com.chat.pickzon.app.new_ui.views.activitys.AppHomeScreenActivty
import com.chat.pickzon.app.new_ui.views.activitys.ProfileActivity
import com.chat.pickzon.app.new_ui.views.activitys.SavePostActivity
import com.chat.pickzon.app.new_ui.views.activitys.coin.activity.CoinWallet
import com.chat.pickzon.app.new_ui.views.activitys.dialogs.CoinsSuccessDialog
import com.chat.pickzon.app.new_ui.views.activitys.feed.FeedasClipActivity
import com.chat.pickzon.app.new_ui.views.adapter.CoinsAdapter
import com.chat.pickzon.app.new_ui.views.adapter.UserPagesAdapter
import com.chat.pickzon.app.utils.AppLogger
import com.chat.pickzon.app.utils.NetworkUtils
import com.chat.pickzon.core.BaseActivity
import com.facebook.shimmer.ShimmerFrameLayout

import app.billing.ExchangeCoinModel
import app.billing.UserCoinModel

import ui.backpress.BackPressFragment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import java.io.IOException

/**
 * The host must be AppHomeScreenActivty, SavePostActivity or FeedasClipActivity for hideView to
 * notify it. wallPost supplies the recipient id, the post id and the displayed handle. The
 * position and context constructor arguments are not kept as properties.
 */
class CoinsUpBottomDialog @SuppressLint("ValidFragment") constructor(
    var wallPost: FeedPost2,
    position: Int,
    context: Context
) : BackPressFragment() {
    var rootView: View? = null
    var comment_screen: FrameLayout? = null
    var txtShare: TextView? = null
    var txtCall: TextView? = null
    var linearOthers: LinearLayout? = null
    var linearContact: LinearLayout? = null
    var linearCall: LinearLayout? = null
    var linearOwn: LinearLayout? = null
    var userInfoProfile: UserInfoProfile? = null
    var isManage = false
    var playBtn: Button? = null
    var pauseBtn: Button? = null
    var stopBtn: Button? = null
    var progress_bar: ProgressBar? = null
    var sent_audio_play_icon: ImageView? = null
    var tv_pass: TextView? = null
    var tv_due: TextView? = null
    var sent_audio_date_time_text: TextView? = null
    var profileActivity: ProfileActivity? = null
    private var pause: Boolean = false
    var userNo: String? = null
    var isPLAYING: Boolean = false
    var relManagePage: RelativeLayout? = null
    var relkabaDots: RelativeLayout? = null
    /**
     * Created along with the fragment and released and nulled in onDestroy.
     */
    var mp: MediaPlayer? = MediaPlayer()
    var mediaPlayer: MediaPlayer? = null
    private var mHandler = Handler()
    var editProfile: TextView? = null
    var noCommentLayout: LinearLayout? = null
    var otherShare: TextView? = null
    var txtCoinsTo: TextView? = null
    var coinsRecyclerView: RecyclerView? = null
    var coinAvailable: TextView? = null
    var buyNow: TextView? = null
    var relBuyNow: RelativeLayout? = null
    var relShowCoins: RelativeLayout? = null
    var coinsItemAdapter: CoinsAdapter? = null
    /**
     * -1 means no balance response has arrived yet, so amount taps are dropped. Both observers set
     * it to 0 before applying a positive cheerCoins value, so 0 means the balance is empty or the
     * request failed.
     */
    var remainCoins = -1
    var shimmerLayout: ShimmerFrameLayout? = null
    var clickedposition = 0
    /**
     * Item of the send in flight. The sendCoinsToUser observer clears it before showing the
     * success dialog, so repeated emissions show the dialog only once per send.
     */
    private var pendingCoinItem: CoinsDataPayload? = null

    var reportUser: TextView? = null
    var blocklist: TextView? = null
    var unblock: TextView? = null
    var friend_request: RelativeLayout? = null
    var friend_request_count: TextView? = null

    /**
     * Starts as a plain instance in onCreateView. It is replaced by the activity-scoped instance
     * whenever usercoins or sendCoinsToUser runs.
     */
    lateinit var feedsViewModel: SocialFeedRepository

    var userPagesRowListAdapter: UserPagesAdapter? = null
    var job: Job? = null
    private var runnable: Runnable? = null
    /**
     * Carries the callOffLineAPI retry. onDestroyView removes all of its callbacks, so no retry
     * runs after the view is gone.
     */
    private var handler = Handler()
    var pageId: String = ""
    var seek_bar: SeekBar? = null
    var senter_audio_seekbar: SeekBar? = null
    var friend_idarrayList: List<String>? = null
    var fragment_data_send: DataStatusListener? = null
    var isFromContact = false

    companion object {
        var comment_count = 0
    }

    /**
     * Observes the send result on viewLifecycleOwner, so updates stop once the view is destroyed.
     * The item click passes an empty giftId. On status 1 it shows CoinsSuccessDialog for
     * pendingCoinItem and redraws the balance from the returned cheerCoins. Any other status
     * toasts the server message.
     */
    fun sendCoinsToUser(touid: String, postId: String, giftId: String, coins: Int) {
        feedsViewModel =
            ViewModelProvider(requireActivity()).get(SocialFeedRepository::class.java)
        feedsViewModel.sendCoins(touid, postId, giftId, coins).observe(
            viewLifecycleOwner,
            object : Observer<ExchangeCoinModel?> {
                override fun onChanged(payloadResponse: ExchangeCoinModel?) {
                    // Hiding the shimmer and both rows first means a status-1 response leaves
                    // exactly one of the balance or buy rows visible. A failure or null response
                    // leaves neither visible.
                    shimmerLayout!!.setVisibility(View.GONE)
                    relBuyNow!!.setVisibility(View.GONE)
                    relShowCoins!!.setVisibility(View.GONE)

                    // Like usercoins, this resets the balance to 0, marking it as known. After a
                    // failed send or an empty balance, later taps go to the buy flow instead of
                    // being ignored.
                    remainCoins = 0
                    if (payloadResponse != null) try {
                        if (payloadResponse.status == 1) {
                            shimmerLayout!!.setVisibility(View.GONE)
                            pendingCoinItem?.let { sentItem ->
                                pendingCoinItem = null
                                val b = Bundle()
                                b.putParcelable("coinsDataPayload", sentItem)
                                val coinsSuccessDialog = CoinsSuccessDialog()
                                coinsSuccessDialog.setArguments(b)
                                // Uses the host activity's fragment manager. The sent item travels
                                // as the "coinsDataPayload" parcelable argument.
                                coinsSuccessDialog.show(
                                    activity!!.getSupportFragmentManager(),
                                    "coins"
                                )
                            }
                            // Example: cheerCoins 40 shows the balance row with "40" and sets
                            // remainCoins to 40. cheerCoins 0 keeps remainCoins at 0 and shows the
                            // buy row.
                            if (payloadResponse.payload.cheerCoins > 0) {
                                relShowCoins!!.setVisibility(View.VISIBLE)

                                remainCoins = payloadResponse.payload.cheerCoins
                                coinAvailable!!.setText(payloadResponse.payload.cheerCoins.toString())

                            } else {
                                relBuyNow!!.setVisibility(View.VISIBLE)
                            }
                        } else {
                            // remainCoins stays 0 here, so the next tap goes to the buy flow.
                            Toast.makeText(
                                activity,
                                payloadResponse.message,
                                Toast.LENGTH_LONG
                            )
                                .show()
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            })
    }

    /**
     * Initial balance load, run from onCreateView, with the same view updates as sendCoinsToUser
     * but no success dialog. Until it answers, the shimmer stays visible and remainCoins stays -1.
     */
    private fun usercoins() {
        feedsViewModel =
            ViewModelProvider(requireActivity()).get(SocialFeedRepository::class.java)
        feedsViewModel.getusercoin().observe(viewLifecycleOwner, object : Observer<UserCoinModel?> {
            override fun onChanged(payloadResponse: UserCoinModel?) {
                shimmerLayout!!.visibility = View.GONE
                relBuyNow!!.visibility = View.GONE
                relShowCoins!!.visibility = View.GONE

                remainCoins = 0
                if (payloadResponse != null) try {
                    if (payloadResponse.status == 1) {
                        shimmerLayout!!.visibility = View.GONE
                        if (payloadResponse.payload.cheerCoins > 0) {
                            relShowCoins!!.visibility = View.VISIBLE
                            remainCoins = payloadResponse.payload.cheerCoins
                            coinAvailable!!.setText(payloadResponse.payload.cheerCoins.toString())
                        } else {
                            relBuyNow!!.visibility = View.VISIBLE
                        }
                    } else {
                        Toast.makeText(
                            activity,
                            payloadResponse.message,
                            Toast.LENGTH_LONG
                        )
                            .show()
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }


            }
        })
    }

    /**
     * Builds the grid from the list cached in PickzonAppUtils rather than making its own request.
     * If the cache is empty, it calls BaseActivity.getCoinsUpDataList. If the list is still empty
     * right after that call, it schedules itself again in 1200 ms on handler, so it keeps polling
     * until the list appears or the view is destroyed. The coroutine runs on Main, and job holds
     * only the latest launch.
     */
    fun callOffLineAPI() {
        job = CoroutineScope(Dispatchers.Main).launch {
            try {
                val myDbHelper = PickzonAppUtils
                if (!myDbHelper.coinsDataList.isNullOrEmpty() && myDbHelper.coinsDataList.size > 0) {
                    coinsItemAdapter = CoinsAdapter(activity, myDbHelper.coinsDataList, object : CoinsAdapter.OnBtnClickListener {
                        override fun onBtnClick(position: Int, item: CoinsDataPayload) {
                            // Offline taps do nothing: the sheet stays open and no message is
                            // shown.
                            val isOnline: Boolean = NetworkUtils.isInternetConnected(activity)
                            if (isOnline) {
                                // Runs before the balance check, so every online tap closes the
                                // sheet and, on the home and save-post hosts, calls
                                // closeCheerDialog, whichever branch follows.
                                hideView(false)
                                val isHomeScreen = context is AppHomeScreenActivty
                                val isSavePostActivity = context is SavePostActivity

                                AppLogger.d("RemainCoins $remainCoins Amt${item.amount}")
                                // remainCoins > 0 rules out the -1 and 0 states before comparing
                                // with the amount converted by toInt(). Example: a balance of 150
                                // and an item of 100 sends 100. A balance of 50 with the same item
                                // falls into the insufficient-coins branch.
                                if (remainCoins > 0 && remainCoins >= item.amount.toInt()) {
                                    // The new balance comes back through the observer in
                                    // sendCoinsToUser, which redraws the balance views and shows
                                    // the success dialog once the send succeeds.
                                    pendingCoinItem = item
                                    sendCoinsToUser(
                                        wallPost.getUserInfo()!!.id!!,
                                        wallPost.id!!,
                                        "",
                                        item.amount.toInt()
                                    )
                                } else {
                                    AppLogger.d("RemainCoins $remainCoins Amt${item.amount}")
                                    // usercoins has not answered yet, so the tap is dropped after
                                    // the sheet has already been hidden.
                                    if (remainCoins == -1) {
                                        // balance not known yet
                                    } else if (remainCoins == 0) {
                                        // performClick runs buyNow's listener, which calls
                                        // hideView(false) again and then gotoCoins.
                                        buyNow!!.performClick()
                                    } else if (remainCoins < item.amount.toInt()) {
                                        Toast.makeText(
                                            activity,
                                            "Sorry insufficient coins. Please buy coins",
                                            Toast.LENGTH_LONG
                                        ).show()
                                        buyNow!!.performClick()
                                    }
                                }
                            }
                        }
                    })
                    // Hidden only once an adapter exists. On the empty-cache path it stays visible
                    // through every retry.
                    progress_bar!!.visibility = View.GONE
                    coinsRecyclerView?.adapter = coinsItemAdapter
                } else {
                    BaseActivity.getCoinsUpDataList()
                    if (PickzonAppUtils.coinsDataList.size == 0) {
                        // retry once the list has been requested
                        handler.postDelayed(
                            Runnable {
                                callOffLineAPI()
                            },
                            1200
                        )
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }



        }
    }

    /**
     * Opens CoinWallet with the extras call_page "feed_home" and redirect "view2". It returns
     * without feedback when offline, and the start is skipped if the fragment has no context.
     */
    fun gotoCoins() {


        val isOnline: Boolean = NetworkUtils.isInternetConnected(activity)
        if (isOnline) {
            val intent = Intent(activity, CoinWallet::class.java)
            intent.putExtra("call_page", "feed_home")
            intent.putExtra("redirect", "view2")
            context?.startActivity(intent)

        }
    }


    /**
     * reset true is the plain dismiss used by back, tapping outside, Goback, onDetach and
     * closeFragment. reset false is used before a send or a wallet visit and also calls
     * closeCheerDialog(false, 800) on the home and save-post hosts. FeedasClipActivity gets only
     * resetcoinsUpBottom in both modes. rootView must already be inflated.
     */
    fun hideView(reset: Boolean) {
        // Removes the dim backdrop applied in onActivityCreated.
        rootView?.let { comment_screen!!.setBackgroundColor(Color.TRANSPARENT) }
        if (reset) {
            if (context is AppHomeScreenActivty) {
                (context as AppHomeScreenActivty).resetcoinsUpBottom()
            }
            if (context is SavePostActivity) {
                (context as SavePostActivity).resetcoinsUpBottom()
            }
            if (context is FeedasClipActivity) {
                (context as FeedasClipActivity).resetcoinsUpBottom()
            }
        } else {
            if (context is AppHomeScreenActivty) {
                (context as AppHomeScreenActivty).closeCheerDialog(false, 800)
                (context as AppHomeScreenActivty).resetcoinsUpBottom()
            }
            if (context is SavePostActivity) {
                (context as SavePostActivity).closeCheerDialog(false, 800)
                (context as SavePostActivity).resetcoinsUpBottom()
            }
            if (context is FeedasClipActivity) {
                (context as FeedasClipActivity).resetcoinsUpBottom()
            }
        }
        rootView!!.visibility = View.GONE
    }

    /**
     * Applies the dim backdrop 350 ms after creation. The post goes to a new Handler rather than
     * handler, so onDestroyView does not remove it.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (rootView != null) {
            Handler().postDelayed(
                Runnable {
                    rootView?.let { comment_screen!!.setBackgroundColor(Color.parseColor("#55000000")) }
                },
                350
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching; the container attaches the returned view.
        rootView = inflater.inflate(R.layout.dialog_bottom_coinsup, container, false)
        mHandler = Handler()

        relShowCoins = rootView!!.findViewById<RelativeLayout>(R.id.relShowCoins)
        relBuyNow = rootView!!.findViewById<RelativeLayout>(R.id.relBuyNow)

        feedsViewModel = SocialFeedRepository()
        coinAvailable = rootView!!.findViewById<TextView>(R.id.coinAvailable)
        comment_screen = rootView!!.findViewById<FrameLayout>(R.id.comment_screen)
        coinsRecyclerView = rootView!!.findViewById<RecyclerView>(R.id.coinsRecyclerView)

        shimmerLayout = rootView!!.findViewById<ShimmerFrameLayout>(R.id.shimmerLayout)
        // Starting state: shimmer and progress bar visible; balance, buy and recipient rows hidden
        // until the loads decide.
        shimmerLayout!!.setVisibility(View.VISIBLE)
        relShowCoins!!.setVisibility(View.GONE)

        progress_bar = rootView!!.findViewById(R.id.progress_bar)
        progress_bar!!.visibility = View.VISIBLE

        buyNow = rootView!!.findViewById<TextView>(R.id.buyNow)
        txtCoinsTo = rootView!!.findViewById<TextView>(R.id.txtCoinsTo)
        relBuyNow!!.setVisibility(View.GONE)
        txtCoinsTo!!.setVisibility(View.GONE)
        // Tapping the balance row leads to the wallet, just as buyNow does.
        relShowCoins!!.setOnClickListener{
            hideView(false)
            gotoCoins()
        }

        // The recipient label appears only when the author's tiktokname is non-empty;
        // getUserInfo() must be non-null here.
        if (!wallPost.getUserInfo()!!.tiktokname.isNullOrEmpty()) {
            txtCoinsTo!!.text = " @" + wallPost.getUserInfo()!!.tiktokname
            txtCoinsTo!!.visibility = View.VISIBLE
        }

        buyNow!!.setOnClickListener {
            hideView(false)
            gotoCoins()
        }

        // Three coin options per row. Nested scrolling is off and the size is fixed, so adapter
        // changes do not resize the grid.
        coinsRecyclerView!!.layoutManager =
            GridLayoutManager(activity, 3)
        coinsRecyclerView?.isNestedScrollingEnabled = false
        coinsRecyclerView?.setHasFixedSize(true)


        // Tapping the dimmed area outside the sheet dismisses it with reset.
        comment_screen!!.setOnClickListener {
            hideView(true)
        }

        rootView!!.findViewById<View>(R.id.Goback).setOnClickListener {
            if (rootView != null) {
                comment_screen!!.setBackgroundColor(Color.TRANSPARENT)
            }
            hideView(true)
            LoaderUtils.hideSoftKeyboard(activity)
        }

        // The root view needs focus to receive key events; this is how the back key reaches the
        // listener below.
        rootView!!.setFocusableInTouchMode(true)
        rootView!!.requestFocus()
        rootView!!.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
                rootView?.let { comment_screen!!.setBackgroundColor(Color.TRANSPARENT) }
                // Only the ACTION_UP of back dismisses and is consumed. The backdrop is cleared on
                // every key event, including keys other than back.
                if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    hideView(true)
                    return true
                }
                return false
            }
        })


        // The two loads run independently, so a tap made before the balance arrives hits the
        // remainCoins -1 branch.
        usercoins()
        callOffLineAPI()

        return rootView
    }


    /**
     * Calls hideView(true) before super, while context still points at the host, so the host is
     * reset however the fragment is removed.
     */
    override fun onDetach() {
        hideView(true)
        super.onDetach()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }


    /**
     * Stops the polling retry and the coroutine, so callOffLineAPI does not touch views after they
     * are destroyed.
     */
    override fun onDestroyView() {
        handler.removeCallbacksAndMessages(null)
        job?.cancel()
        super.onDestroyView()
    }

    /**
     * Releases the MediaPlayer created with the fragment.
     */
    override fun onDestroy() {
        mp?.release()
        mp = null
        super.onDestroy()
    }

    /**
     * Dismiss entry for hosts, the same as tapping outside the sheet.
     */
    fun closeFragment() {
        hideView(true)
    }
}
