package com.chat.pickzon.app.new_ui.views.activitys.chatnew.feeds

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.TargetApi
import android.os.Build
import android.view.View
import android.view.ViewAnimationUtils
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.d_2
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import app.chat.model.ReplyDetails
import app.chat.model.StoryData
import app.chat.model2.FeedMessageSendReceived
import app.chat.model2.FeedsChatUserOnlineStatus
import app.chat.model2.FeedsUsersChatPayload
import app.message.ContactInfo
import app.message.LocationShare
import app.message.MultiMediaTypes
import com.chat.pickzon.app.new_ui.utils.ApiRequestUtils
import com.chat.pickzon.app.new_ui.utils.AppUtils
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.adapter.FeedsUserChatAdapter
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.offline.model.FeedsChatTable
import com.chat.pickzon.core.BaseActivity
import com.chat.pickzon.core.SessionManager
import com.chat.pickzon.core.model.PhoneNumberInfo
import com.chat.pickzon.status.controller.interfaces.NetworkAvailabilityListener
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import java.lang.ref.Reference
import java.util.Collections
import org.json.JSONObject
import reveal.RevealAnimations
import reveal.RevealAnimator
import reveal.RevealListenerAdapter
import reveal.RevealStarter

class FeedsUserChatListDetail : BaseActivity(),
    NetworkAvailabilityListener,
    View.OnLongClickListener,
    View.OnClickListener {

    private var isHidden: Boolean = false
    private  var  fcrId: String = ""
    private var toId: String? = null
    private  var replyForward: ImageView ?= null
    private  var replyMessage: ImageView ?= null
    private var  iBtnScroll: RelativeLayout ?= null
    private var toolbar_downloadfile: ImageView? = null
    private var toolbarMulti: Toolbar? = null
    private var toolbarMain: Toolbar? = null
    private var txtTotalCounts: TextView? = null
    private var attachmentLayout: LinearLayout? = null
    private var mChatData: ArrayList<FeedsUsersChatPayload>? = null
    private var selectedId: ArrayList<String>? = null
    private  var contacts = arrayListOf<PhoneNumberInfo>()
    private var feedChatCountTextView: TextView? = null
    private var imgCopy: ImageView? = null
    private var status_textview: TextView? = null
    private var viewStatus: View? = null
    private var progressIndicator: LinearProgressIndicator? = null
    private var isowndeleteMessage = true
    private var isShowDownload = false
    private var isSelectedAll = false
    private var reply = false
    private var useStatus = false
    private var tempCount = 0

    private var feedsUserChatNewAdapter: FeedsUserChatAdapter? = null
    private var chatUserRecyclerView: RecyclerView? = null

    fun showCount() {
        // selectedId is rebuilt from scratch on every call, so it always mirrors the isSelected
        // flags in mChatData.
        selectedId = arrayListOf()
        var countSelected = 0
        for (i in 0 until mChatData!!.size) {
            if (mChatData!![i].isSelected) {
                selectedId!!.add(mChatData!![i]._id)
                if (mChatData!![i].senderId != SessionManager.getInstance(this).currentUserID) {
                    isowndeleteMessage = true
                }
                countSelected += 1
            }
        }

        // With 2 or more selected, copy, reply and file save are hidden and only forward stays.
        // With exactly 1 selected, reply shows and copy depends on IsShowCopyIcon().
        if (countSelected > 1) {
            toolbarFileSave(false)
            replyMessage!!.visibility = View.INVISIBLE
            replyForward!!.visibility = View.VISIBLE
            imgCopy!!.visibility = View.INVISIBLE
        } else {
            if (isShowDownload) {
                toolbarFileSave(true)
            }
            if (IsShowCopyIcon()) {
                imgCopy!!.visibility = View.VISIBLE
            } else {
                imgCopy!!.visibility = View.INVISIBLE
            }
            replyForward!!.visibility = View.VISIBLE
            replyMessage!!.visibility = View.VISIBLE
        }
        txtTotalCounts!!.setText("$countSelected Selected")
        // Runs after the branches above, so with 0 selected it overrides the reply icon just made
        // visible and leaves multi-select mode.
        if (countSelected == 0) {
            replyMessage!!.visibility = View.INVISIBLE
            unSelectAllforDelete()
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    fun showMenu(refresh: Boolean) {
        val cx = attachmentLayout!!.bottom + (attachmentLayout!!.top)
        val cy = attachmentLayout!!.right
        // The larger side is used as the radius so the circle covers the whole layout.
        val finalRadius = Math.max(attachmentLayout!!.width, attachmentLayout!!.height).toFloat()
        // Showing happens only when hidden and refresh is false. Hiding happens only when visible
        // and refresh is true. Any other combination falls through to hideMenu().
        if (isHidden && !refresh) { // show with animation
            val anim = ViewAnimationUtils.createCircularReveal(attachmentLayout, cx, cy, 0f, (finalRadius))
            // Made visible before start so the growing circle is drawn; isHidden flips at once
            // when showing.
            attachmentLayout!!.visibility = View.VISIBLE
            anim.start()
            isHidden = false
        } else if (!isHidden && refresh) { //hide with animation
            val anim =
                ViewAnimationUtils.createCircularReveal(attachmentLayout, cx, cy, finalRadius, 0f)
            anim.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // Hiding waits for the animation end before going INVISIBLE and setting
                    // isHidden, so a call made mid-animation still sees isHidden as false.
                    attachmentLayout!!.visibility = View.INVISIBLE
                    isHidden = true
                }
            })
            anim.start()
        }else{
            hideMenu()
        }
    }

    fun showMenuBelowLollipop(){
        val cx = attachmentLayout!!.bottom + (attachmentLayout!!.top)
        val cy = attachmentLayout!!.right
        val finalRadius = Math.max(attachmentLayout!!.width, attachmentLayout!!.height).toFloat()
        try {
            val revealAnimation: RevealAnimator = RevealAnimations.createCircularReveal(attachmentLayout,cx, cy,0f,finalRadius)
            val interpolator = AccelerateDecelerateInterpolator()
            // The animator is held through a Reference; if get() returns null, the interpolator
            // and the 300 ms duration are silently skipped.
            val animatorRef: Reference<Animator> = revealAnimation.animatorRef
            animatorRef.get()?.setInterpolator(interpolator)
            animatorRef.get()?.setDuration(300)
            if (isHidden) { //show with animate
                attachmentLayout!!.setVisibility(View.VISIBLE)
                revealAnimation.start()
                isHidden = false
            } else { //hide with animate
                val revealStarter: RevealStarter = revealAnimation.reverse()
                revealStarter.start()
                val endListener = object : RevealStarter.EndListener {
                    override fun onAnimationEnd() {
                        isHidden = true
                        attachmentLayout!!.visibility = View.INVISIBLE
                    }

                    override fun onAnimationStart() {}
                    override fun onAnimationCancel() {}
                    override fun onAnimationRepeat() {}
                }
                // The reverse animation is already running. If its animator is gone, this returns
                // without a listener, so the layout stays visible and isHidden stays false.
                val reversedAnimator: Animator = (revealStarter as RevealAnimator).animatorRef.get() ?: return
                reversedAnimator.addListener(RevealListenerAdapter(endListener))
            }
        } catch (ex: Exception) {
            // Any failure skips the animation and leaves the menu hidden straight away.
            isHidden = true
            attachmentLayout!!.visibility = View.INVISIBLE
        }
    }


    fun showScrollButton(show: Boolean) {
        if (show) {
            // The badge shows tempCount only when it is above 0; at 0 the arrow appears without a
            // badge.
            if (tempCount > 0) {
                feedChatCountTextView!!.visibility = View.VISIBLE
                feedChatCountTextView!!.text=tempCount.toString()
            } else {
                if (feedChatCountTextView!!.visibility == View.VISIBLE) {
                    feedChatCountTextView!!.visibility = View.GONE
                }
            }
            iBtnScroll!!.visibility = View.VISIBLE
        } else if (!show) {
            // Visibility is checked first so views that are already hidden are not set again.
            if (iBtnScroll!!.visibility == View.VISIBLE) {
                iBtnScroll!!.visibility = View.GONE
            }
            if (feedChatCountTextView!!.visibility == View.VISIBLE) {
                feedChatCountTextView!!.visibility = View.GONE
            }
        }
    }

    fun smoothSnapToPosition(recyclerView: RecyclerView, position: Int, snapMode: Int) {
        val smoothScroller: RecyclerView.SmoothScroller =
            object : LinearSmoothScroller(recyclerView.context) {
                // snapMode is applied on both axes and is expected to be one of the
                // LinearSmoothScroller SNAP_TO_* constants.
                override fun getVerticalSnapPreference(): Int = snapMode
                override fun getHorizontalSnapPreference(): Int = snapMode
            }
        smoothScroller.setTargetPosition(position)
        // With no layout manager attached, no scroll starts.
        recyclerView.layoutManager?.startSmoothScroll(smoothScroller)
        // This uses the activity's chatUserRecyclerView, not the recyclerView argument, and
        // requires it to be non-null. The Bottom variant below skips this step.
        ApiRequestUtils.checkViewType(position,chatUserRecyclerView!!)
    }

    fun smoothSnapToPositionBottom(recyclerView: RecyclerView, position: Int, snapMode: Int) {
        val smoothScroller: RecyclerView.SmoothScroller =
            object : LinearSmoothScroller(recyclerView.context) {
                override fun getVerticalSnapPreference(): Int = snapMode
                override fun getHorizontalSnapPreference(): Int = snapMode
            }
        smoothScroller.setTargetPosition(position)
        recyclerView.layoutManager?.startSmoothScroll(smoothScroller)
    }

    fun toolbarCopyIcon(value: Boolean) {
        if (value) {
            imgCopy!!.visibility = View.VISIBLE
        } else {
            // GONE removes the icon from the toolbar layout, whereas showCount uses INVISIBLE,
            // which keeps its space.
            imgCopy!!.visibility = View.GONE
        }
    }

    fun toolbarFileSave(value: Boolean) {
        if (value) {
            toolbar_downloadfile!!.visibility = View.VISIBLE
        } else {
            toolbar_downloadfile!!.visibility = View.GONE
        }
    }

    fun unSelectAllforDelete() {
        try {
            selectedId = arrayListOf()
            isSelectedAll = false
            for (i in 0 until mChatData!!.size) {
                mChatData!![i].isSelected = false
            }
            // Flags are cleared before notifying, so every row redraws unselected.
            feedsUserChatNewAdapter!!.notifyDataSetChanged()
            toolbarMulti!!.visibility = View.GONE
            toolbarMain!!.visibility = View.VISIBLE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun updateOfflineChatToList(feedsChatTable: List<FeedsChatTable>): List<FeedsUsersChatPayload> {
        val fetchOfflineChatList: MutableList<FeedsUsersChatPayload> = ArrayList()
        // Collections.reverse works in place, so the caller's list is left reversed and the result
        // comes out in reversed order. A list that cannot be modified throws
        // UnsupportedOperationException here.
        Collections.reverse(feedsChatTable)
        for (i in feedsChatTable.indices) {
            val privateChatData = FeedsUsersChatPayload()
            privateChatData._id = feedsChatTable[i]._id
            privateChatData.messageType = feedsChatTable[i].messageType
            privateChatData.payload = feedsChatTable[i].payload
            privateChatData.senderId = feedsChatTable[i].senderId
            privateChatData.receiverId = feedsChatTable[i].receiverId
            // Every row must have a non-null fcrId; a null one throws and aborts the whole
            // conversion.
            privateChatData.fcrId = feedsChatTable[i].fcrId!!
            privateChatData.type = feedsChatTable[i].type
            privateChatData.timeStamp = feedsChatTable[i].timeStamp
            privateChatData.status = feedsChatTable[i].status
            privateChatData.messageStatus = feedsChatTable[i].messageStatus
            privateChatData.messageForward = feedsChatTable[i].messageForward

            // set reply data
            if(feedsChatTable[i].replyId == null || feedsChatTable[i].replyId!!.isEmpty()){
                privateChatData.reply = ""
            }else{
                privateChatData.reply = feedsChatTable[i].replyId
            }
            // Each JSON column is parsed only when non-empty, so null and "" columns both end up
            // null instead of reaching Gson.
            if(feedsChatTable[i].storyData == null || feedsChatTable[i].storyData!!.isEmpty()){
                privateChatData.storyData = null
            }else{
                privateChatData.storyData = Gson().fromJson(feedsChatTable[i].storyData,StoryData::class.java)
            }
            privateChatData.media = if(feedsChatTable[i].media == null || feedsChatTable[i].media!!.isEmpty()){
                null
            }else{
                Gson().fromJson(feedsChatTable[i].media, object : TypeToken<ArrayList<MultiMediaTypes>>() {}.type)
            }
            privateChatData.contactDetails = if(feedsChatTable[i].contacts == null || feedsChatTable[i].contacts!!.isEmpty()){
                null
            }else{
                Gson().fromJson(feedsChatTable[i].contacts,ContactInfo::class.java)
            }
            privateChatData.location = if(feedsChatTable[i].location == null || feedsChatTable[i].location!!.isEmpty()){
                null
            }else{
                Gson().fromJson(feedsChatTable[i].location,LocationShare::class.java)
            }
            val replyDetails = ReplyDetails()
            // Unlike storyData, media, contacts and location, which become null when empty,
            // replyDetails is never null: an empty column yields a fresh ReplyDetails.
            privateChatData.replyDetails = if(feedsChatTable[i].replyDetails == null || feedsChatTable[i].replyDetails!!.isEmpty()){
                replyDetails
            }else{
                val replyDetailsTest = feedsChatTable[i].replyDetails
                if (replyDetailsTest == null || replyDetailsTest.isEmpty()) {
                    replyDetails
                }else{
                    d_2.k(replyDetailsTest, ReplyDetails::class.java) as ReplyDetails
                }
            }

            fetchOfflineChatList.add(privateChatData)
        }
        return fetchOfflineChatList
    }

    fun updateOnlineSatus(responseBody: JSONObject){
        try {
            val gson = GsonBuilder().create()
            val feedsChatUserOnlineStatus = gson.fromJson(responseBody.toString(), FeedsChatUserOnlineStatus::class.java)
            if (feedsChatUserOnlineStatus.status == 1) { // Success...
                // Status updates for any other receiver are ignored, and the progress indicator
                // stays visible for them.
                if (feedsChatUserOnlineStatus.payload.receiverId == toId) {
                    progressIndicator!!.visibility = View.GONE
                    if (feedsChatUserOnlineStatus.payload.status == 1) {
                        useStatus = true
                        AppUtils.setStatus(true, status_textview, viewStatus)
                        useStatus = true
                    } else {
                        useStatus = false
                        AppUtils.setStatus(false, status_textview, viewStatus)
                    }
                }
            } else {
                useStatus = false
                AppUtils.setStatus(false, status_textview, viewStatus)
            }
        }catch (ex: Exception) {
            ex.printStackTrace()
        }
    }


    fun updateReceviedChat(feedMessageSendReceived: FeedMessageSendReceived): FeedsUsersChatPayload {
        val privateChatData = FeedsUsersChatPayload()
        // With a null payload an empty object is returned and receivedChatFromUser is never
        // called.
        if (feedMessageSendReceived.payload != null) {
            // messageType, status and messageStatus are fixed here whatever the incoming payload
            // holds.
            privateChatData.messageType = 1
            privateChatData.payload = feedMessageSendReceived.payload.payload
            privateChatData.senderId = feedMessageSendReceived.payload.senderId
            privateChatData.receiverId = feedMessageSendReceived.payload.receiverId
            privateChatData.fcrId = feedMessageSendReceived.payload.fcrId
            privateChatData.type = feedMessageSendReceived.payload.type
            // Optional fields are copied only when present, so otherwise FeedsUsersChatPayload
            // keeps its own defaults.
            if(feedMessageSendReceived.payload.reply != null && feedMessageSendReceived.payload.reply!!.isNotEmpty()){
                privateChatData.reply = feedMessageSendReceived.payload.reply
            }
            if(feedMessageSendReceived.payload.replyDetails!=null){
                privateChatData.replyDetails = feedMessageSendReceived.payload.replyDetails
            }
            if(feedMessageSendReceived.payload.media!=null){
                privateChatData.media = feedMessageSendReceived.payload.media
            }
            if(feedMessageSendReceived.payload.contactDetails!=null){
                privateChatData.contactDetails = feedMessageSendReceived.payload.contactDetails
            }
            if(feedMessageSendReceived.payload.location!=null){
                privateChatData.location = feedMessageSendReceived.payload.location
            }
            privateChatData.timeStamp = feedMessageSendReceived.payload.timeStamp
            privateChatData.status = 1
            privateChatData.messageStatus = 3
            privateChatData._id = feedMessageSendReceived.payload._id
            privateChatData.createdAt = feedMessageSendReceived.payload.createdAt
            receivedChatFromUser(privateChatData)
        }
        return privateChatData
    }
}
