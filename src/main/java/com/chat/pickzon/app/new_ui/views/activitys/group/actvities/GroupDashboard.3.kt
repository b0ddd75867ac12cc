package com.chat.pickzon.app.new_ui.views.activitys.group.actvities

import android.app.Dialog
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.MediaStore
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import callbacks.ApiFeedsCallBack
import com.chat.pickzon.app.new_ui.views.fragment.CommentCountListener
import callbacks.VideoCallback
import com.chat.pickzon.R
import com.chat.pickzon.app.new_ui.imagepicker.MainActivity
import com.chat.pickzon.app.new_ui.model_class.CancelRequestResponse
import com.chat.pickzon.app.new_ui.model_class.FeedPost2
import com.chat.pickzon.app.new_ui.utils.FeedsBroadcastReceiver
import com.chat.pickzon.app.new_ui.viewModel.LiveViewModel
import com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository
import com.chat.pickzon.app.new_ui.views.activitys.SelectPostMediaTypeActivity
import com.chat.pickzon.app.utils.MyExoPlayer
import com.chat.pickzon.app.utils.NetworkUtils
import com.chat.pickzon.core.SessionManager
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import okhttp3.ResponseBody
import report.ReportModel
import java.io.File
import java.io.IOException

/*
 * Part of the GroupDashboard activity. This section covers its dialogs, the
 * camera and video capture choices, reporting a post, saving a post and
 * sending comments and reports to the feed repository.
 *
 * Members used here and declared in other parts:
 *   private fun askForPermissionsCamera()
 *   private fun createImageFile(): File
 *   fun askForPermissions()
 *   fun isPermissionsAllowed(): Boolean
 *   fun isPermissionsAllowedCamera(): Boolean
 *   var feedsViewModel: SocialFeedRepository
 */
class GroupDashboard : AppCompatActivity(), VideoCallback, ApiFeedsCallBack, AppBarLayout.OnOffsetChangedListener,
    CommentCountListener  {

    private var shimmerFrameLayout: ShimmerFrameLayout? = null
    private var myBroadCastReceiver: FeedsBroadcastReceiver? = null
    private var sheetBehavior: BottomSheetBehavior<*>? = null
    private var feedsType: String? = null
    private var feedsTypeImage: String? = null
    private var mMyExoPlayer: MyExoPlayer? = null
    private var mPhotoFile: File? = null
    private var progress_bar: ProgressBar? = null
    lateinit var viewModel: LiveViewModel


    private var videoCamera: TextView? = null
    private var openCamera: TextView? = null
    private var reportTextView: TextView? = null
    /**
     * Request code for a photo capture; video captures use 2000.
     */
    private val REQUEST_TAKE_PHOTO = 0
    private var UpDownImageView: ImageView? = null


    private fun openCustomDialog() {
        // When offline the dialog is not opened and no message is shown.
        val networkAvailable: Boolean = NetworkUtils.isInternetConnected(this)
        if (networkAvailable) {
            val dialog = Dialog(this)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            // Back and outside taps do not close it; only the three options dismiss it.
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.accept_request_layout)

            // Get references to the video, image and close options
            val videoTv: TextView = dialog.findViewById(R.id.videoTextView) as TextView
            val imageTv: TextView = dialog.findViewById(R.id.imageTextView) as TextView
            val closeTv: TextView = dialog.findViewById(R.id.closeTextView) as TextView

            // Set our click listeners for the options
            videoTv.setOnClickListener {
                // On a device without any camera the tap does nothing and the dialog stays open.
                if (packageManager?.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)!!) {
                    // 2000: request code for a recorded video
                    startActivityForResult(Intent(MediaStore.ACTION_VIDEO_CAPTURE), 2000)
                    dialog.dismiss()
                }
            }
            imageTv.setOnClickListener {
                val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                var photoFile: File? = null
                try {
                    // If the file cannot be created the capture is skipped, but the dialog is
                    // still dismissed below.
                    photoFile = createImageFile()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                if (photoFile != null) {
                    // getUriForFile throws IllegalArgumentException unless this authority matches
                    // a FileProvider declared in the manifest and the file lies under one of its
                    // configured paths.
                    val photoURI: Uri = FileProvider.getUriForFile(
                        this,
                        "com.chat.pickzon.provider",
                        photoFile
                    )
                    // Kept in a field because with EXTRA_OUTPUT the camera writes to photoURI and
                    // the result intent need not carry the image, so the file must be found again
                    // once the capture returns.
                    mPhotoFile = photoFile
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                    startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO)
                }
                dialog.dismiss()
            }
            closeTv.setOnClickListener { dialog.dismiss() }

            // Window attributes are changed after show(); only the last gravity assignment takes
            // effect, and y moves the dialog 400 px down from the top edge.
            dialog.create()
            dialog.show()
            dialog.window?.setGravity(Gravity.TOP)
            val wlp = dialog.window?.attributes
            wlp?.gravity = Gravity.END
            wlp?.gravity = Gravity.TOP
            wlp?.x = 280
            wlp?.y = 400
            dialog.window?.attributes = wlp
            // A transparent window background lets the layout's own shape show instead of the
            // default dialog frame.
            dialog.window?.setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    private fun openStatusChoose() {
        // The sheet opens expanded; later taps on UpDownImageView only expand it again if it was
        // collapsed.
        if (sheetBehavior!!.state == BottomSheetBehavior.STATE_COLLAPSED) {
            sheetBehavior!!.state = BottomSheetBehavior.STATE_EXPANDED
        }

        // setOnClickListener replaces any earlier listener, so calling openStatusChoose again does
        // not stack handlers.
        UpDownImageView!!.setOnClickListener {
            if (sheetBehavior!!.state == BottomSheetBehavior.STATE_COLLAPSED) {
                sheetBehavior!!.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        reportTextView!!.setOnClickListener {
            // Nothing happens unless isPermissionsAllowed() returns true.
            if (isPermissionsAllowed()) {
                val networkAvailable: Boolean = NetworkUtils.isInternetConnected(this)
                if (networkAvailable) {
                    sheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
                    val intent = Intent(this, SelectPostMediaTypeActivity::class.java)
                    intent.putExtra("feed_type", "status_image")
                    startActivity(intent)
                } else {
                    askForPermissions()
                }
            }
        }
        videoCamera!!.setOnClickListener {
            val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            var photoFile: File? = null
            try {
                photoFile = createImageFile()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            if (photoFile != null) {
                val photoURI: Uri = FileProvider.getUriForFile(
                    this,
                    "com.chat.pickzon.provider",
                    photoFile
                )
                mPhotoFile = photoFile
                // Set only after the output file exists, so a failed file creation leaves the
                // previous value in place.
                feedsTypeImage = "2"
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO)
            }
            // The sheet collapses whether or not the capture started.
            if (sheetBehavior!!.state == BottomSheetBehavior.STATE_EXPANDED) {
                sheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }
        openCamera!!.setOnClickListener {
            if (isPermissionsAllowed()) {
                val networkAvailable: Boolean = NetworkUtils.isInternetConnected(this)
                if (networkAvailable) {
                    if (isPermissionsAllowedCamera()) {
                        feedsType = "2"
                        if (packageManager?.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)!!) {
                            // Uses the same request code 2000 as the dialog's video option, so
                            // both recordings come back through one result path; feedsType is
                            // already "2" even when no camera is present.
                            startActivityForResult(Intent(MediaStore.ACTION_VIDEO_CAPTURE), 2000)
                        }
                    } else {
                        askForPermissionsCamera()
                    }
                    if (sheetBehavior!!.state == BottomSheetBehavior.STATE_EXPANDED) {
                        sheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
                    }
                } else {
                    askForPermissions()
                }
            }
        }

    }

    private fun openVideoRecGallery() {
        val intent: Intent = Intent(this, MainActivity::class.java)
        intent.putExtra("addon_type", "add")
        intent.putExtra("feed_type", "video")
        startActivity(intent)
    }


    /**
     * The shimmer and progress bar are made visible before registering, so they are already
     * showing if registration throws; any exception is printed and swallowed.
     */
    private fun registerMyReceiver() {
        try {
            shimmerFrameLayout?.startShimmer()
            shimmerFrameLayout?.visibility = View.VISIBLE
            progress_bar?.visibility = View.VISIBLE
            val intentFilter: IntentFilter = IntentFilter()
            // Only broadcasts with exactly this action string reach myBroadCastReceiver.
            intentFilter.addAction("com.chat.pickzonbroad")
            registerReceiver(myBroadCastReceiver, intentFilter)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    fun reportPostVideo(postOpenData: FeedPost2) {
        // Not cancelable, so the close view or a successful submit is the only way out.
        val reportDialog = Dialog(this)
        reportDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        reportDialog.setCancelable(false)
        reportDialog.setContentView(R.layout.report_custom_layout)
        val description =
            reportDialog.findViewById<EditText>(R.id.description)
        reportDialog.show()
        val cancel = reportDialog.findViewById<View>(R.id.close)
        cancel.setOnClickListener { reportDialog.dismiss() }
        val submit = reportDialog.findViewById<View>(R.id.submit)
        submit.setOnClickListener {
            // isNotEmpty counts whitespace as text; on empty input the dialog stays open and only
            // a toast is shown.
            if (description.text.isNotEmpty()) {
                reportDialog.dismiss()
                sendPostReport(postOpenData.id.toString(), description.text.toString())
            } else {
                Toast.makeText(this@GroupDashboard, "Please enter report", Toast.LENGTH_SHORT).show()
            }
        }


    }

    private fun sendPostReport(postId: String?, reportMsg: String?) {
        // ViewModelProvider returns the instance already scoped to this activity, so repeated
        // calls reuse it; each call still adds a new lifecycle-bound observer to the returned
        // LiveData.
        feedsViewModel = ViewModelProvider(this).get(SocialFeedRepository::class.java)
        feedsViewModel.shareWallReport(
            SessionManager.getInstance(this).phoneNumberOfCurrentUser,
            postId!!,
            reportMsg
        )
            .observe(this, object : Observer<ResponseBody?> {
                override fun onChanged(responseBody: ResponseBody?) {
                    if (responseBody != null) {
                        try {
                            // string() consumes the OkHttp body, so it can be read only once per
                            // response; an IOException while reading is printed and no toast is
                            // shown.
                            val jsonObject = responseBody.string()
                            val gson = Gson()
                            val reportModel: ReportModel? = gson.fromJson(
                                jsonObject, ReportModel::class.java
                            )
                            // The server message is shown whatever the status; a null parse result
                            // shows nothing.
                            if (reportModel != null) {
                                val status = reportModel.status
                                if (status == 1) {
                                    Toast.makeText(
                                        this@GroupDashboard,
                                        reportModel.message,
                                        Toast.LENGTH_LONG
                                    ).show()
                                } else {
                                    Toast.makeText(
                                        this@GroupDashboard,
                                        reportModel.message,
                                        Toast.LENGTH_LONG
                                    ).show()
                                }

                            }
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                }
            })
    }

    fun savePost(postOpenData: FeedPost2) {
        var postId: String? = null
        // Saving a shared post saves the shared original: when sharedWallData carries userInfo its
        // id is used instead of the wrapper's id.
        if (postOpenData.sharedWallData?.userInfo != null) {
            postId = postOpenData.sharedWallData?.id.toString()
        } else {
            postId = postOpenData.id.toString()
        }

        feedsViewModel = ViewModelProvider(this).get(SocialFeedRepository::class.java)
        feedsViewModel.savePostData(
            SessionManager.getInstance(this).phoneNumberOfCurrentUser,
            postId
        )
            .observe(this, object : Observer<ResponseBody?> {
                override fun onChanged(responseBody: ResponseBody?) {
                    if (responseBody != null) {
                        try {
                            val jsonObject = responseBody.string()
                            val gson = Gson()
                            val profile: CancelRequestResponse? = gson.fromJson(
                                jsonObject, CancelRequestResponse::class.java
                            )
                            if (profile != null) {
                                val status = profile.status
                                if (status == 1) {
                                    Toast.makeText(
                                        this@GroupDashboard,
                                        profile.message,
                                        Toast.LENGTH_LONG
                                    ).show()
                                } else {
                                    Toast.makeText(
                                        this@GroupDashboard,
                                        profile.message,
                                        Toast.LENGTH_LONG
                                    ).show()
                                }
                            }
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                }
            })
    }

    fun sendCommentMessage(userComment: String?, postId: String?) {
        feedsViewModel = ViewModelProvider(this).get(SocialFeedRepository::class.java)
        // Only the user, comment text and post id are filled; the remaining arguments are passed
        // as empty strings.
        feedsViewModel.sendCommentInPost(
            SessionManager.getInstance(this).phoneNumberOfCurrentUser,
            userComment!!,
            "",
            postId,
            "",
            ""
        )
            .observe(this, object : Observer<ResponseBody?> {
                override fun onChanged(responseBody: ResponseBody?) {
                    if (responseBody != null) {
                        try {
                            val jsonObject = responseBody.string()
                            val gson = Gson()
                            val profile: CancelRequestResponse? = gson.fromJson(
                                jsonObject, CancelRequestResponse::class.java
                            )
                            if (profile != null) {
                                // A toast appears only when errNum is present and differs from
                                // "99"; a null errNum or "99" shows nothing, and a null body or
                                // failed parse also shows nothing.
                                if (profile.errNum != null && profile.errNum != "99") {
                                    Toast.makeText(
                                        this@GroupDashboard,
                                        profile.message,
                                        Toast.LENGTH_LONG
                                    ).show()
                                }
                            }
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                }
            })
    }


    companion object {

        /**
         * Shared by every instance of this activity, since it lives in the companion object.
         */
        var PERMISSIONS: Array<String> = emptyArray()
    }


}
