package com.chat.pickzon.app.new_ui.views.activitys

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.chat.pickzon.R
import com.chat.pickzon.app.Simpleclasses.LoaderUtils
import com.chat.pickzon.app.new_ui.model_class.JobType
import com.chat.pickzon.app.new_ui.utils.TinyDB
import com.chat.pickzon.app.new_ui.viewModel.AccountViewModel
import com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository
import com.chat.pickzon.app.widget.AvnNextLTProDemiTextView
import com.chat.pickzon.core.BaseActivity
import com.chat.pickzon.core.SessionManager
import com.chat.pickzon.core.socket.SocketManager
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.material.checkbox.MaterialCheckBox
import g3.a_2

class SignUpUserProcess : BaseActivity(), View.OnClickListener, GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener, CompoundButton.OnCheckedChangeListener {

    var iv_back: ImageView? = null
    var back: ImageView? = null
    var userExists: String? = null
        private set
    var imgShowPass: ImageView? = null
    var imgShowPassConfirm: ImageView? = null
    var checkImageAvailable: ImageView? = null
    var cover_image: ImageView? = null
    var edit_cover: LinearLayout? = null

    var mBackupGmailId: String? = null
    var mDriveFileName: String? = null

    var picker: DatePickerDialog? = null

    var gcm: String? = null
    var emailPattern: String? = null
        private set

    val context: Context? = null

    var isAgree = false
    var isAlready = false
    var isCheckedPass = false
    var isCheckedPassConfirm = false
    var isCoverImageNow = false
    var isSocialProfile = false
    var verifyOTP = false

    var isRereralShown: Int = 0
    var isRereralShownCoins: Int = 0

    var jobTypeList: List<JobType>? = null
    var materialCheckBox: MaterialCheckBox? = null
    var referrerClient: a_2? = null
    var relreferal: RelativeLayout? = null
    var selectImage_profileInfo_layout: RelativeLayout? = null
    var sessionManager: SessionManager? = null
    var tinyDB: TinyDB? = null
    var tvTermsAndConditions: AvnNextLTProDemiTextView? = null
    var verifyTextView: TextView? = null

    var extraViewModel: AccountViewModel? = null
    var feedsViewModel: SocialFeedRepository? = null

    var callBack: SocketManager.SocketCallBack? = null
        private set

    /**
     * Only opens the image dialog once permission has been granted.
     */
    private fun onPermissionGranted() {
        openDialogImage()
    }

    /**
     * Shows the wait dialog before starting the request, with the OTP and email passed through as
     * given. Each call adds another observer, so calling it twice for one dialog sends the result
     * to both.
     */
    fun verifyEmailOtpData(otp: String, email: String, dialog: Dialog) {
        LoaderUtils.loadDialog(this, true, resources.getString(R.string.please_wait_msg))
        // ViewModelProvider scoped to this activity returns the same instance on later calls, so
        // this does not create a new repository per verification.
        feedsViewModel = ViewModelProvider(this).get(SocialFeedRepository::class.java)
        val mData = feedsViewModel!!.verifyEmailOtpSignup(otp, email)
        // Observing with the activity as lifecycle owner delivers results only while it is started
        // and drops the observer when it is destroyed.
        mData?.observe(
            this, SignUpVerifyObserver(dialog, this)
        )
    }

    /**
     * Required by GoogleApiClient.ConnectionCallbacks; connection and suspension need no handling
     * here.
     */
    override fun onConnected(bundle: Bundle?) {}
    override fun onConnectionSuspended(i: Int) {}

    override fun onStop() {
        super.onStop()
    }

    companion object
}
