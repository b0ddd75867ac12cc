package com.chat.pickzon.app.new_ui.views.activitys

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.chat.pickzon.R
import com.chat.pickzon.app.CustomFontTextView.NewFontEditText
import com.chat.pickzon.app.new_ui.model_class.OTPSendModel
import com.chat.pickzon.app.new_ui.utils.MediaHelpers
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils
import com.chat.pickzon.app.new_ui.utils.TinyDB
import com.chat.pickzon.app.new_ui.viewModel.AccountViewModel
import com.chat.pickzon.app.new_ui.views.activitys.Job.activity.SearchEditorActionListener
import com.chat.pickzon.app.utils.AppLogger
import com.chat.pickzon.app.utils.AppUtils
import com.chat.pickzon.app.widget.AvnNextLTProDemiTextView
import com.chat.pickzon.app.widget.CircleImageView
import com.chat.pickzon.core.BaseActivity
import com.chat.pickzon.core.SessionManager
import com.chat.pickzon.core.model.UserProfile2
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.libraries.places.api.Places
import com.google.android.material.checkbox.MaterialCheckBox
import java.util.Calendar
import java.util.Locale
import java.util.regex.Pattern

@SuppressLint("UseRequireInsteadOfGet", "SetTextI18n")
class SignUpUserProcess : BaseActivity(), View.OnClickListener, GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener, CompoundButton.OnCheckedChangeListener {

    private val context: Context = this
    private var imgShowPass: ImageView? = null
    private var imgShowPassConfirm: ImageView? = null

    private var cover_image: ImageView? = null
    var choose_photo: CircleImageView? = null
    var cameraImageUri: Uri? = null
    var mcontext: Context? = null
    var mActivity: Activity? = null
    var profilename: EditText? = null
    var tvNext: Button? = null
    var iv_back: ImageView? = null
    var selectImage_profileInfo_layout: RelativeLayout? = null
    private var emailEditText: EditText? = null
    var edit_cover: LinearLayout? = null
    private var checkImageAvailable: ImageView? = null
    private var relreferal: RelativeLayout? = null
    private var tvTermsAndConditions: AvnNextLTProDemiTextView? = null
    private var sessionManager: SessionManager? = null
    private lateinit var tinyDB: TinyDB
    private var materialCheckBox: MaterialCheckBox? = null
    private var headline: NewFontEditText? = null
    var edt_Email: NewFontEditText? = null
    var verifyTextView: TextView? = null
    private var edt_Password: NewFontEditText? = null
    private var edt_confirmPassword: NewFontEditText? = null
    private var txtMobile: NewFontEditText? = null
    private var username: NewFontEditText? = null
    private var txtMobileNo: TextView? = null
    private var calendar: Calendar? = null
    private var year: Int = 0
    private var month: Int = 0
    private var day: Int = 0
    private var edtMale: TextView? = null
    private var edtFemale: TextView? = null
    private var edtOthers: TextView? = null
    private var edtDOB: NewFontEditText? = null
    private var edtreferral: NewFontEditText? = null
    private var extraViewModel: AccountViewModel? = null
    private var edtWork: NewFontEditText? = null
    private var edtlivesin: NewFontEditText? = null
    private var SCLoginModelPassed: UserProfile2? = null
    private var otpSendModel: OTPSendModel? = null
    private var isSocialProfile: Boolean = false
    private var mHandler: Handler? = null
    private var mCurrentUserId: String? = null
    private var nameEditText: EditText? = null
    private var error: TextView? = null
    private var msessionmanager: SessionManager? = null


    /**
     * These values belong to the class rather than to one screen, so they outlive a single
     * instance of this activity.
     */
    companion object {
        var check = 0
        var profile_picturesstring = ""
        private var check2 = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_signup_process)
        MediaHelpers.setStatusBarTranslucentWhiteBlack(true, this)
        // The isInitialized guard ensures Places is initialized only once per process, however
        // many times this screen is created.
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
        // The availability mark starts hidden and is shown only for social sign-ups further down.
        checkImageAvailable!!.visibility = View.GONE
        verifyTextView = findViewById(R.id.verifyTextView)
        // The verify link starts hidden and appears once the email field has text.
        verifyTextView!!.visibility = View.GONE

        edt_confirmPassword = findViewById(R.id.edt_confirmPassword)
        edt_Password = findViewById(R.id.edt_Password)
        imgShowPass =
            findViewById(R.id.imgShowPass)
        imgShowPassConfirm=
            findViewById(R.id.imgShowPassConfirm)
        imgShowPass!!.setOnClickListener {
            // check lives in the companion object, so the count is shared by every instance of
            // this screen and survives recreation within the process. An odd count shows the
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
        imgShowPassConfirm!!.setOnClickListener {
            // Same toggle as above for the confirm field, driven by its own counter check2 so the
            // two fields switch independently.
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
        // Whitespace in the inserted text is refused only when it lands at position 3. Returning
        // "" drops the insertion and returning null accepts it unchanged. For example, after "abc"
        // a space typed at index 3 is dropped, but one typed at index 5 is kept. LengthFilter then
        // caps the headline at 50 characters.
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

        edt_Email!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                val editorInput: String = editable.toString()

                // The verify link is visible exactly while the email field is non-empty and hides
                // again when the field is cleared.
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
        // Same whitespace rule as the headline filter, with usernames capped at 40 characters.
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
        // Calendar.add adjusts an invalid day, so on a leap day the limit falls on Feb 28 of the
        // non-leap year 14 years back.
        calendar!!.add(Calendar.YEAR, -14)
        // year, month and day keep that limit date. month is zero-based, so January is 0.
        year = calendar!!.get(Calendar.YEAR)
        month = calendar!!.get(Calendar.MONTH)
        day = calendar!!.get(Calendar.DAY_OF_MONTH)
        tvTermsAndConditions = findViewById(R.id.tvTermsAndConditions)

        edtMale = findViewById(R.id.edtmale)
        edtFemale = findViewById(R.id.edtfemale)
        edtOthers = findViewById(R.id.edtothers)
        // Clearing all three backgrounds means no gender starts out looking selected.
        edtMale!!.setBackgroundResource(0)
        edtFemale!!.setBackgroundResource(0)
        edtOthers!!.setBackgroundResource(0)
        edtMale!!.setOnClickListener(this)
        edtFemale!!.setOnClickListener(this)
        edtOthers!!.setOnClickListener(this)
        edtDOB = findViewById(R.id.edtDOB)
        // Not focusable, so a tap never raises the keyboard and goes to this activity's onClick
        // instead.
        edtDOB!!.setFocusable(false)
        edtDOB!!.setClickable(true)
        edtDOB!!.setOnClickListener(this)
        edtreferral = findViewById(R.id.edtreferral)
        extraViewModel = AccountViewModel()
        edtWork = findViewById(R.id.edtWork)
        edtWork!!.setLongClickable(false)
        // Same whitespace rule again, with the work field capped at 30 characters.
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
        // Same as the date field: taps are handled in onClick instead of opening the keyboard for
        // typing.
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
        if (intent.getStringExtra("from") != null) {
            // The match is case-sensitive. Only "yessocial" marks a social profile; "nosocial" or
            // any other value leaves it false.
            if (intent.getStringExtra("from").equals("yessocial", false)) {
                isSocialProfile = true
                checkImageAvailable!!.visibility = View.VISIBLE
            } else if (intent.getStringExtra("from").equals("nosocial", false)) {
                isSocialProfile = false
            } else {
                isSocialProfile = false
            }
            // The OTP model is saved only when a "from" extra is present. Without it, a received
            // otpSendModel is kept on this screen but not stored.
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
        // On recreation, the camera URI saved under "ImageUri" is restored so a capture that was
        // in progress can still be read. A fresh start uses an empty URI.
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
        iv_back!!.setOnClickListener {
            finish()
            overridePendingTransition(
                R.anim.enter_from_left,
                R.anim.exit_to_right
            )
        }
        msessionmanager = SessionManager.getInstance(this)
        nameEditText!!.setOnEditorActionListener(
            SearchEditorActionListener(this, 1)
        )

        profilename!!.setOnEditorActionListener(EditorActionListener(this, 0))

        if (emailEditText != null) {
            emailEditText!!.setOnEditorActionListener(EditorActionListener2(this, 0))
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
            email_verify_dailog()
        }

        choose_photo!!.setOnClickListener {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                // Dismiss any earlier picker first, so repeated taps never stack two dialogs.
                if (selectImageMode != null)
                    selectImageMode!!.dismiss()
                selectImageMode = SelectImageMode(
                    this,
                    false,
                    val1,
                    "",
                    null

                )
                selectImageMode!!.show()

            } else {
                AppUtils.askForPermission(this@SignUpUserProcess, false, val2)
            }


        }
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
                // Same single-dialog rule as the photo picker above.
                if (selectImageMode != null)
                    selectImageMode!!.dismiss()
                selectImageMode = SelectImageMode(
                    this,
                    false,
                    val1,
                    "",
                    null

                )
                selectImageMode!!.show()

            } else {
                AppUtils.askForPermission(this@SignUpUserProcess, false, val2)
            }

        }
        setrefercode()


        Log.e(
            "getnameOfCurrentUser",
            "getnameOfCurrentUser" + msessionmanager!!.getnameOfCurrentUser()
        )

        // The name is prefilled only when the session holds a non-empty value, so the field's hint
        // stays visible otherwise.
        if (msessionmanager!!.getnameOfCurrentUser() != null && msessionmanager!!.getnameOfCurrentUser().isNotEmpty())
            nameEditText!!.setText(msessionmanager!!.getnameOfCurrentUser())

        // The profile name is prefilled from the session under the same non-empty rule.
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

        val profilePic = AppUtils.getProfileFilePath(this)
        // A stored local profile picture is shown when present. The placeholder covers the time
        // until Glide finishes loading.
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

        // This runs last, so any field it sets overrides the session values written above.
        if (isSocialProfile) {
            setFormIfSocialLogin()
        }

    }





}
