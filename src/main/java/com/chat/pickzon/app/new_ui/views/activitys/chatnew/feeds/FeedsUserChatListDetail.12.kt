package com.chat.pickzon.app.new_ui.views.activitys.chatnew.feeds

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.n_2
import androidx.appcompat.widget.w0_2
import androidx.core.content.ContextCompat
import app.chat.model.FeedChatUserInfoPayload
import app.core.ActivityRunnable
import app.message.MediaInfo
import com.chat.pickzon.R
import com.chat.pickzon.app.new_ui.utils.ApiRequestUtils
import com.chat.pickzon.app.new_ui.utils.SnackbarHelper
import com.chat.pickzon.app.new_ui.views.activitys.bottomdialog.AudioPlayerBottomDialog
import com.chat.pickzon.app.new_ui.views.activitys.bottomdialog.ChatUserBottomDialog
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.ChatMenuItemClickListener
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.ChatOptionsMenuClickListener
import com.chat.pickzon.app.utils.AppPreferences
import com.chat.pickzon.core.BaseActivity
import com.chat.pickzon.core.model.EventData
import com.chat.pickzon.core.socket.SocketManager
import com.chat.pickzon.status.controller.interfaces.NetworkAvailabilityListener
import com.google.android.material.progressindicator.LinearProgressIndicator
import di.c_2
import di.i_2
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import unnamed.UiHelpers

/**
 * Chat detail screen for one feed conversation, identified by toId. Socket results reach it as
 * EventData through onMessageEvent while it is between onStart and onStop.
 */
class FeedsUserChatListDetail: BaseActivity(), NetworkAvailabilityListener,
    View.OnLongClickListener, View.OnClickListener {
    private val PERMISSION_REQUEST_CODE: Int
    private var isLoading: Boolean = false
    private var progressIndicator: LinearProgressIndicator? = null
    private var IsOpenedfromBacked = false
    private var chatBottomDialogFragment: ChatUserBottomDialog? = null
    private var profileBottomDialogFragment: AudioPlayerBottomDialog? = null
    private var feedChatUserInfoPayload: FeedChatUserInfoPayload? = null
    private var isblockedUser:Boolean= false
    private var progress_bar: ProgressBar? = null
    private var isOpenBottomDialog = false
    private var chatCountTextView: TextView? = null
    private var toId: String? = null


    // Dispatches socket events to the matching handlers
    @i_2(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventData) {
        // Event names match case-insensitively, and every branch reads only the first element of
        // objectsArray as a JSON object. A parse or handler error is printed and goes no further;
        // some branches also hide progress_bar.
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
        if (event.eventName.equals("connect", true)) {
            // On reconnect the indicator is hidden at once, and FeedsDetailTask with mode 2 runs
            // 800 ms later on the main looper.
            progressIndicator!!.visibility = View.GONE
            val handler = Handler(Looper.getMainLooper())

            handler.postDelayed(FeedsDetailTask(this,2), 800)
        }
        if (event.eventName.equals("disconnect", true)) {
            val handler = Handler(Looper.getMainLooper())
            // Disconnect posts ActivityRunnable with mode 10 after a 50 ms delay on the main
            // looper.
            handler.postDelayed(ActivityRunnable(this, 10), 50)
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
            // Both flags are cleared before parsing, so they are reset even when the payload fails
            // to parse.
            isLoading = false
            IsOpenedfromBacked = false
            try {
                // This sits inside the try, so a failure here goes to the same catch and hides
                // progress_bar.
                progressIndicator!!.visibility = View.GONE
                Parselist_dataNew(JSONObject(objectsArray[0].toString()))
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                progress_bar?.visibility = View.GONE
            }
        }


        if (event.eventName.equals("sio-fetch-user-info", true)) {
            val objectsArray = event.objectsArray
            try {
                productdetailinfo(JSONObject(objectsArray[0].toString()))
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                progress_bar?.visibility = View.GONE
            }
        }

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
                // The scroll button is hidden before the sent message is parsed, so it stays
                // hidden even if parsing throws.
                showScrollButton(false)
                Parselist_SentDataList(JSONObject(objectsArray[0].toString()))
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }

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

    override fun onPause() {
        super.onPause()
        // Reports typing as stopped whenever the screen leaves the foreground. onStop sends the
        // same event again.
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

    override fun onRestart() {
        super.onRestart()
        // Reloads the conversation each time the activity comes back from being stopped, before
        // onStart and onResume run.
        reloadChat(true)
    }

    override fun onResume() {
        super.onResume()
        // The badge is hidden only for the exact string "0". A null value leaves the badge in
        // whatever state it already had.
        val chatnoticount =   AppPreferences.getInstance().getFeedNotiCount(this, "mallChatCount")
        if (chatnoticount != null) {
            if (chatnoticount.equals("0")) {
                chatCountTextView?.visibility = View.GONE
            } else {
                chatCountTextView?.visibility = View.VISIBLE
                chatCountTextView?.text = chatnoticount
            }
        }

        // The open-chat-page marker is 1 while resumed and goes back to 0 in onStop. The opened
        // chat id is set only when toId is non-empty.
        ApiRequestUtils.setOpenChatPage(1)
        if(!toId.isNullOrEmpty())
        {
            val message =toId!!
            ApiRequestUtils.setOpenedChatId(message)
            chatOpened(true, "feedChat", toId)
        }



    }

    override fun onStart() {
        super.onStart()
        // This registration is paired with c_2.b().l(this) in onStop, so events are delivered only
        // between onStart and onStop.
        c_2.b().j(this)

        registerNetworkReceiver()
    }

    override fun onStop() {
        super.onStop()
        // If any step throws, the error is printed and the steps after it are skipped.
        try {
            ApiRequestUtils.setOpenChatPage(0)
            sendTypeEvent(false)
            c_2.b().l(this)
            unRegisterReceiver()
        } catch (e:java.lang.Exception)
        {
            e.printStackTrace()
        }

    }
    fun onSocketConnect(isConnect: Boolean) {
        if (isConnect) {
            // Both the passed flag and SocketManager must report a connection before loading.
            if (SocketManager.getInstance().isConnected) {
                loadFromback()
            }
        }
    }

    fun openBottomDialog(checked: Boolean) {
        isOpenBottomDialog = true;
        // Each call builds a new ChatUserBottomDialog and overwrites the previous reference.
        chatBottomDialogFragment = ChatUserBottomDialog(toId, true, this, feedChatUserInfoPayload, false);
        val manager = supportFragmentManager
        val trans = n_2.g(manager, manager)
        trans.h(
            R.anim.in_from_bottom,
            R.anim.out_to_top,
            R.anim.in_from_top,
            R.anim.out_from_bottom
        )
        trans.c(null)
        trans.e(
            android.R.id.content,
            chatBottomDialogFragment!!, "FeedsUserChatListDetail", 1
        )
        trans.k()
    }

    fun openBottomDialogAudio(uploadChatPayload: MediaInfo) {
        // The audio dialog is created once. While the field is non-null, later calls do nothing,
        // even with a different MediaInfo.
        if (profileBottomDialogFragment == null) {
            profileBottomDialogFragment = AudioPlayerBottomDialog(uploadChatPayload, this);
            val manager = supportFragmentManager
            val trans = n_2.g(manager, manager)
            trans.h(
                R.anim.in_from_bottom,
                R.anim.out_to_top,
                R.anim.in_from_top,
                R.anim.out_from_bottom
            )
            trans.c(null)
            trans.e(
                android.R.id.content,
                profileBottomDialogFragment!!, "ProfileActivity", 1
            )
            trans.k()
        }

    }

    fun openMenu() {
        val popup = w0_2(
            this,
            findViewById(R.id.popup)
        )
        val inflater: MenuInflater = popup.a()
        val menu = popup.b
        inflater.inflate(R.menu.singlechatfeedfilter, menu)
        val safety = menu.findItem(R.id.safety)
        // The safety entry is always hidden. Delete, report, block and open-profile are always
        // shown.
        safety.isVisible=false
        UiHelpers.setMenuItemsVisible(menu, R.id.delete, true, R.id.report, true)
        UiHelpers.setMenuItemsVisible(menu, R.id.block, true, R.id.openProfile, true)
        // The block entry's title follows isblockedUser at the moment the menu opens.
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
                ChatOptionsMenuClickListener(
                    this,
                    1
                )
            )

        val chatMenuItemClickListener = ChatMenuItemClickListener(this, 1)
        menu.findItem(R.id.report)
            .setOnMenuItemClickListener(
                chatMenuItemClickListener
            )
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
            // The current block state picks the dialog: "Block User" with code "B", or "UnBlock
            // User" with code "ub". A null fullName is passed as an empty string.
            if (!isblockedUser)
            SnackbarHelper.blockUserDialog(this, object :
                DialogListener {
                override fun onOkButtonClicked(text: String?, isChecked: Boolean) {
                    showscroolbutton = true
                    progress_bar!!.visibility = View.VISIBLE
                }


                override fun onCancelButtonClicked(
                    addTextValueET: String?,
                    isChecked: Boolean
                ) {
                }
            }, "Block User", Utlis.returnEmptyStringIfNull(feedChatUserInfoPayload?.fullName),"B") else
            {
                SnackbarHelper.blockUserDialog(this, object :
                    DialogListener {
                    override fun onOkButtonClicked(text: String?, isChecked: Boolean) {
                        showscroolbutton = true
                        progress_bar!!.visibility = View.VISIBLE
                        binding.messageListRecyclerView!!.isEnabled = false
                    }


                    override fun onCancelButtonClicked(
                        addTextValueET: String?,
                        isChecked: Boolean
                    ) {
                    }
                }, "UnBlock User", Utlis.returnEmptyStringIfNull(feedChatUserInfoPayload?.fullName),"ub")
            }
            // Returning false leaves the click unconsumed, whereas the delete listener returns
            // true.
            false
        }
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
                // Confirming the dialog shows progress_bar and sets showscroolbutton. Dismissing
                // it changes nothing.
                val cDialog = AppBaseDialog(
            this, LocaleManagerNew.getLocalizedString(this,R.string.are_you_sure_you_want_to_delete_all_the_chats_with_selected_user)
                ) { v2: View? ->
                    progress_bar!!.visibility =View.VISIBLE
                    showscroolbutton = true
                }
                cDialog.show(
                    (this).window!!.decorView
                )

                true
            }
        menu.findItem(R.id.delete)
            .setOnMenuItemClickListener(
                listener
            )

        popup.b()
    }
    fun parseListoffline() {
        manageAdapter()

        // The adapter is set up before FeedsDetailTaskRunnable with mode 2 is queued on the UI
        // thread.
        runOnUiThread(FeedsDetailTaskRunnable(this,2))
    }

    fun parseListofflineRestart()
    {
        // The indicator is hidden first, then FeedsDetailTask with mode 3 runs on the UI thread.
        progressIndicator!!.visibility = View.GONE
        runOnUiThread(FeedsDetailTask(this,3))
    }
}
