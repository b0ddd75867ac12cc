package com.chat.pickzon.app.new_ui.views.activitys

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.provider.MediaStore
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.View
import android.widget.CompoundButton
import android.widget.DatePicker
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.chat.pickzon.R
import com.chat.pickzon.app.CustomFontTextView.NewFontEditText
import com.chat.pickzon.app.new_ui.utils.SnackbarHelper
import com.chat.pickzon.app.utils.AppUtils
import com.chat.pickzon.core.BaseActivity
import com.chat.pickzon.core.socket.SocketManager
import com.google.android.gms.common.api.GoogleApiClient
import java.io.File
import java.util.regex.Pattern

import unnamed.UiHelpers

class SignUpUserProcess : BaseActivity(), View.OnClickListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, CompoundButton.OnCheckedChangeListener {

    internal var edt_Email: NewFontEditText? = null
    private lateinit var edtDOB: NewFontEditText
    private val context: Context = this
    private lateinit var mSocketManager: SocketManager
    private var mshow = false
    private var mClicked: Boolean = false
    private var countClick: Int = 0
    private var isCheckedPass: Boolean = false
    private var isCheckedPassConfirm: Boolean = false
    private var isAgree = false
    private var verifyOTP = false
    private lateinit var edt_Password: NewFontEditText
    private lateinit var edt_confirmPassword: NewFontEditText
    private lateinit var imgShowPass: ImageView
    private lateinit var imgShowPassConfirm: ImageView
    private lateinit var error: TextView
    private lateinit var profilename: EditText
    private lateinit var username: NewFontEditText
    private lateinit var nameEditText: EditText
    private lateinit var emailEditText: EditText
    private lateinit var getuserGender: String
    private lateinit var emailPattern: String
    private lateinit var mHandler: Handler
    private lateinit var mRunnableHandler: Runnable

    /**
     * Checks run in a fixed order and only the first failure is shown, so the user fixes one field
     * at a time.
     */
    private fun loadNextNew() {
        // trim { it <= ' ' } also strips control characters, so a name made only of those counts
        // as empty.
        if (username.text.toString().isNotEmpty() && username.text.toString().trim({ it <= ' ' }).isNotEmpty()) {

            // At least 3 characters after trimming; "ab" fails, "abc" passes.
            if (username.text.toString().trim { it <= ' ' }.length > 2) {
                if (checkMailValid(edt_Email!!.text.toString().trim().toString())) {

                    if (verifyOTP) {

                        // getuserGender is lateinit and must be set before Next is pressed, or
                        // this read throws.
                        if (getuserGender.isNotEmpty()) {

                            if (edtDOB.text.toString().isNotEmpty() && edtDOB.text.toString().trim({ it <= ' ' }).isNotEmpty()) {

                                if (isAgree) {
                                    // countClick rises on every attempt that passes the terms
                                    // check, even when the picture check below then fails.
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

    private var getProfilePath: String? = ""
    private var getuserDOB: String? = null
    private var cameraImageUri: Uri? = null

    private fun loadnext() {
        // c is true when every char passes SignUpIntPredicate; an empty name also gives true, as
        // allMatch on an empty stream is true, so an empty profile name reaches the all-numeric
        // message below.
        val c = profilename.text.toString().chars().allMatch(SignUpIntPredicate())
        if (AppUtils.isNetworkAvailable(context)) {
            // mClicked is set only once the socket is connected; the retry branch below leaves it
            // unchanged.
            if (mSocketManager.isConnected()) {
                mClicked = true
                if (nameEditText.text.toString().trim { it <= ' ' }.isNotEmpty()) {


                    if (checkSpace(profilename.text.toString())) {
                        error.text = "Please enter profile name without space."
                    } else if (!c) {
                        if (profilename.text.toString().trim { it <= ' ' }.isNotEmpty()) {
                            // Email is required only when app_name matches this value,
                            // case-insensitively; for any other value the profile name check runs
                            // directly.
                            if (resources.getString(R.string.app_name).equals("TrueMobile", true)){
                                if (emailEditText.text.toString().trim { it <= ' ' }.isNotEmpty()) {
                                    // emailPattern must be assigned before this point; as a
                                    // lateinit it throws on first read otherwise.
                                    val pattern = Pattern.compile(emailPattern)
                                    if (pattern.matcher(emailEditText.text.toString().trim { it <= ' ' }).matches()) {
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
                            error.text = "Please enter profile name."
                        }
                    } else {
                        error.text = "Profile name should not contain only numeric."
                    }
                } else {
                    Toast.makeText(this, R.string.entername, Toast.LENGTH_SHORT).show()
                }
            } else {
                // Starts a connect, shows the wait toast only on the first retry (mshow), and
                // re-runs mRunnableHandler after 1000 ms.
                mSocketManager.connect()
                if (!mshow) {
                    Toast.makeText(context, R.string.please_wait_msg, Toast.LENGTH_SHORT).show()
                }
                mshow = true
                mHandler.postDelayed(mRunnableHandler, 1000)
            }
        } else {
            Toast.makeText(context, R.string.networkerror, Toast.LENGTH_SHORT).show()
        }
    }

    companion object {

        @JvmStatic
        private fun onDateSet(process: SignUpUserProcess, picker: DatePicker, year: Int, month: Int, day: Int) {
            val mday: String;
            // DatePicker months are 0-based: month 0 becomes "01", day 5 becomes "05".
            val month_t = String.format("%02d", month + 1)
            mday = String.format("%02d", day)
            // The field shows MM-dd-yyyy, while getuserDOB keeps yyyy-MM-dd for sending.
            process.edtDOB.setText( "$month_t-$mday-$year")
            process.getuserDOB = "$year-$month_t-$mday"
            Log.d("getuserDOB", process.getuserDOB!!)
            process.edtDOB.contentDescription = "$month_t-$mday-$year"
        }

        @JvmStatic
        private fun onPhotoSourceSelected(process: SignUpUserProcess, which: Int) {
            // 0 opens the camera (request code 2), 1 the gallery (request code 1); any other value
            // does nothing.
            when (which) {
                0 -> {
                    if (android.os.Build.VERSION.SDK_INT > 23)
                        UiHelpers.enableVmStrictPolicy()
                    val takePicture = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    // Kept on the activity because, with EXTRA_OUTPUT set, the camera writes to
                    // this file and the result handler must read it from here.
                    process.cameraImageUri = Uri.fromFile(File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), process.createCameraImageFileName()))
                    takePicture.putExtra(MediaStore.EXTRA_OUTPUT, process.cameraImageUri)
                    takePicture.putExtra("android.intent.extras.CAMERA_FACING",1)

                    process.startActivityForResult(takePicture, 2)
                }
                1 -> {
                    val pickPhoto = Intent(Intent.ACTION_PICK)
                    pickPhoto.type = "image/*"
                    process.startActivityForResult(pickPhoto, 1)
                }
            }
        }

        @JvmStatic
        private fun onPhotoSourceSelectedAgain(process: SignUpUserProcess, which: Int) {
            when (which) {
                0 -> {
                    if (Build.VERSION.SDK_INT > 23)
                        UiHelpers.enableVmStrictPolicy()
                    val takePicture = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    process.cameraImageUri = Uri.fromFile(File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), process.createCameraImageFileName()))
                    takePicture.putExtra(MediaStore.EXTRA_OUTPUT, process.cameraImageUri)
                    takePicture.putExtra("android.intent.extras.CAMERA_FACING",1)

                    process.startActivityForResult(takePicture, 2)
                }
                1 -> {
                    val pickPhoto = Intent(Intent.ACTION_PICK)
                    pickPhoto.type = "image/*"
                    process.startActivityForResult(pickPhoto, 1)
                }
            }
        }

        @JvmStatic
        private fun onNextClicked(process: SignUpUserProcess) {
            // validatePassword runs only if the headline check passes, because && short-circuits.
            if (process.isvalidHeadlineOrWork() && process.validatePassword()) {
                process.loadNextNew()
            }
        }

        
        @JvmStatic
        private fun onPasswordVisibilityToggled(process: SignUpUserProcess, view: View) {
            // isCheckedPass true means the password is masked and the open-eye icon is shown;
            // false means plain text.
            if (!process.isCheckedPass) {
                process.isCheckedPass = true

                // Changing the transformation method moves the cursor, so the selection is saved
                // and restored around it.
                val start = process.edt_Password.getSelectionStart()
                val end = process.edt_Password.getSelectionEnd()
                process.edt_Password.setTransformationMethod(PasswordTransformationMethod())
                process.edt_Password.setSelection(start, end)

                process.imgShowPass.setImageDrawable(process.resources.getDrawable(R.drawable.ic_eye_white))
            } else {
                process.isCheckedPass = false

                val start = process.edt_Password.getSelectionStart()
                val end = process.edt_Password.getSelectionEnd()
                process.edt_Password.transformationMethod = null

                process.edt_Password.setSelection(start, end)
                process.imgShowPass.setImageDrawable(process.resources.getDrawable(R.drawable.ic_close_eye))

            }
        }

        @JvmStatic
        private fun onConfirmPasswordVisibilityToggled(process: SignUpUserProcess, view: View) {
            if (!process.isCheckedPassConfirm) {
                process.isCheckedPassConfirm = true
                val start = process.edt_confirmPassword.getSelectionStart()
                val end = process.edt_confirmPassword.getSelectionEnd()
                process.edt_confirmPassword.transformationMethod = PasswordTransformationMethod()
                process.edt_confirmPassword.setSelection(start, end)
                process.imgShowPassConfirm.setImageDrawable(process.resources.getDrawable(R.drawable.ic_eye_white))
            } else {
                process.isCheckedPassConfirm = false
                val start = process.edt_confirmPassword.getSelectionStart()
                val end = process.edt_confirmPassword.getSelectionEnd()
                process.edt_confirmPassword.setTransformationMethod(null)
                process.edt_confirmPassword.setSelection(start, end)
                process.imgShowPassConfirm.setImageDrawable(process.resources.getDrawable(R.drawable.ic_close_eye))
            }
        }

        @JvmStatic
        private fun onSendOtpClicked(process: SignUpUserProcess, view: View) {
            // If edt_Email is null, toString() yields the text "null", which is what gets
            // validated.
            if (process.validEmail(process.edt_Email?.text.toString().trim().toString())) {
                process.sendEmailOtpData((process.edt_Email?.text.toString().trim().toString()))
            } else {
                Toast.makeText(process, process.getString(R.string.emailinvalid), Toast.LENGTH_SHORT).show()
            }
        }

    }
}
