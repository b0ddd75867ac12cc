/*
 * Builds a search preview screen with three parts: an auto-advancing banner carousel, a hashtag
 * list and a top-creator list, each filled when a LiveData from SocialFeedRepository emits. A
 * settings request through the activity-scoped AccountViewModel copies server config into
 * PickzonAppUtils globals, the activity's tinyDB and SessionManager, and can open dialogs on the
 * host activity. onCreateView binds views and wires the search tap and pull-to-refresh,
 * onViewCreated starts every load, and recallOffAfterInternet repeats them on refresh. Carousel
 * timing lives in sliderHandler and sliderRunnable, which page selection re-arms and touch, pause
 * or destroy cancel. Logout helpers clear the session, message database and activity storage.
 */
package com.chat.pickzon.app.new_ui.views.activitys.mainsearch.fragment

import android.app.Dialog
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.ViewPager2

import com.airbnb.lottie.LottieAnimationView
import com.chat.pickzon.R
import com.chat.pickzon.app.activity.DiscoverActivity
import com.chat.pickzon.app.Simpleclasses.LoaderUtils
import com.chat.pickzon.app.new_ui.model_class.AppConfigResponse
import com.chat.pickzon.app.new_ui.model_class.ClipsSettingResponse
import com.chat.pickzon.app.new_ui.model_class.ErrorResponse
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils
import com.chat.pickzon.app.new_ui.viewModel.AccountViewModel
import com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository
import com.chat.pickzon.app.new_ui.views.activitys.AppHomeScreenActivty
import com.chat.pickzon.app.new_ui.views.activitys.OTPVerifyNew
import com.chat.pickzon.app.new_ui.views.activitys.mainsearch.adapter.BannerAdapter
import com.chat.pickzon.app.new_ui.views.activitys.mainsearch.adapter.HashtagAdapter2
import com.chat.pickzon.app.new_ui.views.activitys.mainsearch.adapter.LeaderBoardAdapter
import com.chat.pickzon.app.utils.AppLogger
import com.chat.pickzon.app.utils.NetworkUtils
import com.chat.pickzon.core.CoreController
import com.chat.pickzon.core.SessionManager
import com.chat.pickzon.core.UserSession
import com.chat.pickzon.core.model.EventMessage
import com.chat.pickzon.core.socket.MessageService
import com.chat.pickzon.core.socket.SocketManager
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import app.search.model.BannerPayload
import app.search.model.HashtagPayload
import app.search.model.TopCreaterPayload

import org.greenrobot.eventbus.EventBus

import java.io.IOException

import kotlin.math.abs

import org.json.JSONException
import org.json.JSONObject

/**
 * Must be hosted by AppHomeScreenActivty, because getsettings, onSocketConnect and
 * logoutALLRequest cast the activity to it and would throw ClassCastException under any other
 * host.
 */
class SearchPreviewFragment : Fragment() {

    /**
     * Incremented by the hashtag scroll listener when the last row is visible and isLoading is
     * false.
     */
    private var pageNumber = 1
    var imagePostSlider: ViewPager2? = null
    var BannerLayout: RelativeLayout? = null
    var tabLayout: TabLayout? = null
    var moreBannerSliderAdapter: BannerAdapter? = null
    private var sessionManager: SessionManager? = null
    var viewroot: View? = null
    var rvTopcreater: RecyclerView? = null
    var searchhastagadapter: HashtagAdapter2? = null
    var searchtopcreateradapter: LeaderBoardAdapter? = null
    var rvhastag: RecyclerView? = null
    var swipeRefreshLayout: SwipeRefreshLayout? = null
    var back_btn: ImageView? = null
    var search_edit: EditText? = null
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment,
     * normally the main thread, so posted slider steps run where views may be touched.
     */
    private val sliderHandler = Handler()
    /**
     * Null until onCreateView runs. Refresh replaces it with a new list, so a banner adapter built
     * earlier keeps the old list until manageAdapter builds a new one.
     */
    var bannerList: ArrayList<BannerPayload>? = null
    /**
     * Both lists only grow through addAll in the observers, so they are cleared before every load
     * to keep refreshed results from repeating.
     */
    private var listhastag = ArrayList<HashtagPayload>()
    private var listTopcreater = ArrayList<TopCreaterPayload>()
    /**
     * Once true, later scrolls to the bottom of the hashtag list no longer raise pageNumber.
     */
    var isLoading: Boolean = false


    /**
     * Read once when the view is created, so notifyLogoutToServer still has the id after logout
     * clears the session.
     */
    private var uniqueCurrentID: String? = null
    /**
     * Holds the payload of the last settings response that had status 1.
     */
    var clipsSettingModel: AppConfigResponse? = null
    var extraViewModel: AccountViewModel? = null
    /**
     * Given a direct instance in onCreateView. Each loader then reassigns it from
     * ViewModelProvider(this), so the three loaders share one fragment-scoped instance.
     */
    lateinit var feedsViewModel: SocialFeedRepository

    /**
     * Posted by the page-change callback and removed on touch, pause and destroy, so at most one
     * carousel step is pending at a time.
     */
    val sliderRunnable = Runnable { this.advanceSlider() }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val view = inflater.inflate(R.layout.fragment_search_preview, container, false)
        viewroot = view
        // Starts as a plain instance; getsettings and call_Logout replace it with the
        // activity-scoped AccountViewModel.
        extraViewModel = AccountViewModel()
        feedsViewModel = SocialFeedRepository()
        bannerList = ArrayList()
        // The user id comes from SessionManager built on CoreController.mcontext, while the field
        // below uses the fragment's own context.
        uniqueCurrentID = SessionManager.getInstance(CoreController.mcontext).currentUserID
        sessionManager = SessionManager.getInstance(context)
        imagePostSlider = view.findViewById(R.id.imagePostSlider)
        BannerLayout = view.findViewById(R.id.BannerLayout)
        back_btn = view.findViewById(R.id.back_btn)
        rvhastag = view.findViewById(R.id.rvhastag)
        search_edit = view.findViewById(R.id.search_edit)
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout)
        rvTopcreater = view.findViewById(R.id.rvTopcreater)
        tabLayout = view.findViewById<View>(R.id.tablayout) as TabLayout

        // Tapping the search field opens DiscoverActivity with the call_page and redirect string
        // extras.
        search_edit!!.setOnClickListener(View.OnClickListener { view ->
            val intent = Intent(requireActivity(), DiscoverActivity::class.java)
            intent.putExtra("call_page", "feed_home")
            intent.putExtra("redirect", "view1")
            requireActivity().startActivity(intent)
        })

        // Lists are cleared before the reload because the loaders append. The spinner turns off
        // only in getTopCreater's observer, so it keeps showing until the top-creator request
        // emits.
        swipeRefreshLayout?.setOnRefreshListener {
            swipeRefreshLayout?.setRefreshing(true)
            listhastag.clear()
            listTopcreater.clear()
            recallOffAfterInternet()

        }

        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any pending carousel step so it cannot run against the destroyed fragment's pager.
        sliderHandler.removeCallbacks(sliderRunnable)

    }


    override fun onPause() {
        super.onPause()
        // Stops auto-advance while the fragment is paused; it starts again only the next time
        // onPageSelected fires.
        sliderHandler.removeCallbacks(sliderRunnable)
    }

    /**
     * Called from observerView. With a true value, it calls exitGoLive on the host only when the
     * socket reports connected and the host's isCallExit is false; false values do nothing.
     */
    fun onSocketConnect(isSocketConnect: Boolean) {
        when (isSocketConnect) {
            true -> {
                if (SocketManager.getInstance()
                        .isConnected && !(requireActivity() as AppHomeScreenActivty).isCallExit
                ) {
                    (requireActivity() as AppHomeScreenActivty).exitGoLive()
                    AppLogger.d("MoreFragment ", " exitGoLive")
                }
            }
            else -> {

            }
        }
    }

    /**
     * Shows a blocking loader, then asks the activity-scoped AccountViewModel to log out the
     * stored phone number. The loader is dismissed on any non-null response whatever its status,
     * so a null emission leaves it showing.
     */
    private fun call_Logout(needToLogAPI: Boolean, isDeactivate: String) {
        LoaderUtils.loadDialog(
            requireContext(),
            true,
            resources.getString(R.string.please_wait_msg)
        )
        //call logout
        val accountViewModel = ViewModelProvider(
            requireActivity(),
        ).get(AccountViewModel::class.java)
        extraViewModel = accountViewModel

        val phone = SessionManager.getInstance(requireActivity()).phoneNumberOfCurrentUser
        accountViewModel.callNewLogout(phone).observe(viewLifecycleOwner,
            { response: ErrorResponse? ->
                if (null != response) {
                    if (response.getStatus() == 1) {
                        LoaderUtils.cancel_dialog()
                    } else {
                        LoaderUtils.cancel_dialog()
                    }
                }
            })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Cleared again here so that recreating the view does not stack a second copy of the
        // results.
        listhastag.clear()
        listTopcreater.clear()

        getbanner()
        getHashtag()
        getTopCreater()
        // managePagination reads bannerList.size at the moment of the call, so the offscreen limit
        // depends on how many banners had been added by then.
        managePagination()
        getsettings(false)
    }

    /**
     * Configures the pager so neighbouring banners peek in at a smaller height and the carousel
     * advances on a timer. Each call registers another transformer and page callback on the same
     * pager.
     */
    private fun managePagination() {
        // Turning off padding and child clipping lets the pages beside the current one draw inside
        // the padding.
        imagePostSlider!!.setClipToPadding(false)
        imagePostSlider!!.setClipChildren(false)
        if (bannerList!!.size > 1) {
            // Keeping every banner laid out avoids rebinding pages while cycling; with one banner
            // the default limit is kept.
            imagePostSlider!!.offscreenPageLimit = bannerList!!.size
        }
        // Child 0 of a ViewPager2 is its internal RecyclerView, which is where the overscroll glow
        // comes from.
        val recyclerView = imagePostSlider!!.getChildAt(0)
        recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        val compositePageTransformer = CompositePageTransformer()
        compositePageTransformer.addTransformer { page: View, position: Float ->
            val r = 1 - abs(position)
            page.scaleY = 0.85f + r * 0.15f
        }
        imagePostSlider!!.setPageTransformer(compositePageTransformer)

        imagePostSlider!!.setOnTouchListener { v: View?, event: MotionEvent ->
            if (event.action == MotionEvent.ACTION_DOWN) {

                // if user pressed on Slider
                // remove all callbacks
                sliderHandler.removeCallbacks(sliderRunnable)
            }
            // Returning false leaves the touch unconsumed, so swiping still works after the
            // pending advance is cancelled.
            false
        }

        imagePostSlider!!.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

            var oldPosition = 0

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Each selection, including one made by advanceSlider, posts the step again after
                // 9000 ms, and that keeps the cycle running. removeCallbacks clears every pending
                // post of the same Runnable, so even several registered callbacks leave only one
                // pending step.
                if (bannerList!!.size > 1) {
                    sliderHandler.removeCallbacks(sliderRunnable); //stop handler from cycling images
                    sliderHandler.postDelayed(
                        sliderRunnable,
                        9000
                    );
                }
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

        })
    }

    /**
     * Moves to the next banner and wraps to the first. With 3 banners, item 2 equals size − 1 and
     * goes to 0, while item 0 passes the second test and goes to 1. setCurrentItem then fires
     * onPageSelected, which schedules the following step. Exceptions, such as a null pager after
     * the view is gone, are printed rather than thrown.
     */
    private fun advanceSlider() {
        try {
            if (imagePostSlider!!.getCurrentItem() == bannerList!!.size - 1) {
                imagePostSlider!!.setCurrentItem(0)
            } else if (imagePostSlider!!.getCurrentItem() <= bannerList!!.size) {
                imagePostSlider!!.setCurrentItem(imagePostSlider!!.getCurrentItem() + 1)
            } else imagePostSlider!!.setCurrentItem(0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Observes with the fragment rather than viewLifecycleOwner as the lifecycle owner. On status
     * 1 with a non-empty payload, it appends to listhastag and sets a new HashtagAdapter2 over
     * that same growing list. Null, failed or empty emissions leave the list as it was.
     */
    private fun getHashtag() {
        feedsViewModel = ViewModelProvider(this).get(SocialFeedRepository::class.java)
        feedsViewModel.getsearchHastag()
            .observe(this@SearchPreviewFragment, Observer { hastag ->
                try {
                    if (hastag != null) {
                        if (hastag.status == 1) {
                            if (hastag.payload.size > 0) {
                                listhastag.addAll(hastag.payload)
                                searchhastagadapter = HashtagAdapter2(requireContext(), listhastag)
                                rvhastag!!.setAdapter(searchhastagadapter)
                                searchhastagadapter!!.notifyDataSetChanged()
                            }
                        }
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            })

    }

    /**
     * Turns the refresh spinner off on every emission, null or failed ones included, before
     * checking the result. A successful non-empty payload is appended and shown through a new
     * LeaderBoardAdapter.
     */
    private fun getTopCreater() {
        feedsViewModel = ViewModelProvider(this).get(SocialFeedRepository::class.java)
        feedsViewModel.getTopCreater()
            .observe(this@SearchPreviewFragment, Observer { it ->
                swipeRefreshLayout?.setRefreshing(false)
                try {
                    if (it != null) {
                        if (it.status == 1) {
                            if (it.payload.size > 0) {
                                listTopcreater.addAll(it.payload)
                                searchtopcreateradapter =
                                    LeaderBoardAdapter(requireContext(), listTopcreater)
                                rvTopcreater!!.adapter = searchtopcreateradapter
                                searchtopcreateradapter!!.notifyDataSetChanged()
                            }
                        }
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            })
    }


    /**
     * Requests banners with argument 2. A status-1 response with items appends them and rebuilds
     * the pager adapter. Any other non-null response hides the whole banner area, and a null
     * emission leaves the layout untouched.
     */
    private fun getbanner() {
        feedsViewModel = ViewModelProvider(this).get(SocialFeedRepository::class.java)
        feedsViewModel.getSearchBanner(2)
            .observe(this@SearchPreviewFragment, Observer { it ->

                //Banner
                try {
                    if (it != null) {
                        if (it.status == 1 && it.payload.size > 0) {
                            bannerList!!.addAll(it.payload)
                            manageAdapter()
                        } else {
                            BannerLayout!!.visibility = View.GONE
                        }
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            })

    }

    /**
     * Uses findLastVisibleItemPosition, so the layout manager must be a LinearLayoutManager or the
     * cast with !! throws. With 20 items, a last visible position of 19 triggers the page bump.
     */
    private fun hastgapagination() {
        rvhastag?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val visibleItemCount = recyclerView.layoutManager?.childCount
                val totalItemCount = recyclerView.layoutManager?.itemCount ?: 0
                val last =
                    (recyclerView.layoutManager as LinearLayoutManager?)!!.findLastVisibleItemPosition()
                if (last == totalItemCount - 1) {
                    if (!isLoading) {
                        pageNumber++
                        isLoading = true
                    }
                }
            }
        })
    }

    /**
     * Posts an EventMessage named mobileToWebLogout, whose payload is {"from": uniqueCurrentID},
     * on the default EventBus; any subscriber registered for EventMessage receives it. A
     * JSONException during building is ignored and nothing is posted.
     */
    private fun notifyLogoutToServer() {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("from", uniqueCurrentID)
            val eventMessage = EventMessage()
            eventMessage.eventName = "mobileToWebLogout"
            eventMessage.messageObject = jsonObject
            EventBus.getDefault().post(eventMessage)
        } catch (e: JSONException) {
        }

    }

    /**
     * The dialog is not cancelable, so back presses and outside taps do nothing; only imgClose or
     * tvGetCoins dismiss it. tvGetCoins also opens OTPVerifyNew with requestType "1" and isReturn
     * false. getsettings calls this after a 500 ms delay, so if the fragment has detached by then,
     * requireContext throws and the catch prints it.
     */
    fun showEmailVerifiedDialog() {
        try {
            val dialog = Dialog(requireContext())
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(false)
            // A transparent window background lets the layout's own background shape show, and the
            // width is then stretched to full screen.
            dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
            dialog.setContentView(R.layout.dialog_email_verify)
            dialog.window
            dialog.window!!.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
            val tvGetCoins = dialog.findViewById<TextView>(R.id.tvGetCoins)
            var imgClose = dialog.findViewById<ImageView>(R.id.imgClose)
            var LottieAnimationliveendedFirstTime =
                dialog.findViewById<LottieAnimationView>(R.id.first_time_Image)
            LottieAnimationliveendedFirstTime!!.setAnimation(R.raw.emailanim)
            imgClose.setOnClickListener { dialog.dismiss() }
            tvGetCoins.setOnClickListener {
                dialog.dismiss()
                val intent = Intent(requireContext(), OTPVerifyNew::class.java)
                intent.putExtra("requestType", "1")
                intent.putExtra("isReturn", false)
                startActivity(intent)
            }
            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Passes the logo to loadGifFeedFragment only when the host is an AppHomeScreenActivty;
     * otherwise it does nothing.
     */
    fun getLocationGps(applogo: String?) {
        try {
            if (activity is AppHomeScreenActivty) {
                (activity as AppHomeScreenActivty?)!!.loadGifFeedFragment(applogo)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Observes with viewLifecycleOwner, so it may only be called once the view exists, which
     * onViewCreated and refresh satisfy. Non-status-1 responses only show their message as a long
     * toast when one is present, and null responses are ignored.
     */
    fun getsettings(isWebLog: Boolean) {
        val accountViewModel = ViewModelProvider(
            requireActivity(),
        ).get(AccountViewModel::class.java)
        extraViewModel = accountViewModel

        val phone = SessionManager.getInstance(requireActivity()).phoneNumberOfCurrentUser
        accountViewModel.getsettings(phone).observe(viewLifecycleOwner,
            { response: ClipsSettingResponse? ->
                if (null != response) {
                    when (response.status) {
                        1 -> {
                            clipsSettingModel = AppConfigResponse()
                            // Every read below uses clipsSettingModel with !!, so a status-1
                            // response without that model throws NullPointerException inside the
                            // observer.
                            clipsSettingModel = response.clipsSettingModel
                            // The settings up to the app logo are applied for any status-1
                            // response, with or without banners.
                                if (response.clipsSettingModel!!.isReferAvailable == 1) {
                                    (activity as AppHomeScreenActivty).tinyDB.putInt(
                                        "isReferWork",
                                        response.clipsSettingModel!!.isReferAvailable
                                    )
                                } else {
                                    (activity as AppHomeScreenActivty).tinyDB.putInt(
                                        "isReferWork",
                                        response.clipsSettingModel!!.isReferAvailable
                                    )
                                }
                                // Both branches here and above write the same values, so
                                // isReferWork always equals isReferAvailable and isReferWorkCoins
                                // always equals isCoinReferAvailable.
                                if (response.clipsSettingModel!!.isReferAvailable == 1) {

                                    (activity as AppHomeScreenActivty).tinyDB.putInt(
                                        "isReferWorkCoins",
                                        response.clipsSettingModel!!.isCoinReferAvailable
                                    )
                                } else {
                                    (activity as AppHomeScreenActivty).tinyDB.putInt(
                                        "isReferWorkCoins",
                                        response.clipsSettingModel!!.isCoinReferAvailable
                                    )
                                }

                                //pass key
                                if (!response.clipsSettingModel!!.passGKey.isNullOrEmpty()) {
                                    // This field and the message fields below are overwritten only
                                    // by non-empty values, so an empty one keeps whatever was
                                    // stored before.
                                    PickzonAppUtils.passGKey = response.clipsSettingModel!!.passGKey
                                }

                                if (!response.clipsSettingModel!!.profileUpdateConfMsg.isNullOrEmpty()) {
                                    PickzonAppUtils.globalProfileUpdateMessage = response.clipsSettingModel!!.profileUpdateConfMsg!!
                                }

                                PickzonAppUtils.isUserCelebrity = response.clipsSettingModel!!.celebrity
                                PickzonAppUtils.isDownloadMedia = response.clipsSettingModel!!.isDownload

                                if (response.clipsSettingModel!!.isAppRatingAvailable == 1) {
                                    (requireActivity() as AppHomeScreenActivty).showRateApp()
                                }

                                // The dialog is delayed by 500 ms on a new main-thread Handler
                                // rather than shown inside the observer callback.
                                if (response.clipsSettingModel!!.isEmailVerified == 0) {
                                    val handler = Handler()
                                    handler.postDelayed({
                                        showEmailVerifiedDialog()
                                    }, 500)
                                }


                                PickzonAppUtils.isLiveAllowed = response.clipsSettingModel!!.isLiveAllowed

                                // Each status-1 response with live allowed adds another socket
                                // observer, all tied to the fragment's lifecycle.
                                if (response.clipsSettingModel!!.isLiveAllowed == 1) {
                                    observerView()
                                }
                                PickzonAppUtils.userType = response.clipsSettingModel!!.userType
                                PickzonAppUtils.isLeaderboard = response.clipsSettingModel!!.isLeaderboard

                                if (response.clipsSettingModel!!.goliveUrl != null) {
                                    // edgeWS becomes the play URL and originWS the publish URL; a
                                    // missing goliveUrl keeps both previous values.
                                    SessionManager.getInstance(context)
                                        .setPlayLiveUrl(response.clipsSettingModel!!.goliveUrl?.edgeWS)
                                    SessionManager.getInstance(context).publishLiveUrl =
                                        response.clipsSettingModel!!.goliveUrl?.originWS
                                }

                                PickzonAppUtils.isAgency = response.clipsSettingModel!!.isAgency
                                // For user Change pickzon Id
                                if (!response.clipsSettingModel!!.changePickzonIdMsg.isNullOrEmpty()) {
                                    PickzonAppUtils.changePickzonIdMsg = response.clipsSettingModel!!.changePickzonIdMsg
                                }

                                // A non-empty profile value is both stored in the session and
                                // pushed to the host activity so its displayed picture updates.
                                if (!response.clipsSettingModel!!.profile.isNullOrEmpty()) {
                                    SessionManager.getInstance(context)
                                        .setUserProfilePic(response.clipsSettingModel!!.profile)
                                    (requireActivity() as AppHomeScreenActivty).updateProfile(
                                        response.clipsSettingModel!!.profile
                                    )
                                }

                                PickzonAppUtils.isSuperUser = response.clipsSettingModel!!.isSuperUser
                                PickzonAppUtils.isAppSideCompression = response.clipsSettingModel!!.isCompress

                                // update user Activity on or off flag
                                (activity as AppHomeScreenActivty).tinyDB.putInt(
                                    "IsOffUserActivity",
                                    response.clipsSettingModel!!.userActivity
                                )

                                if (!response.clipsSettingModel!!.userActivityMessage.isNullOrEmpty()) {
                                    PickzonAppUtils.userActivityMessage = response.clipsSettingModel!!.userActivityMessage
                                }

                                if (response.clipsSettingModel!!.setting != null) {
                                    PickzonAppUtils.mainSettings = response.clipsSettingModel!!.setting
                                }


                                PickzonAppUtils.videoBitrateInMbps = response.clipsSettingModel!!.minbitrate

                                if (response.clipsSettingModel!!.warning != null) {
                                    // The global warning flag is set only for a warningPopUp of 1,
                                    // and the activity dialog appears only when a warningMessage
                                    // object with title and description is present.
                                    if (response.clipsSettingModel!!.warning!!.warningPopUp == 1) {
                                        PickzonAppUtils.warningPopUp = response.clipsSettingModel!!.warning!!.warningPopUp
                                        if (response.clipsSettingModel!!.warning!!.warningMessage != null) {
                                            PickzonAppUtils.warningTitle = response.clipsSettingModel!!.warning!!.warningMessage!!.title
                                            PickzonAppUtils.warningDesc = response.clipsSettingModel!!.warning!!.warningMessage!!.description
                                            (requireActivity() as AppHomeScreenActivty).adminWarningMesg(
                                                true, PickzonAppUtils.warningTitle,
                                                PickzonAppUtils.warningDesc
                                            )
                                        }
                                    }
                                }

                                // Pop up message for unverified users
                                if (!response.clipsSettingModel!!.unverifiedUserMsg.isNullOrEmpty()) {
                                    PickzonAppUtils.unverifiedUserMsg = response.clipsSettingModel!!.unverifiedUserMsg!!
                                }


                                //For multiple device login using global limit

                                if (response.clipsSettingModel!!.getDviceLoggedCount() > 1) {
                                    PickzonAppUtils.deviceLoggedCount = response.clipsSettingModel!!.getDviceLoggedCount()
                                } else {
                                    PickzonAppUtils.deviceLoggedCount = 1
                                }

                                // Only a positive threshold replaces the global, so 0.0 keeps the
                                // earlier value.
                                if (response.clipsSettingModel!!.confidenceThreshold > 0.0f) {
                                    PickzonAppUtils.confidenceThreshold = response.clipsSettingModel!!.confidenceThreshold
                                }

                                PickzonAppUtils.IsAppForceUpdate = response.clipsSettingModel!!.IsAppForceUpdate

                                if (!response.clipsSettingModel!!.popup.isNullOrEmpty()) {
                                    (requireActivity() as AppHomeScreenActivty).globalpopup(
                                        true,
                                        response.clipsSettingModel!!.popup
                                    )
                                }
                            // This check sits outside the settings block but still inside the
                            // status-1 branch.
                            val appLogo = response.clipsSettingModel!!.appLogo
                            if (!appLogo.isNullOrEmpty()) {
                                getLocationGps(response.clipsSettingModel!!.appLogo)
                            }
                        }
                        else -> {
                            if (null != response.message)
                                Toast.makeText(
                                    context,
                                    response.message,
                                    Toast.LENGTH_LONG
                                ).show()
                        }
                    }
                }
            }
        )
    }

    /**
     * call_Logout starts the server logout and its loader before the connectivity check, so that
     * request is sent even offline. All notifications are cancelled either way. Local data is
     * wiped only when online; offline, only a toast appears and the data is kept.
     */
    fun logoutALLRequest() {
        call_Logout(
            true,
            getString(R.string.mobile_deactivate_msg)
        )
        (activity?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancelAll()
        if (NetworkUtils.isInternetConnected(context)) {
            // Posted before the session is cleared; it reads uniqueCurrentID, which was captured
            // earlier, so clearing does not affect the payload.
            notifyLogoutToServer()
            val session =
                UserSession(context)
            session.clearData()

            SessionManager.getInstance(context).clearSharedPrefs()
            MessageService.clearDB(context)
            sessionManager!!.logoutUser(false)
            if ((activity as AppHomeScreenActivty).tinyDB != null) {
                (activity as AppHomeScreenActivty).tinyDB.clear()
            }

            // Chat data is deleted only when the host has a feedsChatViewModel.
            if ((activity as AppHomeScreenActivty).feedsChatViewModel != null) {

                (activity as AppHomeScreenActivty).deleteChatData()
            }

        } else {
            Toast.makeText(
                context,
                getString(R.string.internet_error),
                Toast.LENGTH_SHORT
            ).show()
        }

    }

    /**
     * Builds a new BannerAdapter over the current bannerList and the pager on every banner
     * emission. Indicator tabs are attached only when there is more than one banner, so a single
     * banner shows no dots.
     */
    fun manageAdapter() {
        val adapter = BannerAdapter(requireContext(), bannerList!!, imagePostSlider!!)
        moreBannerSliderAdapter = adapter
        imagePostSlider?.adapter = adapter
        if (bannerList!!.size > 1) {
            tabLayout!!.setupWithViewPager(imagePostSlider!!)
        }
    }

    /**
     * As a member extension it can only be called inside this fragment. Because it takes a
     * ViewPager2, it is a separate overload from TabLayout's own setupWithViewPager, which takes a
     * ViewPager.
     */
    fun TabLayout.setupWithViewPager(viewPager: ViewPager2) {
        // Tabs only act as page indicators, so no tab text is set
        TabLayoutMediator(this, viewPager) { tab, position -> }.attach()
    }

    /**
     * Subscribes to the socket connection LiveData for the fragment's lifetime and forwards only
     * non-null values to onSocketConnect.
     */
    fun observerView() {
        SocketManager.getInstance().onSocketConnect
            .observe(this@SearchPreviewFragment, Observer { isConnected ->
                if (isConnected != null) {
                    onSocketConnect(isConnected)
                }
            })
    }

    /**
     * Called by pull-to-refresh after it clears the lists. A new bannerList replaces the old one
     * so banners are not duplicated. Here settings load first, unlike onViewCreated, and
     * managePagination again adds a transformer and page callback to the pager.
     */
    fun recallOffAfterInternet() {
        bannerList = ArrayList()
        getsettings(false)
        getbanner()
        getHashtag()
        getTopCreater()
        managePagination()
    }

}
