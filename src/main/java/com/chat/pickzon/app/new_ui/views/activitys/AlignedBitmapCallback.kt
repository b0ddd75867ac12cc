/*
 * Handles the outcome of a content check on a camera capture whose bitmap is read from a Ref
 * wrapper, and writes the result into VerificationUserActivity. When the result is not flagged,
 * the clickBy value decides what changes: "user" sets the profile picture, "doc2" fills the second
 * document slot, and any other value fills the first. Once both document bitmaps are present,
 * docPic is replaced by the Uri parsed from MergeTwoImage's string result.
 */
package com.chat.pickzon.app.new_ui.views.activitys

import android.graphics.Bitmap
import android.net.Uri
import com.chat.pickzon.R
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils.ButtonClickListener
import com.chat.pickzon.app.utils.AppLogger
import kotlin.jvm.internal.Ref

/**
 * Applies the captured bitmap only when isNsfw is false, storing it in the slot chosen by clickBy.
 */
class AlignedBitmapCallback(private val activity: VerificationUserActivity, private val ref: Ref.ObjectRef<Bitmap?>) : ButtonClickListener {
    override fun eventCallback(isNsfw: kotlin.Boolean) {
        if (!isNsfw) {
            // Views and activity fields are changed here, so the work is posted with
            // runOnUiThread.
            activity.runOnUiThread(label@{
                if (activity.clickBy == "user") {
                    // The !! throws if cameraImageUri was never set before this callback fires.
                    activity.userPic = activity.cameraImageUri!!
                    activity.person_imageView?.setImageBitmap(ref.element)
                } else if (activity.clickBy == "doc2") {
                    activity.chooseFileSecond?.text = activity.getString(R.string.upload_doc)

                    activity.docPic = activity.cameraImageUri;
                    activity.doc2Bitmap = ref.element
                    // Whichever document capture arrives second triggers the merge, so the order
                    // of the two captures does not matter.
                    if (null != activity.doc1Bitmap && null != activity.doc2Bitmap) {
                        AppLogger.d("found 2 image 2")

                        activity.docPic = Uri.parse(activity.MergeTwoImage(activity.doc1Bitmap!!, activity.doc2Bitmap!!))
                    }

                } else {
                    // Any clickBy other than "user" or "doc2", null included, lands in the first
                    // document slot.
                    activity.doc1Bitmap = ref.element
                    activity.docPic = activity.cameraImageUri;
                    activity.chooseFileTextView?.text = activity.getString(R.string.upload_doc)

                    if (null != activity.doc1Bitmap && null != activity.doc2Bitmap) {
                        AppLogger.d("found 2 image")

                        activity.docPic = Uri.parse(activity.MergeTwoImage(activity.doc1Bitmap!!, activity.doc2Bitmap!!))
                    }
                }
            })
        }
    }
}
