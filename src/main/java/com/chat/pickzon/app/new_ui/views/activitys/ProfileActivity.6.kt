package com.chat.pickzon.app.new_ui.views.activitys

import androidx.core.content.ContextCompat

import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cache.CacheApplication
import callbacks.ApiFeedsCallBack
import com.chat.pickzon.R
import com.chat.pickzon.app.Following.FollowingUser
import com.chat.pickzon.app.Simpleclasses.LoaderUtils
import com.chat.pickzon.app.new_ui.model_class.UserProfile4
import com.chat.pickzon.app.new_ui.model_class.UserInfoProfile
import com.chat.pickzon.app.new_ui.utils.MediaHelpers
import com.chat.pickzon.app.new_ui.utils.TinyDB
import com.chat.pickzon.app.new_ui.viewModel.ClipViewModel
import com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository
import com.chat.pickzon.app.new_ui.views.fragment.ProfileFeedsFragment.ProfileFeedsListener
import com.chat.pickzon.app.utils.CustomViewPager
import com.chat.pickzon.app.widget.CircleImageView
import com.chat.pickzon.core.BaseActivity
import com.chat.pickzon.core.SessionManager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.tabs.TabLayout
import io.github.armcha.autolink.AutoLinkTextView

class ProfileActivity : BaseActivity(),
    ApiFeedsCallBack,
    View.OnClickListener,
    ProfileFeedsListener {
    var searchKey: String? = ""
    private var followed_id: String? = null
    private var followed_msisdn: String? = null

    private var isOpnedAllFragment = false

    private var accountPrivateTextView: LinearLayout? = null

    private var toolbar_title: TextView? = null
    private lateinit var toolbarCollap: Toolbar

    private  lateinit var toolbarInView: Toolbar
    private lateinit var coinWallet: ImageView
    private lateinit var tvContact: LinearLayout

    private var isOwnProfile = false

    private var linearCommonFriends: LinearLayout? = null
    private lateinit var txtCommonFriends: TextView
    private lateinit var imgcommonFriend1: CircleImageView
    private lateinit var imgcommonFriend2: CircleImageView

    private var followBtn: LinearLayout? = null
    private var moreImageView: ImageView? = null
    private var backButton: ImageView? = null

    private  var msgBtn: LinearLayout? = null
    private var msgText: TextView? = null


    private var follow_unfollow_Layout: RelativeLayout? = null

    private var userInfoFeed: UserProfile4? = null
    private var progressDialog: ProgressDialog? = null
    private var userInfoProfileIntent: UserInfoProfile? = null
    private  var userNameTextView: TextView? = null
    private var ticktockTextView: TextView? = null
    private var tabLinearLayout: LinearLayout? = null
    private var verifyImageView: ImageView? = null
    private var talentCatImg: ImageView? = null
    private var giftbadgetype: ImageView? = null
    private lateinit var txtfollowTool: TextView
    private lateinit var aboutDesc: AutoLinkTextView

    private lateinit var txtLivesIn: TextView
    private lateinit var txtUserMobile: TextView
    private lateinit var txtUserEmail: TextView
    private  var txtEditProfile: TextView? = null
     private var txtFrndReq: TextView? = null
     private var txtBlockList: TextView? = null
    private var  txtFollow: TextView? = null
    private lateinit var txtProfile: TextView
    private lateinit var progress_bar: ProgressBar
    private lateinit var progress_bar_main: ProgressBar
    private lateinit var linearProfile: LinearLayout

    private  var three_dot_icon: ImageView? = null
    private  var cover_image: ImageView? = null



    private var userprofile1: de.hdodenhof.circleimageview.CircleImageView? = null
    private lateinit var txtWebLink: AutoLinkTextView
    private lateinit var follower_count_txt: TextView
    private  lateinit var following_count_txt: TextView
    private lateinit var angel_count_txt: TextView
    private lateinit var post_count_txt: TextView
    private   var post_layout: LinearLayout? = null
    private   var fans_layout: LinearLayout? = null
    private   var Angle_layout: LinearLayout? = null
    private   var following_layout: LinearLayout? = null
    private lateinit var shareVerifyImageView: ImageView
    private lateinit var linearLivesIn: LinearLayout
    private lateinit var linearFollow: LinearLayout
    private lateinit var linearOwnProfileEdit: LinearLayout
    private lateinit var backMainView: ImageView
    private var imagenotileftlogo:LinearLayout? = null
    private lateinit var viewPager: CustomViewPager
    private lateinit var tabLayout: TabLayout
    private var friendSuggestionRecyclerView: RecyclerView? = null
    private  lateinit var viewIndication: LinearLayout
    private lateinit var item: FollowingUser
     private lateinit var tinyDB: TinyDB
    private lateinit var clipsViewModel: ClipViewModel
    private lateinit var apiFeedsCallBack: ApiFeedsCallBack


    /**
     * Setup order matters: views are bound first, then the followed user is resolved from the
     * intent, then tabs and the pager are wired last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.profile_main_view_new)
        MediaHelpers.setStatusBarTranslucent(false, this)

        toolbarCollap = findViewById(R.id.toolbar)
        toolbarInView = findViewById(R.id.toolbarInView)
        viewIndication = findViewById(R.id.viewIndication)

        coinWallet = findViewById(R.id.coinWallet)
        talentCatImg = findViewById(R.id.talentCatImg)
        // The coin wallet and the view indicator start hidden, and nothing in this method shows
        // them again.
        coinWallet.visibility = View.GONE
        viewIndication.visibility = View.GONE
        tvContact = findViewById(R.id.tvContact)
        setFeedsViewModel(SocialFeedRepository())
        toolbarCollap.title = ""
        toolbarInView.title = ""
        // Reset on every create, so a recreated activity does not carry the flag over from its
        // saved state.
        isOpnedAllFragment = false

        tinyDB = TinyDB(this)
        clipsViewModel = ClipViewModel()

        item = FollowingUser()



        friendSuggestionRecyclerView = findViewById(R.id.friendSuggestionRecyclerView)
        aboutDesc = findViewById(R.id.aboutDesc)
        txtUserMobile = findViewById(R.id.txtUserMobile)
        txtUserEmail = findViewById(R.id.txtUserEmail)
        aboutDesc.setAutoLinkMask(0x1)
        aboutDesc.a(io.github.armcha.autolink.MODE_URL)
        cover_image =findViewById(R.id.cover_image)
        shareVerifyImageView = findViewById(R.id.shareVerifyImageView)
        linearCommonFriends = findViewById(R.id.linearCommonFriends)
        txtCommonFriends = findViewById(R.id.txtCommonFriends)
        imgcommonFriend1 = findViewById(R.id.imgcommonFriend1)
        imgcommonFriend2 = findViewById(R.id.imgcommonFriend2)

        txtfollowTool = findViewById(R.id.txtfollowTool)
        txtFollow = findViewById(R.id.txtFollow)
        txtWebLink = findViewById(R.id.txtWebLink)
        linearFollow = findViewById(R.id.linearFollow)
        moreImageView = findViewById(R.id.moreImageView)

        viewPager = findViewById(R.id.viewpager)
        tabLayout = findViewById(R.id.tablayout)


        toolbar_title = findViewById(R.id.txtTitle)
        linearLivesIn = findViewById(R.id.linearLivesIn)
        linearProfile = findViewById(R.id.linearProfile)

        verifyImageView = findViewById(R.id.verifyImageView)
        imagenotileftlogo = findViewById(R.id.imagenotileftlogo)
        imagenotileftlogo!!.setOnClickListener(this)
        txtLivesIn = findViewById(R.id.txtLivesIn)

        txtProfile = findViewById(R.id.txtProfile)
        linearOwnProfileEdit = findViewById(R.id.linearOwnProfileEdit)
        // Non-cancelable, so back presses cannot dismiss it while it is showing.
        progressDialog = ProgressDialog(this)
        progressDialog!!.setCancelable(false)
        progressDialog!!.setMessage("Please Wait....")
        tabLinearLayout = findViewById(R.id.tabLinearLayout)
        ticktockTextView = findViewById(R.id.ticktockTextView)
        userNameTextView = findViewById(R.id.userNameTextView)
        giftbadgetype = findViewById(R.id.giftbadgetype)
        giftbadgetype!!.visibility = View.GONE
        userprofile1 = findViewById(R.id.userprofile1)
        follower_count_txt = findViewById(R.id.follower_count_txt)
        following_count_txt = findViewById(R.id.following_count_txt)
        angel_count_txt = findViewById(R.id.angel_count_txt)
        txtEditProfile = findViewById(R.id.txtEditProfile)
        txtEditProfile!!.setOnClickListener(this)

        txtFrndReq = findViewById(R.id.txtFrndReq)
        txtFrndReq!!.setOnClickListener(this)
        txtBlockList = findViewById(R.id.txtBlockList)
        txtBlockList!!.setOnClickListener(this)

        post_count_txt = findViewById(R.id.post_count_txt)

        backButton = findViewById(R.id.back_btn)
        backMainView = findViewById(R.id.backMainView)
         followBtn = findViewById(R.id.followBtn)
        msgText = findViewById(R.id.msgText)
        progress_bar = findViewById(R.id.progress_bar)
        progress_bar_main = findViewById(R.id.progress_bar_main)
        msgBtn = findViewById(R.id.msgBtn)
        follow_unfollow_Layout = findViewById(R.id.follow_unfollow_Layout)
        post_layout = findViewById(R.id.post_layout)
        fans_layout = findViewById(R.id.fans_layout)
        following_layout = findViewById(R.id.following_layout)
        Angle_layout = findViewById(R.id.Angle_layout)
        three_dot_icon = findViewById(R.id.three_dot_icon)
        accountPrivateTextView = findViewById(R.id.accountPrivateTextView)
        // Swiping starts enabled. Selecting tab 3 may turn it off, depending on the profile
        // payload.
        viewPager.setSwipeable(true)

        userprofile1!!.borderColor = resources.getColor(R.color.colorPrimary)
        // Kotlin's String?.equals returns false for a missing extra, so searchKey stays "" unless
        // the extra is exactly "search" (case-sensitive).
        if (intent.getStringExtra("searchKey").equals("search", false)) {
            searchKey = intent.getStringExtra("searchKey")
        }

        // The extra key is read exactly as spelled. A sender must use the same key, or
        // followed_msisdn stays null and falls back to the current user's phone further down.
        if (intent.getStringExtra("followed_msiden") != null) {
            followed_msisdn = intent.getStringExtra("followed_msiden")
        }
        friendSuggestionRecyclerView?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // The integer picks which action the shared listener class runs. In this method each class
        // and index pair is used once, so reusing a pair would bind two views to the same action.
        verifyImageView!!.setOnClickListener(ProfileClickDispatcher(this, 0))

        // Returning true consumes the long press, so no click event follows it.
        ticktockTextView!!.setOnLongClickListener { v: View? ->
            Toast.makeText(this@ProfileActivity, "change", Toast.LENGTH_LONG).show()
            true
        }

        userInfoFeed = intent.getParcelableExtra("userInfoFeed")

        coinWallet.setOnClickListener(ProfileActionListener(this,2))

        // Precedence for the profile being shown: a parcelable userInfoFeed first, then the
        // "followed_Id" extra, otherwise the signed-in user. Every branch also records the choice
        // in SessionManager.
        when {
            userInfoFeed != null -> {
                followed_id = userInfoFeed!!.id.toString()
                SessionManager.getInstance(this).setFollowed_userid(followed_id)
            }
            intent.getStringExtra("followed_Id") != null -> {
                followed_id = intent.getStringExtra("followed_Id")
                SessionManager.getInstance(this@ProfileActivity)
                    .setFollowed_userid(followed_id)
            }
            else -> {
                followed_id = SessionManager.getInstance(this).currentUserID
                SessionManager.getInstance(this@ProfileActivity)
                    .setFollowed_userid(followed_id)
            }
        }
        // This stores the intent value, possibly null. The block below overwrites it with the
        // current user's phone when it is null or empty.
        SessionManager.getInstance(this@ProfileActivity).setFollowedMsisdn(followed_msisdn)
        if (followed_id == null) {
            SessionManager.getInstance(this@ProfileActivity)
                .setFollowed_userid(
                    SessionManager.getInstance(this@ProfileActivity).currentUserID
                )
        }

        val collapsingToolbarLayout =
            findViewById<View>(R.id.toolbar_layout) as CollapsingToolbarLayout
        collapsingToolbarLayout.setExpandedTitleColor(
            g0.b_2.d_2.a(
                this,
                R.color.trasnparent
            )
        )
        collapsingToolbarLayout.setCollapsedTitleTextColor(Color.rgb(0, 0, 0))
        setSupportActionBar(toolbarCollap)
        val abar = supportActionBar
        abar?.p()
        // An empty string is treated like null here. In both cases the session and the field get
        // the current user's phone number.
        if (followed_msisdn == "" || followed_msisdn == null) {
            followed_msisdn = SessionManager.getInstance(this@ProfileActivity)
                .phoneNumberOfCurrentUser
            SessionManager.getInstance(this@ProfileActivity)
                .setFollowedMsisdn(
                    SessionManager.getInstance(this@ProfileActivity)
                        .phoneNumberOfCurrentUser
                )
        }

        // The loader below depends on isOwnProfile as it stands after the offline profile has been
        // applied.
        setUserProfileOffline()
        // The blocking loader shows only when isOwnProfile is still false at this point.
        if (!isOwnProfile) {
            LoaderUtils.loadDialog(
                this@ProfileActivity, true,
                resources.getString(R.string.please_wait_msg)
            )
        }
        // The in-view toolbar starts visible and the collapsing one hidden. The offset listener
        // below keeps that split while scrolling.
        toolbarCollap.setBackgroundDrawable(ColorDrawable(resources.getColor(R.color.transparent_color)))
        toolbarInView.setBackgroundDrawable(ColorDrawable(resources.getColor(R.color.transparent_color)))
        toolbarCollap.visibility = View.GONE
        toolbarInView.visibility = View.VISIBLE

        val appBarLayout = findViewById<AppBarLayout>(R.id.app_bar)
        // verticalOffset runs from 0 (expanded) down to -totalScrollRange (collapsed). For
        // example, with a range of 600, an offset of -600 sums to 0, the bar is fully collapsed,
        // and the in-view toolbar is hidden. Any other offset hides the collapsing toolbar and
        // shows the in-view one.
        appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val scrollRange = appBarLayout.totalScrollRange
            if (scrollRange + verticalOffset == 0) {
                toolbarInView.visibility = View.GONE
            } else {
                toolbarCollap!!.visibility = View.GONE
                toolbarInView.visibility = View.VISIBLE
            }
        })

        aboutDesc.d = AutoLinkClickListener()

        txtfollowTool.setOnClickListener(ProfileClickDispatcher(this, 3))

        three_dot_icon!!.setOnClickListener(ProfileClickListener(this, 2))
        moreImageView?.setOnClickListener(ProfileActionListener(this, 3))

        cover_image!!.setOnClickListener(ProfileToggleListener(this,2))

        userprofile1?.setOnClickListener(ProfileClickDispatcher(this, 4))


        // The profile is the user's own when the signed-in id equals followed_id. In that case
        // follow/unfollow and the edit row are hidden and imagenotileftlogo is shown.
        if (SessionManager.getInstance(this@ProfileActivity).currentUserID.equals(followed_id)) {
        imagenotileftlogo!!.visibility = View.VISIBLE
        follow_unfollow_Layout!!.visibility = View.GONE
        linearOwnProfileEdit.visibility = View.GONE
        // Both branches pick the title the same way: the "firstname" extra, or the app name when
        // the extra is missing or empty.
        if (intent.getStringExtra("firstname").isNullOrEmpty()) {
            toolbar_title?.text = CacheApplication.context!!.getString(R.string.app_name)
        } else {
            toolbar_title?.text = intent.getStringExtra("firstname")
        }
    } else {
        imagenotileftlogo!!.visibility = View.GONE
        if (intent.getStringExtra("firstname").isNullOrEmpty()) {
            toolbar_title?.text = CacheApplication.context!!.getString(R.string.app_name)
        } else {
            toolbar_title?.text = intent.getStringExtra("firstname")
        }
    }

        msgBtn?.setOnClickListener(ProfileClickListener(this, 3))

        followBtn?.setOnClickListener(ProfileClickListener(this, 0))

        tvContact.setOnClickListener(ProfileActionListener(this,0))


        // Called after followed_id and followed_msisdn are resolved and stored in the session, and
        // before the pager is set up.
        call_profile_new_changes()
        fans_layout?.setOnClickListener(ProfileToggleListener(this, 0))
        following_layout?.setOnClickListener(ProfileClickDispatcher(this, 1))
        Angle_layout?.setOnClickListener(ProfileClickListener(this, 1))
        linearCommonFriends?.setOnClickListener(ProfileActionListener(this, 1))


        backButton?.setOnClickListener(ProfileToggleListener(this, 1))
        backMainView.setOnClickListener(ProfileClickDispatcher(this, 2))

        // The tab arrays and the selection listener are registered before setupViewPager attaches
        // the pages. setUpCustomTabs runs after that, and the listener reads each tab's
        // customView.
        tabLayout.setupWithViewPager(viewPager)
        // The titles, icons and colors are parallel arrays indexed by tab position, with five
        // entries each. Only tab 0 starts in the primary color, matching the initially selected
        // tab.
        setTabArray(arrayOf("Posts", "Videos", "Tags", "Share", "Clips"))
        setTabIconArray(intArrayOf(R.drawable.ic_feed_grey_profile, R.drawable.ic_clip_grey_profile,R.drawable.ic_go_live_grey_profile,R.drawable.ic_tag_grey_profile, R.drawable.ic_share_grey_profile))
        setTabTextColor(intArrayOf(R.color.colorPrimary, R.color.appgraynew,R.color.appgraynew, R.color.appgraynew, R.color.appgraynew))

        // Kept as a field so code holding the ApiFeedsCallBack type can reach this activity.
        apiFeedsCallBack = this

        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Positions 0 to 3 are recolored to primary. Position 4 keeps the color set by
            // setTabTextColor. Any exception, such as a tab without a customView, is caught and
            // ignored.
            override fun onTabSelected(tab: TabLayout.Tab) {
                try {
                    Log.d("onTabSelected ", tab.position.toString())
                    val view: View = tab.customView!!
                    val tabTextView = view.findViewById<View>(R.id.custom_tab_text) as TextView
                    val tabImageView = view.findViewById<View>(R.id.custom_tab_imageView) as ImageView
                    if (tab.position == 0) {
                        tabTextView.setTextColor(
                            applicationContext.resources
                                .getColor(R.color.colorPrimary)
                        )
                    } else if (tab.position == 1) {
                        tabTextView.setTextColor(
                            applicationContext.resources
                                .getColor(R.color.colorPrimary)
                        )
                    } else if (tab.position == 2) {
                        tabTextView.setTextColor(
                            applicationContext.resources
                                .getColor(R.color.colorPrimary)
                        )
                    } else if (tab.position == 3) {
                        tabTextView.setTextColor(
                            applicationContext.resources
                                .getColor(R.color.colorPrimary)
                        )
                    }
                    // On tab 3, swiping is off when payload.isClip is 0 and on otherwise. If
                    // userInfoProfileIntent or its payload is null, the exception is caught and
                    // swiping keeps its previous state.
                    if (tab.position == 3) {
                        val payload = userInfoProfileIntent!!.payload
                        if (payload!!.isClip == 0) {
                            viewPager.setSwipeable(false)
                        } else {
                            viewPager.setSwipeable(true)
                        }
                    } else {
                        viewPager.setSwipeable(true)
                    }
                } catch (exception: Exception) {
                }
            }

            // Mirrors onTabSelected: positions 0 to 3 go back to gray, and exceptions are ignored
            // the same way.
            override fun onTabUnselected(tab: TabLayout.Tab) {
                try {
                    val view: View = tab.customView!!
                    val tabTextView = view.findViewById<View>(R.id.custom_tab_text) as TextView
                    val tabImageView = view.findViewById<View>(R.id.custom_tab_imageView) as ImageView
                    if (tab.position == 0) {
                        tabTextView.setTextColor(
                            applicationContext.resources
                                .getColor(R.color.appgraynew)
                        )
                    } else if (tab.position == 1) {
                        tabTextView.setTextColor(
                            applicationContext.resources
                                .getColor(R.color.appgraynew)
                        )
                    } else if (tab.position == 2) {
                        tabTextView.setTextColor(
                            applicationContext.resources
                                .getColor(R.color.appgraynew)
                        )
                    } else if (tab.position == 3) {
                        tabTextView.setTextColor(
                            applicationContext.resources
                                .getColor(R.color.appgraynew)
                        )
                    }
                } catch (exception: Exception) {
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
                Log.d("onTabReselected ", tab.position.toString())
            }
        })
        setupViewPager(viewPager)
        setUpCustomTabs()
    }

    /**
     * Starts null. Callers must handle a null result until a profile has been assigned.
     */
    fun getUserInfoProfileIntent(): UserInfoProfile? {
        return userInfoProfileIntent
    }

    // Opens a tapped link from the about text, adding https:// when no scheme is given.
    private inner class AutoLinkClickListener : Function1<io.github.armcha.autolink.AutoLinkItem, Unit> {
        override fun invoke(autoLinkItem: io.github.armcha.autolink.AutoLinkItem) {
            val uri =
                if (autoLinkItem.c.startsWith("http://", false) ||
                    autoLinkItem.c.startsWith("https://", false)) Uri.parse(autoLinkItem.c)
                else Uri.parse("https://${autoLinkItem.c}")
            val webPageIntent = Intent(Intent.ACTION_VIEW, uri)
            startActivity(webPageIntent)
        }
    }
    /**
     * These flags live on the class, not the instance, so every ProfileActivity in the process
     * shares them and they outlive any single activity.
     */
    companion object {
        var isRelationStatusChanged = false
        var isRelationStatusChangedToFollowing = false
    }
}
