/*
 * Shows the user's feed chats as a paged, searchable list: first the copy kept in the local store,
 * then pages fetched over the socket. Requests go out either through SocketManager.send or as
 * EventMessage objects posted on EventBus. Replies come back as EventData to onMessageEvent, which
 * is subscribed only between onStart and onStop and hands each event name to its parser. Two lists
 * are kept: chatUserListMainALl holds every fetched row, and chatUserList is what the adapter
 * shows, possibly a search subset rebuilt from the full list. Page-1 rows are written to the store
 * through FeedsChatViewModel, and stored chats missing from the fetched list are pruned
 * afterwards. Detail and picker screens open through resultLauncher, whose result decides whether
 * one chat or the whole first page is fetched again.
 */
package com.chat.pickzon.app.new_ui.views.activitys.chatnew.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.app.SearchManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chat.pickzon.R
import com.chat.pickzon.app.new_ui.utils.ApiRequestUtils
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils
import com.chat.pickzon.app.new_ui.utils.SnackbarHelper
import com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository
import com.chat.pickzon.app.new_ui.views.activitys.ChatFeedsMallNewDesign
import com.chat.pickzon.app.new_ui.views.activitys.FeedsUnknowChatFriendsList
import com.chat.pickzon.app.new_ui.views.activitys.bottomdialog.BlockListBottomDialog
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.adapter.ChatListAdapter
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.feeds.FeedsUserChatListDetail
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.feeds.ForwardedChatFriendsList
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.offline.model.FeedsChatUsersListTable
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.viewmode.FeedsChatViewModel
import com.chat.pickzon.app.utils.AppLogger
import com.chat.pickzon.app.utils.AppPreferences
import com.chat.pickzon.app.utils.NetworkUtils
import com.chat.pickzon.core.SessionManager
import com.chat.pickzon.core.model.EventData
import com.chat.pickzon.core.model.EventMessage
import com.chat.pickzon.core.socket.SocketManager
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.gson.GsonBuilder
import app.chat.model.FeedsNewUserListResponse
import app.chat.model.FriendListPayload
import app.chat.model.UserFriendsMessagesList
import app.chat.model.UserInfo as UserInfo2
import app.chat.model.UserInfoUnknown
import app.chat.model2.ClearAllChatInfo
import app.chat.model2.FeedMessageSendReceived
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.util.Collections

/**
 * Receives socket replies through EventBus on the main thread, so the parsers called from
 * onMessageEvent touch views directly. Most methods dereference the view fields and lists with !!,
 * so they expect onViewCreated to have run. ChatListAdapter and BlockListBottomDialog are handed
 * this instance when they are built.
 */
class FeedsChatListFragment : Fragment() {

    companion object {
        /**
         * Builds the fragment with no arguments; nothing here reads an arguments bundle.
         */
        fun getInstance() = FeedsChatListFragment()
    }

    /**
     * Last non-empty query typed in the search view, or null until something is typed; the search
     * view click handler strips Q and q from it.
     */
    var searchword: String? = null
    /**
     * Set on every scroll to the first completely visible position.
     */
    private var firstVisibleItem = 0
    var swipeRefresh: SwipeRefreshLayout? = null
    var noTextView: TextView? = null
    var progress_bar: ProgressBar? = null
    var progress_bar_main: ProgressBar? = null
    var progressIndicator: LinearProgressIndicator? = null
    private var visibleItemCount = 0
    lateinit var feedsChatViewModel: FeedsChatViewModel
    /**
     * Page that getUserList asks for. initOnce, initSock and a swipe refresh set it to 1, and the
     * scroll listener raises it by one just before requesting the next page.
     */
    var pageNumber = 1
    /**
     * Page count from the last successful chat-list reply. The scroll listener fetches more only
     * while pageNumber is below it, so with the starting value 1 no second page is asked for until
     * a reply reports more.
     */
    var totalPageCount: Int? = 1
    /**
     * Set when the scroll listener requests another page and cleared when a successful reply is
     * applied, so a second scroll to the end does not send a duplicate request. initSock also
     * clears it.
     */
    private var isLoading = false
    /**
     * Registered as a property initializer because registerForActivityResult has to be called
     * before the fragment is created. The detail screen and both picker screens report back
     * through it, using the reload and fromType extras.
     */
    var resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            try {
                // A result without an intent throws on data!! and is caught below, so it is
                // ignored. Kotlin's nullable String equals returns false for a missing extra, so a
                // result without reload or fromType does nothing.
                val chatconnectionReceive = data!!.getStringExtra("reload")
                val fromType = data.getStringExtra("fromType")
                // fromType "1" refetches the single chat named by chatfcrId. fromType "2"
                // refetches the list from page 1.
                if (chatconnectionReceive.equals("yes", false) && fromType.equals(
                        "1",
                        false
                    )
                ) {

                    // Names the one chat to refresh; if it is missing, doSomeOperations throws on
                    // its !! and the catch below absorbs it.
                    val chatfcrId = data.getStringExtra("chatfcrId")

                    doSomeOperations(chatfcrId)


                } else if (chatconnectionReceive.equals("yes", false) && fromType.equals(
                        "2",
                        false
                    )
                ) {

                    // initSock puts pageNumber back to 1 but leaves the rows on screen; the page-1
                    // reply clears and replaces them in getChatUserList.
                    initSock(false)
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    var isChatRequest = false
    /**
     * Rows the adapter shows. Search swaps in a filtered copy, and page-1 and stored-list loads
     * give a fresh instance to a new adapter, so code that reassigns it must also rebuild the
     * adapter or call setFilter.
     */
    var chatUserList: ArrayList<FriendListPayload>? = null
    /**
     * Every row fetched so far, never filtered. filter and clearfilter read from it, clearALLChat
     * removes from it, and deleteExtraChat compares stored chats against it.
     */
    var chatUserListMainALl: ArrayList<FriendListPayload>? = null
    var chatUserRecyclerView: RecyclerView? = null
    /**
     * Rebuilt whenever page 1 or the stored list is loaded. Later pages and single-row updates
     * only call notifyDataSetChanged on the current instance.
     */
    var friendsChatAdapter: ChatListAdapter? = null
    var openUserListFloatingButton: FloatingActionButton? = null
    var chatCountTextView: TextView? = null
    var back_btn: ImageView? = null
    var mLayoutManagerMain: LinearLayoutManager? = null

    /**
     * Holds the last bottom dialog opened by openBottomDialog.
     */
    var chatUsersListBottomDialogFragment: BlockListBottomDialog? = null

    var mall_chat_layout: RelativeLayout? = null

    var feedViewModel: SocialFeedRepository? = null

    /**
     * Empty while no search text is entered and "search" otherwise. The scroll listener loads more
     * pages only while it is empty, so paging pauses during a search.
     */
    var searchintent = ""


    /**
     * Copies the full list into a fresh chatUserList and returns it, the same result clearfilter
     * gives.
     */
    private fun addnewChatonList(): ArrayList<FriendListPayload> {
        chatUserList = ArrayList()
        chatUserList!!.addAll(chatUserListMainALl!!)
        return chatUserList!!

    }

    /**
     * Shows progress_bar and posts the clear request for one chat on EventBus instead of sending
     * it directly. The reply arrives as sio-feed-clear-user-chat-list, and clearALLChat hides
     * progress_bar and removes the row. A null fcrid throws on the !! and is caught here.
     */
    private fun clearFeedsChatemit(fcrid: String?) {
        try {
            progress_bar!!.visibility = View.VISIBLE
            val chatconnectionEvent = EventMessage()
            chatconnectionEvent.eventName = "sio-feed-clear-user-chat-list"
            val payload = PickzonAppUtils.retunrFeedsClearAllChat(fcrid!!, 1)
            chatconnectionEvent.messageObject = payload
            EventBus.getDefault().post(chatconnectionEvent)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Asks the socket for the latest state of one chat. The reply comes back as
     * sio-feed-fetch-msg-info-by-fcrid, and loadMessageReload with isAddFooter false updates or
     * blanks that row. A null id throws on the !!, which resultLauncher catches.
     */
    private fun doSomeOperations(chatfcrId: String?) {
        val chatconnectionEvent = EventMessage()
        chatconnectionEvent.eventName = "sio-feed-fetch-msg-info-by-fcrid"
        val socketManager = SocketManager.getInstance()
        val payload = PickzonAppUtils.retunrFeedFriendListByID(chatfcrId!!, 1)
        socketManager.send(payload, "sio-feed-fetch-msg-info-by-fcrid")
    }

    /**
     * Undoes a search by filling a new chatUserList with every row of chatUserListMainALl. Callers
     * still pass the result to the adapter's setFilter so the screen follows. Throws if the full
     * list is null.
     */
    fun clearfilter(): ArrayList<FriendListPayload> {
        chatUserList = ArrayList()
        chatUserList!!.addAll(chatUserListMainALl!!)
        return chatUserList!!
    }

    /**
     * Keeps the rows whose user name contains the query, ignoring case, and also stores the result
     * in chatUserList. For example, query "Anna" becomes "anna" and keeps a row named "Joanna",
     * whose lowercase "joanna" contains it, but drops "Ann". The order of models is preserved.
     */
    private fun filter(
        models: ArrayList<FriendListPayload>,
        query: String
    ): ArrayList<FriendListPayload>? {
        var query = query
        query = query.lowercase()
        chatUserList = ArrayList()
        for (model in models) {
            // A missing or empty name becomes "", which cannot contain the four-or-more-character
            // queries this is called with. A row whose userInfo is null throws, and
            // onQueryTextChange catches it.
            val message = if (model.userInfo!!.name == null || model.userInfo!!
                    .name!!.isEmpty()
            ) "" else model.userInfo!!
                .name!!.lowercase()
            if (message.contains(query)) {
                chatUserList!!.add(model)
            }
        }
        return chatUserList
    }

    private fun getUserList(isAddFooter: Boolean) {
        // The indicator is chosen before sending: the linear indicator when the socket is down, or
        // when the list is empty and swipe refresh is disabled, otherwise the footer spinner if
        // isAddFooter. The request below is sent in every case.
        if (!SocketManager.getInstance().isConnected()) {
            progressIndicator?.visibility = View.VISIBLE
        } else if (chatUserList != null && chatUserList!!.size < 1) {
            // Empty list: the swipe indicator already shows progress while refreshing
            if (!swipeRefresh!!.isEnabled) {
                progressIndicator?.visibility = View.VISIBLE
            }

        } else if (isAddFooter) progress_bar_main!!.visibility = View.VISIBLE
        val chatconnectionEvent = EventMessage()
        chatconnectionEvent.eventName = "sio-feed-fetch-chat-list"
        val socketManager = SocketManager.getInstance()
        // pageNumber is read when the request is built, so callers set it first. initSock sets 1,
        // and the scroll listener increments it. The reply returns as sio-feed-fetch-chat-list and
        // goes to getChatUserList.
        val payload = PickzonAppUtils.retunrFeedFriendList(pageNumber, 1)
        socketManager.send(payload, "sio-feed-fetch-chat-list")
    }

    /**
     * Opens the chat screen for one row through resultLauncher, so when the user comes back the
     * launcher can refresh that chat or the whole first page.
     */
    fun openChatListDetail(chatList: FriendListPayload) {
        val isNetworkConnected = NetworkUtils.isInternetConnected(activity)
        // The unread badge is cleared only when online, so opening a chat offline keeps its count.
        // The row is zeroed and redrawn locally before the view model is told.
        if (isNetworkConnected && chatList.unreadCount > 0) {
            chatList.unreadCount = 0
            friendsChatAdapter!!.notifyDataSetChanged()
            feedsChatViewModel.updateChatCount(chatList.fcrId)
        }
        val openProductDetailActivity = Intent(activity, FeedsUserChatListDetail::class.java)
        // The detail screen gets the current user as from, the row's user as to, type 0, an empty
        // noti_type and the whole row; a row without userInfo throws on the !!.
        openProductDetailActivity.putExtra("from", SessionManager.getInstance(activity).getCurrentUserID())
        openProductDetailActivity.putExtra("to", chatList.userInfo!!.userId)
        openProductDetailActivity.putExtra("type", 0)
        openProductDetailActivity.putExtra("noti_type", "")
        openProductDetailActivity.putExtra("chatList", chatList)
        resultLauncher.launch(openProductDetailActivity)
    }

    /**
     * Opens the unknown-chat list with fromType "2", so a RESULT_OK with reload "yes" refetches
     * page 1.
     */
    fun openFeedsUnknowChat() {
        val intent = Intent(requireContext(), FeedsUnknowChatFriendsList::class.java)
        intent.putExtra("fromType", "2")
        resultLauncher.launch(intent)
    }

    /**
     * Passes the currently shown chatUserList, which may be a search subset, and the
     * requested-chat count that sc_feed_notification_ack keeps up to date.
     */
    fun openBottomDialog(actionType: Int) {
        chatUsersListBottomDialogFragment = BlockListBottomDialog(
            "",
            true,
            this,
            chatUserList,
            actionType, ApiRequestUtils.requestedChatCount
        )
        val fragmentTransaction = requireActivity().supportFragmentManager.beginTransaction()
        fragmentTransaction.setCustomAnimations(
            R.anim.in_from_bottom,
            R.anim.out_to_top,
            R.anim.in_from_top,
            R.anim.out_from_bottom
        )
        // Adding over android.R.id.content with a back-stack entry lets the back button remove the
        // dialog with the reverse animations.
        fragmentTransaction.addToBackStack(null)
        fragmentTransaction.add(android.R.id.content, chatUsersListBottomDialogFragment!!, "FeedsFriendsChatListFragment").commit()
    }

    /**
     * Writes a long string to the log in 3000-character chunks by recursion. For example, 7000
     * characters are logged as 3000 and 3000 under the FeedsChatList tag, then the last 1000 under
     * the ChatLogList tag.
     */
    fun logLargeString(str: String) {
        if (str.length > 3000) {
            Log.i("FeedsChatList", str.substring(0, 3000))
            logLargeString(str.substring(3000))
        } else {
            Log.i("ChatLogList", str)
        }
    }

    /**
     * Refetches page 1 100 ms later on the main thread.
     */
    fun loadAfterOffline() {
        Handler(Looper.getMainLooper()).postDelayed({
            initSock(true)
        }, 100)
    }
    /**
     * Applies a sent or received message only when it belongs to the chat in the first row. The
     * row gets the new last message and one more unread, and the adapter is redrawn. Parse or
     * field errors are swallowed silently.
     */
    private fun loadMessage(jsonObjectMessage: JSONObject) {
        try {

            val eventMessage = GsonBuilder().create()
                .fromJson(jsonObjectMessage.toString(), FeedMessageSendReceived::class.java)
            if (eventMessage != null && chatUserList != null) {
                val newList = ArrayList<FriendListPayload>()
                if (chatUserList!!.size > 0) {
                    // Only index 0 is compared, so a message for any other chat takes the else
                    // branch.
                    if (chatUserList!![0].fcrId == eventMessage.payload.fcrId) {
                        chatUserList!![0].lastMessage = eventMessage.payload.payload
                        val unreadCount = chatUserList!![0].unreadCount + 1
                        chatUserList!![0].unreadCount = unreadCount
                        val newItem = FriendListPayload(
                            "", "", "", "", 0,
                            0, 0, 0.toLong(), 0, null
                        )
                        newItem.createdAt = eventMessage.payload.createdAt
                        newItem.createdAtFCM = eventMessage.payload.createdAt
                        newItem.fcrId = eventMessage.payload.fcrId
                        newItem.lastMessage = eventMessage.payload.payload
                        newItem.messageStatus = 1
                        newItem.requestedUser = 0
                        newItem.status = 0
                        newItem.timeStamp = eventMessage.payload.timeStamp
                        newItem.userInfo = (
                            UserInfo2(
                                "",
                                0,
                                "",
                                0,
                                "",
                                "",
                                "",
                                ""
                            )
                        )
                        newList.add(newItem)
                        val newCustomObject =
                            chatUserList!![0]
                        // Removing and re-adding at index 0 keeps the row first.
                        chatUserList!!.removeAt(0)
                        chatUserList!!.add(0, newCustomObject)
                        friendsChatAdapter!!.notifyDataSetChanged()
                    } else {
                        onResume()
                    }
                }
            }
        } catch (e: java.lang.Exception) {

        }
    }

    /**
     * Handles sio-feed-receive-new-user-list. Only replies with status 1 are applied, and only
     * while the list exists. The matching row is updated, saved and moved to the top, and an
     * unknown chat triggers a page-1 refetch.
     */
    private fun loadMessageNew(jsonObjectMessage: JSONObject) {
        val eventMessage = GsonBuilder().create()
            .fromJson(jsonObjectMessage.toString(), FeedsNewUserListResponse::class.java)
        if (eventMessage != null && eventMessage.status == 1 && chatUserList != null) {
            val newList = ArrayList<FriendListPayload>()
            var chatExist = false
            for (j in 0 until chatUserList!!.size) {
                if (chatUserList!![j].fcrId == eventMessage.payload.fcrId) {

                    // Example: the row at index 4 with 2 unread gets the new last message and 3
                    // unread, and that count of 3 is also written to the store.
                    chatUserList!![j].lastMessage = eventMessage.payload.lastMessage
                    val unreadCount = chatUserList!![j].unreadCount + 1
                    chatUserList!![j].unreadCount = unreadCount
                    val newItem = FriendListPayload(
                        "", "", "", "", 0,
                        0, 0, 0.toLong(), 0, null
                    )
                    newItem.createdAt = eventMessage.payload.createdAt
                    newItem.createdAtFCM = eventMessage.payload.createdAt
                    newItem.fcrId = eventMessage.payload.fcrId
                    newItem.lastMessage = eventMessage.payload.lastMessage
                    newItem.messageStatus = eventMessage.payload.messageStatus
                    newItem.requestedUser = eventMessage.payload.requestedUser
                    newItem.status = eventMessage.payload.status
                    newItem.timeStamp = eventMessage.payload.timeStamp
                    newItem.userInfo = (
                        UserInfo2(
                            eventMessage.payload.userInfo.actualProfileImage,
                            eventMessage.payload.userInfo.celebrity,
                            eventMessage.payload.userInfo.name,
                            eventMessage.payload.userInfo.onlineOfflineStatus,
                            eventMessage.payload.userInfo.onlineOfflineTime,
                            eventMessage.payload.userInfo.pickzonId,
                            eventMessage.payload.userInfo.profilePic,
                            eventMessage.payload.userInfo.userId
                        )
                    )
                    newList.add(newItem)

                    if (eventMessage.status == 1) updateofflineReadCount(
                        eventMessage,
                        unreadCount
                    )
                    val newCustomObject =
                        chatUserList!![j]
                    // Moving the row from j to 0 shifts rows 0 to j-1 down by one, so the newest
                    // activity is shown first; the loop stops right after at break.
                    chatUserList!!.removeAt(j)
                    chatUserList!!.add(0, newCustomObject)
                    friendsChatAdapter!!.notifyDataSetChanged()
                    chatExist = true
                    break
                }
            }

            // A chat not yet in the list can't be placed locally, so page 1 is fetched again and
            // its reply rebuilds the list.
            if (!chatExist) {
                initSock(true)
            }
        }
    }

    /**
     * Writes one chat's updated row to the store through updateOfflineCount. The row carries the
     * reply's fields plus the unreadCount the caller worked out. A reply without userInfo throws
     * on the !!; loadMessageNew lets that reach onMessageEvent's catch.
     */
    fun updateofflineReadCount(    eventMessageBlock: FeedsNewUserListResponse,
                                   unreadCount: Int,) {
        val feedsChatUsersListTable = FeedsChatUsersListTable(
            0,
            "",
            "",
            "",
            "",
            0,
            0,
            0,
            0.toLong(),
            0,
            "",
            0,
            "",
            0,
            "",
            "",
            "",
            "",
            0
        )
        val createdAt = eventMessageBlock.payload.createdAt
        val createdAtFCM = eventMessageBlock.payload.createdAt
        val fcrId = eventMessageBlock.payload.fcrId
        val lastmessage = eventMessageBlock.payload.lastMessage
        val messageStatus = eventMessageBlock.payload.messageStatus
        val requestedUser = eventMessageBlock.payload.requestedUser
        val status = eventMessageBlock.payload.status
        val timestamp = eventMessageBlock.payload.timeStamp
        val userInfo: UserInfoUnknown? = eventMessageBlock.payload.userInfo
        val actualProfileImage = userInfo!!.actualProfileImage
        val celebrity = userInfo.celebrity
        val name = userInfo.name
        val onlineOfflineStatus = userInfo.onlineOfflineStatus
        val onlineOfflineTime = userInfo.onlineOfflineTime
        val pickzonId = userInfo.pickzonId
        val profilePic = userInfo.profilePic
        val userId = userInfo.userId
        // The leading 0 and trailing 1 match what insertChatToDB writes for page-1 rows.
        val feedsChatUsersListTable1 = FeedsChatUsersListTable(
            0,
            createdAt,
            createdAtFCM,
            fcrId,
            lastmessage,
            messageStatus,
            requestedUser,
            status,
            timestamp,
            unreadCount,
            actualProfileImage,
            celebrity,
            name,
            onlineOfflineStatus,
            onlineOfflineTime,
            pickzonId,
            profilePic,
            userId,
            1
        )
        feedsChatViewModel.updateOfflineCount(feedsChatUsersListTable1)
    }

    /**
     * Handles sio-feed-fetch-msg-info-by-fcrid for the chat named in the reply. A blank last
     * message blanks the row and deletes its stored copy. A changed last message updates, saves
     * and raises the row. An unchanged message leaves everything as it is.
     */
    private fun loadMessageReload(jsonObjectMessage: JSONObject, isAddFooter: Boolean) {
        val eventMessage = GsonBuilder().create()
            .fromJson(jsonObjectMessage.toString(), FeedsNewUserListResponse::class.java)
        if (eventMessage != null && eventMessage.status == 1 && chatUserList != null) {
            val newList = ArrayList<FriendListPayload>()
            for (j in 0 until chatUserList!!.size) {
                if (chatUserList!![j].fcrId == eventMessage.payload.fcrId) {
                    // A null or empty last message is treated as a cleared chat. The row stays in
                    // the list with empty text, and the method returns without looking at later
                    // rows.
                    if (eventMessage.payload.lastMessage == null || eventMessage.payload.lastMessage.isEmpty()) {
                        chatUserList!![j].lastMessage = ""
                        feedsChatViewModel.deleteUserChatByFCRID(eventMessage.payload.fcrId)
                        friendsChatAdapter!!.notifyDataSetChanged()
                        if (chatUserList != null && chatUserList!!.size < 1) noTextView?.visibility =
                            View.VISIBLE
                        return

                    } else {

                        // Comparing with the current text keeps a repeated reply from bumping the
                        // row or moving it again.
                        if (chatUserList!![j].lastMessage != eventMessage.payload.lastMessage) {
                            chatUserList!![j].lastMessage = eventMessage.payload.lastMessage
                            chatUserList!![j].timeStamp = eventMessage.payload.timeStamp
                            // The unread count goes up only when isAddFooter is true.
                            // onMessageEvent passes false, so a refresh after returning from the
                            // detail screen keeps the existing count.
                            val unreadCount = if (isAddFooter) (chatUserList!![j].unreadCount
                                    + 1) else chatUserList!![j].unreadCount

                            chatUserList!![j].unreadCount = unreadCount
                            val newItem = FriendListPayload(
                                "", "", "", "", 0,
                                0, 0, 0.toLong(), 0, null
                            )
                            newItem.createdAt = eventMessage.payload.createdAt
                            newItem.createdAtFCM = eventMessage.payload.createdAt
                            newItem.fcrId = eventMessage.payload.fcrId
                            newItem.lastMessage = eventMessage.payload.lastMessage
                            newItem.messageStatus = eventMessage.payload.messageStatus
                            newItem.requestedUser = eventMessage.payload.requestedUser
                            newItem.status = eventMessage.payload.status
                            newItem.timeStamp = eventMessage.payload.timeStamp
                            newItem.userInfo = (
                                UserInfo2(
                                    eventMessage.payload.userInfo.actualProfileImage,
                                    eventMessage.payload.userInfo.celebrity,
                                    eventMessage.payload.userInfo.name,
                                    eventMessage.payload.userInfo.onlineOfflineStatus,
                                    eventMessage.payload.userInfo.onlineOfflineTime,
                                    eventMessage.payload.userInfo.pickzonId,
                                    eventMessage.payload.userInfo.profilePic,
                                    eventMessage.payload.userInfo.userId
                                )
                            )
                            newList.add(newItem)

                            if (eventMessage.status == 1) updateofflineReadCount(
                                eventMessage,
                                unreadCount
                            )
                            val newCustomObject =
                                chatUserList!![j]
                            chatUserList!!.removeAt(j)
                            chatUserList!!.add(0, newCustomObject)
                            friendsChatAdapter!!.notifyDataSetChanged()
                        }
                    }
                }
            }
        }
    }


    /**
     * Runs on the main thread, so the parsers it calls may touch views. Each branch compares the
     * event name ignoring case and parses the first element of objectsArray as JSON. Parse
     * failures are printed and the event is dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventData) {
        AppLogger.d("CoreServic onMessageEvent", event.eventName)
        if (event.eventName.equals(
                "sio-feed-fetch-chat-list",
                true
            )
        ) {


            val objectsArray = event.objectsArray

            try {

                // Every chat-list reply hides both loading indicators and stops the swipe spinner
                // before it is parsed, including replies for later pages.
                progressIndicator!!.visibility = View.GONE
                progress_bar_main!!.visibility = View.GONE
                if (swipeRefresh!!.isEnabled) {
                    swipeRefresh!!.isRefreshing = false
                }
                getChatUserList(JSONObject(objectsArray[0].toString()))
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }


        }

        if (event.eventName.equals(
                "sio-feed-receive-new-user-list",
                true
            )
        ) {


            val objectsArray = event.objectsArray

            try {

                // A reply that isn't a JSON object throws here, before the indicator is hidden.
                val r = JSONObject(objectsArray[0].toString())
                progressIndicator!!.visibility = View.GONE
                loadMessageNew(r)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }


        }




        if (event.eventName.equals(
                "sc_feed_notification_ack",
                true
            )
        ) {


            val objectsArray = event.objectsArray

            try {

                // getString throws a JSONException when a key is absent, so an ack without
                // requestedChatCount or feedChatCount is dropped by the catch below.
                val getdata = JSONObject(objectsArray[0].toString())
                if (getdata.getString("requestedChatCount") != null) {
                    val count = getdata.getString("requestedChatCount")
                    val chatCount = getdata.getString("feedChatCount")
                    // Any count other than "0" shows the request dot on the host activity and
                    // stores the count in ApiRequestUtils, where openBottomDialog and
                    // onViewCreated read it. "0" hides the dot.
                    if (count != "0") {
                        if (requireActivity() is ChatFeedsMallNewDesign) {
                            (requireActivity() as ChatFeedsMallNewDesign).chatRequestDot!!.visibility =
                                View.VISIBLE
                        }
                        ApiRequestUtils.requestedChatCount = count
                    } else {
                        if (requireActivity() is ChatFeedsMallNewDesign) {
                            (requireActivity() as ChatFeedsMallNewDesign).chatRequestDot!!.visibility =
                                View.GONE
                        }
                        ApiRequestUtils.requestedChatCount = "0"
                    }
                    // Saves feedChatCount under the key feedChatCount for later screens.
                    AppPreferences.getInstance()
                        .setFeedChatCount(getContext(), "feedChatCount", chatCount)
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }


        }




        if (event.eventName.equals(
                "connect",
                true
            )
        ) {


            // After a connect, page 1 is fetched again 100 ms later.
            Handler(Looper.getMainLooper()).postDelayed({
                // After a reconnect the spinners are hidden, and initSock asks for page 1 again so
                // the list catches up with anything missed while disconnected.
                progress_bar?.visibility = View.GONE
                progressIndicator!!.visibility = View.GONE
                initSock(false)
            }, 100)


        }

        if (event.eventName.equals(
                "sio-feed-clear-user-chat-list",
                true
            )
        ) {


            val objectsArray = event.objectsArray

            try {


                // Reply to the clear request posted by clearFeedsChatemit.
                clearALLChat(JSONObject(objectsArray[0].toString()))
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }


        }

        if (event.eventName.equals(
                "sio-feed-fetch-msg-info-by-fcrid",
                true
            )
        ) {


            val objectsArray = event.objectsArray

            try {


                // Reply to doSomeOperations; false keeps the row's unread count as it is.
                loadMessageReload(
                    JSONObject(objectsArray[0].toString()),
                    false
                )

            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }


        }


        if (event.eventName.equals(
                "disconnect",
                true
            )
        ) {


        }

    }


    /**
     * Without setHasOptionsMenu(true) the fragment's onCreateOptionsMenu and onPrepareOptionsMenu
     * are not called.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    /**
     * Sets up the search view in the shared menu. Text changes filter chatUserList from the full
     * list, and the close button and close listener restore every row through clearfilter.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.chat_menu_newdesign, menu)
        super.onCreateOptionsMenu(menu, inflater)
        val searchManager =
            requireActivity().getSystemService(Context.SEARCH_SERVICE) as SearchManager
        val searchView = menu.findItem(R.id.action_search_estimate)
            .actionView as SearchView
        searchView.setSearchableInfo(searchManager.getSearchableInfo(requireActivity().componentName))
        val searchClose =
            searchView.findViewById<View>(R.id.search_close_btn)
        // Clearing the query fires onQueryTextChange with "", which restores the full list, before
        // the view collapses.
        searchClose.setOnClickListener {
            searchView.setQuery("", false)
            searchView.isIconified = true
        }

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // Returning false leaves submit to SearchView's default handling; filtering
                // happens only on text changes.
                return false
            }

            override fun onQueryTextChange(query: String?): Boolean {
                if (query != null) {
                    if (query.isEmpty()) {
                        searchintent = ""
                        if (chatUserListMainALl != null) {
                            chatUserList = clearfilter()
                            friendsChatAdapter!!.setFilter(chatUserList!!)
                        }
                    } else {
                        try {
                            searchword = query
                            val message = "searchword :$searchword"
                            print(message)
                            searchintent = "search"
                            // Only queries longer than three characters filter. For example "ann"
                            // still shows every row, while "anna" narrows it. searchintent is
                            // "search" either way, so paging stays off.
                            if (query.length > 3) {
                                chatUserList = filter(chatUserListMainALl!!, query)
                                friendsChatAdapter!!.setFilter(chatUserList!!)
                            } else {
                                chatUserList = clearfilter()
                                friendsChatAdapter!!.setFilter(chatUserList!!)
                            }

                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()

                        }
                    }

                    return true
                }
                return true

            }
        })

        searchView.setOnClickListener {
            try {
                // searchword is null until text is typed, so a click before that throws on the !!
                // and is caught.
                if (searchword!!.contains("Q")) searchword = searchword!!.replace("Q", "")
                if (searchword!!.contains("q")) searchword = searchword!!.replace("q", "")
                val message = "searchword :$searchword"
                print(message)
                searchintent = "search"
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        searchView.setOnCloseListener(SearchView.OnCloseListener {
            if (chatUserListMainALl != null) {
                chatUserList = clearfilter()
                friendsChatAdapter!!.setFilter(chatUserList!!)
            }
            // Returning false lets SearchView clear and collapse itself after the list is
            // restored.
            false
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.layout_feeds_friends_chat_list, container, false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The item is consumed with no action; onPrepareOptionsMenu hides it anyway.
            R.id.view_new_chat_user -> return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // These four items come from the shared menu resource and are hidden on this screen.
        menu.findItem(R.id.filter_list).isVisible = false
        menu.findItem(R.id.read_All).isVisible = false
        menu.findItem(R.id.view_blocked_user).isVisible = false
        menu.findItem(R.id.view_new_chat_user).isVisible = false
    }

    override fun onStart() {
        super.onStart()
        // Subscribing only while started means socket replies that arrive while the fragment is
        // stopped are not delivered to it. The connect handler and later refetches bring the list
        // up to date.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        openUserListFloatingButton= view.findViewById<FloatingActionButton>(R.id.openUserListFloatingButton)
        chatUserRecyclerView = view.findViewById<RecyclerView>(R.id.chatUserRecyclerView)
        // The view model is scoped to this fragment, so it survives configuration changes but not
        // removal of the fragment.
        feedsChatViewModel = ViewModelProvider(this).get(FeedsChatViewModel::class.java)
        chatUserList = ArrayList()
        chatUserListMainALl = ArrayList()
        progress_bar_main = view.findViewById<ProgressBar>(R.id.progress_bar_main)
        progress_bar_main!!.visibility = View.GONE
        progressIndicator=view. findViewById<LinearProgressIndicator>(R.id.progress_indicator)
        swipeRefresh = view.findViewById<View>(R.id.swipeRefreshLayout) as SwipeRefreshLayout
        noTextView =view. findViewById<TextView>(R.id.noTextView)
        progress_bar = view.findViewById<ProgressBar>(R.id.progress_bar)
        chatCountTextView = view.findViewById<TextView>(R.id.chatCountTextView)
        val linearLayoutManager = LinearLayoutManager(activity)


        chatUserRecyclerView!!.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))

        chatUserRecyclerView?.layoutManager = linearLayoutManager

        swipeRefresh!!.isRefreshing = false
        // A pull resets paging and swaps in empty lists before asking for page 1. The old adapter
        // keeps showing its rows until the reply builds a new adapter over the fresh list.
        swipeRefresh!!.setOnRefreshListener {
            swipeRefresh!!.isEnabled = true
            swipeRefresh!!.isRefreshing = true
            pageNumber = 1
            totalPageCount = 1
            isLoading = false
            chatUserList = ArrayList()
            chatUserListMainALl = ArrayList()
            swipeRefresh?.isEnabled = true
            initSock(true)
        }
        openUserListFloatingButton?.setOnClickListener {
            forwardedChatIntent()
        }

        // When the host activity was opened in mall mode, its pager is switched to page 1.
        if (requireActivity() is ChatFeedsMallNewDesign)
            if ((requireActivity() as ChatFeedsMallNewDesign).isOpenMall)
                (requireActivity() as ChatFeedsMallNewDesign).viewPagerSeller!!.currentItem = 1

        // Asks for the notification counts, whose ack updates the request dot, then shows the
        // stored chats. The socket fetch of page 1 is not started here.
        sendNotiCount()
        initOnce()
        // Restores the request dot from the count kept in ApiRequestUtils, so it shows at once,
        // before a new ack arrives.
        if (!ApiRequestUtils.requestedChatCount.equals("0") && ApiRequestUtils.requestedChatCount != null) {
            if (requireActivity() is ChatFeedsMallNewDesign) {
                (requireActivity() as ChatFeedsMallNewDesign).chatRequestDot!!.visibility =
                    View.VISIBLE
            }
        }

        if (chatUserRecyclerView != null)
            ((chatUserRecyclerView?.addOnScrollListener(object :
                    RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        recyclerView.canScrollVertically(1)
                    }

                    @SuppressLint("LongLogTag")
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        (chatUserRecyclerView?.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()
                        firstVisibleItem =
                            (chatUserRecyclerView?.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
                        val visibleItemCount = linearLayoutManager.childCount
                        val totalItemCount = linearLayoutManager.itemCount
                        val firstVisibleItemPosition =
                            linearLayoutManager.findFirstVisibleItemPosition()
                        linearLayoutManager.findLastCompletelyVisibleItemPosition()

                        // End of list: for example, 10 visible children starting at position 40
                        // out of 50 items gives 50 >= 50. The next page is requested only when no
                        // search is active, more pages remain and no page request is pending. The
                        // footer spinner shows while it loads.
                        if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount && (firstVisibleItemPosition >= 0)) //End of list
                        {
                            if (searchintent
                                    .isEmpty() && pageNumber < totalPageCount!! && !isLoading
                            ) {
                                //not `loading`, not `last_page`
                                pageNumber++
                                isLoading = true
                                getUserList(true)
                            }
                        }
                    }
                })))


    }

    /**
     * Resets paging and both lists, then loads the stored chats. onViewCreated calls it once.
     */
    fun initOnce() {
        pageNumber = 1
        totalPageCount = 1
        isLoading = false
        chatUserList = ArrayList()
        chatUserListMainALl = ArrayList()
        parseListoffline()
    }

    /**
     * Fetches page 1 again, so its reply replaces the list.
     */
    fun initSock(isSwipe: Boolean ) {
        pageNumber = 1
        // Clearing isLoading lets the page-1 reply clear the old rows in getChatUserList even if a
        // page request was still pending.
        isLoading = false
        getUserList(false)
        if (SocketManager.getInstance().isConnected()) {

        }
    }

    /**
     * Posts the current user id as "from" under sc_feed_notification on EventBus. The matching
     * sc_feed_notification_ack is handled in onMessageEvent, which updates the request dot and the
     * stored counts. A JSON failure leaves the payload without "from".
     */
    fun sendNotiCount() {
        try {
            val chatconnectionEvent = EventMessage()
            chatconnectionEvent.eventName = "sc_feed_notification"
            val payload = JSONObject()
            try {
                payload.put("from", SessionManager.getInstance(requireContext()).getCurrentUserID())
            } catch (e: JSONException) {
            }
            chatconnectionEvent.messageObject = payload
            EventBus.getDefault().post(chatconnectionEvent)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Orders chatUserList newest first: sorted ascending by timeStamp, then reversed. For example,
     * stamps 5, 9, 7 become 5, 7, 9 and then 9, 7, 5.
     */
    fun sortbyDate() {
        Collections.sort(chatUserList) { o1, o2 ->
            o1.timeStamp.compareTo(o2.timeStamp)
        }
        Collections.reverse(chatUserList)
    }

    /**
     * Turns stored rows into list rows in the same order, copying every field including the unread
     * count. The user fields are copied into a new UserInfo2.
     */
    fun updateOfflineChatToList(chatlist: List<FeedsChatUsersListTable>): List<FriendListPayload> {
        val localfriendListNew: MutableList<FriendListPayload> = java.util.ArrayList()
        for (i in chatlist.indices) {
            val chatList1 = FriendListPayload("", "", "", "", 0, 0, 0, 0.toLong(), 0, null)
            chatList1.createdAt = chatlist[i].createdAt
            chatList1.createdAtFCM = chatlist[i].createdAtFCM
            chatList1.fcrId = chatlist[i].fcrId
            chatList1.lastMessage = chatlist[i].lastMessage
            chatList1.messageStatus = chatlist[i].messageStatus
            chatList1.requestedUser = chatlist[i].requestedUser
            chatList1.status = chatlist[i].status
            chatList1.timeStamp = chatlist[i].timeStamp
            chatList1.unreadCount = chatlist[i].unreadCount
            chatList1.userInfo = (
                UserInfo2(
                    chatlist[i].actualProfileImage,
                    chatlist[i].celebrity,
                    chatlist[i].name,
                    chatlist[i].onlineOfflineStatus,
                    chatlist[i].onlineOfflineTime,
                    chatlist[i].pickzonId,
                    chatlist[i].profilePic,
                    chatlist[i].userId
                )
            )
            localfriendListNew.add(chatList1)
        }

        return localfriendListNew
    }


    /**
     * Applies a sio-feed-fetch-chat-list reply. Called from onMessageEvent, which already runs on
     * the main thread, so runOnUiThread runs the block right away. Any failure inside is
     * swallowed, leaving the list as it was.
     */
    private fun getChatUserList(jsonObjectNewOrder: JSONObject) {
        requireActivity().runOnUiThread {
            try {
                val chatResponse = GsonBuilder().create()
                    .fromJson(jsonObjectNewOrder.toString(), UserFriendsMessagesList::class.java)
                progressIndicator?.visibility = View.GONE
                progress_bar?.visibility = View.GONE
                // A reply counts as rows only with status 1, a non-empty payload and the message
                // "chatList"; anything else goes to the else branch.
                if (chatResponse != null && chatResponse.status == 1 && chatResponse.payload.size > 0 && chatResponse.message.equals("chatList")) {
                    try {
                        noTextView?.visibility = View.GONE
                        totalPageCount = chatResponse.totalPages
                        // Later pages are appended to both lists and shown through the existing
                        // adapter, keeping the scroll position.
                        if (pageNumber > 1) {
                            isLoading = false
                            chatUserList!!.addAll(chatResponse.payload)
                            chatUserListMainALl!!.addAll(chatResponse.payload)
                            friendsChatAdapter!!.notifyDataSetChanged()
                        } else {
                            if (pageNumber == 1) {
                                // First page replaces whatever was shown from the offline cache
                                if (chatUserList != null && chatUserList!!.size > 0 && !isLoading) {
                                    chatUserList!!.clear()
                                    chatUserListMainALl!!.clear()
                                }
                                // Page-1 rows are written to the store, and the stored chats
                                // missing from them are pruned about 800 ms later by
                                // deleteExtraChat.
                                insertChatToDB(chatResponse.payload, true)
                            }
                            isLoading = false
                            chatUserList!!.addAll(chatResponse.payload)
                            chatUserListMainALl!!.addAll(chatResponse.payload)
                            // A new adapter over chatUserList replaces the one that showed the
                            // stored rows.
                            friendsChatAdapter = ChatListAdapter(requireActivity(), chatUserList!!, this)
                            chatUserRecyclerView?.adapter = friendsChatAdapter
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                } else {
                    if (pageNumber == 1) {
                        progress_bar?.visibility = View.GONE
                        // An empty but valid page 1 means the user has no chats: the empty text is
                        // shown, both lists are cleared and every stored chat is deleted.
                        if (chatResponse != null && chatResponse.status == 1 && chatResponse.payload.size < 1 && chatResponse.message.equals("chatList")) {
                            noTextView?.visibility = View.VISIBLE
                            if (chatUserList != null && chatUserList!!.size > 0) {
                                chatUserList!!.clear()
                                chatUserListMainALl!!.clear()
                                friendsChatAdapter!!.notifyDataSetChanged()
                                feedsChatViewModel.deleteAllUserListChat()
                            }
                        }
                    }
                    progress_bar?.visibility = View.GONE
                }
            } catch (e: java.lang.Exception) {
            }
        }


    }

    /**
     * Applies the reply to a clear request. With status 1 it removes the chat's row from the shown
     * list, drops every row with that fcrId from the full list and deletes the stored copy. It
     * then shows the empty text once nothing is shown.
     */
    fun clearALLChat(jsonObjectNewOrder: JSONObject) {
        try {
            progress_bar?.visibility = View.GONE
            val eventMessage = GsonBuilder().create()
                .fromJson(jsonObjectNewOrder.toString(), ClearAllChatInfo::class.java)
            if (eventMessage != null && eventMessage.status == 1) {
                for (j in 0 until chatUserList!!.size) {
                    if (chatUserList!![j].fcrId == eventMessage.payload.fcrId) {
                        chatUserList!![j].lastMessage = ""
                        chatUserList!!.removeAt(j)
                        // removeAll catches copies in the full list even when a search had hidden
                        // them from the shown list.
                        chatUserListMainALl?.removeAll { it.fcrId == eventMessage.payload.fcrId }
                        friendsChatAdapter!!.notifyDataSetChanged()
                        feedsChatViewModel.deleteUserChatByFCRID(eventMessage.payload.fcrId)
                        break
                    }
                }

                if (chatUserList!!.size < 1) noTextView?.visibility =
                    View.VISIBLE
            }
        } catch (e: java.lang.Exception) {

            progress_bar?.visibility = View.GONE
            e.printStackTrace()
        }
    }

   /**
    * Asks for confirmation before clearing one chat; the dialog can't be dismissed by tapping
    * outside. Yes sends the clear request when connected and shows a check_internet snackbar
    * otherwise; the row goes away only when the reply arrives in clearALLChat.
    */
   fun deletChatRow(chatList: FriendListPayload) {
        try {

            val dialogClickListener =
                DialogInterface.OnClickListener { dialog, which ->
                    when (which) {
                        DialogInterface.BUTTON_POSITIVE -> try {
                            dialog.dismiss()
                            // The online check here uses NetworkUtils.isConnected, while
                            // openChatListDetail uses isInternetConnected.
                            if (NetworkUtils.isConnected(context)) {
                                clearFeedsChatemit(chatList.fcrId)
                            } else {
                                SnackbarHelper.setMessage(
                                    SnackbarHelper.setView(requireContext()), getString(
                                        R.string.check_internet
                                    )
                                )
                            }
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }

                        DialogInterface.BUTTON_NEGATIVE -> try {
                            dialog.dismiss()
                        } catch (e: java.lang.Exception) {

                            e.printStackTrace()
                        }
                    }
                }
            val builder = AlertDialog.Builder(requireContext(), R.style.MyTimePickerDialogTheme)
            builder.setCancelable(false)
            builder.setMessage("Are you sure want to clear all chat messages?")
                .setPositiveButton(this?.resources!!.getString(R.string.yes), dialogClickListener)
                .setNegativeButton(this?.resources!!.getString(R.string.no), dialogClickListener).show()

        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Deletes every stored chat whose fcrId is not in chatUserListMainALl, so the store mirrors
     * what was fetched. getUserChaListtById delivers the stored list once, so the pruning runs
     * once per call.
     */
    fun deleteExtraChat() {
        try {
            requireActivity().runOnUiThread {
                feedsChatViewModel.getUserChaListtById().observe(viewLifecycleOwner) { offlineChats ->
                    // Drop stored chats that are no longer part of the fetched list
                    for (offlineChat in offlineChats) {
                        // Example: fetched fcrIds a and b with stored a, b and c deletes only c.
                        if (chatUserListMainALl!!.none { it.fcrId == offlineChat.fcrId }) {
                            feedsChatViewModel.deleteUserChatByFCRID(offlineChat.fcrId)
                        }
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            progress_bar?.visibility = View.GONE
            e.printStackTrace()
        }

    }

    /**
     * Posts sio-feed-receive-chat-message on EventBus with a null messageObject.
     */
    fun emitAllChatDetails() {
        val chatconnectionEvent = EventMessage()
        chatconnectionEvent.eventName = "sio-feed-receive-chat-message"
        val payload: JSONObject? = null
        chatconnectionEvent.messageObject = payload
        EventBus.getDefault().post(chatconnectionEvent)
    }

    /**
     * Opens the forwarded-chat list with fromType "2"; a RESULT_OK with reload "yes" then
     * refetches page 1.
     */
    fun forwardedChatIntent() {
        val intent = Intent(requireContext(), ForwardedChatFriendsList::class.java)
        intent.putExtra("fromType", "2")
        resultLauncher.launch(intent)
    }

    /**
     * Writes each row to the store through addChatUserChatListToDB, in payload order. The last
     * column is 1 when isAddFooter is true and 0 otherwise. After the last row is queued, a prune
     * of stale stored chats is scheduled. An empty payload writes and prunes nothing. A row
     * without userInfo throws on the !!.
     */
    fun insertChatToDB(payload: List<FriendListPayload>, isAddFooter: Boolean) {
        var feedsChatUsersListTable = FeedsChatUsersListTable(
            0,
            "",
            "",
            "",
            "",
            0,
            0,
            0,
            0.toLong(),
            0,
            "",
            0,
            "",
            0,
            "",
            "",
            "",
            "",
            0
        )
        for (i in payload.indices) {
            val createdAt = payload[i].createdAt
            val createdAtFCM = payload[i].createdAtFCM
            val fcrId = payload[i].fcrId
            val lastmessage = payload[i].lastMessage
            val messageStatus: Int = payload[i].messageStatus
            val requestedUser: Int = payload[i].requestedUser
            val status: Int = payload[i].status
            val timestamp: Long = payload[i].timeStamp
            val unreadCount: Int = payload[i].unreadCount
            val userInfo: UserInfo2 = payload[i].userInfo!!
            val actualProfileImage = userInfo.actualProfileImage
            val celebrity: Int = userInfo.celebrity
            val name = userInfo.name
            val onlineOfflineStatus = userInfo.onlineOfflineStatus
            val onlineOfflineTime = userInfo.onlineOfflineTime
            val pickzonId = userInfo.pickzonId
            val profilePic = userInfo.profilePic
            val userId = userInfo.userId
            feedsChatUsersListTable = FeedsChatUsersListTable(
                0,
                createdAt,
                createdAtFCM,
                fcrId,
                lastmessage,
                messageStatus,
                requestedUser,
                status,
                timestamp,
                unreadCount,
                actualProfileImage,
                celebrity,
                name,
                onlineOfflineStatus,
                onlineOfflineTime,
                pickzonId,
                profilePic,
                userId,
                if (isAddFooter) 1 else 0
            )
            feedsChatViewModel.addChatUserChatListToDB(feedsChatUsersListTable, payload[i])
            // The prune runs 800 ms after the last row is queued, not after the writes finish, and
            // it compares the store against chatUserListMainALl as it is at that moment.
            if (i == payload.size - 1) {
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed({
                    deleteExtraChat()
                }, 800)
            }
        }
    }


    override fun onResume() {
        super.onResume()


    }

    /**
     * Called from initOnce after paging and both lists are reset, so the stored rows start from
     * empty lists.
     */
    fun parseListoffline() {
        requireActivity().runOnUiThread {
            // Shows the cached chats, then fetches page 1 from the socket (OfflineChatsObserver).
            feedsChatViewModel.getUserChaListtById().observe(viewLifecycleOwner, OfflineChatsObserver(this))
        }
    }

    /**
     * Hides the linear indicator, asks for the notification counts again and observes the stored
     * chats. Each time the observer is called with a list, both lists are replaced by copies of
     * the stored rows and a new adapter is built over them. Paging state is left as it is.
     */
    fun parseListofflineRestart() {
        progressIndicator!!.visibility = View.GONE
        requireActivity().runOnUiThread {
            sendNotiCount()
            feedsChatViewModel.getUserChaListtById().observe(viewLifecycleOwner) { offlineChats ->
                if (offlineChats != null) {
                    val offlineList = updateOfflineChatToList(offlineChats)
                    chatUserList = ArrayList(offlineList)
                    chatUserListMainALl = ArrayList(offlineList)
                    friendsChatAdapter = ChatListAdapter(requireActivity(), chatUserList!!, this)
                    chatUserRecyclerView?.adapter = friendsChatAdapter
                }
            }
        }
    }
}
