/*
 * Runs a sign-up form that collects name, e-mail, gender, date of birth, job title, organization,
 * city, referral code, password and profile and cover photos, then submits them through
 * SocialFeedRepository.saveLoginDataEmail. The e-mail is confirmed by sending a code and verifying
 * a 4-digit entry in a dialog. Photos go from the camera or gallery to a square crop, then to a
 * bitmap check, and their uploaded URLs come back through updateProfileImageNew. Socket events are
 * routed through callBack into the companion's onSocketEvent, which handles key fetching, renaming
 * and image uploads. The Next button posts onNextClicked, which checks organization, job title and
 * password before loadNextNew's ordered checks, and state passes between these paths through
 * fields such as verifyOTP, getuserGender, getuserDOB, getProfilePath and isNextBtnPressed.
 */
package com.chat.pickzon.app.new_ui.views.activitys

import app.network.task.ProgressHttpPostTask
import java.util.Date
import java.text.SimpleDateFormat
import android.app.Activity
import android.app.DatePickerDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.net.Uri
import android.os.Handler
import android.provider.Settings
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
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
import com.google.android.gms.drive.Drive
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
import android.content.Intent
import android.graphics.Bitmap
import android.os.RemoteException
import android.provider.MediaStore
import androidx.core.text.isDigitsOnly
import androidx.loader.content.CursorLoader
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.chat.pickzon.app.new_ui.utils.SnackbarHelper
import com.chat.pickzon.core.ActivityLauncher
import com.chat.pickzon.core.CoreController
import java.io.ByteArrayOutputStream
import java.util.regex.Matcher
import java.util.regex.Pattern
import android.os.Build
import android.os.Environment
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.widget.DatePicker
import android.Manifest
import android.app.Dialog
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.chat.pickzon.app.dialog.ImagePickerDialog
import com.chat.pickzon.app.new_ui.model_class.UserDetailResponse
import com.chat.pickzon.app.new_ui.utils.MediaHelpers
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils
import com.chat.pickzon.core.UserSession
import com.chat.pickzon.core.model.ImageLabel
import com.chat.pickzon.core.scimbohelperclass.PermissionDialogHelper
import com.chat.pickzon.core.socket.MessageService
import com.google.android.gms.common.ConnectionResult
import com.google.gson.Gson
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import android.graphics.Color
import android.util.Patterns
import androidx.activity.result.OutlinedCalls
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.chat.pickzon.app.dialog.ConfirmDialog2
import com.google.gson.GsonBuilder
import android.graphics.BitmapFactory
import android.location.Address
import android.location.Geocoder
import android.telephony.TelephonyManager
import com.chat.pickzon.app.activity.WebViewActivity
import com.chat.pickzon.core.scimbohelperclass.ImageUtils
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.TypeFilter
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.AutocompleteActivity
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import java.io.IOException
import java.util.Locale
import android.annotation.SuppressLint
import android.os.Parcelable
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import com.google.android.libraries.places.api.Places
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.target.SimpleTarget
import com.chat.pickzon.app.new_ui.model_class.ErrorResponse

import com.chat.pickzon.app.new_ui.utils.ApiRequestUtils
import com.chat.pickzon.core.scimbohelperclass.PermissionHelper.PermissionConstant
import com.chat.pickzon.core.socket.SocketManager.SocketCallBack
import com.bumptech.glide.request.transition.Transition
import com.chat.pickzon.app.Simpleclasses.LoaderUtils

/**
 * The activity serves as the click listener for the gender chips, the date-of-birth and city
 * fields and the terms link, as the connection callbacks of the Drive client built in
 * connectGoogleApiClient, and as the checked-change listener of the terms checkbox. It holds all
 * form state in the fields below, so any flow that reads a field depends on onCreate having
 * assigned the matching view first.
 */
class SignUpUserProcess : BaseActivity(), View.OnClickListener,
    GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener, CompoundButton.OnCheckedChangeListener {


    var tvTermsAndConditions: AvnNextLTProDemiTextView? = null
    var mcontext: Context? = null
    var sessionManager: SessionManager? = null
    /**
     * Comes from the "otpSendModel" intent extra. callCompleteProfile reads its code, phone and
     * Gcm_id as the country code, mobile number and push id, and sends empty strings for the first
     * two when no extra arrived.
     */
    private var otpSendModel: OTPSendModel? = null
    /**
     * Full-name field. loadNextNew requires more than two trimmed characters, and the input filter
     * set in onCreate caps it at 40 characters.
     */
    private lateinit var username: NewFontEditText
    /**
     * E-mail field. Typing in it shows the verify link, onSendOtpClicked validates it before
     * sending a code, and setFormIfSocialLogin fills it and locks it for social sign-ups.
     */
    internal lateinit var edt_Email: NewFontEditText
    private var txtMobile: NewFontEditText? = null
    private var txtMobileNo: TextView? = null
    lateinit var selectImage_profileInfo_layout: RelativeLayout
    var checkImageAvailable: ImageView? = null
    internal var choose_photo: CircleImageView? = null

    lateinit var tvNext: Button
    private var mSocketManager: SocketManager? = null
    /**
     * Built by openPermission. It is reused by onPermissionResult when a denied request is asked
     * for again, so openPermission must run before any re-request.
     */
    private var myPermissionConstantsArrayList: java.util.ArrayList<PermissionHelper.PermissionConstant>? =
        null

    /**
     * Output file of the camera capture, set by onImageDialogOption. onSaveInstanceState keeps it
     * under "ImageUri", so the crop can still start from it if the activity was recreated while
     * the camera was open.
     */
    var cameraImageUri: Uri? = null
    internal var userPic: Uri? = null
    /**
     * Shared by the Next button, which posts after 200 ms, and by loadnext's 1000 ms retry.
     * onDestroy clears every pending message on it.
     */
    private var mHandler: Handler? = null
    /**
     * The runnable last posted on mHandler. The Next click replaces it with onNextClicked, and
     * loadnext reposts whatever it holds at that moment.
     */
    private var mRunnableHandler: Runnable? = null

    var relreferal: RelativeLayout? = null

    /**
     * Set after a cropped image decodes in onActivityResult.
     */
    private var isImageAttached = false

    var back: ImageView? = null
    var iv_back: ImageView? = null
    var feedsViewModel: SocialFeedRepository? = null
    private var pictureModel: ErrorInfo? = null

    /**
     * Set when the first result of a multiple-permission request is a denial. onPermissionResult
     * clears it only when a rationale can still be shown.
     */
    var isDeninedRTPs = false
    /**
     * The value of shouldShowRequestPermissionRationale for the denied permission. False after a
     * denial means the permanently-denied dialog is shown instead of asking again.
     */
    var showRationaleRTPs = false


    /**
     * Makes loadnext show the "please wait" toast only on its first retry while the socket
     * reconnects.
     */
    var mshow = false

    var emailPattern = "[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+"

    var verifyTextView: TextView? = null
    /**
     * Gate in loadNextNew; submission stops with "Please verify your email-Id" while it is false.
     * setFormIfSocialLogin sets it when a social profile supplies an e-mail.
     */
    var verifyOTP = false
    var picker: DatePickerDialog? = null
    /**
     * Counts submissions that pass every form check. callCompleteProfile shows a failure as an
     * alert only when this equals exactly 3.
     */
    private var countClick = 0

    private var edtMale: TextView? = null
    private var edtFemale: TextView? = null
    private var edtOthers: TextView? = null
    /**
     * Holds "Male", "Female", "Others" or "". The chip clicks and getProfile set it, and an empty
     * value blocks submission.
     */
    var getuserGender = ""
    var materialCheckBox: MaterialCheckBox? = null
    /**
     * Profile image URL returned by the upload. loadNextNew refuses to submit while it is empty,
     * and callCompleteProfile also stores it in the session with a cache-busting suffix.
     */
    private var getProfilePath = ""
    private var getProfilePathThumb = ""
    lateinit var mActivity: Activity
    private lateinit var emoji: FrameLayout
    private lateinit var happyFace: ImageButton
    private val tag_string_req = "string_req"


    private var getCurrentImagePath = ""

    /**
     * Value sent to the server as date of birth. onDateSelected writes it as year-month-day, while
     * the field itself shows month-day-year.
     */
    private var getuserDOB = ""
    private val getuserWork = ""

    private var edtWork: NewFontEditText? = null
    private var edtDOB: NewFontEditText? = null

    private val pictureUrl = ""
    /**
     * Cover image URL and thumbnail from updateProfileImageNew. Both stay empty when no cover was
     * uploaded and are sent as they are.
     */
    private var getCoverPath = ""
    private var getCoverPathThumb = ""

    /**
     * Request code shared by openPermission's request and the re-request in onPermissionResult,
     * and matched in onRequestPermissionsResult.
     */
    private val REQUEST_CODE_PERMISSION_MULTIPLE = 123

    /**
     * Evaluated when the object is constructed, so it is the activity itself and can be used
     * before onCreate runs.
     */
    val context: Context = this

    //google API client binding
    private var mGoogleApiClient: GoogleApiClient? = null

    private var mChatDbName: String? = null
    private var mCurrentUserId: String? = null
    /**
     * Drive backup state. mBackupGmailId decides in onResume whether a Drive client is built at
     * all.
     */
    private var mDriveId: DriveId? = null

    var imgShowPass: ImageView? = null
    var imgShowPassConfirm: ImageView? = null


    /**
     * Visibility flags flipped by the companion's password toggle handlers. True means masking was
     * applied by the last tap.
     */
    var isCheckedPass = false
    var isCheckedPassConfirm = false

    /**
     * Set by loadnext once the socket is connected. The changeName handler runs isValidLogin only
     * when it is true.
     */
    private var mClicked = false

    /**
     * Set by CheckEncryption when the name upload must wait for keys. The sc_get_secret_keys
     * handler then calls uploadDataToServer and clears it.
     */
    var isNextBtnPressed = false


    var userExists = ""

    private var headline: NewFontEditText? = null

    lateinit var tinyDB: TinyDB

    /**
     * True only when the "from" extra is exactly "yessocial". onCreate then prefills the form from
     * the passed social profile.
     */
    var isSocialProfile = false

    /**
     * SCLoginModel is read back from the stored "userProfileStatus" JSON. SCLoginModelPassed comes
     * from the "passedInfo" extra, and getProfile saves login info from the second unless
     * isAlready is true.
     */
    private var SCLoginModel: UserProfile2? = null

    private var SCLoginModelPassed: UserProfile2? = null

    private var edtlivesin: NewFontEditText? = null

    /**
     * Together with month and year, the initial date of the picker: today minus 14 years, set in
     * onCreate.
     */
    private var day = 0
    var profilename: EditText? = null

    /**
     * Referral flags; a value of 1 in either one shows the referral row in setrefercode.
     * getProfile fills them from the saved login model.
     */
    var isRereralShown = 0

    private var nameEditText: EditText? = null

    private var emailEditText: EditText? = null

    private var title: TextView? = null

    /**
     * Push id sent with the sign-up. It is overwritten from otpSendModel when that extra is
     * present, and otherwise keeps its previous value, starting as "".
     */
    var gcm = ""
    /**
     * Request code of the city autocomplete screen opened by the city field. Its result is handled
     * in onActivityResult.
     */
    private val AUTOCOMPLETE_REQUEST_CODE = 10

    var referrerClient: InstallReferrerClient? = null
    /**
     * Raw install referrer text. setrefercode copies it into the referral field only when it
     * contains "PZ".
     */
    var referrerUrl = ""

    var mDriveFileName: String? = null
    var mBackupGmailId: String? = null
    private var msessionmanager: SessionManager? = null
    /**
     * Mirrors the terms checkbox through onCheckedChanged. loadNextNew refuses to submit until it
     * is true.
     */
    var isAgree = false


    var isRereralShownCoins = 0

    private lateinit var progressDialog: ProgressDialog

    /**
     * Makes goBackupRestoreScreen navigate at most once per activity, even when it is called
     * repeatedly.
     */
    private var isHomeScreenCalled = false


    /**
     * Today minus 14 years, set in onCreate. The date picker uses it as its max date, so no later
     * birth date can be chosen.
     */
    private lateinit var calendar: Calendar

    private var error: TextView? = null

    /**
     * Picks the picker title and is passed to saveProfileImage, so one upload path serves both the
     * cover and the profile photo. It is reset to false by the profile-photo clicks.
     */
    var isCoverImageNow = false

    lateinit var extraViewModel: AccountViewModel

    private var edtreferral: NewFontEditText? = null

    private lateinit var edt_Password: NewFontEditText
    private var edt_confirmPassword: NewFontEditText? = null

    /**
     * Work-profile choices. getJobType replaces the list, onJobTypesLoaded appends to it, and
     * onJobTypeSelected indexes it by the checked row.
     */
    var jobTypeList: MutableList<JobType>? = null

    var cover_image: ImageView? = null
    var edit_cover: LinearLayout? = null

    private var month = 0
    private var year = 0

    /**
     * Chooses which login model getProfile saves: the stored one when true, the passed one when
     * false.
     */
    var isAlready = false

    /**
     * Forwards each socket event, with its arguments, to the companion's onSocketEvent along with
     * this activity.
     */
    var callBack: SocketManager.SocketCallBack =
        SocketManager.SocketCallBack { event, objects -> onSocketEvent(this, event, objects) }

    /**
     * Checks whether the profile name is taken by posting the session phone number and the name to
     * a fixed endpoint. onProfileNameChecked receives the response: errNum "99" clears the name
     * and shows the error, and any other reply continues to CheckEncryption.
     */
    private fun CheckProfilename() {
        val task = ProgressHttpPostTask(this, 0, "Please Wait...") { response ->
            onProfileNameChecked(this, response)
        }
        val list: MutableList<NameValuePair> = ArrayList()
        list.add(
            BasicNameValuePair(
                "msisdn",
                SessionManager.getInstance(this).phoneNumberOfCurrentUser
            )
        )
        list.add(BasicNameValuePair("Name", androidx.activity.result.OutlinedCalls.textOf(profilename)))
        task.setConfig("https://api.chatservice.example/", "api/Checkprofilename", list)
        task.execute()
    }

    /**
     * Starts the square crop. The output always goes to the same "cropped" file in the cache
     * directory, so each crop overwrites the previous one. The result comes back to
     * onActivityResult under Crop.REQUEST_CROP.
     */
    private fun beginCrop(source: Uri) {
        val destination = Uri.fromFile(File(cacheDir, "cropped"))
        val intent = androidx.appcompat.widget.OutlinedExpressions.intentWithExtras(source, "output", destination, "aspect_x", 1)
        // aspect_y 1 together with aspect_x 1 fixes a 1:1 crop.
        intent.putExtra("aspect_y", 1)
        // Setting the class makes the crop intent explicit, so it opens the library's
        // CropImageActivity directly.
        intent.setClass(this, CropImageActivity::class.java)
        startActivityForResult(intent, Crop.REQUEST_CROP)
    }

    /**
     * Posts an "updateMobilePushNotificationKey" EventMessage on the default EventBus carrying the
     * user id, ANDROID_ID and the session login key. The usercreated socket handler calls it only
     * when encryption is on and the login key was not yet sent.
     */
    private fun attachDeviceWithAccount() {
        val deviceId = Settings.Secure.getString(
            contentResolver,
            Settings.Secure.ANDROID_ID
        )
        // msessionmanager is assigned in onCreate, so calling this before onCreate fails here.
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
            org.greenrobot.eventbus.EventBus.getDefault().post(eventMessage)
        } catch (e: JSONException) {
            AppLogger.e(TAG, "", e)
        }
    }

    /**
     * Asks the server for this user's key pair over the socket. The reply is handled in
     * onSocketEvent's "sc_get_secret_keys" branch, which stores both keys and resumes a pending
     * name upload. Any failure, including a missing socket manager, is logged and ignored.
     */
    private fun fetchSecretKeys() {
        try {
            val obj = JSONObject()
            obj.put("userId", SessionManager.getInstance(this).currentUserID)
            AppLogger.e("ActionBarActivity", "fetchSecretKeys: $obj")
            mSocketManager!!.send(obj, "sc_get_secret_keys")
        } catch (e: Exception) {
            AppLogger.e("ActionBarActivity", "fetchSecretKeys: ", e)
        }

    }

    /**
     * Inserts the bitmap into the shared image store under a timestamped name and returns the
     * file-system path of the new entry, not a URI. setFormIfSocialLogin parses that path with
     * Uri.parse before uploading it.
     */
    private fun getImageUri(inContext: Context, inImage: Bitmap): String {

        val bytes = ByteArrayOutputStream()
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes)
        // insertImage writes its own copy of the bitmap and returns a content URI string, which is
        // then resolved to a path.
        val path = MediaStore.Images.Media.insertImage(inContext.contentResolver, inImage, createCameraImageFileName(), null)
        return getRealPathFromURI(android.net.Uri.parse(path))
    }

    /**
     * Get image path from Uri
     *
     * @param contentUri Uri
     * @return String Image path
     */
    private fun getRealPathFromURI(contentUri: Uri): String {
        // Only the DATA column is queried; the first row's value is the path of the stored image.
        val proj = arrayOf(MediaStore.Images.Media.DATA)
        val loader = CursorLoader(this, contentUri, proj, null, null, null)
        // loadInBackground runs the query on the calling thread, so it blocks until the cursor is
        // returned.
        val cursor = loader.loadInBackground()
        val column_index = cursor!!
                .getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
        // A single-image URI yields one row, so the first row is the only one read.
        cursor.moveToFirst()
        val result = cursor.getString(column_index)
        cursor.close()
        return result
    }

    // Reads the install referrer and hands it on through setrefercode().
    private fun getrefer() {
        try {
            val client = InstallReferrerClient.newBuilder(this).build()
            referrerClient = client
            client.startConnection(object : InstallReferrerStateListener {
                override fun onInstallReferrerSetupFinished(responseCode: Int) {
                    // Details are read only on an OK response. Other response codes skip straight
                    // to closing the connection.
                    if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                        var response: ReferrerDetails? = null
                        try {
                            response = referrerClient!!.installReferrer
                        } catch (e: RemoteException) {
                            e.printStackTrace()
                        }
                        if (response != null) {
                            // Saved before setrefercode runs, because setrefercode reads
                            // referrerUrl to decide whether to prefill the referral field.
                            referrerUrl = response.installReferrer
                            setrefercode()
                            val referrerClickTime = response.referrerClickTimestampSeconds
                            val appInstallTime = response.installBeginTimestampSeconds
                            val instantExperienceLaunched = response.googlePlayInstantParam
                        }
                    }
                    // Reached on every setup outcome, so the referrer connection is closed once
                    // its details have been read.
                    client.endConnection()
                }

                override fun onInstallReferrerServiceDisconnected() {
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Saves the entered name, marks the profile as updated, then routes by login count. On a count
     * of "0", backup restore is marked done and the user goes to home or to profile completion.
     * Any other count goes through goHomeScreen, which sets up the database first.
     */
    private fun goBackupRestoreScreen() {

        if (!isHomeScreenCalled) {
            isHomeScreenCalled = true
            val sessionManager = SessionManager.getInstance(this)
            sessionManager.setnameOfCurrentUser(nameEditText!!.text.toString())

            // The e-mail is stored only when the app name resource equals one fixed name, compared
            // without case.
            if (mcontext!!.resources.getString(R.string.app_name).equals("TrueMobile", ignoreCase = true)) {
                sessionManager.email = emailEditText!!.text.toString()
            }

            sessionManager.IsprofileUpdate(true)



            // loginCount is compared as text, so "0" and "00" are not treated the same.
            if (sessionManager.loginCount.equals("0", ignoreCase = true)) {

                sessionManager.IsBackupRestored(true)
                if (SessionManager.getInstance(this).isProfileComplete) {
                    ActivityLauncher.launchHomeScreen(this)
                } else {
                    ActivityLauncher.launchProfileCompleteScreen(this, "start", null, null)
                }
            } else {
                mChatDbName = "Chat"
                goHomeScreen()
            }
        }

    }

    /**
     * Sets up the database instance before launching, marks backup restore as done, then opens
     * home when the profile is complete and profile completion otherwise.
     */
    private fun goHomeScreen() {

        CoreController.setDBInstance(this)

        SessionManager.getInstance(this).IsBackupRestored(true)
        if (SessionManager.getInstance(this).isProfileComplete) {
            ActivityLauncher.launchHomeScreen(this)
        } else {
            ActivityLauncher.launchProfileCompleteScreen(this, "start", null, null)
        }

    }

    /**
     * Shows the cropped image, or the crop error.
     *
     * @param resultCode result code of the crop
     * @param result     Intent
     */
    private fun handleCrop(resultCode: Int, result: Intent) {
        when (resultCode) {
            Activity.RESULT_OK -> {
                // The crop writes its output URI into the "output" extra, and that URI is shown
                // directly in the photo view.
                val resultUri = result.getParcelableExtra<Uri>("output")
                choose_photo!!.setImageURI(resultUri)
            }
            // Result code 404 carries the crop failure as a Throwable in the "error" extra, whose
            // message is shown as a toast.
            404 -> {
                val cropError = result.getSerializableExtra("error") as Throwable
                Toast.makeText(this, cropError.message, Toast.LENGTH_SHORT).show()
            }
            else -> {
            }
        }
    }


    /**
     * True only when both the name and the profile name hold something other than spaces and
     * control characters. trim { it <= ' ' } strips every character up to and including the space.
     */
    private fun isValidLogin(): Boolean {
        var returnVal = false
        if (nameEditText!!.text.toString().trim { it <= ' ' }.length > 0)
            if (profilename!!.text.toString().trim { it <= ' ' }.length > 0)
                returnVal = true

        return returnVal
    }

    private fun isvalidHeadlineOrWork(): Boolean {
        var returnVal = true
        var pattern: Pattern
        var matcher: Matcher
        try {
            if (headline!!.text.toString().trim { it <= ' ' }.length > 0){
                if (headline!!.text.toString().trim { it <= ' ' }.isDigitsOnly()){
                    SnackbarHelper.setMessage(SnackbarHelper.setView(this), "Please enter valid Organization")
                    returnVal = false
                }

                pattern = Pattern.compile(emailPattern);
                matcher = pattern.matcher(headline!!.text.toString().trim { it <= ' ' });
                if (matcher.matches()){
                    SnackbarHelper.setMessage(SnackbarHelper.setView(this), "Please enter valid Organization")
                    returnVal = false
                }



                try {
                    val digits = headline!!.text.toString().trim { it <= ' ' }.filter {
                        it.isDigit()
                    }.count()
                    // The threshold counts digits anywhere in the text: "Unit 12345" has five and
                    // passes, while "A1B2C3D4E5F6" has six and fails.
                    if (digits > 5) {
                        SnackbarHelper.setMessage(SnackbarHelper.setView(this), "Please enter valid Organization")
                        returnVal = false
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Job title gets the same three checks as the organization, with its own message. When
            // both fields fail, the second snackbar message is the one set last.
            if (edtWork!!.text.toString().trim { it <= ' ' }.length > 0){
                if (edtWork!!.text.toString().trim { it <= ' ' }.isDigitsOnly()){
                    SnackbarHelper.setMessage(SnackbarHelper.setView(this), "Please enter valid Job Title")
                    returnVal = false
                }

                pattern = Pattern.compile(emailPattern);
                matcher = pattern.matcher(edtWork!!.text.toString().trim { it <= ' ' });
                if (matcher.matches()){
                    SnackbarHelper.setMessage(SnackbarHelper.setView(this), "Please enter valid Job Title")
                    returnVal = false
                }

                try {
                    val digits = edtWork!!.text.toString().trim { it <= ' ' }.filter {
                        it.isDigit()
                    }.count()
                    if (digits > 5) {
                        SnackbarHelper.setMessage(SnackbarHelper.setView(this), "Please enter valid Job Title")
                        returnVal = false
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return returnVal
    }

    /**
     * Checks fields in a fixed order and shows the first failure: name present, name longer than
     * two trimmed characters, e-mail valid or empty, e-mail verified, gender chosen, birth date
     * set, terms accepted, and profile photo uploaded. Only then does it call callCompleteProfile.
     * Example: a name "Al" stops at the length check even when everything else is filled.
     */
    private fun loadNextNew() {
        if (username.text.toString().isNotEmpty() && username.text.toString().trim({ it <= ' ' }).isNotEmpty()) {

            if (username.text.toString().trim { it <= ' ' }.length > 2) {
                // An empty e-mail passes checkMailValid, but verifyOTP is checked next, so an
                // unverified empty e-mail still cannot submit.
                if (checkMailValid(edt_Email!!.text.toString().trim().toString())) {

                    if (verifyOTP) {

                        if (getuserGender.isNotEmpty()) {

                            if (edtDOB!!.text.toString().isNotEmpty() && edtDOB!!.text.toString().trim({ it <= ' ' }).isNotEmpty()) {

                                if (isAgree) {
                                    // Counted before the photo check, so an attempt stopped by the
                                    // missing picture still raises the count that
                                    // callCompleteProfile compares with 3.
                                    countClick++
                                    if (getProfilePath != null && !getProfilePath.equals("", true))
                                        callCompleteProfile()
                                    else
                                        SnackbarHelper.setMessage(SnackbarHelper.setView(this), "Profile picture is required")
                                } else {
                                    SnackbarHelper.setMessage(SnackbarHelper.setView(this), getString(R.string.selectterms))
                                }
                            } else {
                                SnackbarHelper.setMessage(SnackbarHelper.setView(this), getString(R.string.selectDOB))
                            }
                        } else {
                            SnackbarHelper.setMessage(SnackbarHelper.setView(this), getString(R.string.selectgender))
                        }
                    } else {
                        SnackbarHelper.setMessage(SnackbarHelper.setView(this), "Please verify your email-Id")
                    }
                } else {
                    SnackbarHelper.setMessage(SnackbarHelper.setView(this), "Invalid Email-Id")
                }
            } else {
                SnackbarHelper.setMessage(SnackbarHelper.setView(this), getString(R.string.usernamecharlimit))
            }
        } else {
            SnackbarHelper.setMessage(SnackbarHelper.setView(this), getString(R.string.nameempty))
        }
    }

    private fun loadnext() {
        // isAllDigits is true when every char passes SignUpIntPredicate; an empty name also gives
        // true, as allMatch on an empty stream is true, so an empty profile name reaches the
        // all-numeric message below.
        val isAllDigits = profilename!!.text.toString().chars().allMatch(SignUpIntPredicate())
        // Checks run in this order: network, socket connection, name, then profile name. Without a
        // connection the socket reconnects and mRunnableHandler is posted again after 1000 ms.
        if (AppUtils.isNetworkAvailable(context)) {
            if (mSocketManager!!.isConnected()) {
                mClicked = true
                if (nameEditText!!.text.toString().trim { it <= ' ' }.isNotEmpty()) {


                    // Whitespace is reported before the all-digit check, so "12 34" gets the space
                    // message.
                    if (checkSpace(profilename!!.text.toString())) {
                        error!!.text = "Please enter profile name without space."
                    } else if (!isAllDigits) {
                        if (profilename!!.text.toString().trim { it <= ' ' }.isNotEmpty()) {
                            // Under the fixed app name the e-mail must be non-empty and match
                            // emailPattern before the name check. Otherwise the name is checked
                            // directly.
                            if (resources.getString(R.string.app_name).equals("TrueMobile", true)){
                                if (emailEditText!!.text.toString().trim { it <= ' ' }.isNotEmpty()) {
                                    val pattern = Pattern.compile(emailPattern)
                                    if (pattern.matcher(emailEditText!!.text.toString().trim { it <= ' ' }).matches()) {
                                        CheckProfilename()
                                    } else {
                                        Toast.makeText(applicationContext, "Invalid email address", Toast.LENGTH_SHORT).show()
                                    }
                                } else {
                                    Toast.makeText(this, R.string.enteremaill, Toast.LENGTH_SHORT).show()
                                }
                            } else {
                                CheckProfilename()
                            }

                        } else {
                            error!!.text = "Please enter profile name."
                        }
                    } else {
                        error!!.text = "Profile name should not contain only numeric."
                    }
                } else {
                    Toast.makeText(this, R.string.entername, Toast.LENGTH_SHORT).show()
                }
            } else {
                mSocketManager!!.connect()
                if (!mshow) {
                    Toast.makeText(context, R.string.please_wait_msg, Toast.LENGTH_SHORT).show()
                }
                mshow = true
                mHandler!!.postDelayed(mRunnableHandler, 1000)
            }
        } else {
            Toast.makeText(context, R.string.networkerror, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Three outcomes. A denial with no rationale allowed opens the permanently-denied dialog. A
     * denial where a rationale is allowed clears the flag and asks again with the same list. No
     * denial opens the image picker.
     */
    private fun onPermissionResult() {
        if (isDeninedRTPs) {
            if (!showRationaleRTPs) {
                PermissionDialogHelper.showPermissionDeniedDialog(this@SignUpUserProcess)
            } else {
                isDeninedRTPs = false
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
        openDialogImage()
    }

    override fun onConnected(bundle: Bundle?) {}
    override fun onConnectionSuspended(i: Int) {}

    /**
     * Timeout, network and internal errors only show a toast. INVALID_ACCOUNT asks the user to add
     * mBackupGmailId. Any other error starts the Play Services resolution with request code 1 when
     * it has one, and otherwise shows a non-cancelable "Signin Failed" alert.
     */
    override fun onConnectionFailed(result: ConnectionResult) {
        when (result.errorCode) {
            ConnectionResult.TIMEOUT -> {
                Toast.makeText(this,"Timeout",Toast.LENGTH_SHORT).show()
            }
            ConnectionResult.NETWORK_ERROR -> {
                Toast.makeText(this,"Network Error",Toast.LENGTH_SHORT).show()
            }
            ConnectionResult.INTERNAL_ERROR -> {
                Toast.makeText(this, "Internal Error Occurred", Toast.LENGTH_SHORT).show()
            }
            ConnectionResult.INVALID_ACCOUNT -> {
                showGmailLoginAlert("Login with " + mBackupGmailId + " in gmail app and then try to backup your  chat history.")
            }
            else -> {

                if (result.hasResolution()) {
                    try {
                        result.startResolutionForResult(this,
                            1)
                    } catch (e: Exception) {
                        AppLogger.e("Chat restore",
                            "Exception while starting resolution activity",
                            e)
                    }
                } else {
                    if (result.errorCode == ConnectionResult.INVALID_ACCOUNT) {
                        showGmailLoginAlert("Login with " + mBackupGmailId + " in gmail app and then try to restore your  chat history. If you skip this step, you can't restore your messages.")
                    } else {
                        if (!result.hasResolution()) {
                            val alert = AlertDialog.Builder(this)
                            alert.setTitle("Signin Failed").setMessage("Try with different account")
                                .setCancelable(false)
                                .setPositiveButton("ok",
                                    { dialog, _ -> dialog.dismiss() }).show()
                            return
                        }
                        try {
                            result.startResolutionForResult(this, 1)
                        } catch (e: Exception) {
                            AppLogger.e("Restore",
                                "Exception while starting resolution activity",
                                e)
                        }
                    }

                }
            }
        }
    }
    /**
     * Routes clicks by view id. The gender chips, the birth-date and city fields, the terms link
     * and Next register this activity as their listener in onCreate.
     */
    override fun onClick(v: View) {
        when (v.id) {

            R.id.tvTermsAndConditions -> {

                // Opens the terms page in WebViewActivity with page_type "terms".
                val intent = Intent(this@SignUpUserProcess, WebViewActivity::class.java)
                intent.putExtra("url", "https://www.socialapp.example/app-terms")
                intent.putExtra("page_type", "terms")
                startActivity(intent)

            }


            R.id.edtlivesin -> {
                // Set the fields to specify which types of place data to
                // return after the user has made a selection.
                val fields = listOf(Place.Field.ID, Place.Field.ADDRESS, Place.Field.NAME, Place.Field.LAT_LNG)

                // Start the autocomplete intent.
                val intent = Autocomplete.IntentBuilder(AutocompleteActivityMode.FULLSCREEN, fields)
                    .setTypeFilter(TypeFilter.CITIES)
                    .build(this)
                // The chosen city returns to onActivityResult under AUTOCOMPLETE_REQUEST_CODE.
                // Only cities are offered, and the requested fields include LAT_LNG, which the
                // result handler unwraps.
                startActivityForResult(intent, AUTOCOMPLETE_REQUEST_CODE)
            }

            R.id.edtDOB -> {
                // Opens on the stored year, month and day, which is today minus 14 years.
                picker = DatePickerDialog(
                    this,
                    R.style.MyTimePickerDialogTheme,
                    DatePickerDateSetListener (this, 0),
                    year, month, day)
                // maxDate blocks any date later than 14 years ago, so younger birth dates cannot
                // be picked.
                picker!!.datePicker.maxDate = calendar!!.timeInMillis
                picker!!.show()
            }
            // Each gender chip makes itself blue with white text, clears the other two to no
            // background and grey text, and records its label in getuserGender. getProfile repeats
            // the same styling when it restores a saved gender.
            R.id.edtmale -> {
                edtMale!!.setBackgroundResource(R.drawable.round_blue_bg)
                edtMale!!.setTextColor(Color.parseColor("#ffffff"))
                edtOthers!!.setBackgroundResource(0)
                edtFemale!!.setBackgroundResource(0)
                edtOthers!!.setTextColor(resources.getColor(R.color.grey_300))
                edtFemale!!.setTextColor(resources.getColor(R.color.grey_300))
                getuserGender = "Male"
            }
            R.id.edtfemale -> {
                edtFemale!!.setBackgroundResource(R.drawable.round_blue_bg)
                edtMale!!.setBackgroundResource(0)
                edtOthers!!.setBackgroundResource(0)
                edtOthers!!.setTextColor(resources.getColor(R.color.grey_300))
                edtFemale!!.setTextColor(Color.parseColor("#ffffff"))
                edtMale!!.setTextColor(resources.getColor(R.color.grey_300))
                getuserGender = "Female"
            }
            R.id.edtothers -> {
                edtOthers!!.setBackgroundResource(R.drawable.round_blue_bg)
                edtMale!!.setBackgroundResource(0)
                edtFemale!!.setBackgroundResource(0)
                edtOthers!!.setTextColor(Color.parseColor("#ffffff"))
                edtFemale!!.setTextColor(resources.getColor(R.color.grey_300))
                edtMale!!.setTextColor(resources.getColor(R.color.grey_300))
                getuserGender = "Others"
            }
            // Both picker lists put the camera at index 0 and the gallery at index 1.
            // onImageDialogOption reads the clicked index in that same order.
            R.id.selectImage_profileInfo -> {
                hideKeyboard()

                // Initlize the imagelabel for imagepicker dialog
                val labelslist: MutableList<ImageLabel> = ArrayList()
                val ib1_ = ImageLabel()
                ib1_.setImageResource(R.drawable.blue_camera)
                ib1_.setLabelText("Take Image From Camera")
                labelslist.add(ib1_)
                val ib2_ = ImageLabel()
                ib2_.setImageResource(R.drawable.gallery)
                ib2_.setLabelText("Add Image From Gallery")
                labelslist.add(ib2_)

                val imagePickerDialog = ImagePickerDialog()
                imagePickerDialog.setTitleText("Profile Picture")
                imagePickerDialog.setNegativeButtonText("Cancel")
                imagePickerDialog.setLabelsList(labelslist)
                imagePickerDialog.setDialogItemClickListener(SignUpCallback(this))
                imagePickerDialog.show(supportFragmentManager, "Profile Pic")
            }
            R.id.selectImage_profileInfo_layout -> {
                hideKeyboard()

                // Initlize the imagelabel for imagepicker dialog
                val labels: MutableList<ImageLabel> = ArrayList()
                val ib1 = ImageLabel()
                ib1.setImageResource(R.drawable.blue_camera)
                ib1.setLabelText("Take Image From Camera")
                labels.add(ib1)
                val ib2 = ImageLabel()
                ib2.setImageResource(R.drawable.gallery)
                ib2.setLabelText("Add Image From Gallery")
                labels.add(ib2)

                val imagePickerDialog = ImagePickerDialog()
                imagePickerDialog.setTitleText("Profile Picture")
                imagePickerDialog.setNegativeButtonText("Cancel")
                imagePickerDialog.setLabelsList(labels)
                imagePickerDialog.setDialogItemClickListener { onImageDialogOption(this, it) }
                imagePickerDialog.show(supportFragmentManager, "Profile Pic")
            }
            R.id.tvNext -> {
                // The runnable is kept in mRunnableHandler, so removeCallbacksAndMessages in
                // onDestroy can drop a tap that has not run yet.
                mRunnableHandler = Runnable { onNextClicked(this) }
                mHandler!!.postDelayed(mRunnableHandler!!, 200)

            }
        }
    }


    /**
     * Shows the loader, then observes the verification result of a new LiveData on each submit.
     * The dialog is handed to SignUpVerifyObserver so it can be closed there. ViewModelProvider
     * returns the same activity-scoped repository on each call.
     */
    fun verifyEmailOtpData(otp: String, email: String, dialog: Dialog) {
        LoaderUtils.loadDialog(this, true, resources.getString(R.string.please_wait_msg))
        feedsViewModel = ViewModelProvider(this).get(SocialFeedRepository::class.java)
        val mData = feedsViewModel!!.verifyEmailOtpSignup(otp, email)
        mData?.observe(
            this, SignUpVerifyObserver(dialog, this)
        )
    }

    /**
     * Tells the server over the socket that this user skips message backup, then shows the
     * progress dialog unless it is already showing.
     */
    private fun performSkipBackupMessages() {
        try {
            val `object` = JSONObject()
            `object`.put("from", mCurrentUserId)
            mSocketManager!!.send(`object`, "sc_skipbackup_messages")
            if (progressDialog != null && !progressDialog!!.isShowing) progressDialog!!.show()
        } catch (e: JSONException) {
            AppLogger.e("ActionBarActivity", "", e)
        }
    }

    /**
     * Runs from onCreate after getProfile has set the referral flags, and again once the install
     * referrer arrives. The row shows when a country code exists and either flag is 1, and a
     * referrer containing "PZ" prefills the code. Dual-app users and emulators still get the row
     * hidden. When neither flag is 1, the row is hidden and isRereralShown is stored under
     * "isReferWork".
     */
    private fun setrefercode() {
        if (SessionManager.getInstance(this).userCountryCode != null) {
            if ((isRereralShown == 1)|| (isRereralShownCoins == 1)) {
                relreferal!!.visibility = View.VISIBLE
                referrerUrl.let {
                    if (!it.isNullOrEmpty())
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
                tinyDB!!.putInt("isReferWork",isRereralShown)
            }
        }

    }
    /**
     * Opens the camera-or-gallery picker with a title chosen by isCoverImageNow. A failure while
     * building or showing it is only printed.
     */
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

            if (isCoverImageNow) {
                descriptionDialog.titleText = "Cover Picture"
            } else {
                descriptionDialog.titleText = "Profile Picture"
            }
            descriptionDialog.negativeButtonText = "Cancel"
            descriptionDialog.labelsList = labelsList
            descriptionDialog.setDialogItemClickListener { onImageDialogOption(this, it) }
            descriptionDialog.show(supportFragmentManager, "Profile Pic")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only the terms checkbox is handled; its state becomes isAgree.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (buttonView.id) {
            R.id.materialCheckBox -> isAgree = isChecked
        }
    }

    /**
     * Explains why storage access is needed. Continue requests the permissions through
     * openPermission and then dismisses, Not now only dismisses, and the dialog cannot be
     * cancelled from outside.
     */
    fun openPermissionDialog() {

        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.permission_dialog)
        val window = dialog.window
        window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        val closeImageView = dialog.findViewById<ImageView>(R.id.closeImageView)
        closeImageView!!.setBackgroundResource(R.drawable.ic_gallery_icon)

        val textView = dialog.findViewById<TextView>(R.id.textView)
        textView!!.text = resources.getString(R.string.sdcard_permission_massage)

        val notNowTextView = dialog.findViewById<TextView>(R.id.notNowTextView)

        val continueTextView = dialog.findViewById<TextView>(R.id.continueTextView)

        continueTextView!!.setOnClickListener {
            openPermission()
            dialog.dismiss()
        }

        notNowTextView!!.setOnClickListener { dialog.dismiss() }

        dialog.show()
    }

    /**
     * A non-cancelable message with one OK button that dismisses it. callCompleteProfile uses it
     * for the third failed submission.
     */
    fun setAlertDialog(message: String) {
        try {
            val dialogClickListener = DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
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

    /**
     * Handles four results: a camera capture or gallery pick goes to the crop, a finished crop is
     * decoded and checked, and the autocomplete result fills the city. Any exception from any
     * branch is caught and printed.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            super.onActivityResult(requestCode, resultCode, data)
            if (requestCode == REQUEST_CODE_CAMERA) {

                try {
                    // The crop starts from cameraImageUri, which onImageDialogOption set before
                    // the camera opened.
                    if (resultCode == RESULT_OK) {
                        beginCrop(cameraImageUri!!)
                    } else if (resultCode != RESULT_CANCELED) {
                        Toast.makeText(this, "Sorry! Failed to capture image",
                            Toast.LENGTH_SHORT).show()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else if (requestCode == REQUEST_CODE_GALLERY
                && resultCode == RESULT_OK
            ) {
                try {
                    if (data != null) {
                        val selectedImageUri = data.data
                        beginCrop(selectedImageUri!!)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            // 6709: cropped image
            } else if (requestCode == 6709 && resultCode == RESULT_OK) {
                // Cleared before reading the result, so an exception while reading leaves no stale
                // path from a previous crop.
                getCurrentImagePath = ""
                val uri = data!!.getParcelableExtra<Uri>("output")
                val finalImagePath = uri!!.path
                try {
                    getCurrentImagePath = finalImagePath!!
                    isImageAttached = true
                    val options = BitmapFactory.Options()
                    // ARGB_8888 decodes at full colour depth.
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888
                    val bitmap = BitmapFactory.decodeFile(
                        finalImagePath,
                        options)
                    // getAlignedBitmap receives the file path along with the decoded bitmap.
                    val finalBitmap = ImageUtils.getAlignedBitmap(bitmap, finalImagePath)
                    // The callback is built with both the crop URI and the bitmap, so it has what
                    // it needs to continue once the image is accepted.
                    PickzonAppUtils.checkValidImageBitmap(this, finalBitmap,
                        SignUpUserProcessCallback(this, uri, finalBitmap))

                } catch (exx: IOException) {
                    AppLogger.e("ActionBarActivity", "", exx)
                }
            } else if (requestCode == AUTOCOMPLETE_REQUEST_CODE) {

                when (resultCode) {
                    RESULT_OK -> {
                        val place = Autocomplete.getPlaceFromIntent(data!!)

                        val latLng = place.latLng

                        val latitude  = latLng!!.latitude
                        val longitude = latLng.longitude
                        val address = place.address


                        val geocoder = Geocoder(context, Locale.getDefault())
                        val addressList: List<Address>?

                        try {
                            // The address from the place is used as it is. The geocoder runs only
                            // when the place has no address.
                            if (address != null){
                                edtlivesin!!.setText(address)
                            }else{
                                addressList = geocoder.getFromLocation(latitude, longitude, 1)

                                if ( addressList != null &&
                                    addressList.isNotEmpty()) {
                                    val address1 = addressList[0]

                                    val state = address1.adminArea
                                    val city = address1.locality
                                    val country = address1.countryName
                                    var finalAddress = place.name
                                    // The city replaces the place name, and the state is appended
                                    // only when both are set and differ. Example: city
                                    // "Springfield" and state "Illinois" give
                                    // "Springfield,Illinois". When city equals state, only the
                                    // city is used, and with no city the place name stays
                                    // unchanged.
                                    if (city != null && city.isNotEmpty()) {
                                        finalAddress = city
                                    }

                                    if (state != null && state.isNotEmpty() &&
                                        city != null && city.isNotEmpty() &&
                                        city != state
                                    ) {
                                        finalAddress = "$finalAddress,$state"
                                    }

                                    edtlivesin!!.setText(finalAddress)

                                } else {
                                    // When the geocoder finds nothing, the place name is used.
                                    edtlivesin!!.setText(place.name)
                                }
                            }
                        } catch (e: IOException) {
                            Log.e(
                                "ActionBarActivity",
                                "Impossible to connect to Geocoder",
                                e
                            )
                        }
                    }
                    // Autocomplete errors are only logged; the city field stays as it was.
                    AutocompleteActivity.RESULT_ERROR -> {
                        val status = Autocomplete.getStatusFromIntent(data!!)
                        val message = status.statusMessage!!

                        Log.i("ActionBarActivity", message)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows a transparent, non-cancelable dialog for the e-mailed code. Submit accepts exactly
     * four characters and passes them, with the e-mail and the dialog, to verifyEmailOtpData.
     * Cancel only closes the dialog.
     */
    fun showDialog(email: String) {
        val dialog = Dialog(this, R.style.MyTimePickerDialogTheme)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = dialog.window
        window!!.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_otp_verify)

        val submitTextView = dialog.findViewById<TextView>(R.id.submitTextView)

        val cancelTextView = dialog.findViewById<TextView>(R.id.cancelTextView)

        val enterOtpEditText = dialog.findViewById<EditText>(R.id.enterOtpEditText)

        submitTextView!!.setOnClickListener {
            // The result arrives in SignUpVerifyObserver, which closes the dialog on success.
            if (enterOtpEditText!!.text.toString().length == 4) {
                verifyEmailOtpData(enterOtpEditText.text.toString(), email, dialog)
            } else Toast.makeText(this, getString(R.string.invalidOTP), Toast.LENGTH_SHORT).show()
        }
        cancelTextView!!.setOnClickListener { dialog.dismiss() }

        dialog.show()
    }
    /**
     * Builds a UserProfile2 from the sign-up response and the current form values on the UI
     * thread. It stores the profile as JSON under "userProfileStatus", which getProfile reads back
     * to refill the form the next time the screen opens. Any exception is printed and nothing is
     * stored.
     */
    fun setProfile(signUpSuccessModel: UserDetailResponse, signUpSuccess: com.chat.pickzon.app.new_ui.model_class.UserSession, profileMessage: String?) {
        runOnUiThread {
            try {
                val userProfile = UserProfile2()
                userProfile.errNum = ""
                userProfile.set_id(signUpSuccess.userId)
                userProfile.message = profileMessage
                // code and status both receive the response status as text.
                userProfile.code = signUpSuccessModel.status.toString()
                userProfile.status = signUpSuccessModel.status.toString()
                userProfile.loginCount = ""
                userProfile.setToken(signUpSuccess.authToken)
                userProfile.tiktokname = signUpSuccess.tiktokname
                msessionmanager!!.tiktokname = signUpSuccess.tiktokname
                userProfile.name = username!!.text.toString()
                userProfile.email = edt_Email!!.text.toString().trim { it <= ' ' }
                userProfile.gender = getuserGender
                userProfile.jobProfile = edtWork!!.text.toString()
                userProfile.dob = getuserDOB
                userProfile.livesIn = edtlivesin!!.text.toString()
                // The old entry is removed before the new JSON is written under the same key.
                tinyDB!!.remove("userProfileStatus")
                val data = Gson().toJson(userProfile) // Convert to JSON
                tinyDB!!.putString("userProfileStatus", data.toString())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    /**
     * Proceed opens the system add-account screen limited to the "com.google" account type. Skip
     * tells the server to skip message backup.
     */
    private fun showGmailLoginAlert(s: String) {
        val dialog = ConfirmDialog2()
        dialog.setMessage(s)
        dialog.setPositiveButtonText("Proceed")
        dialog.setNegativeButtonText("Skip")
        dialog.setCancelable(false)
        dialog.setCustomDialogCloseListener(object : ConfirmDialog2.ConfirmDialogListener {
            override fun onPositiveButtonClick() {
                val intent = Intent(Settings.ACTION_ADD_ACCOUNT)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra("account_types", arrayOf("com.google"))
                startActivity(intent)
            }

            override fun onNegativeButtonClick() {
                performSkipBackupMessages()
            }
        })
        dialog.show(supportFragmentManager, "Account Alert")
    }
    /**
     * Uploads a picture as the cover or the profile photo, following isCoverImageNow. On status 1,
     * the returned cover URLs, profile URLs or both are stored for callCompleteProfile, and a new
     * profile image is shown. Any other status shows the server message. A null value leaves the
     * progress dialog up.
     */
    fun updateProfileImageNew(uri: Uri?) {
        showProgressDialog()
        feedsViewModel = ViewModelProvider(this).get(SocialFeedRepository::class.java)
        feedsViewModel?.saveProfileImage(uri, isCoverImageNow)?.observe(this, Observer { value ->
            if (value != null) {
                try {
                    if (value.geStatus() == 1) {

                        hideProgressDialog()
                        try {
                            // The cover and profile entries are checked separately, because a
                            // payload may carry either one.
                            if (value.getPayload()!!.getCoverImageS3() != null) {
                                getCoverPath = value.getPayload()!!.getCoverImageS3()
                                getCoverPathThumb = value.getPayload()!!.getCoverImageS3Compress()

                            }
                            if (value.getPayload()!!.getProfileImage() != null) {
                                getProfilePath = value.getPayload()!!.getProfileImage()
                                getProfilePathThumb = value.getPayload()!!.getProfileThumbUrl()
                                this.runOnUiThread(Runnable { AppUtils.loadImageSmooth(this, getProfilePath, choose_photo, 150, R.drawable.ic_default_profile_icon) })
                            }
                        } catch (e: Exception) {
                            AppLogger.e("ActionBarActivity", "", e)
                        }


                    } else {
                        hideProgressDialog()
                        Toast.makeText(this, value.getMessage().toString(), Toast.LENGTH_SHORT).show()
                    }
                } catch (e: Exception) {
                    UiHelpers.logException("value", e, "String")
                }
            }
        })

    }

    /**
     * Requires a name that is not blank. It sends "changeName" over the socket with the user id,
     * the name, the profile name as tiktokname and, under the fixed app name, the e-mail. The
     * reply is handled by onSocketEvent's "changeName" branch.
     */
    private fun uploadDataToServer() {
        val edtNameString: String = OutlinedCalls.textOf(nameEditText).trim { it <= ' ' };
        if (OutlinedCalls.textOf(nameEditText).trim { it <= ' ' }.isNotEmpty()) {
            Log.e("getnameOfCurrentUser", "getnameOfCurrentUser" + SessionManager.getInstance(this).getnameOfCurrentUser())
            Log.e("getnameOfCurrentUser", "changedName" + edtNameString)
            showProgressDialog()
            try {
                val jsonObject = JSONObject();
                jsonObject.put("from", mCurrentUserId)
                jsonObject.put("name", edtNameString)
                jsonObject.put("tiktokname", profilename!!.text.toString())
                // The session takes the new profile name before the server confirms the change.
                msessionmanager!!.tiktokname = profilename!!.text.toString()
                if (mcontext!!.resources.getString(R.string.app_name).equals("TrueMobile", ignoreCase = true)) {
                    val emailString: String = emailEditText!!.text.toString().trim { it <= ' ' };

                    jsonObject.put("email", emailString)
                    Log.e("uploadDataToServer", "equals$jsonObject")
                } else {
                    Log.e("uploadDataToServer", "equals$jsonObject")
                }
                // The progress dialog is hidden before the socket send, so no spinner stays up
                // while waiting for the "changeName" reply.
                hideProgressDialog();
                Log.e("EVENT_CHANGE_USER_NAME", "EVENT_CHANGE_USER_NAME$jsonObject")
                mSocketManager!!.send(jsonObject, "changeName")


            } catch (ex: JSONException) {
                AppLogger.e("ActionBarActivity", "Exceptionnn", ex)

            }

        } else {
            Toast.makeText(baseContext, "Please enter name!", Toast.LENGTH_SHORT).show()
        }

    }

    /**
     * Uses the platform's Patterns.EMAIL_ADDRESS, not emailPattern. onSendOtpClicked uses it
     * before sending a code, while loadNextNew checks with emailPattern.
     */
    private fun validEmail(email: String): Boolean {
        val pattern: Pattern
        val matcher = Patterns.EMAIL_ADDRESS
        pattern = matcher
        return pattern.matcher(email).matches()
    }

    /**
     * Decides whether the name upload must first wait for keys. With encryption off, or a public
     * key already stored, it uploads at once. With no public key and an empty security token, it
     * fetches the keys and sets isNextBtnPressed so the key reply resumes the upload. With no
     * public key but a token present, it uploads directly.
     */
    fun CheckEncryption() {
        val activity = this;
        if (AppUtils.isEncryptionEnabled(mcontext)) {
            showProgressDialog();
            val publicEncryptionKey = SessionManager.getInstance(activity).publicEncryptionKey
            if (publicEncryptionKey.isNullOrEmpty()) {
                isNextBtnPressed = true
                if (AppUtils.isEncryptionEnabled(mcontext)) {
                    if (AppUtils.isEmpty(SessionManager.getInstance(applicationContext).securityToken)) {
                        fetchSecretKeys()
                    } else {
                        uploadDataToServer();
                    }
                } else {
                    uploadDataToServer();
                }
            } else {
                uploadDataToServer()
            }
        } else {
            uploadDataToServer()
        }
    }

    /**
     * Returns SignInUser.cCode, or "" when that code is null or empty.
     */
    fun checkCCCode(): String {
        val ccofCode = SignInUser.cCode
        if (ccofCode.isNullOrEmpty()) {
            return ""
        } else {
            AppLogger.d("checkCCC", SignInUser.cCode)
            return ccofCode
        }
    }

    /**
     * Resets the list, then replaces it with the job list from each value the repository emits.
     */
    fun getJobType() {
        jobTypeList = ArrayList()
        feedsViewModel = ViewModelProvider(this).get(SocialFeedRepository::class.java)
        feedsViewModel?.getJobType()?.observe(this, Observer { jobType ->
            jobTypeList = jobType.job

        })
    }

    /**
     * Shows the session phone number and refills e-mail, gender, job, birth date, city and name
     * from the stored profile JSON. It then saves the login info from either the stored model or
     * the passed one and copies that model's referral flags. When isAlready is false and no
     * "passedInfo" extra arrived, the !! throws, the catch prints it, and both referral flags stay
     * 0.
     */
    fun getProfile() {
        try {
            if (SessionManager.getInstance(this).phoneNumberOfCurrentUser != null) {
                txtMobileNo!!.visibility = View.VISIBLE;
                txtMobileNo!!.text = SessionManager.getInstance(this).phoneNumberOfCurrentUser
            }
            val profileInfoResponse = tinyDB!!.getString("userProfileStatus")
            if (profileInfoResponse != null && !profileInfoResponse.isEmpty()) {
                val gson = GsonBuilder().create()
                // The stored login model is kept in the field
                SCLoginModel = gson.fromJson(profileInfoResponse, UserProfile2::class.java)
                // This local shadows the field of the same name. The parsed profile fills the
                // form.
                val SCLoginModel = gson.fromJson(profileInfoResponse, UserProfile2::class.java)
                if (SCLoginModel.email != null) {
                    edt_Email!!.setText(SCLoginModel.email)
                }
                if (SCLoginModel.gender != null) {
                    getuserGender = SCLoginModel.gender
                    if (getuserGender.equals("Male", ignoreCase = true)) {
                        edtMale!!.setBackgroundResource(R.drawable.round_blue_bg)
                        edtFemale!!.setBackgroundResource(0)
                        edtOthers!!.setBackgroundResource(0)
                        edtMale!!.setTextColor(Color.parseColor("#ffffff"))
                        edtOthers!!.setTextColor(resources.getColor(R.color.grey_300))
                        edtFemale!!.setTextColor(resources.getColor(R.color.grey_300))
                    } else if (getuserGender.equals("Female", ignoreCase = true)) {
                        edtMale!!.setBackgroundResource(0)
                        edtFemale!!.setBackgroundResource(R.drawable.round_blue_bg)
                        edtOthers!!.setBackgroundResource(0)
                        edtMale!!.setTextColor(resources.getColor(R.color.grey_300))
                        edtOthers!!.setTextColor(resources.getColor(R.color.grey_300))
                        edtFemale!!.setTextColor(Color.parseColor("#ffffff"))
                    } else if (getuserGender.equals("Others", ignoreCase = true)) {
                        edtMale!!.setBackgroundResource(0)
                        edtFemale!!.setBackgroundResource(0)
                        edtOthers!!.setBackgroundResource(R.drawable.round_blue_bg)
                        edtMale!!.setTextColor(resources.getColor(R.color.grey_300))
                        edtOthers!!.setTextColor(Color.parseColor("#ffffff"))
                        edtFemale!!.setTextColor(resources.getColor(R.color.grey_300))
                    }
                }
                if (SCLoginModel.jobProfile != null) {
                    edtWork!!.setText(SCLoginModel.jobProfile)
                }
                if (SCLoginModel.dob != null) {
                    // Here getuserDOB receives the same converted text that is shown in the field.
                    edtDOB!!.setText(MediaHelpers.parseDateToddMMyyyy(SCLoginModel.dob))
                    getuserDOB = MediaHelpers.parseDateToddMMyyyy(SCLoginModel.dob)
                }
                if (SCLoginModel.livesIn != null) {
                   edtlivesin!!.setText(SCLoginModel.livesIn)
               }
                if (SCLoginModel.name != null) {
                    username!!.setText(SCLoginModel.name)
                }

                if (isAlready) {
                    if (SCLoginModel.randomNumber != null) {
                        Log.d("getRandomNumber", SCLoginModel.randomNumber)
                    }

                    if (SCLoginModel.securityAuthToken != null) {
                        Log.d("getSecurityAuthToken", "security auth token received")
                    }
                    // With isAlready true, the stored profile is saved as the login info and
                    // supplies the referral flags.
                    PickzonAppUtils.saveLoginInfo(SCLoginModel)
                    isRereralShown = SCLoginModel.isReferAvailable;
                    isRereralShownCoins = SCLoginModel.isCoinReferAvailable;
                }
            }
            if (!isAlready) {
                if (SCLoginModelPassed!!.randomNumber != null) {
                    Log.d("getRandomNumber", SCLoginModelPassed!!.randomNumber)
                }

                if (SCLoginModelPassed!!.securityAuthToken != null) {
                    Log.d("getSecurityAuthToken", "security auth token received")
                }
                PickzonAppUtils.saveLoginInfo(SCLoginModelPassed!!)
                isRereralShown = SCLoginModelPassed!!.isReferAvailable;
                isRereralShownCoins = SCLoginModelPassed!!.isCoinReferAvailable;
            }
        } catch (l: Exception) {
            l.printStackTrace()
        }

    }

    /**
     * True for any SIM state other than absent, so a locked or unknown SIM counts as present.
     */
    fun isSimSupport(context: Context?): Boolean {
        val telephonyManager = context!!.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        return telephonyManager.simState != TelephonyManager.SIM_STATE_ABSENT
    }

    /**
     * Opens the home screen as a fresh task; the flags clear every activity below it.
     */
    fun loadAppNewDesign() {
        val intent = Intent(this, AppHomeScreenActivty::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
    }

    /**
     * Replaces the directly built AccountViewModel from onCreate with the provider-scoped instance
     * before calling it.
     */
    fun loadKey() {
        extraViewModel = ViewModelProvider(this).get(AccountViewModel::class.java)
        extraViewModel!!.getNewHCreateOnlhy()
    }

    /**
     * The order of steps matters. tinyDB exists before getrefer, whose callback reaches
     * setrefercode. Every view used by getProfile, setrefercode and setFormIfSocialLogin is found
     * before those calls. getProfile runs before setrefercode, so the referral flags are already
     * filled.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_signup_process)
        MediaHelpers.setStatusBarTranslucentWhiteBlack(true, this)
        // Places is set up once per process; later onCreate calls skip it.
        if (!Places.isInitialized()) Places.initialize(
            applicationContext,
            resources.getString(R.string.google_maps_key)
        )
        tinyDB = TinyDB(this)
        getrefer()


        edit_cover = findViewById(R.id.edit_cover)
        cover_image = findViewById(R.id.cover_image)
        iv_back = findViewById(R.id.iv_back)
        relreferal = findViewById(R.id.relreferal)
        edt_Email = findViewById(R.id.edt_Email)
        txtMobile = findViewById(R.id.txtMobile)
        username = findViewById(R.id.username)
        headline = findViewById(R.id.headline)

        checkImageAvailable = findViewById(R.id.checkImageAvailable)
        checkImageAvailable!!.visibility = View.GONE
        verifyTextView = findViewById(R.id.verifyTextView)
        verifyTextView!!.visibility = View.GONE

        edt_confirmPassword = findViewById(R.id.edt_confirmPassword)
        edt_Password = findViewById(R.id.edt_Password)
        imgShowPass =
            findViewById(R.id.imgShowPass)
        imgShowPassConfirm=
            findViewById(R.id.imgShowPassConfirm)
        // Resets the shared tap counters so the first tap on either eye icon gives an odd count.
        check = 0
        check2 = 0
        imgShowPass!!.setOnClickListener {
            // check lives in the companion object and is reset when this screen is created. An
            // odd count shows the
            // password as plain text and an even count masks it, so the first tap after a fresh
            // start (count 1) reveals it.
            check++
            if ((check % 2) == 0) {
                edt_Password!!.inputType = InputType.TYPE_CLASS_TEXT or
                        InputType.TYPE_TEXT_VARIATION_PASSWORD

                imgShowPass!!.setImageResource(R.drawable.baseline_visibility_off_24)
            } else {
                edt_Password!!.inputType = InputType.TYPE_CLASS_TEXT or
                        InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                imgShowPass!!.setImageResource(R.drawable.baseline_visibility_24)
            }
        }
        // Same odd/even scheme as the password icon, using its own counter check2.
        imgShowPassConfirm!!.setOnClickListener {
            check2++
            if ((check2 % 2) == 0) {
                edt_confirmPassword!!.inputType = InputType.TYPE_CLASS_TEXT or
                        InputType.TYPE_TEXT_VARIATION_PASSWORD

                imgShowPassConfirm!!.setImageResource(R.drawable.baseline_visibility_off_24)
            } else {
                edt_confirmPassword!!.inputType = InputType.TYPE_CLASS_TEXT or
                        InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                imgShowPassConfirm!!.setImageResource(R.drawable.baseline_visibility_24)
            }
        }
        headline!!.isLongClickable = false
        // Whitespace typed at position 3 (the fourth character) is dropped, while whitespace
        // elsewhere is accepted. Example: after "abc", a space is rejected, but "ab c" can be
        // typed. The length filter then caps the organization at 50 characters.
        headline!!.filters = arrayOf(InputFilter { text, start, end, dest, dstart, dend ->
            var check_str: String = text.toString()
            if (Pattern.compile("\\s").matcher(text).find()) {
                if (dstart == 3) {
                    check_str = ""
                    return@InputFilter check_str
                } else
                    return@InputFilter null
            } else {
                return@InputFilter null
            }
        }, InputFilter.LengthFilter(50))

        // The verify link appears whenever the e-mail field has text and hides when it is emptied.
        edt_Email!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                val editorInput: String = editable.toString()

                if (editorInput.isEmpty()) {
                    verifyTextView!!.visibility = View.GONE
                } else if (editorInput.isNotEmpty()) {
                    verifyTextView!!.visibility = View.VISIBLE
                }
            }

            override fun beforeTextChanged(
                charSequence: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

        })
        materialCheckBox = findViewById(R.id.materialCheckBox)
        materialCheckBox!!.setOnCheckedChangeListener(this)
        sessionManager = SessionManager.getInstance(this)
        // Same position-3 whitespace rule as the organization, with the name capped at 40
        // characters.
        username!!.filters = arrayOf(InputFilter { text, start, end, dest, dstart, dend ->
            var check_str: String = text.toString()
            if (Pattern.compile("\\s").matcher(text).find()) {
                if (dstart == 3) {
                    check_str = ""
                    return@InputFilter check_str
                } else
                    return@InputFilter null
            } else {
                return@InputFilter null
            }
        }, InputFilter.LengthFilter(40))

        txtMobileNo = findViewById(R.id.txtMobileNo)
        // Latest date of birth offered: 14 years before today
        calendar = Calendar.getInstance(Locale.US)
        // Moves the calendar back 14 years; year, month and day below read the shifted date.
        calendar!!.add(Calendar.YEAR, -14)
        year = calendar!!.get(Calendar.YEAR)
        month = calendar!!.get(Calendar.MONTH)
        day = calendar!!.get(Calendar.DAY_OF_MONTH)
        tvTermsAndConditions = findViewById(R.id.tvTermsAndConditions)

        edtMale = findViewById(R.id.edtmale)
        edtFemale = findViewById(R.id.edtfemale)
        edtOthers = findViewById(R.id.edtothers)
        edtMale!!.setBackgroundResource(0)
        edtFemale!!.setBackgroundResource(0)
        edtOthers!!.setBackgroundResource(0)
        edtMale!!.setOnClickListener(this)
        edtFemale!!.setOnClickListener(this)
        edtOthers!!.setOnClickListener(this)
        edtDOB = findViewById(R.id.edtDOB)
        // Not focusable, so a tap opens the date picker instead of the keyboard.
        edtDOB!!.setFocusable(false)
        edtDOB!!.setClickable(true)
        edtDOB!!.setOnClickListener(this)
        edtreferral = findViewById(R.id.edtreferral)
        // Built directly here; loadKey later swaps in the provider-scoped instance.
        extraViewModel = AccountViewModel()
        edtWork = findViewById(R.id.edtWork)
        edtWork!!.setLongClickable(false)
        // Job title gets the same position-3 whitespace rule, capped at 30 characters.
        edtWork!!.setFilters(arrayOf(InputFilter { text, start, end, dest, dstart, dend ->
            var check_str: String = text.toString()
            if (Pattern.compile("\\s").matcher(text).find()) {
                if (dstart == 3) {
                    check_str = ""
                    return@InputFilter check_str
                } else
                    return@InputFilter null
            } else {
                return@InputFilter null
            }
        }, InputFilter.LengthFilter(30)))

        edtlivesin = findViewById(R.id.edtlivesin)
        // Like the birth-date field, a tap opens the city autocomplete instead of typing.
        edtlivesin!!.setFocusable(false)
        edtlivesin!!.setClickable(true)
        edtlivesin!!.setOnClickListener(this)
        if (intent.getSerializableExtra("passedInfo") != null) {
            SCLoginModelPassed =
                intent.getSerializableExtra("passedInfo") as UserProfile2?
        }
        if (intent.getParcelableExtra<Parcelable?>("otpSendModel") != null) {
            otpSendModel = intent.getParcelableExtra<Parcelable?>("otpSendModel") as OTPSendModel?
        }
        // "yessocial" marks a social sign-up and shows the check icon; any other value is treated
        // as non-social. When a "from" extra exists, the OTP model is also saved as login info.
        if (intent.getStringExtra("from") != null) {
            if (intent.getStringExtra("from").equals("yessocial", false)) {
                isSocialProfile = true
                checkImageAvailable!!.visibility = View.VISIBLE
            } else if (intent.getStringExtra("from").equals("nosocial", false)) {
                isSocialProfile = false
            } else {
                isSocialProfile = false
            }
            otpSendModel?.let {
                PickzonAppUtils.saveLoginInfoOTPModel(it)
            }
        }

        AppLogger.d("ActionBarActivity", "onCreate: ")
        mActivity = this
        mcontext = this
        val isTelpon = resources.getBoolean(R.bool.is_telpon_chat)

        Log.e("is_telpon_chat", "is_telpon_chat$isTelpon")
        mHandler = Handler()
        // Restores the camera output URI saved in onSaveInstanceState; a fresh start uses an empty
        // URI.
        if (savedInstanceState != null) {
            cameraImageUri = Uri.parse(savedInstanceState.getString("ImageUri"))
        } else {
            cameraImageUri = Uri.parse("")
        }
        mCurrentUserId = SessionManager.getInstance(this).currentUserID


        selectImage_profileInfo_layout = findViewById(R.id.selectImage_profileInfo_layout)

        nameEditText = findViewById(R.id.typeName_profileInfo)
        profilename = findViewById(R.id.profilename)
        tvNext = findViewById(R.id.tvNext)
        error = findViewById(R.id.error)
        tvNext!!.setOnClickListener(this)
        tvTermsAndConditions!!.setOnClickListener(this)

        initProgress(getString(R.string.loading_in), true)
        // Closes the screen with a slide-out animation.
        iv_back!!.setOnClickListener {
            finish()
            overridePendingTransition(
                R.anim.enter_from_left,
                R.anim.exit_to_right
            )
        }
        msessionmanager = SessionManager.getInstance(this)
        nameEditText!!.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                hideKeyboard()
                true
            } else false
        }

        // The profile-name field hides the keyboard on enter or on the done, next, previous or go
        // actions.
        profilename!!.setOnEditorActionListener { _, actionId, event ->
            if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER
                || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT
                || actionId == EditorInfo.IME_ACTION_PREVIOUS || actionId == EditorInfo.IME_ACTION_GO) {
                hideKeyboard()
                true
            } else false
        }

        if (emailEditText != null) {
            emailEditText!!.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    hideKeyboard()
                    true
                } else false
            }
        }

        choose_photo = findViewById(R.id.selectImage_profileInfo)



        if (isTelpon) {
            choose_photo!!.setImageResource(R.drawable.ic_default_profile_icon)
        } else {
            choose_photo!!.setImageResource(R.drawable.ic_default_profile_icon)
        }

        edit_cover!!.setOnClickListener {
            uploadCoverImageClick()
        }
        verifyTextView?.setOnClickListener {
            onSendOtpClicked(this, it)
        }

        // The photo itself checks WRITE_EXTERNAL_STORAGE on every Android version, while the
        // surrounding layout picks the permission by version below.
        choose_photo!!.setOnClickListener {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                isCoverImageNow = false
                openDialogImage()

            } else {
                openPermission()
            }


        }
        // Restores saved values and referral flags before setrefercode and the session prefills
        // further down.
        getProfile()
        selectImage_profileInfo_layout!!.setOnClickListener {
            // Android 13+ grants image access through READ_MEDIA_IMAGES
            val permission = when {
                Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU -> Manifest.permission.WRITE_EXTERNAL_STORAGE
                else -> Manifest.permission.READ_MEDIA_IMAGES
            }

            if (ContextCompat.checkSelfPermission(
                    this,
                    permission
                ) == PackageManager.PERMISSION_GRANTED
            ){
                isCoverImageNow = false
                openDialogImage()

            } else {
                openPermission()
            }

        }
        setrefercode()


        Log.e(
            "getnameOfCurrentUser",
            "getnameOfCurrentUser" + msessionmanager!!.getnameOfCurrentUser()
        )

        // The session's current name and profile name prefill the form when they are not empty.
        if (msessionmanager!!.getnameOfCurrentUser() != null && msessionmanager!!.getnameOfCurrentUser().isNotEmpty())
            nameEditText!!.setText(msessionmanager!!.getnameOfCurrentUser())

        if (msessionmanager!!.getTiktokname() != null && msessionmanager!!.getTiktokname()
                .isNotEmpty()
        )
            profilename!!.setText(msessionmanager!!.getTiktokname())

        if (msessionmanager!!.getnameOfEmail() != null && msessionmanager!!.getnameOfEmail()
                .isNotEmpty() && emailEditText != null
        ) {
            if (msessionmanager!!.getnameOfEmail() != null)
                emailEditText!!.setText(msessionmanager!!.getnameOfEmail())
        }

        // A stored profile file is loaded into the photo view, with the default icon while it
        // loads.
        val profilePic = AppUtils.getProfileFilePath(this)
        if (profilePic != null && profilePic.isNotEmpty()) {
            Glide
                .with(context)
                .load(profilePic)
                .placeholder(R.drawable.ic_default_profile_icon)
                .into(choose_photo!!)
        } else {
            choose_photo!!.setImageResource(R.drawable.ic_default_profile_icon)
            if (!isTelpon)
                choose_photo!!.setImageResource(R.drawable.ic_default_profile_icon)
        }

        // A social sign-up overwrites name, e-mail and photo with the passed profile, after the
        // session prefills.
        if (isSocialProfile) {
            setFormIfSocialLogin()
        }

    }





    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        return true
    }

    /**
     * Removing every pending callback keeps a queued Next tap or loadnext retry from running after
     * the screen is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        hideProgressDialog()
        mHandler?.removeCallbacksAndMessages(null)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Paired with onResume: the Drive client disconnects here and reconnects when the screen
     * returns.
     */
    override fun onPause() {
        mGoogleApiClient?.disconnect()
        super.onPause()
    }

    /**
     * Connects the Drive client for mBackupGmailId; results arrive in onConnected and
     * onConnectionFailed.
     */
    private fun connectGoogleApiClient() {
        // mBackupGmailId must be non-null; onResume only builds the first client when it is
        // non-empty.
        mGoogleApiClient = GoogleApiClient.Builder(this).addApi(Drive.API)
            .addScope(Drive.SCOPE_FILE)
            .addScope(Drive.SCOPE_APPFOLDER)
            .setAccountName(mBackupGmailId!!)
            .addConnectionCallbacks(this)
            .addOnConnectionFailedListener(this)
            .build()
        mGoogleApiClient!!.connect()
    }

    /**
     * Sent on each socket "connect", with the security token stored in the session.
     */
    private fun createUser() {
        try {
            val userObj = JSONObject()
            userObj.put("_id", mCurrentUserId)
            // The user is registered in phone mode for single chat from an android device.
            userObj.put("mode", "phone")
            userObj.put("chat_type", "single")
            userObj.put("token", SessionManager.getInstance(applicationContext).securityToken)
            userObj.put("device", "android")
            AppLogger.e("createUser", "object: $userObj")
            mSocketManager!!.send(userObj, "create_user")
        } catch (e: JSONException) {
            AppLogger.e("ActionBarActivity", "", e)
        }
    }

    /**
     * Only results for REQUEST_CODE_PERMISSION_MULTIPLE are handled here; other codes go to the
     * superclass. Just the first permission's result is inspected, so a denial of a later
     * permission in the list does not set isDeninedRTPs. An empty result array skips
     * onPermissionResult.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (requestCode == REQUEST_CODE_PERMISSION_MULTIPLE) {
            if (grantResults.isNotEmpty()) {
                if (permissions.isNotEmpty()) {
                    val permission = permissions[0]

                    if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                        isDeninedRTPs = true
                        showRationaleRTPs = shouldShowRequestPermissionRationale(permission)
                    }
                }

                onPermissionResult()
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Clears isEnterClicked on each return. The Drive client is built when none exists and a
     * backup account is known, or rebuilt when it exists but is disconnected.
     */
    override fun onResume() {
        super.onResume()
        isEnterClicked = false
        if (mGoogleApiClient == null && !TextUtils.isEmpty(mBackupGmailId)) {
            connectGoogleApiClient()
        } else if (mGoogleApiClient != null && !mGoogleApiClient!!.isConnected) {
            connectGoogleApiClient()
        }
    }

    @SuppressLint("MissingSuperCall")
    override fun onSaveInstanceState(bundle: Bundle) {
        super.onSaveInstanceState(bundle)
        // Saved so that a camera capture can still be cropped after the activity is recreated.
        bundle.putString("ImageUri", cameraImageUri.toString())
    }

    /**
     * Requests camera, read storage, Record_setting and write storage under code 123. When
     * checkPermission returns true, the picker opens at once; otherwise the answer arrives in
     * onRequestPermissionsResult.
     */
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

        if (PermissionHelper.checkPermission(
                this,
                myPermissionConstantsArrayList, REQUEST_CODE_PERMISSION_MULTIPLE
            )
        ) {
            openDialogImage()
        }
    }

    /**
     * Sends a code to the e-mail and observes the result. Status 1 shows the server message and
     * opens the code dialog; any other status only shows the message.
     */
    fun sendEmailOtpData(email: String) {
        feedsViewModel = ViewModelProvider(this).get(SocialFeedRepository::class.java)
        val otpResponse = feedsViewModel!!.emailSendOtpSignUp(email)
        otpResponse?.observe(this, object : Observer<ErrorResponse?> {
            override fun onChanged(response: ErrorResponse?) {
                if (response != null) {

                    try {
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

    /**
     * Fills the form from the passed social profile. A supplied e-mail is locked and counts as
     * verified, so loadNextNew skips code entry. A profile picture is downloaded as a bitmap,
     * shown, saved to the image store, and uploaded through updateProfileImageNew.
     */
    fun setFormIfSocialLogin() {
        if (!SCLoginModelPassed!!.name.isNullOrEmpty()) {
            username!!.setText(SCLoginModelPassed!!.name)
        }
        if (!SCLoginModelPassed!!.email.isNullOrEmpty()) {
            edt_Email!!.setText(SCLoginModelPassed!!.email)
            edt_Email!!.setEnabled(false)
            verifyOTP = true
            verifyTextView!!.visibility = View.GONE
        }
        if (!SCLoginModelPassed!!.profilePic.isNullOrEmpty()) {
            val builder: RequestBuilder<Bitmap> =
                Glide.with(context).asBitmap().load(SCLoginModelPassed!!.profilePic)
            builder.thumbnail(0.5f)
            builder.placeholder(R.drawable.ic_default_profile_icon).centerCrop()
                .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    choose_photo!!.setImageBitmap(resource)
                    // The downloaded bitmap is first saved as a local image, so the upload gets a
                    // file path.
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

     /**
      * Checks in order that the password is present, the confirmation is present, the password
      * passes isValidPasswordFormat, and both trimmed values match. It stops at the first failure
      * with a snackbar. onNextClicked calls it only after isvalidHeadlineOrWork passes.
      */
     fun validatePassword(
    ): kotlin.Boolean {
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

    override fun onStop() {
        super.onStop()
    }


    /**
     * The cover photo uses the same picker as the profile photo; isCoverImageNow makes the
     * picker title and the crop result go to the cover.
     */
    private fun uploadCoverImageClick() {
        isCoverImageNow = true
        openDialogImage()
    }

    /**
     * Sends the sign-up form (POST v1/auth/create-new-user through saveLoginDataEmail), the same
     * flow as the profile-completion screen plus e-mail, social id and password. Status 1 stores
     * the session and opens home; the third failed attempt shows the logout alert.
     */
    private fun callCompleteProfile() {
        var countrycode = ""
        var mobileNumber = ""
        LoaderUtils.loadDialog(this, true, resources.getString(R.string.please_wait_msg))
        // Without the OTP model, country code and mobile number go out empty and gcm keeps its
        // prior value.
        if (otpSendModel != null) {
            countrycode = otpSendModel!!.code
            mobileNumber = otpSendModel!!.phone
            gcm = otpSendModel!!.Gcm_id
        }
        feedsViewModel = ViewModelProvider(this).get(SocialFeedRepository::class.java)
        feedsViewModel!!.saveLoginDataEmail(
            this, username.text.toString().trim(), getuserDOB, getuserGender, countrycode,
            mobileNumber, gcm, getProfilePath, getProfilePathThumb, edtreferral!!.text.toString(),
            getCoverPath, getCoverPathThumb, headline!!.text.toString(), edtWork!!.text.toString(),
            edtlivesin!!.text.toString(), edt_Email.text.toString().trim(),
            SCLoginModelPassed?.socialLoginId ?: "", edt_Password.text.toString().trim()
        ).observe(this) { response ->
            try {
                LoaderUtils.cancel_dialog()
                if (response != null && response.status == 1) {
                    PickzonAppUtils.setToken(response.userDetail.authToken)
                    setProfile(response, response.userDetail, response.message)
                    // The "?id=" suffix with eodMillis makes the stored URL differ from earlier
                    // ones, so image caches load it again.
                    if (getProfilePath.isNotEmpty()) {
                        SessionManager.getInstance(this).userProfilePic =
                            AppUtils.getValidProfilePath(getProfilePath + "?id=" + AppUtils.eodMillis())
                    }
                    if (response.userDetail.userId != null) {
                        SessionManager.getInstance(this).setCurrentUserID(response.userDetail.userId)
                    }
                    msessionmanager!!.setFirstTimePopUp(response.userDetail.popUpUrl)
                    msessionmanager!!.setnameOfCurrentUser(username.text.toString())
                    msessionmanager!!.setEmail(edt_Email.text.toString())
                    msessionmanager!!.Islogedin(true)
                    msessionmanager!!.IsprofileUpdate(true)
                    msessionmanager!!.setProfileComplete(true)
                    // Home is launched and this screen finished, so back does not return to the
                    // form.
                    ActivityLauncher.launchHomeScreen(this)
                    finish()
                    Toast.makeText(this, response.message.toString(), Toast.LENGTH_SHORT).show()
                } else if (countClick == 3) {
                    setAlertDialog(response?.message?.toString() ?: resources.getString(R.string.went_wrong_message))
                } else if (response != null) {
                    Toast.makeText(this, response.message.toString(), Toast.LENGTH_SHORT).show()
                }
            } catch (e: Exception) {
                LoaderUtils.cancel_dialog()
                Toast.makeText(this, resources.getString(R.string.went_wrong_message), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Email is optional: an empty string counts as valid, and anything else must match
     * emailPattern (the same check as the profile-completion screen).
     */
    private fun checkMailValid(email: String): Boolean {
        if (email.isEmpty()) {
            return true
        }
        return email.matches(emailPattern.toRegex())
    }

    /**
     * True when the text holds any whitespace character, tabs and newlines included.
     */
    fun checkSpace(txt: String): Boolean {
        return Regex("\\s").containsMatchIn(txt)
    }

    /**
     * Yields "CameraVideo_" plus a yyyyMMdd_HHmmss timestamp and ".jpg". Two calls in the same
     * second produce the same name.
     */
    private fun createCameraImageFileName(): String {
        val timeStamp = "" + SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        var imageFileName: String = "CameraVideo_" + timeStamp
        imageFileName = "$imageFileName.jpg"
        return imageFileName
    }

    /**
     * Companion members are shared by all instances of the screen, including the check counters
     * reset in onCreate.
     */
    companion object {
        /**
         * Codes 1 and 2 tell the gallery pick from the camera capture in onActivityResult.
         */
        private const val REQUEST_CODE_CAMERA = 2
        private const val REQUEST_CODE_GALLERY = 1
        private const val REQUEST_CODE_RESOLUTION = 1
        protected const val TAG = "ActionBarActivity"
        /**
         * Cleared in onResume.
         */
        private var isEnterClicked = false

        /**
         * Parses the name-check reply. errNum "99" clears the profile name and shows that it
         * exists. Any other value, including a missing errNum (optString gives ""), continues to
         * CheckEncryption. A reply that is not JSON is printed and nothing else happens.
         */
        private fun onProfileNameChecked(
            process: SignUpUserProcess,
            response: Any
        ) {
            try {
                val json = JSONObject(response.toString())
                val errNum = json.optString("errNum")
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

        /**
         * Appends the loaded jobs to jobTypeList, so a second load adds them again, and opens a
         * single-choice list with the first row preselected. OK passes the dialog to
         * onJobTypeSelected. A non-empty list is required; otherwise the server message is shown.
         */
        private fun onJobTypesLoaded(
            process: SignUpUserProcess,
            jobListResponse: JobListResponse?
        ) {
            if (jobListResponse != null) {
                try {
                    if (jobListResponse.status == 1 && jobListResponse.job.size > 0) {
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

        /**
         * The checked row comes from the dialog's list view, since setSingleChoiceItems was given
         * no listener. With no change the row stays at the preselected 0.
         */
        private fun onJobTypeSelected(process: SignUpUserProcess, dialog: DialogInterface, id: Int) {
            dialog.dismiss()
            val selectedPosition = (dialog as AlertDialog).listView
                .checkedItemPosition
            process.edtWork!!.setText(process.jobTypeList!![selectedPosition].jobName)
        }


        /**
         * When encryption is on and the event is not in the excluded list, the first argument is
         * decrypted in place. Every branch below then parses plain text. Decryption errors are
         * logged and the original argument is kept.
         */
        @JvmStatic
        fun onSocketEvent(
            process: SignUpUserProcess,
            event: String?,
            objects: Array<Any>?
        ) {
            val eventData = EventData()
            eventData.eventName = event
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
                    process.createUser()

                    AppLogger.e(TAG, "EVENT_CONNECT")
                }
                "app/received" -> {
                    try {
                        val jsonObject = JSONObject(objects!![0].toString())
                        val from = jsonObject.getString("from")
                        val imageName = jsonObject.getString("ImageName")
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
                        if (from.equals(process.mCurrentUserId, true)
                            && type.equals("single", true)
                        ) {
                            val eventObj = jsonObject.getString("file")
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
                            SessionManager.getInstance(process).userProfilePic = validProfilePath
                            BaseActivity.hidepDialog()
                            process.runOnUiThread {
                                AppUtils.loadImageSmooth(process, validProfilePath,
                                    process.choose_photo, 150, R.drawable.ic_default_profile_icon)
                            }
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
                        if (jsonObject.has("public_key")) {
                            val publicKey = jsonObject.getString("public_key")
                            val privateKey = jsonObject.getString("private_key")
                            SessionManager.getInstance(process).publicEncryptionKey = publicKey
                            SessionManager.getInstance(process).privateEncryptionKey = privateKey
                        }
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
                        if (Integer.parseInt(err) == 0) {
                            val from = jsonObject.getString("from")
                            if (jsonObject.has("name")) {
                                val name = jsonObject.getString("name")
                                process.runOnUiThread(
                                    Runnable {
                                        if (from.equals(process.mCurrentUserId, true)) {
                                            process.nameEditText!!.setText(name)
                                        }
                                    }
                                )
                            }
                            if (jsonObject.has("email")) {
                                val email = jsonObject.getString("email")
                                process.runOnUiThread(
                                    Runnable {
                                        if (from.equals(process.mCurrentUserId, true)) {
                                            process.emailEditText!!.setText(email)
                                            SessionManager.getInstance(process.mcontext).setEmail(email)
                                        }
                                    }
                                )
                            }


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
    

        /** True for a digit: loadnext tests whether the profile name is all digits. */
        @JvmStatic
        fun isDigitChar(c: Int): Boolean = Character.isDigit(c)

        /**
         * The picker's month is 0-based, so 1 is added and both parts are zero-padded. Example:
         * year Y, month 0, day 5 shows "01-05-Y", while getuserDOB gets "Y-01-05".
         */
        @JvmStatic
        fun onDateSelected(process: SignUpUserProcess, picker: DatePicker, year: Int, month: Int, day: Int) {
            val mday: String;
            val month_t = String.format("%02d", month + 1)
            mday = String.format("%02d", day)
            process.edtDOB!!.setText( "$month_t-$mday-$year")
            process.getuserDOB = "$year-$month_t-$mday"
            Log.d("getuserDOB", process.getuserDOB!!)
            process.edtDOB!!.contentDescription = "$month_t-$mday-$year"
        }

        /**
         * Index 0 starts the camera with its output written to a timestamped file in the public
         * Pictures folder, kept in cameraImageUri. Index 1 opens the gallery for any image type.
         * Other indexes do nothing.
         */
        @JvmStatic
        fun onImageDialogOption(process: SignUpUserProcess, which: Int) {
            when (which) {
                0 -> {
                    if (android.os.Build.VERSION.SDK_INT > 23)
                        UiHelpers.enableVmStrictPolicy()
                    val takePicture = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    process.cameraImageUri = Uri.fromFile(File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), process.createCameraImageFileName()))
                    takePicture.putExtra(MediaStore.EXTRA_OUTPUT, process.cameraImageUri)
                    takePicture.putExtra("android.intent.extras.CAMERA_FACING",1)

                    process.startActivityForResult(takePicture, REQUEST_CODE_CAMERA)
                }
                1 -> {
                    val pickPhoto = Intent(Intent.ACTION_PICK)
                    pickPhoto.type = "image/*"
                    process.startActivityForResult(pickPhoto, REQUEST_CODE_GALLERY)
                }
            }
        }

        /**
         * Same two actions as onImageDialogOption, with camera at index 0 and gallery at index 1.
         */
        @JvmStatic
        fun onPhotoSourceSelectedAgain(process: SignUpUserProcess, which: Int) {
            when (which) {
                0 -> {
                    if (Build.VERSION.SDK_INT > 23)
                        UiHelpers.enableVmStrictPolicy()
                    val takePicture = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    process.cameraImageUri = Uri.fromFile(File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), process.createCameraImageFileName()))
                    takePicture.putExtra(MediaStore.EXTRA_OUTPUT, process.cameraImageUri)
                    takePicture.putExtra("android.intent.extras.CAMERA_FACING",1)

                    process.startActivityForResult(takePicture, REQUEST_CODE_CAMERA)
                }
                1 -> {
                    val pickPhoto = Intent(Intent.ACTION_PICK)
                    pickPhoto.type = "image/*"
                    process.startActivityForResult(pickPhoto, REQUEST_CODE_GALLERY)
                }
            }
        }

        /**
         * The password is validated only when organization and job title pass, and the form checks
         * run only when both pass.
         */
        @JvmStatic
        private fun onNextClicked(process: SignUpUserProcess) {
            if (process.isvalidHeadlineOrWork() && process.validatePassword()) {
                process.loadNextNew()
            }
        }

        
        /**
         * The first tap applies masking and the white eye icon; the next tap removes masking and
         * shows the closed eye. The selection is read before and restored after, because changing
         * the transformation moves the cursor.
         */
        @JvmStatic
        private fun onPasswordVisibilityToggled(process: SignUpUserProcess, view: View) {
            if (!process.isCheckedPass) {
                process.isCheckedPass = true

                val start = process.edt_Password.getSelectionStart()
                val end = process.edt_Password.getSelectionEnd()
                process.edt_Password.setTransformationMethod(PasswordTransformationMethod())
                process.edt_Password.setSelection(start, end)

                process.imgShowPass!!.setImageDrawable(process.resources.getDrawable(R.drawable.ic_eye_white))
            } else {
                process.isCheckedPass = false

                val start = process.edt_Password.getSelectionStart()
                val end = process.edt_Password.getSelectionEnd()
                process.edt_Password.transformationMethod = null

                process.edt_Password.setSelection(start, end)
                process.imgShowPass!!.setImageDrawable(process.resources.getDrawable(R.drawable.ic_close_eye))

            }
        }

        /**
         * Same alternating scheme as the password toggle, applied to the confirmation field with
         * its own flag.
         */
        @JvmStatic
        private fun onConfirmPasswordVisibilityToggled(process: SignUpUserProcess, view: View) {
            if (!process.isCheckedPassConfirm) {
                process.isCheckedPassConfirm = true
                val start = process.edt_confirmPassword!!.getSelectionStart()
                val end = process.edt_confirmPassword!!.getSelectionEnd()
                process.edt_confirmPassword!!.transformationMethod = PasswordTransformationMethod()
                process.edt_confirmPassword!!.setSelection(start, end)
                process.imgShowPassConfirm!!.setImageDrawable(process.resources.getDrawable(R.drawable.ic_eye_white))
            } else {
                process.isCheckedPassConfirm = false
                val start = process.edt_confirmPassword!!.getSelectionStart()
                val end = process.edt_confirmPassword!!.getSelectionEnd()
                process.edt_confirmPassword!!.setTransformationMethod(null)
                process.edt_confirmPassword!!.setSelection(start, end)
                process.imgShowPassConfirm!!.setImageDrawable(process.resources.getDrawable(R.drawable.ic_close_eye))
            }
        }

        /**
         * Sends a code only to an address that passes validEmail; otherwise it shows the
         * invalid-e-mail message.
         */
        @JvmStatic
        private fun onSendOtpClicked(process: SignUpUserProcess, view: View) {
            if (process.validEmail(process.edt_Email?.text.toString().trim().toString())) {
                process.sendEmailOtpData((process.edt_Email?.text.toString().trim().toString()))
            } else {
                Toast.makeText(process, process.getString(R.string.emailinvalid), Toast.LENGTH_SHORT).show()
            }
        }

    
        /**
         * Tap counters for the two eye icons; odd counts reveal the text. check is public, while
         * check2 is private.
         */
        var check = 0
        var profile_picturesstring = ""
        private var check2 = 0
    }
}
