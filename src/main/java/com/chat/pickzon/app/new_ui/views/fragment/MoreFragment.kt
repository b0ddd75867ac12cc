/*
 * Drives the app's "More" tab: a flat list of account actions, an expandable settings menu, a
 * banner slider with a coin leaderboard, and dialogs for password change, email verification and
 * logout. onCreateView wires the views and both menus, then onViewCreated resets the banner state
 * and starts the settings and mute-list requests, whose observers need the view lifecycle. Menu
 * taps route by item name or by group and child position to other screens, to the QR-based web
 * login (internet, settings, permissions, scanner, then a server call with the scanned text), or
 * to logout. Many paths cast the host to AppHomeScreenActivty and throw under any other host.
 */
package com.chat.pickzon.app.new_ui.views.fragment

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.ViewPager2
import app.cache.CacheApplication
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.chat.pickzon.R
import com.chat.pickzon.app.CustomFontTextView.NewFontEditText
import com.chat.pickzon.app.Simpleclasses.LoaderUtils
import com.chat.pickzon.app.activity.QRCodeScan
import com.chat.pickzon.app.activity.WebViewActivity
import com.chat.pickzon.app.dialog.ConfirmDialog
import com.chat.pickzon.app.model.MoreBannerModel
import com.chat.pickzon.app.new_ui.model_class.AppConfigResponse
import com.chat.pickzon.app.new_ui.model_class.ChangeCreatePassReq
import com.chat.pickzon.app.new_ui.model_class.DrawableItem
import com.chat.pickzon.app.new_ui.utils.ApiRequestUtils
import com.chat.pickzon.app.new_ui.utils.AppUtils
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils
import com.chat.pickzon.app.new_ui.viewModel.AccountViewModel
import com.chat.pickzon.app.new_ui.viewModel.MenuItem2
import com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository
import com.chat.pickzon.app.new_ui.views.activitys.AppHomeScreenActivty
import com.chat.pickzon.app.new_ui.views.activitys.ContactUsActivity
import com.chat.pickzon.app.new_ui.views.activitys.FeedSettingActivity
import com.chat.pickzon.app.new_ui.views.activitys.OTPVerifyNew
import com.chat.pickzon.app.new_ui.views.activitys.ProfileActivity
import com.chat.pickzon.app.new_ui.views.activitys.SavePostActivity
import com.chat.pickzon.app.new_ui.views.activitys.ShareReferActviity
import com.chat.pickzon.app.new_ui.views.activitys.VerificationUserActivity
import com.chat.pickzon.app.new_ui.views.activitys.coin.activity.CoinLeaderBoard
import com.chat.pickzon.app.new_ui.views.activitys.coin.activity.CoinRefer
import com.chat.pickzon.app.new_ui.views.activitys.notifications.MuteNotifications
import com.chat.pickzon.app.new_ui.views.activitys.page.PageList
import com.chat.pickzon.app.new_ui.views.activitys.page.PageManageActivityNew
import com.chat.pickzon.app.new_ui.views.adapter.BannerLeaderboardAdapter
import com.chat.pickzon.app.new_ui.views.adapter.ExpandableMenuAdapter
import com.chat.pickzon.app.new_ui.views.adapter.MoreListAdapter
import com.chat.pickzon.app.utils.AppLogger
import com.chat.pickzon.app.utils.NetworkUtils
import com.chat.pickzon.core.ActivityLauncher
import com.chat.pickzon.core.SessionManager
import com.chat.pickzon.core.UserSession
import com.chat.pickzon.core.model.EventMessage
import com.chat.pickzon.core.socket.MessageService
import com.chat.pickzon.core.socket.SocketManager
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import java.io.IOException
import app.billing.CoinsLeaderHistoryModel
import app.billing.CoinsLeaderHistoryPayload
import app.mitebex.MiteBexNewPayload
import org.json.JSONException
import org.json.JSONObject

/**
 * Keeps its state in mutable fields shared by the view setup, the menu listeners and the LiveData
 * observers. Most fields stay null until onCreateView or onViewCreated fills them.
 */
class MoreFragment :Fragment() {

    /**
     * Replaced during use: onCreateView builds a plain instance for the flat menu, while
     * getsettings, webLoginCall and call_Logout swap in the activity-scoped instance from
     * ViewModelProvider.
     */
    var extraViewModel: AccountViewModel? = null
    var nestedScroll: NestedScrollView? = null
    var viewroot: View? = null
    /**
     * Read once in onCreateView. notifyLogoutToServer sends it as the "from" value, so a later
     * change of user ID is not picked up.
     */
    private var uniqueCurrentID: String? = null
    var recyclerView: RecyclerView? = null
    private var sessionManager: SessionManager? = null
    var myListAdapter: MoreListAdapter?=null
    /**
     * Fragment-scoped. Each ViewModelProvider(this) lookup returns the same instance while the
     * fragment lives.
     */
    var feedsViewModel: SocialFeedRepository? = null

    var expandableListView: ExpandableListView? = null
    var expandableListAdapter: ExpandableMenuAdapter? = null
    /**
     * Top-level menu entries, filled by getExpandableListView in this order: 0 Profile, 1
     * Settings, 2 Saved Posts, 3 Notifications Settings, 4 Privacy & Terms, 5 Contact us, 6 Refer
     * & Earn or Share App. The expand and child-click listeners switch on these positions, so
     * reordering the adds changes what each tap opens.
     */
    var headerList: ArrayList<MenuItem2> = arrayListOf()
    /**
     * Results for this code and NOTISETTING_REQUEST_CODE come back to this fragment's
     * onActivityResult because those screens are started with the fragment's own
     * startActivityForResult.
     */
    private val FEEDSETTING_REQUEST_CODE = 102
    private val NOTISETTING_REQUEST_CODE = 103
    /**
     * Children per header, keyed by the header object itself. Only headers that report hasChildren
     * get an entry.
     */
    var childList: HashMap<MenuItem2, List<MenuItem2>> = HashMap()
    var profileList: MutableList<MenuItem2> = ArrayList()
    /**
     * Null until onViewCreated or recallOffAfterInternet sets an empty list. The slider code
     * dereferences it with !!, so it must be set before any banner method runs.
     */
    var bannerList: ArrayList<MoreBannerModel>?=null

    var imagePostSlider: ViewPager2? = null
    var tabLayout: TabLayout? = null
    var moreBannerSliderAdapter: BannerLeaderboardAdapter?=null
    /**
     * Starts as a placeholder with empty text, a null list and zero. getLastMonthHistory replaces
     * it with a status-1 response, and manageAdapter and openLeaderBoard pass it on.
     */
    var coinsLeaderHistoryModel: CoinsLeaderHistoryModel?=null
    var appVersionTextView: TextView? = null


    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment. It
     * schedules sliderRunnable, and onPause, onDetach and onDestroy each remove that callback.
     */
    private val sliderHandler = Handler()
    /**
     * Account settings response. openUpdatePassword, webLogin and webLoginCall act only when it is
     * set, and its isPassword, isMobileVerified and webLogin values choose their behaviour.
     */
    var clipsSettingModel: AppConfigResponse?=null
    /**
     * Latest mute settings from getMutenotificationlist, handed to MuteNotifications under the
     * "arraylist" extra. It stays null until a status-1 reply arrives.
     */
    var notifListdata: ArrayList<MiteBexNewPayload>? = null
    /**
     * Eye-toggle states of the three password fields. Because they are fragment fields, they keep
     * their values when the dialog is closed and opened again, so the first tap on a reopened
     * dialog depends on earlier taps.
     */
    var isCheckedPass=false
    var isCheckedPassOld=false
    var isCheckedPassConfirm=false
    /**
     * Set only right before permReqLauncher is launched. The launcher callback opens the scanner
     * only while this is true and then clears it.
     */
    var isOpenGallery=false

    /**
     * Request code of the QR scanner. onActivityResult hands the scanned text from this result to
     * webLoginCall.
     */
    val QR_REQUEST_CODE = 25

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_more, container, false)
        viewroot = view
        // This plain instance is used only to build morePageList below. Later calls replace it
        // with the activity-scoped one.
        extraViewModel = AccountViewModel()

        appVersionTextView = view.findViewById(R.id.appVersionTextView)
        expandableListView = view.findViewById(R.id.expandableListView)

        SessionManager.getInstance(activity).userCountryCode

        // Looks up this app's own package to show "Version - <versionName>". A lookup failure is
        // only logged, and the label keeps its layout text.
        try {
            var versionName =
                requireActivity().packageManager.getPackageInfo(requireActivity().packageName, 0).versionName
            appVersionTextView?.text = "Version - $versionName"
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        // The view model builds the flat list rows from the activity. The cast below assumes it
        // returns an ArrayList<DrawableItem>.
        var morePageList = extraViewModel!!.arrayListreturn(requireActivity())

        uniqueCurrentID = SessionManager.getInstance(context).currentUserID
        sessionManager = SessionManager.getInstance(context)
        recyclerView = view.findViewById(R.id.more_page_list)
        imagePostSlider=view.findViewById(R.id.imagePostSlider)
        tabLayout = view.findViewById<View>(R.id.tablayout) as TabLayout
        // Row taps are routed by the name the adapter passes back, not by position. Names other
        // than the two matched here do nothing.
        myListAdapter = MoreListAdapter(context, morePageList as  ArrayList<DrawableItem>,
            object : MoreListAdapter.OnMoreItemClickListener {
                override fun onItemClick(position: Int, itemName: String?) {
                    // itemName!! throws if the adapter passes null.
                    if (itemName!! == "logout") {

                        // Plain logout with isWebLogout false: after confirmation and while
                        // online, local session data is wiped.
                        logOut(false,getString(R.string.mobile_deactivate_msg))

                    }else if (itemName == "PickZon Web Login"){

                        // Same steps as webLogin(): internet first, then settings, then
                        // permissions, then the scanner.
                        var internet = NetworkUtils.isInternetConnected(context)
                        if (internet) {

                            // Without settings the scanner is not opened. getsettings(true)
                            // requests the settings again with the web-login flag instead.
                            if (clipsSettingModel != null) {
                                if (activity != null) {
                                    // PERMISSIONSFOR33 is checked first on every API level. When
                                    // every one of them is granted, the scanner opens at once.
                                    if (hasPermissions(
                                            activity as Context,
                                            ClipsNewFragment.PERMISSIONSFOR33
                                        )
                                    ) {
                                        startActivityForResult(Intent(context, QRCodeScan::class.java), QR_REQUEST_CODE)
                                    } else {
                                        // On API 33 and up the request goes through ActivityCompat
                                        // on the host activity with request code 1. Its result
                                        // therefore reaches the activity rather than
                                        // permReqLauncher.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                            ActivityCompat.requestPermissions(
                                                requireActivity(), arrayOf(
                                                    Manifest.permission.READ_MEDIA_IMAGES,
                                                    Manifest.permission.READ_MEDIA_VIDEO,
                                                    Manifest.permission.READ_MEDIA_AUDIO,
                                                    Manifest.permission.CAMERA,
                                                ), 1
                                            )
                                        } else {

                                            // Below API 33 the older permission set is checked. A
                                            // missing permission goes through permReqLauncher with
                                            // isOpenGallery set, so the grant callback can open
                                            // the scanner.
                                            if (hasPermissions(activity as Context, ClipsNewFragment.PERMISSIONS)) {
                                                startActivityForResult(Intent(context, QRCodeScan::class.java), QR_REQUEST_CODE)
                                            } else {
                                                isOpenGallery = true
                                                permReqLauncher.launch(ClipsNewFragment.PERMISSIONS)
                                            }
                                        }
                                    }
                                }
                            }
                            else{
                                getsettings(true)
                            }
                        } else {
                            Toast.makeText(context, "Check Your Internet Connection", Toast.LENGTH_SHORT).show()
                        }


                    }
                }

            })
        val logoutLayout: RelativeLayout = view.findViewById(R.id.tvLogout)
        val tvUsername: TextView = view.findViewById(R.id.tvUsername)
        val ivImage: ImageView = view.findViewById(R.id.ivImage)

        // Name and picture come from the SessionManager bound to the application context, not the
        // fragment's context.
        tvUsername.text = SessionManager.getInstance(CacheApplication.context).getnameOfCurrentUser()
        val image = SessionManager.getInstance(CacheApplication.context).userProfilePic
        // A stored picture path containing "./" is made absolute on the app's web host; replace
        // rewrites every occurrence, and a path without it is used unchanged.
        val userImage =image.replace("./", "https://apps.socialapp.example/")


        // An empty path skips Glide and leaves the layout's default image in place.
        if (userImage.isNotEmpty()) {
            Glide.with(this)
                .load(userImage).placeholder(CacheApplication.context?.resources?.getDrawable(R.drawable.ic_profile_placeholder))
                .into(ivImage)
        }

        // The fixed logout row uses the same confirm-then-clear path as the list's "logout" item.
        logoutLayout.setOnClickListener {

            logOut(false,getString(R.string.mobile_deactivate_msg))
        }

        recyclerView!!.layoutManager = LinearLayoutManager(getContext())
        recyclerView!!.addItemDecoration(
            DividerItemDecoration(
                recyclerView!!.context,
                DividerItemDecoration.VERTICAL
            )
        )
        // Nested scrolling is turned off so this list moves with the enclosing scroll container
        // rather than scrolling on its own.
        recyclerView!!.isNestedScrollingEnabled = false
        recyclerView!!.adapter = myListAdapter

        // Called last so that sessionManager, set above, is available to the menu builder, which
        // reads it with !!.
        getExpandableListView(viewroot)



        return view
    }

    /**
     * onPause, onDetach and onDestroy all cancel any pending auto-advance, so the runnable does
     * not move the pager once the fragment is off screen or gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        sliderHandler.removeCallbacks(sliderRunnable)
    }

    override fun onDetach() {
        super.onDetach()
        sliderHandler.removeCallbacks(sliderRunnable)
    }

    override fun onPause() {
        super.onPause()
        sliderHandler.removeCallbacks(sliderRunnable)
    }

    /**
     * Nothing restarts the auto-advance here. It is posted again only from onPageSelected.
     */
    override fun onResume() {
        super.onResume()
    }

    /**
     * Acts only when the value reports connected and SocketManager agrees. If the host's
     * isCallExit is not set, it then asks the host to exitGoLive. requireActivity() and the cast
     * throw if the fragment is detached or hosted elsewhere.
     */
    fun onSocketConnect(socketConnected: Boolean) {
        if (socketConnected) {
            if (SocketManager.getInstance().isConnected) {
                if (!(requireActivity() as AppHomeScreenActivty).isCallExit) {
                    (requireActivity() as AppHomeScreenActivty).exitGoLive()
                    AppLogger.d("MoreFragment ", " exitGoLive")
                }
            }
        }
    }

    /**
     * Observes with the fragment itself as owner, so the subscription lasts until the fragment is
     * destroyed. Null emissions are ignored.
     */
    fun observerView() {
        SocketManager.getInstance().onSocketConnect.observe(this, Observer { connected ->
            if (connected != null) {
                onSocketConnect(connected)
            }
        })
    }

    /**
     * The requests run here rather than in onCreateView because their observers use
     * viewLifecycleOwner, which exists only after onCreateView has returned the view. The banner
     * state is reset first because later banner code dereferences bannerList and
     * coinsLeaderHistoryModel with !!.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        coinsLeaderHistoryModel= CoinsLeaderHistoryModel("",null,0)
        bannerList= ArrayList()
        getsettings(false)
        getMutenotificationlist()

    }

    /**
     * Forwards to the host's loadGifFeedFragment only when the host is AppHomeScreenActivty. Other
     * hosts are ignored, and any exception is only logged.
     */
    fun getLocationGps(s: String?) {
        try {
            if (activity is AppHomeScreenActivty) {
                (activity as AppHomeScreenActivty?)!!.loadGifFeedFragment(s)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Opens the leaderboard with the current history model and redirect "view1". Until
     * getLastMonthHistory receives a status-1 reply, that model is the empty placeholder.
     */
    fun openLeaderBoard(){
        var intent= Intent(context,CoinLeaderBoard::class.java)
        intent.putExtra("leaderData",coinsLeaderHistoryModel)
        intent.putExtra("redirect","view1")
        startActivity(intent)
    }

    /**
     * Observed with the activity as owner, so the observer outlives this fragment's view. Each
     * status-1 emission stores the response, inserts an empty placeholder banner at index 0 and
     * rebuilds the slider adapter. For example, if bannerList held two items, it then holds three,
     * with the placeholder first.
     */
    fun getLastMonthHistory(month:Int,year:Int){
         feedsViewModel = ViewModelProvider(this).get(SocialFeedRepository::class.java)
         feedsViewModel!!.getLeaderBoardHistory(month, year).observe(
             requireActivity(),
             Observer { response ->
                 try {
                     if (response != null && response.status == 1) {
                         coinsLeaderHistoryModel=response
                         var dummyModel= MoreBannerModel("","","","",0)
                         bannerList!!.add(0,dummyModel)
                         manageAdapter()
                     }
                 } catch (e: IOException) {
                     e.printStackTrace()
                 }
             })
    }

    /**
     * Builds a non-cancelable dialog: back does nothing, and only the close icon or the coins
     * button dismisses it. The button opens OTPVerifyNew with requestType "1" and isReturn false.
     * Any failure while building it, such as a missing view, is logged before show() runs, so no
     * dialog appears.
     */
    fun showEmailVerifiedDialog() {
        try {
            val dialog = Dialog(requireContext())
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(false)
            // A transparent window background lets the layout's own shape show instead of the
            // default dialog frame.
            dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
            dialog.setContentView(R.layout.dialog_email_verify)
            dialog.window
            // Sets the dialog to full width, with its height fitted to the content.
            dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val tvGetCoins = dialog.findViewById<TextView>(R.id.tvGetCoins)
            val imgClose = dialog.findViewById<ImageView>(R.id.imgClose)
            val firstTimeImage = dialog.findViewById<LottieAnimationView>(R.id.first_time_Image)
            firstTimeImage!!.setAnimation(R.raw.emailanim)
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
     * Opens the create-or-change password dialog. It needs the settings response because
     * isPassword decides the mode; without it the user sees the internet-error toast and nothing
     * opens.
     */
    fun openUpdatePassword(){
        if (clipsSettingModel == null) {
            Toast.makeText(context, getString(R.string.internet_error), Toast.LENGTH_SHORT).show()
            return
        }

        // The full-screen style and MATCH_PARENT layout make the dialog cover the screen. With
        // setCancelable(false), the only ways out are the back arrow, the skip text and a
        // successful request.
        val dialog = Dialog(requireContext(), R.style.full_screen_dialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.update_account_password)
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        val tv_skip = dialog.findViewById<View>(R.id.notNowTextView) as TextView
        val tv_whats_new = dialog.findViewById<View>(R.id.continueTextView) as TextView

        val tv_text = dialog.findViewById<View>(R.id.tv_media_count) as TextView
        val linearOldPassword = dialog.findViewById<View>(R.id.linearOldPassword) as RelativeLayout
        val edt_Password = dialog.findViewById<View>(R.id.edt_Password) as NewFontEditText
        val edt_confirmPassword = dialog.findViewById<View>(R.id.edt_confirmPassword) as NewFontEditText
        val edt_Password_old = dialog.findViewById<View>(R.id.edt_Password_old) as NewFontEditText
        val iv_back_img = dialog.findViewById<View>(R.id.iv_back_img) as ImageView

        val imgShowPassOld = dialog.findViewById<View>(R.id.imgShowPassOld) as ImageView
        val imgShowPass = dialog.findViewById<View>(R.id.imgShowPass) as ImageView
        val imgShowPassConfirm = dialog.findViewById<View>(R.id.imgShowPassConfirm) as ImageView

        iv_back_img.setOnClickListener { dialog.dismiss() }

        // Each eye icon flips its flag. From false, the field gets PasswordTransformationMethod
        // (masked) and the white-eye icon; from true, the transformation is removed (plain text)
        // and the closed-eye icon shows. The saved selection is restored after the swap so the
        // cursor stays where the user left it.
        imgShowPass.setOnClickListener {
            val selectionStart = edt_Password.selectionStart
            val selectionEnd = edt_Password.selectionEnd
            if (!isCheckedPass) {
                isCheckedPass = true
                edt_Password.transformationMethod = PasswordTransformationMethod()
                edt_Password.setSelection(selectionStart, selectionEnd)
                imgShowPass.setImageDrawable(resources.getDrawable(R.drawable.ic_eye_white))
            } else {
                isCheckedPass = false
                edt_Password.transformationMethod = null
                edt_Password.setSelection(selectionStart, selectionEnd)
                imgShowPass.setImageDrawable(resources.getDrawable(R.drawable.ic_close_eye))
            }
        }

        // Same toggle as above for the confirm field, using its own flag.
        imgShowPassConfirm.setOnClickListener {
            val selectionStart = edt_confirmPassword.selectionStart
            val selectionEnd = edt_confirmPassword.selectionEnd
            if (!isCheckedPassConfirm) {
                isCheckedPassConfirm = true
                edt_confirmPassword.transformationMethod = PasswordTransformationMethod()
                edt_confirmPassword.setSelection(selectionStart, selectionEnd)
                imgShowPassConfirm.setImageDrawable(resources.getDrawable(R.drawable.ic_eye_white))
            } else {
                isCheckedPassConfirm = false
                edt_confirmPassword.transformationMethod = null
                edt_confirmPassword.setSelection(selectionStart, selectionEnd)
                imgShowPassConfirm.setImageDrawable(resources.getDrawable(R.drawable.ic_close_eye))
            }
        }

        // Same toggle for the old-password field, using its own flag.
        imgShowPassOld.setOnClickListener {
            val selectionStart = edt_Password_old.selectionStart
            val selectionEnd = edt_Password_old.selectionEnd
            if (!isCheckedPassOld) {
                isCheckedPassOld = true
                edt_Password_old.transformationMethod = PasswordTransformationMethod()
                edt_Password_old.setSelection(selectionStart, selectionEnd)
                imgShowPassOld.setImageDrawable(resources.getDrawable(R.drawable.ic_eye_white))
            } else {
                isCheckedPassOld = false
                edt_Password_old.transformationMethod = null
                edt_Password_old.setSelection(selectionStart, selectionEnd)
                imgShowPassOld.setImageDrawable(resources.getDrawable(R.drawable.ic_close_eye))
            }
        }

        // clipsSettingModel is non-null here: the top of this method returns without it. isPassword
        // 0 shows create mode, with the "Create Password" title and the old-password row hidden. 1
        // shows the old-password row.
        if (clipsSettingModel!!.isPassword==0){
            tv_text.setText("Create Password")
            linearOldPassword.visibility=View.GONE
        }else if (clipsSettingModel!!.isPassword==1){
            linearOldPassword.visibility=View.VISIBLE
        }



        // Validation stops at the first failure, in field order. A failure either marks the field
        // with an error or shows a toast, and only a fully valid form reaches the request.
        tv_whats_new.setOnClickListener {
            // These defaults (empty passwords, type 0) are overwritten by the branch that matches
            // isPassword.
            val changeCreatePass = ChangeCreatePassReq("", "", 0)
            if (clipsSettingModel!!.isPassword==0){
                if (edt_Password.text.toString().trim().length < 1){
                    edt_Password.error = "Please enter new password"
                    return@setOnClickListener
                }
                if (edt_confirmPassword.text.toString().trim().length < 1){
                    edt_confirmPassword.error = "Please enter confirm new password"
                    return@setOnClickListener
                }
                // Fields are compared after trimming, and newPassword is sent trimmed. Password
                // "abc12" with confirm "abc12 " passes this check, and "abc12" is sent.
                if (!edt_Password.text.toString().trim().equals(edt_confirmPassword.text.toString().trim())){
                    Toast.makeText(context, "New password and Confirm password should be same!", Toast.LENGTH_LONG).show()
                    return@setOnClickListener
                }
                // The format check runs on the confirm value, which the previous check has already
                // shown to match the new one.
                if (!ApiRequestUtils.isValidPasswordFormat(edt_confirmPassword.text.toString().trim())){
                    Toast.makeText(context, "Password length should be minimum 5. Contains with one character and one digit.", Toast.LENGTH_LONG).show()
                    return@setOnClickListener
                }
                changeCreatePass.type = 0
                // newPassword is taken from the confirm field. After the equality check, the two
                // hold the same trimmed text.
                changeCreatePass.newPassword = edt_confirmPassword.text.toString().trim()
                changeCreatePass.oldPassword = ""

            }else if (clipsSettingModel!!.isPassword==1){
                // Change mode checks the old password first, then applies the same new and confirm
                // rules as create mode.
                if (edt_Password_old.text.toString().trim().length < 1){
                    edt_Password_old.error = "Please enter old password"
                    return@setOnClickListener
                }
                if (edt_Password.text.toString().trim().length < 1){
                    edt_Password.error = "Please enter new password"
                    return@setOnClickListener
                }
                if (edt_confirmPassword.text.toString().trim().length < 1){
                    edt_confirmPassword.error = "Please enter confirm new password"
                    return@setOnClickListener
                }
                if (!edt_Password.text.toString().trim().equals(edt_confirmPassword.text.toString().trim())){
                    Toast.makeText(context, "New password and Confirm password should be same!", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                if (!ApiRequestUtils.isValidPasswordFormat(edt_confirmPassword.text.toString().trim())){
                    Toast.makeText(context, "Password length should be minimum 5. Contains with one character and one digit.", Toast.LENGTH_LONG).show()
                    return@setOnClickListener
                }
                changeCreatePass.type = 1
                changeCreatePass.newPassword = edt_confirmPassword.text.toString().trim()
                // The old password is sent trimmed, like the new one.
                changeCreatePass.oldPassword = edt_Password_old.text.toString().trim()
            }
            // Hides the keyboard, then sends the request. changeCreatePassword shows the loader
            // and is responsible for dismissing this dialog.
            LoaderUtils.hideSoftKeyboard(requireActivity())
            changeCreatePassword(changeCreatePass,dialog)

        }
        tv_skip.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }


    /**
     * Shows a blocking loader, then observes the request with the view lifecycle. Every emission
     * cancels the loader. Only status 1 closes the dialog and toasts the server message, so other
     * statuses leave the dialog open for another try.
     */
    private fun changeCreatePassword(changeCreatePassReq: ChangeCreatePassReq, dialog: Dialog){
        LoaderUtils.loadDialog(requireContext(), true, resources.getString(R.string.please_wait_msg))

        // ViewModelProvider(this) returns the fragment-scoped instance, the same one the other
        // requests here use.
        feedsViewModel = ViewModelProvider(this).get(SocialFeedRepository::class.java)
        feedsViewModel!!.changeCreatePassword(changeCreatePassReq)?.observe(
            viewLifecycleOwner,
            Observer { response ->
                LoaderUtils.cancel_dialog()
                if (response != null){
                    try {
                        if (response.status==1){
                            dialog.dismiss()
                            Toast.makeText(context, response.message, Toast.LENGTH_SHORT).show()
                        }
                    } catch (e: Exception) {
                        LoaderUtils.cancel_dialog()
                        e.printStackTrace()
                    }
                }

            })

    }


    /**
     * Registered as a property initializer because registerForActivityResult must be called before
     * the fragment is created. The callback opens the scanner only if every requested permission
     * was granted and isOpenGallery was set. A partial grant leaves the flag set.
     */
    private val permReqLauncher =  registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            if (permissions.entries.all { it.value } && isOpenGallery) {
                isOpenGallery = false
                startActivityForResult(Intent(context, QRCodeScan::class.java), QR_REQUEST_CODE)
            }
        }


    /**
     * Returns true only when every permission in the array is granted. all() on an empty array
     * gives true.
     */
    private fun hasPermissions(context: Context, permissions: Array<String>):
            Boolean = permissions.all {
        ActivityCompat.checkSelfPermission(
            context,
            it
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Swaps the last header between Refer & Earn and Share App after the host's refer flags
     * change. It does nothing before the menu is built, and any failure, such as a host that is
     * not AppHomeScreenActivty, is swallowed.
     */
    fun updateReferContent(){
        try {
            if (headerList.isNotEmpty()){
                // The share/refer entry is the last header, at position 6
                if ((activity as AppHomeScreenActivty).tinyDB.getInt("isReferWork")==1 || (activity as AppHomeScreenActivty).tinyDB.getInt("isReferWorkCoins")==1){
                    val entity = MenuItem2("Refer & Earn", true, false, R.drawable.ic_earn,"Earn money by referring", null)
                    this.headerList[6]=entity
                }else{
                    val entity = MenuItem2("Share App", true, false, R.drawable.shareimg, "Share app with your friends and family", null)
                    this.headerList[6]=entity
                }

                // The adapter refresh is posted to run 100 ms later through a new Handler on the
                // calling thread's looper.
                Handler().postDelayed({
                    expandableListAdapter!!.notifyDataSetChanged()
                }, 100)

            }


        }catch (_ignored:Exception){}

    }
    /**
     * Builds headerList and childList, attaches the adapter and installs the expand and
     * child-click listeners. headerList is cleared first so that a rebuild does not duplicate
     * entries, and the finished list always holds seven headers.
     */
    private fun getExpandableListView(view: View?) {

        val translateChild: MutableList<MenuItem2> = arrayListOf()
        val nodeChild: MutableList<MenuItem2> = arrayListOf()
        val viaSuspension: MutableList<MenuItem2> = arrayListOf()
        val taxOnline: MutableList<MenuItem2> = arrayListOf()
        val transferPrici: MutableList<MenuItem2> = arrayListOf()
        profileList = ArrayList()
        headerList.clear()

        // Profile header, at position 0. Its four children keep this order, which the child-click
        // listener relies on for childPosition 0 to 3.
        val header1 = MenuItem2("Profile", true, true,R.drawable.ic_profile_more, "Manage your profile", null)
        headerList.add(header1)

        val child1_1 =MenuItem2("My Profile", false, false, 1, "", null)
        profileList.add(child1_1)
        val child1_2 =MenuItem2("Verification Request", false, false, 1, "", null)
        profileList.add(child1_2)
        val child1_3=MenuItem2("Change Password", false, false, 1, "", null)
        profileList.add(child1_3)
        val child1_6 =MenuItem2("PickZon Web Login", false, false, 1, "", null)
        profileList.add(child1_6)

        // childList gets an entry only when the header reports hasChildren.
        if (header1.hasChildren) {
            childList[header1] = profileList
        }

        val header = MenuItem2("Business Profile", true, true,R.drawable.ic_businesss, "Manage your Business Profile settings", null)

        val child3 = MenuItem2("Business Profile", false, false,1, "", null)
        translateChild.add(child3)

        val child4 = MenuItem2("Create/Edit Business Profile", false, false,1, "", null)
        translateChild.add(child4)


        val header6 = MenuItem2("Groups", true, true, R.drawable.ic_group_more,"Manage your group activites", null)
        val child1 = MenuItem2("Create Group", true, true,1, "", null)
        nodeChild.add(child1)
        val child2 = MenuItem2("My Groups", true, true,1, "", null)
        nodeChild.add(child2)

        if (header6.hasChildren) {
            childList[header6] = viaSuspension
        }

        val header12 = MenuItem2("Mall Settings", true, true, R.drawable.ic_mall_more,"Manage your mall page setting", null)

        val child10 = MenuItem2("Buy Ad Credits", true, true,1, "", null)
        taxOnline.add(child10)

        val child11 = MenuItem2("Plan Details", true, true,1, "", null)
        taxOnline.add(child11)

        // These four-argument headers sit at positions 1 to 3 (Contact us, added later, is at 5).
        // They open screens straight from the expand listener.
        val header6a =MenuItem2("Settings", R.drawable.ic_feed_setting,"Manage Settings", null)
        headerList.add(header6a)

        val header6b =MenuItem2("Saved Posts", R.drawable.ic_saved_more,"Manage your saved posts", null)
        headerList.add(header6b)

        val header6c = MenuItem2("Notifications Settings", R.drawable.mutenotifications,"Manage your Notifications", null)
        headerList.add(header6c)

        // Position 4. Its children 0 to 3 are the verification policy, privacy policy, terms and
        // FAQ pages, in the order the child-click listener expects.
        val header13 =MenuItem2("Privacy & Terms", true, true,R.drawable.ic_other_more, "Manage your Privacy & Terms", null)
        headerList.add(header13)

        val child13_0 = MenuItem2("User Verification Policy", true, true,1, "", null)
        transferPrici.add(child13_0)
        val child13 = MenuItem2("Privacy Policy", true, true,1, "", null)
        transferPrici.add(child13)
        val child14 = MenuItem2("Terms & Conditions", true, true,1, "", null)
        transferPrici.add(child14)

        val child15 = MenuItem2("FAQ", true, true,1, "", null)
        transferPrici.add(child15)

        if (header13.hasChildren) {
            childList[header13] = transferPrici
        }



        // Position 5; opens Contact us without any internet check.
        val header7 =MenuItem2("Contact us", R.drawable.ic_support_more, "24*7 Support", null)
        headerList.add(header7)


        sessionManager!!.userCountryCode
        // Position 6 depends on the host's stored refer flags at build time: either flag equal to
        // 1 gives Refer & Earn, otherwise Share App. The cast throws if the host is not
        // AppHomeScreenActivty.
        if ((activity as AppHomeScreenActivty).tinyDB.getInt("isReferWork")==1 || (activity as AppHomeScreenActivty).tinyDB.getInt("isReferWorkCoins")==1){
            val entity = MenuItem2("Refer & Earn", true, false, R.drawable.ic_earn,"Earn money by referring", null)
            headerList.add(entity)
        }else{
            val entity = MenuItem2("Share App", true, false, R.drawable.shareimg, "Share app with your friends and family", null)
            headerList.add(entity)
        }



        expandableListAdapter = ExpandableMenuAdapter(
            requireContext(),
            headerList,
            childList
        )
        expandableListView?.setAdapter(expandableListAdapter)

        // Expanding a header acts as a tap. Positions 1, 2, 3, 5 and 6 launch a screen or the
        // share sheet, while 0 and 4 only expand. The refer flags are read again at each
        // expansion, so routing follows the current flags even if the header text is stale.
        // Positions 1 to 3 and 5 behave the same in both branches.
        expandableListView?.setOnGroupExpandListener { groupPosition ->
            sessionManager!!.userCountryCode
            if ((activity as AppHomeScreenActivty).tinyDB.getInt("isReferWork")==1 || (activity as AppHomeScreenActivty).tinyDB.getInt("isReferWorkCoins")==1){
                when(groupPosition){


                    6 ->{

                        // With refer on, isReferWork takes priority: if both flags are set,
                        // ShareReferActviity opens; if only isReferWorkCoins is set, CoinRefer
                        // opens.
                        if ((activity as AppHomeScreenActivty).tinyDB.getInt("isReferWork")==1){
                            val intent = Intent(
                                requireContext(),
                                ShareReferActviity::class.java
                            )
                            startActivity(intent)
                        }else if ((activity as AppHomeScreenActivty).tinyDB.getInt("isReferWorkCoins")==1){
                            val intent = Intent(
                                requireContext(),
                                CoinRefer::class.java
                            )
                            startActivity(intent)
                        }


                    }

                    // Settings needs internet and silently does nothing offline. Its result
                    // returns to onActivityResult under FEEDSETTING_REQUEST_CODE.
                    1->{
                        var internet = NetworkUtils.isInternetConnected(activity)
                        if (internet) {
                            val intent = Intent(
                                activity,
                                FeedSettingActivity::class.java
                            )
                            startActivityForResult(intent, FEEDSETTING_REQUEST_CODE)
                        }

                    }
                    2->{

                        var internet = NetworkUtils.isInternetConnected(activity)
                        if (internet) {
                            val intent = Intent(
                                activity,
                                SavePostActivity::class.java
                            )
                            intent.putExtra("call_page","feed_home")
                            // Started through the activity with code 15, so the result goes to the
                            // host activity's onActivityResult, not to this fragment's.
                            activity?.startActivityForResult(intent, 15)
                        }

                    }
                    // Notification settings receive the last loaded mute list, which is null if
                    // none has arrived yet. A "reload" reply refreshes the list.
                    3 -> {
                        var internet = NetworkUtils.isInternetConnected(activity)
                        if (internet) {
                            val intent = Intent(
                                activity,
                                MuteNotifications::class.java
                            )
                            intent.putExtra("arraylist", notifListdata)
                            startActivityForResult(intent, NOTISETTING_REQUEST_CODE)
                        }
                    }

                    5 ->{
                        val intent =Intent(
                            requireContext(),
                            ContactUsActivity::class.java
                        )
                        startActivity(intent)
                    }
                }
            }else
                when (groupPosition) {
                    1->{
                        var internet = NetworkUtils.isInternetConnected(activity)
                        if (internet) {
                            val intent = Intent(
                                activity,
                                FeedSettingActivity::class.java
                            )
                            startActivityForResult(intent, FEEDSETTING_REQUEST_CODE)
                        }

                    }
                    2->{
                        var internet = NetworkUtils.isInternetConnected(activity)
                        if (internet) {
                            val intent = Intent(
                                activity,
                                SavePostActivity::class.java
                            )
                            intent.putExtra("call_page","feed_home")
                            activity?.startActivityForResult(intent, 15)
                        }
                    }
                    3 -> {
                        var internet = NetworkUtils.isInternetConnected(activity)
                        if (internet) {
                            val intent = Intent(
                                activity,
                                MuteNotifications::class.java
                            )
                            intent.putExtra("arraylist", notifListdata)
                            startActivityForResult(intent, NOTISETTING_REQUEST_CODE)
                        }

                    }

                    5 ->{
                        val intent=Intent(
                            requireContext(),
                            ContactUsActivity::class.java
                        )
                        startActivity(intent)
                    }
                    // Share App sends a plain-text ACTION_SEND with the app name as subject and
                    // the store link as text, shown in a chooser titled "Share". view here is
                    // viewroot, which is set before this method is called.
                    6 ->{


                        val sendIntent: Intent = Intent(Intent.ACTION_SEND)
                        sendIntent.putExtra(
                            Intent.EXTRA_SUBJECT,
                            view!!.context.getString(R.string.app_name)
                        )
                        sendIntent.putExtra(
                            Intent.EXTRA_TEXT,
                            "\nDownload the app & stay entertained!\n" +
                                "https://play.google.com/store/apps/details?id=com.chat.pickzon" + "\n"
                        )
                        sendIntent.setType("text/plain")
                        view.context.startActivity(Intent.createChooser(sendIntent, "Share"))
                    }
                }
        }



        // Child taps route by group and child position in headerList order. The listener always
        // returns true, marking every child click as handled.
        expandableListView?.setOnChildClickListener { parent, v, groupPosition, childPosition, id ->
            when(groupPosition){
                0 ->{
                    if (childPosition==0) {
                        val intent =Intent(
                            requireContext(),
                            ProfileActivity::class.java)
                        // If the session has no user ID, it is filled from the stored profile's
                        // _id before being read back as followed_Id. A failed lookup is only
                        // logged, and followed_Id then stays empty or null.
                        val currentUserID = SessionManager.getInstance(context).currentUserID
                        if (currentUserID.isNullOrEmpty()) {
                            try {
                                val profileName = AppUtils.getProfileName(requireActivity())
                                if (!profileName._id.isNullOrEmpty()) {
                                    SessionManager.getInstance(context).currentUserID = profileName._id
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        val followedId = SessionManager.getInstance(requireContext()).currentUserID
                        val profileName = AppUtils.getProfileName(requireContext())
                        if (profileName != null) {
                            intent.putExtra("firstname", profileName.name)
                        }
                        intent.putExtra("followed_Id", followedId)
                        Log.d("PrintLuckyGooooo", "YesssssGOGOGKOGKOGKG")
                        startActivity(intent)
                    } else if (childPosition==1) {
                        val intent =Intent(
                            requireContext(),
                            VerificationUserActivity::class.java)
                        startActivity(intent)
                    } else if (childPosition==2) {
                        openUpdatePassword()
                    } else if (childPosition==3) {
                        // Child 3 starts the same web-login steps as the flat list item.
                        webLogin()
                    } else if (childPosition==4) {
                        if (clipsSettingModel!!.isMobileVerified==1){
                            ActivityLauncher.launchChangenumber2(requireActivity())
                        }
                    }
                }

                // Group 1 child 0 opens page management with from=detail. Child 1 opens the page
                // list through the host activity with code 15.
                1->{
                     if (childPosition==0) {
                         val intent = Intent(
                             requireContext(),
                             PageManageActivityNew::class.java
                         )
                         intent.putExtra("from", "detail")
                         startActivity(intent)
                     } else if (childPosition == 1) {
                         val intent = Intent(
                             requireContext(),
                             PageList::class.java
                         )
                         activity?.startActivityForResult(intent, 15)
                     }

                }
                // Privacy & Terms pages open in WebViewActivity. Children 0 and 3 pass a pageTitle
                // extra, while children 1 and 2 pass a page_type extra instead.
                4->{
                    if (childPosition==0){
                        val intent = Intent(requireContext(), WebViewActivity::class.java)
                        intent.putExtra("url", "https://www.socialapp.example/app-user-green-badge-policy")
                        intent.putExtra("pageTitle", "User Verification Policy")
                        startActivity(intent)
                    }else if (childPosition==1){
                        val intent = Intent(requireContext(), WebViewActivity::class.java)
                        intent.putExtra("url", "https://www.socialapp.example/app-privacy-policy")
                        intent.putExtra("page_type","privacy")
                        startActivity(intent)
                    }else if (childPosition==2){
                        val intent = Intent(requireContext(), WebViewActivity::class.java)
                        intent.putExtra("url", "https://www.socialapp.example/app-terms")
                        intent.putExtra("page_type","terms")
                        startActivity(intent)
                    }else if (childPosition==3){
                        val intent = Intent(requireContext(), WebViewActivity::class.java)
                        intent.putExtra("url", "https://www.socialapp.example/app-faq")
                        intent.putExtra("pageTitle", "FAQ")
                        startActivity(intent)
                    }
                }

            }

            true
        }

    }


    /**
     * Sends the scanned text with the current user ID, the device's ANDROID_ID and the settings'
     * webLogin value; nothing is sent when webLogin is null. Both outcomes toast the server
     * message, except that a non-1 status with a null message shows nothing. strData!! throws when
     * the scan result had no QRData extra.
     */
    private fun webLoginCall(strData: String? ){
        val androidId = Settings.Secure.getString(requireContext().contentResolver, Settings.Secure.ANDROID_ID)

        // Activity-scoped, so this is the same instance that getsettings and call_Logout use.
        extraViewModel= ViewModelProvider(requireActivity()).get(AccountViewModel::class.java)
        clipsSettingModel!!.webLogin?.let {
            extraViewModel!!.webloginapi(strData!!, SessionManager.getInstance(activity).currentUserID,
                androidId, it).observe(viewLifecycleOwner, Observer { response ->

                    if (response!=null){
                        if (response.status==1){

                                Toast.makeText(context, response.message, Toast.LENGTH_LONG).show()

                        }else{
                            if (response.message!=null)

                                Toast.makeText(context, response.message, Toast.LENGTH_LONG).show()
                        }
                    }
                })
        }

    }
    /**
     * Checks run in order: internet, then settings, then permissions. Each failed stage stops
     * before the scanner opens, and missing settings trigger a refetch with the web-login flag.
     */
    private fun webLogin() {
        var internet = NetworkUtils.isInternetConnected(context)
        if (internet) {

            if (clipsSettingModel != null) {
                if (activity != null) {
                    if (hasPermissions(
                            activity as Context,
                            ClipsNewFragment.PERMISSIONSFOR33
                        )
                    ) {
                        startActivityForResult(Intent(context, QRCodeScan::class.java), QR_REQUEST_CODE)
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            ActivityCompat.requestPermissions(
                                requireActivity(), arrayOf(
                                    Manifest.permission.READ_MEDIA_IMAGES,
                                    Manifest.permission.READ_MEDIA_VIDEO,
                                    Manifest.permission.READ_MEDIA_AUDIO,
                                    Manifest.permission.CAMERA,
                                ), 1
                            )
                        } else {

                            if (hasPermissions(activity as Context, ClipsNewFragment.PERMISSIONS)) {
                                startActivityForResult(Intent(context, QRCodeScan::class.java), QR_REQUEST_CODE)
                            } else {
                                isOpenGallery = true
                                permReqLauncher.launch(ClipsNewFragment.PERMISSIONS)
                            }
                        }
                    }
                }
            }
            else{
                getsettings(true)
            }
        } else {
            Toast.makeText(context, "Check Your Internet Connection", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Advances the banner pager by one page and wraps to the first page after the last. With three
     * banners, item 0 goes to 1, 1 goes to 2, and 2 goes back to 0. Any failure, such as a null
     * pager or list, is logged and the pager stays where it is.
     */
    val sliderRunnable = Runnable {
        try {
            if (imagePostSlider!!.currentItem == bannerList!!.size - 1) {
                imagePostSlider!!.currentItem = 0
            } else if (imagePostSlider!!.currentItem <= bannerList!!.size) {
                imagePostSlider!!.currentItem = imagePostSlider!!.currentItem + 1
            } else {
                imagePostSlider!!.currentItem = 0
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Performs the same reset and requests as onViewCreated, for use when connectivity returns.
     * The leaderboard placeholder and an empty banner list replace earlier data before the new
     * replies arrive.
     */
    fun recallOffAfterInternet(){
        coinsLeaderHistoryModel= CoinsLeaderHistoryModel("",null,0)
        bannerList= ArrayList()
        getsettings(false)
        getMutenotificationlist()
    }

    /**
     * Member extension that attaches a TabLayoutMediator with an empty configure block. The tabs
     * get no text or icon and act only as page indicators, one per adapter item.
     */
    fun TabLayout.setupWithViewPager(viewPager: ViewPager2, bannerList: ArrayList<MoreBannerModel>) {
        TabLayoutMediator(this, viewPager) { tab, position -> }.attach()
    }



    /**
     * Builds a new adapter on every call from the current bannerList and leaderboard model, then
     * links the tab indicators when there is more than one banner. Both must already be non-null.
     */
    fun manageAdapter(){
        moreBannerSliderAdapter= BannerLeaderboardAdapter(requireActivity(),bannerList!!,imagePostSlider!!,this,PickzonAppUtils.isLeaderboard(),coinsLeaderHistoryModel!!)
        imagePostSlider?.adapter=moreBannerSliderAdapter
        if (bannerList!!.size>1){
            tabLayout!!.setupWithViewPager(imagePostSlider!!,bannerList!!)
        }

    }
    /**
     * Turns on the slider's paging effects and auto-advance only when there are at least two
     * banners.
     */
    fun sliderBanneronMore(){
        if (bannerList!!.size>1){
            AppLogger.d("OpenedBanner","Yesssss")
            managePagination()
        }
    }


    /**
     * The touch listener replaces any previous one, but each call registers an additional
     * page-change callback, and that callback is what posts the auto-advance.
     */
    private fun managePagination(){

        // Turning off clipping lets neighbouring pages draw past the pager's padding, so their
        // edges peek in.
        imagePostSlider!!.clipToPadding = false;
        imagePostSlider!!.clipChildren = false;
        if (bannerList!!.size>1){
            // Keeps every banner page laid out, so offscreen pages already exist when the scale
            // effect reaches them.
            imagePostSlider!!.offscreenPageLimit=bannerList!!.size
        }

        // ViewPager2's first child is its internal RecyclerView, and the overscroll glow is turned
        // off on it.
        val recyclerView = imagePostSlider!!.getChildAt(0)
        recyclerView.overScrollMode = View.OVER_SCROLL_NEVER

        val compositePageTransformer = CompositePageTransformer()
        // Scales page height by distance from the centre: position 0 gives 1.0, a neighbour at ±1
        // gives 0.85, and a page halfway at 0.5 gives 0.925.
        compositePageTransformer.addTransformer { page, position ->
            page.scaleY = (1 - Math.abs(position)) * 0.15f + 0.85f
        }
        imagePostSlider!!.setPageTransformer(compositePageTransformer)

        // A finger down cancels the pending advance. Returning false lets the pager still handle
        // the swipe.
        imagePostSlider!!.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                sliderHandler.removeCallbacks(sliderRunnable)
            }
            false
        }

        imagePostSlider!!.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            var oldPosition = 0
            // Every page selection, whether by swipe or by the runnable, restarts a 9-second
            // timer, so the slider advances 9 s after the last change.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                if (bannerList!!.size > 1) {
                    sliderHandler.removeCallbacks(sliderRunnable)
                    sliderHandler.postDelayed(sliderRunnable, 9000)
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
     * True when the index lies inside the list. With size 3, indices 0 to 2 pass, while 3 and -1
     * fail.
     */
    fun indexExists(arrayList: ArrayList<CoinsLeaderHistoryPayload>, index: Int): Boolean{
        return index >= 0 && index < arrayList.size
    }


    /**
     * Handles results from screens started through this fragment. Each branch requires RESULT_OK,
     * and data!! throws if the returning screen set no intent.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == QR_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // A missing QRData extra gives null, and webLoginCall's strData!! then throws.
            val qrData = data!!.getStringExtra("QRData")

            try {
                webLoginCall(qrData)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        // A feed-settings reply with "reload" = "yes" (exact case) makes the host reset to product
        // and feed position zero. A missing extra compares false.
        if (requestCode == FEEDSETTING_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            try {
                val jsonObj = data!!.getStringExtra("reload")
                if (jsonObj.equals("yes",false)) {
                    (activity as AppHomeScreenActivty?)!!.gotoProductfromFeeds(0)
                    (activity as AppHomeScreenActivty?)!!.gotoFeedZero()
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        // The same "yes" reply from notification settings refetches the mute list.
        if (requestCode == NOTISETTING_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            try {
                val jsonObj = data!!.getStringExtra("reload")
                if (jsonObj.equals("yes",false)) {
                    getMutenotificationlist()
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Sends the logout request for the stored phone number behind a blocking loader. Callers run
     * this before wiping local data, so the phone number is still in the session when it is read
     * here.
     */
    private fun call_Logout(isWebLogout:Boolean,s:String) {
        LoaderUtils.loadDialog(requireContext(), true, resources.getString(R.string.please_wait_msg))
        extraViewModel= ViewModelProvider(requireActivity()).get(AccountViewModel::class.java)
        var phone = SessionManager.getInstance(requireActivity()).phoneNumberOfCurrentUser
        extraViewModel!!.callNewLogout(phone).observe(viewLifecycleOwner, LogoutObserver())
    }

    /**
     * Static nested observer that only closes the loader on any emission, null included. It holds
     * no reference to the fragment.
     */
    private class LogoutObserver : Observer<Any?> {
        override fun onChanged(response: Any?) {
            LoaderUtils.cancel_dialog()
        }
    }

    /**
     * Asks for confirmation with the given message. Confirming starts the server logout and clears
     * all notifications at once. Then, online only, it either tells the web session to log out
     * (isWebLogout true) or wipes local data. Offline, the server request has already started,
     * local data stays and a toast appears.
     */
    fun logOut(isWebLogout:Boolean,msg:String) {
        val temp: ConfirmDialog = ConfirmDialog()
        temp.setNegativeButtonText(getString(R.string.cancel))
        temp.setPositiveButtonText(getString(R.string.confirm))
        temp.setMessage(msg)

        temp.setCustomDialogCloseListener(object : ConfirmDialog.ConfirmDialogListener {
            override fun onPositiveButtonClick() {
                call_Logout(isWebLogout,msg)
                (activity?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                    .cancelAll()

                var internet = NetworkUtils.isInternetConnected(context)
                if (internet) {
                    if (isWebLogout) {
                        notifyLogoutToServer()
                    } else {
                        // Local data is wiped in this order: user session, shared prefs, message
                        // database, SessionManager logout, then the host's tinyDB and chat data.
                        // Each host step sits behind a null check on the host field.
                        UserSession(context).clearData()
                        SessionManager.getInstance(context).clearSharedPrefs()

                        MessageService.clearDB(context)
                        sessionManager!!.logoutUser(false)

                        if ((activity as AppHomeScreenActivty).tinyDB!=null){
                            (activity as AppHomeScreenActivty).tinyDB.clear()
                        }
                        if ((activity as AppHomeScreenActivty).feedsChatViewModel!=null){
                            (activity as AppHomeScreenActivty).deleteChatData()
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
                temp.dismiss()
            }
        })

        // show() needs the host's fragment manager, and the !! throws if the fragment is detached.
        val fragmentManager = activity?.supportFragmentManager
        temp.show(fragmentManager!!, "Delete member alert")
    }

    /**
     * Posts a "mobileToWebLogout" event on the default EventBus, carrying this user's ID as "from"
     * for its subscribers. A JSONException is dropped silently.
     */
    private fun notifyLogoutToServer() {
        try {
            val messageObject = JSONObject()
            messageObject.put("from", uniqueCurrentID)

            val event = EventMessage()
            event.eventName = "mobileToWebLogout"
            event.messageObject = messageObject
            org.greenrobot.eventbus.EventBus.getDefault().post(event)
        } catch (e: JSONException) {
        }
    }

    /**
     * Logout without confirmation. It starts the server logout and clears notifications; when
     * online, it both posts the web logout event and wipes local data in the same order as logOut.
     * Offline, only a toast shows.
     */
    fun logoutALLRequest() {
        val msg = getString(R.string.mobile_deactivate_msg)
        call_Logout(true,msg)
        (activity?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            .cancelAll()

        var internet = NetworkUtils.isInternetConnected(context)
        if (internet) {
            notifyLogoutToServer()
            UserSession(context).clearData()
            SessionManager.getInstance(context).clearSharedPrefs()

            MessageService.clearDB(context)
            sessionManager!!.logoutUser(false)
            if ((activity as AppHomeScreenActivty).tinyDB!=null){
                (activity as AppHomeScreenActivty).tinyDB.clear()
            }
            if ((activity as AppHomeScreenActivty).feedsChatViewModel!=null){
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
     * Fetches mute settings into notifListdata on a status-1 reply. A payload that is not an
     * ArrayList throws after notifListdata was reset, leaving it an empty list. It uses the view
     * lifecycle, so it must run after the view exists.
     */
    private fun getMutenotificationlist(){

        feedsViewModel = ViewModelProvider(this).get(SocialFeedRepository::class.java)
        feedsViewModel!!.getNotificationSetting()?.observe(viewLifecycleOwner,  Observer { response ->
            if (response!=null){
                try {
                    if (response.status==1){
                        notifListdata = ArrayList()
                        notifListdata = response.payload as ArrayList<MiteBexNewPayload>
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * Opens a profile for the given user ID and name. context?. makes it do nothing when the
     * fragment has no context.
     */
    fun openProfile( followed_Id : String,firstname :String) {
        val intent = Intent(
            context,
            ProfileActivity::class.java
        )
        intent.putExtra(
            "firstname",
            firstname
        )
        intent.putExtra(
            "followed_Id",
            followed_Id
        )
        context?.startActivity(intent)

    }
    /**
     * Fetches account settings for the stored phone number through the activity-scoped view model
     * and hands each reply, with the isWebLogin flag, to SettingsObserver. It uses
     * viewLifecycleOwner, so it must not run before onCreateView returns.
     */
    fun getsettings(isWebLogin :Boolean) {
        extraViewModel= ViewModelProvider(requireActivity()).get(AccountViewModel::class.java)
        var phone = SessionManager.getInstance(requireActivity()).phoneNumberOfCurrentUser
        extraViewModel!!.getsettings(phone).observe(viewLifecycleOwner, SettingsObserver(this,isWebLogin))
    }
}
