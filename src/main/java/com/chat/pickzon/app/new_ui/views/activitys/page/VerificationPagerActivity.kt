/*
 * Collects and submits a page-verification request: a form prefilled from intent extras where the
 * user confirms business details, verifies the business email with a four-digit code, picks a PDF
 * document and builds a structured address. onCreate reads the extras, starts the category and
 * country loads, and wires each field to a picker dialog or a network call; every result arrives
 * through a LiveData observer bound to this activity. The country lists, the address dialog's
 * fields and the location model are shared activity state: the address dialog fills them, the
 * country dialog filters them, and CallApi reads them at submit. CallApi hands text/plain bodies,
 * the document URI and a map of location parts to the repository's VerifyPage call. Submission
 * runs only after onCreate_checkAndCall finds every required field filled, the verified email
 * label and a chosen document.
 */
package com.chat.pickzon.app.new_ui.views.activitys.page

import android.Manifest
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.util.Patterns
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.OutlinedCalls
import androidx.appcompat.widget.OutlinedExpressions
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.chat.pickzon.R
import com.chat.pickzon.app.CustomFontTextView.NewFontEditText
import com.chat.pickzon.app.new_ui.model_class.PageCategoryModel
import com.chat.pickzon.app.new_ui.model_class.PageLocationModel
import com.chat.pickzon.app.new_ui.model_class.PageUploadedLocation
import com.chat.pickzon.app.new_ui.model_class.VerifyPage
import com.chat.pickzon.app.new_ui.model_class.CountriesModel
import com.chat.pickzon.app.new_ui.model_class.CountriesPayload
import com.chat.pickzon.app.new_ui.model_class.ErrorResponse
import com.chat.pickzon.app.new_ui.views.adapter.CountryListAdapter
import com.chat.pickzon.app.new_ui.utils.MediaHelpers
import com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository
import com.chat.pickzon.app.utils.AppLogger
import com.chat.pickzon.core.BaseActivity
import com.chat.pickzon.core.SessionManager
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.AutocompleteActivity
import com.soundcloud.android.crop.Crop
import com.soundcloud.android.crop.CropImageActivity

import de.hdodenhof.circleimageview.CircleImageView

import okhttp3.RequestBody
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern

import net.gotev.uploadservice.UploadService

import androidx.core.content.ContextCompat

import unnamed.UiHelpers

/**
 * Activity behind the verification form; it implements View.OnClickListener with an empty onClick,
 * and its controls get lambda listeners instead.
 */
class VerificationPagerActivity() : BaseActivity(), View.OnClickListener {
    /**
     * Id of the page being verified, read from the "pageid" extra and sent with the email code
     * request, the code check and the final submission.
     */
    var pageId:String = ""
    var pagename_value: String = ""
    var websitevalue = ""

    var companytypevalue = ""

    var phonevalue = ""
    var location = ""
    var email_value = ""

    var pagecategory_value = ""

    var ownername = ""

    var profile_image_value = ""
    /**
     * URI of the PDF chosen in the picker; submission is refused with a toast while it is null,
     * and CallApi hands it to the repository as it is.
     */
    var docPic: Uri? = null

    /**
     * These address fields belong to the location dialog and stay null until openLocationDialog
     * binds them; onActivityResult and the dialog's save handler both reach them through these
     * fields.
     */
    var selectLocation: NewFontEditText? = null
    var streetAddress: NewFontEditText? = null
    var aptaddress: NewFontEditText? = null
    var zipCodeEdt: NewFontEditText? = null
    var cityadd: NewFontEditText? = null
    var stateAdd: NewFontEditText? = null
    var listView: ListView? = null
    var adapter: ArrayAdapter<String>? = null
    var countriesList: ArrayList<String>? = null

    /**
     * Working list shown by the country adapter; filter and clearfilter replace it, so the adapter
     * is updated through setFilter after each replacement.
     */
    var payloadCountriesTemp: ArrayList<CountriesPayload>? = null
    /**
     * Full country list from getCountriesData, with the user's own country moved to the front by
     * filterDefaultCountry; it stays empty until that response arrives.
     */
    var payloadCountries: ArrayList<CountriesPayload> = ArrayList()
    var notificationRecyclerView: RecyclerView? = null
    var pageCountiesAdapter: CountryListAdapter? = null
    val REQUEST_CODE_CAMERA = 2
    var feedsViewModel: SocialFeedRepository? = null
    var back_btn: ImageView?=null

    /**
     * Request code of the PDF picker started in openDialogImage; onActivityResult matches it to
     * store the chosen document.
     */
    val REQUEST_CODE_GALLERY = 1
    var cameraImageUri: Uri? = null
    lateinit var verifypage: VerifyPage
    lateinit var pageUploadedLocation: PageUploadedLocation
    var arrayList = ArrayList<String>()
    var companySize = ArrayList<String>()
    var companyType = ArrayList<String>()
    /**
     * Address the user last saved in the location dialog; init gives it an empty model,
     * setFullAddresstoText replaces it, and CallApi turns its fields into location parts.
     */
    var pageLocationMain: PageLocationModel?=null

    var search_edit: EditText? = null
    var search_btn: TextView? = null


    /**
     * Coordinates of the last autocomplete place that geocoded to an address; they stay 0.0
     * otherwise and are copied into the location model when the address dialog is saved.
     */
    var pageLat = 0.00
    var pagelong = 0.0

    private  val AUTOCOMPLETE_REQUEST_CODE = 10

    /**
     * Folder under external storage where getFilePathFromURI copies the picked document.
     */
    val IMAGE_DIRECTORY = "/socialapp"



    var submintTextView: TextView? = null
    var chooseFileTextView: TextView? = null
    var verifyTextView: TextView? = null
    var profile_imageView: CircleImageView? = null
    var ownernameEdt: EditText? = null
    var pagenameEdt: EditText? = null
    var businessphoneEdt: EditText? = null
    var businessemailEdt: EditText? = null
    var category_spinner: Spinner?=null
    var country: Spinner?=null

    var countryTxt: TextView? = null
    var categoryTextView: EditText? = null
    var organizationType: TextView? = null
    var businessurl_txt: EditText? = null
    /**
     * Absolute path of the local copy of the picked document, or null when the URI path yields no
     * file name.
     */
    var finalpdfpath: String? = ""

    /**
     * Binds the form views and creates the location model and repository before onCreate reads any
     * extras; it must run after setContentView, since findViewById searches the layout set there.
     */
    private fun init() {
        pageLocationMain = PageLocationModel()
        feedsViewModel = SocialFeedRepository()
        pagenameEdt = findViewById(R.id.pagenameEdt)
        verifyTextView = findViewById(R.id.verifyTextView)
        ownernameEdt = findViewById(R.id.ownernameEdt)
        submintTextView = findViewById(R.id.submintTextView)
        back_btn = findViewById(R.id.back_btn)
        businessphoneEdt = findViewById(R.id.businessphoneEdt)
        businessemailEdt = findViewById(R.id.businessemailEdt)
        country = findViewById(R.id.country)
        category_spinner = findViewById(R.id.category_spinner)
        countryTxt = findViewById(R.id.countryTxt)
        categoryTextView = findViewById(R.id.categoryTextView)
        businessurl_txt = findViewById(R.id.businessurl_txt)
        organizationType = findViewById(R.id.organizationType)
        chooseFileTextView = findViewById(R.id.chooseFileTextView)
        profile_imageView = findViewById(R.id.profile_imageView)
        companySize = arrayListOf()
        companyType = arrayListOf()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        MediaHelpers.setStatusBarTranslucent(false,this)
        setContentView(R.layout.activity_verification_page)
        init()
        // The category and country requests start before the extras are read; their results fill
        // arrayList, companySize, companyType and payloadCountries whenever the observers fire, so
        // each picker shows whatever has arrived by the time it opens.
        get_category()
        getCountriesData()
        // Each extra is required: extras!! throws when the intent carries no extras, and toString
        // turns an absent string key into the text "null" rather than an empty value.
        pageId = intent.extras!!.getString("pageid").toString()
        websitevalue = intent.extras!!.getString("websitevalue").toString()
        companytypevalue = intent.extras!!.getString("companytypevalue").toString()
        phonevalue = intent.extras!!.getString("phonevalue").toString()
        email_value = intent.extras!!.getString("email_value").toString()
        pagecategory_value = intent.extras!!.getString("pagecategory_value").toString()
        pagename_value = intent.extras!!.getString("pagename_value").toString()
        profile_image_value = intent.extras!!.getString("profile_image_value").toString()
        ownername = intent.extras!!.getString("ownername").toString()
        location = intent.extras!!.getString("location").toString()
        // The location and verification models must be present as Serializable extras; an absent
        // one makes the cast throw.
        pageUploadedLocation = intent.extras!!.getSerializable("locationmodel") as PageUploadedLocation
        verifypage = intent.extras!!.getSerializable("verifymodel") as VerifyPage


        // Statuses 2 and 3 show the stored rejection reason first; showDialog(message, status)
        // closes the activity on OK for 2 and only dismisses the dialog for 3.
        if (verifypage.status == 2 || verifypage.status==3){
            showDialog(verifypage.rejectedReason,verifypage.status)

        }
        pagenameEdt!!.setText(pagename_value)
        businessphoneEdt!!.setText(phonevalue)
        businessemailEdt!!.setText(email_value)
        businessurl_txt!!.setText(websitevalue)
        categoryTextView!!.setText(pagecategory_value)
        organizationType!!.setText(companytypevalue)
        ownernameEdt!!.setText(ownername)

        // The address field starts with the uploaded location's name; saving the address dialog
        // later replaces it with the joined address.
        countryTxt!!.setText(pageUploadedLocation.locationName)

        // Submitting goes through onCreate_checkAndCall, which calls CallApi only when every check
        // passes.
        submintTextView!!.setOnClickListener {
            onCreate_checkAndCall()
        }
        var image_profile_value = ""
        // replace swaps every "./" in the stored path for a fixed absolute prefix, turning a
        // relative server path into a loadable one; an empty value skips the Glide load.
        image_profile_value = profile_image_value.replace("./", "https://apps.social.example/")
        if (image_profile_value.isNotEmpty()) {
            Glide.with(this)
                .load(image_profile_value)
                .placeholder(R.drawable.ic_profile_placeholder)
                .into(profile_imageView!!)
        }

        // The category and organization type fields open openDialog with list 1 (categories) and
        // list 3 (company types).
        categoryTextView!!.setOnClickListener {
            openDialog(1)
        }


        countryTxt!!.setOnClickListener {
            openLocationDialog()
        }
        back_btn!!.setOnClickListener {
            onBackPressed()
        }

        organizationType!!.setOnClickListener {
            openDialog(3)

        }
        // The picker opens only when camera permission is already granted; otherwise storage and
        // camera permissions are requested under code 1000, and the user taps again after
        // granting.
        chooseFileTextView?.setOnClickListener {
            if (checkPermission()) openDialogImage() else {
                requestPermissionNew()
            }
        }
        // The code request is sent only for text matching Patterns.EMAIL_ADDRESS.
        verifyTextView!!.setOnClickListener {
            if (validEmail(businessemailEdt?.text.toString())) {
                sendEmailOTP(businessemailEdt?.text.toString())
            } else {
                Toast.makeText(this, getString(R.string.emailinvalid), Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun validEmail(email: String): Boolean {
        val pattern: Pattern = Patterns.EMAIL_ADDRESS
        return pattern.matcher(email).matches()
    }

    /**
     * Checks only CAMERA, while requestPermissionNew asks for both storage and camera; this result
     * alone decides whether the document picker opens.
     */
    private fun checkPermission(): Boolean {
        val result: Int = ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.CAMERA)
        return result == PackageManager.PERMISSION_GRANTED
    }

    private fun requestPermissionNew() {
        ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA), 1000)
    }

    /**
     * Asks the repository to send a code to the given email for this page; a status of 1 shows the
     * server message and opens the four-digit entry dialog, any other status shows the message
     * only, and a null response is ignored.
     */
    private fun sendEmailOTP(pageemailedt:String){

        feedsViewModel = ViewModelProvider(this).get(SocialFeedRepository::class.java)
        feedsViewModel!!.emailSendOtpPage(pageemailedt,pageId)?.observe(this,
            Observer<ErrorResponse?> { value ->
                if (value != null) {
                    try {
                        if (value.status==1) {
                            Toast.makeText(this,value.message,Toast.LENGTH_SHORT).show()
                            showDialog()
                        } else {
                            Toast.makeText(this,value.message,Toast.LENGTH_SHORT).show()
                        }

                    } catch (e: Exception) {
                        UiHelpers.logDebugException("value", e, "String")
                    }
                }
            })
    }


    /**
     * On status 1 the email field is locked and the verify label switches to the verified text,
     * which onCreate_checkAndCall later compares against "Verified"; otherwise only the server
     * message is shown.
     */
    fun verifyEmailOtpData(otp: String){
        feedsViewModel = ViewModelProvider(this).get(SocialFeedRepository::class.java)
        feedsViewModel!!.PageverifyEmailOtpData(otp,pageId)?.observe(this,
            Observer<ErrorResponse?> { value ->
                if (value != null) {
                    try {
                        if(value.status==1){
                            businessemailEdt?.isClickable = false
                            businessemailEdt?.isEnabled = false
                            verifyTextView?.isClickable = false
                            verifyTextView?.text = getString(R.string.verified_text)
                            verifyTextView?.setTextColor(resources.getColor(R.color.colorPrimaryDark))
                            businessemailEdt?.setTextColor(resources.getColor(R.color.colorPrimaryDark))
                            Toast.makeText(this,value.message,Toast.LENGTH_SHORT).show()

                        }else{
                            Toast.makeText(this,value.message,Toast.LENGTH_SHORT).show()
                        }
                    } catch (e: Exception) {
                        UiHelpers.logDebugException("value", e, "String")

                    }
                }
            })
    }

    /**
     * Code entry dialog; setCancelable(false) means back presses and outside touches do nothing,
     * so it closes only through submit or cancel.
     */
    fun showDialog() {
        val dialog = Dialog(this, R.style.MyTimePickerDialogTheme)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        dialog.setCancelable(false)
        dialog.setContentView(R.layout.verify_otp_dialog)
        val submitTextView = dialog.findViewById(R.id.submitTextView) as TextView
        val cancelTextView = dialog.findViewById(R.id.cancelTextView) as TextView
        val enterOtpEditText = dialog.findViewById(R.id.enterOtpEditText) as EditText
        submitTextView.setOnClickListener {
            // Exactly four characters are accepted; "123" or "12345" keeps the dialog open with an
            // invalid-code toast. The dialog closes as soon as the check request is sent, before
            // its result arrives.
            if (enterOtpEditText.text.toString().length == 4) {
                verifyEmailOtpData(enterOtpEditText.text.toString())
                dialog.dismiss()
            } else {
                Toast.makeText(this, getString(R.string.invalidOTP), Toast.LENGTH_SHORT).show()
            }
        }

        // Cancel restores the verify label and makes the field and label clickable again so
        // another code can be requested.
        cancelTextView.setOnClickListener {
            businessemailEdt?.isClickable = true
            verifyTextView?.isClickable = true
            verifyTextView?.text = getString(R.string.verify_text)
            verifyTextView?.setTextColor(resources.getColor(R.color.blue))
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * Shows the rejection reason with a single OK button; setCancelable(false) leaves OK as the
     * only way out.
     */
    fun showDialog(message: String,i:Int) {

        try {
            val dialogClickListener =
                DialogInterface.OnClickListener { dialog, which ->
                    when (which) {
                        DialogInterface.BUTTON_POSITIVE -> {
                            try {
                                // Status 2 closes both the dialog and the activity, so the form
                                // cannot be submitted from here in that state; status 3 keeps the
                                // form open.
                                if (i == 2) {
                                    dialog.dismiss()
                                   finish()

                                }
                                if (i == 3) {
                                    dialog.dismiss()
                                }
                            }catch (e: Exception){
                                e.printStackTrace()

                            }

                        }
                    }
                }

            val builder =
                AlertDialog.Builder(this, R.style.MyTimePickerDialogTheme)
            builder.setCancelable(false)
            builder.setMessage(message)
                .setPositiveButton(resources.getString(R.string.ok), dialogClickListener)
                .show()

        }catch (e: Exception){
            e.printStackTrace()

        }

    }

    /**
     * The when has no subject, so it stops at the first failing check and only the topmost empty
     * field gets its "Required" error per tap. Checks run top to bottom: text fields, the address
     * text, the email label, then the document.
     */
    private fun onCreate_checkAndCall() {
        when {

            pagenameEdt!!.text.toString() == "" -> {
                pagenameEdt!!.error = "Required"
            }
           businessphoneEdt!!.text.toString() == "" -> {
                businessphoneEdt!!.error = "Required"
            }
            businessemailEdt!!.text.toString() == "" -> {
                businessemailEdt!!.error = "Required"
            }


            businessurl_txt!!.text.toString() == "" -> {
                businessurl_txt!!.error = "Required"
            }
            categoryTextView!!.text.toString() == "" -> {
                categoryTextView!!.error = "Required"
            }
            organizationType!!.text.toString() == "" -> {
                organizationType!!.error = "Required"
            }

            ownernameEdt!!.text.toString() == "" -> {
                ownernameEdt!!.error = "Required"
            }
            countryTxt!!.text.toString() == "" -> {
                countryTxt!!.error = "Required"
            }

 // Submission needs the verify label to read "Verified" exactly; the label changes only through
 // verifyEmailOtpData on a status of 1.
 verifyTextView!!.text.toString()!="Verified" -> {
     Toast.makeText(this,"Please verify your email",Toast.LENGTH_SHORT).show()
     }

            docPic == null -> {
                Toast.makeText(this,"Please upload valid document",Toast.LENGTH_SHORT).show()
            }
            else -> {

                CallApi()

            }
        }

    }

    /**
     * Opens the system chooser for openable PDF content; the result comes back to onActivityResult
     * under REQUEST_CODE_GALLERY.
     */
    private fun openDialogImage() {
        val mimeTypes = arrayOf("application/pdf")
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = mimeTypes[0]
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
        startActivityForResult(
            Intent.createChooser(intent, "ChooseFile"),
            REQUEST_CODE_GALLERY
        )
    }

    override fun onActivityResult(
        requestCode: Int, resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)

        // A picked document is kept as its URI in docPic and also copied to local storage; a
        // cancelled pick (non-OK result or null data) leaves the earlier choice untouched.
        if (requestCode == REQUEST_CODE_GALLERY && resultCode == RESULT_OK && data != null) {
            val contentURI = data.data
            docPic = contentURI
            val file = File(contentURI.toString())
            chooseFileTextView?.text  = getString(R.string.upload_doc)
            finalpdfpath = getFilePathFromURI(contentURI!!)
            Log.e("string123", finalpdfpath + "Value12345")


        }

        // Autocomplete results: on success the place's coordinates are reverse-geocoded to one
        // address whose non-empty postal code, country, state and city overwrite the address
        // dialog fields.
        if (requestCode == AUTOCOMPLETE_REQUEST_CODE) {
            when (resultCode) {
                RESULT_OK -> {

                    // getPlaceFromIntent and latLng are force-unwrapped, so this branch relies on
                    // an OK result carrying data and coordinates.
                    val place = Autocomplete.getPlaceFromIntent(data!!)
                    val latLng = place.latLng!!
                    val latitude = latLng.latitude
                    val longitude = latLng.longitude
                    place.address

                    val geocoder = Geocoder(this, Locale.getDefault())
                    try {
                        // Requests at most one address; a null or empty result leaves both the
                        // fields and pageLat/pagelong unchanged.
                        val addresses: List<Address>? = geocoder.getFromLocation(latitude, longitude, 1)
                        if (addresses != null && addresses!!.size > 0) {
                            val address = addresses!![0]
                            if (address != null) {
                                // Coordinates are stored only when a geocoded address exists, so
                                // the saved location model gets them together with fields drawn
                                // from that address.
                                pageLat = latitude
                                pagelong = longitude
                if(address.postalCode!=null && !address!!.postalCode.isEmpty()) {
                    zipCodeEdt!!.setText(address.postalCode)
                  }
                                if(address.countryName!=null && !address!!.countryName.isEmpty()) {
                                    selectLocation!!.setText(address.countryName)

                                }
                                if (address.adminArea != null && !address.adminArea.isEmpty()) {
                                    stateAdd!!.setText(address.adminArea)

                                }
                                if (address.locality != null && !address.locality.isEmpty()) {
                                    cityadd!!.setText(address.locality)

                                }
                                 }
                        }
                    } catch (e: IOException) {
                        // A Geocoder IOException, for example with no network, is logged and the
                        // fields keep their previous values.
                        AppLogger.d("CreatePage", "Impossible to connect to Geocoder", e)
                    }
                }
                // An autocomplete error only logs the status message; nothing on the form changes.
                AutocompleteActivity.RESULT_ERROR -> {
                    val status = Autocomplete.getStatusFromIntent(data!!)
                    val message = status.statusMessage!!
                    AppLogger.d("CreatePage", message)
                }
            }
        }
    }


    /**
     * Copies the content at the URI into IMAGE_DIRECTORY under external storage, naming the copy
     * after the last segment of the URI path, and returns the copy's absolute path. It returns
     * null when no file name can be taken from the path. The path is returned even when the copy
     * fails, because copy catches and prints its own exceptions.
     */
    fun getFilePathFromURI(contentUri: Uri): String? {
        val filename = getFileName(contentUri)
        //create storage directory if it does not exists
        val f = File(Environment.getExternalStorageDirectory().toString() + IMAGE_DIRECTORY)
        // mkdirs also creates any absent parent folders.
        if (!f.exists()) {
            f.mkdirs()
        }
        var wallpaperDirectory: File;
        if (!TextUtils.isEmpty(filename)) {
            // A file of the same name already in the folder is overwritten when FileOutputStream
            // opens it.
            wallpaperDirectory = File("$f${File.separator}$filename");
        } else {
            return null;
        }

        //finally copy the file and return its path
        var wallpaperPath: String?
        copy(this, contentUri, wallpaperDirectory);
        wallpaperPath = wallpaperDirectory.absolutePath;

        return wallpaperPath;
    }

    /**
     * A null stream from the content resolver ends the copy silently; if the destination cannot be
     * opened the input is closed before the error is rethrown, then caught and printed below, so
     * callers never receive an exception.
     */
    fun copy(context: Context, srcUri: Uri, dstFile: File?) {
        try {
            val inputStream = context.contentResolver.openInputStream(srcUri) ?: return
            val outputStream: OutputStream = try { FileOutputStream(dstFile) } catch (e: Exception) { inputStream.close(); throw e }
            copystream(inputStream, outputStream)
            inputStream.close()
            outputStream.close()
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Copies through buffered wrappers sized by UploadService.BUFFER_SIZE and returns the number
     * of bytes written; a 10,000-byte source returns 10000 however many reads it takes. Both
     * streams are closed in finally, and a close failure is only logged.
     */
    @Throws(Exception::class, IOException::class)
    fun copystream(input: InputStream?, output: OutputStream?): Int {
        val BUFFER_SIZE = UploadService.BUFFER_SIZE
        val `in`: InputStream = BufferedInputStream(input, BUFFER_SIZE)
        val out: OutputStream = BufferedOutputStream(output, BUFFER_SIZE)
        var n = 0
        var count = 0
        val data = ByteArray(BUFFER_SIZE)
        try {
            // read returns -1 at end of stream; each pass writes exactly n bytes, which can be
            // fewer than the buffer size on the last read.
            while (`in`.read(data, 0, BUFFER_SIZE).also { n = it } != -1) {
                out.write(data, 0, n)
                count += n
            }
            out.flush()
        } finally {
            try {
                out.close()
            } catch (e: IOException) {
                Log.e(e.message, e.toString())
            }
            try {
                `in`.close()
            } catch (e: IOException) {
                Log.e(e.message, e.toString())
            }
        }
        return count
    }

    /**
     * Takes the text after the last '/' of the URI path: "/document/files/report.pdf" gives
     * "report.pdf". It returns null for a null URI or a path with no '/', and an empty string when
     * the path ends in '/'; a URI with no path throws at path!!.
     */
    fun getFileName(uri: Uri?): String? {
        if (uri == null) return null
        var fileName: String? = null
        val path = uri.path
        val cut = path!!.lastIndexOf('/')
        if (cut != -1) {
            fileName = path.substring(cut + 1)
        }
        return fileName
    }

    /**
     * Same camera check as checkPermission, but against the activity as context.
     */
    private fun checkCameraPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Builds a timestamped JPEG name in yyyyMMdd_HHmmss form through UiHelpers.formatCurrentDate;
     * the formatter uses the default locale.
     */
    private fun createCameraImageFileName(): String {
        val sdf =
            SimpleDateFormat("yyyyMMdd_HHmmss")
        val date = UiHelpers.formatCurrentDate(sdf)
        return "$date.jpg"
    }

    /**
     * Starts CropImageActivity for the source image with a timestamped destination in cacheDir;
     * the result comes back under Crop.REQUEST_CROP.
     */
    private fun beginCrop(source: Uri) {
        val sdf = SimpleDateFormat("yyyyMMdd_HHmmss")
        val date = Date()
        val destination = Uri.fromFile(File(cacheDir, "cropped" + sdf.format(date)))
        val intent = OutlinedExpressions.intentWithExtras(source, "output", destination, "aspect_x", 1)
        // aspect_y of 1 sits alongside the aspect_x of 1 given to the intent builder above.
        intent.putExtra("aspect_y", 1)
        intent.setClass(this, CropImageActivity::class.java)
        startActivityForResult(intent, Crop.REQUEST_CROP)
    }


    /**
     * Wraps each form value in a text/plain body and collects the address parts in a map keyed
     * "location[...]", then hands them with docPic to the repository's VerifyPage call. A status
     * of 1 shows the message and closes the activity; any other status re-enables submit and shows
     * the message.
     */
    private fun CallApi(){
        val textType = "text/plain".toMediaTypeOrNull()
        // These locals reuse the field names and shadow them for the rest of the method; each
        // right-hand side still reads the field, since a local is not in scope inside its own
        // initializer.
        val pageId = (pageId).toRequestBody(textType)
        val pagenameEdt = (pagenameEdt?.text.toString()).toRequestBody(textType)
        val businessurl_txt = (businessurl_txt?.text.toString()).toRequestBody(textType)
        val businessphoneEdt = (businessphoneEdt?.text.toString()).toRequestBody(textType)
        val businessemailEdt = (businessemailEdt?.text.toString()).toRequestBody(textType)
        val categoryTextView = (categoryTextView?.text.toString()).toRequestBody(textType)
        val organizationType = (organizationType?.text.toString()).toRequestBody(textType)
        Uri.parse(profile_image_value)
        Log.i("profile_image_value",profile_image_value)
        val districtId = HashMap<String, RequestBody>()

        // pageLocationMain gets an empty model in init and is only replaced by a saved one, so
        // this block runs on every submit; the coordinates are 0.0 unless an autocomplete place
        // was geocoded before saving.
        pageLocationMain?.let {
            val streetAddress = (it.streetAddress).toRequestBody(textType)
            val apuSuit = (it.apuSuit).toRequestBody(textType)
            val country_1 = (it.country).toRequestBody(textType)
            val citys = (it.city).toRequestBody(textType)
            val states = (it.state).toRequestBody(textType)
            val zips = (it.zipcode).toRequestBody(textType)
            // locationName comes from the visible address text, not the model, so it carries the
            // joined address, or the uploaded location name if the dialog was never saved.
            val locationName = (countryTxt!!.text.toString()).toRequestBody(textType)
            val latitude = (it.latitude.toString()).toRequestBody(textType)
            val longitude = (it.longitude.toString()).toRequestBody(textType)



            districtId["location[streetAddress]"] = streetAddress
            districtId["location[apartment]"] = apuSuit
            districtId["location[country]"] =  country_1
            districtId["location[state]"] = states
            districtId["location[city]"] = citys
            districtId["location[postalCode]"] = zips
            districtId["location[locationName]"] = locationName
            districtId["location[latitude]"] = latitude
            districtId["location[longitude]"] = longitude
        }


        feedsViewModel = ViewModelProvider(this).get(SocialFeedRepository::class.java)
        val loginModelLiveData =
            feedsViewModel!!.VerifyPage(this,pageId,pagenameEdt,businessurl_txt,businessphoneEdt,businessemailEdt,categoryTextView,organizationType,docPic,districtId)
        // A null response is ignored and leaves the submit button as it is; IOException is the
        // only exception caught around the result handling.
        loginModelLiveData?.observe(this, Observer<ErrorResponse?> {
                value: ErrorResponse? ->
            if (value != null) {
                try {
                    if (value.status == 1) {
                        Toast.makeText(applicationContext,value.message,Toast.LENGTH_SHORT).show()

                        finish()
                    } else {
                        submintTextView!!.isClickable = true
                        Toast.makeText(applicationContext,value.message,Toast.LENGTH_SHORT).show()

                    }
                } catch (e: IOException) {
                    submintTextView!!.isClickable = true

                    e.printStackTrace()
                }
            }
        })


    }

    /**
     * Full-screen country picker over payloadCountries: it seeds payloadCountriesTemp with the
     * full list, builds a fresh adapter on it and narrows it as the user types or presses search.
     * The chosen row is handled by LocationItemClickListener, which receives this dialog and the
     * activity.
     */
    fun openCountryDialog() {
        val dialog = Dialog(this, R.style.full_screen_dialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.dialog_countries_list)
        val window: Window = dialog.window!!
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        payloadCountriesTemp = ArrayList()
        if (payloadCountries != null && !payloadCountries.isEmpty()) {
            payloadCountriesTemp!!.addAll(payloadCountries)
        }
        // The country_list resource fills countriesList, which is passed to manageAdapter; the
        // adapter itself is built from payloadCountriesTemp.
        val countries = resources.getStringArray(R.array.country_list)
        countriesList = ArrayList()
        val countryLists = ArrayList<String>()
        countryLists.addAll(countries)
        countriesList = countryLists
        var countryNames = ArrayList<String>()
        countryNames = ArrayList()
        countryNames.addAll(countries)
        val back_btn = dialog.findViewById(R.id.back_btn) as ImageView
        back_btn.setOnClickListener { dialog.dismiss() }
        notificationRecyclerView = dialog.findViewById(R.id.listCountries)
        search_edit = dialog.findViewById(R.id.search_edit)
        search_btn = dialog.findViewById(R.id.search_btn)
        // The keyboard search action only closes the keyboard; filtering happens in the text
        // watcher and the search button.
        search_edit!!.setOnEditorActionListener { p0, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH){
                search_edit!!.text.toString().equals("", ignoreCase = true)
                closeKeyboard()
                true
            } else {
                false
            }
        }
        search_edit!!.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                // Filtering starts only past three characters: "ind" shows the full list, "indi"
                // narrows it, and deleting back to three restores everything.
                if (s.length > 3) {
                    payloadCountriesTemp = filter(payloadCountries, search_edit!!.text.toString())
                    pageCountiesAdapter!!.setFilter(payloadCountriesTemp!!)

                } else {
                    payloadCountriesTemp = clearfilter()
                    pageCountiesAdapter!!.setFilter(payloadCountriesTemp!!)
                }
            }
        })
        // The button filters on any non-empty text, including one to three characters that the
        // watcher leaves unfiltered.
        search_btn!!.setOnClickListener {
            if (search_edit!!.text.toString().equals("", ignoreCase = true)) {
                Toast.makeText(this,"Enter valid text...",Toast.LENGTH_SHORT).show()
            } else {
                payloadCountriesTemp = filter(payloadCountries, OutlinedCalls.textOf(search_edit))
                pageCountiesAdapter!!.setFilter(payloadCountriesTemp!!)
            }
            closeKeyboard()
        }
        val mLayoutManager = LinearLayoutManager(this)
        // Each opening inflates a new layout and so a new RecyclerView, which keeps dividers from
        // piling up across openings.
        notificationRecyclerView!!.addItemDecoration(DividerItemDecoration(this,
            LinearLayoutManager.VERTICAL))
        notificationRecyclerView?.setLayoutManager(mLayoutManager)
        manageAdapter(countriesList!!,dialog)
        dialog.show()
    }

    /**
     * Uses search_edit, so it works only once the country dialog has bound that field.
     */
    fun closeKeyboard() {
        search_edit!!.clearFocus()
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(search_edit!!.windowToken, 0)
    }

    /**
     * Rebuilds payloadCountriesTemp as a new copy of the full list, so later filtering never
     * changes payloadCountries itself.
     */
    private fun clearfilter(): ArrayList<CountriesPayload> {
        payloadCountriesTemp = ArrayList()
        payloadCountriesTemp!!.addAll(payloadCountries!!)
        return payloadCountriesTemp!!
    }

    /**
     * Case-insensitive substring match on each country's name in the default locale: "Ind" keeps
     * "India" and "Indonesia". It writes the matches into payloadCountriesTemp and returns that
     * same list; an error partway through returns the matches found so far.
     */
    private fun filter(models: ArrayList<CountriesPayload>, query: String): ArrayList<CountriesPayload> {
        var query = query
        try {
            query = query.lowercase(Locale.getDefault())
            payloadCountriesTemp = ArrayList()
            try {
                var i = 0
                val size = models.size
                while (i < size) {
                    val name = models[i].name.toString().lowercase(Locale.getDefault())
                    val people = query.lowercase(Locale.getDefault())
                    if (name.contains(people)) {
                        Log.d("PrintdataList", "" + models[i].toString())
                        payloadCountriesTemp!!.add(models[i])
                    }
                    i++
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return payloadCountriesTemp!!
    }

    /**
     * Builds the adapter on payloadCountriesTemp, so it must run after that list is created, and
     * passes the dialog on to the item click listener.
     */
    fun manageAdapter(mValues: ArrayList<String>,dialog: Dialog) {
        pageCountiesAdapter = CountryListAdapter(this, payloadCountriesTemp!!, LocationItemClickListener(dialog,this))
        notificationRecyclerView?.adapter = pageCountiesAdapter
    }

    /**
     * Moves the first country matching the session's country code to the front and keeps the rest
     * in their order. A country matches when "+" plus its phone code equals the stored code
     * exactly, or its ISO code equals it ignoring case. With [A, B, C] and B matching, the result
     * is [B, A, C]; with no match it is a copy of the input.
     */
    private fun filterDefaultCountry(modelList: ArrayList<CountriesPayload>): ArrayList<CountriesPayload> {
        val filteredModelList: ArrayList<CountriesPayload> = ArrayList()
        val countryCodeData: String = SessionManager.getInstance(this).userCountryCode
        val models = ArrayList<CountriesPayload>()
        models.addAll(modelList)
        Log.d("PrintList", modelList.size.toString())
        Log.d("PrintList ccode", countryCodeData)
        var isMatch: Boolean
        var i = 0
        val size = modelList.size
        while (i < size) {
            isMatch = false
            val phn = "+" + modelList[i].phonecode
            val isoNew = modelList[i].isoCode.toString().lowercase(Locale.getDefault())
            val ccode = countryCodeData.lowercase(Locale.getDefault())
            if (phn == countryCodeData) {
                isMatch = true
            } else if (isoNew == ccode) {
                isMatch = true
            }
            if (isMatch) {
                Log.d("PrintList ", phn)
                Log.d("PrintList ", isoNew)
                filteredModelList.add(modelList[i])
                // models starts as a copy of modelList, so index i points at the same country
                // there; the loop breaks right after, so the shifted indexes are never used.
                models.removeAt(i)
                // the matching country goes first, the rest follow
                filteredModelList.addAll(models)
                break
            }
            i++
        }
        if (filteredModelList.isEmpty()) filteredModelList.addAll(modelList)
        Log.d("PrintList Final", "" + filteredModelList.size)
        return filteredModelList
    }

    /**
     * Loads the countries; on status 1 payloadCountries is replaced by the reordered list, or left
     * empty when the payload is null or empty. Other statuses show a generic toast.
     */
    private fun getCountriesData() {
        feedsViewModel = ViewModelProvider(this).get(SocialFeedRepository::class.java)
        val loginModelLiveData =
            feedsViewModel!!.getCountriesData()
        loginModelLiveData?.observe(this, Observer<CountriesModel?> { countriesResponce: CountriesModel? ->
            if (countriesResponce != null) {
                try {
                    if (countriesResponce.status == 1) {
                        payloadCountries = ArrayList()
                        if (countriesResponce.payload != null && !countriesResponce.payload.isEmpty()) {
                            val filterCountires: ArrayList<CountriesPayload> = filterDefaultCountry(
                                ArrayList(countriesResponce.payload)
                            )
                            payloadCountries.addAll(filterCountires)
                        }
                    } else {
                        Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * Called by the address dialog's save handler; the shown text and the model change together,
     * since CallApi reads the model for the parts and the text for locationName.
     */
    fun setFullAddresstoText(address:String, pageLocationModel: PageLocationModel) {
        countryTxt!!.text = address
        pageLocationMain = pageLocationModel
    }


    /**
     * Full-screen address form. Its fields are bound to the activity fields on each opening,
     * prefilled from the uploaded location, then overwritten by any address saved earlier on this
     * screen, so the latest save wins.
     */
    fun openLocationDialog() {
        val dialog = Dialog(this, R.style.full_screen_dialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.dialog_add_location_full_view)
        val window: Window = dialog.window!!
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)

        val backButtom = dialog.findViewById(R.id.back_btn) as ImageView
        val saveImageView = dialog.findViewById(R.id.imageSave) as ImageView

        backButtom.setOnClickListener { dialog.dismiss() }
        // The save handler runs on tap, after the bindings below, so it reads the views bound for
        // this dialog.
        saveImageView.setOnClickListener{
            val pageLocationModel = PageLocationModel()
            val addAddressFull = StringBuilder()
            // Each non-empty field is appended with a trailing comma, the state with a comma and
            // line break, in the order street, apartment, city, state, country, zip.
            if (streetAddress!!.text!!.length > 0) {
                addAddressFull.append(streetAddress!!.text.toString())
                addAddressFull.append(",")
                pageLocationModel.streetAddress = streetAddress!!.text.toString()
            }
            if (aptaddress!!.text!!.length > 0) {
                addAddressFull.append(aptaddress!!.text.toString())
                pageLocationModel.apuSuit = aptaddress!!.text.toString()
                addAddressFull.append(",")
            }
            if (cityadd!!.text!!.length > 0) {
                addAddressFull.append(cityadd!!.text.toString())
                addAddressFull.append(",")
                pageLocationModel.city = cityadd!!.text.toString()
            }
            if (stateAdd!!.text!!.length > 0) {
                addAddressFull.append(stateAdd!!.text.toString())
                addAddressFull.append(",\n")
                pageLocationModel.state = stateAdd!!.text.toString()
            }
            if (selectLocation!!.text!!.length > 0) {
                addAddressFull.append(selectLocation!!.text.toString())
                addAddressFull.append(",")
                pageLocationModel.country = selectLocation!!.text.toString()
            }
            if (zipCodeEdt!!.text!!.length > 0) {
                addAddressFull.append(zipCodeEdt!!.text.toString())
                addAddressFull.append(",")
                pageLocationModel.zipcode = zipCodeEdt!!.text.toString()
            }

            // Country, city, state and zip are required after trimming and are checked in that
            // order; street and apartment are optional, and only the first absent one is reported.
            if (selectLocation!!.text!!.toString().trim().length > 0) {
                if (cityadd!!.text!!.toString().trim().length > 0) {
                    if (stateAdd!!.text!!.toString().trim().length > 0) {
                        if (zipCodeEdt!!.text!!.toString().trim().length > 0) {
                            dialog.dismiss()
                            // With street S, city C, state T, country K and zip Z the built text
                            // is "S,C,T,\nK,Z," and the shown address "S,C,T,\nK,Z"; since the zip
                            // is required, the dropped character is the comma after it.
                            // isFormFilled makes the next opening prefill from this model.
                            pageLocationModel.isFormFilled = true
                            pageLocationModel.latitude = pageLat
                            pageLocationModel.longitude = pagelong
                            // drop the trailing separator
                            setFullAddresstoText(addAddressFull.toString().dropLast(1), pageLocationModel)
                        } else {
                            Toast.makeText(this, "Please enter Zip/Postal Code", Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        Toast.makeText(this, "Please enter state", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    Toast.makeText(this, "Please enter city", Toast.LENGTH_SHORT).show()
                }
            } else {
                Toast.makeText(this, "Please enter country", Toast.LENGTH_SHORT).show()
            }


        }

        // The country field is not focusable, so it takes taps instead of typing; a tap opens the
        // country picker.
        selectLocation = dialog.findViewById(R.id.selectLocation) as NewFontEditText
        selectLocation!!.setFocusable(false)
        selectLocation!!.setClickable(true)

        streetAddress = dialog.findViewById(R.id.streetAddress) as NewFontEditText
        aptaddress = dialog.findViewById(R.id.aptaddress) as NewFontEditText
        cityadd = dialog.findViewById(R.id.cityadd) as NewFontEditText
        stateAdd = dialog.findViewById(R.id.stateAdd) as NewFontEditText
        zipCodeEdt = dialog.findViewById(R.id.zipCode) as NewFontEditText


        if (pageUploadedLocation.streetAddress.isNotEmpty()){
            streetAddress!!.setText(pageUploadedLocation.streetAddress)
        }
        if (pageUploadedLocation.apartment.isNotEmpty()){
            aptaddress!!.setText(pageUploadedLocation.apartment)
        }
        if (pageUploadedLocation.state.isNotEmpty()){
            stateAdd!!.setText(pageUploadedLocation.state)
        }
        if (pageUploadedLocation.city.isNotEmpty()){
            cityadd!!.setText(pageUploadedLocation.city)
        }

        if (pageUploadedLocation.postalCode.isNotEmpty()){
            zipCodeEdt!!.setText(pageUploadedLocation.postalCode)
        }

        if (pageUploadedLocation.country.isNotEmpty()){
            selectLocation!!.setText(pageUploadedLocation.country)
        }
        // The zip field gets a numeric keyboard.
        zipCodeEdt!!.inputType = InputType.TYPE_CLASS_NUMBER


        selectLocation!!.setOnClickListener {
            openCountryDialog()
        }

        // A model saved earlier (isFormFilled) overrides the uploaded values field by field
        // wherever its value is non-empty.
        pageLocationMain?.let {
            if (it.isFormFilled){
                AppLogger.d("PageFill","Yesss")
                if (!it.streetAddress.isNullOrEmpty()){
                    streetAddress!!.setText(it.streetAddress)
                }
                if (!it.apuSuit.isNullOrEmpty()){
                    aptaddress!!.setText(it.apuSuit)
                }
                if (!it.state.isNullOrEmpty()){
                    stateAdd!!.setText(it.state)
                }
                if (!it.city.isNullOrEmpty()){
                    cityadd!!.setText(it.city)
                }
                if (!it.zipcode.isNullOrEmpty()){
                    zipCodeEdt!!.setText(it.zipcode)
                }
                if (!it.country.isNullOrEmpty()){
                    selectLocation!!.setText(it.country)
                }

            }
        }

        dialog.show()
    }

    /**
     * Loads the category, company size and company type lists for the pickers; on status 1 the
     * category list gets a literal "Category" entry first, so it appears as the top selectable row
     * in openDialog(1).
     */
    private fun get_category(){
        feedsViewModel = ViewModelProvider(this).get(SocialFeedRepository::class.java)
        val loginModelLiveData = feedsViewModel!!.getPageCategory()
        loginModelLiveData?.observe(this, Observer<PageCategoryModel?> { value: PageCategoryModel? ->
            if (value != null) {
                try {
                    if (value.status == 1) {
                        arrayList.add("Category")
                        arrayList.addAll(value.payload.pageCategory)
                        companySize.addAll(value.payload.companySize)
                        companyType.addAll(value.payload.companyType)
                    } else {
                        Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * Free-text category entry; save needs at least two non-space characters, otherwise the tap
     * does nothing and the dialog stays open. The local categoryTextView shadows the field, hence
     * this.categoryTextView for the form's field.
     */
    fun openCategoryOtherDialog(){
        val dialog = Dialog(this, R.style.full_screen_dialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.dialog_category_others)
        val window: Window = dialog.window!!

        window.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        val categoryTextView = dialog.findViewById(R.id.categorTextOther) as NewFontEditText
        val closeOthberTextView = dialog.findViewById(R.id.back_btn) as ImageView
        val saveTextView = dialog.findViewById(R.id.imageSave) as TextView

        closeOthberTextView.setOnClickListener {
            dialog.dismiss()
        }

        saveTextView.setOnClickListener{
            if (categoryTextView.text.toString().trim().length > 1) {
                dialog.dismiss()
                this.categoryTextView!!.setText(categoryTextView.text.toString().trim())
            }
        }

        dialog.show()

    }

    /**
     * Single-choice list dialog where i picks the title and data: 1 categories, 2 company sizes, 3
     * company types, 4 country names from payloadCountries. A tap writes the item into the
     * matching form field and closes the dialog; sizes (2) and types (3) both go into
     * organizationType.
     */
    fun openDialog(i: Int) {
        val alertDialog: AlertDialog.Builder =
            AlertDialog.Builder(this)
        val alertView: View = this.layoutInflater.inflate(R.layout.dialog_listview_pages, null)
        listView = alertView.findViewById<ListView>(R.id.listView)
        var list = ArrayList<String>()
        list = ArrayList()
        // Country names are collected on every call but shown only for i == 4.
        if (payloadCountries != null && !payloadCountries.isEmpty()) {
            for (i in 0 until payloadCountries.size) {
                val model: CountriesPayload = payloadCountries.get(i)
                list.add(model.name)
            }
        }

        val title = alertView.findViewById(R.id.titleSelection) as TextView
        when (i) {
            1 -> {
                title.text = "Select Categories"
                adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, arrayList)
            }
            2 -> {
                title.text = "Company Size"
                adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, companySize)
            }
            3 -> {
                title.text = "Company Type"
                adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, companyType)
            }
            4 -> {
                title.text = "Select Country"
                adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, list)
            }
        }


        listView!!.adapter = adapter
        adapter!!.notifyDataSetChanged()

        alertDialog.setView(alertView)
        val dialog = alertDialog.create()
        dialog.show()
        listView!!.onItemClickListener = AdapterView.OnItemClickListener { view, adapterView, position, id ->
            val data = listView!!.getItemAtPosition(position) as String
            // The item is read back from the list view at the tapped position, so it comes from
            // the list chosen by i above.
            when(i){
                4 ->countryTxt!!.text = data
                1 -> categoryTextView!!.setText(data)
                3 -> organizationType!!.text = data
                2 ->{
                    organizationType!!.text = data
                } }

            dialog.dismiss()
        }
    }

    override fun onClick(view: View?) {}
}
