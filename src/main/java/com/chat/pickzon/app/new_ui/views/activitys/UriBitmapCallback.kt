/*
 * Applies a picked or captured image to VerificationUserActivity after a content check. It works
 * like the Ref-based callback, but the Uri and the aligned bitmap are fixed when the object is
 * built, so cameraImageUri is not read. If the result is not flagged, clickBy chooses the target:
 * "user" sets the profile picture, "doc2" the second document, and anything else the first
 * document. When both document bitmaps exist, docPic becomes the Uri parsed from MergeTwoImage's
 * output.
 */
package com.chat.pickzon.app.new_ui.views.activitys

import android.graphics.Bitmap
import android.net.Uri
import com.chat.pickzon.R
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils.ButtonClickListener

/**
 * Both uri and alignedBitmap must refer to the same image, because one is stored as the Uri and
 * the other is shown or merged.
 */
class UriBitmapCallback(private val activity: VerificationUserActivity, private val uri: Uri, private val alignedBitmap: Bitmap) : ButtonClickListener {
    override fun eventCallback(isNsfw: kotlin.Boolean) {
        // A flagged result leaves all activity state and views as they were and gives no feedback.
        if (!isNsfw) {
            activity.runOnUiThread(Runnable {
                if (activity.clickBy == "user") {
                    activity.userPic = uri
                    activity.person_imageView?.setImageBitmap(alignedBitmap)
                } else if (activity.clickBy == "doc2") {
                    activity.chooseFileSecond?.text = activity.getString(R.string.upload_doc)

                    activity.doc2Bitmap = alignedBitmap
                    activity.docPic = uri
                    // For example, if doc1 was captured earlier and doc2 arrives now, both are
                    // non-null and docPic is changed from uri to the merged result.
                    if (null != activity.doc1Bitmap && null != activity.doc2Bitmap) {
                        activity.docPic = Uri.parse(activity.MergeTwoImage(activity.doc1Bitmap!!, activity.doc2Bitmap!!))
                    }

                } else {
                    // Any clickBy other than "user" or "doc2", null included, goes to the first
                    // document slot.
                    activity.doc1Bitmap = alignedBitmap
                    activity.docPic = uri
                    activity.chooseFileTextView?.text = activity.getString(R.string.upload_doc)
                    if (null != activity.doc1Bitmap && null != activity.doc2Bitmap) {
                        activity.docPic = Uri.parse(activity.MergeTwoImage(activity.doc1Bitmap!!, activity.doc2Bitmap!!))
                    }
                }
            })
        }
    }
}
