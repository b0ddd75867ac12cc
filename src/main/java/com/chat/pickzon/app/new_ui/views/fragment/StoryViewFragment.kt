/*
 * Groups inner handlers for a story video page. StoryDownloadCallback is created with a progress
 * dialog, a request type and an item. On completion it either indexes the saved mp4 and confirms,
 * or hands the file to a share chooser; on error it deletes the file. StoryGestureListener maps
 * double taps, flings and single taps on the player view to playback, profile opening and listener
 * callbacks, and calls closeBottonSheet after a single tap. StoryListObserver and
 * StoryFeedObserver accept ErrorResponse updates and do nothing with them.
 */
package com.chat.pickzon.app.new_ui.views.fragment

import android.app.ProgressDialog
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.Toast
import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.chat.pickzon.R
import com.chat.pickzon.app.Simpleclasses.ApiUrls
import com.chat.pickzon.app.Simpleclasses.LoaderUtils
import com.chat.pickzon.app.new_ui.model_class.ErrorResponse
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import download.DownloadError
import download.DownloadListener
import app.model3.FeedItem
import java.io.File

class StoryViewFragment 
{

    // The progress dialog is dismissed and the determinate loader is cancelled on both success and
    // error. A type of "download", ignoring case, scans the file and shows the download message;
    // any other type shares the file.
    inner class StoryDownloadCallback(private val progressDialog: ProgressDialog, private val type: String, private val item: FeedItem) : DownloadListener
    {
        override fun onDownloadComplete() {
            progressDialog.dismiss()


            if (type.equals("download", ignoreCase = true)) {
                LoaderUtils.cancel_determinent_loader()
                Scan_file(item)
                Toast.makeText(
                    activity,
                    activity!!.getString(R.string.download_message),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                // On Android 10 (Q) and above, the folder is replaced by storageDirForQ and a "/"
                // is inserted before the file name. Below Q, app_folder_New is used as stored, so
                // it must already end with a separator. On Q, item id 42 gives the folder path
                // plus "/42.mp4".
                val filepath: String?
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    ApiUrls.app_folder_New = storageDirForQ
                    Log.d("Variables", ApiUrls.app_folder_New)
                    filepath =
                        ApiUrls.app_folder_New + "/" + item.id + ".mp4"
                } else {
                    filepath =
                        ApiUrls.app_folder_New + item.id + ".mp4"
                }
                Log.d("path", filepath!!)
                val newFile = File(filepath)
                // FileProvider turns the file into a content URI under the app's provider
                // authority, so the file must lie in a path that provider shares; the chooser
                // offers it as video/mp4.
                val uri = FileProvider.getUriForFile(activity!!, "com.chat.pickzon.provider", newFile)
                val builder = ShareCompat.IntentBuilder(
                    (activity!!)
                )
                builder.setStream(uri)
                builder.intent.type = "video/mp4"
                builder.setChooserTitle("Share video...")
                builder.startChooser()
                LoaderUtils.cancel_determinent_loader()
            }

        }

        // On failure the item's file is removed through Delete_file_no_watermark, an Error toast
        // is shown and the loader is cleared.
        override fun onError(error: DownloadError)
        {
            progressDialog.dismiss()
            Delete_file_no_watermark(item)
            Toast.makeText(activity, "Error", Toast.LENGTH_SHORT).show()
            LoaderUtils.cancel_determinent_loader()

        }
    }

    // Handles player-view gestures the same way as PagerGestureListener in ClipPageFragment,
    // except that single taps leave the screen-on flag unchanged.
    inner class StoryGestureListener(val simplePlayer: SimpleExoPlayer?) : GestureDetector.SimpleOnGestureListener() {
        override fun onDoubleTap(e: MotionEvent): Boolean {


            if (requireView().findViewById<View>(R.id.player_view_story).isVisible) {

            } else {
                if (simplePlayer != null) {
                    simplePlayer.setPlayWhenReady(true)
                }
            }

            return super.onDoubleTap(e)
        }

        override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            super.onFling(e1, e2, velocityX, velocityY)
            // Y is start x minus end x, so a leftward fling covering more than 100 and less than
            // 1000 pixels opens the profile.
            val Y = e1.x - e2.x
            val F = Math.abs(Y)
            // A leftward fling within this distance range opens the profile
            if (F > 100 && F < 1000) {
                if (Y > 0) {
                    OpenProfile(storiesDataModel!!, true)
                }
            }
            if (requireView().findViewById<View>(R.id.player_view_story).isVisible) {
                if (listener != null) {
                    listener!!.onClick(true, simplePlayer!!, playingPosition)
                }
            } else {
                if (!requireView().findViewById<View>(R.id.player_view_story).isVisible) {
                    if (listener != null) {
                        listener!!.onClick(false, simplePlayer!!, playingPosition)
                    }
                }
            }


            return true
        }

        override fun onLongPress(e: MotionEvent) {
            super.onLongPress(e)
        }
        override fun onSingleTapUp(e: MotionEvent): Boolean
        {
            super.onSingleTapUp(e)

            if (requireView().findViewById<View>(R.id.player_view_story).isVisible)
            {
                val playerView = requireView().findViewById<PlayerView>(R.id.player_view_story)
                playerView.setUseController(true)
                playerView.setControllerShowTimeoutMs(1000)

                if (simplePlayer != null) {
                    simplePlayer.setPlayWhenReady(false)
                }
            } else {
                val playerView = requireView().findViewById<PlayerView>(R.id.player_view_story)
                playerView.setUseController(true)
                playerView.setControllerShowTimeoutMs(1000)

                if (simplePlayer != null) {
                    simplePlayer.setPlayWhenReady(true)
                }
            }


            closeBottonSheet()
            return true
        }


    }

    inner class StoryListObserver : Observer<ErrorResponse> {

        override fun onChanged(errorResponse: ErrorResponse?) {


        }
    }

    inner class StoryFeedObserver : Observer<ErrorResponse> {
        override fun onChanged(errorResponse: ErrorResponse?) {
        }
    }
}
