/*
 * Lets the user create a group or edit an existing one. They fill in name, description, category,
 * location, privacy, invited friends and profile and cover images, and the form is checked and
 * sent as one multipart request. onCreate binds the views, fills the privacy spinner and loads
 * categories. In edit mode it also fills the form, either from intent extras or by fetching the
 * group by pageid. Pictures and friend lists come back through onActivityResult: picker dialog,
 * then camera or gallery, then crop, then upload_media, which stages the image parts. Submit
 * checks the fields and calls call_create_GroupUpdate, which closes the screen when the server
 * answers with status 1.
 */
package com.chat.pickzon.app.new_ui.views.activitys.group.actvities

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.util.Patterns
import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.chat.pickzon.R
import com.chat.pickzon.app.Simpleclasses.LoaderUtils
import com.chat.pickzon.app.dialog.ImagePickerDialog
import com.chat.pickzon.app.new_ui.model_class.ErrorResponse
import com.chat.pickzon.app.new_ui.utils.MediaHelpers
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils
import com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository
import com.chat.pickzon.app.new_ui.views.activitys.TagFriendPostActivity
import com.chat.pickzon.app.new_ui.views.activitys.group.viewModel.GroupViewModel
import com.chat.pickzon.controller.Model.Api_call.ApiClient
import com.chat.pickzon.core.CoreController
import com.chat.pickzon.core.model.ImageLabel
import com.chat.pickzon.core.scimbohelperclass.ImageUtils
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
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
import api.ApiService
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import org.json.JSONException
import org.json.JSONObject
import unnamed.UiHelpers

/**
 * Relies on shared mutable fields rather than a view model for form state: `type` routes the crop
 * result, partsUploads carries staged images, and vauelilst and friend_idarrayList carry invited
 * friends until submit.
 */
class CreateGroup : AppCompatActivity() {
    var chipgroup : ChipGroup? = null
    var invite_friends : EditText? = null
    var invite_friends_wrapper : TextInputLayout? = null
    var location: EditText? = null
    var page_name: EditText? = null
    var about_page: EditText? = null
    var submit: TextView? = null
    var backicon: ImageView? = null
    var privacy_spinner: Spinner? = null
    var category_spinner: Spinner? = null
    var edit_cover: LinearLayout? = null
    var page_profile: CircleImageView? = null
    var cover_image: ImageView? = null
    var chip_layout: LinearLayout? = null
    /**
     * Holds the bytes of the most recently converted image; every upload_media call overwrites it.
     */
    private var bytes: ByteArray? = null
    /**
     * Profile and cover parts share this one list and are told apart by the iscover flag given to
     * toMultiPartFilePage. Each completed crop replaces the earlier part of its kind; the current
     * cover part is also kept in partsUploadsCover.
     */
    var partsUploads: ArrayList<MultipartBody.Part> = ArrayList<MultipartBody.Part>()
    /**
     * Holds at most one part, the current cover. upload_media passes it to removeAll and retainAll
     * on partsUploads to drop the old part of either kind.
     */
    var partsUploadsCover: ArrayList<MultipartBody.Part> = ArrayList<MultipartBody.Part>()
    /**
     * Checked in its own if block at the end of onActivityResult, after the chain that handles the
     * other request codes.
     */
    val AUTOCOMPLETE_REQUEST_CODE = 1001

    /**
     * Gallery and camera codes; the friend picker uses the literal 101 and the crop step uses
     * Crop.REQUEST_CROP.
     */
    private val REQUEST_CODE_GALLERY = 1
    private val REQUEST_CODE_CAMERA = 2

    /**
     * Server-side privacy value, kept one below the spinner position because position 0 is the
     * prompt entry. For example, server value 1 maps to position 2, "Private".
     */
    var privacy_value:Int=0
    var userPic: Uri?=null
    /**
     * Category names with the "Category" prompt at index 0. Assigned at the start of get_category,
     * before any read.
     */
    lateinit var arrayList: ArrayList<String>
    var groupCall: Call<ResponseBody>? = null
    var groupViewModel: GroupViewModel? = null
    var feedsViewModel: SocialFeedRepository? = null
    /**
     * File Uri the camera is told to write to. It is kept in a field because onActivityResult
     * reads it back instead of relying on the returned intent.
     */
    private var cameraImageUri: Uri? = null
    /**
     * Invited friend ids, parallel by index to the names in vauelilst. Null until the friend
     * picker first returns names.
     */
    var friend_idarrayList : java.util.ArrayList<String>?=null
    var coverPic = null as Uri?
    var vauelilst : ArrayList<String>? = null
    var privacyarraylist = java.util.ArrayList<String>()
    /**
     * "1" makes the next crop result the profile picture; any other value, including the initial
     * empty string, makes it the cover.
     */
    var type = ""
    /**
     * An empty cover_url or profile_url skips the Glide load, so the layout's own image stays.
     */
    var cover_url = ""
    var profile_url = ""
    /**
     * Stays empty in create mode, yet is still sent as a text part by call_create_GroupUpdate.
     */
    var pageid = ""
    /**
     * Category to preselect once the category list arrives. It is empty in create mode, so no
     * entry matches and indexOf returns -1.
     */
    var pagecategory_value = ""
    var locationvalue: String? = ""
    var pagename_value: String? = ""
    var pagediscription_value: String? = ""

    /**
     * Starts CropImageActivity directly rather than through the Crop builder. The output always
     * has the same name in cacheDir, so each crop replaces the last file; upload_media has already
     * copied the earlier bytes by then. onActivityResult reads the path back from the returned
     * intent's "output" extra.
     */
    private fun beginCrop(source : Uri){
        val outStr = Uri.fromFile(File(cacheDir, "cropped"))
        // Square crop of the picked image, written to the cache directory
        val intent = Intent()
        intent.data = source
        intent.putExtra("output", outStr)
        intent.putExtra("aspect_x", 1)
        intent.putExtra("aspect_y", 1)
        intent.setClass(this, CropImageActivity::class.java)
        // Crop.REQUEST_CROP must match the crop branch in onActivityResult.
        startActivityForResult(intent, Crop.REQUEST_CROP)
    }

    /**
     * Builds one text/plain part per form field plus one invite[] part per friend id, then sends
     * them with the staged image parts to the update or create endpoint depending on isupdate. The
     * loader opened here is closed in both callbacks. On success, only status 1 shows the message
     * and finishes. For 400, 401 and 403 the error body's message is shown. For any other code
     * only the loader closes.
     */
    private fun call_create_GroupUpdate(isupdate: Boolean) {
        LoaderUtils.loadDialog(this, true, resources.getString(R.string.please_wait_msg))
        val apiService = ApiClient.getClientNewVersion().create<ApiService>(ApiService::class.java)
        val invite_id = java.util.ArrayList<String>()
        var inviteParts  = java.util.ArrayList<MultipartBody.Part>()
        var privacy = privacy_spinner!!.selectedItemPosition
        // Converts spinner position to server value. For example, position 1 "Public" sends "0"
        // and position 2 "Private" sends "1". Submit's check keeps the position at 1 or above, so
        // the value is never negative.
        var privacy_value = privacy-1
        var name = RequestBody.create("text/plain".toMediaTypeOrNull(),page_name!!.text.toString().trim()) as RequestBody
        var pageidValue= RequestBody.create("text/plain".toMediaTypeOrNull(),pageid.toString()) as RequestBody
        Log.i("groupIdupdate",""+pageid)
        var description = RequestBody.create("text/plain".toMediaTypeOrNull(),about_page!!.text.toString().trim()) as RequestBody
        // Sends the visible category name, not an index; submit has already rejected the
        // "Category" prompt.
        var category = RequestBody.create("text/plain".toMediaTypeOrNull(),category_spinner!!.selectedItem.toString()) as RequestBody
        var locationvalue = RequestBody.create("text/plain".toMediaTypeOrNull(),location!!.text.toString()) as RequestBody
        var privacyvalue = RequestBody.create("text/plain".toMediaTypeOrNull(),""+privacy_value) as RequestBody

        // With no friends picked the list is null and inviteParts stays empty, so the request
        // carries no invite[] field.
        if (friend_idarrayList!=null){
            for (inviteModel in friend_idarrayList!!) {
                val val_filter= inviteModel
                // Repeating the field name "invite[]" once per id sends the ids as an array-style
                // form field. For example, ids ["7","9"] produce two parts.
                var media =MultipartBody.Part.createFormData("invite[]", val_filter) as MultipartBody.Part
                inviteParts.add(media)
            }
        }
        // partsUploads may hold no image, one, or both a profile and a cover part, depending on
        // which crops finished.
        var createCall =   if (isupdate){
            apiService.updategroupNew(partsUploads,name,pageidValue,description,category,locationvalue,privacyvalue,inviteParts)
        }else{
            apiService.createGroupNew(partsUploads,name,pageidValue,description,category,locationvalue,privacyvalue,inviteParts)
        }
        // enqueue runs the request in the background; Retrofit on Android delivers these callbacks
        // on the main thread, so the toasts and finish run directly.
        createCall!!.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                try {
                    // Closed first so that every branch below, including a caught exception,
                    // leaves no loader on screen.
                    LoaderUtils.cancel_dialog()
                    if (response.isSuccessful()) {
                        val gson = Gson()
                        // The body is parsed into ErrorResponse only for its status and message
                        // fields; string() consumes the body, so it is read once.
                        val jsonObj = gson.fromJson<ErrorResponse>(response.body()!!.string(), ErrorResponse::class.java) as ErrorResponse

                        val status = jsonObj.status
                        // Any status other than 1 shows nothing and keeps the form open for
                        // another try.
                        if(status == 1){
                            Toast.makeText(CoreController.mcontext, jsonObj.message,Toast.LENGTH_SHORT).show()
                            finish()
                        }
                    } else {
                        val code = response.code()
                        when(code){
                            400,403,401 -> {
                                try {
                                    var jObjError = JSONObject(response.errorBody()!!.string())
                                    // Both keys must be present: JSONObject.getString throws when
                                    // a key is missing, which goes to the catch and shows no
                                    // toast.
                                    jObjError.getString("status")
                                    var message = jObjError.getString("message")
                                    Toast.makeText(CoreController.mcontext, message,Toast.LENGTH_SHORT).show()
                                } catch (e: JSONException) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    }
                }catch (e: IOException){
                    e.printStackTrace()
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                // Network or conversion failure: the loader closes and a generic message is shown,
                // and the form stays as filled.
                LoaderUtils.cancel_dialog()
                Toast.makeText(CoreController.mcontext, "Something went wrong",Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * The name is the current time in the given pattern plus ".jpg", so two captures in the same
     * second share a name in the pictures directory.
     */
    private fun createCameraImageFileName(): String{
        val sdf = SimpleDateFormat("yyyyMMdd_HHmmss")
        val timestamp = UiHelpers.formatCurrentDate(sdf)
        return timestamp + ".jpg"
    }

    /**
     * Gets the activity-scoped GroupViewModel, replacing the one made in onCreate, and observes
     * its categories. On status 1 it fills the spinner with the prompt followed by the server's
     * names, then selects pagecategory_value. It runs from onCreate and again from getgroupdetail,
     * so a category fetched later still gets preselected.
     */
    private fun get_category() {
        arrayList = java.util.ArrayList<String>()

        groupViewModel = ViewModelProvider(this)
            .get(GroupViewModel::class.java)
        groupViewModel?.getGroupcategory()?.observe(this,
            Observer { categoryResponse ->
                if (categoryResponse!=null){
                    try {
                        val status = categoryResponse.status
                        if (status == 1) {
                            arrayList = java.util.ArrayList<String>()
                            arrayList.add("Category")
                            // A null payload throws here; the catch below leaves the spinner as it
                            // was.
                            arrayList.addAll(categoryResponse?.payload!!)

                            val spinnerArrayAdapter: ArrayAdapter<String> = ArrayAdapter<String>(this,
                                android.R.layout.simple_list_item_1, arrayList)
                            category_spinner!!.adapter = spinnerArrayAdapter
                            // indexOf gives -1 when the stored category is not in the list, such
                            // as the empty value in create mode.
                            val spinnerPosition: Int = arrayList.indexOf(pagecategory_value)
                            category_spinner!!.setSelection(spinnerPosition)
                        } else {
                            Toast.makeText(this, "Something went wrong",Toast.LENGTH_SHORT).show()
                        }
                    }catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        )
    }

    /**
     * Used in edit mode when the intent carries no cover image. It fetches the group by pageid and
     * fills the same fields as the extras path in onCreate. Any null field hit by !! throws into
     * the catch, which leaves the fields after it unfilled.
     */
    private fun getgroupdetail(){

        feedsViewModel = ViewModelProvider(this)
            .get(SocialFeedRepository::class.java)
        feedsViewModel?.getgroupdetail(pageid)?.observe(this,
            Observer { result ->
                if (result!=null){
                    try {
                        val status = result.status
                        if (status == 1 && result?.result!=null) {
                            cover_url = result?.result!!.coverImages!!
                            profile_url = result?.result!!.images!!
                            pagename_value = result?.result!!.name!!
                            pagecategory_value = result?.result!!.category!!
                            pagediscription_value = result?.result!!.description!!
                            locationvalue = result?.result!!.location!!
                            privacy_value = result?.result!!.privacy!!

                            location!!.setText(locationvalue)
                            // Adds 1 for the prompt entry. For example, stored privacy 0 selects
                            // position 1, "Public".
                            var privacy_spin = privacy_value+1
                            privacy_spinner!!.setSelection(privacy_spin)
                            if (cover_url!="") {
                                val requestBuilder: RequestBuilder<Drawable> = Glide.with(this).asDrawable().load(cover_url)
                                requestBuilder.into(cover_image!!)
                            }

                            if (profile_url!="") {
                                val requestBuilder: RequestBuilder<Drawable> = Glide.with(this).asDrawable().load(profile_url)
                                requestBuilder.into(page_profile!!)
                            }

                            page_name!!.setText(pagename_value)
                            about_page!!.setText(pagediscription_value)
                            // Runs again now that pagecategory_value holds the fetched category,
                            // so the spinner can select it.
                            get_category()
                        } else {
                            Toast.makeText(this, "Error",Toast.LENGTH_SHORT).show()
                        }
                    }catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            )
    }

    /**
     * Must run right after setContentView and before any other setup in onCreate, because every
     * later step uses these views with !!.
     */
    private fun init() {
        submit=findViewById(R.id.submit)
        backicon=findViewById(R.id.back)
        invite_friends=findViewById(R.id.invite_friends)
        invite_friends_wrapper=findViewById(R.id.invite_friends_wrapper)
        page_name=findViewById(R.id.page_name)
        location=findViewById(R.id.location)
        about_page=findViewById(R.id.about_page)
        privacy_spinner=findViewById(R.id.privacy_spinner)
        page_profile=findViewById(R.id.page_profile)
        cover_image=findViewById(R.id.cover_image)
        edit_cover=findViewById(R.id.edit_cover)
        chip_layout=findViewById(R.id.chip_layout)
        category_spinner=findViewById(R.id.category_spinner)
        chipgroup=findViewById(R.id.chipgroup)
    }

    /**
     * Shows a two-entry chooser: position 0 captures with the camera, position 1 picks from the
     * gallery. Each launches an activity whose result goes into onActivityResult. Whether the
     * picture becomes profile or cover is decided by the `type` field, not by this argument.
     */
    private fun openCamera_gallery_dialog(from: String) {
        val imagelabelList: MutableList<ImageLabel> = java.util.ArrayList<ImageLabel>()
        val imageLabel1 = ImageLabel()
        imageLabel1.setImageResource(R.drawable.blue_camera)
        imageLabel1.setLabelText("Take Image From Camera")
        imagelabelList.add(imageLabel1)

        val imageLabel2 = ImageLabel()
        imageLabel2.setImageResource(R.drawable.gallery)
        imageLabel2.setLabelText("Add Image From Gallery")
        imagelabelList.add(imageLabel2)


        val imagePickerDialog = ImagePickerDialog()

        if (from.equals("0")) {
            imagePickerDialog.setTitleText("Choose Image")
        } else {
            imagePickerDialog.setTitleText("Choose Image")
        }
        imagePickerDialog.setNegativeButtonText("Cancel")
        imagePickerDialog.setLabelsList(imagelabelList)
        imagePickerDialog.setDialogItemClickListener { position ->
            when (position) {
                0 -> {
                    if (Build.VERSION.SDK_INT > 23) {
                        UiHelpers.enableVmStrictPolicy()
                    }
                    val callCameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    val imageFileName = createCameraImageFileName()
                    // With EXTRA_OUTPUT set, the camera writes to this file and the result intent
                    // need not carry a Uri. That is why the Uri is stored in a field.
                    cameraImageUri = Uri.fromFile(File(
                        Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_PICTURES),
                        imageFileName))
                    callCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri)

                    callCameraIntent.putExtra("android.intent.extras.CAMERA_FACING", 1)
                    startActivityForResult(callCameraIntent, REQUEST_CODE_CAMERA)
                }
                1 -> {
                    // The chosen image's Uri comes back as data.data on the result intent.
                    val dataIntent = UiHelpers.createTypedIntent(Intent.ACTION_PICK, "image/*")
                    startActivityForResult(dataIntent, REQUEST_CODE_GALLERY)
                }
            }
        }
        imagePickerDialog.show(supportFragmentManager, "Profile Pic")
    }

    /**
     * Turns the cropped bitmap into a multipart part and stages it, replacing any earlier part of
     * the same kind. Starting empty: profile P1 gives [P1]; cover C1 gives [P1, C1]; profile P2
     * keeps only the cover, giving [C1, P2]; cover C2 removes C1, giving [P2, C2]. If the
     * conversion throws, both lists stay unchanged.
     */
    private fun upload_media(cover_pic1: Bitmap,cover_image_path: String,iscover:Boolean){
        try {
            bytes = MediaHelpers.convertBitmapToByteArray(cover_pic1, File(cover_image_path))
            // The iscover flag passed here is what marks the part as cover or profile inside the
            // request.
            var   media =MediaHelpers.toMultiPartFilePage("",bytes as ByteArray,iscover) as MultipartBody.Part
            if (iscover) {
                partsUploads.removeAll(partsUploadsCover)
                partsUploadsCover.clear()
                partsUploadsCover.add(media)
            } else {
                // Keeps only the cover part, dropping the earlier profile part if there is one.
                partsUploads.retainAll(partsUploadsCover)
            }
            partsUploads.add(media)
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * Routes each returned result by request code: 101 for the friend picker, then camera, gallery
     * and crop, and finally place autocomplete. Camera and gallery both feed beginCrop, whose
     * result stages an image.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 101) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    val friend_name: String? = data?.getStringExtra("friend_name")
                    val friend_id: String? = data?.getStringExtra("friend_id")
                    // Names and ids come as comma-joined strings whose first character is a
                    // separator. For example, ",a,b" becomes "a,b" and then ["a", "b"]; ids are
                    // split the same way so the indexes line up.
                    if (!friend_name.equals("")) {
                        invite_friends_wrapper!!.visibility = View.GONE
                        chip_layout!!.visibility = View.VISIBLE
                        val friend_names = friend_name!!.substring(1)
                        var friendNameArray = friend_names.split(",").toTypedArray()
                        val vauelilst1 = java.util.ArrayList<String>()
                        vauelilst1.addAll(friendNameArray)
                        vauelilst = vauelilst1

                        val friendid = friend_id!!.substring(1)
                        var friendidArray = friendid.split(",").toTypedArray()
                        val friendidlist = java.util.ArrayList<String>()
                        friendidlist.addAll(friendidArray)
                        friend_idarrayList = friendidlist
                        // Each picker result replaces the chips and both lists completely instead
                        // of adding to them.
                        chipgroup!!.removeAllViews()
                        for (name in vauelilst!!) {
                            val chip = Chip(this)
                            chip.text = name
                            chip.isCloseIconVisible =true
                            chip.setOnCloseIconClickListener {
                                try {
                                    chipgroup!!.removeView(chip)
                                    // Names and ids are parallel lists, so remove the id at the name's current position
                                    val selectPosition = vauelilst!!.indexOf(name)
                                    vauelilst!!.remove(name)
                                    if (selectPosition >= 0) {
                                        friend_idarrayList!!.removeAt(selectPosition)
                                    }
                                }catch (e: java.lang.Exception) {
                                    e.printStackTrace()
                                }
                            }
                            chipgroup!!.addView(chip)
                        }
                        // The trailing "Add More" chip has no close icon and reopens the picker
                        // with the same request code, 101.
                        val chip = Chip(this)
                        chip.text = "Add More ＋"
                        chip.setOnClickListener {
                            // The chips are cleared and rebuilt only when the picker returns a
                            // result, so cancelling keeps the current chips and lists.
                            val i = Intent(this, TagFriendPostActivity::class.java)
                            i.putExtra("from", "create_page")
                            this.startActivityForResult(i, 101)
                        }
                        chipgroup!!.addView(chip)
                    } else {
                        // An empty name string brings back the plain invite field; the lists from
                        // any earlier pick are left as they were.
                        invite_friends_wrapper!!.visibility = View.VISIBLE
                        chip_layout!!.visibility = View.GONE
                    }
                }
            }
        } else if(requestCode == REQUEST_CODE_CAMERA && resultCode == RESULT_OK){
            // Null here means the camera branch of the chooser never set the field in this
            // activity instance.
            if (cameraImageUri != null){
                if (cameraImageUri != null) {
                    beginCrop(cameraImageUri!!)
                }
            }else{
                Toast.makeText(this,"Sorry! Failed to capture image",Toast.LENGTH_SHORT).show()
            }
        }else if (requestCode == REQUEST_CODE_GALLERY && resultCode == RESULT_OK){
            // A gallery result without an intent or without a Uri is ignored silently.
            if (data != null){
                val uri = data.data
                if (uri != null){
                    beginCrop(uri)
                }
            }
        }else if (requestCode == Crop.REQUEST_CROP) {
            // A cancelled crop changes nothing; the earlier preview and staged part stay.
            if (resultCode == RESULT_OK) {
                when (requestCode) {
                    Crop.REQUEST_CROP -> {
                        val imagePath = data!!.getParcelableExtra<Uri>("output")!!.path!!
                        try {
                            val options =
                                    BitmapFactory.Options()
                            options.inPreferredConfig =
                                    Bitmap.Config.ARGB_8888
                            // Decoded as ARGB_8888, then given with its file path to
                            // ImageUtils.getAlignedBitmap before it is previewed.
                            var cover_pic1 = ImageUtils.getAlignedBitmap(
                                    BitmapFactory.decodeFile(
                                            imagePath,
                                            options), imagePath)
                            // `type` was set by the click that opened the chooser; any value but
                            // "1" routes the image to the cover.
                            if (type.equals("1")) {
                                page_profile!!.setImageBitmap(cover_pic1)

                                // Only previews the image and stages the part; nothing is uploaded
                                // until submit.
                                upload_media(cover_pic1,imagePath,false)
                            } else {
                                cover_image!!.setImageBitmap(cover_pic1)

                                upload_media(cover_pic1,imagePath,true)
                            }
                        } catch (e: IOException) {
                        }
                    }
                }
            }
        }

        // This is a separate if rather than part of the chain above. 1001 does not collide with 1,
        // 2, 101 or Crop.REQUEST_CROP, so at most one branch runs.
        if (requestCode == AUTOCOMPLETE_REQUEST_CODE) {
            // RESULT_OK sets the location text from PickzonAppUtils.getAddress, using the place's
            // coordinates and name. A null name leaves the field unchanged. The coordinates are
            // there because LAT_LNG is among the requested fields.
            when (resultCode) {
                Activity.RESULT_OK -> {
                    data?.let {
                        val place = Autocomplete.getPlaceFromIntent(data)
                        val latlng: LatLng? = place.getLatLng()
                        val locationValue: String? = place.getAddress()
                        val placeName: String? = place.getName()
                        if (placeName != null) {
                            location?.setText(PickzonAppUtils.getAddress(this,latlng!!.latitude,latlng.longitude,placeName))
                        }
                    }
                }
                // On an error result the Places status message is shown; a cancel falls through
                // both branches and does nothing.
                AutocompleteActivity.RESULT_ERROR -> {
                    data?.let {
                        val status = Autocomplete.getStatusFromIntent(data)
                        Toast.makeText(applicationContext, status.statusMessage, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so light mode applies before the layout inflates;
        // setDefaultNightMode applies across the whole app process.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_group)
        MediaHelpers.setStatusBarTranslucent(false,this)
        init()
        // This direct instance is replaced by the ViewModelProvider one once get_category runs
        // later in onCreate.
        groupViewModel = GroupViewModel()

        val gKey = PickzonAppUtils.passGKey
        // Places.initialize must run before the autocomplete intent in the location click listener
        // is built; with no key it is skipped.
        if (!gKey.isNullOrEmpty()){
            Places.initialize(applicationContext,gKey)
        }


        // Index 0 is the prompt, 1 is Public and 2 is Private; these positions map to server
        // values by subtracting 1.
        privacyarraylist.add(getString(R.string.Privacy_standers))
        privacyarraylist.add("Public")
        privacyarraylist.add("Private")
        val spinnerArrayAdapter: ArrayAdapter<String> = ArrayAdapter<String>(this,
            android.R.layout.simple_list_item_1, privacyarraylist)
        privacy_spinner!!.adapter = spinnerArrayAdapter

        // The launching intent must carry extras; a missing bundle throws at !!. Any "from" value
        // other than "edit" means create mode.
        val from = intent.extras!!.getString("from")
        if (from.equals("edit")){

            // Edit mode has two sources. Without "coverimage" the group is fetched by pageid.
            // Otherwise every field comes from the extras, and the invite field is hidden only on
            // that path.
            if (intent.extras!!.getString("coverimage").isNullOrEmpty()) {
                pageid = intent.extras!!.getString("pageid")!!
                getgroupdetail()
            } else {
                invite_friends_wrapper!!.visibility = View.GONE
                pageid = intent.extras!!.getString("pageid").orEmpty()
                cover_url = intent.extras!!.getString("coverimage")!!
                profile_url = intent.extras!!.getString("profile_image_value")!!
                pagecategory_value = intent.extras!!.getString("pagecategory_value")!!
                locationvalue = intent.extras!!.getString("locationvalue")
                // Bundle.getInt returns 0 when the key is missing, which selects position 1,
                // "Public".
                privacy_value = intent.extras!!.getInt("privacy_value")
                pagename_value = intent.extras!!.getString("pagename_value")
                pagediscription_value = intent.extras!!.getString("pagediscription_value")

                location!!.setText(locationvalue)
                var privacy_spin = privacy_value+1
                privacy_spinner!!.setSelection(privacy_spin)
                if (cover_url!="") {
                    val requestBuilder: RequestBuilder<Drawable> = Glide.with(this@CreateGroup).asDrawable().load(cover_url)

                    requestBuilder.into(cover_image!!)
                }

                if (profile_url!="") {
                    val requestBuilder: RequestBuilder<Drawable> = Glide.with(this@CreateGroup).asDrawable().load(profile_url)

                    requestBuilder.into(page_profile!!)
                }

                page_name!!.setText(pagename_value)
                about_page!!.setText(pagediscription_value)
            }

        }


        // Clears the whole name when it starts with ".". The setText("") call triggers this
        // listener again, and the isNotEmpty check ends that second pass.
        page_name!!.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                if (s.toString().isNotEmpty()){
                    if (s.toString().startsWith(".")){
                        page_name?.setText("")
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
        // In the extras path of edit mode pagecategory_value is already set, so this first load
        // can preselect the category.
        get_category()


        // The requested fields must include NAME and LAT_LNG, because onActivityResult reads both
        // from the returned place.
        location!!.setOnClickListener(View.OnClickListener {
            // Set the fields to specify which types of place data to return.
            val fields = listOf(
                Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS,
                Place.Field.LAT_LNG
            )

            // Start the autocomplete intent.
            val intent = Autocomplete.IntentBuilder(
                AutocompleteActivityMode.FULLSCREEN, fields
            )
                .build(this)

            startActivityForResult(intent, AUTOCOMPLETE_REQUEST_CODE)
        })

        // Checks run in order and only the first failure is reported. Name: 5 to 50 characters
        // after trim. Description: at least 50 after trim. Category: not the prompt. Location: not
        // empty. Privacy: position 1 or above. For example, a 4-letter name stops at the first
        // check even if every other field is empty. Both branches apply the same rules; only the
        // update flag differs.
        submit!!.setOnClickListener(View.OnClickListener {
            val getspinnerContent = category_spinner!!.selectedItem
            if (from.equals("edit")){
                if (page_name!!.text.toString().trim().length < 5) {
                    page_name!!.error ="*Minimum 5 character required"
                } else if (page_name!!.text.toString().trim().length > 50) {
                    page_name!!.error = "*Maximum 50 character is acceptable"
                } else if (about_page!!.text.toString().trim().length < 50) {
                    about_page!!.error ="*Required minimum 50 character "
                } else if (getspinnerContent == "Category") {
                    Toast.makeText(this, "Select Category", Toast.LENGTH_SHORT).show()
                }else if (location!!.text.toString()=="") {
                    Toast.makeText(this, "Choose location", Toast.LENGTH_SHORT).show()
                } else if (privacy_spinner!!.selectedItemPosition < 1) {
                    Toast.makeText(this, "Select Privacy",Toast.LENGTH_SHORT).show()
                } else {
                    call_create_GroupUpdate(true)
                }
            }else{
                if (page_name!!.text.toString().trim().length < 5) {
                    page_name!!.error ="*Minimum 5 character required"
                } else if (page_name!!.text.toString().trim().length > 50) {
                    page_name!!.error ="*Maximum 50 character is acceptable"
                } else if (about_page!!.text.toString().trim().length < 50) {
                    about_page!!.error ="*Required minimum 50 character "
                } else if (getspinnerContent == "Category") {
                    Toast.makeText(this, "Select Category",Toast.LENGTH_SHORT).show()
                }else if (location!!.text.toString()=="") {
                    Toast.makeText(this, "Choose location", Toast.LENGTH_SHORT).show()
                } else if (privacy_spinner!!.selectedItemPosition < 1) {
                    Toast.makeText(this, "Select Privacy",Toast.LENGTH_SHORT).show()
                }else {
                    call_create_GroupUpdate(false)
                }
            }

        })

        // `type` must be set before the chooser opens, because the crop result reads it much
        // later.
        edit_cover!!.setOnClickListener {
            type="0"
            openCamera_gallery_dialog("0")
        }

        page_profile!!.setOnClickListener {
            type= "1"
            openCamera_gallery_dialog("1")
        }

        // Opens the friend picker with request code 101, the same as the "Add More" chip.
        invite_friends!!.setOnClickListener {
            val i = Intent(this, TagFriendPostActivity::class.java)
            i.putExtra("from", "create_page")
            this.startActivityForResult(i, 101)
        }

        backicon!!.setOnClickListener {
               finish()
        }
    }

    /**
     * False for null or empty input; otherwise true only when the whole text matches Android's
     * Patterns.EMAIL_ADDRESS.
     */
    fun isValidEmailll(target: CharSequence?): Boolean {
        return if (TextUtils.isEmpty(target)) {
            false
        } else {
            Patterns.EMAIL_ADDRESS.matcher(target).matches()
        }
    }

}
