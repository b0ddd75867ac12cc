package com.chat.pickzon.app.new_ui.views.activitys

import android.app.Activity
import android.app.DatePickerDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.net.Uri
import android.os.Handler
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.room.k_2
import com.chat.pickzon.R
import com.chat.pickzon.app.CustomFontTextView.NewFontEditText
import com.chat.pickzon.app.new_ui.model_class.JobListResponse
import com.chat.pickzon.app.new_ui.model_class.JobType
import com.chat.pickzon.app.new_ui.model_class.OTPSendModel
import com.chat.pickzon.app.new_ui.utils.TinyDB
import com.chat.pickzon.app.new_ui.viewModel.AccountViewModel
import com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository
import com.chat.pickzon.app.utils.AppLogger
import com.chat.pickzon.app.utils.AppUtils
import com.chat.pickzon.app.widget.AvnNextLTProDemiTextView
import com.chat.pickzon.app.widget.CircleImageView
import com.chat.pickzon.core.BaseActivity
import com.chat.pickzon.core.SessionManager
import com.chat.pickzon.core.model.ErrorInfo
import com.chat.pickzon.core.model.EventData
import com.chat.pickzon.core.model.EventMessage
import com.chat.pickzon.core.model.UserProfile2
import com.chat.pickzon.core.scimbohelperclass.PermissionHelper
import com.chat.pickzon.core.service.AppConstants
import com.chat.pickzon.core.socket.SocketManager
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.drive.DriveId
import com.google.android.material.checkbox.MaterialCheckBox
import com.soundcloud.android.crop.Crop
import com.soundcloud.android.crop.CropImageActivity
import unnamed.UiHelpers
import java.io.File
import java.util.ArrayList
import java.util.Calendar
import org.apache.http.NameValuePair
import org.apache.http.message.BasicNameValuePair
import org.json.JSONException
import org.json.JSONObject

/**
 * Sign-up screen. It implements the Google API client connection callbacks and a checkbox
 * listener, and its socket traffic arrives through callBack.
 */
class SignUpUserProcess : BaseActivity(), View.OnClickListener,
    GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener, CompoundButton.OnCheckedChangeListener {

    private var tvTermsAndConditions: AvnNextLTProDemiTextView? = null
    private var mcontext: Context? = null
    private var sessionManager: SessionManager? = null
    private var otpSendModel: OTPSendModel? = null
    private lateinit var username: NewFontEditText
    internal lateinit var edt_Email: NewFontEditText
    private var txtMobile: NewFontEditText? = null
    private var txtMobileNo: TextView? = null
    private lateinit var selectImage_profileInfo_layout: RelativeLayout
    private var checkImageAvailable: ImageView? = null
    internal var choose_photo: CircleImageView? = null

    private lateinit var tvNext: Button
    private var mSocketManager: SocketManager? = null
    private var myPermissionConstantsArrayList: java.util.ArrayList<PermissionHelper.PermissionConstant>? =
        null

    private var cameraImageUri: Uri? = null
    internal var userPic: Uri? = null
    private var mHandler: Handler? = null
    private var mRunnableHandler: Runnable? = null

    private var relreferal: RelativeLayout? = null

    private var isImageAttached = false

    private var back: ImageView? = null
    private var iv_back: ImageView? = null
    private var feedsViewModel: SocialFeedRepository? = null
    private var pictureModel: ErrorInfo? = null

    var isDeninedRTPs = false
    var showRationaleRTPs = false


    var mshow = false

    var emailPattern = "[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+"

    private var verifyTextView: TextView? = null
    private var verifyOTP = false
    private var picker: DatePickerDialog? = null
    private var countClick = 0

    private var edtMale: TextView? = null
    private var edtFemale: TextView? = null
    private var edtOthers: TextView? = null
    private var getuserGender = ""
    private var materialCheckBox: MaterialCheckBox? = null
    private var getProfilePath = ""
    private var getProfilePathThumb = ""
    private lateinit var mActivity: Activity
    private lateinit var emoji: FrameLayout
    private lateinit var happyFace: ImageButton
    private val tag_string_req = "string_req"


    private var getCurrentImagePath = ""

    private var getuserDOB = ""
    private val getuserWork = ""

    private var edtWork: NewFontEditText? = null
    private var edtDOB: NewFontEditText? = null

    private val pictureUrl = ""
    private var getCoverPath = ""
    private var getCoverPathThumb = ""

    private val REQUEST_CODE_PERMISSION_MULTIPLE = 123

    private val context: Context = this

    //google API client binding
    private var mGoogleApiClient: GoogleApiClient? = null

    private var mChatDbName: String? = null
    private var mCurrentUserId: String? = null
    private var mDriveId: DriveId? = null

    private var imgShowPass: ImageView? = null
    private var imgShowPassConfirm: ImageView? = null


    private var isCheckedPass = false
    private var isCheckedPassConfirm = false

    private var mClicked = false

    private var isNextBtnPressed = false


    private var userExists = ""

    private var headline: NewFontEditText? = null

    private lateinit var tinyDB: TinyDB

    private var isSocialProfile = false

    private var SCLoginModel: UserProfile2? = null

    private var SCLoginModelPassed: UserProfile2? = null

    private var edtlivesin: NewFontEditText? = null

    private var day = 0
    private var profilename: EditText? = null

    private var isRereralShown = 0

    private var nameEditText: EditText? = null

    private var emailEditText: EditText? = null

    private var title: TextView? = null

    private var gcm = ""
    private val AUTOCOMPLETE_REQUEST_CODE = 10

    private var referrerClient: g3.a_2? = null
    var referrerUrl = ""

    private var mDriveFileName: String? = null
    private var mBackupGmailId: String? = null
    private var msessionmanager: SessionManager? = null
    private var isAgree = false


    private var isRereralShownCoins = 0

    private lateinit var progressDialog: ProgressDialog

    private var isHomeScreenCalled = false


    private lateinit var calendar: Calendar

    private var error: TextView? = null

    private var isCoverImageNow = false

    private lateinit var extraViewModel: AccountViewModel

    private var edtreferral: NewFontEditText? = null

    private lateinit var edt_Password: NewFontEditText
    private var edt_confirmPassword: NewFontEditText? = null

    private var jobTypeList: MutableList<JobType>? = null

    private var cover_image: ImageView? = null
    private var edit_cover: LinearLayout? = null

    private var month = 0
    private var year = 0

    private var isAlready = false

    /**
     * Forwards every socket event to the companion handler together with this activity, so all
     * event logic lives in onSocketEvent.
     */
    private var callBack: SocketManager.SocketCallBack =
        SocketManager.SocketCallBack { event, objects -> onSocketEvent(this, event, objects) }

    /**
     * Asks the server whether the chosen profile name is free, sending the current user's phone
     * number and the entered name. The answer is handled in onProfileNameChecked.
     */
    private fun CheckProfilename() {
        val task = a5.c_2(this, 0, "Please Wait...") { response ->
            onProfileNameChecked(this, response)
        }
        val list: MutableList<NameValuePair> = ArrayList()
        list.add(
            BasicNameValuePair(
                "msisdn",
                SessionManager.getInstance(this).phoneNumberOfCurrentUser
            )
        )
        list.add(BasicNameValuePair("Name", androidx.activity.result.d_2.n(profilename)))
        task.setConfig("https://api.chatservice.example/", "api/Checkprofilename", list)
        task.execute()
    }

    private fun beginCrop(source: Uri) {
        // The crop target is a single fixed file in cacheDir, so each crop overwrites the previous
        // result.
        val destination = Uri.fromFile(File(cacheDir, "cropped"))
        // aspect_x and aspect_y are both 1, so the crop is always square.
        val intent = androidx.appcompat.widget.n_2.d(source, "output", destination, "aspect_x", 1)
        intent.putExtra("aspect_y", 1)
        intent.setClass(this, CropImageActivity::class.java)
        startActivityForResult(intent, Crop.REQUEST_CROP)
    }

    /**
     * Links this device's ANDROID_ID and the stored login key to the current user. It is sent as
     * an updateMobilePushNotificationKey message, and the socket branch of that name does nothing
     * on this screen.
     */
    private fun attachDeviceWithAccount() {
        val deviceId = Settings.Secure.getString(
            contentResolver,
            Settings.Secure.ANDROID_ID
        )
        // msessionmanager must already be set, or this throws.
        val loginKey = msessionmanager!!.loginKey
        mCurrentUserId = SessionManager.getInstance(this).currentUserID
        try {
            val updatePushkeyObj = JSONObject()
            updatePushkeyObj.put("from", mCurrentUserId)
            updatePushkeyObj.put("DeviceId", deviceId)
            updatePushkeyObj.put("login_key", loginKey)
            val eventMessage = EventMessage()
            eventMessage.eventName = "updateMobilePushNotificationKey"
            eventMessage.messageObject = updatePushkeyObj
            di.c_2.b().f(eventMessage)
        } catch (e: JSONException) {
            AppLogger.e(TAG, "", e)
        }
    }

    companion object {
        private const val REQUEST_CODE_CAMERA = 2
        private const val REQUEST_CODE_GALLERY = 1
        private const val REQUEST_CODE_RESOLUTION = 1
        protected const val TAG = "ActionBarActivity"
        private var isEnterClicked = false

        private fun onProfileNameChecked(
            process: SignUpUserProcess,
            response: Any
        ) {
            try {
                val json = JSONObject(response.toString())
                val errNum = json.optString("errNum")
                // An errNum of "99" means the name is taken, so the field is cleared and an error
                // is shown. Any other errNum moves on to CheckEncryption. An unparsable response
                // is only printed, and nothing proceeds.
                if (errNum == "99") {
                    process.profilename!!.setText("")
                    process.error!!.text = "Profile name already exists"
                } else {
                    process.CheckEncryption()
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        private fun onJobTypesLoaded(
            process: SignUpUserProcess,
            jobListResponse: JobListResponse?
        ) {
            if (jobListResponse != null) {
                try {
                    // The picker opens only on status 1 with at least one job. Otherwise the
                    // server message is shown as a toast.
                    if (jobListResponse.status == 1 && jobListResponse.job.size > 0) {
                        // Jobs are appended, and the labels below are built from the whole list.
                        // Dialog positions therefore index jobTypeList directly, which
                        // onJobTypeSelected relies on.
                        process.jobTypeList!!.addAll(jobListResponse.job)
                        val listItems1 = arrayOfNulls<String>(process.jobTypeList!!.size)
                        for (i in process.jobTypeList!!.indices) listItems1[i] =
                            process.jobTypeList!![i].jobName

                        AlertDialog.Builder(
                            process,
                            R.style.MyTimePickerDialogTheme
                        )
                            .setTitle("Select Work Profile")
                            .setSingleChoiceItems(listItems1, 0, null)
                            .setPositiveButton(
                                R.string.ok,
                                DialogInterface.OnClickListener { dialog, which ->
                                    onJobTypeSelected(process, dialog, which)
                                }).show()
                    } else {
                        Toast.makeText(
                            process,
                            jobListResponse.message.toString(),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } catch (e: java.lang.Exception) {
                    UiHelpers.logError("value", e, "String")
                }
            }
        }

        private fun onJobTypeSelected(process: SignUpUserProcess, dialog: DialogInterface, id: Int) {
            dialog.dismiss()
            // The checked position is still readable after dismiss. Because item 0 starts checked,
            // it is always a valid index into jobTypeList.
            val selectedPosition = (dialog as AlertDialog).listView
                .checkedItemPosition
            process.edtWork!!.setText(process.jobTypeList!![selectedPosition].jobName)
        }


        private fun onSocketEvent(
            process: SignUpUserProcess,
            event: String?,
            objects: Array<Any>?
        ) {
            val eventData = EventData()
            eventData.eventName = event
            // Payloads are decrypted only when encryption is on and data is present. Events in
            // SocketManager.excludedList pass through unchanged.
            if (AppUtils.isEncryptionEnabled(process.mcontext)
                && objects != null
            ) {
                try {
                    if (!SocketManager.excludedList.contains(event)) {
                        val decryptedMessage = SocketManager.getDecryptedMessage(
                            process.mcontext,
                            objects[0]
                                .toString(),
                            event
                        )
                        // The decrypted text replaces objects[0] in place, so every branch below
                        // parses plaintext. If decryption throws, the original payload is kept and
                        // only logged.
                        objects[0] = decryptedMessage
                        decryptedMessage?.toString()
                    }
                } catch (e: java.lang.Exception) {
                    AppLogger.e(TAG, "onSuccessListener: ", e)
                }
            }
            eventData.objectsArray = objects
            // online status events need no handling on this screen
            if (event == "sc_change_online_status" || event == "sc_get_offline_status") {
            }
            when (event) {
                "connect" -> {
                    // A fresh socket connection starts user creation.
                    process.createUser()

                    AppLogger.e(TAG, "EVENT_CONNECT")
                }
                "app/received" -> {
                    try {
                        val jsonObject = JSONObject(objects!![0].toString())
                        val from = jsonObject.getString("from")
                        val imageName = jsonObject.getString("ImageName")
                        // Only files belonging to the current user are handled, and the comparison
                        // ignores case. The upload is then requested through the uploadImage
                        // event, whose reply is handled below.
                        if (from.equals(process.mCurrentUserId, true)) {
                            //first sc_upload file to get file path
                            val jobject = JSONObject()
                            jobject.put("from", process.mCurrentUserId)
                            jobject.put("type", "single")
                            jobject.put("ImageName", imageName)
                            jobject.put("removePhoto", "no")
                            AppLogger.e("EVENT_IMAGE_UPLOAD", "EVENT_IMAGE_UPLOAD$jobject")
                            process.mSocketManager!!.send(jobject, "uploadImage")
                        }
                    } catch (e: JSONException) {
                        AppLogger.e(TAG, "", e)
                    }
                    AppLogger.e(TAG, "EVENT_FILE_RECEIVED")
                }
                "updateMobilePushNotificationKey" -> {
                }
                "disconnect" -> {
                }
                "uploadImage" -> {
                    try {
                        val jsonObject = JSONObject(objects!![0].toString())
                        val msg = jsonObject.getString("message")
                        val from = jsonObject.getString("from")
                        val type = jsonObject.getString("type")
                        // Replies for other users or for non-single uploads are ignored.
                        if (from.equals(process.mCurrentUserId, true)
                            && type.equals("single", true)
                        ) {
                            val eventObj = jsonObject.getString("file")
                            // An empty "file" falls back to a URL built from USER_PROFILE_URL and
                            // ImageName. Both branches append the same "?id=" suffix.
                            val getFile: String =
                                if (eventObj == null || eventObj.isEmpty()) {
                                    val imageName = jsonObject.getString("ImageName")
                                    val thumbPath: String =
                                        AppConstants.USER_PROFILE_URL + imageName + "?id=" + AppUtils.eodMillis()

                                    thumbPath
                                } else {
                                    eventObj + "?id=" + AppUtils.eodMillis()
                                }
                            val validProfilePath = AppUtils.getValidProfilePath(getFile)
                            // The path is stored in the session before the view update is posted
                            // with runOnUiThread.
                            SessionManager.getInstance(process).userProfilePic = validProfilePath
                            BaseActivity.hidepDialog()
                            process.runOnUiThread(o.m_2(10, process, validProfilePath))
                        }
                    } catch (e: Exception) {
                        AppLogger.e(TAG, "", e)
                    }
                    AppLogger.e(TAG, "EVENT_IMAGE_UPLOAD")
                }
                "sc_get_secret_keys" -> {
                    try {
                        val getSecretKeyData = objects!![0].toString()
                        val jsonObject = JSONObject(getSecretKeyData)
                        // Keys are stored only when public_key is present. A missing private_key
                        // then throws, and the catch hides the progress dialog.
                        if (jsonObject.has("public_key")) {
                            val publicKey = jsonObject.getString("public_key")
                            val privateKey = jsonObject.getString("private_key")
                            SessionManager.getInstance(process).publicEncryptionKey = publicKey
                            SessionManager.getInstance(process).privateEncryptionKey = privateKey
                        }
                        // isNextBtnPressed marks a Next press that was waiting on the keys. The
                        // upload runs once and the flag is cleared, so later key events do not
                        // upload again.
                        if (process.isNextBtnPressed) {
                            process.hideProgressDialog()
                            process.uploadDataToServer()
                            process.isNextBtnPressed = false
                        }
                    } catch (e: java.lang.Exception) {
                        process.hideProgressDialog()
                        AppLogger.e(TAG, "onSuccessListener: ", e)
                    }


                    AppLogger.e(TAG, "EVENT_GET_SECRET_KEYS")
                }
                "userauthenticated" -> {
                    AppLogger.e(TAG, "EVENT_USER_AUTHENTICATED")
                    if (AppUtils.isEncryptionEnabled(process.mcontext)
                    ) {
                        val securityToken = SessionManager.getInstance(process.applicationContext)
                            .securityToken
                        AppLogger.e(TAG, "securityToken")
                        // Keys are requested only when no security token is stored yet.
                        if (AppUtils.isEmpty(securityToken)) {
                            process.fetchSecretKeys()
                        }
                    }
                }
                "usercreated" -> {

                    //implplementation for login key
                    //send the updated push token to server
                    if (AppUtils.isEncryptionEnabled(
                            process.mcontext
                        )
                    ) {
                        val isLoginKeySent = process.msessionmanager!!.isLoginKeySent
                        // The device is attached only while the session says the login key has not
                        // been sent yet.
                        if (process.msessionmanager != null && !isLoginKeySent) {
                            process.attachDeviceWithAccount()
                        }
                    }
                }
                "changeName" -> {
                    AppLogger.e(TAG, "EVENT_CHANGE_USER_NAME")
                    try {
                        process.hideProgressDialog()

                        val jsonObject = JSONObject(objects!![0].toString())

                        val err = jsonObject.getString("err")
                        // An err of 0 is success, -1 is ignored, and any other value does nothing.
                        if (Integer.parseInt(err) == 0) {
                            val from = jsonObject.getString("from")
                            // Name and email are each applied only when the reply contains them.
                            // Each is posted to the UI thread separately.
                            if (jsonObject.has("name")) {
                                val name = jsonObject.getString("name")
                                process.runOnUiThread(
                                    androidx.camera.view.n_2(
                                        from,
                                        1,
                                        process,
                                        name
                                    )
                                )
                            }
                            if (jsonObject.has("email")) {
                                val email = jsonObject.getString("email")
                                process.runOnUiThread(
                                    k_2(
                                        from,
                                        2,
                                        process,
                                        email
                                    )
                                )
                            }


                            // mClicked means the user submitted the form, so the flow continues to
                            // the login check.
                            if (process.mClicked) {
                                AppLogger.e(TAG, "EVENT_CHANGE_USER_NAME Yesss")
                                process.hideProgressDialog()

                                process.isValidLogin()
                            }

                            from.equals(
                                process.mCurrentUserId,
                                true
                            )
                        } else if (Integer.parseInt(err) == -1) {
                        }
                    } catch (e: JSONException) {
                        AppLogger.e(TAG, "", e)
                    }
                }
            }


        }
    }
}
