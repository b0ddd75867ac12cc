package com.chat.pickzon.app.new_ui.views.activitys.chatnew.feeds

import android.Manifest
import android.content.IntentFilter
import android.media.MediaRecorder
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.SystemClock
import android.view.View
import android.widget.Chronometer
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chat.pickzon.R
import com.chat.pickzon.app.activity.CreateAdsActivity
import com.chat.pickzon.app.dialog.ConfirmDialog2
import com.chat.pickzon.app.new_ui.utils.ApiRequestUtils
import com.chat.pickzon.app.new_ui.utils.MediaHelpers
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils
import com.chat.pickzon.app.new_ui.utils.SnackbarHelper
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.adapter.FeedsUserChatAdapter
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.viewmode.FeedsChatViewModel
import com.chat.pickzon.app.utils.AppUtils
import com.chat.pickzon.core.BaseActivity
import com.chat.pickzon.core.SessionManager
import com.chat.pickzon.core.connectivity.NetworkChangeReceiver
import com.chat.pickzon.core.message.MessageFactory
import com.chat.pickzon.core.model.EventMessage
import com.chat.pickzon.core.socket.SocketManager
import com.chat.pickzon.status.controller.interfaces.NetworkAvailabilityListener
import app.chat.model.ReplyDetails
import app.message.MediaInfo
import app.message.ContactInfo
import app.message.LocationShare
import app.chat.model2.FeedsUsersChatPayload
import okhttp3.MultipartBody
import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText
import java.io.File
import java.io.InputStream
import java.util.Calendar
import kotlin.jvm.internal.Ref

class FeedsUserChatListDetail : BaseActivity(), NetworkAvailabilityListener,
    View.OnLongClickListener, View.OnClickListener {

    private var networkChangeReceiver: NetworkChangeReceiver? = null
    private var isNetwork: Boolean = false
    var toId: String? = ""
    private var fcrId: String? = null

    private var status_textview: TextView? = null
    var mLayoutManagerMain: LinearLayoutManager? = null
    var progress_bar: ProgressBar? = null

    var hideImageLoader = false
    private var mChatData: ArrayList<FeedsUsersChatPayload>? = null


    private lateinit var feedsChatViewModel: FeedsChatViewModel
    private var feedsUserChatNewAdapter: FeedsUserChatAdapter? = null



    private val PERMISSION_REQUEST_CODE: Int
    private val AUDIO_RECORD_PERMISSION_REQUEST_CODE: Int

    var sendMessage: EmojiconEditText? = null
    private var audioRecordPath: String = ""
    private var audioRecorder: MediaRecorder? = null
    private var myChronometer: Chronometer? = null
    private var audioRecordStarted: Boolean = false

    /**
     * Stays null until cached rows are merged.
     */
    private var totalPageCount: Int? = null
    /**
     * Starts at 0, and parseListofflineResult merges cached rows only when it is 1.
     */
    private var pageNumber: Int = 0
    private var chatUserRecyclerView: RecyclerView? = null





    private fun performMenuClearChat() {
        // Clearing is only emitted while the network flag is set. Otherwise a snackbar is shown
        // and nothing is sent.
        if (isNetwork) {
            clearFeedsChatemit()
        } else {
            SnackbarHelper.setMessage(
                SnackbarHelper.setView(this),
                getString(R.string.check_internet)
            )
        }
    }

    private fun readAllChatStatus() {
        try {
            // If this is already the UI thread, the loop runs inline and its exceptions reach the
            // catch. Otherwise it is posted and the catch covers only the posting.
            runOnUiThread { readAllChatStatusLoop(this) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun registerNetworkReceiver() {
        val filter = IntentFilter()
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        registerReceiver(networkChangeReceiver, filter)
    }

    private fun requestAudioRecordPermission() {
        // This uses its own request code, so its result can be told apart from the other
        // permission requests.
        val permissionsArray = arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO
        )
        ActivityCompat.requestPermissions(
            this, permissionsArray,
            AUDIO_RECORD_PERMISSION_REQUEST_CODE
        )

    }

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

    private fun requestPermissionContacts() {
        val permissionsArray = arrayOf(
            Manifest.permission.READ_CONTACTS
        )
        // This reuses PERMISSION_REQUEST_CODE, as do requestPermission and
        // requestPermissionLocation, so the request code alone does not tell which set was asked
        // for.
        ActivityCompat.requestPermissions(
            this, permissionsArray,
            PERMISSION_REQUEST_CODE
        )

    }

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


    private fun sendContact(con: ContactInfo) {
        try {
            val media = MediaInfo(
                "", "", ""
            )
            hideImageLoader = true
            val mMsgEvent = EventMessage()
            // The same string becomes the socket message id and the local row's _id, so the shown
            // row and the sent payload share one id. Two sends to the same recipient within one
            // millisecond get equal ids.
            val mssgIDStr: String =
                SessionManager.getInstance(this@FeedsUserChatListDetail).getCurrentUserID() +
                        toId + System.currentTimeMillis()
            ContactInfo("", "")
            // Type 3 carries the contact. The media and location arguments are empty placeholders.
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
            // The row is appended before the socket send. If anything after this line throws, the
            // row stays in mChatData even though the remaining steps did not run.
            mChatData!!.add(mChatItem)
            // The send runs whether or not isNetwork is true. Only the stored status and
            // messageStatus differ: 0 offline, 1 online.
            SocketManager.getInstance()
                .send(mMsgEvent.messageObject, mMsgEvent.eventName)
            chatUserRecyclerView!!.getLayoutManager()!!.scrollToPosition(mChatData!!.size - 1)
            feedsUserChatNewAdapter!!.notifyDataSetChanged()
            sendMessage!!.getText().clear()
            sendMessage!!.setText("")
            addSendChatOffline(mChatItem)
        } catch (e: Exception) {
            progress_bar?.visibility = View.GONE
        }
    }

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
            // Type 4 carries the location. The media and contact arguments are empty placeholders.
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

    private fun sendTypeEvent(isTyping: Boolean) {
        try {
            val mMsgEvent = EventMessage()
            mMsgEvent.eventName = "sio-feed-chat-typing"
            val fcrId = this.fcrId
            // The field is copied to a local so the null check holds. With no fcrId, no typing
            // event is sent.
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

    private fun showAudioRecordSentAlert(audioRecordPath: String?, extra: String) {
        val dialog = ConfirmDialog2()
        dialog.setMessage(getString(R.string.send_recorded_audio))
        dialog.setPositiveButtonText(getString(R.string.send))
        dialog.setNegativeButtonText(getString(R.string.cancel))
        // Not cancelable, so only the two buttons close it. Cancel leaves the recorded file where
        // it is.
        dialog.setCancelable(false)

        dialog.setCustomDialogCloseListener(object :
            ConfirmDialog2.ConfirmDialogListener {
            override fun onPositiveButtonClick() {
                // Sent with type 6. A null path throws here, inside the click callback.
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

    private fun startAudioRecord() {
        try {
            // The flag is set before any recorder step. If prepare or start throws, it stays true
            // and later calls do nothing.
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
                // createNewFile returns false for an existing file and only throws on an I/O
                // error, so the fallback paths run only on that error.
                try {
                    file.createNewFile()
                } catch (e: Exception) {
                    // Greater than Q means API 30 and up, which uses the album directory from
                    // AppUtils. Older releases use the public Music directory.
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

                    // A second failure is ignored here. setOutputFile and prepare then run against
                    // the same path and any failure goes to the outer catch.
                    try {
                        file.createNewFile()
                    } catch (e: Exception) {
                    }
                }
                audioRecorder = MediaRecorder()
                audioRecorder!!.setAudioSource(MediaRecorder.AudioSource.MIC)
                audioRecorder!!.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                audioRecorder!!.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                audioRecorder!!.setOutputFile(audioRecordPath)
                audioRecorder!!.prepare()
                audioRecorder!!.start()
                // The base is reset right after start, so the chronometer counts from when
                // recording began.
                myChronometer!!.start()
                myChronometer!!.base = SystemClock.elapsedRealtime()
            }
        } catch (ise: Exception) {
            ise.printStackTrace()
        }
    }

    private fun unRegisterReceiver() {
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered, and that exception is swallowed here.
            networkChangeReceiver?.let { unregisterReceiver(it) }
        } catch (e: Exception) {
        }
    }

    companion object {
        private fun parseListofflineRestartResult(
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

        private fun parseListofflineResult(
            handle: FeedsUserChatListDetail,
            listFollowers: List<FeedsChatTable>?,
        ) {
            // A null list throws on the !! below and is handled like an error: loader hidden,
            // nothing merged.
            try {
                handle.progress_bar?.visibility = View.GONE
                if (listFollowers!!.size > 0) {
                    // Cached rows are merged only on page 1. On any other page the list is left
                    // untouched, but totalPageCount is still set to 1.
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
                    // With no cached rows for this chat, the socket is started instead.
                    handle.initSock()
                }
            } catch (e: Exception) {
                handle.progress_bar?.visibility = View.GONE
                e.printStackTrace()
            }
        }

        // Marks every message as read without refreshing the adapter
        private fun readAllChatStatusLoop(handle: FeedsUserChatListDetail) {
            for (i in 0 until handle.mChatData!!.size) {
                // Rows already at 3 are skipped. The rest get messageStatus 3 and status 1
                // together.
                if (handle.mChatData!!.get(i).messageStatus != 3) {
                    handle.mChatData!!.get(i).messageStatus = 3
                    handle.mChatData!!.get(i).status = 1
                }
            }
        }

        private fun updateUserStatusLambda(handle: FeedsUserChatListDetail) {
            handle.status_textview!!.setText(
                "typing..."
            )
        }

        private fun parseListofflineRestartLambda(handle: FeedsUserChatListDetail) {
            // Without an fcrId nothing is observed, so the restart path loads nothing.
            if (!handle.fcrId.isNullOrEmpty()) {
                // The observer runs again on every emission, and each non-empty list is passed to
                // loadnewOffData again.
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
            // The whole document is read into memory and kept in the ref, so the caller can also
            // see the bytes.
            mMessagesBytes.element = CreateAdsActivity.getBytes(inputStream)
            val parts = arrayListOf<MultipartBody.Part>()

            parts.add(
                MediaHelpers.toMultiPartFile(
                    mMessagesBytes.element,
                    mMessageImageType, mDocPicUri
                )
            )
            // Only one part is uploaded, with an empty first argument and 1 as the last.
            handle.uploadImageToServer(parts, "", 1)
        }
    }

}
