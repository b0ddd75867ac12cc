/*
 * Receives compression callbacks for each file of a post being created from a page, identified by
 * index, and keeps the fragment's upload list and progress views in step. For videos, onStart
 * inserts a row for the file, onProgress refreshes its percentage, and onSuccess or onCancelled
 * overwrite it. isVideo and countSuccess are Ref holders passed in from outside, so every callback
 * for one post reads and bumps the same values. The final callback hides the upload list and hands
 * the model to startServiceUploadData.
 */
package com.chat.pickzon.app.new_ui.views.activitys.page

import android.view.View
import android.util.Log
import com.chat.pickzon.app.new_ui.model_class.PostCreateData
import com.chat.pickzon.app.new_ui.utils.MediaHelpers
import com.chat.pickzon.app.utils.AppLogger
import com.chat.pickzon.app.utils.AppUtils
import kotlin.jvm.internal.Ref
import com.abedelazizshe.lightcompressorlibrary.CompressionListener
import video.FileSizeUtils
import video.VideoDetailsModel

// Every finished, failed or cancelled upload is counted; once all paths are done the post is submitted.
class PageUploadListener(private val isVideo: Ref.BooleanRef, private val fragment: PageListDashBoardFragment, private val countSuccess: Ref.IntRef, private val uploadDataModel: PostCreateData) : CompressionListener {
    override fun onCancelled(index: Int) {
        try {
            Log.d("DatatPosttt onCancelled", index.toString())
            countSuccess.element++
            if (isVideo.element) {
                // For video, the row inserted in onStart is replaced with one with no URL so the
                // list keeps one entry per selected file.
                fragment.data.set(index, VideoDetailsModel(
                    "",
                    fragment.uris[index],
                    ""
                ))
            }
            Log.d("DatatPosttt countSuc", countSuccess.element.toString())
            // The test is equality, so the submit happens only in the callback whose increment
            // brings the counter to the path count, e.g. the third of three files.
            if (uploadDataModel.getPostPathList().size == countSuccess.element) {
                if (isVideo.element) {
                    // A single video while the upload list is showing gets the fragment's default
                    // loading counter; otherwise the bar is set straight to 100 with the
                    // "Finishing.." label.
                    if (fragment.recyclerviewUpload!!.visibility == View.VISIBLE && uploadDataModel.getPostPathList().size == 1) {
                        fragment.startdefaultLoadingCOunter()
                    } else {
                        fragment.progressBar1!!.visibility = View.VISIBLE
                        fragment.progressBarStatus = 100
                        fragment.progressBar1!!.progress = fragment.progressBarStatus
                        fragment.txtFinish!!.text = "Finishing.."
                        fragment.txtFinish!!.visibility = View.VISIBLE
                    }
                }
                fragment.recyclerviewUpload!!.visibility = View.GONE
                fragment.startServiceUploadData(uploadDataModel)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Unlike onCancelled, a failed video keeps whatever row onStart or onProgress last put at this
     * index; only the counter moves.
     */
    override fun onFailure(index: Int, failureMessage: String) {
        try {
            Log.d("DatatPosttt onFailure", index.toString())
            countSuccess.element++
            if (uploadDataModel.getPostPathList().size == countSuccess.element) {
                if (isVideo.element) {
                    if (fragment.recyclerviewUpload!!.visibility == View.VISIBLE && uploadDataModel.getPostPathList().size == 1) {
                        fragment.startdefaultLoadingCOunter()
                    } else {
                        fragment.progressBar1!!.visibility = View.VISIBLE
                        fragment.progressBarStatus = 100
                        fragment.progressBar1!!.progress = fragment.progressBarStatus
                        fragment.txtFinish!!.text = "Finishing.."
                        fragment.txtFinish!!.visibility = View.VISIBLE
                    }
                }
                fragment.recyclerviewUpload!!.visibility = View.GONE
                fragment.startServiceUploadData(uploadDataModel)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onProgress(index: Int, progress: Float) {
        try {
            // progress.toInt() truncates, so 35.7 becomes 35 and redraws, while 36.2 becomes 36
            // and is skipped; this limits notifyDataSetChanged calls to roughly every 5 percent.
            if (progress <= 100 && progress.toInt() % 5 == 0) {
                if (isVideo.element) {
                    // The row update is posted with runOnUiThread; requireActivity throws if the
                    // fragment has no activity, and the catch below absorbs that.
                    fragment.requireActivity().runOnUiThread {
                        if (fragment.uris[index]!!.path != null) {
                            fragment.data.set(index, VideoDetailsModel(
                                "",
                                fragment.uris[index],
                                "",
                                progress
                            ))
                            fragment.adapter.notifyDataSetChanged()
                        }
                    }
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onStart(i: Int) {
        try {
            if (isVideo.element) {
                fragment.hideshowUploadView(true)
                // add inserts at i and shifts any later rows down one place; the other callbacks
                // then overwrite the row at that index with set.
                fragment.data.add(i, VideoDetailsModel(
                    "",
                    fragment.uris[i],
                    ""
                ))
                fragment.adapter.notifyDataSetChanged()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onSuccess(index: Int, fileSize: Long, url: String?) {
        try {
            countSuccess.element++

            AppLogger.d("DatatPosttt Suucess", "$index")
            if (isVideo.element) {
                // The final row keeps the returned URL, the size formatted by FileSizeUtils and a
                // progress of 100.
                fragment.data.set(index, VideoDetailsModel(
                    url,
                    fragment.uris[index],
                    FileSizeUtils.getFileSize(fileSize),
                    100f
                ))
                fragment.adapter.notifyDataSetChanged()
            }
            // For a video, the post path at this index is swapped for the uploaded URL, but only
            // when its file name matches the source URI's; url.toString() yields the text "null"
            // for a null URL.
            if (MediaHelpers.getMimeType(fragment.uris[index].path).equals("video")) {
                if(AppUtils.getFileNameFromPath(uploadDataModel.getPostPathList().get(index)).equals(AppUtils.getFileNameFromPath(fragment.uris[index].path))){
                    uploadDataModel.getPostPathList().set(index, url.toString())
                }
            }
            // Unlike the cancel and failure paths, success never uses the default loading counter;
            // for video it always shows the bar at 100.
            if (uploadDataModel.getPostPathList().size == countSuccess.element) {
                fragment.recyclerviewUpload!!.visibility = View.GONE
                if (isVideo.element) {
                    fragment.progressBar1!!.visibility = View.VISIBLE
                    fragment.progressBarStatus = 100
                    fragment.progressBar1!!.progress = fragment.progressBarStatus
                    fragment.txtFinish!!.text = "Finishing.."
                    fragment.txtFinish!!.visibility = View.VISIBLE

                }
                fragment.startServiceUploadData(uploadDataModel)

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
