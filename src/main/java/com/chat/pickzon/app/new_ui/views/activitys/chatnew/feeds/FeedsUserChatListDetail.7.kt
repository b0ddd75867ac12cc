package com.chat.pickzon.app.new_ui.views.activitys.chatnew.feeds

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Chronometer
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.model.FeedChatUserInfoPayload
import app.chat.model2.FeedsUsersChatPayload
import com.bumptech.glide.Glide
import com.chat.pickzon.R
import com.chat.pickzon.app.dialog.DeleteMessageDialog
import com.chat.pickzon.app.new_ui.utils.MediaHelpers
import com.chat.pickzon.app.new_ui.utils.SnackbarHelper
import com.chat.pickzon.app.new_ui.viewModel.AccountViewModel
import com.chat.pickzon.app.new_ui.views.activitys.ProfileActivity
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.offline.model.FeedsChatTable
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.viewmode.FeedsChatViewModel
import com.chat.pickzon.app.utils.AppLogger
import com.chat.pickzon.app.utils.NetworkUtils
import com.chat.pickzon.core.BaseActivity
import com.chat.pickzon.core.SessionManager
import com.chat.pickzon.core.socket.SocketManager
import com.chat.pickzon.status.controller.interfaces.NetworkAvailabilityListener
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.gson.Gson
import emoji.EmojiIcon
import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText
import kotlin.jvm.internal.Ref.BooleanRef
import app.core.ActionRunnable

class FeedsUserChatListDetail : BaseActivity(),
                 NetworkAvailabilityListener,
    View.OnLongClickListener,
    View.OnClickListener
     {

    private lateinit var feedsChatViewModel: FeedsChatViewModel
     var extraViewModel: AccountViewModel? = null
     var blockstatus: TextView? = null
     var linearblockstatus: LinearLayout? = null
    private var rootView: View? = null
    private var emojIcon: EmojiIcon? = null
     var user_profile_image: ImageView? = null
    private  var attachment_icon: ImageView? = null
    private  var attachmentLayout: LinearLayout? = null
    private  var menu_layout: RelativeLayout? = null
     private  var iBtnScroll: RelativeLayout? = null
     private  var feedChatCountTextView: TextView? = null
    private  var Documentimage: ImageView? = null
    private  var personimage: ImageView? = null
    private  var audioimage: ImageView? = null
    private  var videoimage: ImageView? = null
    private  var cameraphoto: ImageView? = null
    private  var sentimage: ImageView? = null
    private  var location_choose: LinearLayout? = null
    private  var contact_choose: LinearLayout? = null
    private  var document_choose: LinearLayout? = null
    private  var audio_choose: LinearLayout? = null
    private  var video_choose: LinearLayout? = null
    private  var image_choose: LinearLayout? = null
    private  var ivLocation: ImageView? = null
    private  var capture_image: ImageView? = null
    private  var image_to: ImageView? = null
    private  var bottomlayout: LinearLayout? = null
    private  var slidetocencel: TextView? = null
    var myChronometer: Chronometer? = null
    private  var record: ImageButton? = null
    private  var sendMessage: EmojiconEditText? = null
    private  var sendButton: ImageButton? = null
     var  chatCountTextView: TextView? = null
    private  var progress_bar: ProgressBar? = null
     var mLayoutManagerMain: LinearLayoutManager? = null
     var linearGotoDetail: LinearLayout? = null
     var  back_image: ImageView? = null
     var username: TextView? = null
    var status_textview: TextView? = null
     var  linearStatusShown: LinearLayout? = null
     var chatUserRecyclerView: RecyclerView? = null
     var hintview: RecyclerView? = null
     var viewStatus: View? = null
     var sessionManager: SessionManager? = null
     var r1messagetoreplay: RelativeLayout? = null
     var replyMessage: ImageView? = null
    private  var toolbar_downloadfile: ImageView? = null
    private  var Ifname: TextView? = null
    private  var message_old: TextView? = null
    private  var messagesetmedio: TextView? = null
    var close: ImageView? = null
    var replyForward: ImageView? = null
    var deleteChat: LinearLayout? = null
    private  var selEmoji: ImageView? = null
    var imgCopy: ImageView? = null



    private var IsOpenedfromBacked = false
     private var noti_type: String? = null
    private var pageNumber = 0
     private var toId: String? = null
     var fcrId: String? = null
     var feedChatUserInfoPayload : FeedChatUserInfoPayload? = null
    private var verifyImageView: ImageView? = null
   var progressIndicator: LinearProgressIndicator? = null
     private var selectedId: ArrayList<String> = ArrayList()
     var isowndeleteMessage = false

    // Must be assigned before initView() runs, because initView() attaches it to the record
    // button. If it is still unset, reading it throws, the catch below swallows the error, and
    // none of the later setup in initView() happens.
    private lateinit var audioRecordTouchListener: View.OnTouchListener


    // Everything runs inside one try block, so the first exception skips all the remaining steps
    // and is only printed. feedChatUserInfoPayload should be set before this call, or the header
    // (name, picture, badge) is left empty.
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
            record!!.setOnTouchListener(audioRecordTouchListener)
            myChronometer = findViewById(R.id.chronometer)
            slidetocencel = findViewById(R.id.slidetocencel)
            capture_image = findViewById(R.id.capture_image)
            image_to = findViewById(R.id.image_to)
            selEmoji = findViewById(R.id.emojiButton)

            rootView = findViewById(R.id.mainRelativeLayout)
            // Built only after rootView, sendMessage and selEmoji are found, because the
            // constructor takes all three.
            val emojiActions = EmojiIcon(this@FeedsUserChatListDetail, rootView, sendMessage, selEmoji)
            emojIcon = emojiActions
            emojiActions.keyboardIconId = R.drawable.ic_action_keyboard
            emojiActions.emojiIconId = R.drawable.input_emoji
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

            // The header is filled only when the payload is present. A null or empty name falls
            // back to pickzonId.
            if (feedChatUserInfoPayload!=null)
            {
                if (feedChatUserInfoPayload!!.name != null && feedChatUserInfoPayload!!.name!!.isNotEmpty()){
                    username!!.text = feedChatUserInfoPayload!!.name
                }else
                {
                    username!!.text = feedChatUserInfoPayload!!.pickzonId
                }
                Glide.c(this)
                    .h(this)
                    .g(feedChatUserInfoPayload!!.profilePic)

                    .p(R.drawable.ic_profile_placeholder)
                    .k().I(user_profile_image!!)
                feedChatUserInfoPayload!!.celebrity
                // A celebrity value above zero shows a badge through MediaHelpers; zero or below
                // hides the badge view.
                if (feedChatUserInfoPayload!!.celebrity > 0) {
                    MediaHelpers.setUserBadgeStatus(feedChatUserInfoPayload!!.celebrity,verifyImageView)
                } else {
                    verifyImageView!!.visibility = View.GONE
                }
            }

            replyForward = findViewById(R.id.replyForward)
            replyForward!!.visibility = View.GONE
            deleteChat = findViewById(R.id.deleteChat)
            // The layout manager is attached before the offline list is parsed, so the recycler
            // has one when items arrive.
            mLayoutManagerMain = LinearLayoutManager(this)
            chatUserRecyclerView?.layoutManager = mLayoutManagerMain
            // pageNumber starts at 0 and becomes 1 only in the non-"bg" branch of initSock(). The
            // profile detail is requested here only if that branch ran before initView().
            if (pageNumber == 1) {
                emitgetProdetail()
            }

            parseListoffline()
            getUserOfflineDetail()
            clickListenerAll()
            emojIcon!!.addEmojiconEditTextList()
            // Queued offline messages are pushed only when a connection is reported at this
            // moment. Nothing here retries later.
            val isNetworkAvailable: Boolean = NetworkUtils.isInternetConnected(this@FeedsUserChatListDetail)
            if (isNetworkAvailable) {offlineChatSendToServer() }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    // "Delete for everyone" is offered only when ownermessage is true and isowndeleteMessage is
    // false. Otherwise the everyone text is empty and a single "Delete" choice is shown.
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
            // Not cancelable, so the dialog closes only through one of its buttons.
            deleteMessageDialog.isCancelable = false
            // The flag is wrapped in a BooleanRef so the listener receives a holder for the value.
            deleteMessageDialog.setDeleteDialogCloseListener(DeleteChatOptionListener(deleteMessageDialog, this@FeedsUserChatListDetail,
                BooleanRef().also { it.element = boolean },
                selectedId))
            deleteMessageDialog.show(
                this.supportFragmentManager,
                "Delete alert"
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getFCRIDOFFline(userId: String) {
       // Can be called from any thread; the work is posted to the main thread.
       runOnUiThread(ActionRunnable(16, this, userId))
    }



    // Creates the manager lazily and returns the same instance on every later call. When
    // initView() has run, that is the instance attached to chatUserRecyclerView.
    fun getLayoutManagerNew(): LinearLayoutManager {
        if (mLayoutManagerMain == null) {
            mLayoutManagerMain = LinearLayoutManager(this)
        }
        return mLayoutManagerMain as LinearLayoutManager
    }


    fun gotoDetail(){
        // Needs both the payload and fcrId; if either is missing, a generic error snackbar is
        // shown instead.
        if (feedChatUserInfoPayload!=null && fcrId!=null) {
            val intent = Intent(applicationContext, ProfileActivity::class.java)
            // toString() turns a null name into the text "null".
            intent.putExtra("firstname", feedChatUserInfoPayload!!.name.toString())
            intent.putExtra("followed_Id", feedChatUserInfoPayload!!.userId)
            startActivity(intent)
        }
        else
        {
            SnackbarHelper.setMessage(SnackbarHelper.setView(this),getString(R.string.went_wrong_message))
        }
    }


    fun hideSoftKeyboard(activity: Activity) {
        val inputMethodManager: InputMethodManager =getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        var view: View? = activity.getCurrentFocus()
        // If nothing has focus, a new View is used only to have something to read windowToken
        // from.
        if (view == null) {
            view = View(activity)
        }
        // A typing-stopped event is sent every time the keyboard is hidden through this method.
        sendTypeEvent(false)
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)


    }

    fun initSock() {
        // The match is case-sensitive. A null noti_type compares false and takes the else branch.
        if (noti_type.equals("bg", ignoreCase = false)) {
            if (!SocketManager.getInstance().isConnected) {
                // The progress indicator is shown only when the socket is not yet connected.
                progressIndicator!!.visibility = View.VISIBLE
            }
            IsOpenedfromBacked = true
            oberserView()
            // Cleared after use, so a later initSock() call takes the normal path and loads the
            // user list.
            noti_type = ""
        } else {
            pageNumber = 1
            getUserList()
            checkUserSatus()

        }
    }

    // Converts each payload into a FeedsChatTable row and stores it through the view model. Nested
    // objects are saved as Gson JSON strings, and an empty string means absent or incomplete.
    fun insertChatToDB(feedsUsersList: List<FeedsUsersChatPayload>, isBottomChatSeen: Boolean = false,
                               isParseToAdapter: Boolean = false) {
        val table = FeedsChatTable()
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

            var replyDetails=""
            if (model.replyDetails!=null){
                // A reply with no messageId is stored as an empty string rather than as JSON.
                if (model.replyDetails!!.messageId.isNullOrEmpty())
                {
                    replyDetails = ""
                }else{
                    val s1 = Gson()
                    replyDetails=s1.toJson(model.replyDetails)
                }
            }


            // Despite its name, this holds the media list JSON and is written to mediaList. It is
            // filled only for a non-empty list.
            var contactDetailsData=""
            if (model.media!=null){
                if (list!!.size>0) {
                    val s1 = Gson()
                    contactDetailsData=s1.toJson(model.media)

                }}

            // Despite its name, this holds the contact JSON and is written to contactList. Both
            // name and mobileNumber must be non-empty.
            var mediaListData=""
            if (model.contactDetails!=null){
                if (!contactDetails!!.name.isNullOrEmpty() && !contactDetails.mobileNumber.isNullOrEmpty()) {
                    val s1 = Gson()
                    mediaListData=s1.toJson(model.contactDetails)
                }
            }

            var locationDataShare=""
            if (model.location!=null){
                // A location is stored only when it has an image.
                if (!model.location!!.image.isNullOrEmpty()) {
                    val s1 = Gson()
                    locationDataShare=s1.toJson(model.location)
                }
            }

            var storyReplyData=""
            if (model.storyData!=null){
                // Story data is stored only when storyId is non-empty.
                if (!model.storyData!!.storyId.isNullOrEmpty()) {
                    val s1 = Gson()
                    storyReplyData=s1.toJson(model.storyData)
                }
            }


            // isallMessage is 1 when isBottomChatSeen is true and 0 otherwise. toId comes from the
            // activity, not from the payload.
            val modelTable = FeedsChatTable(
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
                mediaList = contactDetailsData,
                contactList= mediaListData,
                location = locationDataShare,
                reply = model.reply,
                replyDetails = replyDetails,
                toId = toId,
                isallMessage = if (isBottomChatSeen) 1 else 0,
                storyData = storyReplyData,
            )
                feedsChatViewModel.addChatToDB(modelTable)
            // deleteExtraChat() runs once, after the last row is added, and only when
            // isParseToAdapter is true. An empty list never reaches it.
            if (isParseToAdapter && i == feedsUsersList.size - 1)
            {
                deleteExtraChat()
                AppLogger.d("PrintLoooo","finishedddd Yess")

            }
        }
    }




}
