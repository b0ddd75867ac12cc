package com.chat.pickzon.app.new_ui.views.activitys.group.actvities

import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.widget.ImageView
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.chat.pickzon.R
import com.chat.pickzon.app.Simpleclasses.DialogHelper
import com.chat.pickzon.app.dialog.ConfirmDialog2
import com.chat.pickzon.app.new_ui.model_class.ErrorResponse
import com.google.gson.Gson
import okhttp3.ResponseBody
import java.io.IOException

class GroupDetails {
    /**
     * Positive with finished false retries blockPostVideo with false, and with finished true
     * closes the screen. Negative always closes the screen.
     */
    class BlockDialogListener(private val dialog: ConfirmDialog2, private val finished: Boolean,
                              private val groupDetails: GroupDetails):
        ConfirmDialog2.ConfirmDialogListener {
        override fun onPositiveButtonClick() {
            dialog.dismiss()
            if (!finished){
               // groupid must be non-null here, or the !! throws before the request is sent.
               groupDetails.blockPostVideo(groupDetails.groupid!!, false)
            }else{
                groupDetails. finish()
            }
        }

        override fun onNegativeButtonClick() {
            dialog.dismiss()
            groupDetails. finish()
        }

    }
    /**
     * Handles a block request's reply. Status 1 goes to checkgroupBlocked when isFinish is set,
     * otherwise to BlockAlert. Any other status shows the message as a toast.
     */
    class BlockStatusObserver(private val isFinish: Boolean,
                              private val groupDetails: GroupDetails
    ): Observer<ResponseBody>
    {
        override fun onChanged(response: ResponseBody?) {
            // The progress dialog is cancelled first so it closes even when the response is null
            // or unreadable.
            DialogHelper.cancel_dialog()
            if (response != null) {
                try {
                    // A ResponseBody can be read only once, so the text is captured here and
                    // parsed from this copy.
                    val stringResponse = response.string()
                    val errorResponse = Gson().fromJson(
                        stringResponse,
                        ErrorResponse::class.java
                    )
                    // Gson gives null for empty input, so an empty body is ignored.
                    if (errorResponse != null) {
                        errorResponse.status
                        if (errorResponse.status == 1) {

                            if (isFinish){
                                if (errorResponse.message!= null) {
                                    groupDetails. checkgroupBlocked(errorResponse.message!!,0)
                                }
                            }else {
                                if (errorResponse.message != null) {
                                    groupDetails. BlockAlert(
                                        errorResponse.message.toString(),
                                        true
                                    )
                                }
                            }
                        } else {
                            Toast.makeText(
                                groupDetails,
                                errorResponse.message,
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    } }catch (e: IOException) {
                    e.printStackTrace()
                }


            }

        }
    }
    /**
     * Positive with status 0 closes the screen, and status 1 sends blockPostVideo with true. Any
     * other status only dismisses the dialog.
     */
    class JoinGroupDialogListener(private val dialog: ConfirmDialog2,
                                  private val status: Int,
                                  private val groupDetails: GroupDetails
    ): ConfirmDialog2.ConfirmDialogListener{
        override fun onPositiveButtonClick() {
            dialog.dismiss()
            if (status==0){
                groupDetails. finish()
            }else if (status==1){
                groupDetails.blockPostVideo(groupDetails.groupid!!,true)
            }
        }

        override fun onNegativeButtonClick() {
            dialog.dismiss()
            groupDetails. finish()

        }

    }
    /**
     * Does nothing; use it where a page listener is required but no reaction is wanted.
     */
    class EmptyPageChangeListener : ViewPager.OnPageChangeListener {
        override fun onPageSelected(i: Int) {}
        override fun onPageScrolled(i: Int, v: Float, i1: Int) {}
        override fun onPageScrollStateChanged(i: Int) {}
    }
    class ToolbarBackgroundTarget(
        private val groupDetails: GroupDetails,
        view: ImageView
    ) : BitmapImageViewTarget(view) {
        /**
         * When no bitmap arrives, the toolbar falls back to a white background instead of keeping
         * the old one.
         */
        override fun setResource(resource: Bitmap?) {
            super.setResource(resource)
            if (resource == null) {
                groupDetails. toolbar!!.setBackgroundDrawable(ColorDrawable(groupDetails.getResources().getColor(R.color.white)))
            }
        }
    }
    /**
     * Only an isFrom of exactly "delete" deletes the group. Any other value just closes the
     * dialog.
     */
    class DeleteGroupDialogListener(private val dialog: ConfirmDialog2,
                                    private val isFrom: String,
                                    private val groupDetails: GroupDetails
    ):
        ConfirmDialog2.ConfirmDialogListener {
        override fun onPositiveButtonClick() {
            dialog.dismiss()
            if (isFrom.equals("delete")) {
                groupDetails.deleteGroup()
            }

        }

        override fun onNegativeButtonClick() {
            dialog.dismiss()

        }

    }
    /**
     * Positive with isFinish set closes the screen, otherwise it leaves the current group.
     * Negative only dismisses.
     */
    class LeaveGroupDialogListener(private val dialog: ConfirmDialog2,
                                   private val isFinish: Boolean,
                                   private val groupDetails: GroupDetails
    ):
        ConfirmDialog2.ConfirmDialogListener {
        override fun onPositiveButtonClick() {
            dialog.dismiss()
            if (isFinish) {
                groupDetails.finish()
            }else{
                groupDetails.deleteJoinedGroup(groupDetails.groupid)
            }

        }

        override fun onNegativeButtonClick() {
            dialog.dismiss()

        }

    }

}
