/*
 * Shows a paged list of chat conversations that is loaded over a socket, with local name search,
 * opening a chat, and clearing a chat row. onResume resets the paging state and calls getUserList,
 * which sends a page request through SocketManager. Replies come back as EventData on EventBus and
 * are handled in onMessageEvent, which parses them into the lists and the adapter.
 * chatUserListMainALl holds every row loaded so far, and chatUserList is what the adapter shows,
 * which may be a filtered copy. Scrolling to the end asks for the next page only while no search
 * is active, and EventBus delivery only happens between onStart and onStop.
 */
package com.chat.pickzon.app.new_ui.views.activitys.chatnew.fragment

import android.annotation.SuppressLint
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
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chat.pickzon.R
import com.chat.pickzon.app.new_ui.utils.SnackbarHelper
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils
import com.chat.pickzon.app.new_ui.views.activitys.ChatFeedsMallNewDesign
import com.chat.pickzon.app.new_ui.views.activitys.FeedsUnknowChatFriendsList
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.adapter.ChatFeedAdapter
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.feeds.FeedsUserChatListDetail
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.feeds.ForwardedChatFriendsList
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.offline.model.FeedsChatUsersListTable
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.viewmode.FeedsChatViewModel
import com.chat.pickzon.core.model.EventData
import com.chat.pickzon.core.model.EventMessage
import com.chat.pickzon.core.SessionManager
import com.chat.pickzon.core.socket.SocketManager
import com.chat.pickzon.app.utils.NetworkUtils
import com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.gson.GsonBuilder
import app.chat.model.FriendListPayload
import app.chat.model.UserFriendsMessagesList
import app.chat.model.UserInfo as UserInfo2
import app.chat.model2.ClearAllChatInfo
import app.chat.model2.FeedMessageSendReceived
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import java.io.IOException

/**
 * ChatFeedAdapter receives this fragment and can call back into openChatList and deletChatRow,
 * which are public for that reason.
 */
class UnknowChatListFragment : Fragment() {


    var feedViewModel: SocialFeedRepository? = null
    private lateinit var feedsChatViewModel: FeedsChatViewModel

    var linearMessageHide: LinearLayout? = null
    var noTextView: TextView? = null
    var openUserListFloatingButton: FloatingActionButton? = null
    var mall_chat_layout: RelativeLayout? = null
    var progress_bar: ProgressBar? = null
    var progress_bar_main: ProgressBar? = null
    var progressIndicator: LinearProgressIndicator? = null
    var chatCountTextView: TextView? = null
    var back_btn: ImageView? = null
    var chatUserRecyclerView: RecyclerView? = null
    var mLayoutManagerMain: LinearLayoutManager? = null
    /**
     * This is true from the moment a next-page request is sent until a non-empty page is parsed in
     * getChatUserList. It stops the scroll listener from sending a second request for the same
     * page.
     */
    private var isLoading = false
    var searchword: String? = null
    /**
     * This holds "" when no search is active and "search" once text has been typed or the search
     * view clicked. Pagination is allowed only while it is empty.
     */
    var searchintent = ""
    var unknowFriendsChatAdapter: ChatFeedAdapter? = null
    /**
     * This is the list the adapter displays. clearfilter and filter replace it with a new
     * ArrayList instead of changing it in place, so the adapter must be given the new reference
     * through setFilter.
     */
    var chatUserList: ArrayList<FriendListPayload>? = null
    /**
     * This is the full set of rows loaded so far across pages. Search filters it, and clearing
     * restores chatUserList from it.
     */
    var chatUserListMainALl: ArrayList<FriendListPayload>? = null
    private var visibleItemCount = 0
    private var firstVisibleItem = 0
    /**
     * This is the page count reported by the server in the last successful reply. Starting at 1
     * means no second page is requested before the first reply arrives.
     */
    var totalPageCount: Int? = 1
    /**
     * This is the 1-based page sent with the next request. Page 1 replaces the list, and higher
     * pages are appended.
     */
    var pageNumber = 1

    companion object {
        fun getInstance(): UnknowChatListFragment {
            return UnknowChatListFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This call is required so that onCreateOptionsMenu and onPrepareOptionsMenu run for this
        // fragment and the search view gets set up.
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        openUserListFloatingButton = view.findViewById(R.id.openUserListFloatingButton)
        chatUserRecyclerView = view.findViewById(R.id.chatUserRecyclerView)
        // This view model is scoped to the fragment, so it lives as long as the fragment does.
        feedsChatViewModel = ViewModelProvider(this)[FeedsChatViewModel::class.java]

        chatUserList = ArrayList()
        chatUserListMainALl = ArrayList()
        progress_bar_main = view.findViewById(R.id.progress_bar_main)
        progress_bar_main!!.visibility = View.GONE
        progressIndicator = view.findViewById(R.id.progress_indicator)
        linearMessageHide = view.findViewById(R.id.linearMessageHide)
        noTextView = view.findViewById(R.id.noTextView)
        progress_bar = view.findViewById(R.id.progress_bar)
        chatCountTextView = view.findViewById(R.id.chatCountTextView)
        var mLinearManager = LinearLayoutManager(activity)
        chatUserRecyclerView!!.addItemDecoration(
            DividerItemDecoration(
                requireContext(), DividerItemDecoration.VERTICAL
            )
        )
        chatUserRecyclerView?.layoutManager = mLinearManager

        openUserListFloatingButton?.setOnClickListener { forwardedChatIntent() }
        // When the host is ChatFeedsMallNewDesign and its isOpenMall flag is set, its pager is
        // switched to position 1 as soon as this view is created.
        if ((requireActivity() is ChatFeedsMallNewDesign) && (requireActivity() as ChatFeedsMallNewDesign).isOpenMall) {
            (requireActivity() as ChatFeedsMallNewDesign).viewPagerSeller!!.currentItem = 1
        }

        chatUserRecyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (!recyclerView.canScrollVertically(1)) {
                }
            }

            @SuppressLint("LongLogTag")
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                var totalItemCount = 0
                val lastItemId: Int =
                    (chatUserRecyclerView?.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()
                firstVisibleItem =
                    (chatUserRecyclerView?.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
                // childCount is the number of rows currently attached. Added to the first visible
                // position, it tells whether the last loaded row has been reached.
                val visibleItemCount = mLinearManager.childCount
                totalItemCount = mLinearManager.itemCount
                val pastVisibleItems: Int = mLinearManager.findFirstVisibleItemPosition()
                // The check passes when the bottom is reached. For example, with 10 rows attached,
                // the first visible at position 15, and 25 items, 10 + 15 >= 25 is true. The
                // pastVisibleItems >= 0 guard skips the check while the list is empty and the
                // position is -1.
                if (visibleItemCount + pastVisibleItems >= totalItemCount && pastVisibleItems >= 0) {
                    // Load the next page only while no search is active
                    if (searchintent == null || searchintent.length == 0) {
                        // The page is advanced before the request so that getChatUserList sees
                        // pageNumber > 1 and appends rather than replaces. isLoading then stays
                        // true until that reply is parsed.
                        if (pageNumber < totalPageCount!! && (isLoading == false)) {
                            pageNumber++
                            isLoading = true
                            getUserList(true)
                        }
                    }
                }
            }
        })


    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_unknow_chat_list, container, false)
    }
    /**
     * Restores the full list when the search view is closed, so that a filtered view does not
     * persist after the search is dismissed.
     */
    class SearchCloseListener : SearchView.OnCloseListener {
        private val searchView: SearchView
        private val owner: UnknowChatListFragment

        constructor(searchView: SearchView, owner: UnknowChatListFragment) {
            this.searchView = searchView
            this.owner = owner
        }

        override fun onClose(): Boolean {
            searchView.clearFocus()
            if (owner.chatUserList != null) {
                if (owner.chatUserList!!.size > 0) {
                    // clearfilter rebuilds chatUserList from chatUserListMainALl, and setFilter
                    // hands the rebuilt list to the adapter. This only happens when some rows are
                    // already shown.
                    owner.chatUserList = owner.clearfilter()
                    owner.unknowFriendsChatAdapter!!.setFilter(owner.chatUserList!!)
                }
            }
            return false // Return false to allow default behavior (collapse the SearchView)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Inflate the menu; this adds items to the action bar if it is present.
        inflater.inflate(R.menu.chat_menu_newdesign, menu)
        super.onCreateOptionsMenu(menu, inflater)
        // The SearchableInfo comes from the host activity's component, so search configuration is
        // tied to the activity and not to this fragment.
        val search = requireActivity().getSystemService(Context.SEARCH_SERVICE) as SearchManager
        val delView = menu.findItem(R.id.action_search_estimate)
        val searchView = delView.actionView as SearchView
        searchView.setSearchableInfo(search.getSearchableInfo(requireActivity().componentName))
        val closeButton: View = searchView.findViewById(androidx.appcompat.R.id.search_close_btn)
        // The query is cleared without submitting, and the view is collapsed. The empty query
        // reaches onQueryTextChange, which resets searchintent and shows the full list again.
        closeButton.setOnClickListener {
            searchView.setQuery("", false)
            searchView.isIconified = true
        }

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                if (newText != null) {
                    // An empty query ends the search. searchintent goes back to "", which lets the
                    // scroll listener page again, and the full loaded list is restored when any
                    // rows exist.
                    if (newText.length == 0) {
                        searchintent = ""
                        if (chatUserList != null) {
                            if (chatUserListMainALl!!.size > 0) {
                                chatUserList = clearfilter()
                                unknowFriendsChatAdapter!!.setFilter(chatUserList!!)
                            }
                        }
                    } else {
                        try {
                            searchword = newText
                            print("searchword :$searchword")
                            searchintent = "search"
                            val p = chatUserListMainALl
                            // Filtering only starts above three characters. For example, "abcd"
                            // filters the list, while "abc" shows every loaded row. Matching is
                            // always done against chatUserListMainALl, so deleting characters
                            // widens the results again.
                            if (newText.length > 3) {
                                chatUserList = filter(p!!, newText)
                                if (chatUserList != null) {
                                    if (unknowFriendsChatAdapter != null) {
                                        unknowFriendsChatAdapter!!.setFilter(chatUserList!!)
                                    }
                                }
                            } else {
                                chatUserList = clearfilter()
                                unknowFriendsChatAdapter!!.setFilter(chatUserList!!)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                // Returning true marks the text change as handled by this listener.
                return true
            }
        })

        searchView.setOnClickListener {
            try {
                // Every "Q" and "q" is removed from the stored word, and the search is marked
                // active. If nothing has been typed yet, searchword is null, the !! throws, and
                // the catch leaves searchintent unchanged.
                if (searchword!!.contains("Q", false) || searchword!!.contains("q", false)) {
                    searchword = searchword!!.replace("Q", "")
                    searchword = searchword!!.replace("q", "")
                }
                print("searchword :$searchword")
                searchintent = "search"
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // The listener is given both the view and this fragment, so that it can clear focus and
        // reset the fragment's lists.
        searchView.setOnCloseListener(SearchCloseListener(searchView, this))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The filter_list item is consumed with no action. Every other item goes to the default
        // handling.
        return if (item.itemId == R.id.filter_list) true else super.onOptionsItemSelected(item)
    }

    /**
     * The shared chat menu carries items that this screen does not use, so filter_list, read_All
     * and view_blocked_user are hidden each time the menu is prepared.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        var filterItem = menu.findItem(R.id.filter_list)
        filterItem.isVisible = false
        var readALlItem = menu.findItem(R.id.read_All)
        readALlItem.isVisible = false
        var viewBlockUserItem = menu.findItem(R.id.view_blocked_user)
        viewBlockUserItem.isVisible = false
    }

    @SuppressLint("NotifyDataSetChanged")
    fun clearfilter(): ArrayList<FriendListPayload> {
        chatUserList = ArrayList()
        chatUserList!!.addAll(chatUserListMainALl!!)
        return chatUserList!!
    }

    private fun addnewChatonList(): ArrayList<FriendListPayload> {
        chatUserList = ArrayList()
        chatUserList!!.addAll(chatUserListMainALl!!)
        return chatUserList!!
    }

    /**
     * Returns the rows whose user name contains the text, ignoring case, for example "team"
     * matches "Dream Team". Rows with a null or empty name never match. As a side effect,
     * chatUserList is set to the result.
     */
    @SuppressLint("LongLogTag")
    private fun filter(
        listingList: ArrayList<FriendListPayload>,
        text: String,
    ): ArrayList<FriendListPayload>? {
        var text = text
        text = text.lowercase()
        chatUserList = ArrayList()
        Log.d("PrintdataList", listingList.size.toString())
        for (item in listingList) {
            val sourceString =
                if (!item.userInfo!!.name.isNullOrEmpty()) item.userInfo!!.name!!
                    .lowercase() else ""
            if (!(sourceString.contains(text, false))) {
            } else {
                chatUserList!!.add(item)
            }
        }
        return chatUserList
    }

    /**
     * This runs each time the screen returns to the foreground, throwing away loaded rows and
     * starting again from page 1. Because both lists are new and empty, getUserList shows
     * progressIndicator and the page-1 reply builds a fresh adapter.
     */
    override fun onResume() {
        super.onResume()
        linearMessageHide!!.visibility = View.GONE
        pageNumber = 1
        totalPageCount = 1
        isLoading = false
        chatUserList = ArrayList()
        chatUserListMainALl = ArrayList()
        initSock()
    }


    /**
     * The reload is delayed by 100 ms on the main thread instead of running inside the caller's
     * stack.
     */
    fun loadAfterOffline() {
        Handler(Looper.getMainLooper()).postDelayed({
            initSock()
        }, 100)
    }

    fun initSock() {
        // Requests page 1 without the full-screen loader. Which indicator is shown still depends
        // on connection state and whether the list is empty.
        getUserList(false)
        SocketManager.getInstance().isConnected
    }

    //Load chat list from server
    @SuppressLint("LongLogTag")
    private fun getUserList(isShowLoader: Boolean) {
        val event = EventMessage()
        if (!SocketManager.getInstance().isConnected) {
            progressIndicator?.visibility = View.VISIBLE
        } else if (chatUserList != null && chatUserList!!.size < 1) {
            progressIndicator?.visibility = View.VISIBLE
        } else if (isShowLoader) {
            progress_bar_main!!.visibility = View.VISIBLE
        }


        event.setEventName("sio-feed-fetch-chat-list")
        SocketManager.getInstance()
            .send(
                PickzonAppUtils.retunrFeedFriendList(pageNumber, 2),
                "sio-feed-fetch-chat-list"
            )

    }

    private fun loadMessage(`object`: JSONObject) {
        try {
            val gson = GsonBuilder().create()
            val info = gson.fromJson(
                `object`.toString(), FeedMessageSendReceived::class.java
            )
            if (info != null) {
                if (chatUserList != null) {
                    val addnewList = ArrayList<FriendListPayload>()
                    if (chatUserList!!.size > 0) {
                        if (chatUserList!![0].fcrId == info.payload.fcrId) {
                            chatUserList!![0].lastMessage = info.payload.payload
                            chatUserList!![0].unreadCount = chatUserList!![0].unreadCount + 1
                            var item =
                                FriendListPayload(
                                    "", "", "",
                                    "", 0, 0, 0, 0, 0, null
                                )
                            item.createdAt = info.payload.createdAt
                            item.createdAtFCM = info.payload.createdAt
                            item.fcrId = info.payload.fcrId
                            item.lastMessage = info.payload.payload
                            item.messageStatus = 1
                            item.requestedUser = 0
                            item.status = 0
                            item.timeStamp = info.payload.timeStamp
                            item.userInfo = UserInfo2("", 0, "", 0, "", "", "", "")
                            addnewList.add(item)
                            var item2 = chatUserList!![0]
                            chatUserList!!.removeAt(0)
                            chatUserList!!.add(0, item2)
                            unknowFriendsChatAdapter!!.notifyDataSetChanged()
                        } else {
                            onResume()
                        }
                    }
                }
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Converts cached rows into FriendListPayload objects by copying each field, and builds the
     * user part from the cached profile columns. An empty input gives an empty list, and the input
     * is not changed.
     */
    fun updateOfflineChatToList(offlineList: List<FeedsChatUsersListTable>): List<FriendListPayload> {
        val addnewList = ArrayList<FriendListPayload>()
        var item: FriendListPayload
        for (i in offlineList.indices) {
            item = FriendListPayload(
                "", "", "", "",
                0, 0, 0, 0, 0, null,
            )
            item.createdAt = offlineList[i].createdAt
            item.createdAtFCM = offlineList[i].createdAtFCM
            item.fcrId = offlineList[i].fcrId
            item.lastMessage = offlineList[i].lastMessage
            item.messageStatus = offlineList[i].messageStatus
            item.requestedUser = offlineList[i].requestedUser
            item.status = offlineList[i].status
            item.timeStamp = offlineList[i].timeStamp
            item.unreadCount = offlineList[i].unreadCount
            item.userInfo = UserInfo2(
                offlineList[i].actualProfileImage,
                offlineList[i].celebrity,
                offlineList[i].name,
                offlineList[i].onlineOfflineStatus,
                offlineList[i].onlineOfflineTime,
                offlineList[i].pickzonId,
                offlineList[i].profilePic,
                offlineList[i].userId
            )
            addnewList.add(item)
        }
        return addnewList
    }

    @SuppressLint("LongLogTag")
    private fun getChatUserList(`object`: JSONObject) {
        try {
            val gson = GsonBuilder().create()
            val userFriendsMessagesList = gson.fromJson(
                `object`.toString(), UserFriendsMessagesList::class.java
            )
            progressIndicator?.visibility = View.GONE
            progress_bar?.visibility = View.GONE

            if (userFriendsMessagesList != null && userFriendsMessagesList.status == 1 &&
                userFriendsMessagesList.payload.size > 0 && userFriendsMessagesList.message == "requested"
            ) {
                try {
                    if (userFriendsMessagesList != null && userFriendsMessagesList.status == 1 &&
                        userFriendsMessagesList.payload.size > 0 && userFriendsMessagesList.message == "requested"
                    ) {

                        linearMessageHide!!.visibility = View.VISIBLE
                        noTextView?.visibility = View.GONE
                        // totalPageCount is refreshed from every successful page, so the scroll
                        // listener's stop condition follows the server's latest count.
                        totalPageCount = userFriendsMessagesList.totalPages
                        // Later pages are appended to both lists, and the existing adapter is
                        // notified. This relies on page 1 having already created
                        // unknowFriendsChatAdapter.
                        if (pageNumber > 1) {
                            isLoading = false
                            chatUserList!!.addAll(userFriendsMessagesList.payload)
                            chatUserListMainALl!!.addAll(userFriendsMessagesList.payload)
                            unknowFriendsChatAdapter!!.notifyDataSetChanged()
                        } else {
                            if (pageNumber == 1) {
                                // Old rows are cleared only when isLoading is false. This is the
                                // case after onResume and after a reconnect, so a refreshed page 1
                                // replaces the list instead of duplicating rows.
                                if (chatUserList != null && chatUserList!!.size > 0 && !isLoading) {
                                    chatUserList!!.clear()
                                    chatUserListMainALl!!.clear()
                                }
                            }
                            isLoading = false
                            this.chatUserList!!.addAll(userFriendsMessagesList.payload)
                            this.chatUserListMainALl!!.addAll(userFriendsMessagesList.payload)

                            // A new adapter is built around chatUserList on every page-1 reply, so
                            // later appends to that same list appear after notifyDataSetChanged.
                            unknowFriendsChatAdapter =
                                ChatFeedAdapter(
                                    requireActivity(),
                                    this.chatUserList!!,
                                    this
                                )
                            chatUserRecyclerView?.adapter = unknowFriendsChatAdapter
                        }
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }

            } else if (pageNumber == 1) {
                progress_bar?.visibility = View.GONE
                if (userFriendsMessagesList != null && userFriendsMessagesList.status == 1 &&
                    userFriendsMessagesList.payload.size < 1 && userFriendsMessagesList.message == "requested"
                ) {
                    noTextView?.visibility = View.VISIBLE
                    if (chatUserList != null) {
                        chatUserList!!.clear()
                        chatUserListMainALl!!.clear()
                        unknowFriendsChatAdapter?.notifyDataSetChanged()
                    }
                }
            }
            progress_bar?.visibility = View.GONE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //Event Bus
    override fun onStart() {
        // The fragment is registered only while started, so socket replies are delivered to
        // onMessageEvent only during that window. onResume's request is sent after registration.
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    @SuppressLint("LongLogTag")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventData) {
        if (event.getEventName().equals("sio-feed-fetch-chat-list", ignoreCase = true)) {
            val objectsArray: Array<Any>? = event.getObjectsArray()
            try {
                progressIndicator!!.visibility = View.GONE
                progress_bar_main!!.visibility = View.GONE
                getChatUserList(JSONObject(objectsArray!![0].toString()))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // After a reconnect page 1 is requested again, 100 ms later.
        if (event.getEventName().equals("connect", ignoreCase = true)) {
            // The existing lists are kept, but isLoading is set to false, so the page-1 reply
            // clears them in getChatUserList before adding fresh rows.
            Handler(Looper.getMainLooper()).postDelayed({
                progress_bar?.visibility = View.GONE
                pageNumber = 1
                isLoading = false
                getUserList(false)
            }, 100)
        }
        if (event.getEventName()
                .equals("sio-feed-clear-user-chat-list", ignoreCase = true)
        ) {
            // The reply to a clear request carries the removed chat's fcrId, which clearALLChat
            // uses to drop the matching row.
            val objectsArray: Array<Any>? = event.getObjectsArray()
            try {
                val obj: JSONObject = JSONObject(objectsArray!![0].toString())
                clearALLChat(obj)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if (event.getEventName().equals("disconnect", ignoreCase = true)) {
        }
    }

    /**
     * Shows progress_bar and posts a clear request on EventBus for the given fcrId. clearALLChat
     * hides the bar again when the "sio-feed-clear-user-chat-list" reply arrives.
     */
    private fun clearFeedsChatemit(forwardedFrom: String?) {
        try {
            progress_bar!!.visibility = View.VISIBLE
            val event = EventMessage()
            event.setEventName("sio-feed-clear-user-chat-list")
            event.setMessageObject(PickzonAppUtils.retunrFeedsClearAllChat(forwardedFrom!!, 1))
            EventBus.getDefault().post(event)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * When the reply reports status 1, the first displayed row with the matching fcrId is removed,
     * along with every matching row in the full list. noTextView is shown if nothing remains.
     */
    fun clearALLChat(responseBody: JSONObject) {
        try {
            progress_bar?.visibility = View.GONE
            val gson = GsonBuilder().create()
            val statusDetails =
                gson.fromJson(responseBody.toString(), ClearAllChatInfo::class.java)

            if (statusDetails != null && statusDetails.status == 1) {
                for (i in chatUserList!!.indices) {
                    if (chatUserList!![i].fcrId == statusDetails.payload.fcrId) {
                        chatUserList!!.removeAt(i)
                        chatUserListMainALl?.removeAll { it.fcrId == statusDetails.payload.fcrId }
                        unknowFriendsChatAdapter!!.notifyDataSetChanged()
                        // The loop stops right after removeAt, so it never reads past the
                        // shortened list.
                        break
                    }
                }
                if (chatUserList!!.size < 1) {
                    noTextView?.visibility = View.VISIBLE
                }
            }

        } catch (e: Exception) {
            // A parse failure only hides the spinner, and the list stays unchanged.
            progress_bar?.visibility = View.GONE
            e.printStackTrace()
        }
    }
    //Long Log

    fun logLargeString(str: String) {
        if (str.length > 3000) {
            Log.i("FeedsChatList", str.substring(0, 3000))
            logLargeString(str.substring(3000))
        } else {
            Log.i(" AppLogg", str)
        }
    }

    /**
     * Opens the detail screen for one conversation. It passes the current user id as "from", type
     * 0, an empty noti_type, and the row itself as "chatList". When the host is
     * FeedsUnknowChatFriendsList, its isbackEnable flag is set first.
     */
    fun openChatList(list: FriendListPayload) {
        if (requireActivity() is FeedsUnknowChatFriendsList) {
            (requireActivity() as FeedsUnknowChatFriendsList).isbackEnable = true
        }
        val intent = Intent(activity, FeedsUserChatListDetail::class.java)
        intent.putExtra(
            "from",
            SessionManager.getInstance(activity).getCurrentUserID()
        )
        intent.putExtra("type", 0)
        intent.putExtra("noti_type", "")
        intent.putExtra("chatList", list)
        activity?.startActivity(intent)
    }


    /**
     * Opens ForwardedChatFriendsList with fromType "2". This is wired to the floating button in
     * onViewCreated.
     */
    fun forwardedChatIntent() {
        val intent = Intent(
            requireContext(),
            ForwardedChatFriendsList::class.java
        )
        intent.putExtra("fromType", "2")
        startActivity(intent)
    }

    /**
     * Asks for confirmation before clearing a conversation. Because the dialog cannot be
     * cancelled, one of the two buttons must be pressed. Yes sends the clear request only when
     * NetworkUtils reports a connection, and otherwise shows the check_internet snackbar.
     */
    fun deletChatRow(list: FriendListPayload) {
        try {
            val dialogClickListener =
                DialogInterface.OnClickListener { dialog, id ->
                    when (id) {
                        DialogInterface.BUTTON_NEGATIVE -> {
                            try {
                                dialog.dismiss()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                        DialogInterface.BUTTON_POSITIVE -> {
                            try {
                                dialog.dismiss()
                                if (NetworkUtils.isConnected(context)) {
                                    clearFeedsChatemit(list.fcrId)
                                } else {
                                    SnackbarHelper.setMessage(
                                        SnackbarHelper.setView(requireContext()),
                                        getString(R.string.check_internet)
                                    )

                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }

            val builder = AlertDialog.Builder(
                requireContext(),
                R.style.MyTimePickerDialogTheme
            )
            builder.setCancelable(false)
            builder.setMessage(
                "Are you sure want to clear all chat messages?"
            )
                .setPositiveButton(resources.getString(R.string.yes), dialogClickListener)
                .setNegativeButton(resources.getString(R.string.no), dialogClickListener).show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
