package com.chat.pickzon.app.new_ui.views.activitys.chatnew.feeds

import android.graphics.PorterDuff
import android.media.MediaMetadataRetriever
import android.media.MediaRecorder
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.Chronometer
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.w0_2
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chat.pickzon.R
import com.chat.pickzon.app.Simpleclasses.ApiClient
import com.chat.pickzon.app.Simpleclasses.ApiUrls
import com.chat.pickzon.app.Simpleclasses.LoaderUtils
import com.chat.pickzon.app.new_ui.model_class.UserInfoProfile
import com.chat.pickzon.app.new_ui.utils.DialogUtils
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils
import com.chat.pickzon.app.new_ui.utils.SnackbarHelper
import com.chat.pickzon.app.new_ui.viewModel.AccountViewModel
import com.chat.pickzon.app.new_ui.viewModel.ClipViewModel
import com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository
import com.chat.pickzon.app.new_ui.viewModel.StatusViewModel
import com.chat.pickzon.app.new_ui.views.activitys.bottomdialog.AudioPlayerBottomDialog
import com.chat.pickzon.app.new_ui.views.activitys.bottomdialog.ChatUserBottomDialog
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.adapter.FeedsUserChatAdapter
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.viewmode.FeedsChatViewModel
import com.chat.pickzon.app.utils.AppLogger
import com.chat.pickzon.app.utils.AppUtils
import com.chat.pickzon.core.BaseActivity
import com.chat.pickzon.core.SessionManager
import com.chat.pickzon.core.connectivity.NetworkChangeReceiver
import com.chat.pickzon.core.database.ContactDatabase
import com.chat.pickzon.core.model.EventMessage
import com.chat.pickzon.core.model.PhoneNumberInfo
import com.chat.pickzon.core.socket.SocketManager
import com.chat.pickzon.status.controller.interfaces.NetworkAvailabilityListener
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.progressindicator.LinearProgressIndicator

import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText
import java.io.File
import java.io.IOException

import emoji.EmojiIcon
import app.chat.model.FeedChatUserInfoPayload
import app.chat.model.FriendListPayload
import app.message.MediaInfo
import app.chat.model2.FeedsUsersChatPayload
import app.chat.model2.MallProductDetailInfo
import app.chat.model2.MallSuggestionsHint
import app.chat.model2.MallUserListHelper

import org.json.JSONException
import org.json.JSONObject

/**
 * Chat detail screen for a single feed user. It also acts as its own network availability, click
 * and long-click listener.
 */
class FeedsUserChatListDetail : BaseActivity(), NetworkAvailabilityListener, View.OnLongClickListener, View.OnClickListener {
    private lateinit var feedsChatViewModel: FeedsChatViewModel
    private lateinit var feedsUserChatNewAdapter: FeedsUserChatAdapter
    private lateinit var chatUserRecyclerView: RecyclerView
    private lateinit var mChatData: ArrayList<FeedsUsersChatPayload>
    private var mLayoutManagerMain: LinearLayoutManager? = null
    private var openUserListFloatingButton: FloatingActionButton? = null
    private var iBtnScroll: RelativeLayout? = null
    private var chatCountTextView: TextView? = null
    private var feedChatCountTextView: TextView? = null
    /**
     * Request codes must stay distinct from each other and from
     * AUDIO_RECORD_PERMISSION_REQUEST_CODE (14), or results would be routed to the wrong handler.
     */
    private val RESULT_LOAD_IMAGE = 1
    private val RESULT_LOAD_VIDEO = 2
    private val RESULT_CAPTURE_VIDEO = 3
    private val REQUEST_CODE_CONTACTS = 4
    private val RESULT_SHARE_LOCATION = 5
    private val REQUEST_SELECT_AUDIO = 7
    private val REQUEST_CODE_DOC = 8
    private val CAMERA_REQUEST = 1888
    private val REQUEST_CODE_FORWARD_MSG = 15
    private val PERMISSION_REQUEST_CODE = 111
    private var useStatus = false
    private var isHidden = true
    private var lastScrollIndex = 0

    private var personimage: ImageView? = null
    var capture_image: ImageView? = null
    private var user_profile_image: ImageView? = null
    private var verifyImageView: ImageView? = null
    private var back_btn: ImageView? = null
    private var attachment_icon: ImageView? = null
    private var cameraphoto: ImageView? = null
    private var username: TextView? = null
    private var ivLocation: ImageView? = null
    private var rootView: View? = null
    private var sendMessage: EmojiconEditText? = null
    internal var blockstatus: TextView? = null
    var hintview: RecyclerView? = null
    private var hintadapter: HintAdapter? = null
    private var sendButton: ImageButton? = null
    private var record: ImageButton? = null
    private var Documentimage: ImageView? = null
    private var image_choose: LinearLayout? = null
    private var video_choose: LinearLayout? = null
    private var document_choose: LinearLayout? = null
    private var contact_choose: LinearLayout? = null
    private var location_choose: LinearLayout? = null
    private var audio_choose: LinearLayout? = null
    private var videoimage: ImageView? = null
    private var audioimage: ImageView? = null
    private var sentimage: ImageView? = null

    private var progressIndicator: LinearProgressIndicator? = null
    private var emojIcon: EmojiIcon? = null

    private var linearGotoDetail: LinearLayout? = null
    private var noTextView: TextView? = null

    private var toId: String? = null
    private var friendListPayload: FriendListPayload? = null
    private var userType: String? = null
    private var fcrId: String? = null
    private var sessionManager: SessionManager? = null
    private var contactDB_sqlite: ContactDatabase? = null
    private var contacts: ArrayList<PhoneNumberInfo>? = null
    private var from: String? = null
    private var number: String? = null
    private var imgCopy: ImageView? = null
    private var replyForward: ImageView? = null
    private var deleteChat: LinearLayout? = null

    private var chatUserList: ArrayList<Any>? = null

    private var docPic: Uri? = null
    private var close: ImageView? = null
    private var slidetocencel: TextView? = null
    private var status_textview: TextView? = null
    private var myChronometer: Chronometer? = null
    private var linearStatusShown: LinearLayout? = null
    private var audioRecordStarted = false
    private var myInternetListener: NetworkAvailabilityListener? = null
    private var progress_bar: ProgressBar? = null

    private var mainRelativeLayout: CoordinatorLayout? = null

    private var mediapathUpload: ArrayList<MediaInfo>? = null
    private var toolbarMain: androidx.appcompat.widget.Toolbar? = null
    private var toolbarMulti: androidx.appcompat.widget.Toolbar? = null
    private var back_image: ImageView? = null
    private var back_image_multi: ImageView? = null
    private var selEmoji: ImageView? = null
    private var bottomlayout: LinearLayout? = null

    private var image_to: ImageView? = null
    private var replyMessage: ImageView? = null
    private var r1messagetoreplay: RelativeLayout? = null
    private var menu_layout: RelativeLayout? = null
    private var toolbar_downloadfile: ImageView? = null
    private var message_old: TextView? = null
    private var messagesetmedio: TextView? = null
    internal var linearblockstatus: LinearLayout? = null
    private var IsOpenedfromBacked: Boolean = false
    private var txtTotalCounts: TextView? = null
    private var mallUserListHelper: MallUserListHelper? = null
    private var mallProductDetailInfo: MallProductDetailInfo? = null
    private var Ifname: TextView? = null
    private var productId: String? = null
    private var reply = false
    private var viewStatus: View? = null
    private var noti_type: String? = null
    private var isOpenBottomDialog = false
    private var isBottomClicked = false
    private var isNetwork: Boolean = false
    private var requestedUser: Int = 0
    private var tempCount: Int = 0
    private var chatBottomDialogFragment: ChatUserBottomDialog? = null
    private var profileBottomDialogFragment: AudioPlayerBottomDialog? = null
    private var product_image: String? = null
    private var isLoading = false
    private var isLastPage = false
    private var ContactString: String? = null
    private var isowndeleteMessage = false
    private var hideImageLoader = false

    private var mall_chat_layout: RelativeLayout? = null
    var followTxt:AppCompatTextView? = null

    private var attachmentLayout: LinearLayout? = null
    private var isSelectedAll: Boolean = false
    private var isDeleted = false
    private var isShowDownload: Boolean = false
    private var isblockedUser = false
    private var isblockedByUser = false
    private var isReloadChat = false
    private var selectedId: ArrayList<String>? = null
    var hint_list: ArrayList<String>? = null
    private var noNeedRefresh: Boolean = false
    private var sendMedia: Int = 0
    private var fromLastTypedAt: Long = 0L
    private lateinit var feedChatUserInfoPayload: FeedChatUserInfoPayload
    private var statusViewModel: StatusViewModel? = null
    private var clipsViewModel: ClipViewModel? = null
    private var feedViewModel: SocialFeedRepository? = null
    private lateinit var extraViewModel: AccountViewModel
    private val AUDIO_RECORD_PERMISSION_REQUEST_CODE = 14
    private var audioRecordPath: String = ""

    /**
     * Paging starts at page 1, and the total is assumed to be one page until a response says
     * otherwise.
     */
    private var totalPageCount: Int? = 1
    private var pageNumber = 1
    private var SECOND_IN_MILLI = 1200L
    private var myRunnable: Runnable? = null
    private var networkChangeReceiver: NetworkChangeReceiver = NetworkChangeReceiver()
    private var audioRecorder: MediaRecorder? = null
    private var feedsPayloadClicked: FeedsUsersChatPayload? = null
    private var isBackRefresh: Boolean = false

    private var watch: TextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        // Non-empty text swaps the camera, attachment and record controls for the send button.
        // Clearing the text restores them.
        override fun onTextChanged(cs: CharSequence, start: Int, before: Int, count: Int) {
            AppLogger.d("Typing", "onTextChanged: ")
            if (cs.isNotEmpty()) {
                capture_image!!.visibility = View.GONE
                attachment_icon!!.visibility = View.GONE
                if (capture_image!!.visibility != View.VISIBLE) {
                    sendButton!!.visibility = View.VISIBLE
                    record!!.visibility = View.GONE
                }
            } else {
                capture_image!!.visibility = View.VISIBLE
                attachment_icon!!.visibility = View.VISIBLE
                sendButton!!.visibility = View.GONE
                record!!.visibility = View.VISIBLE
            }
            // This runs on every change, including a clear, so a length of 0 also reaches
            // handleTypingEvent.
            handleTypingEvent(cs.length)
        }
    }

    private var isLastIndex = true

    // On release, stops the running voice recording and offers to send it if it lasts at least one second
    private val audioRecordTouchListener = View.OnTouchListener { view, event ->
        view.onTouchEvent(event)
        // While sendMedia is 0, the touch stops here with a snackbar and no recorder state
        // changes. The view's own onTouchEvent has already handled the event above.
        if (sendMedia == 0) {
            SnackbarHelper.setMessage(SnackbarHelper.setView(this), "You have no permission to send image until User's accpetance")
            return@OnTouchListener false
        }
        if (event.action == MotionEvent.ACTION_UP) {
            try {
                // If no recording was started, the release only resets the flags below.
                if (audioRecordStarted) {
                    // The path is copied and the field cleared before the recorder is released, so
                    // a later press cannot pick up this file again.
                    val audioRecordedPath = audioRecordPath
                    audioRecordPath = ""
                    record!!.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimaryDark), PorterDuff.Mode.SRC_IN)
                    record!!.setImageResource(R.drawable.recv_ic_mic_white)
                    selEmoji!!.setImageResource(R.drawable.input_emoji)
                    sendMessage!!.visibility = View.VISIBLE
                    myChronometer!!.visibility = View.GONE
                    image_to!!.visibility = View.GONE
                    slidetocencel!!.visibility = View.GONE
                    capture_image!!.visibility = View.VISIBLE
                    attachment_icon!!.visibility = View.VISIBLE
                    // The recorder is released before the file is read, so the duration is taken
                    // from the finished recording rather than one still being written.
                    audioRecorder!!.release()
                    myChronometer!!.stop()
                    val file = File(audioRecordedPath)
                    // If no file exists at the recorded path, nothing is sent and no message is
                    // shown.
                    if (file.exists()) {
                        val metaRetriever = MediaMetadataRetriever()
                        metaRetriever.setDataSource(this, Uri.parse(audioRecordedPath))
                        val durationStr = metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                        // The duration metadata is in milliseconds. For example, "850" is refused
                        // with a toast, while "1500" goes on to the send prompt.
                        if (AppUtils.parseLong(durationStr) < 1000L) {
                            Toast.makeText(this, "Record atleast one second!", Toast.LENGTH_SHORT).show()
                        } else {
                            showAudioRecordSentAlert(audioRecordedPath, durationStr!!)
                        }
                    }
                }
            } catch (e: RuntimeException) {
                e.printStackTrace()
            }
            // These resets run on every release, even after a failed or too-short recording, so
            // the emoji selector is always enabled again.
            audioRecordStarted = false
            selEmoji!!.isEnabled = true
        }
        // The listener always returns false, so it never reports the touch as consumed.
        false
    }

    /**
     * A blockStatus of 1 marks the user as blocked, and any other value marks them unblocked. The
     * popup is dismissed and the socket event sent only after the server replies with status 1.
     * Otherwise the popup stays open and the server's message is shown. toId must be set.
     */
    private fun blockUnbUser(blockStatus: Int, popup: w0_2) {
        try {
            LoaderUtils.loadDialog(this, true, resources.getString(R.string.please_wait_msg))
            val viewModel = ViewModelProvider(this).get(AccountViewModel::class.java)
            extraViewModel = viewModel
            viewModel.userBlockUnblock(toId!!, blockStatus).observe(this, Observer { response ->
                hideProgressDialog()
                if (response != null) {
                    if (response.status == 1) {
                        isblockedUser = blockStatus == 1
                        popup.dismiss()
                        // The block state is pushed over the socket only after the server has
                        // confirmed the change.
                        callBlockUserSocket()
                    } else {
                        SnackbarHelper.setMessage(SnackbarHelper.setView(this), response.message)
                    }
                }
            })
        } catch (e: Exception) {
            // Hides the loader opened at the start of this method when an exception is thrown
            // before the response arrives.
            hideProgressDialog()
            e.printStackTrace()
        }
    }

    /**
     * Loads every status visible to the current user's phone number and keeps only the entries
     * whose userId matches the given id.
     */
    private fun callAllStoriesList(userId: String) {
        var userStatusList = ArrayList<Any>()
        try {
            LoaderUtils.loadDialog(this, true, resources.getString(R.string.please_wait_msg))
            if (statusViewModel != null) {
                val viewModel = ViewModelProvider(this).get(StatusViewModel::class.java)
                statusViewModel = viewModel
                val phoneNumberOfCurrentUser = SessionManager.getInstance(this@FeedsUserChatListDetail).phoneNumberOfCurrentUser
                val allStatus = viewModel.getAllStatus(this, phoneNumberOfCurrentUser)
                allStatus?.observe(this, Observer { statusList ->
                    LoaderUtils.cancel_dialog()
                    if (statusList != null) {
                        userStatusList = ArrayList<Any>(statusList.filter { it.userId == userId })
                    }
                })
            }
        } catch (e: Exception) {
            LoaderUtils.cancel_dialog()
            e.printStackTrace()
        }
    }

    /**
     * Emits "sio-check-block-unblock-user" with a payload built for toId. A JSONException while
     * building the payload is swallowed, and the send still goes ahead.
     */
    fun callBlockUserSocket() {
        val messageEvent = EventMessage()
        messageEvent.eventName = "sio-check-block-unblock-user"
        try {
            messageEvent.messageObject = PickzonAppUtils.retunrBlockUserNew(toId)
        } catch (e: JSONException) {
        }
        SocketManager.getInstance().send(messageEvent.messageObject, messageEvent.eventName)
    }

    /**
     * The follow label is visible only when the server answers with status 1 and follow is 0. Any
     * other status hides it, and a null profile leaves it as it was. userId must not be null.
     */
    private fun callUserFollow(userId: String?) {
        val viewModel = ViewModelProvider(this).get(ClipViewModel::class.java)
        clipsViewModel = viewModel
        val userProfileInfo = viewModel.getUserProfileInfo(userId!!, this)
        userProfileInfo?.observe(this, object : Observer<UserInfoProfile?> {
            override fun onChanged(profile: UserInfoProfile?) {
                if (profile != null) {
                    try {
                        if (profile.status == 1) {
                            val followStatus = profile.payload!!.follow_Status!!
                            if (followStatus.follow == 0) {
                                followTxt!!.visibility = View.VISIBLE
                            } else {
                                followTxt!!.visibility = View.GONE
                            }
                        } else {
                            followTxt!!.visibility = View.GONE
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
        })
    }

    private fun call_api_forhint() {
        JSONObject()
        val getsuggestion = ApiUrls.getsuggestion
        // Asks for suggestions keyed by the helper's userType, sent as the "key" query parameter.
        // mallUserListHelper must be set before this runs, and the raw response goes to
        // Parse_datacategory.
        ApiClient.Call_Api(this, getsuggestion + "?key=" + mallUserListHelper!!.userType, null) { response ->
            Parse_datacategory(response)
        }
    }

    /**
     * hint_list is replaced with a fresh list on each call, so repeated calls rebuild the hints
     * instead of appending to the old ones. The adapter is rebuilt only on status 1.
     */
    private fun callhintType() {
        try {
            hint_list = ArrayList()
            val viewModel = ViewModelProvider(this).get(AccountViewModel::class.java)
            extraViewModel = viewModel
            viewModel.mallhinType().observe(this, object : Observer<MallSuggestionsHint?> {
                override fun onChanged(response: MallSuggestionsHint?) {
                    if (response != null) {
                        if (response.status == 1) {
                            val size = response.payload.size
                            for (i in 0 until size) {
                                hint_list!!.add(response.payload[i].name)
                            }
                            hintadapter = HintAdapter(hint_list!!)
                            hintview!!.adapter = hintadapter
                        } else {
                            SnackbarHelper.setMessage(SnackbarHelper.setView(this@FeedsUserChatListDetail), response.message)
                        }
                    }
                    // The dialog is dismissed for every emission, including a null response or a
                    // failure status.
                    DialogUtils.dismissDialog()
                }
            })
        } catch (e: Exception) {
            hideProgressDialog()
            e.printStackTrace()
        }
    }
}
