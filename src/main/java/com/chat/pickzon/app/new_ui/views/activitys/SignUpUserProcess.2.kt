package com.chat.pickzon.app.new_ui.views.activitys

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.RemoteException
import android.provider.MediaStore
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.Toast
import androidx.core.text.isDigitsOnly
import androidx.loader.content.CursorLoader
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.chat.pickzon.R
import com.chat.pickzon.app.CustomFontTextView.NewFontEditText
import com.chat.pickzon.app.utils.AppLogger
import com.chat.pickzon.app.new_ui.utils.SnackbarHelper
import com.chat.pickzon.app.widget.CircleImageView
import com.chat.pickzon.core.ActivityLauncher
import com.chat.pickzon.core.BaseActivity
import com.chat.pickzon.core.CoreController
import com.chat.pickzon.core.SessionManager
import com.chat.pickzon.core.socket.SocketManager
import com.google.android.gms.common.api.GoogleApiClient
import java.io.ByteArrayOutputStream
import java.util.regex.Matcher
import java.util.regex.Pattern
import org.json.JSONObject

class SignUpUserProcess : BaseActivity(), View.OnClickListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, CompoundButton.OnCheckedChangeListener {

    internal var choose_photo: CircleImageView? = null

    private var edtWork: NewFontEditText? = null

    private var emailEditText: EditText? = null

    private var headline: NewFontEditText? = null

    private var isHomeScreenCalled = false
    private var mChatDbName: String? = null
    private var mSocketManager: SocketManager? = null
    private var mcontext: Context? = null

    private var nameEditText: EditText? = null

    private var profilename: EditText? = null

    private var referrerClient: InstallReferrerClient? = null
    private var referrerUrl: String? = null

    private var emailPattern: String

    init {
        // Matches only text wrapped in literal asterisks whose inside is letters, digits, commas
        // or the characters @ $ # _. For example "*ab@1*" matches, but "ab@1" and "*a b*" do not.
        emailPattern = "\\*[0-9,a-z,A-Z,@$#_]*\\*"
    }

    companion object

    /**
     * Sends the current user id under "sc_get_secret_keys". Any exception, including a null
     * mSocketManager, is only logged and never passed to the caller.
     */
    private fun fetchSecretKeys() {
        try {
            val obj = JSONObject()
            obj.put("userId", SessionManager.getInstance(this).currentUserID)
            AppLogger.e("ActionBarActivity", "fetchSecretKeys: $obj")
            mSocketManager!!.send(obj, "sc_get_secret_keys")
        } catch (e: Exception) {
            AppLogger.e("ActionBarActivity", "fetchSecretKeys: ", e)
        }

    }

    private fun getImageUri(inContext: Context, inImage: Bitmap): String {

        val bytes = ByteArrayOutputStream()
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes)
        // insertImage saves the bitmap to the media store and returns a content URI string. That
        // URI is then resolved to a file path.
        val path = MediaStore.Images.Media.insertImage(inContext.contentResolver, inImage, createCameraImageFileName(), null)
        return getRealPathFromURI(android.net.Uri.parse(path))
    }

    /**
     * Get image path from Uri
     *
     * @param contentUri Uri
     * @return String Image path
     */
    private fun getRealPathFromURI(contentUri: Uri): String {
        val proj = arrayOf(MediaStore.Images.Media.DATA)
        val loader = CursorLoader(this, contentUri, proj, null, null, null)
        // loadInBackground runs the query on the calling thread.
        val cursor = loader.loadInBackground()
        val column_index = cursor!!
                .getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
        // Only the first row's path is read.
        cursor.moveToFirst()
        val result = cursor.getString(column_index)
        cursor.close()
        return result
    }

    // Reads the install referrer and hands it on through setrefercode().
    private fun getrefer() {
        try {
            val client = InstallReferrerClient.newBuilder(this).build()
            referrerClient = client
            // The listener fires later on its own callback, so referrerUrl and setrefercode() are
            // not ready when this method returns.
            client.startConnection(object : InstallReferrerStateListener {
                override fun onInstallReferrerSetupFinished(responseCode: Int) {
                    // Any other response code leaves referrerUrl unchanged and does not call
                    // setrefercode().
                    if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                        var response: ReferrerDetails? = null
                        try {
                            response = getReferrerClient()!!.installReferrer
                        } catch (e: RemoteException) {
                            e.printStackTrace()
                        }
                        referrerUrl = response!!.installReferrer
                        setrefercode()
                        val referrerClickTime = response.referrerClickTimestampSeconds
                        val appInstallTime = response.installBeginTimestampSeconds
                        val instantExperienceLaunched = response.googlePlayInstantParam
                    }
                }

                override fun onInstallReferrerServiceDisconnected() {
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun goBackupRestoreScreen() {

        // Makes the session writes and screen launch run at most once per activity instance, even
        // if this is called again.
        if (!isHomeScreenCalled) {
            isHomeScreenCalled = true
            val sessionManager = SessionManager.getInstance(this)
            sessionManager.setnameOfCurrentUser(nameEditText!!.text.toString())

            // The email is stored only when the app name equals "TrueMobile", ignoring case.
            if (mcontext!!.resources.getString(R.string.app_name).equals("TrueMobile", ignoreCase = true)) {
                sessionManager.email = emailEditText!!.text.toString()
            }

            sessionManager.IsprofileUpdate(true)



            // A login count of "0" launches directly. Any other count goes through goHomeScreen,
            // which sets the database instance first.
            if (sessionManager.loginCount.equals("0", ignoreCase = true)) {

                sessionManager.IsBackupRestored(true)
                if (SessionManager.getInstance(this).isProfileComplete) {
                    ActivityLauncher.launchHomeScreen(this)
                } else {
                    ActivityLauncher.launchProfileCompleteScreen(this, "start", null, null)
                }
            } else {
                mChatDbName = "Chat"
                goHomeScreen()
            }
        }

    }

    private fun goHomeScreen() {

        // Runs before the next screen is launched, so that screen starts with the database
        // instance already set.
        CoreController.setDBInstance(this)

        SessionManager.getInstance(this).IsBackupRestored(true)
        if (SessionManager.getInstance(this).isProfileComplete) {
            ActivityLauncher.launchHomeScreen(this)
        } else {
            ActivityLauncher.launchProfileCompleteScreen(this, "start", null, null)
        }

    }

    /**
     * Shows the cropped image, or the crop error.
     *
     * @param resultCode result code of the crop
     * @param result     Intent
     */
    private fun handleCrop(resultCode: Int, result: Intent) {
        when (resultCode) {
            Activity.RESULT_OK -> {
                val resultUri = result.getParcelableExtra<Uri>("output")
                choose_photo!!.setImageURI(resultUri)
            }
            // This result code is treated as a crop failure, and the "error" extra is read as a
            // Throwable.
            404 -> {
                val cropError = result.getSerializableExtra("error") as Throwable
                Toast.makeText(this, cropError.message, Toast.LENGTH_SHORT).show()
            }
            else -> {
            }
        }
    }


    private fun isValidLogin(): Boolean {
        var returnVal = false
        // Trimming drops every character up to and including a space. Both fields must have other
        // text left to pass.
        if (nameEditText!!.text.toString().trim { it <= ' ' }.length > 0)
            if (profilename!!.text.toString().trim { it <= ' ' }.length > 0)
                returnVal = true

        return returnVal
    }

    /**
     * Returns false if any rule fails. Every rule still runs after a failure, so more than one
     * message may be set in one call.
     */
    private fun isvalidHeadlineOrWork(): Boolean {
        var returnVal = true
        var pattern: Pattern
        var matcher: Matcher
        try {
            // An empty or blank headline is accepted. A non-blank one fails if it is all digits,
            // matches emailPattern, or has more than five digits: "Acme 123456" (six) fails and
            // "Room 12345" (five) passes.
            if (headline!!.text.toString().trim { it <= ' ' }.length > 0){
                if (headline!!.text.toString().trim { it <= ' ' }.isDigitsOnly()){
                    SnackbarHelper.setMessage(SnackbarHelper.setView(this), "Please enter valid Organization")
                    returnVal = false
                }

                pattern = Pattern.compile(emailPattern);
                matcher = pattern.matcher(headline!!.text.toString().trim { it <= ' ' });
                if (matcher.matches()){
                    SnackbarHelper.setMessage(SnackbarHelper.setView(this), "Please enter valid Organization")
                    returnVal = false
                }



                try {
                    val digits = headline!!.text.toString().trim { it <= ' ' }.filter {
                        it.isDigit()
                    }.count()
                    if (digits > 5) {
                        SnackbarHelper.setMessage(SnackbarHelper.setView(this), "Please enter valid Organization")
                        returnVal = false
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Same three rules as the headline, with the Job Title message.
            if (edtWork!!.text.toString().trim { it <= ' ' }.length > 0){
                if (edtWork!!.text.toString().trim { it <= ' ' }.isDigitsOnly()){
                    SnackbarHelper.setMessage(SnackbarHelper.setView(this), "Please enter valid Job Title")
                    returnVal = false
                }

                pattern = Pattern.compile(emailPattern);
                matcher = pattern.matcher(edtWork!!.text.toString().trim { it <= ' ' });
                if (matcher.matches()){
                    SnackbarHelper.setMessage(SnackbarHelper.setView(this), "Please enter valid Job Title")
                    returnVal = false
                }

                try {
                    val digits = edtWork!!.text.toString().trim { it <= ' ' }.filter {
                        it.isDigit()
                    }.count()
                    if (digits > 5) {
                        SnackbarHelper.setMessage(SnackbarHelper.setView(this), "Please enter valid Job Title")
                        returnVal = false
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return returnVal
    }

}
