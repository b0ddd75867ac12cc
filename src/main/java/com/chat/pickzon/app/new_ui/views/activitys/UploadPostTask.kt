package com.chat.pickzon.app.new_ui.views.activitys

/**
 * Posted by UploadPostActivity.updateUI on the UI thread once the picked images are processed:
 * rebuilds the media preview and redraws the slider.
 */
class UploadPostTask(private val activity: UploadPostActivity, private val kind: Int) : Runnable {
    override fun run() {
        activity.manageAdapter(false, null)
        activity.imagePostSlider?.invalidate()
        activity.feedPostSliderAdapter?.notifyDataSetChanged()
    }
}
