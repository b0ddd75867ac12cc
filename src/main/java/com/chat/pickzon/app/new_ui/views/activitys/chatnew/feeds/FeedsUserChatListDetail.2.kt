package com.chat.pickzon.app.new_ui.views.activitys.chatnew.feeds

import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Handler
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.d_2
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.chat.model2.FeedsUsersChatPayload
import com.chat.pickzon.R
import com.chat.pickzon.app.Following.FollowingUser
import com.chat.pickzon.app.new_ui.utils.AppUtils
import com.chat.pickzon.app.new_ui.utils.MediaHelpers
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils
import com.chat.pickzon.app.new_ui.utils.SnackbarHelper
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.adapter.FeedsUserChatAdapter
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.offline.model.FeedsChatTable
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.offline.model.User
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.viewmode.FeedsChatViewModel
import com.chat.pickzon.core.BaseActivity
import com.chat.pickzon.core.model.CommentLikeInfo
import com.chat.pickzon.core.model.EventData
import com.chat.pickzon.core.model.EventMessage
import com.chat.pickzon.core.service.AppConstants
import com.chat.pickzon.core.socket.SocketManager
import com.chat.pickzon.status.controller.interfaces.NetworkAvailabilityListener
import com.google.android.material.progressindicator.LinearProgressIndicator
import java.io.File
import java.util.Calendar
import kotlin.jvm.internal.Ref.ObjectRef
import org.json.JSONObject

class FeedsUserChatListDetail : BaseActivity(), NetworkAvailabilityListener, View.OnLongClickListener,
    View.OnClickListener {


    private var feedsUserChatNewAdapter: FeedsUserChatAdapter? = null
    private var toId: String? = null

    private var mChatData: ArrayList<FeedsUsersChatPayload>? = ArrayList()
    private lateinit var feedsChatViewModel: FeedsChatViewModel
    private var fcrId: String? = null
    private var number: String? = null
    private var isDeleted = false
    private var pageNumber: Int = 0
    private var isowndeleteMessage: Boolean = false
    private var IsOpenedfromBacked: Boolean = false


    private var isBackRefresh: Boolean = false
    private var status_textview: TextView? = null
    private var viewStatus: View? = null

    private var useStatus: Boolean = false
    private var followTxt: AppCompatTextView? = null
    private var requestedUser: Int = 0
    private var sendMedia: Int = 0
    private var isHidden = false
    private var attachmentLayout: LinearLayout? = null
    private var fromLastTypedAt: Long = 0
    private var isNetwork: Boolean = false
    private var isReloadChat: Boolean = false
    private var myRunnable: Runnable? = null
    private var progressIndicator: LinearProgressIndicator? = null
    private var progress_bar: ProgressBar? = null

    private fun clearFeedsChatemit() {
        try {
            isDeleted = false
            progress_bar!!.visibility = View.VISIBLE
            val eventMessage = EventMessage()
            eventMessage.eventName = "sio-feed-clear-user-chat-list"
            val jsonData = PickzonAppUtils.retunrFeedsClearAllChat(
                fcrId!!,
                0
            )

            eventMessage.messageObject = jsonData
            SocketManager.getInstance().send(
                eventMessage.messageObject,
                eventMessage.eventName
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun deleteFeedsChatemit() {
        try {
            // Uses the same socket event as clearFeedsChatemit; only the flag passed to the
            // payload (1 here, 0 there) and isDeleted differ, so both must stay in step.
            isDeleted = true
            progress_bar!!.visibility = View.VISIBLE
            val eventMessage = EventMessage()
            eventMessage.eventName = "sio-feed-clear-user-chat-list"
            val jsonData = PickzonAppUtils.retunrFeedsClearAllChat(
                fcrId!!,
                1
            )

            eventMessage.messageObject = jsonData
            SocketManager.getInstance().send(
                eventMessage.messageObject,
                eventMessage.eventName
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The indicator stays visible while the socket is down, or while the list is still empty. A
     * null toId throws inside the try, so no fetch is sent.
     */
    private fun getUserList() {
        try {
            val isConnected = SocketManager.getInstance().isConnected
            if (!isConnected) {
                progressIndicator!!.visibility = View.VISIBLE
            } else if (mChatData != null) {
                if (mChatData!!.size < 1) {
                    progressIndicator?.visibility = View.VISIBLE
                }
            }
            progress_bar?.visibility = View.GONE
            val eventMessage = EventMessage()
            eventMessage.eventName = "sio-feed-fetch-user-chat-list"
            // A missing conversation id is sent as an empty string instead of null, and the
            // indicator is hidden at once.
            if (fcrId.isNullOrEmpty()) {
                fcrId = ""
                progressIndicator!!.visibility = View.GONE
            }
            val jsonData = PickzonAppUtils.retunrFeedsUserChatInfo(
                fcrId,
                toId!!,
                pageNumber,
                AppConstants.CHAT_PAGE_LIMIT.toInt()
            )
            eventMessage.messageObject = jsonData
            SocketManager.getInstance().send(
                eventMessage.messageObject,
                eventMessage.eventName
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    private fun loadOnlineStatus(eventMessage: EventData) {
        val objectsArray = eventMessage.objectsArray
        try {
            // Only the first element of the event is read; an empty array or a missing key throws
            // and is only logged.
            val jsonObject = JSONObject(objectsArray[0].toString())
            val id = jsonObject["_id"] as String
            val status = jsonObject["Status"].toString()
            // Events for other users are ignored; the id match is case-insensitive, and "Status"
            // is compared as text so 1 and "1" both count as online.
            if (id.equals(toId, ignoreCase = true)) {
                if (status.equals("1", ignoreCase = true)) {
                    useStatus = true
                    AppUtils.setStatus(true, status_textview, viewStatus)
                } else {
                    useStatus = false
                    AppUtils.setStatus(false, status_textview, viewStatus)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Stops at the first permission that is not granted; an empty array returns true.
     */
    private fun hasPermissions(context: Context, permissions: Array<String>): Boolean {
        var hasAllPermissions = true
        for (permission in permissions) {
            val res = ContextCompat.checkSelfPermission(context, permission)

            if (res != PackageManager.PERMISSION_GRANTED) {
                hasAllPermissions = false
                break
            }
        }
        return hasAllPermissions
    }

    private fun hideMenu() {
        attachmentLayout!!.visibility = View.GONE
        isHidden = true
    }

    private fun internetConnectSendMessage() {
        try {
            // Posted to the UI thread because markMessagesSent refreshes the adapter.
            runOnUiThread {
                markMessagesSent(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onClearAllChatById(
        detail: FeedsUserChatListDetail,
        chatFcrId: String,
        observer: List<FeedsChatTable>
    ) {
        try {
            // Removes the locally stored rows for this conversation before the list is redrawn.
            detail.feedsChatViewModel.deleteChatByFcrId(chatFcrId)
            detail.feedsUserChatNewAdapter!!.notifyDataSetChanged()
        } catch (e: Exception) {
            detail.progress_bar?.visibility = View.GONE
            e.printStackTrace()
        }
    }

    private fun onDeleteExtraChat(detail: FeedsUserChatListDetail, observer: List<FeedsChatTable>?) {
        try {
            // Runs only when stored rows exist. The ids of the rows now in memory are passed so
            // that stored rows missing from them are removed for this fcrId. An empty in-memory
            // list passes an empty id list.
            if (observer!!.isNotEmpty()) {
                val newChatIds: ArrayList<String> = ArrayList<String>()
                for (row in 0 until detail.mChatData!!.size) {
                    newChatIds.add(detail.mChatData!![row]._id)
                }
                detail.feedsChatViewModel.deleteChatNotExists(
                    newChatIds,
                    detail.fcrId!!
                )
            }
        } catch (e: Exception) {
            // A null observer or fcrId lands here, which also hides the progress bar.
            detail.progress_bar?.visibility = View.GONE
            e.printStackTrace()
        }
    }

    private fun onClearChatAlertClick(
        detail: FeedsUserChatListDetail,
        di: DialogInterface,
        choice: Int
    ) {
        when (choice) {
            DialogInterface.BUTTON_POSITIVE -> try {
                di.dismiss()
                if (detail.isNetwork) {
                    // Set before the request so the screen is refreshed on return. With no
                    // network, only a message is shown and nothing is sent.
                    detail.isBackRefresh = true
                    detail.performMenuClearChat()
                } else {
                    SnackbarHelper.setMessage(
                        SnackbarHelper.setView(detail),
                        detail.getString(R.string.check_internet)
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            DialogInterface.BUTTON_NEGATIVE -> try {
                di.dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun onDeleteChatAlertClick(
        detail: FeedsUserChatListDetail,
        di: DialogInterface,
        choice: Int
    ) {
        when (choice) {
            DialogInterface.BUTTON_POSITIVE -> try {
                di.dismiss()
                if (detail.isNetwork) {
                    detail.isBackRefresh = true
                    detail.deleteFeedsChatemit()
                } else {
                    SnackbarHelper.setMessage(
                        SnackbarHelper.setView(detail),
                        detail.getString(R.string.check_internet)
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            DialogInterface.BUTTON_NEGATIVE -> try {
                di.dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun onCreateBytes(
        userPic: String,
        parts: ObjectRef<ArrayList<CommentLikeInfo.Part>>,
        caption: String,
        detail: FeedsUserChatListDetail,
        type: Int
    ) {
        File(userPic)
        // Adds this file to the parts already collected, then uploads the whole list.
        parts.element.add(MediaHelpers.toMultiPartFileNew(userPic, null, caption))
        detail.uploadImageToServer(parts.element, caption, type)
    }

    /**
     * Sends nothing when the id list is empty; a null list throws inside the try and is only
     * logged. The choice sent is 1 for a delete just for this user and 0 for everyone.
     */
    fun deleteFeedChatemit(chatIds: ArrayList<String>?, forEveryone: Boolean) {
        try {
            if (chatIds!!.size > 0) {
                val eventMessage = EventMessage()
                eventMessage.eventName = "sio-feed-delete-user-chat"
                var choice = if (!forEveryone) 1 else 0
                try {
                    // Deleting an own message always uses choice 1
                    if (isowndeleteMessage) {
                        choice = 1
                        // The own-message override is one-shot: the flag is cleared here, so the
                        // next delete uses the forEveryone choice again.
                        isowndeleteMessage = false
                    }
                    val jsonData = PickzonAppUtils.returnFeedChatDelete(
                        toId!!,
                        choice,
                        chatIds
                    )
                    eventMessage.messageObject = jsonData
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                SocketManager.getInstance().send(
                    eventMessage.messageObject,
                    eventMessage.eventName
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onFollowUserStatusSet(sendStatus: ObjectRef<String>) {
        sendStatus.element = "1"
    }

    private fun onFollowUserResponse(detail: FeedsUserChatListDetail, result: Any?) {
        if (result != null) {
            val followingUser =
                d_2.k(
                    result.toString(),
                    FollowingUser::class.java
                )
            // A status of 1 hides the follow button. Any other result shows the server message, if
            // there is one.
            if (followingUser.status != null && followingUser.status == 1) {
                detail.followTxt!!.visibility = View.GONE
            } else if (!followingUser.message.isNullOrEmpty()) {
                SnackbarHelper.setMessage(
                    SnackbarHelper.setView(
                        detail
                    ), followingUser.message
                )
            }
        }
    }

    private fun onGetFcridOfflineStarted(adapter: FeedsUserChatListDetail, toId: String) {
        adapter.feedsChatViewModel.getFCRIDbyUserId(toId)
            .observe(adapter) { conversationId -> adapter.onFcridOfflineLoaded(adapter, conversationId) }
    }

    private fun onFcridOfflineLoaded(detail: FeedsUserChatListDetail, conversationId: String?) {
        try {
            detail.fcrId = conversationId
        } catch (e: Exception) {
            detail.progress_bar?.visibility = View.GONE
            e.printStackTrace()
        }
    }

    private fun onGetUserOfflineDetail(detail: FeedsUserChatListDetail) {
        if (detail.toId != null) {
            detail.feedsChatViewModel.getUserDetailById(detail.toId!!)
                .observe(detail) { user -> detail.onUserOfflineDetailLoaded(detail, user) }
        }
    }

    private fun onUserOfflineDetailLoaded(detail: FeedsUserChatListDetail, user: User?) {
        if (user != null) {
            try {
                // Applies the stored media setting only when the row belongs to the user this chat
                // is with.
                if (detail.toId == user.userId) {
                    val status = user.sendMedia
                    detail.sendMedia = user.sendMedia
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun handleTypingEvent(textLength: Int) {
        if (textLength > 0) {
            val currentTime = Calendar.getInstance().timeInMillis
            // Throttles "typing" events to at most one per 2500 ms, e.g. keystrokes at 0, 1000 and
            // 2600 ms send at 0 and 2600 only. An empty field sends "stopped" every time, with no
            // throttle.
            if (currentTime - fromLastTypedAt > 2500) {
                fromLastTypedAt = currentTime
                sendTypeEvent(true)
            }
        }
        if (textLength == 0) {
            sendTypeEvent(false)
        }
    }

    private fun markMessagesSent(detail: FeedsUserChatListDetail) {
        if (detail.mChatData != null) {
            if (detail.mChatData!!.size > 0) {
                for (index in detail.mChatData!!.indices) {
                    // Promotes only rows still at status 0; rows that already have a higher status
                    // keep it.
                    if (detail.mChatData!![index].messageStatus == 0) {
                        detail.mChatData!![index].messageStatus = 1
                        detail.mChatData!![index].status = 1
                    }
                }
                detail.feedsUserChatNewAdapter!!.notifyDataSetChanged()
            }
        }
    }


    private fun onLoadAfterOffline(detail: FeedsUserChatListDetail) {
        detail.initSock()
    }

    private fun onObserveView(detail: FeedsUserChatListDetail, result: Boolean?) {
        if (result != null) detail.onSocketConnect(result)
    }

    private fun onLoadFromBack(
        detail: FeedsUserChatListDetail,
        handler: ObjectRef<Handler>
    ) {
        if (detail.IsOpenedfromBacked) {
            BaseActivity.loadInit()
            // The profile is fetched again only on the first page; the list and the user status
            // are refetched every time.
            if (detail.pageNumber == 1) {
                detail.emitgetProdetail()
            }
            detail.getUserList()
            detail.checkUserSatus()
            // Posts the runnable again in 800 ms while the screen was opened from the back;
            // otherwise pending posts are removed. A null myRunnable throws in either branch.
            handler.element.postDelayed(detail.myRunnable!!, 800)
        } else if (!detail.IsOpenedfromBacked) {
            handler.element.removeCallbacks(detail.myRunnable!!)
        }
    }

    // Appends the offline rows that are not yet in the chat list
    private fun onLoadNewOffData(detail: FeedsUserChatListDetail, feedsChatTable: List<FeedsChatTable>) {
        val offlineList = ArrayList<FeedsChatTable>()
        for (index in feedsChatTable.indices) {
            val chatId = feedsChatTable[index]._id
            var availableData = false
            // Matches by _id against every loaded row, so the cost grows with both list sizes.
            for (innerIndex in 0 until detail.mChatData!!.size) {
                if (chatId == detail.mChatData!![innerIndex]._id) {
                    availableData = true
                    break
                }
            }
            if (!availableData) {
                offlineList.add(feedsChatTable[index])
            }
        }
        if (offlineList.size > 0) {
            // The acknowledgement goes out only when requestedUser is 1, and only when at least
            // one new row was found.
            if (detail.requestedUser == 1) detail.emitmessageAcknowlegde()
            val newDataList = detail.updateOfflineChatToList(offlineList)
            if (newDataList != null && newDataList.size > 0) {
                detail.mChatData!!.addAll(newDataList)
                detail.feedsUserChatNewAdapter!!.notifyDataSetChanged()
            }
            // Reset only when new offline rows were found; otherwise isReloadChat keeps its value.
            detail.isReloadChat = false
        }
    }
}
