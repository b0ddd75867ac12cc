/*
 * Hosts the chat screen as a tabbed pager with one feed chat list fragment, a toolbar with a back
 * button and a chat request entry. onCreate builds the toolbar and reads the "openfrom" extra,
 * then wires the pager and tabs. Lifecycle callbacks then drive the fragment: onResume sets the
 * shared ChatState flag and either loads data or starts the socket, and onRestart asks the
 * fragment to re-parse its offline list. The chat request view and onRestart reach the fragment by
 * casting entry 0 of tabFragmentList, and only do so while page 0 is showing.
 */
package com.chat.pickzon.app.new_ui.views.activitys

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.chat.pickzon.R
import com.chat.pickzon.app.Simpleclasses.LoaderUtils
import com.chat.pickzon.app.model.SellerData
import com.chat.pickzon.app.new_ui.utils.ChatState
import com.chat.pickzon.app.new_ui.utils.MediaHelpers
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils
import com.chat.pickzon.app.new_ui.views.activitys.Seller.viewmodel.SellerViewModel
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.fragment.FeedsChatListFragment
import com.chat.pickzon.core.socket.SocketManager
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class ChatFeedsMallNewDesign : com.chat.pickzon.core.BaseActivity() {

    var viewPagerSeller: ViewPager2? = null
    private val tabTitleList = arrayListOf("Feed Chat")
    private val tabIconList =
        arrayListOf(
            R.drawable.ic_avial_stock,
            R.drawable.ic_sold,
            R.drawable.ic_offer
        )
    /**
     * Pager pages in order; openBottomDialog and reloadFragmentList assume index 0 holds the
     * FeedsChatListFragment.
     */
    val tabFragmentList =
        arrayListOf<Fragment>(
            FeedsChatListFragment.getInstance()
        )

    private lateinit var sellerViewModel: SellerViewModel
    var sellerData: SellerData? = null
    var toolbar: Toolbar? = null

    /**
     * Set only when the launching intent's "openfrom" extra is exactly "mall".
     */
    var isOpenMall = false

    var backImage: ImageView? = null
    var relatchatRequestt: RelativeLayout? = null
    var chatRequestDot: LinearLayout? = null
    var title_tv: TextView? = null
    lateinit var alertDialog: AlertDialog

    lateinit var following_count_txt: TextView
    lateinit var follower_count_txt: TextView
    private var progress_bar: ProgressBar? = null
    var productLink: String? = null
    private var ivVerticalDot: MaterialButton? = null
    private var tvTicTokName: TextView? = null
    private var btnMessage: MaterialButton? = null
    private var btnFollowStatus: MaterialButton? = null
    private var tvUserName: TextView? = null
    private var tvUserListing: TextView? = null
    private var tvProductCount: TextView? = null
    private var userid: String? = null
    private var tvCategroy: TextView? = null
    private var tvLocation: TextView? = null
    private var tvWebsite: TextView? = null
    private var tvMenu: TextView? = null
    var phone = ""
    var statusType = ""
    var username = ""
    var websiteUrl = ""
    var isBlock = ""
    var firstNameUser = ""
    private var clButtonContainer: LinearLayoutCompat? = null
    private var containerOwnuser: LinearLayout? = null
    private var civUserImage: ImageView? = null

    companion object {

        /**
         * Held in the companion, so one value is shared by every instance of this activity.
         */
        var seller_id = ""


    }

    /**
     * Inflates the custom tab layout and shows the title with a leading space. Position 0 starts
     * white and the others black, which matches the first tab being selected when the pager opens.
     */
    private fun manageCustomTabView(tab: TabLayout.Tab, position: Int) {
        val customTabView =
            LayoutInflater.from(this).inflate(R.layout.cutom_view_tab_layout, null) as LinearLayoutCompat
        val tvTitle: TextView? = customTabView.findViewById(R.id.tabContent)
        tvTitle?.text = " ${tabTitleList[position]}"
        tab.customView = customTabView
        if (position == 0) {
            manageViewColor(tab, R.color.white)
        } else {
            manageViewColor(tab, R.color.black)
        }
    }

    /**
     * Tints both the tab's title text and its icon with one color resource, using SRC_IN so the
     * icon's shape keeps the new color. A null tab or missing view is skipped through the safe
     * calls.
     */
    private fun manageViewColor(tab: TabLayout.Tab?, color: Int) {
        val customView: View? = tab?.customView
        val tvTitle: TextView? = customView?.findViewById(R.id.tabContent)
        tvTitle?.setTextColor(ContextCompat.getColor(this@ChatFeedsMallNewDesign, color))
        val tabImage = customView?.findViewById<ImageView>(R.id.ivTabImage)
        tabImage?.setColorFilter(
            ContextCompat.getColor(
                this@ChatFeedsMallNewDesign,
                color
            ), android.graphics.PorterDuff.Mode.SRC_IN
        )
    }

    private fun manageViewPager() {
        val tabLayout = findViewById<TabLayout>(R.id.tabLayoutSeller)
        viewPagerSeller = findViewById(R.id.viewPagerSeller)
        viewPagerSeller!!.adapter = viewPagerSeller!!.adapter
        viewPagerSeller!!.adapter = TabFragmentPagerAdapter(this, tabFragmentList)
        // The first mediator sets the plain tab text, the second one replaces it with the custom tab view
        TabLayoutMediator(tabLayout, viewPagerSeller!!) { tab, position ->
            if (position == 0) {
                tab.text = " Available "
            }
        }.attach()
        // The true, true arguments turn on auto-refresh and smooth scrolling, so tabs are rebuilt
        // through manageCustomTabView if the adapter changes.
        TabLayoutMediator(tabLayout, viewPagerSeller!!, true, true) { tab, position ->
            manageCustomTabView(tab, position)
        }.attach()
        // Keeps tab colors in step with selection: the selected or reselected tab turns white and
        // the unselected one black.
        tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                when (tab?.position) {
                    0 -> LoaderUtils.hideSoftKeyboard(this@ChatFeedsMallNewDesign)
                    1 -> LoaderUtils.hideSoftKeyboard(this@ChatFeedsMallNewDesign)
                }
                manageViewColor(tab, R.color.white)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                manageViewColor(tab, R.color.black)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                manageViewColor(tab, R.color.white)
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_feeds_mall_new_design)
        MediaHelpers.setStatusBarTranslucent(false, this)
        toolbar = findViewById<View>(R.id.toolbar) as Toolbar?
        setSupportActionBar(toolbar!!)
        supportActionBar!!.setTitle(getString(R.string.chat_text2))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(false)
        relatchatRequestt = findViewById<View>(R.id.relatchatRequestt) as RelativeLayout?
        relatchatRequestt!!.visibility = View.VISIBLE
        chatRequestDot = findViewById<View>(R.id.chatRequestDot) as LinearLayout?
        chatRequestDot!!.visibility = View.GONE
        title_tv = findViewById<View>(R.id.title_tv) as TextView?
        title_tv!!.setText(R.string.chat_text)
        backImage = findViewById(R.id.backButton)
        backImage!!.setOnClickListener { finish() }
        val openFrom = intent.getStringExtra("openfrom")
        // Treats a null or empty extra as "not from the mall". The match is case-sensitive,
        // because equals is called with ignoreCase false.
        if (!(openFrom == null || openFrom.length == 0)) {
            if (intent.getStringExtra("openfrom").equals("mall", false)) {
                isOpenMall = true
            }
        }
        relatchatRequestt!!.setOnClickListener { openBottomDialog() }
        // Must run after setContentView, since it looks up the tab layout and the pager from the
        // inflated layout.
        manageViewPager()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared ChatState flag that onResume sets to 1.
        ChatState.openChatUserList = 0
    }

    override fun onRestart() {
        super.onRestart()
        // onRestart only runs when the activity comes back from being stopped, so the list is
        // re-parsed on return and not on first launch.
        reloadFragmentList()
    }

    override fun onResume() {
        super.onResume()
        ChatState.openChatUserList = 1
        // Loads data right away if the socket is already connected. Otherwise it asks
        // PickzonAppUtils to start the socket with true.
        if (SocketManager.getInstance().isConnected) {
            loadInit()
        } else {
            PickzonAppUtils.callinitSocket(true)
        }
    }

    override fun onStop() {
        super.onStop()

        // Resets the flag when the screen is no longer visible, so the 1 set in onResume lasts
        // only while the activity is in the foreground.
        ChatState.openChatUserList = 0
    }

    /**
     * Called from the chat request view. It sends the action to the fragment only while page 0 is
     * current. Any exception, such as from the cast, is printed and the click is ignored.
     */
    fun openBottomDialog() {
        if (viewPagerSeller != null) {
            try {
                val position = viewPagerSeller!!.currentItem
                val fragmentList = tabFragmentList[0]
                if (position == 0) {
                    (fragmentList as FeedsChatListFragment).openBottomDialog(0)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Follows the same page 0 check and cast as openBottomDialog, but asks the fragment to
     * re-parse its list.
     */
    fun reloadFragmentList() {
        if (viewPagerSeller != null) {
            try {
                val position = viewPagerSeller!!.currentItem
                val fragmentList = tabFragmentList[0]
                if (position == 0) {
                    (fragmentList as FeedsChatListFragment).parseListofflineRestart()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    /**
     * Finishes the activity directly, and onSupportNavigateUp routes the toolbar's up arrow here
     * too.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
