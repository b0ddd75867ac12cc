/*
 * Runs a password-reset screen. The user enters an email, username or phone number, confirms,
 * verifies an OTP in a dialog and then sets a new password. The OK button validates the chosen
 * identifier and opens a ConfirmDialog2. Its ChangeProfilePasswordDialogListener calls sendingReq,
 * which chains getNewHCreate, forgotPassword (in call_Pas_To_Key) and the OTP dialog. Submit then
 * calls resetPassword with the security token held in verifyDataModel. Every such call goes
 * through the activity-scoped AccountViewModel and observes LiveData on this activity while a
 * LoaderUtils dialog is open. Alongside this, onCreate connects a SocketManager whose connect
 * event requests settings that are written into SessionManager, and it starts an immediate in-app
 * update check.
 */
package com.chat.pickzon.app.new_ui.views.activitys

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.location.Location
import android.os.Bundle
import android.telephony.TelephonyManager
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.android.volley.Request
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley
import com.chat.pickzon.R
import com.chat.pickzon.app.Simpleclasses.LoaderUtils
import com.chat.pickzon.app.activity.AddInvitationScreen
import com.chat.pickzon.app.activity.GPSTracker
import com.chat.pickzon.app.dialog.ConfirmDialog2
import com.chat.pickzon.app.new_ui.model_class.ErrorResponse
import com.chat.pickzon.app.new_ui.model_class.ForgotOtpSendResponse
import com.chat.pickzon.app.new_ui.model_class.PolicyModelResponse
import com.chat.pickzon.app.new_ui.model_class.PolicyPayload
import com.chat.pickzon.app.new_ui.model_class.VerifyOTPForgotModel
import com.chat.pickzon.app.new_ui.utils.MediaHelpers
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils
import com.chat.pickzon.app.new_ui.utils.ApiRequestUtils
import com.chat.pickzon.app.new_ui.utils.SnackbarHelper
import com.chat.pickzon.app.new_ui.utils.inAppUpdate.InAppUpdateManager
import com.chat.pickzon.app.new_ui.utils.inAppUpdate.InAppUpdateStatus
import com.chat.pickzon.app.new_ui.viewModel.AccountViewModel
import com.chat.pickzon.app.new_ui.viewModel.AuthViewModel
import com.chat.pickzon.app.sms.AutoDetectOtpHelper
import com.chat.pickzon.app.utils.AppUtils
import com.chat.pickzon.app.utils.LocationUtils
import com.chat.pickzon.app.utils.UserInfoSession
import com.chat.pickzon.app.widget.AvnNextLTProDemiTextView
import com.chat.pickzon.app.widget.AvnNextLTProRegTextView
import com.chat.pickzon.core.ActivityLauncher
import com.chat.pickzon.core.AppPreferences
import com.chat.pickzon.core.BaseActivity
import com.chat.pickzon.core.CoreController
import com.chat.pickzon.core.SessionManager
import com.chat.pickzon.core.UserSession
import com.chat.pickzon.core.model.EventMessage
import com.chat.pickzon.core.model.UserProfile2
import com.chat.pickzon.core.scimbohelperclass.PermissionDialogHelper
import com.chat.pickzon.core.scimbohelperclass.PermissionHelper
import com.chat.pickzon.core.service.ApiService
import com.chat.pickzon.core.service.AppConstants
import com.chat.pickzon.core.socket.SocketManager
import com.google.android.gms.common.AccountPicker
import org.json.JSONObject
import java.util.ArrayList
import java.util.Locale
import java.util.regex.Pattern

class ChangeProfilePassword : BaseActivity(), View.OnClickListener,
    InAppUpdateManager.InAppUpdateListener {

    companion object {
        /**
         * initView fills country and codes from the country_list and country_code resources.
         * Reading them before initView runs throws. Because they live in the companion, every
         * instance of this activity shares them.
         */
        lateinit var country: Array<String>
        lateinit var codes: Array<String>
        private const val RC_SIGN_IN = 1000
        /**
         * This flag is process-wide because it sits in the companion. The settings handlers in
         * this class only ever assign it false, which they do when the SMS mode read from settings
         * is not "development".
         */
        var SKIP_OTP_VERIFICATION: Boolean = false
        private const val TAG = "ChangeProfilePassword"
        private const val LETTER_SPACING = " "
    }

    /**
     * Request code passed to the country chooser. onActivityResult compares requestCode with it
     * before reading the returned "CODE" extra.
     */
    private val selectedCountry = 11
    /**
     * Read by the submit branch of onClick. A reset is attempted only when this is non-null and
     * its payload holds a non-empty securityAuthToken, which userUpdateResetPassword then sends
     * with the new password.
     */
    var verifyDataModel: VerifyOTPForgotModel? = null
    private var edt_confirmPassword: EditText? = null
    private var edt_Password: EditText? = null
    private var supMessenger: AvnNextLTProRegTextView? = null
    private var conformCountyCode: AvnNextLTProRegTextView? = null
    private var btn_invitation: Button? = null
    private var code_fetch_layout: RelativeLayout? = null
    private var scroll_country: ImageView? = null
    var choseCountry: AvnNextLTProDemiTextView? = null
    var selectCountry: AvnNextLTProDemiTextView? = null
    /**
     * Dial code without the leading "+", for example "966". It starts empty, and setCountryCode or
     * the country chooser fill it. The phone branch of onClick refuses to continue while it is ""
     * or "Code", and call_Pas_To_Key and verifyEmailOtpData dereference it with !!.
     */
    var code: String? = ""
    var switchemailormobile: TextView? = null
    var phone_layout: LinearLayout? = null
    var linearusernameemail: LinearLayout? = null
    var imgShowPassword: ImageView? = null
    var edtpassword: EditText? = null
    var usernameoremail: EditText? = null

    private var ivTermsAndConditions: ImageView? = null
    @JvmField
    var submit: Button? = null

    private var SCLoginModel: UserProfile2? = null

    var tvTermsAndConditions: AvnNextLTProDemiTextView? = null
    var tvPrivacypolicy: AvnNextLTProDemiTextView? = null
    var payload: PolicyPayload? = null

    private var isnobelnet = false
    private var isDeninedRTPs = false
    private var showRationaleRTPs = false
    private var list: ArrayList<String>? = null
    private var codelist: ArrayList<String>? = null
    var phoneNumber: EditText? = null
    var iv_back: ImageView? = null
    private var edReferalCode: EditText? = null
    private var mContext: Context? = null
    @JvmField
    var okButton: Button? = null
    var emailPattern = "[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+"
    var isagree = false
    var messageOTP = ""
    /**
     * Gate for the submit button. While this is false, pressing submit only shows "Verify your
     * emailId or mobile!" and no password check or reset runs.
     */
    var verifyOTP = false
    var otp = ""

    private val termsAndConditionsAccepted = true
    private val REQUEST_CODE_PERMISSION_MULTIPLE = 123
    private var countryList: List<String>? = null
    private var codeList: List<String>? = null
    private var GCM_Id = ""
    var extraViewModel: AccountViewModel? = null
    var policyViewModel: AuthViewModel? = null
    private val mClient = okhttp3.OkHttpClient()
    private var sessionManager: SessionManager? = null
    private var edEmail: EditText? = null
    private var mSocketManager: SocketManager? = null
    private var gpsTracker: GPSTracker? = null
    /**
     * Last toast shown by showAToast, kept so the next call can cancel it before showing a new
     * one.
     */
    var mToast: Toast? = null

    var linearpasswordmain: LinearLayout? = null
    /**
     * Becomes true only when the country chooser returns code "263". It switches on the all-zero
     * check in the phone watcher added in onCreate, and any other chosen code switches it off
     * again.
     */
    private var country_wise_filter = false
    private var myPermissionConstantsArrayList: ArrayList<PermissionHelper.PermissionConstant>? =
        null
    private var isMassChat: Boolean = false
    private var isTwitgo: Boolean = false

    /**
     * Set on the first focus of usernameoremail, so the account picker opens at most once per
     * activity instance.
     */
    var isemailPopup: Boolean = false
    var hashCode: String? = null
    var autoDetectOTP: AutoDetectOtpHelper? = null
    var tvTermsAndConditions_checkbox: CheckBox? = null
    var inAppUpdateManager: InAppUpdateManager? = null

    var imgShowPass: ImageView? = null
    var imgShowPassConfirm: ImageView? = null
    /**
     * Each of these three flags is false until its eye icon is tapped. The first tap applies
     * password masking, and each later tap flips between masked and plain text.
     */
    var isCheckedPass = false
    var isCheckedPassConfirm = false
    var isCheckedPassword = false
    /**
     * While this is true, a valid phone number on OK neither rewrites the field nor opens the
     * confirmation dialog.
     */
    var isFire = false

    private var txtEmailTab: TextView? = null
    private var txtMobileTab: TextView? = null
    /**
     * True means the email/username path and false means the phone path. onClick, call_Pas_To_Key
     * and verifyEmailOtpData read it to decide which input is validated, and it is sent along with
     * both inputs.
     */
    var isShowEmail = true

    /**
     * Handler for a resend-invite reply. It closes the shared progress dialog first, so the dialog
     * also closes on errors. It then shows the server "message" or a fixed fallback text. A reply
     * that is not JSON is only logged.
     */
    private val resendInviteCodeListner = object : ApiService.ServiceResponseListener {
        override fun onCompleteListener(response: String) {
            BaseActivity.hidepDialog()
            try {
                val `object` = JSONObject(response)
                if (`object`.has("message")) {
                    Toast.makeText(this@ChangeProfilePassword, `object`.getString("message"), Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(this@ChangeProfilePassword, "Invalid phone number!", Toast.LENGTH_SHORT).show()
                }
            } catch (e: Exception) {
                Log.e(TAG, "onCompleteListener: ", e)
            }
        }

        override fun onErrorListener(errorCode: Int) {
            BaseActivity.hidepDialog()
        }
    }

    /**
     * Applies a settings JSON to SessionManager. The steps run in order, and the first exception
     * stops the rest, so settings written before the failing key stay stored while later ones do
     * not.
     */
    private fun onSettingsResponse(response: JSONObject) {
        try {
            var twilioOrJawalMode = ""
            if (response.has("twilio")) {

                twilioOrJawalMode = response.optString("twilio")
            }
            // SMS mode rule. A "twilio" value other than "development", including a missing key
            // (read as ""), shows the send_message and charge views. When twilio is "development",
            // a present "jawal" value replaces it, and the views are left untouched either way.
            if (twilioOrJawalMode != "development") {
                SKIP_OTP_VERIFICATION = false
                findViewById<View>(R.id.send_message).visibility = View.VISIBLE
                findViewById<View>(R.id.charge).visibility = View.VISIBLE
            } else {
                if (response.has("jawal")) {
                    twilioOrJawalMode = response.optString("jawal")
                    if (twilioOrJawalMode != "development")
                        SKIP_OTP_VERIFICATION = false
                }
            }
            // twilioMode receives whichever value was read last. For example, twilio "development"
            // with jawal "live" stores "live", while twilio "development" with no jawal stores
            // "development".
            val sessionManager = SessionManager.getInstance(this)
            sessionManager.twilioMode = twilioOrJawalMode
            // is_encryption_available is read as text and parsed as an integer. "1" enables
            // encryption, "0" disables it, any other number leaves the stored flag as it was, and
            // a missing key disables it.
            if (response.has("is_encryption_available")) {
                val is_encryption_available = response.getString("is_encryption_available")
                // A non-numeric value makes parseInt throw. The catch below then skips every
                // remaining setting.
                if (Integer.parseInt(is_encryption_available) == 1) {
                    SessionManager.getInstance(mContext).setIsEncryptionEnabled(true)
                } else if (Integer.parseInt(is_encryption_available) == 0) {
                    SessionManager.getInstance(mContext).setIsEncryptionEnabled(false)
                }
            } else {
                SessionManager.getInstance(mContext).setIsEncryptionEnabled(false)
            }
            // getString throws when a key is absent, so these four keys must all be present. A
            // missing one drops itself and everything after it, while the twilio mode and
            // encryption flag set above remain saved.
            val contactusEmailMId = response.getString("contactus_email_address")
            val chatlock = response.getString("chat_lock")
            val secretchat = response.getString("secret_chat")
            val gooogleapikey = response.getString("gooogleKey")
            sessionManager.setGAPIKEY(gooogleapikey)
            sessionManager.contactUsEMailId = contactusEmailMId
            sessionManager.lockChatEnabled = chatlock
            sessionManager.secretChatEnabled = secretchat
        } catch (e: Exception) {
            Log.e("Exception", "Exception$e")
        }
    }

    private fun onSettingsError(error: VolleyError) {

    }

    /**
     * Returns true for empty input, and otherwise only when the whole string matches emailPattern.
     * The OK handler rejects blank text before it ever calls this.
     */
    private fun checkMailValid(email1: String): Boolean {
        if (!TextUtils.isEmpty(email1)) {
            val p = Pattern.compile(emailPattern)
            if (!p.matcher(email1).matches()) {
                return false
            }
        }
        return true
    }

    /**
     * Wipes both local databases and the two user sessions when a previous user id exists and
     * differs from userId, compared case-insensitively. An empty previous id never triggers the
     * wipe.
     */
    private fun clearDataIfUserChanged(userId: String) {
        if (sessionManager!!.prevLoginUserId != "" && !sessionManager!!.prevLoginUserId.equals(
                userId, true
            )
        ) {
            CoreController.getDBInstance(this).deleteDatabase()
            CoreController.getContactSqliteDBintstance(this).deleteDatabase()
            val userInfoSession = UserInfoSession(this)
            userInfoSession.clearData()
            val userSession = UserSession(this)
            userSession.clearData()
        }
    }

    /**
     * Reads the last known location and logs its latitude. Any exception on the way is logged and
     * swallowed, so the screen carries on without a location.
     */
    private fun fetchLocation() {
        try {
            val location = LocationUtils.getLastKnownLocation(true, this)

            Log.d(TAG, "fetchLocation1: ${location.latitude}")
        } catch (e: Exception) {
            Log.e(TAG, "fetchLocation: ", e)
        }
    }

    /**
     * Opens the Google account chooser limited to "com.google" accounts, always prompting even
     * when only one account exists. Request code 234 is matched in onActivityResult, where the
     * returned "authAccount" name fills usernameoremail.
     */
    fun onstartgetIntent() {
        val credentialDialogIntent: Intent =
            AccountPicker.newChooseAccountIntent(null, null,
                arrayOf("com.google"), true, null,
                null, null, null)
        startActivityForResult(credentialDialogIntent, 234)
    }

    /**
     * Posts an EventMessage named "sc_settings" with an empty JSON body on the default EventBus,
     * for whichever subscriber handles it.
     */
    private fun getSettings() {
        val enent = EventMessage()
        enent.messageObject = JSONObject()
        enent.eventName = "sc_settings"
        org.greenrobot.eventbus.EventBus.getDefault().post(enent)
    }

    /**
     * Volley delivers both callbacks on the main thread, so onSettingsResponse can change view
     * visibility directly.
     */
    private fun getSettingsAPI() {
        // Errors go to onSettingsError, which leaves every setting unchanged.
        Volley.newRequestQueue(this).add(
            JsonObjectRequest(Request.Method.GET, AppConstants.SETTINGSS, null as JSONObject?,
                { response -> onSettingsResponse(response) },
                { error -> onSettingsError(error) }
            )
        )
    }

    /**
     * Case-insensitive match. A null eventName yields false, so events without a name fall through
     * to the empty else branch of onSocketSettingsEvent.
     */
    private fun isSocketSettingsEvent(eventName: String?): Boolean {
        return eventName.equals("sc_settings", true)
    }

    private fun isSocketConnectEvent(eventName: String?): Boolean {
        return eventName.equals("connect", true)
    }

    /**
     * Prepares local state for a fresh login: it loads the country lists, clears the badge count,
     * zeroes the contact refresh time and blanks the current user name. It then registers the
     * socket callback and connects.
     */
    private fun initData() {

        val temp1 = resources.getStringArray(R.array.country_code)
        val temp2 = resources.getStringArray(R.array.country_list)

        codeList = listOf(*temp1)
        countryList = listOf(*temp2)
        val pref = AppPreferences(this)
        pref.clearBadgeCount()
        pref.setContactLastRefreshTime(0L)
        SessionManager.getInstance(this).setnameOfCurrentUser("")
        // Only an app whose app_name equals "TrueMobile", ignoring case, also has its stored email
        // cleared.
        if (resources.getString(R.string.app_name).equals("TrueMobile", true))
            SessionManager.getInstance(this).email = ""
        checkAndRequestPermissions()

        // Initialize Socket
        initSocketCallback()
        // Must follow initSocketCallback, which creates mSocketManager, or the !! throws.
        // Registering the callback before connecting also means the first connect event reaches
        // onSocketSettingsEvent.
        mSocketManager!!.connect()
    }

    /**
     * The null check makes this idempotent, so the callback is registered only once per activity
     * instance even if it is called again.
     */
    private fun initSocketCallback() {
        if (mSocketManager != null) {
            return
        }
        mSocketManager = SocketManager.getInstance()
        mSocketManager!!.init(this) { eventName, args -> onSocketSettingsEvent(eventName, args) }
    }

    /**
     * Socket event dispatcher. A "connect" event sends an "sc_settings" request, and the server's
     * "sc_settings" event carries back the settings JSON handled in the first branch. Every other
     * event is ignored.
     */
    private fun onSocketSettingsEvent(eventName: String?, args: Array<out Any?>) {
        when {
            isSocketSettingsEvent(eventName) -> {
                // The settings JSON is expected as the first event argument. Only the parsing
                // below sits inside the try.
                val response = args[0].toString()
                try {
                    val jsonResponse = JSONObject(response)
                    var twilioOrJawalMode = ""
                    if (jsonResponse.has("twilio")) {

                        twilioOrJawalMode = jsonResponse.optString("twilio")
                    }
                    if (twilioOrJawalMode != "development") {
                        SKIP_OTP_VERIFICATION = false
                        findViewById<View>(R.id.send_message).visibility = View.VISIBLE
                        findViewById<View>(R.id.charge).visibility = View.VISIBLE
                    } else {
                        if (jsonResponse.has("jawal")) {
                            twilioOrJawalMode = jsonResponse.optString("jawal")
                            if (twilioOrJawalMode != "development")
                                SKIP_OTP_VERIFICATION = false
                        }
                    }
                    // Same rules as onSettingsResponse except that no Google API key is stored
                    // here. Any exception is swallowed silently, which leaves earlier-written
                    // values in place.
                    val sessionManager = SessionManager.getInstance(this)
                    sessionManager.twilioMode = twilioOrJawalMode
                    if (jsonResponse.has("is_encryption_available")) {
                        val is_encryption_available =
                            jsonResponse.getString("is_encryption_available")
                        if (Integer.parseInt(is_encryption_available) == 1) {
                            SessionManager.getInstance(mContext).setIsEncryptionEnabled(true)
                        } else if (Integer.parseInt(is_encryption_available) == 0) {
                            SessionManager.getInstance(mContext).setIsEncryptionEnabled(false)
                        }
                    } else {
                        SessionManager.getInstance(mContext).setIsEncryptionEnabled(false)
                    }
                    val contactusEmailMId = jsonResponse.getString("contactus_email_address")
                    val chatlock = jsonResponse.getString("chat_lock")
                    val secretchat = jsonResponse.getString("secret_chat")
                    sessionManager.contactUsEMailId = contactusEmailMId
                    sessionManager.lockChatEnabled = chatlock
                    sessionManager.secretChatEnabled = secretchat
                } catch (e: Exception) {
                }
            }
            isSocketConnectEvent(eventName) -> {
                val `object` = JSONObject()
                // Asks the server for settings as soon as the socket connects. The reply returns
                // through the sc_settings branch above.
                mSocketManager!!.send(`object`, "sc_settings")
            }
            else -> {
            }
        }
    }

    /**
     * Binds all views, sets the email tab as the initial mode, builds the country lists and wires
     * the click listeners and text watchers. It also starts the app-update check. onCreate relies
     * on this running before initData and setCountryCode.
     */
    private fun initView() {

        txtEmailTab = findViewById(R.id.txtEmailTab)
        txtMobileTab = findViewById(R.id.txtMobileTab)
        txtMobileTab!!.setBackgroundResource(0)

        txtEmailTab!!.setOnClickListener(this)
        txtMobileTab!!.setOnClickListener(this)

        txtEmailTab!!.setBackgroundResource(R.drawable.round_blue_bg)
        txtEmailTab!!.setTextColor(Color.parseColor("#ffffff"))
        // choseCountry and selectCountry are bound to the same view, R.id.selectCountry. The dial
        // code text written to choseCountry therefore shows there, and clicks on it reach onClick.
        choseCountry = findViewById(R.id.selectCountry)
        selectCountry = findViewById(R.id.selectCountry)
        switchemailormobile = findViewById(R.id.switchemailormobile)
        phone_layout = findViewById(R.id.phone_layout)
        linearusernameemail = findViewById(R.id.linearusernameemail)
        imgShowPassword = findViewById(R.id.imgShowPassword)
        edtpassword = findViewById(R.id.edtpassword)
        usernameoremail = findViewById(R.id.usernameoremail)
        usernameoremail!!.setOnClickListener(this)
        iv_back = findViewById(R.id.iv_back_img)
        iv_back!!.setOnClickListener(this)
        imgShowPass = findViewById(R.id.imgShowPass)
        imgShowPassConfirm = findViewById(R.id.imgShowPassConfirm)
        imgShowPass!!.setOnClickListener { v -> onPasswordToggleClick(v) }
        imgShowPassConfirm!!.setOnClickListener { v -> onConfirmPasswordToggleClick(v) }
        usernameoremail!!.setOnFocusChangeListener { v, hasFocus ->
            // Open the account picker the first time the field gains focus
            if (hasFocus) {
                if (!isemailPopup) {
                    isemailPopup = true
                    onstartgetIntent()
                }
            }
        }
        linearpasswordmain = findViewById(R.id.linearpasswordmain)
        // The new-password section starts hidden. While it is visible, the email and mobile tabs
        // in onClick refuse to switch and show "Unable to change".
        linearpasswordmain!!.visibility = View.GONE
        edt_confirmPassword = findViewById(R.id.edt_confirmPassword)
        edt_Password = findViewById(R.id.edt_Password)
        okButton = findViewById(R.id.okButton)
        submit = findViewById(R.id.submit)
        // Needs to be set here because setCountryCode, onActivityResult and setToken all
        // dereference sessionManager with !!.
        sessionManager = SessionManager.getInstance(this)

        phoneNumber = findViewById<View>(R.id.phoneNumber) as EditText
        if (isMassChat) {
            btn_invitation = findViewById(R.id.btn_invitation)
        }

        edReferalCode = findViewById(R.id.ed_invitation_code)
        if (isTwitgo)
            edEmail = findViewById(R.id.etEmailId)

        tvTermsAndConditions_checkbox = findViewById(R.id.tvTermsAndConditions_checkbox)
        scroll_country = findViewById(R.id.scroll_country)
        code_fetch_layout = findViewById(R.id.code_fetch_layout)

        // Starts enabled. The watchers below then disable or enable it as the user types.
        okButton!!.isEnabled = true
        val res = applicationContext.resources

        country = res.getStringArray(R.array.country_list)
        codes = res.getStringArray(R.array.country_code)

        list = ArrayList()
        codelist = ArrayList()
        list!!.clear()
        codelist!!.clear()

        // The two resource arrays are treated as parallel: country[i] pairs with codes[i]. If
        // codes were shorter than country, the loop would throw.
        for (i in country.indices) {
            list!!.add(country[i])
            codelist!!.add(codes[i])
        }
        choseCountry!!.setOnClickListener(this)
        okButton!!.setOnClickListener(this)
        submit!!.setOnClickListener(this)
        this.checkAppUpdate()

        switchemailormobile!!.setOnClickListener { v -> onEmailTogglePressed(v) }

        imgShowPassword!!.setOnClickListener { v -> onPasswordVisibilityClick(v) }

        // Length rule for the email/username field. Three characters disable OK and grey it, five
        // enable it with the primary colour, and exactly four changes nothing, so the button keeps
        // its previous state.
        usernameoremail!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                val number = s.toString()
                if (number.length < 4) {
                    okButton!!.isEnabled = false
                    okButton!!.setBackgroundTintList(getResources().getColorStateList(R.color.grey_400))
                } else if (number.length > 4) {
                    okButton!!.isEnabled = true
                    okButton!!.setBackgroundTintList(getResources().getColorStateList(R.color.colorPrimaryDark))
                }
            }
        })

        // Same rule for the phone field with a threshold of 3. Two digits disable OK, four enable
        // it, and exactly three leave it as it was.
        phoneNumber!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                val number = s.toString()
                if (number.length < 3) {
                    okButton!!.isEnabled = false
                    okButton!!.setBackgroundTintList(getResources().getColorStateList(R.color.grey_400))
                } else if (number.length > 3) {
                    okButton!!.isEnabled = true
                    okButton!!.setBackgroundTintList(getResources().getColorStateList(R.color.colorPrimaryDark))
                }
            }
        })
    }

    /**
     * Switches edt_Password between masked (PasswordTransformationMethod) and plain text and swaps
     * the eye icon. Setting a transformation method moves the cursor, which is why the selection
     * is saved and restored around it.
     */
    fun onPasswordToggleClick(v: View) {
        if (!isCheckedPass) {
            isCheckedPass = true
            val selectionStart = edt_Password!!.selectionStart
            val selectionEnd = edt_Password!!.selectionEnd// remember the cursor location
            edt_Password!!.transformationMethod = PasswordTransformationMethod()
            edt_Password!!.setSelection(selectionStart, selectionEnd)// restore the cursor location
            imgShowPass!!.setImageDrawable(resources.getDrawable(R.drawable.ic_eye_white))
        } else {
            isCheckedPass = false
            val selectionStart = edt_Password!!.selectionStart
            val selectionEnd = edt_Password!!.selectionEnd// remember the cursor location
            edt_Password!!.transformationMethod = null
            edt_Password!!.setSelection(selectionStart, selectionEnd)// restore the cursor location
            imgShowPass!!.setImageDrawable(resources.getDrawable(R.drawable.ic_close_eye))
        }
    }

    /**
     * Same toggle as onPasswordToggleClick, but it acts on the confirm field and its own flag and
     * icon.
     */
    fun onConfirmPasswordToggleClick(v: View) {
        if (!isCheckedPassConfirm) {
            isCheckedPassConfirm = true
            val selectionStart = edt_confirmPassword!!.selectionStart
            val selectionEnd = edt_confirmPassword!!.selectionEnd// remember the cursor location
            edt_confirmPassword!!.transformationMethod = PasswordTransformationMethod()
            edt_confirmPassword!!.setSelection(selectionStart, selectionEnd)// restore the cursor location
            imgShowPassConfirm!!.setImageDrawable(resources.getDrawable(R.drawable.ic_eye_white))
        } else {
            isCheckedPassConfirm = false
            val selectionStart = edt_confirmPassword!!.selectionStart
            val selectionEnd = edt_confirmPassword!!.selectionEnd// remember the cursor location
            edt_confirmPassword!!.transformationMethod = null
            edt_confirmPassword!!.setSelection(selectionStart, selectionEnd)// restore the cursor location
            imgShowPassConfirm!!.setImageDrawable(resources.getDrawable(R.drawable.ic_close_eye))
        }
    }

    /**
     * Switches the input mode from the text link. It flips only when the visible layout agrees
     * with isShowEmail, clears the field it reveals, and relabels the link to offer the other
     * mode.
     */
    private fun onEmailTogglePressed (v: View) {
        if (isShowEmail) {
            if (linearusernameemail!!.visibility == View.VISIBLE) {
                isShowEmail = false
                linearusernameemail!!.visibility = View.GONE
                phone_layout!!.visibility = View.VISIBLE
                phoneNumber!!.setText("")
                switchemailormobile!!.text = "Use email or username instead"
            }
        } else if (!isShowEmail) {
            if (phone_layout!!.visibility == View.VISIBLE) {
                isShowEmail = true
                linearusernameemail!!.visibility = View.VISIBLE
                phone_layout!!.visibility = View.GONE
                usernameoremail!!.setText("")
                switchemailormobile!!.text = "Use phone number instead"
            }
        }
    }

    /**
     * Masks or unmasks edtpassword with the same save-and-restore of the cursor, but changes no
     * icon.
     */
    fun onPasswordVisibilityClick(v: View) {
        if (!isCheckedPassword) {
            isCheckedPassword = true
            val selectionStart = edtpassword!!.selectionStart
            val selectionEnd = edtpassword!!.selectionEnd// remember the cursor location
            edtpassword!!.transformationMethod = PasswordTransformationMethod()
            edtpassword!!.setSelection(selectionStart, selectionEnd)// restore the cursor location
        } else {
            isCheckedPassword = false
            val selectionStart = edtpassword!!.selectionStart
            val selectionEnd = edtpassword!!.selectionEnd // remember the cursor location
            edtpassword!!.transformationMethod = null
            edtpassword!!.setSelection(selectionStart, selectionEnd)// restore the cursor location
        }
    }

    private fun onTroubleLoginClick (v: View) {
        startActivity(Intent(this, ContactUsActivity::class.java))
    }

    /**
     * Opens the country chooser with request code selectedCountry. onCountryPickClick and the
     * selectCountry branch of onClick do the same.
     */
    fun onSelectCountryClick(v: View) {
        ActivityLauncher.launchChooseCountryScreen(this, selectedCountry)
    }



    fun onCountryPickClick(v: View) {
        ActivityLauncher.launchChooseCountryScreen(this, selectedCountry)
    }

    private fun onPermissionGranted() {

    }

    /**
     * Returns true, consuming the event, only for key code 6. Every other key passes on to the
     * field.
     */
    private fun onPhoneKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        return keyCode == 6
    }

    /**
     * Consumes the keyboard's Done action, so the editor's default handling of it does not run.
     */
    private fun onPhoneEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        return actionId == EditorInfo.IME_ACTION_DONE
    }

    fun callMainPoint() : Unit =
        runOnUiThread { }

    /**
     * Runs the update check on the UI thread, which is where the update manager is built and
     * started.
     */
    fun checkAppUpdate() {
        runOnUiThread { runAppUpdateCheck() }
    }

    /**
     * Builds an immediate-mode update manager with request code 1009 and this activity as handler.
     * Status changes come back through onInAppUpdateStatus, and a cancelled update flow returns to
     * onActivityResult with code 1009, where the check is started again.
     */
    private fun runAppUpdateCheck() {
        inAppUpdateManager =
            InAppUpdateManager.Builder(this, 1009)
                .resumeUpdates(true) // Resume the update, if the update was stalled
                .mode(AppConstants.AppUpdateType.IMMEDIATE)
                .snackBarMessage("An update has just been downloaded.")
                .snackBarAction("RESTART")
                .handler(this)
        inAppUpdateManager!!.checkForAppUpdate()
    }

    override fun onInAppUpdateError(code: Int, error: Throwable) {

    }

    /**
     * Once an update has finished downloading, this restarts the app from its launch intent with
     * CLEAR_TOP and closes this screen. A missing launch intent throws at the !! and is caught, so
     * nothing restarts.
     */
    override fun onInAppUpdateStatus(status: InAppUpdateStatus) {
        try {
            if (status.isDownloaded) {
                val packageManager = baseContext.packageManager
                val i1 = packageManager.getLaunchIntentForPackage(baseContext.packageName)
                i1!!.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(i1)
                finish()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns the dial code for the device's country, or "" when nothing matches. The country is
     * the SIM's ISO code upper-cased when a SIM counts as present, and the locale's country
     * otherwise.
     */
    fun getCountryZipCode(): String {
        val manager = getSystemService(TELEPHONY_SERVICE) as TelephonyManager
        var countryCodeValue = ""
        val countryCodeValue1: String = if (isSimSupport(mContext)) {
            manager.simCountryIso.uppercase()
        } else {
            Locale.getDefault().country
        }
        var loc: String = Locale.getDefault().isO3Country
        val rl = resources.getStringArray(R.array.CountryCodes)
        // Each CountryCodes entry is split on ",", field 1 is compared with the country after
        // trimming both sides, and field 0 is returned. For example, an entry "44,GB" with SIM ISO
        // "gb" returns "44". An entry with fewer than two fields throws.
        for (g in rl) {
            val gl = g.split(",").toTypedArray()
            loc = gl[1]
            if (loc.trim { it <= ' ' } == countryCodeValue1.trim { it <= ' ' }) {
                countryCodeValue = gl[0]
                break
            }
        }
        return countryCodeValue
    }

    /**
     * Every SIM state except SIM_STATE_ABSENT counts as present, including unknown or locked
     * states. In those states simCountryIso can be empty, so no entry matches and
     * getCountryZipCode returns "".
     */
    fun isSimSupport(context: Context?): Boolean {
        val tmgr = context!!.getSystemService(TELEPHONY_SERVICE) as TelephonyManager
        val SIM_STATE = tmgr.simState
        if (SIM_STATE != TelephonyManager.SIM_STATE_ABSENT) return true
        return false
    }

    /**
     * Three independent checks run in turn. A country pick updates the dial code, a cancelled
     * update (1009) restarts the update check, and an account pick (234) fills the email field.
     * RESULT_CANCELED never reaches the branches that read extras.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // RESULT_CANCELED skips the country branch, so a cancelled picker never reads the missing
        // extras.
        if (resultCode == RESULT_CANCELED) {
        } else if (requestCode == selectedCountry) {
            val message = data!!.getStringExtra("MESSAGE")
            code = data.getStringExtra("CODE")
            // Only dial code "263" turns on the all-zero phone filter. Both branches show the same
            // "  (+code)" label.
            if (code.equals("263", true)) {
                country_wise_filter = true
                choseCountry!!.text = "  (+$code)"
            } else {
                country_wise_filter = false
                choseCountry!!.text = "  (+$code)"
            }
            // SessionManager stores the code with a "+", for example "+263", while the code field
            // keeps it without one.
            sessionManager!!.setCountryCodeOfCurrentUser("+$code")
        }
        if (resultCode == RESULT_CANCELED) {
            if (requestCode == 1009) {
                //If the update is cancelled or fails,
                //you can request to start the update again.
                try {
                    inAppUpdateManager!!.checkForAppUpdate()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // Putting the account name into the field also fires its text watcher, which enables OK
        // when the name is longer than four characters.
        if (requestCode == 234 && resultCode == RESULT_OK) {
            val message = data!!.getStringExtra("authAccount")

            usernameoremail!!.setText(message)
        }
    }

    /**
     * Cancelling the previous toast first means quick repeated calls replace each other instead of
     * queueing.
     */
    fun showAToast(message: String?) {
        mToast?.cancel()

        mToast = Toast.makeText(this@ChangeProfilePassword, message, Toast.LENGTH_SHORT)
        mToast!!.show()
    }

    fun invitation_code(view: View?) {
        val intent = Intent(mContext, AddInvitationScreen::class.java)
        mContext!!.startActivity(intent)
    }

    /**
     * The checks below are independent ifs, not a chain, so a back tap finishes the activity and
     * then still runs the remaining comparisons. The two tab branches return early when switching
     * is locked.
     */
    override fun onClick(v: View) {

        if (v.id == R.id.iv_back_img) {
            finish()
        }
        if (v.id == R.id.selectCountry || v.id == R.id.countryDropDownMain) {
            ActivityLauncher.launchChooseCountryScreen(this, selectedCountry)
        }

        // Submit path. It first requires OTP verification, then validatePassword, then a security
        // token, and only then sends the confirm-password text to userUpdateResetPassword.
        if (v.id == R.id.submit) {
            if (verifyOTP) {
                if (validatePassword()) {
                    if (verifyDataModel != null && !verifyDataModel!!.payload.securityAuthToken.isNullOrEmpty()) {
                        userUpdateResetPassword(
                            edt_confirmPassword!!.getText().toString()
                        )
                    } else {
                        SnackbarHelper.setMessage(SnackbarHelper.setView(this@ChangeProfilePassword),
                            "Something went wrong, Please try later!")
                    }
                }
            } else {
                SnackbarHelper.setMessage(SnackbarHelper.setView(this@ChangeProfilePassword),
                    "Verify your emailId or mobile!")
            }


        }

        // OK path. It checks the network, then validates the email/username or the phone number
        // and dial code depending on isShowEmail. A valid input opens the confirmation dialog,
        // whose Yes answer starts sendingReq.
        if (v.id == R.id.okButton) {
            if (AppUtils.isNetworkAvailable(mContext)) {
                hideKeyboard()
                okButton!!.isEnabled = true

                // Validate email if email is used for registration
                if (isShowEmail) {
                    // The identifier is trimmed before every check here, so input made only of
                    // spaces counts as empty.
                    if (usernameoremail!!.text.toString().trim().length < 1) {
                        SnackbarHelper.setMessage(SnackbarHelper.setView(this@ChangeProfilePassword),
                            "Please enter emailId")
                        return
                    } else {

                        // A username (no "@") goes straight to confirmation. An address that fails
                        // the pattern shows a message instead of the confirmation dialog.
                        if (!usernameoremail!!.text.toString().trim().contains("@") || checkMailValid(
                                usernameoremail!!.text.toString().trim()
                            )
                        ) {
                            showConfirmAlert()
                        } else {
                            SnackbarHelper.setMessage(SnackbarHelper.setView(this@ChangeProfilePassword),
                                "Please enter valid emailId")
                        }
                    }
                }
                // Validate phone number if phone is used for registration
                else {
                    // "Code" and "" both mean no dial code has been picked yet, so the request is
                    // blocked until the chooser or setCountryCode supplies one.
                    if (code.equals("Code", true) || code.equals("", true)) {
                        SnackbarHelper.setMessage(SnackbarHelper.setView(this@ChangeProfilePassword),
                            getString(R.string.selectcontrycode))
                        okButton!!.isEnabled = true
                    } else if (phoneNumber!!.text.length > 0) {
                        if (PickzonAppUtils.checkvalidMobileNew(
                                phoneNumber!!, this
                            )
                        ) {
                            if (!isFire) {
                                // The field is rewritten with PickzonAppUtils.mobileActial before
                                // confirmation. The phone watchers therefore run again on the new
                                // text.
                                phoneNumber!!.setText(PickzonAppUtils.mobileActial(phoneNumber!!))
                                showConfirmAlert()
                            }
                        } else {
                            SnackbarHelper.setMessage(SnackbarHelper.setView(this@ChangeProfilePassword),
                                getString(R.string.invalidmobile))
                            okButton!!.isEnabled = true
                        }
                    } else {
                        SnackbarHelper.setMessage(SnackbarHelper.setView(this@ChangeProfilePassword),
                            getString(R.string.invalidmobile))
                        okButton!!.isEnabled = true
                    }
                }


            } else {
                SnackbarHelper.setMessage(SnackbarHelper.setView(this@ChangeProfilePassword),
                    getString(R.string.networkerror))
            }

        }

        // Tab switch to email. It is refused once the password section is visible. Otherwise it
        // restyles both tabs, sets isShowEmail, swaps the layouts and clears the email field.
        if (v.id == R.id.txtEmailTab) {
            if (linearpasswordmain!!.visibility==View.VISIBLE) {
                SnackbarHelper.setMessage(SnackbarHelper.setView(this@ChangeProfilePassword), "Unable to change")
                return
            }
            txtEmailTab!!.setBackgroundResource(R.drawable.round_blue_bg)
            txtEmailTab!!.setTextColor(Color.parseColor("#ffffff"))
            txtMobileTab!!.setBackgroundResource(0)
            txtMobileTab!!.setTextColor(resources.getColor(R.color.grey_500))
            isShowEmail = true
            linearusernameemail!!.visibility = View.VISIBLE
            phone_layout!!.visibility = View.GONE
            usernameoremail!!.setText("")
        } else if (v.id == R.id.txtMobileTab) {
            if (linearpasswordmain!!.visibility==View.VISIBLE) {
                SnackbarHelper.setMessage(SnackbarHelper.setView(this@ChangeProfilePassword), "Unable to change")
                return
            }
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

    /**
     * The setup order matters. mContext must be set before setCountryCode, because isSimSupport
     * dereferences it. initView must run before initData and setCountryCode, because they use
     * sessionManager, choseCountry and the phone field bound there.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_password)
        policyViewModel = AuthViewModel()
        MediaHelpers.setStatusBarTranslucentGreenWhite(true, this)
        mContext = this
        autoDetectOTP = AutoDetectOtpHelper(this)
        // hashCode is later passed with !! to forgotPassword and verifyEmailOtpForgot, so both
        // calls depend on this value being non-null.
        hashCode = AutoDetectOtpHelper.getHashCode(mContext)
        val tManager = this.getSystemService(TELEPHONY_SERVICE) as TelephonyManager

        extraViewModel = AccountViewModel()
        initView()
        initData()

        // Set country code
        setCountryCode()

        // Only builds flagged with CoreController.isRaad read a location at startup.
        // setCountryCode also forces the 966 dial code for them.
        if (CoreController.isRaad) {
            fetchLocation()
        }

        phoneNumber!!.setOnKeyListener { v: View?, keyCode: Int, event: KeyEvent? -> onPhoneKey(v, keyCode, event) }
        findViewById<TextView>(R.id.trobleInLogin).setOnClickListener { v -> onTroubleLoginClick(v) }
        // Prepares the BaseActivity progress dialog with the "sending OTP" text, not cancelable.
        initProgress(resources.getString(R.string.sendingOtp), false)
        phoneNumber!!.setOnEditorActionListener { v: TextView?, actionId: Int, event: KeyEvent? -> onPhoneEditorAction(v, actionId, event) }

        // Runs alongside the phone watcher from initView. Clearing the text re-runs all watchers
        // with "", which matches none of the zero strings, so the clear cannot loop. For example,
        // typing "00" under code 263 empties the field and shows an error.
        phoneNumber!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                val number = editable.toString()
                // Reject a number made only of zeros
                if (country_wise_filter) {
                    if (number.equals("0", true) ||
                        number.equals("00", true) ||
                        number.equals("000", true)
                    ) {
                        phoneNumber!!.setText("")
                        phoneNumber!!.error = "Enter valid Mobile Number"
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })

        // Both the arrow icon and the code layout open the same country chooser with request code
        // selectedCountry.
        scroll_country!!.setOnClickListener { v -> onSelectCountryClick(v) }
        code_fetch_layout!!.setOnClickListener { v -> onCountryPickClick(v) }
    }

    /**
     * Fills the dial code from the SIM or locale. For example, device country code "44" gives code
     * "44" and the label "  (+44)". isRaad builds then override it to "966". When no code is
     * found, code and the stored value are left untouched.
     */
    private fun setCountryCode() {
        val countryZipCode = getCountryZipCode()
        if (countryZipCode.isNotEmpty()) {
            code = countryZipCode
            choseCountry!!.text = "  (+$code)"
            if (CoreController.isRaad) {
                code = "966"
                choseCountry!!.text = "  (+$code)"
            }

            sessionManager!!.setCountryCodeOfCurrentUser("+$code")
        }
    }

    /**
     * Builds a non-cancelable Yes/No dialog asking to proceed with the OTP. The answer reaches
     * ChangeProfilePasswordDialogListener, which dismisses it and calls sendingReq on Yes.
     */
    private fun showConfirmAlert() {
        val alert: ConfirmDialog2 = ConfirmDialog2()
        alert.setMessage(getResources().getString(R.string.proceedwithotpmessage))
        alert.setPositiveButtonText("Yes")
        alert.setNegativeButtonText("No")
        alert.isCancelable = false
        alert.setCustomDialogCloseListener(
            ChangeProfilePasswordDialogListener(alert, this@ChangeProfilePassword)
        )

        alert.show(supportFragmentManager, "OTP Alert")
    }

    /**
     * First network step. It opens a non-cancelable loader, asks getNewHCreate using the stored
     * phone number of the current user, and hands the observed result to onPayloadReceived.
     */
    fun sendingReq() {
        LoaderUtils.loadDialog(this@ChangeProfilePassword,
            false,
            resources.getString(R.string.sendingOtp))
        // ViewModelProvider returns the same activity-scoped instance on every call, replacing the
        // plain instance created in onCreate.
        extraViewModel = ViewModelProvider(this)[AccountViewModel::class.java]
        extraViewModel!!.getNewHCreate(SessionManager.getInstance(this).phoneNumberOfCurrentUser)
            .observe(
            this) { it: PolicyModelResponse? -> onPayloadReceived(it) }
    }

    /**
     * Status 1 continues to call_Pas_To_Key with the received payload and keeps the loader open.
     * Any other status closes the loader. Exceptions are only logged.
     */
    private fun onPayloadReceived(it: PolicyModelResponse?) {
        try {
            if (it!!.status == 1) {
                call_Pas_To_Key(it)

            } else {
                LoaderUtils.cancel_dialog()
            }
        } catch (e: Exception) {
            Log.d("String", "value$e")
        }
    }

    /**
     * Second step. It sends the dial code, phone text, hashCode, isShowEmail, the trimmed
     * email/username and the policy payload to forgotPassword. Status 1 opens the OTP dialog, and
     * otherwise the server message, if any, is shown.
     */
    private fun call_Pas_To_Key(it: PolicyModelResponse) {
        extraViewModel = ViewModelProvider(this@ChangeProfilePassword)[AccountViewModel::class.java]
        extraViewModel!!.forgotPassword(code!!,
            phoneNumber!!.text.toString(),
            hashCode!!,
            isShowEmail, usernameoremail!!.text.toString().trim(), it)
            .observe(
            this@ChangeProfilePassword) { responseBody: ForgotOtpSendResponse? ->
                try {

                    // The loader from sendingReq is closed first, so it goes away whether the OTP
                    // dialog opens or a message is shown.
                    LoaderUtils.cancel_dialog()
                    if (responseBody!!.status == 1){
                                showDialog(responseBody)
                    }else{
                                if (responseBody.message != null){

                                    SnackbarHelper.setMessage(SnackbarHelper.setView(this@ChangeProfilePassword), responseBody.message)
                                }
                    }

                    }catch (e: java.lang.Exception){
                    // On any exception while handling the reply, the loader closes and OK is
                    // re-enabled so the user can retry.
                    LoaderUtils.cancel_dialog()
                    okButton!!.isEnabled = true
                    Log.d("String", "value" + e)
                }

            }
    }

    /**
     * Accepts any OTP shorter than 7 characters. For example, "123456" (6) is sent to
     * verifyEmailOtpData, while "1234567" only shows the invalid-OTP toast.
     */
    private fun onOtpSubmitClick(enterOtpEditText: EditText, responseBody:ForgotOtpSendResponse, dialog: Dialog,v: View) {
        if (enterOtpEditText.text.toString().length < 7) {
            verifyEmailOtpData(enterOtpEditText.text.toString(), responseBody, dialog)
        } else {
            Toast.makeText(this, getString(R.string.invalidOTP), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Makes usernameoremail clickable again and closes the OTP dialog without verifying.
     */
    private fun onOtpCancelClick(dialog: Dialog,v: View) {
        usernameoremail?.isClickable = true
        usernameoremail?.isClickable = true
        dialog.dismiss()
    }

    /**
     * Creates the shared GPSTracker lazily. Returns 0.0 when the tracker has no location, and
     * getLongitude follows the same rule.
     */
    fun getLatitude(): Double {
        var lat = 0.0
        if (gpsTracker == null) {
            gpsTracker = GPSTracker(this)
        }
        val location: Location? = gpsTracker!!.location
        if (location != null) {
            lat = gpsTracker!!.latitude
        }
        return lat
    }

    fun getLongitude(): Double {
        var lng = 0.0
        if (gpsTracker == null) {
            gpsTracker = GPSTracker(this)
        }
        val location: Location? = gpsTracker!!.location
        if (location != null) {
            lng = gpsTracker!!.longitude
        }
        return lng
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * A new intent carrying "reset" = "yes" puts its "phonenumber" extra into the phone field. Any
     * exception here, including one from the super call, is swallowed.
     */
    override fun onNewIntent(intent: Intent) {
        try {
            super.onNewIntent(intent)
            if (intent.getStringExtra("reset") != null) {
                Log.d("calll", "Yessss")
                if (intent.getStringExtra("reset") == "yes") {
                    val otp_sms = intent.getStringExtra("phonenumber")
                    phoneNumber!!.setText(otp_sms)
                }
            }
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * Only the first permission of the batch is examined. A denial records whether the system
     * would still show a rationale, and onPermissionResult then decides what follows.
     */
    override fun onRequestPermissionsResult(requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray) {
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

    private fun checkAndRequestPermissions() {
        myPermissionConstantsArrayList = ArrayList()
    }

    /**
     * Denied without a rationale means the system will not ask again, so the denied dialog is
     * shown. Denied with a rationale clears the flag and asks again for the same list. Not denied
     * goes to onPermissionGranted.
     */
    private fun onPermissionResult() {
        if (isDeninedRTPs) {
            if (!showRationaleRTPs) {
                PermissionDialogHelper.showPermissionDeniedDialog(this)
            } else {
                isDeninedRTPs = false
                PermissionHelper.checkPermission(this,
                    myPermissionConstantsArrayList,
                    REQUEST_CODE_PERMISSION_MULTIPLE)
            }
        } else {
            onPermissionGranted()
        }
    }

    /**
     * Stores the token with newlines removed. The SHA256 hash is taken from the original token,
     * before the newlines are removed, and its own newlines are then stripped. A null hash leaves
     * the stored hash unchanged.
     */
    fun setToken(SCLoginModel: UserProfile2) {
        if (SCLoginModel.token != null) {
            val tokenOriginal = SCLoginModel.token
            val tokenHash = AppUtils.SHA256(tokenOriginal)
            sessionManager!!.setUserSecurityToken(tokenOriginal.replace("\n", ""))
            if (tokenHash != null) {
                sessionManager!!.setUserSecurityTokenHash(tokenHash.replace("\n", ""))
            }
        }
    }

    /**
     * Shows a full-screen OTP dialog that cannot be dismissed by back or outside taps. Only its
     * submit and cancel texts close it or act on it, and submit carries the forgotPassword
     * response on to verification.
     */
    fun showDialog(responseBody: ForgotOtpSendResponse) {
        val dialog = Dialog(this, R.style.MyTimePickerDialogTheme)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!
            .setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setContentView(R.layout.dialog_otp_verify)
        val submitTextView = dialog.findViewById<View>(R.id.submitTextView) as TextView
        val cancelTextView = dialog.findViewById<View>(R.id.cancelTextView) as TextView
        val enterOtpEditText = dialog.findViewById<View>(R.id.enterOtpEditText) as EditText
        submitTextView.setOnClickListener { v -> onOtpSubmitClick(enterOtpEditText, responseBody, dialog, v) }
        cancelTextView.setOnClickListener { v -> onOtpCancelClick(dialog, v) }
        dialog.show()
    }

    /**
     * Third step. It opens a cancelable loader and sends the entered OTP with the same identifiers
     * and the forgotPassword response to verifyEmailOtpForgot. The result goes to
     * VerifyResultObserver together with the OTP dialog and this activity.
     */
    fun verifyEmailOtpData(otp: String,responseBody: ForgotOtpSendResponse, dialog:Dialog) {
        LoaderUtils.loadDialog(this@ChangeProfilePassword,
            true,
            resources.getString(R.string.please_wait_msg))

       var viewModel  = ViewModelProvider(this@ChangeProfilePassword).get(AccountViewModel::class.java)
        extraViewModel = viewModel

        viewModel.verifyEmailOtpForgot(code!!, phoneNumber!!.getText().toString(), hashCode!!, isShowEmail, usernameoremail!!.text.toString().trim(), otp, responseBody)?.observe(this, VerifyResultObserver(dialog,this))
    }

    /**
     * Checks run in order and stop at the first failure, each with its own snackbar: password
     * empty, confirm empty, format rejected by isValidPasswordFormat, then mismatch. Both fields
     * are trimmed first, so " abc12 " and "abc12" count as equal.
     */
    fun validatePassword(): Boolean {
        if (edt_Password!!.text.toString().trim { it <= ' ' }.length < 1) {
            SnackbarHelper.setMessage(SnackbarHelper.setView(this@ChangeProfilePassword),
                "Please enter password")
            return false
        }
        if (edt_confirmPassword!!.text.toString().trim { it <= ' ' }.length < 1) {
            SnackbarHelper.setMessage(SnackbarHelper.setView(this@ChangeProfilePassword),
                "Please enter confirm password")
            return false
        }
        if (!ApiRequestUtils.isValidPasswordFormat(edt_Password!!.getText().toString().trim { it <= ' ' })) {
            SnackbarHelper.setMessage(SnackbarHelper.setView(this@ChangeProfilePassword),
                "Password length should be minimum 5. Contains with one character and one digit.")
            return false
        }
        if (edt_Password!!.getText().toString().trim { it <= ' ' } != edt_confirmPassword!!.getText().toString().trim { it <= ' ' }) {
            SnackbarHelper.setMessage(SnackbarHelper.setView(this@ChangeProfilePassword),
                "Password and confirm password should be same")
            return false
        }
        if (edt_Password!!.getText().toString()
                .trim { it <= ' ' } == edt_confirmPassword!!.getText().toString()
                .trim { it <= ' ' }
        ) {
            return true
        }
        return false
    }



    /**
     * The parameter named otp receives the confirm-password text from onClick. It is sent with the
     * verified securityAuthToken. Status 1 closes the loader and the screen and then shows the
     * server message, while other statuses keep the screen open with the message.
     */
    fun userUpdateResetPassword( otp: String) {
        LoaderUtils.loadDialog(this@ChangeProfilePassword,
            true,
            resources.getString(R.string.please_wait_msg))
        extraViewModel = ViewModelProvider(this@ChangeProfilePassword)[AccountViewModel::class.java]
        extraViewModel!!.resetPassword(otp, verifyDataModel!!.payload.securityAuthToken!!)?.observe(
            this@ChangeProfilePassword) { ld: ErrorResponse? ->
                if (ld != null) {
                    try {
                        if (ld.status == 1) {
                            LoaderUtils.cancel_dialog()
                            finish()
                            Toast.makeText(this@ChangeProfilePassword, ld.message, Toast.LENGTH_SHORT).show()
                        } else {
                            LoaderUtils.cancel_dialog()
                            Toast.makeText(this@ChangeProfilePassword, ld.message, Toast.LENGTH_SHORT).show()
                        }
                    } catch (e: Exception) {
                        Log.d("String", "value$e")
                    }
                }
            }

    }

}

/**
 * Bridges ConfirmDialog2 answers back to the activity. Both buttons dismiss the dialog, and only
 * the positive one starts the OTP request.
 */
class ChangeProfilePasswordDialogListener(
    private val alert: ConfirmDialog2,
    private val activity: ChangeProfilePassword,
) : ConfirmDialog2.ConfirmDialogListener {

    override fun onPositiveButtonClick() {
        alert.dismiss()
        onDialogClick(true)
    }

    override fun onNegativeButtonClick() {
        alert.dismiss()
        onDialogClick(false)
    }

    /**
     * @param flag = true for postive click
     * flag = false for negative click
     */
    fun onDialogClick(flag: Boolean) {
        // OK is re-enabled on either answer. Yes additionally needs a network connection to start
        // sendingReq and shows the network error otherwise.
        activity.okButton!!.isEnabled = true
        if (flag) {
            if (AppUtils.isNetworkAvailable(activity)) {
                activity.sendingReq()
            } else {
                SnackbarHelper.setMessage(
                    SnackbarHelper.setView(activity),
                    activity.getString(R.string.networkerror)
                )
            }
        }
    }
}
