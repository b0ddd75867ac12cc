/*
 * Lets the user edit an existing video clip's description, hashtags, visibility and three
 * permission switches, then posts the changes to the server. onCreate fills the views from intent
 * extras, starts loading hashtag suggestions through getHashTag, and wires the update button. The
 * click handler checks the comma-separated tags and calls updateVideoClip only when every tag
 * passes. updateVideoClip reads the radio buttons and switches back into the string fields and
 * posts them with HttpPostTask, closing the screen when the server answers with status 1.
 */
package com.chat.pickzon.app.activity

import android.app.ProgressDialog
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.MultiAutoCompleteTextView
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.chat.pickzon.R
import com.chat.pickzon.app.Simpleclasses.ApiClient
import com.chat.pickzon.app.Simpleclasses.ApiUrls
import com.chat.pickzon.app.new_ui.utils.SnackbarHelper
import com.chat.pickzon.core.SessionManager
import app.network.task.HttpPostTask
import unnamed.UiHelpers
import org.apache.http.NameValuePair
import org.apache.http.message.BasicNameValuePair
import org.json.JSONArray
import org.json.JSONObject

class UpdatePostVideoActivity : AppCompatActivity() {

    var tag_autoCompleteTextView: MultiAutoCompleteTextView? = null
    var tagArrayList: ArrayList<String>? = null
    /**
     * Starts as the "tag" extra; each button press overwrites it with the normalized field text,
     * and updateVideoClip sends this string as "tags".
     */
    var selectTag: String = ""
    var description_edit: EditText? = null
    var video_thumbnail: ImageView? = null

    var videotype: String = ""
    /**
     * Each permission holds "0" when its switch is on and "1" when it is off; the value comes from
     * the intent first and is rewritten by updateVideoClip before sending.
     */
    var commentPermission: String = ""
    var downloadPermission: String = ""
    var sharePermission: String = ""

    var progressDialog: ProgressDialog? = null
    var sessionManager: SessionManager? = null

    var commentSwitch: SwitchCompat? = null
    var downloadSwitch: SwitchCompat? = null
    var shareSwitch: SwitchCompat? = null

    var updateButton: TextView? = null

    var videoId = ""
    var description = ""
    var videoThum = ""
    /**
     * Each valid tag from a button press is appended here, and nothing in this class clears it, so
     * it grows across repeated presses.
     */
    var jArry = JSONArray()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_update_post_video)
        val actionBar = supportActionBar
        actionBar?.hide()
        sessionManager = SessionManager.getInstance(this)

        commentSwitch = findViewById(R.id.commentSwitch)
        downloadSwitch = findViewById(R.id.downloadSwitch)
        shareSwitch = findViewById(R.id.shareSwitch)
        updateButton = findViewById(R.id.post_btn)
        description_edit = findViewById(R.id.description_edit)
        tag_autoCompleteTextView = findViewById(R.id.tag_autoCompleteTextView)

        tag_autoCompleteTextView!!.setPadding(15, 15, 15, 15)

        video_thumbnail = findViewById(R.id.video_thumbnail)

        // The extras are read in order inside one try block, so a missing extra makes `!!` throw,
        // gets logged, and leaves that field and all later ones at "". For example, without "tag",
        // videotype and the permissions stay "", so all three switches start off and the contact
        // radio button is checked.
        try {
            videoId = intent.getStringExtra("videoId")!!
            description = intent?.getStringExtra("description")!!
            selectTag = intent.getStringExtra("tag")!!
            videotype = intent.getStringExtra("videotype")!!
            commentPermission = intent.getStringExtra("commenttype")!!
            downloadPermission = intent.getStringExtra("downloadtype")!!
            sharePermission = intent.getStringExtra("sharetype")!!
            videoThum = intent.getStringExtra("videoThum")!!
        } catch (e: Exception) {
            UiHelpers.logDebugException("Value.....", e, "String")
        }



        tag_autoCompleteTextView?.setText(selectTag)
        description_edit?.setText(description)

        // Only a stored "0" turns a switch on; any other value, including "", leaves it off.
        if (sharePermission.equals("0")){
            shareSwitch?.isChecked = true
        }else{
            shareSwitch?.isChecked = false
        }
        if (downloadPermission.equals("0")){
            downloadSwitch?.isChecked = true
        }else{
            downloadSwitch?.isChecked = false
        }
        if (commentPermission.equals("0")){
            commentSwitch?.isChecked = true
        }else{
            commentSwitch?.isChecked = false
        }

        // Created once here and shown by updateVideoClip; it cannot be cancelled, so it stays up
        // until the request callback dismisses it.
        progressDialog = ProgressDialog(this@UpdatePostVideoActivity, R.style.MyTimePickerDialogTheme)
        progressDialog!!.setMessage("Please wait...")
        progressDialog!!.setCancelable(false)

        findViewById<View>(R.id.Goback).setOnClickListener { onBackPressed() }



       // Any type other than "public" or "private", including an empty one, selects the contact
       // button.
       if (videotype.equals("public")) {
           val radio_public = findViewById<RadioButton>(R.id.publicRadioBtn)
            radio_public?.setChecked(true)
        } else if (videotype.equals("private")) {
           val radioPrivate = findViewById<RadioButton>(R.id.privateRadioBtn)
            radioPrivate?.setChecked(true)
        } else {
           val radio_contact = findViewById<RadioButton>(R.id.contactRadioBtn)
            radio_contact?.setChecked(true)
        }


        // The thumbnail URL is loaded as a bitmap with the application context, so the request
        // follows the application's lifecycle; the placeholder shows until the bitmap arrives.
        Glide.with(getApplicationContext()).asBitmap().load(videoThum).placeholder(getApplicationContext().getResources().getDrawable(R.drawable.ic_profile_placeholder)).into(object : SimpleTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                video_thumbnail?.setImageBitmap(resource)
            }
        })

        // Suggestions are requested before the listener is set; when the response arrives,
        // Parse_hashtag_data attaches them to the tag field.
        getHashTag()
        updateButton?.setOnClickListener {
            // CommaTokenizer adds ", " after each picked suggestion, which is why ", " is
            // collapsed to ",". For example, "#a, #b, " becomes "#a,#b, ". A single tag with no
            // comma, such as "#a", fails this check and gets the comma message, so at least one
            // comma is always needed.
            selectTag = tag_autoCompleteTextView?.text.toString().replace(", ", ",")
            if (selectTag.contains(",")) {
                val tag: Int = selectTag.length
                if (tag > 0) {

                    //remove last comma
                    if (selectTag.endsWith(",")) {
                        // Only one trailing comma is removed. "#a,," becomes "#a,", and Kotlin's
                        // split keeps the trailing empty piece, so the loop reports multiple
                        // commas.
                        selectTag = selectTag.substring(0, selectTag.length - 1)
                    }

                    if (selectTag.startsWith("#")) {
                        val lastTag = selectTag.split(",".toRegex()).toTypedArray()
                        var tagsValid = true
                        for (i in lastTag.indices) {
                            val trimString: String = lastTag[i].replace(",", "")

                            // An empty piece comes from adjacent commas, as in "#a,,#b".
                            if (trimString.isEmpty()) {
                                SnackbarHelper.setMessage(
                                    SnackbarHelper.setView(this@UpdatePostVideoActivity),
                                    "Please remove mutiple comma(,) in #Tag"
                                )
                                tagsValid = false
                                break
                            }
                            // When the loop breaks on a bad piece, the tags before it are already
                            // in jArry.
                            if (trimString.startsWith("#")) {
                                jArry.put(trimString)
                            } else {
                                Log.d("PrintAddTag", trimString)
                                SnackbarHelper.setMessage(SnackbarHelper.setView(this@UpdatePostVideoActivity), "Please start tag with #")
                                tagsValid = false
                                break
                            }
                        }
                        // The request is sent only if no piece broke the loop.
                        if (tagsValid) {
                            updateVideoClip()
                        }

                    } else {
                        SnackbarHelper.setMessage(SnackbarHelper.setView(this@UpdatePostVideoActivity), "Please start tag with #")
                    }
                } else {
                    Toast.makeText(this@UpdatePostVideoActivity, "Add tags to this post.", Toast.LENGTH_SHORT).show()
                }
            } else {
                SnackbarHelper.setMessage(SnackbarHelper.setView(this@UpdatePostVideoActivity), "Please add comma(,) end of #Tag")
            }
        }
    }

    /**
     * Call_Api is given no parameters; its callback receives the raw response text to parse.
     */
    private fun getHashTag() {
        ApiClient.Call_Api(applicationContext, ApiUrls.hashTag, null) { resp -> Parse_hashtag_data(resp) }
    }

    /**
     * errNum "99" is treated as success, and each entry's "sectionname" becomes one suggestion.
     * Any exception, such as invalid JSON or a missing key, is swallowed, and no adapter is set.
     */
    private fun Parse_hashtag_data(data: String) {
        try {
            val responce = JSONObject(data)
            val errNum = responce.optString("errNum")
            if (errNum == "99") {
                tagArrayList = ArrayList()
                val array = responce.getJSONArray("tags")
                var i = 0
                val j = array.length()
                while (i < j) {
                    val object1 = array.getJSONObject(i)
                    tagArrayList?.add(object1.getString("sectionname"))
                    i++
                }
                // The list is built fresh on each successful parse before the adapter wraps it.
                val arrayAdapter = ArrayAdapter(this@UpdatePostVideoActivity, android.R.layout.simple_spinner_item, tagArrayList!!)
                tag_autoCompleteTextView!!.textSize = 18f
                // A threshold of 1 offers suggestions after one typed character, and
                // CommaTokenizer completes each comma-separated token on its own.
                tag_autoCompleteTextView!!.threshold = 1
                tag_autoCompleteTextView!!.setAdapter(arrayAdapter)
                tag_autoCompleteTextView!!.setTokenizer(MultiAutoCompleteTextView.CommaTokenizer())
            } else {
                // Any other errNum shows the server's "message" text and leaves the field without
                // suggestions.
                Toast.makeText(applicationContext, responce.optString("message"), Toast.LENGTH_LONG).show()
            }
        } catch (e: Exception) {
            // an unreadable response leaves the tag suggestions unchanged
        }

    }

    private fun updateVideoClip() {
        // With no radio button checked, the toast appears and the method returns before the dialog
        // is shown or any request is made.
        videotype =
            if (findViewById<RadioButton>(R.id.publicRadioBtn).isChecked) {
                "public"
            } else if (findViewById<RadioButton>(R.id.privateRadioBtn).isChecked) {
                "private"
            } else if (findViewById<RadioButton>(R.id.contactRadioBtn).isChecked) {
                "contact"
            } else {
                Toast.makeText(this@UpdatePostVideoActivity, "Please select video clip type", Toast.LENGTH_SHORT).show()
                return
            }
        progressDialog?.show()

        // This is the reverse of the mapping in onCreate: a checked switch becomes "0" and an
        // unchecked one becomes "1".
        if (shareSwitch!!.isChecked()) {
            sharePermission = "0"
        } else {
            sharePermission = "1"
        }

        if (downloadSwitch!!.isChecked()) {
            downloadPermission = "0"
        }else {
            downloadPermission = "1"
        }

        if (commentSwitch!!.isChecked()) {
            commentPermission = "0"
        }else {
            commentPermission = "1"
        }

        // The callback always dismisses the dialog first. A null result shows the failure toast.
        // Status 1 shows success, sets the tab layout to "1" and finishes the activity. Any other
        // status, or an unparsable result, leaves the screen open with no message.
        val task = HttpPostTask(this@UpdatePostVideoActivity, 0, getString(R.string.please_wait_msg)) { result ->
            progressDialog?.dismiss()
            if (result != null) {
                try {
                    val responce = JSONObject(result.toString())

                    val status = responce.optInt("status")
                    if (status == 1) {
                        Log.e("Argument", "data$result")
                        Toast.makeText(this@UpdatePostVideoActivity, "Your clip is updated Successfully", Toast.LENGTH_LONG).show()
                        sessionManager?.setTabLayout("1")
                        Log.e("Argument", "data..." + SessionManager.getInstance(this@UpdatePostVideoActivity).tabLayout)
                        finish()
                        progressDialog?.dismiss()
                    }

                } catch (e: Exception) {
                    androidx.activity.result.OutlinedCalls.logDebug("value", e, "Error")
                }

            } else {
                Toast.makeText(this@UpdatePostVideoActivity, "Your clip could not be updated. Please try again.", Toast.LENGTH_LONG).show()
            }
        }
        // The description is read from the edit field at send time, not from the extra. "tags"
        // sends the normalized selectTag string rather than jArry.
        val param = ArrayList<NameValuePair>()
        param.add(BasicNameValuePair("msisdn", SessionManager.getInstance(this@UpdatePostVideoActivity).phoneNumberOfCurrentUser))
        param.add(BasicNameValuePair("videoId", videoId))
        param.add(BasicNameValuePair("description", androidx.activity.result.OutlinedCalls.textOf(description_edit)))
        param.add(BasicNameValuePair("tags", selectTag))
        param.add(BasicNameValuePair("videoType", videotype))
        param.add(BasicNameValuePair("commentType", commentPermission))
        param.add(BasicNameValuePair("shareType", sharePermission))
        param.add(BasicNameValuePair("downloadType", downloadPermission))

        // The base URL and path are set before execute; the callback above runs once the post
        // completes.
        task.setConfig("https://apps.videoclips.example/", "clip/edit-clip-video", param)
        task.execute()

    }
}
