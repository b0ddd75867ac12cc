package com.chat.pickzon.app.new_ui.views.activitys

import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.location.Address
import android.location.Geocoder
import android.net.Uri
import android.os.Handler
import android.telephony.TelephonyManager
import android.util.Log
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import app.core.ApiCallback
import app.core.DelayedNextRunnable
import com.chat.pickzon.R
import com.chat.pickzon.app.CustomFontTextView.NewFontEditText
import com.chat.pickzon.app.activity.WebViewActivity
import com.chat.pickzon.app.dialog.ImagePickerDialog
import com.chat.pickzon.app.new_ui.utils.DialogClickListener
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils
import com.chat.pickzon.app.new_ui.viewModel.AccountViewModel
import com.chat.pickzon.app.utils.AppLogger
import com.chat.pickzon.core.BaseActivity
import com.chat.pickzon.core.model.ImageLabel
import com.chat.pickzon.core.scimbohelperclass.ImageUtils
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.TypeFilter
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.AutocompleteActivity
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import java.io.IOException
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

// Used here, declared in other parts:
//   private fun beginCrop(uri: Uri?)
//   private fun showGmailLoginAlert(s: String)
class SignUpUserProcess : BaseActivity(), View.OnClickListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, CompoundButton.OnCheckedChangeListener {
    private var mBackupGmailId: String? = null
    private var mHandler: Handler? = null
    private var mRunnableHandler: Runnable? = null
    private var isAgree = false
    private var picker: DatePickerDialog? = null
    private var edtMale: TextView? = null
    private var edtFemale: TextView? = null
    private var edtOthers: TextView? = null
    private var calendar: Calendar? = null
    private var day = 0
    private var month = 0
    private var year = 0
    private val context: Context = this

    private var edtlivesin: NewFontEditText? = null
    private val AUTOCOMPLETE_REQUEST_CODE = 1
    private var extraViewModel: AccountViewModel? = null

    var getuserGender: String? = null

    private var isImageAttached = false
    private var getCurrentImagePath: String? = null
    private var cameraImageUri: Uri? = null

    fun isSimSupport(context: Context?): Boolean {
        // A null context throws here. Every SIM state except absent, including unknown or locked,
        // counts as supported.
        val telephonyManager = context!!.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        return telephonyManager.simState != TelephonyManager.SIM_STATE_ABSENT
    }

    fun loadAppNewDesign() {
        val intent = Intent(this, AppHomeScreenActivty::class.java)
        // Clearing the task removes this screen from the back stack, so Back cannot return to
        // sign-up.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
    }

    fun loadKey() {
        // The ViewModel is scoped to this activity and survives configuration changes.
        extraViewModel = ViewModelProvider(this).get(AccountViewModel::class.java)
        extraViewModel!!.getNewHCreateOnlhy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any exception in this method, including a failed !! on missing result data, is printed
        // and dropped instead of crashing the activity.
        try {
            super.onActivityResult(requestCode, resultCode, data)
            // 2: camera capture
            if (requestCode == 2) {

                try {
                    if (resultCode == RESULT_OK) {
                        // The camera result's intent is not read. The image comes from
                        // cameraImageUri, which must still hold the capture target when this
                        // returns.
                        beginCrop(cameraImageUri)
                    } else if (resultCode != RESULT_CANCELED) {
                        Toast.makeText(this, "Sorry! Failed to capture image",
                            Toast.LENGTH_SHORT).show()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            // 1: gallery pick
            } else if (requestCode == 1
                && resultCode == RESULT_OK
            ) {
                try {
                    if (data != null) {
                        val selectedImageUri = data.data
                        beginCrop(selectedImageUri)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            // 6709: cropped image
            } else if (requestCode == 6709 && resultCode == RESULT_OK) {
                // If the "output" extra or its path is null, the !! throws and the path stays
                // empty.
                getCurrentImagePath = ""
                val uri = data!!.getParcelableExtra<Uri>("output")
                val finalImagePath = uri!!.path
                // Only IOException is caught here. Other failures reach the outer catch after
                // getCurrentImagePath and isImageAttached may already be set.
                try {
                    getCurrentImagePath = finalImagePath!!
                    isImageAttached = true
                    val options = BitmapFactory.Options()
                    // Full 32-bit colour with alpha is decoded before alignment and validation.
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888
                    val bitmap = BitmapFactory.decodeFile(
                        finalImagePath,
                        options)
                    val finalBitmap = ImageUtils.getAlignedBitmap(bitmap, finalImagePath)
                    // The outcome of the image check is delivered to SignUpUserProcessCallback
                    // along with the uri and bitmap.
                    PickzonAppUtils.checkValidImageBitmap(this, finalBitmap,
                        SignUpUserProcessCallback(this, uri, finalBitmap))

                } catch (exx: IOException) {
                    AppLogger.e("ActionBarActivity", "", exx)
                }
            } else if (requestCode == AUTOCOMPLETE_REQUEST_CODE) {

                // RESULT_CANCELED matches no branch, so the field keeps its previous text.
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
                            // An address from Places is used as is. Geocoder runs only when Places
                            // returned none.
                            if (address != null){
                                edtlivesin!!.setText(address)
                            }else{
                                // Only the single best match is requested. This is a blocking
                                // network lookup; its IOException is logged below and the field
                                // keeps its old text.
                                addressList = geocoder.getFromLocation(latitude, longitude, 1)

                                if ( addressList != null &&
                                    addressList.isNotEmpty()) {
                                    val address1 = addressList[0]

                                    val state = address1.adminArea
                                    val city = address1.locality
                                    val country = address1.countryName
                                    // Example: city "Pune" and state "Maharashtra" give
                                    // "Pune,Maharashtra". If the city equals the state, the city
                                    // is shown alone. With no city, the place name is shown and
                                    // the state is never appended.
                                    var finalAddress = place.name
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
                    AutocompleteActivity.RESULT_ERROR -> {
                        val status = Autocomplete.getStatusFromIntent(data!!)
                        // A null status message throws here and is caught by the outer handler.
                        val message = status.statusMessage!!

                        Log.i("ActionBarActivity", message)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (buttonView.id) {
            // Only the materialCheckBox updates isAgree, and it always mirrors the box's current
            // state.
            R.id.materialCheckBox -> isAgree = isChecked
        }
    }

    override fun onClick(v: View) {
        when (v.id) {

            R.id.tvTermsAndConditions -> {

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
                startActivityForResult(intent, AUTOCOMPLETE_REQUEST_CODE)
            }

            R.id.edtDOB -> {
                // year, month and day are the initial selection. The month is zero-based, as in
                // Calendar.
                picker = DatePickerDialog(
                    this,
                    R.style.MyTimePickerDialogTheme,
                    DatePickerDateSetListener (this, 0),
                    year, month, day)
                // No date after calendar's time can be chosen. calendar must be set before this
                // click or the !! throws.
                picker!!.datePicker.maxDate = calendar!!.timeInMillis
                picker!!.show()
            }
            // Each gender option highlights itself and clears the other two. getuserGender is null
            // until one is tapped, then holds "Male", "Female" or "Others".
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
            // This builds the same two-option dialog as selectImage_profileInfo_layout. The two
            // differ only in the click listener.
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
                // The listener here is ApiCallback with 13, not SignUpCallback as in the other
                // entry point.
                imagePickerDialog.setDialogItemClickListener(ApiCallback(this, 13))
                imagePickerDialog.show(supportFragmentManager, "Profile Pic")
            }
            R.id.tvNext -> {
                // The next step runs 200 ms after the tap. mHandler must be created before this
                // click or the !! throws.
                mRunnableHandler = DelayedNextRunnable(this, 7)
                mHandler!!.postDelayed(mRunnableHandler!!, 200)

            }
        }
    }


    override fun onConnectionFailed(result: ConnectionResult) {
        // Timeout, network and internal errors only show a toast. No retry is attempted.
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
                // mBackupGmailId is concatenated as is, so a null shows as "null" in the alert.
                showGmailLoginAlert("Login with " + mBackupGmailId + " in gmail app and then try to backup your  chat history.")
            }
            else -> {

                // Any other error is handed to Play services' own resolution UI when one exists.
                // The outcome returns to onActivityResult with request code 1.
                if (result.hasResolution()) {
                    try {
                        result.startResolutionForResult(this,
                            1)
                    } catch (e: Exception) {
                        // A failed resolution launch is logged and the connection stays failed.
                        AppLogger.e("Chat restore",
                            "Exception while starting resolution activity",
                            e)
                    }
                } else {
                    if (result.errorCode == ConnectionResult.INVALID_ACCOUNT) {
                        showGmailLoginAlert("Login with " + mBackupGmailId + " in gmail app and then try to restore your  chat history. If you skip this step, you can't restore your messages.")
                    } else {
                        if (!result.hasResolution()) {
                            // This alert cannot be dismissed by Back or by tapping outside. The
                            // return skips the resolution attempt below.
                            val alert = AlertDialog.Builder(this)
                            alert.setTitle("Signin Failed").setMessage("Try with different account")
                                .setCancelable(false)
                                .setPositiveButton("ok",
                                    DialogClickListener(5)).show()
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
}
