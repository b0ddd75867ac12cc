/*
 * Shows a seller's profile for the user id passed in the "userid" extra, loads it through
 * SellerViewModel, fills the header views from the reply, and shows tabs of listing fragments
 * below. Property initializers and the init block build the tab fragment, title and icon lists
 * before onCreate runs. onCreate then binds the views, wires the click handlers, picks the
 * own-profile or visitor layout, loads the profile and attaches the tabs, and onResume loads the
 * profile again. The profile reply sets shared fields such as phone, isBlock and the follow label,
 * which the call, block and follow actions read later. Follow, block, message and follower-list
 * actions address the seller through the companion seller_id, while the popup menu passes userid.
 */
package com.chat.pickzon.app.new_ui.views.activitys

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2

import com.bumptech.glide.Glide
import com.chat.pickzon.R
import com.chat.pickzon.app.activity.BlockuserActivity
import com.chat.pickzon.app.activity.ListinguserActivity
import com.chat.pickzon.app.model.SellerData
import com.chat.pickzon.app.new_ui.utils.MediaHelpers
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.feeds.FeedsUserChatListDetail
import com.chat.pickzon.app.new_ui.views.activitys.Seller.CreateSellerOfferActivity
import com.chat.pickzon.app.new_ui.views.activitys.Seller.EditSellerProfileActvity
import com.chat.pickzon.app.new_ui.views.activitys.Seller.activity.SellerFollowerActivity
import com.chat.pickzon.app.new_ui.views.activitys.Seller.fragment.SellerAvailableItemFragment
import com.chat.pickzon.app.new_ui.views.activitys.Seller.fragment.SellerOfferFragment
import com.chat.pickzon.app.new_ui.views.activitys.Seller.fragment.SoldItemsFragment
import com.chat.pickzon.app.new_ui.views.activitys.Seller.viewmodel.SellerViewModel
import com.chat.pickzon.core.SessionManager
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import app.cache.CacheApplication

/**
 * The lateinit view fields are bound only in onCreate after setContentView, so nothing may read
 * them before that.
 */
class SellerProfileActivity : AppCompatActivity() {
    private lateinit var clButtonContainer: LinearLayoutCompat
    private lateinit var containerOwnuser: LinearLayout
    private lateinit var tvLocation: TextView
    lateinit var follower_count_txt: TextView
    lateinit var following_count_txt: TextView
    private lateinit var tvWebsite: TextView
    private lateinit var ivVerticalDot: MaterialButton
    private lateinit var btnMessage: MaterialButton
    private lateinit var tvProductCount: TextView
    private lateinit var tvMenu : TextView
    private lateinit var tvUserName: TextView
    private lateinit var btnFollowStatus: MaterialButton
    private lateinit var civUserImage: ImageView
    private lateinit var tvTicTokName: TextView
    private lateinit var tvUserListing: TextView
    private lateinit var tvCategroy: TextView
    private var userid: String? = null
    /**
     * Assigned in the init block rather than here. Kotlin runs initializers and init blocks in
     * declaration order, so the list is ready before manageCustomTabView indexes it by tab
     * position.
     */
    private val tabTitleList: ArrayList<String>

    private lateinit var sellerViewModel: SellerViewModel
    lateinit var alertDialog: AlertDialog
    private lateinit var progress_bar: ProgressBar

    /**
     * Holds the website text as it was when tapped, and is parsed again with an https prefix when
     * it has no scheme.
     */
    var productLink: String? = null
    /**
     * phone, statusType, isBlock and websiteUrl come from the profile reply through toString(), so
     * a missing value becomes the text "null", not an empty string.
     */
    var phone: String = ""
    var statusType: String = ""
    var username: String = ""
    var websiteUrl: String = ""
    /**
     * "0" means not blocked. Any other text, including "null", makes the dialog offer Unblock and
     * the confirmation send "0".
     */
    var isBlock: String = ""
    var firstNameUser: String = ""
    /**
     * Replaced on each successful profile reply. The message button reads the first name and
     * picture from it.
     */
    var sellerData: SellerData? = null


    companion object {
         /**
          * The id is kept in the companion object, so it holds the id from the most recently
          * created or resumed profile screen, not necessarily this one. When the "userid" extra is missing it
          * becomes the text "null", because toString() on a null String? returns "null".
          */
         var seller_id: String = ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTheme(R.style.CustomTheme)
        setContentView(R.layout.activity_seller_profile)
        MediaHelpers.setStatusBarTranslucent(false, this@SellerProfileActivity)
        // A plain instance for now. getSellerDetails, userBlock and followUser each replace it
        // with the activity-scoped instance from ViewModelProvider before making a request.
        sellerViewModel = SellerViewModel()
        userid = intent.getStringExtra("userid")

        clButtonContainer = findViewById(R.id.clButtonContainer)
        containerOwnuser = findViewById(R.id.containerOwnuser)
        tvLocation =findViewById(R.id.tvLocation)
        follower_count_txt = findViewById(R.id.follower_count_txt)
        following_count_txt = findViewById(R.id.following_count_txt)
        tvWebsite = findViewById(R.id.tvWebsite)
        ivVerticalDot = findViewById(R.id.ivVerticalDot)
        btnMessage = findViewById(R.id.btnMessage)
        tvMenu = findViewById(R.id.tvMenu)
        tvProductCount = findViewById(R.id.tvProductCount)
        tvTicTokName = findViewById(R.id.tvTicTokName)
        tvUserName = findViewById(R.id.tvUserName)
        btnFollowStatus = findViewById(R.id.btnFollowStatus)
        civUserImage = findViewById(R.id.civUserImage)
        tvUserListing = findViewById(R.id.tvUserListing)
        tvCategroy = findViewById(R.id.tvCategroy)
        seller_id = userid.toString()

        progress_bar = findViewById(R.id.progress_bar)

        // Placeholder label until the profile reply overwrites it with the server's statusType.
        btnFollowStatus.setText("Follow")

        btnFollowStatus.setOnClickListener {
            // The branch follows the label, not a stored flag. A label of exactly "Follow" sends
            // "1" and flips to "Unfollow"; any other label, including a server statusType spelled
            // differently, sends "0". The label changes at once, before any reply arrives.
            if (btnFollowStatus.text.equals("Follow")) {
                followUser("1")
                btnFollowStatus.setText("Unfollow")
            } else {
                followUser("0")
                btnFollowStatus.setText("Follow")
            }
        }
        tvWebsite.setOnClickListener { view: View? ->
            productLink = tvWebsite.text.toString()
            var uri = Uri.parse(productLink)
            if (ListinguserActivity.IsValidUrl(productLink)) {
                if (!productLink!!.startsWith("http://") && !productLink!!.startsWith("https://"))
                    uri = Uri.parse("https://$productLink")
                startActivity(Intent(Intent.ACTION_VIEW, uri))
            } else {
                Toast.makeText(applicationContext, "Given url is invalid.", Toast.LENGTH_LONG).show()
            }
        }

        btnMessage.setOnClickListener { view: View? ->
            val chatIntent = Intent(this@SellerProfileActivity, FeedsUserChatListDetail::class.java)
            chatIntent.putExtra("from", SessionManager.getInstance(this@SellerProfileActivity).currentUserID)
            chatIntent.putExtra("to", seller_id)
            // Capitalises the first name for the chat header, so "aLEX" becomes "Alex".
            chatIntent.putExtra("userName", (""+sellerData?.first_name?.substring(0, 1)?.toUpperCase()) + sellerData?.first_name?.substring(1)?.toLowerCase())
            if (sellerData?.profile_pic != null) {
                // The picture path is trimmed, and its "./" prefix is replaced with the same image
                // host prefix that the profile loader puts before profile_pic. A missing picture
                // sends an empty string.
                chatIntent.putExtra("userPic", sellerData!!.profile_pic!!.trim().replace("./", "https://apps.marketplace.example/"))
            }else{
                chatIntent.putExtra("userPic","")
            }
            chatIntent.putExtra("type", 0)
            chatIntent.putExtra("noti_type", "")
            startActivity(chatIntent)
        }
        // Tapping the name acts like the back button and leaves the screen.
        tvUserName.setOnClickListener {
            onBackPressed()
        }
        tvMenu.setOnClickListener{
            openPopupMenu(tvMenu)
        }

        // This is the own profile when the id matches the session's current user: follow, message
        // and the dot button are hidden, and the menu and own-user container are shown. A null
        // userid matches only a null current id, as the nullable String equals works.
        if (userid.equals(SessionManager.getInstance(CacheApplication.context).currentUserID)){
            btnFollowStatus.visibility = View.GONE
            btnMessage.visibility = View.GONE
            ivVerticalDot.visibility = View.GONE
            tvMenu.visibility = View.VISIBLE
            containerOwnuser.visibility = View.VISIBLE
        }else{
            btnFollowStatus.visibility = View.VISIBLE
            btnMessage.visibility = View.VISIBLE
            ivVerticalDot.visibility = View.VISIBLE
            tvMenu.visibility = View.GONE
            containerOwnuser.visibility = View.GONE
        }

        ivVerticalDot.setOnClickListener { view ->
            showDialog()
        }

        // First load. onResume follows onCreate on every start, so it loads again there and also
        // on each return to this screen.
        getSellerDetails(userid.toString())

        // Both count labels open SellerFollowerActivity for seller_id and differ only in the
        // "type" extra.
        follower_count_txt.setOnClickListener { view ->
            val intent  = Intent(this,SellerFollowerActivity::class.java)
            intent.putExtra("user_id",seller_id)
            intent.putExtra("type","Followers")
            startActivity(intent)
        }
        following_count_txt.setOnClickListener { view ->
            val intent  = Intent(this,SellerFollowerActivity::class.java)
            intent.putExtra("user_id",seller_id)
            intent.putExtra("type","Following")
            startActivity(intent)
        }
        // Runs after progress_bar is bound, because configuring the first tab hides it.
        manageViewPager()
    }

    override fun onResume() {
        super.onResume()
        // Puts the shared id back to this screen's seller, since a profile screen opened on top
        // may have replaced it while this one was paused.
        seller_id = userid.toString()
        getSellerDetails(userid.toString())
    }
    
    /**
     * Loads the profile for id and fills the header. The userid?.let guard skips the request
     * entirely when no "userid" extra was given, whatever id holds. An errNum of "99" counts as
     * success; any other code, or a null reply, shows "Server error" and leaves the views
     * unchanged.
     */
    private fun getSellerDetails(id: String){
        sellerViewModel = ViewModelProvider(this)[SellerViewModel::class.java]
        userid?.let {
            sellerViewModel.getSellerProfile(id).observe(this) { t ->
                when {
                    t?.errNum.equals("99") -> {
                        sellerData = SellerData()
                        sellerData = t?.result

                        tvLocation.text =t?.result?.location
                        tvWebsite.text =t?.result?.website
                        tvProductCount.text =t?.result?.totalProduct
                        tvTicTokName.text =t?.result?.Tiktokname
                        val displayName = t?.result?.first_name.orEmpty().let { it.take(1).toUpperCase() + it.drop(1).toLowerCase() }
                        tvUserName.text =displayName
                        tvCategroy.text =t?.result?.categoryName
                        // Missing fields become the text "null" here rather than staying empty.
                        phone = t?.result?.phone.toString()
                        statusType = t?.result?.statusType.toString()
                        username = t?.result?.phone.toString()
                        isBlock = t?.result?.isBlock.toString()
                        websiteUrl = t?.result?.website.toString()
                        follower_count_txt.text =t?.result?.sellerFollower
                        following_count_txt.text =t?.result?.sellerFollowing
                        // The server's statusType becomes the follow label, which the click
                        // listener compares with "Follow" to choose the request.
                        btnFollowStatus.text=statusType
                        // A first name "aLEX" shows as "Alex's listing".
                        tvUserListing.text="$displayName\'s listing"
                        // The profile picture is loaded from the image host prefix plus the
                        // relative profile_pic path.
                        Glide.with(this).load("https://apps.marketplace.example/"+t?.result?.profile_pic).into(civUserImage)
                    }
                    else -> {
                        Toast.makeText(this@SellerProfileActivity,"Server error", Toast.LENGTH_LONG).show()
                    }
                }
            }
        }
    }

    private fun manageViewPager() {
        val tabLayoutSeller = findViewById<TabLayout>(R.id.tabLayoutSeller)
        val viewPagerSeller = findViewById<ViewPager2>(R.id.viewPagerSeller)
        viewPagerSeller.adapter = viewPagerSeller.adapter
        // The adapter receives tabFragmentList, whose order fixes the page at each position and so
        // the title and icon indices used for that tab.
        viewPagerSeller.adapter = TabFragmentStateAdapter(
            this@SellerProfileActivity,
            tabFragmentList
        )
        // This first mediator names positions 0 and 1 only, and hides the progress bar when
        // position 0 is configured.
        TabLayoutMediator(
            tabLayoutSeller,
            viewPagerSeller
        ) { tab: TabLayout.Tab, position: Int ->
            if (position == 0) {
                tab.setText(" Available ")
                progress_bar.visibility = View.GONE
            } else if (position == 1) {
                tab.setText(" Sold ")
            }
        }.attach()
        // Attaching a second mediator populates the tabs again, so the tabs shown carry the custom
        // views built by manageCustomTabView. Its auto-refresh and smooth-scroll flags are both
        // on.
        TabLayoutMediator(
            tabLayoutSeller,
            viewPagerSeller,
            true,
            true
        ) { tab: TabLayout.Tab, position: Int ->
            manageCustomTabView(
                tab,
                position
            )
        }.attach()
        // Selection recolours the custom view: white for a selected or reselected tab, black for
        // the tab left behind.
        tabLayoutSeller?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                manageViewColor(tab, R.color.white)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                manageViewColor(tab, R.color.black)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
                manageViewColor(tab, R.color.white)
            }
        })
    }

    private fun manageCustomTabView(
        tab: TabLayout.Tab,
        position: Int
    ) {
        // Inflated with no parent because the tab takes it as its custom view. The title is shown
        // with a leading space.
        val tabItem = LayoutInflater.from(this)
            .inflate(R.layout.cutom_view_tab_layout, null) as LinearLayoutCompat
        tabItem.findViewById<TextView>(R.id.tabContent)
            ?.let { it.text = " ${tabTitleList[position]}" }
        val iconImage = tabItem.findViewById<ImageView>(R.id.ivTabImage)
        // The title and icon lists each have three entries, so position must stay below three.
        iconImage.setImageResource(tabIconList[position])
        tab.customView = tabItem
        // Position 0 starts white because the first tab is the one initially selected, which
        // matches the selection listener.
        if (position == 0) {
            manageViewColor(tab, R.color.white)
        } else {
            manageViewColor(tab, R.color.black)
        }
    }

    /**
     * color is a resource id resolved through ContextCompat. SRC_IN tints the icon's whole shape
     * to that color, whatever its own colors are. A null tab, or one without a custom view, is
     * left unchanged.
     */
    private fun manageViewColor(tab: TabLayout.Tab?, color: Int) {
        tab?.customView?.findViewById<TextView>(R.id.tabContent)?.setTextColor(
            ContextCompat.getColor(this@SellerProfileActivity, color)
        )
        tab?.customView?.findViewById<ImageView>(R.id.ivTabImage)?.setColorFilter(
            ContextCompat.getColor(this@SellerProfileActivity, color),
            PorterDuff.Mode.SRC_IN
        )
    }

    /**
     * Indexed in parallel with tabTitleList and tabFragmentList: available, sold, offers.
     */
    private val tabIconList = arrayListOf(
        R.drawable.ic_avial_stock,
        R.drawable.ic_sold,
        R.drawable.ic_offer
    )
    /**
     * Declared before the init block, so the list already exists when init adds the fragments.
     */
    val tabFragmentList: ArrayList<Fragment> = ArrayList()

    //view availibility and solds fragment
    init {
        tabTitleList = arrayListOf("Available", "Sold", "Offers")
        // The fragments are obtained from each fragment's getInstance when the activity object is
        // constructed, before onCreate runs.
        tabFragmentList.add(SellerAvailableItemFragment.getInstance())
        tabFragmentList.add(SoldItemsFragment.getInstance())
        tabFragmentList.add(SellerOfferFragment.getInstance())
    }

    private fun openPopupMenu(textView: TextView) {
        // Reachable only on the own profile, since tvMenu is visible only there. create_offer and
        // blockList pass userid as "id", edit starts with no extras, and every item, known or not,
        // is reported as handled by returning true.
        val popupMenu = PopupMenu(this, textView)
        val inflater = popupMenu.menuInflater
        inflater.inflate(R.menu.seller_menu, popupMenu.menu)

        // Set a click listener for the menu items
        popupMenu.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.create_offer -> {
                    val intent  = Intent(this,CreateSellerOfferActivity::class.java)
                    intent.putExtra("id",userid)
                    startActivity(intent)
                    true
                }

                R.id.blockList -> {
                    val intent  = Intent(this,BlockuserActivity::class.java)
                    intent.putExtra("id",userid)
                    startActivity(intent)
                    true
                }
                R.id.edit -> {
                    startActivity(Intent(this@SellerProfileActivity, EditSellerProfileActvity::class.java))
                    true
                }
                else -> true
            }
        }

        // Show the PopupMenu
        popupMenu.show()
    }

    fun call() {
        // ACTION_DIAL only opens the dialer with the number filled in, so the user still confirms
        // the call. phone comes from the last profile reply.
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse("tel:$phone")
        startActivity(intent)
    }

    private fun showDialog() {
        val dialogLocation = Dialog(this@SellerProfileActivity)
        // With no title and a transparent window background, the layout's own background shapes
        // the dialog. The width is set to match the parent after the content view is set.
        dialogLocation.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogLocation.setCancelable(true)
        if (dialogLocation.window != null) {
            dialogLocation.window?.setBackgroundDrawableResource(android.R.color.transparent)
        }
        dialogLocation.setContentView(R.layout.dialog_seller_profile)
        dialogLocation.window
        dialogLocation.window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )


        val tvCall = dialogLocation.findViewById<View>(R.id.tvCall) as TextView
        val tvBlock = dialogLocation.findViewById<View>(R.id.tvBlock) as TextView
        val tvBlockList = dialogLocation.findViewById<View>(R.id.tvBlockList) as TextView
        // Opens the block list without the "id" extra that the popup menu passes.
        tvBlockList.setOnClickListener {
            val intent = Intent(this@SellerProfileActivity, BlockuserActivity::class.java)
            startActivity(intent)
            dialogLocation.dismiss()
        }
        // The label follows isBlock as it was after the last profile reply or block change.
        if (isBlock.equals("0")) {
            tvBlock.text = "Block"
        } else {
            tvBlock.text = "Unblock"
        }
        tvCall.setOnClickListener {
            call()
            dialogLocation.dismiss()
        }
        tvBlock.setOnClickListener {
            // The options dialog closes before the confirmation opens, so only one dialog is shown
            // at a time.
            dialogLocation.dismiss()
            alertDialog(tvBlock)
        }
        dialogLocation.show()
    }

    /**
     * Asks to confirm the change opposite to isBlock: when it is "0", Yes sends "1" to block,
     * otherwise "0" to unblock. The dialog is not cancelable, so only Yes or No closes it, and No
     * dismisses through the alertDialog field, which is assigned before show.
     */
    private fun alertDialog(tvBlock: TextView) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Message")
        builder.setIcon(android.R.drawable.ic_dialog_alert)
        if (isBlock.equals("0")) {
            builder.setMessage("Are your sure to block this user ?")
            tvBlock.text = "Block"
        } else {
            builder.setMessage("Are your sure to unblock this user ?")
            tvBlock.text = "UnBlock"
        }
        builder.setPositiveButton(
            "Yes"
        ) { _, _ ->
            if (isBlock.equals("0")) {
                userBlock("1")
            } else {
                userBlock("0")
            }
        }

        // Display a negative button on alert dialog
        builder.setNegativeButton(
            "No"
        ) { dialog, which ->  alertDialog.dismiss()}

        // Finally, make the alert dialog using builder
        alertDialog = builder.create()
        alertDialog.setCancelable(false)

        // Display the alert dialog on app interface
        alertDialog.show()
    }

    /**
     * The parameter isBlock shadows the field, and the request targets the companion seller_id. A
     * success code of "99" stores the new value in the field, so the next dialog offers the
     * opposite action. Any other code only shows the server message and hides the progress bar.
     */
    private fun userBlock(isBlock: String){
        progress_bar.visibility = View.VISIBLE
        sellerViewModel = ViewModelProvider(this)[SellerViewModel::class.java]
        userid?.let {
            sellerViewModel.blockUnblockSellerUser(""+ seller_id, isBlock).observe(this) { t ->
                Log.d(" SellerLogg", " block " + t)
                when {
                    t?.valerrNum.equals("99") -> {
                        Log.d(" SellerLogg", " block res " + t)
                        this@SellerProfileActivity.isBlock = isBlock
                        progress_bar.visibility = View.GONE
                        Toast.makeText(this@SellerProfileActivity, t.message, Toast.LENGTH_LONG).show()
                        alertDialog.dismiss()
                    }
                    else -> {
                        Toast.makeText(this@SellerProfileActivity, t.message, Toast.LENGTH_LONG).show()
                        progress_bar.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * The follow label was already changed by the click listener before this request. The reply
     * hides the progress bar and shows the server message, and a rejected reply restores the label.
     */
    private fun followUser(isFollow: String){
        // The progress bar stays visible until the reply arrives.
        progress_bar.visibility = View.VISIBLE
        sellerViewModel = ViewModelProvider(this)[SellerViewModel::class.java]
        userid?.let {
            // Targets the companion seller_id, which onResume keeps set to this screen's seller.
            sellerViewModel.followUnfollowSeller(seller_id, isFollow).observe(this) { t ->
                when {
                    t?.valerrNum.equals("99") -> {
                        Log.d(" SellerLogg", " follow res " + t)
                        progress_bar.visibility = View.GONE
                        Toast.makeText(this@SellerProfileActivity, t.message,
                            Toast.LENGTH_LONG
                        ).show()
                    }
                    else -> {
                        progress_bar.visibility = View.GONE
                        // A rejected follow ("1") sets the label back to "Follow", and a rejected
                        // unfollow sets it back to "Unfollow".
                        btnFollowStatus.setText(if (isFollow == "1") "Follow" else "Unfollow")
                        Toast.makeText(this@SellerProfileActivity, t.message,
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }
        }
    }
}
