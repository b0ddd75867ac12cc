package com.chat.pickzon.app.new_ui.views.activitys

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.provider.Settings
import android.util.Log
import android.util.Patterns
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.d_2
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.chat.pickzon.R
import com.chat.pickzon.app.CustomFontTextView.NewFontEditText
import com.chat.pickzon.app.dialog.ConfirmDialog2
import com.chat.pickzon.app.new_ui.model_class.JobType
import com.chat.pickzon.app.new_ui.utils.MediaHelpers
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils
import com.chat.pickzon.app.new_ui.utils.TinyDB
import com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository
import com.chat.pickzon.app.utils.AppLogger
import com.chat.pickzon.app.utils.AppUtils
import com.chat.pickzon.app.widget.CircleImageView
import com.chat.pickzon.core.BaseActivity
import com.chat.pickzon.core.SessionManager
import com.chat.pickzon.core.model.UserProfile2
import com.chat.pickzon.core.socket.SocketManager
import com.google.android.gms.common.api.GoogleApiClient
import com.google.gson.GsonBuilder
import java.util.regex.Pattern
import org.json.JSONException
import org.json.JSONObject
import unnamed.ExceptionReporter

class SignUpUserProcess : BaseActivity(),View.OnClickListener, GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener,CompoundButton.OnCheckedChangeListener {
    private var username: NewFontEditText? = null
    private var txtMobileNo: TextView? = null
    var edt_Email: NewFontEditText? = null
    private var edtlivesin: NewFontEditText? = null
    private var getuserGender: String? = null
    private var getuserDOB: String? = null
    private var edtMale: TextView? = null
    private var edtFemale: TextView? = null
    private var edtOthers: TextView? = null
    private var edtWork: NewFontEditText? = null
    private var edtDOB: NewFontEditText? = null
    private var SCLoginModelPassed: UserProfile2? = null
    private var SCLoginModel: UserProfile2? = null
    var choose_photo: CircleImageView? = null
    private var msessionmanager: SessionManager? = null
    private var isRereralShown = 0
    private var isRereralShownCoins = 0
    private var profilename: EditText? = null
    private var nameEditText: EditText? = null
    private var emailEditText: EditText? = null
    private var mcontext: Context? = null

    private fun showGmailLoginAlert(s: String) {
        val dialog = ConfirmDialog2()
        dialog.setMessage(s)
        dialog.setPositiveButtonText("Proceed")
        dialog.setNegativeButtonText("Skip")
        // The dialog cannot be dismissed, so the user must choose Proceed or Skip.
        dialog.setCancelable(false)
        dialog.setCustomDialogCloseListener(object : ConfirmDialog2.ConfirmDialogListener {
            override fun onPositiveButtonClick() {
                val intent = Intent(Settings.ACTION_ADD_ACCOUNT)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // This limits the system add-account screen to Google accounts.
                intent.putExtra("account_types", arrayOf("com.google"))
                startActivity(intent)
            }

            override fun onNegativeButtonClick() {
                performSkipBackupMessages()
            }
        })
        dialog.show(supportFragmentManager, "Account Alert")
    }
    var isCoverImageNow = false
    private var getProfilePath: String? = ""
    private var getProfilePathThumb: String? = ""
    private var getCoverPath: String? = ""
    private var getCoverPathThumb: String? = ""
    private var feedsViewModel: SocialFeedRepository? = null

    fun updateProfileImageNew(uri: Uri?) {
        showProgressDialog()
        feedsViewModel = ViewModelProvider(this).get(SocialFeedRepository::class.java)
        // isCoverImageNow is read at call time and tells the repository which image this upload is
        // for.
        feedsViewModel?.saveProfileImage(uri, isCoverImageNow)?.observe(this, Observer { value ->
            if (value != null) {
                try {
                    if (value.geStatus() == 1) {

                        hideProgressDialog()
                        try {
                            // Each image and its compressed or thumb path are taken together, and
                            // only when the main path is non-null. Otherwise the previous paths
                            // stay.
                            if (value.getPayload()!!.getCoverImageS3() != null) {
                                getCoverPath = value.getPayload()!!.getCoverImageS3()
                                getCoverPathThumb = value.getPayload()!!.getCoverImageS3Compress()

                            }
                            if (value.getPayload()!!.getProfileImage() != null) {
                                getProfilePath = value.getPayload()!!.getProfileImage()
                                getProfilePathThumb = value.getPayload()!!.getProfileThumbUrl()
                                this.runOnUiThread(Runnable { AppUtils.loadImageSmooth(this, "", choose_photo, 150, R.drawable.ic_default_profile_icon) })
                            }
                        } catch (e: Exception) {
                            AppLogger.e("ActionBarActivity", "", e)
                        }


                    } else {
                        Toast.makeText(this, value.getMessage().toString(), Toast.LENGTH_SHORT).show()
                    }
                } catch (e: Exception) {
                    ExceptionReporter.report("value", e, "String")
                }
            }
        })

    }

    private fun uploadDataToServer() {
        // Trimming drops every leading and trailing char at or below a space, so "  Ann \t"
        // becomes "Ann". A name made only of such chars counts as empty.
        val edtNameString: String = d_2.n(nameEditText).trim { it <= ' ' };
        if (d_2.n(nameEditText).trim { it <= ' ' }.isNotEmpty()) {
            Log.e("getnameOfCurrentUser", "getnameOfCurrentUser" + SessionManager.getInstance(this).getnameOfCurrentUser())
            Log.e("getnameOfCurrentUser", "changedName" + edtNameString)
            showProgressDialog()
            try {
                val jsonObject = JSONObject();
                jsonObject.put("from", mCurrentUserId)
                jsonObject.put("name", edtNameString)
                jsonObject.put("tiktokname", profilename!!.text.toString())
                // The session keeps the new tiktokname as soon as the payload is built, whatever
                // the server later answers.
                msessionmanager!!.tiktokname = profilename!!.text.toString()
                // The email is sent only when the app name equals "TrueMobile", ignoring case.
                // Other builds send just from, name and tiktokname.
                if (mcontext!!.resources.getString(R.string.app_name).equals("TrueMobile", ignoreCase = true)) {
                    val emailString: String = emailEditText!!.text.toString().trim { it <= ' ' };

                    jsonObject.put("email", emailString)
                    Log.e("uploadDataToServer", "equals$jsonObject")
                } else {
                    Log.e("uploadDataToServer", "equals$jsonObject")
                }
                // The dialog is hidden before the socket send, so the screen does not wait for any
                // reply to "changeName".
                hideProgressDialog();
                Log.e("EVENT_CHANGE_USER_NAME", "EVENT_CHANGE_USER_NAME$jsonObject")
                mSocketManager!!.send(jsonObject, "changeName")


            } catch (ex: JSONException) {
                AppLogger.e("ActionBarActivity", "Exceptionnn", ex)

            }

        } else {
            // Nothing is sent and no progress dialog is shown for an empty name.
            Toast.makeText(baseContext, "Please enter name!", Toast.LENGTH_SHORT).show()
        }

    }

    private fun validEmail(email: String): Boolean {
        val pattern: Pattern
        val matcher = Patterns.EMAIL_ADDRESS
        pattern = matcher
        return pattern.matcher(email).matches()
    }

    var isNextBtnPressed = false
    fun CheckEncryption() {
        val activity = this;
        if (AppUtils.isEncryptionEnabled(mcontext)) {
            showProgressDialog();
            val publicEncryptionKey = SessionManager.getInstance(activity).publicEncryptionKey
            if (publicEncryptionKey.isNullOrEmpty()) {
                // This marks that the user asked to continue while keys are still missing, so the
                // upload can be resumed after fetchSecretKeys. Only this path skips the direct
                // upload. It runs when encryption is on and both the public key and the security
                // token are empty.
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
     * This never returns null. A null or empty code becomes "".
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

    var tinyDB: TinyDB? = null;
    private var mCurrentUserId: String? = null
    private var mSocketManager: SocketManager? = null
    private var isAlready: Boolean = false;

    fun getJobType() {
        // The list is reset to empty here and replaced by the observer once the repository emits.
        // Readers see an empty list, not null, until then.
        jobTypeList = ArrayList()
        feedsViewModel = ViewModelProvider(this).get(SocialFeedRepository::class.java)
        feedsViewModel?.getJobType()?.observe(this, Observer { jobType ->
            jobTypeList = jobType

        })
    }

    private var jobTypeList: MutableList<JobType>? = null


    fun getProfile() {
        try {
            // With no stored number, the mobile field keeps its current visibility and text.
            if (SessionManager.getInstance(this).phoneNumberOfCurrentUser != null) {
                txtMobileNo!!.visibility = View.VISIBLE;
                txtMobileNo!!.text = SessionManager.getInstance(this).phoneNumberOfCurrentUser
            }
            val profileInfoResponse = tinyDB!!.getString("userProfileStatus")
            if (profileInfoResponse != null && !profileInfoResponse.isEmpty()) {
                val gson = GsonBuilder().create()
                // The stored login model must already be set; otherwise the catch below skips the rest
                SCLoginModel!!
                // This local shadows the field of the same name. The parsed profile fills the
                // form, and the field keeps whatever value it had before.
                val SCLoginModel = gson.fromJson(profileInfoResponse, UserProfile2::class.java)
                if (SCLoginModel.email != null) {
                    edt_Email!!.setText(SCLoginModel.email)
                }
                if (SCLoginModel.gender != null) {
                    getuserGender = SCLoginModel.gender
                    // Gender is matched ignoring case. Any value not listed leaves the buttons'
                    // styling unchanged, but getuserGender still holds it.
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
                    } else if (getuserGender.equals("Female", ignoreCase = true)) {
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
                    edtDOB!!.setText(MediaHelpers.parseDateToddMMyyyy(SCLoginModel.dob))
                    // The same converted string is kept, so the field and getuserDOB agree.
                    getuserDOB = MediaHelpers.parseDateToddMMyyyy(SCLoginModel.dob)
                }
                if (SCLoginModel.livesIn != null) {
                   edtlivesin!!.setText(SCLoginModel.livesIn)
               }
                if (SCLoginModel.name != null) {
                    username!!.setText(SCLoginModel.name)
                }

                // The login info and referral flags come from exactly one source. When isAlready
                // is true, the stored profile supplies them, and nothing is saved if the stored
                // string is empty. When it is false, the passed-in model below always supplies
                // them.
                if (isAlready) {
                    if (SCLoginModel.randomNumber != null) {
                        Log.d("getRandomNumber", SCLoginModel.randomNumber)
                    }

                    if (SCLoginModel.securityAuthToken != null) {
                        Log.d("getSecurityAuthToken", "security auth token received")
                    }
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
                PickzonAppUtils.saveLoginInfo(SCLoginModelPassed)
                isRereralShown = SCLoginModelPassed!!.isReferAvailable;
                isRereralShownCoins = SCLoginModelPassed!!.isCoinReferAvailable;
            }
        } catch (l: Exception) {
            l.printStackTrace()
        }

    }

    companion object

}
