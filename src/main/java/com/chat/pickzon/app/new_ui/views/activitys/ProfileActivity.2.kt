package com.chat.pickzon.app.new_ui.views.activitys

import app.network.task.ApiRequestTask
import app.network.task.ProgressHttpPostTask
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.PopupMenu
import androidx.viewpager.widget.ViewPager
import com.chat.pickzon.R
import com.chat.pickzon.app.activity.BlockuserActivity
import com.chat.pickzon.app.dialog.ConfirmDialog2
import com.chat.pickzon.app.new_ui.utils.ApiRequestUtils
import com.chat.pickzon.app.new_ui.utils.TinyDB
import com.chat.pickzon.app.utils.AppLogger
import com.chat.pickzon.app.utils.CustomViewPager
import com.chat.pickzon.app.new_ui.model_class.FriendProfile
import com.chat.pickzon.app.new_ui.model_class.UserInfoProfile
import com.chat.pickzon.app.new_ui.views.fragment.ProfileFeedsFragment
import com.chat.pickzon.core.BaseActivity
import com.chat.pickzon.core.SessionManager
import com.chat.pickzon.core.model.UserProfile2
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import kotlin.jvm.internal.Ref.ObjectRef
import callbacks.ApiFeedsCallBack
import org.apache.http.NameValuePair
import org.apache.http.message.BasicNameValuePair
import app.cache.CacheApplication
import tg.StringUtils
import unnamed.UiHelpers

/**
 * The profile screen with a tabbed pager of feeds, an overflow menu for profile actions, and block
 * and follow requests.
 */
class ProfileActivity : BaseActivity(), ApiFeedsCallBack, View.OnClickListener, ProfileFeedsFragment.ProfileFeedsListener {

    private var tinyDB: TinyDB? = null

    private var viewPager: CustomViewPager? = null
    private var tabLayout: TabLayout? = null
    var searchKey = ""
    private var isBlock: Int? = null
    private var profileUrl: String? = null
    private var userNameTextView: TextView? = null
    private var follow_s: Int? = null
    private var txtUserMobile: TextView? = null
    private var txtUserEmail: TextView? = null
    private var userInfoProfileIntent: UserInfoProfile? = null
    private val CHANGE_UNAME = 0
    private var followed_id: String? = null
    var usertype: String? = null
    private var ticktockName: String? = null
    private var userChatName: String? = null
    private var followed_msisdn: String? = null
    private var isFollowedChanged: Boolean? = null
    private var currentPosition: Int = 0

    /**
     * Moves the tab indicator and the pager to index 1 together so that the two stay in sync.
     */
    private fun updatePageView() {
        tabLayout?.setScrollPosition(1,0f,true)
        viewPager?.currentItem = 1
    }



    /**
     * Merges the cached "userProfileStatus" record with the server payload. errNum, _id, message,
     * code, status, loginCount and token come from the cache, and the profile fields come from the
     * payload. If nothing is cached, nothing is written and only a log line is made.
     */
    private fun setProfile(userInfoProfile: UserInfoProfile?) {
        // Any exception, such as a null payload, is only printed. Session fields set before the
        // failing line stay changed.
        try {
            val statusstrUserProfileStatus = tinyDB!!.getString("userProfileStatus")
            if (statusstrUserProfileStatus != null && statusstrUserProfileStatus.isNotEmpty()) {
                val mUserProfileStatus = GsonBuilder().create().fromJson(statusstrUserProfileStatus, UserProfile2::class.java)
                if (mUserProfileStatus != null) {
                    val mResultUserProfile = userInfoProfile!!.payload
                    val userProfile2 = UserProfile2()
                    userProfile2.errNum = mUserProfileStatus.errNum
                    userProfile2._id = mUserProfileStatus._id
                    userProfile2.message = mUserProfileStatus.message
                    userProfile2.code = mUserProfileStatus.code
                    userProfile2.name = mResultUserProfile!!.name
                    SessionManager.getInstance(this).nameOfCurrentUser = mResultUserProfile.name
                    userProfile2.status = mUserProfileStatus.status
                    userProfile2.loginCount = mUserProfileStatus.loginCount
                    userProfile2.token = mUserProfileStatus.token
                    userProfile2.tiktokname = mResultUserProfile.pickzonId
                    userProfile2.email = mResultUserProfile.email
                    SessionManager.getInstance(this).email = mResultUserProfile.email
                    SessionManager.getInstance(this).tiktokname = mResultUserProfile.pickzonId
                    // An empty server picture leaves the session picture unchanged.
                    if (!mResultUserProfile.profilePic.isNullOrEmpty()) {
                        SessionManager.getInstance(CacheApplication.context).userProfilePic = mResultUserProfile.profilePic
                    }
                    userProfile2.gender = mResultUserProfile.gender
                    userProfile2.jobProfile = mResultUserProfile.jobProfile
                    userProfile2.dob = mResultUserProfile.dob
                    userProfile2.livesIn = mResultUserProfile.livesIn
                    userProfile2.userwebLink = mResultUserProfile.website
                    userProfile2.userDesc = mResultUserProfile.description
                    userProfile2.userIntreset = mResultUserProfile.interest
                    userProfile2.shownDOB = mResultUserProfile.showDob
                    userProfile2.shownEmail = mResultUserProfile.showEmail
                    userProfile2.shownMobile = mResultUserProfile.showMobile
                    userProfile2.celebrity = mResultUserProfile.celebrity
                    userProfile2.usertype = mResultUserProfile.usertype
                    // The stored record takes actualProfileImage, while the session above takes
                    // profilePic.
                    userProfile2.profilePic = mResultUserProfile.actualProfileImage
                    userProfile2.coverImage = mResultUserProfile.coverImage
                    userProfile2.showName = mResultUserProfile.showName
                    // If the payload has no username, userMobile keeps UserProfile2's default.
                    if (mResultUserProfile.username != null && !mResultUserProfile.username.isNullOrEmpty()) {
                        userProfile2.userMobile = mResultUserProfile.username // userMobile
                    }
                    if (mResultUserProfile.headline != null && !mResultUserProfile.headline.isNullOrEmpty()) {
                        userProfile2.userHeadLine = mResultUserProfile.headline
                    }

                    // The merged record replaces the old one under the same key.
                    tinyDB!!.remove("userProfileStatus")
                    val json = Gson().toJson(userProfile2)
                    tinyDB!!.putString("userProfileStatus", json.toString())
                    // Only a value of exactly 1 shows the field; any other value hides it.
                    if (mResultUserProfile.showMobile == 1) {
                        txtUserMobile!!.visibility = View.VISIBLE
                        txtUserMobile!!.text = mResultUserProfile.username
                    } else {
                        txtUserMobile!!.visibility = View.GONE
                    }
                    if (mResultUserProfile.showEmail == 1) {
                        txtUserEmail!!.visibility = View.VISIBLE
                        txtUserEmail!!.text = mResultUserProfile.email
                    } else {
                        txtUserEmail!!.visibility = View.GONE
                    }
                    if (mResultUserProfile.username != null && !mResultUserProfile.username.isNullOrEmpty()) {
                        SessionManager.getInstance(this).phoneNumberOfCurrentUser = mResultUserProfile.username
                    }
                } else {
                    Log.d("PrintrespSuccess", "Elseeee")
                }
            } else {
                Log.d("PrintrespSuccess", "Elseeee outer")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds one custom view per tabArray entry. tabIconArray must be at least as long, and tabs
     * missing from tabLayout are skipped. Only tab 0 starts in the selected colour. The icon is
     * hidden, so only the text shows.
     */
    private fun setUpCustomTabs() {
        for (i in tabArray.indices) {
            val custom_tab = LayoutInflater.from(this).inflate(R.layout.layout_profile_toolbar, null)
            val textView = custom_tab.findViewById<TextView>(R.id.custom_tab_text)
            val img_icon = custom_tab.findViewById<ImageView>(R.id.custom_tab_imageView)
            textView.visibility = View.VISIBLE
            img_icon.visibility = View.GONE
            if (i == 0) {
                textView.setTextColor(resources.getColor(R.color.colorPrimaryDark))
            } else {
                textView.setTextColor(resources.getColor(R.color.grey_600))
            }
            textView.text = tabArray[i]
            textView.visibility = View.VISIBLE
            img_icon.setBackgroundResource(tabIconArray[i])
            tabLayout!!.getTabAt(i)?.customView = custom_tab
        }
    }

    /**
     * The pager starts with a page limit of 2, which rises to 4 once page 2 is selected or a swipe
     * settles.
     */
    private fun setupViewPager(viewPager: ViewPager) {
        val adapter = ProfilePagerAdapter(supportFragmentManager, followed_id)
        viewPager.adapter = adapter
        setPageLimit(2)
        (tabLayout!!.getChildAt(0) as ViewGroup).getChildAt(4).setVisibility(View.GONE)
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                try {
                    if (position == 2) {
                        setPageLimit(4)
                    }
                    // The direction is only logged, and it has no effect on paging.
                    if (currentPosition < position) {
                        Log.d("handleswipe ", "LEFT")
                    } else if (currentPosition > position) {
                        Log.d("handleswipe ", "RIGHT")
                    }
                    currentPosition = position
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onPageScrolled(position: Int, v: Float, i1: Int) {}
            override fun onPageScrollStateChanged(state: Int) {
                // State 2 is ViewPager's settling state, so the page limit is raised to 4 as soon
                // as any swipe starts to settle, even before page 2 is reached.
                if (state == 2) {
                    setPageLimit(4)
                }
            }


        })
    }

    /**
     * view must be non-null. With no profile loaded, every profile action is hidden. With a
     * profile loaded, the payload and its isOwnProfile flag must be non-null, and for another
     * user's profile blocked must also be non-null.
     */
    private fun showPopupMenu(view: View?) { // inflate menu
        val popup = PopupMenu(this, view!!)
        val inflater = popup.menuInflater
        inflater.inflate(R.menu.menu_user_profile, popup.menu)
        if (userInfoProfileIntent == null) {
            popup.menu.findItem(R.id.action_add).setVisible(false)
            popup.menu.findItem(R.id.action_share).setVisible(false)
            popup.menu.findItem(R.id.action_reportuser).setVisible(false)
            popup.menu.findItem(R.id.action_edit_profile).setVisible(false)
            popup.menu.findItem(R.id.action_friend_request).setVisible(false)
            popup.menu.findItem(R.id.action_unBlock).setVisible(false)
        } else {
            popup.menu.findItem(R.id.action_add).isVisible = true
            popup.menu.findItem(R.id.action_share).isVisible = true
            popup.menu.findItem(R.id.action_reportuser).isVisible = true
            // The own profile offers edit and friend requests. Another user's profile offers block
            // or unblock, titled from the blocked flag.
            if (userInfoProfileIntent!!.payload!!.isOwnProfile!!) { //me
                popup.menu.findItem(R.id.action_unBlock).isVisible = false
                popup.menu.findItem(R.id.action_edit_profile).isVisible = true
                popup.menu.findItem(R.id.action_friend_request).isVisible = true
            } else {
                popup.menu.findItem(R.id.action_edit_profile).isVisible = false
                popup.menu.findItem(R.id.action_friend_request).isVisible = false
                if (userInfoProfileIntent!!.payload!!.blocked!!) {
                    popup.menu.findItem(R.id.action_unBlock).setTitle("Unblock User")
                } else {
                    popup.menu.findItem(R.id.action_unBlock).setTitle("Block User")
                }
            }
        }
        // Only an appcompat MenuBuilder can show optional icons, so with any other menu type the
        // icons and coloured titles are skipped.
        val menuBuilder = popup.menu as? MenuBuilder
        if (menuBuilder != null) {
            menuBuilder.setOptionalIconsVisible(true)
            for (item in menuBuilder.visibleItems) {
                // 10dp of horizontal inset on each side of the icon; at a density of 3.0 that is
                // 30px.
                val iconMarginPx =
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10F, resources.displayMetrics)
                        .toInt()
                if (item.icon != null) {
                    val icon = item.icon!!
                    icon.setColorFilter(resources.getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP)
                    icon.alpha = 255
                    item.icon = InsetDrawable(icon, iconMarginPx, 0, iconMarginPx, 0)
                } else {
                    // Items without an icon get a transparent one so that their titles line up
                    // with the items that have icons.
                    item.icon = ColorDrawable(Color.TRANSPARENT)
                }
                // A null title becomes an empty string before the primary colour is applied to it.
                UiHelpers.setMenuItemTitle(item,
                    UiHelpers.applyColorSpan((StringUtils.titleOf(item) ?: ""), resources.getColor(R.color.colorPrimary)))
            }
        }
        // action_add returns false. Any item the when handles without its own return, such as
        // share, block and edit, falls through to true.
        popup.setOnMenuItemClickListener(PopupMenu.OnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.action_add -> {
                    startActivity(Intent(this@ProfileActivity, BlockuserActivity::class.java))
                    return@OnMenuItemClickListener false
                }
                R.id.action_reportuser -> {
                    reportPostVideo()
                    return@OnMenuItemClickListener true
                }
                R.id.action_share -> {
                    val shareIntent = UiHelpers.createActionIntent(Intent.ACTION_SEND, "text/plain")
                    shareIntent.putExtra(
                        Intent.EXTRA_TEXT,
                        "https://www.socialapp.example/profile/" + followed_id!!
                    )
                    startActivity(Intent.createChooser(shareIntent, "Send to"))
                }
                // The action is chosen from the current title text, so the titles set in
                // showPopupMenu decide the key: "Block User" sends 1 and anything else sends 0.
                R.id.action_unBlock -> if (UiHelpers.menuItemTitleEquals(item, "Block User")) {
                    Blockuser(1)
                } else {
                    Blockuser(0)
                }
                R.id.action_edit_profile -> {
                    if (userInfoProfileIntent != null) {
                        val intent = Intent(this, ProfileCompleteAndUpdate::class.java)
                        intent.putExtra("name", userNameTextView?.text.toString())
                        intent.putExtra("type", "normal")
                        intent.putExtra("userType", usertype)
                        intent.putExtra("urlImage", profileUrl)
                        if (userInfoProfileIntent != null && !userInfoProfileIntent?.payload!!.coverImage.isNullOrEmpty()) {
                            intent.putExtra("urlCoverImage", "" + userInfoProfileIntent?.payload!!.coverImage)
                        } else {
                            intent.putExtra("urlCoverImage", "")
                        }
                        intent.putExtra("userTickTokName", ticktockName)
                        intent.putExtra("userNumber", userChatName)
                        intent.putExtra("from", "end")
                        intent.putExtra("isEmailVerified", userInfoProfileIntent?.payload!!.isEmailVerified)
                        AppLogger.d("Jasssss", userInfoProfileIntent?.payload!!.isEmailVerified.toString())
                        intent.putExtra("isMobileVerified", userInfoProfileIntent?.payload!!.isMobileVerified)
                        startActivityForResult(intent, CHANGE_UNAME)
                    } else {
                        return@OnMenuItemClickListener false
                    }
                }
                // Friend suggestions open only when the session's number equals followed_msisdn.
                // Otherwise nothing opens, but the click still counts as handled.
                R.id.action_friend_request -> if (SessionManager.getInstance(this@ProfileActivity).phoneNumberOfCurrentUser.equals(followed_msisdn)) {
                    val intent = Intent(this@ProfileActivity, FriendsSuggestions::class.java)
                    intent.putExtra("noti_type", "")
                    startActivity(intent)
                }
                else -> return@OnMenuItemClickListener false
            }
            true
        })
    }

    /**
     * A status of 1 blocks the user and 0 unblocks them. On a 200 response isBlock mirrors status.
     * Any other code shows the server message, and a null response shows the generic error.
     */
    fun Blockuser(status: Int) {
        val apiTextAsyncTask = ProgressHttpPostTask(this, 0, "Please Wait...") { response ->
            try {
                val videos_Model = response
                if (videos_Model != null) {
                    val statusCode = response!!.code
                    if (statusCode == 200) {
                        if (statusCode == 200) {
                            if (status == 0) {
                                UiHelpers.setAppToast("User Unblocked")
                                UiHelpers.menuItemTitleEquals(popupMenu!!.menu.findItem(R.id.action_unBlock), "Block User")
                                isBlock = 0
                            } else {
                                UiHelpers.setAppToast("User Blocked")
                                isBlock = 1
                                UiHelpers.menuItemTitleEquals(popupMenu!!.menu.findItem(R.id.action_unBlock), "Unblock User")
                            }
                        }
                    } else {
                        UiHelpers.setAppToast("" + response.message)
                    }
                } else {
                    UiHelpers.someErrorOccurred()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                UiHelpers.someErrorOccurred()
            }
        }

        val bodyParams = ArrayList<NameValuePair>()
        bodyParams.add(BasicNameValuePair("blockuserId", followed_id))
        bodyParams.add(BasicNameValuePair("key", status.toString()))
        // The key parameter carries the same 0 or 1 value as status.
        apiTextAsyncTask.setConfig("https://apps.socialapp.example/", "user/block-unblock-user", bodyParams)
        apiTextAsyncTask.execute()
    }


    /**
     * Without a suggestion, the status to send comes from DeferredActionRunnable, and the menu
     * title on success follows payload.followUser.
     */
    fun Follow_unFollow_User(position: Int, friendSuggestion: FriendProfile?, statusCode: Int) {
        // filled in on the UI thread when no suggestion is given
        val status = ObjectRef<String?>()
        if (friendSuggestion == null) {
            // When called on the UI thread, runOnUiThread runs the runnable at once, so
            // status.element is set before the request below reads it.
            runOnUiThread(DeferredActionRunnable(this, position, status))
        } else {
            // A non-zero current status is sent as "0" and a zero status as "1", so the request
            // flips the suggestion's follow state.
            if (friendSuggestion.status != 0) {

                // change following to 0
                status.element = "0"
            } else {

                // change following to 1
                status.element = "1"
            }
        }

        val apiTextAsyncTask = ApiRequestTask(this, 0, getString(R.string.please_wait_msg)) { response ->
            try {
                val videos_Model = response
                if (videos_Model != null) {
                    val statusCode1 = response!!.code
                    if (statusCode1 == 200) {
                        if (friendSuggestion != null) {
                            // The success message and the stored status come from the statusCode
                            // argument (1 means followed), not from the value sent in the request.
                            if (statusCode == 1) {
                                UiHelpers.setAppToast("You followed " + friendSuggestion.name)
                                isFollowedChanged = true
                                friendSuggestion.status = 1
                                 popupMenu!!.menu.findItem(R.id.action_followUnfolow).setTitle("UnFollow").setIcon(R.drawable.ic_top_un_follow_icon)
                            } else {
                                UiHelpers.setAppToast("You unfollowed " + friendSuggestion.name)
                                isFollowedChanged = true
                                friendSuggestion.status = 0
                                popupMenu!!.menu.findItem(R.id.action_followUnfolow).setTitle("Follow").setIcon(R.drawable.action_follow_person)
                            }
                        } else {
                            var status =
                                userInfoProfileIntent!!.payload!!.followUser
                            if (status == 0) {

                                // change following to 0
                                status = 0
                                isFollowedChanged = true
                                popupMenu!!.menu.findItem(R.id.action_followUnfolow).setTitle("Follow").setIcon(R.drawable.action_follow_person)
                            } else {

                                // change following to 1
                                status = 1
                                isFollowedChanged = true
                                popupMenu!!.menu.findItem(R.id.action_followUnfolow).setTitle("UnFollow").setIcon(R.drawable.ic_top_un_follow_icon)
                            }
                        }
                    } else {
                        UiHelpers.setAppToast("" + response.message)
                    }
                } else {
                    UiHelpers.someErrorOccurred()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                UiHelpers.someErrorOccurred()
            }
        }
        val bodyParams = ArrayList<Any>()

        // The suggestion's id is used when one is given; otherwise the id of the shown profile is
        // used.
        apiTextAsyncTask.setConfig(ApiRequestUtils.buildUrlNew, "user/follow-user",
            ApiRequestUtils.passFollowedID(if (friendSuggestion != null) friendSuggestion.id else userInfoProfileIntent!!.payload!!.id, status.element.toString()))
        apiTextAsyncTask.execute()
    }

    /**
     * Unblocks by phone number rather than by user id. A 200 response only touches the menu, with
     * no toast, and exceptions are only printed.
     */
    fun Unblockuser() {
        val apiTextAsyncTask = ProgressHttpPostTask(this, 0, "Please Wait...") { response ->
            try {
                if (response != null) {
                    val statusCode = response!!.code
                    if (statusCode == 200) {
                        if (statusCode == 200) {
                            UiHelpers.menuItemTitleEquals(popupMenu!!.menu.findItem(R.id.action_unBlock), "Block User")
                        }
                    } else {
                        UiHelpers.setAppToast("" + response.message)
                    }
                } else {
                    UiHelpers.someErrorOccurred()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val bodyParams = ArrayList<NameValuePair>()
        bodyParams.add(BasicNameValuePair("msisdn", SessionManager.getInstance(this@ProfileActivity).phoneNumberOfCurrentUser))
        bodyParams.add(BasicNameValuePair("blockmsisdn", followed_msisdn))
        apiTextAsyncTask.setConfig("https://apps.socialapp.example/", "api/unblockuser", bodyParams)
        apiTextAsyncTask.execute()
    }

    /**
     * With a follow change, the result carries reload, follow_s, followed_id and isBlock. A search
     * caller gets only isBlock and follow_s. In every other case the screen closes with no result.
     */
    fun backIntent() {
        if (isFollowedChanged == true) {
            val returnIntent = Intent()
            returnIntent.putExtra("reload", "yes")
            // Kotlin's toString on a null Int gives "null", so the caller receives the text "null"
            // when follow_s or isBlock was never set.
            returnIntent.putExtra("follow_s", follow_s.toString())
            returnIntent.putExtra("followed_id", followed_id)
            returnIntent.putExtra("isBlock", isBlock.toString())
            setResult(RESULT_OK, returnIntent)
            finish()
        } else if (StringUtils.textEquals(searchKey, "search", false)) {
            val returnIntent = Intent()
            returnIntent.putExtra("isBlock", isBlock.toString())
            returnIntent.putExtra("follow_s", follow_s.toString())
            setResult(RESULT_OK, returnIntent)
            finish()
        } else {
            finish()
        }
    }

    /**
     * The dialog cannot be dismissed by tapping outside it. type and the button text are passed on
     * to BlockConfirmListener, which decides what confirming does.
     */
    fun blockUserAlert(message: String, type: Int, msgbtnnn: String) {
        val cdd = ConfirmDialog2()
        cdd.message = message
        cdd.setCancelable(false)
        cdd.positiveButtonText = msgbtnnn
        cdd.negativeButtonText = "Cancel"
        cdd.setCustomDialogCloseListener(BlockConfirmListener(cdd, type, this, msgbtnnn))
        cdd.show(supportFragmentManager, "Page Block!")
    }



}
