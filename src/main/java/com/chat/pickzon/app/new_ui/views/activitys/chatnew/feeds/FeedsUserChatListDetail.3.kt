package com.chat.pickzon.app.new_ui.views.activitys.chatnew.feeds

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import app.chat.model.ReplyDetails
import app.chat.model2.FeedsUsersChatPayload
import app.message.ContactInfo
import app.message.LocationShare
import app.message.MediaInfo
import com.chat.pickzon.R
import com.chat.pickzon.app.activity.ReportFragment
import com.chat.pickzon.app.new_ui.utils.AppUtils
import com.chat.pickzon.app.new_ui.utils.SnackbarHelper
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.adapter.FeedsUserChatAdapter
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.offline.model.FeedsChatTable
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.viewmode.FeedsChatViewModel
import com.chat.pickzon.app.utils.AppLogger
import com.chat.pickzon.core.BaseActivity
import com.chat.pickzon.core.model.EventMessage
import com.chat.pickzon.core.model.MediaItem2
import com.chat.pickzon.core.model.PhoneNumberInfo
import com.chat.pickzon.core.socket.SocketManager
import com.chat.pickzon.status.controller.interfaces.NetworkAvailabilityListener
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.gson.Gson
import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText
import kotlin.jvm.internal.Ref

class FeedsUserChatListDetail : BaseActivity(), NetworkAvailabilityListener, View.OnLongClickListener,
    View.OnClickListener {

    private var mChatData: ArrayList<FeedsUsersChatPayload>? = ArrayList()
    private var chatUserRecyclerView: RecyclerView? = null
    private var feedsUserChatNewAdapter: FeedsUserChatAdapter? = null
    private lateinit var feedsChatViewModel: FeedsChatViewModel
    private var toId: String? = null
    private var fcrId: String? = null
    private var pageNumber = 0
    private var isNetwork = false
    private var progress_bar: ProgressBar? = null
    private var progressIndicator: LinearProgressIndicator? = null
    private var sendMessage: EmojiconEditText? = null
    private var reply = false
    private var feedsPayloadClicked: FeedsUsersChatPayload? = null
    private var contacts: ArrayList<PhoneNumberInfo>?=null
    private var hideImageLoader = false
    private var myRunnable: Runnable? = null
    private var SECOND_IN_MILLI: Long = 0

    companion object {
        // Re-sends locally stored, not yet delivered messages of this chat room over the socket
        private fun offlineChatSendToServerLambda36(detail: FeedsUserChatListDetail) {
            detail.feedsChatViewModel.getChatNotByFrcId(detail.fcrId!!)
                .observe(detail) { feedsChatTable: List<FeedsChatTable>? ->
                    try {
                        // The progress bar is hidden as soon as a result arrives, even when it
                        // holds no rows.
                        detail.progress_bar?.visibility = View.GONE
                        if (feedsChatTable!!.size > 0) {
                            for (i in feedsChatTable.indices) {
                                val chatPayload = FeedsUsersChatPayload()
                                chatPayload._id = feedsChatTable[i].get_id()
                                chatPayload.messageType = feedsChatTable[i].getMessageType()
                                chatPayload.payload = feedsChatTable[i].getPayload()
                                chatPayload.senderId = feedsChatTable[i].getSenderId()
                                chatPayload.receiverId = feedsChatTable[i].getReceiverId()
                                // get_id, getFcrId and getChatUserId are force-unwrapped. A row
                                // missing any of them throws, the catch below ends the loop, and
                                // rows already handled stay added and sent.
                                chatPayload.fcrId = feedsChatTable[i].getFcrId()!!
                                chatPayload.type = feedsChatTable[i].getType()
                                chatPayload.timeStamp = feedsChatTable[i].getTimeStamp()
                                chatPayload.status = feedsChatTable[i].getStatus()
                                chatPayload.messageStatus = feedsChatTable[i].getMessageStatus()
                                val mediaInfo = MediaInfo("", "")
                                // A null or empty stored string means no media. Otherwise the
                                // single JSON object becomes a one-element list.
                                if (feedsChatTable[i].getMedia() == null || feedsChatTable[i].getMedia()!!.isEmpty()) {
                                    chatPayload.media = null
                                } else {
                                    val inff =
                                        Gson().fromJson<MediaInfo>(
                                            feedsChatTable[i].getMedia(),
                                            MediaInfo::class.java
                                        )
                                    val inf: MutableList<MediaInfo?> =
                                        ArrayList()
                                    inf.add(inff)
                                    chatPayload.media = inf
                                }
                                val contactInfo = ContactInfo("","")
                                if (feedsChatTable[i].getContacts() == null || feedsChatTable[i].getContacts()!!.isEmpty()) {
                                    chatPayload.contactDetails = null
                                } else {
                                    chatPayload.contactDetails = Gson().fromJson(
                                        feedsChatTable[i].getContacts(),
                                        ContactInfo::class.java
                                    )
                                }
                                val locationShare = LocationShare("", "", "", "", "", "")
                                if (feedsChatTable[i].getLocation() == null || feedsChatTable[i].getLocation()!!.isEmpty()) {
                                    chatPayload.location = null
                                } else {
                                    chatPayload.location = Gson().fromJson(
                                        feedsChatTable[i].getLocation(),
                                        LocationShare::class.java
                                    )
                                }
                                var reply=""
                                if (feedsChatTable[i].getReplyDetails() == null || feedsChatTable[i].getReplyDetails()!!.isEmpty()) {
                                    chatPayload.replyDetails = null
                                } else {
                                    val replyDetails = ReplyDetails()
                                    reply=replyDetails.toString()
                                    chatPayload.replyDetails = replyDetails
                                }
                                val eventMessage = EventMessage()
                                val id = feedsChatTable[i].get_id()!!
                                val fcrId = feedsChatTable[i].getFcrId()!!
                                val chatUserId = feedsChatTable[i].getChatUserId()!!
                                AppLogger.d("chatUserIdchatUserId", chatUserId)
                                val sendReplyDetails = ReplyDetails()
                                detail.hideImageLoader=true
                                eventMessage.messageObject = AppUtils.retunrFeedsSendMsgInfo(chatUserId,chatPayload.payload,id, chatPayload.type, reply, chatPayload.messageForward, fcrId,mediaInfo,contactInfo,locationShare, sendReplyDetails,"")
                                eventMessage.eventName = "sio-feed-send-chat-message"
                                // The row is added before it is sent, so the scroll below targets
                                // this row as the last position.
                                detail.mChatData!!.add(chatPayload)


                                SocketManager.getInstance().send(eventMessage.messageObject, eventMessage.eventName)
                                detail.chatUserRecyclerView!!.layoutManager!!.scrollToPosition(
                                    detail.mChatData!!.size - 1
                                )
                                detail.feedsUserChatNewAdapter!!.notifyDataSetChanged()
                                detail.sendMessage!!.text.clear()
                                detail.sendMessage!!.setText("")
                            }
                        }
                    } catch (e: Exception) {
                        // The progress bar is hidden on failure too, so it never stays on screen
                        // after an exception.
                        detail.progress_bar?.visibility = View.GONE
                        e.printStackTrace()
                    }
                }
        }

        private fun onActivityResultLambda29(detail: FeedsUserChatListDetail, count: Ref.IntRef, list: ArrayList<MediaItem2?>?, timerHandler: Ref.ObjectRef<Handler?>) {
            detail.hideImageLoader=true
            // The bar is shown only when it is GONE. An INVISIBLE bar is left as it is.
            if(detail.progress_bar!=null && detail.progress_bar?.visibility==View.GONE){
                detail.progress_bar?.visibility = View.VISIBLE
            }
            // count.element is the index of the next item. Each tick sends one image and re-posts
            // myRunnable after SECOND_IN_MILLI. For 3 items, ticks send index 0, 1 and 2, and the
            // third tick removes the callbacks instead of posting. If the index is already past
            // the end, the tick does nothing.
            if(count.element < list!!.size) {
                // The caption is force-unwrapped here, so an image item with a null caption
                // throws. The video path passes the caption through as is.
                detail.createbyes(list[count.element]!!.getPath(), list[count.element]!!.getCaption()!!, 1)
                // Only the last item resets hideImageLoader and stops the timer, so earlier ticks
                // keep the loader state set.
                if(count.element==list.size-1){
                    detail.hideImageLoader=false
                    timerHandler.element!!.removeCallbacks(detail.myRunnable!!)
                }else{
                    count.element++
                    timerHandler.element!!.postDelayed(detail.myRunnable!!, detail.SECOND_IN_MILLI)
                }
            }
        }

        private fun onActivityResultLambda30(detail: FeedsUserChatListDetail, count: Ref.IntRef, pathlist: Ref.ObjectRef<ArrayList<MediaItem2?>?>, timerHandler: Ref.ObjectRef<Handler?>) {
            detail.hideImageLoader=true
            if(detail.progress_bar!=null && detail.progress_bar?.visibility==View.GONE){
                detail.progress_bar?.visibility = View.VISIBLE
            }
            if(count.element < pathlist.element!!.size) {
                detail.sendCompressVideo(pathlist.element!![count.element]!!.getPath(),
                    pathlist.element!![count.element]!!.getCaption(), 1)
                if(count.element==pathlist.element!!.size-1){
                    detail.hideImageLoader=false
                    timerHandler.element!!.removeCallbacks(detail.myRunnable!!)
                }else{
                    count.element++
                    timerHandler.element!!.postDelayed(detail.myRunnable!!, detail.SECOND_IN_MILLI)
                }
            }
        }

        private fun onActivityResultLambda31(detail: FeedsUserChatListDetail, pathlist: Ref.ObjectRef<ArrayList<MediaItem2?>?>, bundleObject: Bundle?, timerHandler: Ref.ObjectRef<Handler?>) {
            if(detail.progress_bar!=null && detail.progress_bar?.visibility==View.GONE){
                detail.progress_bar?.visibility = View.VISIBLE
            }
            // The list is read fresh from the bundle under "pathlist" and only index 0 is sent. An
            // empty or missing list throws here.
            pathlist.element =bundleObject!!.getSerializable("pathlist") as ArrayList<MediaItem2?>?
            detail.createbyes(pathlist.element!![0]!!.getPath(),pathlist.element!![0]!!.getCaption()!!,1)
            detail.hideImageLoader=false
            timerHandler.element!!.removeCallbacks(detail.myRunnable!!)
        }

        private fun onCreateLambda1(detail: FeedsUserChatListDetail, v: View) {
            if (detail.reply) {
                val str = detail.sendMessage!!.text.toString()
                var length = str.length - 1
                var i = 0
                var startFound = false
                // Trim leading and trailing characters up to and including the space
                while (i <= length) {
                    // Any character at or below the space (code 0x20) counts as whitespace, so
                    // tabs, newlines and other control characters are trimmed too. For "  hi \n",
                    // i stops at 2 and length drops from 5 to 3.
                    val isWhitespace = str[if (!startFound) i else length] <= ' '
                    if (!startFound) {
                        if (!isWhitespace) {
                            startFound = true
                        } else {
                            i++
                        }
                    } else if (!isWhitespace) {
                        break
                    } else {
                        length--
                    }
                }
                // The cut runs from i through length. "  hi \n" gives subSequence(2, 4) = "hi". An
                // empty or all-blank input ends with i past length, so an empty string is sent.
                detail.sendMesageWithReply(str.subSequence(i, length + 1).toString(), detail.feedsPayloadClicked!!,0)
            } else {
                detail.sendTextMessage("", false)
            }
        }

        private fun onCreateLambda2(detail: FeedsUserChatListDetail, v: View, keyCode: Int, event: KeyEvent): Boolean {
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                detail.hideSoftKeyboard(detail)
            }
            // Returning false leaves the key unconsumed, so normal back handling still runs after
            // the keyboard is hidden.
            return false
        }

        private fun onCreateLambda3(detail: FeedsUserChatListDetail, v: View) {
            // The typing event goes out before onBackPressed starts leaving the screen.
            detail.sendTypeEvent(false)
            detail.onBackPressed()
        }

        private fun onCreateLambda4(detail: FeedsUserChatListDetail, v: View) {
            detail.unSelectAllforDelete()
        }

        private fun onCreateLambda5(detail: FeedsUserChatListDetail, v: View) {
            detail.openMenu()
        }

        private fun onCreateLambda6(detail: FeedsUserChatListDetail, v: View) {
            // The detail screen opens only with a network. Otherwise a snackbar is shown.
            if (detail.isNetwork) {
                detail.gotoDetail()
            } else {
                SnackbarHelper.setMessage(SnackbarHelper.setView(detail), detail.getString(R.string.check_internet))
            }
        }

        private fun onCreateLambda7(detail: FeedsUserChatListDetail, v: View) {
            if (detail.isNetwork) {
                detail.gotoDetail()
            } else {
                SnackbarHelper.setMessage(SnackbarHelper.setView(detail), detail.getString(R.string.check_internet))
            }
        }

        private fun onMessageEventLambda17(detail: FeedsUserChatListDetail) {
            // The page counter is reset to 1 before the profile, list and status are requested
            // again.
            detail.pageNumber = 1
            detail.emitgetProdetail()
            detail.getUserList()
            detail.checkUserSatus()
        }

        private fun onMessageEventLambda18(detail: FeedsUserChatListDetail) {
            detail.progress_bar?.visibility = View.GONE
            // progressIndicator is force-unwrapped, unlike progress_bar, so it must already be set
            // when this runs.
            detail.progressIndicator!!.visibility = View.GONE
            AppUtils.callinitSocket(true)
        }

        private fun openMenuLambda10(detail: FeedsUserChatListDetail, item: MenuItem): Boolean {
            val intent = Intent(detail, ReportFragment::class.java)
            intent.putExtra("toId", detail.toId)
            intent.putExtra("postType", "chat")
            detail.startActivity(intent)
            // Returning false does not mark the menu click as handled.
            return false
        }

        private fun openMenuLambda11(popup: PopupMenu, detail: FeedsUserChatListDetail, item: MenuItem): Boolean {
            // The block state is read from the exact menu title text. A title of "Block user"
            // sends 1 and any other title sends 0.
            if (popup.menu.findItem(R.id.block).title == "Block user") {
                detail.blockUnbUser(1, popup)
            } else {
                detail.blockUnbUser(0, popup)
            }
            return false
        }

        private fun openMenuLambda12(detail: FeedsUserChatListDetail, item: MenuItem): Boolean {
            // A null list does nothing. An empty list shows a snackbar instead of the clear-chat
            // alert.
            if (detail.mChatData != null) {
                if (detail.mChatData!!.size > 0)
                    detail.clearChatAlert()
                else
                    SnackbarHelper.setMessage(SnackbarHelper.setView(detail), "No more chat for delete");
            }
            return false
        }

        private fun openMenuLambda9(detail: FeedsUserChatListDetail, item: MenuItem): Boolean {
            detail.gotoDetail()
            return false
        }

        private fun parseListofflineLambda22(detail: FeedsUserChatListDetail) {
            // With an fcrId, the socket is started only once a non-null stored chat is observed.
            // Without one, it is started at once.
            if(detail.fcrId!=null) {
                detail.feedsChatViewModel.getChatById(detail.fcrId!!)
                    .observe(detail) { feedsTable ->
                        if (feedsTable != null)
                            detail.initSock()
                    }
            }else
                detail.initSock()
        }
    }

}
