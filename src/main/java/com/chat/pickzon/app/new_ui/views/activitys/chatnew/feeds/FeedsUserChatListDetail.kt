/*
 * Runs a one-to-one feed chat screen with a single other user (toId) inside one conversation
 * (fcrId). Messages reach mChatData, the list the adapter renders oldest first with the newest at
 * the last index, from three sources: rows of the local chat table read through
 * feedsChatViewModel, pages fetched over the socket, and messages just sent or just received. Each
 * send adds a row to mChatData at once, emits a socket event and stores the row locally. The
 * server's replies come back through EventBus to onMessageEvent, which routes each event name to a
 * parser that swaps ids, prepends older pages, appends incoming messages or applies block and
 * online state. onCreate must resolve toId and fcrId before initView, whose call to manageAdapter
 * creates mChatData, and socket replies are only received between onStart and onStop.
 */
package com.chat.pickzon.app.new_ui.views.activitys.chatnew.feeds

import com.abedelazizshe.lightcompressorlibrary.CompressionListener
import com.abedelazizshe.lightcompressorlibrary.VideoCompressor
import com.abedelazizshe.lightcompressorlibrary.config.AppSpecificStorageConfiguration
import com.abedelazizshe.lightcompressorlibrary.config.Configuration
import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.Rect
import android.media.MediaMetadataRetriever
import android.media.MediaRecorder
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.provider.BaseColumns
import android.provider.MediaStore
import android.text.Editable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.util.Base64
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.Chronometer
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.OutlinedCalls
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.PopupMenu
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.OutlinedExpressions
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import app.chat.model.FeedChatUserInfo
import app.chat.model.FeedChatUserInfoPayload
import app.chat.model.FriendListPayload
import app.chat.model.ReplyDetails
import app.chat.model.StoryData
import app.chat.model2.ChatUserBlockUnblock
import app.chat.model2.ClearAllChatInfo
import app.chat.model2.DeleteFeedsPayLoad
import app.chat.model2.FeedChatAcknInfo
import app.chat.model2.FeedMessageSendReceived
import app.chat.model2.FeedsChatTypingModel
import app.chat.model2.FeedsChatUserOnlineStatus
import app.chat.model2.FeedsUsersChatInfo
import app.chat.model2.FeedsUsersChatPayload
import app.chat.model2.LocationPassRequest
import app.chat.model2.MallProductDetailInfo
import app.chat.model2.MallSuggestionsHint
import app.chat.model2.MallUserListHelper
import app.chat.model2.UploadChatFileResponse
import app.message.ContactInfo
import app.message.LocationShare
import app.message.MediaInfo
import app.network.task.HttpPostTask
import app.network.task.ResponseCallback
import com.android.volley.VolleyError
import com.android.volley.toolbox.ImageLoader
import com.bumptech.glide.Glide
import com.chat.pickzon.BuildConfig
import com.chat.pickzon.R
import com.chat.pickzon.app.Following.FollowingUser
import com.chat.pickzon.app.Simpleclasses.ApiClient
import com.chat.pickzon.app.Simpleclasses.ApiUrls
import com.chat.pickzon.app.Simpleclasses.LoaderUtils
import com.chat.pickzon.app.activity.AudioFilesListActivity
import com.chat.pickzon.app.activity.CreateAdsActivity
import com.chat.pickzon.app.activity.ImagecaptionActivity
import com.chat.pickzon.app.activity.LocationActivity
import com.chat.pickzon.app.activity.ReportFragment
import com.chat.pickzon.app.activity.SendContact
import com.chat.pickzon.app.dialog.ConfirmDialog2
import com.chat.pickzon.app.dialog.DeleteMessageDialog
import com.chat.pickzon.app.new_ui.model_class.ErrorResponse
import com.chat.pickzon.app.new_ui.model_class.HomeFeedResponse
import com.chat.pickzon.app.new_ui.model_class.UserInfoProfile
import com.chat.pickzon.app.new_ui.utils.ApiRequestUtils
import com.chat.pickzon.app.new_ui.utils.AppUtils as UiAppUtils
import com.chat.pickzon.app.new_ui.utils.MediaHelpers
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils
import com.chat.pickzon.app.new_ui.utils.SnackbarHelper
import com.chat.pickzon.app.new_ui.viewModel.AccountViewModel
import com.chat.pickzon.app.new_ui.viewModel.ClipViewModel
import com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository
import com.chat.pickzon.app.new_ui.viewModel.StatusViewModel
import com.chat.pickzon.app.new_ui.views.activitys.AppHomeScreenActivty
import com.chat.pickzon.app.new_ui.views.activitys.ProfileActivity
import com.chat.pickzon.app.new_ui.views.activitys.bottomdialog.AudioPlayerBottomDialog
import com.chat.pickzon.app.new_ui.views.activitys.bottomdialog.ChatUserBottomDialog
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.adapter.FeedsUserChatAdapter
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.offline.model.FeedsChatTable
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.offline.model.User
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.viewmode.FeedsChatViewModel
import com.chat.pickzon.app.new_ui.views.fragment.ClipsNewFragment
import com.chat.pickzon.app.utils.AppLogger
import com.chat.pickzon.app.utils.AppPreferences
import com.chat.pickzon.app.utils.AppUtils
import com.chat.pickzon.app.utils.NetworkUtils
import com.chat.pickzon.core.BaseActivity
import com.chat.pickzon.core.CoreController
import com.chat.pickzon.core.SessionManager
import com.chat.pickzon.core.connectivity.NetworkChangeReceiver
import com.chat.pickzon.core.database.ContactDatabase
import com.chat.pickzon.core.message.MessageFactory
import com.chat.pickzon.core.model.ChatMessage
import com.chat.pickzon.core.model.EventData
import com.chat.pickzon.core.model.EventMessage
import com.chat.pickzon.core.model.MediaItem2
import com.chat.pickzon.core.model.PhoneNumberInfo
import com.chat.pickzon.core.service.AppConstants
import com.chat.pickzon.core.socket.SocketManager
import com.chat.pickzon.status.controller.interfaces.NetworkAvailabilityListener
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.Places
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonPrimitive
import com.google.gson.reflect.TypeToken
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import hani.momanii.supernova_emoji_library.Actions.EmojIconActions
import okhttp3.MultipartBody
import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.lang.ref.Reference
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.Ref.BooleanRef
import kotlin.jvm.internal.Ref.ObjectRef
import kotlin.math.abs
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import io.codetail.animation.SupportAnimator
import unnamed.UiHelpers

/**
 * The activity is itself the listener for network changes, view clicks and the record button's
 * long press. As a ChatProfileSource it hands the other user's picture to code that asks for it
 * through getChatProfilePic.
 */
open class FeedsUserChatListDetail : BaseActivity(), NetworkAvailabilityListener, View.OnLongClickListener, View.OnClickListener,
    PickzonAppUtils.ChatProfileSource {

    /**
     * Gives access to the locally stored chat rows and user rows. Its queries are observed with
     * the activity as lifecycle owner, and each observer callback runs again whenever a new value
     * is emitted, not just once.
     */
    private lateinit var feedsChatViewModel: FeedsChatViewModel
    /**
     * Created once in manageAdapter around mChatData. Because the adapter shares that list, a
     * change to mChatData only shows on screen after one of the notify calls that follow it.
     */
    var feedsUserChatNewAdapter: FeedsUserChatAdapter? = null
     var chatUserRecyclerView: RecyclerView? = null
    /**
     * Messages in display order, oldest first and newest at the last index, which is why new rows
     * are appended and the list then scrolls to size - 1. It is lateinit and first set by
     * manageAdapter, so any access before initView has run throws, and the null checks on it
     * elsewhere are always true.
     */
    lateinit var mChatData: java.util.ArrayList<FeedsUsersChatPayload>
    /**
     * Layout manager of the message list, created in initView. The paging scroll listener from
     * loadManageScroll reads its visible positions to detect the top and the bottom.
     */
    var mLayoutManagerMain: LinearLayoutManager? = null
    var openUserListFloatingButton: FloatingActionButton? = null
    /**
     * Button that jumps to the newest message. showScrollButton shows it while the list is not at
     * its bottom and hides it again once the bottom is reached.
     */
    lateinit var iBtnScroll: RelativeLayout
     var  chatCountTextView: TextView? = null
    /**
     * Badge on the jump button that shows tempCount, the number of messages received while the
     * user was scrolled up.
     */
    var feedChatCountTextView: TextView? = null

    /**
     * Request codes that onActivityResult compares against to decide which picker returned. Each
     * picker in onClick is started with the code of the same name.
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
    /**
     * Code shared by the camera, storage, contacts and location permission requests.
     * onRequestPermissionsResult only compares against this value.
     */
    val PERMISSION_REQUEST_CODE = 0

    /**
     * Last known online state of the other user. updateUserStatus uses it to put the status line
     * back once typing stops.
     */
    var useStatus: Boolean = false
    /**
     * True while the attachment menu is hidden. showMenu, hideMenu and showMenuBelowLollipop read
     * it to choose between showing and hiding, and flip it.
     */
    private var isHidden = true
    /** Set when a block/unblock or clear-chat dialog is confirmed. */
    var showscroolbutton = false
    /**
     * First visible position saved when an older page is requested. loadnewOffData scrolls near it
     * after prepending rows.
     */
    var lastScrollIndex: Int = 0

    var personimage: ImageView? = null
    lateinit var capture_image: ImageView
     lateinit var user_profile_image: ImageView
    var verifyImageView: ImageView? = null
    var back_btn: ImageView? = null
    lateinit var attachment_icon: ImageView
    var cameraphoto: ImageView? = null
     var username: TextView? = null
    var ivLocation: ImageView? = null
    var rootView: View? = null
    /**
     * Message input. The watch listener is attached in onCreate, so each edit may send a typing
     * event.
     */
    var sendMessage: EmojiconEditText? = null
    internal var blockstatus: TextView? = null
    /**
     * Horizontal row of reply suggestions filled through ChatListAdapter. Tapping one sends its
     * text unchanged.
     */
    var hintview: RecyclerView? = null
    private var hintadapter: ChatListAdapter? = null
    lateinit var sendButton: ImageButton
    lateinit var record: ImageButton
    var Documentimage: ImageView? = null
    private var image_choose: LinearLayout? = null
    private var video_choose: LinearLayout? = null
    private var document_choose: LinearLayout? = null
    private var contact_choose: LinearLayout? = null
    private var location_choose: LinearLayout? = null
    private var audio_choose: LinearLayout? = null
    var videoimage: ImageView? = null
    var audioimage: ImageView? = null
    var sentimage: ImageView? = null
   var progressIndicator: LinearProgressIndicator? = null
    lateinit var emojIcon: EmojIconActions
     lateinit var linearGotoDetail: LinearLayout
    var noTextView: TextView? = null
    /**
     * Id of the other user in this chat, taken from the chatList payload or the "to" extra. Most
     * socket payloads are built with toId!!, so those calls throw while it is null.
     */
    var toId: String? = ""
    var friendListPayload: FriendListPayload? = null
    private var userType: String? = null
     /**
      * Id of this conversation. It can be null or empty when the screen opens for a user with no
      * conversation yet. In that case Parselist_SentDataList takes it from the first sent-message
      * reply, and productdetailinfo looks it up in the local table by user id.
      */
     var fcrId: String? = null
     var sessionManager: SessionManager? = null
    var contactDB_sqlite: ContactDatabase? = null
    var contacts: ArrayList<PhoneNumberInfo>? = null
    /**
     * Value of the "from" extra. acceptFriends sends it along when accepting a chat request and
     * needs it non-null.
     */
    private var from: String? = null
    var number: String? = ""

    var imgCopy: ImageView? = null



    var replyForward: ImageView? = null
    var deleteChat: LinearLayout? = null
    var chatUserList: ArrayList<Any>? = null
    var docPic: Uri? = null
    var close: ImageView? = null
    lateinit var slidetocencel: TextView
    var status_textview: TextView? = null
    lateinit var myChronometer: Chronometer
     var  linearStatusShown: LinearLayout? = null
    /**
     * True from startAudioRecord until the record button is released, so a second long press does
     * not start another recorder.
     */
    var audioRecordStarted: Boolean = false


    var myInternetListener: NetworkAvailabilityListener? = null
    var progress_bar: ProgressBar? = null

    private var mainRelativeLayout: CoordinatorLayout? = null

    /**
     * Holds the single MediaInfo built for the document being uploaded. uploadDocFile clears it
     * before adding the new one.
     */
    var mediapathUpload: ArrayList<MediaInfo> = ArrayList()
    var toolbarMain: Toolbar? = null
    var toolbarMulti: Toolbar? = null

    lateinit var back_image: ImageView
    lateinit var back_image_multi: ImageView
    lateinit var selEmoji: ImageView
    lateinit var bottomlayout: LinearLayout
    lateinit var image_to: ImageView
     var replyMessage: ImageView? = null
     lateinit var r1messagetoreplay: RelativeLayout
    lateinit var menu_layout: RelativeLayout
    var toolbar_downloadfile: ImageView? = null
    var message_old: TextView? = null
    var messagesetmedio: TextView? = null
    internal var linearblockstatus: LinearLayout? = null
    /**
     * Set by initSock when the screen was opened with noti_type "bg". It is cleared again when a
     * page of messages arrives.
     */
    var IsOpenedfromBacked: Boolean = false
    lateinit var txtTotalCounts: TextView
    var mallUserListHelper: MallUserListHelper? = null
    var mallProductDetailInfo: MallProductDetailInfo? = null
    var Ifname: TextView? = null
    private var productId: String? = null
    /**
     * True while the reply preview is shown. The send button then sends through
     * sendMesageWithReply, quoting feedsPayloadClicked, and the close button or a sent reply sets
     * it back to false.
     */
    var reply: Boolean = false


     var viewStatus: View? = null
    var noti_type: String? = null
    /**
     * Set by openBottomDialog, so productdetailinfo opens the bottom dialog at most once per
     * screen.
     */
    var isOpenBottomDialog: Boolean = false

    var isBottomClicked: Boolean = false
    /**
     * Set only through networkAvailable. Messages created while it is false get status and
     * messageStatus 0, and markMessagesSent turns them to 1 once the network returns.
     */
    var isNetwork: Boolean = false
    /**
     * Copied from the profile reply. With 0 the input bar is hidden, long presses only clear the
     * selection and the bottom dialog opens. With 1 every incoming message is acknowledged to the
     * server.
     */
    var requestedUser: Int = 0
    /**
     * Count of incoming messages received while the list was not at its bottom. It is reset to 0
     * when the scroll listener sees the bottom.
     */
    var tempCount: Int = 0

    var chatBottomDialogFragment: ChatUserBottomDialog? = null
    var profileBottomDialogFragment: AudioPlayerBottomDialog? = null

    var product_image: String = ""
    /**
     * Paging guard. It is set when an older page is requested and cleared when the fetch reply
     * arrives or loadnewOffData runs, so one scroll to the top requests only one page.
     */
    private var isLoading = false
    private var isLastPage = false
    var ContactString: String? = null
     /**
      * showCount sets this when any selected message has a senderId other than the current user's.
      * It then limits the delete dialog to a single Delete button and makes deleteFeedChatemit
      * send choice 1.
      */
     var isowndeleteMessage = false

    /**
     * While true, Parselist_SentDataList leaves the progress bar as it is instead of hiding it.
     * The send methods set it before sending.
     */
    var hideImageLoader = false
    var mall_chat_layout: RelativeLayout? = null
    var followTxt:AppCompatTextView? = null

    lateinit var attachmentLayout: LinearLayout
    var isSelectedAll = false
    /**
     * Tells clearALLChat which request was sent last. False after clearFeedsChatemit keeps the
     * screen open; true after deleteFeedsChatemit closes it once the server confirms.
     */
    var isDeleted: Boolean = false
    /**
     * True when the last long-pressed message has a downloadable file, so showCount can show the
     * download button again when one message stays selected.
     */
    var isShowDownload = false
    /**
     * isblockedUser means this user blocked the other one and isblockedByUser means the reverse.
     * chatBlockCallback and productdetailinfo set them from isBlockUser values 1 and 2.
     */
    var isblockedUser: Boolean = false
    var isblockedByUser: Boolean = false
    /**
     * Set by reloadChat before the stored rows are merged back into the list on restart.
     */
    var isReloadChat: Boolean = false
    /**
     * Ids of the selected messages in list order. showCount rebuilds it and unSelectAllforDelete
     * replaces it with a new empty list. Delete, copy and forward act on it.
     */
    lateinit var selectedId: java.util.ArrayList<String>
    var hint_list: ArrayList<String>? = null
    private var noNeedRefresh: Boolean = false
    /**
     * 1 when the other side allows media. Image, camera, attachment and voice recording all check
     * for 1 and otherwise show a notice. The value comes first from the stored user row and then
     * from the profile reply.
     */
    var sendMedia: Int = 0

    /**
     * Time of the last typing-start event sent. It throttles those events to one per 2.5 seconds.
     */
    var fromLastTypedAt: Long = 0
     var feedChatUserInfoPayload : FeedChatUserInfoPayload? = null
    var statusViewModel: StatusViewModel? = null
    var clipsViewModel: ClipViewModel? = null
    var feedViewModel: SocialFeedRepository? = null
    var extraViewModel: AccountViewModel? = null

    private val AUDIO_RECORD_PERMISSION_REQUEST_CODE = 14
    lateinit var audioRecordPath: String
    /**
     * Total pages of history, as reported by a page reply. It stays null until a reply with
     * messages arrives.
     */
    var totalPageCount: Int? = null
    /**
     * Page of history last requested. initSock starts at 1 for the newest messages, and the scroll
     * listener counts up for older ones.
     */
    var pageNumber = 0
    /**
     * Never assigned after its initial 0, so delays built from it only push the work to a later
     * pass of the main loop.
     */
    var SECOND_IN_MILLI: Long = 0
    /**
     * Runnable last posted by a delayed flow, such as the picker uploads or loadFromback. Those
     * flows repost or remove it through this field, so a newer flow replaces the older reference.
     */
    var myRunnable: Runnable? = null
    var networkChangeReceiver: NetworkChangeReceiver = NetworkChangeReceiver()
    private var audioRecorder: MediaRecorder? = null
    /**
     * Message last long-pressed. The reply preview, the download button and the 15 minute delete
     * check all read it.
     */
    var feedsPayloadClicked: FeedsUsersChatPayload? = null
    /**
     * Set whenever this screen sends, receives, clears or deletes messages. backIntent then
     * returns reload "yes" so the calling screen refreshes its list.
     */
    var isBackRefresh: Boolean = false

    // Typing marks go out through handleTypingEvent as the text changes.
    var watch: TextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: android.text.Editable) {}
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        // Every edit hands the new text length to handleTypingEvent, which decides whether to emit
        // typing on or off.
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = handleTypingEvent(s.length)
    }
    /**
     * True when the list cannot scroll further down. AddonlyPayload then scrolls to a new message
     * instead of raising the unread badge.
     */
    var isLastIndex = false

    // On release, stops the running voice recording and offers to send it if it lasts at least one second
    private val audioRecordTouchListener = View.OnTouchListener { view, event ->
        view.onTouchEvent(event)
        // With sendMedia 0 every touch only shows the notice. onLongClick also refuses to record
        // in that case, so no recording is running to stop.
        if (sendMedia == 0) {
            SnackbarHelper.setMessage(SnackbarHelper.setView(this), "You have no permission to send image until User's accpetance")
            return@OnTouchListener false
        }
        if (event.action == MotionEvent.ACTION_UP) {
            try {
                if (audioRecordStarted) {
                    // The path is copied into a local value and the field is emptied before the UI
                    // is reset.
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
                    // The recorder is released and the chronometer stopped before the file is
                    // read, leaving the bar back in text mode.
                    audioRecorder!!.release()
                    myChronometer!!.stop()
                    val file = File(audioRecordedPath)
                    if (file.exists()) {
                        val metaRetriever = MediaMetadataRetriever()
                        metaRetriever.setDataSource(this, Uri.parse(audioRecordedPath))
                        val durationStr = metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                        metaRetriever.release()
                        // The duration comes back in milliseconds as text. "850" is under 1000 and
                        // only shows the toast, while "3200" opens the send prompt.
                        if (AppUtils.parseLong(durationStr) < 1000L) {
                            Toast.makeText(this, "Record atleast one second!", Toast.LENGTH_SHORT).show()
                        } else {
                            // The send prompt uploads the file as a type 6 message only if the
                            // user confirms.
                            showAudioRecordSentAlert(audioRecordedPath, durationStr!!)
                        }
                    }
                }
            } catch (e: RuntimeException) {
                e.printStackTrace()
            }
            // Reset on every release, whether or not a recording ran, and the emoji button that
            // onLongClick disabled is enabled again.
            audioRecordStarted = false
            selEmoji!!.isEnabled = true
        }
        false
    }

    /**
     * Blocks (blockStatus 1) or unblocks (0) the other user over HTTP. On status 1 it records the
     * new state, closes the menu and asks the socket for the block state, whose reply
     * chatBlockCallback uses to rebuild the layout. Any other status only shows the server
     * message.
     */
    private fun blockUnbUser(blockStatus: Int, popup: PopupMenu?) {
        try {
            LoaderUtils.loadDialog(this, true, resources.getString(R.string.please_wait_msg))
            val viewModel = ViewModelProvider(this).get(AccountViewModel::class.java)
            extraViewModel = viewModel
            // A null toId throws here and lands in the catch, which only hides the loading dialog.
            viewModel.userBlockUnblock(toId!!, blockStatus).observe(this, Observer { response ->
                hideProgressDialog()
                progress_bar?.visibility = View.GONE
                if (response != null) {
                    if (response.status == 1) {
                        // Only the flag changes here. The visible layout changes when the block
                        // check reply reaches chatBlockCallback.
                        isblockedUser = blockStatus == 1
                        popup?.dismiss()
                        callBlockUserSocket()
                    } else {
                        SnackbarHelper.setMessage(SnackbarHelper.setView(this), response.message)
                    }
                }
            })
        } catch (e: Exception) {
            hideProgressDialog()
            e.printStackTrace()
        }
    }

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
                        userStatusList = ArrayList<Any>(Gson().fromJson(statusList.string(), HomeFeedResponse::class.java)?.getCommonPayload()?.getWallstatus().orEmpty().filter { it.id == userId })
                    }
                })
            }
        } catch (e: Exception) {
            LoaderUtils.cancel_dialog()
            e.printStackTrace()
        }
    }

    /**
     * Asks the server for the block state between the two users. The reply arrives as
     * sio-check-block-unblock-user and goes to chatBlockCallback.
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
        ApiClient.Call_Api(this, getsuggestion + "?key=" + mallUserListHelper!!.userType, null) { response ->
            Parse_datacategory(response)
        }
    }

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
                            hintadapter = ChatListAdapter(hint_list!!)
                            hintview!!.adapter = hintadapter
                        } else {
                            SnackbarHelper.setMessage(SnackbarHelper.setView(this@FeedsUserChatListDetail), response.message)
                        }
                    }
                    UiAppUtils.dismissDialog()
                }
            })
        } catch (e: Exception) {
            hideProgressDialog()
            e.printStackTrace()
        }
    }

    /**
     * Asks the server to clear this conversation's messages using mode 0. isDeleted false makes
     * clearALLChat keep the screen open when the reply comes.
     */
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

    /**
     * Sends the same request as clearFeedsChatemit but with mode 1, which the delete prompt and
     * the menu use to remove the whole conversation. isDeleted true makes clearALLChat close the
     * screen after a successful reply.
     */
    private fun deleteFeedsChatemit() {
        try {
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
     * Requests one page (pageNumber, CHAT_PAGE_LIMIT rows) of this conversation over the socket.
     * The reply arrives as sio-feed-fetch-user-chat-list and goes to Parselist_dataNew.
     */
    private fun getUserList() {
        try {
            val isConnected = SocketManager.getInstance().isConnected
            // The top indicator shows while the socket is down, or on a connected socket while the
            // list is still empty.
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
            // Without a conversation id there is nothing to wait for, so the id is sent as an
            // empty string and the indicator is hidden.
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
            val jsonObject = JSONObject(objectsArray[0].toString())
            val id = jsonObject["_id"] as String
            val status = jsonObject["Status"].toString()
            if (id.equals(toId, ignoreCase = true)) {
                if (status.equals("1", ignoreCase = true)) {
                    useStatus = true
                    UiAppUtils.setStatus(true, status_textview, viewStatus)
                } else {
                    useStatus = false
                    UiAppUtils.setStatus(false, status_textview, viewStatus)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns false at the first permission not granted. An empty array returns true.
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

    /**
     * Hides the attachment menu at once, with no animation.
     */
    private fun hideMenu() {
        attachmentLayout!!.visibility = View.GONE
        isHidden = true
    }

    /**
     * Runs when the network comes back, so messages created offline show as sent.
     */
    private fun internetConnectSendMessage() {
        try {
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
            detail.feedsChatViewModel.deleteChatByFcrId(chatFcrId)
            detail.feedsUserChatNewAdapter!!.notifyDataSetChanged()
        } catch (e: Exception) {
            detail.progress_bar?.visibility = View.GONE
            e.printStackTrace()
        }
    }

    /**
     * Called after a batch of page rows is stored. When the stored list is not empty it hands
     * deleteChatNotExists every id now in mChatData, together with fcrId. An empty stored list
     * does nothing; a null list throws and is caught, hiding the progress bar.
     */
    fun onDeleteExtraChat(detail: FeedsUserChatListDetail, observer: List<FeedsChatTable>?) {
        try {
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
            detail.progress_bar?.visibility = View.GONE
            e.printStackTrace()
        }
    }

    /**
     * Handler for the clear-messages prompt. Yes clears only with network and sets isBackRefresh
     * so the caller reloads; without network a notice shows. No just closes the prompt.
     */
    private fun onClearChatAlertClick(
        detail: FeedsUserChatListDetail,
        di: DialogInterface,
        choice: Int
    ) {
        when (choice) {
            DialogInterface.BUTTON_POSITIVE -> try {
                di.dismiss()
                if (detail.isNetwork) {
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

    /**
     * Handler for the delete-conversation prompt. Yes emits the delete only with network, and a
     * successful delete closes the screen. No just closes the prompt.
     */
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
        parts: ObjectRef<ArrayList<MultipartBody.Part>>,
        caption: String,
        detail: FeedsUserChatListDetail,
        type: Int
    ) {
        File(userPic)
        parts.element.add(MediaHelpers.toMultiPartFileNew(File(userPic).readBytes(), userPic, caption))
        detail.uploadImageToServer(parts.element, caption, type)
    }

    /**
     * Emits a delete for the given message ids with a choice value: 1 when not for everyone and 0
     * when for everyone. If the selection held another sender's message (isowndeleteMessage), it
     * sends 1 and clears the flag. Example: an own message for everyone gives 0, and the same with
     * the flag set gives 1. An empty list sends nothing. The reply goes to deleteChatSuccess.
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

    /**
     * Handles the follow request reply. Status 1 hides the follow button; otherwise a non-empty
     * server message is shown. A null result is ignored.
     */
    private fun onFollowUserResponse(detail: FeedsUserChatListDetail, result: Any?) {
        if (result != null) {
            val followingUser =
                Gson().fromJson(
                    result.toString(),
                    FollowingUser::class.java
                )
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

    /**
     * Looks up the stored conversation id for the user and assigns it through
     * onFcridOfflineLoaded. productdetailinfo uses it when the profile arrives and fcrId is still
     * empty.
     */
    private fun onGetFcridOfflineStarted(adapter: FeedsUserChatListDetail, toId: String) {
        adapter.feedsChatViewModel.getFCRIDbyUserId(toId)
            .observe(adapter) { conversationId -> adapter.onFcridOfflineLoaded(adapter, conversationId) }
    }

    /**
     * The stored value replaces fcrId even when it is null.
     */
    fun onFcridOfflineLoaded(detail: FeedsUserChatListDetail, conversationId: String?) {
        try {
            detail.fcrId = conversationId
        } catch (e: Exception) {
            detail.progress_bar?.visibility = View.GONE
            e.printStackTrace()
        }
    }

    /**
     * Reads the stored user row so sendMedia has a value before the profile reply arrives.
     */
    fun onGetUserOfflineDetail(detail: FeedsUserChatListDetail) {
        if (detail.toId != null) {
            detail.feedsChatViewModel.getUserDetailById(detail.toId!!)
                .observe(detail) { user -> detail.onUserOfflineDetailLoaded(detail, user) }
        }
    }

    /**
     * Only a row for the current toId changes sendMedia. A null row changes nothing.
     */
    private fun onUserOfflineDetailLoaded(detail: FeedsUserChatListDetail, user: User?) {
        if (user != null) {
            try {
                if (detail.toId == user.userId) {
                    val status = user.sendMedia
                    detail.sendMedia = user.sendMedia
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Throttles typing events. With text present, typing on is sent only when more than 2500 ms
     * have passed since the last one: keys at 0, 1000 and 2600 ms send at 0 and 2600. Because
     * fromLastTypedAt starts at 0, the first key always sends. An empty field sends typing off
     * every time.
     */
    private fun handleTypingEvent(textLength: Int) {
        if (textLength > 0) {
            val currentTime = Calendar.getInstance().timeInMillis
            if (currentTime - fromLastTypedAt > 2500) {
                fromLastTypedAt = currentTime
                sendTypeEvent(true)
            }
        }
        if (textLength == 0) {
            sendTypeEvent(false)
        }
    }

    /**
     * Turns every pending message (messageStatus 0) into sent by setting status and messageStatus
     * to 1, then redraws. An empty list does nothing.
     */
    fun markMessagesSent(detail: FeedsUserChatListDetail) {
        if (detail.mChatData != null) {
            if (detail.mChatData!!.size > 0) {
                for (index in detail.mChatData!!.indices) {
                    if (detail.mChatData!![index].messageStatus == 0) {
                        detail.mChatData!![index].messageStatus = 1
                        detail.mChatData!![index].status = 1
                    }
                }
                detail.feedsUserChatNewAdapter!!.notifyDataSetChanged()
            }
        }
    }


    fun onLoadAfterOffline(detail: FeedsUserChatListDetail) {
        detail.initSock()
    }

    fun onObserveView(detail: FeedsUserChatListDetail, result: Boolean?) {
        if (result != null) detail.onSocketConnect(result)
    }

    private fun onLoadFromBack(
        detail: FeedsUserChatListDetail,
        handler: ObjectRef<Handler>
    ) {
        if (detail.IsOpenedfromBacked) {
            BaseActivity.loadInit()
            if (detail.pageNumber == 1) {
                detail.emitgetProdetail()
            }
            detail.getUserList()
            detail.checkUserSatus()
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
            if (detail.requestedUser == 1) detail.emitmessageAcknowlegde()
            val newDataList = detail.updateOfflineChatToList(offlineList)
            if (newDataList != null && newDataList.size > 0) {
                detail.mChatData!!.addAll(newDataList)
                detail.feedsUserChatNewAdapter!!.notifyDataSetChanged()
            }
            detail.isReloadChat = false
        }
    }

    companion object {

        // Re-sends locally stored, not yet delivered messages of this chat room over the socket
        @JvmStatic fun offlineChatSendToServerLambda36(detail: FeedsUserChatListDetail) {
            // Reads this conversation's rows through getChatNotByFrcId. The callback runs on each
            // emission and re-sends every row it gets, adding each one to mChatData as it goes.
            detail.feedsChatViewModel.getChatNotByFrcId(detail.fcrId!!)
                .observe(detail) { feedsChatTable: List<FeedsChatTable>? ->
                    try {
                        detail.progress_bar?.visibility = View.GONE
                        if (feedsChatTable!!.size > 0) {
                            for (i in feedsChatTable.indices) {
                                val chatPayload = FeedsUsersChatPayload()
                                chatPayload._id = feedsChatTable[i]._id
                                chatPayload.messageType = feedsChatTable[i].messageType
                                chatPayload.payload = feedsChatTable[i].payload
                                chatPayload.senderId = feedsChatTable[i].senderId
                                chatPayload.receiverId = feedsChatTable[i].receiverId
                                chatPayload.fcrId = feedsChatTable[i].fcrId!!
                                chatPayload.type = feedsChatTable[i].type
                                chatPayload.timeStamp = feedsChatTable[i].timeStamp
                                chatPayload.status = feedsChatTable[i].status
                                chatPayload.messageStatus = feedsChatTable[i].messageStatus
                                val mediaInfo = MediaInfo("", "", "")
                                // Media, contact and location columns are parsed only when they
                                // hold text; empty or null columns leave the field null.
                                if (feedsChatTable[i].media == null || feedsChatTable[i].media!!.isEmpty()) {
                                    chatPayload.media = null
                                } else {
                                    val inff =
                                        Gson().fromJson<MediaInfo>(
                                            feedsChatTable[i].media,
                                            MediaInfo::class.java
                                        )
                                    val inf: ArrayList<MediaInfo> =
                                        ArrayList()
                                    inf.add(inff)
                                    chatPayload.media = inf
                                }
                                val contactInfo = ContactInfo("","")
                                if (feedsChatTable[i].contacts == null || feedsChatTable[i].contacts!!.isEmpty()) {
                                    chatPayload.contactDetails = null
                                } else {
                                    chatPayload.contactDetails = Gson().fromJson(
                                        feedsChatTable[i].contacts,
                                        ContactInfo::class.java
                                    )
                                }
                                val locationShare = LocationShare("", "", "", "", "", "")
                                if (feedsChatTable[i].location == null || feedsChatTable[i].location!!.isEmpty()) {
                                    chatPayload.location = null
                                } else {
                                    chatPayload.location = Gson().fromJson(
                                        feedsChatTable[i].location,
                                        LocationShare::class.java
                                    )
                                }
                                var reply=""
                                if (feedsChatTable[i].replyDetails == null || feedsChatTable[i].replyDetails!!.isEmpty()) {
                                    chatPayload.replyDetails = null
                                } else {
                                    val replyDetails = ReplyDetails()
                                    reply=replyDetails.toString()
                                    chatPayload.replyDetails = replyDetails
                                }
                                val eventMessage = EventMessage()
                                val id = feedsChatTable[i]._id!!
                                val fcrId = feedsChatTable[i].fcrId!!
                                val chatUserId = feedsChatTable[i].chatUserId!!
                                AppLogger.d("chatUserIdchatUserId", chatUserId)
                                val sendReplyDetails = ReplyDetails()
                                detail.hideImageLoader=true
                                eventMessage.messageObject = PickzonAppUtils.retunrFeedsSendMsgInfo(chatUserId,chatPayload.payload,id, chatPayload.type, reply, chatPayload.messageForward, fcrId,mediaInfo,contactInfo,locationShare, sendReplyDetails,"")
                                eventMessage.eventName = "sio-feed-send-chat-message"
                                // The row is appended before the send so the message shows at
                                // once.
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
                        detail.progress_bar?.visibility = View.GONE
                        e.printStackTrace()
                    }
                }
        }

        private fun onActivityResultLambda29(detail: FeedsUserChatListDetail, count: Ref.IntRef, list: ArrayList<MediaItem2?>?, timerHandler: Ref.ObjectRef<Handler?>) {
            detail.hideImageLoader=true
            if(detail.progress_bar!=null && detail.progress_bar?.visibility==View.GONE){
                detail.progress_bar?.visibility = View.VISIBLE
            }
            if(count.element < list!!.size) {
                detail.createbyes(list[count.element]!!.path, list[count.element]!!.caption!!, 1)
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
                detail.sendCompressVideo(pathlist.element!![count.element]!!.path,
                    pathlist.element!![count.element]!!.caption, 1)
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
            pathlist.element =bundleObject!!.getSerializable("pathlist") as ArrayList<MediaItem2?>?
            detail.createbyes(pathlist.element!![0]!!.path,pathlist.element!![0]!!.caption!!,1)
            detail.hideImageLoader=false
            timerHandler.element!!.removeCallbacks(detail.myRunnable!!)
        }

        /**
         * Send button handler. In reply mode it strips characters up to and including space from
         * both ends: for "  hi  " this gives i = 2 and length = 3, so "hi" is sent as a reply to
         * feedsPayloadClicked. Otherwise sendTextMessage reads and trims the input itself.
         */
        @JvmStatic fun onCreateLambda1(detail: FeedsUserChatListDetail, v: View) {
            if (detail.reply) {
                val str = detail.sendMessage!!.text.toString()
                var length = str.length - 1
                var i = 0
                var startFound = false
                // Trim leading and trailing characters up to and including the space
                while (i <= length) {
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
                detail.sendMesageWithReply(str.subSequence(i, length + 1).toString(), detail.feedsPayloadClicked!!,0)
            } else {
                detail.sendTextMessage("", false)
            }
        }

        private fun onCreateLambda2(detail: FeedsUserChatListDetail, v: View, keyCode: Int, event: KeyEvent): Boolean {
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                detail.hideSoftKeyboard(detail)
            }
            return false
        }

        /**
         * Back arrow: typing is turned off before leaving so the other side stops showing it.
         */
        @JvmStatic fun onCreateLambda3(detail: FeedsUserChatListDetail, v: View) {
            detail.sendTypeEvent(false)
            detail.onBackPressed()
        }

        /**
         * Back arrow of the selection toolbar, which leaves selection mode.
         */
        private fun onCreateLambda4(detail: FeedsUserChatListDetail, v: View) {
            detail.unSelectAllforDelete()
        }

        /**
         * The overflow button opens the menu built in openMenu.
         */
        @JvmStatic fun onCreateLambda5(detail: FeedsUserChatListDetail, v: View) {
            detail.openMenu()
        }

        /**
         * Opening the profile needs network; otherwise a notice is shown. linearGotoDetail below
         * does the same.
         */
        private fun onCreateLambda6(detail: FeedsUserChatListDetail, v: View) {
            if (detail.isNetwork) {
                detail.gotoDetail()
            } else {
                SnackbarHelper.setMessage(SnackbarHelper.setView(detail), detail.getString(R.string.check_internet))
            }
        }

        @JvmStatic fun onCreateLambda7(detail: FeedsUserChatListDetail, v: View) {
            if (detail.isNetwork) {
                detail.gotoDetail()
            } else {
                SnackbarHelper.setMessage(SnackbarHelper.setView(detail), detail.getString(R.string.check_internet))
            }
        }

        /**
         * Runs 800 ms after a socket connect. It resets to page 1 and then requests the profile,
         * the newest page and the online state, in that order.
         */
        @JvmStatic fun onMessageEventLambda17(detail: FeedsUserChatListDetail) {
            detail.pageNumber = 1
            detail.emitgetProdetail()
            detail.getUserList()
            detail.checkUserSatus()
        }

        /**
         * Runs 50 ms after a disconnect. It hides both indicators and calls callinitSocket(true)
         * on the app helper.
         */
        private fun onMessageEventLambda18(detail: FeedsUserChatListDetail) {
            detail.progress_bar?.visibility = View.GONE
            detail.progressIndicator!!.visibility = View.GONE
            PickzonAppUtils.callinitSocket(true)
        }

        /**
         * Opens the report screen for the other user with postType "chat". Returning false leaves
         * the click to the menu.
         */
        private fun openMenuLambda10(detail: FeedsUserChatListDetail, item: MenuItem): Boolean {
            val intent = Intent(detail, ReportFragment::class.java)
            intent.putExtra("toId", detail.toId)
            intent.putExtra("postType", "chat")
            detail.startActivity(intent)
            return false
        }

        private fun openMenuLambda11(popup: PopupMenu, detail: FeedsUserChatListDetail, item: MenuItem): Boolean {
            if (popup.menu.findItem(R.id.block).title == "Block user") {
                detail.blockUnbUser(1, popup)
            } else {
                detail.blockUnbUser(0, popup)
            }
            return false
        }

        private fun openMenuLambda12(detail: FeedsUserChatListDetail, item: MenuItem): Boolean {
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

        /**
         * Starts the server load. With a conversation id it waits for the stored rows and calls
         * initSock whenever the observed list arrives non-null. Without an id it calls initSock at
         * once.
         */
        @JvmStatic fun parseListofflineLambda22(detail: FeedsUserChatListDetail) {
            if(detail.fcrId!=null) {
                detail.feedsChatViewModel.getChatById(detail.fcrId!!)
                    .observe(detail) { feedsTable ->
                        if (feedsTable != null)
                            detail.initSock()
                    }
            }else
                detail.initSock()
        }
    

        /**
         * Merges the stored rows into the list on restart. An empty list changes nothing, and a
         * null list throws into the catch.
         */
        @JvmStatic fun parseListofflineRestartResult(
            handle: FeedsUserChatListDetail,
            listFollowers: List<FeedsChatTable>?,
        ) {
            try {
                handle.progress_bar?.visibility = View.GONE
                if (listFollowers!!.size > 0) {
                    handle.loadnewOffData(listFollowers)
                }

            } catch (e: Exception) {
                handle.progress_bar?.visibility = View.GONE
                e.printStackTrace()
            }
        }

        @JvmStatic fun parseListofflineResult(
            handle: FeedsUserChatListDetail,
            listFollowers: List<FeedsChatTable>?,
        ) {
            try {
                handle.progress_bar?.visibility = View.GONE
                if (listFollowers!!.size > 0) {
                    handle.totalPageCount = 1
                    if (handle.pageNumber == 1) {
                        val updatedResponse =
                            handle.updateOfflineChatToList(listFollowers)
                        if (updatedResponse != null) {
                            if (updatedResponse.size > 0) {
                                handle.mChatData!!.addAll(updatedResponse)
                                handle.chatUserRecyclerView!!.getLayoutManager()!!
                                    .scrollToPosition(handle.mChatData!!.size - 1)
                                handle.loadManageScroll(handle.mLayoutManagerMain!!)

                                handle.loadAfterOffline()
                            }
                        }
                    }
                } else {
                    handle.initSock()
                }
            } catch (e: Exception) {
                handle.progress_bar?.visibility = View.GONE
                e.printStackTrace()
            }
        }

        // Marks every message as read without refreshing the adapter
        @JvmStatic fun readAllChatStatusLoop(handle: FeedsUserChatListDetail) {
            // messageStatus 3 is the value updateReceviedChat gives received messages. Callers
            // redraw the adapter themselves when they need to.
            for (i in 0 until handle.mChatData!!.size) {
                if (handle.mChatData!!.get(i).messageStatus != 3) {
                    handle.mChatData!!.get(i).messageStatus = 3
                    handle.mChatData!!.get(i).status = 1
                }
            }
        }

        /**
         * Replaces the status line with the typing text.
         */
        private fun updateUserStatusLambda(handle: FeedsUserChatListDetail) {
            handle.status_textview!!.setText(
                "typing..."
            )
        }

        /**
         * Does nothing without a conversation id. Otherwise stored rows are merged each time the
         * observed list arrives.
         */
        @JvmStatic fun parseListofflineRestartLambda(handle: FeedsUserChatListDetail) {
            if (!handle.fcrId.isNullOrEmpty()) {
                handle.feedsChatViewModel
                    .getChatById(handle.fcrId!!)
                    .observe(
                        handle,
                        Observer { list -> parseListofflineRestartResult(handle, list) }
                    )
            }
        }

        private fun uploadDocFileLambda(
            handle: FeedsUserChatListDetail,
            mDocPicUri: Uri,
            mMessagesBytes: Ref.ObjectRef<ByteArray>,
        ) {
            //File Upload
            val mMessageImageType =
                ApiRequestUtils.getFileMimeType(handle, mDocPicUri)
            val inputStream: InputStream? =
                handle.getContentResolver().openInputStream(mDocPicUri)
            mMessagesBytes.element = CreateAdsActivity.getBytes(inputStream)
            val parts = arrayListOf<MultipartBody.Part>()

            parts.add(
                MediaHelpers.toMultiPartFile(
                    mMessagesBytes.element,
                    mMessageImageType, mDocPicUri
                )
            )
            handle.uploadImageToServer(parts, "", 1)
        }
    
    }
    /**
     * Clears only with network; without it the user sees the internet notice.
     */
    private fun performMenuClearChat() {
        if (isNetwork) {
            clearFeedsChatemit()
        } else {
            SnackbarHelper.setMessage(
                SnackbarHelper.setView(this),
                getString(R.string.check_internet)
            )
        }
    }

    /**
     * runOnUiThread runs the loop at once when called on the main thread and posts it otherwise.
     */
    private fun readAllChatStatus() {
        try {
            runOnUiThread { readAllChatStatusLoop(this) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Listens for connectivity broadcasts, and the receiver reports each change to
     * networkAvailable. It is registered in onStart and removed in onStop.
     */
    private fun registerNetworkReceiver() {
        val filter = IntentFilter()
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        registerReceiver(networkChangeReceiver, filter)
    }

    /**
     * Asks for storage write and microphone access together under code 14.
     */
    private fun requestAudioRecordPermission() {
        val permissionsArray = arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO
        )
        ActivityCompat.requestPermissions(
            this, permissionsArray,
            AUDIO_RECORD_PERMISSION_REQUEST_CODE
        )

    }

    /**
     * Asks for camera, storage and microphone access together. isPermission uses this before
     * Android 13.
     */
    private fun requestPermission() {
        val permissionsArray = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO
        )
        ActivityCompat.requestPermissions(
            this, permissionsArray,
            PERMISSION_REQUEST_CODE
        )

    }

    /**
     * Asks for contacts access under the shared permission code.
     */
    private fun requestPermissionContacts() {
        val permissionsArray = arrayOf(
            Manifest.permission.READ_CONTACTS
        )
        ActivityCompat.requestPermissions(
            this, permissionsArray,
            PERMISSION_REQUEST_CODE
        )

    }

    /**
     * Asks for fine and coarse location under the shared permission code.
     */
    private fun requestPermissionLocation() {
        val permNonBgGusArryStr = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION

        )
        ActivityCompat.requestPermissions(
            this, permNonBgGusArryStr,
            PERMISSION_REQUEST_CODE
        )

    }


    /**
     * Sends a contact card as a type 3 message. The id is current user id + toId + current millis,
     * so "ab" + "cd" + "1000" gives "abcd1000". The server's reply carries it back as
     * messageDocId, which lets Parselist_SentDataList swap in the server id. The row goes into the
     * list, then the socket, then the local table.
     */
    private fun sendContact(con: ContactInfo) {
        try {
            val media = MediaInfo(
                "", "", ""
            )
            hideImageLoader = true
            val mMsgEvent = EventMessage()
            val mssgIDStr: String =
                SessionManager.getInstance(this@FeedsUserChatListDetail).getCurrentUserID() +
                        toId + System.currentTimeMillis()
            ContactInfo("", "")
            mMsgEvent.messageObject = PickzonAppUtils.retunrFeedsSendMsgInfo(
                toId!!,
                "",
                mssgIDStr,
                3,
                "", 0,
                fcrId!!,
                media,
                con,
                LocationShare("",
                    "", "", "", "", ""),
                ReplyDetails(),
                ""
            )
            mMsgEvent.eventName = "sio-feed-send-chat-message"
            val mChatItem = FeedsUsersChatPayload()
            mChatItem._id = mssgIDStr
            mChatItem.messageType = 0
            mChatItem.payload = ""
            mChatItem.senderId =
                SessionManager.getInstance(this@FeedsUserChatListDetail)
                    .getCurrentUserID()
            mChatItem.receiverId = toId!!
            mChatItem.fcrId = fcrId!!
            mChatItem.type = (3)
            mChatItem.timeStamp = System.currentTimeMillis()
            // Offline sends are marked pending (0) so markMessagesSent can flip them to 1 when the
            // network returns.
            if (isNetwork.not()) {
                mChatItem.status = 0
                mChatItem.messageStatus = 0
            } else {
                mChatItem.status = 1
                mChatItem.messageStatus = 1
            }
            mChatItem.contactDetails = con
            mChatItem.media = null
            mChatItem.location = null
            mChatData!!.add(mChatItem)
            SocketManager.getInstance()
                .send(mMsgEvent.messageObject, mMsgEvent.eventName)
            chatUserRecyclerView!!.getLayoutManager()!!.scrollToPosition(mChatData!!.size - 1)
            feedsUserChatNewAdapter!!.notifyDataSetChanged()
            sendMessage!!.getText().clear()
            sendMessage!!.setText("")
            // Stored with IsSent 0 and without pruning, through insertChatToDB.
            addSendChatOffline(mChatItem)
        } catch (e: Exception) {
            progress_bar?.visibility = View.GONE
            e.printStackTrace()
            SnackbarHelper.setMessage(SnackbarHelper.setView(this), getString(R.string.went_wrong_message))
        }
    }

    /**
     * Sends a shared place as a type 4 message, built the same way as sendContact. Any failure
     * only hides the progress bar.
     */
    private fun sendLocation(con: LocationShare) {
        try {
            val media = MediaInfo(
                "", "", ""
            )
            hideImageLoader = true
            val mMsgEvent = EventMessage()
            val mssgIDStr: String =
                SessionManager.getInstance(this@FeedsUserChatListDetail).getCurrentUserID() +
                toId + System.currentTimeMillis()
            LocationShare("", "", "", "", "", "")
            mMsgEvent.messageObject = PickzonAppUtils.retunrFeedsSendMsgInfo(
                toId!!,
                "",
                mssgIDStr,
                4,
                "", 0,
                fcrId!!,
                media,
                ContactInfo("",
                    ""),
                con,
                ReplyDetails(),
                ""
            )
            mMsgEvent.eventName = "sio-feed-send-chat-message"
            val mChatItem = FeedsUsersChatPayload()
            mChatItem._id = mssgIDStr
            mChatItem.messageType = 0
            mChatItem.payload = ""
            mChatItem.senderId =
                SessionManager.getInstance(this@FeedsUserChatListDetail)
                    .getCurrentUserID()
            mChatItem.receiverId = toId!!
            mChatItem.fcrId = fcrId!!
            mChatItem.type = (4)
            mChatItem.timeStamp = System.currentTimeMillis()
            if (isNetwork.not()) {
                mChatItem.status = 0
                mChatItem.messageStatus = 0
            } else {
                mChatItem.status = 1
                mChatItem.messageStatus = 1
            }
            mChatItem.contactDetails = null
            mChatItem.media = null
            mChatItem.location = con
            mChatData!!.add(mChatItem)
            SocketManager.getInstance()
                .send(mMsgEvent.messageObject, mMsgEvent.eventName)
            feedsUserChatNewAdapter!!.notifyDataSetChanged()
            chatUserRecyclerView!!.getLayoutManager()!!.scrollToPosition(mChatData!!.size - 1)
            sendMessage!!.getText().clear()
            sendMessage!!.setText("")
            addSendChatOffline(mChatItem)
        } catch (e: Exception) {
            progress_bar?.visibility = View.GONE
        }
    }

    /**
     * Sends typing on or off for this conversation. Nothing is sent while fcrId is null.
     */
    private fun sendTypeEvent(isTyping: Boolean) {
        try {
            val mMsgEvent = EventMessage()
            mMsgEvent.eventName = "sio-feed-chat-typing"
            val fcrId = this.fcrId
            if (fcrId != null) {
                mMsgEvent.messageObject = PickzonAppUtils.retunrFeedsTypingInfo(
                    fcrId,
                    SessionManager.getInstance(this).getCurrentUserID(),
                    toId!!,
                    isTyping
                )
                SocketManager.getInstance().send(mMsgEvent.messageObject, mMsgEvent.eventName)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Asks before sending a recording. Send uploads the file as a type 6 message; Cancel leaves
     * the file on disk unsent.
     */
    private fun showAudioRecordSentAlert(audioRecordPath: String?, extra: String) {
        val dialog = ConfirmDialog2()
        dialog.setMessage(getString(R.string.send_recorded_audio))
        dialog.setPositiveButtonText(getString(R.string.send))
        dialog.setNegativeButtonText(getString(R.string.cancel))
        dialog.setCancelable(false)

        dialog.setCustomDialogCloseListener(object :
            ConfirmDialog2.ConfirmDialogListener {
            override fun onPositiveButtonClick() {
                createbyes(
                    audioRecordPath!!,
                    "",
                    6
                );
            }

            override fun onNegativeButtonClick() {

            }
        })
        dialog.show(supportFragmentManager, "Record Alert")
    }

    /**
     * Starts recording from the microphone into a timestamped file under the app's audio folder,
     * and starts the chronometer from zero.
     */
    private fun startAudioRecord() {
        try {
            // Guard so a repeated long press does not open a second recorder.
            if (audioRecordStarted.not()) {
                audioRecordStarted = true
                var tempFilePath =
                    MessageFactory.AUDIO_STORAGE_PATH
                val dirFilePath = File(tempFilePath)
                if (dirFilePath.exists().not()) {
                    dirFilePath.mkdirs()
                }
                audioRecordPath = tempFilePath + MessageFactory.getMessageFileName(
                    3, "" + Calendar.getInstance().timeInMillis + "rc", ".mp3"
                )
                var file = File(audioRecordPath)
                try {
                    file.createNewFile()
                } catch (e: Exception) {
                    // If the file cannot be created in that folder, above Android 10 it moves to
                    // the app's album folder for audio, and otherwise to the shared Music folder,
                    // then tries once more there.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                        audioRecordPath = AppUtils.getAlbumStorageDirForQMp3Audio(this)
                        audioRecordPath += Calendar.getInstance().timeInMillis.toString() + "rc.mp3"
                    } else {
                        audioRecordPath = Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_MUSIC
                        ).absolutePath + MessageFactory.getMessageFileName(
                            3,
                            "" + Calendar.getInstance().timeInMillis + "rc",
                            ".mp3"
                        )
                    }
                    file = File(audioRecordPath)

                    try {
                        file.createNewFile()
                    } catch (e: Exception) {
                    }
                }
                // The recorder writes MPEG-4 output with AAC audio to audioRecordPath. The order
                // of source, format, encoder, output file, prepare and start is the order
                // MediaRecorder requires.
                audioRecorder = MediaRecorder()
                audioRecorder!!.setAudioSource(MediaRecorder.AudioSource.MIC)
                audioRecorder!!.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                audioRecorder!!.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                audioRecorder!!.setOutputFile(audioRecordPath)
                audioRecorder!!.prepare()
                audioRecorder!!.start()
                // The chronometer base is set to now right after start, so it counts from 0.
                myChronometer!!.start()
                myChronometer!!.base = SystemClock.elapsedRealtime()
            }
        } catch (ise: Exception) {
            ise.printStackTrace()
        }
    }

    /**
     * Unregistering a receiver that is not registered throws; that exception is swallowed here.
     */
    private fun unRegisterReceiver() {
        try {
            networkChangeReceiver?.let { unregisterReceiver(it) }
        } catch (e: Exception) {
        }
    }







    /**
     * Uploads the multipart parts, then sends the uploaded file as a message of mediaType through
     * sendMesageWithFile. Callers use 1 for images and videos, 5 for documents, 6 for audio and 8
     * for camera shots. A status other than 1 shows the server message in a toast, and a null
     * response does nothing.
     */
    private fun uploadImageToServer(url: ArrayList<MultipartBody.Part>, msg: String?, mediaType: Int) {


        val sendComment = ViewModelProvider(this).get(AccountViewModel::class.java)
        extraViewModel=sendComment

             extraViewModel!!.saveImageInstant(url).observe(
            this,
            Observer<UploadChatFileResponse?> { commentResponse ->
                try {

                    if (commentResponse != null) {
                        val status = commentResponse.status

                        if (status == 1) {
                            try {

                                var uploadChatPayload =
                                    MediaInfo("", "", "")
                                uploadChatPayload.setThumbUrl(
                                    commentResponse.payload.thumbUrl
                                )
                                uploadChatPayload.setUrl(
                                    commentResponse.payload.url
                                )

                                // A null or empty duration is stored as empty text.
                                if (commentResponse.payload.duration == null) {
                                    uploadChatPayload.setDuration("")
                                } else if (commentResponse.payload.duration.length == 0) {
                                    uploadChatPayload.setDuration("")
                                } else {
                                    uploadChatPayload.setDuration(
                                        commentResponse.payload.duration
                                    )
                                }




                                // msg must not be null. A null caption throws into the catch,
                                // which hides the progress bar.
                                sendMesageWithFile(msg!!,uploadChatPayload,mediaType)


                            } catch (e: java.lang.Exception) {
                                val progressBar = progress_bar
                                progressBar?.visibility = View.GONE


                            }
                        } else {
                            Toast.makeText(
                                this,
                                commentResponse.message.toString(),
                                Toast.LENGTH_SHORT
                            ).show()


                        }

                    }

                } catch (e: java.lang.Exception) {

                    AppLogger.d("PrintMessage Exce", "okokokoko")

                    val progressBar = progress_bar
                    progressBar?.visibility = View.GONE

                    UiHelpers.logDebugException("value",e,"String")
                }
            }
        )
    }





    /**
     * Returns true only when the first selected id belongs to a text message (type 0) with a
     * non-empty payload. showCount uses it to show the copy button.
     */
    fun IsShowCopyIcon(): Boolean {
        try {
            if (selectedId != null) {
                if (selectedId!!.size > 0) {
                    for (count in mChatData!!.indices) {
                        if (mChatData!![count]._id!! == selectedId!![0]) {
                            if (mChatData!![count].payload != null && !mChatData!![count].payload!!.isEmpty() && mChatData!![count].type==0) {
                                return true
                            }
                            break
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }



    /**
     * Handles an incoming message. Messages not from toId are ignored. Otherwise it acknowledges
     * them when requestedUser is 1, builds and stores the row, appends it and marks all messages
     * read. At the bottom of the list it scrolls to the new row; when scrolled up it counts the
     * message instead, so two arrivals show a badge of 2.
     */
    fun AddonlyPayload(responseBody: JSONObject) {

        try {
            val gson = GsonBuilder().create()
            val feedMessageSendReceived =
                gson.fromJson(
                    responseBody.toString(),
                    FeedMessageSendReceived::class.java
                )
            if (feedMessageSendReceived.payload!!.senderId == toId) {
                isBackRefresh = true
                if (requestedUser == 1) {
                    emitmessageAcknowlegde()
                }
                val feedsUsersChatData = updateReceviedChat(feedMessageSendReceived)
                if (feedsUsersChatData != null) {
                    mChatData!!.add(feedsUsersChatData)
                    // Only the new last row is announced here; the full redraw below happens only
                    // at the bottom.
                    feedsUserChatNewAdapter?.notifyItemInserted(mChatData.size - 1)
                }
                if (feedsUserChatNewAdapter != null) {
                    // Marks every message read, using the same messageStatus 3 the new row already
                    // has.
                    readAllChatStatus()
                }

                // isLastIndex is kept by the scroll listener installed in loadManageScroll.
                if (isLastIndex) {
                    showScrollButton(false)
                    feedsUserChatNewAdapter!!.notifyDataSetChanged()
                    chatUserRecyclerView!!.layoutManager!!.scrollToPosition(mChatData!!.size - 1)
                } else if (!isLastIndex) {
                    tempCount++
                    showScrollButton(true)
                }
            }
        } catch (e: Exception) {
            if (progress_bar != null) {
                progress_bar!!.visibility = View.GONE
            }
            e.printStackTrace()
        }
    }

    /**
     * Fills the suggestion row from an HTTP reply. Only errNum "99" is used; any other reply
     * resets hint_list and leaves the row as it was.
     */
    fun Parse_datacategory(responseText: String) {
        hint_list = ArrayList()
        try {
            val obj = JSONObject(responseText)
            if (obj.optString("errNum") == "99") {
                val jsonArray = obj.getJSONArray("result")
                for (i in 0 until jsonArray.length()) {
                    val hintobject = jsonArray.getJSONObject(i)
                    hint_list!!.add(hintobject.getString("name"))
                }
                hintadapter = ChatListAdapter(hint_list!!)
                hintview!!.adapter = hintadapter
            }
        } catch (ex: JSONException) {
            ex.printStackTrace()
        }
    }

    /**
     * Handles the server's reply to a message this screen sent. The local row whose _id equals the
     * reply's messageDocId takes the server _id, and a missing fcrId is filled from the reply,
     * which is how a new conversation gets its id. The stored row is then updated the same way.
     */
    fun Parselist_SentDataList(responseBody: JSONObject) {

        try {
            // With hideImageLoader set, the progress bar is left as it is.
            if (!hideImageLoader) {
                if (progress_bar != null) {
                    progress_bar!!.visibility = View.GONE
                }
            }
                val gson = GsonBuilder().create()
                val feedMessageSendReceived =
                    gson.fromJson(responseBody.toString(), FeedMessageSendReceived::class.java)

                // Only status 1 changes anything; otherwise rows keep their local ids.
                if (feedMessageSendReceived.status == 1) {
                    // replace the local message id with the one assigned by the server
                    for (i in mChatData!!.indices) {
                        if (mChatData!![i]._id == feedMessageSendReceived.payload.messageDocId) {
                            mChatData!![i]._id = feedMessageSendReceived.payload._id
                            if (fcrId == null || fcrId!!.isEmpty()) {
                                fcrId = feedMessageSendReceived.payload.fcrId
                            }
                            if (mChatData!![i].fcrId == null || mChatData!![i].fcrId!!
                                    .isEmpty()
                            ) {
                                mChatData!![i].fcrId = feedMessageSendReceived.payload.fcrId
                            }
                            break
                        }
                    }

                    // Passes the local id, the server id, status 1 and 1, the server's createdAt
                    // and timeStamp, and fcrId to updateChatIDAfter for the stored row.
                    feedsChatViewModel.updateChatIDAfter(feedMessageSendReceived.payload.messageDocId,feedMessageSendReceived.payload._id,1,1,feedMessageSendReceived.payload.createdAt,feedMessageSendReceived.payload.timeStamp,feedMessageSendReceived.payload.fcrId)


                }


        } catch (e: Exception) {
            if (progress_bar != null) {
                progress_bar!!.visibility = View.GONE
            }
            e.printStackTrace()
        }
    }

    /**
     * Handles a page of history. Page 1 replaces the list, scrolls to the newest row, installs the
     * paging scroll listener and stores the rows, pruning stored rows afterwards. Later pages go
     * in front of the list. An empty page 1 clears the list and the stored rows.
     */
    fun Parselist_dataNew(responseBody: JSONObject) {
        try {
            progressIndicator!!.visibility = View.GONE
            if (progress_bar != null) {
                progress_bar!!.visibility = View.GONE
            }
            val gson = GsonBuilder().create()
            val feedsUsersChatInfo =
                gson.fromJson(responseBody.toString(), FeedsUsersChatInfo::class.java)

            if (feedsUsersChatInfo != null) {
                if (feedsUsersChatInfo.status == 1 && feedsUsersChatInfo.payload.size > 0) {
                    totalPageCount = feedsUsersChatInfo.totalPages
                    // Page 1 is the newest page and replaces whatever the list held, including
                    // rows merged from storage.
                    if (pageNumber == 1) {
                        if (mChatData != null && mChatData!!.size > 0) {
                            mChatData!!.clear()
                        }
                        mChatData!!.addAll(feedsUsersChatInfo.payload)

                        chatUserRecyclerView!!.layoutManager!!.scrollToPosition(mChatData!!.size - 1)
                        feedsUserChatNewAdapter!!.notifyDataSetChanged()
                        loadManageScroll(mLayoutManagerMain!!)
                        // The true, true arguments store the rows as seen and, after the last row,
                        // call deleteExtraChat.
                        insertChatToDB(feedsUsersChatInfo.payload,true,true)



                    } else {
                        // older messages are put in front of the current list
                        Collections.reverse(mChatData!!)
                        mChatData!!.addAll(feedsUsersChatInfo.payload.reversed())
                        // Reversing, appending the reversed page and reversing again puts the page
                        // in front of the list in its own order. With list [a,b,c] and page [x,y],
                        // the result is [x,y,a,b,c].
                        Collections.reverse(mChatData!!)
                        feedsUserChatNewAdapter!!.notifyDataSetChanged()
                        // Scrolls close to where the old first row now sits. A page of 20 rows
                        // puts that row at index 20, and the target is 24.
                        chatUserRecyclerView!!.layoutManager!!.scrollToPosition(feedsUsersChatInfo.payload.size + 4)
                    }
                } else if (feedsUsersChatInfo.status == 1 && feedsUsersChatInfo.payload.size == 0 && pageNumber == 1) {
                    if (feedsUsersChatInfo.payload.size == 0) {
                        // The server has no messages for this conversation, so the list and the
                        // stored rows for fcrId are both emptied.
                        mChatData!!.clear()
                        feedsUserChatNewAdapter!!.notifyDataSetChanged()
                        // fcrId must be set. If it is null this throws into the catch, after the
                        // list has already been cleared.
                        feedsChatViewModel.deleteUserChatByFCRID(fcrId!!)


                    }
                }
            }
        } catch (e: Exception) {
            if (progress_bar != null) {
                progress_bar!!.visibility = View.GONE
            }
            e.printStackTrace()
        }
    }

    /**
     * Appends at the end only the messages in the reply whose ids are not in the list yet, and
     * stores them. Example: list a, b and reply b, c add c.
     */
    fun Parselist_dataNewResfresh(responseBody: JSONObject) {
        try {
            progressIndicator!!.visibility = View.GONE
            if (progress_bar != null) {
                progress_bar!!.visibility = View.GONE
            }
            val gson = GsonBuilder().create()
            val feedsUsersChatInfo =
                gson.fromJson(responseBody.toString(), FeedsUsersChatInfo::class.java)

            if (feedsUsersChatInfo != null && feedsUsersChatInfo.payload.size > 0) {
                totalPageCount = feedsUsersChatInfo.totalPages
                // collect only the messages not yet in the list
                val chatTemp = ArrayList<FeedsUsersChatPayload>()
                for (j in feedsUsersChatInfo.payload.indices) {
                    var isNotExis = false
                    for (i in mChatData!!.indices) {
                        if (feedsUsersChatInfo.payload[j]._id == mChatData!![i]._id) {
                            isNotExis = true
                            break
                        }
                    }
                    if (!isNotExis) {
                        chatTemp.add(feedsUsersChatInfo.payload[j])
                    }
                }
                if (chatTemp.size > 0) {
                    mChatData!!.addAll(chatTemp)
                    feedsUserChatNewAdapter!!.notifyDataSetChanged()
                    insertChatToDB(chatTemp,true,true)


                }
            }
        } catch (e: Exception) {
            if (progress_bar != null) {
                progress_bar!!.visibility = View.GONE
            }
            e.printStackTrace()
        }
    }

    /**
     * A successful accept shows the input bar.
     */
    fun acceptChatInfo(responseBody: JSONObject) {
        try {
            val gson = GsonBuilder().create()
            val userBlockResponse =
                gson.fromJson(responseBody.toString(), ErrorResponse::class.java)
            if (userBlockResponse != null) {
                if (userBlockResponse.status == 1) {
                    showChatLayout(true)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Accepts the other user's chat request, then asks for the block state so the layout follows.
     * toId, fcrId and from must all be set, or the exception is logged and nothing is sent.
     */
    fun acceptFriends() {
        try {
            val message =
                EventMessage()
            message.eventName = "sio-feed-accept-chat-request"
            message.messageObject = PickzonAppUtils.retunrAcceptChatFeedInfo(
                toId!!,fcrId!!
                , from!!
            )
            SocketManager.getInstance()
                .send(message.getMessageObject(), message.getEventName())
            callBlockUserSocket()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Stores a just-sent message locally with IsSent 0 and no pruning, and flags the calling
     * screen for reload.
     */
    fun addSendChatOffline(feedsUsersChatPayload: FeedsUsersChatPayload) {
        isBackRefresh = true
        val mChatList = ArrayList<FeedsUsersChatPayload>()
        mChatList.add(feedsUsersChatPayload)
        insertChatToDB(mChatList,false,false)

    }

    /**
     * Maps the profile into a stored User row. The argument order must match User's constructor.
     */
    fun addUserToDB(feedChatUserInfoPayload: FeedChatUserInfoPayload): User {
       return User(0,feedChatUserInfoPayload.actualProfileImage,feedChatUserInfoPayload.celebrity,feedChatUserInfoPayload.gender,feedChatUserInfoPayload.isBlockUser,feedChatUserInfoPayload.isBlockUserMessage,feedChatUserInfoPayload.name,feedChatUserInfoPayload.pickzonId,feedChatUserInfoPayload.profilePic,feedChatUserInfoPayload.requestedUser,feedChatUserInfoPayload.isFollow,feedChatUserInfoPayload.userId,feedChatUserInfoPayload.sendMedia)
    }

    /**
     * Leaves with a result for the calling screen. isBackRefresh returns OK with reload "yes",
     * fromType "1" and the conversation id. Otherwise the shared isbackEnable flag returns OK with
     * fromType "2" and is reset. Failing both, it returns CANCELED with reload "no".
     */
    fun backIntent() {
        try {
            // Reports the chat as closed. Any failure, such as a null toId, is ignored so the
            // screen still finishes.
            chatOpened(false,"feedChat",toId!!)
        }catch (ex:Exception){}
        if (isBackRefresh) {

            val returnIntent = Intent()
            returnIntent.putExtra("reload", "yes")
            returnIntent.putExtra("fromType","1")
            returnIntent.putExtra("chatfcrId", fcrId)
            setResult(RESULT_OK, returnIntent)

            finish()
        } else {
            val returnIntent = Intent()
            if (ApiRequestUtils.isbackEnable) {
                returnIntent.putExtra("reload", "yes")
                returnIntent.putExtra("fromType","2")
                ApiRequestUtils.isbackEnable = false
                setResult(RESULT_OK, returnIntent)

            } else {
                returnIntent.putExtra("reload", "no")
                returnIntent.putExtra("fromType","1")
                setResult(RESULT_CANCELED, returnIntent)
            }
            finish()

        }
    }


  /**
   * Applies the block state from the socket. Nothing changes unless status is 1 and
   * isBlockUserMessage is non-empty. Values 1 and 2 both hide the input and status lines and show
   * the block notice; 0 shows them again; any other value leaves the layout alone.
   */
  public fun chatBlockCallback(responseBody: JSONObject) {
    try {
      progressIndicator!!.setVisibility(View.GONE)
      if (progress_bar != null) {
        progress_bar!!.setVisibility(View.GONE)
      }
      val mChatBlockStatus: ChatUserBlockUnblock? = GsonBuilder().create().fromJson(responseBody.toString(), ChatUserBlockUnblock::class.java)
      if (mChatBlockStatus != null) {
        if (mChatBlockStatus.status == 1) {
          if (!mChatBlockStatus.payload.isBlockUserMessage.isNullOrEmpty()) {
            // 2: blocked by the other user, 1: blocked by this user, 0: not blocked
            if (mChatBlockStatus.payload.isBlockUser == 2) {
              isblockedUser = false
              isblockedByUser = true
              bottomlayout!!.setVisibility(View.GONE)
              linearStatusShown!!.setVisibility(View.GONE)
              blockstatus!!.setVisibility(View.VISIBLE)
              linearblockstatus!!.setVisibility(View.VISIBLE)
            }
            if (mChatBlockStatus.payload.isBlockUser == 1) {
              isblockedUser = true
              isblockedByUser = false
              bottomlayout!!.setVisibility(View.GONE)
              linearStatusShown!!.setVisibility(View.GONE)
              blockstatus!!.setVisibility(View.VISIBLE)
              linearblockstatus!!.setVisibility(View.VISIBLE)
            } else if (mChatBlockStatus.payload.isBlockUser == 0) {
              isblockedUser = false
              isblockedByUser = false
              bottomlayout!!.setVisibility(View.VISIBLE)
              linearStatusShown!!.setVisibility(View.VISIBLE)
              blockstatus!!.setVisibility(View.GONE)
              linearblockstatus!!.setVisibility(View.GONE)
            }
            // The notice text is shown both as a snackbar and in the block line.
            if (!mChatBlockStatus.payload.isBlockUserMessage.isNullOrEmpty()) {
              SnackbarHelper.setMessage(SnackbarHelper.setView(this), mChatBlockStatus.payload.isBlockUserMessage)
              blockstatus!!.setText(mChatBlockStatus.payload.isBlockUserMessage)
            }
          }
        }
      }
    } catch (e: Exception) {
      if (progress_bar != null) {
        progress_bar!!.setVisibility(View.GONE)
      }
      e.printStackTrace()
    }
  }

  /**
   * Asks for the other user's online state. The reply goes to updateOnlineSatus.
   */
  public fun checkUserSatus() {
    val mEventMessage: EventMessage = EventMessage()
    mEventMessage.eventName = "sio-fetch-online-offline-status"
    mEventMessage.messageObject = toId?.let { PickzonAppUtils.returnOnlineOfflineStatus(it) }
    SocketManager.getInstance().send(mEventMessage.messageObject, mEventMessage.eventName)
  }

  /**
   * Handles the clear or delete reply. On status 1 the list empties, stored rows are removed when
   * the reply's fcrId equals this one (compared case-sensitively), and the screen closes when the
   * request was a delete.
   */
  public fun clearALLChat(responseBody: JSONObject) {
    try {
      if (progress_bar != null) {
        progress_bar!!.setVisibility(View.GONE)
      }
      val mClearAllChatInfo: ClearAllChatInfo? = GsonBuilder().create().fromJson(responseBody.toString(), ClearAllChatInfo::class.java)
      if (mClearAllChatInfo != null && mClearAllChatInfo.status == 1) {
        mChatData!!.clear()
        feedsUserChatNewAdapter!!.notifyDataSetChanged()
        if (fcrId.equals(mClearAllChatInfo.payload.fcrId, false)) {
          clearAllChatById(mClearAllChatInfo.payload.fcrId)
        }
        if (isDeleted) {
          finish()
        }
      }
    } catch (e: Exception) {
      if (progress_bar != null) {
        progress_bar!!.setVisibility(View.GONE)
      }
      e.printStackTrace()
    }
  }

  /**
   * Deletes the stored rows of the conversation once the observed list shows any.
   */
  public fun clearAllChatById(fcrId: String) {
    feedsChatViewModel.getChatById(fcrId).observe(this, Observer {
      if (it != null && it.isNotEmpty()) {
        feedsChatViewModel.deleteChatByFcrId(fcrId)
      }
    })
  }

  /**
   * Asks before clearing all messages. The answer goes to onClearChatAlertClick.
   */
  public fun clearChatAlert() {
    try {
      val dialogClickListener = DialogInterface.OnClickListener { di, which -> onClearChatAlertClick(this@FeedsUserChatListDetail, di, which) }
      val builder: AlertDialog.Builder = AlertDialog.Builder(this@FeedsUserChatListDetail, R.style.MyTimePickerDialogTheme)
      builder.setCancelable(false)
      builder.setMessage("Are you sure want to clear all messages?").setPositiveButton(this@FeedsUserChatListDetail.getResources().getString(R.string.yes), dialogClickListener)
          .setNegativeButton(this@FeedsUserChatListDetail.getResources().getString(R.string.no), dialogClickListener).show()
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  /**
   * Resets the stored unread count of this conversation, only when there is internet. A null fcrId
   * throws and is logged.
   */
  public fun clearUserOfflineCount() {
    try {
      val connected: Boolean = NetworkUtils.isInternetConnected(this@FeedsUserChatListDetail)
      if (connected) {
        feedsChatViewModel.updateChatCount(fcrId!!)
      }
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  /**
   * Routes all these views to onClick. initView must have found every one of them first.
   */
  public fun clickListenerAll() {
    iBtnScroll!!.setOnClickListener(this)
    attachment_icon!!.setOnClickListener(this)
    image_choose!!.setOnClickListener(this)
    video_choose!!.setOnClickListener(this)
    audio_choose!!.setOnClickListener(this)
    document_choose!!.setOnClickListener(this)
    location_choose!!.setOnClickListener(this)
    contact_choose!!.setOnClickListener(this)
    selEmoji!!.setOnClickListener(this)
    capture_image!!.setOnClickListener(this)
    replyMessage!!.setOnClickListener(this)
    toolbar_downloadfile!!.setOnClickListener(this)
    replyForward!!.setOnClickListener(this)
    close!!.setOnClickListener(this)
    deleteChat!!.setOnClickListener(this)
    imgCopy!!.setOnClickListener(this)
    followTxt!!.setOnClickListener(this)
  }

  /**
   * Copies the first selected message's text to the clipboard if it is a text message, then always
   * leaves selection mode and hides the copy button.
   */
  public fun copTextMessage() {
    try {
      if (selectedId != null) {
        if (selectedId!!.size > 0) {
          for (mlastData: FeedsUsersChatPayload in mChatData!!) {
            if (mlastData._id.equals(selectedId!!.get(0))) {
              val mselIndex: Int = mChatData!!.indexOf(mlastData)
              Log.d("PositionDaaaa ", "" + mChatData!!.indexOf(mlastData))
              if (!mChatData!!.get(mselIndex).payload.isNullOrEmpty()) {
                if (mChatData!!.get(mselIndex).type == 0) {
                  val message: String = mChatData!!.get(mselIndex).payload.toString().trim()
                  val clipboard: ClipboardManager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                  val clip: ClipData = ClipData.newPlainText("text", message)
                  clipboard.setPrimaryClip(clip)
                  Toast.makeText(this@FeedsUserChatListDetail, "Message copied", Toast.LENGTH_SHORT).show()
                }
              }
              break
            }
          }
        } else {
          SnackbarHelper.setMessage(SnackbarHelper.setView(this@FeedsUserChatListDetail), getString(R.string.code_not_copied))
        }
      }
      unSelectAllforDelete()
      toolbarCopyIcon(false)
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  /** Uploads the file at userPic as one multipart part, then sends it as a chat message. */
  private fun applyCreatebyes(userPic: String, parts: ArrayList<Uri?>, caption: String, activity: FeedsUserChatListDetail, position: Int) {
    try {
      parts.add(Uri.fromFile(File(userPic)))
      // Reads the whole file into memory as one part. position is passed on as the message type.
      val upload = arrayListOf(MediaHelpers.toMultiPartFile(userPic, File(userPic).readBytes()))
      activity.uploadImageToServer(upload, caption, position)
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  /**
   * Uploads a local file and sends it as a message of type position. The work goes through
   * runOnUiThread, so on the main thread it runs at once.
   */
  public fun createbyes(userPic: String, caption: String, position: Int) {
    var parts: ArrayList<Uri?> = ArrayList<Uri?>()
    runOnUiThread {
      applyCreatebyes(userPic, parts, caption, this, position)
    }
  }

  /**
   * Asks before deleting the conversation and the user from the list. The answer goes to
   * onDeleteChatAlertClick.
   */
  public fun deleteChatAlert() {
    try {
      val dialogClickListener =
          DialogInterface.OnClickListener { di, which -> onDeleteChatAlertClick(this@FeedsUserChatListDetail, di, which) }
      val builder: AlertDialog.Builder = AlertDialog.Builder(this@FeedsUserChatListDetail, R.style.MyTimePickerDialogTheme)
      builder.setCancelable(false)
      builder.setMessage("Are you sure want to delete all messages and user from list?").setPositiveButton(this@FeedsUserChatListDetail.getResources().getString(R.string.yes),
          dialogClickListener).setNegativeButton(this@FeedsUserChatListDetail.getResources().getString(R.string.no), dialogClickListener).show()
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  /**
   * Deletes the given message ids from the stored table. Errors are ignored.
   */
  public fun deleteChatByUser(chatId: ArrayList<String>) {
    try {
      if (mChatData != null && chatId.size > 0) {
        val chatKey: ArrayList<String> = ArrayList<String>()
        chatKey.addAll(chatId)
        feedsChatViewModel.deleteMultipleChatByID(chatKey, fcrId!!)
      }
    } catch (e: Exception) {
    }
  }

  /**
   * Handles the delete reply. It removes each returned id from the list (first match only), then
   * from storage, then redraws. Example: list a, b, c with ids a and c leaves b.
   */
  public fun deleteChatSuccess(responseBody: JSONObject) {
    try {
      val mDeleteForEveryOne: DeleteFeedsPayLoad? = GsonBuilder().create().fromJson<DeleteFeedsPayLoad>(responseBody.toString(), DeleteFeedsPayLoad::class.java)
      if (mDeleteForEveryOne != null && mDeleteForEveryOne.status == 1 && mDeleteForEveryOne.payload.size > 0) {
        var i: Int = 0
        while (i < mDeleteForEveryOne.payload.size) {
          val mId: String = mDeleteForEveryOne.payload.get(i) as String
          for (j in mChatData!!.indices) {
            if (mChatData!!.get(j)._id.equals(mId)) {
              mChatData!!.removeAt(j)
              break
            }
          }
          i++
        }
        deleteChatByUser(mDeleteForEveryOne.payload as ArrayList<String>)
        feedsUserChatNewAdapter!!.notifyDataSetChanged()
      }
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  /**
   * A touch that starts outside the open attachment menu closes it with the hide animation. The
   * touch is still delivered as usual.
   */
  public override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
    if (ev!!.getAction() == MotionEvent.ACTION_DOWN) {
      val outRect: Rect = Rect()
      attachmentLayout!!.getGlobalVisibleRect(outRect)
      if (attachmentLayout!!.getVisibility() == View.VISIBLE && !outRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
        showMenu(true)
      }
    }
    return super.dispatchTouchEvent(ev)
  }

  /**
   * Asks for the other user's profile. The reply goes to productdetailinfo.
   */
  public fun emitgetProdetail() {
    try {
      val moutGoingMessage: EventMessage = EventMessage()
      moutGoingMessage.setEventName("sio-fetch-user-info")
      moutGoingMessage.setMessageObject(PickzonAppUtils.retunrUserFeedInfo(toId!!))
      SocketManager.getInstance().send(moutGoingMessage.getMessageObject(), moutGoingMessage.getEventName())
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  /**
   * Tells the server this user has seen the conversation. Nothing is sent without fcrId. The reply
   * goes to realAllMessages.
   */
  public fun emitmessageAcknowlegde() {
    try {
      val moutGoingMessage: EventMessage = EventMessage()
      moutGoingMessage.setEventName("sio-feed-chat-acknowledge-message")
      if (fcrId != null) {
        moutGoingMessage.setMessageObject(PickzonAppUtils.retunrfeedMsgAcknowledge(fcrId!!, toId!!))
        SocketManager.getInstance().send(moutGoingMessage.getMessageObject(), moutGoingMessage.getEventName())
      }
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  /**
   * Follows the other user over HTTP. The reply goes to onFollowUserResponse.
   */
  public fun followUser() {
    var mAlertDialog: Dialog? = null
    runOnUiThread {
      try {
        mAlertDialog?.dismiss()
      } catch (e: Exception) {
        e.printStackTrace()
      }
    }
    val mHttpPostTask: HttpPostTask = HttpPostTask(this@FeedsUserChatListDetail, 0, getString(R.string.please_wait_msg),
        ResponseCallback { result -> onFollowUserResponse(this@FeedsUserChatListDetail, result) })
    mHttpPostTask.setConfig(ApiRequestUtils.buildUrlNew, "user/follow-user", ApiRequestUtils.passFollowedID(toId!!, mAlertDialog.toString()))
    mHttpPostTask.execute()
  }

  /**
   * Opens the friend picker with the selected ids so they can be forwarded.
   */
  public fun forwardedChatIntent() {
    val mChooseFriesList: Intent = Intent(this@FeedsUserChatListDetail, ForwardedChatFriendsList::class.java)
    mChooseFriesList.putExtra("fromType", "1")
    mChooseFriesList.putStringArrayListExtra("selectedId", selectedId!!)
    startActivityForResult(mChooseFriesList, REQUEST_CODE_FORWARD_MSG)
  }

    /**
     * Binds the views, shows the header from the chat list payload if there is one, and sets up
     * the list and the emoji keyboard. It then starts the local load through parseListoffline and
     * reads the stored user row.
     */
    fun initView() {
        try {
            imgCopy = findViewById(R.id.imgCopy)
            iBtnScroll = findViewById(R.id.iBtnScroll)
            iBtnScroll!!.visibility = View.GONE
            feedChatCountTextView = findViewById(R.id.feedChatCountTextView)
            feedChatCountTextView!!.visibility = View.GONE
            sessionManager = SessionManager.getInstance(this)
            linearGotoDetail = findViewById(R.id.linearGotoDetail)
            hintview = findViewById(R.id.hintview)
            status_textview = findViewById(R.id.status_textview)
            chatUserRecyclerView = findViewById(R.id.chatUserRecyclerView)
            sendMessage = findViewById(R.id.chat_edit_text1)
            sendButton = findViewById(R.id.enter_chat1)
            record = findViewById(R.id.record)
            record!!.setOnLongClickListener(this)
            // The long press starts recording, and this touch listener ends it on release.
            record!!.setOnTouchListener(audioRecordTouchListener)
            myChronometer = findViewById(R.id.chronometer)
            slidetocencel = findViewById(R.id.slidetocencel)
            capture_image = findViewById(R.id.capture_image)
            image_to = findViewById(R.id.image_to)
            selEmoji = findViewById(R.id.emojiButton)

            rootView = findViewById(R.id.mainRelativeLayout)
            // The emoji popup is tied to the root layout, the input and the emoji button.
            val emojiActions = EmojIconActions(this@FeedsUserChatListDetail, rootView, sendMessage, selEmoji)
            emojIcon = emojiActions
            emojiActions.setIconsIds(R.drawable.ic_action_keyboard, R.drawable.input_emoji)
            progress_bar = findViewById(R.id.chat_history_progress)
            back_image = findViewById(R.id.back_image)
            extraViewModel = AccountViewModel()
             viewStatus = findViewById(R.id.viewStatus)
            linearStatusShown = findViewById(R.id.linearStatusShown)
            blockstatus = findViewById(R.id.blockstatus)
            linearblockstatus = findViewById(R.id.linearblockstatus)
            user_profile_image = findViewById(R.id.user_profile_image)
            menu_layout = findViewById(R.id.menu_layout)
            bottomlayout = findViewById(R.id.bottomlayout)
            username = findViewById(2131366076)
            chatCountTextView = findViewById(R.id.chatCountTextView)
            attachment_icon = findViewById(R.id.attachment_icon)
            attachmentLayout = findViewById(R.id.menu_attachments)
            image_choose = findViewById(R.id.image_choose)
            video_choose = findViewById(R.id.video_choose)
            audio_choose = findViewById(R.id.audio_choose)
            document_choose = findViewById(R.id.document_choose)
            location_choose = findViewById(R.id.location_choose)
            contact_choose = findViewById(R.id.contact_choose)
            r1messagetoreplay = findViewById(R.id.r1messagetoreplay)
            replyMessage = findViewById(R.id.replyMessage)
            replyMessage!!.visibility = View.VISIBLE
            close = findViewById(R.id.close)
            toolbar_downloadfile = findViewById(R.id.toolbar_downloadfile)
            toolbar_downloadfile!!.visibility = View.INVISIBLE
            Ifname = findViewById(R.id.Ifname)
            message_old = findViewById(R.id.message)
            messagesetmedio = findViewById(R.id.messagesetmedio)
            videoimage = findViewById(R.id.videoimage)
            cameraphoto = findViewById(R.id.cameraphoto)
            audioimage = findViewById(R.id.audioimage)
            personimage = findViewById(R.id.personimage)
            Documentimage = findViewById(R.id.Documentimage)
            sentimage = findViewById(R.id.sentimage)
            ivLocation = findViewById(R.id.ivLocation)
            message_old!!.setTextColor(resources.getColor(R.color.title))

            // The payload is only set when the screen was opened with a chatList extra; otherwise
            // productdetailinfo fills the header later.
            if (feedChatUserInfoPayload!=null)
            {
                if (feedChatUserInfoPayload!!.name != null && feedChatUserInfoPayload!!.name!!.isNotEmpty()){
                    username!!.text = feedChatUserInfoPayload!!.name
                }else
                {
                    username!!.text = feedChatUserInfoPayload!!.pickzonId
                }
                Glide.with(this)
                    .load(feedChatUserInfoPayload!!.profilePic)

                    .placeholder(R.drawable.ic_profile_placeholder)
                    .circleCrop().into(user_profile_image!!)
                feedChatUserInfoPayload!!.celebrity
                // A celebrity value above 0 shows the badge; otherwise the badge stays hidden.
                if (feedChatUserInfoPayload!!.celebrity > 0) {
                    MediaHelpers.setUserBadgeStatus(feedChatUserInfoPayload!!.celebrity,verifyImageView)
                } else {
                    verifyImageView!!.visibility = View.GONE
                }
            }

            replyForward = findViewById(R.id.replyForward)
            replyForward!!.visibility = View.GONE
            deleteChat = findViewById(R.id.deleteChat)
            mLayoutManagerMain = LinearLayoutManager(this)
            chatUserRecyclerView?.layoutManager = mLayoutManagerMain
            // pageNumber is still 0 when onCreate calls this, so the profile request comes from
            // initSock instead.
            if (pageNumber == 1) {
                emitgetProdetail()
            }

            // Creates the adapter and mChatData before any stored rows or socket replies can be
            // added.
            parseListoffline()
            getUserOfflineDetail()
            clickListenerAll()
            emojIcon!!.addEmojiconEditTextList()
            val isNetworkAvailable: Boolean = NetworkUtils.isInternetConnected(this@FeedsUserChatListDetail)
            // Only redraws the list, and only when online.
            if (isNetworkAvailable) {offlineChatSendToServer() }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Shows the delete prompt. When ownermessage is true and no selected message is from another
     * sender, it offers Delete for everyone and Delete for me. Otherwise it shows a single Delete
     * button.
     */
    fun foundDeletetDialog(selectedId: ArrayList<String>, ownermessage: Boolean) {
        try {
            var boolean = ownermessage
            val deleteMessageDialog = DeleteMessageDialog()
            deleteMessageDialog.setMessage("Are you sure want to delete this message?")
            if (boolean && !isowndeleteMessage) {
                deleteMessageDialog.setEveryOneButtonText(getString(R.string.delete_everyone))
                deleteMessageDialog.setForMeButtonText(getString(R.string.delete_forme))
            } else {
                deleteMessageDialog.setEveryOneButtonText("")
                deleteMessageDialog.setForMeButtonText(getString(R.string.Delete))
            }
            deleteMessageDialog.setCancelButtonText("Cancel")
            deleteMessageDialog.isCancelable = false
            deleteMessageDialog.setDeleteDialogCloseListener(DeleteChatOptionListener(deleteMessageDialog, this@FeedsUserChatListDetail,
                boolean,
                selectedId))
            deleteMessageDialog.show(
                this.supportFragmentManager,
                "Delete alert"
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Runs the stored conversation id lookup on the UI thread.
     */
    fun getFCRIDOFFline(userId: String) {
       runOnUiThread { onGetFcridOfflineStarted(this, userId) }
    }



    /**
     * Creates the layout manager on first use.
     */
    fun getLayoutManagerNew(): LinearLayoutManager {
        if (mLayoutManagerMain == null) {
            mLayoutManagerMain = LinearLayoutManager(this)
        }
        return mLayoutManagerMain as LinearLayoutManager
    }


    /**
     * Opens the other user's profile. It needs both the profile and a conversation id; otherwise
     * it shows an error.
     */
    fun gotoDetail(){
        if (feedChatUserInfoPayload!=null && fcrId!=null) {
            val intent = Intent(applicationContext, ProfileActivity::class.java)
            intent.putExtra("firstname", feedChatUserInfoPayload!!.name.toString())
            intent.putExtra("followed_Id", feedChatUserInfoPayload!!.userId)
            startActivity(intent)
        }
        else
        {
            SnackbarHelper.setMessage(SnackbarHelper.setView(this),getString(R.string.went_wrong_message))
        }
    }


    /**
     * Hides the keyboard of the focused view, or of a fresh view when nothing has focus, and turns
     * typing off.
     */
    fun hideSoftKeyboard(activity: Activity) {
        val inputMethodManager: InputMethodManager =getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        var view: View? = activity.getCurrentFocus()
        if (view == null) {
            view = View(activity)
        }
        sendTypeEvent(false)
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)


    }

    /**
     * Starts the server load. When opened from a background notification (noti_type "bg", compared
     * case-sensitively), it waits for the socket to connect through oberserView and then clears
     * noti_type, so later calls take the other path. Otherwise it loads page 1 at once.
     */
    fun initSock() {
        if (noti_type.equals("bg", ignoreCase = false)) {
            if (!SocketManager.getInstance().isConnected) {
                progressIndicator!!.visibility = View.VISIBLE
            }
            IsOpenedfromBacked = true
            oberserView()
            noti_type = ""
        } else {
            pageNumber = 1
            // The profile (requestedUser, sendMedia, block state) as on a connect (onMessageEventLambda17).
            emitgetProdetail()
            getUserList()
            checkUserSatus()

        }
    }

    /**
     * Stores each message as a row of the local chat table, turning nested objects into JSON text
     * and leaving empty text when absent. isBottomChatSeen sets IsSent to 1. isParseToAdapter
     * prunes stored rows after the last one is added. An empty list stores and prunes nothing.
     */
    fun insertChatToDB(feedsUsersList: List<FeedsUsersChatPayload>, isBottomChatSeen: Boolean = false,
                               isParseToAdapter: Boolean = false) {
        for (i in 0 until feedsUsersList.size) {
            val model = feedsUsersList[i]
            val list = model.media

            if (list!=null) {
                if (list.size>0) {
                    val mediaInfo = list[0]
                    mediaInfo.url
                    mediaInfo.thumbUrl
                }
            }

            val contactDetails = model.contactDetails
            if (contactDetails!=null){
                contactDetails.mobileNumber
                contactDetails.name

            }

            // Reply details are stored only when they carry a messageId.
            var replyDetails=""
            if (model.replyDetails!=null){
                if (model.replyDetails!!.messageId.isNullOrEmpty())
                {
                    replyDetails = ""
                }else{
                    val s1 = Gson()
                    replyDetails=s1.toJson(model.replyDetails)
                }
            }


            // This variable holds the media list JSON and goes into the media column.
            // mediaListData below holds the contact and goes into contacts.
            var contactDetailsData=""
            if (model.media!=null){
                if (list!!.size>0) {
                    val s1 = Gson()
                    contactDetailsData=s1.toJson(model.media)

                }}

            // A contact is stored only when both name and number are non-empty.
            var mediaListData=""
            if (model.contactDetails!=null){
                if (!contactDetails!!.name.isNullOrEmpty() && !contactDetails.mobileNumber.isNullOrEmpty()) {
                    val s1 = Gson()
                    mediaListData=s1.toJson(model.contactDetails)
                }
            }

            // A location is stored only when it has an image, and story data only when it has a
            // storyId.
            var locationDataShare=""
            if (model.location!=null){
                if (!model.location!!.image.isNullOrEmpty()) {
                    val s1 = Gson()
                    locationDataShare=s1.toJson(model.location)
                }
            }

            var storyReplyData=""
            if (model.storyData!=null){
                if (!model.storyData!!.storyId.isNullOrEmpty()) {
                    val s1 = Gson()
                    storyReplyData=s1.toJson(model.storyData)
                }
            }


            // Every row is tied to toId as chatUserId, whichever side sent it.
            val modelTable = FeedsChatTable(
                id = 0,
                _id = model._id,
                createdAt = model.createdAt,
                fcrId = model.fcrId,
                messageForward = model.messageForward,
                messageStatus = model.messageStatus,
                payload = model.payload,
                receiverId = model.receiverId,
                senderId = model.senderId,
                status = model.status,
                timeStamp = model.timeStamp,
                type = model.type,
                messageType = model.messageType,
                media = contactDetailsData,
                contacts= mediaListData,
                location = locationDataShare,
                replyId = model.reply,
                replyDetails = replyDetails,
                chatUserId = toId,
                IsSent = if (isBottomChatSeen) 1 else 0,
                storyData = storyReplyData,
            )
                feedsChatViewModel.addChatToDB(modelTable)
            // Pruning runs once, after the last row of the batch.
            if (isParseToAdapter && i == feedsUsersList.size - 1)
            {
                deleteExtraChat()
                AppLogger.d("PrintLoooo","finishedddd Yess")

            }
        }
    }





    /**
     * Returns true when media access is granted. From Android 13 it asks for image, video and
     * audio reading plus camera under code 1; before that it uses requestPermission. While asking
     * it returns false, so the user has to tap again after granting.
     */
    fun isPermission(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (hasPermissions(this, ClipsNewFragment.PERMISSIONSFOR33)) {
                true
            } else {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_VIDEO,
                        Manifest.permission.READ_MEDIA_AUDIO,
                        Manifest.permission.CAMERA
                    ), 1
                )
                false
            }
        } else {
            if (hasPermissions(this, ClipsNewFragment.PERMISSIONS)) {
                true
            } else {
                requestPermission()
                false
            }
        }
    }

    /**
     * Works the same way for voice recording: from Android 13 it checks microphone and media
     * reading, before that storage and microphone.
     */
    fun isPermissionAudio(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (hasPermissions(this, ClipsNewFragment.PERMISSIONSFOR33Audio)) {
                true
            } else {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_VIDEO
                    ), 1
                )
                false
            }
        } else {
            if (checkAudioRecordPermission()) {
                true
            } else {
                requestAudioRecordPermission()
                false
            }
        }
    }

    /**
     * Returns true when contacts access is granted; otherwise it asks and returns false.
     */
    fun isPermissionContacts(): Boolean {
        return if (hasPermissions(this, ClipsNewFragment.PERMISSIONSContacts)) {
            true
        } else {
            requestPermissionContacts()
            false
        }
    }

    /**
     * Returns true when location access is granted; otherwise it asks and returns false.
     */
    fun isPermissionLocation(): Boolean {
        return if (hasPermissions(this, ClipsNewFragment.PERMISSIONSLocation)) {
            true
        } else {
            requestPermissionLocation()
            false
        }
    }

    /**
     * After 600 ms, or 800 ms when this screen is the task root, a runnable removes itself and
     * clears myRunnable.
     */
    fun loadFromback() {
        var millisSec: Long = 600
        if (isTaskRoot) {
            millisSec = 800
        }
        var handler = Handler()
        myRunnable = object : Runnable {
            override fun run() {
                handler.removeCallbacks(this)
                myRunnable = null
            }
        }
        handler.postDelayed(myRunnable!!, millisSec)
    }

    /**
     * Adds a scroll listener that tracks whether the newest row is in view and requests the next
     * older page when the top is reached.
     */
    fun loadManageScroll(layoutManager: LinearLayoutManager) {
        chatUserRecyclerView?.apply {
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)

                    // canScrollVertically(1) returning false means the list is at its bottom, so
                    // the jump button hides and the unread count resets.
                    if (!recyclerView.canScrollVertically(1)) {
                        // Last item is completely visible
                        isLastIndex = true
                        showScrollButton(false)
                        tempCount = 0
                        AppLogger.d("findLastCompletelyVisibleItem", "Lasssst")
                    } else {
                        // Last item is not completely visible
                        isLastIndex = false
                        showScrollButton(true)
                    }

                    // Paging is checked only once scrolling has stopped.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val firstVisibleItemPosition =
                            layoutManager.findFirstCompletelyVisibleItemPosition()
                        val lastVisibleItemPosition =
                            layoutManager.findLastCompletelyVisibleItemPosition()
                        // The top row must be fully visible while the last row is not, which
                        // leaves out a list short enough to fit on screen.
                        if (firstVisibleItemPosition == 0 && lastVisibleItemPosition != layoutManager.itemCount - 1) {
                            // Top of the list is reached
                            Log.d(
                                "TAG",
                                "PagECounrttt......$lastScrollIndex paappapa$pageNumber"
                            )
                            // Example: at pageNumber 1 of 3 it requests page 2, then blocks
                            // further requests until the reply clears isLoading.
                            if (pageNumber < totalPageCount!! && !isLoading) {
                                ++pageNumber
                                isLoading = true
                                // Remembers where the top was so the view can return near it after
                                // older rows are added.
                                lastScrollIndex = layoutManager.findFirstVisibleItemPosition()
                                getUserList()
                            }
                        }
                    }
                }

                @SuppressLint("LongLogTag")
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val visibleItemCount: Int = layoutManager.childCount
                    val totalItemCount = layoutManager.itemCount
                    val firstVisibleItemPosition: Int =
                        layoutManager.findFirstVisibleItemPosition()
                    val lastCompletelyVisibleItemPosition =
                        layoutManager.findLastCompletelyVisibleItemPosition()

                    // Check if the last item is visible
                    if (visibleItemCount + firstVisibleItemPosition >= totalItemCount) {
                        if (firstVisibleItemPosition == 0) {
                            // User has scrolled to the top
                            Log.e(
                                "TAG",
                                "PagECounrttt===" + pageNumber + "=====" + totalPageCount
                            )
                            if (pageNumber < totalPageCount!! && !isLoading) {
                                ++pageNumber
                                isLoading = true
                            }
                        }
                    }
                }

            })
        }
    }


    /**
     * Merges stored rows into the list on restart, on the UI thread.
     */
    fun loadnewOffData(feedsChatTable: List<FeedsChatTable>) {
        runOnUiThread {
            // Older rows are prepended at index 0, so the list keeps chronological order with the
            // newest rows at the bottom.
            // Rows already in the list are skipped.
            val newRows = feedsChatTable.filter { row -> mChatData.none { it._id == row._id } }
            mChatData?.addAll(0, updateOfflineChatToList(newRows))
            (chatUserRecyclerView!!.layoutManager as LinearLayoutManager).stackFromEnd = true
            // After the redraw, the paging guard opens again and the view returns close to the
            // saved position.
            feedsUserChatNewAdapter?.notifyDataSetChanged()
            isLoading = false
            Log.d("mamamamm", "dkdkdkdkdkdkdkdkdkk......" + mChatData?.size)
            Log.d("mamamamm", "dkdkdkdkdkdkdkdkdkk......$isLoading")
            chatUserRecyclerView?.scrollToPosition(lastScrollIndex - 1)
        }
    }

    /**
     * Logs text in 3000-character pieces: 7000 characters log as 3000, 3000 and 1000.
     */
    fun logLargeString(str: String) {
        if (str.length > 3000) {
            AppLogger.d(" PickZOnLogg", str.substring(0, 3000))
            logLargeString(str.substring(3000))
        } else {
            AppLogger.d(" PickZOnLogg", str)
        }
    }


    /**
     * Creates a new empty mChatData and the adapter over it. parseListoffline calls it once,
     * before any rows are loaded.
     */
    fun manageAdapter() {
        mChatData = ArrayList()
        feedsUserChatNewAdapter = FeedsUserChatAdapter(this, mChatData)

        chatUserRecyclerView?.adapter = feedsUserChatNewAdapter

        feedsUserChatNewAdapter!!.setChatListItemClickListener(object :
            FeedsUserChatAdapter.OnChatItemClickListener {
            // A long press enters selection mode for message bubbles. For media and document
            // bubbles it also offers download through setClickedView.
            override fun onItemLongClick(
                view: View?,
                position: Int,
                chatId: String,
                feedsUsersChatPayload: FeedsUsersChatPayload
            ) {

                // Without a requested user, a long click only clears the selection
                if (requestedUser == 0) {
                    unSelectAllforDelete()
                } else {
                    // The download and copy buttons are reset first; the matching branch below
                    // shows what applies to this bubble.
                    toolbarFileSave(false)
                    toolbarCopyIcon(false)
                    feedsPayloadClicked = FeedsUsersChatPayload()
                    isShowDownload = false
                    feedsPayloadClicked = feedsUsersChatPayload

                    // This check stands apart from the chain below, so this view id still goes
                    // through the else-if tests afterwards.
                    if (view!!.id == R.id.send_text_message_normal_layout) {
                        feedsUsersChatPayload.isSelected = true
                        imgCopy!!.visibility = View.VISIBLE
                        selectAllforDelete()
                    }
                    if (view.id == R.id.send_Text_message) {
                        feedsUsersChatPayload.isSelected = true
                        imgCopy!!.visibility = View.VISIBLE
                        selectAllforDelete()
                    } else if (view.id == R.id.receiver_normal_message_layout) {
                        feedsUsersChatPayload.isSelected = true
                        imgCopy!!.visibility = View.VISIBLE
                        selectAllforDelete()
                    } else if (view.id == R.id.sender_image_fragment_layout) {
                        feedsUsersChatPayload.isSelected = true
                        setClickedView(feedsUsersChatPayload)
                        selectAllforDelete()
                    } else if (view.id == R.id.top_crop_imageview) {
                        feedsUsersChatPayload.isSelected = true
                        setClickedView(feedsUsersChatPayload)
                        selectAllforDelete()
                    } else if (view.id == R.id.receiver_top_crop_imageview) {
                        feedsUsersChatPayload.isSelected = true
                        setClickedView(feedsUsersChatPayload)
                        selectAllforDelete()
                    } else if (view.id == R.id.send_text_replay_message) {
                        feedsUsersChatPayload.isSelected = true
                        selectAllforDelete()
                    } else if (view.id == R.id.receiver_replay_message_main_layout) {
                        feedsUsersChatPayload.isSelected = true
                        selectAllforDelete()
                    } else if (view.id == R.id.video_sender_image) {
                        feedsUsersChatPayload.isSelected = true
                        setClickedView(feedsUsersChatPayload)
                        selectAllforDelete()
                    } else if (view.id == R.id.video_receiver_top_crop_imageview) {
                        feedsUsersChatPayload.isSelected = true
                        setClickedView(feedsUsersChatPayload)
                        selectAllforDelete()
                    } else if (view.id == R.id.frame_contact_send) {
                        feedsUsersChatPayload.isSelected = true
                        selectAllforDelete()
                    } else if (view.id == R.id.contact_receive_frame_layout) {
                        feedsUsersChatPayload.isSelected = true
                        selectAllforDelete()
                    } else if (view.id == R.id.senter_location_map_image) {
                        feedsUsersChatPayload.isSelected = true
                        selectAllforDelete()
                    } else if (view.id == R.id.receive_location_frame_layout) {
                        feedsUsersChatPayload.isSelected = true
                        selectAllforDelete()
                    } else if (view.id == R.id.document_layout) {
                        feedsUsersChatPayload.isSelected = true
                        setClickedView(feedsUsersChatPayload)
                        selectAllforDelete()
                    } else if (view.id == R.id.document_main_receive_layout) {
                        feedsUsersChatPayload.isSelected = true
                        setClickedView(feedsUsersChatPayload)
                        selectAllforDelete()
                    }
                }
            }

            // A tap on a bubble mostly toggles its selection and lets showCount update the
            // toolbar. A few views always select and enter selection mode, and story replies open
            // the story.
            override fun onItemClick(
                view: View?,
                position: Int,
                chatId: String,
                feedsUsersChatPayload: FeedsUsersChatPayload
            ) {

                if (view!!.id == R.id.recieved_message_main_layout) {
                    if (!feedsUsersChatPayload.isSelected) {
                        feedsUsersChatPayload.isSelected = true
                    } else {
                        feedsUsersChatPayload.isSelected = false
                    }
                    // showCount rebuilds selectedId from the flags and leaves selection mode when
                    // none remain.
                    showCount()
                    notifyFeedsAdapterChanged()

                } else if (view.id == R.id.sent_message_main_layout) {
                    if (!feedsUsersChatPayload.isSelected) {
                        feedsUsersChatPayload.isSelected = true
                    } else {
                        feedsUsersChatPayload.isSelected = false
                    }
                    showCount()
                    notifyFeedsAdapterChanged()
                } else if (view.id == R.id.send_text_message_normal_layout) {
                    feedsUsersChatPayload.isSelected = true
                    selectAllforDelete()
                } else if (view.id == R.id.send_Text_message) {
                    if (!feedsUsersChatPayload.isSelected) {
                        feedsUsersChatPayload.isSelected = true
                    } else {
                        feedsUsersChatPayload.isSelected = false
                    }
                    showCount()
                    notifyFeedsAdapterChanged()
                } else if (view.id == R.id.receiver_normal_message_layout) {
                    feedsUsersChatPayload.isSelected = true
                    selectAllforDelete()
                } else if (view.id == R.id.image_send_layout) {
                    if (!feedsUsersChatPayload.isSelected) {
                        feedsUsersChatPayload.isSelected = true
                    } else {
                        feedsUsersChatPayload.isSelected = false
                    }
                    showCount()
                    notifyFeedsAdapterChanged()
                } else if (view.id == R.id.top_crop_imageview) {
                    if (!feedsUsersChatPayload.isSelected) {
                        feedsUsersChatPayload.isSelected = true
                    } else {
                        feedsUsersChatPayload.isSelected = false
                    }
                    showCount()
                    notifyFeedsAdapterChanged()
                } else if (view.id == R.id.sender_image_fragment_layout) {
                    feedsUsersChatPayload.isSelected = true
                    selectAllforDelete()
                } else if (view.id == R.id.image_received_layout) {
                    if (!feedsUsersChatPayload.isSelected) {
                        feedsUsersChatPayload.isSelected = true
                    } else {
                        feedsUsersChatPayload.isSelected = false
                    }
                    showCount()
                    notifyFeedsAdapterChanged()
                } else if (view.id == R.id.receiver_top_crop_imageview) {
                    if (!feedsUsersChatPayload.isSelected) {
                        feedsUsersChatPayload.isSelected = true
                    } else {
                        feedsUsersChatPayload.isSelected = false
                    }
                    showCount()
                    notifyFeedsAdapterChanged()
                } else if (view.id == R.id.video_sender_image) {
                    feedsUsersChatPayload.isSelected = true
                    selectAllforDelete()
                } else if (view.id == R.id.video_send_layout) {
                    if (!feedsUsersChatPayload.isSelected) {
                        feedsUsersChatPayload.isSelected = true
                    } else {
                        feedsUsersChatPayload.isSelected = false
                    }
                    showCount()
                    notifyFeedsAdapterChanged()
                } else if (view.id == R.id.video_chat_received_layout) {
                    if (!feedsUsersChatPayload.isSelected) {
                        feedsUsersChatPayload.isSelected = true
                    } else {
                        feedsUsersChatPayload.isSelected = false
                    }
                    showCount()
                    notifyFeedsAdapterChanged()
                } else if (view.id == R.id.receiver_top_crop_imageview) {
                    if (!feedsUsersChatPayload.isSelected) {
                        feedsUsersChatPayload.isSelected = true
                    } else {
                        feedsUsersChatPayload.isSelected = false
                    }
                    showCount()
                    notifyFeedsAdapterChanged()
                } else if (view.id == R.id.image_received_layout) {
                    if (!feedsUsersChatPayload.isSelected) {
                        feedsUsersChatPayload.isSelected = true
                    } else {
                        feedsUsersChatPayload.isSelected = false
                    }
                    showCount()
                    notifyFeedsAdapterChanged()
                } else if (view.id == R.id.frame_contact_send) {
                    if (!feedsUsersChatPayload.isSelected) {
                        feedsUsersChatPayload.isSelected = true
                    } else {
                        feedsUsersChatPayload.isSelected = false
                    }
                    showCount()
                    notifyFeedsAdapterChanged()
                } else if (view.id == R.id.contact_send_layout) {
                    if (!feedsUsersChatPayload.isSelected) {
                        feedsUsersChatPayload.isSelected = true
                    } else {
                        feedsUsersChatPayload.isSelected = false
                    }
                    showCount()
                    notifyFeedsAdapterChanged()
                } else if (view.id == R.id.contact_receive_frame_layout) {
                    if (!feedsUsersChatPayload.isSelected) {
                        feedsUsersChatPayload.isSelected = true
                    } else {
                        feedsUsersChatPayload.isSelected = false
                    }
                    showCount()
                    notifyFeedsAdapterChanged()
                } else if (view.id == R.id.contact_received_layout) {
                    if (!feedsUsersChatPayload.isSelected) {
                        feedsUsersChatPayload.isSelected = true
                    } else {
                        feedsUsersChatPayload.isSelected = false
                    }
                    showCount()
                    notifyFeedsAdapterChanged()
                } else if (view.id == R.id.senter_location_map_image) {
                    if (!feedsUsersChatPayload.isSelected) {
                        feedsUsersChatPayload.isSelected = true
                    } else {
                        feedsUsersChatPayload.isSelected = false
                    }
                    showCount()
                    notifyFeedsAdapterChanged()
                } else if (view.id == R.id.location_send_layout) {
                    if (!feedsUsersChatPayload.isSelected) {
                        feedsUsersChatPayload.isSelected = true
                    } else {
                        feedsUsersChatPayload.isSelected = false
                    }
                    showCount()
                    notifyFeedsAdapterChanged()
                } else if (view.id == R.id.receive_location_map_image) {
                    if (!feedsUsersChatPayload.isSelected) {
                        feedsUsersChatPayload.isSelected = true
                    } else {
                        feedsUsersChatPayload.isSelected = false
                    }
                    showCount()
                    notifyFeedsAdapterChanged()
                } else if (view.id == R.id.location_received_layout) {
                    if (!feedsUsersChatPayload.isSelected) {
                        feedsUsersChatPayload.isSelected = true
                    } else {
                        feedsUsersChatPayload.isSelected = false
                    }
                    showCount()
                    notifyFeedsAdapterChanged()
                } else if (view.id == R.id.document_send_layout) {
                    if (!feedsUsersChatPayload.isSelected) {
                        feedsUsersChatPayload.isSelected = true
                    } else {
                        feedsUsersChatPayload.isSelected = false
                    }
                    showCount()
                    notifyFeedsAdapterChanged()
                } else if (view.id == R.id.document_layout) {
                    if (!feedsUsersChatPayload.isSelected) {
                        feedsUsersChatPayload.isSelected = true
                    } else {
                        feedsUsersChatPayload.isSelected = false
                    }
                    showCount()
                    notifyFeedsAdapterChanged()
                } else if (view.id == R.id.document_receiver_layout) {
                    if (!feedsUsersChatPayload.isSelected) {
                        feedsUsersChatPayload.isSelected = true
                    } else {
                        feedsUsersChatPayload.isSelected = false
                    }
                    showCount()
                    notifyFeedsAdapterChanged()
                } else if (view.id == R.id.document_received_layout) {
                    if (!feedsUsersChatPayload.isSelected) {
                        feedsUsersChatPayload.isSelected = true
                    } else {
                        feedsUsersChatPayload.isSelected = false
                    }
                    showCount()
                    notifyFeedsAdapterChanged()
                } else if (view.id == R.id.send_text_replay_message) {
                    if (!feedsUsersChatPayload.isSelected) {
                        feedsUsersChatPayload.isSelected = true
                    } else {
                        feedsUsersChatPayload.isSelected = false
                    }
                    showCount()
                    notifyFeedsAdapterChanged()
                } else if (view.id == R.id.sent_message_main_layout) {
                    if (!feedsUsersChatPayload.isSelected) {
                        feedsUsersChatPayload.isSelected = true
                    } else {
                        feedsUsersChatPayload.isSelected = false
                    }
                    showCount()
                    notifyFeedsAdapterChanged()
                } else if (view.id == R.id.receiver_replay_message_main_layout) {
                    if (!feedsUsersChatPayload.isSelected) {
                        feedsUsersChatPayload.isSelected = true
                    } else {
                        feedsUsersChatPayload.isSelected = false
                    }
                    showCount()
                    notifyFeedsAdapterChanged()
                }
                // show complete story
                else if (view.id == R.id.receiver_replay_message_main_layout_story) {
                    // Story reply bubbles load the story feed for the story id. A reply without
                    // story data throws and is logged.
                    try {
                        if (!feedsUsersChatPayload.storyData!!.storyId.isNullOrEmpty()) {
                            callAllStoriesList(feedsUsersChatPayload.storyData!!.storyId)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                //show complete story
                else if (view.id == R.id.send_text_replay_message_story) {
                    try {
                        if (!feedsUsersChatPayload.storyData!!.storyId.isNullOrEmpty()) {
                            callAllStoriesList(feedsUsersChatPayload.storyData!!.storyId)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                else if (view.id == R.id.video_receiver_top_crop_imageview) {
                    if (!feedsUsersChatPayload.isSelected) {
                        feedsUsersChatPayload.isSelected = true
                    } else {
                        feedsUsersChatPayload.isSelected = false
                    }
                    showCount()
                    notifyFeedsAdapterChanged()
                } else if (view.id == R.id.recieved_message_main_layout_reply) {
                    if (!feedsUsersChatPayload.isSelected) {
                        feedsUsersChatPayload.isSelected = true
                    } else {
                        feedsUsersChatPayload.isSelected = false
                    }

                    showCount()
                    notifyFeedsAdapterChanged()

                }

            }
        })

    }

    // Scrolls to the message that the given reply refers to, searching from the newest one
    fun moveReply(feedChatSentResponse: FeedsUsersChatPayload) {
        // Searches from the newest message; nothing scrolls when the quoted message is not in the
        // loaded list.
        var i = mChatData.size - 1
        while (i >= 0) {
            if (mChatData[i]._id.equals(feedChatSentResponse.reply)) {
                chatUserRecyclerView?.smoothSnapToPosition(i)
                break
            }
            i--
        }
    }

    /**
     * Called by the connectivity receiver. When the network returns, pending rows are marked sent;
     * when it is lost, a notice shows.
     */
    override fun networkAvailable(available: Boolean) {
        if (available) {
            isNetwork = true
            internetConnectSendMessage()
        } else {
            isNetwork = false
            SnackbarHelper.setMessage(
                SnackbarHelper.setView(this),
                getString(R.string.offline_internet)
            )
        }
    }


    /**
     * Handles the pickers' results. Each branch matches a request code used in onClick.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Image picker: pathlist alternates file item and caption, for example [file0, caption0,
        // file1, caption1].
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK && null != data) {
            try {
                noNeedRefresh = true
                val bundle = data.extras
                try {
                    val pathList =
                        bundle!!.getSerializable("pathlist") as ArrayList<*>?
                    if (pathList != null) {
                        var timerHandler = Handler()
                        // Shared by all runs, so a later run goes on where the last one stopped
                        var count = 0
                        val runnable = Runnable {
                            // One run sends every pair, stepping count by 2. The reposts made
                            // while pairs remain find count past the end and do nothing.
                            while (count < pathList.size) {
                                val item = pathList[count] as SendingMessageFile
                                var caption = ""
                                try {
                                    // A list ending in a file item gets an empty caption.
                                    caption = pathList[count + 1] as String
                                } catch (e: IndexOutOfBoundsException) {
                                    caption = ""
                                }
                                // When both path fields are empty, the gallery helper is asked for
                                // a path.
                                if (TextUtils.isEmpty(item.filepath) && TextUtils.isEmpty(
                                        item.filePath
                                    )
                                ) {
                                    try {
                                        if (item.filePath != null) {
                                            val originalfile =
                                                ScimboImageGalleryUtil.getOriginalfile(
                                                    this,
                                                    item.filepath
                                                )
                                            if (item.filePath.equals(
                                                    ""
                                                ) && (item.filepath != "")
                                            ) {
                                                item.filePath = originalfile
                                            }
                                        }
                                    } catch (e1: Exception) {
                                        e1.printStackTrace()
                                    }
                                }
                                createbyes(item.filepath, caption, 1)
                                count += 2
                                if ((count.toFloat()) < pathList.size.toFloat())
                                    // Reposts after 10 * 5 = 50 ms; the first run starts after 10
                                    // * 60 = 600 ms.
                                    timerHandler.postDelayed(myRunnable!!, 10 * 5.toLong())
                            }
                        }
                        myRunnable = runnable
                        timerHandler.postDelayed(runnable, 10 * 60.toLong())
                    }
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        } else if (requestCode == RESULT_LOAD_VIDEO && resultCode == RESULT_OK) {
            noNeedRefresh = true
            var pathList: ArrayList<*>? = ArrayList<Any?>()
            val bundle = data!!.extras
            try {
                pathList = bundle!!.getSerializable("pathlist") as ArrayList<*>?
                if (pathList != null) {
                    hideImageLoader = true
                    var timerHandler = Handler()
                    // Shared by all runs, so a later run goes on where the last one stopped
                    var count = 0
                    val runnable = Runnable {
                        while (count < pathList!!.size) {
                            val item = pathList!![count] as SendingMessageFile
                            var caption = ""
                            try {
                                caption = pathList!![count + 1] as String
                            } catch (e: IndexOutOfBoundsException) {
                                caption = ""
                            }

                            // Null fields become empty text so the checks and the File below do
                            // not fail on null.
                            if (item.receiverId == null) {
                                item.receiverId = ""
                            }
                            if (item.filepath == null) {
                                item.filepath = ""
                            }
                            if (item.filePath == null) {
                                item.filePath = ""
                            }
                            var file = File(item.filepath)
                            // With both paths empty it queries the content provider and looks for
                            // the file in the shared Movies folder, resolving its path through a
                            // provider URI. If that file is not there, it reads any column whose
                            // name contains _data.
                            if (TextUtils.isEmpty(item.filepath) && TextUtils.isEmpty(
                                    item.filePath
                                )
                            ) {
                                val contentProvider = arrayOf(
                                    MediaStore.Video.Media.DATA,
                                    MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                                    MediaStore.Video.Media.DATE_TAKEN,
                                    MediaStore.Video.Media.MIME_TYPE
                                )
                                val cursor =
                                    item.filepath?.let {
                                        this.contentResolver.query(
                                            Uri.parse(it),
                                            contentProvider,
                                            null,
                                            null,
                                            BaseColumns._ID + " DESC"
                                        )
                                    }
                                try {
                                if (cursor != null && cursor.moveToFirst()) {
                                    file = Environment.getExternalStoragePublicDirectory(
                                        Environment.DIRECTORY_MOVIES
                                    )

                                    file = File(file.toString() + "/" + item.filepath)
                                    if (file.exists()) {
                                        val contentUri = FileProvider.getUriForFile(
                                            this,
                                            BuildConfig.APPLICATION_ID + ".provider",
                                            file
                                        )
                                        item.setFilepath(
                                            RealPathUtil.getRealPath(
                                                this,
                                                contentUri
                                            )
                                        )
                                    } else {
                                        val strArray = cursor.columnNames
                                        for (name in strArray) {
                                            if (name.contains("_data")) {
                                                val index = cursor.getColumnIndex(name)
                                                if (index < 0) {
                                                    continue
                                                }
                                                val path = cursor.getString(index)
                                                if (path != null) {
                                                    item.filepath = path
                                                }
                                                file = File(item.filepath)
                                            }
                                        }
                                    }
                                    cursor.close()
                                } else {
                                    // When no row is found, the path becomes this placeholder text
                                    // and the upload goes ahead with it.
                                    item.filepath = "fileupload error"
                                }
                                } finally {
                                    cursor?.close()
                                }
                            }

                            // Compresses and then uploads through sendCompressVideo.
                            upload_backgroud(item.filepath, caption, 3)
                            count += 2
                            if ((count.toFloat()) < pathList!!.size.toFloat()) timerHandler.postDelayed(
                                myRunnable!!,
                                1 * 1000.toLong()
                            )
                        }
                    }
                    myRunnable = runnable
                    timerHandler.postDelayed(runnable, 1000L)
                }
            } catch (e: NullPointerException) {
                e.printStackTrace()
            }
        } else if (requestCode == REQUEST_CODE_CONTACTS && resultCode == RESULT_OK && null != data) {
            noNeedRefresh = true
            val bundle = data.extras
            try {
                contacts = bundle!!.getSerializable("ContactToSend") as ArrayList<PhoneNumberInfo>
                val contactName = bundle.getString("name")
                bundle.getString("title")
                val contactPhoneNo = JSONArray()
                val contactEmail = JSONArray()
                val contactAddress = JSONArray()
                val contactInstantMessenger = JSONArray()
                val contactOrganisation = JSONArray()
                val contactname = JSONArray()

                val localContactList =
                    contactDB_sqlite!!.savedScimboContacts
                if (contacts!!.size > 0) {
                    // Group the picked contact fields by their type
                    for (i in 0 until contacts!!.size) {
                        if (contacts!![i].type.equals("Phone", ignoreCase = true)) {
                            try {
                                val contactPhoneNoObj = JSONObject()
                                contactPhoneNoObj.put("type", contacts!![i].subType)
                                contactPhoneNoObj.put("value", contacts!![i].number)
                                contactPhoneNo.put(contactPhoneNoObj)
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }
                        } else if (contacts!![i].type.equals("Email", ignoreCase = true)) {
                            try {
                                val contactEmailObj = JSONObject()
                                contactEmailObj.put("type", contacts!![i].subType)
                                contactEmailObj.put("value", contacts!![i].number)
                                contactEmail.put(contactEmailObj)
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }
                        } else if (contacts!![i].type.equals("Address", ignoreCase = true)) {
                            try {
                                val contactAddressObj = JSONObject()
                                contactAddressObj.put("type", contacts!![i].subType)
                                contactAddressObj.put("value", contacts!![i].number)
                                contactAddress.put(contactAddressObj)
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }
                        } else if (contacts!![i].type.equals("Instant Messenger", ignoreCase = true)) {
                            try {
                                val contactInstantMessengerObj = JSONObject()
                                contactInstantMessengerObj.put("type", contacts!![i].subType)
                                contactInstantMessengerObj.put("value", contacts!![i].number)
                                contactInstantMessenger.put(contactInstantMessengerObj)
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }
                        } else if (contacts!![i].type.equals("Organisation", ignoreCase = true)) {
                            try {
                                val contactOrganisationObj = JSONObject()
                                contactOrganisationObj.put("type", contacts!![i].subType)
                                contactOrganisationObj.put("value", contacts!![i].number)
                                contactOrganisation.put(contactOrganisationObj)
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }
                        } else if (contacts!![i].type.equals("Name", ignoreCase = true)) {
                            try {
                                val contactnameObj = JSONObject()
                                contactnameObj.put("type", contacts!![i].subType)
                                contactnameObj.put("value", contacts!![i].number)
                                contactname.put(contactnameObj)
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }
                        }
                    }
                    val messageCreate = ChatMessage()
                    val contactInfo =
                        JSONObject()
                    try {
                        contactInfo.put("phone_number", contactPhoneNo)
                        contactInfo.put("email", contactEmail)
                        contactInfo.put("address", contactAddress)
                        contactInfo.put("im", contactInstantMessenger)
                        contactInfo.put("organisation", contactOrganisation)
                        contactInfo.put("name", contactname)
                        ContactString = contactInfo.toString()
                        messageCreate.setDetailedContacts(ContactString)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    if (contacts!!.size >= 1) {
                        number = contacts!![0].number
                        number = number!!.replace(" ", "").replace("(", "").replace(")", "").replace("-", "")
                    } else {
                        number = ""
                    }
                    for (localContact in localContactList) {
                        if (number.equals(localContact.numberInDevice, ignoreCase = true)
                            || number.equals(localContact.msisdn, ignoreCase = true)
                        ) {
                            localContact.get_id()
                            break
                        }
                    }
                }
                val receiverNumber =
                    number!!.replace(" ", "").replace("(", "").replace(")", "").replace("-", "")
                if (receiverNumber.equals(sessionManager!!.phoneNumberOfCurrentUser, ignoreCase = true)) {
                    SessionManager.getInstance(this).currentUserID
                } else if (receiverNumber.equals(
                        sessionManager!!.userMobileNoWithoutCountryCode,
                        ignoreCase = true
                    )
                ) {
                    SessionManager.getInstance(this).currentUserID
                }
                // contactName must be present; otherwise this throws and nothing is sent.
                val sendResponse = ContactInfo(number.toString(), contactName!!)
                sendResponse.mobileNumber
                sendContact(sendResponse)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        } else if (requestCode == RESULT_SHARE_LOCATION && resultCode == RESULT_OK && null != data) {
            // Location picker: the latitude and longitude strings are parsed to doubles. A parse
            // failure is ignored and nothing is sent.
            val bundle = data.extras
            try {
                val locationPassRequest =
                    bundle!!.getSerializable("locationPassRequest") as LocationPassRequest?
                val latti = locationPassRequest!!.latti.toDouble()
                val longi = locationPassRequest.longi.toDouble()
                val location = LatLng(latti, longi)
                val completeAddress = locationPassRequest.address
                val addressname = locationPassRequest.area
                // The full address is passed as addressName, the value the sent message shows, and
                // the area as address.
                sendLocationMessage(location, completeAddress, addressname, locationPassRequest)
            } catch (ignored: java.lang.Exception) {
            }
        } else if (requestCode == REQUEST_SELECT_AUDIO && resultCode == RESULT_OK) {
            // Audio picker: the file name becomes the caption and the file is sent as type 6.
            val audioName =
                data!!.getStringExtra("FileName")
            val audioPath =
                data.getStringExtra("FilePath")
            data.getStringExtra("Duration")
            hideImageLoader = true
            noNeedRefresh = true
            progress_bar?.visibility = View.VISIBLE
            createbyes(audioPath!!, audioName!!, 6)
        } else if (requestCode == REQUEST_CODE_DOC && resultCode == RESULT_OK) {
            // Document picker: the chosen URI is uploaded through uploadDocFile.
            progress_bar?.visibility = View.VISIBLE
            if (data != null) {
                val DocFile = data.data
                uploadDocFile(DocFile!!)
            }
        } else if (requestCode == CAMERA_REQUEST && resultCode == RESULT_OK) {
            // Camera: the bitmap thumbnail in the data extra is saved as a cache JPEG and sent as
            // type 8.
            try {
                var send = ArrayList<Any?>()
                val extra = data!!.extras
                try {
                    hideImageLoader = true
                    noNeedRefresh = true
                    var timerHandler = Handler()
                    val runnable = Runnable {
                        val thumbnail =
                            extra!!["data"] as Bitmap?

                        val finalFile = getImageUri(this@FeedsUserChatListDetail, thumbnail)
                        val file_name = "IMG_" + Calendar.getInstance().timeInMillis
                        val filename = "IMG_" + Calendar.getInstance().timeInMillis
                        val sendingMessageFile = SendingMessageFile(
                            file_name,
                            sessionManager!!.phoneNumberOfCurrentUser,
                            filename,
                            "",
                            finalFile.toString(),
                            "",
                            "",
                            ""
                        )
                        send.add(sendingMessageFile)
                        send.add("")
                        createbyes(finalFile.toString(), "", 8)
                    }
                    myRunnable = runnable
                    timerHandler.postDelayed(runnable, SECOND_IN_MILLI)
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Clears the unread count, then opens the home screen when this is the only screen in the
     * task, or goes back with a result otherwise.
     */
    override fun onBackPressed() {
        clearUserOfflineCount()
        if (isTaskRoot) {
            startActivity(Intent(this@FeedsUserChatListDetail, AppHomeScreenActivty::class.java))
            finish()
        } else {
            backIntent()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Hides the jump button and glides to the newest row.
            R.id.iBtnScroll -> {
                iBtnScroll.visibility = View.GONE
                chatUserRecyclerView?.let {
                    it.smoothSnapToPositionBottom(
                        mChatData.size - 1
                    )
                }
            }

            R.id.imgCopy -> {
                copTextMessage()
            }

            // The camera needs sendMedia 1 and the permissions. When the permissions were only
            // just requested, the user taps again.
            R.id.capture_image -> {
                hideMenu()
                if (sendMedia == 1) {
                    if (isPermission()) {
                        attachmentLayout.visibility = View.GONE
                        val intent = Intent(this, ImagecaptionActivity::class.java)
                        intent.putExtra("phoneno", feedChatUserInfoPayload!!.name)
                        intent.putExtra("from", "Camera")
                        startActivityForResult(intent, CAMERA_REQUEST)
                    }
                } else {
                    SnackbarHelper.setMessage(
                        SnackbarHelper.setView(this),
                        resources.getString(R.string.stopmediashare)
                    )
                }
            }

            // The attachment menu opens only when media is allowed.
            R.id.attachment_icon -> {
                if (sendMedia == 1) {
                    showMenu(false)
                } else {
                    SnackbarHelper.setMessage(
                        SnackbarHelper.setView(this),
                        resources.getString(R.string.stopmediashare)
                    )
                }
            }

            R.id.deleteChat -> {
                // A single message sent within the last 15 minutes may also be deleted for everyone
                val isDelete:Boolean = if(selectedId.size==1) {
                    // Delete for everyone is offered only for a single selection whose
                    // long-pressed message is within 15 minutes of now, in either direction. For
                    // example, 10 minutes gives true, while 20 minutes or two selected messages
                    // give false.
                    abs(feedsPayloadClicked!!.timeStamp-System.currentTimeMillis() )< TimeUnit.MINUTES.toMillis(
                        15L
                    )
                }else{
                    false
                }
                // The ids list is handed over before unSelectAllforDelete replaces selectedId with
                // a new list, so the dialog keeps the current one.
                foundDeletetDialog(selectedId, isDelete)
                unSelectAllforDelete()
            }

            // Contacts open only after access is granted.
            R.id.contact_choose -> {
                hideMenu()
                if (isPermissionContacts()) {
                    val intent = Intent(this, SendContact::class.java)
                    startActivityForResult(intent, REQUEST_CODE_CONTACTS)
                }
            }

            R.id.audio_choose -> {
                hideMenu()
                if (isPermission()) {
                    val intent = Intent(this, AudioFilesListActivity::class.java)
                    startActivityForResult(intent, REQUEST_SELECT_AUDIO)
                }
            }

            R.id.location_choose -> {
                hideMenu()
                if (isPermissionLocation()) {
                    val intent = Intent(this, LocationActivity::class.java)
                    startActivityForResult(intent, RESULT_SHARE_LOCATION)
                }
            }

            R.id.document_choose -> {
                hideMenu()
                if (isPermission()) {
                    val intent = Intent(Intent.ACTION_GET_CONTENT)
                    intent.addCategory(Intent.CATEGORY_OPENABLE)
                    val mimetypes = MediaHelpers.mimeTypes
                    intent.type = if (mimetypes.size == 1) mimetypes[0] else "*/*"
                    if (mimetypes.isNotEmpty()) {
                        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimetypes)
                    }
                    startActivityForResult(Intent.createChooser(intent, "ChooseFile"), REQUEST_CODE_DOC)
                }
            }

            R.id.image_choose -> {
                hideMenu()
                if (sendMedia == 1) {
                    if (isPermission()) {
                        val intent = Intent(this, ImagecaptionActivity::class.java)
                        intent.putExtra("phoneno", feedChatUserInfoPayload!!.name)
                        intent.putExtra("from", "Gallary")
                        startActivityForResult(intent, RESULT_LOAD_IMAGE)
                    }
                } else {
                    SnackbarHelper.setMessage(
                        SnackbarHelper.setView(this),
                        resources.getString(R.string.stopmediashare)
                    )
                }
            }

            R.id.video_choose -> {
                hideMenu()
                if (isPermission()) {
                    val intent = Intent(this, ImagecaptionActivity::class.java)
                    intent.putExtra("phoneno", feedChatUserInfoPayload!!.name)
                    intent.putExtra("from", "Video")
                    intent.putExtra("group", "value")
                    startActivityForResult(intent, RESULT_LOAD_VIDEO)
                }
            }

            // Leaves reply mode and empties the input.
            R.id.close -> {
                sendMessage!!.text.clear()
                r1messagetoreplay.visibility = View.GONE
                reply = false
            }

            R.id.emojiButton -> {
                hideMenu()
                emojIcon.ShowEmojIcon()
            }

            R.id.followTxt -> {
                if (!toId.isNullOrEmpty()) {
                    followUser()
                }
            }

            // Downloads the first file of the long-pressed message. When a message was pressed
            // this returns whether or not it had a file; the button is hidden only when none was
            // pressed.
            R.id.toolbar_downloadfile -> {
                if(feedsPayloadClicked!=null){
                    if(feedsPayloadClicked!!.media != null){
                        if(!feedsPayloadClicked!!.media!![0].url.isNullOrEmpty()){
                            MediaHelpers.downloadFile(
                                feedsPayloadClicked!!.media!![0].url.toString(),
                                this, 0, "Talkbox", false
                            )
                            unSelectAllforDelete()
                        }
                    }
                    return
                }
                toolbarFileSave(false)
            }

            // Forwarding and reply both start from the current selection, which is cleared right
            // after.
            R.id.replyForward -> {
                forwardedChatIntent()
                unSelectAllforDelete()
            }

            R.id.replyMessage -> {
                replayMessageClick()
                unSelectAllforDelete()
            }
        }
    }

    /**
     * A long press on the record button switches the bar to recording mode and starts the
     * recorder, but only when media is allowed and the microphone is granted. Release is handled
     * in audioRecordTouchListener. The long press is always consumed.
     */
    override fun onLongClick(v: View): Boolean {
        when (v.id) {
            R.id.record -> if (sendMedia == 1) {
                if (isPermissionAudio()) {

                    record.setColorFilter(
                        ContextCompat.getColor(this,R.color.colorPrimaryDark),
                        PorterDuff.Mode.SRC_IN
                    )
                    record.setImageResource(R.drawable.recv_ic_mic_white)
                    sendMessage!!.visibility = View.GONE
                    selEmoji.setImageResource(R.drawable.record_usericon)
                    myChronometer.visibility = View.VISIBLE
                    image_to.visibility = View.VISIBLE
                    slidetocencel.visibility = View.VISIBLE
                    capture_image.visibility = View.GONE
                    attachment_icon.visibility = View.GONE
                    selEmoji.isEnabled = false
                    startAudioRecord()
                } else {
                    requestAudioRecordPermission()
                }
            }
        }
        return true
    }

    /**
     * Sets up the screen in this order: layout, view models, toolbars, Places, the intent's user
     * and conversation ids, then initView and the listeners.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.feeds_chat_list_detail_main_activity)
        MediaHelpers.setStatusBarTranslucent(false, this)
        progressIndicator = findViewById(R.id.progress_indicator)
        isReloadChat = false
        statusViewModel = StatusViewModel()
        feedsChatViewModel = ViewModelProvider(this).get(FeedsChatViewModel::class.java)
        selectedId = ArrayList()
        clipsViewModel = ClipViewModel()
        toolbarMain = findViewById(R.id.chatheaderinclude)
        toolbarMulti = findViewById(R.id.toolbarMulti)
        toolbarMain!!.visibility = View.VISIBLE
        toolbarMulti!!.visibility = View.INVISIBLE
        txtTotalCounts = findViewById(R.id.txtTotalCounts)
        back_image_multi = findViewById(R.id.back_image_multi)
        verifyImageView = findViewById(R.id.verifyImageView)
        followTxt = findViewById(R.id.followTxt)
        followTxt!!.visibility = View.GONE
        verifyImageView!!.visibility = View.GONE
        supportActionBar?.hide()
        // Places takes a key from the app's helper, or the resource key when that is empty.
        val googleMapKey = PickzonAppUtils.getPassGKey()
        if (!googleMapKey.isNullOrEmpty()) {
            Places.initialize(applicationContext, googleMapKey)
        } else {
            Places.initialize(applicationContext, resources.getString(R.string.google_maps_key))
        }

        val intent = intent
        // When opened from the chat list, the user comes from the FriendListPayload; otherwise
        // only the "to" extra gives toId.
        if (intent.getSerializableExtra("chatList") != null) {
            friendListPayload = ApiRequestUtils.getSerializable<FriendListPayload>(
                this@FeedsUserChatListDetail,
                "chatList",
                FriendListPayload::class.java
            )
        }
        contactDB_sqlite = CoreController.getContactSqliteDBintstance(this)
        if (friendListPayload != null) {
            feedChatUserInfoPayload = setUerInfo(friendListPayload!!)
            from = intent.getStringExtra("from")
            noti_type = intent.getStringExtra("noti_type")
            if (!noti_type.isNullOrEmpty()) {
                // If noti_type equals "bg", fcrId comes from the intent extra and
                // stays null when that extra is absent. Every other case takes it from the
                // payload.
                if (noti_type.equals("bg", false)) {
                    if (intent.getStringExtra("fcrId") != null) {
                        fcrId = intent.getStringExtra("fcrId")
                    }
                } else {
                    fcrId = friendListPayload!!.fcrId
                }
            } else {
                fcrId = friendListPayload!!.fcrId
            }
            toId = feedChatUserInfoPayload!!.userId

        } else {
            from = intent.getStringExtra("from")
            toId = intent.getStringExtra("to")
            noti_type = intent.getStringExtra("noti_type")
            if (!noti_type.isNullOrEmpty() && noti_type.equals("bg", false)) {
                if (intent.getStringExtra("fcrId") != null) {
                    fcrId = intent.getStringExtra("fcrId")
                }
            }
        }

        // initView needs the toId and fcrId set above.
        initView()
        sendMessage?.addTextChangedListener(watch)
        sendButton.setOnClickListener { v -> onCreateLambda1(this, v) }

        myInternetListener = this
        // The connectivity receiver reports to this activity.
        networkChangeReceiver.setListener(myInternetListener)

        // Returns false so every key still reaches the input.
        sendMessage!!.setOnKeyListener { _, _, _ ->
            false
        }

        // The suggestion row scrolls horizontally.
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        hintview!!.layoutManager = layoutManager
        hintview!!.itemAnimator = DefaultItemAnimator()
        back_image.setOnClickListener { v -> onCreateLambda3(this, v) }
        back_image_multi.setOnClickListener { v -> onCreateLambda4(this, v) }
        menu_layout.setOnClickListener { v -> onCreateLambda5(this, v) }
        user_profile_image.setOnClickListener { v -> onCreateLambda6(this, v) }
        linearGotoDetail.setOnClickListener { v -> onCreateLambda7(this, v) }
        // isNetwork starts false and only networkAvailable sets it, so the input bar starts hidden
        // until productdetailinfo, chatBlockCallback or acceptChatInfo shows it.
        if(!isNetwork) {
            bottomlayout.visibility=View.GONE
        }

    }

    /**
     * Clears the unread count and the shared open-chat markers that onResume set.
     */
    override fun onDestroy() {
        super.onDestroy()
        clearUserOfflineCount()
        val chatApiRequestUtils: ApiRequestUtils = ApiRequestUtils
        chatApiRequestUtils.openChatPage = 0
        chatApiRequestUtils.openedChatId = ""
    }


    // Dispatches socket events to the matching handlers
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventData) {
        // Each event is checked against every name in turn, compared ignoring case. Each socket
        // reply is parsed from the first element of objectsArray.
        if (event.eventName.equals(
                "sio-fetch-online-offline-status",
                true
            )
        ) {
            val objectsArray = event.objectsArray;
            try {
                updateOnlineSatus(JSONObject(objectsArray[0].toString()))
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        // After a connect the reload waits 800 ms.
        if (event.eventName.equals("connect", true)) {
            progressIndicator!!.visibility = View.GONE
            val handler = Handler(Looper.getMainLooper())

            handler.postDelayed({ onMessageEventLambda17(this) }, 800)
        }
        // After a disconnect the reset waits 50 ms.
        if (event.eventName.equals("disconnect", true)) {
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({ onMessageEventLambda18(this) }, 50)
        }

        if (event.eventName.equals(
                "sio-check-block-unblock-user",
                true
            )
        ) {
            val objectsArray = event.objectsArray
            try {
                chatBlockCallback(JSONObject(objectsArray[0].toString()))
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                progress_bar?.visibility = View.GONE
            }
        }

        // Online status changes need no handling on this screen
        if(event.eventName.equals("sc_change_online_status",true))
        {
        }

        if (event.eventName.equals(
                "sio-feed-fetch-user-chat-list",
                true
            )
        ) {
            val objectsArray = event.objectsArray
            // Clearing the guard first lets the next older page be requested even if parsing
            // fails.
            isLoading = false
            IsOpenedfromBacked = false
            try {
                progressIndicator!!.visibility = View.GONE
                Parselist_dataNew(JSONObject(objectsArray[0].toString()))
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                progress_bar?.visibility = View.GONE
            }
        }


        // Profile reply, which sets media, request and block state.
        if (event.eventName.equals("sio-fetch-user-info", true)) {
            val objectsArray = event.objectsArray
            try {
                productdetailinfo(JSONObject(objectsArray[0].toString()))
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                progress_bar?.visibility = View.GONE
            }
        }

        // Reply to acceptFriends.
        if (event.eventName.equals(
                "sio-feed-accept-chat-request",
                true
            )
        ) {
            val objectsArray = event.objectsArray
            try {
                acceptChatInfo(JSONObject(objectsArray[0].toString()))
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                progress_bar?.visibility = View.GONE

            }
        }

        // Typing events from the other side.
        if (event.eventName.equals("sio-feed-chat-typing", true)) {
            val objectsArray = event.objectsArray
            try {
                updateUserStatus(JSONObject(objectsArray[0].toString()))
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                progress_bar?.visibility = View.GONE

            }
        }

        if (event.eventName.equals(
                "sio-feed-send-chat-message",
                true
            )
        ) {
            val objectsArray = event.objectsArray
            try {
                // An own message is being confirmed, so the jump button and badge hide.
                showScrollButton(false)
                Parselist_SentDataList(JSONObject(objectsArray[0].toString()))
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }

        // Messages from the other user.
        if (event.eventName.equals(
                "sio-feed-receive-chat-message",
                true
            )
        ) {
            val objectsArray = event.objectsArray
            try {
                AddonlyPayload(JSONObject(objectsArray[0].toString()))
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        // Reply to a clear or delete of the whole conversation.
        if (event.eventName.equals(
                "sio-feed-clear-user-chat-list",
                true
            )
        ) {
            val objectsArray = event.objectsArray
            try {
                clearALLChat(JSONObject(objectsArray[0].toString()))
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }

        if (event.eventName.equals(
                "sio-mall-chat-seen-acknowledge-message",
                true
            )
        ) {
            val objectsArray = event.objectsArray
            try {
                // The payload is only parsed, nothing is applied from it
                JSONObject(objectsArray[0].toString())
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }

        // Read acknowledgement for a conversation.
        if (event.eventName.equals(
                "sio-feed-chat-acknowledge-message",
                true
            )
        ) {
            val objectsArray = event.objectsArray
            try {
                realAllMessages(JSONObject(objectsArray[0].toString()))
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }


        // Reply to a delete of selected messages.
        if (event.eventName.equals(
                "sio-feed-delete-user-chat",
                true
            )
        ) {
            val objectsArray = event.objectsArray
            try {
                deleteChatSuccess(JSONObject(objectsArray[0].toString()))
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }


    }

    /**
     * Typing is turned off whenever the screen leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        sendTypeEvent(false)
    }

    @SuppressLint("MissingSuperCall")
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (requestCode == PERMISSION_REQUEST_CODE) {
            if (grantResults.isNotEmpty()) {
                // The result is read but not acted on
                val grantResult = grantResults[0]
            }
        }
    }

    /**
     * Coming back to a stopped screen merges stored rows into the list.
     */
    override fun onRestart() {
        super.onRestart()
        reloadChat(true)
    }

    /**
     * Shows the chat badge from the stored count, hidden for "0". It then records this chat as the
     * open one in ApiRequestUtils and reports it through chatOpened.
     */
    override fun onResume() {
        super.onResume()
        val chatnoticount =   AppPreferences.getInstance().getFeedNotiCount(this, "mallChatCount")
        if (chatnoticount != null) {
            if (chatnoticount.equals("0")) {
                chatCountTextView?.visibility = View.GONE
            } else {
                chatCountTextView?.visibility = View.VISIBLE
                chatCountTextView?.text = chatnoticount
            }
        }

        ApiRequestUtils.openChatPage = 1
        if(!toId.isNullOrEmpty())
        {
            val message =toId!!
            ApiRequestUtils.openedChatId = message
            chatOpened(true, "feedChat", toId)
        }



    }

    override fun onStart() {
        super.onStart()
        // This registration is paired with EventBus.getDefault().unregister(this) in onStop, so events are delivered only
        // between onStart and onStop.
        EventBus.getDefault().register(this)

        registerNetworkReceiver()
    }

    /**
     * Marks the chat page closed, turns typing off, and stops EventBus and the connectivity
     * receiver. An exception in one step skips the steps after it.
     */
    override fun onStop() {
        super.onStop()
        try {
            ApiRequestUtils.openChatPage = 0
            sendTypeEvent(false)
            EventBus.getDefault().unregister(this)
            unRegisterReceiver()
        } catch (e:java.lang.Exception)
        {
            e.printStackTrace()
        }

    }
    /**
     * On a confirmed connection, runs loadFromback.
     */
    fun onSocketConnect(isConnect: Boolean) {
        if (isConnect) {
            if (SocketManager.getInstance().isConnected) {
                loadFromback()
            }
        }
    }

    /**
     * Adds ChatUserBottomDialog over android.R.id.content with slide animations and a back stack
     * entry, so Back removes it.
     */
    fun openBottomDialog(checked: Boolean) {
        isOpenBottomDialog = true;
        chatBottomDialogFragment = ChatUserBottomDialog(toId, true, this, feedChatUserInfoPayload, false);
        val manager = supportFragmentManager
        val trans = OutlinedExpressions.beginTransaction(manager, manager)
        trans.setCustomAnimations(
            R.anim.in_from_bottom,
            R.anim.out_to_top,
            R.anim.in_from_top,
            R.anim.out_from_bottom
        )
        trans.addToBackStack(null)
        trans.add(
            android.R.id.content,
            chatBottomDialogFragment!!, "FeedsUserChatListDetail"
        )
        trans.commit()
    }

    /**
     * Adds the audio player only while profileBottomDialogFragment is null.
     */
    fun openBottomDialogAudio(uploadChatPayload: MediaInfo) {
        if (profileBottomDialogFragment == null) {
            profileBottomDialogFragment = AudioPlayerBottomDialog(uploadChatPayload, this);
            val manager = supportFragmentManager
            val trans = OutlinedExpressions.beginTransaction(manager, manager)
            trans.setCustomAnimations(
                R.anim.in_from_bottom,
                R.anim.out_to_top,
                R.anim.in_from_top,
                R.anim.out_from_bottom
            )
            trans.addToBackStack(null)
            trans.add(
                android.R.id.content,
                profileBottomDialogFragment!!, "ProfileActivity"
            )
            trans.commit()
        }

    }

    /**
     * Builds the overflow menu with report, open profile, block or unblock, and delete
     * conversation. The safety item stays hidden.
     */
    fun openMenu() {
        val popup = PopupMenu(
            this,
            findViewById(R.id.popup)
        )
        val inflater: MenuInflater = popup.menuInflater
        val menu = popup.menu
        inflater.inflate(R.menu.singlechatfeedfilter, menu)
        val safety = menu.findItem(R.id.safety)
        safety.isVisible=false
        UiHelpers.setMenuItemsVisible(menu, R.id.delete, true, R.id.report, true)
        UiHelpers.setMenuItemsVisible(menu, R.id.block, true, R.id.openProfile, true)
        // The block item reads Unblock user when this user has already blocked the other one.
        if(isblockedUser)
        {
            val block = menu.findItem(R.id.block)
            block.title="Unblock user"
        }
        menu.findItem(R.id.safety)
            .setOnMenuItemClickListener { item: MenuItem? ->
                false
            }
        menu.findItem(R.id.openProfile)
            .setOnMenuItemClickListener(
                { item -> openMenuLambda9(this, item) }
            )

        val chatMenuItemClickListener = MenuItem.OnMenuItemClickListener { item -> openMenuLambda10(this, item) }
        menu.findItem(R.id.report)
            .setOnMenuItemClickListener(
                chatMenuItemClickListener
            )
        // Block item: after the confirm dialog it blocks when not yet blocked and unblocks
        // otherwise, both through blockUnbUser.
        menu.findItem(R.id.block).setOnMenuItemClickListener { item: MenuItem? ->
            for (i in 0 until menu.size()) {
                val menuItem = menu.getItem(i)
                val text =
                    if (menuItem.itemId != R.id.block) {
                        "UnPin feed"
                    } else {
                        "Block user"
                    }
                val title = SpannableString(text)
                title.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(this, R.color.settings_text_color)),
                    0,
                    title.length,
                    0
                )
                item!!.title = title
            }
            if (!isblockedUser)
            SnackbarHelper.blockUserDialog(this, object :
                DialogListener {
                override fun onOkButtonClicked(text: String?, isChecked: Boolean) {
                    showscroolbutton = true
                    progress_bar!!.visibility = View.VISIBLE
                    blockUnbUser(1, popup)
                }


                override fun onCancelButtonClicked(
                    addTextValueET: String?,
                    isChecked: Boolean
                ) {
                }
            }, "Block User", Utlis.returnEmptyStringIfNull(feedChatUserInfoPayload?.name),"B") else
            {
                SnackbarHelper.blockUserDialog(this, object :
                    DialogListener {
                    override fun onOkButtonClicked(text: String?, isChecked: Boolean) {
                        showscroolbutton = true
                        progress_bar!!.visibility = View.VISIBLE
                        chatUserRecyclerView!!.isEnabled = false
                        blockUnbUser(0, popup)
                    }


                    override fun onCancelButtonClicked(
                        addTextValueET: String?,
                        isChecked: Boolean
                    ) {
                    }
                }, "UnBlock User", Utlis.returnEmptyStringIfNull(feedChatUserInfoPayload?.name),"ub")
            }
            // Returning false leaves the item click unhandled for the menu.
            false
        }
        // Delete item: after confirmation the whole conversation is deleted, and on success the
        // screen closes.
        val listener =
            MenuItem.OnMenuItemClickListener { item: MenuItem? ->
                for (i in 0 until menu.size()) {
                    val menuItem = menu.getItem(i)
                    val text =
                        if (menuItem.itemId != R.id.delete) {
                            "UnPin feed"
                        } else {
                            "Delete user"
                        }
                    val title = SpannableString(text)
                    title.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(this, R.color.error_color)),
                        0,
                        title.length,
                        0
                    )
                    item!!.title = title
                }
                // Confirming the dialog shows progress_bar, sets showscroolbutton and deletes the
                // chat. Dismissing it changes nothing.
                val cDialog = AppBaseDialog(
            this, LocaleManagerNew.getLocalizedString(this,R.string.are_you_sure_you_want_to_delete_all_the_chats_with_selected_user)
                ) { v2: View? ->
                    progress_bar!!.visibility =View.VISIBLE
                    showscroolbutton = true
                    isBackRefresh = true
                    // deleteFeedsChatemit sets isDeleted, so the clear reply closes the screen.
                    deleteFeedsChatemit()
                }
                cDialog.show(
                    (this).window!!.decorView
                )

                // Returning true marks the delete click as handled.
                true
            }
        menu.findItem(R.id.delete)
            .setOnMenuItemClickListener(
                listener
            )

        popup.show()
    }
    /**
     * The adapter is created before the stored rows load.
     */
    fun parseListoffline() {
        manageAdapter()

        runOnUiThread { parseListofflineLambda22(this) }
    }

    /**
     * Hides the indicator and merges stored rows on the UI thread.
     */
    fun parseListofflineRestart()
    {
        progressIndicator!!.visibility = View.GONE
        runOnUiThread { parseListofflineRestartLambda(this) }
    }

    /**
     * Applies the other user's profile: header, badge, photo, requestedUser and sendMedia, the
     * follow button, block state, the pending-request state and the chat type. A failed reply with
     * a message shows an alert that closes the screen.
     */
    fun productdetailinfo(responseBody: JSONObject){
        try{
            val gson= GsonBuilder().create()
            var ob=responseBody
            val    feedChatUserInfo= gson.fromJson(ob.toString(), FeedChatUserInfo::class.java)
            if(feedChatUserInfo!=null&&feedChatUserInfo.status==1){
                // Without a conversation id, the stored one for this user is looked up.
                if(fcrId.isNullOrEmpty()){
                    getFCRIDOFFline(feedChatUserInfo.payload.userId)
                }
                feedChatUserInfoPayload=feedChatUserInfo.payload
                if(!feedChatUserInfoPayload!!.name.isNullOrEmpty()){
                    username!!.text=feedChatUserInfoPayload!!.name
                }else{
                    username!!.text=feedChatUserInfoPayload!!.pickzonId
                }
                feedChatUserInfoPayload!!.celebrity.let {
                    if(feedChatUserInfoPayload!!.celebrity>0){
                        MediaHelpers.setUserBadgeStatus(feedChatUserInfoPayload!!.celebrity, verifyImageView)
                    }else{
                        verifyImageView!!.visibility=View.GONE
                    }
                }
                if(!feedChatUserInfoPayload!!.profilePic.isNullOrEmpty()){
                Glide.with(this)
                .load( feedChatUserInfoPayload!!.profilePic)
                .placeholder(R.drawable.ic_profile_placeholder)
                .circleCrop()
                .into(user_profile_image!!)
            }

              // Both values drive later checks: requestedUser for acknowledgements and long
              // presses, sendMedia for every media button.
              requestedUser=feedChatUserInfoPayload!!.requestedUser
              sendMedia=feedChatUserInfoPayload!!.sendMedia
                // The follow button shows only when not following and requestedUser is not 0.
                if(feedChatUserInfo.payload.isFollow==0){
                    if(feedChatUserInfo.payload.requestedUser==0){
                        followTxt!!.visibility=View.GONE
                    }else{
                        followTxt!!.visibility=View.VISIBLE
                    }
                }else{
                    followTxt!!.visibility=View.GONE
                }
                // The user row is stored only when not blocked.
                if(feedChatUserInfoPayload!!.isBlockUser==0){
                    feedsChatViewModel.addUser(addUserToDB( feedChatUserInfoPayload!!))
                }
                if(feedChatUserInfoPayload!!.isBlockUser==0){
                    isblockedUser=false
                    blockstatus!!.visibility=View.GONE
                    linearblockstatus!!.visibility=View.GONE
                    bottomlayout!!.visibility=View.VISIBLE
                    linearStatusShown!!.visibility=View.VISIBLE

                }else if(feedChatUserInfoPayload!!.isBlockUser==2){
                    SnackbarHelper.setMessage(SnackbarHelper.setView(this),
                            feedChatUserInfoPayload!!.isBlockUserMessage
                            )
                    // isBlockUser 2 means blocked by the other user. Any value other than 0 and 2
                    // is treated as blocked by this user.
                    isblockedUser=false
                    isblockedByUser=true
                    blockstatus!!.visibility=View.VISIBLE
                    linearblockstatus!!.visibility=View.VISIBLE
                    if(followTxt!!.visibility==View.VISIBLE){
                        followTxt!!.visibility=View.GONE
                    }

                    bottomlayout!!.visibility=View.GONE
                    linearStatusShown!!.visibility=View.GONE
                    blockstatus!!.text=feedChatUserInfoPayload!!.isBlockUserMessage

                }else{
                    SnackbarHelper.setMessage(SnackbarHelper.setView(this),
                            feedChatUserInfoPayload!!.isBlockUserMessage
                            )
                    isblockedUser=true
                    blockstatus!!.visibility=View.VISIBLE
                    linearblockstatus!!.visibility=View.VISIBLE
                    bottomlayout!!.visibility=View.GONE
                    linearStatusShown!!.visibility=View.GONE
                    blockstatus!!.text=feedChatUserInfoPayload!!.isBlockUserMessage
                    if(followTxt!!.visibility==View.VISIBLE){
                        followTxt!!.visibility=View.GONE
                    }
                }
                // This runs after the block handling, so with requestedUser 0 the input stays
                // hidden even when unblocked. The bottom dialog opens once, and only when not
                // blocked by this user.
                if(feedChatUserInfo.payload.requestedUser==0){
                    showChatLayout(false)
                    if(!isblockedUser){
                        if(!isOpenBottomDialog!!){
                            openBottomDialog(false
                            )
                        }
                    }
                }
                // chatType 2 hides the input bar and the selection toolbar.
                if(feedChatUserInfo.payload.chatType==2){
                    bottomlayout!!.visibility=View.GONE
                    toolbarMulti!!.visibility=View.GONE
                }
            }else{
                if(!feedChatUserInfo.message.isNullOrEmpty()){
                    showAlert(feedChatUserInfo.message)
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
        }

    }


    /**
     * Handles a read acknowledgement. For this conversation every message is marked read and
     * redrawn; replies for other conversations are ignored.
     */
    fun realAllMessages(responseBody: JSONObject){
        try{
            val gson= GsonBuilder().create()
            val ob=responseBody
            val    acknowledgement= gson.fromJson(ob.toString(), FeedChatAcknInfo::class.java)
            if(acknowledgement!=null&&acknowledgement.status==1){
                if(acknowledgement.payload.fcrId==fcrId){
                    readAllChatStatus()
                    feedsUserChatNewAdapter!!.notifyDataSetChanged()
                }

            }
        }catch (e:Exception){
            e.printStackTrace()
        }

    }


    /**
     * Stores one received message with IsSent 1 and no pruning.
     */
    fun receivedChatFromUser(feedsUsersChatPayload:FeedsUsersChatPayload){
        val usersChatPayloads= ArrayList<FeedsUsersChatPayload>()
        usersChatPayloads.add(feedsUsersChatPayload)
        insertChatToDB(usersChatPayloads,true,false)
    }

    /**
     * Only true triggers the merge of stored rows.
     */
    fun reloadChat(isReloadChat:Boolean){
        this.isReloadChat=isReloadChat
        if(this.isReloadChat){
            parseListofflineRestart()
        }
    }

    /**
     * Shows the reply preview for feedsPayloadClicked. The author is You or the other user,
     * followed by one preview per type: 0 is text, 1 is a document name or an image or video
     * thumbnail, 3 is a contact name, 4 is the map image and title, and 6 is an audio file name.
     */
    fun replayMessageClick() {
        reply = true

        r1messagetoreplay!!.visibility = View.VISIBLE
        personimage!!.visibility = View.GONE
        Documentimage!!.visibility = View.GONE
        cameraphoto!!.visibility = View.GONE
        audioimage!!.visibility = View.GONE
        sentimage!!.visibility = View.GONE
        ivLocation!!.visibility = View.GONE
        videoimage!!.visibility = View.GONE
        message_old!!.visibility = View.GONE
        messagesetmedio!!.visibility = View.GONE

        if (SessionManager.getInstance(this)
                .getCurrentUserID().equals(feedsPayloadClicked!!.senderId)
        ) {
            Ifname!!.text = "You"
        } else {
            Ifname!!.text = feedChatUserInfoPayload!!.name
        }

        if (feedsPayloadClicked!!.type == 0) {
            message_old!!.visibility = View.VISIBLE
            message_old!!.text = feedsPayloadClicked!!.payload
        } else if (feedsPayloadClicked!!.type == 1) {
            if (feedsPayloadClicked!!.media != null) {
                when (MediaHelpers.getFileTypeFromURLChat(feedsPayloadClicked!!.media!![0].url)) {
                    "document" -> {
                        // The name is the text after the last slash: "a/b/c.pdf" gives "c.pdf".
                        val documentName = feedsPayloadClicked!!.media!![0].url.substring(
                            feedsPayloadClicked!!.media!![0].url.lastIndexOf('/') + 1,
                        )
                        messagesetmedio!!.visibility = View.VISIBLE
                        messagesetmedio!!.text = documentName
                        Documentimage!!.visibility = View.VISIBLE
                    }

                    "photo" -> {
                        sentimage!!.visibility = View.VISIBLE
                        cameraphoto!!.visibility = View.VISIBLE
                        // Relative URLs starting with "./" are made absolute before loading.
                        PickzonAppUtils.loadDefaultImage(
                            this,
                            feedsPayloadClicked!!.media!![0].url.toString().replace(
                                "./",
                                "https://apps.example/"
                            ),
                            sentimage!!, feedsPayloadClicked!!._id, "chatfrom"
                        )
                    }

                    "video" -> {
                        sentimage!!.visibility = View.VISIBLE
                        videoimage!!.visibility = View.VISIBLE
                        PickzonAppUtils.loadDefaultImage(
                            this, if (!feedsPayloadClicked!!.media!![0].thumbUrl.isNullOrEmpty()) feedsPayloadClicked!!.media!![0].thumbUrl.toString().replace(
                                "./",
                                "https://apps.example/"
                            ) else feedsPayloadClicked!!.media!![0].url.toString().replace(
                                "./",
                                "https://apps.example/"
                            ), sentimage!!, feedsPayloadClicked!!._id, "chatfrom"
                        )
                    }

                }

            }
        } else if (feedsPayloadClicked!!.type == 3) {
            personimage!!.visibility = View.VISIBLE
            if (feedsPayloadClicked != null) {
                messagesetmedio!!.visibility = View.VISIBLE
                messagesetmedio!!.text = feedsPayloadClicked!!.contactDetails!!.name
            }
        } else if (feedsPayloadClicked!!.type == 4) {
            ivLocation!!.visibility = View.VISIBLE
            sentimage!!.visibility = View.VISIBLE
            if (feedsPayloadClicked!!.location != null) PickzonAppUtils.loadDefaultImage(
                this,
                feedsPayloadClicked!!.location!!.image.toString().replace(
                    "./",
                    "https://apps.example/"
                ),
                sentimage!!, feedsPayloadClicked!!._id, "chatfrom"
            )
            if (!feedsPayloadClicked!!.location!!.title.isNullOrEmpty()) {
                messagesetmedio!!.visibility = View.VISIBLE
                messagesetmedio!!.text = feedsPayloadClicked!!.location!!.title
            }
        } else if (feedsPayloadClicked!!.type == 6) {
            val documentName = feedsPayloadClicked!!.media!![0].url.substring(
                feedsPayloadClicked!!.media!![0].url.lastIndexOf('/') + 1,
            )
            messagesetmedio!!.visibility = View.VISIBLE
            messagesetmedio!!.text = documentName
            audioimage!!.visibility = View.VISIBLE
        }
    }

    /**
     * Enters selection mode: redraws, swaps to the selection toolbar and recounts the selection.
     */
    fun selectAllforDelete() {
        isSelectedAll = true
        feedsUserChatNewAdapter!!.notifyDataSetChanged()
        toolbarMain!!.visibility = View.INVISIBLE
        toolbarMulti!!.visibility = View.VISIBLE
        showCount()
    }


    /**
     * Compresses a video and uploads the result as a message of the given type. On failure or
     * cancel the uncompressed file is uploaded instead.
     */
    fun sendCompressVideo(userPic: String, caption: String, type: Int) {
        val list = ArrayList<Any>()
        val sourceUri = ArrayList<Uri>()
        val videoFile = File(userPic)
        val videoURI = FileProvider.getUriForFile(
            this,
            "com.chat.pickzon.provider", videoFile
        )
        val videoSourceUri = Uri.fromFile(videoFile)
        sourceUri.add(videoSourceUri)
        val librarySource = AppSpecificStorageConfiguration("trim_" + System.currentTimeMillis())
        // The target bitrate comes from the app helper.
        val targetBitrateInMbps = PickzonAppUtils.getVideoBitrateInMbps()
        val configVideo =
            Configuration(isMinBitrateCheckEnabled = true, videoBitrateInMbps = targetBitrateInMbps)
        VideoCompressor.start(context = this, uris = sourceUri, isStreamable = false, saveAt = null, configureWith = configVideo, listener = object : CompressionListener {
            override fun onStart(index: Int) {}
            override fun onSuccess(index: Int, sizeByte: Long, outputPath: String?) {
                try {
                    AppLogger.d("PrintCompressVideo ", "onSuccess")
                    createbyes(outputPath!!, caption, type)

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onFailure(index: Int, failureMessage: String) {
                try {
                    AppLogger.d("PrintCompressVideo ", "onFailure")
                    createbyes(userPic, caption, type)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onCancelled(index: Int) {
                try {
                    AppLogger.d("PrintCompressVideo ", "Cancelled")
                    createbyes(userPic, caption, type)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onProgress(index: Int, percent: Float) {
                if (percent <= 100) {
                    try {
                        val percentage = percent.toInt() % 5
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

        })
    }

    /**
     * Fetches a static map image for the point through Volley. Once it loads, it sends a location
     * message with the map image URL, the coordinates, a maps link and addressName.
     */
    fun sendLocationMessage(
        latlng: LatLng,
        addressName: String,
        address: String,
        locationPassRequest: LocationPassRequest
    ) {

        val urlStart = "https://maps.googleapis.com/maps/api/staticmap?center="
        val urlCenter =
            latlng.latitude.toString() + "," + latlng.longitude

        val urlEnd =
            "&zoom=13&size=600x400&maptype=roadmap&markers=color:red%7Clabel:N%7C" + latlng.latitude.toString() + "," + latlng.longitude.toString() +
                    "&key=" + PickzonAppUtils.getPassGKey()
        val url = urlStart + urlCenter + urlEnd
        initProgress(getString(R.string.loading_address), true)
        showProgressDialog()
        CoreController.getInstance().imageLoader.get(
            url,
            object : ImageLoader.ImageListener {

                override fun onErrorResponse(error: VolleyError) {
                    hideProgressDialog()

                    val networkResponse = error.networkResponse
                    // An HTTP 403 with a body shows the payment notice, and an error without a
                    // response shows the network notice. Other errors show nothing.
                    if (networkResponse != null && networkResponse.data != null) {
                        if (networkResponse.statusCode == 403) {
                            val body = String(networkResponse.data, Charsets.UTF_8)
                            Toast.makeText(
                                this@FeedsUserChatListDetail,
                                this@FeedsUserChatListDetail.getString(R.string.enablepayment),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } else {
                        Toast.makeText(
                            this@FeedsUserChatListDetail,
                            this@FeedsUserChatListDetail.getString(R.string.networkerror),
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                }

                override fun onResponse(imageContainer: ImageLoader.ImageContainer, b: Boolean) {
                    val response = imageContainer.bitmap
                    // Volley's ImageLoader may first call back with no bitmap while the request
                    // runs, so only a call with a bitmap goes on.
                    if (response != null) {
                        hideProgressDialog()

                        // The bitmap is scaled to 600 by 400 and encoded to Base64.
                        val photo = Bitmap.createScaledBitmap(
                            response, 600, 400, true
                        )
                        val outStream = ByteArrayOutputStream()
                        photo.compress(Bitmap.CompressFormat.JPEG, 100, outStream)
                        val bytes: ByteArray = outStream.toByteArray()
                        val img_str: String?
                        try {
                            outStream.close()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                        img_str = Base64.encodeToString(bytes, Base64.DEFAULT)
                        if (img_str != null) {
                            // The result of this prefix check is not used
                            img_str.replace("\n", "").startsWith("data:image/jpeg;base64,")

                            val s = "https://maps.google.com/maps?q=" + latlng.latitude.toString() + "," +
                                    latlng.longitude.toString() + " (" + addressName + ")&amp;z=15&amp;hl=en"
                            val locationShare = LocationShare("", url, latlng.latitude.toString(), latlng.longitude.toString(), s, addressName)


                            sendLocation(locationShare)

                        }
                    }
                }
            })

    }


    /**
     * Sends an uploaded file as a message of messageType with the trimmed caption, the same way
     * sendTextMessage sends text, and keeps the uploaded MediaInfo on the local row.
     */
    fun sendMesageWithFile(hint: String, uploadChatPayload:MediaInfo,messageType:Int) {
        val myHelloWorldMessageText:String
        val myTrimmedString = hint
        if (myTrimmedString.length == 0) {
            myHelloWorldMessageText = ""
        } else {
            myHelloWorldMessageText = myTrimmedString.trim { it <= ' ' }
        }
        val eventMessage = EventMessage()
        // The message id is current user id + toId + current millis.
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
        feedsUsersChatPayload.messageType = 0
        feedsUsersChatPayload.payload = myHelloWorldMessageText
        feedsUsersChatPayload.senderId = SessionManager.getInstance(this).currentUserID
        feedsUsersChatPayload.receiverId = toId!!
        feedsUsersChatPayload.fcrId = fcrId!!
        feedsUsersChatPayload.type = messageType
        feedsUsersChatPayload.timeStamp = System.currentTimeMillis()
        if (!isNetwork) {
            feedsUsersChatPayload.status = 0
            feedsUsersChatPayload.messageStatus = 0
        } else {
            feedsUsersChatPayload.status = 1
            feedsUsersChatPayload.messageStatus = 1
        }
        var mediaInfos : ArrayList<MediaInfo> = ArrayList()
        mediaInfos.add(uploadChatPayload)
        feedsUsersChatPayload.media = mediaInfos
        feedsUsersChatPayload.location = null
        feedsUsersChatPayload.contactDetails = contactInfo
        mChatData!!.add(feedsUsersChatPayload)

        val socketManager = SocketManager.getInstance()
        socketManager.send(eventMessage.messageObject, eventMessage.eventName)
        chatUserRecyclerView!!.layoutManager!!.scrollToPosition(mChatData!!.size - 1)
        feedsUserChatNewAdapter!!.notifyDataSetChanged()
        sendMessage!!.text.clear()
        sendMessage!!.setText("")
        addSendChatOffline(feedsUsersChatPayload)
    }

    /**
     * Sends text as a reply to feedsUsers. The local row keeps the quoted id in reply, which
     * moveReply uses, and a ReplyDetails with the quoted payload, type, files and author.
     */
    fun sendMesageWithReply(hint: String, feedsUsers:FeedsUsersChatPayload,messageType:Int) {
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
        // The author shown is this user's profile when the quoted message is their own; otherwise
        // it is the other user.
        if (loginUserId.equals(feedsPayloadClicked!!.senderId)) {
            val userInfo = UiAppUtils.getProfileName(this)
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
            replyFeedsUsersChatPayload.messageStatus = 0
        } else {
            replyFeedsUsersChatPayload.status = 1
            replyFeedsUsersChatPayload.messageStatus = 1
        }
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
        r1messagetoreplay!!.visibility = View.GONE
        reply = false
        addSendChatOffline(replyFeedsUsersChatPayload)
    }

    /**
     * Sends a text message. With quote true the hint is sent as given, which is how suggestion
     * chips send. Otherwise the input is trimmed, so "  hi " becomes "hi". Blank text sends
     * nothing.
     */
    fun sendTextMessage(hint :String,quote:Boolean) {
        var myHelloWorldMessageText = hint
        // a quoted text is sent as given, otherwise the typed text is trimmed
        if (!quote) {
            myHelloWorldMessageText = sendMessage!!.text.toString().trim { it <= ' ' }
        }
        val imagesURLs = ArrayList<Any>()
        val imagesURLs1 = ArrayList<Any>()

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
                feedsUsersChatPayload.messageStatus = 0
            } else {
                feedsUsersChatPayload.status = 1
                feedsUsersChatPayload.messageStatus = 1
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
     * Remembers a file message and shows the download button.
     */
    fun setClickedView(feedsUsersChatPayload: FeedsUsersChatPayload) {
        feedsPayloadClicked = feedsUsersChatPayload
        isShowDownload = true
        toolbarFileSave(true)
    }

    /**
     * Copies the user's picture, id, name and badge from the chat list entry. Other fields keep
     * their defaults until the profile reply arrives.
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
     * Shows a one-button alert whose OK closes the screen.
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
     * Shows or hides the input bar.
     */
    fun showChatLayout(value:Boolean){
        if(value)
            bottomlayout!!.visibility = View.VISIBLE
        else if(!value)
            bottomlayout!!.visibility = View.GONE
    }

    /**
     * Recounts the selection and sets the toolbar. With more than one selected, only forward
     * shows. With one, reply and forward show, plus copy for text and download when the message
     * has a file. With none, it leaves selection mode.
     */
    fun showCount() {
        selectedId = arrayListOf()
        isowndeleteMessage = false
        var countSelected = 0
        for (i in 0 until mChatData!!.size) {
            if (mChatData!![i].isSelected) {
                selectedId!!.add(mChatData!![i]._id)
                // Any selected message from another sender sets isowndeleteMessage.
                if (mChatData!![i].senderId != SessionManager.getInstance(this).currentUserID) {
                    isowndeleteMessage = true
                }
                countSelected += 1
            }
        }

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
        if (countSelected == 0) {
            replyMessage!!.visibility = View.INVISIBLE
            unSelectAllforDelete()
        }
    }

    /** Redraws the message list after a selection change. */
    fun notifyFeedsAdapterChanged() {
        feedsUserChatNewAdapter?.notifyDataSetChanged()
    }

    /**
     * Toggles the attachment menu with a circular reveal. It shows when hidden and refresh is
     * false, and hides when shown and refresh is true. Any other combination hides it at once, so
     * tapping the icon while the menu is open closes it without animation.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    fun showMenu(refresh: Boolean) {
        val cx = attachmentLayout!!.bottom + (attachmentLayout!!.top)
        val cy = attachmentLayout!!.right
        val finalRadius = Math.max(attachmentLayout!!.width, attachmentLayout!!.height).toFloat()
        if (isHidden && !refresh) { // show with animation
            val anim = ViewAnimationUtils.createCircularReveal(attachmentLayout, cx, cy, 0f, (finalRadius))
            attachmentLayout!!.visibility = View.VISIBLE
            anim.start()
            isHidden = false
        } else if (!isHidden && refresh) { //hide with animation
            val anim =
                ViewAnimationUtils.createCircularReveal(attachmentLayout, cx, cy, finalRadius, 0f)
            anim.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    attachmentLayout!!.visibility = View.INVISIBLE
                    isHidden = true
                }
            })
            anim.start()
        }else{
            hideMenu()
        }
    }

    /**
     * Variant using a support reveal animation of 300 ms. On any error the menu is just hidden.
     */
    fun showMenuBelowLollipop(){
        val cx = attachmentLayout!!.bottom + (attachmentLayout!!.top)
        val cy = attachmentLayout!!.right
        val finalRadius = Math.max(attachmentLayout!!.width, attachmentLayout!!.height).toFloat()
        try {
            val revealAnimation: SupportAnimator = io.codetail.animation.ViewAnimationUtils.createCircularReveal(attachmentLayout,cx, cy,0f,finalRadius)
            val interpolator = AccelerateDecelerateInterpolator()
            val animatorRef: Reference<Animator> = revealAnimation.animatorRef
            animatorRef.get()?.setInterpolator(interpolator)
            animatorRef.get()?.setDuration(300)
            if (isHidden) { //show with animate
                attachmentLayout!!.setVisibility(View.VISIBLE)
                revealAnimation.start()
                isHidden = false
            } else { //hide with animate
                val revealStarter: SupportAnimator = revealAnimation.reverse()
                revealStarter.start()
                val endListener = object : SupportAnimator.AnimatorListener {
                    override fun onAnimationEnd() {
                        isHidden = true
                        attachmentLayout!!.visibility = View.INVISIBLE
                    }

                    override fun onAnimationStart() {}
                    override fun onAnimationCancel() {}
                    override fun onAnimationRepeat() {}
                }
                revealStarter.animatorRef.get() ?: return
                revealStarter.addListener(endListener)
            }
        } catch (ex: Exception) {
            isHidden = true
            attachmentLayout!!.visibility = View.INVISIBLE
        }
    }


    /**
     * Shows the jump button, with a badge when tempCount is above 0, or hides both.
     */
    fun showScrollButton(show: Boolean) {
        if (show) {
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
            if (iBtnScroll!!.visibility == View.VISIBLE) {
                iBtnScroll!!.visibility = View.GONE
            }
            if (feedChatCountTextView!!.visibility == View.VISIBLE) {
                feedChatCountTextView!!.visibility = View.GONE
            }
        }
    }

    /**
     * Smooth-scrolls so the row lands at the top, then passes that position to
     * ApiRequestUtils.checkViewType.
     */
    fun RecyclerView.smoothSnapToPosition(position: Int, snapMode: Int = LinearSmoothScroller.SNAP_TO_START) {
        val recyclerView = this
        val smoothScroller: RecyclerView.SmoothScroller =
            object : LinearSmoothScroller(recyclerView.context) {
                override fun getVerticalSnapPreference(): Int = snapMode
                override fun getHorizontalSnapPreference(): Int = snapMode
            }
        smoothScroller.setTargetPosition(position)
        recyclerView.layoutManager?.startSmoothScroll(smoothScroller)
        ApiRequestUtils.checkViewType(position,chatUserRecyclerView!!)
    }

    /**
     * Same as smoothSnapToPosition, but the row lands at the bottom.
     */
    fun RecyclerView.smoothSnapToPositionBottom(position: Int, snapMode: Int = LinearSmoothScroller.SNAP_TO_END) {
        val recyclerView = this
        val smoothScroller: RecyclerView.SmoothScroller =
            object : LinearSmoothScroller(recyclerView.context) {
                override fun getVerticalSnapPreference(): Int = snapMode
                override fun getHorizontalSnapPreference(): Int = snapMode
            }
        smoothScroller.setTargetPosition(position)
        recyclerView.layoutManager?.startSmoothScroll(smoothScroller)
    }

    /**
     * Hidden means GONE here, not INVISIBLE.
     */
    fun toolbarCopyIcon(value: Boolean) {
        if (value) {
            imgCopy!!.visibility = View.VISIBLE
        } else {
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

    /**
     * Clears every selection flag and selectedId and returns to the normal toolbar. Errors are
     * logged.
     */
    fun unSelectAllforDelete() {
        try {
            selectedId = arrayListOf()
            isSelectedAll = false
            for (i in 0 until mChatData!!.size) {
                mChatData!![i].isSelected = false
            }
            feedsUserChatNewAdapter!!.notifyDataSetChanged()
            toolbarMulti!!.visibility = View.GONE
            toolbarMain!!.visibility = View.VISIBLE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Turns stored rows into list items, parsing the JSON columns back into objects. An empty
     * column gives null, except reply details, which give an empty ReplyDetails.
     */
    fun updateOfflineChatToList(feedsChatTable: List<FeedsChatTable>): List<FeedsUsersChatPayload> {
        val fetchOfflineChatList: MutableList<FeedsUsersChatPayload> = ArrayList()
        // Reverses the passed list in place, so rows r1, r2, r3 come out as r3, r2, r1 and the
        // caller's list stays reversed.
        Collections.reverse(feedsChatTable)
        for (i in feedsChatTable.indices) {
            val privateChatData = FeedsUsersChatPayload()
            privateChatData._id = feedsChatTable[i]._id
            privateChatData.messageType = feedsChatTable[i].messageType
            privateChatData.payload = feedsChatTable[i].payload
            privateChatData.senderId = feedsChatTable[i].senderId
            privateChatData.receiverId = feedsChatTable[i].receiverId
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
            if(feedsChatTable[i].storyData == null || feedsChatTable[i].storyData!!.isEmpty()){
                privateChatData.storyData = null
            }else{
                privateChatData.storyData = Gson().fromJson(feedsChatTable[i].storyData,StoryData::class.java)
            }
            privateChatData.media = if(feedsChatTable[i].media == null || feedsChatTable[i].media!!.isEmpty()){
                null
            }else{
                Gson().fromJson(feedsChatTable[i].media, object : TypeToken<ArrayList<MediaInfo>>() {}.type)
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
            privateChatData.replyDetails = if(feedsChatTable[i].replyDetails == null || feedsChatTable[i].replyDetails!!.isEmpty()){
                replyDetails
            }else{
                val replyDetailsTest = feedsChatTable[i].replyDetails
                if (replyDetailsTest == null || replyDetailsTest.isEmpty()) {
                    replyDetails
                }else{
                    OutlinedCalls.fromJson(replyDetailsTest, ReplyDetails::class.java) as ReplyDetails
                }
            }

            fetchOfflineChatList.add(privateChatData)
        }
        return fetchOfflineChatList
    }

    /**
     * Applies the online-state reply. For toId, status 1 shows online and anything else shows
     * offline. A failed reply shows offline whichever user it was for.
     */
    fun updateOnlineSatus(responseBody: JSONObject){
        try {
            val gson = GsonBuilder().create()
            val feedsChatUserOnlineStatus = gson.fromJson(responseBody.toString(), FeedsChatUserOnlineStatus::class.java)
            if (feedsChatUserOnlineStatus.status == 1) { // Success...
                if (feedsChatUserOnlineStatus.payload.receiverId == toId) {
                    progressIndicator!!.visibility = View.GONE
                    if (feedsChatUserOnlineStatus.payload.status == 1) {
                        useStatus = true
                        UiAppUtils.setStatus(true, status_textview, viewStatus)
                        useStatus = true
                    } else {
                        useStatus = false
                        UiAppUtils.setStatus(false, status_textview, viewStatus)
                    }
                }
            } else {
                useStatus = false
                UiAppUtils.setStatus(false, status_textview, viewStatus)
            }
        }catch (ex: Exception) {
            ex.printStackTrace()
        }
    }


    /**
     * Builds the list row for an incoming message with messageType 1, status 1 and messageStatus
     * 3, copies optional parts only when present, then stores it. A null payload returns an empty
     * row that is not stored.
     */
    fun updateReceviedChat(feedMessageSendReceived: FeedMessageSendReceived): FeedsUsersChatPayload {
        val privateChatData = FeedsUsersChatPayload()
        if (feedMessageSendReceived.payload != null) {
            privateChatData.messageType = 1
            privateChatData.payload = feedMessageSendReceived.payload.payload
            privateChatData.senderId = feedMessageSendReceived.payload.senderId
            privateChatData.receiverId = feedMessageSendReceived.payload.receiverId
            privateChatData.fcrId = feedMessageSendReceived.payload.fcrId
            privateChatData.type = feedMessageSendReceived.payload.type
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

    // Handles a typing event: reacts when the other side of this chat is typing,
    // and restores the status line once typing stops.
    fun updateUserStatus(responseBody: JSONObject) {
        try {

            val gson = GsonBuilder().create()

            val model = gson.fromJson(responseBody.toString(),FeedsChatTypingModel::class.java)
            model?.let {

                // Typing on is shown only when pcrId matches this conversation. Typing off
                // restores the status for any conversation.
                if ((it.payload.typing) && it.payload.pcrId==fcrId) {
                    runOnUiThread { updateUserStatusLambda(this) }
                } else if (!it.payload.typing) {
                      UiAppUtils.setStatus(useStatus, status_textview, viewStatus)
                }

            }


        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds the MediaInfo for a picked document: type 5, local link, name without % and #, and
     * the path as a JSON string. It then uploads the document through uploadMediaDocAPI.
     */
    fun uploadDocFile(docPic: Uri){

        var pathOfDM: String? = null
        runOnUiThread {
            var sizeOfDm = 0
            try {
                this.docPic = docPic

                pathOfDM = getPathFromContentUri(docPic)!!
                 sizeOfDm = calculateFileSizeReturnIntAsync(pathOfDM)!!.toInt()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }

            val docName = getNameFromContentUri(contentUri = docPic)
            val mediaInfo = MediaInfo()
            mediaInfo.url = ""
            mediaInfo.message = ""
            mediaInfo.name = docName.replace("%", "").replace("#", "")
            mediaInfo.description = pathOfDM
            mediaInfo.size = sizeOfDm
            mediaInfo.duration = ""
            mediaInfo.mediaType = 5
            mediaInfo.isVisible = true


            mediaInfo.secretKey = BuildConfig.APPLICATION_ID
            mediaInfo.isLocalLink = true


            // JsonPrimitive adds quotes, so the path a/b is stored as "a/b" including the quotes.
            val jsonElement = JsonPrimitive(mediaInfo.description)
            mediaInfo.description = jsonElement.toString()
            mediapathUpload.clear()

            mediapathUpload.add(mediaInfo)

            uploadMediaDocAPI(uploadType = 5)
        }
    }

    // Saves the camera thumbnail as a JPEG in the cache folder and returns the file's path.
    private fun getImageUri(context: Context, bitmap: Bitmap?): String {
        val file = File(context.cacheDir, "IMG_" + System.currentTimeMillis() + ".jpg")
        // Writes the file at JPEG quality 100. A null bitmap throws.
        file.outputStream().use { bitmap!!.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        return file.absolutePath
    }

    // Sends one picked video: compressed, uploaded and sent as a message of the given type.
    private fun upload_backgroud(path: String?, caption: String, type: Int) {
        sendCompressVideo(path ?: "", caption, type)
    }

    private fun getPathFromContentUri(uri: Uri): String? = RealPathUtil.getRealPath(this, uri)

    // File size in bytes, null when there is no such file.
    private fun calculateFileSizeReturnIntAsync(path: String?): Int? {
        // A null path returns null before any File is made.
        val file = File(path ?: return null)
        return if (file.exists()) file.length().toInt() else null
    }

    // Display name of a picked document, or the last path segment when the provider has none.
    private fun getNameFromContentUri(contentUri: Uri): String {
        contentResolver.query(contentUri, arrayOf(android.provider.OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst() && !it.isNull(0)) return it.getString(0)
        }
        return contentUri.lastPathSegment ?: ""
    }

    // Uploads the picked document (docPic) and sends it as a message of uploadType.
    private fun uploadMediaDocAPI(uploadType: Int) {
        // Nothing is uploaded without a picked document or when its stream cannot be opened.
        val uri = docPic ?: return
        val bytes = contentResolver.openInputStream(uri)?.use { it.readBytes() } ?: return
        val parts = arrayListOf(MediaHelpers.toMultiPartFile(bytes, ApiRequestUtils.getFileMimeType(this, uri), uri))
        uploadImageToServer(parts, "", uploadType)
    }

    // The other user's picture, shown on the received-message rows.
    override fun getChatProfilePic(): String? = feedChatUserInfoPayload?.profilePic

    // Intentionally empty.
    private fun performMenuDeleteChat(chatId: String) {
    }

    /**
     * Only true blocks; false does nothing.
     */
    fun blockfresherChat(block: Boolean) {
        if(block) blockUnbUser(1,null)
    }

    /**
     * Opens the delete-conversation prompt.
     */
    fun clearFresherChat() {
        deleteChatAlert()
    }

    /**
     * Prunes stored rows against mChatData each time the conversation's rows are emitted. fcrId
     * must not be null.
     */
    fun deleteExtraChat() {
        val feedsChatViewModel = this.feedsChatViewModel
        val fcrId = this.fcrId
        feedsChatViewModel.getChatById(fcrId!!)
            .observe(this) { list -> onDeleteExtraChat(this, list) }
    }

    /**
     * Reads the stored user row on the UI thread.
     */
    fun getUserOfflineDetail() {
        runOnUiThread { onGetUserOfflineDetail(this) }

    }



    /**
     * Refreshes the list 100 ms later.
     */
    fun loadAfterOffline() {
        Handler(Looper.getMainLooper()).postDelayed({ offlineChatSendToServer() }, 100L)
    }

    // Reacts to the socket (re)connecting.
    fun oberserView() {
        SocketManager.getInstance().onSocketConnect.observe(this) { loadAfterOffline() }
    }

    /**
     * Only redraws the list, on the UI thread.
     */
    fun offlineChatSendToServer() {
        runOnUiThread { feedsUserChatNewAdapter?.notifyDataSetChanged() }
    }

    fun setDialognull() {
    }

    /**
     * Adapter for the suggestion row. Tapping a chip sends its text unchanged through
     * sendTextMessage.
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

        override fun onBindViewHolder(holder: ChatViewHolder, @SuppressLint("RecyclerView") position: Int) {
            val movie = moviesList[position]
            holder.hint.text = movie
            // The click uses the position captured at bind time.
            holder.hint.setOnClickListener {
                sendTextMessage(moviesList.get(position), true)
            }

        }

        override fun getItemCount() = moviesList.size
    }

}
