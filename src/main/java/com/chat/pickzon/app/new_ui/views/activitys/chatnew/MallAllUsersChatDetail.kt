/*
 * Runs a one-to-one chat about a marketplace listing. It sends requests as EventBus EventMessage
 * posts named "sio-mall-..." and takes the replies, delivered as EventData, in onMessageEvent.
 * onCreate reads the other user's id (toId), the product id and the chat room id (pcrId), either
 * from a MallUserListHelper parcel or from plain extras. onResume then builds a new message list
 * and adapter and asks for page 0 of the history, the product header, a seen acknowledgement and
 * the other user's online status. mChatData is the list given to ChatMessageAdapter, and each
 * change to it is followed by notifyDataSetChanged. EventBus registration and the connectivity
 * receiver are held from onStart to onStop, and the receiver's callback sets isNetwork, which
 * gates deleting, clearing and opening the listing.
 */
package com.chat.pickzon.app.new_ui.views.activitys.chatnew

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chat.pickzon.R
import com.chat.pickzon.app.Simpleclasses.ApiClient
import com.chat.pickzon.app.Simpleclasses.ApiUrls
import com.chat.pickzon.app.Simpleclasses.LoaderUtils
import com.chat.pickzon.app.activity.ListingDetailActivity
import com.chat.pickzon.app.activity.ListinguserActivity
import com.chat.pickzon.app.activity.SafetyTipsDialogFragment
import com.chat.pickzon.app.new_ui.utils.AppUtils
import com.chat.pickzon.app.new_ui.utils.MediaHelpers
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils
import com.chat.pickzon.app.new_ui.utils.SnackbarHelper
import com.chat.pickzon.app.new_ui.viewModel.AccountViewModel
import com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository
import com.chat.pickzon.app.new_ui.views.activitys.AppHomeScreenActivty
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.adapter.ChatMessageAdapter
import com.chat.pickzon.app.utils.AppLogger
import com.chat.pickzon.app.utils.AppPreferences
import com.chat.pickzon.core.BaseActivity
import com.chat.pickzon.core.SessionManager
import com.chat.pickzon.core.connectivity.NetworkChangeReceiver
import com.chat.pickzon.core.model.EventData
import com.chat.pickzon.core.model.EventMessage
import com.chat.pickzon.status.controller.interfaces.NetworkAvailabilityListener
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.gson.GsonBuilder
import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText
import java.util.Calendar
import java.util.Collections
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import app.chat.model2.BaseResponseNew
import app.chat.model2.ChatMessage
import app.chat.model2.MallChatDeleteResponse
import app.chat.model2.MallChatTypingModel
import app.chat.model2.MallClearChatResponse
import app.chat.model2.MallProductDetailInfo
import app.chat.model2.MallSendMessageResponse
import app.chat.model2.MallUserListHelper
import app.chat.model2.MessageListResponse
import app.chat.model2.MessageResponse
import app.chat.model2.UserOnlineOfflineStatus

/**
 * Implements NetworkAvailabilityListener so that networkChangeReceiver can report connectivity
 * back through networkAvailable. That callback is the only place in this class that sets
 * isNetwork.
 */
class MallAllUsersChatDetail : BaseActivity(),
    NetworkAvailabilityListener {
    var progress_bar: ProgressBar? = null
    var extraViewModel: AccountViewModel? = null
    var feedViewModel: SocialFeedRepository? = null
    var mLayoutManagerMain: LinearLayoutManager? = null
    var mallChatNewAdapter: ChatMessageAdapter? = null
    /**
     * Holds messages oldest first, so a new message goes at the end and older pages are inserted
     * at index 0. manageAdapter replaces it on every onResume. The reply handlers dereference it
     * with !!, so it has to exist before any reply arrives, which initSock ensures by calling
     * manageAdapter before it sends any request.
     */
    private var mChatData: ArrayList<ChatMessage>? = null
    var bottomlayout: LinearLayout? = null
    var linearStatusShown: LinearLayout? = null
    var blockstatus: TextView? = null
    /**
     * Set to true by PaginationScrollListener when it asks for another page. It is cleared when
     * the "sio-mall-fetch-user-chat-list" reply arrives, so only one page request is in flight at
     * a time.
     */
    var isLoading = false

    /**
     * Computed by Parselist_dataNew from the reply's totalPages. Once true, the scroll listener
     * stops asking for older pages.
     */
    private var isLastPage = false
    var totalPageCount: Int? = 1
    /**
     * Zero-based page index sent by getUserList. initSock resets it to 0 and the scroll listener
     * increments it. Page 0 also triggers the product-details and acknowledgement requests.
     */
    var pageNumber = 0
    private var productId: String? = null
    /**
     * Chat room id, set only from the MallUserListHelper parcel. getUserList turns a null or empty
     * value into "". After that the null checks in sendTypeEvent and emitmessageAcknowlegde pass
     * and the empty string is sent.
     */
    private var pcrId: String? = null

    var myInternetListener: NetworkAvailabilityListener? = null

    private var sendButton: ImageButton? = null
    private var sendMessage: EmojiconEditText? = null
    var back_image: ImageView? = null
    var chatUserRecyclerView: RecyclerView? = null
    var chatUserList: ArrayList<Any>? = null
    private var mainRelativeLayout: CoordinatorLayout? = null
    /**
     * Time in milliseconds of the last "typing" emission. handleTypingEvent uses it to send a true
     * typing flag at most once per 2500 ms.
     */
    var fromLastTypedAt: Long = 0
    /**
     * True when the current user has blocked the other user. openMenu reads it to show "Unblock
     * user" as the block item's title.
     */
    var isblockedUser:Boolean=false
    /**
     * Set to true when the product details report code 2, the case in which the chat input is
     * hidden without this user having blocked anyone.
     */
    var isblockedByUser:Boolean=false

    var openUserListFloatingButton: FloatingActionButton? = null

    private var from:String?=null
    private var toId: String? = null
    /**
     * Last known online state of the other user. updateUserStatus restores the status line from it
     * when a typing indicator ends.
     */
    var useStatus: Boolean = false
    var product_image: String? = null
    var user_profile_image: ImageView? = null
    var propertyname: TextView? = null
    var username: TextView? = null
    var amount: TextView? = null
    var location: TextView? = null
    var linearGotoDetail: LinearLayout? = null

    var viewStatus: View? = null
    var hintview: RecyclerView? = null
    var hint_list: ArrayList<String>? = null
    private var hintadapter: HintAdapter? = null

    var chatCountTextView:TextView?=null

    var chartListItemClickList: ChatMessageAdapter.ChatItemClickListener? = null

    var back_btn: ImageView? = null

    var noTextView: TextView? = null
    var mall_chat_layout: RelativeLayout? = null

    var mallProductDetailInfo: MallProductDetailInfo? = null

    var menu_layout: RelativeLayout? = null
    var status_textview: TextView? = null
    var noti_type: String? = null
    private var userType : String? = null
    var mallUserListHelper: MallUserListHelper? = null

    /**
     * Registered in onStart and unregistered in onStop, so connectivity callbacks arrive only
     * while the activity is started.
     */
    var networkChangeReceiver: NetworkChangeReceiver = NetworkChangeReceiver()

    /**
     * Starts as false and changes only through networkAvailable. Until the receiver reports,
     * deleting, clearing and opening the listing show the no-internet snackbar, and
     * sendTextMessage marks new messages as pending (status 0).
     */
    var isNetwork: Boolean = false
    var lastScrollIndex:Int = 0

    /**
     * Sends the current text length to handleTypingEvent on every edit. That includes programmatic
     * clears, so emptying the box emits a "not typing" event.
     */
    var watch: TextWatcher = object : TextWatcher {
        override fun afterTextChanged(arg0: Editable) {}
        override fun beforeTextChanged(
            arg0: CharSequence,
            arg1: Int,
            arg2: Int,
            arg3: Int
        ) {
        }
        override fun onTextChanged(
            s: CharSequence,
            start: Int,
            before: Int,
            count: Int
        ) {
            AppLogger.d("Typing", "onTextChanged: ")
            handleTypingEvent(s.length)
        }
    }

    /**
     * Gives every message whose messageStatus is not 3 a messageStatus of 3 and a status of 1, for
     * both sent and received messages. Callers run on the main thread, where runOnUiThread runs
     * the block at once, so the list is updated before the caller's own notifyDataSetChanged. This
     * method does not notify the adapter itself.
     */
    private fun readAllChatStatus() {
        try {
            runOnUiThread {
                val count: Int = mChatData!!.size
                for (i in 0 until count) {
                    if (mChatData!!.get(i).messageStatus != 3) {
                        mChatData!!.get(i).setMessageStatus(3)
                        mChatData!!.get(i).setStatus(1)
                    }
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Opens the confirmation dialog for a long-pressed message. position is the adapter index at
     * the time of the press and chatId is the server id of the message. Only the Yes button acts,
     * and only when isNetwork is true; offline, the row stays and a snackbar is shown.
     */
    fun foundDeletetDialog(position: Int, chatId: String) {
        try {
            val listener = DialogInterface.OnClickListener { dialog, whichButton ->
                when (whichButton) {
                    DialogInterface.BUTTON_POSITIVE -> {
                        try {
                            dialog.dismiss()
                            if (isNetwork) {
                                // The row is removed and the adapter refreshed before the delete
                                // event is posted. deleteChatSuccess does not touch the list, so
                                // this local removal is the only change the user sees.
                                mChatData!!.removeAt(position)
                                mallChatNewAdapter!!.notifyDataSetChanged()
                                performMenuDeleteChat(chatId)
                            } else {
                                SnackbarHelper.setMessage(
                                    SnackbarHelper.setView(this@MallAllUsersChatDetail),
                                    getString(R.string.check_internet)
                                )
                            }
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    }

                    DialogInterface.BUTTON_NEGATIVE -> {
                        try {
                            dialog.dismiss()
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
            val alertDialog = AlertDialog.Builder(this@MallAllUsersChatDetail, R.style.MyTimePickerDialogTheme)
            // Not cancelable, so the dialog closes only through the Yes or No button and never by
            // back or an outside touch.
            alertDialog.setCancelable(false)
            alertDialog.setMessage("Are you sure you want to delete chat messages in this chat?")
                .setPositiveButton(resources.getString(R.string.yes), listener)
                .setNegativeButton(resources.getString(R.string.no), listener).show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Entry point for the menu's delete item. It clears the whole conversation only when online
     * and otherwise shows the no-internet snackbar without posting anything.
     */
    private fun performMenuClearChat() {

        if (isNetwork) {
            clearMallChatemit()
        } else {
            SnackbarHelper.setMessage(
                SnackbarHelper.setView(
                    this@MallAllUsersChatDetail
                ), getString(R.string.check_internet)
            )
        }

    }

    /**
     * Shows the progress bar and posts the clear request for the current pcrId. clearALLChat hides
     * the progress bar when the "sio-mall-clear-user-chat-list" reply arrives and empties the
     * local list only if the status is 1.
     */
    private fun clearMallChatemit() {
        try {
            progress_bar!!.visibility = View.VISIBLE
            val eventMessage = EventMessage()
            eventMessage.eventName = "sio-mall-clear-user-chat-list"
            eventMessage.messageObject = PickzonAppUtils.retunrClearAllChat(pcrId!!)

            EventBus.getDefault().post(eventMessage)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Closes the soft keyboard using the focused view's window token, or a new View's token when
     * nothing has focus. It first emits a "not typing" event, so the other side's indicator clears
     * when the keyboard is dismissed with the back key.
     */
    fun hideSoftKeyboard(activity: Activity) {
        val inputMethodManager =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        //Find the currently focused view, so we can grab the correct window token from it.
        var view = activity.currentFocus
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = View(activity)
        }
        sendTypeEvent(false)
        inputMethodManager.hideSoftInputFromWindow(
            view.windowToken,
            0
        )
    }

    /**
     * Posts the "sio-mall-chat-typing" event with the room id, the current user id, toId and the
     * flag. Nothing is posted while pcrId is null. A null toId throws at toId!!, and the catch
     * only prints the stack trace.
     */
    private fun sendTypeEvent(shouldEmitTyping: Boolean) {
        try {
            val eventMessage = EventMessage()
            eventMessage.eventName = "sio-mall-chat-typing"

            if (pcrId != null) {
                eventMessage.messageObject = PickzonAppUtils.retunrTypingInfo(
                    pcrId!!,
                    SessionManager.getInstance(this).currentUserID, toId!!, shouldEmitTyping
                )
                EventBus.getDefault().post(eventMessage)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Throttles typing events. When the length is above zero, true is sent only if more than 2500
     * ms have passed since the last send. For example, edits at 10000, 11000 and 12600 ms send at
     * 10000 and 12600 but not at 11000. Length 0 always sends false but leaves fromLastTypedAt as
     * it is, so typing again within 2500 ms of clearing sends no new true.
     */
    private fun handleTypingEvent(length: Int) {
        if (length > 0) {
            val now = Calendar.getInstance().timeInMillis
            if (now - fromLastTypedAt > 2500) {
                fromLastTypedAt = now
                sendTypeEvent(true)
            }
        }

        if (length == 0) {
            sendTypeEvent(false)
        }
    }


    /**
     * Reads the route, binds views and wires listeners. No history is requested here; onResume
     * does that through initSock, so the first load and every later resume follow the same path.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.layout_mall_chatlist_detail)
        MediaHelpers.setStatusBarTranslucent(false, this)
        val actionBar = supportActionBar
        actionBar?.hide()

        val intent = intent
        intent.getStringExtra("pcrId")
        val extras = intent.getParcelableExtra<MallUserListHelper>("mallUserListHelper")

        // A MallUserListHelper parcel supplies every id, including pcrId. Without it, pcrId stays
        // null and only toId, productId and noti_type come from extras.
        if (extras != null) {
            mallUserListHelper = extras
            Log.d("frommmmm",mallUserListHelper!!.from)
            from = mallUserListHelper!!.from
            mallUserListHelper!!.from
            noti_type = mallUserListHelper!!.noti_type
            product_image = mallUserListHelper!!.product_image
            productId = mallUserListHelper!!.productId
            pcrId = mallUserListHelper!!.pcrId
            toId = mallUserListHelper!!.to

        } else {
            toId = intent.getStringExtra("to")
            if (intent.getStringExtra("productId") != null)
                productId = intent.getStringExtra("productId")

            // Falls back to the listing id stored in SessionManager, which gotoDetail writes
            // before opening a listing screen, when the intent carries no usable productId.
            if (productId == null || productId!!.isEmpty()) {
                if (SessionManager.getInstance(this)
                        .getlistingid() != null
                ) productId = SessionManager.getInstance(this)
                    .getlistingid()
            }
            // Defaults to an empty string so that the "bg" checks in initSock and onBackPressed
            // always compare against a non-null value.
            noti_type = intent.getStringExtra("noti_type") ?: ""

        }

        linearGotoDetail = findViewById(R.id.linearGotoDetail)
        mainRelativeLayout = findViewById(R.id.mainRelativeLayout)
        userType = intent.getStringExtra("userType")
        hintview = findViewById(R.id.hintview)
        status_textview = findViewById(R.id.status_textview)

        chatUserRecyclerView = findViewById(R.id.chatUserRecyclerView)

        sendMessage = findViewById(R.id.chat_edit_text1)
        sendButton = findViewById(R.id.enter_chat1)
        progress_bar = findViewById(R.id.progress_bar)
        back_image = findViewById(R.id.back_image)
        extraViewModel = AccountViewModel()
        viewStatus = findViewById(R.id.viewStatus)
        linearStatusShown = findViewById(R.id.linearStatusShown)
        blockstatus = findViewById(R.id.blockstatus)
        user_profile_image = findViewById(R.id.user_profile_image)
        menu_layout = findViewById(R.id.menu_layout)
        bottomlayout = findViewById(R.id.bottomlayout)

        propertyname = findViewById(R.id.propertyname)
        amount = findViewById(R.id.amount)
        username = findViewById(R.id.username)
        location = findViewById(R.id.location)
        chatCountTextView=findViewById(R.id.chatCountTextView)

        chatUserRecyclerView?.setLayoutManager(LinearLayoutManager(this, RecyclerView.HORIZONTAL, false))

        val layoutManager = LinearLayoutManager(this)

        // Attaching the watcher here means every later setText or clear on the box also goes
        // through handleTypingEvent.
        sendMessage?.addTextChangedListener(watch)

        chatUserRecyclerView?.setLayoutManager(layoutManager)
        // The send button sends the trimmed contents of the edit box; the empty hint string is
        // ignored because fromHint is false.
        sendButton!!.setOnClickListener(View.OnClickListener { view ->
            sendTextMessage("",false)

        })


        myInternetListener = this
        // Hands this activity to the receiver so that connectivity changes reach networkAvailable
        // and update isNetwork.
        networkChangeReceiver.setListener(this)

        // On the back key's down event the keyboard is hidden and "not typing" is sent. Returning
        // false leaves the key unconsumed, so normal back handling still runs.
        sendMessage!!.setOnKeyListener(View.OnKeyListener { view, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                hideSoftKeyboard(this)
            }
            false
        })


        // The quick-reply hint strip scrolls horizontally, separately from the vertical message
        // list.
        val layoutManager1 = LinearLayoutManager(this)
        layoutManager1.orientation = LinearLayoutManager.HORIZONTAL
        hintview!!.setLayoutManager(layoutManager1)
        hintview!!.setItemAnimator(DefaultItemAnimator())

        // Sends "not typing" before leaving, then goes through onBackPressed so the "bg" routing
        // there applies.
        back_image!!.setOnClickListener {
            sendTypeEvent(false)
            onBackPressed()
        }

        mLayoutManagerMain = LinearLayoutManager(this)

        // This vertical manager replaces the ones set earlier on the same RecyclerView. It is the
        // one PaginationScrollListener reads through loadManageScroll.
        chatUserRecyclerView?.layoutManager = mLayoutManagerMain

        // The safety tips dialog appears only when the stored mallchatremember value is the
        // literal string "false".
        if (SessionManager.getInstance(this).mallchatremember.isNotEmpty() || SessionManager.getInstance(this).mallchatremember != null) {
            if (SessionManager.getInstance(this).mallchatremember == "false") {
                val safetyTipsDialogFragment = SafetyTipsDialogFragment()
                safetyTipsDialogFragment.show(supportFragmentManager, "")
            }

        }

        menu_layout!!.setOnClickListener {
            openMenu()
        }

        // Starts the ViewModel request for the quick-reply hints. The hint strip fills when its
        // LiveData emits.
        callhintType()

        // The profile image and the header row both open the listing. That needs a connection and
        // the product details already loaded by productdetailinfo.
        user_profile_image!!.setOnClickListener {
            if (isNetwork) {
                gotoDetail()
            } else {
                SnackbarHelper.setMessage(
                    SnackbarHelper.setView(this), getString(
                        R.string.check_internet
                    )
                )
            }
        }

        linearGotoDetail!!.setOnClickListener {
            if (isNetwork) {
                gotoDetail()
            } else {
                SnackbarHelper.setMessage(
                    SnackbarHelper.setView(
                        this
                    ), getString(R.string.check_internet)
                )
            }
        }

    }

    /**
     * Posts the block-state check for the pair (from, toId). A JSONException while building the
     * payload is ignored, and the event is still posted with no messageObject.
     */
    fun callBlockUserSocket() {
        val eventMessage = EventMessage()
        eventMessage.eventName = "sio-check-block-unblock-user"

        try {
            eventMessage.messageObject = PickzonAppUtils.retunrBlockUser(from, toId)
        } catch (e: JSONException) {
        }
        EventBus.getDefault().post(eventMessage)
    }

    /**
     * Creates a new list and adapter, then requests page 0 of the history and the online status.
     * When the screen was launched with noti_type "bg", the requests wait 800 ms on the main
     * looper; any other value sends them at once.
     */
    fun initSock() {
        manageAdapter()
        if (noti_type.equals("bg", false)){
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({
                pageNumber = 0
                getUserList()
                checkUserSatus()
            }, 800)

        } else{
            pageNumber = 0
            getUserList()
            checkUserSatus()

        }
    }

    /**
     * Each call builds a new empty list and adapter, so a resumed screen reloads the history from
     * page 0 instead of appending to the old rows. A short tap does nothing; a long press opens
     * the delete confirmation with the row's position and server id.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun manageAdapter() {

        mChatData = ArrayList<ChatMessage>()
        mallChatNewAdapter = ChatMessageAdapter(this, mChatData!!)
        chatUserRecyclerView?.adapter = mallChatNewAdapter
        mallChatNewAdapter!!.setChatListItemClickListener(object : ChatMessageAdapter.ChatItemClickListener{
            override fun onItemClick(v: View?, position: Int) {

            }

            @SuppressLint("ClickableViewAccessibility")
            override fun onItemLongClick(v: View?, position: Int, chatId: String) {

                foundDeletetDialog(position,chatId)
            }

        })
    }

    /**
     * Only forwards to deletesingleMallChatemit. The dialog has already removed the row locally
     * and checked isNetwork.
     */
    private fun performMenuDeleteChat(messageId: String) {
        deletesingleMallChatemit(messageId)
    }

    /**
     * Posts "sio-mall-delete-user-chat" for one message id. If building the payload throws, the
     * inner catch swallows it and the event is still posted without a messageObject.
     */
    private fun deletesingleMallChatemit(messageId: String) {
        try {
            val eventMessage = EventMessage()
            eventMessage.eventName = "sio-mall-delete-user-chat"
            val jsonObject = JSONObject()
            try {
                val jsonArray = JSONArray()
                eventMessage.messageObject = PickzonAppUtils.retunrDeleteChat(messageId)
            } catch (e: Exception) {
            }
            EventBus.getDefault().post(eventMessage)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Parses the delete reply and returns early unless status is 1. The list is not changed here
     * in either case, because the row was already removed before the request.
     */
    fun deleteChatSuccess(responseBody: JSONObject) {
        try {

            val gson = GsonBuilder().create()
            var x: MallChatDeleteResponse? =
                gson.fromJson(responseBody.toString(), MallChatDeleteResponse::class.java)

            if (x != null) {
                if (x.status != 1) {
                    return
                }
                x.payload.acknowledged
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Hides the progress bar shown by clearMallChatemit before parsing, so it closes whatever the
     * reply contains. Only status 1 empties mChatData and refreshes the adapter.
     */
    fun clearALLChat(responseBody: JSONObject) {
        try {
            progress_bar?.visibility = View.GONE
            val gson = GsonBuilder().create()
            var c: MallClearChatResponse? = gson.fromJson(responseBody.toString(), MallClearChatResponse::class.java)

            if (c != null) {
                if (c.status != 1) {
                    return
                }

                mChatData!!.clear()
                mallChatNewAdapter!!.notifyDataSetChanged()


            }

        } catch (e: Exception) {
            progress_bar?.visibility=View.GONE
            e.printStackTrace()
        }
    }

    /**
     * Adapter for the quick-reply strip. Tapping a hint sends its text at once through
     * sendTextMessage with fromHint true, without going through the edit box.
     */
    inner class HintAdapter(private val moviesList: List<String>) : RecyclerView.Adapter<HintAdapter.HintViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HintAdapter.HintViewHolder {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.hint_layout, parent, false)
            return HintViewHolder(itemView)
        }

        override fun onBindViewHolder(holder: HintViewHolder, @SuppressLint("RecyclerView") position: Int) {

            holder.hint.text = moviesList[position]

            holder.hint.setOnClickListener {
                sendTextMessage(moviesList[position], true)
            }
        }


        override fun getItemCount(): Int {
            return moviesList.size
        }

        inner class HintViewHolder(view: View) : RecyclerView.ViewHolder(view) {

            var hint: TextView = view.findViewById(R.id.hint)

        }
    }

    /**
     * Parses the REST hint response. Only errNum "99" is accepted, and each entry of the result
     * array must have a "name" string, or getString throws and the parse stops. A new adapter
     * replaces the strip's old one, and an empty result gives an empty strip.
     */
    fun Parse_datacategory(jsonObj: String?) {
        hint_list = ArrayList()
        try {
            val jsonObject = JSONObject(jsonObj)
            if (jsonObject != null) {

                val errorCode = jsonObject.optString("errNum")
                if (errorCode == "99") {
                    val jsonCategory = jsonObject.getJSONArray("result")
                    if (jsonCategory.length() > 0)
                        for (i in 0 until jsonCategory.length()) {
                            val jOBJ = jsonCategory.getJSONObject(i)

                            hint_list!!.add(jOBJ.getString("name"))
                        }
                    hintadapter = HintAdapter(hint_list!!)
                    hintview!!.adapter = hintadapter

                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Stores the new state. On reconnect, messages still pending from offline sends are promoted;
     * on loss, the no-internet snackbar is shown.
     */
    override fun networkAvailable(isAvailable: Boolean) {
        if (isAvailable) {
            this.isNetwork = isAvailable
            internetConnectSendMessage()
        } else {
            this.isNetwork = isAvailable
            SnackbarHelper.setMessage(
                SnackbarHelper.setView(
                    this@MallAllUsersChatDetail
                ), getString(R.string.check_internet)
            )
        }
    }

    /**
     * Nothing is sent again here. sendTextMessage posts every message whether online or not, so
     * this only changes the local status of rows with messageStatus 0 to 1 and refreshes the list.
     */
    private fun internetConnectSendMessage() {
        try {
            // Messages queued while offline are marked as sent
            runOnUiThread {
                val count: Int = mChatData!!.size
                for (i in 0 until count) {
                    if (mChatData!!.get(i).messageStatus == 0) {
                        mChatData!!.get(i).setMessageStatus(1)
                        mChatData!!.get(i).setStatus(1)
                    }
                }
            }
            mallChatNewAdapter!!.notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Requests hints over HTTP with the helper's userType as the key. It dereferences
     * mallUserListHelper with !!, so it needs the parcel launch path.
     */
    private fun call_api_forhint() {
        val jsonObject = JSONObject()
        ApiClient.Call_Api(
            this@MallAllUsersChatDetail,
            ApiUrls.getsuggestion + "?key=" + mallUserListHelper!!.userType,
            null
        ) { response -> Parse_datacategory(response) }
    }

    /**
     * EventBus registration starts here so that onMessageEvent receives replies only while the
     * activity is started. onStop unregisters it to keep the calls balanced.
     */
    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
        registerNetworkReceiver()
    }

    /**
     * Tells the chat layer the room is closed and typing stopped before unregistering. Replies
     * that arrive after unregistering are not delivered to this activity.
     */
    override fun onStop() {
        super.onStop()
        chatOpened(false, "mallChat", toId)
        sendTypeEvent(false)
        EventBus.getDefault().unregister(this)
        unRegisterReceiver()
    }

    private fun unRegisterReceiver() {
        unregisterReceiver(networkChangeReceiver)
    }
    /**
     * Listens for the CONNECTIVITY_CHANGE broadcast, which NetworkChangeReceiver turns into
     * networkAvailable calls.
     */
    private fun registerNetworkReceiver() {

        val intentFilter = IntentFilter()

        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE")

        registerReceiver(
            networkChangeReceiver,
            intentFilter
        )
    }

    /**
     * Repeats the closed-chat notice already sent in onPause and onStop, for any path that reaches
     * onDestroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        chatOpened(false, "mallChat", toId)
    }

    /**
     * After the default handling, a screen opened with noti_type "bg" starts AppHomeScreenActivty
     * before finishing; any other launch just finishes.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (noti_type.equals("bg", false)) {
            val intent = Intent(this@MallAllUsersChatDetail, AppHomeScreenActivty::class.java)
            startActivity(intent)
            finish()
        } else {
            finish()
        }
    }

    /**
     * Marks the chat as closed and stops typing when another screen covers this one. onResume sets
     * it back to open.
     */
    override fun onPause() {
        super.onPause()
        chatOpened(false, "mallChat", toId)
        sendTypeEvent(false)
    }

    /**
     * Reloads the conversation through initSock and shows the unread badge from the
     * "mallChatCount" preference, hidden when it is "0". chatOpened(true) is sent last and pairs
     * with the false sent in onPause, onStop and onDestroy.
     */
    @SuppressLint("SetTextI18n")
    override fun onResume() {
        super.onResume()

        initSock()

        val feednotiCount= AppPreferences.getInstance().getFeedNotiCount(this,"mallChatCount")

        if(feednotiCount!= null){

            if(feednotiCount.equals("0")){
                chatCountTextView?.visibility=View.GONE
            }
            else{
                chatCountTextView?.visibility=View.VISIBLE
                chatCountTextView?.setText(feednotiCount)
            }

        }
        chatOpened(true, "mallChat", toId)

    }

    /**
     * Text comes from the tapped hint or from the edit box, trimmed of spaces and control
     * characters. An empty result sends nothing. The message id is the current user id, then toId,
     * then the current milliseconds; for example "a", "b" and 123 give "ab123". productId!! holds
     * after getUserList, which turns a null productId into "".
     */
    fun sendTextMessage(hint:String,fromHint:Boolean) {

        var data: String
        var hintList = ArrayList<Any>()
        var sendTextlist = ArrayList<Any>()
        data = if (fromHint){
            hint

        } else{
            sendMessage!!.text.toString().trim { it <= ' ' }

        }

        if (!data.equals("", ignoreCase = true)) {
            val event_name = "sio-mall-send-chat-message"
            val eventMessage = EventMessage()
            val message_id = SessionManager.getInstance(this).currentUserID + toId + System.currentTimeMillis()

            eventMessage.messageObject = PickzonAppUtils.retunrSendMsgInfo(
                toId!!,
                data,
                productId!!,
                message_id, 0
            )
            eventMessage.eventName = event_name

            val chatMessage = ChatMessage()
            chatMessage.set_id(message_id)
            chatMessage.setMessageType(0)
            Log.d("datadata", data.toString())
            chatMessage.setPayload(data)
            chatMessage.setSenderId(SessionManager.getInstance(this).currentUserID)
            chatMessage.setReceiverId(toId)
            chatMessage.setPcrId(pcrId)

            chatMessage.setType(0)

            chatMessage.setTimeStamp(System.currentTimeMillis())

            // The local copy is added at once. Offline it gets status 0 so
            // internetConnectSendMessage can promote it later; online it starts at 1.
            if (!isNetwork) {
                chatMessage.setStatus(0)
                chatMessage.setMessageStatus(0)
            } else {
                chatMessage.setStatus(1)
                chatMessage.setMessageStatus(1)
            }
            mChatData!!.add(chatMessage)

            // The send is posted even when offline. The reply comes back as
            // "sio-mall-send-chat-message" and goes to Parselist_SentDataList.
            EventBus.getDefault().post(eventMessage)

            chatUserRecyclerView!!.layoutManager!!.scrollToPosition(mChatData!!.size - 1)
            mallChatNewAdapter!!.notifyDataSetChanged()
            // Clearing the box fires the watcher with length 0, which emits "not typing". In the
            // hint path this also discards any draft the user had typed.
            sendMessage!!.getText().clear()
            sendMessage!!.setText("")

        }
    }

    /**
     * Runs on the main thread, so handlers can touch views directly. Each branch parses only the
     * first element of objectsArray into a JSONObject and routes it by a case-insensitive event
     * name. Both acknowledgement events lead to realAllMessages.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(ev: EventData) {

        if (ev.eventName.equals("sio-fetch-online-offline-status", ignoreCase = true)) {

            val myObjects = ev.objectsArray
            try {
                var obj = JSONObject(myObjects[0].toString())
                updateOnlineSatus(obj)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        if (ev.eventName.equals("sc_change_online_status", ignoreCase = true)) {
            loadOnlineStatus(ev)
        }

        if (ev.eventName.equals("sio-mall-fetch-user-chat-list", true)) {
            val myObjects = ev.objectsArray

            // Cleared before parsing, so a failed parse still lets the scroll listener request
            // pages again.
            isLoading = false
            try {
                var obj = JSONObject(myObjects[0].toString())
                Parselist_dataNew(obj)
            } catch (e: Exception) {
                e.printStackTrace()
                progress_bar?.visibility = View.GONE
            }
        }

        if (ev.eventName.equals("sio-mall-chat-product-details", true)) {
            val myObjects = ev.objectsArray
            try {
                var obj = JSONObject(myObjects[0].toString())
                productdetailinfo(obj)
            } catch (e: Exception) {
                e.printStackTrace()
                progress_bar?.visibility = View.GONE
            }
        }

        if (ev.eventName.equals("sio-mall-chat-typing", true)) {
            val myObjects = ev.objectsArray
            try {
                var obj = JSONObject(myObjects[0].toString())
                updateUserStatus(obj)
            } catch (e: Exception) {
                e.printStackTrace()
                progress_bar?.visibility = View.GONE
            }
        }



        if (ev.eventName.equals("sio-mall-send-chat-message", true)) {
            val myObjects = ev.objectsArray
            try {
                var obj = JSONObject(myObjects[0].toString())
                Parselist_SentDataList(obj)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        if (ev.eventName.equals("sio-mall-receive-chat-message", true)) {
            val myObjects = ev.objectsArray
            try {
                var obj = JSONObject(myObjects[0].toString())
                AddonlyPayload(obj)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        if (ev.eventName.equals("sio-mall-clear-user-chat-list", true)) {
            val myObjects = ev.objectsArray
            try {
                var obj = JSONObject(myObjects[0].toString())
                clearALLChat(obj)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        if (ev.eventName.equals("sio-mall-chat-seen-acknowledge-message", true)) {
            val myObjects = ev.objectsArray
            try {
                var obj = JSONObject(myObjects[0].toString())
                realAllMessages(obj)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        if (ev.eventName.equals("sio-mall-chat-acknowledge-message", true)) {
            val myObjects = ev.objectsArray
            try {
                var obj = JSONObject(myObjects[0].toString())
                realAllMessages(obj)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        if (ev.eventName.equals("sio-mall-delete-user-chat", true)) {
            val myObjects = ev.objectsArray
            try {
                var obj = JSONObject(myObjects[0].toString())
                deleteChatSuccess(obj)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    /**
     * Handles broadcast status changes for any user and applies only those whose "_id" matches
     * toId. "Status" is compared as the string "1"; any other value shows the user as offline.
     */
    private fun loadOnlineStatus(eventData: EventData) {
        val myObjects = eventData.objectsArray
        try {
            val obj = JSONObject(myObjects[0].toString())

            val id = obj.get("_id") as String
            val status = obj.get("Status").toString()

            if (id.equals(toId, true)) {
                if (status.equals("1", true)) {
                    useStatus = true
                    AppUtils.setStatus(useStatus, status_textview, viewStatus)
                } else {
                    useStatus = false
                    AppUtils.setStatus(useStatus, status_textview, viewStatus)

                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Pages toward older messages when the list is scrolled to its top.
     */
    internal inner class PaginationScrollListener : RecyclerView.OnScrollListener {
        var layoutManager: LinearLayoutManager

        constructor(layoutManager1: LinearLayoutManager, detail: MallAllUsersChatDetail) : super() {
            layoutManager = layoutManager1
        }

        /**
         * Only an upward scroll (dy < 0) can trigger a load. A page is requested once the first
         * visible row is the top of the adapter and at least 25 rows are loaded, which is the
         * page size sent by getUserList.
         */
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (dy >= 0) return
            val totalItemCount = layoutManager.itemCount
            val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
            if (!isLoading && !isLastPage) {
                if (firstVisibleItemPosition == 0 && totalItemCount >= 25) {
                    // isLoading blocks further requests until the "sio-mall-fetch-user-chat-list"
                    // reply clears it in onMessageEvent. Otherwise every scroll frame at the top
                    // would ask for another page.
                    isLoading = true
                    ++pageNumber
                    getUserList()
                }
            }
        }
    }

    /**
     * Called from Parselist_dataNew only after a non-empty page 0 has been shown, so paging cannot
     * start before the first page is on screen.
     */
    fun loadManageScroll(layoutManager: LinearLayoutManager) {

        if (chatUserRecyclerView != null) {
            chatUserRecyclerView!!.addOnScrollListener(PaginationScrollListener(layoutManager, this@MallAllUsersChatDetail))
        }
    }

    /**
     * Observes the hint LiveData. On status 1, the payload names are added to hint_list and a new
     * adapter is set; otherwise the server message is shown. AppUtils.dismissDialog runs for every
     * emission, including a null one.
     */
    private fun callhintType() {

        try {
            hint_list = ArrayList()

            extraViewModel = ViewModelProvider(this).get(AccountViewModel::class.java)

            extraViewModel!!.mallhinType().observe(
                this,
                androidx.lifecycle.Observer{ t->

                    if (t != null) {
                        if (t.status == 1) {
                            for (i in t.payload.indices) {
                                hint_list!!.add(t.payload.get(i).name)

                            }
                            hintadapter = HintAdapter(hint_list!!)
                            hintview!!.adapter = hintadapter


                        } else {

                            SnackbarHelper.setMessage(SnackbarHelper.setView(this), t.message)

                        }

                    }
                    AppUtils.dismissDialog()

                }
            )
        } catch (e: java.lang.Exception) {
            hideProgressDialog()
            e.printStackTrace()
        }
    }

    /**
     * Asks for the other user's online state. If toId is null, the event is posted with no
     * messageObject. The reply comes back as "sio-fetch-online-offline-status".
     */
    fun checkUserSatus() {
        val eventMessage = EventMessage()
        eventMessage.eventName = "sio-fetch-online-offline-status"
        eventMessage.messageObject = toId?.let { PickzonAppUtils.returnStatus(it) }

        EventBus.getDefault().post(eventMessage)
    }

    /**
     * Requests one page of 25 messages, the size PaginationScrollListener uses as its threshold.
     * Null or empty ids become "" first, so the productId!! in emitgetProdetail does not throw. If
     * toId is null, the !! throws before anything is posted.
     */
    fun getUserList() {
        try {
            progress_bar?.visibility = View.VISIBLE
            val eventMessage = EventMessage()
            eventMessage.eventName = "sio-mall-fetch-user-chat-list"
            if (pcrId.isNullOrEmpty()) pcrId = ""

            if (productId.isNullOrEmpty()) productId = ""

            eventMessage.messageObject = PickzonAppUtils.retunrMallChatInfo(
                pcrId, productId, SessionManager.getInstance(
                    this@MallAllUsersChatDetail
                ).currentUserID, toId!!, pageNumber, 25
            )

            EventBus.getDefault().post(eventMessage)

            // The product header and the seen acknowledgement are needed once per load, so they
            // are sent only with page 0.
            if (pageNumber == 0) {
                emitgetProdetail()
                emitmessageAcknowlegde()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    fun emitgetProdetail() {
        try {

            val eventMessage = EventMessage()
            val event_name = "sio-mall-chat-product-details"

            eventMessage.eventName = event_name
            eventMessage.messageObject = PickzonAppUtils.retunrProInfo(productId!!,toId!!)

            EventBus.getDefault().post(eventMessage)

        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Tells the server the room's messages have been seen. It is sent with page 0 and for each
     * incoming message from toId, and skipped while pcrId is null.
     */
    fun emitmessageAcknowlegde() {
        try {

            val eventMessage = EventMessage()
            val event_name = "sio-mall-chat-acknowledge-message"
            eventMessage.eventName = event_name

            if (pcrId == null) {
                return
            }
            eventMessage.messageObject = PickzonAppUtils.retunrMsgAcknowledge(pcrId!!,toId!!)

            EventBus.getDefault().post(eventMessage)

        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Adds a live incoming message only when its senderId equals toId; messages from anyone else
     * are ignored. The message is acknowledged, added at the end, and every row is marked read
     * because the chat is on screen, then the list scrolls to the bottom.
     */
    fun AddonlyPayload(responseBody: JSONObject) {
        try {
            val gson = GsonBuilder().create()

            val mallChatreceived = gson.fromJson(responseBody.toString(), MessageResponse::class.java)

            if (mallChatreceived.payload.senderId.equals(toId)) {
                emitmessageAcknowlegde()

                var chatMessage = ChatMessage()
                chatMessage = mallChatreceived.payload
                mChatData!!.add(chatMessage)
                if(mallChatNewAdapter!=null){
                    readAllChatStatus()
                }

                mallChatNewAdapter!!.notifyDataSetChanged()
                chatUserRecyclerView!!.layoutManager!!.scrollToPosition(mChatData!!.size - 1)

            }

        } catch (e: Exception) {
            progress_bar?.visibility = View.GONE
            e.printStackTrace()
        }

    }

    /**
     * Logs text in chunks of 3000 characters by recursing on the remainder. For example, 7000
     * characters are logged as 3000, 3000 and 1000.
     */
    fun logLargeString(str: String) {
        if (str.length > 3000) {
            Log.i(" PickZOnLogg", str.substring(0, 3000));
            logLargeString(str.substring(3000));
        } else {
            Log.i(" PickZOnLogg", str);
        }



    }

    /**
     * Only hides the progress bar. The parsed status does not change the row that sendTextMessage
     * already added.
     */
    fun Parselist_SentDataList(responseBody: JSONObject) {
        try {
            progress_bar?.visibility = View.GONE
            val gson = GsonBuilder().create()

            gson.fromJson(responseBody.toString(), MallSendMessageResponse::class.java).status
        } catch (e: Exception) {
            progress_bar?.visibility = View.GONE
            e.printStackTrace()
        }
    }

    /**
     * An empty or missing payload changes nothing, not even isLastPage. totalPages is parsed from
     * a string; with "3", page 0 gives 1 >= 3 (false) and page 2 gives 3 >= 3 (true). Page 0
     * appends and scrolls to the bottom. Later pages are inserted at index 0 and the list scrolls
     * to payload size plus 4, so 25 older rows lead to position 29, a few rows into the messages
     * shown before.
     */
    fun Parselist_dataNew(responseBody: JSONObject) {
        try {
            progress_bar?.visibility = View.GONE
            val gson = GsonBuilder().create()

            val x: MessageListResponse? = gson.fromJson(responseBody.toString(), MessageListResponse::class.java)

            if (x != null && x.payload.size > 0) {

                totalPageCount = Integer.parseInt(x.totalPages)
                isLastPage = pageNumber + 1 >= totalPageCount!!

                if (pageNumber == 0) {
                    mChatData!!.addAll(x.payload)
                    mallChatNewAdapter!!.notifyDataSetChanged()
                    chatUserRecyclerView!!.layoutManager!!.scrollToPosition(mChatData!!.size - 1)
                    loadManageScroll(mLayoutManagerMain!!)
                } else {
                    // Older messages are placed before the ones already shown
                    mChatData!!.addAll(0, x.payload)
                    mallChatNewAdapter!!.notifyDataSetChanged()

                    val size: Int = x.payload.size
                    chatUserRecyclerView!!.layoutManager!!.scrollToPosition(size + 4)
                }
            }
        } catch (e: Exception) {
            progress_bar?.visibility = View.GONE
            e.printStackTrace()
        }
    }

    /**
     * Creates the main layout manager if none exists yet and returns it, keeping the same instance
     * on later calls.
     */
    fun getLayoutManagerNew(): LinearLayoutManager {
        if (mLayoutManagerMain == null) {
            mLayoutManagerMain = LinearLayoutManager(this)
        }
        return mLayoutManagerMain!!
    }


    /**
     * Fills the header from the product reply. Price is currency followed by price, so "$" and
     * "20" give "$20". isBlockUser 0 enables the chat; 2 hides the input and sets isblockedByUser;
     * any other value hides the input and sets isblockedUser, which turns the menu item into
     * "Unblock user".
     */
    fun productdetailinfo(responseBody: JSONObject) {
        try {
            val gson = GsonBuilder().create()
            val d: MallProductDetailInfo? =  gson.fromJson(responseBody.toString(), MallProductDetailInfo::class.java)

            if (d != null) {
                mallProductDetailInfo = d
                propertyname!!.text = d.payload.title

                // When the listing belongs to the current user, the seller name is replaced by the
                // R.string.yourpost text.
                if (d.payload.userInfo._id.equals(SessionManager.getInstance(this).currentUserID)) {
                    username!!.setText(R.string.yourpost)
                }else{
                    username!!.text = d.payload.userInfo.name
                }

                location!!.text = d.payload.city+", "+d.payload.country
                amount!!.text = d.payload.currency+d.payload.price
                Glide.with(this).load(d.payload.imageUrl)
                    .circleCrop().into(user_profile_image!!)
                if (d.payload.isBlockUser == 0) {
                    isblockedUser = false
                    blockstatus!!.visibility = View.GONE
                    bottomlayout!!.visibility = View.VISIBLE
                    linearStatusShown!!.visibility = View.VISIBLE
                } else if (d.payload.isBlockUser == 2) {

                    SnackbarHelper.setMessage(SnackbarHelper.setView(this),d.payload.isBlockUserMessage)

                    isblockedUser = false
                    isblockedByUser=true
                    blockstatus!!.visibility = View.VISIBLE
                    bottomlayout!!.visibility = View.GONE
                    linearStatusShown!!.visibility = View.GONE
                } else {
                    SnackbarHelper.setMessage(SnackbarHelper.setView(this),d.payload.isBlockUserMessage)
                    isblockedUser = true
                    blockstatus!!.visibility = View.VISIBLE
                    bottomlayout!!.visibility = View.GONE
                    linearStatusShown!!.visibility = View.GONE
                }
            }
        } catch (error: java.lang.Exception) {
            error.printStackTrace()
        }
    }

    /**
     * Applies the requested online state only when the reply is about toId; online_offline_status
     * 1 means online. useStatus keeps the value for updateUserStatus.
     */
    fun updateOnlineSatus(responseBody: JSONObject) {
        try {
            val gson = GsonBuilder().create()
            val v: UserOnlineOfflineStatus? = gson.fromJson(responseBody.toString(), UserOnlineOfflineStatus::class.java)
            if (v != null) {
                if (v.onlineStatus._id.equals(toId)) {
                    if (v.onlineStatus.online_offline_status == 1) {
                        useStatus = true
                        AppUtils.setStatus(useStatus, status_textview, viewStatus)
                        useStatus = true
                    } else {
                        useStatus = false
                        AppUtils.setStatus(useStatus, status_textview, viewStatus)


                    }
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A true typing flag replaces the status line with "typing..."; false restores the online or
     * offline text from useStatus. The reply is not checked against toId or pcrId.
     */
    fun updateUserStatus(responseBody: JSONObject) {
        try {
            val gson = GsonBuilder().create()
            val t: MallChatTypingModel? = gson.fromJson(responseBody.toString(), MallChatTypingModel::class.java)

            if (t != null) {
                if (t.payload.typing) {
                    runOnUiThread {
                        status_textview!!.setText("typing...")
                    }
                } else if (!t.payload.typing){
                    AppUtils.setStatus(useStatus, status_textview, viewStatus)

                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Handles both acknowledgement replies. With status 1, every message is marked read and the
     * list refreshed; other statuses leave the rows unchanged.
     */
    fun realAllMessages(responseBody: JSONObject) {
        try {
            val gson = GsonBuilder().create()
             var r: BaseResponseNew? = gson.fromJson(responseBody.toString(), BaseResponseNew::class.java)
            if (r != null) {
                if (r.status == 1) {
                    readAllChatStatus()
                    mallChatNewAdapter!!.notifyDataSetChanged()
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Needs the product details loaded and a productId. The listing owner goes to
     * ListingDetailActivity and anyone else to ListinguserActivity. Both store the id in
     * SessionManager, which onCreate later uses as the fallback productId.
     */
    fun gotoDetail() {
        if (mallProductDetailInfo != null && productId != null) {
            if (SessionManager.getInstance(this).currentUserID ==
                    mallProductDetailInfo!!.payload.userInfo._id
            ) {
                SessionManager.getInstance(this)
                    .setlistingid(productId)
                val i = Intent(this, ListingDetailActivity::class.java)
                i.putExtra("noti_type", "")
                i.putExtra("product_id", productId)
                startActivity(i)
            } else {

                SessionManager.getInstance(this)
                    .setlistingid(productId)
                val i = Intent(this, ListinguserActivity::class.java)
                i.putExtra("product_id", productId)
                startActivity(i)
            }
        } else {
            SnackbarHelper.setMessage(
                SnackbarHelper.setView(
                    this
                ), getString(R.string.went_wrong_message)
            )
        }
    }

    /**
     * Shows the safety, delete, report and block items, anchored on the R.id.popup view. The block
     * item decides what to do by its literal title: "Block user" blocks and any other title
     * unblocks. Every listener returns false.
     */
    @SuppressLint("NonConstantResourceId")
    fun openMenu() {
        val popup = findViewById<View>(R.id.popup)
        val popup1 =
            PopupMenu(this@MallAllUsersChatDetail, popup)
        val inflater = popup1.menuInflater
        inflater.inflate(
            R.menu.singlechatfeedfilter,
            popup1.menu
        )
        popup1.menu.findItem(R.id.safety).isVisible = true
        popup1.menu.findItem(R.id.delete).isVisible = true
        popup1.menu.findItem(R.id.report).isVisible = true
        popup1.menu.findItem(R.id.block).isVisible = true
        if (isblockedUser) {
            popup1.menu.findItem(R.id.block).setTitle("Unblock user")
        }
        popup1.menu.findItem(R.id.safety)
            .setOnMenuItemClickListener {
                SafetyTipsDialogFragment().show(supportFragmentManager, "")
                false
            }
        popup1.menu.findItem(R.id.report)
            .setOnMenuItemClickListener { false }
        popup1.menu.findItem(R.id.block)
            .setOnMenuItemClickListener { _ ->
                when (popup1.menu.findItem(R.id.block).title) {
                    "Block user" -> {
                        blockUnbUser(1, popup1)
                    }

                    else -> {
                        blockUnbUser(0, popup1)
                    }
                }
                false
            }

        popup1.menu.findItem(R.id.delete)
            .setOnMenuItemClickListener {
                performMenuClearChat()
                false
            }
        popup1.show()
    }

    /**
     * Shows the loader and calls the block or unblock API for toId, with 1 to block and 0 to
     * unblock. On status 1, the socket check is posted when online and the flag is stored in
     * SessionManager. The screen changes only when the reply's isBlockUser is not 2; blocking
     * hides the input and the menu anchor. Other statuses show the server message, and the loader
     * is hidden for every emission.
     */
    private fun blockUnbUser(block: Int, popup1: PopupMenu) {
        try {

            LoaderUtils.loadDialog(this@MallAllUsersChatDetail, true,resources.getString(R.string.please_wait_msg))

            extraViewModel = ViewModelProvider(this).get(AccountViewModel::class.java)

            extraViewModel!!.userBlockUnblock(toId!!,block).observe(
                this,
                androidx.lifecycle.Observer{ t->
                    if (t!=null){
                        if (t.status == 1) {
                            if (block==1) {
                                if (isNetwork) {
                                    callBlockUserSocket()
                                }
                                SessionManager.getInstance(this).setIsBlock(true)

                            } else {
                                if (isNetwork) {
                                    callBlockUserSocket()
                                }
                                SessionManager.getInstance(this).setIsBlock(false)

                            }

                            if ( t.data!!.isBlockUser!= 2) {
                                if (block == 1) {
                                    isblockedUser = true
                                    isblockedByUser=false
                                    popup1.menu.findItem(R.id.block).setTitle("Unblock user")
                                    val threedots = findViewById<View>(R.id.popup)
                                    threedots.visibility = View.GONE
                                    bottomlayout!!.visibility = View.GONE
                                    linearStatusShown!!.visibility = View.GONE
                                    blockstatus!!.visibility = View.VISIBLE
                                } else {
                                    isblockedUser = false

                                    popup1.menu.findItem(R.id.block).setTitle("Block user")
                                    val threedots = findViewById<View>(R.id.popup)
                                    threedots.visibility = View.VISIBLE
                                    bottomlayout!!.visibility = View.VISIBLE
                                    blockstatus!!.visibility = View.GONE

                                    linearStatusShown!!.visibility = View.VISIBLE
                                }
                            }
                        } else {
                            SnackbarHelper.setMessage(SnackbarHelper.setView(this@MallAllUsersChatDetail),t.message)

                        }

                    }

                    LoaderUtils.hideDialog()
                }
            )
        } catch (e: Exception) {
            hideProgressDialog()
            e.printStackTrace()
        }
    }

}
