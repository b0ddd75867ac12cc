package com.chat.pickzon.app.new_ui.views.activitys.chatnew.feeds

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.provider.BaseColumns
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.widget.ProgressBar
import androidx.core.content.FileProvider
import com.chat.pickzon.app.new_ui.views.activitys.AppHomeScreenActivty
import com.chat.pickzon.core.BaseActivity
import com.chat.pickzon.core.SessionManager
import com.chat.pickzon.core.database.ContactDatabase
import com.chat.pickzon.core.model.ChatMessage
import com.chat.pickzon.core.model.ContactToSend
import com.chat.pickzon.status.controller.interfaces.NetworkAvailabilityListener
import com.google.android.gms.maps.model.LatLng
import app.message.ContactInfo
import app.chat.model2.LocationPassRequest
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.util.Calendar

/**
 * Chat detail screen for feeds. It receives picker results and turns them into outgoing image,
 * video, contact, location, audio, document and camera messages.
 */
class FeedsUserChatListDetail : BaseActivity(), NetworkAvailabilityListener,
    View.OnLongClickListener, View.OnClickListener {
    private var ContactString: String? = null
    private var contactDB_sqlite: ContactDatabase? = null
    private var contacts: ArrayList<ContactToSend>? = null
    private var hideImageLoader = false
    private var myRunnable: Runnable? = null
    private var noNeedRefresh = false
    private var number: String? = null
    private var progress_bar: ProgressBar? = null
    private var sessionManager: SessionManager? = null
    private val RESULT_LOAD_IMAGE: Int
    private val RESULT_LOAD_VIDEO: Int
    private val REQUEST_CODE_CONTACTS: Int
    private val RESULT_SHARE_LOCATION: Int
    private val REQUEST_SELECT_AUDIO: Int
    private val REQUEST_CODE_DOC: Int
    private val CAMERA_REQUEST: Int
    private var SECOND_IN_MILLI: Long

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles results from the gallery, video, contact, location, audio, document and camera
        // pickers. Each branch needs RESULT_OK, and some also check for a non-null intent.
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK && null != data) {
            try {
                noNeedRefresh = true
                val bundle = data.extras
                try {
                    // The "pathlist" extra alternates a SendingMessageFile and its caption String,
                    // so entries sit at even indexes and captions at odd ones. Example: [file0,
                    // "hi", file1, ""] sends two items.
                    val pathList =
                        bundle!!.getSerializable("pathlist") as ArrayList<*>?
                    if (pathList != null) {
                        // Handler() binds to the calling thread's looper. onActivityResult runs on
                        // the main thread, so the runnable does too.
                        var timerHandler = Handler()
                        // Shared by all runs, so a later run goes on where the last one stopped
                        var count = 0
                        // The runnable runs later on the main looper, so exceptions thrown inside
                        // it (a cast at 66 or 69, a failing createbyes) are not caught by the
                        // surrounding try blocks and reach the looper instead.
                        val runnable = Runnable {
                            while (count < pathList.size) {
                                val item = pathList[count] as SendingMessageFile
                                var caption = ""
                                try {
                                    // On an odd-length list the last file has no caption slot, and
                                    // the index error falls back to an empty caption.
                                    caption = pathList[count + 1] as String
                                } catch (e: IndexOutOfBoundsException) {
                                    caption = ""
                                }
                                if (TextUtils.isEmpty(item.filepath) && TextUtils.isEmpty(
                                        item.filePath
                                    )
                                ) {
                                    try {
                                        if (item.filePath != null) {
                                            val originalfile =
                                                ScimboImageGalleryUtil.getOriginalfile(
                                                    this,
                                                    item.filepath
                                                )
                                            if (item.filePath.equals(
                                                    ""
                                                ) && (item.filepath != "")
                                            ) {
                                                item.filePath = originalfile
                                            }
                                        }
                                    } catch (e1: Exception) {
                                        e1.printStackTrace()
                                    }
                                }
                                createbyes(item.filepath, caption, 4)
                                // Step over the file and its caption together.
                                count += 2
                                if ((count.toFloat()) < pathList.size.toFloat())
                                    // The repost goes through myRunnable, which holds whichever
                                    // runnable was stored last, not necessarily this one. Because
                                    // count is shared and the while loop has already moved it
                                    // forward, a rerun of this runnable finds count at or past the
                                    // end and exits. Delay is 10 * 5 = 50 ms.
                                    timerHandler.postDelayed(myRunnable!!, 10 * 5.toLong())
                            }
                        }
                        myRunnable = runnable
                        // First run starts 10 * 60 = 600 ms after the result arrives.
                        timerHandler.postDelayed(runnable, 10 * 60.toLong())
                    }
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        } else if (requestCode == RESULT_LOAD_VIDEO && resultCode == RESULT_OK) {
            noNeedRefresh = true
            var pathList: ArrayList<*>? = ArrayList<Any?>()
            val bundle = data!!.extras
            try {
                pathList = bundle!!.getSerializable("pathlist") as ArrayList<*>?
                if (pathList != null) {
                    hideImageLoader = true
                    var timerHandler = Handler()
                    // Shared by all runs, so a later run goes on where the last one stopped
                    var count = 0
                    val runnable = Runnable {
                        while (count < pathList!!.size) {
                            val item = pathList!![count] as SendingMessageFile
                            var caption = ""
                            try {
                                caption = pathList!![count + 1] as String
                            } catch (e: IndexOutOfBoundsException) {
                                caption = ""
                            }

                            // Nulls are replaced with empty strings so File(...) at 140 and the
                            // emptiness checks below never get a null path.
                            if (item.getReceiverId() == null) {
                                item.setReceiverId("")
                            }
                            if (item.getFilepath() == null) {
                                item.setFilepath("")
                            }
                            if (item.getFilePath() == null) {
                                item.setFilePath("")
                            }
                            var file = File(item.getFilepath())
                            if (TextUtils.isEmpty(item.getFilepath()) && TextUtils.isEmpty(
                                    item.getFilePath()
                                )
                            ) {
                                val contentProvider = arrayOf(
                                    MediaStore.Video.Media.DATA,
                                    MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                                    MediaStore.Video.Media.DATE_TAKEN,
                                    MediaStore.Video.Media.MIME_TYPE
                                )
                                val cursor =
                                    item.getFilepath()?.let {
                                        this.contentResolver.query(
                                            Uri.parse(it),
                                            contentProvider,
                                            null,
                                            null,
                                            BaseColumns._ID + " DESC"
                                        )
                                    }
                                // With no matching row the item still goes to upload_backgroud,
                                // with the literal path "fileupload error".
                                if (cursor != null && cursor.moveToFirst()) {
                                    file = Environment.getExternalStoragePublicDirectory(
                                        Environment.DIRECTORY_MOVIES
                                    )

                                    // Looks for the file by name under the public Movies directory
                                    // before falling back to the cursor's columns.
                                    file = File(file.toString() + "/" + item.getFilepath())
                                    if (file.exists()) {
                                        val contentUri = FileProvider.getUriForFile(
                                            this,
                                            BuildConfig.APPLICATION_ID + ".provider",
                                            file
                                        )
                                        item.setFilepath(
                                            RealPathUtil.getRealPath(
                                                this,
                                                contentUri
                                            )
                                        )
                                    } else {
                                        val strArray = cursor.getColumnNames()
                                        // Every column whose name contains "_data" is tried. A
                                        // later non-null match overwrites an earlier one, and a
                                        // null value keeps the previous path.
                                        for (name in strArray) {
                                            if (name.contains("_data")) {
                                                val index = cursor.getColumnIndex(name)
                                                // getColumnIndex returns -1 when the column is
                                                // absent.
                                                if (index < 0) {
                                                    continue
                                                }
                                                val path = cursor.getString(index)
                                                if (path != null) {
                                                    item.setFilepath(path)
                                                }
                                                file = File(item.getFilepath())
                                            }
                                        }
                                    }
                                    cursor.close()
                                } else {
                                    item.setFilepath("fileupload error")
                                }
                            }

                            upload_backgroud(item.getFilepath(), caption, 3)
                            count += 2
                            // Reposts one second later, with the same 1000 ms spacing as the first
                            // run at 210.
                            if ((count.toFloat()) < pathList!!.size.toFloat()) timerHandler.postDelayed(
                                myRunnable!!,
                                1 * 1000.toLong()
                            )
                        }
                    }
                    myRunnable = runnable
                    timerHandler.postDelayed(runnable, 1000L)
                }
            } catch (e: NullPointerException) {
                e.printStackTrace()
            }
        } else if (requestCode == REQUEST_CODE_CONTACTS && resultCode == RESULT_OK && null != data) {
            noNeedRefresh = true
            val bundle = data.extras
            try {
                contacts = bundle!!.getSerializable("ContactToSend") as ArrayList<ContactToSend>
                val contactName = bundle.getString("name")
                bundle.getString("title")
                val contactPhoneNo = JSONArray()
                val contactEmail = JSONArray()
                val contactAddress = JSONArray()
                val contactInstantMessenger = JSONArray()
                val contactOrganisation = JSONArray()
                val contactname = JSONArray()

                val localContactList =
                    contactDB_sqlite!!.getSavedScimboContacts()
                if (contacts!!.size > 0) {
                    // Group the picked contact fields by their type
                    for (i in 0 until contacts!!.size) {
                        // Each picked field is sorted into one array by type, compared without
                        // regard to case. Every kind takes its value from number, and a type
                        // matching none of these is dropped.
                        if (contacts!![i].type.equals("Phone", ignoreCase = true)) {
                            try {
                                val contactPhoneNoObj = JSONObject()
                                contactPhoneNoObj.put("type", contacts!![i].subType)
                                contactPhoneNoObj.put("value", contacts!![i].number)
                                contactPhoneNo.put(contactPhoneNoObj)
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }
                        } else if (contacts!![i].type.equals("Email", ignoreCase = true)) {
                            try {
                                val contactEmailObj = JSONObject()
                                contactEmailObj.put("type", contacts!![i].subType)
                                contactEmailObj.put("value", contacts!![i].number)
                                contactEmail.put(contactEmailObj)
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }
                        } else if (contacts!![i].type.equals("Address", ignoreCase = true)) {
                            try {
                                val contactAddressObj = JSONObject()
                                contactAddressObj.put("type", contacts!![i].subType)
                                contactAddressObj.put("value", contacts!![i].number)
                                contactAddress.put(contactAddressObj)
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }
                        } else if (contacts!![i].type.equals("Instant Messenger", ignoreCase = true)) {
                            try {
                                val contactInstantMessengerObj = JSONObject()
                                contactInstantMessengerObj.put("type", contacts!![i].subType)
                                contactInstantMessengerObj.put("value", contacts!![i].number)
                                contactInstantMessenger.put(contactInstantMessengerObj)
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }
                        } else if (contacts!![i].type.equals("Organisation", ignoreCase = true)) {
                            try {
                                val contactOrganisationObj = JSONObject()
                                contactOrganisationObj.put("type", contacts!![i].subType)
                                contactOrganisationObj.put("value", contacts!![i].number)
                                contactOrganisation.put(contactOrganisationObj)
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }
                        } else if (contacts!![i].type.equals("Name", ignoreCase = true)) {
                            try {
                                val contactnameObj = JSONObject()
                                contactnameObj.put("type", contacts!![i].subType)
                                contactnameObj.put("value", contacts!![i].number)
                                contactname.put(contactnameObj)
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }
                        }
                    }
                    val messageCreate = ChatMessage()
                    val contactInfo =
                        JSONObject()
                    try {
                        contactInfo.put("phone_number", contactPhoneNo)
                        contactInfo.put("email", contactEmail)
                        contactInfo.put("address", contactAddress)
                        contactInfo.put("im", contactInstantMessenger)
                        contactInfo.put("organisation", contactOrganisation)
                        contactInfo.put("name", contactname)
                        // ContactString keeps the last built JSON on the activity. Its keys are
                        // phone_number, email, address, im, organisation and name, each holding an
                        // array of {type, value}.
                        ContactString = contactInfo.toString()
                        messageCreate.setDetailedContacts(ContactString)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    if (contacts!!.size >= 1) {
                        number = contacts!![0].number
                        // Strips spaces, parentheses and hyphens, so "(555) 123-4567" becomes
                        // "5551234567". A leading "+" stays.
                        number = number!!.replace(" ", "").replace("(", "").replace(")", "").replace("-", "")
                    } else {
                        number = ""
                    }
                    for (localContact in localContactList) {
                        if (number.equals(localContact.numberInDevice, ignoreCase = true)
                            || number.equals(localContact.msisdn, ignoreCase = true)
                        ) {
                            localContact.get_id()
                            break
                        }
                    }
                }
                // When the list is empty, number keeps its value from an earlier result. If it is
                // still null, the `!!` throws, the catch at 334 takes it, and no contact is sent.
                val receiverNumber =
                    number!!.replace(" ", "").replace("(", "").replace(")", "").replace("-", "")
                if (receiverNumber.equals(sessionManager!!.phoneNumberOfCurrentUser, ignoreCase = true)) {
                    SessionManager.getInstance(this).currentUserID
                } else if (receiverNumber.equals(
                        sessionManager!!.userMobileNoWithoutCountryCode,
                        ignoreCase = true
                    )
                ) {
                    SessionManager.getInstance(this).currentUserID
                }
                // A missing "name" extra throws here, and the catch at 334 swallows it, so nothing
                // is sent.
                val sendResponse = ContactInfo(number.toString(), contactName!!)
                sendResponse.mobileNumber
                sendContact(sendResponse)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        } else if (requestCode == RESULT_SHARE_LOCATION && resultCode == RESULT_OK && null != data) {
            val bundle = data.extras
            try {
                val locationPassRequest =
                    bundle!!.getSerializable("locationPassRequest") as LocationPassRequest?
                val latti = locationPassRequest!!.latti.toDouble()
                val longi = locationPassRequest.longi.toDouble()
                val location = LatLng(latti, longi)
                val completeAddress = locationPassRequest.address
                val addressname = locationPassRequest.area
                sendLocationMessage(location, completeAddress, addressname, locationPassRequest)
            } catch (ignored: java.lang.Exception) {
            }
        } else if (requestCode == REQUEST_SELECT_AUDIO && resultCode == RESULT_OK) {
            // This branch has no null check or catch. A missing intent, "FileName" or "FilePath"
            // throws out of onActivityResult.
            val audioName =
                data!!.getStringExtra("FileName")
            val audioPath =
                data.getStringExtra("FilePath")
            data.getStringExtra("Duration")
            hideImageLoader = true
            noNeedRefresh = true
            // The progress bar is shown before the upload starts.
            progress_bar?.visibility = View.VISIBLE
            createbyes(audioPath!!, audioName!!, 6)
        } else if (requestCode == REQUEST_CODE_DOC && resultCode == RESULT_OK) {
            progress_bar?.visibility = View.VISIBLE
            if (data != null) {
                val DocFile = data.data
                // The chosen document's content URI is required. An intent without one throws
                // here.
                uploadDocFile(DocFile!!)
            }
        } else if (requestCode == CAMERA_REQUEST && resultCode == RESULT_OK) {
            try {
                var send = ArrayList<Any?>()
                val extra = data!!.extras
                try {
                    hideImageLoader = true
                    noNeedRefresh = true
                    var timerHandler = Handler()
                    // The bitmap is read from the "data" extra when the runnable fires,
                    // SECOND_IN_MILLI after the result, not when the result arrives.
                    val runnable = Runnable {
                        val thumbnail =
                            extra!!["data"] as Bitmap?

                        val finalFile = getImageUri(this@FeedsUserChatListDetail, thumbnail)
                        // Names use the current time in milliseconds. The two reads are separate
                        // calls and can differ by a millisecond.
                        val file_name = "IMG_" + Calendar.getInstance().timeInMillis
                        val filename = "IMG_" + Calendar.getInstance().timeInMillis
                        val sendingMessageFile = SendingMessageFile(
                            file_name,
                            sessionManager!!.phoneNumberOfCurrentUser,
                            filename,
                            "",
                            finalFile.toString(),
                            "",
                            "",
                            ""
                        )
                        // send follows the same file-then-caption layout as "pathlist", with an
                        // empty caption.
                        send.add(sendingMessageFile)
                        send.add("")
                        createbyes(finalFile.toString(), "", 8)
                    }
                    myRunnable = runnable
                    timerHandler.postDelayed(runnable, SECOND_IN_MILLI)
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onBackPressed() {
        // The offline count is cleared first, on both exit paths.
        clearUserOfflineCount()
        // Opening the home screen when this is the task's last activity keeps back from leaving
        // the app. Otherwise backIntent decides where to go.
        if (isTaskRoot) {
            startActivity(Intent(this@FeedsUserChatListDetail, AppHomeScreenActivty::class.java))
            finish()
        } else {
            backIntent()
        }
    }
}
