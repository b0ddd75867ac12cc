/*
 * Receives encoder events for an upload. On completion it closes the loader, calls PreparedAudio,
 * then sets path to outputPath and clears isAudioAdd. On failure it only logs and closes the
 * loader. Progress values are only logged.
 */
package com.chat.pickzon.app.new_ui.views.activitys

import android.util.Log
import com.chat.pickzon.app.Simpleclasses.LoaderUtils
import com.chat.pickzon.app.utils.AppLogger
import app.video.EncoderCallback

class UploadPostProcessCallback(
    private val activity: UploadPostActivity,
    private val outputPath: String
) : EncoderCallback {

    override fun onCompleted() {
        LoaderUtils.cancel_dialog()

        activity.PreparedAudio()
        AppLogger.d("ProcessStart  CompleteProcess")

        activity.runOnUiThread {
        }

        // These fields change after PreparedAudio returns, so PreparedAudio still sees the
        // previous path and isAudioAdd values.
        activity.path = outputPath
        activity.isAudioAdd = false
    }

    override fun onFailed(exception: Exception) {
        AppLogger.d("ProcessStart  EndProcess")
        LoaderUtils.cancel_dialog()
    }

    override fun onProgress(progress: Float) {
        Log.d("progress", "progress = $progress")
        activity.runOnUiThread {
        }
    }
}
