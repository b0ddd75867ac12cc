package com.chat.pickzon.app.new_ui.views.activitys.chatnew.feeds

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Chronometer
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chat.pickzon.R
import com.chat.pickzon.app.new_ui.viewModel.AccountViewModel
import com.chat.pickzon.app.new_ui.viewModel.ClipViewModel
import com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository
import com.chat.pickzon.app.new_ui.viewModel.StatusViewModel
import com.chat.pickzon.app.new_ui.views.activitys.bottomdialog.AudioPlayerBottomDialog
import com.chat.pickzon.app.new_ui.views.activitys.bottomdialog.ChatUserBottomDialog
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.adapter.FeedsUserChatAdapter
import com.chat.pickzon.core.BaseActivity
import com.chat.pickzon.core.database.ContactDatabase
import com.chat.pickzon.core.model.PhoneNumberInfo
import com.chat.pickzon.core.socket.SocketManager
import com.chat.pickzon.status.controller.interfaces.NetworkAvailabilityListener
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.progressindicator.LinearProgressIndicator
import app.chat.model.FeedChatUserInfoPayload
import app.chat.model.FriendListPayload
import app.message.MediaInfo
import app.chat.model2.FeedsUsersChatPayload
import app.chat.model2.MallProductDetailInfo
import app.chat.model2.MallUserListHelper
import emoji.EmojiIcon

/**
 * This chat screen listens for network availability and for clicks and long clicks on its views.
 * Most of its state is nullable and stays null until it is assigned.
 */
class FeedsUserChatListDetail : BaseActivity(), NetworkAvailabilityListener, View.OnLongClickListener, View.OnClickListener {

    var chatBottomDialogFragment: ChatUserBottomDialog? = null
    var extraViewModel: AccountViewModel? = null
    var clipsViewModel: ClipViewModel? = null
    var feedViewModel: SocialFeedRepository? = null
    var statusViewModel: StatusViewModel? = null
    var chatCountTextView: TextView? = null
    var openUserListFloatingButton: FloatingActionButton? = null

    /**
     * This starts as an empty list, not null, so callers can add to it without creating it first.
     */
    var mediapathUpload: ArrayList<MediaInfo>? = ArrayList()
    var emojIcon: EmojiIcon? = null
    var isBottomClicked = false
    var mallUserListHelper: MallUserListHelper? = null
    var mall_chat_layout: RelativeLayout? = null
    var deleteChat: LinearLayout? = null
    var myInternetListener: NetworkAvailabilityListener? = null
    var menu_layout: RelativeLayout? = null
    var isDeleted = false
    var isowndeleteMessage = false
    var useStatus = false

    var isNetwork = false

    var imgCopy: ImageView? = null

    var isblockedByUser = false
    var isblockedUser = false

    var slidetocencel: TextView? = null

    var r1messagetoreplay: RelativeLayout? = null
    var reply = false
    var replyMessage: ImageView? = null
    var replyForward: ImageView? = null
    var ContactString: String? = null
    var contacts: ArrayList<PhoneNumberInfo>? = null

    var mLayoutManagerMain: LinearLayoutManager? = null
    var myRunnable: Runnable? = null
    /**
     * This starts empty, not null, so selections can be added to it right away.
     */
    var selectedId: ArrayList<String>? = ArrayList()
    var isSelectedAll = false
    var lastScrollIndex = 0

    var txtTotalCounts: TextView? = null
    var tempCount = 0

    var requestedUser = 0
    /**
     * This holds rows of mixed types, hence Any.
     */
    var chatUserList: ArrayList<Any>? = ArrayList()

    var messagesetmedio: TextView? = null
    var sendMedia = 0
    var feedChatUserInfoPayload: FeedChatUserInfoPayload? = null
    var mallProductDetailInfo: MallProductDetailInfo? = null

    var chatUserRecyclerView: RecyclerView? = null
    var noTextView: TextView? = null
    var profileBottomDialogFragment: AudioPlayerBottomDialog? = null

    var videoimage: ImageView? = null
    var Documentimage: ImageView? = null
    var audioimage: ImageView? = null
    var capture_image: ImageView? = null
    var ivLocation: ImageView? = null
    var product_image: String? = null
    var user_profile_image: ImageView? = null
    var username: TextView? = null
    var progress_bar: ProgressBar? = null
    var verifyImageView: ImageView? = null
    var Ifname: TextView? = null

    var message_old: TextView? = null

    var hintview: RecyclerView? = null

    var back_btn: ImageView? = null
    var back_image: ImageView? = null
    var cameraphoto: ImageView? = null
    var personimage: ImageView? = null
    var isOpenBottomDialog = false
    var myChronometer: Chronometer? = null
    var audioRecordStarted = false
    var sentimage: ImageView? = null
    var isShowDownload = false
    var fromLastTypedAt: Long = 0
    var IsOpenedfromBacked = false
    var isBackRefresh = false
    var friendListPayload: FriendListPayload? = null

    var linearGotoDetail: LinearLayout? = null
    var isReloadChat = false

    var toolbarMain: Toolbar? = null
    var toolbarMulti: Toolbar? = null
    var back_image_multi: ImageView? = null
    var toolbar_downloadfile: ImageView? = null
    var noti_type: String? = null
    var number: String? = null
    var bottomlayout: LinearLayout? = null

    var viewStatus: View? = null
    var linearStatusShown: LinearLayout? = null
    var iBtnScroll: RelativeLayout? = null
    var hint_list: ArrayList<String>? = null

    var contactDB_sqlite: ContactDatabase? = null
    var docPic: Uri? = null
    var feedChatCountTextView: TextView? = null
    var feedsPayloadClicked: FeedsUsersChatPayload? = null
    var feedsUserChatNewAdapter: FeedsUserChatAdapter? = null
    var followTxt: AppCompatTextView? = null
    var hideImageLoader = false
    var image_to: ImageView? = null
    var progressIndicator: LinearProgressIndicator? = null
    var rootView: View? = null
    var status_textview: TextView? = null
    /**
     * This stays null until a total page count is assigned, while pageNumber starts at 0.
     */
    var totalPageCount: Int? = null
    var pageNumber = 0
    /**
     * This is the number of milliseconds in one second, for converting seconds to milliseconds.
     */
    var SECOND_IN_MILLI: Long = 1000
    var isLastIndex = false

    fun loadAfterOffline() {
        // A fresh main-looper Handler is used, so the refresh runs on the UI thread 100 ms after
        // the connect event rather than inside the observer callback.
        Handler(Looper.getMainLooper()).postDelayed({ offlineChatSendToServer() }, 100L)
    }

    // Reacts to the socket (re)connecting.
    fun oberserView() {
        // The observer is tied to this activity's lifecycle, so connect events only reach
        // loadAfterOffline while the activity is observing and stop once it is destroyed.
        SocketManager.getInstance().onSocketConnect.observe(this) { loadAfterOffline() }
    }

    fun offlineChatSendToServer() {
        // runOnUiThread runs the block right away when already on the UI thread and posts it
        // otherwise. The safe call makes this a no-op before the adapter exists.
        // notifyDataSetChanged rebinds every visible row.
        runOnUiThread { feedsUserChatNewAdapter?.notifyDataSetChanged() }
    }

    fun setDialognull() {
    }

    /**
     * This is an inner class so that a tapped hint can call the activity's sendTextMessage
     * directly.
     */
    inner class ChatListAdapter(private val moviesList: List<String>) :
        RecyclerView.Adapter<ChatListAdapter.ChatViewHolder>() {

        inner class ChatViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            var hint: TextView = view.findViewById(R.id.hint)
        }


        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatViewHolder {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.hint_layout, parent, false)
            return ChatViewHolder(itemView)
        }

        /**
         * The lint warning is suppressed because the click lambda keeps the bind-time position.
         * moviesList never changes inside this adapter, so that position always indexes the same
         * entry.
         */
        override fun onBindViewHolder(holder: ChatViewHolder, @SuppressLint("RecyclerView") position: Int) {
            val movie = moviesList[position]
            holder.hint.text = movie
            holder.hint.setOnClickListener {
                // The tapped hint text is sent as a message, with true as the second argument.
                sendTextMessage(moviesList.get(position), true)
            }

        }

        override fun getItemCount() = moviesList.size
    }
}
