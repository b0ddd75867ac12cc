/*
 * Runs the sign-in screen, where a user logs in with email or username and password, with phone
 * number and password, or with a Google account. Each login path first asks
 * AccountViewModel.getNewHCreate for a handshake, turns it into an OTPSendModel with setLogInfo
 * from the current form, and then either calls callloginUser, whose result goes to
 * SignInUserObserver, or opens the profile-complete screen. onCreate must bind views and
 * sessionManager in initView before initData connects the socket and setCountryCode fills the
 * country label. Settings from the socket or from a Volley request are written into SessionManager
 * by matching code paths in the companion object. Shared fields tie the paths together:
 * isShowEmail picks email or phone mode, isSocial marks Google login, and code holds the dial code
 * digits without a plus sign.
 */
package com.chat.pickzon.app.new_ui.views.activitys

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.telephony.TelephonyManager
import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.ViewModelProvider

import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley
import com.chat.pickzon.R
import com.chat.pickzon.app.activity.AddInvitationScreen
import com.chat.pickzon.app.activity.GPSTracker
import com.chat.pickzon.app.Simpleclasses.LoaderUtils
import com.chat.pickzon.app.new_ui.model_class.OTPSendModel
import com.chat.pickzon.app.new_ui.model_class.PolicyModelResponse
import com.chat.pickzon.app.new_ui.model_class.PolicyPayload
import com.chat.pickzon.app.new_ui.utils.inAppUpdate.InAppUpdateManager
import com.chat.pickzon.app.new_ui.utils.inAppUpdate.InAppUpdateStatus
import com.chat.pickzon.app.new_ui.utils.MediaHelpers
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils
import com.chat.pickzon.app.new_ui.utils.SnackbarHelper
import com.chat.pickzon.app.new_ui.utils.TinyDB
import com.chat.pickzon.app.new_ui.viewModel.AccountViewModel
import com.chat.pickzon.app.new_ui.viewModel.AuthViewModel
import com.chat.pickzon.app.sms.AutoDetectOtpHelper
import com.chat.pickzon.app.utils.AppUtils
import com.chat.pickzon.app.utils.UserInfoSession
import com.chat.pickzon.app.utils.LocationUtils
import com.chat.pickzon.app.utils.AppLogger
import com.chat.pickzon.app.widget.AvnNextLTProDemiTextView
import com.chat.pickzon.app.widget.AvnNextLTProRegTextView
import com.chat.pickzon.core.BaseActivity
import com.chat.pickzon.core.ActivityLauncher
import com.chat.pickzon.core.AppPreferences
import com.chat.pickzon.core.SessionManager
import com.chat.pickzon.core.UserSession
import com.chat.pickzon.core.CoreController
import com.chat.pickzon.core.model.EventMessage
import com.chat.pickzon.core.model.UserProfile2
import com.chat.pickzon.core.scimbohelperclass.PermissionDialogHelper
import com.chat.pickzon.core.scimbohelperclass.PermissionHelper
import com.chat.pickzon.core.scimbohelperclass.PermissionHelper.PermissionConstant
import com.chat.pickzon.core.service.AppConstants
import com.chat.pickzon.core.service.ApiService.ServiceResponseListener
import com.chat.pickzon.core.socket.SocketManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.AccountPicker
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task

import java.util.Locale

import org.json.JSONObject

class SignInUser : BaseActivity(), View.OnClickListener,
    InAppUpdateManager.InAppUpdateListener {
    /**
     * Set on the first focus of usernameoremail so that the account picker opens only once for
     * this activity instance.
     */
    var isemailPopup:Boolean=false
    private var codeList: List<String>? = null
    /**
     * Dial code digits without "+", set by setCountryCode or by the country screen result; onClick
     * refuses phone login while it is "" or "Code".
     */
    var code: String? = ""
    private var countryList: List<String>? = null

    private var gpsTracker: GPSTracker? = null
    var phoneNumber: EditText? = null
    /**
     * Phone login in onClick goes ahead only while this is false.
     */
    var isFire: Boolean = false
    private var okButton: Button? = null
    var usernameoremail: EditText? = null
    var edtpassword: EditText? = null
    var forgotPassword: TextView? = null
    var imgShowPassword: ImageView? = null
    var linearusernameemail: LinearLayout? = null
    var tvTermsAndConditions_checkbox: CheckBox?= null
    private var scroll_country: ImageView? = null
    private var code_fetch_layout: RelativeLayout? = null

    private var mContext: Context? = null

    /**
     * True only when the country screen returns code "263"; it makes the phone watcher in onCreate
     * wipe the inputs "0", "00" and "000".
     */
    private var country_wise_filter = false
    /**
     * Comes from AutoDetectOtpHelper.getHashCode in onCreate and is copied into every
     * OTPSendModel; setLogInfo dereferences it with !!, so it must be set before any login starts.
     */
    var hashCode: String? = null

    var extraViewModel: AccountViewModel? = null
    var choseCountry: AvnNextLTProDemiTextView?=null
    var selectCountry: AvnNextLTProDemiTextView? = null
    var tvTermsAndConditions: AvnNextLTProDemiTextView? = null
    var tvPrivacypolicy: AvnNextLTProDemiTextView? = null
    /**
     * Request code for the country screen; onActivityResult reads the "CODE" extra for it whenever
     * the result is not RESULT_CANCELED.
     */
    private val selectedCountry = 11
    private val termsAndConditionsAccepted = true
    /**
     * Shared by PermissionHelper.checkPermission in onPermissionResult and the check in
     * onRequestPermissionsResult, so both must keep the same value.
     */
    private val REQUEST_CODE_PERMISSION_MULTIPLE = 123

    private var mSocketManager: SocketManager? = null

    private var sessionManager: SessionManager? = null
    /**
     * Filled in onCreate before any button works, then read with !! by call_Pas_To_Key and
     * setLogInfo.
     */
    private var GCM_Id: String? = ""
    private val mClient = okhttp3.OkHttpClient()

    private var singUpNormal: Button? = null
    /**
     * Toggled by the eye icon; true means PasswordTransformationMethod is currently applied to
     * edtpassword.
     */
    var isCheckedPassword: Boolean = false
    lateinit var tinyDB: TinyDB
    var autoDetectOTP: AutoDetectOtpHelper? = null


    var mToast: Toast? = null
    private var isTwitgo: Boolean = false
    private var btn_invitation: Button? = null
    private var txtEmailTab: TextView? = null
    private var txtMobileTab: TextView? = null
    var switchemailormobile:TextView? = null
    var phone_layout: LinearLayout? = null
    private var edReferalCode: EditText? = null
    private var supMessenger: AvnNextLTProRegTextView? = null
    private var conformCountyCode: AvnNextLTProRegTextView? = null
    private var ivTermsAndConditions: ImageView? = null
    private var isMassChat: Boolean = false
    /**
     * True only after updateUI builds a Google profile; every button path clears it first.
     * call_Pas_To_Key uses it to choose the email source, the password, the 1/0 login type and the
     * social id and token.
     */
    var isSocial: Boolean = false
    private var myPermissionConstantsArrayList: ArrayList<PermissionConstant>? = null
    private var isnobelnet: Boolean = false
    var mGoogleSignInClient: GoogleSignInClient? = null
    var isagree = false

    var inAppUpdateManager: InAppUpdateManager? = null

    private var edEmail: EditText? = null

    private var isDeninedRTPs = false
    private var showRationaleRTPs = false
    /**
     * True for email or username mode, false for phone mode; the tabs and the switch link change
     * it, and setLogInfo reads it to decide which field becomes the login identifier.
     */
    var isShowEmail = true
    var socialId = ""
    var otp = ""
    var messageOTP = ""

    var payload: PolicyPayload? = null

    var SCLoginModel: UserProfile2? = null

    var policyViewModel: AuthViewModel? = null

    private var codelist: ArrayList<String>? = null

    private var list: ArrayList<String>? = null


    /**
     * Gets the activity-scoped AuthViewModel from ViewModelProvider and asks it for a hash code
     * with an empty argument; nothing here observes a result.
     */
    private fun call_Has_Key() {
        policyViewModel = ViewModelProvider(this).get(AuthViewModel::class.java)
        policyViewModel!!.getHasCodeNew("")
    }
    /**
     * Shows the sending-OTP loader and requests a handshake for the phone number stored in
     * SessionManager; the observer reads only status inside a try, so any exception, including one
     * from the !! on a null value, is just logged.
     */
    private fun call_New_Map() {
        LoaderUtils.loadDialog(this,false,resources.getString(R.string.sendingOtp))
        extraViewModel = ViewModelProvider(this).get(AccountViewModel::class.java)
        // This local shadows the phoneNumber field and holds the stored session value, not the
        // text typed on screen.
        val phoneNumber = SessionManager.getInstance(this).phoneNumberOfCurrentUser
        extraViewModel!!.getNewHCreate(phoneNumber).observe(this) { `object` ->
            try {
                `object`!!.status
            } catch (e: Exception) {
                Log.e("value", e.toString())
            }
        }
    }

    /**
     * profile is an empty profile for password login and a Google-filled one for social login,
     * and isCredentialLogin is true for credential login. When status is 1, a credential or social
     * login goes straight to call_Pas_To_Key. Otherwise the profile-complete screen opens with the
     * same handshake data. Any other status only closes the loader.
     */
    private fun call_New_MapNew(profile: UserProfile2, isCredentialLogin:Boolean) {
        // Closed again by cancel_dialog inside the observer, whatever the handshake status turns
        // out to be.
        LoaderUtils.loadDialog(this,false,resources.getString(R.string.please_wait_msg))
        extraViewModel = ViewModelProvider(this).get(AccountViewModel::class.java)
        val phoneNumber = SessionManager.getInstance(this).phoneNumberOfCurrentUser
        // The phone number passed here comes from the session, while the identifier that is
        // actually sent is read later from the form by setLogInfo.
        extraViewModel!!.getNewHCreate(phoneNumber).observe(this) { handshake ->
            try {
                // When called on the main thread, runOnUiThread runs the block at once, so the
                // surrounding try still covers it in that case.
                runOnUiThread {
                    LoaderUtils.cancel_dialog()
                    if (handshake!!.status == 1) {
                        // The OK button passes true, and a Google login arrives with isSocial set,
                        // so only the singUpNormal button, which passes false with isSocial
                        // cleared, reaches the else branch.
                        if (isCredentialLogin||isSocial) {
                            AppLogger.d("enteredd","yessss")
                            // setLogInfo reads the form fields as they are when the handshake
                            // arrives, not as they were when the user tapped.
                            call_Pas_To_Key(setLogInfo(handshake),profile,isCredentialLogin)
                        }else{
                            LoaderUtils.cancel_dialog()
                            AppLogger.d("enteredd","Nooooo")
                            val res=if (isSocial) {
                                "yessocial"
                            }else{
                                "nosocial"
                            }
                            // Passes the "nosocial" or "yessocial" tag, the profile and the
                            // handshake-based OTPSendModel on to the next screen.
                            ActivityLauncher.launchProfileCompleteScreenEmail(this,res,profile,setLogInfo(handshake))
                        }
                    }
                }
            } catch (e: Exception) {
                Log.e("value", e.toString())
            }
        }
    }

    /**
     * Builds and sends the login request. For password login, email is loginInfo.uuid, which is
     * either the trimmed identifier or "+" plus code plus number, and password is the trimmed
     * text; for Google login, email and the social id and token come from the profile, and the
     * password is "".
     */
    private fun call_Pas_To_Key(loginInfo: OTPSendModel,profile: UserProfile2,isCredentialLogin:Boolean) {
        AppLogger.d("enteredd","yessss 11")
        extraViewModel = ViewModelProvider(this).get(AccountViewModel::class.java)
        val manufacturer = Build.MANUFACTURER
        // Example: in phone mode with code "12" and number "3456", uuid and therefore email become
        // "+123456".
        val email = if(isSocial) {
            profile.email
        }else{
            loginInfo.uuid
        }
        // This local shadows the field code. It holds loginInfo.code, which setLogInfo leaves
        // empty for email login and sets to "+<code>" for phone login.
        val code = loginInfo.code
        // onCreate assigns GCM_Id before any button can start a login, so this !! relies on
        // onCreate having run first.
        val deviceid = GCM_Id!!
        val password =if(isSocial) {
            ""
        }else{
            edtpassword!!.text.toString().trim()
        }
        // The empty string after deviceid is always passed as is; the login type is 1 for Google
        // and 0 otherwise, and SignInUserObserver receives the profile and loginInfo to handle the
        // response.
        extraViewModel!!.callloginUser(
            this, loginInfo,
            manufacturer, email,
            code, deviceid, "",
            password,
            if(isSocial){1}else{0},
            if(isSocial) {
                profile.socialLoginId
            }else{
                ""
            },
            if(isSocial) {
                profile.socialLoginIdToken
            }else{
                ""
            }
        ).observe(this, SignInUserObserver(this, profile, loginInfo))
    }



    /**
     * Clears stored user related data, if the current logged in user is NOT same as previously logged in user.
     *
     * @param currentLoginId
     */
    fun clearDataIfUserChanged(currentLoginId: String?) {
        //Clearing database if the current logged in user is not same as previously logged in user
        var shouldDeleteRecords = false
        val prevLoginUserId = sessionManager!!.prevLoginUserId
        // An empty previous id means no user has logged in before, so nothing gets deleted.
        if (prevLoginUserId != "") {
            // The comparison ignores case, so "ABC" and "abc" count as the same user; a null
            // currentLoginId never matches, so data is deleted whenever a previous id exists.
            if (!prevLoginUserId.equals(currentLoginId, true)) {
                shouldDeleteRecords = true
            }
        }
        // Both SQLite databases are deleted first, and then the UserInfoSession and UserSession
        // stores are cleared.
        if (shouldDeleteRecords) {
            CoreController.getDBInstance(this).deleteDatabase()
            CoreController.getContactSqliteDBintstance(this).deleteDatabase()

            val userInfoSession = UserInfoSession(this)
            userInfoSession.clearData()

            val userSession = UserSession(this)
            userSession.clearData()
        }
    }

    /**
     * Both callbacks close the progress dialog first; a successful reply shows the server's
     * "message" text, or a fixed toast when that key is absent, and any parsing exception is only
     * logged.
     */
    private val resendInviteCodeListner: ServiceResponseListener =
        object : ServiceResponseListener {
            override fun onCompleteListener(s: String) {
                hidepDialog()
                try {
                    val objResponse = JSONObject(s)

                    if (objResponse.has("message")) {
                        Toast.makeText(
                            this@SignInUser,
                            objResponse.getString("message"),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        Toast.makeText(this@SignInUser, "Invalid phone number!", Toast.LENGTH_SHORT)
                            .show()
                    }
                } catch (e: Exception) {
                    Log.e(TAG, "onCompleteListener: ", e)
                }
            }

            override fun onErrorListener(iError: Int) {
                hidepDialog()
            }
        }

    /**
     * Runs the shell command "pm clear" for this app's own package through Runtime.exec; only an
     * exception from starting the process is printed, and the command's result is never read.
     */
    private fun deleteAppData() {
        try {
            val packageNames = applicationContext.packageName
            val runtime = Runtime.getRuntime()
            runtime.exec("pm clear $packageNames")
        } catch (ignored: java.lang.Exception) {
            ignored.printStackTrace()
        }
    }

    /**
     * onCreate calls this only when CoreController.isRaad is set; it only logs the latitude, and
     * any exception is logged so that startup goes on.
     */
    private fun fetchLocation() {
        try {
            val latitude = LocationUtils.getLastKnownLocation(true, this).latitude

            Log.d(TAG, "fetchLocation1: $latitude")
        } catch (ignored: java.lang.Exception) {
            Log.e(TAG, "fetchLocation: ", ignored)
        }
    }


    /**
     * Posts an "sc_settings" EventMessage with an empty JSON body on the default EventBus; what
     * happens next depends on whichever subscribers are registered.
     */
    private fun getSettings() {
        val eventMessage = EventMessage()
        eventMessage.messageObject = JSONObject()
        eventMessage.eventName = "sc_settings"
        org.greenrobot.eventbus.EventBus.getDefault().post(eventMessage)
    }

    /**
     * Method 0 is a GET in Volley; a successful JSON reply goes to applySettingsResponse and
     * errors go to the empty ignoreSettingsError, and each call creates a new request queue.
     */
    private fun getSettingsAPI() {
        val queue = Volley.newRequestQueue(this)
        val request = JsonObjectRequest(
            0,
            AppConstants.SETTINGSS,
            null,
            { `object` -> applySettingsResponse(this, `object`) },
            { error -> ignoreSettingsError(error) }
        )
        queue.add(request)
    }

    /**
     * Resets badge count, contact refresh time and the stored user name, then builds the
     * permission list and sets up and connects the socket.
     */
    private fun initData() {
        val res = resources
        // The code and country arrays are matched by index here and in initView, so both resources
        // must stay the same length and in the same order.
        codeList = listOf(*res.getStringArray(R.array.country_code))
        countryList = listOf(*res.getStringArray(R.array.country_list))
        val intentextra = AppPreferences(this)
        intentextra.clearBadgeCount()
        intentextra.setContactLastRefreshTime(0L)
        SessionManager.getInstance(this).setnameOfCurrentUser("")
        // The stored email is cleared only when the app name resource equals "TrueMobile",
        // ignoring case.
        if (resources.getString(R.string.app_name).equals("TrueMobile", true)) SessionManager.getInstance(this).setEmail("")
        checkAndRequestPermissions()
        // Must run before connect, because it is the only place that assigns mSocketManager, and
        // the next line dereferences it with !!.
        initSocketCallback()
        mSocketManager!!.connect()

    }


    /**
     * The null check means the socket callback is registered only once, even if this is called
     * again; every event is forwarded to handleSocketCallback with this activity.
     */
    private fun initSocketCallback() {
        if (mSocketManager != null) return
        mSocketManager = SocketManager.getInstance()
        mSocketManager!!.init(this) { event, args -> handleSocketCallback(this, event, args) }
    }

    /**
     * Initialize UI
     */
    private fun initView() {

        // The screen starts in email mode: the email tab gets the blue background and white text,
        // and the mobile tab has no background.
        txtEmailTab = findViewById(R.id.txtEmailTab)
        txtMobileTab = findViewById(R.id.txtMobileTab)

        txtMobileTab!!.setBackgroundResource(0)

        txtEmailTab!!.setOnClickListener(this)

        txtMobileTab!!.setOnClickListener(this)

        txtEmailTab!!.setBackgroundResource(R.drawable.round_blue_bg)

        txtEmailTab!!.setTextColor(Color.parseColor("#ffffff"))


        // choseCountry and selectCountry both point to the same view, R.id.selectCountry, and only
        // choseCountry gets the click listener and label updates.
        choseCountry = findViewById(R.id.selectCountry)
        selectCountry = findViewById(R.id.selectCountry)
        singUpNormal = findViewById(R.id.singUpNormal)
        singUpNormal!!.setOnClickListener(this)
        switchemailormobile = findViewById(R.id.switchemailormobile)
        phone_layout = findViewById(R.id.phone_layout)
        linearusernameemail = findViewById(R.id.linearusernameemail)
        imgShowPassword = findViewById(R.id.imgShowPassword)
        edtpassword = findViewById(R.id.edtpassword)
        usernameoremail = findViewById(R.id.usernameoremail)
        usernameoremail!!.setOnClickListener(this)
        forgotPassword = findViewById(R.id.forgotPassword)
        forgotPassword!!.paintFlags =
            forgotPassword!!.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        forgotPassword!!.setOnClickListener(this)
        // The first time the field gains focus, onstartgetIntent opens the Google account picker;
        // onActivityResult then writes the chosen account into this field.
        usernameoremail!!.onFocusChangeListener = View.OnFocusChangeListener { view: View?, b: Boolean ->
            if (b&&!isemailPopup){
                isemailPopup=true
                onstartgetIntent()
            }
        }

        okButton = findViewById(R.id.okButton)


        // setCountryCode, onActivityResult and clearDataIfUserChanged use sessionManager with !!,
        // so initView has to run before any of them.
        sessionManager = SessionManager.getInstance(this)


        phoneNumber = findViewById(R.id.phoneNumber)

        // btn_invitation and edEmail are bound only for the mass chat and twitgo layouts and stay
        // null otherwise.
        if (isMassChat) btn_invitation = findViewById(R.id.btn_invitation)
        edReferalCode = findViewById(R.id.ed_invitation_code)

        if (isTwitgo) edEmail = findViewById(R.id.etEmailId)
        tvTermsAndConditions_checkbox = findViewById(R.id.tvTermsAndConditions_checkbox)


        scroll_country = findViewById(R.id.scroll_country)
        code_fetch_layout = findViewById(R.id.code_fetch_layout)
        // OK stays disabled until a text watcher enables it.
        okButton!!.isEnabled = true
        okButton!!.isEnabled = false

        // Fills the companion's lateinit arrays; the loop below reads codes[i] for every country
        // index, so a shorter code array would throw.
        country = applicationContext.resources.getStringArray(R.array.country_list)

        codes = applicationContext.resources.getStringArray(R.array.country_code)

        list = ArrayList<String>()
        codelist = ArrayList<String>()
        list!!.clear()
        codelist!!.clear()
        for (i in country.indices) {
            list!!.add(country[i])
            codelist!!.add(codes[i])
        }

        choseCountry!!.setOnClickListener(this)


        okButton!!.setOnClickListener(this)
        // Starts the in-app update check while the view is still being set up.
        checkAppUpdate()

        // The flag and the visible layout must agree before a switch happens; if they disagree, a
        // tap changes nothing. The field being shown is cleared each time.
        switchemailormobile!!.setOnClickListener {

            if (isShowEmail  && linearusernameemail!!.visibility == View.VISIBLE) {
                isShowEmail = false
                linearusernameemail!!.visibility = View.GONE
                phone_layout!!.visibility = View.VISIBLE
                phoneNumber!!.setText("")
                switchemailormobile!!.text = "Use email or username instead"
            } else if (!isShowEmail && phone_layout!!.visibility == View.VISIBLE) {
                isShowEmail = true
                linearusernameemail!!.visibility = View.VISIBLE
                phone_layout!!.visibility = View.GONE
                usernameoremail!!.setText("")
                switchemailormobile!!.text = "Use phone number instead"
            }
        }

        // The cursor selection is saved and restored, because changing the transformation method
        // resets it. The first tap applies masking with the white eye icon, and the next tap
        // removes masking with the closed-eye icon.
        imgShowPassword!!.setOnClickListener {
            if (!isCheckedPassword) {
                isCheckedPassword = true
                val start = edtpassword!!.selectionStart
                val end = edtpassword!!.selectionEnd
                edtpassword!!.transformationMethod = PasswordTransformationMethod()
                edtpassword!!.setSelection(start, end)
                imgShowPassword!!.setImageDrawable(resources.getDrawable(R.drawable.ic_eye_white))
            } else {
                isCheckedPassword = false
                val start = edtpassword!!.selectionStart
                val end = edtpassword!!.selectionEnd
                edtpassword!!.transformationMethod = null
                edtpassword!!.setSelection(start, end)
                imgShowPassword!!.setImageDrawable(resources.getDrawable(R.drawable.ic_close_eye))
            }
        }

        usernameoremail!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {

            }

            // Fewer than 4 characters disables OK. Example: "abcd" with password "12345" still
            // does not enable it unless the phone field has more than 3 characters, because
            // isFilledForm wants more than 4 here, while "abcde" does.
            override fun afterTextChanged(p0: Editable) {
                if (p0.toString().length < 4) {
                    okButton!!.isEnabled = false
                    okButton!!.backgroundTintList = resources.getColorStateList(R.color.grey_400)
                } else if (edtpassword!!.text.toString().length > 3 && isFilledForm()) {
                    okButton!!.backgroundTintList =
                        resources.getColorStateList(R.color.colorPrimaryDark)
                    okButton!!.isEnabled = true
                }
            }
        })

        phoneNumber!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {

            }

            // Fewer than 3 digits disables OK. Example: "123" with password "abcd" leaves the
            // button unchanged, because isFilledForm needs more than 3 phone digits, while "1234"
            // enables it.
            override fun afterTextChanged(p0: Editable) {
                if (p0.toString().length < 3) {
                    okButton!!.isEnabled = false
                    okButton!!.backgroundTintList = resources.getColorStateList(R.color.grey_400)
                } else if (edtpassword!!.text.toString().length > 3 && isFilledForm()) {
                    okButton!!.backgroundTintList =
                        resources.getColorStateList(R.color.colorPrimaryDark)
                    okButton!!.isEnabled = true
                }
            }
        })

        edtpassword!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable) {
                // OK needs a password of at least 4 characters plus isFilledForm. The identifier
                // and phone watchers apply the same rule when those fields change.
                if (p0.toString().length > 3 && isFilledForm()) {
                    okButton!!.backgroundTintList =
                        resources.getColorStateList(R.color.colorPrimaryDark)

                    okButton!!.isEnabled = true

                } else {
                    okButton!!.isEnabled = false
                    okButton!!.backgroundTintList = resources.getColorStateList(R.color.grey_400)

                }
            }
        })


    }


    /**
     * Handle the permission result
     */
    private fun onPermissionResult() {
        // A denial with no rationale allowed shows the denied dialog, a denial that still allows a
        // rationale asks again with the same list, and anything else counts as granted.
        if (isDeninedRTPs) {
            if (!showRationaleRTPs) {
                PermissionDialogHelper.showPermissionDeniedDialog(this)
            } else {
                isDeninedRTPs = false
                PermissionHelper.checkPermission(
                    this,
                    myPermissionConstantsArrayList, REQUEST_CODE_PERMISSION_MULTIPLE
                )
            }
        } else {
            onPermissionGranted()
        }
    }

    /**
     * Handle the permission granted action
     */
    private fun onPermissionGranted() {

    }
    /**
     * getCountryZipCode returns "" rather than null when no entry matches, so nothing is set then.
     * Example: "12" shows "  (+12)" and stores "+12" in both cCode and the session; with isRaad
     * set, the code is always forced to "1".
     */
    private fun setCountryCode() {
        if (getCountryZipCode() != null) {
            if (getCountryZipCode().length > 0) {
                code = getCountryZipCode()
                choseCountry!!.text = "  (+$code)"
                if (CoreController.isRaad) {
                    code="1"
                    choseCountry!!.text = "  (+$code)"
                }
                cCode = "+$code"
                sessionManager!!.setCountryCodeOfCurrentUser("+$code")
            }
        }
    }

    /**
     * Creates the empty list that onPermissionResult later passes back to
     * PermissionHelper.checkPermission.
     */
    private fun checkAndRequestPermissions() {
        myPermissionConstantsArrayList = ArrayList()
    }


    /**
     * Runs call_New_Map on the UI thread through the companion helper.
     */
    fun callMainPoint() {
        runOnUiThread{runCallNewMap(this)}
    }

    /**
     * initView calls this; the companion helper builds the update manager and starts the check on
     * the UI thread.
     */
    fun checkAppUpdate() {
        runOnUiThread { runAppUpdateCheck(this) }
    }

    fun gotoPassword() {
        val intent = Intent(this, ChangeProfilePassword::class.java)
        startActivity(intent)

    }

    /**
     * Uses mContext, which onCreate sets, to open the invitation screen.
     */
    fun invitation_code(view: View) {
        val addDisplay = Intent(this.mContext, AddInvitationScreen::class.java)
        (this.mContext)!!.startActivity(addDisplay)


    }

    /**
     * Looks at both fields whatever the current mode: an identifier longer than 4 characters or a
     * phone number longer than 3 digits is enough. Example: identifier "ab" with phone "12345"
     * returns true.
     */
    fun isFilledForm(): Boolean {

        if (usernameoremail!!.text.toString().length > 4) {
            return true
        } else if (phoneNumber!!.text.toString().length > 3) {
            return true
        }

        return false

    }

    /**
     * Any SIM state other than SIM_STATE_ABSENT counts as support, including locked or not-ready
     * states.
     */
    fun isSimSupport(context: Context?): Boolean {
        val telephonyManager = context!!.getSystemService(TELEPHONY_SERVICE) as TelephonyManager
        return telephonyManager.simState != TelephonyManager.SIM_STATE_ABSENT
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Both branches set the same label; only the filter flag differs. data!! throws if the
        // country screen returns without an intent.
        if (resultCode != RESULT_CANCELED && requestCode == selectedCountry) {
            data!!.getStringExtra("MESSAGE")
            code = data.getStringExtra("CODE")
            if (code.equals("263", true)) {
                country_wise_filter = true
                choseCountry!!.text = "  (+$code)"
            } else {
                country_wise_filter = false
                choseCountry!!.text = "  (+$code)"
            }
            sessionManager!!.setCountryCodeOfCurrentUser("+$code")
        }

        // 1009 is the request code given to InAppUpdateManager in runAppUpdateCheck; a cancelled
        // update flow triggers another call to checkForAppUpdate.
        if (resultCode == RESULT_CANCELED && requestCode == 1009) {
            try {
                inAppUpdateManager!!.checkForAppUpdate()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        // Handled for any result code; a cancelled or failed Google sign-in shows up as an
        // ApiException in handleSignInResult.
        if (requestCode == RC_SIGN_IN) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            handleSignInResult(task)
        }
        // 234 is the account picker started by onstartgetIntent; "authAccount" holds the chosen
        // account name, which is written into the identifier field.
        if (requestCode == 234 && resultCode == RESULT_OK) {
            val email = data!!.getStringExtra("authAccount")
            usernameoremail!!.setText(email)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onClick(v: View) {
        // Every check below is a separate if on the view id, so each click runs only the branch
        // for its own id; the countryDropDownMain view also opens the country screen.
        if (v.id == R.id.selectCountry||(v).getId() == R.id.countryDropDownMain) {
            ActivityLauncher.launchChooseCountryScreen(this,selectedCountry)
        }
        // Opens the profile-complete path with an empty profile, because call_New_MapNew receives
        // false with isSocial cleared.
        if (v.id == R.id.singUpNormal) {
            isSocial=false
            call_New_MapNew(UserProfile2(),false)
        }
        if ((v).getId() == R.id.forgotPassword) {
            gotoPassword()
        }
        if ((v).getId() == R.id.okButton) {
            if (AppUtils.isNetworkAvailable(mContext)) {
                hideKeyboard()
                okButton!!.isEnabled = true
                // Email mode needs at least 4 trimmed characters and a non-empty trimmed password;
                // phone mode needs a chosen code and a number that passes checkvalidMobileNew.
                if (isShowEmail) {
                    if (usernameoremail!!.text.toString().trim().length <4) {

                        SnackbarHelper.setMessage(
                            SnackbarHelper.setView(this),
                            "Please enter emailId"
                        )
                        return
                    } else if (edtpassword!!.text.toString().trim().length < 1) {

                        SnackbarHelper.setMessage(
                            SnackbarHelper.setView(this),
                            "Please enter valid password"
                        )
                        return
                    }
                    AppLogger.d("enteredd","yessss")
                    isSocial=false
                    call_New_MapNew(UserProfile2(),true)
                } else {
                    if (code.equals("Code", true)||code.equals("", true)) {
                        SnackbarHelper.setMessage(
                            SnackbarHelper.setView(this),
                            getString(R.string.selectcontrycode)
                        )
                        okButton!!.isEnabled = true
                    }
                    else if (phoneNumber!!.length() > 0 && PickzonAppUtils.checkvalidMobileNew(phoneNumber!!, this)) {
                        if (!isFire) {
                            // The field is rewritten with the value from mobileActial before the
                            // handshake, so setLogInfo later reads the rewritten number.
                            phoneNumber!!.setText(PickzonAppUtils.mobileActial(phoneNumber!!))
                            isSocial=false
                            call_New_MapNew(UserProfile2(),true)
                        }
                    } else {
                        SnackbarHelper.setMessage(
                            SnackbarHelper.setView(this),
                            getString(R.string.invalidmobile)
                        )
                        okButton!!.isEnabled = true
                    }
                }
            } else {
                SnackbarHelper.setMessage(
                    SnackbarHelper.setView(this),
                    getString(R.string.networkerror)
                )
            }
        }
        // Both tabs switch the highlight, set isShowEmail, swap which input layout is visible and
        // clear the field that becomes visible.
        if (v.id == R.id.txtEmailTab) {
            txtEmailTab!!.setBackgroundResource(R.drawable.round_blue_bg)
            txtEmailTab!!.setTextColor(Color.parseColor("#ffffff"))
            txtMobileTab!!.setBackgroundResource(0)
            txtMobileTab!!.setTextColor(resources.getColor(R.color.grey_500))
            isShowEmail = true
            linearusernameemail!!.visibility = View.VISIBLE
            phone_layout!!.visibility = View.GONE
            usernameoremail!!.setText("")
        } else if (v.id == R.id.txtMobileTab) {
            txtMobileTab!!.setBackgroundResource(R.drawable.round_blue_bg)
            txtEmailTab!!.setBackgroundResource(0)
            txtMobileTab!!.setTextColor(Color.parseColor("#ffffff"))
            txtEmailTab!!.setTextColor(resources.getColor(R.color.grey_500))
            isShowEmail = false
            linearusernameemail!!.visibility = View.GONE
            phone_layout!!.visibility = View.VISIBLE
            phoneNumber!!.setText("")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isMassChat = resources.getBoolean(R.bool.is_mass_chat)
        isTwitgo = resources.getBoolean(R.bool.is_twitgo)
        isnobelnet= resources.getBoolean(R.bool.is_nobelnet)

        // The layout is chosen from resource flags, with mass chat checked first and twitgo
        // second; every layout must contain each view that onCreate and initView look up with !!.
        if (isMassChat) setContentView(R.layout.activity_verify_phone_screen_mass_chat)
        else if (isTwitgo) {
            setContentView(R.layout.activity_verify_phone_screen_twitgo)
        } else {
            var res=R.layout.activity_verify_phone_screen_new
            if (isTwitgo) {
                res=R.layout.activity_verify_phone_screen
            }
            setContentView(res )
        }


        // Asks for the user's email and a server auth code; updateUI stores that code as
        // socialLoginIdToken.
        val gso =
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestServerAuthCode("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
                .requestEmail()
                .build()


        val gclient=GoogleSignIn.getClient(this, gso)
        mGoogleSignInClient = gclient
        val signInButton:Button=findViewById(R.id.sign_in_button)!!
        signInButton.setOnClickListener { v -> onSignInClicked(this, v) }

        // These directly built instances are used only until call_Has_Key or the handshake methods
        // replace them with ViewModelProvider instances.
        policyViewModel = AuthViewModel()
        MediaHelpers.setStatusBarTranslucentGreenWhite(true, this)
        tinyDB = TinyDB(this)
        mContext = this@SignInUser
        autoDetectOTP = AutoDetectOtpHelper(this@SignInUser)
        // hashCode and GCM_Id are set before initView, so no form action can reach setLogInfo
        // while they are still unset.
        hashCode = AutoDetectOtpHelper.getHashCode(mContext)
        val telephonyManager = getSystemService(TELEPHONY_SERVICE) as TelephonyManager
        extraViewModel = AccountViewModel()
        GCM_Id= MediaHelpers.getAppFCMId(this).toString()
        AppLogger.d("GCM_IdGCM_Id",GCM_Id.toString())
        // Order matters: initView binds views and sessionManager, initData connects the socket,
        // and setCountryCode then writes both the label and the session.
        initView()
        initData()
        setCountryCode()
        if (CoreController.isRaad) {
            fetchLocation()
        }
        // Returning true for Enter, and for the Done action below, marks the event as handled, so
        // the default handling for it is skipped.
        phoneNumber!!.setOnKeyListener { v: View?, keyCode: Int, event: KeyEvent? ->
            var isFinish = false
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                isFinish = true
            }
            isFinish
        }
        val trobleInLogin = findViewById<TextView>(R.id.trobleInLogin)
        trobleInLogin!!.setOnClickListener { v -> openContactUs(this, v) }


        initProgress(resources.getString(R.string.sendingOtp),false)


        phoneNumber!!.setOnEditorActionListener { v: TextView?, actionId: Int, event: KeyEvent? ->
            var isFinish = false
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                isFinish = true
            }
            isFinish
        }

        phoneNumber!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            // setText("") runs the watchers again with an empty string, which matches none of the
            // zero strings, so the filter does not loop.
            override fun afterTextChanged(editable: Editable) {
                val str = editable.toString()
                if (country_wise_filter && (str.equals(
                        "0",
                        true
                    ) || str.equals("00", true) || str.equals("000", true))
                ) {
                    phoneNumber!!.setText("")
                    phoneNumber!!.error = "Enter valid Mobile Number"
                }
            }
        })
        // Both views open the same country screen with the selectedCountry request code.
        scroll_country!!.setOnClickListener { v -> openCountryPicker(this, v) }
        code_fetch_layout!!.setOnClickListener { v -> openChooseCountry(this, v) }
    }


    override fun onStop() {
        super.onStop()
    }

    /**
     * app update listener
     */
    override fun onInAppUpdateStatus(status: InAppUpdateStatus) {
        try {
            if (status.isDownloaded) {
                val launchIntent =
                    baseContext.packageManager.getLaunchIntentForPackage(baseContext.packageName)!!
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(launchIntent)
                finish()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    override fun onInAppUpdateError(code: Int, error: Throwable) {}

    /**
     * Only a "reset" extra equal to "yes" fills the phone field from the "phonenumber" extra; any
     * exception is swallowed.
     */
    override fun onNewIntent(intent: Intent) {
        try {
            super.onNewIntent(intent)
            val b = intent.getStringExtra("reset")
            if (b != null) {
                Log.d("calll", "Yessss")
                if (intent.getStringExtra("reset") == "yes") {
                    val ph = intent.getStringExtra("phonenumber")
                    phoneNumber!!.setText(ph)
                }
            }
        } catch (ignored: java.lang.Exception) {
        }
    }

    /**
     * Only the first permission and the first result are checked; an empty grantResults array, as
     * happens when the request is interrupted, leaves everything unchanged.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == REQUEST_CODE_PERMISSION_MULTIPLE) {
            if (grantResults.size > 0) {
                if (permissions.size > 0) {
                    val permission = permissions[0]
                    if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                        isDeninedRTPs = true
                        showRationaleRTPs = shouldShowRequestPermissionRationale(permission)
                    }
                }
                onPermissionResult()
            }
        } else super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * The picker lists only "com.google" accounts and always prompts; its result comes back under
     * request code 234.
     */
    fun onstartgetIntent() {
        val intent = AccountPicker.newChooseAccountIntent(
            null,
            null,
            arrayOf("com.google"),
            true,
            null,
            null,
            null,
            null
        )
        startActivityForResult(intent, 234)
    }

    /**
     * Example in phone mode: code "12" and number "3456" give uuid "+123456", code "+12" and
     * mobile "3456". In email mode, uuid is the trimmed identifier and code and mobile stay "".
     * The security token and random number come from the handshake payload.
     */
    fun setLogInfo(response: PolicyModelResponse): OTPSendModel {
        var res = ""
        var mobile = ""
        var co=""
        if (!isShowEmail) {
            co="+$code"
            res = "+$code${phoneNumber!!.text}"
            mobile = phoneNumber!!.text.toString()
        }else{
            res = usernameoremail!!.text
                .toString().trim()
        }
        return OTPSendModel(
            res,
            co,
            mobile,
            GCM_Id!!,
            hashCode!!,
            false,
            response.payload.securityAuthToken,
            response.payload.randomNumber
        )
    }

    /**
     * A null account does nothing. Otherwise the Google grant is revoked at once, and the profile
     * is built from the account object already in hand; displayName, email and id must be present
     * because of the !! operators.
     */
    private fun updateUI(account: GoogleSignInAccount?) {
        if (account != null) {
            mGoogleSignInClient!!.revokeAccess()

            val user = UserProfile2()
            user.name = account.displayName!!
            user.email = account.email!!
            user.profilePic = account.photoUrl.toString()
            user.socialLoginId = account.id!!
            user.socialLoginIdToken = ""
            // socialLoginIdToken stays "" unless Google returned a non-empty server auth code.
            if (account.serverAuthCode != null && account.serverAuthCode!!.length != 0) {
                val idToken = account.serverAuthCode!!
                user.socialLoginIdToken = idToken
            }
            isSocial = true
            call_New_MapNew(user,false)
        }
    }


    companion object {
        /**
         * Filled in initView; reading them before that throws
         * UninitializedPropertyAccessException.
         */
        lateinit var country: Array<String>
        /**
         * Holds "+" followed by the dial code, set only in setCountryCode.
         */
        var cCode = ""

        lateinit var codes: Array<String>
        private const val RC_SIGN_IN = 1000
        private const val LETTER_SPACING = " "

        /**
         * Set to false whenever settings arrive and the resulting mode is not "development".
         */
        var SKIP_OTP_VERIFICATION = false

        /**
         * Log tag constant
         */
        private const val TAG = "SignInUser"

        @JvmStatic fun runCallNewMap(user:SignInUser){
            user.call_New_Map()
        }

        /**
         * The builder is given request code 1009, which onActivityResult checks, and this activity
         * as handler, so status and errors come back to onInAppUpdateStatus and
         * onInAppUpdateError.
         */
        @JvmStatic fun runAppUpdateCheck(user:SignInUser){
            user.inAppUpdateManager =
            InAppUpdateManager.Builder(user, 1009)
                .resumeUpdates(true)
                .mode(AppConstants.AppUpdateType.IMMEDIATE)
                .snackBarMessage("An update has just been downloaded.")
                .snackBarAction("RESTART")
                .handler(user)

            user.inAppUpdateManager!!.checkForAppUpdate()
        }

        /**
         * The whole body sits in one try, so a missing key or a non-numeric encryption value stops
         * processing at that point while earlier writes stay. Examples:
         * {"twilio":"development","jawal":"live"} stores "live"; a reply with no twilio key stores
         * "" and shows the two SMS views.
         */
        @JvmStatic fun applySettingsResponse(user: SignInUser, `object`: JSONObject?) {
            try {
            var displayMode = ""
            if (`object`!!.has("twilio")) {
                displayMode = `object`.optString("twilio")
            }
            if (displayMode != "development") { //If not twilio development mode, show sms arrives panel, and do not skip verification
                SKIP_OTP_VERIFICATION = false
                user.findViewById<View>(R.id.send_message)!!.visibility =
                    View.VISIBLE
                user.findViewById<View>(R.id.charge)!!.visibility =
                    View.VISIBLE
            } else if (`object`.has("jawal")) {
                displayMode = `object`.optString("jawal")
                if (displayMode != "development") {
                    SKIP_OTP_VERIFICATION = false
                }
            }
            val mSession = SessionManager.getInstance(user)
            mSession.setTwilioMode(displayMode)

            //Is encryption available
            if (`object`.has("is_encryption_available")) {
                val isEncrytionAvailable = `object`.getString("is_encryption_available")
                // Only "1" and "0" change the setting; any other number leaves the encryption flag
                // as it was.
                if (Integer.parseInt(isEncrytionAvailable) == 1) {
                    SessionManager.getInstance(user.mContext).setIsEncryptionEnabled(true)
                } else if (Integer.parseInt(isEncrytionAvailable) == 0) {
                    SessionManager.getInstance(user.mContext).setIsEncryptionEnabled(false)
                }
            } else {
                SessionManager.getInstance(user.mContext).setIsEncryptionEnabled(false)
            }

            //Contact Us email address
            val eMailAddress = `object`.getString("contactus_email_address")
            val locckChatStatus = `object`.getString("chat_lock")
            val secretChatStatus = `object`.getString("secret_chat")

            // This path stores the Google key, which handleSocketCallback does not.
            mSession.setGAPIKEY(`object`.getString("gooogleKey"))
            mSession.setContactUsEMailId(eMailAddress)
            mSession.setLockChatEnabled(locckChatStatus)
            mSession.setSecretChatEnabled(secretChatStatus)
            } catch (e: Exception) {
                Log.e("Exception", e.toString())
            }


        }
        /**
         * Settings request errors are dropped, so the session keeps whatever values it had before.
         */
        private fun ignoreSettingsError(error: VolleyError) {
        }

        /**
         * Both this and openCountryPicker open the same country screen, whose result arrives in
         * onActivityResult under selectedCountry.
         */
        fun openChooseCountry(user: SignInUser, v: View) {
            ActivityLauncher.launchChooseCountryScreen(
                user,
                user.selectedCountry
            )
        }
        fun openCountryPicker(user: SignInUser, view: View) {
            ActivityLauncher.launchChooseCountryScreen(user,user.selectedCountry)
        }
        /**
         * Opens ContactUsActivity from the trouble-logging-in link.
         */
        fun openContactUs(user: SignInUser, v: View) {
            user.startActivity(Intent(user, ContactUsActivity::class.java))
        }
        /**
         * Starts the Google sign-in intent through the activity's private signIn.
         */
        fun onSignInClicked(user: SignInUser, v: View) {
            user.signIn()
        }
        /**
         * A "connect" event sends an empty "sc_settings" request; a reply that arrives as
         * "sc_settings" is parsed like applySettingsResponse, except that the Google key is not
         * stored and exceptions are dropped silently.
         */
        @JvmStatic fun handleSocketCallback(user: SignInUser, event: String, object_: Array<Any?>) {
            if (event.equals(
                    "sc_settings",
                    true
                )
            ) {
                // This line runs outside the try, so an "sc_settings" event must carry at least
                // one argument.
                val response = object_[0].toString()
                try {
                    val `object` = JSONObject(response)
                    var displayMode = ""
                    if (`object`.has("twilio")) {
                        displayMode = `object`.optString("twilio")
                    }
                    if (displayMode != "development") { //If not twilio development mode, show sms arrives panel, and do not skip verification
                        SKIP_OTP_VERIFICATION = false
                        user.findViewById<View>(R.id.send_message)!!.visibility =
                            View.VISIBLE
                        user.findViewById<View>(R.id.charge)!!.visibility =
                            View.VISIBLE
                    } else if (`object`.has("jawal")) {
                        displayMode = `object`.optString("jawal")
                        if (displayMode != "development") {
                            SKIP_OTP_VERIFICATION = false
                        }
                    }
                    val mSession = SessionManager.getInstance(user)
                    mSession.setTwilioMode(displayMode)

                    //Is encryption available
                    if (`object`.has("is_encryption_available")) {
                        val isEncrytionAvailable = `object`.getString("is_encryption_available")
                        if (Integer.parseInt(isEncrytionAvailable) == 1) {
                            SessionManager.getInstance(user.mContext).setIsEncryptionEnabled(true)
                        } else if (Integer.parseInt(isEncrytionAvailable) == 0) {
                            SessionManager.getInstance(user.mContext).setIsEncryptionEnabled(false)
                        }
                    } else {
                        SessionManager.getInstance(user.mContext).setIsEncryptionEnabled(false)
                    }


                    //Contact Us email address
                    val eMailAddress = `object`.getString("contactus_email_address")
                    val locckChatStatus = `object`.getString("chat_lock")
                    val secretChatStatus = `object`.getString("secret_chat")

                    mSession.setContactUsEMailId(eMailAddress)
                    mSession.setLockChatEnabled(locckChatStatus)
                    mSession.setSecretChatEnabled(secretChatStatus)
                } catch (e: java.lang.Exception) {
                }
            } else if (event.equals("connect", true)) {
                val `object` = JSONObject()
                // Runs on every connect event, so each reconnect asks for the settings again.
                user.mSocketManager!!.send(`object`, "sc_settings")
            }
        }
    }

    /**
     * Returns 0.0 when there is no fix. Otherwise the latitude passes through, including negative
     * values.
     */
    fun getLatitude(): Double {
        // The GPSTracker is created lazily and shared with getLongitude.
        if (gpsTracker == null) {
            gpsTracker = GPSTracker(this)
        }
        var latitude = 0.0
        if (gpsTracker!!.location != null) {
            latitude = gpsTracker!!.getLatitude()
        }
        return latitude
    }

    /**
     * Same rule as getLatitude: 0.0 without a fix, otherwise the longitude, negative included.
     */
    fun getLongitude(): Double {
        if (gpsTracker == null) {
            gpsTracker = GPSTracker(this)
        }
        var longitude = 0.0
        if (gpsTracker!!.location != null) {
            longitude = gpsTracker!!.getLongitude()
        }
        return longitude
    }


    /**
     * Takes the country ISO from the SIM when one is present, otherwise from the default locale,
     * and returns the first field of the first CountryCodes entry whose second field matches.
     * Example: entry "12,XY" with ISO "XY" returns "12"; no match returns "".
     */
    fun getCountryZipCode(): String {
        val CountryID: String
        val manager = this.getSystemService(TELEPHONY_SERVICE) as TelephonyManager
        CountryID = if (isSimSupport(mContext)) {
            manager.simCountryIso.uppercase(Locale.getDefault())
        } else {
            Locale.getDefault().country
        }
        Locale.getDefault().isO3Country
        val rl = resources.getStringArray(R.array.CountryCodes)
        for (g in rl) {
            // Each entry needs at least one comma, or reading ggg[1] throws.
            val ggg = g.split(",".toRegex()).toTypedArray()
            if (ggg[1].trim { it <= ' ' } == CountryID.trim { it <= ' ' }) {
                return ggg[0]
            }
        }
        return ""
    }

    /**
     * The result comes back in onActivityResult under RC_SIGN_IN and then goes to
     * handleSignInResult.
     */
    private fun signIn() {
        val signInIntent = mGoogleSignInClient!!.signInIntent
        startActivityForResult(signInIntent, RC_SIGN_IN)
    }

    /**
     * Only status code 10 gets a snackbar; every failure then calls updateUI(null), which does
     * nothing.
     */
    private fun handleSignInResult(completedTask: Task<GoogleSignInAccount>) {
        try {
            val account = completedTask.getResult(ApiException::class.java)
            updateUI(account)
        } catch (e: ApiException) {
            Log.w(TAG, "signInResult:failed code=" + e.statusCode)
            val errcode=e.statusCode
            if (errcode == 10) {
                SnackbarHelper.setMessage(
                    SnackbarHelper.setView(this),
                    resources.getString(R.string.googleloginfalied)
                )
            }
            updateUI(null)
        }
    }

    /**
     * Does nothing for a null token. Otherwise both the token and its SHA256 hash are stored with
     * newlines removed; the hash is computed from the raw token before that removal.
     */
    fun setToken(SCLoginModel: UserProfile2) {
        if (SCLoginModel.token!=null){
            val session = SCLoginModel.token
            val sha256_Token= AppUtils.SHA256(session)
            sessionManager!!.setUserSecurityToken(session.replace("\n",""))
            if (sha256_Token != null) {
                sessionManager!!.setUserSecurityTokenHash(sha256_Token.replace("\n",""))
            }
        }
    }

    /**
     * Cancels the previous toast so that only one toast from this method is on screen at a time.
     */
    fun showAToast(st:String?){
        if (mToast != null) mToast!!.cancel()
        mToast = Toast.makeText(this, st, Toast.LENGTH_SHORT)
        mToast!!.show()
    }

    /**
     * Posts the same empty "sc_settings" EventBus event as getSettings.
     */
    private fun getSettings_2() {
        val eventMessage = EventMessage()
        eventMessage.messageObject = JSONObject()
        eventMessage.eventName = "sc_settings"
        org.greenrobot.eventbus.EventBus.getDefault().post(eventMessage)
    }
}
