/*
 * Shows a settings screen for feed video sound, video autoplay and its network choice,
 * contact-based suggestions, logout, logout from all devices and account deletion. onCreate reads
 * each stored value from SessionManager into its widget and then attaches listeners, which route
 * through the companion object's static entry points to private handlers that write changes back
 * to SessionManager. isChanges records autoplay edits so that leaving the screen restarts the home
 * screen with a reload extra instead of a plain back. Logout runs through a confirm dialog and
 * starts a server logout whose loader LogoutObserver dismisses, then clears every local store.
 * Contact sync needs a consent dialog and then the READ_CONTACTS permission, requested with code
 * 2001.
 */
package com.chat.pickzon.app.new_ui.views.activitys

import androidx.core.content.ContextCompat

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast

import com.chat.pickzon.R
import com.chat.pickzon.app.Simpleclasses.LoaderUtils
import com.chat.pickzon.app.activity.DeleteAccount
import com.chat.pickzon.app.dialog.ConfirmDialog2
import com.chat.pickzon.app.new_ui.utils.ApiRequestUtils
import com.chat.pickzon.app.new_ui.utils.MediaHelpers
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils
import com.chat.pickzon.app.new_ui.utils.TinyDB
import com.chat.pickzon.app.new_ui.viewModel.AccountViewModel
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.viewmode.FeedsChatViewModel
import com.chat.pickzon.app.utils.AppUtils
import com.chat.pickzon.app.utils.NetworkUtils
import com.chat.pickzon.core.BaseActivity
import com.chat.pickzon.core.SessionManager
import com.chat.pickzon.core.UserSession
import com.chat.pickzon.core.model.EventMessage
import com.chat.pickzon.core.socket.MessageService
import com.chat.pickzon.core.socket.SocketManager
import androidx.lifecycle.ViewModelProvider
import org.json.JSONException
import org.json.JSONObject

class FeedSettingActivity : BaseActivity() {
    var autoAudioCheckBox: CheckBox? = null
    var autoContactCheckBox: CheckBox? = null
    var autoPlayvideoCheckBox: Switch? = null
    var relatrelcontactSync: RelativeLayout? = null
    var autoPlayCheckBox: CheckBox? = null
    var backarrow_userprofile: ImageView? = null
    var mHandler = Handler()
    private val CONTACTS_REQUEST_CODE = 10
    var linearRadioButton: LinearLayout? = null
    var autoplaywith: RadioGroup? = null
    var onlywifi: RadioButton? = null
    var mobiledata: RadioButton? = null
    var relLogoutAll: LinearLayout? = null
    var relLogout: RelativeLayout? = null

    var tinyDB: TinyDB?=null
    var feedsChatViewModelss: FeedsChatViewModel? = null
    /**
     * Set whenever a feed autoplay setting changes; onBackPressed checks it to decide between
     * relaunching the home screen with a reload extra and a normal back.
     */
    var isChanges=false

    var relDeleteAccount: RelativeLayout? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feed_setting)
        supportActionBar?.hide()

        // Created once per instance; logOut clears this store along with the session data.
        if (tinyDB == null) tinyDB = TinyDB(this)
        MediaHelpers.setStatusBarTranslucent(false,this)

        relatrelcontactSync=findViewById(R.id.relcontactSync)
        // The contact sync row starts hidden, so its click listener set below only matters if
        // something makes the row visible again.
        relatrelcontactSync!!.visibility=View.GONE
        autoAudioCheckBox=findViewById(R.id.autoAudioCheckBox)
        linearRadioButton=findViewById(R.id.linearRadioButton)
        autoContactCheckBox=findViewById(R.id.autoContactCheckBox)
        autoPlayvideoCheckBox=findViewById(R.id.autoPlayvideoCheckBox)
        autoPlayCheckBox=findViewById(R.id.autoPlayCheckBox)
        backarrow_userprofile=findViewById(R.id.backarrow_userprofile)
        autoplaywith=findViewById(R.id.autoplaywith)
        onlywifi=findViewById(R.id.onlywifi)
        mobiledata=findViewById(R.id.mobiledata)
        relDeleteAccount=findViewById(R.id.relDeleteAccount)

        relLogoutAll=findViewById(R.id.relLogoutAll)
        relLogout=findViewById(R.id.relLogout)
        // Logout from all devices is hidden by default and shown only when more than one logged-in
        // device is counted, e.g. a count of 2 shows it while 1 keeps it hidden.
        relLogoutAll!!.visibility=View.GONE

        feedsChatViewModelss = ViewModelProvider(this).get(FeedsChatViewModel::class.java)

        if (PickzonAppUtils.deviceLoggedCount>1){
            relLogoutAll!!.visibility=View.VISIBLE
        }

        // Deactivate goes through logOut with no web notification and no all-device logout, while
        // logout-all passes true for both.
        relLogout!!.setOnClickListener { view-> FeedSettingActivity.onDeactivateClick(this, view)  }
        relLogoutAll!!.setOnClickListener { view -> FeedSettingActivity.onLogoutAllClick(this, view) }

        // Runs whenever a button's checked state changes, including programmatic changes in this
        // class. The saved state below is applied after this listener is attached, so restoring it
        // at startup can also rewrite the same preference; isChanges is cleared after the restore.
        autoplaywith!!.setOnCheckedChangeListener { group, checkedId ->
            when(checkedId)
            {
                R.id.mobiledata->{
                    isChanges=true
                    mobiledata!!.isChecked=true
                    SessionManager.getInstance(this).setAutoplayWithData(true)

                }
                R.id.onlywifi->{
                    isChanges=true
                    SessionManager.getInstance(this).setAutoplayWithData(false)

                }
            }
        }
        relDeleteAccount!!.setOnClickListener { view ->  FeedSettingActivity.onDeleteAccountClick(this,view)  }

        backarrow_userprofile!!.setOnClickListener { view -> FeedSettingActivity.onBackClick(this,view)  }


        // The restore blocks below set isChecked in code; the click listeners for sound and
        // contacts are attached only later and fire only on user taps, so restoring does not write
        // the values back.
        val getisFeedsVideoSound=SessionManager.getInstance(this).isFeedsVideoSound

        // Comparing with true treats a missing value the same as false, here and in the restore
        // blocks below.
        if (getisFeedsVideoSound==true)
        {
            autoAudioCheckBox?.isChecked=true
        }
        else
        {
            autoAudioCheckBox?.isChecked=false
        }

        val isAutoplay=SessionManager.getInstance(this).autoplayWithData

        // Both radio buttons are set explicitly so that exactly one stays selected.
        if (isAutoplay==true){
            mobiledata?.isChecked=true
            onlywifi?.isChecked=false
        }else{
            onlywifi?.isChecked=true
            mobiledata?.isChecked=false
        }
        isChanges=false

        val isSuggestion=SessionManager.getInstance(this).isShowSuggestions

        if (isSuggestion==true)
        {
            autoContactCheckBox?.isChecked=true
        }
        else
        {
            autoContactCheckBox?.isChecked=false
        }

        val isfeedvideoAutoplay=SessionManager.getInstance(this).isFeedsVideoAutoPlay

        // The autoplay switch is restored before its change listener is attached at the end of
        // onCreate, so loading the saved state does not run handleAutoPlayChanged, which would set
        // isChanges and force mobile data through reOpen.
        if (isfeedvideoAutoplay==true)
        {
            autoPlayvideoCheckBox?.isChecked=true
            // The network choice is only shown while autoplay is on.
            linearRadioButton!!.visibility=View.VISIBLE

        }
        else
        {
            autoPlayvideoCheckBox?.isChecked=false
            linearRadioButton!!.visibility=View.GONE

        }

        autoAudioCheckBox?.setOnClickListener {view -> FeedSettingActivity.onAutoAudioClick(this,view)  }
        autoContactCheckBox?.setOnClickListener { view ->  FeedSettingActivity.onAutoContactClick(this,view) }
        // Unlike the check boxes, the switch uses a checked-change listener, so it also runs for
        // changes made in code after this point, not only for taps.
        autoPlayvideoCheckBox!!.setOnCheckedChangeListener{ compoundButton, isChecked -> FeedSettingActivity.onAutoPlayChanged(this,compoundButton,isChecked)  }
        relatrelcontactSync!!.setOnClickListener { view -> FeedSettingActivity.onContactPermissionClick(this,view)  }


    }

    /**
     * Shows the loader and asks AccountViewModel to log out the current phone number;
     * LogoutObserver dismisses the loader when the result arrives. The phone number is read here
     * synchronously, which is why logOut calls this before clearing the session.
     */
    private fun call_Logout(isWebLogout: Boolean, msg: String) {
        LoaderUtils.loadDialog(this, true, resources.getString(R.string.please_wait_msg))
        val mAccountViewModel = ViewModelProvider(this)[AccountViewModel::class.java]
        val mobileno: String =
            SessionManager.getInstance(this).phoneNumberOfCurrentUser
        mAccountViewModel.callNewLogout(mobileno)
            .observe(this, LogoutObserver())
    }

    /**
     * Wipes the stored chats, users and user chat list through the view model; nothing happens if
     * the view model was never created.
     */
    private fun deleteChatData() {
        if (feedsChatViewModelss!=null) {
            feedsChatViewModelss!!.deleteAllChatFromDB()
            feedsChatViewModelss!!.deleteAllUsers()
            feedsChatViewModelss!!.deleteAllUserListChat()
        }
    }

    /**
     * Asks for confirmation with the given message and, on confirm with a connection, logs out
     * remotely and then wipes local state. Without a connection only a toast is shown and no data
     * is cleared.
     */
    private fun logOut(isWebLogout: Boolean, msg: String, isAllLogout: Boolean) {
        val logoutPop =
            ConfirmDialog2()
        logoutPop.setNegativeButtonText(getString(R.string.cancel))
        logoutPop.setPositiveButtonText(getString(R.string.confirm))
        logoutPop.setMessage(msg)
        logoutPop.setCustomDialogCloseListener(object : ConfirmDialog2.ConfirmDialogListener {
            override fun onPositiveButtonClick() {
                if (NetworkUtils.isInternetConnected(this@FeedSettingActivity)) {
                    // Steps that read the user's phone number or ID from SessionManager come
                    // first, ahead of clearSharedPrefs below.
                    call_Logout(isWebLogout, msg)
                    if (isAllLogout) logoutFromAll()
                    // All notifications shown by the app are removed so none remain after logout.
                    val notificationManager =
                        getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                    notificationManager.cancelAll()
                    if (isWebLogout) notifyLogoutToServer()
                    val userSession = UserSession(this@FeedSettingActivity)
                    userSession.clearData()
                    SessionManager.getInstance(this@FeedSettingActivity).clearSharedPrefs()
                    MessageService.clearDB(this@FeedSettingActivity)
                    SessionManager.getInstance(this@FeedSettingActivity)!!.logoutUser(false)
                    if (tinyDB!=null){tinyDB!!.clear()}
                    if (feedsChatViewModelss!=null){ deleteChatData()}
                } else {
                    Toast.makeText(
                        this@FeedSettingActivity,
                        getString(R.string.internet_error),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override fun onNegativeButtonClick() {
                logoutPop.dismiss()
            }
        })
        logoutPop.show(supportFragmentManager, "Delete Alert")
    }

    /**
     * Posts a mobileToWebLogout event carrying the current user ID under "from" on the default
     * EventBus; if building the JSON fails the exception is swallowed and nothing is posted.
     */
    private fun notifyLogoutToServer() {
        try {
            val logoutJSONObject = JSONObject()
            logoutJSONObject.put(
                "from",
                SessionManager.getInstance(this).currentUserID
            )
            val eventMessage =
                EventMessage()
            eventMessage.eventName = "mobileToWebLogout"
            eventMessage.messageObject = logoutJSONObject
            org.greenrobot.eventbus.EventBus.getDefault().post(eventMessage)
        } catch (e: JSONException) {

        }
    }

    /**
     * Without READ_CONTACTS this only requests it with code 2001 and onRequestPermissionsResult
     * finishes the job; with the permission already granted it turns on suggestions and contact
     * sync at once.
     */
    private fun setContacts() {
        if (checkSelfPermission(android.Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(arrayOf(android.Manifest.permission.READ_CONTACTS), 2001)
        } else {
            autoContactCheckBox?.isChecked = true
            SessionManager.getInstance(this).setIsShowSuggestions(true)
            SessionManager.getInstance(this).setIsContactSync(true)
            ApiRequestUtils.setContactSync(true)
        }
    }

    /**
     * Returns RESULT_OK with reload set to yes so the caller can refresh, then finishes; any
     * exception is only printed.
     */
    fun backIntent(){
        try {
            val returnIntent = Intent()
            returnIntent.putExtra("reload","yes")
            setResult(Activity.RESULT_OK, returnIntent)
            finish()
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * Sends the object that returnStatus builds from the current user ID over the socket under the
     * all-device logout event; with no user ID the payload is null. Errors are printed and
     * otherwise ignored.
     */
    fun logoutFromAll() {
        try {
            val eventMessage = EventMessage()
            eventMessage.eventName = "sio-logout-from-all-device"
            val userDetails =
                SessionManager.getInstance(this).currentUserID
            eventMessage.messageObject =
                userDetails?.let { PickzonAppUtils.returnStatus(it) }
            SocketManager.getInstance().send(eventMessage.messageObject, eventMessage.eventName)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * When autoplay settings changed, this starts the home screen with the feedsReload extra and
     * finishes; otherwise it goes back normally.
     */
    override fun onBackPressed() {
        if (isChanges){
            startActivity(Intent(this,AppHomeScreenActivty::class.java).putExtra("feedsReload","yesReload"))
            finish()
        }else{
            super.onBackPressed()
        }

    }


    @SuppressLint("MissingSuperCall")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {

        // Only requests made by setContacts are handled; the result is read from the current
        // permission state rather than from grantResults, so a grant or a denial enables or
        // disables suggestions, contact sync and the box together.
        if (requestCode == 2001) {
            when (ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED)
            {
                true->{
                    SessionManager.getInstance(this).setIsShowSuggestions(true)
                    autoContactCheckBox?.isChecked = true
                    SessionManager.getInstance(this).setIsContactSync(true)
                    ApiRequestUtils.setContactSync(true)
                }
                else -> {
                    SessionManager.getInstance(this).setIsShowSuggestions(false)
                    SessionManager.getInstance(this).setIsContactSync(false)
                    ApiRequestUtils.setContactSync(false)
                    Toast.makeText(this,"Permission Denied",Toast.LENGTH_SHORT).show()
                    autoContactCheckBox?.isChecked = false
                }
            }
        }
    }

    /**
     * Shows a full-screen, non-cancelable consent dialog before contact access; only Continue,
     * which dismisses it and calls setContacts, and Not now, which turns everything off, close it,
     * while the terms and privacy links open pages in a browser.
     */
    fun openPermissionDialogContact() {
        val dialog = Dialog(this, R.style.full_screen_dialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.permission_dialog)
        val window = dialog.window
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val closeImageView = dialog.findViewById<View>(R.id.closeImageView) as ImageView
        val textView = dialog.findViewById<View>(R.id.textView) as TextView
        val notTextView = dialog.findViewById<View>(R.id.notNowTextView) as TextView
        val continueTextView = dialog.findViewById<View>(R.id.continueTextView) as TextView

        continueTextView.setText(R.string.iagree)
        (dialog.findViewById<View>(R.id.txtTerms) as TextView).setOnClickListener {view -> FeedSettingActivity.onTermsClick(this,view)   }
        (dialog.findViewById<View>(R.id.txtPrivacy) as TextView).setOnClickListener { view ->   FeedSettingActivity.onPrivacyClick(this,view) }

        continueTextView.setOnClickListener {view -> FeedSettingActivity.onContinueClick(dialog,this,view)  }
        notTextView.setOnClickListener { view -> FeedSettingActivity.onContactDenyClick(dialog,this,view)  }
        dialog.show()
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * On Android O and later the service is started through AppUtils.startService; earlier
     * versions call startService directly.
     */
    fun startService(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
           AppUtils.startService(this, MessageService::class.java)
        } else {
            startService(Intent(this, MessageService::class.java))
        }
    }

    // Re-binds the autoplay radio buttons after a short delay and selects mobile data
    fun reOpen(){
        // Storing true and then checking mobiledata also fires the RadioGroup listener, which
        // stores true again and sets isChanges; the 100 ms delay runs this after the switch
        // callback that called it has returned.
        Handler(Looper.getMainLooper()).postDelayed({
            autoplaywith=findViewById(R.id.autoplaywith)
            onlywifi=findViewById(R.id.onlywifi)
            mobiledata=findViewById(R.id.mobiledata)
            SessionManager.getInstance(this).setAutoplayWithData(true)
            onlywifi?.isChecked=false
            mobiledata!!.isChecked=true
        },100)

    }

    companion object{
        private fun handleDeactivate(activity: FeedSettingActivity, view: View) {
            val msg = activity.getString(R.string.mobile_deactivate_msg)
            activity.logOut(false, msg, false)
        }

        private fun handleLogoutAll(activity: FeedSettingActivity, view: View) {
            val msg = activity.getString(R.string.mobile_logoutall_msg)
            activity.logOut(true, msg, true)
        }

        /**
         * Opens the account deletion screen without waiting for a result; this screen stays open
         * underneath.
         */
        private fun handleDeleteAccount(activity: FeedSettingActivity, view: View) {
            val intent = Intent(activity, DeleteAccount::class.java)
            intent.putExtra("isWebLogout", false)
            intent.putExtra("uniqueCurrentID", "uniqueCurrentID")
            activity.startActivity(intent)
        }

        private fun handleBack(activity: FeedSettingActivity, view: View) {
            activity.onBackPressed()
        }

        /**
         * By the time the click listener runs the box has already toggled, so its new state is
         * saved as the video sound setting.
         */
        private fun handleAutoAudio(activity: FeedSettingActivity, view: View) {
            if (activity.autoAudioCheckBox?.isChecked == true) {
                SessionManager.getInstance(activity).setIsFeedsVideoSound(true)
            } else {
                SessionManager.getInstance(activity).setIsFeedsVideoSound(false)
            }
        }

        /**
         * Checking the box saves nothing yet; the setting is stored only after consent and the
         * permission result. Unchecking turns off contact sync locally and through ApiRequestUtils
         * and hides suggestions at once.
         */
        private fun handleAutoContact(activity: FeedSettingActivity, view: View) {
            if (activity.autoContactCheckBox?.isChecked == true) {
                activity.openPermissionDialogContact()
            } else {
                SessionManager.getInstance(activity).setIsContactSync(false)
                ApiRequestUtils.setContactSync(false)
                activity.autoContactCheckBox?.isChecked = false
                SessionManager.getInstance(activity).setIsShowSuggestions(false)
            }
        }

        private fun handleAutoPlayChanged(
            activity: FeedSettingActivity,
            compoundButton: CompoundButton,
            isChecked: Boolean
        ) {
            // Turning autoplay on shows the network choice, saves the setting and calls reOpen,
            // which after 100 ms selects mobile data, so enabling autoplay always ends on mobile
            // data.
            if (isChecked) {
                activity.linearRadioButton!!.visibility = View.VISIBLE
                activity.isChanges = true
                SessionManager.getInstance(activity).setIsFeedsVideoAutoPlay(true)
                activity.reOpen()
            } else {
                // Turning autoplay off also resets the network choice to Wi-Fi only in storage and
                // unchecks both radio buttons, so neither is shown selected.
                activity.linearRadioButton!!.visibility = View.GONE

                activity.isChanges = true
                activity.autoPlayvideoCheckBox?.isChecked = false
                SessionManager.getInstance(activity).setIsFeedsVideoAutoPlay(false)
                SessionManager.getInstance(activity).setAutoplayWithData(false)
                activity.onlywifi?.isChecked = false
                activity.mobiledata!!.isChecked = false
            }
        }

        private fun handleContactPermission(activity: FeedSettingActivity, view: View) {
            activity.openPermissionDialogContact()
        }

        /**
         * Opens the terms page in whatever app handles ACTION_VIEW for the link.
         */
        private fun handleTerms(activity: FeedSettingActivity, view: View) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("https://www.social-app.example/app-terms")
            activity.startActivity(intent)
        }

        private fun handlePrivacy(activity: FeedSettingActivity, view: View) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("https://www.social-app.example/app-privacy-policy")
            activity.startActivity(intent)
        }

        /**
         * The dialog is closed first, then setContacts either applies the setting or asks for the
         * permission.
         */
        private fun handleContinue(dialog: Dialog, activity: FeedSettingActivity, view: View) {
            dialog.dismiss()
            activity.setContacts()
        }

        /**
         * Declining consent turns off suggestions and contact sync and unchecks the box that
         * started the flow.
         */
        private fun handleContactDeny(activity: FeedSettingActivity, dialog: Dialog, view: View) {
            activity.autoContactCheckBox?.isChecked=false
            SessionManager.getInstance(activity).setIsShowSuggestions(false)
            SessionManager.getInstance(activity).setIsContactSync(false)
            ApiRequestUtils.setContactSync(false)
            dialog.dismiss()
        }



        @JvmStatic
        fun onAutoAudioClick(activity: FeedSettingActivity, view: View) = handleAutoAudio(activity, view)

        @JvmStatic
        fun onAutoContactClick(activity: FeedSettingActivity, view: View) = handleAutoContact(activity, view)

        @JvmStatic
        fun onAutoPlayChanged(activity: FeedSettingActivity, compoundButton: CompoundButton, isChecked: Boolean) =
            handleAutoPlayChanged(activity, compoundButton, isChecked)

        @JvmStatic
        fun onContactPermissionClick(activity: FeedSettingActivity, view: View) = handleContactPermission(activity, view)

        @JvmStatic
        fun onDeleteAccountClick(activity: FeedSettingActivity, view: View) = handleDeleteAccount(activity, view)

        @JvmStatic
        fun onBackClick(activity: FeedSettingActivity, view: View) = handleBack(activity, view)

        @JvmStatic
        fun onTermsClick(activity: FeedSettingActivity, view: View) = handleTerms(activity, view)

        @JvmStatic
        fun onPrivacyClick(activity: FeedSettingActivity, view: View) = handlePrivacy(activity, view)

        @JvmStatic
        fun onContinueClick(dialog: Dialog, activity: FeedSettingActivity, view: View) =
            handleContinue(dialog, activity, view)

        /**
         * Takes the dialog first but passes the activity first to handleContactDeny.
         */
        @JvmStatic
        fun onContactDenyClick(dialog: Dialog, activity: FeedSettingActivity, view: View) =
            handleContactDeny(activity, dialog, view)

        @JvmStatic
        fun onLogoutAllClick(activity: FeedSettingActivity, view: View) = handleLogoutAll(activity, view)

        @JvmStatic
        fun onDeactivateClick(activity: FeedSettingActivity, view: View) = handleDeactivate(activity, view)
    }
}
