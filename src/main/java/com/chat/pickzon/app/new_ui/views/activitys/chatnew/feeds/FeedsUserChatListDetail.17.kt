package com.chat.pickzon.app.new_ui.views.activitys.chatnew.feeds

import android.net.Uri
import android.text.TextWatcher
import android.view.View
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
import app.chat.model.FeedChatUserInfoPayload
import app.chat.model.FriendListPayload
import app.chat.model2.FeedsChatTypingModel
import app.chat.model2.FeedsUsersChatPayload
import app.chat.model2.MallProductDetailInfo
import app.chat.model2.MallUserListHelper
import app.core.ChatUiAction
import app.message.MediaInfo
import com.chat.pickzon.BuildConfig
import com.chat.pickzon.app.new_ui.utils.AppUtils
import com.chat.pickzon.app.new_ui.viewModel.AccountViewModel
import com.chat.pickzon.app.new_ui.viewModel.ClipViewModel
import com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository
import com.chat.pickzon.app.new_ui.viewModel.StatusViewModel
import com.chat.pickzon.app.new_ui.views.activitys.bottomdialog.AudioPlayerBottomDialog
import com.chat.pickzon.app.new_ui.views.activitys.bottomdialog.ChatUserBottomDialog
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.adapter.FeedsUserChatAdapter
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.viewmode.FeedsChatViewModel
import com.chat.pickzon.core.BaseActivity
import com.chat.pickzon.core.connectivity.NetworkChangeReceiver
import com.chat.pickzon.core.database.ContactDatabase
import com.chat.pickzon.core.model.PhoneNumberInfo
import com.chat.pickzon.status.controller.interfaces.NetworkAvailabilityListener
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.gson.GsonBuilder
import com.google.gson.JsonPrimitive
import org.json.JSONObject
import emoji.EmojiIcon

class FeedsUserChatListDetail : BaseActivity(), NetworkAvailabilityListener, View.OnLongClickListener, View.OnClickListener {
    var useStatus: Boolean = false
    var isReloadChat: Boolean = false
    var isblockedByUser: Boolean = false
    var isblockedUser: Boolean = false
    private lateinit var feedsChatViewModel: FeedsChatViewModel
    var clipsViewModel: ClipViewModel? = null
    var toolbarMain: Toolbar? = null
    var toolbarMulti: Toolbar? = null

    var rootView: View? = null
    var ivLocation: ImageView? = null
    var back_image: ImageView? = null
    var back_btn: ImageView? = null
    var followTxt: AppCompatTextView? = null
    var back_image_multi: ImageView? = null
    private var fcrId: String? = null
    var number: String? = ""

    var verifyImageView: ImageView? = null
    var Ifname: TextView? = null
    var ContactString: String? = null
    var username: TextView? = null
    var status_textview: TextView? = null
    var audioimage: ImageView? = null
    var videoimage: ImageView? = null
    var imgCopy: ImageView? = null
    var replyMessage: ImageView? = null
    var replyForward: ImageView? = null
    var toolbar_downloadfile: ImageView? = null
    var txtTotalCounts: TextView? = null
    var progress_bar: ProgressBar? = null

    var viewStatus: View? = null
    var r1messagetoreplay: RelativeLayout? = null

    var personimage: ImageView? = null
    var sentimage: ImageView? = null
    var cameraphoto: ImageView? = null
    var slidetocencel: TextView? = null
    var image_to: ImageView? = null
    var message_old: TextView? = null
    var Documentimage: ImageView? = null
    var messagesetmedio: TextView? = null
    var capture_image: ImageView? = null
    var pageNumber: Int = 0
    var extraViewModel: AccountViewModel? = null
    var selectedId: ArrayList<String>? = null
    var chatCountTextView: TextView? = null
    var feedChatCountTextView: TextView? = null

    val PERMISSION_REQUEST_CODE = 0
    var audioRecordPath: String? = null
    var myChronometer: Chronometer? = null
    var bottomlayout: LinearLayout? = null
    var linearGotoDetail: LinearLayout? = null
    var progressIndicator: LinearProgressIndicator? = null
    var noTextView: TextView? = null
    var totalPageCount: Int? = null

    var myInternetListener: NetworkAvailabilityListener? = null
    var isBottomClicked: Boolean = false
    var SECOND_IN_MILLI: Long = 0
    var isDeleted: Boolean = false
    var hideImageLoader: Boolean = false

    var deleteChat: LinearLayout? = null
    var networkChangeReceiver: NetworkChangeReceiver? = null

    var emojIcon: EmojiIcon? = null

    var audioRecordStarted: Boolean = false


    var isOpenBottomDialog: Boolean = false

    var isNetwork: Boolean = false
    var requestedUser: Int = 0
    var sendMedia: Int = 0

    var tempCount: Int = 0

    var docPic: Uri? = null
    var product_image: String = ""
    var noti_type: String? = null
    var isowndeleteMessage: Boolean = false
    var mediapathUpload: ArrayList<MediaInfo> = ArrayList()
    var contacts: ArrayList<PhoneNumberInfo>? = null
    var myRunnable: Runnable? = null
    var reply: Boolean = false


    var hint_list: ArrayList<String>? = null
    var contactDB_sqlite: ContactDatabase? = null
    var mallUserListHelper: MallUserListHelper? = null
    var openUserListFloatingButton: FloatingActionButton? = null
    var chatBottomDialogFragment: ChatUserBottomDialog? = null
    var mall_chat_layout: RelativeLayout? = null
    var iBtnScroll: RelativeLayout? = null
    var feedViewModel: SocialFeedRepository? = null
    var statusViewModel: StatusViewModel? = null
    var feedChatUserInfoPayload: FeedChatUserInfoPayload? = null
    var friendListPayload: FriendListPayload? = null
    var feedsPayloadClicked: FeedsUsersChatPayload? = null
    var mallProductDetailInfo: MallProductDetailInfo? = null
    var profileBottomDialogFragment: AudioPlayerBottomDialog? = null

    var hintview: RecyclerView? = null
    var user_profile_image: ImageView? = null
    var chatUserList: ArrayList<Any>? = null
    var chatUserRecyclerView: RecyclerView? = null
    var mLayoutManagerMain: LinearLayoutManager? = null

    var feedsUserChatNewAdapter: FeedsUserChatAdapter? = null
    var menu_layout: RelativeLayout? = null
    var linearStatusShown: LinearLayout? = null
    var lastScrollIndex: Int = 0

    var isBackRefresh: Boolean = false

    var IsOpenedfromBacked: Boolean = false
    var fromLastTypedAt: Long = 0
    var watch: TextWatcher? = null
    var isLastIndex: Boolean = false


    // Handles a typing event: reacts when the other side of this chat is typing,
    // and restores the status line once typing stops.
    fun updateUserStatus(responseBody: JSONObject) {
        try {

            val gson = GsonBuilder().create()

            // The JSONObject is round-tripped through its string form for Gson. A malformed
            // payload throws into the catch below and the event is dropped.
            val model = gson.fromJson(responseBody.toString(),FeedsChatTypingModel::class.java)
            model?.let {

                // Typing is shown only when the event's pcrId matches this chat's fcrId, but a
                // stop event restores the status line whichever chat it came from.
                if ((it.payload.typing) && it.payload.pcrId==fcrId) {
                    // Posted with runOnUiThread so the view change runs on the main thread,
                    // whatever thread delivered the event.
                    runOnUiThread(ChatUiAction(this,11))
                } else if (!it.payload.typing) {
                      AppUtils.setStatus(useStatus, status_textview, viewStatus)
                }

            }


        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun uploadDocFile(docPic: Uri){

        var pathOfDM: String? = null
        // The whole build-and-upload sequence is posted to the main thread.
        runOnUiThread {
            var sizeOfDm = 0
            try {
                this.docPic = docPic

                // If the path or size lookup throws, pathOfDM can stay null and sizeOfDm stays 0,
                // and the entry is still built and uploaded.
                pathOfDM = getPathFromContentUri(docPic)!!
                 sizeOfDm = calculateFileSizeReturnIntAsync(pathOfDM)!!?.toInt()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }

            val docName = getNameFromContentUri(contentUri = docPic)
            val mediaInfo = MediaInfo()
            mediaInfo.url = ""
            mediaInfo.message = ""
            // '%' and '#' are removed from the display name, e.g. "50%#plan.pdf" becomes
            // "50plan.pdf".
            mediaInfo.name = docName.replace("%", "").replace("#", "")
            mediaInfo.description = pathOfDM
            mediaInfo.size = sizeOfDm
            mediaInfo.duration = 0L
            // This media type matches uploadType = 5 below, so the two should be changed together.
            mediaInfo.mediaType = 5
            mediaInfo.isVisible = true


            mediaInfo.secretKey = BuildConfig.APPLICATION_ID
            // url is left empty and description carries the local path, so the entry is flagged as
            // a local link.
            mediaInfo.isLocalLink = true


            // JsonPrimitive.toString() wraps the path in quotes and escapes it, e.g. /docs/a"b.pdf
            // becomes "/docs/a\"b.pdf" with the outer quotes included.
            val jsonElement = JsonPrimitive(mediaInfo.description)
            mediaInfo.description = jsonElement.toString()
            // Cleared first so the list holds exactly this one document when the upload starts.
            mediapathUpload.clear()

            mediapathUpload.add(mediaInfo)

            uploadMediaDocAPI(uploadType = 5)
        }
    }

    // Intentionally empty.
    private fun performMenuDeleteChat(chatId: String) {
    }

    fun blockfresherChat(block: Boolean) {
        // Only a true value acts here; false does nothing in this method.
        if(block) blockUnbUser(1,null)
    }

    fun clearFresherChat() {
        deleteChatAlert()
    }

    fun deleteExtraChat() {
        // Local copies keep the call reading one consistent value of each field. fcrId!! throws if
        // no chat id has been set.
        val feedsChatViewModel = this.feedsChatViewModel
        val fcrId = this.fcrId
        // The observer is registered with this activity as owner and receives the result with mode
        // 2.
        feedsChatViewModel.getChatById(fcrId!!)
            .observe(this, FeedsDetailObserver(this, 2))
    }

    fun getUserOfflineDetail() {
        // Posted to the main thread with task mode 1.
        runOnUiThread(FeedsDetailTaskRunnable(this, 1))

    }


}
