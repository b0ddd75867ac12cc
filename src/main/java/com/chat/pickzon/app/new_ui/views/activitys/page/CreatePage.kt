/*
 * Runs the screen that creates a new page or edits an existing one. It loads the category, company
 * size, company type and country lists through SocialFeedRepository LiveData, and in edit mode it
 * fills the form from the stored page details. The user can also pick cover and profile images,
 * invite friends and enter a location. Images go from the camera or gallery through the crop
 * activity into onActivityResult, and upload_media keeps one multipart part per slot, keyed by the
 * type field, in partsUploads. The location dialog stores its result in pageLocationMain, and the
 * submit listener validates the fields in a fixed order before call_create_pageUpdate packs every
 * field into multipart text bodies and sends the create or update request. Most views are bound in
 * init or onCreate and used with !!, so onCreate must finish before any listener fires.
 */
package com.chat.pickzon.app.new_ui.views.activitys.page

import android.app.AlertDialog
import android.app.Dialog
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.location.Address
import android.location.Geocoder
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.StrictMode
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.Log
import android.util.Patterns
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.webkit.MimeTypeMap
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiService
import com.bumptech.glide.Glide
import com.chat.pickzon.R
import com.chat.pickzon.app.CustomFontTextView.NewFontEditText
import com.chat.pickzon.app.new_ui.model_class.CountriesPayload
import com.chat.pickzon.app.new_ui.model_class.PageLocationModel
import com.chat.pickzon.app.new_ui.model_class.ErrorResponse
import com.chat.pickzon.app.new_ui.views.activitys.TagFriendPostActivity
import com.chat.pickzon.app.new_ui.views.fragment.ClipsNewFragment
import com.chat.pickzon.app.new_ui.utils.ApiRequestUtils
import com.chat.pickzon.app.new_ui.utils.MediaHelpers
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils
import com.chat.pickzon.app.new_ui.utils.SnackbarHelper
import com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository
import com.chat.pickzon.app.new_ui.views.adapter.CountryListAdapter
import com.chat.pickzon.app.dialog.ImagePickerDialog
import com.chat.pickzon.app.Simpleclasses.LoaderUtils
import com.chat.pickzon.app.Simpleclasses.ApiClient
import com.chat.pickzon.app.utils.AppLogger
import com.chat.pickzon.controller.Model.Api_call.ApiClient as RetrofitClient
import com.chat.pickzon.core.BaseActivity
import com.chat.pickzon.core.CoreController
import com.chat.pickzon.core.SessionManager
import com.chat.pickzon.core.model.ImageLabel
import com.chat.pickzon.core.scimbohelperclass.ImageUtils
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.TypeFilter
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.AutocompleteActivity
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.soundcloud.android.crop.Crop
import com.soundcloud.android.crop.CropImageActivity
import de.hdodenhof.circleimageview.CircleImageView
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import app.model2.PageDetailsResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Date
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

class CreatePage : BaseActivity() {
    /**
     * Names of the invited friends shown as chips. This list is kept index-aligned with
     * friend_idarrayList, so closing a chip removes the name and the id at the same position.
     */
    var vauelilst: ArrayList<String>? = null
    var context: Context? = null
    /**
     * Rebuilt from R.array.country_list each time the country dialog opens.
     */
    var countriesList: ArrayList<String>? = null
    /**
     * Created by manageAdapter at the end of openCountryDialog. The search watcher and the search
     * button call setFilter on it, so it must exist before the user types.
     */
    var pageCountiesAdapter: CountryListAdapter? = null
    /**
     * Request code for the Places autocomplete screen. onActivityResult handles it in its own if
     * block after the main chain.
     */
    private val AUTOCOMPLETE_REQUEST_CODE = 10
    /**
     * Full country list from getCountriesData, with the user's own country moved to the front.
     * Each status 1 emission replaces it.
     */
    var payloadCountries: ArrayList<CountriesPayload> = ArrayList()
    /**
     * The country subset the dialog currently shows. openCountryDialog, filter and clearfilter
     * each assign it a new list.
     */
    var payloadCountriesTemp: ArrayList<CountriesPayload>? = null
    var isOtherSelected = false
    var submit: TextView? = null
    var search_btn: TextView? = null
    var invite_friends: NewFontEditText? = null
    var invite_friends_wrapper: TextInputLayout? = null
    var page_name: NewFontEditText? = null
    var about_page: EditText? = null
    var search_edit: EditText? = null
    var email: NewFontEditText? = null
    var website: NewFontEditText? = null
    var backicon: ImageView? = null
    var page_profile: CircleImageView? = null
    var cover_image: ImageView? = null
    var edit_cover: LinearLayout? = null
    var chipgroup: ChipGroup? = null
    var chip_layout: LinearLayout? = null
    var locationtxt: TextView? = null
    var companyTypeText: NewFontEditText? = null
    var companySizeText: NewFontEditText? = null
    var categorText: NewFontEditText? = null
    var pagePhone: NewFontEditText? = null
    var categoryOther: NewFontEditText? = null
    var tagLine: NewFontEditText? = null
    var yearfounded: NewFontEditText? = null
    var linearcategoryOthers: LinearLayout? = null
    /**
     * Request codes passed to startActivityForResult for the gallery pick and the camera capture.
     */
    private val REQUEST_CODE_GALLERY = 1
    private val REQUEST_CODE_CAMERA = 2
    /**
     * Set just before the camera app is launched. When the camera returns RESULT_OK, the picture
     * is read from this Uri and not from the result Intent.
     */
    private var cameraImageUri: Uri? = null
    /**
     * Encoded bytes of the last image that upload_media processed.
     */
    private var bytes: ByteArray? = null
    /**
     * Coordinates from the last autocomplete result that geocoded to an address. They stay 0.0
     * until that happens and are copied into the PageLocationModel when the location dialog is
     * saved.
     */
    var pageLat = 0.0
    var pagelong = 0.0

    private var feedsViewModel: SocialFeedRepository? = null

    //PAGE LOCATION
    var streetAddress: NewFontEditText? = null
    var aptaddress: NewFontEditText? = null
    var cityadd: NewFontEditText? = null
    var stateAdd: NewFontEditText? = null
    var zipCodeEdt: NewFontEditText? = null
    var selectLocation: NewFontEditText? = null
    var locationeditImages: ImageView? = null
    var placesClient: PlacesClient? = null
    /**
     * True when the "from" extra equals "edit". openLocationDialog then prefills its fields from
     * pagedetailModel.
     */
    var fromEdit = false
    /**
     * Starts as an empty PageLocationModel in onCreate and is replaced by setFullAddresstoText on
     * each valid save. call_create_pageUpdate reads it for the location[...] fields, and
     * openLocationDialog reads it to prefill once isFormFilled is set.
     */
    var pageLocationMain: PageLocationModel? = null
    var privacy_spinner: Spinner? = null
    var category_spinner: Spinner? = null
    var companySize_spinner: Spinner? = null
    var companyType_spinner: Spinner? = null
    var adapter: ArrayAdapter<String>? = null
    var listView: ListView? = null
    /**
     * Image parts sent with the create or update request. Because upload_media replaces by slot,
     * the list holds at most one part per value of type.
     */
    var partsUploads = ArrayList<MultipartBody.Part>()
    /**
     * Maps each slot key ("0" for the cover, "1" for the profile image, as set by the two image
     * listeners) to that slot's current part. HashMap.put returns the earlier part so upload_media
     * can remove it from partsUploads.
     */
    private val uploadPartsBySlot = HashMap<String, MultipartBody.Part>()
    /**
     * Page details from getpagedetail, set only when the response status is 1. openLocationDialog
     * reads it in edit mode.
     */
    var pagedetailModel: PageDetailsResponse? = null
    var partsUploadsCover = ArrayList<MultipartBody.Part>()
    /**
     * Category choices for openDialog(1). get_category appends the "Category" header and then the
     * server's categories.
     */
    var arrayList: ArrayList<String> = ArrayList()
    var companySize: ArrayList<String> = ArrayList()
    var companyType: ArrayList<String> = ArrayList()
    var privacyarraylist: ArrayList<String> = ArrayList()
    var notificationRecyclerView: RecyclerView? = null
    /**
     * Ids of the invited friends, in the same order as vauelilst. Null means no invites.
     * call_create_pageUpdate sends one invite[] part per entry.
     */
    var friend_idarrayList: ArrayList<String>? = null
    /**
     * Slot key for the next picked image: "0" for the cover, "1" for the profile. It is set before
     * the picker opens and read in upload_media, so it must not change while a pick and crop are
     * in progress.
     */
    var type = ""
    var cover_url = ""
    var profile_url = ""
    var pageid = ""
    /**
     * Category of the page being edited. It is set in getpagedetail and looked up in arrayList by
     * Parse_data_category to preselect the spinner.
     */
    var pagecategory_value = ""
    /**
     * Wires the whole form. init binds the views first, then the async list loads start, and the
     * details fetch starts only when "from" is "edit". The intent must carry extras, because
     * intent.extras!! throws when there are none.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_page)
        MediaHelpers.setStatusBarTranslucent(false, this)
        // Places is initialised only when passGKey holds a non-empty key. createClient on the next
        // lines runs either way.
        if (PickzonAppUtils.passGKey != null && PickzonAppUtils.passGKey!!.isNotEmpty()) {
            Places.initialize(applicationContext, PickzonAppUtils.passGKey!!)
        }
        context = this
        placesClient = Places.createClient(this)
        init()
        // Fresh lists are assigned before get_category registers its observer, so the observer
        // appends company sizes and types into these instances.
        companySize = ArrayList()
        companyType = ArrayList()
        get_category()
        getCountriesData()
        feedsViewModel = SocialFeedRepository()
        val from = intent.extras!!.getString("from")
        locationtxt = findViewById(R.id.locationtxt)
        companyTypeText = findViewById(R.id.companyTypeText)
        pageLocationMain = PageLocationModel()
        // These three text fields are not focusable but are clickable, so they act as buttons that
        // open a pick list instead of taking typed text.
        companyTypeText!!.setFocusable(false)
        companyTypeText!!.setClickable(true)
        companySizeText = findViewById(R.id.companySizeText)
        companySizeText!!.setFocusable(false)
        companySizeText!!.setClickable(true)
        categorText = findViewById(R.id.categorText)
        categorText!!.setFocusable(false)
        categorText!!.setClickable(true)
        if (from == "edit") {
            // Edit mode also needs a "pageid" extra; the !! throws when it is absent.
            pageid = intent.extras!!.getString("pageid")!!
            fromEdit = true
            getpagedetail()
        }
        // Spinner choices are a header string from resources followed by "Private" and "Public".
        // The same list backs an ArrayAdapter, so later changes to it show in the spinner.
        privacyarraylist.add(getString(R.string.Privacy_standers))
        privacyarraylist.add("Private")
        privacyarraylist.add("Public")
        val adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, privacyarraylist)
        privacy_spinner!!.adapter = adapter
        // isvalidemail and isvalidurl are recomputed on every tap. An empty email or website
        // counts as valid, so both fields are optional. The checks below run in order and only the
        // first failing one is reported. For example, a 2-character name stops at the name check
        // even when the email is also bad.
        submit!!.setOnClickListener {
            isvalidemail = if (email!!.text!!.toString() == "") {
                true
            } else {
                isValidEmailll(email!!.text)
            }
            isvalidurl = if (website!!.text.toString() == "") {
                true
            } else {
                // matches() requires the whole trimmed-free text to be a web URL, so a valid URL
                // with surrounding words fails.
                Patterns.WEB_URL.matcher(website!!.text.toString()).matches()
            }
            // Edit mode skips the 50-character minimum for the about text. Both modes compare
            // against "Category", the header get_category inserts.
            if (from == "edit") {
                // Lengths are taken after trim(). For example, "  Ab  " counts as 2 characters and
                // fails the 3-character minimum.
                if (page_name!!.text.toString().trim().length > 50) {
                    page_name!!.error = "*Maximum 50 character is acceptable"
                } else if (page_name!!.text.toString().trim().length < 3) {
                    page_name!!.error = "*Minimum 3 character is required"
                } else if (tagLine!!.text.toString().trim().length < 20) {
                    tagLine!!.error = "*Required minimum 20 character "
                } else if (tagLine!!.text.toString().trim().length > 250) {
                    tagLine!!.error = "*Maximum 250 character is acceptable"
                } else if (categorText!!.text.toString() == "Category") {
                    Toast.makeText(this, "Select Category", Toast.LENGTH_SHORT).show()
                } else if (!isvalidemail) {
                    email!!.error = "*Required valid email"
                } else if (!isvalidurl) {
                    website!!.error = "*Required valid url"
                } else if (companySizeText!!.text.toString().trim().length < 1) {
                    SnackbarHelper.setMessage(SnackbarHelper.setView(this), "*Required companySize")
                } else if (companyTypeText!!.text.toString().trim().length < 1) {
                    SnackbarHelper.setMessage(SnackbarHelper.setView(this), "*Required companyType")
                } else if (locationtxt!!.text.toString().trim().length < 1) {
                    SnackbarHelper.setMessage(SnackbarHelper.setView(this), "*Required location")
                } else {
                    call_create_pageUpdate(true)
                }
            } else {
                // Create mode uses the same chain plus a 50-character minimum for the about text,
                // checked right after the tag line.
                if (page_name!!.text.toString().trim().length > 50) {
                    page_name!!.error = "*Maximum 50 character is acceptable"
                } else if (page_name!!.text.toString().trim().length < 3) {
                    page_name!!.error = "*Minimum 3 character is required"
                } else if (tagLine!!.text.toString().trim().length < 20) {
                    tagLine!!.error = "*Required minimum 20 character "
                } else if (tagLine!!.text.toString().trim().length > 250) {
                    tagLine!!.error = "*Maximum 250 character is acceptable"
                } else if (about_page!!.text.toString().trim().length < 50) {
                    about_page!!.error = "*Required minimum 50 character "
                } else if (categorText!!.text.toString() == "Category") {
                    Toast.makeText(this, "Select Category", Toast.LENGTH_SHORT).show()
                } else if (!isvalidemail) {
                    email!!.error = "*Required valid email"
                } else if (!isvalidurl) {
                    website!!.error = "*Required valid url"
                } else if (companySizeText!!.text.toString().trim().length < 1) {
                    SnackbarHelper.setMessage(SnackbarHelper.setView(this), "*Required companySize")
                } else if (companyTypeText!!.text.toString().trim().length < 1) {
                    SnackbarHelper.setMessage(SnackbarHelper.setView(this), "*Required companyType")
                } else if (locationtxt!!.text.toString().trim().length < 1) {
                    SnackbarHelper.setMessage(SnackbarHelper.setView(this), "*Required location")
                } else if (email!!.text.toString() != "") {
                    if (isValidEmailll(email!!.text)) {
                        runOnUiThread { call_create_pageUpdate(false) }
                    } else {
                        email!!.error = "*Required valid email"
                    }
                } else {
                    runOnUiThread { call_create_pageUpdate(false) }
                }
            }
        }
        // openDialog's type codes: 1 is category, 2 is company size and 3 is company type.
        categorText!!.setOnClickListener { openDialog(1) }
        companyTypeText!!.setOnClickListener { openDialog(3) }
        companySizeText!!.setOnClickListener { openDialog(2) }
        locationtxt!!.setOnClickListener { openLocationDialog() }
        locationeditImages!!.setOnClickListener { openLocationDialog() }
        // Permission chain: if the Android 13 media permissions are granted, the picker opens for
        // slot "0". Otherwise, on SDK 33 and above, those permissions are requested. On older
        // SDKs, the older permission set is checked and requested when missing. The request code 1
        // goes to requestPermissions, so its result arrives through the permission callback and
        // not onActivityResult.
        edit_cover!!.setOnClickListener {
            runOnUiThread {
                if (hasPermissions(this, ClipsNewFragment.PERMISSIONSFOR33)) {
                    AppLogger.d("Testt", "sdsfds 1")
                    type = "0"
                    openCamera_gallery_dialog()
                } else if (Build.VERSION.SDK_INT >= 33) {
                    AppLogger.d("Testt", "sdsfds 2")
                    ActivityCompat.requestPermissions(
                        this,
                        arrayOf(
                            "android.permission.READ_MEDIA_IMAGES",
                            "android.permission.READ_MEDIA_VIDEO",
                            "android.permission.READ_MEDIA_AUDIO"
                        ),
                        1
                    )
                } else if (hasPermissions(this, ClipsNewFragment.PERMISSIONS)) {
                    AppLogger.d("Testt", "sdsfds 3")
                    type = "0"
                    openCamera_gallery_dialog()
                } else {
                    ActivityCompat.requestPermissions(this, ClipsNewFragment.PERMISSIONS, 1)
                }
            }
        }
        // Same permission chain as the cover, but it sets slot "1" so the picked image becomes the
        // profile part.
        page_profile!!.setOnClickListener {
            if (hasPermissions(this, ClipsNewFragment.PERMISSIONSFOR33)) {
                type = "1"
                openCamera_gallery_dialog()
            } else if (Build.VERSION.SDK_INT >= 33) {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(
                        "android.permission.READ_MEDIA_IMAGES",
                        "android.permission.READ_MEDIA_VIDEO",
                        "android.permission.READ_MEDIA_AUDIO"
                    ),
                    1
                )
            } else if (hasPermissions(this, ClipsNewFragment.PERMISSIONS)) {
                type = "1"
                openCamera_gallery_dialog()
            } else {
                ActivityCompat.requestPermissions(this, ClipsNewFragment.PERMISSIONS, 1)
            }
        }
        // Opens friend tagging with request code 101. onActivityResult turns the returned names
        // and ids into chips.
        invite_friends!!.setOnClickListener {
            val intent = Intent(this, TagFriendPostActivity::class.java)
            intent.putExtra("from", "create_page")
            startActivityForResult(intent, 101)
        }
        backicon!!.setOnClickListener { onBackPressed() }
    }

    /**
     * Binds the main layout views that onCreate's listeners use, so it must run before them. It
     * also turns off long-click on the page name, sets numeric input for phone and year, and
     * applies MediaHelpers.setFilter with a limit of 50 to the page name.
     */
    private fun init() {
        pagePhone = findViewById(R.id.pagePhone)
        categoryOther = findViewById(R.id.categoryOther)
        tagLine = findViewById(R.id.tagLine)
        yearfounded = findViewById(R.id.yearfounded)
        locationeditImages = findViewById(R.id.locationeditImages)
        submit = findViewById(R.id.submit)
        backicon = findViewById(R.id.back)
        invite_friends = findViewById(R.id.invite_friends)
        invite_friends_wrapper = findViewById(R.id.invite_friends_wrapper)
        page_name = findViewById(R.id.page_name)
        about_page = findViewById(R.id.about_page)
        privacy_spinner = findViewById(R.id.privacy_spinner)
        page_profile = findViewById(R.id.page_profile)
        cover_image = findViewById(R.id.cover_image)
        website = findViewById(R.id.website)
        email = findViewById(R.id.email)
        edit_cover = findViewById(R.id.edit_cover)
        chip_layout = findViewById(R.id.chip_layout)
        category_spinner = findViewById(R.id.category_spinner)
        chipgroup = findViewById(R.id.chipgroup)
        page_name!!.setLongClickable(false)
        pagePhone!!.setInputType(InputType.TYPE_CLASS_NUMBER)
        yearfounded!!.setInputType(InputType.TYPE_CLASS_NUMBER)
        MediaHelpers.setFilter(page_name, 50, false)
    }

    /**
     * Written at the start of each submit tap and read by the validation chain in the same tap.
     */
    var isvalidurl = false
    var isvalidemail = false


    /**
     * Sends the picked image to CropImageActivity with a 1:1 aspect ratio, writing to a fixed
     * "cropped" file in the cache dir. Each crop overwrites that file. The result comes back under
     * Crop.REQUEST_CROP, and onActivityResult reads the output Uri from its "output" extra.
     */
    private fun beginCrop(source: Uri) {
        val destinationUri = Uri.fromFile(File(cacheDir, "cropped"))
        val crop_intent = Intent()
        crop_intent.data = source
        crop_intent.putExtra("output", destinationUri)
        crop_intent.putExtra("aspect_x", 1)
        crop_intent.putExtra("aspect_y", 1)
        crop_intent.setClass(this@CreatePage, CropImageActivity::class.java)
        startActivityForResult(crop_intent, Crop.REQUEST_CROP)
    }


    /**
     * Shows a two-item picker: position 0 captures with the camera and position 1 picks from the
     * gallery. Both results go through onActivityResult and then beginCrop. The same title is used
     * for the cover and profile slots; the slot is decided by type.
     */
    private fun openCamera_gallery_dialog() {
        val labels = ArrayList<ImageLabel>()
        val camera_image = ImageLabel()
        camera_image.setImageResource(R.drawable.blue_camera)
        camera_image.setLabelText("Take Image From Camera")
        labels.add(camera_image)
        val gallery_image = ImageLabel()
        gallery_image.setImageResource(R.drawable.gallery)
        gallery_image.setLabelText("Add Image From Gallery")
        labels.add(gallery_image)
        ImagePickerDialog().apply {
            setTitleText("Profile Picture")
            setNegativeButtonText("Cancel")
            setLabelsList(labels)
            setDialogItemClickListener { position ->
                if (position == 0) {
                    if (Build.VERSION.SDK_INT > 23) {
                        // Replaces the VM policy with an empty one before the output Uri is handed
                        // to the camera app. This turns off any VM-level StrictMode checks for the
                        // rest of the process.
                        StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())
                    }
                    val intent = Intent("android.media.action.IMAGE_CAPTURE")
                    // The Uri is kept in a field because the camera result only reports a result
                    // code. onActivityResult crops from this Uri.
                    this@CreatePage.cameraImageUri = ApiRequestUtils.getUriPathCamera(this@CreatePage)
                    intent.putExtra("output", this@CreatePage.cameraImageUri)
                    this@CreatePage.startActivityForResult(intent, REQUEST_CODE_CAMERA)
                } else if (position == 1) {
                    this@CreatePage.startActivityForResult(
                        Intent("android.intent.action.PICK").setType("image/*"),
                        REQUEST_CODE_GALLERY
                    )
                }
            }
        }
            .show(supportFragmentManager, "Profile Pic")
    }

    /**
     * Shows the loader, turns each form field into a text/plain RequestBody, and adds the location
     * map, invite parts and the image parts in partsUploads. It then calls updatePageNew with the
     * page id or creaatePageNew without one. Both callback paths dismiss the loader. Only a
     * response with status 1 opens PageList and finishes this screen.
     */
    private fun call_create_pageUpdate(isUpdate: Boolean) {
        LoaderUtils.loadDialog(
            this,
            true,
            resources.getString(R.string.please_wait_msg)
        )
        val objectMap = ArrayList<Any>()
        val partsuploadsInvite = ArrayList<MultipartBody.Part>()
        val apiInterface: ApiService = RetrofitClient.getClientNewVersion().create(ApiService::class.java)
        val pagever = "text/plain".toMediaTypeOrNull()
        val pagename: RequestBody =
            RequestBody.create(pagever, page_name!!.getText().toString().trim({ it <= ' ' }))
        var aboutpagever = "text/plain".toMediaTypeOrNull()
        var aboutpage: RequestBody =
            RequestBody.create(aboutpagever, about_page!!.getText().toString().trim({ it <= ' ' }))
        var categorver = "text/plain".toMediaTypeOrNull()
        val category: RequestBody = categorText!!.getText().toString().toRequestBody(categorver)
        val mailver = "text/plain".toMediaTypeOrNull()
        val pageMail: RequestBody = email!!.getText().toString().toRequestBody(mailver)
        val webVer = "text/plain".toMediaTypeOrNull()
        val webUrl: RequestBody = website!!.getText().toString().toRequestBody(webVer)
        var privacyver = "text/plain".toMediaTypeOrNull()
        // Privacy is always sent as an empty text body. The privacy spinner's choice is not read
        // here.
        val privacyType: RequestBody = "".toRequestBody(privacyver)
        // Stays null in create mode. Only the update branch dereferences it, with !!.
        var pageId: RequestBody? = null
        if (isUpdate) {
            val pageVer = "text/plain".toMediaTypeOrNull()
            pageId = RequestBody.create(pageVer, pageid)
        }

        val companySizever = "text/plain".toMediaTypeOrNull()
        val companysize: RequestBody = companySizeText!!.getText().toString().toRequestBody(companySizever)
        val companyTypever = "text/plain".toMediaTypeOrNull()
        val companytype: RequestBody = companyTypeText!!.getText().toString().toRequestBody(companyTypever)
        val phoneVer = "text/plain".toMediaTypeOrNull()
        val phone: RequestBody = pagePhone!!.getText().toString().toRequestBody(phoneVer)
        val tagLinever = "text/plain".toMediaTypeOrNull()
        val taglineText: RequestBody = tagLine!!.getText().toString().toRequestBody(tagLinever)
        val yearVer = "text/plain".toMediaTypeOrNull()
        val yearFound: RequestBody = yearfounded!!.getText().toString().toRequestBody(yearVer)
        MultipartBody.Part.createFormData("location", "")
        // Keys use bracket names such as location[city], one multipart text field per location
        // value.
        val pageData = HashMap<String, RequestBody>()
        // pageLocationMain is set in onCreate, so this branch runs on every submit. Before the
        // location dialog is saved, it sends the values of a freshly constructed
        // PageLocationModel.
        if (pageLocationMain != null) {
            val streetver = "text/plain".toMediaTypeOrNull()
            val pstreetaddress: RequestBody = pageLocationMain!!.streetAddress.toRequestBody(streetver)
            val apartVer = "text/plain".toMediaTypeOrNull()
            val papartment: RequestBody = pageLocationMain!!.apuSuit.toRequestBody(apartVer)
            val countryver = "text/plain".toMediaTypeOrNull()
            val pcountry: RequestBody = pageLocationMain!!.country.toRequestBody(countryver)
            val cityver = "text/plain".toMediaTypeOrNull()
            val pcity: RequestBody = pageLocationMain!!.city.toRequestBody(cityver)
            val stateVer = "text/plain".toMediaTypeOrNull()
            val pstate: RequestBody = pageLocationMain!!.state.toRequestBody(stateVer)
            val postalver = "text/plain".toMediaTypeOrNull()
            val ppostalCode: RequestBody = pageLocationMain!!.zipcode.toRequestBody(postalver)
            val locationVer = "text/plain".toMediaTypeOrNull()
            val plocationName: RequestBody = RequestBody.create(locationVer, locationtxt!!.getText().toString())
            val latver = "text/plain".toMediaTypeOrNull()
            // String concatenation formats the double with Kotlin's default conversion, so 12.5
            // becomes "12.5" and an unset coordinate becomes "0.0".
            val platitude: RequestBody = ("" + pageLocationMain!!.latitude).toRequestBody(latver)
            val longver = "text/plain".toMediaTypeOrNull()
            val plongitude: RequestBody = ("" + pageLocationMain!!.longitude).toRequestBody(longver)
            pageData["location[streetAddress]"] = pstreetaddress
            pageData["location[apartment]"] = papartment
            pageData["location[country]"] = pcountry
            pageData["location[state]"] = pstate
            pageData["location[city]"] = pcity
            pageData["location[postalCode]"] = ppostalCode
            pageData["location[locationName]"] = plocationName
            pageData["location[latitude]"] = platitude
            pageData["location[longitude]"] = plongitude
        }
        // One form part named invite[] per id. For example, ids ["a","b"] produce two parts with
        // the same name.
        if (friend_idarrayList != null) {
            for (i in friend_idarrayList!!.indices) {
                val friendid = friend_idarrayList!![i]
                partsuploadsInvite.add(MultipartBody.Part.createFormData("invite[]", friendid))
            }
        }
        val responseBodyCall: Call<ResponseBody>?
        responseBodyCall = if (isUpdate) {
            // upload_media keeps one part per image slot in partsUploads, replacing the earlier
            // part when that slot's image is picked again.
            apiInterface.updatePageNew(
                partsUploads, pagename, aboutpage, category, privacyType,
                partsuploadsInvite, pageMail, webUrl, pageId!!, companysize, companytype, phone, yearFound, taglineText, pageData
            )
        } else {
            apiInterface.creaatePageNew(
                partsUploads, pagename, aboutpage, category, privacyType,
                partsuploadsInvite, pageMail, webUrl, companysize, companytype, phone, yearFound, taglineText, pageData
            )
        }
        // enqueue sends the request off the main thread, and Retrofit on Android delivers the
        // callbacks on the main thread, so the views and finish() can be used there.
        responseBodyCall!!.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                try {
                    LoaderUtils.cancel_dialog()
                    if (response.isSuccessful) {
                        // string() reads and closes the body, so it can be read only once. A read
                        // failure lands in the IOException catch below, after the loader is
                        // already dismissed.
                        val responseData = response.body()!!.string()
                        val s_r = Gson().fromJson(
                            responseData,
                            ErrorResponse::class.java
                        )
                        // Status 1 opens the page list. A successful HTTP response with any other
                        // status shows the server's message.
                        if (s_r.status == 1) {
                            Toast.makeText(CoreController.mcontext, s_r.message, Toast.LENGTH_SHORT)
                                .show()
                            val intent = Intent(this@CreatePage, PageList::class.java)
                            startActivity(intent)
                            finish()
                        } else {
                            Toast.makeText(CoreController.mcontext, s_r.message, Toast.LENGTH_SHORT)
                                .show()
                        }
                    } else {
                        // Only 400, 401 and 403 show a message, taken from the error JSON's
                        // "message". Any other error code only dismisses the loader. An error body
                        // without "status" or "message" is caught as a JSONException.
                        when (response.code()) {
                            400, 401, 403 -> try {
                                val errorBody = JSONObject(response.errorBody()!!.string())
                                val logout = errorBody.getString("status")
                                val message = errorBody.getString("message")
                                Toast.makeText(CoreController.mcontext, message, Toast.LENGTH_SHORT)
                                    .show()
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }
                        }
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }

            // Runs when the request could not complete, for example on a network failure. It shows
            // a generic toast after closing the loader.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                LoaderUtils.cancel_dialog()
                Toast.makeText(CoreController.mcontext, "Something went wrong", Toast.LENGTH_SHORT)
                    .show()
            }
        })
    }

    /**
     * Requests the category list from the page/fetch-all-page-category path through
     * ApiClient.Call_Api and passes the raw response to Parse_data_category, which dismisses the
     * loader.
     */
    private fun call_api_category() {
        LoaderUtils.loadDialog(
            this,
            true,
            resources.getString(R.string.please_wait_msg)
        )
        val `object` = JSONObject()
        ApiClient.Call_Api(
            this,
            ApiRequestUtils.buildUrlNew + "page/fetch-all-page-category",
            null
        ) { resp -> Parse_data_category(resp) }
    }

    /**
     * For a status 1 response with a payload, it appends "Category*" (only when the payload is
     * non-empty) and each entry's string form to arrayList. It then binds that list to
     * category_spinner and selects pagecategory_value's index. A null response leaves the loader
     * showing. A parse error dismisses it in the catch.
     */
    private fun Parse_data_category(responce: String?) {
        if (responce != null) {
            try {
                LoaderUtils.cancel_dialog()
                val `object` = JSONObject(responce)
                val status = `object`.optInt("status")
                if (`object`.has("payload") && status == 1) {
                    val jsonArray = `object`.optJSONArray("payload")!!
                    if (jsonArray.length() > 0) {
                        arrayList.add("Category*")
                    }
                    for (i in 0 until jsonArray.length()) {
                        val json_array = jsonArray[i].toString()
                        arrayList.add(json_array)
                    }
                    val adapter =
                        ArrayAdapter(this, android.R.layout.simple_list_item_1, arrayList)
                    category_spinner!!.adapter = adapter
                    //Page Edit
                    //If page are edit and get the category
                    val categorycheck = arrayList.indexOf(pagecategory_value)
                    Log.i("value", "" + categorycheck)
                    category_spinner!!.setSelection(categorycheck)
                }
            } catch (e: Exception) {
                LoaderUtils.cancel_dialog()
                e.printStackTrace()
            }
        }
    }

    /**
     * Lets the user type a custom category. Done accepts only a trimmed length above 1, so "A" is
     * rejected and "AB" is accepted. The text goes into categorText, which submit validates and
     * sends.
     */
    fun openCategoryOtherDialog() {
        val dialogs = Dialog(this, R.style.full_screen_dialog)
        dialogs.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogs.setCancelable(true)
        dialogs.setContentView(R.layout.dialog_category_others)
        dialogs.window!!.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        val categoryTextOth = dialogs.findViewById<View>(R.id.categorTextOther) as NewFontEditText
        val back_btn = dialogs.findViewById<View>(R.id.back_btn) as ImageView
        val done = dialogs.findViewById<View>(R.id.imageSave) as TextView
        back_btn.setOnClickListener { dialogs.dismiss() }
        done.setOnClickListener {
            if (categoryTextOth.text.toString().trim().length > 1) {
                dialogs.dismiss()
                categorText!!.setText(categoryTextOth.text.toString().trim())
            }
        }
        dialogs.show()
    }

    /**
     * Opens a full-screen country list over a copy of payloadCountries, with a search box.
     * Selection is handled by LocationItemClick, which gets the dialog and this activity.
     * search_edit and search_btn are rebound to this dialog's views on every open, so
     * closeKeyboard works on the latest dialog.
     */
    fun openCountryDialog() {
        val dialog = Dialog(this, R.style.full_screen_dialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.dialog_countries_list)
        dialog.window!!.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
        payloadCountriesTemp = ArrayList()
        // payloadCountries starts empty and is filled only when the countries data arrives with
        // status 1.
        if (payloadCountries.isNotEmpty()) {
            payloadCountriesTemp!!.addAll(payloadCountries)
        }
        // The resource array feeds countriesList. The adapter built in manageAdapter shows
        // payloadCountriesTemp.
        val countries = resources.getStringArray(R.array.country_list)
        countriesList = ArrayList()
        val list = ArrayList<String>()
        list.addAll(countries)
        countriesList = list
        val countriesTemp = ArrayList<String>()
        countriesTemp.addAll(countries)
        val backBtn = dialog.findViewById<View>(R.id.back_btn) as ImageView
        backBtn.setOnClickListener { dialog.dismiss() }
        notificationRecyclerView = dialog.findViewById(R.id.listCountries)
        search_edit = dialog.findViewById(R.id.search_edit)
        search_btn = dialog.findViewById(R.id.search_btn)
        // Returning true for the search action tells the editor that the key was handled. Other
        // actions fall through to default handling.
        search_edit!!.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search_edit!!.text.toString().equals("", ignoreCase = true)
                closeKeyboard()
                true
            } else {
                false
            }
        }
        search_edit!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(s: CharSequence, i: Int, i1: Int, i2: Int) {}
            // Filtering starts only above 3 characters. For example, "Ind" shows the full list and
            // "Indi" narrows it. Deleting back to 3 characters or fewer restores the full list
            // through clearfilter.
            override fun afterTextChanged(s: Editable) {
                if (s.length > 3) {
                    payloadCountriesTemp = filter(
                        payloadCountries,
                        search_edit!!.getText().toString()
                    )
                    pageCountiesAdapter!!.setFilter(payloadCountriesTemp!!)
                } else {
                    payloadCountriesTemp = clearfilter()
                    pageCountiesAdapter!!.setFilter(payloadCountriesTemp!!)
                }
            }
        })
        // Unlike the watcher, the button filters at any non-empty length, so a one-letter query
        // works here.
        search_btn!!.setOnClickListener {
            if (search_edit!!.text.toString().equals("", ignoreCase = true)) {
                Toast.makeText(this, "Enter valid text...", Toast.LENGTH_SHORT).show()
            } else {
                payloadCountriesTemp = filter(payloadCountries, search_edit!!.text.toString())
                pageCountiesAdapter!!.setFilter(payloadCountriesTemp!!)
            }
            closeKeyboard()
        }
        val mLayoutManagers = LinearLayoutManager(this)
        // The RecyclerView belongs to the newly inflated dialog, so each open adds exactly one
        // divider to a fresh view.
        notificationRecyclerView!!.addItemDecoration(
            DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        )
        notificationRecyclerView?.setLayoutManager(mLayoutManagers)
        manageAdapter(countriesList!!, dialog)
        dialog.show()
    }

    /**
     * Returns a new list holding every loaded country, so the shown list and payloadCountries
     * never share one ArrayList.
     */
    private fun clearfilter(): ArrayList<CountriesPayload> {
        payloadCountriesTemp = ArrayList()
        payloadCountriesTemp!!.addAll(payloadCountries)
        return payloadCountriesTemp!!
    }

    /**
     * Case-insensitive substring match on each country name, using the default locale. For
     * example, "ia" keeps both "India" and "Australia". The result is also stored in
     * payloadCountriesTemp. A null name throws inside the inner try, which stops the loop and
     * returns the matches found so far.
     */
    private fun filter(
        countryList: ArrayList<CountriesPayload>,
        query: String
    ): ArrayList<CountriesPayload> {
        var query = query
        try {
            query = query.lowercase(Locale.getDefault())
            payloadCountriesTemp = ArrayList()
            try {
                for (i in countryList.indices) {
                    val text: String =
                        countryList[i].name!!.toString().lowercase(Locale.getDefault())
                    if (text.contains(query.lowercase(Locale.getDefault()))) {
                        Log.d("PrintdataList", countryList[i].toString())
                        payloadCountriesTemp!!.add(countryList[i])
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return payloadCountriesTemp!!
    }

    // Moves the user's own country to the front of the list
    private fun filterDefaultCountry(list: ArrayList<CountriesPayload>): ArrayList<CountriesPayload> {
        val sortedList = ArrayList<CountriesPayload>()
        val userCountryCode: String = SessionManager.getInstance(this).userCountryCode
        val remainingList = ArrayList<CountriesPayload>()
        remainingList.addAll(list)
        Log.d("PrintList", list.size.toString())
        Log.d("PrintList ccode", userCountryCode)
        var found = false
        for (i in 0 until list.size) {
            val phoneCode = "+" + list[i].phonecode
            val isoCode = list[i].isoCode.toString().lowercase(Locale.getDefault())
            if (phoneCode == userCountryCode || isoCode == userCountryCode.lowercase(Locale.getDefault())) {
                Log.d("PrintList ", phoneCode)
                Log.d("PrintList ", isoCode)
                sortedList.add(list[i])
                // This runs only once, on the first match, while remainingList is still an exact
                // copy of list, so index i points at the same country.
                remainingList.removeAt(i)
                found = true
            }
            if (found) {
                sortedList.addAll(remainingList)
                break
            }
        }
        if (!found) {
            sortedList.addAll(list)
        }
        Log.d("PrintList Final", sortedList.size.toString())
        return sortedList
    }


    /**
     * Builds the country adapter over payloadCountriesTemp, which must already be non-null;
     * openCountryDialog sets it first. Item clicks go to LocationItemClick with the dialog.
     */
    fun manageAdapter(mValues: ArrayList<String>, dialog: Dialog) {
        pageCountiesAdapter =
            CountryListAdapter(this, payloadCountriesTemp!!, LocationItemClick(dialog, this))
        notificationRecyclerView?.adapter = pageCountiesAdapter
    }

    /**
     * Builds a list dialog whose title and source list depend on type: 1 category, 2 company size,
     * 3 company type, 4 countries. The ArrayAdapter wraps the chosen list directly, so entries
     * added by the async loads appear once they arrive. The click handler gets the dialog and the
     * type, and it is attached after show().
     */
    fun openDialog(type: Int) {
        val builder = AlertDialog.Builder(this@CreatePage)
        val view = layoutInflater.inflate(R.layout.dialog_listview_pages, null)
        listView = view.findViewById(R.id.listView)
        // Names are copied from payloadCountries on every call. Only type 4 shows them.
        val countryList: ArrayList<String?> = ArrayList()
        // payloadCountries stays empty until the countries data is loaded.
        if (payloadCountries.isNotEmpty()) {
            for (i in payloadCountries.indices) {
                countryList.add(payloadCountries[i].name)
            }
        }
        val title = view.findViewById<TextView>(R.id.titleSelection)
        if (type == 1) {
            title.text = "Select Categories"
            adapter = ArrayAdapter(this@CreatePage, android.R.layout.simple_list_item_1, arrayList)
        } else if (type == 2) {
            title.text = "Company Size"
            adapter =
                ArrayAdapter(this@CreatePage, android.R.layout.simple_list_item_1, companySize)
        } else if (type == 3) {
            title.text = "Company Type"
            adapter =
                ArrayAdapter(this@CreatePage, android.R.layout.simple_list_item_1, companyType)
        } else if (type == 4) {
            title.text = "Select Country"
            adapter =
                ArrayAdapter<String>(this@CreatePage, android.R.layout.simple_list_item_1, countryList)
        }
        listView!!.adapter = adapter
        adapter!!.notifyDataSetChanged()
        builder.setView(view)
        val dialog = builder.create()
        dialog.show()
        listView!!.setOnItemClickListener(PickerItemClick(dialog, type, this))
    }

    /**
     * Binds the company size list to companySize_spinner. The spinner must be assigned before this
     * is called, because of the !!.
     */
    fun callCompanySizeList() {
        val adapter = ArrayAdapter(this@CreatePage, android.R.layout.simple_list_item_1, companySize)
        companySize_spinner!!.adapter = adapter
    }

    /**
     * Binds the company type list to companyType_spinner, under the same precondition as
     * callCompanySizeList.
     */
    fun callCompanyTypeList() {
        val adapter = ArrayAdapter(this@CreatePage, android.R.layout.simple_list_item_1, companyType)
        companyType_spinner!!.adapter = adapter
    }

    /**
     * ViewModelProvider(this) returns one SocialFeedRepository per activity, so this method,
     * get_category and getpagedetail all observe through the same instance. A status 1 emission
     * replaces payloadCountries with the reordered list. An empty or null payload leaves it empty.
     */
    private fun getCountriesData() {
        val viewModel = ViewModelProvider(this).get(SocialFeedRepository::class.java)
        feedsViewModel = viewModel
        val mutableLiveData = viewModel.getCountriesData()
        mutableLiveData?.observe(this, Observer { countriesModel ->
            if (countriesModel != null) {
                try {
                    if (countriesModel.status == 1) {
                        payloadCountries = ArrayList()
                        if (!countriesModel.payload.isNullOrEmpty()) {
                            payloadCountries.addAll(
                                filterDefaultCountry(countriesModel.payload as ArrayList<CountriesPayload>)
                            )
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
     * On status 1 it appends the "Category" header plus the server's categories, company sizes and
     * company types. Entries are appended, not replaced, so the lists hold everything each status
     * 1 emission delivered.
     */
    private fun get_category() {
        val viewModel = ViewModelProvider(this).get(SocialFeedRepository::class.java)
        feedsViewModel = viewModel
        val mutableLiveData = viewModel.getPageCategory()
        mutableLiveData?.observe(this, Observer { categoryModel ->
            if (categoryModel != null) {
                try {
                    if (categoryModel.status == 1) {
                        arrayList.add("Category")
                        // A null payload or sub-list throws here after the header is already
                        // added. The catch leaves arrayList holding only "Category".
                        arrayList.addAll(categoryModel.payload!!.pageCategory!!)
                        companySize.addAll(categoryModel.payload!!.companySize!!)
                        companyType.addAll(categoryModel.payload!!.companyType!!)
                    } else {
                        Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    fun isValidEmailll(target: CharSequence?): Boolean {
        return target != null && target.isNotEmpty() && android.util.Patterns.EMAIL_ADDRESS.matcher(
            target
        ).matches()
    }

    /**
     * True only when every listed permission is granted. An empty array gives true. Permissions
     * are checked against this activity.
     */
    private fun hasPermissions(context: Context?, permissions: Array<String>): Boolean {
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }

    /**
     * Dispatches on the request code: 101 is friend tagging, 2 is camera, 1 is gallery and
     * Crop.REQUEST_CROP is the cropped image. Autocomplete results are handled after this chain.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 101) {
            if (resultCode == RESULT_OK) {
                val friendNames = data?.getStringExtra("friend_name")
                val friendIds = data?.getStringExtra("friend_id")
                if (friendNames != "") {
                    invite_friends_wrapper!!.visibility = View.GONE
                    chip_layout!!.visibility = View.VISIBLE
                    // Each extra is a comma-joined string whose first character is dropped. For
                    // example, ",Ann,Bob" becomes ["Ann", "Bob"], and the ids are split the same
                    // way, so both lists line up by position.
                    val names = friendNames!!.substring(1)
                    val ids = friendIds!!.substring(1)
                    val items = names.split(",").toTypedArray()
                    val list_Arr = ArrayList<String>()
                    list_Arr.addAll(items)
                    vauelilst = list_Arr
                    val itemss = ids.split(",").toTypedArray()
                    val list_Array = ArrayList<String>()
                    list_Array.addAll(itemss)
                    friend_idarrayList = list_Array
                    // One closable chip per name. Closing a chip removes the name and the id at
                    // that name's index, keeping the two lists aligned.
                    for (value in vauelilst!!) {
                        val chip = Chip(this)
                        chip.text = value
                        chip.isCloseIconVisible = true
                        // this will be used to listen closing event of chip
                        chip.setOnCloseIconClickListener {
                            chipgroup!!.removeView(chip)
                            val index = vauelilst!!.indexOf(value)
                            vauelilst!!.remove(value)
                            if (index >= 0) {
                                friend_idarrayList!!.removeAt(index)
                            }
                        }
                        chipgroup!!.addView(chip)
                    }
                    // The "Add More" chip clears every chip and the id list and reopens friend
                    // tagging with 101, so the next result replaces the whole selection.
                    val chip = Chip(this)
                    chip.text = "Add More \uff0b"
                    chip.setOnClickListener {
                        chipgroup!!.removeAllViews()
                        friend_idarrayList = null
                        invite_friends_wrapper!!.visibility = View.VISIBLE
                        chip_layout!!.visibility = View.GONE
                        val intent = Intent(this, TagFriendPostActivity::class.java)
                        intent.putExtra("from", "create_page")
                        startActivityForResult(intent, 101)
                    }
                    chipgroup!!.addView(chip)
                } else {
                    invite_friends_wrapper!!.visibility = View.VISIBLE
                    chip_layout!!.visibility = View.GONE
                }
            }
        } else if (requestCode == REQUEST_CODE_CAMERA) {
            // A cancelled capture is ignored silently. Any other non-OK code shows a toast.
            if (resultCode == RESULT_OK) {
                val imageUri = cameraImageUri
                if (imageUri != null) {
                    beginCrop(imageUri)
                }
            } else if (resultCode != RESULT_CANCELED) {
                Toast.makeText(this@CreatePage, "Sorry! Failed to capture image", Toast.LENGTH_SHORT)
                    .show()
            }
        } else if (requestCode == REQUEST_CODE_GALLERY && resultCode == RESULT_OK) {
            if (data != null) {
                val selectedImage = data.data
                if (selectedImage != null) {
                    beginCrop(selectedImage)
                }
            }
        } else if (requestCode == Crop.REQUEST_CROP && resultCode == RESULT_OK) {
            // The cropped file's path is decoded as ARGB_8888, passed through
            // ImageUtils.getAlignedBitmap together with the path, and then handed to
            // PickzonAppUtils.checkValidImageBitmap with an ImageSelectCallback carrying the
            // bitmap and path.
            val path = data!!.getParcelableExtra<Uri>("output")!!.path
            try {
                val options = BitmapFactory.Options()
                options.inPreferredConfig = Bitmap.Config.ARGB_8888
                val alignedBitmap =
                    ImageUtils.getAlignedBitmap(BitmapFactory.decodeFile(path, options), path)
                PickzonAppUtils.checkValidImageBitmap(
                    this@CreatePage,
                    alignedBitmap,
                    ImageSelectCallback(this, alignedBitmap, path)
                )
            } catch (t: IOException) {
                Toast.makeText(this@CreatePage, "Something went wrong", Toast.LENGTH_SHORT).show()
            }
        }
        // This is a separate if rather than part of the chain above. Its request code 10 differs
        // from 101, 1, 2 and Crop.REQUEST_CROP, so only this block handles it.
        if (requestCode == AUTOCOMPLETE_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                // The place's coordinates are reverse-geocoded to one address. Its postal code,
                // country, state and city each overwrite the matching location dialog field only
                // when non-empty. Those fields are bound by openLocationDialog, so that dialog
                // must have been opened first. pageLat and pagelong change only when an address is
                // found.
                val place = Autocomplete.getPlaceFromIntent(data!!)
                val latLng = place.latLng!!
                val latitude = latLng.latitude
                val longitude = latLng.longitude
                val loc = place.address
                val geocoder: Geocoder
                geocoder = Geocoder(this, Locale.getDefault())
                try {
                    // Get address from the location
                    val addresses: List<Address>? = geocoder.getFromLocation(latitude, longitude, 1)
                    if (addresses != null && addresses.isNotEmpty()) {
                        val address = addresses[0]
                        if (address != null) {
                            pageLat = latitude
                            pagelong = longitude
                            if (address.postalCode != null && address.postalCode.isNotEmpty()) {
                                zipCodeEdt!!.setText(address.postalCode)
                            }
                            if (address.countryName != null && address.countryName.isNotEmpty()) {
                                selectLocation!!.setText(address.countryName)
                            }
                            if (address.adminArea != null && address.adminArea.isNotEmpty()) {
                                stateAdd!!.setText(address.adminArea)
                            }
                            if (address.locality != null && address.locality.isNotEmpty()) {
                                cityadd!!.setText(address.locality)
                            }
                        }
                    }
                } catch (e: IOException) {
                    // A Geocoder I/O failure only logs, so the dialog fields and coordinates keep
                    // their earlier values.
                    AppLogger.d("CreatePage", "Impossible to connect to Geocoder", e)
                }
            } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                val status = Autocomplete.getStatusFromIntent(data!!)
                AppLogger.d("CreatePage", status.statusMessage!!)
            }
        }
    }

    /**
     * Starts full-screen Places autocomplete restricted to cities. LAT_LNG must stay in the field
     * list, because the result handler reads place.latLng with !!.
     */
    fun openLocationDefaultDialog() {
        val fields =
            Arrays.asList(Place.Field.ID, Place.Field.ADDRESS, Place.Field.NAME, Place.Field.LAT_LNG,
                Place.Field.VIEWPORT, Place.Field.ADDRESS_COMPONENTS)
        val intent: Intent = Autocomplete.IntentBuilder(AutocompleteActivityMode.FULLSCREEN, fields)
            .setTypeFilter(TypeFilter.CITIES).build(this)
        startActivityForResult(intent, AUTOCOMPLETE_REQUEST_CODE)
    }

    /**
     * Builds the full-screen location form and rebinds the location field references to this
     * dialog's views on every open. It prefills from the page details in edit mode and then from
     * pageLocationMain once a form has been saved, so a saved form overrides the server values.
     * Save requires a country, city, state and zip code, and passes a joined address to
     * setFullAddresstoText.
     */
    fun openLocationDialog() {
        val dialog = Dialog(this, R.style.full_screen_dialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.dialog_add_location_full_view)
        dialog.window!!.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
        val backBtn = dialog.findViewById<View>(R.id.back_btn) as ImageView
        val save_btn = dialog.findViewById<View>(R.id.imageSave) as ImageView
        backBtn.setOnClickListener { dialog.dismiss() }
        save_btn.setOnClickListener {
            val pageLocation = PageLocationModel()
            // Every non-empty field is appended with a trailing comma, and the state is followed
            // by ",\n". For example, "1 A St", "Town", "State", "Land", "12345" become "1 A
            // St,Town,State,\nLand,12345" after dropLast(1) removes the final comma.
            val addAddressFull = StringBuilder()
            if (streetAddress!!.text!!.length > 0) {
                addAddressFull.append(streetAddress!!.text.toString())
                addAddressFull.append(",")
                pageLocation.streetAddress = streetAddress!!.text.toString()
            }
            if (aptaddress!!.text!!.length > 0) {
                addAddressFull.append(aptaddress!!.text.toString())
                pageLocation.apuSuit = aptaddress!!.text.toString()
                addAddressFull.append(",")
            }
            if (cityadd!!.text!!.length > 0) {
                addAddressFull.append(cityadd!!.text.toString())
                addAddressFull.append(",")
                pageLocation.city = cityadd!!.text.toString()
            }
            if (stateAdd!!.text!!.length > 0) {
                addAddressFull.append(stateAdd!!.text.toString())
                addAddressFull.append(",\n")
                pageLocation.state = stateAdd!!.text.toString()
            }
            if (selectLocation!!.text!!.length > 0) {
                addAddressFull.append(selectLocation!!.text.toString())
                addAddressFull.append(",")
                pageLocation.country = selectLocation!!.text.toString()
            }
            if (zipCodeEdt!!.text!!.length > 0) {
                addAddressFull.append(zipCodeEdt!!.text.toString())
                addAddressFull.append(",")
                pageLocation.zipcode = zipCodeEdt!!.text.toString()
            }
            // These checks use trimmed text while the building steps above do not, so a field of
            // only spaces is appended but still fails here. Missing fields are reported in the
            // order country, city, state, zip.
            if (selectLocation!!.text!!.toString().trim().length > 0) {
                if (cityadd!!.text!!.toString().trim().length > 0) {
                    if (stateAdd!!.text!!.toString().trim().length > 0) {
                        if (zipCodeEdt!!.text!!.toString().trim().length > 0) {
                            dialog.dismiss()
                            // isFormFilled makes the next open prefill from this model. The
                            // coordinates come from the last geocoded autocomplete result, or 0.0
                            // when there was none.
                            pageLocation.isFormFilled = true
                            pageLocation.latitude = pageLat
                            pageLocation.longitude = pagelong
                            setFullAddresstoText(addAddressFull.toString().dropLast(1), pageLocation)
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
        // The country field does not take typed text. Tapping it opens the country list dialog.
        selectLocation = dialog.findViewById<View>(R.id.selectLocation) as NewFontEditText
        selectLocation!!.setFocusable(false)
        selectLocation!!.setClickable(true)
        streetAddress = dialog.findViewById<View>(R.id.streetAddress) as NewFontEditText
        aptaddress = dialog.findViewById<View>(R.id.aptaddress) as NewFontEditText
        cityadd = dialog.findViewById<View>(R.id.cityadd) as NewFontEditText
        stateAdd = dialog.findViewById<View>(R.id.stateAdd) as NewFontEditText
        zipCodeEdt = dialog.findViewById<View>(R.id.zipCode) as NewFontEditText
        zipCodeEdt!!.inputType = InputType.TYPE_CLASS_NUMBER
        selectLocation!!.setOnClickListener { openCountryDialog() }
        if (fromEdit && pagedetailModel != null) {
            AppLogger.d("PageFill", "Yesss")
            if (pagedetailModel != null) {
                if (pagedetailModel!!.result!!.pageUploadedLocation!!.streetAddress != null && pagedetailModel!!.result!!.pageUploadedLocation!!.streetAddress!!.isNotEmpty()) {
                    streetAddress!!.setText(pagedetailModel!!.result!!.pageUploadedLocation!!.streetAddress)
                }
            }
            if (pagedetailModel!!.result!!.pageUploadedLocation!!.apartment != null && pagedetailModel!!.result!!.pageUploadedLocation!!.apartment!!.isNotEmpty()) {
                aptaddress!!.setText(pagedetailModel!!.result!!.pageUploadedLocation!!.apartment)
            }
            if (pagedetailModel!!.result!!.pageUploadedLocation!!.state != null && pagedetailModel!!.result!!.pageUploadedLocation!!.state!!.isNotEmpty()) {
                stateAdd!!.setText(pagedetailModel!!.result!!.pageUploadedLocation!!.state)
            }
            if (pagedetailModel!!.result!!.pageUploadedLocation!!.city != null && pagedetailModel!!.result!!.pageUploadedLocation!!.city!!.isNotEmpty()) {
                cityadd!!.setText(pagedetailModel!!.result!!.pageUploadedLocation!!.city)
            }
            if (pagedetailModel!!.result!!.pageUploadedLocation!!.postalCode != null && pagedetailModel!!.result!!.pageUploadedLocation!!.postalCode!!.isNotEmpty()) {
                zipCodeEdt!!.setText(pagedetailModel!!.result!!.pageUploadedLocation!!.postalCode)
            }
            if (pagedetailModel!!.result!!.pageUploadedLocation!!.country != null && pagedetailModel!!.result!!.pageUploadedLocation!!.country!!
                    .isNotEmpty()
            ) {
                selectLocation!!.setText(pagedetailModel!!.result!!.pageUploadedLocation!!.country)
            }
        }
        // Runs after the edit-mode prefill, so any non-empty saved value replaces the server's
        // value in the same field.
        if (pageLocationMain != null) {
            if (pageLocationMain!!.isFormFilled) {
                AppLogger.d("PageFill", "Yesss")
                if (pageLocationMain!!.streetAddress != null && pageLocationMain!!.streetAddress!!.isNotEmpty()) {
                    streetAddress!!.setText(pageLocationMain!!.streetAddress)
                }
                if (pageLocationMain!!.apuSuit != null && pageLocationMain!!.apuSuit!!.isNotEmpty()) {
                    aptaddress!!.setText(pageLocationMain!!.apuSuit)
                }
                if (pageLocationMain!!.state != null && pageLocationMain!!.state!!.isNotEmpty()) {
                    stateAdd!!.setText(pageLocationMain!!.state)
                }
                if (pageLocationMain!!.city != null && pageLocationMain!!.city!!.isNotEmpty()) {
                    cityadd!!.setText(pageLocationMain!!.city)
                }
                if (pageLocationMain!!.zipcode != null && pageLocationMain!!.zipcode!!.isNotEmpty()) {
                    zipCodeEdt!!.setText(pageLocationMain!!.zipcode)
                }
                if (pageLocationMain!!.country != null && pageLocationMain!!.country!!.isNotEmpty()) {
                    selectLocation!!.setText(pageLocationMain!!.country)
                }
            }
        }
        dialog.show()
    }

    /**
     * Shows the joined address, reveals the edit icon and stores the model that
     * call_create_pageUpdate reads at submit.
     */
    fun setFullAddresstoText(address: String, pageLocationModel: PageLocationModel) {
        locationtxt!!.text = address
        locationeditImages!!.visibility = View.VISIBLE
        pageLocationMain = pageLocationModel
    }

    /**
     * Encodes the bitmap with MediaHelpers using the given file, wraps the bytes as a part with
     * flag, and stores it under the current type. For example, picking the cover twice makes the
     * second put return the first part, which is removed, so partsUploads holds one cover part.
     */
    fun upload_media(bitmap: Bitmap, path: String, flag: Boolean) {
        try {
            val imageBytes = MediaHelpers.convertBitmapToByteArray(bitmap, File(path))
            bytes = imageBytes
            // On any failure no part is added and the user is told.
            val part = MediaHelpers.toMultiPartFilePage("", imageBytes, flag)
            uploadPartsBySlot.put(type, part)?.let { partsUploads.remove(it) }
            partsUploads.add(part)
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Formats the current time with the pattern yyyyMMdd_HHmmss in the default locale and time
     * zone, then appends ".jpg".
     */
    private fun createCameraImageFileName(): String {
        val date = Date()
        val dateFormat = SimpleDateFormat("yyyyMMdd_HHmmss")
        return dateFormat.format(date) + ".jpg"
    }

    /**
     * Works on search_edit, which is bound only inside openCountryDialog, so it must not be called
     * before that dialog has opened.
     */
    fun closeKeyboard() {
        search_edit!!.clearFocus()
        val imm = getSystemService(
            INPUT_METHOD_SERVICE
        ) as InputMethodManager
        imm.hideSoftInputFromWindow(search_edit!!.windowToken, 0)
    }

    /**
     * Returns a file extension such as "jpg", not a MIME type. A content Uri asks the
     * ContentResolver for its MIME type and maps it back to an extension. Any other Uri takes the
     * extension from its path. The result is null when no extension is known.
     */
    fun getMimeType(context: Context, uri: Uri): String? {
        val extension: String?

        extension = if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
            //If scheme is a content
            val mime = MimeTypeMap.getSingleton()
            mime.getExtensionFromMimeType(context.contentResolver.getType(uri))
        } else {
            //If scheme is a File
            MimeTypeMap.getFileExtensionFromUrl(
                Uri.fromFile(
                    File(
                        uri.path!!
                    )
                ).toString()
            )
        }
        return extension
    }

    /**
     * True only when some element equals mainString exactly; substrings do not count.
     */
    private fun containsString(mainString: String, stringToSearchFor: ArrayList<String>): Boolean {
        return stringToSearchFor.contains(mainString)
    }

    /**
     * Observes the details for pageid and, on status 1, keeps the model and fills every form
     * field. Cover and profile images load through Glide only when their URLs are non-empty.
     * pagecategory_value is set here so categorText shows it and Parse_data_category can select
     * it.
     */
    private fun getpagedetail() {
        val viewModel = ViewModelProvider(this).get(SocialFeedRepository::class.java)
        feedsViewModel = viewModel
        val mutableLiveData = viewModel.getpagedetail(pageid)
        mutableLiveData?.observe(this, Observer { detailModel ->
            if (detailModel != null) {
                if (detailModel.status == 1) {
                    pagedetailModel = detailModel
                    cover_url = detailModel.result!!.coverImages!!
                    profile_url = detailModel.result!!.images!!
                    val pageName = detailModel.result!!.pageName
                    val description = detailModel.result!!.description
                    pagecategory_value = detailModel.result!!.category!!
                    val websiteLink = detailModel.result!!.websiteLink
                    val emailId = detailModel.result!!.emailId
                    val pageCompanySize = detailModel.result!!.companySize
                    val pageCompanyType = detailModel.result!!.companyType
                    val yearFounded = detailModel.result!!.yearFounded
                    val title = detailModel.result!!.title
                    val phone = detailModel.result!!.phone
                    val locationName = detailModel.result!!.pageUploadedLocation!!.locationName
                    AppLogger.d("titletitle", title.toString())
                    companySizeText!!.setText(pageCompanySize)
                    companyTypeText!!.setText(pageCompanyType)
                    yearfounded!!.setText(yearFounded)
                    tagLine!!.setText(title)
                    locationtxt!!.text = locationName
                    pagePhone!!.setText(phone)
                    if (cover_url != "") {
                        Glide.with(this).load(cover_url).into(cover_image!!)
                    }
                    if (profile_url != "") {
                        Glide.with(this).load(profile_url)
                            .placeholder(R.drawable.ic_profile_placeholder)
                            .into(page_profile!!)
                    }
                    page_name!!.setText(pageName)
                    about_page!!.setText(description)
                    website!!.setText(websiteLink)
                    email!!.setText(emailId)
                    categorText!!.setText(pagecategory_value)
                }
            }
        })
    }


}
