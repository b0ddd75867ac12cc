package com.chat.pickzon.app.new_ui.views.activitys

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.target.g_2
import com.chat.pickzon.R
import com.chat.pickzon.app.CustomFontTextView.NewFontEditText
import com.chat.pickzon.app.dialog.ImagePickerDialog
import com.chat.pickzon.app.new_ui.imagepicker.adapter.ImagePickerClickListener
import com.chat.pickzon.app.new_ui.model_class.ErrorResponse
import com.chat.pickzon.app.new_ui.model_class.UserDetailResponse
import com.chat.pickzon.app.new_ui.model_class.UserSession
import com.chat.pickzon.app.new_ui.utils.ApiRequestUtils
import com.chat.pickzon.app.new_ui.utils.SnackbarHelper
import com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository
import com.chat.pickzon.app.utils.AppLogger
import com.chat.pickzon.app.widget.CircleImageView
import com.chat.pickzon.core.BaseActivity
import com.chat.pickzon.core.model.ImageLabel
import com.chat.pickzon.core.model.UserProfile2
import com.chat.pickzon.core.scimbohelperclass.PermissionHelper
import com.chat.pickzon.core.scimbohelperclass.PermissionHelper.PermissionConstant
import com.chat.pickzon.core.socket.SocketManager.SocketCallBack
import com.google.android.gms.common.api.GoogleApiClient
import tasks.UiTaskRunnable
import unnamed.UiHelpers
import transition.ResourceTransition

class SignUpUserProcess : BaseActivity(), View.OnClickListener, GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener, CompoundButton.OnCheckedChangeListener {
    private var verifyOTP = false
    private val context: Context = this

    private val REQUEST_CODE_PERMISSION_MULTIPLE: Int = 321

    @JvmField
    var choose_photo: CircleImageView? = null
    var edt_Email: NewFontEditText? = null
    private var edt_Password: NewFontEditText? = null
    private var edt_confirmPassword: NewFontEditText? = null

    companion object {
        /**
         * Kept in the companion object, so the flag is shared by every instance of this screen and
         * survives a new instance; onResume clears it each time the screen returns.
         */
        private var isEnterClicked = false
    }

    private var isCoverImageNow: Boolean = false
    private var isDeninedRTPs: Boolean = false
    private var mBackupGmailId: String? = null
    private var mGoogleApiClient: GoogleApiClient? = null
    private var mHandler: Handler? = null
    private var myPermissionConstantsArrayList: ArrayList<PermissionConstant>? = null
    private var showRationaleRTPs: Boolean = false
    private var verifyTextView: TextView? = null
    private lateinit var feedsViewModel: SocialFeedRepository
    private var cameraImageUri: Uri? = null
    private var SCLoginModelPassed: UserProfile2? = null

    private var username: NewFontEditText? = null

    lateinit var callBack: SocketCallBack

    lateinit var emailPattern: String
    lateinit var userExists: String

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        hideProgressDialog()
        // Removing all pending callbacks stops posted work from touching views after the activity
        // is gone.
        mHandler?.removeCallbacksAndMessages(null)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        mGoogleApiClient?.disconnect()
        super.onPause()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Only results for code 321 are handled here; other codes go to the superclass.
        if (requestCode == REQUEST_CODE_PERMISSION_MULTIPLE) {
            if (grantResults.isNotEmpty()) {
                // Only the first permission's result is read. A denial of any later permission in
                // the same request does not set isDeninedRTPs.
                if (permissions.isNotEmpty()) {
                    val permission = permissions[0]

                    if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                        isDeninedRTPs = true
                        // Android returns false here when the user has chosen not to be asked
                        // again, so showRationaleRTPs tells a plain denial apart from a permanent
                        // one.
                        showRationaleRTPs = shouldShowRequestPermissionRationale(permission)
                    }
                }

                // This runs for any non-empty result under this code, whether the permission was
                // granted or denied.
                onPermissionResult()
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onResume() {
        super.onResume()
        isEnterClicked = false
        // onPause disconnects the client, so it is reconnected here if it exists but is not
        // connected, or created if only a backup Gmail id is known.
        if (mGoogleApiClient == null && !TextUtils.isEmpty(mBackupGmailId)) {
            connectGoogleApiClient()
        } else if (mGoogleApiClient != null && !mGoogleApiClient!!.isConnected) {
            connectGoogleApiClient()
        }
    }

    @SuppressLint("MissingSuperCall")
    override fun onSaveInstanceState(bundle: Bundle) {
        super.onSaveInstanceState(bundle)
        // With no camera URI set, Kotlin's toString on null stores the text "null" under
        // "ImageUri".
        bundle.putString("ImageUri", cameraImageUri.toString())
    }

    fun openDialogImage() {
        try {
            hideKeyboard()
            val labelsList: ArrayList<ImageLabel> = ArrayList()
            val iL1: ImageLabel = ImageLabel()
            iL1.setImageResource(R.drawable.blue_camera)
            iL1.setLabelText("Take Image From Camera")
            labelsList.add(iL1)

            val iL2: ImageLabel = ImageLabel()
            iL2.setImageResource(R.drawable.gallery)
            iL2.setLabelText("Add Image From Gallery")
            labelsList.add(iL2)

            val descriptionDialog: ImagePickerDialog = ImagePickerDialog()

            // The dialog title depends on whether a cover or a profile image is being picked.
            if (isCoverImageNow) {
                descriptionDialog.titleText = "Cover Picture"
            } else {
                descriptionDialog.titleText = "Profile Picture"
            }
            descriptionDialog.negativeButtonText = "Cancel"
            descriptionDialog.labelsList = labelsList
            descriptionDialog.setDialogItemClickListener(
                SignUpDialogItemListener(
                    this,
                    1
                )
            )
            descriptionDialog.show(supportFragmentManager, "Profile Pic")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun openPermission() {
        myPermissionConstantsArrayList = ArrayList<PermissionConstant>()

        myPermissionConstantsArrayList!!.add(PermissionConstant.PERMISSION_CAMERA)
        myPermissionConstantsArrayList!!.add(
            PermissionConstant.PERMISSION_READ_EXTERNAL_STORAGE
        )
        myPermissionConstantsArrayList!!.add(PermissionConstant.Record_setting)
        myPermissionConstantsArrayList!!.add(
            PermissionConstant.PERMISSION_WRITE_EXTERNAL_STORAGE
        )

        // The request code passed here is the one onRequestPermissionsResult checks. The picker
        // opens directly only when checkPermission returns true.
        if (PermissionHelper.checkPermission(
                this,
                myPermissionConstantsArrayList, REQUEST_CODE_PERMISSION_MULTIPLE
            )
        ) {
            openDialogImage()
        }
    }

    fun openPermissionDialog() {

        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The permission dialog cannot be cancelled. Only the continue and not-now listeners close
        // it.
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.permission_dialog)
        val window = dialog.window
        window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        val closeImageView = dialog.findViewById<ImageView>(R.id.closeImageView)
        closeImageView.setBackgroundResource(R.drawable.ic_gallery_icon)

        val textView = dialog.findViewById<TextView>(R.id.textView)
        textView.text = resources.getString(R.string.sdcard_permission_massage)

        val notNowTextView = dialog.findViewById<TextView>(R.id.notNowTextView)

        val continueTextView = dialog.findViewById<TextView>(R.id.continueTextView)

        continueTextView.setOnClickListener(ImagePickerClickListener(3, this, dialog))

        notNowTextView.setOnClickListener(DialogActionClickListener(dialog, 1))

        dialog.show()
    }

    fun sendEmailOtpData(email: String) {
        // ViewModelProvider keeps one SocialFeedRepository per activity. Each call still observes
        // the new LiveData from emailSendOtpSignUp, bound to this activity's lifecycle.
        feedsViewModel = ViewModelProvider(this).get(SocialFeedRepository::class.java)
        val otpResponse = feedsViewModel.emailSendOtpSignUp(email)
        otpResponse?.observe(this, object : Observer<ErrorResponse?> {
            override fun onChanged(response: ErrorResponse?) {
                if (response != null) {

                    try {
                        // Only status 1 opens the OTP dialog. Any other status shows the server
                        // message and nothing else.
                        if (response.status == 1) {
                            Toast.makeText(
                                this@SignUpUserProcess,
                                response.message,
                                Toast.LENGTH_SHORT
                            ).show()

                            showDialog(email)
                        } else {
                            Toast.makeText(
                                this@SignUpUserProcess,
                                response.message,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } catch (e: Exception) {
                        UiHelpers.logException("value", e, "String")
                    }
                }
            }

        })
    }

    fun setAlertDialog(message: String) {
        try {
            val dialogClickListener = DialogClickListener(this, 1)
            val builder = AlertDialog.Builder(
                this,
                R.style.MyTimePickerDialogTheme
            )

            builder.setCancelable(false)
            builder.setMessage(message).setPositiveButton(
                resources.getString(R.string.ok),
                dialogClickListener
            )
                .show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setFormIfSocialLogin() {
        // SCLoginModelPassed, username, edt_Email and verifyTextView must all be set before this
        // call, or the non-null assertions throw.
        if (!SCLoginModelPassed!!.name.isNullOrEmpty()) {
            username!!.setText(SCLoginModelPassed!!.name)
        }
        if (!SCLoginModelPassed!!.email.isNullOrEmpty()) {
            edt_Email!!.setText(SCLoginModelPassed!!.email)
            edt_Email!!.setEnabled(false)
            // An email from the social login counts as verified: the field is locked, the OTP
            // check is marked done and the verify control is hidden.
            verifyOTP = true
            verifyTextView!!.visibility = View.GONE
        }
        if (!SCLoginModelPassed!!.profilePic.isNullOrEmpty()) {
            val builder: RequestBuilder<Bitmap> =
                Glide.with(context).asBitmap().load(SCLoginModelPassed!!.profilePic)
            builder.Q(0.5f)
            builder.p(R.drawable.ic_default_profile_icon).d()
                .into(object : g_2<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: ResourceTransition<in Bitmap>?
                ) {
                    choose_photo!!.setImageBitmap(resource)
                    // The loaded bitmap becomes a URI string before upload. A null or empty result
                    // skips the upload and leaves only the preview image.
                    val uri = getImageUri(this@SignUpUserProcess, resource)
                    if (!uri.isNullOrEmpty()) {
                        AppLogger.d("uriuriuri ", uri.toString())
                        updateProfileImageNew(
                            Uri.parse(uri)
                        )
                    }
                }
            })
        }
    }

    fun setProfile(
        signUpSuccess: UserSession,
        noteIdentityPublic: String?,
        signUpSuccessModel: UserDetailResponse
    ) {
        // runOnUiThread runs the task at once when already on the main thread and posts it
        // otherwise, so this is safe to call from a background callback.
        runOnUiThread(UiTaskRunnable(signUpSuccess, noteIdentityPublic, signUpSuccessModel, this, 3))
    }

    fun showDialog(email: String) {
        val dialog = Dialog(this, R.style.MyTimePickerDialogTheme)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = dialog.window
        window!!.setBackgroundDrawableResource(android.R.color.transparent)
        // Back and outside taps cannot close the OTP dialog. Only the submit and cancel listeners
        // handle it.
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_otp_verify)

        val submitTextView = dialog.findViewById<TextView>(R.id.submitTextView)

        val cancelTextView = dialog.findViewById<TextView>(R.id.cancelTextView)

        val enterOtpEditText = dialog.findViewById<EditText>(R.id.enterOtpEditText)

        submitTextView.setOnClickListener(DialogConfirmClickListener2(0, email, enterOtpEditText, this, dialog))
        cancelTextView.setOnClickListener(ClickListener(3, this, dialog))

        dialog.show()
    }
     fun validatePassword(
    ): kotlin.Boolean {
        // Checks run in a fixed order and stop at the first failure: empty password, empty
        // confirmation, format, then match. Only one message shows at a time.
        if (edt_Password!!.text.toString().trim { it <= ' ' }.isEmpty()) {
            SnackbarHelper.setMessage(
                SnackbarHelper.setView(this),
                "Please enter password"
            )
            return false
        } else if (edt_confirmPassword!!.text.toString().trim { it <= ' ' }.isEmpty()) {
            SnackbarHelper.setMessage(
                SnackbarHelper.setView(this),
                "Please enter confirm password"
            )
            return false
        } else if (!ApiRequestUtils.isValidPasswordFormat(edt_Password!!.text.toString().trim())) {
            SnackbarHelper.setMessage(
                SnackbarHelper.setView(this),
                "Password length should be minimum 5. Contains with one character and one digit."
            )
            return false
        } else if (edt_Password!!.text.toString().trim() != edt_confirmPassword!!.text.toString()
                .trim()
        ) {
            SnackbarHelper.setMessage(
                SnackbarHelper.setView(this),
                "Password and confirm password should be same"
            )

            return false
        } else if (edt_Password!!.text.toString().trim() == edt_confirmPassword!!.text.toString()
                .trim()
        ) {
            return true
        }

        return false
    }

}
