package com.chat.pickzon.app.new_ui.views.activitys.feed

import android.app.ProgressDialog
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.Toast
import androidx.activity.result.d_2
import androidx.core.app.ShareCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import com.chat.pickzon.R
import com.chat.pickzon.app.Simpleclasses.LoaderUtils
import com.chat.pickzon.app.Simpleclasses.ApiUrls
import com.chat.pickzon.app.new_ui.model_class.ErrorResponse
import com.downloader.Error
import com.downloader.OnDownloadListener
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import app.model3.FeedItem
import java.io.File

class StoryViewFragment : DialogFragment() {

    // No-op observers for status responses
    private class NoOpFeedObserver : Observer<ErrorResponse> {
        override fun onChanged(errorResponse: ErrorResponse?) {
        }
    }

    private class NoOpStatusObserver : Observer<ErrorResponse> {
        override fun onChanged(errorResponse: ErrorResponse?) {
        }
    }

    // Download listener for video downloads
    private inner class VideoDownloadListener(
        private val progressDialog: ProgressDialog,
        private val type: String,
        private val item: FeedItem
    ) : OnDownloadListener {
        /**
         * The progress dialog is dismissed before branching, so it closes whichever path runs. A
         * type of "download" scans the saved file and confirms with a toast; any other type shares
         * the file.
         */
        override fun onDownloadComplete() {
            progressDialog.dismiss()
            if (type.equals("download", ignoreCase = true)) {
                LoaderUtils.cancel_determinent_loader()
                Scan_file(item)
                Toast.makeText(activity, activity!!.getString(R.string.download_message), Toast.LENGTH_SHORT).show()
            } else {
                var path = ""
                // From Q onwards the folder is re-read from getStorageDirForQ() and written back
                // into ApiUrls.app_folder_New, so later readers see the new value. Only this
                // branch inserts "/" between folder and file name. For id "42" this gives
                // "<folder>/42.mp4".
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    ApiUrls.app_folder_New = getStorageDirForQ()
                    Log.d("Variables", ApiUrls.app_folder_New)
                    path = ApiUrls.app_folder_New + "/" + item.id + ".mp4"
                } else {
                    path = ApiUrls.app_folder_New + item.id + ".mp4"
                }
                Log.d("path", path)
                val file = File(path)
                val uri = Uri.parse(path)
                val share = ShareCompat.IntentBuilder(activity!!)
                    .setStream(uri)
                    .setType("video/mp4")
                    .setChooserTitle("Share video...")
                share.startChooser()
                LoaderUtils.cancel_determinent_loader()
            }
        }

        /**
         * A failed download removes the item's file, dismisses both loaders and shows a generic
         * toast.
         */
        override fun onError(error: Error) {
            progressDialog.dismiss()
            Delete_file_no_watermark(item)
            Toast.makeText(activity, "Error", Toast.LENGTH_SHORT).show()
            LoaderUtils.cancel_determinent_loader()
        }
    }

    // Custom gesture listener for player interactions
    private inner class PlayerGestureListener(
        private val simplePlayer: SimpleExoPlayer?
    ) : GestureDetector.SimpleOnGestureListener() {

        override fun onDoubleTap(e: MotionEvent): Boolean {
            if (!d_2.x(requireView().findViewById(R.id.player_view_story))) simplePlayer?.setPlayWhenReady(
                true
            )
            return super.onDoubleTap(e)
        }

        override fun onFling(
            e1: MotionEvent,
            e2: MotionEvent,
            velocityX: Float,
            velocityY: Float
        ): Boolean {
            super.onFling(e1, e2, velocityX, velocityY)
            // deltaX is start x minus end x, so a positive value means a right-to-left swipe. A
            // swipe from 600 to 300 gives 300 and opens the profile. A 50 px or 1200 px swipe does
            // not.
            val deltaX = e1.x - e2.x
            val absDeltaX = Math.abs(deltaX)
            if (absDeltaX > 100 && absDeltaX < 1000 && deltaX > 0) {
                OpenProfile(storiesDataModel!!, true)
            }

            // The listener is notified on every fling, including one that already opened the
            // profile. The flag passed is the d_2.x result for the player view.
            if (d_2.x(requireView().findViewById(R.id.player_view_story))) {
                if (listener != null) {
                    listener!!.onClick(true, simplePlayer!!, playingPosition)
                }
            } else if (!d_2.x(requireView().findViewById(R.id.player_view_story))) {
                if (listener != null) {
                    listener!!.onClick(false, simplePlayer!!, playingPosition)
                }
            }
            return true
        }

        override fun onLongPress(e: MotionEvent) {
            super.onLongPress(e)
        }

        /**
         * A single tap shows the controller for 1000 ms. It resumes or pauses playback depending
         * on d_2.x, and closes the bottom sheet in both cases.
         */
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            super.onSingleTapUp(e)
            if (!d_2.x(requireView().findViewById(R.id.player_view_story))) {
                requireView().findViewById<PlayerView>(R.id.player_view_story).useController =
                    true
                requireView().findViewById<PlayerView>(R.id.player_view_story)
                    .controllerShowTimeoutMs = 1000
                simplePlayer?.setPlayWhenReady(true)
            } else {
                requireView().findViewById<PlayerView>(R.id.player_view_story).useController =
                    true
                requireView().findViewById<PlayerView>(R.id.player_view_story)
                    .controllerShowTimeoutMs = 1000
                simplePlayer?.setPlayWhenReady(false)
            }
            closeBottonSheet()
            return true
        }

    }
}
