/*
 * Handles the server reply to a block request: it cancels the loader and parses the body as
 * ErrorResponse with Gson. On status 1 with a message, it either resets isBlock and calls
 * checkPageBlocked (isFinish true) or shows BlockAlert. Any other status shows the message as a
 * long toast.
 */
package com.chat.pickzon.app.new_ui.views.activitys.page

import android.util.Log
import android.widget.Toast
import androidx.lifecycle.Observer
import com.chat.pickzon.app.Simpleclasses.LoaderUtils
import com.chat.pickzon.app.new_ui.model_class.ErrorResponse
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import okhttp3.ResponseBody
import java.io.IOException

class BlockResponseObserver(private val isFinish : Boolean,private val pageDetail: PageDetail) :
    Observer<ResponseBody> {
    override fun onChanged(t: ResponseBody?) {
        LoaderUtils.cancel_dialog()
        if (t != null) {
            try {
                // string() consumes the body, so it can be read only once.
                val result = t.string()
                Log.d("tag", " block response " + result)
                val mm = Gson()
                val mainModelData: ErrorResponse? =
                    mm.fromJson(result, ErrorResponse::class.java)
                if (mainModelData != null) {
                    val success: Int = mainModelData.status
                    if (mainModelData.status == 1) {
                        if (isFinish) {
                            if (mainModelData.message != null) {
                                pageDetail.isBlock = 0
                                pageDetail.checkPageBlocked(mainModelData.message!!, 0)
                            }
                        } else {
                            if (mainModelData.message != null) {
                                pageDetail.BlockAlert(mainModelData.message.toString(), true)
                            }
                        }
                    } else {
                        Toast.makeText(pageDetail, mainModelData.message, Toast.LENGTH_LONG).show()
                    }
                }
            } catch (e: IOException) {
                // A failed read or malformed JSON is only printed, and the user sees nothing more
                // because the loader is already gone.
                e.printStackTrace()
            } catch (e: JsonSyntaxException) {
                e.printStackTrace()
            }
        }
        else{
            LoaderUtils.cancel_dialog()
        }
    }

}
