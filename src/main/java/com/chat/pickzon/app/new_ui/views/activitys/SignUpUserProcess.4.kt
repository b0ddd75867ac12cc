package com.chat.pickzon.app.new_ui.views.activitys

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.chat.pickzon.R
import com.chat.pickzon.app.CustomFontTextView.NewFontEditText
import com.chat.pickzon.app.dialog.ImagePickerDialog
import com.chat.pickzon.app.new_ui.model_class.UserDetailResponse
import com.chat.pickzon.app.new_ui.utils.CameraUtils
import com.chat.pickzon.app.new_ui.utils.MediaHelpers
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils
import com.chat.pickzon.app.new_ui.utils.TinyDB
import com.chat.pickzon.app.utils.AppLogger
import com.chat.pickzon.core.BaseActivity
import com.chat.pickzon.core.SessionManager
import com.chat.pickzon.core.UserSession
import com.chat.pickzon.core.model.ImageLabel
import com.chat.pickzon.core.model.UserProfile2
import com.chat.pickzon.core.scimbohelperclass.PermissionDialogHelper
import com.chat.pickzon.core.scimbohelperclass.PermissionHelper
import com.chat.pickzon.core.socket.MessageService
import com.chat.pickzon.core.socket.SocketManager
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.gson.Gson
import java.io.File
import java.util.ArrayList
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SignUpUserProcess : BaseActivity(),View.OnClickListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
    CompoundButton.OnCheckedChangeListener {

    private var tinyDB: TinyDB? = null
    private var cameraImageUri: Uri? = null
    private var relreferal: RelativeLayout? = null

    private var isCoverImageNow = false


    private var edtWork: NewFontEditText? = null
    private var username: NewFontEditText? = null
    private var edtlivesin: NewFontEditText? = null
    private var edtreferral: NewFontEditText? = null
    private var mSocketManager: SocketManager? = null

    private var mCurrentUserId: String? = null
    private var progressDialog: ProgressDialog? = null
    private var msessionmanager: SessionManager? = null
    private var mImagePicker: MediaHelpers? = null
    var edt_Email: NewFontEditText? = null

    private val REQUEST_CODE_PERMISSION_MULTIPLE = 1006
    private var myPermissionConstantsArrayList: ArrayList<PermissionHelper.PermissionConstant>? = null
    private lateinit var rtpsRequestThread: Thread

    /**
     * Holds the activity itself. It is only valid as a Context once the activity is attached, as
     * it is in the callbacks that use it.
     */
    private val context: Context = this@SignUpUserProcess

    private var verifyTextView: TextView? = null
    private var getuserGender: String? = null
    private var getuserDOB: String? = null
    private var referrerUrl: String? = null
    private var isRereralShown:Int=0
    private var isRereralShownCoins:Int=0
    private var isDeninedRTPs = false
    private var showRationaleRTPs = false



    /**
     * If permissions were denied and no rationale should be shown, this shows the denied dialog.
     * If a rationale applies, it asks again with the same list. With no denial, it goes to
     * onPermissionGranted.
     */
    private fun onPermissionResult() {
        if (isDeninedRTPs) {
            if (!showRationaleRTPs) {
                PermissionDialogHelper.showPermissionDeniedDialog(this@SignUpUserProcess)
            } else {
                // The flag is cleared before asking again, so the next result starts from a
                // not-denied state.
                isDeninedRTPs = false
                // Reuses myPermissionConstantsArrayList, so the list must already have been filled
                // by openPermissionDialog.
                PermissionHelper.checkPermission(
                    this@SignUpUserProcess,
                    myPermissionConstantsArrayList,
                    REQUEST_CODE_PERMISSION_MULTIPLE
                )
            }
        } else {
            onPermissionGranted()
        }
    }

    private fun onPermissionGranted() {
    }


    override fun onConnected(bundle: Bundle?) {
    }
    override fun onConnectionSuspended(i: Int) {}
    override fun onConnectionFailed(connectionResult: ConnectionResult) {}


    override fun onClick(v: View) {
        // Any click is ignored when canClick returns false.
        if (!BackgroundExecutorUtil.canClick()) return
        val intent = Intent()
        when (v.id) {

            R.id.rlDateofBirth -> {
            }

            R.id.rlGender -> {
            }

            R.id.tvtiktokplus2 ->{
                webintent(TIKTOKNAMESELFIE,"","");
            }
            R.id.app_button_disagree->{
                finish()
            }


            R.id.rlSkip -> {
                // This catches any exception, including a null mSocketManager in
                // performSkipBackupMessages, so the skip flag may go unsaved while the move to
                // WelcomeSplashActivity below still runs.
                try {
                    performSkipBackupMessages()
                    val sessionManager = SessionManager.getInstance(this@SignUpUserProcess)
                    sessionManager.setBoolean("isSkippedBackup", true)

                } catch (e: Exception) {
                    e.printStackTrace()
                }

                val intent = Intent(this@SignUpUserProcess, WelcomeSplashActivity::class.java)
                startActivity(intent)

            }
            R.id.action_back -> {
                finish()
            }

        }
    }

    fun verifyEmailOtpData(otp: String, email: String, dialog: Dialog) {
        // The progress dialog is built on the UI thread because this method may be called from
        // elsewhere. The Retrofit callbacks below run on the main thread on Android.
        runOnUiThread {
            progressDialog = ProgressDialog(context)
            progressDialog?.setCancelable(false)
            progressDialog?.setMessage("Please Wait")
            progressDialog?.show()
        }
        // If the session manager or its key is null, this throws before any request is sent.
        val bearToken = msessionmanager?.tiktokcrmkey
        val call  = ApiClient_User.create().VerifyEmailOtp(email, otp,bearToken!!)
        call.enqueue(object : Callback<Any10Class?> {
            override fun onResponse(call: Call<Any10Class?>, response: Response<Any10Class?>) {
                if (response.isSuccessful()) {
                    progressDialog?.dismiss()
                    val otpModel = response.body()
                    // Success is read from the status field in the body, not only the HTTP code. A
                    // successful response with no body throws here.
                    if (otpModel!!.getStatus() == 200) {
                        showVerifiedDialog(dialog)
                        msessionmanager?.setMailVerifyStatus(true)
                        msessionmanager?.setIsEmailVerified(true)
                    } else {
                        // The server's message is shown when there is one. Otherwise the generic
                        // invalidOTP text is used.
                        if (otpModel.getMessage() != null){
                            if(otpModel.getMessage().equals("OTP Expired..Please Request OTP Again")){
                                Toast.makeText(this@SignUpUserProcess, otpModel!!.getMessage(), Toast.LENGTH_LONG).show()
                            }else{
                                Toast.makeText(this@SignUpUserProcess, otpModel!!.getMessage(), Toast.LENGTH_LONG).show()
                            }

                        }else{
                            Toast.makeText(this@SignUpUserProcess, getString(R.string.invalidOTP), Toast.LENGTH_LONG).show()
                        }
                        progressDialog?.dismiss()

                    }
                } else if (response.code() == 405) {
                    progressDialog?.dismiss()
                    Toast.makeText(this@SignUpUserProcess, getString(R.string.invalidOTP), Toast.LENGTH_LONG).show()
                }
            }

            override fun onFailure(call: Call<Any10Class?>, t: Throwable) {
                progressDialog?.dismiss()
                Toast.makeText(this@SignUpUserProcess, getString(R.string.invalidOTP), Toast.LENGTH_LONG).show()
            }
        })
    }
    private fun performSkipBackupMessages() {
        try {
            val `object` = JSONObject()
            `object`.put("from", mCurrentUserId)
            // Throws if mSocketManager was never set. Only JSONException is caught here, so that
            // error reaches the caller's catch.
            mSocketManager!!.send(`object`, "sc_skipbackup_messages")
            // Shows the progress dialog only if one already exists and is hidden. Nothing in this
            // method dismisses it.
            if (progressDialog != null && !progressDialog!!.isShowing) progressDialog!!.show()
        } catch (e: JSONException) {
            AppLogger.e("ActionBarActivity", "", e)
        }
    }

    private fun setrefercode() {
        // Does nothing until a user country code is stored.
        if (SessionManager.getInstance(this).userCountryCode != null) {
            // The referral row shows when either flag equals 1. The checks below may then hide it
            // again, so their order matters.
            if ((isRereralShown == 1)|| (isRereralShownCoins == 1)) {
                relreferal!!.visibility = View.VISIBLE
                referrerUrl.let {
                    if (!it.isNullOrEmpty())
                        // The field is prefilled only when the referrer value is non-empty and
                        // contains "PZ".
                        if (it.contains("PZ")) {
                            edtreferral!!.setText(referrerUrl)
                        }
                }
                if(tinyDB!!.getBoolean("dualappuser")){
                    relreferal!!.visibility = View.GONE
                }
                if( MediaHelpers.Isemulator(this)){
                    relreferal!!.visibility = View.GONE
                }

            } else {
                relreferal!!.visibility = View.GONE
                // isReferWork is stored only when the row is hidden for both flags.
                tinyDB!!.putInt("isReferWork",isRereralShown)
            }
        }

    }
    private val onGPSResultActivity = ActivityResultActivity.ActivityResultFragment { requestCode, resultCode, data -> }
    fun openDialogImage(){
        val imageLabelsList = ArrayList<ImageLabel>()
        val imageLabel = ImageLabel()
        imageLabel.setImageResource(com.chat.pickzon.R.drawable.blue_camera)
        imageLabel.setLabelText("Take Image From Camera")
        imageLabelsList.add(imageLabel)

        val imageLabel1 = ImageLabel()
        imageLabel1.setImageResource(com.chat.pickzon.R.drawable.gallery)
        imageLabel1.setLabelText("Add Image From Gallery")
        imageLabelsList.add(imageLabel1)

        val imagePickerDialog = ImagePickerDialog()
        imagePickerDialog.setTitleText("Profile Picture")
        imagePickerDialog.setNegativeButtonText("Cancel")
        imagePickerDialog.setLabelsList(imageLabelsList)
        imagePickerDialog.setDialogItemClickListener { which ->
            when (which) {
                // Index 0 is camera and 1 is gallery, matching the order labels were added to
                // imageLabelsList.
                0 -> {
                    // Runs only on API levels above 23, before the camera Uri is put in the
                    // intent.
                    if (Build.VERSION.SDK_INT > 23) {
                        UiHelpers.enableVmStrictPolicy()
                    }
                    val imageCapture = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    // Kept in a field because the camera result may come back with no data. The
                    // CAPTURE_MEDIA branch reads this Uri instead.
                    cameraImageUri = CameraUtils.getUriPathCamera(this)
                    imageCapture.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri)
                    imageCapture.putExtra("android.intent.extras.CAMERA_FACING", 1)
                    startActivityForResult(imageCapture, 2)
                }
                1 -> {
                    val intent = Intent(Intent.ACTION_PICK)
                    intent.type = "image/*"
                    startActivityForResult(intent, 1)
                }
            }
        }
        imagePickerDialog.show(supportFragmentManager, "Profile Pic")
    }
        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (buttonView.id == R.id.switch_dont_show) {
            buttonView.isChecked
            msessionmanager!!.setShowWelcomeScreen(buttonView.isChecked)

        }
    }

    fun openPermissionDialog(){
        val dialog = Dialog(this)
        dialog.setCancelable(true)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.rtps_permission_dialog)
        (dialog.findViewById<View>(R.id.tv_later) as TextView).setOnClickListener { view: View? -> dialog.dismiss() }
        (dialog.findViewById<View>(R.id.tv_setting) as TextView).setOnClickListener { view: View? ->
                myPermissionConstantsArrayList = ArrayList()
                myPermissionConstantsArrayList!!.add(PermissionHelper.PermissionConstant.PERMISSION_CAMERA)
                myPermissionConstantsArrayList!!.add(PermissionHelper.PermissionConstant.PERMISSION_READ_EXTERNAL_STORAGE)
                myPermissionConstantsArrayList!!.add(PermissionHelper.PermissionConstant.Record_setting)
                myPermissionConstantsArrayList!!.add(PermissionHelper.PermissionConstant.PERMISSION_WRITE_EXTERNAL_STORAGE)
                // The picker opens at once only when checkPermission returns true. Otherwise the
                // outcome arrives later, and the dialog closes either way.
                if (PermissionHelper.checkPermission(this, myPermissionConstantsArrayList, REQUEST_CODE_PERMISSION_MULTIPLE)) {
                    openDialogImage()
                }
                dialog.dismiss()
            }
        if (dialog.window != null) dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.show()
    }
    private val PICKZON_PERMISSIONS = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.CAMERA
    )
    fun hasPermissions(context: Context, permissions: Array<String>): Boolean {
        // Returns true for an empty array, since all() holds when there are no elements.
        val result = permissions.all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
        return result
    }

    private fun setAlertDialog(message: String) {
        val builder = android.app.AlertDialog.Builder(this@SignUpUserProcess)
        builder.setTitle("Alert")
        builder.setMessage(message)

        builder.setPositiveButton("Logout") { dialog, which ->
            if (which == DialogInterface.BUTTON_POSITIVE) {
                // Stores are cleared in this order. An exception stops the remaining steps,
                // leaving later stores uncleared.
                try {
                    dialog.dismiss()
                    val session = UserSession(this@SignUpUserProcess)
                    session.clearData()
                    SessionManager.getInstance(context).clearSharedPrefs()
                    MessageService.clearDB(context)
                    msessionmanager!!.logoutUser(false)
                    tinyDB!!.clear()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }


        val alertDialog = builder.create()
        alertDialog.setCancelable(true)
        val finalAlertDialog = alertDialog
        // The button is styled in the show listener because AlertDialog.getButton returns null
        // until the dialog is shown.
        alertDialog.setOnShowListener { dialog ->
            val btnPositive =
                finalAlertDialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE)

            btnPositive.setTextColor(resources.getColor(R.color.black))
            btnPositive.setBackgroundColor(resources.getColor(R.color.transparent))
        }

        // show can throw if the activity's window token is no longer valid, so the failure is only
        // logged.
        try {
            alertDialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {

            // A null data intent is accepted only for CAPTURE_MEDIA, because that branch reads the
            // image from cameraImageUri instead. When EXTRA_OUTPUT is set, camera apps may return
            // no intent at all.
            if (data == null && requestCode!=CAPTURE_MEDIA) {
                return
            }
            when (requestCode) {
                LiveStreamBroadCastActivity.REQUEST_IMAGE_GET -> {
                    val imageFilePath = mImagePicker!!.getImagePathFromInputStreamUri(
                        this@SignUpUserProcess,
                        data!!.data!!
                    )
                    if (imageFilePath != null) {
                        try {
                            val options = ImageCompressionListener()
                            options.isCompressed.observe(this@SignUpUserProcess) { imageCompressed ->
                                if (imageCompressed) {
                                    val path = options.imgPath

                                }
                            }
                            ImageCompressionAsyncTask(options).executeOnExecutor(
                                ImageCompressionAsyncTask.THREAD_POOL_EXECUTOR,
                                imageFilePath
                            )


                        } catch (e: Exception) {
                            AppLogger.e("Exception while updating image path", "", e)
                        }
                    }
                }

                Pick_Image_Camera_Request_Code -> {
                    val imageFilePath = mImagePicker!!.getImagePathFromInputStreamUri(
                        this@SignUpUserProcess,
                        data!!.data!!
                    )
                    Log.d("imgesPath",imageFilePath)
                    if (!imageFilePath.isNullOrEmpty()) {
                        try {
                            val options = ImageCompressionListener()
                            options.isCompressed.observe(this@SignUpUserProcess) { imageCompressed ->
                                if (imageCompressed) {
                                    // Same as the camera branch: the field now points at the
                                    // compressed output file.
                                    cameraImageUri = Uri.fromFile(File(options.imgPath))
                                    Glide.with(this).load(PickzonAppUtils.getRealPathFromUri(context,cameraImageUri!!)).into(target)
                                }
                            }
                            ImageCompressionAsyncTask(options).executeOnExecutor(
                                ImageCompressionAsyncTask.THREAD_POOL_EXECUTOR,
                                imageFilePath
                            )
                        } catch (e: Exception) {
                            AppLogger.e("Exception while updating image path", "", e)
                        }
                    }
                }

                CAPTURE_MEDIA -> {
                    if (cameraImageUri != null) {
                      // The Uri's path component is used directly as the file path for
                      // compression.
                      val imageFilePath =   cameraImageUri!!.path
                        if (cameraImageUri != null && !imageFilePath.isNullOrEmpty()) {
                            val options = ImageCompressionListener()
                            options.isCompressed.observe(this@SignUpUserProcess) { imageCompressed ->
                                if (imageCompressed) {
                                    // Replaced with the compressed file's Uri, so later reads of
                                    // cameraImageUri get the compressed image.
                                    cameraImageUri = Uri.fromFile(File(options.imgPath))

                                    Glide.with(this).load(PickzonAppUtils.getRealPathFromUri(context,cameraImageUri!!)).into(target)
                                }
                            }
                            ImageCompressionAsyncTask(options).executeOnExecutor(
                                ImageCompressionAsyncTask.THREAD_POOL_EXECUTOR,
                                imageFilePath
                            )
                        }
                    }
                }


            }

        }
    }

    fun showDialog(email: String) {
        val dialog = Dialog(this)
        dialog.setCancelable(true)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.enter_otp_dialog)
        dialog.show()
        val enterOtpEditText = dialog.findViewById<EditText>(R.id.art_enter_otp)
        val confirmOtpButton = dialog.findViewById<TextView>(R.id.confirm_otpbutton)
        val cancel_otpbutton = dialog.findViewById<TextView>(R.id.cancel_otpbutton)
        val verification_status = dialog.findViewById<TextView>(R.id.verification_status)

        if (confirmOtpButton != null) {
            confirmOtpButton.setOnClickListener {
                // Only the length is checked: exactly 4 characters, with no digit check. Any other
                // length shows invalidOTP without a request.
                if (enterOtpEditText.text.toString().length == 4) {
                    verifyEmailOtpData(enterOtpEditText.text.toString(), email,dialog)
                }else {
                    Toast.makeText(
                        this@SignUpUserProcess,
                        getString(R.string.invalidOTP),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
        // Cancelling makes the email field and verify text clickable again and restores the verify
        // label and colour.
        cancel_otpbutton.setOnClickListener { v ->

            edt_Email?.isClickable =true
            edt_Email?.isClickable =true
            verifyTextView?.isClickable =true
            verifyTextView?.text = getString(R.string.verify_text)
            verifyTextView?.setTextColor(resources.getColor(R.color.blue))
            dialog.dismiss()
        }
    }


    private fun showVerifiedDialog(dialog: Dialog) {
        dialog.findViewById<TextView>(R.id.verification_status).text =
            resources.getString(R.string.email_verified_status)
        // The confirm button is reused as a close button. Its listener is replaced below, so a
        // later tap only dismisses the dialog and locks the email controls.
        dialog.findViewById<TextView>(R.id.confirm_otpbutton).visibility = View.VISIBLE
        dialog.findViewById<TextView>(R.id.cancel_otpbutton).visibility = View.GONE
        dialog.findViewById<Button>(R.id.confirm_otpbutton).setOnClickListener {
            dialog.dismiss()
            edt_Email?.isClickable =false
            verifyTextView?.isClickable =false
            verifyTextView?.text = getString(R.string.verify_status)
            verifyTextView?.setTextColor(resources.getColor(R.color.green))
        }

    }

    var isEmailVerify = false
    private fun verifyData(emailAddress: String) {

        val createEvent2 = emailData(emailAddress)
        createEvent2.enqueue(object : Callback<Any1Class?> {
            override fun onResponse(call: Call<Any1Class?>, response: Response<Any1Class?>) {
                if (response.isSuccessful()) {
                    progressDialog?.dismiss()
                    val emaildata: Any1Class? = response.body()
                    if (emaildata?.getStatus() == 200) {
                        // This is set when the server accepts the email (status 200), before any
                        // OTP is checked. It does not mean the email is verified.
                        isEmailVerify = true
                        showDialog(emailAddress)
                    } else {
                        Toast.makeText(this@SignUpUserProcess, emaildata?.getMessage(), Toast.LENGTH_LONG).show()
                    }
                } else if (response.code() == 405) {
                    progressDialog?.dismiss()
                    Toast.makeText(this@SignUpUserProcess, getString(R.string.invalidData), Toast.LENGTH_LONG).show()
                }
            }

            override fun onFailure(call: Call<Any1Class?>, t: Throwable) {
                progressDialog?.dismiss()
                Toast.makeText(this@SignUpUserProcess, getString(R.string.invalidData), Toast.LENGTH_LONG).show()
            }
        })
    }

    var uriTiktok: Uri? = null

    private fun setProfile(signUpSuccessModel: UserDetailResponse, signUpSuccess: com.chat.pickzon.app.new_ui.model_class.UserSession, profileMessage: String?) {
        // Runs on the UI thread because it reads EditText contents. Any exception is swallowed,
        // and then no profile is written.
        runOnUiThread {
            try {
                val userProfile = UserProfile2()
                userProfile.errNum = ""
                userProfile.set_id(signUpSuccess.userId)
                userProfile.message = profileMessage
                // code and status both get the same status value.
                userProfile.code = signUpSuccessModel.status.toString()
                userProfile.status = signUpSuccessModel.status.toString()
                userProfile.loginCount = ""
                userProfile.setToken(signUpSuccess.authToken)
                userProfile.tiktokname = signUpSuccess.tiktokname
                msessionmanager!!.tiktokname = signUpSuccess.tiktokname
                userProfile.name = username!!.text.toString()
                // Strips leading and trailing characters up to and including space, the same range
                // as Java's String.trim.
                userProfile.email = edt_Email!!.text.toString().trim { it <= ' ' }
                userProfile.gender = getuserGender
                userProfile.jobProfile = edtWork!!.text.toString()
                userProfile.dob = getuserDOB
                userProfile.livesIn = edtlivesin!!.text.toString()
                // The old value is removed only after every field above has been read. A null view
                // aborts the block before the stored profile is touched.
                tinyDB!!.remove("userProfileStatus")
                val data = Gson().toJson(userProfile) // Convert to JSON
                tinyDB!!.putString("userProfileStatus", data.toString())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
