package com.chat.pickzon.app.new_ui.views.activitys.chatnew.feeds

import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.TextWatcher
import android.view.View
import android.widget.Chronometer
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.model.FeedChatUserInfoPayload
import app.chat.model.FriendListPayload
import app.chat.model2.FeedsUsersChatPayload
import com.chat.pickzon.R
import com.chat.pickzon.app.activity.AudioFilesListActivity
import com.chat.pickzon.app.activity.ClickRouter
import com.chat.pickzon.app.activity.ImagecaptionActivity
import com.chat.pickzon.app.activity.LocationActivity
import com.chat.pickzon.app.activity.SendContact
import com.chat.pickzon.app.new_ui.utils.ApiRequestUtils
import com.chat.pickzon.app.new_ui.utils.MediaHelpers
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils
import com.chat.pickzon.app.new_ui.utils.SnackbarHelper
import com.chat.pickzon.app.new_ui.viewModel.ClipViewModel
import com.chat.pickzon.app.new_ui.viewModel.StatusViewModel
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.viewmode.FeedsChatViewModel
import com.chat.pickzon.core.BaseActivity
import com.chat.pickzon.core.CoreController
import com.chat.pickzon.core.database.ContactDatabase
import com.chat.pickzon.core.connectivity.NetworkChangeReceiver
import com.chat.pickzon.status.controller.interfaces.NetworkAvailabilityListener
import com.google.android.libraries.places.api.Places
import com.google.android.material.progressindicator.LinearProgressIndicator
import emoji.EmojiIcon
import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import tg.i_2
import unnamed.SecondaryClickRouter

/*
 * Chat detail screen for a feeds conversation: handles the click and long-click
 * actions (attachments, audio recording, toolbar actions) and sets up the screen.
 */
class FeedsUserChatListDetail : BaseActivity(), NetworkAvailabilityListener, View.OnLongClickListener,
    View.OnClickListener {
    private  val RESULT_LOAD_IMAGE: Int = 0
    private  val RESULT_LOAD_VIDEO: Int = 0
    private  val REQUEST_CODE_CONTACTS: Int = 0
    private  val RESULT_SHARE_LOCATION: Int = 0
    private  val REQUEST_SELECT_AUDIO: Int = 0
    private  val REQUEST_CODE_DOC = 0
    private  val CAMERA_REQUEST = 0
    var chatUserRecyclerView: RecyclerView?=null
    lateinit var back_image: ImageView
    lateinit var user_profile_image: ImageView
    lateinit var back_image_multi: ImageView
    lateinit var menu_layout: RelativeLayout
    lateinit var selEmoji: ImageView
    lateinit var followTxt: AppCompatTextView
    private var contactDB_sqlite: ContactDatabase? = null
    lateinit var emojIcon: EmojiIcon
    private var sendMedia = 0
    private var sendMessage: EmojiconEditText?=null
    private lateinit var capture_image: ImageView
    private lateinit var sendButton: ImageButton
    private lateinit var record: ImageButton
    private lateinit var hintview: RecyclerView
    private lateinit var r1messagetoreplay: RelativeLayout
    lateinit var iBtnScroll: RelativeLayout
    private var reply=false
    private lateinit var slidetocencel: TextView
    private lateinit var myChronometer: Chronometer
    private lateinit var image_to: ImageView
    private lateinit var attachment_icon: ImageView
    lateinit var attachmentLayout: LinearLayout
    private var noti_type: String? = null
    private var fcrId: String? = null
    private var toId: String? = null
    private lateinit var bottomlayout: LinearLayout
    private lateinit var toolbarMain: Toolbar
    private lateinit var toolbarMulti: Toolbar
    lateinit var txtTotalCounts: TextView
    lateinit var mChatData: java.util.ArrayList<FeedsUsersChatPayload>
    private var feedsPayloadClicked: FeedsUsersChatPayload?=null
    private var from: String? = null
    private lateinit var verifyImageView: ImageView
    private lateinit var progressIndicator: LinearProgressIndicator
    private lateinit var clipsViewModel: ClipViewModel
    private lateinit var feedsChatViewModel: FeedsChatViewModel
    private var isReloadChat: Boolean = false
    private lateinit var statusViewModel: StatusViewModel
    lateinit var feedChatUserInfoPayload: FeedChatUserInfoPayload
    lateinit var linearGotoDetail: LinearLayout
    lateinit var selectedId: java.util.ArrayList<String>
    lateinit var watch:TextWatcher
    private var isNetwork: Boolean=false
    private lateinit var myInternetListener: NetworkAvailabilityListener
    private lateinit var networkChangeReceiver: NetworkChangeReceiver


    private var friendListPayload: FriendListPayload? = null


    override fun onClick(v: View) {
        when (v.id) {
            R.id.iBtnScroll -> {
                iBtnScroll.visibility = View.GONE
                chatUserRecyclerView?.let {
                    // Scrolls to the last message, index size - 1.
                    it.smoothSnapToPositionBottom(
                        mChatData.size - 1
                    )
                }
            }

            R.id.imgCopy -> {
                copTextMessage()
            }

            R.id.capture_image -> {
                hideMenu()
                // Camera and gallery capture are allowed only while sendMedia is 1; otherwise a
                // snackbar with the stop-media-share message is shown.
                if (sendMedia == 1) {
                    if (isPermission()) {
                        attachmentLayout.visibility = View.GONE
                        val intent = Intent(this, ImagecaptionActivity::class.java)
                        intent.putExtra("phoneno", feedChatUserInfoPayload.name)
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

            R.id.attachment_icon -> {
                // The attachment menu opens only while sendMedia is 1.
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
                    // Only a single selected message can qualify for delete-for-everyone, and only
                    // if it is within 15 minutes (900000 ms) of now in either direction, since abs
                    // is used. A message sent 10 minutes ago gives 600000 < 900000, so true. With
                    // one item selected, feedsPayloadClicked must be non-null here.
                    abs(feedsPayloadClicked!!.timeStamp-System.currentTimeMillis() )< TimeUnit.MINUTES.toMillis(
                        15L
                    )
                }else{
                    false
                }
                foundDeletetDialog(selectedId, isDelete)
                unSelectAllforDelete()
            }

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
                        intent.putExtra("phoneno", feedChatUserInfoPayload.name)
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
                    intent.putExtra("phoneno", feedChatUserInfoPayload.name)
                    intent.putExtra("from", "Video")
                    intent.putExtra("group", "value")
                    startActivityForResult(intent, RESULT_LOAD_VIDEO)
                }
            }

            R.id.close -> {
                // Closing the reply bar also clears any typed text and turns reply mode off.
                sendMessage!!.text.clear()
                r1messagetoreplay.visibility = View.GONE
                reply = false
            }

            R.id.emojiButton -> {
                hideMenu()
                emojIcon.showPopup()
            }

            R.id.followTxt -> {
                // Following needs a target id; with toId null or empty the tap does nothing.
                if (!toId.isNullOrEmpty()) {
                    followUser()
                }
            }

            R.id.toolbar_downloadfile -> {
                // When a message is clicked, its first media URL is downloaded and the handler
                // returns, so toolbarFileSave runs only with no clicked message. The return also
                // happens when media is null or the URL is empty, leaving the selection as it is.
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

            R.id.replyForward -> {
                forwardedChatIntent()
                // Forward and reply both clear the selection after acting on it.
                unSelectAllforDelete()
            }

            R.id.replyMessage -> {
                replayMessageClick()
                unSelectAllforDelete()
            }
        }
    }

    override fun onLongClick(v: View): Boolean {
        when (v.id) {
            // Recording starts only while sendMedia is 1; without the audio permission, the
            // permission is requested instead and the UI is left unchanged.
            R.id.record -> if (sendMedia == 1) {
                if (isPermissionAudio()) {

                    // This switches the input bar into recording mode: text input, camera and
                    // attachment icons are hidden, the emoji button is disabled, and the
                    // chronometer and slide-to-cancel hint are shown.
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
        // Returning true consumes the long press, so Android does not also deliver a click for the
        // same touch.
        return true
    }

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
        // INVISIBLE rather than GONE keeps the multi-select toolbar's space in the layout while
        // the main toolbar shows.
        toolbarMulti!!.visibility = View.INVISIBLE
        txtTotalCounts = findViewById(R.id.txtTotalCounts)
        back_image_multi = findViewById(R.id.back_image_multi)
        verifyImageView = findViewById(R.id.verifyImageView)
        followTxt = findViewById(R.id.followTxt)
        followTxt!!.visibility = View.GONE
        verifyImageView!!.visibility = View.GONE
        supportActionBar?.hide()
        // Places must be initialized before any Places client is created. The key from
        // PickzonAppUtils wins when non-empty, otherwise the resource key is used.
        val googleMapKey = PickzonAppUtils.getPassGKey()
        if (!googleMapKey.isNullOrEmpty()) {
            Places.initialize(applicationContext, googleMapKey)
        } else {
            Places.initialize(applicationContext, resources.getString(R.string.google_maps_key))
        }

        val intent = intent
        // The payload is deserialized only when the extra exists; whether it is null decides which
        // branch below fills toId and fcrId.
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
                // If i_2.J accepts noti_type with "bg", fcrId comes from the intent extra and
                // stays null when that extra is absent. Every other case takes it from the
                // payload.
                if (i_2.J(noti_type, "bg", false)) {
                    if (intent.getStringExtra("fcrId") != null) {
                        fcrId = intent.getStringExtra("fcrId")
                    }
                } else {
                    fcrId = friendListPayload!!.fcrId
                }
            } else {
                fcrId = friendListPayload!!.fcrId
            }
            toId = feedChatUserInfoPayload.userId

        } else {
            // Without a chat-list payload, toId comes from the "to" extra and fcrId is set only in
            // the "bg" case, so it can remain null.
            from = intent.getStringExtra("from")
            toId = intent.getStringExtra("to")
            noti_type = intent.getStringExtra("noti_type")
            if (!noti_type.isNullOrEmpty() && i_2.J(noti_type, "bg", false)) {
                if (intent.getStringExtra("fcrId") != null) {
                    fcrId = intent.getStringExtra("fcrId")
                }
            }
        }

        // watch, networkChangeReceiver, sendButton and the other lateinit views are read right
        // after this call, so they must be assigned by then; reading an unassigned lateinit
        // property throws.
        initView()
        sendMessage?.addTextChangedListener(watch)
        sendButton.setOnClickListener(FeedsDetailClickListener(this,0))

        myInternetListener = this
        networkChangeReceiver.setListener(myInternetListener)

        // Returning false leaves every key event unconsumed, so the edit text keeps its default
        // key handling.
        sendMessage!!.setOnKeyListener { _, _, _ ->
            false
        }

        val layoutManager = LinearLayoutManager(this)
        // The hint strip scrolls horizontally.
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        hintview!!.layoutManager = layoutManager
        hintview!!.itemAnimator = DefaultItemAnimator()
        back_image.setOnClickListener(FeedsDetailSecondaryClickListener(this,0))
        back_image_multi.setOnClickListener(ClickRouter(this, 25))
        menu_layout.setOnClickListener(FeedsDetailClickListener(this, 1))
        user_profile_image.setOnClickListener(SecondaryClickRouter(this, 24))
        linearGotoDetail.setOnClickListener(FeedsDetailSecondaryClickListener(this, 1))
        // isNetwork starts false, so the input bar is hidden unless a connection has been recorded
        // by this point.
        if(!isNetwork) {
            bottomlayout.visibility=View.GONE
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // On leaving the screen the offline count is cleared and the open-chat markers are reset
        // to page 0 and an empty chat id.
        clearUserOfflineCount()
        val chatApiRequestUtils: ApiRequestUtils = ApiRequestUtils
        chatApiRequestUtils.setOpenChatPage(0)
        chatApiRequestUtils.setOpenedChatId("")
    }

}
