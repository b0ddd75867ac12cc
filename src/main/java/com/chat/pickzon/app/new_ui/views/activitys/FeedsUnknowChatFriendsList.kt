/*
 * Shows the "Chat Request" screen, which has a tab strip over a ViewPager2 with one page backed by
 * UnknowChatListFragment. onCreate sets the layout and toolbar, notes whether the screen was
 * opened from the mall, then builds the pager and tabs. The selected tab is coloured white and the
 * other tabs black. onResume calls loadInit when the socket is connected and otherwise asks for
 * socket setup. Back and the up arrow go through backIntent to return a result, while the toolbar
 * back image finishes without setting one.
 */
package com.chat.pickzon.app.new_ui.views.activitys

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.chat.pickzon.R
import com.chat.pickzon.app.Simpleclasses.LoaderUtils
import com.chat.pickzon.app.model.SellerData
import com.chat.pickzon.app.new_ui.utils.MediaHelpers
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils
import com.chat.pickzon.app.new_ui.views.activitys.Seller.viewmodel.SellerViewModel
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.fragment.UnknowChatListFragment
import com.chat.pickzon.core.BaseActivity
import com.chat.pickzon.core.socket.SocketManager
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class FeedsUnknowChatFriendsList : BaseActivity() {
    var title_tv: TextView? = null
    var isOpenMall = false
    lateinit var alertDialog: AlertDialog
    private var userid: String? = null
    var phone = ""
    var backImage: ImageView? = null
    var statusType = ""
    var username = ""
    var websiteUrl = ""
    private var tvMenu: TextView? = null
    private var tvUserName: TextView? = null
    private var tvWebsite: TextView? = null
    private var tvTicTokName: TextView? = null

    private var tvUserListing: TextView? = null
    private var ivVerticalDot: MaterialButton? = null
    private var tvProductCount: TextView? = null
    private var tvCategroy: TextView? = null
    private var tvLocation: TextView? = null
    lateinit var following_count_txt: TextView
    lateinit var follower_count_txt: TextView
    private var containerOwnuser: LinearLayout? = null
    private var civUserImage: ImageView? = null
    private var progress_bar: ProgressBar? = null
    private var btnMessage: MaterialButton? = null
    private var btnFollowStatus: MaterialButton? = null
    var sellerData: SellerData? = null
    var isBlock: String = ""
    private var sellerViewModel: SellerViewModel? = null
    private var clButtonContainer: LinearLayoutCompat? = null
    var viewPagerSeller: ViewPager2? = null
    var firstNameUser = ""
    var isbackEnable = false
    var toolbar: Toolbar? = null
    private val tabIconList = arrayListOf(
        R.drawable.ic_avial_stock,
        R.drawable.ic_sold,
        R.drawable.ic_offer
    )
    /**
     * manageCustomTabView indexes this list by pager position, so it needs one title per entry in
     * tabFragmentList; both currently hold one.
     */
    private val tabTitleList = arrayListOf(
        "Feed Chat")
    /**
     * The fragment instance is created when the activity is constructed and is handed to
     * TabFragmentAdapter in manageViewPager.
     */
    val tabFragmentList = arrayListOf<Fragment>(
        UnknowChatListFragment.getInstance())
    var productLink: String? = null

    /**
     * Inflates a fresh tab view for each position and adds a leading space to the title, so "Feed
     * Chat" shows as " Feed Chat". Position 0 starts white because it is the tab shown first; any
     * other position starts black.
     */
    private fun manageCustomTabView(tab: TabLayout.Tab, position: Int) {
        val customView = LayoutInflater.from(this)
            .inflate(R.layout.cutom_view_tab_layout, null) as LinearLayoutCompat
        val tvTabContent = customView.findViewById<TextView?>(R.id.tabContent)
        tvTabContent?.text = " ${tabTitleList[position]}"
        tab.customView = customView
        if (position == 0)
            manageViewColor(tab, R.color.white)
        else
            manageViewColor(tab, R.color.black)
    }

    /**
     * Safe calls skip a null tab or a custom view lacking either child. SRC_IN recolours the icon
     * while keeping its shape from the drawable's alpha.
     */
    private fun manageViewColor(
        tab: TabLayout.Tab?,
        @ColorRes colorRes: Int,
    ) {
        val customView = tab?.customView
        customView?.findViewById<TextView?>(R.id.tabContent)
            ?.setTextColor(ContextCompat.getColor(this, colorRes))
        customView?.findViewById<ImageView?>(R.id.ivTabImage)?.setColorFilter(
            ContextCompat.getColor(this, colorRes),
            android.graphics.PorterDuff.Mode.SRC_IN
        )
    }

    private fun manageViewPager() {
        val tabLayout = findViewById<TabLayout>(R.id.tabLayoutSeller)
        viewPagerSeller = findViewById(R.id.viewPagerSeller)
        viewPagerSeller!!.adapter = viewPagerSeller!!.adapter
        viewPagerSeller!!.adapter = TabFragmentAdapter(this, tabFragmentList)
        // This first mediator fills the strip with plain tabs and labels position 0 " Available ".
        TabLayoutMediator(tabLayout, viewPagerSeller!!) { tab: TabLayout.Tab, position: Int ->
            if (position == 0) {
                tab.text = " Available "
            }
        }.attach()

        // The two true flags are autoRefresh and smoothScroll. Attaching this second mediator
        // rebuilds the strip, so its custom views from manageCustomTabView are what appear.
        TabLayoutMediator(
            tabLayout, viewPagerSeller!! , true , true
        ) { tab, position ->
            manageCustomTabView(tab, position)
        }.attach()
        tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Both listed positions hide the soft keyboard before the tab is recoloured.
                when (tab?.position) {
                    0 -> {
                        LoaderUtils.hideSoftKeyboard(this@FeedsUnknowChatFriendsList)
                    }

                    1 -> {
                        LoaderUtils.hideSoftKeyboard(this@FeedsUnknowChatFriendsList)
                    }
                }
                manageViewColor(tab, R.color.white)
            }

            // Deselected tabs go back to black, so only one tab is white at a time.
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                manageViewColor(tab, R.color.black)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                manageViewColor(tab, R.color.white)
            }
        })
    }

    /**
     * With isbackEnable true, the caller gets RESULT_OK with reload "yes". Otherwise it gets
     * RESULT_CANCELED with reload "no". fromType is "2" in both cases, and the activity finishes
     * either way.
     */
    fun backIntent() {
        if (isbackEnable) {
            val returnIntent = Intent()
            returnIntent.putExtra("reload", "yes")
            returnIntent.putExtra("fromType", "2")
            setResult(Activity.RESULT_OK, returnIntent)
        } else {
            val returnIntent = Intent()
            returnIntent.putExtra("reload", "no")
            returnIntent.putExtra("fromType", "2")
            setResult(Activity.RESULT_CANCELED, returnIntent)
        }
        finish()
    }


    override fun onCreate(savedInstanceState: Bundle?,) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_feeds_mall_new_design)

        MediaHelpers.setStatusBarTranslucent(false, this)
        this.toolbar = this.findViewById(R.id.toolbar)
        setSupportActionBar(this.toolbar!!)
        supportActionBar!!.setTitle("Chat Request")
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)

        this.supportActionBar!!.setDisplayShowHomeEnabled(false)
        title_tv = findViewById<TextView?>(R.id.title_tv)
        // isOpenMall becomes true only for the exact, case-sensitive extra "mall"; a missing or
        // empty extra, or "Mall", leaves it false.
        if (!intent.getStringExtra("openfrom").isNullOrEmpty()) {
            if (intent.getStringExtra("openfrom").equals("mall", ignoreCase = false)) {
                isOpenMall = true

            }
        }
        title_tv!!.setText(R.string.chat_text)
        backImage = findViewById(R.id.backButton)
        // Finishing here skips backIntent, so the caller gets RESULT_CANCELED with no result data.
        backImage!!.setOnClickListener {
                finish()
            }
        // This must run after setContentView, because manageViewPager looks up the tab layout and
        // pager in this layout.
        manageViewPager()

    }

    /**
     * Sends the toolbar up arrow through the same result path as the back key.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * super is not called, because backIntent sets the result and calls finish itself.
     */
    override fun onBackPressed() {
        backIntent()
    }

    override fun onStart() {
        super.onStart()

    }

    override fun onStop() {
        super.onStop()

    }

    /**
     * This runs on every return to the foreground, so loadInit can run more than once per activity
     * instance.
     */
    override fun onResume() {
        super.onResume()
        if (SocketManager.getInstance().isConnected()) {
            loadInit()
        }else{
            PickzonAppUtils.callinitSocket(true)

        }


    }

    companion object {


        /**
         * Being in the companion object, this value is shared by all instances of the activity and
         * starts out empty.
         */
        var seller_id: String = ""

    }

}
