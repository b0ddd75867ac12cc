package com.chat.pickzon.app.new_ui.views.activitys

/** Like UploadPostTask, for a single picked image. */
class UploadPreviewTask(private val activity: UploadPostActivity, private val kind: Int) : Runnable {
    override fun run() {
        activity.manageAdapter(false, null)
        activity.feedPostSliderAdapter?.notifyDataSetChanged()
    }
}
