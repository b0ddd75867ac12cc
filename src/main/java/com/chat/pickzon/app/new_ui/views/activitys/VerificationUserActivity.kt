/*
 * Collects identity-verification details (full name, father's name, birth date, an email confirmed
 * by a four-digit OTP, an optional mobile number, document type, profile category, social profile
 * link, and a camera photo plus document images) and submits them through SocialFeedRepository.
 * onCreate binds the views, routes every click to a static handler in the companion object, and
 * calls getVerifyData, whose observer pre-fills the fields, loads the three option lists and
 * closes the screen when a request already exists. The chooser dialogs store indexes in
 * doc_position, cat_position and social_position, which onSubmitClick reads later. verifyOTP and
 * the visibility of verifyMobile act as gates for submission, and the camera, gallery, crop,
 * name-change and mobile-OTP screens report back through onActivityResult by request code.
 */
package com.chat.pickzon.app.new_ui.views.activitys

import android.Manifest
import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.app.Dialog
import android.app.ProgressDialog
import android.content.ContentValues
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.StrictMode
import android.provider.MediaStore
import android.util.Log
import android.util.Patterns
import android.view.View
import android.view.Window
import android.widget.DatePicker
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.loader.content.CursorLoader

import com.airbnb.lottie.LottieAnimationView
import com.chat.pickzon.R
import com.chat.pickzon.app.activity.WebViewActivity
import com.chat.pickzon.app.new_ui.model_class.DocumentType
import com.chat.pickzon.app.new_ui.model_class.ErrorResponse
import com.chat.pickzon.app.new_ui.model_class.ProfileCategory
import com.chat.pickzon.app.new_ui.model_class.SocialProfile
import com.chat.pickzon.app.new_ui.model_class.VerifyProfileResponse
import com.chat.pickzon.app.new_ui.utils.AppUtils
import com.chat.pickzon.app.new_ui.utils.MediaHelpers
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils
import com.chat.pickzon.app.new_ui.utils.TinyDB
import com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository
import com.chat.pickzon.app.dialog.ImagePickerDialog
import com.chat.pickzon.app.utils.AppLogger
import com.chat.pickzon.core.BaseActivity
import com.chat.pickzon.core.SessionManager
import com.chat.pickzon.core.model.ImageLabel
import com.chat.pickzon.core.scimbohelperclass.ImageUtils
import com.soundcloud.android.crop.Crop
import com.soundcloud.android.crop.CropImageActivity

import de.hdodenhof.circleimageview.CircleImageView

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.regex.Pattern

class VerificationUserActivity : BaseActivity() {
    /**
     * Index into docTypeList of the confirmed document type. It stays 0 until the user confirms a
     * choice, so an untouched chooser submits the id of the first entry.
     */
    var doc_position = 0
    /**
     * Index into profileCategoryList, kept the same way as doc_position and read by onSubmitClick.
     */
    var cat_position = 0
    /**
     * Index into socialProfileList, kept the same way as doc_position and read by onSubmitClick.
     */
    var social_position = 0
    /**
     * Set to true when the first-time overlay is shown or the policy page is opened, and cleared
     * by onFirstTimeGotItClick.
     */
    var isAnimVisible = false
    /**
     * Null until getVerifyData's observer gets a status-1 answer. Until then getJobType shows no
     * dialog.
     */
    var docTypeList: ArrayList<DocumentType>? = null
    var profileCategoryList: ArrayList<ProfileCategory>? = null
    var socialProfileList: ArrayList<SocialProfile>? = null
    var edtMobile: TextView? = null
    var verifyMobile: ImageView? = null
    var edtPickzonId: EditText? = null
    var linearMobile: LinearLayout? = null
    var back_btn: ImageButton? = null
    var relFirstTime: RelativeLayout? = null
    var first_time_Image: LottieAnimationView? = null
    var chooseFileTextView: TextView? = null
    var chooseFileSecond: TextView? = null
    var person_imageView: CircleImageView? = null
    var progress_bar: ProgressBar? = null
    var verifyTextView: TextView? = null
    var submintTextView: TextView? = null
    /**
     * onSubmitClick refuses to continue while userPic or docPic is null, and passes both URIs
     * unchanged to saveVerifyUserData.
     */
    var userPic: Uri? = null
    var docPic: Uri? = null
    var doc1Bitmap: Bitmap? = null
    var doc2Bitmap: Bitmap? = null
    var verifyDataModel: VerifyProfileResponse? = null
    var feedsViewModel: SocialFeedRepository? = null
    private var msessionmanager: SessionManager? = null
    var document_type_spinner: EditText? = null
    var category_spinner: EditText? = null
    var fullNameView: EditText? = null
    var emailView: EditText? = null
    var fathername: EditText? = null
    var dobTextView: TextView? = null
    var linkView: EditText? = null
    var social_profile_spinner: EditText? = null
    var emailVerifyRelativeLayout: RelativeLayout? = null
    var progressDialog: ProgressDialog? = null
    /**
     * Becomes true when the server reports the email as already verified or the OTP check
     * succeeds. onSubmitClick rejects everything while it is false.
     */
    var verifyOTP: Boolean = false
    /**
     * The request codes (gallery 1, camera 2, CHANGE_UNAME 5, VerifyMobile 6, plus the library's
     * Crop.REQUEST_CROP) must stay distinct because onActivityResult dispatches on them. Codes 5
     * and 6 are handled in its else branch.
     */
    val REQUEST_CODE_CAMERA = 2
    val REQUEST_CODE_GALLERY = 1
    /**
     * Holds the MediaStore row created before the camera launches, which the camera writes into.
     * After a successful capture it is replaced by Uri.parse of that row's file path.
     */
    var cameraImageUri: Uri? = null
    var tinyDB: TinyDB? = null
    var img_info: ImageView? = null
    /**
     * Set to "user" by openCamera and to "doc" or "doc2" by openDialogImage before a picture is
     * taken.
     */
    var clickBy = ""
    private var cDay: Int = 0
    private var cMonth: Int = 0
    private var cYear: Int = 0
    /**
     * Holds the latest allowed birth date. It serves as the date picker's maximum, and year, month
     * and day are copied from it as the picker's start date.
     */
    private var calendar: Calendar? = null
    private val CHANGE_UNAME = 5
    private val VerifyMobile = 6

    /**
     * Recreated on each tap of the birth-date field, so it only holds the most recently opened
     * dialog.
     */
    var picker: DatePickerDialog? = null
    private var day: Int = 0
    private var eDay: Int = 0
    private var eYear: Int = 0
    private var eMonth: Int = 0
    private var month: Int = 0
    private var year: Int = 0
    /**
     * The order matters here. Views are bound before getVerifyData because its observer writes
     * into them. The chooser and id fields are made non-focusable so a tap opens a dialog instead
     * of the keyboard. The progress dialog shown here is dismissed only in the status-1 branch of
     * getVerifyData's observer.
     */
    @SuppressLint("WrongViewCast")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val actionBar = supportActionBar
        actionBar?.hide()
        MediaHelpers.setStatusBarTranslucent(false, this@VerificationUserActivity)

        setContentView(R.layout.activity_verification_user)
        feedsViewModel = SocialFeedRepository()
        msessionmanager = SessionManager.getInstance(this)
        // Uses the shared TinyDB from PickzonAppUtils when it returns one, and otherwise builds a
        // local instance. The first-time overlay flag below is read and written through it.
        tinyDB = PickzonAppUtils.getTinyDB(this) ?: TinyDB(this)
        first_time_Image = findViewById<LottieAnimationView>(R.id.first_time_Image);
        linearMobile = findViewById<LinearLayout>(R.id.linearMobile);
        // The mobile row stays hidden unless the server sends isMobileVerifyRequired == 1.
        // onSubmitClick checks the mobile only while this row is visible.
        linearMobile!!.visibility = View.GONE
        relFirstTime = findViewById<RelativeLayout>(R.id.relFirstTime);
        edtPickzonId = findViewById<EditText>(R.id.edtPickzonId)
        edtPickzonId!!.isFocusable = false;
        edtPickzonId!!.isClickable = true
        edtPickzonId!!.isLongClickable = false
        edtMobile = findViewById(R.id.edtMobile)
        verifyMobile = findViewById<ImageView>(R.id.verifyMobile)
        // The visibility of this tick doubles as the "mobile verified" flag: onSubmitClick blocks
        // submission while it is GONE and the mobile row is shown.
        verifyMobile!!.visibility = View.GONE
        relFirstTime!!.visibility = View.GONE
        emailView = findViewById<View>(R.id.emailTextView) as EditText
        fullNameView = findViewById<View>(R.id.fullNameTextView) as EditText
        fathername = findViewById<View>(R.id.fathername) as EditText
        fullNameView!!.isLongClickable = false
        fathername!!.isLongClickable = false
        MediaHelpers.setFilter(fullNameView!!, 40, true)
        MediaHelpers.setFilter(fathername!!, 40, true)
        linkView = findViewById<View>(R.id.linkTextView) as EditText
        img_info = findViewById<View>(R.id.img_info) as ImageView
        document_type_spinner = findViewById<View>(R.id.document_type_spinner) as EditText
        document_type_spinner!!.isFocusable = false;
        document_type_spinner!!.isClickable = true
        document_type_spinner!!.isLongClickable = false;
        document_type_spinner!!.setOnClickListener { onDocTypeClick(this, it) }
        category_spinner = findViewById<View>(R.id.category_spinner) as EditText
        category_spinner!!.isFocusable = false;
        category_spinner!!.isClickable = true;
        category_spinner!!.isLongClickable = false;
        category_spinner!!.setOnClickListener { onProfileCategoryClick(this, it) }
        social_profile_spinner = findViewById<View>(R.id.social_profile_spinner) as EditText
        social_profile_spinner!!.isFocusable = false;
        social_profile_spinner!!.isClickable = true
        social_profile_spinner!!.isLongClickable = false;
        social_profile_spinner!!.setOnClickListener { onSocialProfileClick(this, it) }
        dobTextView = findViewById<View>(R.id.dobTextView) as TextView
        person_imageView = findViewById<View>(R.id.person_imageView) as CircleImageView
        submintTextView = findViewById(R.id.submintTextView)
        chooseFileTextView = findViewById(R.id.chooseFileTextView)
        chooseFileSecond = findViewById(R.id.chooseFileSecond)
        back_btn = findViewById<View>(R.id.back_btn) as ImageButton
        verifyTextView = findViewById(R.id.verifyTextView)
        progress_bar = findViewById(R.id.progress_bar)
        emailVerifyRelativeLayout = findViewById(R.id.emailVerifyRelativeLayout)
        progressDialog = ProgressDialog(this)
        progressDialog!!.setMessage(getString(R.string.please_wait_msg))
        // If the server answers with a status other than 1, nothing in this class dismisses this
        // dialog.
        progressDialog!!.show()

        val cal: Calendar = Calendar.getInstance()
        cal.clear()
        cal.set(cYear, cMonth, cDay)
        calendar = Calendar.getInstance()
        // Latest selectable birth date: 14 years ago
        calendar!!.add(Calendar.YEAR, -14)
        // Calendar.MONTH is zero-based, and DatePickerDialog takes it in the same form, so no
        // adjustment is needed here.
        year = calendar!!.get(Calendar.YEAR)
        month = calendar!!.get(Calendar.MONTH)
        day = calendar!!.get(Calendar.DAY_OF_MONTH)
        // Starts the load only after every view field is bound, because the observer dereferences
        // edtMobile, verifyMobile, linearMobile and edtPickzonId with !!.
        getVerifyData()
        edtPickzonId!!.setOnClickListener {  onNameEditClick(this, it)}

        dobTextView?.setOnClickListener { onDobClick(this, it) }
        img_info!!.setOnClickListener { onPolicyClick(this, it) }

        // The overlay is shown only while the stored first-time flag is set, and
        // onFirstTimeGotItClick clears that flag for later visits.
        if (AppUtils.isVerificationFirstTimeAnim(tinyDB)) {
            relFirstTime!!.visibility = View.VISIBLE
            first_time_Image!!.setAnimation(R.raw.touchiconnew)
            isAnimVisible = true
        }
        relFirstTime!!.setOnClickListener { onFirstTimeGotItClick(this, it) }
        first_time_Image!!.setOnClickListener { onFirstTimeTapClick(this, it) }
        // Tapping the round photo goes straight to the camera when permission is granted. The
        // document buttons instead open a camera/gallery chooser.
        person_imageView?.setOnClickListener { onCameraClick(this, it) }
        submintTextView?.setOnClickListener { onSubmitClick(this, it) }
        chooseFileTextView?.setOnClickListener { onFirstDocClick(this, it) }
        chooseFileSecond?.setOnClickListener { onSecondDocClick(this, it) }
        back_btn?.setOnClickListener { onBackClick(this, it) }
        verifyTextView?.setOnClickListener { onEmailVerifyClick(this, it) }
        edtMobile?.setOnClickListener { onVerifyMobileClick(this, it) }
    }

    /**
     * Uses Android's EMAIL_ADDRESS pattern with matches(), so the whole string must match and
     * surrounding spaces make it fail.
     */
    private fun validEmail(email: String): Boolean {
        val emailPattern: Pattern = Patterns.EMAIL_ADDRESS
        return emailPattern.matcher(email).matches()
    }

    /**
     * Builds a name from the local time to the second, such as "CameraVideo_" followed by
     * yyyyMMdd_HHmmss and ".jpg". Two calls in the same second produce the same name.
     */
    private fun createCameraImageFileName(): String {
        val timeStamp = "" + SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        var imageFileName: String = "CameraVideo_" + timeStamp
        imageFileName = "$imageFileName.jpg"
        return imageFileName
    }

    /**
     * Saves the bitmap into the shared MediaStore images collection under a timestamped title,
     * then resolves the new row to a file-system path. A path string is returned, not a Uri.
     */
    private fun getImageUri(context: Context, inImage: Bitmap): String {
        val bytes = ByteArrayOutputStream()
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes)
        val path =
            MediaStore.Images.Media.insertImage(context.getContentResolver(), inImage, createCameraImageFileName(), null)
        return getRealPathFromURI(Uri.parse(path))
    }

    /**
     * Runs CursorLoader.loadInBackground directly on the calling thread and reads the DATA column
     * of the first row. It throws if the cursor is null or the column is missing.
     */
    private fun getRealPathFromURI(contentUri: Uri): String {
        val proj = arrayOf(MediaStore.Images.Media.DATA)
        val loader = CursorLoader(this, contentUri, proj, null, null, null)
        val cursor: Cursor? = loader.loadInBackground()
        val column_index: Int = cursor!!.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
        cursor.moveToFirst()
        val path: String = cursor.getString(column_index)
        cursor.close()
        return path
    }

    /**
     * Opens ChangePickZonId with the current name and id. The answer comes back in
     * onActivityResult under CHANGE_UNAME, as a boolean "name" extra plus a "pickzonid" string.
     */
    fun editUserName(name: String, userTickTokName: String) {
        val i = Intent(this, ChangePickZonId::class.java)
        i.putExtra("name", name)
        i.putExtra("type", "normal")
        i.putExtra("userTickTokName", userTickTokName)
        startActivityForResult(i, CHANGE_UNAME)
    }
   /**
    * Shows the document names with the first one preselected. A null or empty list shows nothing.
    * The OK button calls onDocTypeSelected, which reads the checked row, not the button index.
    */
   fun getJobType() {
        if (docTypeList != null) {
            if (docTypeList!!.size > 0) {
                val items =
                    arrayOfNulls<String>(docTypeList!!.size)
                for (i in docTypeList!!.indices) {
                    items[i] = docTypeList!![i].name
                }
                AlertDialog.Builder(this, R.style.MyTimePickerDialogTheme)
                    .setTitle("Choose Document")
                    .setSingleChoiceItems(items, 0, null)
                    .setPositiveButton(R.string.ok) { dialog, which -> onDocTypeSelected(this, dialog, which) }.show()
            }
        }
    }

    /**
     * Fetches the user's current verification record and fills the form from it. ViewModelProvider
     * returns the activity-scoped SocialFeedRepository, replacing the plain instance created in
     * onCreate.
     */
    fun getVerifyData() {
        verifyDataModel = VerifyProfileResponse()
        feedsViewModel =
            ViewModelProvider(this).get(SocialFeedRepository::class.java)
        val verifyProfileData = feedsViewModel!!.getVerifyUserData()
        if (verifyProfileData != null) {
            // Because this observer is bound to the activity's lifecycle, it only runs while the
            // screen is started, and every later emission repeats the whole fill.
            verifyProfileData.observe(this, object : Observer<VerifyProfileResponse?> {
                override fun onChanged(model: VerifyProfileResponse?) {
                    try {
                        if (model != null) {
                            progress_bar?.visibility = View.GONE
                            // Only status 1 fills the form. Any other non-null status only shows a
                            // toast.
                            if (model.status == 1) {
                                verifyDataModel = model
                                progressDialog?.dismiss()

                                val isRequested: Int?
                                isRequested = model.verifyProFilePayload.user.isRequested
                                if (isRequested != null) {
                                    // An existing request (isRequested == 1) shows the server
                                    // message and closes the screen.
                                    if (isRequested == 1) {
                                        model.errNum
                                        Toast.makeText(
                                            this@VerificationUserActivity,
                                            model.message.toString(),
                                            Toast.LENGTH_SHORT
                                        ).show()
                                        finish()
                                    }
                                }

                                val isEmailVerified: Int?
                                isEmailVerified = model.verifyProFilePayload.user.isEmailVerified
                                // An email that is already verified locks the email field and sets
                                // verifyOTP, so the submit gate passes without a new OTP.
                                if (isEmailVerified != null) {
                                    if (isEmailVerified == 1) {
                                        emailView?.isClickable = false
                                        emailView?.isEnabled = false
                                        verifyTextView?.isClickable = false
                                        verifyTextView?.text = getString(R.string.verified_text)
                                        verifyOTP = true
                                        verifyTextView?.setTextColor(resources.getColor(R.color.colorPrimaryDark))
                                    }
                                }

                                val isMobileVerified: Int?
                                isMobileVerified = model.verifyProFilePayload.user.isMobileVerified
                                if (isMobileVerified != null) {
                                    // A mobile that is already verified shows the tick, which
                                    // satisfies the mobile check in onSubmitClick.
                                    if (isMobileVerified == 1) {
                                        edtMobile?.isClickable = false
                                        edtMobile?.isEnabled = false
                                        verifyMobile!!.visibility = View.VISIBLE

                                    }
                                }

                                val isMobileVerifyRequired: Int?
                                isMobileVerifyRequired = model.verifyProFilePayload.user.isMobileVerifyRequired
                                if (isMobileVerifyRequired != null) {
                                    if (isMobileVerifyRequired == 1) {
                                        linearMobile!!.visibility = View.VISIBLE
                                    }
                                }

                                val msisdn: String?
                                msisdn = model.verifyProFilePayload.user.msisdn
                                // A missing or empty msisdn falls back to the phone number in the
                                // session, if that is non-empty. Otherwise the field keeps its
                                // current text.
                                if (msisdn == null || msisdn.length == 0) {
                                    if (msessionmanager!!.phoneNumberOfCurrentUser != null && msessionmanager!!.phoneNumberOfCurrentUser.length != 0) {
                                        edtMobile!!.text = msessionmanager!!.phoneNumberOfCurrentUser
                                    }
                                } else {
                                    edtMobile!!.text = model.verifyProFilePayload.user.msisdn
                                }

                                val fullName: String?
                                fullName = model.verifyProFilePayload.user.fullName
                                fullNameView?.setText(fullName)

                                val dob: String?
                                dob = model.verifyProFilePayload.user.dob
                                dobTextView?.setText(dob)

                                val email: String?
                                email = model.verifyProFilePayload.user.email
                                emailView?.setText(email)

                                // The PickZon id comes from the session's tiktokname, not from the
                                // server payload.
                                if (msessionmanager!!.tiktokname != null && msessionmanager!!.tiktokname.length != 0) {
                                    edtPickzonId!!.setText(msessionmanager!!.tiktokname)
                                }

                                // The lists are rebuilt on every emission, so a repeated answer
                                // replaces the options. Positions stored from earlier choices are
                                // not reset.
                                profileCategoryList = ArrayList()
                                docTypeList = ArrayList()
                                socialProfileList = ArrayList()

                                profileCategoryList?.addAll(model.verifyProFilePayload.profileCategory)
                                docTypeList?.addAll(model.verifyProFilePayload.documentType)
                                val items =
                                    arrayOfNulls<String>(docTypeList!!.size)

                                socialProfileList?.addAll(model.verifyProFilePayload.socialProfile)
                            } else {
                                Toast.makeText(this@VerificationUserActivity, "", Toast.LENGTH_SHORT).show()
                            }
                        }
                    } catch (e: Exception) {
                        // Any exception while filling hides the progress bar and logs it. Fields
                        // already filled keep their values.
                        progress_bar?.visibility = View.GONE
                        Log.e("value", "String", e)
                    }
                }

            })
        }
    }

    /**
     * Launches the camera for the profile photo. When SDK_INT is above M, the VM policy is
     * replaced with an empty StrictMode policy before launch.
     */
    fun openCamera() {
        val currentapiVersion: Int = Build.VERSION.SDK_INT
        if (currentapiVersion > Build.VERSION_CODES.M) {
            StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())
        }
        clickBy = "user"
        val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (currentapiVersion < Build.VERSION_CODES.N) {
            val photo =
                File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), createCameraImageFileName())
        } else {
            val photo =
                File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), createCameraImageFileName())
        }
        val values = ContentValues()
        values.put(MediaStore.Images.Media.TITLE, "New Picture")
        values.put(MediaStore.Images.Media.DESCRIPTION, "From your Camera")
        // Inserts an empty image row first, so the camera app has a content URI to write into.
        // onActivityResult reads the photo back through cameraImageUri.
        cameraImageUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri)
        captureIntent.putExtra("android.intent.extras.CAMERA_FACING", 1)
        startActivityForResult(captureIntent, REQUEST_CODE_CAMERA)
    }

    /**
     * Dispatches on the request code. Camera and crop results decode the image and pass it to
     * PickzonAppUtils.checkValidImageBitmap with a callback object. Gallery results go to cropping
     * first. Name and mobile results update their fields.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            REQUEST_CODE_CAMERA -> if (resultCode == RESULT_OK) {
                // Resolves the camera's MediaStore row to a path, decodes it as ARGB_8888, and
                // aligns it with ImageUtils.getAlignedBitmap using that path. The result is
                // wrapped in a Ref.ObjectRef for AlignedBitmapCallback.
                val fileUri: String = getRealPathFromURI(cameraImageUri!!)
                val compressedImagePath: String = fileUri
                AppLogger.d("printDataat", compressedImagePath)
                cameraImageUri = Uri.parse(compressedImagePath)
                val options = BitmapFactory.Options()
                options.inPreferredConfig = Bitmap.Config.ARGB_8888
                val bitmap: Bitmap? = BitmapFactory.decodeFile(compressedImagePath, options)
                val alignedBitmap: Bitmap = ImageUtils.getAlignedBitmap(bitmap, compressedImagePath)
                PickzonAppUtils.checkValidImageBitmap(
                    this
                    , alignedBitmap,
                    AlignedBitmapCallback(this, kotlin.jvm.internal.Ref.ObjectRef<Bitmap?>().also { it.element = alignedBitmap })
                )
            } else if (resultCode != RESULT_CANCELED) {
                Toast.makeText(this, "Sorry! Failed to capture image", Toast.LENGTH_SHORT).show()
            }
            Crop.REQUEST_CROP -> if (resultCode == RESULT_OK) {
                // MediaStore.EXTRA_OUTPUT is the key "output", the same key beginCrop used to hand
                // the target file to the crop screen, so this reads back that file's URI.
                val croppedImageUri = data!!.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
                val croppedImagePath = croppedImageUri.path
                try {
                    val croppedBitmap =
                        BitmapFactory.decodeFile(croppedImagePath, BitmapFactory.Options().apply {
                            inPreferredConfig = Bitmap.Config.ARGB_8888
                        })

                    // Get the aligned bitmap
                    val alignedBitmap: Bitmap = ImageUtils.getAlignedBitmap(croppedBitmap, croppedImagePath)

                    // Check if there's a valid image bitmap
                    PickzonAppUtils.checkValidImageBitmap(
                        this,
                        alignedBitmap,
                        UriBitmapCallback(this, croppedImageUri, alignedBitmap)
                    )
                } catch (e: IOException) {
                    AppLogger.e("ActionBarActivity", "", e)
                }
            }
            // A gallery pick never goes straight to the form. It is cropped first and then returns
            // under Crop.REQUEST_CROP.
            REQUEST_CODE_GALLERY ->
                if (resultCode == RESULT_OK)
                    if (data != null) {
                        beginCrop(data.data)
                    }
            else -> if (resultCode == RESULT_OK && requestCode == CHANGE_UNAME) {
                try {
                    if (data!!.getBooleanExtra("name", false)) {
                        val userTickTokName = data.getStringExtra("pickzonid")

                        runOnUiThread { setPickzonIdText(this, userTickTokName) }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }


            } else if (resultCode == RESULT_OK && requestCode == VerifyMobile) {
                try {
                    if (data!!.getBooleanExtra("isVerified", false)) {
                        val mobile = data.getStringExtra("mobile")
                        runOnUiThread { showVerifiedMobile(this, mobile) }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
    /**
     * Names the crop target in cacheDir with a timestamp and no extension, passes it as "output",
     * and starts CropImageActivity directly so the result returns under Crop.REQUEST_CROP.
     */
    private fun beginCrop(source: Uri?) {
        val croppedFile = File(
            cacheDir,
            "cropped" + SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        )
        val intent = Intent().apply {
            data = source
            putExtra("output", Uri.fromFile(croppedFile))
            setClass(this@VerificationUserActivity, CropImageActivity::class.java)
        }
        startActivityForResult(intent, Crop.REQUEST_CROP)
    }

/**
 * Places sb to the right of mb on one canvas. Width is the sum of both widths and height is mb's
 * height, so a taller sb is cut off. For example, mb 800x600 and sb 400x900 give a 1200x600 image
 * with sb drawn at x=800 and its bottom 300 rows lost. The result is saved through getImageUri and
 * its path is returned.
 */
fun MergeTwoImage(mb: Bitmap, sb: Bitmap): String {
    val result = Bitmap.createBitmap(
        mb.width + sb.width,
        mb.height,
        mb.config
    )
    val canvas = Canvas(result)
    canvas.drawBitmap(mb, 0f, 0f, null)
    canvas.drawBitmap(
        sb,
        mb.width.toFloat(),
        0f,
        null
    )
    AppLogger.d("found Merging start")

    return getImageUri(this@VerificationUserActivity, result)
}

    /**
     * Checks only CAMERA, yet the document buttons also depend on it before offering a gallery
     * pick.
     */
    private fun checkPermission(): Boolean {
        val result =
            ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.CAMERA)
        return result == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Reports whether WRITE_EXTERNAL_STORAGE is granted, using the application context.
     */
    private fun checkPermissionStorage(): Boolean {
        val result = ContextCompat.checkSelfPermission(
            applicationContext,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        return result == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Asks for storage and camera in one prompt under request code 1000. The tapped action does
     * not continue by itself, so the user has to tap again after granting.
     */
    private fun requestPermissionNew() {
        ActivityCompat.requestPermissions(
            this, arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
            ), 1000
        )

    }

    /**
     * Same CAMERA check as checkPermission, made with the activity as context.
     */
    private fun checkCameraPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
    }

  /**
   * Records which picture the user is choosing in clickBy, then offers two entries. Their order
   * (camera at 0, gallery at 1) must match the positions handled in onImageSourceSelected.
   */
  fun openDialogImage(type: String) {
        clickBy = type
        val labelsList = ArrayList<ImageLabel>()
        val camera = ImageLabel()
        camera.setImageResource(R.drawable.blue_camera)
        camera.setLabelText("Take Image From Camera")
        labelsList.add(camera)
        val gallery = ImageLabel()
        gallery.setImageResource(R.drawable.gallery)
        gallery.setLabelText("Add Image From Gallery")
        labelsList.add(gallery)
        val dialog = ImagePickerDialog()
        dialog.setTitleText("Profile Picture")
        dialog.setNegativeButtonText("Cancel")
        dialog.setLabelsList(labelsList)

        dialog.setDialogItemClickListener { position -> onImageSourceSelected(this, dialog, position) }

        dialog.show(supportFragmentManager, "Profile Pic")
    }

    /**
     * Works like getJobType for profile categories, with the first entry preselected and
     * onProfileCategorySelected reading the checked row.
     */
    fun profileCategory() {
        if (profileCategoryList != null) {
            if (profileCategoryList!!.size > 0) {
                val items =
                    arrayOfNulls<String>(profileCategoryList!!.size)
                for (i in profileCategoryList!!.indices) {
                    items[i] = profileCategoryList!![i].name
                }
                AlertDialog.Builder(this, R.style.MyTimePickerDialogTheme)
                    .setTitle("Choose Profile Type")
                    .setSingleChoiceItems(items, 0, null)
                    .setPositiveButton(R.string.ok) { dialog, which -> onProfileCategorySelected(this, dialog, which) }.show()
            }
        }
    }

    /**
     * Asks the server to email an OTP. On status 1 the server message is shown and the OTP dialog
     * opens. Any other status only shows the message. A null model leaves the progress bar
     * visible.
     */
    fun sendEmailOtpData(email: String) {
        progress_bar?.visibility = View.VISIBLE
        feedsViewModel =
            ViewModelProvider(this).get(SocialFeedRepository::class.java)
        val verifyProfileData = feedsViewModel!!.emailSendOtpData(email)
        if (verifyProfileData != null) {
            verifyProfileData.observe(this, object : Observer<ErrorResponse?> {
                override fun onChanged(model: ErrorResponse?) {
                    try {
                        if (model != null) {
                            progress_bar?.visibility = View.GONE
                            if (model.status == 1) {
                                Toast.makeText(
                                    this@VerificationUserActivity,
                                    model.message, Toast.LENGTH_SHORT
                                ).show()
                                showDialog()
                            } else {
                                Toast.makeText(
                                    this@VerificationUserActivity,
                                    model.message, Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    } catch (e: Exception) {
                        progress_bar?.visibility = View.GONE
                        Log.e("value", "String", e)
                    }
                }
            })
        }
    }

    /**
     * The dialog cannot be cancelled with back or an outside tap, so only its submit and cancel
     * buttons close it.
     */
    fun showDialog() {
        val dialog = Dialog(this, R.style.MyTimePickerDialogTheme)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.verify_otp_dialog)
        val submitTextView = dialog.findViewById<View>(R.id.submitTextView) as TextView
        val cancelTextView = dialog.findViewById<View>(R.id.cancelTextView) as TextView
        val enterOtpEditText = dialog.findViewById<View>(R.id.enterOtpEditText) as EditText
        submitTextView.setOnClickListener { onOtpSubmitClick(enterOtpEditText,this,dialog,it) }

        cancelTextView.setOnClickListener { onOtpCancelClick(this,dialog,it) }
        dialog.show()
    }

    /**
     * Works like getJobType for social profiles, with onSocialProfileSelected storing the checked
     * row.
     */
    fun socialProfile() {
        if (socialProfileList != null) {
            if (socialProfileList!!.size > 0) {
                val items = arrayOfNulls<String>(
                    socialProfileList!!.size
                )
                for (i in socialProfileList!!.indices) {
                    items[i] = socialProfileList!![i].name
                }
                AlertDialog.Builder(this, R.style.MyTimePickerDialogTheme)
                    .setTitle("Social Profile")
                    .setSingleChoiceItems(items, 0, null)
                    .setPositiveButton(R.string.ok) { dialog, which -> onSocialProfileSelected(this, dialog, which) }.show()
            }
        }
    }



    /**
     * Sends the OTP entered in the dialog. On status 1 it sets verifyOTP and locks the email
     * controls the same way getVerifyData does for an already-verified email.
     */
    fun verifyEmailOtpData(otp: String) {
        progress_bar?.visibility = View.VISIBLE
        feedsViewModel =
            ViewModelProvider(this).get(SocialFeedRepository::class.java)
        val emailData = feedsViewModel!!.verifyEmailOtpData(otp)
        if (emailData != null) {
            emailData.observe(this, object : Observer<ErrorResponse?> {
                override fun onChanged(model: ErrorResponse?) {
                    try {
                        if (model != null) {
                            if (model.status == 1) {
                                verifyOTP = true
                                emailView?.isClickable = false
                                emailView?.isEnabled = false
                                verifyTextView?.isClickable = false
                                verifyTextView?.text = getString(R.string.verified_text)
                                verifyTextView?.setTextColor(resources.getColor(R.color.colorPrimaryDark))
                                Toast.makeText(
                                    this@VerificationUserActivity,
                                    model.message, Toast.LENGTH_SHORT
                                ).show()
                            } else {
                                Toast.makeText(
                                    this@VerificationUserActivity,
                                    model.message, Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                        // Here the progress bar is hidden even when the model is null, unlike in
                        // sendEmailOtpData.
                        progress_bar?.visibility = View.GONE
                    } catch (e: Exception) {
                        progress_bar?.visibility = View.GONE
                        Log.e("value", "String", e)
                    }
                }
            })
        }
    }
    /**
     * The click and result handlers live here as static functions that take the activity
     * explicitly. Being inside the class, they can reach its private members such as
     * msessionmanager and checkPermission.
     */
    companion object {
        @JvmStatic
        fun showVerifiedMobile(activity: VerificationUserActivity, s: String?) {
            activity.edtMobile!!.text = s
            activity.edtMobile?.isClickable = false
            activity.edtMobile?.isEnabled = false
            activity.verifyMobile!!.visibility = View.VISIBLE
        }
        @JvmStatic
        fun onDocTypeClick(activity: VerificationUserActivity, view: View) {
            activity.getJobType()
        }

        @JvmStatic
        fun onVerifyMobileClick(activity: VerificationUserActivity, view: View) {
            // Opens OTPVerifyNew in return mode. It must report back under VerifyMobile with
            // "isVerified" and "mobile" extras for onActivityResult to update the field.
            val intent = Intent(activity, OTPVerifyNew::class.java)
            intent.putExtra("requestType", "0")
            intent.putExtra("isReturn", true)
            activity.startActivityForResult(intent, activity.VerifyMobile)
        }
        @JvmStatic
        fun onPolicyClick(activity: VerificationUserActivity, view: View) {
            activity.isAnimVisible = true
            val webIntent = Intent(activity, WebViewActivity::class.java);
            webIntent.putExtra("url", "https://www.socialapp.example/app-user-green-badge-policy");
            webIntent.putExtra("pageTitle", "User Verification");
            activity.startActivity(webIntent)
        }
        @JvmStatic
        fun onSecondDocClick(activity: VerificationUserActivity, view: View) {
            if (activity.checkPermission()) {
                activity.openDialogImage("doc2")
            } else {
                activity.requestPermissionNew()
            }
        }
        @JvmStatic
        fun onProfileCategoryClick(activity: VerificationUserActivity, view: View) {
            activity.profileCategory()
        }
        @JvmStatic
        fun onSubmitClick(activity: VerificationUserActivity, view: View) {
            if (!activity.verifyOTP) {
                Toast.makeText(
                    activity.applicationContext,
                    activity.getString(R.string.otp_verify_error),
                    Toast.LENGTH_SHORT
                ).show()
            } else if (activity.fullNameView?.text.toString().equals("")) {
                Toast.makeText(
                    activity.applicationContext,
                    activity.getString(R.string.full_name_error),
                    Toast.LENGTH_SHORT
                ).show()
            } else if (activity.fathername?.text.toString().equals("")) {
                Toast.makeText(
                    activity.applicationContext,
                    "Please enter father name",
                    Toast.LENGTH_SHORT
                ).show()
            } else if (activity.dobTextView?.text.toString().equals("")) {
                Toast.makeText(
                    activity.applicationContext,
                    activity.getString(R.string.dob_error),
                    Toast.LENGTH_SHORT
                ).show()
            } else if (activity.emailView?.text.toString().equals("")) {
                Toast.makeText(
                    activity.applicationContext,
                    activity.getString(R.string.enter_mailid_label),
                    Toast.LENGTH_SHORT
                ).show()
            } else if (activity.userPic == null) {
                Toast.makeText(
                    activity.applicationContext,
                    activity.getString(R.string.upload_profile_pic_error),
                    Toast.LENGTH_SHORT
                ).show()
            } else if (activity.docPic == null) {
                Toast.makeText(
                    activity.applicationContext,
                    activity.getString(R.string.upload_doc_error),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                // The mobile is checked only when the mobile row is visible. It must be non-empty
                // and show the verified tick, and both failures show the same message.
                if (activity.linearMobile!!.getVisibility() === View.VISIBLE) {
                    if (activity.edtMobile?.text.toString().equals("")) {
                        Toast.makeText(
                            activity.applicationContext,
                            activity.getString(R.string.enter_mobile_label),
                            Toast.LENGTH_SHORT
                        ).show()
                        return
                    } else {
                        if (activity.verifyMobile!!.getVisibility() === View.GONE) {
                            Toast.makeText(
                                activity.applicationContext,
                                activity.getString(R.string.enter_mobile_label),
                                Toast.LENGTH_SHORT
                            ).show()
                            return
                        }
                    }
                }
                // Submit is disabled and the progress dialog is shown before the request, so a
                // second tap cannot start a second upload.
                activity.submintTextView!!.isClickable = false
                activity.progressDialog?.show()
                var documentType: String? = null
                // Each id is read from the stored position in its list. A null list leaves the id
                // null, and toString then sends the text "null" as that part.
                if (activity.docTypeList != null && activity.docTypeList!![activity.doc_position] != null) {
                    documentType = activity.docTypeList!![activity.doc_position].id
                }
                var profileCategory: String? = null
                if (activity.profileCategoryList != null && activity.profileCategoryList!![activity.cat_position] != null) {
                    profileCategory = activity.profileCategoryList!![activity.cat_position].id
                }
                var socialProfileId: String? = null
                if (activity.socialProfileList != null && activity.socialProfileList!![activity.social_position] != null) {
                    socialProfileId = activity.socialProfileList!![activity.social_position].id
                }
                // Every text value is wrapped as a text/plain RequestBody for the multipart
                // upload, while the two image URIs are passed unwrapped.
                val profilename =
                    activity.fullNameView?.text.toString().toRequestBody("text/plain".toMediaTypeOrNull())
                val fathername_parameter =
                    activity.fathername?.text.toString().toRequestBody(
                        "text/plain".toMediaTypeOrNull()
                    )
                val profileDob =
                    activity.dobTextView?.text.toString().toRequestBody("text/plain".toMediaTypeOrNull())
                val documentTypeId =
                    documentType.toString().toRequestBody("text/plain".toMediaTypeOrNull())

                val category_id = profileCategory.toString().toRequestBody("text/plain".toMediaTypeOrNull())
                val profileType = activity.emailView?.text.toString().toRequestBody("text/plain".toMediaTypeOrNull())
                val emailId = socialProfileId.toString().toRequestBody("text/plain".toMediaTypeOrNull())
                val socialProfile = activity.linkView?.text.toString().toRequestBody(
                    "text/plain".toMediaTypeOrNull()
                )
                var data: LiveData<ErrorResponse>? = null
                // Fetches the activity-scoped repository again and hands the result LiveData to
                // SubmitResultObserver, which receives the activity.
                activity.feedsViewModel = ViewModelProvider(activity).get(SocialFeedRepository::class.java)
                data = activity.feedsViewModel!!.saveVerifyUserData(
                    profilename,
                    profileDob,
                    documentTypeId,
                    category_id,
                    profileType,
                    emailId,
                    socialProfile,
                    activity.userPic,
                    activity.docPic,
                    fathername_parameter
                )
                data?.observe(activity, SubmitResultObserver(activity))
            }
        }
        @JvmStatic
        fun onNameEditClick(activity: VerificationUserActivity, view: View) {
            val name = activity.fullNameView?.text.toString()
            val pickzon_id = activity.msessionmanager!!.tiktokname
            activity.editUserName(name, pickzon_id)
        }
        @JvmStatic
        fun onFirstTimeTapClick(activity: VerificationUserActivity, view: View) {
            activity.relFirstTime!!.performClick()
        }
        @JvmStatic
        fun onCameraClick(activity: VerificationUserActivity, view: View) {
            if (activity.checkPermission()) {
               activity. openCamera();
            } else {
                activity.requestPermissionNew();
            }
        }
        @JvmStatic
        fun onDobClick(activity: VerificationUserActivity, view: View) {
            activity.picker = DatePickerDialog(activity, R.style.MyTimePickerDialogTheme,
                DatePickerDialog.OnDateSetListener { picker, year, month, day -> onDatePicked(activity, picker, year, month, day) },
                activity.year, activity.month, activity.day)
            activity.picker!!.datePicker.maxDate = activity.calendar!!.timeInMillis
            activity.picker!!.show()
        }
        @JvmStatic
        fun onDatePicked(activity: VerificationUserActivity, view: DatePicker, year: Int, month: Int, day: Int) {
            activity.dobTextView?.text = (month + 1).toString() + "-" + day + "-" + year
            activity.dobTextView?.contentDescription = (month + 1).toString() + "-" + day + "-" + year
        }
        @JvmStatic
        fun onFirstTimeGotItClick(activity: VerificationUserActivity, view: View) {
            activity.relFirstTime!!.setVisibility(View.GONE)
            activity.isAnimVisible = false
            AppUtils.setVerificationFirstTimeAnim(activity.tinyDB, false)
            val webIntent = Intent(activity, WebViewActivity::class.java);
            webIntent.putExtra("url", "https://www.socialapp.example/app-user-green-badge-policy");
            webIntent.putExtra("pageTitle", "User Verification");
            activity.startActivity(webIntent)
        }
        @JvmStatic
        fun onImageSourceSelected(activity: VerificationUserActivity, dialog: ImagePickerDialog, position: Int) {
            when (position) {
                0 -> {
                    if (!activity.checkCameraPermission()) {
                        dialog.dismiss()
                        return
                    }
                    val currentapiVersion: Int = Build.VERSION.SDK_INT
                    if (currentapiVersion > Build.VERSION_CODES.M) {
                        StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())
                    }
                    val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    val photo =
                        File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), activity.createCameraImageFileName())
                    val values = ContentValues()
                    values.put(MediaStore.Images.Media.TITLE, "New Picture")
                    values.put(MediaStore.Images.Media.DESCRIPTION, "From your Camera")
                    activity.cameraImageUri = activity.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, activity.cameraImageUri)
                    cameraIntent.putExtra("android.intent.extras.CAMERA_FACING", 1)
                    activity.startActivityForResult(cameraIntent, activity.REQUEST_CODE_CAMERA)
                }

                1 -> {
                    val rIntent = Intent(Intent.ACTION_PICK)
                    rIntent.type = "image/*"
                    activity.startActivityForResult(rIntent, activity.REQUEST_CODE_GALLERY)
                }
            }
        }
        @JvmStatic
        fun onProfileCategorySelected(activity: VerificationUserActivity, dialog: DialogInterface, which: Int) {
            dialog.dismiss()
            val selectedPosition = (dialog as AlertDialog).listView.checkedItemPosition
            activity.category_spinner!!.setText(activity.profileCategoryList!![selectedPosition].name)
            activity.cat_position = selectedPosition
        }
        @JvmStatic
        fun onDocTypeSelected(activity: VerificationUserActivity, dialog: DialogInterface, which: Int) {
            dialog.dismiss()
            val selectedPosition = (dialog as AlertDialog).listView.checkedItemPosition
            activity.document_type_spinner!!.setText(activity.docTypeList!![selectedPosition].name)
            activity.doc_position = selectedPosition
        }
        @JvmStatic
        fun onSocialProfileSelected(activity: VerificationUserActivity, dialog: DialogInterface, which: Int) {
            dialog.dismiss()
            val selectedPosition = (dialog as AlertDialog).listView.checkedItemPosition
            activity.social_profile_spinner!!.setText(activity.socialProfileList!![selectedPosition].name)
            activity.social_position = selectedPosition
        }
        @JvmStatic
        fun onSocialProfileClick(activity: VerificationUserActivity, view: View) {
            activity.socialProfile()
        }
        @JvmStatic
        fun onBackClick(activity: VerificationUserActivity, view: View) {
            activity.finish()
        }
        @JvmStatic
        fun onFirstDocClick(activity: VerificationUserActivity, view: View) {
            if (activity.checkPermission()) {
                activity.openDialogImage("doc")
            } else {
                activity.requestPermissionNew()
            }
        }
        @JvmStatic
        fun onEmailVerifyClick(activity: VerificationUserActivity, view: View) {
            if (activity.validEmail(activity.emailView?.text.toString())) {
                activity.sendEmailOtpData(activity.emailView?.text.toString())
            } else {
                Toast.makeText(activity, activity.getString(R.string.emailinvalid), Toast.LENGTH_SHORT).show()
            }
        }
        @JvmStatic
        fun onOtpSubmitClick(enterOtpEditText: EditText, activity: VerificationUserActivity, dialog: Dialog, view: View) {
            if (enterOtpEditText.text.toString().length == 4) {
                activity.verifyEmailOtpData(enterOtpEditText.text.toString())
                dialog.dismiss()
            } else Toast.makeText(activity, activity.getString(R.string.invalidOTP), Toast.LENGTH_SHORT).show()
        }
        @JvmStatic
        fun onOtpCancelClick(activity: VerificationUserActivity, dialog: Dialog, view: View) {
            activity.emailView?.isClickable = true
            activity.verifyTextView?.isClickable = true
            activity.verifyTextView?.text = activity.getString(R.string.verify_text)
            activity.verifyTextView?.setTextColor(activity.resources.getColor(R.color.blue))
            dialog.dismiss()
        }
        @JvmStatic
        fun setPickzonIdText(activity: VerificationUserActivity, userTickTokName: String?) {
            activity.edtPickzonId!!.setText(userTickTokName)
        }
    }


}
