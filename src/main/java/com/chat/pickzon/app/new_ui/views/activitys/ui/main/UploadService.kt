/*
 * Uploads a user's feed post or short video clip from a started Android service that keeps a
 * foreground notification while work is in progress. onStartCommand reads a "fromwhere" extra and
 * a serialized model. Feed posts go through callCheckAPi: each local file is read into a multipart
 * part in partsUploads, and once the part count reaches count, callUploadS3UrlData sends all parts
 * with the post fields to one of three endpoints. Clips go through uploadClips, which posts a
 * single video file. The network callbacks broadcast the outcome with sendMyBroadCast and stop the
 * service. partsUploads, count and retryCount are instance state shared by these steps, so
 * partsUploads must be cleared before each new upload, and a notification must be generated before
 * progress updates touch notificationbuilder.
 */
package com.chat.pickzon.app.new_ui.views.activitys.ui.main

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.CountDownTimer
import android.os.Handler
import android.os.IBinder
import android.util.Log
import android.webkit.MimeTypeMap
import android.widget.Toast

import androidx.core.app.NotificationCompat

import com.chat.pickzon.R
import com.chat.pickzon.app.new_ui.model_class.ErrorResponse
import com.chat.pickzon.app.new_ui.model_class.PostVideoData
import com.chat.pickzon.app.new_ui.model_class.PostCreateData
import com.chat.pickzon.app.new_ui.utils.ApiRequestUtils
import com.chat.pickzon.app.new_ui.utils.MediaHelpers
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils
import com.chat.pickzon.app.new_ui.views.activitys.AppHomeScreenActivty
import com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository
import com.chat.pickzon.app.utils.AppLogger
import com.chat.pickzon.controller.Model.Api_call.ApiClient
import com.chat.pickzon.core.CoreController
import com.chat.pickzon.core.SessionManager
import com.google.gson.Gson

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import java.io.File
import java.io.IOException
import java.util.Calendar
import java.util.TimeZone

import org.json.JSONException
import org.json.JSONObject

import api.ApiService
import listener.ProgressListener

/**
 * Implements ProgressListener so a percentage reported through progressUpdate can drive the
 * notification bar. The service is only started, never bound.
 */
class UploadService : Service(), ProgressListener {

    /**
     * Reset to empty for each feed upload. callUploadS3UrlData recreates it if null, and
     * uploadFile falls back to sending through it only when it is non-empty.
     */
    var s3urlList: ArrayList<String>? = null
    /**
     * Holds the last file read whole into memory; it is replaced on every file, so only the most
     * recent file's bytes stay referenced here.
     */
    private var bytes: ByteArray? = null
    /**
     * Set from the application context cast with as?, so it stays null when that context does not
     * implement ProgressListener.
     */
    var uploadProgressPercentage: ProgressListener? = null
    /**
     * A single timer shared across files: each uploadFile call cancels the previous one before
     * starting its own, and onDestroy cancels it.
     */
    private var countDownTimer: CountDownTimer? = null
    var feedsViewModel: SocialFeedRepository? = null
    var s3urlListThumbnail: ArrayList<String>? = null
    var tagFriendList: ArrayList<String>? = null
    /**
     * onStartCommand treats this and uploadClipsModel both being null as having no upload in hand.
     */
    var uploadDataModel: PostCreateData? = null
    var uploadClipsModel: PostVideoData? = null
    var mNotificationManager: NotificationManager? = null
    /**
     * Number of parts expected for the current feed upload. It is set to the path list size before
     * any file is read and compared with partsUploads.size to decide when the request is sent.
     */
    var count: Int? = 0  //postPathList size
    var totalCompress: Int = 0
    /**
     * Filled with the device's default zone ID, such as "Europe/Berlin", right before each feed
     * request.
     */
    var time_zone = ""
    /**
     * Used only by generateForegroundNotificationNew; generateForegroundNotification posts on the
     * service_channel ID it creates itself.
     */
    var channelId = "Pickzon_Notification"
    /**
     * Shared by every startForeground call, so each call replaces the same notification instead of
     * adding one.
     */
    private val mNotificationId = 123
    private var notification: Notification? = null
    /**
     * Incremented at the start of every callUploadS3UrlData call, retries included. UploadCallback
     * stops retrying once it exceeds 3.
     */
    var retryCount: Int = 0
    /**
     * Set to the application context in onStartCommand. The callback's toasts and the
     * SessionManager lookup in uploadClips read it.
     */
    var context: Context? = null

    private var iconNotification: Bitmap? = null
    /**
     * Kept after a notification is generated so updateUploadMediaNotification and the countdown
     * timer can change and repost it. Those callers use !!, so a notification must be generated
     * first.
     */
    private var notificationbuilder: NotificationCompat.Builder? = null
    /**
     * Every upload path appends to this list. onStartCommand clears it before each new upload.
     */
    var partsUploads = ArrayList<MultipartBody.Part>()

    /**
     * Promotes the service to the foreground with a low-priority ongoing notification that opens
     * AppHomeScreenActivty when tapped. On releases before Android O nothing is posted and
     * startForeground is not called.
     */
    private fun generateForegroundNotification() {
        val intentMainLanding: Intent
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intentMainLanding = Intent(this, AppHomeScreenActivty::class.java)
            val pendingIntent: PendingIntent =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    // Android 12 and later require an explicit mutability flag on a PendingIntent;
                    // older releases get no flags.
                    PendingIntent.getActivity(
                        this, 0, intentMainLanding,
                        PendingIntent.FLAG_MUTABLE
                    )
                } else {
                    PendingIntent.getActivity(
                        this, 0, intentMainLanding,
                        0
                    )
                }
            iconNotification = BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher)
            if (mNotificationManager == null) {
                mNotificationManager =
                    getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            }
            // Creating a group or channel whose ID already exists does not add a duplicate, so
            // repeating this on every upload leaves a single channel.
            mNotificationManager?.createNotificationChannelGroup(
                NotificationChannelGroup("chats_group", "Chats")
            )
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // IMPORTANCE_MIN together with VISIBILITY_SECRET keeps the notification silent and
                // hidden on the lock screen.
                val notificationChannel =
                    NotificationChannel("service_channel",
                        "Service Notifications",
                        NotificationManager.IMPORTANCE_MIN
                    )
                notificationChannel.enableLights(false)
                notificationChannel.lockscreenVisibility = Notification.VISIBILITY_SECRET
                mNotificationManager?.createNotificationChannel(notificationChannel)
            }
            val builder = NotificationCompat.Builder(this, "service_channel")
            notificationbuilder = builder
            builder.setContentTitle("Uploading Files")
                .setTicker(StringBuilder(resources.getString(R.string.app_name)).append("Uploading Media").toString())
                .setContentText("Please wait in Progress")
                .setSmallIcon(R.drawable.app_icon_round_white)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setWhen(0)
                .setOnlyAlertOnce(true)
                .setContentIntent(pendingIntent)
                .setOngoing(true)
            // The launcher bitmap is scaled to 128 by 128 pixels, without filtering, for the large
            // icon.
            if (iconNotification != null) notificationbuilder!!.setLargeIcon(
                Bitmap.createScaledBitmap(iconNotification!!,
                    128,
                    128,
                    false)
            )
            notificationbuilder!!.setColor(resources.getColor(R.color.colorPrimaryDark))
            notification = notificationbuilder!!.build()
            // Because the same mNotificationId is used, a later call replaces this notification.
            startForeground(mNotificationId, notification)
        }
    }

    /**
     * Follows the same steps as generateForegroundNotification, but posts on channelId with high
     * priority and takes its small icon from getNotificationIcon.
     */
    private fun generateForegroundNotificationNew(progress: Int) {
        val intentMainLanding: Intent
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intentMainLanding = Intent(this, AppHomeScreenActivty::class.java)
            val pendingIntent: PendingIntent =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PendingIntent.getActivity(
                        this, 0, intentMainLanding,
                        PendingIntent.FLAG_MUTABLE
                    )
                } else {
                    PendingIntent.getActivity(
                        this, 0, intentMainLanding,
                        0
                    )
                }
            iconNotification = BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher)
            if (mNotificationManager == null) {
                mNotificationManager =
                    getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            }
            mNotificationManager?.createNotificationChannelGroup(
                NotificationChannelGroup("chats_group", "Chats")
            )
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val notificationChannel =
                    NotificationChannel("service_channel",
                        "Service Notifications",
                        NotificationManager.IMPORTANCE_MIN
                    )
                notificationChannel.enableLights(false)
                notificationChannel.lockscreenVisibility = Notification.VISIBILITY_SECRET
                mNotificationManager?.createNotificationChannel(notificationChannel)
            }
            val builder = NotificationCompat.Builder(this, channelId)
            notificationbuilder = builder
            builder.setContentTitle("Uploading Files")
                .setTicker(StringBuilder(resources.getString(R.string.app_name)).append("Uploading Media").toString())
                .setContentText("Please wait in Progress")
                .setSmallIcon(getNotificationIcon(notificationbuilder!!))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setOnlyAlertOnce(true)
                .setContentIntent(pendingIntent)
                .setOngoing(true)
            if (iconNotification != null) notificationbuilder!!.setLargeIcon(
                Bitmap.createScaledBitmap(iconNotification!!,
                    128,
                    128,
                    false)
            )
            // This setColor call replaces the colour that getNotificationIcon set earlier on the
            // same builder.
            notificationbuilder!!.setColor(resources.getColor(R.color.colorPrimaryDark))
            notificationbuilder!!.setProgress(progress, 0, false)
            notification = notificationbuilder!!.build()
            startForeground(mNotificationId, notification)
        }
    }


    /**
     * Returns the small-icon resource and, as a side effect, sets an accent colour on the builder
     * it is given.
     */
    private fun getNotificationIcon(notificationBuilder: NotificationCompat.Builder): Int {
        notificationBuilder.setColor(0x7bff)
        return R.mipmap.ic_notification
    }

    /**
     * Responding to the call of setting up the progress for the uploading status
     *
     * @param progresspercentage Progress Status
     */
    override fun progressUpdate(progresspercentage: Int) {
        // notificationbuilder must already exist; a call made before any notification is generated
        // throws NullPointerException.
        updateUploadMediaNotification(progresspercentage)
    }

    /**
     * Changes only the stored builder and does not post it. The change appears when the builder is
     * next built and passed to startForeground, as the countdown timer's onTick does.
     */
    private fun updateUploadMediaNotification(progress: Int) {
            // Values up to 100 draw a determinate bar out of 100, so 40 fills 40 percent. Any
            // value above 100 is treated as completion.
            if (progress <= 100) {
                Log.d("uploadProgress inIf", progress.toString())
                notificationbuilder!!.setProgress(100, progress, false)
            } else {
                Log.d("uploadProgress inElse", progress.toString())
                // Completion removes the bar, changes the text and makes the notification
                // dismissible.
                notificationbuilder!!.run {
                setContentText("Uploading Finished")
                setProgress(0, 0, false)
                setOngoing(false)
            }
            }
    }

    /**
     * Calling for uploading files to the server using by taking file path, type
     *
     * @param type     Type of the file(video or image)
     * @param filePath Path of the file
     */
    private fun uploadFile(type: String, filePath: String) {

        // The caller sets count to the path list size, so this branch runs for every path of that
        // list. The else branch runs only when the list is larger than count.
        if (uploadDataModel!!.getPostPathList()!!.size <= count!!) {
            val fileUri = Uri.parse(filePath)
            val mimeType = getMimeType(this@UploadService, fileUri)!!
            try {
                // Reads the whole file into memory and wraps it as a multipart part. A missing or
                // unreadable file throws an IOException, which the handler below catches.
                bytes = File(filePath).readBytes()
                partsUploads.add(
                    MediaHelpers.toMultiPartFile(filePath, bytes))
                // Only one timer is kept: the previous file's timer is cancelled before this one
                // starts.
                countDownTimer?.cancel()
                // Runs for at most 60 seconds and ticks once per second.
                countDownTimer = object : CountDownTimer(60000, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            // setProgress(0, 0, false) removes the bar; rebuilding and calling
                            // startForeground reposts the notification on every tick.
                            notificationbuilder!!.setProgress(0, 0, false)
                            notification = notificationbuilder!!.build()
                            startForeground(mNotificationId, notification)
                        }
                        // Stops ticking once every expected part is in the list.
                        if (count != null && count == partsUploads.size) {
                            countDownTimer!!.cancel()
                        }
                    }

                    override fun onFinish() {
                        countDownTimer!!.cancel()
                    }
                }
                // start the timer
                (countDownTimer as CountDownTimer).start()
                // The request is sent only when the last part arrives. With three paths, count is
                // 3: the first two calls only append parts, and the third, with partsUploads.size
                // at 3, calls callUploadS3UrlData.
                if (count != null && count == partsUploads.size) {
                    callUploadS3UrlData()
                }
            } catch (e: IOException) {
                e.printStackTrace()
                // Clears the global upload flag, ends the service and broadcasts a Feeds failure.
                PickzonAppUtils.isUploadDataToServer = false
                stopForeground(true)
                stopSelf()
                sendMyBroadCast(false, "Feeds failed to uploaded", "Feeds")
            }
        } else if (s3urlList?.size!! > 0) {
            callUploadS3UrlData()
        }
    }

    /**
     * Returns a file extension rather than a MIME type. For a content URI it maps the resolver's
     * type to an extension, so image/jpeg gives jpg. Otherwise it takes the extension from the
     * path, so /sdcard/a.mp4 gives mp4. The result can be null when the type or extension is
     * unknown.
     */
    fun getMimeType(context: Context, uri: Uri): String? {
        val mimeType: String?
        mimeType = if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
            val cr = context.contentResolver
            MimeTypeMap.getSingleton().getExtensionFromMimeType(cr.getType(uri))
        } else {
            MimeTypeMap.getFileExtensionFromUrl(
                Uri.fromFile(File(uri.path
                )).toString())
        }
        return mimeType
    }

    /**
     * Calling the api for uploading file paths to the server for Creating post(Feeds, Videos, etc..)
     */
    internal fun callUploadS3UrlData() {
        // Counted before anything else so retries started from UploadCallback raise it too. On a
        // fresh instance the first attempt makes it 1.
        retryCount++
        AppLogger.e("apicheck", "...... called")
        var strLat: String? = ""
        if (SessionManager.getInstance(applicationContext).getareaFeed() != "") {
            strLat = SessionManager.getInstance(applicationContext).getareaFeed()
        }
        if (SessionManager.getInstance(applicationContext).getcityFeed() != "") {
            strLat = SessionManager.getInstance(applicationContext).getcityFeed()
        }
        uploadDataModel!!.getPayLoadLocation()
        time_zone = TimeZone.getDefault().id.toString()
        val arrayTaggedFriends = ArrayList<String>()
        val partTagFriends: MutableList<MultipartBody.Part> = ArrayList()
        var strTagged = ""
        strTagged = uploadDataModel!!.getTagFriendName()!!
        // The first comma-separated entry is always skipped. A tag string of ",a,b" splits into
        // "", "a" and "b" and yields two tag[] parts, a and b; an empty string yields one entry
        // and no parts.
        val strParts = strTagged.split(",").toTypedArray()
        var i = 0
        while (i < strParts.size) {
            if (i != 0) {
                AppLogger.s("strParts " + strParts[i], "tag")
                partTagFriends.add(MultipartBody.Part.createFormData("tag[]",
                    strParts[i]))
            }
            i++
        }

        if (s3urlList == null) {
            s3urlList = ArrayList<String>()
        }
        if (s3urlListThumbnail == null) {
            s3urlListThumbnail = ArrayList<String>()
        }
        if (tagFriendList == null) {
            tagFriendList = ArrayList<String>()
        }

        // Each call builds its own service instance from the new-version Retrofit client.
        val retrofit = ApiClient.getClientNewVersion()
        val apiService = retrofit.create(ApiService::class.java)
        // Every scalar field is sent as a separate text/plain multipart part.
        val phoneNumber = RequestBody.create("text/plain".toMediaTypeOrNull(),
            SessionManager.getInstance(applicationContext).getPhoneNumberOfCurrentUser().toString())
        val payloadText = RequestBody.create("text/plain".toMediaTypeOrNull(),
            uploadDataModel!!.getPayloadText().toString())
        val postPermission = RequestBody.create("text/plain".toMediaTypeOrNull(),
            uploadDataModel!!.getPostPermission().toString())
        val payloadLocation = RequestBody.create("text/plain".toMediaTypeOrNull(),
            uploadDataModel!!.getPayLoadLocation().toString())
        // Concatenating with "" turns a null value into the text "null".
        val lat = RequestBody.create("text/plain".toMediaTypeOrNull(),
            "" + uploadDataModel!!.getLat())
        val longs = RequestBody.create("text/plain".toMediaTypeOrNull(),
            "" + uploadDataModel!!.getLongs())
        val feelingId = RequestBody.create("text/plain".toMediaTypeOrNull(),
            "" + uploadDataModel!!.getFeelingId())
        // Sent as an empty text part unless the model has a non-empty activity ID.
        var activityId: RequestBody = "".toRequestBody("text/plain".toMediaTypeOrNull())
        if (!uploadDataModel!!.getActivityId().isNullOrEmpty()) {
            activityId = RequestBody.create("text/plain".toMediaTypeOrNull(),
                uploadDataModel!!.getActivityId().toString())
        }
        val timeZone = time_zone.toRequestBody("text/plain".toMediaTypeOrNull())
        val hashTag = RequestBody.create("text/plain".toMediaTypeOrNull(),
            uploadDataModel!!.getHashTag().toString())
        val pageId = RequestBody.create("text/plain".toMediaTypeOrNull(),
            "" + uploadDataModel!!.getPageid())
        val commentType = RequestBody.create("text/plain".toMediaTypeOrNull(),
            uploadDataModel!!.getCommentType().toString())
        val isStory = RequestBody.create("text/plain".toMediaTypeOrNull(),
            uploadDataModel!!.getIsStory().toString())
        // Endpoint choice: a non-empty page ID goes to the page endpoint when getPage() is true,
        // otherwise to the group endpoint when getGroup() is true. An empty page ID goes to the
        // general endpoint, which takes isStory instead of pageId.
        val callNew: Call<ResponseBody>?
        if (!uploadDataModel!!.getPageid().isNullOrEmpty()) {
            if (uploadDataModel!!.getPage()) {
                AppLogger.e("apicheck", "....1")

                callNew = apiService.postFeedsS3UrlDatapageIdNew(partsUploads, phoneNumber, commentType,
                    payloadText, postPermission, payloadLocation, lat, longs, partTagFriends, feelingId,
                    activityId, timeZone, hashTag, pageId)
            } else if (uploadDataModel!!.getGroup()) {
                AppLogger.e("apicheck", "....2")

                callNew = apiService.postFeedsS3UrlDatagroupIdNew(partsUploads, phoneNumber, commentType,
                    payloadText, postPermission, payloadLocation, lat, longs, partTagFriends, feelingId,
                    activityId, timeZone, hashTag, pageId)
            } else {
                callNew = null
            }
        } else {
            AppLogger.e("apicheck", "....3")

            callNew = apiService.postFeedsS3UrlDataNew(partsUploads, phoneNumber, commentType,
                payloadText, postPermission, payloadLocation, lat, longs, partTagFriends, feelingId,
                activityId, timeZone, hashTag, isStory)
        }

            // The result arrives in UploadCallback, which either calls this method again or ends
            // the service.
            callNew!!.enqueue(UploadCallback(this@UploadService))
    }

    /**
     * Handles the feed request's result. It keeps a reference to the service so it can retry,
     * broadcast and stop it.
     */
    class UploadCallback(private val uploadService: UploadService): Callback<ResponseBody> {
        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            AppLogger.e("apicheck", "...... on failure2  " + t.message)
            // Gives up for good after the fourth attempt. retryCount is 1 on the first call, so
            // failures at counts 1, 2 and 3 can still retry, and a failure at 4 ends the upload.
            if (uploadService.retryCount > 3) {
                PickzonAppUtils.isUploadDataToServer = false
                uploadService.stopForeground(true)
                uploadService.stopSelf()
                Toast.makeText(uploadService.context,
                    "your internet speed is insufficient to upload post",
                    Toast.LENGTH_SHORT).show()
                uploadService.sendMyBroadCast(false,
                    "Feeds failed to uploaded", "Feeds")
                AppLogger.e("apicheck", "...... if")
            } else if (t.message?.contains(
                    "Unable to resolve host") == true || t.message?.contains(
                    "Failed to connect to") == true
            ) {
                // retry the upload after a short delay
                Handler().postDelayed({
                    // Only host-resolution and connection failures are retried, 5 seconds later.
                    // The no-argument Handler binds to the thread delivering the callback, which
                    // for Retrofit on Android is the main thread. The same partsUploads are sent
                    // again.
                    uploadService.callUploadS3UrlData()
                    AppLogger.e("apicheck", "...... else")
                }, 5000L)
            } else {
                // Any other failure ends the upload at once, without a retry.
                PickzonAppUtils.isUploadDataToServer = false
                uploadService.stopForeground(true)
                uploadService.stopSelf()
                Toast.makeText(uploadService.context,
                    "your internet speed is not sufficient to upload post",
                    Toast.LENGTH_SHORT).show()
                uploadService.sendMyBroadCast(false,
                    "Feeds failed to uploaded", "Feeds")
            }
        }

        override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
            // The global upload flag is cleared for every response before the body is examined.
            PickzonAppUtils.isUploadDataToServer = false
            var status: Int
            try {
                ApiRequestUtils.isVideoBackground()
                // A 2xx response is reported as success whatever status the body holds; both
                // branches below broadcast true with the server's message.
                if (response.isSuccessful()) {
                    AppLogger.e("apicheck", "...... on success")
                    // Reading the body can throw IOException, which is handled by the catch at the
                    // end.
                    val errorResponse = Gson().fromJson(response.body()!!.string(),
                        ErrorResponse::class.java)
                    if (errorResponse != null) {
                        status = errorResponse.getStatus()
                        if (errorResponse.getStatus() == 1) {
                            uploadService.sendMyBroadCast(true,
                                errorResponse.getMessage()!!, "Feeds")
                        } else {
                            uploadService.sendMyBroadCast(true,
                                errorResponse.getMessage()!!, "Feeds")
                        }
                    }
                } else if (response.code() == 400 || response.code() == 401 || response.code() == 403) {
                    // For 400, 401 and 403 the error body is parsed as JSON and its message is
                    // toasted through CoreController.mcontext. getString throws JSONException when
                    // status or message is missing; in that case failure is still broadcast, but
                    // no toast is shown.
                    AppLogger.e("apicheck", "...... on failure status")
                    val errorMessage: String
                    try {
                        val jsonObject = JSONObject(response.errorBody()!!.string())
                        jsonObject.getString("status")
                        errorMessage = jsonObject.getString("message")
                        uploadService.sendMyBroadCast(false,
                            "Feeds failed to uploaded", "Feeds")
                        Toast.makeText(CoreController.mcontext, errorMessage, Toast.LENGTH_SHORT)
                            .show()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        uploadService.sendMyBroadCast(false,
                            "Feeds failed to uploaded", "Feeds")
                    }
                } else {
                    // Any other non-2xx code reports failure with the fixed message.
                    uploadService.sendMyBroadCast(false,
                        "Feeds failed to uploaded", "Feeds")
                }

                // Every response path ends the service once the outcome has been broadcast.
                uploadService.stopForeground(true)
                uploadService.stopSelf()

            } catch (e: IOException) {
                AppLogger.e("apicheck",
                    "...... on failure" + e.message)
                e.printStackTrace()
                uploadService.stopForeground(true)
                uploadService.stopSelf()
                uploadService.sendMyBroadCast(false,
                    "Feeds failed to uploaded", "Feeds")
            }
        }

    }

    /*method for uploading clips */
    fun uploadClips(uploadClipsModel: PostVideoData) {
        // Reads the clip whole into memory, appends it to partsUploads and sends it with the clip
        // settings in one request. onStartCommand clears partsUploads first, so only this file is
        // sent.
        try {
            val timeStamp = Calendar.getInstance().timeInMillis
            val videoFile = File(uploadClipsModel.getVideo_path())
            bytes = videoFile.readBytes()
                partsUploads.add(MediaHelpers.toMultiPartFile(
                    uploadClipsModel.getVideo_path().toString(), bytes))
                val retrofit = ApiClient.getClientNewVersion()
                val apiService = retrofit.create(ApiService::class.java)
                // Field order follows the postClipsToServer parameters: sound ID, wall-post flag,
                // jArry, share permission, the user's phone number from SessionManager, video
                // type, download and comment permissions, and the selected tag.
                val call = apiService.postClipsToServer(partsUploads,
                    uploadClipsModel.getSound_id().toRequestBody(
                        "text/plain".toMediaTypeOrNull()),
                    RequestBody.create("text/plain".toMediaTypeOrNull(),
                        uploadClipsModel.getIsWallpost().toString()),
                    RequestBody.create("text/plain".toMediaTypeOrNull(),
                        uploadClipsModel.getjArry()
                            .toString()),
                    RequestBody.create("text/plain".toMediaTypeOrNull(),
                        uploadClipsModel.getSharePermission()
                            .toString()),
                    RequestBody.create("text/plain".toMediaTypeOrNull(),
                        SessionManager.getInstance(context)
                            .getPhoneNumberOfCurrentUser().toString()
                    ),
                    RequestBody.create("text/plain".toMediaTypeOrNull(),
                        uploadClipsModel.getVideotype()
                            .toString()),
                    RequestBody.create("text/plain".toMediaTypeOrNull(),
                        uploadClipsModel.getDownloadPermission()
                            .toString()),
                    RequestBody.create("text/plain".toMediaTypeOrNull(),
                        uploadClipsModel.getCommentPermission()
                            .toString()),
                    RequestBody.create("text/plain".toMediaTypeOrNull(),
                        uploadClipsModel.getSelectTag()
                            .toString())
                )
                call!!.enqueue(object : Callback<ResponseBody> {
                    override fun onResponse(
                        call: Call<ResponseBody>,
                        response: Response<ResponseBody>,
                    ) {
                        try {
                            // A 2xx response broadcasts the server's message under Clips, whatever
                            // status the body reports.
                            if (response.isSuccessful()) {
                                val errorResponse = Gson().fromJson(response.body()!!.string(),
                                    ErrorResponse::class.java)
                                if (errorResponse != null) {
                                    val status: Int = errorResponse.getStatus()
                                    if (errorResponse.getStatus() == 1) {
                                        sendMyBroadCast(true,
                                            errorResponse.getMessage()!!, "Clips")
                                    } else {
                                        sendMyBroadCast(true,
                                            errorResponse.getMessage()!!, "Clips")
                                    }
                                }
                            } else {
                                // For 400, 401 and 403 the JSON error message is broadcast only
                                // when it is non-empty. Other error codes broadcast nothing before
                                // the service stops.
                                if (response.code() == 400 || response.code() == 401 || response.code() == 403) {
                                    val errorMessage: String
                                    try {
                                        val jsonObject = JSONObject(response.errorBody()!!.string())
                                        jsonObject.getString("status")
                                        errorMessage = jsonObject.getString("message")
                                        if (errorMessage.isNotEmpty()) {
                                            sendMyBroadCast(true, errorMessage, "Clips")
                                        }
                                    } catch (e: JSONException) {
                                        e.printStackTrace()
                                    }
                                }
                            }
                            // The service stops after any response once the body has been handled.
                            stopForeground(true)
                            stopSelf()
                        } catch (e: IOException) {
                            e.printStackTrace()
                            stopForeground(true)
                            stopSelf()
                            sendMyBroadCast(true, "Video failed to uploaded", "Clips")
                        }
                    }

                    // Network failures are not retried for clips, unlike the feed path.
                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                        stopForeground(true)
                        stopSelf()
                        sendMyBroadCast(true, "Video failed to uploaded", "Clips")
                    }
                })
            } catch (e: IOException) {
                // A file read error ends the service before any request is made.
                stopForeground(true)
                stopSelf()
                sendMyBroadCast(true, "Video failed to uploaded", "Clips")
                e.printStackTrace()
            }
        }


    /**
     * The service is only started through intents; binding to it throws.
     */
    override fun onBind(intent: Intent): IBinder? {
        // TODO: Return the communication channel to the service.
        throw UnsupportedOperationException("Not yet implemented")
    }

    override fun onDestroy() {
        // Stops the per-second ticks so the timer no longer calls startForeground after the
        // service is gone.
        countDownTimer?.cancel()
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The stop action does not return early. The same intent is still examined below and,
        // without a "fromwhere" extra and with no upload held, reaches the stop branch again.
        if (intent?.action != null && intent?.action!!.equals(
                "com.chat.pickzon.stop",
                ignoreCase = true
            )
        ) {
            stopForeground(true)
            stopSelf()
        }
        try {
            // Stored before any branch so later toasts and SessionManager lookups have a context.
            context = applicationContext
            // fromwhere selects the Feeds or Clips path. An intent without it, such as the restart
            // from onTaskRemoved, stops the service only when no model is held.
            if (intent!!.getStringExtra("fromwhere") != null) {
                val fromwhere = intent.getStringExtra("fromwhere")!!
                if (fromwhere == "Feeds") {
                    if (intent.getSerializableExtra("passData") != null) {
                        uploadProgressPercentage = context as? ProgressListener
                        uploadDataModel =
                            intent.getSerializableExtra("passData") as PostCreateData
                        val videoPath = uploadDataModel!!.getVideoPath()
                        feedsViewModel = SocialFeedRepository()
                        // Per-upload state is reset here, so a new Feeds intent starts with empty
                        // lists and no parts left over from an earlier upload.
                        s3urlList = ArrayList()
                        s3urlListThumbnail = ArrayList()
                        tagFriendList = ArrayList<String>()
                        partsUploads.clear()
                        callCheckAPi(uploadDataModel!!)
                    }
                } else if (fromwhere == "Clips") {
                    if (intent.getSerializableExtra("passData") != null) {
                        uploadClipsModel = intent.getSerializableExtra("passData") as PostVideoData
                        // Clips post the notification here, while Feeds post it inside
                        // callCheckAPi.
                        generateForegroundNotification()
                        partsUploads.clear()
                        uploadClips(uploadClipsModel!!)
                    }
                }
            } else if (uploadDataModel == null && uploadClipsModel == null) {
                stopForeground(true)
                stopSelf()
            }
        } catch (e: Exception) {
            // Any exception stops the service, including the NullPointerException from intent!!
            // when the intent is null.
            e.printStackTrace()
            stopForeground(true)
            stopSelf()
        }
        // START_STICKY asks the system to recreate the service after it is killed. The recreated
        // service may receive a null intent, which the handler above turns into a stop.
        return START_STICKY
    }

    /**
     * The restart intent carries no extras. onStartCommand therefore finds no "fromwhere" and
     * leaves an upload already held by this instance running.
     */
    override fun onTaskRemoved(rootIntent: Intent) {
        // Restarts this same service through an explicit intent limited to this app's package.
        val broadcastIntent = Intent(applicationContext, UploadService::class.java)
        broadcastIntent.setPackage(packageName)
        startService(broadcastIntent)
        super.onTaskRemoved(rootIntent)
    }

    /**
     * Shows the foreground notification and starts uploading the given post data according to its type
     *
     * @param uploadDataModel Data of the post to upload
     */
    fun callCheckAPi(uploadDataModel: PostCreateData) {
        // Chooses the feed path. With media paths, video and image types go through
        // uploadFeedsPostData and CaptureVideo reads each path directly. Without media, a post
        // with text is sent on its own and an empty post is rejected.
        try {
            // The notification is posted first so notificationbuilder exists before any timer tick
            // or progress update uses it.
            generateForegroundNotification()
            if (uploadDataModel.getPathStringData() != "") {
                if (uploadDataModel.getIntentType() == "video"
                ){
                    uploadFeedsPostData("video")
                }else if (uploadDataModel.getIntentType() == "CaptureVideo"){
                    // count is the whole list size, and every path is passed to uploadFile.
                    count = uploadDataModel.getPostPathList()!!.size
                    for (path in uploadDataModel.getPostPathList()!!) {
                        uploadFile("", path.toString().trim())
                    }

                } else {
                    uploadFeedsPostData("image")
                }
            } else {
                // A post with neither media nor text is rejected: the user sees a toast and a
                // failure is broadcast.
                if (uploadDataModel.getPayloadText().toString() == "") {
                    Toast.makeText(applicationContext,
                        getString(R.string.post_select_message),
                        Toast.LENGTH_LONG).show()
                    PickzonAppUtils.isUploadDataToServer = false
                    stopForeground(true)
                    stopSelf()
                    sendMyBroadCast(false, "Feeds failed to uploaded", "Feeds")
                } else {
                    callUploadS3UrlData()
                }
            }
        } catch (e: Exception) {
            // Any exception aborts the upload in the same way as the empty-post case.
            e.printStackTrace()
            PickzonAppUtils.isUploadDataToServer = false
            stopForeground(true)
            stopSelf()
            sendMyBroadCast(false, "Feeds failed to uploaded", "Feeds")
        }
    }

    /**
     * Calculate the percentage for the progress updating
     *
     * @param count Total files count
     * @return Percentage
     */
    fun totalCountProgres(count: Int): Int {
        // Fixed lookup with no arithmetic: counts 0 to 5 give 9, 9, 7, 7, 8 and 9, and anything
        // else, such as 10 or -1, gives 1.
        when (count) {
            0 -> return 9
            1 -> return 9
            2 -> return 7
            3 -> return 7
            4 -> return 8
            5 -> return 9
        }
        return 1
    }

    /**
     * Ignores its argument and always returns 10.
     */
    fun totalCountfinal(count: Int): Int {
        return 10
    }

    //Fake Data pushing
    fun fakesuccess(){
        // Sends the Feeds success broadcast without making any network request.
        sendMyBroadCast(true, "Post uploaded successfully", "Feeds")
    }

    //send broadcast for upload process
    fun sendMyBroadCast(isTrue: Boolean, message: String, fromwhere: String) {
        // The outcome is sent as the string "true" or "false", not as a boolean extra.
        var data: String? = "false"
        data = if (isTrue) "true" else "false"
        try {
            val intent = Intent()
            // Receivers of this action read data for the outcome, type for the message text and
            // fromwhere for Feeds or Clips.
            intent.action = "com.chat.pickzonfeedsupload"
            intent.putExtra("data", data)
            intent.putExtra("type", message)
            intent.putExtra("fromwhere", fromwhere)
            sendBroadcast(intent)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Initiating the broadcast
     */
    fun startBroadCast() {
        val intent = Intent()
        // Uses a different action from sendMyBroadCast and carries only data set to "true".
        intent.action = "com.chat.pickzonuploadfeed"
        intent.putExtra("data", "true")
        sendBroadcast(intent)
    }

    /**
     * Looping through all post paths and called for uploading files to server
     */
    fun uploadFeedsPostData(type: String) {
        try {
            // With media paths, count is set before the loop so uploadFile can tell when the last
            // part has been appended. Without them, the post is sent with no parts.
            if (uploadDataModel!!.getPathStringData() != "") {
                count = uploadDataModel!!.getPostPathList()!!.size
                for (i in uploadDataModel!!.getPostPathList()!!.indices) {
                    val file = uploadDataModel!!.getPostPathList()!![i].toString().trim()
                    uploadFile(type, file)
                }
            } else {
                callUploadS3UrlData()
            }
        } catch (e: Exception) {
            // Exceptions here are only logged: the service keeps running and no broadcast is sent.
            e.printStackTrace()
        }
    }
}
