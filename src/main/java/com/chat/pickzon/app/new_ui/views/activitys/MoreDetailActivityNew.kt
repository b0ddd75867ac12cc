/*
 * Runs the "More" screen: a profile header, a flat list of actions, an expandable menu whose group
 * and child positions decide which screen opens, and a banner slider built from server settings.
 * onCreate wires the views, builds the menu, then loads settings and the mute-notification list.
 * The settings response fills clipsSettingModel and bannerList, may fetch leaderboard history, and
 * then builds the slider adapter; clipsSettingModel also gates QR web login and the password
 * dialog. Logout goes through a confirmation dialog and a server request, then clears local user
 * and chat data. The slider auto-advances through sliderHandler and sliderRunnable; the timer is
 * re-armed on each page selection and cancelled on touch, pause and destroy.
 */
package com.chat.pickzon.app.new_ui.views.activitys

import android.Manifest
import android.app.Dialog
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.chat.pickzon.R
import com.chat.pickzon.app.CustomFontTextView.NewFontEditText
import com.chat.pickzon.app.Simpleclasses.LoaderUtils
import com.chat.pickzon.app.activity.QRCodeScan
import com.chat.pickzon.app.activity.WebViewActivity
import com.chat.pickzon.app.dialog.ConfirmDialog2
import com.chat.pickzon.app.model.MoreBannerModel
import com.chat.pickzon.app.new_ui.model_class.AppConfigResponse
import com.chat.pickzon.app.new_ui.model_class.ChangeCreatePassReq
import com.chat.pickzon.app.new_ui.model_class.DrawableItem
import com.chat.pickzon.app.new_ui.utils.MediaHelpers
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils
import com.chat.pickzon.app.new_ui.utils.TinyDB
import com.chat.pickzon.app.new_ui.utils.ApiRequestUtils
import com.chat.pickzon.core.service.AppConstants
import com.chat.pickzon.app.new_ui.viewModel.AccountViewModel
import com.chat.pickzon.app.new_ui.viewModel.MenuItem2
import com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.viewmode.FeedsChatViewModel
import com.chat.pickzon.app.new_ui.views.activitys.coin.activity.CoinLeaderBoard
import com.chat.pickzon.app.new_ui.views.activitys.coin.activity.CoinRefer
import com.chat.pickzon.app.new_ui.views.activitys.notifications.MuteNotifications
import com.chat.pickzon.app.new_ui.views.activitys.page.PageList
import com.chat.pickzon.app.new_ui.views.activitys.page.PageManageActivityNew
import com.chat.pickzon.app.new_ui.views.adapter.BannerLeaderboardAdapter
import com.chat.pickzon.app.new_ui.views.adapter.ExpandableMenuAdapter
import com.chat.pickzon.app.new_ui.views.adapter.MoreListAdapter
import com.chat.pickzon.app.new_ui.views.fragment.ClipsNewFragment
import com.chat.pickzon.app.utils.AppLogger
import com.chat.pickzon.app.utils.NetworkUtils
import com.chat.pickzon.core.ActivityLauncher
import com.chat.pickzon.core.BaseActivity
import com.chat.pickzon.core.SessionManager
import com.chat.pickzon.core.UserSession
import com.chat.pickzon.core.model.EventMessage
import com.chat.pickzon.core.socket.MessageService
import com.chat.pickzon.core.socket.SocketManager
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.billing.CoinsLeaderHistoryModel
import app.billing.CoinsLeaderHistoryPayload
import app.mitebex.MiteBexNewPayload
import app.cache.CacheApplication
import org.json.JSONException
import org.json.JSONObject
import org.greenrobot.eventbus.EventBus
import java.io.IOException
import java.util.ArrayList
import java.util.HashMap

class MoreDetailActivityNew : BaseActivity() {
    /**
     * Created in buildExpandableMenu over headerList and childList; updateReferContent asks it to
     * redraw after replacing a header.
     */
    var expandableListAdapter: ExpandableMenuAdapter? = null
    var viewroot: View? = null
    /**
     * Group headers in display order. The index of each entry is the groupPosition that the expand
     * and child click listeners switch on, so changing the order of additions in
     * buildExpandableMenu changes which screen each row opens.
     */
    var headerList: ArrayList<MenuItem2> = ArrayList()
    /**
     * Child rows for each header, looked up by the header object itself. Only headers put here get
     * child rows. The Profile entry holds the same list object as profileList, so later inserts
     * into profileList show up under Profile.
     */
    var childList = HashMap<MenuItem2, List<MenuItem2>>()
    /**
     * Request codes matched in onActivityResult. A QR scan result triggers the web login call, and
     * a notification-settings result with reload set to "yes" refreshes the mute list.
     */
    private val QR_REQUEST_CODE = 25
    private val FEEDSETTING_REQUEST_CODE = 102
    private val NOTISETTING_REQUEST_CODE = 103
    /**
     * Runs sliderRunnable on the looper of the thread that builds the activity, which is the main
     * thread, so page changes happen on the UI thread.
     */
    private val sliderHandler = Handler()
    /**
     * Eye-toggle states for the three password fields. They are activity fields, so each toggle
     * state carries over to the next time the password dialog is opened.
     */
    var isCheckedPassOld = false
    var isCheckedPassConfirm = false
    var isCheckedPass = false
    var nestedScroll: NestedScrollView? = null
    /**
     * Set to this activity in onCreate. Every Toast, Intent and SessionManager call below that
     * uses context depends on onCreate having run first.
     */
    var context: Context? = null
    var isOpenGallery = false
    /**
     * Banner pages for the slider. onCreate and recallOffAfterInternet assign a fresh list before
     * calling getsettings, because the settings observer only appends to it and manageAdapter
     * dereferences it with !!.
     */
    var bannerList: java.util.ArrayList<MoreBannerModel>? = null

    // Advances the banner slider by one page, wrapping back to the first page
    val sliderRunnable = Runnable {
        try {
            // With 3 banners, item 2 equals size - 1, so the slider returns to 0, while item 0 or
            // 1 moves forward by one. The last branch runs only if currentItem exceeds size. A
            // null slider or list throws NullPointerException through !!, which the catch prints.
            if (imagePostSlider!!.currentItem == (bannerList!!.size - 1)) {
                imagePostSlider!!.setCurrentItem(0)
            } else {
                if (imagePostSlider!!.currentItem <= bannerList!!.size) {
                    imagePostSlider!!.setCurrentItem(imagePostSlider!!.currentItem + 1)
                } else {
                    imagePostSlider!!.setCurrentItem(0)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Server settings from getsettings; null until a status 1 response arrives. Web login, the
     * password dialog and the change-number child all read it, and the web login paths fetch
     * settings instead while it is null.
     */
    var clipsSettingModel: AppConfigResponse? = null
    var recyclerView: RecyclerView? = null
    var imagePostSlider: ViewPager2? = null
    var tabLayout: TabLayout? = null
    var moreBannerSliderAdapter: BannerLeaderboardAdapter? = null
    var myListAdapter: MoreListAdapter? = null
    /**
     * Starts as an empty placeholder in onCreate, so manageAdapter can pass it with !! before any
     * leaderboard data exists. getLastMonthHistory replaces it on a status 1 response, and
     * openLeaderBoard forwards whatever it holds.
     */
    var coinsLeaderHistoryModel: CoinsLeaderHistoryModel? = null
    var expandableListView: ExpandableListView? = null
    /**
     * Children of the Profile group: verification, change password, web login and, when the mobile
     * number is verified, change mobile number at index 3. This order is the childPosition order
     * handled in the child click listener.
     */
    var profileList: MutableList<MenuItem2> = ArrayList()
    /**
     * First created directly in onCreate to supply the flat list items. getsettings, webLoginCall
     * and call_Logout replace it with the instance from ViewModelProvider, which returns the same
     * object each time for this activity.
     */
    var extraViewModel: AccountViewModel? = null
    var feedsChatViewModel: FeedsChatViewModel? = null
    var tinyDB: TinyDB? = null
    var feedsViewModel: SocialFeedRepository? = null
    /**
     * ID of the current user, sent as the "from" value of the logout event in
     * notifyLogoutToServer.
     */
    private var uniqueCurrentID: String? = null
    /**
     * Mute-notification settings from getMutenotificationlist. They are passed as an extra when
     * the Notifications Settings group opens MuteNotifications, and stay null until the first
     * status 1 response.
     */
    var notifListdata: ArrayList<MiteBexNewPayload>? = null
    private var sessionManager: SessionManager? = null
    var appVersionTextView: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_more)

        // Taken from ViewModelProvider, so it is scoped to this activity. deleteChatData uses it
        // to clear the local chat tables on logout.
        feedsChatViewModel = ViewModelProvider(this).get(FeedsChatViewModel::class.java)
        MediaHelpers.setStatusBarTranslucent(false, this)

        context = this
        tinyDB = TinyDB(this)
        extraViewModel = AccountViewModel()
        appVersionTextView = findViewById(R.id.appVersionTextView)
        expandableListView = findViewById(R.id.expandableListView)
        SessionManager.getInstance(this).userCountryCode
        try {
            // versionName comes from this app's own package entry. If the lookup throws
            // NameNotFoundException, the exception is printed and the label keeps its layout text.
            val pInfo: PackageInfo =
                packageManager.getPackageInfo(packageName, 0)
            val version = pInfo.versionName
            appVersionTextView?.text = "Version - $version"
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        // Items for the flat list under the menu. The cast to a DrawableItem list checks only the
        // list class at runtime, so element types are not verified until the adapter reads them.
        val arrayList = extraViewModel!!.arrayListreturn(this)
        uniqueCurrentID = SessionManager.getInstance(context).currentUserID
        // sessionManager must be set before buildExpandableMenu runs, because that method and its
        // expand listener dereference it with !!.
        sessionManager = SessionManager.getInstance(context)
        recyclerView = findViewById(R.id.more_page_list)
        imagePostSlider = findViewById(R.id.imagePostSlider)
        tabLayout = findViewById<View>(R.id.tablayout) as TabLayout
        // The click callback receives each row's caption and switches on its text. The web login
        // caption runs the same connectivity, settings and permission checks as webLogin, and
        // "logout" opens the logout confirmation. Other captions do nothing here, and a null
        // caption throws through !!.
        myListAdapter = MoreListAdapter(
            context,
            arrayList as ArrayList<DrawableItem>
        ) { _, caption ->
            when (caption!!) {
                "PickZon Web Login" -> {
                    // Connectivity is checked before anything else. Offline, a short toast is the
                    // only effect.
                    val isInternetConnected = NetworkUtils.isInternetConnected(context)
                    if (isInternetConnected) {
                        // Web login needs the webLogin value from clipsSettingModel. When settings
                        // are not loaded yet, they are fetched and the scan does not start, so the
                        // user has to tap the row again once the settings arrive.
                        if (clipsSettingModel != null) {
                            // PERMISSIONSFOR33 is checked first on every release. The branches
                            // below only decide which set to request when that check fails.
                            if (hasPermissions(
                                    this@MoreDetailActivityNew,
                                    ClipsNewFragment.PERMISSIONSFOR33
                                )
                            ) {
                                startActivityForResult(
                                    Intent(context, QRCodeScan::class.java),
                                    QR_REQUEST_CODE
                                )
                            } else {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                    // Requests media and camera permissions with request code 1.
                                    // The scan is not started from here; it starts on a later tap
                                    // once hasPermissions passes.
                                    ActivityCompat.requestPermissions(
                                        this, arrayOf(
                                            Manifest.permission.READ_MEDIA_IMAGES,
                                            Manifest.permission.READ_MEDIA_VIDEO,
                                            Manifest.permission.READ_MEDIA_AUDIO,
                                            Manifest.permission.CAMERA
                                        ), 1
                                    )
                                } else {
                                    if (hasPermissions(
                                            this@MoreDetailActivityNew,
                                            ClipsNewFragment.PERMISSIONS
                                        )
                                    ) {
                                        startActivityForResult(
                                            Intent(context, QRCodeScan::class.java),
                                            QR_REQUEST_CODE
                                        )
                                    } else {
                                        // On older releases missing permissions set isOpenGallery
                                        // and request the PERMISSIONS set; the user taps again.
                                        isOpenGallery = true
                                        ActivityCompat.requestPermissions(
                                            this, ClipsNewFragment.PERMISSIONS, 1
                                        )
                                    }
                                }
                            }
                        } else {
                            getsettings(true)
                        }
                    } else {
                        Toast.makeText(
                            context,
                            "Check Your Internet Connection",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

                "logout" -> {
                    // The flat-list logout passes false, just like the logout row, so confirming
                    // clears local data instead of sending the web logout event.
                    logOut(
                        false,
                        getString(R.string.mobile_deactivate_msg)
                    )
                }
            }
        }
        val tvLogout = findViewById<RelativeLayout>(R.id.tvLogout)
        val TvUser = findViewById<TextView>(R.id.TvUser)
        val iv_emojiss = findViewById<ImageView>(R.id.ivImage)
        // The name and picture come from the session stored on this device, read through the
        // application context rather than this activity.
        TvUser.text = SessionManager.getInstance(CacheApplication.context).nameOfCurrentUser
        val profilepic =
            SessionManager.getInstance(CacheApplication.context).userProfilePic
        // A stored path starting with "./" becomes an absolute address by replacing "./" with the
        // host base. replace changes every "./" in the string, not only a leading one. An empty
        // stored value stays empty and skips Glide, leaving the image from the layout.
        val Url = profilepic.replace("./", "https://apps.socialchat.example/")
        if (Url.isNotEmpty()) {
            val myDrawable = CacheApplication.context?.resources?.getDrawable(R.drawable.ic_profile_placeholder)
            Glide.with(this).load(Url).placeholder(myDrawable).into(iv_emojiss)
        }
        // The logout row always opens the confirmation with isWebLogout false, so confirming
        // clears local data.
        tvLogout.setOnClickListener {
            logOut(false, getString(R.string.mobile_deactivate_msg))
        }
        recyclerView!!.layoutManager = LinearLayoutManager(context)
        recyclerView!!.addItemDecoration(
            DividerItemDecoration(
                recyclerView!!.context,
                DividerItemDecoration.VERTICAL
            )
        )

        // Nested scrolling is turned off so the list moves with the enclosing scroll layout
        // instead of scrolling on its own.
        recyclerView!!.isNestedScrollingEnabled = false
        recyclerView!!.adapter = myListAdapter
        // The menu must be built before getsettings, because the settings observer inserts the
        // change-number item at index 3 of profileList, and that index needs the three Profile
        // children to exist already.
        buildExpandableMenu()
        // The placeholder leaderboard model and the empty banner list must exist before
        // getsettings, because its observer appends to bannerList and manageAdapter dereferences
        // both with !!.
        coinsLeaderHistoryModel = CoinsLeaderHistoryModel("", null, 0)
        bannerList = ArrayList()
        getsettings(false)
        getMutenotificationlist()


    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing the pending runnable stops the slider from auto-advancing once the activity is
        // gone.
        sliderHandler.removeCallbacks(sliderRunnable)
    }

    override fun onPause() {
        super.onPause()
        // Only the pending advance is dropped while paused. The page callback registered in
        // managePagination stays in place and re-arms the timer on the next page selection.
        sliderHandler.removeCallbacks(sliderRunnable)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The scanner returns its content in the QRData extra. data is asserted non-null, so a
        // RESULT_OK without an Intent throws here.
        if (requestCode == QR_REQUEST_CODE && resultCode == RESULT_OK) {
            val qrData = data!!.getStringExtra("QRData")
            try {
                Log.d("PrintqrData", "received")
                webLoginCall(qrData)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        if (requestCode == FEEDSETTING_REQUEST_CODE && resultCode == RESULT_OK) {
            try {
                val model = data!!.getStringExtra("reload")
                if (model.equals("yes")) {
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        // String?.equals returns false for a null extra, so a result without "reload" leaves the
        // cached mute list as it is. A value of "yes" fetches it again, so the next
        // MuteNotifications launch gets fresh data.
        if (requestCode == NOTISETTING_REQUEST_CODE && resultCode == RESULT_OK) {
            try {
                val model = data!!.getStringExtra("reload")
                if (model.equals("yes")) {
                    getMutenotificationlist()
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }


    private fun webLoginCall(data: String?) {
        // ANDROID_ID is sent as the device identifier, together with the scanned data and the
        // current user ID.
        val android_id =
            Settings.Secure.getString(this.contentResolver, Settings.Secure.ANDROID_ID)

        extraViewModel = ViewModelProvider(this).get(AccountViewModel::class.java)
        // clipsSettingModel is non-null here because the scan is only launched after settings have
        // loaded. If the settings carry no webLogin value, no request is made and nothing is
        // shown.
        val webLogin = clipsSettingModel!!.webLogin
        if (webLogin != null) {
            extraViewModel!!.webloginapi(
                data!!, SessionManager.getInstance(this).currentUserID, android_id, webLogin
            ).observe(this) { errorResponse ->
                if (errorResponse != null) {
                    // Both outcomes are reported with a long toast of the server message; only the
                    // non-1 branch checks that message for null first.
                    if (errorResponse.status == 1) {
                        Toast.makeText(
                            context,
                            errorResponse.message,
                            Toast.LENGTH_LONG
                        ).show()
                    } else {
                        if (errorResponse.message != null) {

                            Toast.makeText(
                                context,
                                errorResponse.message,
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }
                }


            }
        }
    }

    private fun notifyLogoutToServer() {
        try {
            // The event goes to the default EventBus with the current user ID as "from"; whichever
            // subscriber handles "mobileToWebLogout" does the rest. If put throws a JSONException,
            // nothing is posted.
            val `object` = JSONObject()
            `object`.put("from", uniqueCurrentID)
            val eventMessage = EventMessage()
            eventMessage.eventName = "mobileToWebLogout"
            eventMessage.messageObject = `object`
            EventBus.getDefault().post(eventMessage)
        } catch (e: JSONException) {
            // Ignore exception
        }
    }

    /**
     * Unlike logOut, this runs without a confirmation dialog. When online, it both sends the web
     * logout event and clears all local data.
     */
    fun logoutALLRequest() {
        val msg = getString(R.string.mobile_deactivate_msg)
        // The server logout request and cancelling notifications happen before the connectivity
        // check, so they run even offline. Only the local cleanup below waits for a connection.
        call_Logout(true, msg)
        val nMgr: NotificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        nMgr.cancelAll()

        val isInternetConnected = NetworkUtils.isInternetConnected(context)
        if (isInternetConnected) {
            notifyLogoutToServer()
            // Local cleanup runs in this order: session data, shared preferences, the message
            // database, the session manager logout, TinyDB, then the chat tables.
            val userSession = UserSession(context)
            userSession.clearData()
            SessionManager.getInstance(context).clearSharedPrefs()
            MessageService.clearDB(context)
            sessionManager!!.logoutUser(false)
            if (tinyDB != null) {
                tinyDB!!.clear()
            }
            if (feedsChatViewModel != null) {
                deleteChatData()
            }
        } else {
            Toast.makeText(context, getString(R.string.internet_error), Toast.LENGTH_SHORT).show()
        }
    }


    private fun changeCreatePassword(k: ChangeCreatePassReq, dialog: Dialog) {
        // The loader stays up until the LiveData emits. The observer then closes it for any
        // emission, including null.
        LoaderUtils.loadDialog(this, true, resources.getString(R.string.please_wait_msg))
        feedsViewModel = ViewModelProvider(this).get(SocialFeedRepository::class.java)
        feedsViewModel!!.changeCreatePassword(k)?.observe(
            this
        ) { core ->
            LoaderUtils.cancel_dialog()
            if (core != null) {
                try {
                    // Only status 1 closes the password dialog and shows the server message. Any
                    // other status leaves the dialog open with no message, so the user can correct
                    // the fields and submit again.
                    if (core.status == 1) {
                        dialog.dismiss()
                        Toast.makeText(
                            context,
                            core.message,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } catch (e: Exception) {
                    LoaderUtils.cancel_dialog()
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Nothing happens until the positive button is pressed. If online, isWebLogout decides what
     * follows: true only posts the web logout event, and false clears all local user data and chat
     * tables. Offline, only the server request, the notification cancel and an error toast run.
     */
    fun logOut(isWebLogout: Boolean, msg: String) {
        val dialogLogout = ConfirmDialog2()
        dialogLogout.setNegativeButtonText(getString(R.string.cancel))
        dialogLogout.setPositiveButtonText(getString(R.string.confirm))
        dialogLogout.setMessage(msg)
        dialogLogout.setCustomDialogCloseListener(object :
            ConfirmDialog2.ConfirmDialogListener {
            override fun onPositiveButtonClick() {
                call_Logout(isWebLogout, msg)
                val nMgr =
                    getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                nMgr.cancelAll()
                val isInternetConnected = NetworkUtils.isInternetConnected(context)
                if (isInternetConnected) {
                    if (isWebLogout) {
                        notifyLogoutToServer()
                    } else {
                        val userSession = UserSession(context)
                        userSession.clearData()
                        SessionManager.getInstance(context).clearSharedPrefs()
                        MessageService.clearDB(context)
                        sessionManager!!.logoutUser(false)
                        if (tinyDB != null) {
                            tinyDB!!.clear()
                        }
                        if (feedsChatViewModel != null) {
                            deleteChatData()
                        }
                    }
                } else {
                    Toast.makeText(
                        context,
                        getString(R.string.internet_error),
                        Toast.LENGTH_SHORT
                    ).show()
                }

            }

            override fun onNegativeButtonClick() {
                dialogLogout.dismiss()
            }

        })
        // The string is only the fragment manager tag for this dialog.
        dialogLogout.show(supportFragmentManager, "Delete member alert")
    }

    /**
     * Fetches app settings for the current phone number. Every status 1 response appends its
     * banners to bannerList and then builds the slider adapter, either directly or after the
     * leaderboard call. recallOffAfterInternet resets the list before calling this.
     */
    fun getsettings(isOpenWebLogin: Boolean) {
        extraViewModel = ViewModelProvider(this).get(AccountViewModel::class.java)
        extraViewModel!!.getsettings(SessionManager.getInstance(this).phoneNumberOfCurrentUser)
            .observe(
                this
            ) {
                if (it != null) {
                    // Only status 1 updates settings, banners and the Profile children.
                    if (it.status == 1) {
                        clipsSettingModel = AppConfigResponse()
                        clipsSettingModel = it.clipsSettingModel
                        if (it.clipsSettingModel!!.banner != null && it.clipsSettingModel!!.banner!!.isNotEmpty()) {
                            // Each server banner becomes a MoreBannerModel whose id is its index
                            // as text; for example, the third banner gets id "2". Its image
                            // address gets the same "./" replacement as the profile picture.
                            for (i in it.clipsSettingModel!!.banner!!.indices) {
                                val imagess = MoreBannerModel(
                                    i.toString(),
                                    it.clipsSettingModel!!.banner!![i].imageCdn.replace(
                                        "./",
                                        "https://apps.socialchat.example/"
                                    ), it.clipsSettingModel!!.banner!![i].bannerLink,
                                    it.clipsSettingModel!!.banner!![i].title,
                                    it.clipsSettingModel!!.banner!![i].type
                                )
                                bannerList?.add(imagess)
                            }
                        }
                            // With the leaderboard flag at 1, building the adapter waits for the
                            // leaderboard history response, which also adds a blank first page.
                            // Otherwise the adapter is built at once from the server banners, even
                            // when there are none.
                            if (PickzonAppUtils.isLeaderboard == 1) {
                                getLastMonthHistory(1, 2)
                            } else {
                                manageAdapter()
                            }
                            // The slider and the change-number entry are set up with or without
                            // banners.
                            if (it.clipsSettingModel!!.isMobileVerified == 1) {
                                try {
                                    val changeNumber = MenuItem2(
                                        "Change Mobile Number", false,
                                        false,
                                        1,
                                        "",
                                        null
                                    )
                                    // Index 3 is the end of the three Profile children added in
                                    // buildExpandableMenu. profileList is the same list stored in
                                    // childList, so the item appears as child 3 of Profile, which
                                    // the child click listener maps to the change-number flow. An
                                    // IndexOutOfBoundsException here is swallowed.
                                    profileList.add(3, changeNumber)
                                } catch (e: Exception) {
                                }
                            }
                    } else {
                        // A non-1 status keeps clipsSettingModel unchanged and only shows the
                        // server message, if there is one.
                        if (it.message != null) {
                            Toast.makeText(
                                context,
                                it.message,
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }
                }
            }
    }

    fun deleteChatData() {
        if (feedsChatViewModel != null) {
            // Clears the stored chats, users and user chat lists through the activity-scoped
            // FeedsChatViewModel.
            feedsChatViewModel!!.deleteAllChatFromDB()
            feedsChatViewModel!!.deleteAllUsers()
            feedsChatViewModel!!.deleteAllUserListChat()
        }
    }

    fun manageAdapter() {
        // Each call builds a new adapter from the current bannerList and coinsLeaderHistoryModel
        // and replaces the slider's adapter. The adapter also receives the slider itself and the
        // leaderboard flag.
        moreBannerSliderAdapter =
            BannerLeaderboardAdapter(
                this@MoreDetailActivityNew,
                bannerList!!,
                imagePostSlider!!,
                null,
                PickzonAppUtils.isLeaderboard, coinsLeaderHistoryModel!!
            )
        imagePostSlider?.adapter = moreBannerSliderAdapter
        // Tabs serve as page indicators only when there are two or more pages. For example, two
        // server banners plus the leaderboard blank page give three tabs, while a single banner
        // gets none. The adapter is set first because TabLayoutMediator.attach throws if the pager
        // has no adapter.
        if (bannerList!!.size > 1) {
            tabLayout!!.setupWithViewPager(imagePostSlider!!, bannerList!!)
        }

    }

    private fun observerView() {
        // Only non-null emissions reach onSocketConnect, and the observer follows this activity's
        // lifecycle.
        SocketManager.getInstance().onSocketConnect.observe(this) { aBoolean: Boolean? ->
            if (aBoolean != null) {
                onSocketConnect(aBoolean)
            }
        }
    }

    fun onSocketConnect(isConnect: Boolean) {
        // Disconnect events are ignored. The next step also requires SocketManager to report a
        // live connection at the moment the event is handled.
        if (!isConnect) {
            return
        }
        if (SocketManager.getInstance().isConnected) {
            val activity = this as AppHomeScreenActivty
            if (!activity.isCallExit) {
                activity.exitGoLive()
                AppLogger.d("MoreFragment ", " exitGoLive")
            }
        }
    }

    fun TabLayout.setupWithViewPager(
        viewPager: ViewPager2,
        bannerList: java.util.ArrayList<MoreBannerModel>
    ) {
        // The mediator creates one untitled tab per adapter item and keeps the selected tab in
        // step with the slider page, so the tabs work as dots.
        TabLayoutMediator(this, viewPager) { tab, position ->
        }.attach()

    }

    fun recallOffAfterInternet() {
        // Resets state the same way onCreate does before loading, so the new settings response
        // appends banners to an empty list rather than the old one.
        coinsLeaderHistoryModel = CoinsLeaderHistoryModel("", null, 0)
        bannerList = ArrayList()
        getsettings(false)
        getMutenotificationlist()
    }


    private fun getLastMonthHistory(year: Int, month: Int) {
        // year and month are passed through unchanged to getLeaderBoardHistory.
        feedsViewModel = ViewModelProvider(this).get(SocialFeedRepository::class.java)
        feedsViewModel!!.getLeaderBoardHistory(year, month).observe(
            this
        ) { coinsLeaderHistoryModel1: CoinsLeaderHistoryModel? ->
            try {
                if (coinsLeaderHistoryModel1 != null) {
                    if (coinsLeaderHistoryModel1.status == 1) {
                        // On status 1, the history is kept for the adapter and openLeaderBoard,
                        // and a blank MoreBannerModel is inserted at index 0 as an extra first
                        // slider page. With any other status or a null response, manageAdapter is
                        // not called from here, so in leaderboard mode the slider gets its adapter
                        // only after a successful history response.
                        coinsLeaderHistoryModel = coinsLeaderHistoryModel1
                        val imagess = MoreBannerModel("", "", "", "", 0)
                        bannerList!!.add(0, imagess)
                        manageAdapter()
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Until clipsSettingModel is loaded, this only shows a message. An isPassword
     * value of 0 shows the create form without the old-password field; 1 shows all three fields.
     */
    fun openUpdatePassword() {
        // Without loaded settings the dialog cannot choose between create and change, so it shows
        // a connection message and opens nothing.
        if (clipsSettingModel == null) {
            Toast.makeText(context, getString(R.string.internet_error), Toast.LENGTH_SHORT).show()
            return
        }
        val dialog = Dialog(this, R.style.full_screen_dialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The dialog is not cancelable, so the back key and outside taps do not close it. Only the
        // back arrow, the "not now" text or a successful request dismiss it.
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.update_account_password)
        val window = dialog.window

        window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        val notNowTextView = dialog.findViewById<View>(R.id.notNowTextView) as TextView
        val continueTextView = dialog.findViewById<View>(R.id.continueTextView) as TextView
        val tv_media_count = dialog.findViewById<View>(R.id.tv_media_count) as TextView
        val linearOldPassword = dialog.findViewById<View>(R.id.linearOldPassword) as RelativeLayout
        val edt_Password = dialog.findViewById<View>(R.id.edt_Password) as NewFontEditText
        val edt_confirmPassword = dialog.findViewById<View>(R.id.edt_confirmPassword) as NewFontEditText
        val edt_Password_old = dialog.findViewById<View>(R.id.edt_Password_old) as NewFontEditText
        val backArrow = dialog.findViewById<View>(R.id.iv_back_img) as ImageView

        val imgShowPassOld = dialog.findViewById<View>(R.id.imgShowPassOld) as ImageView
        val imgShowPass = dialog.findViewById<View>(R.id.imgShowPass) as ImageView
        val imgShowPassConfirm = dialog.findViewById<View>(R.id.imgShowPassConfirm) as ImageView
        backArrow.setOnClickListener { dialog.dismiss() }
        imgShowPass.setOnClickListener {
            // A false flag means the next tap masks the text with PasswordTransformationMethod and
            // shows the white-eye icon; a true flag removes the transformation and shows the
            // closed-eye icon. The selection is read before the change and set again after it, so
            // the cursor stays where it was.
            if (!isCheckedPass) {
                isCheckedPass = true
                val selectionStart = edt_Password.selectionStart
                val selectionEnd = edt_Password.selectionEnd
                edt_Password.transformationMethod = PasswordTransformationMethod()
                edt_Password.setSelection(selectionStart, selectionEnd)
                imgShowPass.setImageDrawable(resources.getDrawable(R.drawable.ic_eye_white))
            } else {
                isCheckedPass = false
                val selectionStart = edt_Password.selectionStart
                val selectionEnd = edt_Password.selectionEnd
                edt_Password.transformationMethod = null
                edt_Password.setSelection(selectionStart, selectionEnd)
                imgShowPass.setImageDrawable(resources.getDrawable(R.drawable.ic_close_eye))
            }

        }
        // Same toggle as the new-password field, applied to the confirm field with its own flag.
        imgShowPassConfirm.setOnClickListener {
            if (!isCheckedPassConfirm) {
                isCheckedPassConfirm = true
                val selectionStart = edt_confirmPassword.selectionStart
                val selectionEnd = edt_confirmPassword.selectionEnd
                edt_confirmPassword.transformationMethod = PasswordTransformationMethod()
                edt_confirmPassword.setSelection(selectionStart, selectionEnd)
                imgShowPassConfirm.setImageDrawable(resources.getDrawable(R.drawable.ic_eye_white))
            } else {
                isCheckedPassConfirm = false
                val selectionStart = edt_confirmPassword.selectionStart
                val selectionEnd = edt_confirmPassword.selectionEnd
                edt_confirmPassword.transformationMethod = null
                edt_confirmPassword.setSelection(selectionStart, selectionEnd)
                imgShowPassConfirm.setImageDrawable(resources.getDrawable(R.drawable.ic_close_eye))
            }

        }
        // Same toggle again for the old-password field, which is visible only in change mode.
        imgShowPassOld.setOnClickListener {
            if (!isCheckedPassOld) {
                isCheckedPassOld = true
                val selectionStart = edt_Password_old.selectionStart
                val selectionEnd = edt_Password_old.selectionEnd
                edt_Password_old.transformationMethod = PasswordTransformationMethod()
                edt_Password_old.setSelection(selectionStart, selectionEnd)
                imgShowPassOld.setImageDrawable(resources.getDrawable(R.drawable.ic_eye_white))
            } else {
                isCheckedPassOld = false
                val selectionStart = edt_Password_old.selectionStart
                val selectionEnd = edt_Password_old.selectionEnd
                edt_Password_old.transformationMethod = null
                edt_Password_old.setSelection(selectionStart, selectionEnd)
                imgShowPassOld.setImageDrawable(resources.getDrawable(R.drawable.ic_close_eye))
            }
        }


        // Values other than 0 and 1 leave the title and the old-password row as the layout defines
        // them.
        if (clipsSettingModel!!.isPassword == 0) {
            tv_media_count.text = "Create Password"
            linearOldPassword.visibility = View.GONE
        } else if (clipsSettingModel!!.isPassword == 1) {
            linearOldPassword.visibility = View.VISIBLE
        }
        continueTextView.setOnClickListener {
            // Starts as an empty request. For an isPassword value other than 0 or 1, no check runs
            // and this default is sent unchanged.
            val changeCreatePassReq = ChangeCreatePassReq("", "", 0)
            if (clipsSettingModel!!.isPassword == 0) {
                // Checks run in order and stop at the first failure: empty new password, empty
                // confirm, mismatch, then format. For example, "abc" in both fields passes the
                // first three checks and reaches the format check, which then decides.
                if (edt_Password.text.toString().trim().length < 1) {
                    edt_Password.error = "Please enter new password"
                    return@setOnClickListener
                }
                if (edt_confirmPassword.text.toString().trim().length < 1) {
                    edt_confirmPassword.error = "Please enter confirm new password"
                    return@setOnClickListener
                }
                // The checks compare trimmed text, and the new and old passwords are both sent
                // trimmed. For example, " abc12 " passes the checks and is sent as "abc12".
                if (edt_Password.text.toString().trim() != edt_confirmPassword.text.toString().trim()) {
                    Toast.makeText(
                        context,
                        "New password and Confirm password should be same!",
                        Toast.LENGTH_LONG
                    ).show()
                    return@setOnClickListener
                }
                // The format check runs on the confirm value, which equals the new value once the
                // match check has passed.
                if (!ApiRequestUtils.isValidPasswordFormat(edt_confirmPassword.text.toString().trim())) {
                    Toast.makeText(
                        context,
                        "Password length should be minimum 5. Contains with one character and one digit.",
                        Toast.LENGTH_LONG
                    ).show()
                    return@setOnClickListener
                }
                // type 0 marks a create request, so the old password is sent as empty text.
                changeCreatePassReq.type = 0
                changeCreatePassReq.newPassword = edt_confirmPassword.text.toString().trim()
                changeCreatePassReq.oldPassword = ""
            } else if (clipsSettingModel!!.isPassword == 1) {
                // Change mode checks the old password first, then runs the same checks as create
                // mode.
                if (edt_Password_old.text.toString().trim().length < 1) {
                    edt_Password_old.error = "Please enter old password"
                    return@setOnClickListener
                }
                if (edt_Password.text.toString().trim().length < 1) {
                    edt_Password.error = "Please enter new password"
                    return@setOnClickListener
                }
                if (edt_confirmPassword.text.toString().trim().length < 1) {
                    edt_confirmPassword.error = "Please enter confirm new password"
                    return@setOnClickListener
                }
                if (edt_Password.text.toString().trim() != edt_confirmPassword.text.toString().trim()) {
                    Toast.makeText(
                        context,
                        "New password and Confirm password should be same!",
                        Toast.LENGTH_SHORT
                    ).show()
                    return@setOnClickListener
                }
                if (!ApiRequestUtils.isValidPasswordFormat(edt_confirmPassword.text.toString().trim())) {
                    Toast.makeText(
                        context,
                        "Password length should be minimum 5. Contains with one character and one digit.",
                        Toast.LENGTH_LONG
                    ).show()
                    return@setOnClickListener
                }
                // type 1 marks a change request, which carries the trimmed old password.
                changeCreatePassReq.type = 1
                changeCreatePassReq.newPassword = edt_confirmPassword.text.toString().trim()
                changeCreatePassReq.oldPassword = edt_Password_old.text.toString().trim()
            }
            // The keyboard is hidden before the loader appears. The dialog is passed along so a
            // status 1 response can dismiss it.
            LoaderUtils.hideSoftKeyboard(this@MoreDetailActivityNew)
            changeCreatePassword(changeCreatePassReq, dialog)
        }
        notNowTextView.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }


    fun openProfile(followed_Id: String, firstname: String) {
        // Starts ProfileActivity through context, with the followed user ID and first name as
        // extras.
        val `in` = Intent(context, ProfileActivity::class.java)
        `in`.putExtra("firstname", firstname)
        `in`.putExtra("followed_Id", followed_Id)
        context?.startActivity(`in`)
    }

    fun openLeaderBoard() {
        // The current history model is sent as the leaderData extra, so before history loads the
        // extra carries the empty placeholder model. redirect is set to view1.
        val `in` = Intent(context, CoinLeaderBoard::class.java)
        `in`.putExtra("leaderData", coinsLeaderHistoryModel)
        `in`.putExtra("redirect", "view1")
        startActivity(`in`)
    }

    fun updateReferContent() {
        try {
            if (headerList != null && headerList.isNotEmpty()) {
                // Index 6 is the seventh header added by buildExpandableMenu, the refer-or-share
                // row. The flags are read again so the label follows the current TinyDB values. A
                // shorter list throws IndexOutOfBoundsException, which the catch drops without a
                // message.
                if (tinyDB!!.getInt("isReferWork") == 1 || tinyDB!!.getInt("isReferWorkCoins") == 1) {
                    headerList[6] = MenuItem2(
                        "Refer & Earn", true, false,
                        R.drawable.ic_earn, "Earn money by referring", null
                    )
                } else {
                    headerList[6] = MenuItem2(
                        "Share App", true, false,
                        R.drawable.shareimg, "Share app with your friends and family", null
                    )
                }
                // The redraw is posted 100 ms later through a new Handler on the current thread's
                // looper.
                Handler().postDelayed(
                    {
                        expandableListAdapter!!.notifyDataSetChanged()
                    }, 100
                )

            }
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * The header order fixes the group positions used by the listeners: 0 Profile, 1 Settings, 2
     * Saved Posts, 3 Notifications Settings, 4 Privacy & Terms, 5 Contact us, 6 Refer & Earn or
     * Share App.
     */
    private fun buildExpandableMenu() {
        val groupList: MutableList<MenuItem2> = ArrayList()
        // profileList is replaced with a new list here, so the index-3 insert from getsettings
        // lands in this list, which is also the Profile entry of childList.
        profileList = ArrayList()
        val earnMoneyList: MutableList<MenuItem2> = ArrayList()
        val privacyList: MutableList<MenuItem2> = ArrayList()

        val profileMain = MenuItem2(
            "Profile",
            true,
            true,
            R.drawable.ic_profile_more,
            "Manage your profile",
            null
        )
        headerList.add(profileMain)
        val verifyRequest = MenuItem2("Verification Request", false, false, 1, "", null)
        (profileList as java.util.ArrayList<MenuItem2>).add(verifyRequest)
        val changePassword = MenuItem2("Change Password", false, false, 1, "", null)
        (profileList as java.util.ArrayList<MenuItem2>).add(changePassword)
        val webLogin = MenuItem2("PickZon Web Login", false, false, 1, "", null)
        (profileList as java.util.ArrayList<MenuItem2>).add(webLogin)
        // Children are registered only for headers whose hasChildren flag is set. Profile and
        // Privacy & Terms pass true, so they expand into their lists.
        if (profileMain.hasChildren) {
            childList[profileMain] = profileList
        }

        // Business profile (not shown in the menu)
        val businessList: MutableList<MenuItem2> = ArrayList()
        val business = MenuItem2(
            "Business Profile", true, true, R.drawable.ic_businesss,
            "Manage your Business Profile settings", null
        )
        businessList.add(MenuItem2("Business Profile", false, false, 1, "", null))
        businessList.add(MenuItem2("Create/Edit Business Profile", false, false, 1, "", null))


        // Groups (not shown in the menu)
        val groupItems: MutableList<MenuItem2> = ArrayList()
        val groups = MenuItem2(
            "Groups",
            true,
            true,
            R.drawable.ic_group_more,
            "Manage your group activites",
            null
        )
        groupItems.add(MenuItem2("Create Group", true, true, 1, "", null))
        groupItems.add(MenuItem2("My Groups", true, true, 1, "", null))
        if (groups.hasChildren) {

            childList[groups] = groupList
        }
        // Mall settings (not shown in the menu)
        val mall = MenuItem2(
            "Mall Settings", true, true, R.drawable.ic_mall_more,
            "Manage your mall page setting", null
        )
        earnMoneyList.add(MenuItem2("Buy Ad Credits", true, true, 1, "", null))
        earnMoneyList.add(MenuItem2("Plan Details", true, true, 1, "", null))

        val settings =
            MenuItem2("Settings", R.drawable.ic_feed_setting, "Manage Settings", null)
        headerList.add(settings)
        val save = MenuItem2("Saved Posts", R.drawable.ic_saved_more, "Manage your saved posts", null)
        headerList.add(save)
        val notifications = MenuItem2(
            "Notifications Settings",
            R.drawable.mutenotifications,
            "Manage your Notifications",
            null
        )
        headerList.add(notifications)


        val privacy = MenuItem2(
            "Privacy & Terms",
            true,
            true,
            R.drawable.ic_other_more,
            "Manage your Privacy & Terms",
            null
        )
        headerList.add(privacy)
        privacyList.add(MenuItem2("User Verification Policy", true, true, 1, "", null))
        privacyList.add(MenuItem2("Privacy Policy", true, true, 1, "", null))
        privacyList.add(MenuItem2("Terms & Conditions", true, true, 1, "", null))
        privacyList.add(MenuItem2("FAQ", true, true, 1, "", null))
        if (privacy.hasChildren) {
            childList[privacy] = privacyList
        }
        val support = MenuItem2("Contact us", R.drawable.ic_support_more, "24*7 Support", null)
        headerList.add(support)
        sessionManager!!.userCountryCode

        // The last header is chosen from two TinyDB flags read once, at build time.
        // updateReferContent can swap it later if the flags change.
        if (tinyDB!!.getInt("isReferWork") == 1 || tinyDB!!.getInt("isReferWorkCoins") == 1) {
            val onelink = MenuItem2(
                "Refer & Earn", true, false,
                R.drawable.ic_earn, "Earn money by referring", null
            )
            headerList.add(onelink)
        } else {
            val onelink = MenuItem2(
                "Share App", true, false,
                R.drawable.shareimg, "Share app with your friends and family", null
            )
            headerList.add(onelink)
        }


        expandableListAdapter = ExpandableMenuAdapter(this, headerList, childList)
        expandableListView?.setAdapter(expandableListAdapter)
        // Expanding positions 1, 2, 3, 5 or 6 opens a screen. Positions 0 and 4 are not handled
        // here, because they expand into their children. The refer flags are read again on every
        // expand, and the two branches differ only at position 6.
        expandableListView?.setOnGroupExpandListener { groupPosition ->
            sessionManager!!.userCountryCode
            if (tinyDB!!.getInt("isReferWork") == 1 || tinyDB!!.getInt("isReferWorkCoins") == 1) {
                when (groupPosition) {
                    1 -> {
                        // Settings, Saved Posts and Notifications Settings open only when a
                        // connection is present. Offline, the expansion does nothing else and
                        // shows no message.
                        val isInternetConnected =
                            NetworkUtils.isInternetConnected(applicationContext)
                        if (isInternetConnected) {
                            val intent1 =
                                Intent(applicationContext, FeedSettingActivity::class.java)
                            startActivityForResult(intent1, FEEDSETTING_REQUEST_CODE)
                        }
                    }
                    2 -> {
                        val isInternetConnected =
                            NetworkUtils.isInternetConnected(applicationContext)
                        if (isInternetConnected) {
                            val intent1 =
                                Intent(applicationContext, SavePostActivity::class.java)
                            intent1.putExtra("call_page", "feed_home")
                            startActivityForResult(intent1, 15)
                        }
                    }
                    3 -> {
                        val isInternetConnected =
                            NetworkUtils.isInternetConnected(applicationContext)
                        if (isInternetConnected) {
                            val intent1 =
                                Intent(applicationContext, MuteNotifications::class.java)
                            intent1.putExtra("arraylist", notifListdata)
                            startActivityForResult(intent1, NOTISETTING_REQUEST_CODE)
                        }
                    }
                    5 -> {
                        val intent1 = Intent(this, ContactUsActivity::class.java)
                        startActivity(intent1)
                    }
                    6 -> {
                        // isReferWork takes precedence: with both flags at 1, position 6 opens
                        // ShareReferActviity, and with only isReferWorkCoins at 1 it opens
                        // CoinRefer.
                        if (tinyDB!!.getInt("isReferWork") == 1) {
                            val i = Intent(this@MoreDetailActivityNew, ShareReferActviity::class.java)
                            startActivity(i)
                        } else if (tinyDB!!.getInt("isReferWorkCoins") == 1) {
                            val j = Intent(this@MoreDetailActivityNew, CoinRefer::class.java)
                            startActivity(j)
                        }
                    }
                }
            } else {
                when (groupPosition) {
                    1 -> {
                        val isInternetConnected =
                            NetworkUtils.isInternetConnected(applicationContext)
                        if (isInternetConnected) {
                            val intent1 =
                                Intent(applicationContext, FeedSettingActivity::class.java)
                            startActivityForResult(intent1, FEEDSETTING_REQUEST_CODE)
                        }
                    }
                    2 -> {
                        val isInternetConnected =
                            NetworkUtils.isInternetConnected(applicationContext)
                        if (isInternetConnected) {
                            val intent1 =
                                Intent(applicationContext, SavePostActivity::class.java)
                            intent1.putExtra("call_page", "feed_home")
                            startActivityForResult(intent1, 15)
                        }
                    }
                    3 -> {
                        val isInternetConnected =
                            NetworkUtils.isInternetConnected(applicationContext)
                        if (isInternetConnected) {
                            val intent1 =
                                Intent(applicationContext, MuteNotifications::class.java)
                            intent1.putExtra("arraylist", notifListdata)
                            startActivityForResult(intent1, NOTISETTING_REQUEST_CODE)
                        }
                    }
                    5 -> {
                        val intent1 = Intent(this, ContactUsActivity::class.java)
                        startActivity(intent1)
                    }
                    6 -> {
                        // Without refer flags, position 6 shares the app store link as plain text
                        // through the system chooser, with the app name as the subject.
                        val intent = Intent(Intent.ACTION_SEND)
                        intent.type = "text/plain"
                        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
                        intent.putExtra(Intent.EXTRA_TEXT, AppConstants.getAppStoreLink(this))
                        startActivity(Intent.createChooser(intent, "Share"))
                    }
                }
            }
        }
        // Child rows are mapped by group position, then by child position. Returning true marks
        // every child click as handled.
        expandableListView?.setOnChildClickListener { parent, v, groupPosition, childPosition, id ->
            when (groupPosition) {
                0 -> {
                    when (childPosition) {
                        0 -> {
                            val intent = Intent(this, VerificationUserActivity::class.java)
                            startActivity(intent)
                        }
                        1 -> {
                            openUpdatePassword()
                        }
                        2 -> {
                            webLogin()
                        }
                        3 -> {
                            // Child 3 exists only after getsettings has inserted it, so
                            // clipsSettingModel is loaded here. The verified check is repeated
                            // before launching the change-number flow.
                            if (clipsSettingModel!!.isMobileVerified == 1) {
                                ActivityLauncher.launchChangenumber2(
                                    this@MoreDetailActivityNew
                                )
                            }
                        }
                    }
                }
                1 -> {
                    when (childPosition) {
                        0 -> {
                            val intent1 =
                                Intent(this@MoreDetailActivityNew, PageManageActivityNew::class.java)
                            intent1.putExtra("from", "detail")
                            startActivity(intent1)
                        }
                        1 -> {
                            startActivityForResult(
                                Intent(this@MoreDetailActivityNew, PageList::class.java),
                                15
                            )
                        }
                    }
                }
                // Privacy & Terms children open WebViewActivity in privacyList order: verification
                // policy, privacy policy, terms, FAQ. The first and last pass a pageTitle; the
                // middle two pass a page_type.
                4 -> {
                    when (childPosition) {
                        0 -> {
                            val intent1 =
                                Intent(this@MoreDetailActivityNew, WebViewActivity::class.java)
                            intent1.putExtra(
                                "url",
                                "https://www.socialchat.example/app-user-green-badge-policy"
                            )
                            intent1.putExtra("pageTitle", "User Verification Policy")
                            startActivity(intent1)
                        }
                        1 -> {
                            val intent = Intent(this@MoreDetailActivityNew, WebViewActivity::class.java)
                            intent.putExtra("url", "https://www.socialchat.example/app-privacy-policy")
                            intent.putExtra("page_type", "privacy")
                            startActivity(intent)
                        }
                        2 -> {
                            val intent11 = Intent(this@MoreDetailActivityNew, WebViewActivity::class.java)
                            intent11.putExtra("url", "https://www.socialchat.example/app-terms")
                            intent11.putExtra("page_type", "terms")
                            startActivity(intent11)
                        }
                        3 -> {
                            val intent21 = Intent(this@MoreDetailActivityNew, WebViewActivity::class.java)
                            intent21.putExtra("url", "https://www.socialchat.example/app-faq")
                            intent21.putExtra("pageTitle", "FAQ")
                            startActivity(intent21)
                        }
                    }
                }
            }
            true
        }
    }

    /**
     * The payload is cast to a list of MiteBexNewPayload. A failed cast is caught, and
     * notifListdata then keeps its previous value.
     */
    private fun getMutenotificationlist() {
        feedsViewModel = ViewModelProvider(this).get(SocialFeedRepository::class.java)
        val feedPostLiveData = feedsViewModel!!.getNotificationSetting()
        feedPostLiveData?.observe(
            this,
        ) { feedsHomePage ->
            if (feedsHomePage != null) {
                try {
                    if (feedsHomePage.status == 1) {
                        notifListdata = java.util.ArrayList()
                        // The as check covers only the ArrayList class. Element types are not
                        // checked at runtime, so a list of other objects passes here and fails
                        // only where its elements are read as MiteBexNewPayload.
                        notifListdata = feedsHomePage.payload as java.util.ArrayList<MiteBexNewPayload>

                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    fun sliderBanneronMore() {
        // The auto-advancing setup runs only when there are at least two pages; with one page or
        // none, the slider stays static.
        if (bannerList!!.size > 1) {
            AppLogger.d("OpenedBanner", "Yesssss")
            managePagination()
        }
    }

    private fun managePagination() {
        // Turning off clipping lets neighbouring pages draw outside the slider's padding, and
        // keeping every page attached offscreen avoids rebinding while cycling. The size guard
        // keeps the limit at 2 or more, and ViewPager2 rejects values below 1 other than its
        // default constant.
        imagePostSlider!!.clipToPadding = false
        imagePostSlider!!.clipChildren = false
        if (bannerList!!.size > 1) {
            imagePostSlider!!.offscreenPageLimit = bannerList!!.size
        }
        // ViewPager2's first child is its internal RecyclerView. Turning off overscroll there
        // removes the edge glow at the first and last pages.
        imagePostSlider!!.getChildAt(0).overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        val compositePageTransformer = CompositePageTransformer()
        // The vertical scale is 0.85 + 0.15 × (1 − |position|). The centred page (0) is full
        // height, a neighbour at ±1 is 0.85, and halfway through a swipe (0.5) both pages are at
        // 0.925.
        compositePageTransformer.addTransformer { page: View, position: Float ->
            val r = 1 - Math.abs(position)
            page.scaleY = 0.85f + r * 0.15f
        }
        imagePostSlider!!.setPageTransformer(compositePageTransformer)
        // A touch cancels the pending advance so the slider does not jump while the user swipes.
        // Returning false lets the slider still handle the gesture.
        imagePostSlider!!.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                sliderHandler.removeCallbacks(sliderRunnable)
            }
            false
        }

        imagePostSlider!!.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            var oldPosition = 0
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            // Every selection, whether from a swipe or from sliderRunnable, replaces the pending
            // advance with a new one 9 seconds later. This keeps the cycle running: the runnable
            // changes the page, the change selects it, and the selection posts the runnable again.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                if (bannerList!!.size > 1) {
                    sliderHandler.removeCallbacks(sliderRunnable)
                    sliderHandler.postDelayed(sliderRunnable, 9000.toLong())
                }
            }
        })
    }

    /**
     * Replaces extraViewModel with the activity-scoped AccountViewModel. The response only closes
     * the loader; local cleanup is left to the callers.
     */
    private fun call_Logout(isWebLogout: Boolean, msg: String) {
        LoaderUtils.loadDialog(this, true, resources.getString(R.string.please_wait_msg))
        val client = ViewModelProvider(this).get(AccountViewModel::class.java)
        extraViewModel = client
        // The current user's phone number is what the logout request sends.
        client.callNewLogout(SessionManager.getInstance(this).phoneNumberOfCurrentUser)
            .observe(this) {
                LoaderUtils.cancel_dialog()
            }
    }

    private fun webLogin() {
        // Same flow as the web login caption in the flat list, but permissions are checked against
        // the application context.
        val isInternetConnected = NetworkUtils.isInternetConnected(context)
        if (isInternetConnected) {
            if (clipsSettingModel != null) {
                if (applicationContext != null) {
                    if (hasPermissions(
                            applicationContext,
                            ClipsNewFragment.PERMISSIONSFOR33
                        )
                    ) {
                        startActivityForResult(Intent(context, QRCodeScan::class.java), QR_REQUEST_CODE)
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            ActivityCompat.requestPermissions(
                                this, arrayOf(
                                    Manifest.permission.READ_MEDIA_IMAGES,
                                    Manifest.permission.READ_MEDIA_VIDEO,
                                    Manifest.permission.READ_MEDIA_AUDIO,
                                    Manifest.permission.CAMERA
                                ), 1
                            )
                        } else {
                            if (hasPermissions(
                                    applicationContext,
                                    ClipsNewFragment.PERMISSIONS
                                )
                            ) {
                                startActivityForResult(
                                    Intent(context, QRCodeScan::class.java),
                                    QR_REQUEST_CODE
                                )
                            } else {
                                // isOpenGallery is set only on this pre-33 path, just before the
                                // PERMISSIONS set is requested with request code 1.
                                isOpenGallery = true
                                ActivityCompat.requestPermissions(
                                    this, ClipsNewFragment.PERMISSIONS, 1
                                )
                            }
                        }
                    }
                }
            } else {
                // Settings load first. The scan is not started when they arrive, so the row needs
                // another tap.
                getsettings(true)
            }
        } else {
            Toast.makeText(context, "Check Your Internet Connection", Toast.LENGTH_SHORT).show()
        }
    }

    private fun hasPermissions(context: Context, permissions: Array<String>): Boolean {
        // all() returns true for an empty array, so an empty permission set counts as granted;
        // otherwise every entry must be PERMISSION_GRANTED.
        return permissions.all {
            ActivityCompat.checkSelfPermission(
                context,
                it
            ) == PackageManager.PERMISSION_GRANTED
        }

    }

    private fun showEmailVerifiedDialog() {
        try {
            // The dialog gets a transparent window background, full width and wrapped height. It
            // closes only through the close icon or the action button.
            val dialog = Dialog(this)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(false)
            dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
            dialog.setContentView(R.layout.dialog_email_verify)
            dialog.window
            dialog.window!!.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            val tvGetCoins = dialog.findViewById<TextView>(R.id.tvGetCoins)
            val imgClose = dialog.findViewById<ImageView>(R.id.imgClose)
            val firstTimeImage: LottieAnimationView? = dialog.findViewById(R.id.first_time_Image)
            // A missing animation view throws through !!. That failure, or any other while the
            // dialog is built, is caught and printed, so the dialog does not appear.
            firstTimeImage!!.setAnimation(R.raw.emailanim)
            imgClose.setOnClickListener { dialog.dismiss() }
            // The action closes the dialog first, then opens OTPVerifyNew with requestType "1" and
            // isReturn false.
            tvGetCoins.setOnClickListener {
                dialog.dismiss()
                val intent = Intent(this@MoreDetailActivityNew, OTPVerifyNew::class.java)
                intent.putExtra("requestType", "1")
                intent.putExtra("isReturn", false)
                startActivity(intent)
            }
            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun indexExists(list: ArrayList<CoinsLeaderHistoryPayload>, index: Int): Boolean {
        // True only for indexes from 0 up to list.size - 1. With three items, index 2 gives true,
        // while 3 and -1 give false.
        return index >= 0 && index < list.size
    }

    fun getLocationGps(from: String?) {
    }
}
