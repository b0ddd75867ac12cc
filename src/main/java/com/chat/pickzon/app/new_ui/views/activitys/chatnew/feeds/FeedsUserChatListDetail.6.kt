package com.chat.pickzon.app.new_ui.views.activitys.chatnew.feeds

import android.app.AlertDialog
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer

import app.chat.model2.ChatUserBlockUnblock
import app.chat.model2.ClearAllChatInfo
import app.chat.model2.DeleteFeedsPayload
import app.chat.model2.FeedsUsersChatPayload
import app.network.task.HttpPostTask
import com.chat.pickzon.R
import com.chat.pickzon.app.new_ui.utils.ApiRequestUtils
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils
import com.chat.pickzon.app.new_ui.utils.SnackbarHelper
import com.chat.pickzon.app.new_ui.views.activitys.ConfirmDialogClickDispatcher
import com.chat.pickzon.app.new_ui.views.activitys.FeedDetailResponseRouter
import com.chat.pickzon.app.new_ui.views.activitys.Seller.SellerDialogClickListener
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.adapter.FeedsUserChatAdapter
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.viewmode.FeedsChatViewModel
import com.chat.pickzon.app.utils.NetworkUtils
import com.chat.pickzon.core.BaseActivity
import com.chat.pickzon.core.model.EventMessage
import com.chat.pickzon.core.socket.SocketManager
import com.chat.pickzon.status.controller.interfaces.NetworkAvailabilityListener
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.gson.GsonBuilder
import org.json.JSONObject

/**
 * Screen for the feed chat with the user in toId. fcrId keys the conversation for local rows,
 * unread counts and socket acknowledgements.
 */
public class FeedsUserChatListDetail : BaseActivity(), View.OnLongClickListener, View.OnClickListener, NetworkAvailabilityListener {
  private var attachmentLayout: LinearLayout? = null

  private var attachment_icon: ImageView? = null

  private var audio_choose: LinearLayout? = null

  var blockstatus: TextView? = null

  private var bottomlayout: LinearLayout? = null

  private var capture_image: ImageView? = null

  private var close: ImageView? = null

  private var contact_choose: LinearLayout? = null

  private var deleteChat: LinearLayout? = null

  private var document_choose: LinearLayout? = null

  private var fcrId: String? = null

  private lateinit var feedsChatViewModel: FeedsChatViewModel

  private var feedsUserChatNewAdapter: FeedsUserChatAdapter? = null

  private var followTxt: AppCompatTextView? = null

  private var iBtnScroll: RelativeLayout? = null

  private var image_choose: LinearLayout? = null

  private var imgCopy: ImageView? = null

  private var isDeleted: Boolean = false

  /**
   * isblockedUser is true when this user blocked the other, and isblockedByUser is true when the
   * other user blocked this one. Both are false when there is no block.
   */
  private var isblockedByUser: Boolean = false

  private var isblockedUser: Boolean = false

  private var linearStatusShown: LinearLayout? = null

  var linearblockstatus: LinearLayout? = null

  private var location_choose: LinearLayout? = null

  /**
   * This list backs the adapter. Every change to it is followed by notifyDataSetChanged.
   */
  private var mChatData: ArrayList<FeedsUsersChatPayload>? = null

  private var progressIndicator: LinearProgressIndicator? = null

  private var progress_bar: ProgressBar? = null

  private var replyForward: ImageView? = null

  private var replyMessage: ImageView? = null

  private var selEmoji: ImageView? = null

  private var selectedId: ArrayList<String>? = null

  private var toId: String? = null

  private var toolbar_downloadfile: ImageView? = null

  private var video_choose: LinearLayout? = null

  /**
   * The request code is used to match the result that comes back from the forward screen.
   */
  private val REQUEST_CODE_FORWARD_MSG: Int = 0

  public fun chatBlockCallback(responseBody: JSONObject) {
    try {
      progressIndicator!!.setVisibility(View.GONE)
      if (progress_bar != null) {
        progress_bar!!.setVisibility(View.GONE)
      }
      val mChatBlockStatus: ChatUserBlockUnblock? = GsonBuilder().create().fromJson(responseBody.toString(), ChatUserBlockUnblock::class.java)
      if (mChatBlockStatus != null) {
        if (mChatBlockStatus.status == 1) {
          // Nothing changes unless a status 1 reply carries a non-empty block message. A reply
          // with an empty message leaves the flags and the layout as they were.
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
            // This chain is separate from the check above. A value of 2 matches neither branch
            // here, so the state set for 2 stays as it is.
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

  public fun checkUserSatus() {
    val mEventMessage: EventMessage = EventMessage()
    mEventMessage.eventName = "sio-fetch-online-offline-status"
    // When toId is null, the message object is null and the event is still sent.
    mEventMessage.messageObject = toId?.let { PickzonAppUtils.returnOnlineOfflineStatus(it) }
    SocketManager.getInstance().send(mEventMessage.messageObject, mEventMessage.eventName)
  }

  public fun clearALLChat(responseBody: JSONObject) {
    try {
      if (progress_bar != null) {
        progress_bar!!.setVisibility(View.GONE)
      }
      val mClearAllChatInfo: ClearAllChatInfo? = GsonBuilder().create().fromJson(responseBody.toString(), ClearAllChatInfo::class.java)
      if (mClearAllChatInfo != null && mClearAllChatInfo.status == 1) {
        mChatData!!.clear()
        feedsUserChatNewAdapter!!.notifyDataSetChanged()
        // The comparison is case-sensitive. Local rows are cleared only when the server reply
        // names this conversation.
        if (fcrId.equals(mClearAllChatInfo.payload.fcrId, false)) {
          clearAllChatById(mClearAllChatInfo.payload.fcrId)
        }
        // When the clear is part of deleting the conversation, the screen closes after the list
        // has been emptied.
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

  public fun clearAllChatById(fcrId: String) {
    // The rows are cleared only when the stored query returns at least one row. The observer stays
    // registered for the life of this activity.
    feedsChatViewModel.getChatById(fcrId).observe(this, Observer {
      if (it != null && it.isNotEmpty()) {
        feedsChatViewModel.databaseClearAllChatById(fcrId)
      }
    })
  }

  public fun clearChatAlert() {
    try {
      val dialogClickListener: SellerDialogClickListener = SellerDialogClickListener(this@FeedsUserChatListDetail, 2)
      val builder: AlertDialog.Builder = AlertDialog.Builder(this@FeedsUserChatListDetail, R.style.MyTimePickerDialogTheme)
      // The dialog can close only through the Yes or No button.
      builder.setCancelable(false)
      builder.setMessage("Are you sure want to clear all messages?").setPositiveButton(this@FeedsUserChatListDetail.getResources().getString(R.string.yes), dialogClickListener)
          .setNegativeButton(this@FeedsUserChatListDetail.getResources().getString(R.string.no), dialogClickListener).show()
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  public fun clearUserOfflineCount() {
    try {
      val connected: Boolean = NetworkUtils.isInternetConnected(this@FeedsUserChatListDetail)
      if (connected) {
        // When offline, nothing is sent. The count stays until a later call finds a connection.
        feedsChatViewModel.updateChatCount(fcrId!!)
      }
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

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

  public fun copTextMessage() {
    try {
      if (selectedId != null) {
        if (selectedId!!.size > 0) {
          // Only the first selected id is used. Only a type 0 message with a non-empty payload is
          // copied, and it is trimmed first.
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
              // The loop stops at the first matching message, whether or not anything was copied.
              break
            }
          }
        } else {
          // An empty selection shows a message. A null selection shows nothing.
          SnackbarHelper.setMessage(SnackbarHelper.setView(this@FeedsUserChatListDetail), getString(R.string.code_not_copied))
        }
      }
      // The selection is cleared and the copy icon is hidden whether or not anything was copied.
      unSelectAllforDelete()
      toolbarCopyIcon(false)
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  public fun createbyes(userPic: String, caption: String, position: Int) {
    var parts: ArrayList<Uri?> = ArrayList<Uri?>()
    // runOnUiThread runs the block at once when already on the UI thread, and posts it otherwise.
    runOnUiThread {
      applyCreatebyes(userPic, parts, caption, this, position)
    }
  }

  public fun deleteChatAlert() {
    try {
      val dialogClickListener: ConfirmDialogClickDispatcher =
          ConfirmDialogClickDispatcher(this@FeedsUserChatListDetail, 5)
      val builder: AlertDialog.Builder = AlertDialog.Builder(this@FeedsUserChatListDetail, R.style.MyTimePickerDialogTheme)
      builder.setCancelable(false)
      builder.setMessage("Are you sure want to delete all messages and user from list?").setPositiveButton(this@FeedsUserChatListDetail.getResources().getString(R.string.yes),
          dialogClickListener).setNegativeButton(this@FeedsUserChatListDetail.getResources().getString(R.string.no), dialogClickListener).show()
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  public fun deleteChatByUser(chatId: ArrayList<String>) {
    try {
      // Nothing is deleted when mChatData is null or chatId is empty. A fresh list is passed, so
      // later changes to chatId do not reach the call.
      if (mChatData != null && chatId.size > 0) {
        val chatKey: ArrayList<String> = ArrayList<String>()
        chatKey.addAll(chatId)
        feedsChatViewModel.deleteMultipleChatByID(chatKey, fcrId!!)
      }
    } catch (e: Exception) {
    }
  }

  public fun deleteChatSuccess(responseBody: JSONObject) {
    try {
      val mDeleteForEveryOne: DeleteFeedsPayload? = GsonBuilder().create().fromJson<DeleteFeedsPayload>(responseBody.toString(), DeleteFeedsPayload::class.java)
      // The reply is applied only for status 1 with at least one id.
      if (mDeleteForEveryOne != null && mDeleteForEveryOne.status == 1 && mDeleteForEveryOne.payload.size > 0) {
        var i: Int = 0
        while (i < mDeleteForEveryOne.payload.size) {
          val mId: String = mDeleteForEveryOne.payload.get(i) as String
          // Each confirmed id removes at most one message, the first with a matching _id. Ids not
          // in the list are ignored. The loop breaks right after removeAt, so the indices are
          // never used after the list shrinks.
          for (j in mChatData!!.indices) {
            if (mChatData!!.get(j)._id.equals(mId)) {
              mChatData!!.removeAt(j)
              break
            }
          }
          i++
        }
        // The ids the server confirmed are also removed from the local store.
        deleteChatByUser(mDeleteForEveryOne.payload as ArrayList<String>)
        feedsUserChatNewAdapter!!.notifyDataSetChanged()
      }
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  public override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
    // A tap outside the visible attachment panel closes it through showMenu(true). The event still
    // goes on to super, so the view under the tap receives it too. getGlobalVisibleRect gives
    // screen coordinates, which match rawX and rawY.
    if (ev!!.getAction() == MotionEvent.ACTION_DOWN) {
      val outRect: Rect = Rect()
      attachmentLayout!!.getGlobalVisibleRect(outRect)
      if (attachmentLayout!!.getVisibility() == View.VISIBLE && !outRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
        showMenu(true)
      }
    }
    return super.dispatchTouchEvent(ev)
  }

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

  public fun emitmessageAcknowlegde() {
    try {
      val moutGoingMessage: EventMessage = EventMessage()
      moutGoingMessage.setEventName("sio-feed-chat-acknowledge-message")
      // The acknowledgement is sent only once fcrId is known.
      if (fcrId != null) {
        moutGoingMessage.setMessageObject(PickzonAppUtils.retunrfeedMsgAcknowledge(fcrId!!, toId!!))
        SocketManager.getInstance().send(moutGoingMessage.getMessageObject(), moutGoingMessage.getEventName())
      }
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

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
        FeedDetailResponseRouter(this@FeedsUserChatListDetail, 4))
    mHttpPostTask.setConfig(ApiRequestUtils.getBuildUrlNew(), "user/follow-user", ApiRequestUtils.passFollowedID(toId!!, mAlertDialog.toString()))
    mHttpPostTask.execute()
  }

  public fun forwardedChatIntent() {
    val mChooseFriesList: Intent = Intent(this@FeedsUserChatListDetail, ForwardedChatFriendsList::class.java)
    mChooseFriesList.putExtra("fromType", "1")
    // This needs a non-null selection. The selected message ids are passed to the friends list
    // screen.
    mChooseFriesList.putStringArrayListExtra("selectedId", selectedId!!)
    startActivityForResult(mChooseFriesList, REQUEST_CODE_FORWARD_MSG)
  }
}
