package com.chat.pickzon.app.new_ui.views.fragment

import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Handler
import android.provider.MediaStore
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.EditText
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chat.pickzon.R
import com.chat.pickzon.app.new_ui.imagepicker.MainActivity
import com.chat.pickzon.app.new_ui.model_class.FeedPost2
import com.chat.pickzon.app.new_ui.views.activitys.AppHomeScreenActivty
import com.chat.pickzon.app.new_ui.views.activitys.SelectPostMediaTypeActivity
import com.chat.pickzon.app.new_ui.views.activitys.UploadPostActivity
import com.chat.pickzon.app.utils.MyExoPlayer
import com.chat.pickzon.app.utils.NetworkUtils
import com.chat.pickzon.core.SessionManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.chat.pickzon.app.new_ui.views.fragment.CommentCountListener
import callbacks.VideoCallback
import java.io.File
import java.io.IOException

class ProfileFeedsFragmentNew : Fragment(), VideoCallback, CommentCountListener {

    private var swipeRefresh: SwipeRefreshLayout? = null

    private var sheetBehavior: BottomSheetBehavior<*>? = null

    private var mPhotoFile: File? = null

    private var UpDownImageView: ImageView? = null
    private var reportTextView: TextView? = null
    private var videoCamera: TextView? = null
    private var openCamera: TextView? = null
    private val REQUEST_TAKE_PHOTO = 0

    private var isOpenGallery = false
    private var feedsType: String? = null
    private var feedsTypeImage: String? = null

    private var mMyExoPlayer: MyExoPlayer? = null

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment reaches STARTED. Registering later, for example in a click handler,
     * throws.
     */
    private val permReqLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            onPermissionsResult(this, result)
        }

    private fun dismissPopup(popUp: PopupWindow, view: View) {
        popUp.dismiss()
    }

    private fun openImagePickerForFeed(fragment: ProfileFeedsFragmentNew, view: View) {
        if (fragment.isPermissionsAllowed) {
            if (NetworkUtils.isInternetConnected(fragment.activity)) {
                val intent = Intent(fragment.context, MainActivity::class.java)
                intent.putExtra("addon_type", "add")
                intent.putExtra("feed_type", "image")
                fragment.startActivityForResult(intent, 2000)
            }
        } else {
            fragment.askForPermissions()
        }
    }

    /**
     * Posting defers the refresh until the current message (such as onResume) has finished
     * running.
     */
    private fun postRefreshOnResume(handler: Handler, fragment: ProfileFeedsFragmentNew) {
        handler.post { refreshOnResume(fragment) }
    }

    // Reloads the feed when another screen has flagged it for refresh.
    private fun refreshOnResume(fragment: ProfileFeedsFragmentNew) {
        // The flag is a string, so only the exact value "true" triggers a reload. It is reset to
        // "false" below so the reload runs once per request.
        if (SessionManager.getInstance(fragment.activity).refreshFeedApi != null && SessionManager.getInstance(fragment.activity).refreshFeedApi == "true") {
            // Swipe-to-refresh is turned off so the user cannot start a second load while
            // callAPI(true) is running.
            fragment.swipeRefresh?.isEnabled = false
            fragment.callAPI(true)
            fragment.getNotiCount()
            if (fragment.requireActivity() is AppHomeScreenActivty) {
                (fragment.requireActivity() as AppHomeScreenActivty).loadBroadcast()
            }
            SessionManager.getInstance(fragment.activity).refreshFeedApi = "false"
        }
        // A "save_page" marker also forces a reload. The marker is cleared afterwards so it fires
        // only once.
        if (SessionManager.getInstance(fragment.activity).pageType == "save_page") {
            fragment.swipeRefresh?.isEnabled = false
            fragment.callAPI(true)
            SessionManager.getInstance(fragment.activity).pageType = ""
        }
    }

    private fun openCameraRecGallery(feedType: String) {

        val intent = Intent(context, MainActivity::class.java)
        intent.putExtra("addon_type", "add")
        intent.putExtra("feed_type", feedType)
        context?.startActivity(intent)

    }

    private fun openCameraToCaptureVideo() {
        // The !! throws if the fragment is detached and context is null. The intent is only sent
        // when the device reports some camera.
        if (context?.packageManager?.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)!!) {
            val videoCaptureIntent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
            // Request code 2000 is also used by the image picker in openImagePickerForFeed. Both
            // results arrive under the same code.
            startActivityForResult(videoCaptureIntent, 2000)
        }
    }

    private fun openCustomDialog() {
        if (NetworkUtils.isInternetConnected(activity)) {
            val dialog = Dialog(requireActivity())
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            // Because the dialog cannot be cancelled, only the close button or a capture button
            // dismisses it.
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.accept_request_layout)

            val yesBtn: TextView = dialog.findViewById<View>(R.id.videoTextView) as TextView
            val noBtn: TextView = dialog.findViewById<View>(R.id.imageTextView) as TextView
            val closeBtn: TextView = dialog.findViewById<View>(R.id.closeTextView) as TextView
            // The "yes" button (videoTextView) starts video capture and the "no" button
            // (imageTextView) takes a photo.
            yesBtn.setOnClickListener { openCustomDialogConfirm(this, dialog, it) }

            noBtn.setOnClickListener { captureImageFromDialog(this, dialog, it) }
            closeBtn.setOnClickListener { dismissDialog(dialog, it) }
            dialog.create()
            dialog.show()
            dialog.window?.setGravity(Gravity.TOP)
            val wlp = dialog.window?.attributes
            wlp?.gravity = Gravity.END
            wlp?.gravity = Gravity.TOP
            // These window offsets are in pixels and are applied after show(), together with the
            // gravity set above.
            wlp?.x = 280
            wlp?.y = 400
            dialog.window?.attributes = wlp
            dialog.window
                ?.setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    private fun openCustomDialogConfirm(fragment: ProfileFeedsFragmentNew, dialog: Dialog, view: View) {
        if (fragment.context?.packageManager?.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)!!) {
            val videoCaptureIntent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
            fragment.startActivityForResult(videoCaptureIntent, 2000)
            // The dialog is dismissed only when a camera exists. Otherwise it stays open.
            dialog.dismiss()
        }
    }

    private fun captureImageFromDialog(fragment: ProfileFeedsFragmentNew, dialog: Dialog, view: View) {
        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        var photoURI: Uri? = null
        var photoFile: File? = null
        try {
            // If file creation throws, photoFile stays null, no camera is launched, and the dialog
            // is still dismissed.
            photoFile = fragment.createImageFile()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        if (photoFile != null) {
            // The camera app writes to a content URI from FileProvider. The authority string has
            // to match the provider declared for this app.
            photoURI = FileProvider.getUriForFile(
                fragment.requireContext(), photoFile, "com.chat.pickzon.provider"
            )
            // The file is stored so the REQUEST_TAKE_PHOTO (0) result can read the full-size image
            // the camera wrote through EXTRA_OUTPUT.
            fragment.mPhotoFile = photoFile
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
            fragment.startActivityForResult(cameraIntent, fragment.REQUEST_TAKE_PHOTO)
        }
        dialog.dismiss()
    }

    private fun dismissDialog(dialog: Dialog, view: View) {
        dialog.dismiss()
    }

    fun openStatusAddon() {

        activity?.let {
            if (hasPermissions(
                    it,
                    ClipsNewFragment.PERMISSIONS
                )
            ) {
                val intent = Intent(context, MainActivity::class.java)
                intent.putExtra("feed_type", "status_image")
                context?.startActivity(intent)
            } else {

                // This flag tells onPermissionsResult to open the status image picker once the
                // permissions are granted.
                isOpenGallery = true
                permReqLauncher.launch(ClipsNewFragment.PERMISSIONS)
            }
        }

    }

    private fun openStatusChoose() {

        // This requires sheetBehavior and the four views to be set already, otherwise the !! calls
        // throw.
        if (sheetBehavior!!.state == BottomSheetBehavior.STATE_COLLAPSED) {
            sheetBehavior!!.state = BottomSheetBehavior.STATE_EXPANDED
        }

        UpDownImageView!!.setOnClickListener {
            expandSheetIfCollapsed(this, it)
        }

        reportTextView!!.setOnClickListener { openMediaTypeSelect(this, it) }

        // videoCamera takes a photo and openCamera records video, regardless of what their names
        // suggest.
        videoCamera!!.setOnClickListener { captureImageFromSheet(this, it) }

        openCamera!!.setOnClickListener { captureVideoFromSheet(this, it) }
    }

    private fun expandSheetIfCollapsed(fragment: ProfileFeedsFragmentNew, view: View) {
        if (fragment.sheetBehavior!!.state == BottomSheetBehavior.STATE_COLLAPSED) {
            fragment.sheetBehavior!!.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    private fun openMediaTypeSelect(fragment: ProfileFeedsFragmentNew, view: View) {
        // Nothing happens when isPermissionsAllowed is false.
        if (fragment.isPermissionsAllowed) {
            if (NetworkUtils.isInternetConnected(fragment.activity)) {

                fragment.sheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED

                val intent = Intent(fragment.context, SelectPostMediaTypeActivity::class.java)
                intent.putExtra("feed_type", "status_image")
                fragment.context?.startActivity(intent)

            } else {
                fragment.askForPermissions()
            }
        }
    }

    private fun captureImageFromSheet(fragment: ProfileFeedsFragmentNew, view: View) {
        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        var photoURI: Uri? = null
        var photoFile: File? = null
        try {
            photoFile = fragment.createImageFile()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        if (photoFile != null) {
            photoURI = FileProvider.getUriForFile(
                fragment.requireContext(), photoFile, "com.chat.pickzon.provider"
            )
            fragment.mPhotoFile = photoFile

            // Marks this capture as coming from the sheet. The sheet is collapsed whether or not
            // the camera could be started.
            fragment.feedsTypeImage = "2"

            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
            fragment.startActivityForResult(cameraIntent, fragment.REQUEST_TAKE_PHOTO)
        }
        if (fragment.sheetBehavior!!.state == BottomSheetBehavior.STATE_EXPANDED) {
            fragment.sheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    private fun captureVideoFromSheet(fragment: ProfileFeedsFragmentNew, view: View) {

        if (fragment.isPermissionsAllowed) {
            if (NetworkUtils.isInternetConnected(fragment.activity)) {
                if (fragment.isPermissionsAllowedCamera) {

                    // feedsType is set before the camera check, so it stays "2" even on a device
                    // with no camera.
                    fragment.feedsType = "2"

                    if (fragment.context?.packageManager?.hasSystemFeature(
                            PackageManager.FEATURE_CAMERA_ANY
                        )!!
                    ) {
                        val videoCaptureIntent =
                            Intent(
                                MediaStore.ACTION_VIDEO_CAPTURE
                            )
                        fragment.startActivityForResult(videoCaptureIntent, 2000)
                    }
                } else {
                    fragment.askForPermissionsCamera()
                }

                if (fragment.sheetBehavior!!.state == BottomSheetBehavior.STATE_EXPANDED) {
                    fragment.sheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
                }
            } else {
                fragment.askForPermissions()
            }
        }
    }

    private fun openVideoRecGallery() {
        val intent = Intent(context, MainActivity::class.java)
        intent.putExtra("addon_type", "add")
        intent.putExtra("feed_type", "video")
        context?.startActivity(intent)
    }

    private fun onPermissionsResult(fragment: ProfileFeedsFragmentNew, result: Map<String, Boolean>) {
        // A denial of any one permission blocks both branches. An empty result map counts as all
        // granted, because all() on an empty collection returns true.
        val allAreGranted = result.entries.all { it.value == true }
        if (allAreGranted) {
            if (fragment.isOpenGallery) {
                fragment.isOpenGallery = false
                val intent = Intent(fragment.context, MainActivity::class.java)
                intent.putExtra("feed_type", "status_image")
                fragment.context?.startActivity(intent)
            }
            else {
                // This branch opens UploadPostActivity with an empty path and feed type.
                fragment.isOpenGallery = false
                val intent = Intent(fragment.context, UploadPostActivity::class.java)
                intent.putExtra("path", "")
                intent.putExtra("feed_type", "")
                fragment.startActivity(intent)
            }
        }
    }

    private fun playVideo(fragment: ProfileFeedsFragmentNew) {
        // Requires mMyExoPlayer to be set first, otherwise the !! throws.
        fragment.mMyExoPlayer!!.play()
        Log.d("Played", "YesWorking")
    }

    fun reportPostVideo(item: FeedPost2) {
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Back and outside taps do not close the report dialog. Only the close and submit buttons
        // do.
        dialog.setCancelable(false)

        dialog.setContentView(R.layout.report_custom_layout)
        val description = dialog.findViewById<EditText>(R.id.description)

        dialog.show()

        dialog.findViewById<View>(R.id.close)
            .setOnClickListener { reportPostVideoDismiss(dialog, it) }
        dialog.findViewById<View>(R.id.submit)
            .setOnClickListener { submitReport(description, dialog, this, item, it) }
    }

    private fun reportPostVideoDismiss(reportDialog: Dialog, view: View) {
        reportDialog.dismiss()
    }

    private fun submitReport(description: EditText, reportDialog: Dialog, fragment: ProfileFeedsFragmentNew, item: FeedPost2, view: View) {
        // Whitespace-only text passes this check. The dialog closes before the report is sent.
        if (description.text.isNotEmpty()) {
            reportDialog.dismiss()
            fragment.sendPostReport(
                item.id.toString(), description.text.toString()
            )
        } else {
            Toast.makeText(
                fragment.activity, "Please enter report", Toast.LENGTH_SHORT
            ).show()
        }
    }

}
