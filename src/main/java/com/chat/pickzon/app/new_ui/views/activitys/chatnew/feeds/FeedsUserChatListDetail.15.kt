package com.chat.pickzon.app.new_ui.views.activitys.chatnew.feeds

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.chat.model.FeedChatUserInfoPayload
import app.chat.model.FriendListPayload
import app.chat.model.ReplyDetails
import app.chat.model2.FeedsUsersChatPayload
import app.message.ContactInfo
import app.message.LocationShare
import app.message.MediaInfo
import com.chat.pickzon.app.dialog.ConfirmDialog2
import com.chat.pickzon.app.new_ui.utils.AppUtils
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.adapter.FeedsUserChatAdapter
import com.chat.pickzon.core.BaseActivity
import com.chat.pickzon.core.SessionManager
import com.chat.pickzon.core.connectivity.NetworkChangeReceiver
import com.chat.pickzon.core.model.EventMessage
import com.chat.pickzon.core.socket.SocketManager
import com.chat.pickzon.status.controller.interfaces.NetworkAvailabilityListener
import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText
import java.util.ArrayList
import android.text.TextWatcher

/**
 * Chat screen for one feed conversation. Each send builds a socket message and a local list item
 * with the same id, appends the item, scrolls to it, clears the input and hands the item to
 * addSendChatOffline.
 */
class FeedsUserChatListDetail : BaseActivity(), NetworkAvailabilityListener,
    View.OnLongClickListener, View.OnClickListener {
    private var isShowDownload = false
    private var chatUserRecyclerView: RecyclerView? = null
    private var feedsUserChatNewAdapter: FeedsUserChatAdapter? = null
    private var mChatData: ArrayList<FeedsUsersChatPayload>? = null
    lateinit var networkChangeReceiver: NetworkChangeReceiver
    private var isNetwork = false
    private var hideImageLoader = false
    private var reply = false
    private var sendMessage: EmojiconEditText? = null
    private var toId: String? = null
    private var fcrId: String? = null
    private var bottomlayout: LinearLayout? = null
    private var r1messagetoreplay: RelativeLayout? = null
    private var feedChatUserInfoPayload: FeedChatUserInfoPayload? = null
    private var feedsPayloadClicked: FeedsUsersChatPayload? = null
    lateinit var audioRecordPath: String
    lateinit var watch: TextWatcher


    /**
     * Sends a media message. The caption is trimmed, and an empty hint gives an empty caption
     * rather than stopping the send.
     */
    fun sendMesageWithFile(hint: String, uploadChatPayload:MediaInfo,messageType:Int) {
        val myHelloWorldMessageText:String
        val myTrimmedString = hint
        if (myTrimmedString.length == 0) {
            myHelloWorldMessageText = ""
        } else {
            // Trimming with it <= ' ' strips spaces and control characters at both ends, e.g. "
            // hi\n" becomes "hi".
            myHelloWorldMessageText = myTrimmedString.trim { it <= ' ' }
        }
        val eventMessage = EventMessage()
        // The id joins the current user id, toId and the send time in milliseconds, e.g. "u1" +
        // "u2" + 1234 gives "u1u21234". The local item reuses it, so both copies share one id.
        val messageId = SessionManager.getInstance(this).currentUserID + toId + System.currentTimeMillis()
        // the same contact instance goes into the socket message and the local chat item
        val contactInfo = ContactInfo("", "")
        eventMessage.messageObject = PickzonAppUtils.retunrFeedsSendMsgInfo(
            toId!!,
            myHelloWorldMessageText,
            messageId,
            messageType,
            "",
            0,
            fcrId!!,
            uploadChatPayload,
            contactInfo,
            LocationShare("", "", "", "", "", ""),
            ReplyDetails(),
            ""
        )
        eventMessage.eventName = "sio-feed-send-chat-message"

        val feedsUsersChatPayload = FeedsUsersChatPayload()
        feedsUsersChatPayload._id = messageId
        // messageType stays 0 on the local item; the kind of content is carried in type.
        feedsUsersChatPayload.messageType = 0
        feedsUsersChatPayload.payload = myHelloWorldMessageText
        feedsUsersChatPayload.senderId = SessionManager.getInstance(this).currentUserID
        feedsUsersChatPayload.receiverId = toId!!
        feedsUsersChatPayload.fcrId = fcrId!!
        feedsUsersChatPayload.type = messageType
        feedsUsersChatPayload.timeStamp = System.currentTimeMillis()
        // Offline items start with status 0 and online items with 1. Both status fields always get
        // the same value.
        if (!isNetwork) {
            feedsUsersChatPayload.status = 0
            feedsUsersChatPayload.setMessageStatus(0)
        } else {
            feedsUsersChatPayload.status = 1
            feedsUsersChatPayload.setMessageStatus(1)
        }
        var mediaInfos : ArrayList<MediaInfo> = ArrayList()
        mediaInfos.add(uploadChatPayload)
        feedsUsersChatPayload.media = mediaInfos
        feedsUsersChatPayload.location = null
        feedsUsersChatPayload.contactDetails = contactInfo
        // The item must be appended before scrolling, so that size - 1 points at it.
        mChatData!!.add(feedsUsersChatPayload)

        val socketManager = SocketManager.getInstance()
        socketManager.send(eventMessage.messageObject, eventMessage.eventName)
        chatUserRecyclerView!!.layoutManager!!.scrollToPosition(mChatData!!.size - 1)
        feedsUserChatNewAdapter!!.notifyDataSetChanged()
        sendMessage!!.text.clear()
        sendMessage!!.setText("")
        // This runs for every send, whether or not the network is up.
        addSendChatOffline(feedsUsersChatPayload)
    }

    /**
     * Sends a text reply to feedsUsers. Precondition: feedsPayloadClicked must already be set
     * through setClickedView, or the sender check below throws.
     */
    fun sendMesageWithReply(hint: String, feedsUsers:FeedsUsersChatPayload,messageType:Int) {
        // Set on every send path.
        hideImageLoader = true
        val feedsUsersChatPayload = feedsUsers
        val profilePic: String
        val username: String
        val userId: String
        val myHelloWorldMessageText:String
        val myTrimmedString = hint
        if (myTrimmedString.length == 0) {
            myHelloWorldMessageText = ""
        } else {
            myHelloWorldMessageText = myTrimmedString.trim { it <= ' ' }
        }
        val eventMessage = EventMessage()
        val messageId = SessionManager.getInstance(this).currentUserID + toId + System.currentTimeMillis()
        // these instances are shared between the socket message and the local chat item
        val contactInfo = ContactInfo("", "")
        val replyDetails = ReplyDetails()
        eventMessage.messageObject = PickzonAppUtils.retunrFeedsSendMsgInfo(
            toId!!,
            myHelloWorldMessageText,
            messageId,
            messageType,
            feedsUsersChatPayload._id,
            0,
            fcrId!!,
            MediaInfo("", "", ""),
            contactInfo,
            LocationShare("", "", "", "", "", ""),
            replyDetails,
            ""
        )
        eventMessage.eventName = "sio-feed-send-chat-message"

        val replyFeedsUsersChatPayload = FeedsUsersChatPayload()
        val loginUserId = SessionManager.getInstance(this).currentUserID
        // A reply to one's own message takes the name and picture from the stored profile, using
        // "" for missing values. Otherwise it uses the chat partner's info, which must not be null
        // here.
        if (loginUserId.equals(feedsPayloadClicked!!.senderId)) {
            val userInfo = AppUtils.getProfileName(this)
            if (userInfo!!.name != null && userInfo!!.name.length > 0) {
                username = userInfo!!.name
            } else {
                username = ""
            }
            if (userInfo!!.profilePic != null && userInfo!!.profilePic.length > 0) {
                profilePic = userInfo!!.profilePic
            } else {
                profilePic = ""
            }
            userId = SessionManager.getInstance(this).currentUserID
        } else {
            profilePic = feedChatUserInfoPayload!!.profilePic
            username = feedChatUserInfoPayload!!.name
            userId = feedChatUserInfoPayload!!.userId
        }

        replyDetails.status = 1
        // replyDetails.messageId holds the new reply's id, while the quoted message's id goes into
        // reply below.
        replyDetails.messageId = messageId
        replyDetails.name = username
        replyDetails.payload = feedsUsersChatPayload.payload
        replyDetails.profilePic = profilePic
        replyDetails.type = feedsUsersChatPayload.type
        replyDetails.userId = userId
        replyDetails.media = feedsUsersChatPayload.media
        replyDetails.contactDetails = feedsUsersChatPayload.contactDetails
        replyDetails.location = feedsUsersChatPayload.location

        replyFeedsUsersChatPayload.reply = feedsUsersChatPayload._id
        replyFeedsUsersChatPayload.replyDetails = replyDetails
        replyFeedsUsersChatPayload._id = messageId
        replyFeedsUsersChatPayload.messageType = 0
        replyFeedsUsersChatPayload.payload = myHelloWorldMessageText
        replyFeedsUsersChatPayload.senderId = SessionManager.getInstance(this).currentUserID
        replyFeedsUsersChatPayload.receiverId = toId!!
        replyFeedsUsersChatPayload.fcrId = fcrId!!
        replyFeedsUsersChatPayload.type = messageType
        replyFeedsUsersChatPayload.timeStamp = System.currentTimeMillis()
        if (!isNetwork) {
            replyFeedsUsersChatPayload.status = 0
            replyFeedsUsersChatPayload.setMessageStatus(0)
        } else {
            replyFeedsUsersChatPayload.status = 1
            replyFeedsUsersChatPayload.setMessageStatus(1)
        }
        // A reply item carries no media of its own; the quoted media is kept only in replyDetails.
        replyFeedsUsersChatPayload.media = null
        replyFeedsUsersChatPayload.location = null
        replyFeedsUsersChatPayload.contactDetails = contactInfo
        mChatData!!.add(replyFeedsUsersChatPayload)
        val socketManager = SocketManager.getInstance()
        socketManager.send(eventMessage.messageObject, eventMessage.eventName)
        chatUserRecyclerView!!.layoutManager!!.scrollToPosition(mChatData!!.size - 1)
        feedsUserChatNewAdapter!!.notifyDataSetChanged()
        sendMessage!!.text.clear()
        sendMessage!!.setText("")
        // Closes the reply bar and leaves reply mode, so the next send is plain text.
        r1messagetoreplay!!.visibility = View.GONE
        reply = false
        addSendChatOffline(replyFeedsUsersChatPayload)
    }

    /**
     * With quote true, hint is sent untrimmed. Otherwise the input box text is trimmed and used,
     * and hint is ignored.
     */
    fun sendTextMessage(hint :String,quote:Boolean) {
        var myHelloWorldMessageText = hint
        // a quoted text is sent as given, otherwise the typed text is trimmed
        if (!quote) {
            myHelloWorldMessageText = sendMessage!!.text.toString().trim { it <= ' ' }
        }
        val imagesURLs = ArrayList<Any>()
        val imagesURLs1 = ArrayList<Any>()

        // Blank input, including text that is only whitespace, sends nothing and leaves the box as
        // it is.
        if (!myHelloWorldMessageText.equals("", true)) {
            hideImageLoader = true
            val eventMessage = EventMessage()
            val messageId = SessionManager.getInstance(this).currentUserID + toId + System.currentTimeMillis()
            val contactInfo = ContactInfo("", "")
            eventMessage.messageObject = PickzonAppUtils.retunrFeedsSendMsgInfo(
                toId!!,
                myHelloWorldMessageText,
                messageId,
                0,
                "",
                0,
                fcrId!!,
                MediaInfo("", "", ""),
                contactInfo,
                LocationShare("", "", "", "", "", ""),
                ReplyDetails(),
                ""
            )
            eventMessage.eventName = "sio-feed-send-chat-message"

            val feedsUsersChatPayload = FeedsUsersChatPayload()

            feedsUsersChatPayload._id = messageId
            feedsUsersChatPayload.messageType = 0
            feedsUsersChatPayload.contactDetails = contactInfo
            feedsUsersChatPayload.payload = myHelloWorldMessageText
            feedsUsersChatPayload.senderId = SessionManager.getInstance(this).currentUserID
            feedsUsersChatPayload.receiverId = toId!!
            feedsUsersChatPayload.fcrId = fcrId!!
            feedsUsersChatPayload.type = 0
            feedsUsersChatPayload.timeStamp = System.currentTimeMillis()
            if (!isNetwork) {
                feedsUsersChatPayload.status = 0
                feedsUsersChatPayload.setMessageStatus(0)
            } else {
                feedsUsersChatPayload.status = 1
                feedsUsersChatPayload.setMessageStatus(1)
            }
            feedsUsersChatPayload.location = null

            mChatData!!.add(feedsUsersChatPayload)
            val socketManager = SocketManager.getInstance()
            socketManager.send(eventMessage.messageObject, eventMessage.eventName)
            chatUserRecyclerView!!.layoutManager!!.scrollToPosition(mChatData!!.size - 1)
            feedsUserChatNewAdapter!!.notifyDataSetChanged()
            sendMessage!!.text.clear()
            sendMessage!!.setText("")
            addSendChatOffline(feedsUsersChatPayload)
        }
    }

    /**
     * Remembers the message the user picked. sendMesageWithReply later checks its sender. Also
     * turns on the toolbar save option.
     */
    fun setClickedView(feedsUsersChatPayload: FeedsUsersChatPayload) {
        feedsPayloadClicked = feedsUsersChatPayload
        isShowDownload = true
        toolbarFileSave(true)
    }

    /**
     * Copies the profile fields of a friend entry. Throws if userInfo is null.
     */
    fun setUerInfo(friendListPayload:FriendListPayload):FeedChatUserInfoPayload{
        val feedChatUserInfoPayload = FeedChatUserInfoPayload()
        feedChatUserInfoPayload.actualProfileImage = friendListPayload.userInfo!!.actualProfileImage
        feedChatUserInfoPayload.profilePic = friendListPayload.userInfo!!.profilePic
        feedChatUserInfoPayload.pickzonId = friendListPayload.userInfo!!.pickzonId
        feedChatUserInfoPayload.userId = friendListPayload.userInfo!!.userId
        feedChatUserInfoPayload.name = friendListPayload.userInfo!!.name
        feedChatUserInfoPayload.celebrity = friendListPayload.userInfo!!.celebrity
        return feedChatUserInfoPayload
    }

    /**
     * Shows a one-button dialog. Pressing Ok closes this screen, and the negative button does
     * nothing.
     */
    fun showAlert(message: String){
        val followAlertDailog = ConfirmDialog2()
        followAlertDailog.setMessage(message)
        followAlertDailog.setPositiveButtonText("Ok")
        followAlertDailog.setCustomDialogCloseListener(object : ConfirmDialog2.CustomDialogCloseListener {
            override fun onNegativeButtonClick() {}

            override fun onPositiveButtonClick() {
                this@FeedsUserChatListDetail.finish()
            }
        })
        followAlertDailog.show(supportFragmentManager, "Follow Alert")
    }

    /**
     * true shows the input bar, false removes it from layout.
     */
    fun showChatLayout(value:Boolean){
        if(value)
            bottomlayout!!.visibility = View.VISIBLE
        else if(!value)
            bottomlayout!!.visibility = View.GONE
    }
}
