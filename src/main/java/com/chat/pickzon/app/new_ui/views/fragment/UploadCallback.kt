/*
 * Tracks compression of each selected media file for a new post and starts the upload once every
 * file has reported back. Each of onSuccess, onFailure and onCancelled increments the shared
 * countSuccess. The call that makes it equal postPathList.size hides the progress list and calls
 * startServiceUploadData. For videos, fragment.data holds one VideoDetailsModel per index: it is
 * added in onStart and replaced in onProgress, onSuccess or onCancelled, and the adapter is
 * refreshed each time.
 */
package com.chat.pickzon.app.new_ui.views.fragment

import android.util.Log
import android.view.View
import com.chat.pickzon.app.new_ui.model_class.PostCreateData
import com.chat.pickzon.app.new_ui.utils.MediaHelpers
import com.chat.pickzon.app.utils.AppLogger
import com.chat.pickzon.app.utils.AppUtils
import kotlin.jvm.internal.Ref
import com.abedelazizshe.lightcompressorlibrary.CompressionListener
import video.FileSizeUtils
import video.VideoDetailsModel

class UploadCallback(
    private val isVideo: Ref.BooleanRef,
    private val fragment: FeedsFragment,
    private val countSuccess: Ref.IntRef,
    private val uploadDataModel: PostCreateData
) : CompressionListener {

    override fun onCancelled(index: Int) {
        try {
            Log.d("DatatPosttt onCancelled", index.toString())
            // Cancelled files still count toward completion, so one cancellation does not hold
            // back the upload of the others.
            countSuccess.element++
            if (isVideo.element) {
                // A cancelled video keeps its row at its index, with no URL.
                fragment.data.set(index, VideoDetailsModel("", fragment.uris[index], ""))
            }
            Log.d("DatatPosttt countSuc", countSuccess.element.toString())
            if (uploadDataModel.postPathList.size == countSuccess.element) {
                if (isVideo.element) {
                   // While the progress list is still showing for a lone video, the fragment's
                   // default loading counter starts instead of the finishing bar.
                   if (fragment.recyclerviewUpload!!.visibility == View.VISIBLE && uploadDataModel.postPathList.size == 1) {
                        // a single small video file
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
                // The hand-off receives postPathList with only the entries that onSuccess replaced
                // changed to compressed URLs.
                fragment.startServiceUploadData(uploadDataModel)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onFailure(index: Int, failureMessage: String) {
        try {
            Log.d("DatatPosttt onFailure", index.toString())
            // A failed file counts toward completion like a success but, unlike in onCancelled,
            // its row in fragment.data is left as it was.
            countSuccess.element++
            if (uploadDataModel.postPathList.size == countSuccess.element) {
                if (isVideo.element) {
                   if (fragment.recyclerviewUpload!!.visibility == View.VISIBLE && uploadDataModel.postPathList.size == 1) {
                        // a single small video file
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
            // Updates are throttled to whole multiples of 5 percent: 35.4 truncates to 35 and
            // passes, while 36.0 is skipped. The row change is posted to the UI thread because
            // adapter updates must run there.
            if (progress <= 100 && progress.toInt() % 5 == 0) {
                if (isVideo.element) {
                    fragment.requireActivity().runOnUiThread(Runnable {
                        if (fragment.uris[index]!!.path != null) {
                            fragment.data.set(index,VideoDetailsModel("", fragment.uris[index], "", progress,) )
                            fragment.adapter.notifyDataSetChanged()
                        }
                    })
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    override fun onStart(index: Int) {

        try {
            if (isVideo.element) {
                fragment.hideshowUploadView(true)
                // Inserting at index keeps fragment.data aligned with fragment.uris, which the
                // later callbacks rely on when they call set(index, ...).
                fragment.data.add(index, VideoDetailsModel("", fragment.uris[index], ""))
                fragment.adapter.notifyDataSetChanged()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onSuccess(index: Int, fileSize: Long, url: String?) {

        try {
            countSuccess.element = countSuccess.element + 1
            AppLogger.d("DatatPosttt Suucess", index.toString())
            if (isVideo.element) {
                fragment.data.set(
                    index,
                    VideoDetailsModel(url, fragment.uris[index], FileSizeUtils.getFileSize(fileSize), 100F)
                )
                fragment.adapter.notifyDataSetChanged()
            }
            // The compressed file's url replaces its source path only when the uri is a video and
            // the path at that index has the same file name. That way postPathList points at the
            // compressed output.
            if (MediaHelpers.getMimeType(fragment.uris[index].path).equals("video")&&
                AppUtils.getFileNameFromPath(uploadDataModel.postPathList[index])
                    .equals(AppUtils.getFileNameFromPath(fragment.uris[index].path))
            ) {
                uploadDataModel.postPathList[index] = url.toString()
            }
            // Checked after the increment at the top, so the last file to finish triggers the
            // upload, whichever callback it arrives through.
            if (uploadDataModel.postPathList.size == countSuccess.element) {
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
